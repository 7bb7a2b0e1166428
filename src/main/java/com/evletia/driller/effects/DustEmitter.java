/*
 * Spawns falling dust Debris centred on origin on a fixed timer, then advances and removes expired
 * pieces in update, and draws them through the Debris fading path. update must run every frame for
 * dust to move or disappear; draw only renders.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class DustEmitter {
	public Texture texture;
	private float spawnTimer;
	public float particleWidth = 32;
	public float particleHeight = 32;
	public float particleLifetime = 1;
	public float spawnInterval = 0.3f;
	public Vector2 origin = new Vector2(0, 0);
	public Vector2 acceleration = new Vector2(0, 10);
	public Vector2 velocity = new Vector2(0, 20);
	public Vector2 spawnRange = new Vector2(100, 100);
	
	public int maxParticles = 35;
	
	private ArrayList<Debris> particles;
	private Random random;
	private final float jitter = 0.2f;
	
	public DustEmitter() {
		particles = new ArrayList<Debris>();
		random = new Random();
	}
	
	public void setTexture(Texture texture) {
		this.texture = texture;
	}
	
	public void update(float delta) {
		spawnTimer += delta;
		if(spawnTimer > spawnInterval) {
			// The check runs before adding, so the list can hold maxParticles + 1 pieces.
			if(particles.size() <= maxParticles) {
					// Horizontal speed is nextInt(100)/10, a whole number from 0 to 9, minus 5,
					// giving -5 to 4. Lifetime is 1 plus (-50 to 49)/50 times 0.2, giving 0.8 to
					// 1.196. Only the y parts of velocity and acceleration are used.
					particles.add(new Debris(origin.x - particleWidth / 2, origin.y - particleHeight / 2, particleWidth, particleHeight, random.nextInt((int)spawnRange.x)/10 - spawnRange.x / 20, velocity.y, 0, acceleration.y, particleLifetime + ((random.nextInt(100) - 50) / 50.0f) * jitter));
			}
			// The timer is reset rather than reduced by the interval, so one update spawns at most
			// one piece however large delta is.
			spawnTimer = 0;
		}
		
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
			// Passing true selects the fade-out branch of Debris.draw.
			p.draw(batch, texture, true);
		}
	}
	
}
