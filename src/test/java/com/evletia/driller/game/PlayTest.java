/*
 * Plays a new game in slot 1 through the simulated device and checks movement by stick and keys,
 * digging against the cargo limit, death and respawn, the items used from the HUD bar, and the
 * sound buttons. Each test first calls play(), which fills the device, robot and board fields the
 * other helpers use. stone() then lays known ground so that the cells each dig or blast should
 * clear can be named exactly.
 */
package com.evletia.driller.game;

import static com.evletia.driller.Touches.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.evletia.driller.panels.Teleporter;
import com.evletia.driller.stubs.Device;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * Each tap here uses the item now in the first slot, so the tests tap the same point
	 * repeatedly to use the held items in turn.
	 */
	private static final float[] FIRST_ITEM = { 50, 670 };
	private static final float[] VOLUME = { 1127, 43 }, MUSIC = { 1017, 43 };

	private Device device;
	private Robot robot;
	private WorldMap board;

	private void play() {
		device = newGame(1);
		robot = robot(device);
		board = board(device);
		// Adds 0.3 seconds to the 0.5 that newGame already runs before a test reads or moves the
		// robot.
		device.frames(0.3f);
	}

	/** Puts stone at the cells, so each test digs and blasts known ground. */
	private void stone(int fromX, int toX, int fromY, int toY) {
		for (int x = fromX; x <= toX; x++) {
			for (int y = fromY; y <= toY; y++) {
				// Writes both the type grid and the tile object so they agree; the tests read
				// results back from getTypes().
				board.getTypes()[x][y] = 4;
				board.getTiles()[x][y].setType(4);
			}
		}
	}

	@Test
	public void theStickMovesTheRobotForSecondsAndThrustsItUp() {
		play();
		float x = robot.getX();
		// Holds a point 150 px right of the stick centre for 3 seconds. Against the new-game fuel
		// of 100, reading below 98 means more than 2 was burnt.
		device.hold(STICK_X + 150, STICK_Y, 3);
		assertEquals(Robot.State.MOVING, robot.state);
		assertTrue(robot.getX() > x + 800);
		assertTrue(robot.getFuel() < 98);
		OrthographicCamera camera = (OrthographicCamera) field(field(device.screen(), "gameWorld"), "camera");
		// Away from the map edges, clampCamera sets the camera to the rounded robot centre, which
		// is why a tolerance of 1 is allowed.
		assertEquals(robot.getCenterX(), camera.position.x, 1);

		float y = robot.getY();
		// Screen y grows downward, so 150 px above the stick centre means thrust upward, and world
		// y grows upward, so the rise shows as a larger getY.
		device.hold(STICK_X, STICK_Y - 150, 0.5f);
		assertTrue(robot.getY() > y + 50);
	}

	/** Holds an arrow key down for the given time, as a keyboard or a D-pad would. */
	private void key(int code, float seconds) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		// The events go through the Android view behind the libGDX graphics, which is the same
		// path a hardware key takes.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		device.frames(seconds);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		// A short run after the release lets the key-up be processed before the test reads the
		// position.
		device.frames(0.05f);
	}

	@Test
	public void arrowKeysMoveAndThrustTheRobotWithTheStickCentred() {
		play();
		float x = robot.getX();
		key(KeyEvent.KEYCODE_DPAD_LEFT, 1);
		assertTrue(robot.getX() < x - 200);

		float y = robot.getY();
		key(KeyEvent.KEYCODE_DPAD_UP, 0.5f);
		assertTrue(robot.getY() > y + 50);
	}

	@Test
	public void diggingClearsTheTileAndCollectsOreUpToTheCargoCapacity() {
		play();
		// Column 51 is stone in rows 1 to 4, with ore type 8 in rows 1 and 2 and type 3 in row 3.
		// Cells are 100 wide, so x 5115 lies in column 51 (5100 to 5199), and y 0.01 is just above
		// row 0.
		stone(50, 52, 1, 4);
		board.setBlock(51, 1, 8);
		board.setBlock(51, 2, 8);
		board.setBlock(51, 3, 3);
		robot.setPosition(5115, 0.01f);
		// With eight ore already aboard, the grass dig leaves the size at 8 and the first type-8
		// ore lands at index 8.
		for (int i = 0; i < 8; i++) {
			robot.getCargo().add(5);
		}
		device.hold(STICK_X, STICK_Y + 150, 1.5f);
		assertEquals(0, board.getTypes()[51][0]);
		assertEquals(8, robot.getCargo().size());

		device.hold(STICK_X, STICK_Y + 150, 3);
		assertEquals(0, board.getTypes()[51][1]);
		assertEquals(8, (int) robot.getCargo().get(8));
		assertArrayEquals(new int[] { 1, 8 }, robot.pickupInfo);

		// A tenth item fills the hold, so at cargo level 0 the capacity is 10. The row-2 dig still
		// removes the tile, but its ore is dropped and the size stays 10.
		robot.getCargo().add(5);
		device.hold(STICK_X, STICK_Y + 150, 3);
		assertEquals("the tile goes, the ore does not fit", 0, board.getTypes()[51][2]);
		assertEquals(10, robot.getCargo().size());

		device.hold(STICK_X, STICK_Y + 150, 1);
		assertEquals("rock stays", 3, board.getTypes()[51][3]);
		assertEquals(Robot.State.MOVING, robot.state);
	}

	@Test
	public void deathNamesItsCauseThenTheRobotRespawnsAtTheStart() {
		play();
		robot.getCargo().add(7);
		// Damage of 30 leaves 50 of the 80 health. Draining 150 from 100 fuel then kills the
		// robot, and cause 0 marks fuel.
		robot.damage(30);
		robot.drainFuel(150);
		assertEquals(Robot.State.DYING, robot.state);
		assertEquals(0, Robot.deathCause);
		device.frames(2.2f);
		assertEquals(Robot.State.MOVING, robot.state);
		assertEquals(Robot.startX, robot.getX(), 0);
		assertTrue(robot.getCargo().isEmpty());
		assertEquals(80, robot.getHealth());
		assertEquals(50, robot.getFuel(), 1);

		// 81 damage against 80 health goes below zero, and cause 1 marks health.
		robot.damage(81);
		assertEquals(Robot.State.DYING, robot.state);
		assertEquals(1, Robot.deathCause);
	}

	@Test
	public void fuelHealDynamiteAndC4FromTheHudBar() {
		play();
		for (int item = 0; item < 4; item++) {
			robot.addItem(item);
		}
		// These leave fuel at 100 - 60 = 40 and health at 80 - 60 = 20; the next two taps each add
		// 50, giving 90 and 70.
		robot.drainFuel(60);
		robot.damage(60);
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		assertEquals(90, robot.getFuel(), 1);
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		assertEquals(70, robot.getHealth());

		stone(57, 63, 1, 5);
		// x 6015 lies in column 60. The sums below show dynamite clears columns 59 to 61 in rows 0
		// to 2, while [58][1] and [60][3] keep stone, 4 + 4 = 8.
		robot.setPosition(6015, -199.99f);
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		device.frames(0.4f);
		assertEquals("dynamite clears 3x3", 0, board.getTypes()[59][2] + board.getTypes()[61][1] + board.getTypes()[60][1]);
		assertEquals(8, board.getTypes()[58][1] + board.getTypes()[60][3]);

		// One row deeper, C4 clears columns 58 to 62 in rows 1 to 5, while columns 57 and 63 keep
		// stone.
		robot.setPosition(6015, -399.99f);
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		device.frames(0.4f);
		assertEquals("C4 clears 5x5", 0, board.getTypes()[58][1] + board.getTypes()[62][5]);
		assertEquals(8, board.getTypes()[57][3] + board.getTypes()[63][3]);
		assertArrayEquals(new int[6], robot.getItems());
	}

	@Test
	public void teleportAndWormholeWithTheTeleporterBack() {
		play();
		robot.addItem(4);
		robot.addItem(5);
		// Stone in row 30, which spans y -3100 to -3000, is the ground the robot stands on at y
		// -2999.99.
		stone(20, 20, 30, 31);
		robot.setPosition(2015, -2999.99f);
		device.frames(0.2f);
		// Item 4 is used first and puts the robot straight back at startX.
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		assertEquals(Robot.startX, robot.getX(), 0);

		robot.setPosition(2015, -2999.99f);
		device.frames(0.2f);
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		// Item 5 lifts the robot to the surface, above y -100, and arms the teleporter with a way
		// back.
		assertTrue(Teleporter.active);
		assertTrue(robot.getY() > -100);
		device.frames(0.5f);
		device.tap(ENTER[0], ENTER[1]);
		assertEquals(2015, robot.getX(), 0);
		// Go lands the robot back where item 5 was used, within 1 unit in y.
		assertEquals(-2999.99f, robot.getY(), 1);
		assertFalse("one trip", Teleporter.active);

		robot.addItem(4);
		// Item 4 puts the robot at startX again, and with the trip already spent, tapping Go
		// leaves it there.
		device.tap(FIRST_ITEM[0], FIRST_ITEM[1]);
		device.frames(1);
		device.tap(ENTER[0], ENTER[1]);
		assertEquals("Go does nothing once the trip is taken", Robot.startX, robot.getX(), 0);
	}

	@Test
	public void volumeAndMusicButtonsToggleAndTheGameFollows() {
		play();
		// Both settings are switched off in the preferences directly, and within 0.1 seconds of
		// frames the music has stopped.
		GameHelper.preferences.putBoolean("volume", false).putBoolean("music", false).flush();
		device.frames(0.1f);
		assertFalse(Assets.backgroundMusic.isPlaying());
		// Each tap flips its preference; turning music back on restarts the background track, and
		// a second tap stops it again.
		device.tap(VOLUME[0], VOLUME[1]);
		device.tap(MUSIC[0], MUSIC[1]);
		assertTrue(GameHelper.preferences.getBoolean("volume"));
		assertTrue(GameHelper.isMusicOn());
		assertTrue(Assets.backgroundMusic.isPlaying());

		device.tap(MUSIC[0], MUSIC[1]);
		assertFalse(GameHelper.isMusicOn());
		assertFalse(Assets.backgroundMusic.isPlaying());
	}
}
