/*
 * Spawns scaled Particles near origin on a timer, moves them and removes expired ones, and draws
 * them with their fade in and out. renderAndUpdate draws before updating, so each frame shows the
 * positions left by the previous update.
 */
package com.evletia.driller.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class ParticleEmitter {
	public Texture texture;
	private float spawnTimer;
	public float spawnAreaWidth = 120;
	public float spawnAreaHeight = 60;
	public float particleLifetime = 8;
	public float spawnInterval = 0.2f;
	public Vector2 origin = new Vector2(0, 0);
	public Vector2 acceleration = new Vector2(5, 0);
	public Vector2 velocity = new Vector2(80, 0);
	public Vector2 spawnRange = new Vector2(100, 100);
	
	public int maxParticles = 35;
	
	private ArrayList<Particle> particles;
	private Random random;
	
	public ParticleEmitter() {
		particles = new ArrayList<Particle>();
		random = new Random();
	}
	
	public void setTexture(Texture texture) {
		this.texture = texture;
	}
	
	public void update(float delta) {
		spawnTimer += delta;
		if(spawnTimer > spawnInterval) {
			
			// The check runs before adding, so the list can reach maxParticles + 1.
			if(particles.size() <= maxParticles) {
				// The y offset is -50 to 49. The size factor is 1 minus (-50 to 49)/100, or 0.51
				// to 1.5, so the default 120 by 60 area gives sprites from 61.2 by 30.6 up to 180
				// by 90. Centring uses the unscaled area.
				particles.add(new Particle(origin.x - spawnAreaWidth / 2, origin.y - spawnAreaHeight / 2 + (random.nextInt(100) - 50), spawnAreaWidth, spawnAreaHeight, velocity.x, velocity.y, acceleration.x, acceleration.y, 1 - (random.nextInt(100) - 50) / 100f, particleLifetime));
			}
			spawnTimer = 0;
		}
		
		for(Particle p: particles) {
			p.update(delta);
		}
		for(int i = 0; i < particles.size(); i++) {
			if(particles.get(i).isExpired()) {
				particles.remove(i);
			}
		}
		
	}
	
	public void draw(SpriteBatch batch) {	
		for(Particle p: particles) {
			// Passing true selects the fading branch of Particle.draw.
			p.draw(batch, texture, true);
		}
	}
	
	public void renderAndUpdate(SpriteBatch batch, float delta) {
		draw(batch);
		update(delta);
	}
}
