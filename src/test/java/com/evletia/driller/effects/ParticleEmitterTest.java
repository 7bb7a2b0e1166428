/*
 * Runs a new emitter through 300 updates of 0.25 seconds, 75 seconds in all, and after each update
 * requires every particle in its private list to have positive width and height.
 */
package com.evletia.driller.effects;

import static com.evletia.driller.Touches.field;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ParticleEmitterTest {

	@Test
	public void everyCloudSpawnsWithASize() {
		ParticleEmitter clouds = new ParticleEmitter();
		for (int i = 0; i < 300; i++) {
			clouds.update(0.25f);
			for (Object cloud : (List<?>) field(clouds, "particles")) {
				assertTrue(((Particle) cloud).bounds.width > 0 && ((Particle) cloud).bounds.height > 0);
			}
		}
	}
}
