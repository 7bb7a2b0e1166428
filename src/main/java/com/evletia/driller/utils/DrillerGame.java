/*
 * Loads assets through Assets.load, then opens MapScreen as the first screen.
 */
package com.evletia.driller.utils;

import com.badlogic.gdx.Game;
import com.evletia.driller.screens.MapScreen;

public class DrillerGame extends Game {

	@Override
	public void create(){
		Assets.load();
		setScreen(new MapScreen(this));
	}
}
