/*
 * Static helpers for the game: on/off settings read from one libGDX preferences store, sounds that
 * play only when the volume setting is on, and drawing and hit tests on rectangles and circles.
 * The store opens when the class first loads, so Gdx.app must already exist by then. BillingHelper
 * writes its luckyCharm key here.
 */
package com.evletia.driller.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

public class GameHelper {

	static public Preferences preferences = Gdx.app.getPreferences("myPreferences");
	public final static Color WHITE = new Color (1, 1, 1, 1);
	
	/**
	 * getBoolean without a default gives false for a key never written, so volume, music and the
	 * charm all start off.
	 */
	public static boolean isVolumeOn(){
		return preferences.getBoolean("volume");
	}
	
	public static boolean isMusicOn(){
		return preferences.getBoolean("music");
	}
	
	public static boolean isLuckyCharmOwned(){
		return preferences.getBoolean("luckyCharm");
	}
	
	public static void playExplosionSound(){
		if (isVolumeOn()){
			Assets.explosionSound.play(0.3f);
		}
	}
	
	public static void playChingSound(){
		if (isVolumeOn()){
			Assets.chingSound.play(0.5f);
		}
	}
	
	public static void playWormholeSound(){
		if (isVolumeOn()){
			Assets.wormholeSound.play(0.35f);
		}
	}
	
	public static void playClickSound(){
		if (isVolumeOn()){
			Assets.clickSound.play(0.65f);
		}
	}
	
	public static void startDrillSound(){
		if (isVolumeOn()){
			Assets.drillSound.loop(0.6f);
		}
	}
	
	/**
	 * Not gated by volume, so a loop started earlier can still be stopped after the volume is
	 * turned off.
	 */
	public static void stopDrillSound(){
		Assets.drillSound.stop();
	}
	
	public static void drawTexture(SpriteBatch batch, Texture texture, Rectangle bounds){
		batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
	}
	
	public static void drawRegion(SpriteBatch batch, TextureRegion region, Rectangle bounds){
		batch.draw(region, bounds.x, bounds.y, bounds.width, bounds.height);
	}
	
	public static boolean isPointInCircle(Circle c, float x, float y){
		// Strict comparison of squared distances: with centre (0,0) and radius 5, the edge point
		// (3,4) gives 25 < 25, which is false.
		return ((x - c.x) * (x - c.x) + (y - c.y) * (y - c.y) < c.radius * c.radius);
	}
	
	/**
	 * True when r1 lies inside r2.
	 */
	public static boolean containsRectangle(Rectangle r1, Rectangle r2){
		return (r2.contains(r1));
	}
	
	public static boolean isPointInRectangle(Rectangle r, float x, float y){
		// Edges count as inside, unlike isPointInCircle.
		return (x >= r.x && x <= r.x + r.width && y >= r.y && y <= r.y + r.height);
	}


}
