/*
 * Runs the refinery screen, where cargo is sold and fuel and hull are bought, along with its
 * in-world frame and Enter prompt. In the world, drawFrame, drawPrompt and checkEnter test the
 * robot against the panel rectangle. When the robot is there, checkEnter switches GameScreen to
 * REFINERY, and from then on update, render and the touch handlers run. Each render rebuilds the
 * cargo tally and totalValue. The sell action in touchUp pays out that stored total, so a render
 * must follow any cargo change before selling. A refused purchase shows a timed "Not Enough
 * Money!" message, driven by notEnoughMoney and messageTimer.
 */
package com.evletia.driller.panels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.screens.GameScreen;
import com.evletia.driller.screens.GameScreen.GameState;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.Button.Type;
import com.evletia.driller.utils.GameHelper;

public class RefineryPanel extends InputAdapter {

	// Set refinery panel size
	public static float panelWidth = 500.0f;
	public static float panelHeight = 350.0f;
	// Set position
	public static float panelX = (WorldMap.WIDTH / 2 - 2) * 100 - panelWidth;
	/**
	 * panelX puts the frame's right edge at (WorldMap.WIDTH / 2 - 2) * 100 world units, and panelY
	 * puts its bottom at y 0.
	 */
	public static float panelY = 0.0f;
	// Min and max level values
	public final int minLevel = 1;
	public final int maxLevel = 4;
	
	/**
	 * Set when a purchase is refused. update then counts messageTimer up from 0 and clears both
	 * once it reaches 1 second, so the message lasts about one second of frame time.
	 */
	private boolean notEnoughMoney;
	private float messageTimer;
	
	/**
	 * Both are rebuilt by drawSellList each frame. totalValue is the cargo's sale price, which
	 * sellAll pays out. rowIndex is the next list row and is returned to 0 when the list is done.
	 */
	private float totalValue;
	private int rowIndex;
	
	// Private objects	
	private Robot robot; // Robot
	private SpriteBatch batch; // Sprite Batch
	private OrthographicCamera camera; //Orthographic camera
	private Rectangle bounds; // Panel bounds
	private Vector3 touchPoint;// Used for touch input
	public Button enterButton; // Enter button
	private Button exitButton; // Exit button
	private Rectangle panelBounds; // Background bounds
	
	private Button buyFuelButton;
	private Button fixHullButton;
	private Button sellAllButton;
	
	/**
	 * Indexed 0 to 8 in the same order as oreNames and getOreValue; cargo codes 5 to 13 map to
	 * indices 0 to 8.
	 */
	private int[] oreCounts;
	private String[] oreNames;
	
	
	public RefineryPanel(Robot robot) {
		this.robot = robot;
		// Initialize batch, camera and bounds
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// All screen-space coordinates in this class (panelBounds, the buttons, the text) assume
		// this 1280 by 720 view.
		camera.setToOrtho(false, 1280.0f, 720.0f);
		// World-space rectangle used for the proximity tests and drawFrame, unlike panelBounds and
		// the buttons, which are in screen space.
		bounds = new Rectangle(panelX, panelY, panelWidth, panelHeight);
		touchPoint = new Vector3();
		// Initialize enter button
		enterButton = new Button(0.0f, 0.0f, 125.0f, 75.0f);
		enterButton.setLabel("Enter");
		// Initialize dimensions and position for background and exit button
		exitButton = new Button(1190, 630, 50, 50, Type.EXIT);
		panelBounds = new Rectangle(5, 5, 1270, 710);
		
		// Right refill panel stuff
		buyFuelButton = new Button(750, 50, 400, 200);
		buyFuelButton.setLabel("Buy Fuel");
		
		fixHullButton = new Button(750, 280, 400, 200);
		fixHullButton.setLabel("Fix Hull");

		// Sell All button
		sellAllButton = new Button(250, 50, 200, 100);
		sellAllButton.setLabel("Sell All");
		
		oreCounts = new int[9];
		oreNames = new String[9];
		setOreNames();
	}

	public void update() {
		camera.update();
		// While no message is showing, the else branch runs every frame and holds the timer at 0,
		// so each refusal starts the message from the beginning.
		if(notEnoughMoney && messageTimer < 1.0f)
			messageTimer += Gdx.graphics.getDeltaTime();
		else { 
			messageTimer = 0;
			notEnoughMoney = false;
		}
	}

	public void render() {
		// Set sprite batch camera and draw
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		drawBackground();
		exitButton.draw(batch);
		
		drawHpBar();
		drawFuelBar();
		drawTitle();
		drawRefillButtons();
		drawNotEnoughMessage();
		// drawTotal runs before drawSellList, so the total printed in a frame is the value
		// computed in the previous frame.
		drawTotal();
		drawSellList();
		
		batch.end();
	}
	
	private void drawSellList() {
		// Counts are rebuilt from scratch each frame instead of being tracked as cargo changes.
		totalValue = 0.0f;
		for(int i = 0; i < 9; i++)
			oreCounts[i] = 0;
		
		for(Integer i : robot.getCargo()) {
			// Example: cargo [5, 5, 8] gives oreCounts[0] = 2, oreCounts[3] = 1 and totalValue 40
			// + 40 + 220 = 300. Codes outside 5 to 13 match no case and are neither counted nor
			// priced.
			switch(i) {
			case 5: totalValue += 40.0f; oreCounts[0]++; break;
			case 6: totalValue += 60.0f; oreCounts[1]++; break;
			case 7: totalValue += 110.0f; oreCounts[2]++; break;
			case 8: totalValue += 220.0f; oreCounts[3]++; break;
			case 9: totalValue += 400.0f; oreCounts[4]++; break;
			case 10: totalValue += 750.0f; oreCounts[5]++; break;
			case 11: totalValue += 1400.0f; oreCounts[6]++; break;
			case 12: totalValue += 2500.0f; oreCounts[7]++; break;
			case 13: totalValue += 1000.0f; oreCounts[8]++; break;
			}
		}
		
		Assets.whiteFont30.draw(batch, "Type", 60.0f, 650.0f);
		Assets.whiteFont30.draw(batch, "Amount", 260.0f, 650.0f);
		Assets.whiteFont30.draw(batch, "Value", 460.0f, 650.0f);
		// Only ore types with a non-zero count get a row, packed downward from y 600 in steps of
		// 50. For the cargo above, this draws Coal x2 $80 at 600 and Gold x1 $220 at 550.
		for(int i = 0; i < 9; i++) {
			if(oreCounts[i] != 0) {
				Assets.whiteFont30.draw(batch, oreNames[i], 60.0f, 600 - rowIndex*50);
				Assets.whiteFont30.draw(batch, "x" + oreCounts[i], 260.0f, 600 - rowIndex*50);
				Assets.whiteFont30.draw(batch, "$" + oreCounts[i]*getOreValue(i), 460.0f, 600 - rowIndex*50);
				rowIndex++;
			}
		}
		// totalValue stays 0 only when no cargo code matched, so the placeholder row appears for
		// empty cargo.
		if(totalValue == 0.0f) {
			Assets.whiteFont30.draw(batch, "None", 60.0f, 600.0f);
			Assets.whiteFont30.draw(batch, "x 0", 260.0f, 600.0f);
			Assets.whiteFont30.draw(batch, "$ 0", 460.0f, 600.0f);
		}
		rowIndex = 0;
	}

	private void drawTotal() {
		sellAllButton.draw(batch);
		// The total is drawn 40 units above the top edge of the Sell All button.
		Assets.whiteFont30.draw(batch, "Total: $ " + totalValue, sellAllButton.bounds.x, sellAllButton.bounds.y + sellAllButton.bounds.height + 40.0f);
	}

	/**
	 * The message holds at y 650 for half a second, then rises. For example, at messageTimer 0.75
	 * it is at (0.25 / 0.5) * 80 + 650 = 690, and it reaches 730 at 1.0.
	 */
	private void drawNotEnoughMessage() {
		if(notEnoughMoney) {
			// The message rises during the second half of its display time
			if(messageTimer >= 0.5f)
				Assets.whiteFont30.draw(batch, "Not Enough Money!", 500.0f, (messageTimer - 0.5f)/0.5f*80.0f + 650.0f);
			else	
				Assets.whiteFont30.draw(batch, "Not Enough Money!", 500.0f, 650.0f);
		}
	}

	private void drawRefillButtons() {
		fixHullButton.draw(batch);
		buyFuelButton.draw(batch);
		
		
		
		batch.draw(Assets.wrenchIcon, fixHullButton.bounds.x + 20, fixHullButton.bounds.y + 25, 150, 150);
		batch.draw(Assets.nozzleIcon, buyFuelButton.bounds.x + 20, buyFuelButton.bounds.y + 25, 150, 150);
		
		// A width of -150 draws the icon mirrored and extending leftward from x + 380, so it faces
		// the first icon from the button's right side.
		batch.draw(Assets.wrenchIcon, fixHullButton.bounds.x + 380, fixHullButton.bounds.y + 25, -150, 150);
		batch.draw(Assets.nozzleIcon, buyFuelButton.bounds.x + 380, buyFuelButton.bounds.y + 25, -150, 150);
		
		// Prices are $1 per missing fuel unit, rounded, and $4 per missing health point. For
		// example, fuel 62.4 of 100 reads $38, and health 80 of 100 reads $80.
		buyFuelButton.setLabel("$" + 1*Math.round(this.robot.getMaxFuel() - this.robot.getFuel()));
		fixHullButton.setLabel("$" + 4*(this.robot.getMaxHealth() - this.robot.getHealth()));
	}

	private void drawTitle() {
		Assets.whiteFont30.draw(batch, "Refill and Repairs", 660.0f, 680.0f);
	}

	private void drawHpBar() {
		// The fill is drawn at ratio * 500 wide, then stockBar is drawn over the full 500 by 40
		// area as the frame.
		batch.draw(Assets.healthBar, 740, 570, robot.getHealthRatio() * 500, 40);
		batch.draw(Assets.stockBar, 740, 570, 500, 40);
		
		Assets.whiteFont30.draw(batch, "HP: ", 660.0f, 600.0f);
		Assets.whiteFont30.draw(batch, robot.getHealth() + "/" + robot.getMaxHealth(), 940.0f, 600.0f);
	}

	private void drawFuelBar() {
		batch.draw(Assets.tankBar, 740, 520, robot.getFuelRatio() * 500, 40);
		batch.draw(Assets.stockBar, 740, 520, 500, 40);
		
		Assets.whiteFont30.draw(batch, "Fuel: ", 660.0f, 550.0f);
		// Fuel is shown rounded and the maximum truncated, so fractional fuel never appears.
		Assets.whiteFont30.draw(batch, Math.round(this.robot.getFuel()) + "/" + (int)this.robot.getMaxFuel(), 940.0f, 550.0f);
	}

	public void drawBackground() {
		GameHelper.drawTexture(batch, Assets.shopBackgroundRefinery, panelBounds);
	}

	/* Checks if enter button is pressed */
	public void checkEnter(Vector3 touchPoint, boolean input) {
		// The Enter button is only live while GameHelper.containsRectangle accepts the robot's
		// bounds against the panel frame and the robot is grounded.
		if(GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded()) {
			enterButton.updatePressed(touchPoint);
			// input must also be true, so a touch point over the button alone never enters.
			if(enterButton.isPressed() && input) {
				GameHelper.playClickSound();
				GameScreen.setState(GameState.REFINERY);
			}
			// Reset after every check so a press never carries over into the next frame.
			enterButton.reset();
		}
	}

	/* Draws the enter prompt when the panel frame and robot collide */
	public void drawPrompt(SpriteBatch batch) {
		if(GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded()) {
			// The offsets are half the button's 125 by 75 size, which places it centered
			// horizontally above the robot's center.
			enterButton.setPosition(robot.getCenterX() - 62.5f, robot.getCenterY() + 37.5f);
			enterButton.draw(batch);
		}
	}

	/* Draws the frame of the panel in the world */
	public void drawFrame(SpriteBatch batch) {
		batch.draw(Assets.refineryRegion, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		// Converts window coordinates into the 1280 by 720 camera space that the button bounds
		// use.
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		sellAllButton.updatePressed(touchPoint);
		buyFuelButton.updatePressed(touchPoint);
		fixHullButton.updatePressed(touchPoint);
		// Returning true marks the event as handled.
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		sellAllButton.updatePressed(touchPoint);
		fixHullButton.updatePressed(touchPoint);
		buyFuelButton.updatePressed(touchPoint);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Update buttons
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		exitButton.updatePressed(touchPoint);
		sellAllButton.updatePressed(touchPoint);
		buyFuelButton.updatePressed(touchPoint);
		fixHullButton.updatePressed(touchPoint);
		
		if(exitButton.isPressed()) {
			GameScreen.setState(GameState.PLAYING);
			GameHelper.playClickSound();
		}		
		
		if(buyFuelButton.isPressed()) {
			// If robot has enough money
			if(robot.getMoney() >= (robot.getMaxFuel() - robot.getFuel())*1) {
				GameHelper.playChingSound();
				robot.spendMoney(1*Math.round(robot.getMaxFuel() - robot.getFuel()));
				robot.addFuel(1000.0f);
			} else {
				notEnoughMoney = true;
			}
			buyFuelButton.reset();
		}
		
		if(fixHullButton.isPressed()) {
			// If the robot has enough money
			if(robot.getMoney() >= (robot.getMaxHealth() - robot.getHealth())*4) {
				GameHelper.playChingSound();
				robot.spendMoney(4*(robot.getMaxHealth() - robot.getHealth()));
				// Charges $4 per missing health point, then calls addHealth with 1000.
				robot.addHealth(1000);
			} else {
				notEnoughMoney = true;
			}
			fixHullButton.reset();
		}
		
		// Sells whatever drawSellList tallied in the last render.
		if(sellAllButton.isPressed()) {
			sellAll();
			sellAllButton.pressed = false;
			GameHelper.playChingSound();
		}
		
		return true;
	}
	
	private void setOreNames() {
		oreNames[0] = "Coal";
		oreNames[1] = "Copper";
		oreNames[2] = "Silver";
		oreNames[3] = "Gold";
		oreNames[4] = "Sapphire";
		oreNames[5] = "Ruby";
		oreNames[6] = "Emerald";
		oreNames[7] = "Diamond";
		oreNames[8] = "Bones";
	}
	
	/**
	 * Returns -1 for any index outside 0 to 8; drawSellList only calls it with 0 to 8.
	 */
	private int getOreValue(int index) {
		int value = -1;
		switch(index) {
		case 0: value = 40; break;
		case 1: value = 60; break;
		case 2: value = 110; break;
		case 3: value = 220; break;
		case 4: value = 400; break;
		case 5: value = 750; break;
		case 6: value = 1400; break;
		case 7: value = 2500; break;
		case 8: value = 1000; break;
		}
		return value;
	}

	/**
	 * Pays totalValue as computed by the last drawSellList, then empties the cargo.
	 */
	private void sellAll() {
		robot.addMoney(totalValue);
		robot.clearCargo();
	}
}
