package com.evletia.driller.screens;

/**
 * Switches the game to the map screen
 */
class ScreenTransitionTask implements Runnable {
	final SaveSlotScreen screen;

	ScreenTransitionTask(SaveSlotScreen parent) {
		screen = parent;
	}

	@Override
	public void run() {
		// Runs from the stage action after the delay and hands over the screen's current map.
		screen.game.setScreen(new MapScreen(screen.game,
				screen.map));

	}
}
