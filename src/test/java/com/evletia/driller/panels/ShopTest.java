/*
 * Enters each pad building from a new game and drives it with taps: selling and refills at the
 * refinery, buy buttons at the store, upgrade tiers at the garage, and the save point, whose slot
 * is then loaded on a new device. enter() grounds the robot on a pad, taps Enter over it, checks
 * GameScreen's static currentState, and returns that state's input object read by reflection.
 * label() reads the button texts from that object.
 */
package com.evletia.driller.panels;

import static com.evletia.driller.Touches.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.screens.GameScreen;
import com.evletia.driller.screens.GameScreen.GameState;
import com.evletia.driller.stubs.Device;
import com.evletia.driller.utils.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private static final float[] EXIT = { 1215, 65 };
	private static final float[] SELL_ALL = { 350, 620 }, BUY_FUEL = { 950, 570 }, FIX_HULL = { 950, 340 };
	private static final float[][] STORE_BUY = { { 255, 600 }, { 635, 600 }, { 1015, 600 }, { 255, 295 },
			{ 635, 295 }, { 1015, 295 } };
	private static final float[][] TABS = { { 130, 85 }, { 130, 193 }, { 130, 301 }, { 130, 409 }, { 130, 517 } };
	private static final float[] TIER_1 = { 542, 147 }, TIER_2 = { 742, 147 }, ACTION = { 1040, 570 };
	private static final float[] SAVE = { 640, 360 }, SAVE_EXIT = { 785, 278 };

	private Device device;
	private Robot robot;

	/** Starts a game in the slot and puts the grounded robot on the pad that starts at x. */
	private Object enter(int slot, float x, GameState state) {
		device = newGame(slot);
		robot = robot(device);
		robot.setPosition(x, 0.01f);
		device.frames(0.2f);
		device.tap(ENTER[0], ENTER[1]);
		assertEquals(state, field(GameScreen.class, "currentState"));
		// The field name is the lower-case state name followed by Input, so REFINERY reads
		// refineryInput.
		return field(device.screen(), state == GameState.GARAGE ? "garageInput"
				: state.name().toLowerCase() + "Input");
	}

	private void tap(float[] point) {
		device.tap(point[0], point[1]);
	}

	private static String label(Object panel, String button) {
		return ((Button) field(panel, button)).label;
	}

	@Test
	public void refinerySellsEveryOreAtItsPriceAndRefillsOnlyWithTheMoney() {
		Object refinery = enter(1, 4500, GameState.REFINERY);
		// One ore of each type from 4 to 13.
		robot.getCargo().addAll(Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
		// Spending 150 leaves 0 of the starting money. Health falls to 60 and fuel to 60, so the
		// labels price 40 fuel at $40 and 20 hull at $80, that is 1 per fuel unit and 4 per health
		// point.
		robot.spendMoney(150);
		robot.damage(20);
		robot.drainFuel(40);
		device.frames(0.1f);
		assertEquals("$40", label(refinery, "buyFuelButton"));
		assertEquals("$80", label(refinery, "fixHullButton"));

		tap(BUY_FUEL);
		// A failed purchase sets notEnoughMoney and changes neither fuel nor money.
		assertTrue("Not Enough Money!", (Boolean) field(refinery, "notEnoughMoney"));
		assertEquals(60, robot.getFuel(), 0.5);
		assertEquals(0, robot.getMoney(), 0);

		tap(SELL_ALL);
		// These are the prices of types 4 to 13 in order, and they sum to 6480.
		assertEquals(40 + 60 + 110 + 220 + 400 + 750 + 1400 + 2500 + 1000, robot.getMoney(), 0);
		assertTrue(robot.getCargo().isEmpty());
		tap(BUY_FUEL);
		tap(FIX_HULL);
		// The refills then cost the same $40 and $80 shown earlier.
		assertEquals(6480 - 40 - 80, robot.getMoney(), 0.5);
		assertEquals(100, robot.getFuel(), 0);
		assertEquals(80, robot.getHealth());

		tap(EXIT);
		assertEquals(GameState.PLAYING, field(GameScreen.class, "currentState"));
	}

	@Test
	public void storeSellsOnlyWhatTheMoneyAffords() {
		Object store = enter(1, 6200, GameState.STORE);
		robot.addMoney(100);
		device.frames(0.1f);
		Button[] buy = (Button[]) field(store, "buyButtons");
		// With 100 money, items 0 and 2 cost no more than that and the other four cost more.
		assertEquals("Buy Need Money Buy Need Money Need Money Need Money ",
				buy[0].label + " " + buy[1].label + " " + buy[2].label + " " + buy[3].label + " "
						+ buy[4].label + " " + buy[5].label + " ");
		// Tapping a Need Money button buys nothing. Item 0 then takes all 100, so item 2,
		// affordable a moment before, is refused.
		tap(STORE_BUY[5]);
		tap(STORE_BUY[0]);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0 }, robot.getItems());
		assertEquals(0, robot.getMoney(), 0);
		tap(STORE_BUY[2]);
		assertEquals(0, robot.getItems()[2]);
		tap(EXIT);
		assertEquals(GameState.PLAYING, field(GameScreen.class, "currentState"));
	}

	@Test
	public void garageSellsEachUpgradeInOrderAtItsCost() {
		Object garage = enter(1, 3600, GameState.GARAGE);
		// Adding 1800 - 150 on top of the starting 150 gives exactly 1800, the total for the five
		// first-tier upgrades.
		robot.addMoney(400 + 360 + 340 + 320 + 380 - 150);
		// Tier 2 can't be bought before tier 1: the button reads Upgrade Previous and pressing it
		// leaves the cargo level at 0.
		tap(TIER_2);
		assertEquals(2, field(garage, "selectedItem"));
		device.frames(0.05f);
		assertEquals("Upgrade Previous", label(garage, "actionButton"));
		tap(ACTION);
		assertEquals(0, robot.getCargoLevel());

		for (float[] tab : TABS) {
			tap(tab);
			tap(ACTION);
		}
		// Money is spent down to 0, the health entry reads 95 (matching getMaxHealth), fuel is
		// 100, and all five levels are 1.
		assertArrayEquals(new float[] { 0, 95, 100, 1, 1, 1, 1, 1 }, robot.getStats(), 0.01f);
		assertEquals(95, robot.getMaxHealth());
		device.frames(0.05f);
		assertEquals("Brought", label(garage, "actionButton"));
		tap(TABS[0]);
		device.frames(0.05f);
		assertEquals("Brought", label(garage, "actionButton"));
		tap(TIER_1);
		device.frames(0.05f);
		// With money now 0, the label for this tier shows Need Money.
		assertEquals("Need Money", label(garage, "actionButton"));

		tap(EXIT);
		assertEquals(GameState.PLAYING, field(GameScreen.class, "currentState"));
	}

	@Test
	public void savePointWritesTheGameThatLoadingItsSlotBringsBack() {
		enter(2, 5400, GameState.SAVE);
		robot.addMoney(1000);
		robot.getCargo().addAll(Arrays.asList(6, 13));
		robot.addItem(3);
		robot.setCargoLevel(2);
		// The teleporter state is static and is saved as the last object in the slot file.
		Teleporter.active = true;
		Teleporter.destination.set(2015, -2999.99f);
		WorldMap board = board(device);
		board.setBlock(51, 0, 0);
		tap(SAVE);
		tap(SAVE_EXIT);
		assertEquals(GameState.PLAYING, field(GameScreen.class, "currentState"));
		float[] stats = robot.getStats();

		device = new Device();
		tap(START);
		// On a used slot, the point where Create New Game Two stands shows Load Game Two, so this
		// tap loads the save just written.
		tap(CREATE[1]);
		device.frames(0.5f);
		Robot loaded = robot(device);
		// Compared with the stats read right after saving, within 0.5.
		assertArrayEquals(stats, loaded.getStats(), 0.5f);
		assertEquals(Arrays.asList(6, 13), loaded.getCargo());
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0 }, loaded.getItems());
		// The surface cell cleared before saving comes back from the saved map.
		assertEquals(0, board(device).getTypes()[51][0]);
		assertTrue(Teleporter.active);
		assertEquals(new Vector2(2015, -2999.99f), Teleporter.destination);
	}
}
