/*
 * Runs the Android app under Robolectric through Device to test the lucky charm: billing binding
 * and activity results, the garage's buy button, BillingHelper's owned-query and buy, and the
 * charm's effects on world generation, damage and digging. The owned flag lives in
 * GameHelper.preferences across tests, so each test sets it and noCharm clears it afterwards.
 */
package com.evletia.driller.utils;

import static com.evletia.driller.Touches.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.evletia.driller.game.Hud;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.starter.AndroidStarter;
import com.evletia.driller.stubs.Device;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuckyCharmTest {
	/**
	 * Screen pixels, y down, for the garage's Other tab and the charm's buy button.
	 */
	private static final float[] OTHER_TAB = { 130, 625 }, CHARM_BUY = { 700, 610 };

	/**
	 * otherTab replaces this with the device newGame returns, so later taps and billing calls go
	 * to that one.
	 */
	private Device device;

	/** Starts a game without the charm and opens the garage's Other tab. */
	private Object otherTab() {
		device = newGame(1);
		// The robot is moved to x 3600 and given 0.2 s of frames before the ENTER tap opens the
		// garage.
		robot(device).setPosition(3600, 0.01f);
		device.frames(0.2f);
		device.tap(ENTER[0], ENTER[1]);
		device.tap(OTHER_TAB[0], OTHER_TAB[1]);
		return field(device.screen(), "garageInput");
	}

	private static String action(Object garage) {
		return ((Button) field(garage, "actionButton")).label;
	}

	private static void charm(boolean owned) {
		// flush writes the flag at once, so the game's next read sees it.
		GameHelper.preferences.putBoolean("luckyCharm", owned).flush();
	}

	/** The preferences outlive a test, as GameHelper keeps them in a static field. */
	@After
	public void noCharm() {
		charm(false);
	}

	@Test
	public void billingConnectsDisconnectsAndTheLatestResultIsKept() {
		device = new Device();
		// Device binds its billing service before the activity starts, and the start stores it in
		// AndroidStarter.billingService.
		assertSame(device.billing, AndroidStarter.billingService);
		// A result with request code 1 comes first; the asserts below show the fields then hold
		// the later result.
		shadowOf(device.activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		Intent data = new Intent();
		shadowOf(device.activity).callOnActivityResult(BillingHelper.REQUEST_CODE, Activity.RESULT_OK, data);
		assertEquals(BillingHelper.REQUEST_CODE, AndroidStarter.requestCode);
		assertEquals(Activity.RESULT_OK, AndroidStarter.resultCode);
		assertSame(data, AndroidStarter.resultIntent);
		// Disconnecting the first bound connection must clear the static service.
		shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0).onServiceDisconnected(null);
		assertNull(AndroidStarter.billingService);
	}

	@Test
	public void theCharmCostsNinetyNineCentsAndTheStandInNeverSaysPaid() {
		device = new Device();
		charm(false);
		Object garage = otherTab();
		// A few frames let the garage refresh its button label.
		device.frames(0.05f);
		assertEquals("$0.99", action(garage));
		device.tap(CHARM_BUY[0], CHARM_BUY[1]);
		// The tap starts the buy intent with BillingHelper.REQUEST_CODE; no result comes back, so
		// the charm stays unowned.
		assertEquals(BillingHelper.REQUEST_CODE, shadowOf(device.activity).getLastIntentSenderRequest().requestCode);
		assertFalse(GameHelper.isLuckyCharmOwned());
		assertEquals("$0.99", action(garage));
	}

	@Test
	public void anOwnedCharmOrAPaidResultMakesItBrought() {
		device = new Device();
		charm(false);
		Object garage = otherTab();
		// An owned charm makes getBuyIntent answer code 7, which the tap turns into ownership.
		device.billing.setCharmOwned(true);
		device.tap(CHARM_BUY[0], CHARM_BUY[1]);
		assertTrue(GameHelper.isLuckyCharmOwned());
		device.frames(0.05f);
		assertEquals("Brought", action(garage));

		// With the service unowned again, ownership after the tap can come only from the paid
		// result delivered before it.
		device.billing.setCharmOwned(false);
		charm(false);
		device.frames(0.05f);
		Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"lucky_charm\"}");
		shadowOf(device.activity).callOnActivityResult(BillingHelper.REQUEST_CODE, Activity.RESULT_OK, paid);
		device.tap(CHARM_BUY[0], CHARM_BUY[1]);
		assertTrue(GameHelper.isLuckyCharmOwned());
	}

	@Test
	public void theQueryAtLoadFindsACharmOnlyAsTheFirstOwnedItem() throws Exception {
		device = new Device();
		charm(false);
		device.billing.setCharmOwned(true);
		assertTrue(new BillingHelper().queryOwnedLuckyCharm());
		assertTrue(GameHelper.isLuckyCharmOwned());

		charm(false);
		// coins is listed first, so a charm that is not the first owned item is not found.
		AndroidStarter.billingService = answering(null, Arrays.asList("coins", "lucky_charm"));
		assertFalse(new BillingHelper().queryOwnedLuckyCharm());
		assertFalse(GameHelper.isLuckyCharmOwned());
	}

	@Test
	public void theBuyReadsIntegerAndLongResponseCodesAndRefusesOthers() throws Exception {
		device = new Device();
		charm(false);
		// A Long 7 counts like the Integer 7 and marks the charm owned.
		AndroidStarter.billingService = answering(7L, null);
		new BillingHelper().purchaseLuckyCharm();
		assertTrue(GameHelper.isLuckyCharmOwned());

		AndroidStarter.billingService = answering("7", null);
		try {
			new BillingHelper().purchaseLuckyCharm();
			fail();
		} catch (RuntimeException e) {
			assertEquals("Unexpected type for bundle response code: java.lang.String", e.getMessage());
		}
	}

	/** A billing service that answers a buy with the given response code, or lists the given items. */
	private static IInAppBillingService answering(Object buyResponse, java.util.List<String> owned) {
		// getPurchases copies owned into both lists, so owned may be null only when getPurchases
		// is never called, as in the buy test.
		return new IInAppBillingService.Stub() {
			@Override
			public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
				Bundle bundle = new Bundle();
				// The cast lets an Integer, Long or String go under RESPONSE_CODE as it is.
				bundle.putSerializable("RESPONSE_CODE", (java.io.Serializable) buyResponse);
				return bundle;
			}

			@Override
			public Bundle getPurchases(int version, String pkg, String type, String token) {
				Bundle bundle = new Bundle();
				bundle.putInt("RESPONSE_CODE", 0);
				bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
				bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
				return bundle;
			}
		};
	}

	@Test
	public void theCharmHalvesTheRocksOfNewWorldsAndMayDodgeADeadlyHit() {
		device = new Device();
		charm(true);
		int[][] map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];
		WorldMap.generate(map);
		int rocks = 0;
		for (int[] column : map) {
			for (int type : column) {
				rocks += type == 3 ? 1 : 0;
			}
		}
		// The 2500 to 4500 bounds allow for the random spread of a generated map.
		assertTrue("about a twentieth is rock: " + rocks, rocks > 2500 && rocks < 4500);

		int dodged = 0;
		for (int i = 0; i < 40; i++) {
			Robot robot = new Robot(new WorldMap());
			robot.loadState(0, 80, 100, 0, 0, 0, 0, 0, new int[6]);
			// A 100 hit on 80 health leaves -20; a dodge keeps 80, and the dodged flag says which
			// happened.
			robot.damage(100);
			dodged += robot.dodged ? 1 : 0;
			assertEquals(robot.dodged ? 80 : -20, robot.getHealth());
		}
		// 40 trials with bounds 5 and 35 allow for chance around the dodge rate.
		assertTrue("dodged " + dodged, dodged > 5 && dodged < 35);
	}

	@Test
	public void theCharmMayDigThreeTimesFasterAndCountAnOreTwice() {
		device = new Device();
		charm(true);
		int[][] map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];
		for (int[] column : map) {
			// Every tile is type 5, which is both diggable and collected.
			Arrays.fill(column, 5);
		}
		WorldMap world = new WorldMap();
		world.load(map);
		Robot robot = new Robot(world);
		robot.loadState(0, 80, 10000, 9, 0, 0, 0, 10, new int[6]);
		robot.setPosition(5115, 0.01f);
		// The stick is held at y 30 for the whole loop and moved to y 180 afterwards, since the
		// static position outlasts the test.
		Hud.stickPosition.set(STICK_X, 30, -1);
		int fast = 0, doubled = 0, digs = 0;
		while (digs < 30) {
			int cargo = robot.getCargo().size();
			robot.update(0.02f);
			// A dig counts when the cargo grows; growth past one item is an ore counted twice.
			if (robot.getCargo().size() > cargo) {
				digs++;
				doubled += robot.getCargo().size() - cargo - 1;
				// An emptied hold keeps room for every dig, or a full one would let it dig on uncounted.
				robot.getCargo().clear();
			}
			// A digTimer of exactly 0.02 after one 0.02 s update marks the first frame of a dig
			// while standing; a digDuration below 0.9 there counts as fast.
			if (!robot.isMoving() && (Float) field(robot, "digTimer") == 0.02f) {
				fast += (Float) field(robot, "digDuration") < 0.9f ? 1 : 0;
			}
		}
		Hud.stickPosition.set(STICK_X, 180, -1);
		// Bounds out of 30 digs, wide enough for chance.
		assertTrue("fast " + fast, fast > 0 && fast < 20);
		assertTrue("doubled " + doubled, doubled > 5 && doubled < 25);
	}
}
