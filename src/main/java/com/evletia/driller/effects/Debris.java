/*
 * Moves one textured rectangle under constant acceleration and draws it, optionally fading its
 * alpha with age. DustEmitter and SprayEmitter create these, call update on each one every frame,
 * draw them, and drop any whose isExpired returns true.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evletia.driller.utils.GameHelper;

public class Debris {
	public Rectangle bounds;
	public Vector2 velocity;
	public Vector2 acceleration;
	public float lifetime;
	public float elapsed;
	
	public Debris(float x, float y, float w, float h, float vx, float vy, float ax, float ay, float life) {
		bounds = new Rectangle(x, y, w, h);
		velocity = new Vector2(vx, vy);
		acceleration = new Vector2(ax, ay);
		lifetime = life;
	}
	
	/**
	 * Velocity is advanced before position, so the move already uses the new speed: velocity 20,
	 * acceleration 10 and delta 0.1 give velocity 21 and a step of 2.1.
	 */
	public void update(float delta) {
		velocity.add(acceleration.x * delta, acceleration.y * delta);
		bounds.x += velocity.x * delta;
		bounds.y += velocity.y * delta;
		elapsed += delta;
	}
	
	//Fades out over the lifetime when the flag is set
	public void draw(SpriteBatch batch, Texture texture, boolean noFade) {
		if(noFade) {
			// Alpha falls linearly with age: lifetime 1 and elapsed 0.25 give 0.75 of white's
			// alpha.
			batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a * (1 - elapsed / lifetime));
			batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
			// Restores the tint, because SpriteBatch keeps its color for every later draw in the
			// batch.
			batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a);
			
		} else {
			batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}
	
	//Fades out during the second half of the lifetime
	public void drawScaled(SpriteBatch batch, Texture texture) {
		// The ratio passes 1 after half the lifetime: lifetime 0.3 and elapsed 0.225 give 1.5, so
		// alpha is 0.5, reaching 0 at the end of life.
		if(elapsed / (lifetime / 2) > 1) {
			batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a * (2 - elapsed / (lifetime / 2)));
			batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
			batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a);
		} else {
			batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
		}

	}
	
	/**
	 * Expiry is checked against accumulated time only, so a lifetime of zero or less expires after
	 * the first update.
	 */
	public boolean isExpired() {
		if(elapsed >= lifetime) {
			return true;
		} else {
			return false;
		}
	}
}
