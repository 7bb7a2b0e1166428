/*
 * Drives the title map, the save-slot menu and the pause menu through the simulated device, and
 * checks the slot files saves/gameSlotN.dat. The tests show how a file's content decides between
 * Create and Load, what a new game writes, how a save is read back object by object, how an
 * unreadable save is refused, and how Delete empties a slot. menuButtons lists the table's buttons
 * by label, marking untouchable ones "(off)", so one string shows the whole menu.
 */
package com.evletia.driller.screens;

import static com.evletia.driller.Touches.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.panels.Teleporter;
import com.evletia.driller.stubs.Device;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void startOpensTheSaveMenuAndBackReturnsToTheSameBoard() {
		Device device = new Device();
		// The board read before Start must be the same object the slot menu keeps as map, and the
		// one MapScreen has again after Back.
		Object board = field(device.screen(), "board");
		device.tap(START[0], START[1]);
		assertTrue(device.screen() instanceof SaveSlotScreen);
		assertSame(board, field(device.screen(), "map"));
		Stage stage = (Stage) field(device.screen(), "stage");
		// Root alpha is below 1 right after the tap and exactly 1 after 1.1 seconds.
		assertTrue("fades in", stage.getRoot().getColor().a < 1);
		device.frames(1.1f);
		assertEquals(1, stage.getRoot().getColor().a, 0);

		device.tap(BACK[0], BACK[1]);
		// Back fades out first while still on SaveSlotScreen; 0.6 seconds later MapScreen shows.
		assertTrue("fades out first", device.screen() instanceof SaveSlotScreen);
		device.frames(0.6f);
		assertTrue(device.screen() instanceof MapScreen);
		assertSame(board, field(device.screen(), "board"));
	}

	@Test
	public void aSlotIsInUseUnlessItsFileIsMissingOrHoldsNull() {
		Device device = new Device();
		// Slot 1 holds upper-case NULL, slot 2 other text, and slot 3 has no file. Only slot 2
		// counts as in use, so only its Delete is touchable.
		Gdx.files.local("saves/gameSlot1.dat").writeString("NULL", false);
		Gdx.files.local("saves/gameSlot2.dat").writeString("a save", false);
		Gdx.files.local("saves/gameSlot3.dat").delete();
		device.tap(START[0], START[1]);
		assertEquals("Create New Game One; Load Game Two; Create New Game Three; "
				+ "Slot 1 (off); Delete; Slot 3 (off); Back; ", menuButtons(device));
	}

	@Test
	public void createNewGameWritesAFreshSaveThatLoadingScreenPlays() throws Exception {
		Device device = newGame(2);
		assertTrue(device.screen() instanceof GameScreen);
		// The slot is a Java object stream in a fixed order: the map grid, eight stats floats, the
		// cargo list, six item counts and the teleporter destination.
		try (ObjectInputStream in = new ObjectInputStream(Gdx.files.local("saves/gameSlot2.dat").read())) {
			assertEquals(WorldMap.WIDTH, ((int[][]) in.readObject()).length);
			// New-game stats are 150 money, 80 health, 100 fuel and five levels at 0.
			assertArrayEquals(new float[] { 150, 80, 100, 0, 0, 0, 0, 0 }, (float[]) in.readObject(), 0);
			assertEquals(new ArrayList<>(), in.readObject());
			assertArrayEquals(new int[6], (int[]) in.readObject());
			// A destination of -1,-1 goes with an inactive teleporter, while the saved 700,-900 in
			// the next test loads as active.
			assertEquals(new Vector2(-1, -1), in.readObject());
		}
		Robot robot = robot(device);
		assertArrayEquals(new float[] { 150, 80, 100, 0, 0, 0, 0, 0 }, robot.getStats(), 1);
		assertTrue(robot.getCargo().isEmpty());
		assertArrayEquals(new int[6], robot.getItems());
		assertFalse(Teleporter.active);
	}

	@Test
	public void loadGamePlaysTheSavedWorldAndRobot() throws Exception {
		Device device = new Device();
		int[][] map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];
		WorldMap.generate(map);
		// Type 12 at surface cell [51][0] identifies this map after loading.
		map[51][0] = 12;
		try (ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local("saves/gameSlot1.dat").write(false))) {
			out.writeObject(map);
			out.writeObject(new float[] { 1234, 50, 60, 1, 2, 3, 4, 5 });
			out.writeObject(new ArrayList<>(Arrays.asList(5, 9)));
			out.writeObject(new int[] { 1, 0, 2, 0, 0, 1 });
			out.writeObject(new Vector2(700, -900));
		}
		device.tap(START[0], START[1]);
		assertTrue(menuButtons(device).startsWith("Load Game One; "));
		// Load Game One stands where Create New Game One does on an empty slot.
		device.tap(CREATE[0][0], CREATE[0][1]);
		device.frames(0.5f);

		Robot robot = robot(device);
		assertArrayEquals(new float[] { 1234, 50, 60, 1, 2, 3, 4, 5 }, robot.getStats(), 1);
		assertEquals(Arrays.asList(5, 9), robot.getCargo());
		assertArrayEquals(new int[] { 1, 0, 2, 0, 0, 1 }, robot.getItems());
		assertEquals(12, board(device).getTiles()[51][0].getType());
		assertTrue(Teleporter.active);
		assertEquals(new Vector2(700, -900), Teleporter.destination);
	}

	@Test
	public void aSaveThatCannotBeReadWholeIsNotPlayedAndTheMenuShowsAgain() throws Exception {
		Device device = new Device();
		// Slot 1 is plain text rather than an object stream, and slot 2 stops after the map.
		// Neither may start a game: the menu returns and both slots still read Load.
		Gdx.files.local("saves/gameSlot1.dat").writeString("not a save", false);
		try (ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local("saves/gameSlot2.dat").write(false))) {
			out.writeObject(new int[WorldMap.WIDTH][WorldMap.HEIGHT]);
		}
		// Here slot counts from 0 and indexes CREATE directly.
		for (int slot = 0; slot < 2; slot++) {
			device.tap(START[0], START[1]);
			device.tap(CREATE[slot][0], CREATE[slot][1]);
			device.frames(0.5f);
			assertTrue(device.screen() instanceof SaveSlotScreen);
			assertTrue(menuButtons(device).startsWith("Load Game One; Load Game Two; "));
			device.tap(BACK[0], BACK[1]);
			device.frames(0.6f);
		}
	}

	@Test
	public void deleteWritesNullAndTheRebuiltMenuOffersCreate() {
		Device device = new Device();
		FileHandle slot = Gdx.files.local("saves/gameSlot1.dat");
		slot.writeString("a save", false);
		device.tap(START[0], START[1]);
		Object menu = device.screen();
		device.tap(DELETE_ONE[0], DELETE_ONE[1]);
		// Delete writes the text null into the file, and a new menu screen replaces the old one.
		assertEquals("null", slot.readString());
		assertNotSame(menu, device.screen());
		assertTrue(menuButtons(device).startsWith("Create New Game One; "));
	}

	@Test
	public void pauseFreezesTheWorldUntilPlayAndMenuReturnsToTheTitleMap() {
		Device device = newGame(3);
		Robot robot = robot(device);
		device.tap(PAUSE[0], PAUSE[1]);
		// Pause is the static currentState on GameScreen; the robot's y is checked unchanged over
		// 0.3 seconds of frames.
		assertEquals(GameScreen.GameState.PAUSED, field(GameScreen.class, "currentState"));
		float y = robot.getY();
		device.frames(0.3f);
		assertEquals(y, robot.getY(), 0);

		device.tap(PLAY[0], PLAY[1]);
		assertEquals(GameScreen.GameState.PLAYING, field(GameScreen.class, "currentState"));
		device.tap(PAUSE[0], PAUSE[1]);
		// From the pause menu, Menu leaves the game for the title MapScreen.
		device.tap(MENU[0], MENU[1]);
		assertTrue(device.screen() instanceof MapScreen);
	}
}
