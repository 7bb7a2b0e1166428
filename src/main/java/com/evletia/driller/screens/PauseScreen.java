/*
 * Shows a pause menu with Play and Menu buttons over a gray cover, and turns touches on those
 * buttons into a return to play or a switch to the map screen. The camera is built centered on the
 * origin, so its visible area runs from -640 to 640 across and from -360 to 360 up, and every
 * bound here uses those coordinates. Drawing happens once in show(), while the touch handlers
 * update and read the buttons' pressed flags.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.GameHelper;

/**
 * A {@link Screen} to handle inputs in the pause screen. Draws the paused menu
 * when the game is paused.
 * 
 */
public class PauseScreen extends InputAdapter implements Screen {
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private boolean playPressed, menuPressed;
	private Vector3 touchPoint;
	private Button playButton, menuButton;
	private Game game;
	private int tapX, tapY;

	public PauseScreen(Game game) {
		camera = new OrthographicCamera(1280, 720);
		batch = new SpriteBatch();
		this.game = game;
		playPressed = false;
		menuPressed = false;
		tapX = 0;
		tapY = 0;
		touchPoint = new Vector3();

		// Both buttons are 250 wide and start at x -125, so they sit centered. Play spans y 25 to
		// 150 and Menu spans y -150 to -25, which leaves a 50-pixel gap around the center line.
		playButton = new Button(-125, 25, 250, 125);
		menuButton = new Button(-125, -150, 250, 125);

		playButton.setLabel("Play");
		menuButton.setLabel("Menu");
	}

	@Override
	public void show() {
		// The camera sits at the origin, so its view adds no shift and the projection matrix alone
		// maps these coordinates.
		batch.setProjectionMatrix(camera.projection);
		batch.begin();
		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g,
				GameHelper.WHITE.b, GameHelper.WHITE.a);
		// Draw a gray cover over everything.
		batch.draw(Assets.grayCover, -640f, -360f, 1280, 720);
		batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g,
				GameHelper.WHITE.b, GameHelper.WHITE.a);

		// Draw the buttons.
		playButton.draw(batch);
		menuButton.draw(batch);
		batch.end();
	}

	@Override
	public void render(float delta) {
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

	// Region - InputProcessor.
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0);
		// Unprojecting turns the screen pixel into the same centered coordinates the buttons use,
		// and it also flips y, because screen y grows downward while camera y grows upward.
		camera.unproject(touchPoint);

		playButton.updatePressed(touchPoint);
		menuButton.updatePressed(touchPoint);

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);

		playButton.updatePressed(touchPoint);
		menuButton.updatePressed(touchPoint);

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);

		playButton.updatePressed(touchPoint);
		menuButton.updatePressed(touchPoint);

		// Menu is checked before Play. The two bounds do not overlap, so one touch can press at
		// most one of them.
		if (menuButton.isPressed()) {
			GameHelper.playClickSound();
			game.setScreen(new MapScreen(game));
			// The flags are cleared so the buttons are neither drawn nor read as pressed on the
			// next touch.
			playButton.reset();
			menuButton.reset();
		}

		if (playButton.isPressed()) {
			GameHelper.playClickSound();
			// Play only changes GameScreen's shared state and does not call setScreen.
			GameScreen.setState(GameScreen.GameState.PLAYING);
			playButton.reset();
			menuButton.reset();
		}
		
		return true;
	}
	// End Region
}
