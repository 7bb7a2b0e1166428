/*
 * Checks Enemy tiles: hardness by type and depth, and which of types 1 to 14 can be dug or are
 * collected.
 */
package com.evletia.driller.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemyTest {

	/**
	 * Row r sits at y -(r + 1) * 100, so row 0 is at -100 and row 100 at -10100.
	 */
	private static Enemy tile(int type, int row) {
		Enemy tile = new Enemy(0, -(row + 1) * 100);
		tile.setType(type);
		return tile;
	}

	@Test
	public void hardnessGrowsWithTheTypeAndWithDepth() {
		assertEquals(5, tile(4, 0).getHardness(), 0.001);
		assertEquals(25, tile(12, 0).getHardness(), 0.001);
		assertEquals("twice 2^(depth / 100 rows) - 1 more", 15, tile(4, 100).getHardness(), 0.001);
		assertEquals(0, tile(3, 0).getHardness(), 0.001);
	}

	@Test
	public void wallBaseAndRockAreNotDiggableAndOnlyOresAndBonesAreCollected() {
		String diggable = "", collected = "";
		// Appends each passing type and a space, so one string compare covers all 14 types.
		for (int type = 1; type <= 14; type++) {
			diggable += tile(type, 1).isDiggable() ? type + " " : "";
			collected += tile(type, 1).isCollectible() ? type + " " : "";
		}
		assertEquals("4 5 6 7 8 9 10 11 12 13 14 ", diggable);
		assertEquals("2 5 6 7 8 9 10 11 12 13 ", collected);
	}
}
