/*
 * Shows a loading message, then rebuilds a saved game. After 0.2 seconds of frames it makes a
 * fresh WorldMap, Robot and GameScreen, reads five objects from the save file into fields, and
 * applies them to the board, the robot and the static Teleporter settings. If any read fails it
 * switches to the save menu instead of the game. show must run before render, since it creates the
 * batch and camera.
 */
package com.evletia.driller.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StreamUtils;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.panels.Teleporter;
import com.evletia.driller.utils.Assets;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class LoadingScreen implements Screen{
	private Game game;
	private FileHandle saveFile;
	private InputStream input;
	private ObjectInputStream objectInput;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Robot robot;
	private WorldMap gameBoard;
	private int[][] map;
	private int[] robotItems;
	private float[] robotFloats;
	private Vector2 destination;
	/**
	 * Raw list read straight from the stream and handed to the robot unchanged.
	 */
	private ArrayList cargo;
	private float elapsed;
	/**
	 * Set by any failed step in readSaveData and never cleared on this instance.
	 */
	private boolean readFailed;
	
	private GameScreen gameScreen;
	
	public LoadingScreen(Game game, FileHandle saveSlot){
		this.game = game;
		saveFile = saveSlot;
	}
	
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		elapsed += delta;
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.whiteFont30.draw(batch, "Loading . . .", 50, 50);
		batch.end();
		
		// The delay lets the message draw for roughly a dozen frames at 60 per second before the
		// blocking load runs in a single frame.
		if(elapsed > 0.2f){
			buildWorld();
			// A save that can't be read whole is not played: the save menu shows again.
			game.setScreen(readFailed ? new SaveSlotScreen(game, null) : gameScreen);
		}
		
		camera.update();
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
		// Placeholder buffers; readSaveData replaces them with the arrays it reads from the file.
		robotFloats = new float[6];
		robotItems = new int[6];
		map = new int[WorldMap.WIDTH][WorldMap.HEIGHT];
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280, 720);
		destination = new Vector2();
	}
	
	private void buildWorld(){
		gameBoard = new WorldMap();
		robot = new Robot(gameBoard);
		// The GameScreen is built before loading and holds this same board and robot, so the data
		// applied afterwards lands in the objects it will draw.
		gameScreen = new GameScreen(game, gameBoard, robot, saveFile);
		readSaveData();
		// The file stream is closed whether or not the reads succeeded.
		StreamUtils.closeQuietly(input);
		if(!readFailed)
			applySaveData(map, robotFloats, robotItems);
	}
	
	private void applySaveData(int[][] map, float[] robotRuntimeVars, int[] robotItems){
		gameBoard.load(map);
		// The runtime array needs eight entries, as writeNewGame writes them; index 0 is passed as
		// a float and indexes 1 to 7 are cast to int.
		robot.loadState(robotRuntimeVars[0], 
				(int)robotRuntimeVars[1], 
				(int)robotRuntimeVars[2], 
				(int)robotRuntimeVars[3], 
				(int)robotRuntimeVars[4],
				(int)robotRuntimeVars[5],
				(int)robotRuntimeVars[6],
				(int)robotRuntimeVars[7],
				robotItems);
		
		robot.setCargo(cargo);
		
		// Both coordinates must differ from -1 to enable the teleporter; writeNewGame writes (-1,
		// -1), so a new game starts with it inactive.
		if(destination.x != -1 && destination.y != -1){
			Teleporter.destination.set(destination);
			Teleporter.active = true;
		} else {
			Teleporter.active = false;
		}
	}
	
	/**
	 * The read order must match SaveSlotScreen.writeNewGame. A failed read prints the error and
	 * marks the save as unreadable, so buildWorld applies none of it.
	 */
	private void readSaveData(){
        // Kept in a field so buildWorld can close it after reading.
        input = saveFile.read();
	    
	    try {
			objectInput = new ObjectInputStream(input);
		} catch (IOException e1) {
			e1.printStackTrace();
			readFailed = true;
			return;
		}
		
		// Later reads are still attempted after a failure, but one failure is enough to keep
		// readFailed set.
		try {
			map = (int[][]) objectInput.readObject();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			readFailed = true;
		} catch (IOException e1) {
			e1.printStackTrace();
			readFailed = true;
		}
	    
		try {
			robotFloats = (float[]) objectInput.readObject();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			readFailed = true;
		} catch (IOException e1) {
			e1.printStackTrace();
			readFailed = true;
		}
		
		try {
			cargo = (ArrayList) objectInput.readObject();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			readFailed = true;
		} catch (IOException e1) {
			e1.printStackTrace();
			readFailed = true;
		}
		
		try {
			robotItems = (int[]) objectInput.readObject();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			readFailed = true;
		} catch (IOException e1) {
			e1.printStackTrace();
			readFailed = true;
		}
		
		try {
			destination = (Vector2) objectInput.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			readFailed = true;
		} catch (IOException e) {
			e.printStackTrace();
			readFailed = true;
		}
		
	}

}
