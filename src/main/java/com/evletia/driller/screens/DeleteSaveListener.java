/*
 * Delete button handler that copies the screen's current slot number when built; on the first
 * touchUp it plays a click and asks the screen to delete that slot, and touchDown returns true so
 * touchUp is delivered.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evletia.driller.utils.GameHelper;

class DeleteSaveListener extends InputListener {
	final SaveSlotScreen screen;
	int slot;
	/**
	 * Set after the first release so a second tap during the screen rebuild cannot delete again.
	 */
	boolean clicked = false;
	
	DeleteSaveListener(SaveSlotScreen parent) {
		screen = parent;
		slot = screen.slot;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		return true;
	}

	// delete save
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (!clicked) {
			GameHelper.playClickSound();
			screen.deleteSave(slot);
			clicked = true;
		}
	}
}
