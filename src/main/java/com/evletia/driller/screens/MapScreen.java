package com.evletia.driller.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.GameHelper;

import java.util.Random;

/**
 * The screen that shows a simple map view with a button to start the game.
 * 
 */
public class MapScreen extends InputAdapter implements Screen {

	// Region - Fields
	private OrthographicCamera camera;
	private Vector3 touchPoint;
	private SpriteBatch batch;
	private Button startButton;
	private Random random;
	private int[][] board;

	private float blinkTimer;
	// The cell that currently blinks with a new block.
	private Vector2 highlightCell;
	private Rectangle panelBounds;

	private final float panelY = 450;
	/**
	 * The panel's x of 240 centres this width on the 1280 view: (1280 - 800) / 2.
	 */
	private final float panelWidth = 800;
	private final float panelHeight = 200;
	private final float blinkInterval = 0.5f;
	
	private Game game;
	// End Region

	// Region - Constructors
	public MapScreen(Game game) {
		this.game = game;
	}
	
	public MapScreen(Game game, int[][] board) {
		this.game = game;
		this.board = board;
	}
	// End Region

	// Region - Screen
	@Override
	public void show() {
		// Setting up input and camera.
		Gdx.input.setInputProcessor(this);
		touchPoint = new Vector3();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280, 720);

		// Setting up batch.
		batch = new SpriteBatch();

		// Setting up button. The button's size will be 256x128, horizontally
		// centered.
		startButton = new Button(512, 236, 256, 128);
		startButton.setLabel("Start");
		random = new Random();

		// The cell that blinks.
		highlightCell = new Vector2();

		// The bounds of the panel, horizontally centered on the screen.
		panelBounds = new Rectangle(240, panelY, panelWidth, panelHeight);

		// The board is null only after the one-argument constructor. Its 16 columns by 9 rows of
		// 80-unit cells fill the 1280x720 view exactly (16*80 = 1280, 9*80 = 720), and every cell
		// starts at value 4.
		if (board == null) {
			board = new int[16][9];
			for (int i = 0; i < 16; ++i) {
				for (int j = 0; j < 9; ++j) {
					board[i][j] = 4;
				}
			}
		}
		// placeRandomTarget needs random, highlightCell and board, so it must stay after all three
		// are set up.
		placeRandomTarget();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Flashing the target tile by drawing it on top of sky then drawing the
		// actual block. Drawing it with an increasing alpha to get a blinking
		// every 0.5 seconds.
		blinkTimer += delta;
		// A new cell is picked each time more than 0.5 s has passed. Resetting the timer to 0
		// makes the overlay alpha below ramp up from zero again.
		if (blinkTimer > blinkInterval) {
			placeRandomTarget();
			blinkTimer = 0;
		}

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// Draw the board.
		for (int i = 0; i < 16; ++i) {
			for (int j = 0; j < 9; ++j) {
				WorldMap.drawIcon(i * 80, j * 80, batch, board[i][j]);
			}
		}

		// Draw the blinking target.
		WorldMap.drawIcon(highlightCell.x * 80, highlightCell.y * 80, batch,
				4);
		// The alpha is blinkTimer / blinkInterval, for example 0.25 s gives half opacity, so the
		// block reaches full opacity just as the next cell is picked.
		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g,
				GameHelper.WHITE.b, GameHelper.WHITE.a * (blinkTimer / blinkInterval));
		WorldMap.drawIcon(highlightCell.x * 80, highlightCell.y * 80, batch,
				board[(int) highlightCell.x][(int) highlightCell.y]);
		// Full white is restored so the button and the title panel are drawn opaque.
		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g,
				GameHelper.WHITE.b, GameHelper.WHITE.a);

		// Draw the start button and also draw the transparent panel that hosts
		// the game title.
		startButton.draw(batch);
		GameHelper.drawTexture(batch, Assets.titleTexture, panelBounds);

		batch.end();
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
	// End Region

	// Region - InputProcessor
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);

		startButton.updatePressed(touchPoint);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);

		startButton.updatePressed(touchPoint);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);

		startButton.updatePressed(touchPoint);

		// updatePressed has just run with the release point, so the game starts only when the
		// finger is lifted inside the button.
		if (startButton.isPressed()) {
			GameHelper.playClickSound();
			game.setScreen(new SaveSlotScreen(game, board));
		}
		return true;
	}
	// End Region
	
	// Region - Extra
	/**
	 * A method to calculate a random location for the target and another random
	 * block.
	 */
	private void placeRandomTarget() {
		highlightCell.set(random.nextInt(16), random.nextInt(9));
		// The board cell is overwritten for good with a value from 5 to 13 (nextInt(9) gives
		// 0..8). These changes stay in the board handed to SaveSlotScreen. A board passed in must
		// be at least 16x9.
		board[(int) highlightCell.x][(int) highlightCell.y] = random
				.nextInt(9) + 5;
	}
	// End Region
}
