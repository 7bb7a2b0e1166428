/*
 * Moves a circle right at 50 units per second while its radius alternately grows and shrinks,
 * sends it back to x = -100 once it passes the map's right edge, and draws the sun texture filling
 * it. renderAndUpdate updates before drawing.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.utils.Assets;

public class PulsingCircle {
	private float pulseTime;
	private final float pulseLength = 0.5f;
	private final float pulseRate = 2.5f;
	public Vector2 velocity;
	public Circle bounds;
	
	public PulsingCircle() {
		velocity = new Vector2(50, 0);
		bounds = new Circle(1000, 400, 200);

	}
	
	public void update(float delta) {
		bounds.x += velocity.x * delta;
		bounds.y += velocity.y * delta;
		pulseTime += delta;
		
		//Pulse the circle smoothly
		if(pulseTime < pulseLength / 2) {
			bounds.radius += pulseRate * delta;

		} else if(pulseTime < pulseLength && pulseTime > pulseLength / 2) {
			bounds.radius -= pulseRate * delta;
		} else {
			pulseTime = 0;
		}

		// Wrap around once the circle has passed the end of the map
		if(bounds.x > WorldMap.WIDTH * 100 + bounds.radius) {
			bounds.x = -1 * 100;
		}
	}
	
	public void draw(SpriteBatch batch) {
		batch.draw(Assets.sunTexture, bounds.x - bounds.radius, bounds.y - bounds.radius, bounds.radius * 2, bounds.radius * 2);
	}
	
	public void renderAndUpdate(SpriteBatch batch, float delta) {
		update(delta);
		draw(batch);
	}
}
