/*
 * Sprays short-lived Debris from origin in the direction set by setDirection, with gravity bending
 * their paths. Each piece stays opaque for the first half of its life, then fades through
 * drawScaled. emit adds at most one piece per call once spawnInterval has passed, update moves and
 * culls the pieces, and draw renders them.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

/**
 * Only direction 1, 3 or 4 spawns anything; the default 0 and any other value spawn nothing.
 * emit only spawns, so update must also be called to move and expire them.
 */
public class SprayEmitter {
	public Texture texture;
	private float spawnTimer;
	public float particleWidth = 13;
	public float particleHeight = 13;
	public float particleLifetime = 0.3f;
	public float spawnInterval = 0.005f;
	public Vector2 origin = new Vector2(0, 0);
	public Vector2 gravity = new Vector2(0, -250);
	public Vector2 velocity = new Vector2(150, 150);
	public Vector2 spawnRange = new Vector2(2450, 2450);
	public float lifetimeVariance = 1;
	public float jitterX = 2.5f;
	public float jitterY = 2.5f;
	
	public int maxParticles = 35;
	
	private ArrayList<Debris> particles;
	private Random random;
	/**
	 * Starts at 0, so nothing spawns until setDirection is called.
	 */
	private int direction;
	
	public SprayEmitter() {
		particles = new ArrayList<Debris>();
		random = new Random();
	}
	
	public void setTexture(Texture texture) {
		this.texture = texture;
	}
	
	public void emit(float delta) {
		spawnTimer += delta;
		// Both offsets are drawn on every call, even when nothing spawns, and each ranges from
		// -2.5 to 2.45 units.
		float xJittering = jitterX * ((random.nextInt(100) - 50.0f) / 50.0f);
		float yJittering = jitterY * ((random.nextInt(100) - 50.0f) / 50.0f);
		if(spawnTimer > spawnInterval) {
			// The check runs before adding, so the list can reach maxParticles + 1.
			if(particles.size() <= maxParticles) {
				switch(direction) {
				case 1:
					// Vertical speed is nextInt(2450)/10, a whole number from 0 to 244, minus
					// 122.5. Lifetime is 0.3 plus -1 to 0.98, so lifetimes at or below 0 expire on
					// the first update.
					particles.add(new Debris(xJittering + origin.x, yJittering + (origin.y - particleHeight / 2), particleWidth, particleHeight, velocity.x, random.nextInt((int)spawnRange.y)/10 - spawnRange.y / 20, gravity.x, gravity.y, particleLifetime + (((random.nextInt(100) - 50.0f) / 50.0f))*lifetimeVariance));
					break;
				// Mirrors case 1: horizontal speed and gravity.x are negated. The box still starts
				// at origin.x and extends in +x.
				case 3:
					particles.add(new Debris(xJittering + origin.x, yJittering + (origin.y - particleHeight / 2), particleWidth, particleHeight, -velocity.x, random.nextInt((int)spawnRange.y)/10 - spawnRange.y / 20, -gravity.x, gravity.y, particleLifetime + (((random.nextInt(100) - 50.0f) / 50.0f))*lifetimeVariance));
					break;
				// The box is centred horizontally on origin. Horizontal speed is nextInt(2450)/10
				// minus 122.5, vertical speed is velocity.y, and only gravity.y applies.
				case 4:
					particles.add(new Debris(xJittering + (origin.x - particleWidth / 2), yJittering + origin.y, particleWidth, particleHeight, random.nextInt((int)spawnRange.x)/10 - spawnRange.x / 20, velocity.y, 0, gravity.y, particleLifetime + (((random.nextInt(100) - 50.0f) / 50.0f))*lifetimeVariance));
					break;
				}
			}
			// With the 0.005 s interval, a 60 fps frame of about 0.0167 s passes the interval on
			// every call, so the spawn rate follows how often emit is called.
			spawnTimer = 0;
		}
	}
	
	public void update(float delta) {
		for(Debris p: particles) {
			p.update(delta);
		}
		for(int i = 0; i < particles.size(); i++) {
			if(particles.get(i).isExpired()) {
				particles.remove(i);
			}
		}
	}
	
	public void draw(SpriteBatch batch) {	
		for(Debris p: particles) {
			// With the default 0.3 s lifetime, a piece is fully opaque until 0.15 s and then fades
			// linearly.
			p.drawScaled(batch, texture);
		}
	}
	

	/**
	 * Affects only later emit calls; pieces already spawned keep their velocities.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}
}
