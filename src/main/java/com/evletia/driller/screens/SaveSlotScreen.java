/*
 * Menu for three save slots kept as local files. For each slot, slotInUse decides whether the
 * layout shows load and delete buttons or create and a plain label. A 16 by 9 grid of tiles behind
 * the buttons changes one random tile every half second and fades it in. The listeners call back
 * into createNewGame, loadSlot, deleteSave and fadeOutToMap. A new game is written in the order
 * LoadingScreen reads it and is then opened through that screen. The map field is shared with the
 * map screen, which receives it when the back button is used.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.GameHelper;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class SaveSlotScreen implements Screen {
	Game game;
	int[][] map;
	/**
	 * Hand-off value read by each listener's constructor; addButtonListeners sets it to 1, 2 and 3
	 * in turn, so it ends at 3.
	 */
	int slot;

	/**
	 * All four arrays are indexed by slot number minus one.
	 */
	private TextButton[] loadButtons, deleteButtons, createButtons, slotButtons;
	private TextButton backButton;
	private Label titleLabel;
	private Stage stage;

	private Table table;

	private String[] loadLabels = { "Load Game One", "Load Game Two",
			"Load Game Three" };
	private String[] createLabels = { "Create New Game One",
			"Create New Game Two", "Create New Game Three" };
	private String[] slotLabels = { "Slot 1", "Slot 2", "Slot 3" };

	private Random random;
	private FileHandle slot1File, slot2File, slot3File;
	private Runnable transition;

	private SpriteBatch batch;

	/**
	 * Grid cell of the tile most recently changed, in tile units from 0 to 15 across and 0 to 8
	 * up.
	 */
	private Vector2 cursor;

	private ObjectOutputStream objectOutput;

	/**
	 * Seconds since the last tile change; it also drives the fade-in of that tile.
	 */
	private float blinkTimer;
	private final float blinkInterval = .5f;

	private final float labelWidth = 150;

	private final float smallButtonWidth = 130;
	private final float smallButtonHeight = 65;

	public SaveSlotScreen(Game game, int[][] map) {

		slot1File = Gdx.files.local("saves/gameSlot1.dat");
		slot2File = Gdx.files.local("saves/gameSlot2.dat");
		slot3File = Gdx.files.local("saves/gameSlot3.dat");

		this.game = game;
		this.map = map;

		stage = new Stage();

		// The 1280 by 720 viewport is stretched to the window, and passing true centres the camera
		// so (0,0) is the bottom-left corner.
		stage.setViewport(new StretchViewport(1280, 720));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		// Input is claimed here in the constructor, so building this screen takes input even
		// before show runs.
		Gdx.input.setInputProcessor(stage);

		loadButtons = new TextButton[3];
		deleteButtons = new TextButton[3];
		createButtons = new TextButton[3];
		slotButtons = new TextButton[3];
		backButton = new TextButton("Back", Assets.buttonSkin);

		// initialize arrays of button references
		for (int i = 0; i < 3; i++) {
			loadButtons[i] = new TextButton(loadLabels[i], Assets.buttonSkin);
			createButtons[i] = new TextButton(createLabels[i],
					Assets.buttonSkin);
			deleteButtons[i] = new TextButton("Delete", Assets.buttonSkin);
			slotButtons[i] = new TextButton(slotLabels[i], Assets.buttonSkin);

			// Slot labels are buttons only for their look; disabling touch keeps them inert.
			slotButtons[i].setTouchable(Touchable.disabled);
		}

		addButtonListeners();

		titleLabel = new Label("Create or Load A Game", Assets.buttonSkin);

		table = new Table();
		table.setFillParent(true);
		table.add(titleLabel).padBottom(100);
		table.row();

		// slotInUse reads the slot file each time it is called, so the layout reads each file
		// twice, once per row.
		if (slotInUse(1)) {
			table.add(loadButtons[0]).size(400, 200);
		} else {
			table.add(createButtons[0]).size(400, 200);
		}

		if (slotInUse(2)) {
			table.add(loadButtons[1]).size(400, 200).padLeft(30);
		} else {
			table.add(createButtons[1]).size(400, 200).padLeft(30);
		}

		if (slotInUse(3)) {
			table.add(loadButtons[2]).size(400, 200).padLeft(30);
		} else {
			table.add(createButtons[2]).size(400, 200).padLeft(30);
		}

		table.row();

		if (slotInUse(1)) {
			table.add(deleteButtons[0]).width(smallButtonWidth).height(smallButtonHeight)
					.padTop(30);
		} else {
			table.add(slotButtons[0]).width(smallButtonWidth).height(smallButtonHeight)
			.padTop(30);
		}

		if (slotInUse(2)) {
			table.add(deleteButtons[1]).width(smallButtonWidth).height(smallButtonHeight)
					.padTop(30);
		} else {
			table.add(slotButtons[1]).width(smallButtonWidth).height(smallButtonHeight)
			.padTop(30);
		}

		if (slotInUse(3)) {
			table.add(deleteButtons[2]).width(smallButtonWidth).height(smallButtonHeight)
					.padTop(30);
		} else {
			table.add(slotButtons[2]).width(smallButtonWidth).height(smallButtonHeight)
			.padTop(30);
		}

		table.row();
		table.add(backButton).size(100, 50).padTop(140);

		stage.addActor(table);
		// Fading out over zero seconds and then in over one makes the menu start transparent and
		// appear over one second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0f),
				Actions.fadeIn(1f)));

		random = new Random();
		cursor = new Vector2();

		batch = new SpriteBatch();

		// The background needs at least a 16 by 9 map, because render indexes it at that size;
		// with no map given, every tile is filled with value 4.
		if (map == null) {
			int[][] tempMap = new int[16][9];

			for (int i = 0; i < 16; i++) {
				for (int j = 0; j < 9; j++) {
					tempMap[i][j] = 4;
				}
			}
			this.map = tempMap;
		}
		
		// A tile is changed before the first frame, so the cursor always points at a changed cell.
		placeRandomTile();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		blinkTimer += delta;

		// At 60 frames per second the timer passes 0.5 after about 30 frames, and a new tile is
		// then picked.
		if (blinkTimer > blinkInterval) {
			placeRandomTile();
			blinkTimer = 0f;
		}

		batch.setProjectionMatrix(stage.getCamera().combined);
		batch.begin();
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 9; j++) {
				// Tiles are 80 units, so 16 by 9 tiles cover exactly the 1280 by 720 viewport.
				WorldMap.drawIcon(i * 80,j * 80, batch, map[i][j]);
			}
		}

		// Tile 4 is drawn under the cursor first, then the new tile on top with alpha equal to
		// blinkTimer over blinkInterval; at 0.25 seconds that is 0.5, so the tile fades in.
		WorldMap.drawIcon(cursor.x * 80, cursor.y * 80, batch, 4);

		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b,
				GameHelper.WHITE.a * (blinkTimer / blinkInterval));
		
		WorldMap.drawIcon(cursor.x * 80, cursor.y * 80, batch,
				map[(int) cursor.x][(int) cursor.y]);
		
		// Full alpha is restored so the next frame's grid draws opaque.
		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g, GameHelper.WHITE.b,
				GameHelper.WHITE.a);

		batch.end();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void show() {
		// One frame is drawn as soon as the screen is shown.
		render(Gdx.graphics.getDeltaTime());
	}

	// each listener keeps the slot number that is current when it is created
	private void addButtonListeners() {
		for (int i = 0; i < 3; i++) {
			slot = i + 1;
			createButtons[i].addListener(new NewGameListener(this));
			loadButtons[i].addListener(new LoadGameListener(this));
			deleteButtons[i].addListener(new DeleteSaveListener(this));
		}
		backButton.addListener(new BackButtonListener(this));
	}

	/**
	 * The stage fades out over half a second before the task switches to the map screen with this
	 * screen's map.
	 */
	final void fadeOutToMap() {
		transition = new ScreenTransitionTask(this);
		stage.addAction(Actions.sequence(Actions.fadeOut(0.5f),
				Actions.run(transition)));
	}

	/**
	 * The save is written first and then opened through LoadingScreen; a slot number other than 1
	 * to 3 does nothing.
	 */
	void createNewGame(int slot) {
		switch (slot) {
		case 1:
			writeNewGame(slot1File);
			loadGame(slot1File);
			break;
		case 2:
			writeNewGame(slot2File);
			loadGame(slot2File);
			break;
		case 3:
			writeNewGame(slot3File);
			loadGame(slot3File);
			break;
		}
	}

	/**
	 * Writing "null" is how a slot is marked empty for slotInUse. The screen is rebuilt so the
	 * layout shows the change, and the map carries over; this one's stage and batch are disposed.
	 */
	void deleteSave(int deleteNumber) {
		stage.dispose();
		batch.dispose();
		switch (deleteNumber) {
		case 1:
			slot1File.writeString("null", false);
			game.setScreen(new SaveSlotScreen(game, map));
			break;
		case 2:
			slot2File.writeString("null", false);
			game.setScreen(new SaveSlotScreen(game, map));
			break;
		case 3:
			slot3File.writeString("null", false);
			game.setScreen(new SaveSlotScreen(game, map));
			break;
		}
	}

	/**
	 * Checks "null" in a save file to figure out if a slot is used or not
	 * 
	 * @param slot
	 *            number
	 * @return true if save file slot is used, else false
	 */
	private boolean slotInUse(int slot) {
		boolean saveExists = false;
		switch (slot) {
		case 1:
			if (slot1File.exists()) {
				String fileData = slot1File.readString();
				if (fileData.equalsIgnoreCase("null")) {
					saveExists = false;
				} else {
					saveExists = true;
				}
			} else {
				saveExists = false;
			}
			break;
		case 2:
			if (slot2File.exists()) {
				String fileData = slot2File.readString();
				if (fileData.equalsIgnoreCase("null")) {
					saveExists = false;
				} else {
					saveExists = true;
				}
			} else {
				saveExists = false;
			}
			break;
		case 3:
			if (slot3File.exists()) {
				String fileData = slot3File.readString();
				if (fileData.equalsIgnoreCase("null")) {
					saveExists = false;
				} else {
					saveExists = true;
				}
			} else {
				saveExists = false;
			}
			break;
		}

		return saveExists;

	}

	/**
	 * Slot numbers other than 1 to 3 do nothing.
	 */
	final void loadSlot(int slot) {

		switch (slot) {
		case 1:
			loadGame(slot1File);
			break;
		case 2:
			loadGame(slot2File);
			break;
		case 3:
			loadGame(slot3File);
			break;
		}
	}

	/**
	 * Write new data to output buffer then write output buffer to file to
	 * create a new save file
	 * 
	 * @param saveFile
	 *            file to write new data to
	 */
	private void writeNewGame(FileHandle saveFile) {
		// The write order (map, runtime floats, cargo, items, destination) must match
		// LoadingScreen.readSaveData, so change both together.
		int[][] map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];

		int[] robotItems = new int[6];
		float[] robotRuntimeVars = new float[8];
		Vector2 destinationFloats = new Vector2(-1, -1);

		initSaveData(map, robotRuntimeVars, robotItems);

		ArrayList cargoContents = new ArrayList<>();

		// Passing false to write replaces any earlier save in the file.
		OutputStream os = saveFile.write(false);
		try {
			objectOutput = new ObjectOutputStream(os);

			objectOutput.writeObject(map);
			objectOutput.writeObject(robotRuntimeVars);
			objectOutput.writeObject(cargoContents);
			objectOutput.writeObject(robotItems);
			objectOutput.writeObject(destinationFloats);
			// Closing flushes the buffered objects to the file. An IOException is only printed;
			// createNewGame still loads the slot, and if the file cannot be read LoadingScreen
			// returns to this menu.
			objectOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills eight runtime values: index 0 is 150, 1 is 80, 2 is 100, the rest 0. All six item
	 * counts start at 0.
	 */
	private void initSaveData(int[][] map, float[] robotRuntimeVars,
			int[] itemCounts) {
		// generate fills the given array in place, so the caller's map holds the new world
		// afterwards.
		WorldMap.generate(map); // from world map

		for (int i = 0; i < 8; i++) {
			if (i == 1) {
				robotRuntimeVars[i] = 80;
			} else if (i == 2) {
				robotRuntimeVars[i] = 100;
			} else if (i == 0) {
				robotRuntimeVars[i] = 150;
			} else {
				robotRuntimeVars[i] = 0;
			}
		}

		for (int i = 0; i < 6; i++) {
			itemCounts[i] = 0;
		}
	}

	private void placeRandomTile() {
		cursor.set(random.nextInt(16), random.nextInt(9));
		// nextInt(9) plus 5 gives a tile value from 5 to 13, written into the shared map that the
		// map screen later receives.
		map[(int) cursor.x][(int) cursor.y] = random.nextInt(9) + 5;
	}

	private void loadGame(FileHandle loadSelection) {
		// The stage is disposed before switching; LoadingScreen opens the file itself.
		stage.dispose();
		game.setScreen(new LoadingScreen(game, loadSelection));
	}
}
