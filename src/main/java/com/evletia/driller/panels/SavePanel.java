package com.evletia.driller.panels;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.screens.GameScreen;
import com.evletia.driller.screens.GameScreen.GameState;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.Button.Type;
import com.evletia.driller.utils.GameHelper;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Save point in the world and the small centred dialog opened from it; pressing Save writes the
 * current game to saveFile.
 */
public class SavePanel extends InputAdapter {
	
	// Set panel size
	public static float panelWidth = 350.0f;
	public static float panelHeight = 200.0f;
	// Set position
	public static float panelX = (WorldMap.WIDTH / 2 + 3) * 100;
	public static float panelY = 0.0f;

	// Private objects
	private Robot robot; // Robot
	private FileHandle saveFile; // File in which the player will write their game too
	private WorldMap game; // game Map
	private ObjectOutputStream output; // Object stream used to write save file
	private OrthographicCamera camera; // Orthographic camera
	private SpriteBatch batch; // Sprite Batch
	private Rectangle bounds; // Panel bounds
	private Vector3 touchPoint; // Used for touch input
	private Button enterButton; // Enter button
	private Button exitButton; // Exit button
	private Rectangle panelBounds; // Background bounds
	
	private Button saveButton; // Press to save
		
	/**
	 * The dialog background is centred on the 1280x720 screen (460 + 358 / 2 = 639, 240 + 240 / 2
	 * = 360). The exit button sits inside its top-right corner, and the 256x128 Save button is
	 * centred at 640, 360.
	 */
	public SavePanel(Robot robot, WorldMap game, FileHandle saveFile) {
		this.robot = robot;
		this.saveFile = saveFile;
		this.game = game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280.0f, 720.0f);
		batch = new SpriteBatch();
		bounds = new Rectangle(panelX, panelY, panelWidth, panelHeight);
		touchPoint = new Vector3();
		// Initialize enter button
		enterButton = new Button(0.0f, 0.0f, 125.0f, 75.0f);
		enterButton.setLabel("Enter");
		// Initialize cancel button
		exitButton = new Button(763, 419, 45, 45, Type.EXIT);
		// Initialize dimensions and position for background
		panelBounds = new Rectangle(460, 240, 358, 240);
		
		// Initialize save button
		saveButton = new Button(512.0f, 296.0f, 256.0f, 128.0f, "Save");
	}

	public void update() {
		camera.update();
	}

	public void render() {
		// Set sprite batch camera and draw
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// The batch keeps its tint between begin calls, so reset it to white before drawing.
		batch.setColor(GameHelper.WHITE);

		// Render graphics
		drawBackground();
		exitButton.draw(batch);
		saveButton.draw(batch);
		
		batch.end();
	}

	public void drawBackground() {
		GameHelper.drawTexture(batch, Assets.shopBackground, panelBounds);		
	}

	/* Checks if enter button is pressed */
	public void checkEnter(Vector3 touchPoint, boolean input) {
		if(GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded()) {
			enterButton.updatePressed(touchPoint);
			if(enterButton.isPressed() && input) { 
				GameHelper.playClickSound();
				GameScreen.setState(GameState.SAVE);
			}
			enterButton.reset();
		}
	}

	/* Draws the enter prompt when the panel frame and robot collide */
	public void drawPrompt(SpriteBatch batch) {
		if(GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded()) {
			enterButton.setPosition(robot.getCenterX() - 62.5f, robot.getCenterY() + 37.5f);
			enterButton.draw(batch);
		}
	}

	/* Draws the frame of the panel in the world */
	public void drawFrame(SpriteBatch batch) {
		batch.draw(Assets.saveIcon, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		saveButton.updatePressed(touchPoint);
		
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		saveButton.updatePressed(touchPoint);
		
		return true;
	}

	/**
	 * Exit and Save are acted on only here, on release.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		saveButton.updatePressed(touchPoint);
		
		if(exitButton.isPressed()) {
			GameScreen.setState(GameState.PLAYING);
			GameHelper.playClickSound();
		}
		
		if(saveButton.isPressed()) {
			writeSave();
			saveButton.pressed = false;
			GameHelper.playClickSound();
		}
		
		return true;
	}

	/**
	 * Overwrites the file. The five objects must be read back in this order: map types, robot
	 * stats, cargo, items, teleporter destination. A destination of (-1, -1) stands for an
	 * inactive teleporter. On IOException the trace is printed and the game carries on.
	 */
	private void writeSave() {
		OutputStream out = saveFile.write(false);
		try {
			output = new ObjectOutputStream(out);
			// Write the map's type data
			output.writeObject(game.getTypes());
			// Write the robot's stats
			output.writeObject(robot.getStats());
			// Write the robot's cargo
			output.writeObject(robot.getCargo());
			// Write the robot's items
			output.writeObject(robot.getItems());
			// If teleporter has been activated
			if(Teleporter.active)
				output.writeObject(Teleporter.destination);
			else 
				output.writeObject(new Vector2(-1.0f, -1.0f));
			// Close the file
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
