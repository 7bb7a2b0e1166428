/*
 * Back button handler for the save-slot screen: touchDown returns true so this listener receives
 * touchUp, and the first touchUp plays a click and starts the fade back to the map screen, after
 * which clicked blocks repeats.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evletia.driller.utils.GameHelper;

class BackButtonListener extends InputListener {
	final SaveSlotScreen screen;
	boolean clicked = false;
	
	BackButtonListener(SaveSlotScreen parent) {
		screen = parent;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		return true;
	}

	// do the transition screen
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (!clicked) {
			GameHelper.playClickSound();
			screen.fadeOutToMap();
			clicked = true;
		}

	}
}
