/*
 * Holds one sprite that moves under constant acceleration, with its size scaled once at
 * construction. Its alpha rises to 0.3 of white over the first half of its lifetime and falls back
 * over the second half. ParticleEmitter updates, draws and expires these.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evletia.driller.utils.GameHelper;

public class Particle {
	public Rectangle bounds;
	public Vector2 velocity;
	public Vector2 acceleration;
	public float lifetime;
	public float elapsed;
	private final float fadeFraction = 0.5f;
	
	public Particle(float x, float y, float w, float h, float vx, float vy, float ax, float ay, float size, float life) {
		// Only width and height are scaled. The given x and y corner stays fixed, so a larger size
		// grows the sprite away from that corner.
		bounds = new Rectangle(x, y, w * size, h * size);
		velocity = new Vector2(vx, vy);
		acceleration = new Vector2(ax, ay);
		lifetime = life;
	}
	
	public void update(float delta) {
		// Velocity is updated before position, as in Debris.
		velocity.add(acceleration.x * delta, acceleration.y * delta);
		bounds.x += velocity.x * delta;
		bounds.y += velocity.y * delta;
		elapsed += delta;
	}
	
	//Fades in and out over the lifetime when the flag is set
	public void draw(SpriteBatch batch, Texture texture, boolean noFade) {
		if(noFade) {
			// With lifetime 8, elapsed 6 gives a ratio of 1.5, so alpha is 0.3 times 0.5, or 0.15.
			if(elapsed / (lifetime / 2) > 1) {
				batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a * 0.3f * (2 - elapsed / (lifetime / 2)));
				batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
				batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a);
			} else if(elapsed / (lifetime / 2) < 1) {
				// With lifetime 8, elapsed 2 gives a ratio of 0.5, so alpha is 0.15. When the
				// ratio is exactly 1, neither branch runs and nothing is drawn that frame.
				batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a * 0.3f * (elapsed / (lifetime / 2) ));
				batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
				batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b, GameHelper.WHITE.a);
			} 
		} else {
			batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
		}

	}
	
	/**
	 * True once elapsed reaches lifetime.
	 */
	public boolean isExpired() {
		if(elapsed >= lifetime) {
			return true;
		} else {
			return false;
		}
	}
}
