/*
 * Runs a play session. The constructor builds two sprite batches and two cameras, the HUD, the
 * pause menu and four panels, and hands them to GameWorld. Each render clears the screen, silences
 * play sounds and sets the music from the shared static state, then picks the input processor and
 * draws for that state. Only PLAYING advances the world; every other state draws it unchanged
 * beneath its menu or panel. show must run before render, because it is what sets the state to
 * PLAYING.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evletia.driller.game.GameWorld;
import com.evletia.driller.game.Hud;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.panels.RefineryPanel;
import com.evletia.driller.panels.SavePanel;
import com.evletia.driller.panels.StorePanel;
import com.evletia.driller.panels.UpgradeScreen;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.GameHelper;

public class GameScreen implements Screen {
	/**
	 * Static, so setState from any class changes what every render call does. show() sets it to
	 * PLAYING, and render relies on it being non-null.
	 */
	private static GameState currentState;
	
	private Robot robot;
	private Game game;

	private FileHandle saveFile;

	/**
	 * World units for both cameras; 1280 by 720 matches the size the menu screens use.
	 */
	final float screenWidth = 1280;
	final float screenHeight = 720;
	private GameWorld gameWorld;
	private WorldMap board;
	private FPSLogger fpsLogger;

	private SpriteBatch batch;
	private SpriteBatch overlayBatch;

	private OrthographicCamera camera;
	private OrthographicCamera hudCamera;

	private PauseScreen pauseMenu;
	private Hud hud;
	private RefineryPanel refineryInput;
	private UpgradeScreen garageInput;
	private StorePanel storeInput;
	private SavePanel saveInput;
	private InputMultiplexer playInput;

	public GameScreen(Game game, WorldMap board, Robot robot, FileHandle saveFile) {
		
		this.robot = robot;
		this.game = game;
		this.saveFile = saveFile;
		this.board = board;
		
		fpsLogger = new FPSLogger();
		
		batch = new SpriteBatch();
		overlayBatch = new SpriteBatch();
		camera = new OrthographicCamera(screenWidth,
				screenHeight);
		// Only the world camera gets setToOrtho, which puts (0,0) at the bottom-left corner; the
		// hud camera keeps the position it was constructed with.
		camera.setToOrtho(false, screenWidth, screenHeight);
		hudCamera = new OrthographicCamera(screenWidth, screenHeight); // gui

		// The HUD shares the world batch and camera, while GameWorld gets the separate overlay
		// batch and hud camera for its own drawing.
		hud = new Hud(batch, camera, robot);
		pauseMenu = new PauseScreen(game);
		refineryInput = new RefineryPanel(robot);
		garageInput = new UpgradeScreen(robot);
		storeInput = new StorePanel(robot);
		saveInput = new SavePanel(robot, board, saveFile);
		gameWorld = new GameWorld(robot, hud, board, hudCamera,
				overlayBatch, refineryInput, garageInput, storeInput, saveInput);
	 
		// The multiplexer offers each event to the HUD first and passes it to gameWorld only if
		// the HUD does not handle it.
		playInput = new InputMultiplexer(hud, gameWorld);
	}

	@Override
	public void render(float delta) {

		fpsLogger.log();
		Gdx.gl.glClearColor(0, 0.3f, 0.8f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Any state other than PLAYING silences the drill and the rocket sound.
		if (currentState != GameState.PLAYING) {
			GameHelper.stopDrillSound();
			Assets.rocketsSound.stop();
		}
			
		
		// Music keeps playing in every state except PAUSED while the music setting is on; pause
		// rather than stop lets it resume where it left off.
		if(currentState != GameState.PAUSED && GameHelper.isMusicOn()){
			if (!Assets.backgroundMusic.isPlaying()) {
				Assets.backgroundMusic.play();
			}
		} else {
			if (Assets.backgroundMusic.isPlaying())
				Assets.backgroundMusic.pause();
		}
		
		// The input processor is set again every frame, so a setState call made anywhere takes
		// effect on the next render without further wiring.
		switch (currentState) {
		
		case PLAYING:
			Gdx.input.setInputProcessor(playInput);
			gameWorld.update(delta);
			gameWorld.render(delta);
			hud.render(delta);
			break;
			
		case PAUSED:
			Gdx.input.setInputProcessor(pauseMenu);
			gameWorld.render(delta);
			pauseMenu.render(delta);
			pauseMenu.show();
			break;
			
		case GARAGE:
			Gdx.input.setInputProcessor(garageInput);
			gameWorld.render(delta);
			garageInput.update();
			garageInput.render();
			break;
			
		case STORE:
			Gdx.input.setInputProcessor(storeInput);
			gameWorld.render(delta);
			storeInput.update();
			storeInput.render();
			break;
			
		case REFINERY:
			Gdx.input.setInputProcessor(refineryInput);
			gameWorld.render(delta);
			refineryInput.update();
			refineryInput.render();
			break;
			
		case SAVE:
			Gdx.input.setInputProcessor(saveInput);
			gameWorld.render(delta);
			saveInput.update();
			saveInput.render();
			break;
			
		}
		// Cameras are updated after drawing, so a camera move made during this frame's update
		// shows up in the next frame's matrices.
		camera.update();
		hudCamera.update();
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
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Entering the screen always starts in PLAYING, whatever state the last session left in
		// the static field.
		currentState = GameState.PLAYING;
		Gdx.input.setInputProcessor(playInput);
		// One update and draw happen here, and the render call below then runs a full frame, so
		// the world is updated twice when the screen is shown.
		gameWorld.update(Gdx.graphics.getDeltaTime());
		gameWorld.render(Gdx.graphics.getDeltaTime());
		hud.render(Gdx.graphics.getDeltaTime());
		render(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * Used by panels and menus to switch what render does; for example, STORE here makes the next
	 * frame route input to the store panel and freeze the world.
	 */
	public static void setState(GameState gameState) {
		currentState = gameState;
	}

	public enum GameState {
		PAUSED, PLAYING, STORE, GARAGE, REFINERY, SAVE
	}
}
