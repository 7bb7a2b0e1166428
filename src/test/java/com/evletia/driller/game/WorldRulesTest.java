/*
 * Checks map generation and the robot's health and fuel limits without playing through the screen.
 * Each test builds a Device first so that the preferences exist, and turns the lucky charm off.
 */
package com.evletia.driller.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evletia.driller.stubs.Device;
import com.evletia.driller.utils.GameHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldRulesTest {

	@Before
	public void start() {
		new Device();
		GameHelper.preferences.putBoolean("luckyCharm", false).flush();
	}

	@Test
	public void generateLaysGrassPadsWallsAndOresInTheirBands() {
		int[][] map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];
		WorldMap.generate(map);
		StringBuilder surface = new StringBuilder();
		for (int x = 0; x < WorldMap.WIDTH; x++) {
			// The surface row is drawn as a string: 14 as '.', 2 as 'B' and 1 as '|'.
			surface.append(map[x][0] == 14 ? "." : map[x][0] == 2 ? "B" : map[x][0] == 1 ? "|" : "?");
			assertEquals(1, map[x][WorldMap.HEIGHT - 1]);
			assertEquals(1, map[x][WorldMap.HEIGHT - 2]);
		}
		assertEquals("|................................." + "BBBBBB..." + "BBBBB..B..BBBB..." + "BBBBBB"
				+ ".................................|", surface.toString());
		int rocks = 0;
		for (int y = 1; y < WorldMap.HEIGHT - 2; y++) {
			assertEquals(1, map[0][y]);
			assertEquals(1, map[WorldMap.WIDTH - 1][y]);
			for (int x = 1; x < WorldMap.WIDTH - 1; x++) {
				int type = map[x][y];
				// Ore types 5 to 12 must lie within 100 rows of row (type - 5) * 100; type 7, for
				// example, may appear only in rows 101 to 299.
				assertTrue(type == 0 || type == 3 || type == 4 || type == 13 || (type >= 5 && type <= 12
						&& Math.abs(y - (type - 5) * 100) < 100));
				rocks += type == 3 ? 1 : 0;
			}
		}
		assertTrue("about a tenth is rock: " + rocks, rocks > 5000 && rocks < 8000);
	}

	@Test
	public void damageTruncatesAndOnlyHealthOrFuelBelowZeroKills() {
		Robot robot = new Robot(new WorldMap());
		robot.loadState(0, 80, 100, 0, 0, 0, 0, 0, new int[6]);
		// 80 - 64.3 = 15.7, which is stored as 15.
		robot.damage(64.3f);
		assertEquals(15, robot.getHealth());
		robot.damage(15);
		robot.drainFuel(100);
		// Health and fuel at exactly 0 do not kill, and the adds below are capped at 80 and 100.
		assertEquals(Robot.State.MOVING, robot.state);
		robot.addHealth(500);
		robot.addFuel(500);
		assertEquals(80, robot.getHealth());
		assertEquals(100, robot.getFuel(), 0);

		// Going 0.5 below zero fuel kills the robot, with cause 0.
		robot.drainFuel(100.5f);
		assertEquals(Robot.State.DYING, robot.state);
		assertEquals(0, Robot.deathCause);
	}
}
