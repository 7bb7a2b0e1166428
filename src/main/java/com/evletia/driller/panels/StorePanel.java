/*
 * Runs the item store screen, along with its in-world frame and Enter prompt. In the world,
 * drawFrame, drawPrompt and checkEnter test the robot against the panel rectangle, and checkEnter
 * switches GameScreen to STORE. Each render recomputes affordable from the robot's money while it
 * draws the six buy buttons. The touch handlers read that array: only affordable buttons can
 * become pressed. touchUp completes a purchase by adding item i and spending prices[i].
 * purchaseAttempted ties each touchUp to an earlier touchDown or touchDragged.
 */
package com.evletia.driller.panels;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.evletia.driller.game.Robot;
import com.evletia.driller.screens.GameScreen;
import com.evletia.driller.screens.GameScreen.GameState;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.Button.Type;
import com.evletia.driller.utils.GameHelper;

public class StorePanel extends InputAdapter {
	
	// Set store panel size
	public static float panelWidth = 500.0f;
	public static float panelHeight = 250.0f;
	// Set position
	public static float panelX = SavePanel.panelX + 400 + SavePanel.panelWidth;
	/**
	 * panelX puts the store frame 400 units past the right edge of the save panel frame.
	 */
	public static float panelY = 0.0f;
	
	/**
	 * Set by touchDown and touchDragged and cleared at the end of touchUp. touchUp only updates or
	 * buys when a touch began or moved since the last release.
	 */
	private boolean purchaseAttempted;
	
	// Private objects	
	private Robot robot;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Rectangle bounds;
	private Vector3 touchPoint;
	private Button enterButton;
	private Button exitButton;
	private Rectangle panelBounds;
	/**
	 * Written by updateButtons during render from the robot's money. The touch handlers use it to
	 * decide which buy buttons may be pressed or bought.
	 */
	private boolean[] affordable;
	
	private Rectangle[] itemBounds;
	private Button[] buyButtons;
	private int[] itemIds;	
	private float[] prices;
	
	public StorePanel(Robot robot) {
		this.robot = robot;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280.0f, 720.0f);
		batch = new SpriteBatch();
		bounds = new Rectangle(panelX, panelY, panelWidth, panelHeight);
		touchPoint = new Vector3();
		// Initialize enter button
		enterButton = new Button(0.0f, 0.0f, 125.0f, 75.0f);
		enterButton.setLabel("Enter");
		// Initialize dimensions and position for background and exit button
		exitButton = new Button(1190, 630, 50, 50, Type.EXIT);
		panelBounds = new Rectangle(5, 5, 1270, 710);
		
		/* Initialize buttons and bounds for items */
		affordable = new boolean[6];
		itemBounds = new Rectangle[6];
		// The layout is two rows of three 360 by 285 frames spaced 380 apart. Slots 0 to 2 sit at
		// x 75, 455 and 835 with y 65, and slots 3 to 5 repeat those x values at y 370.
		for(int i = 0; i < 6; i++) {
			if(i < 3)
				itemBounds[i] = new Rectangle(i*360 + 75 + i*20, 65, 360, 285);
			else
				itemBounds[i] = new Rectangle((i-3)*360 + 75 + (i-3)*20, 370, 360, 285);
		}
		buyButtons = new Button[6];
		// Each 200 by 70 buy button is centered in its frame (x + 180 - 100) and sits 20 units
		// above the frame's bottom.
		for(int i = 0; i < 6; i++) 
			buyButtons[i] = new Button(itemBounds[i].x + itemBounds[i].width/2 - 100, itemBounds[i].y + 20, 200, 70);
		// Initialize itemIds
		itemIds = new int[6];
		for(int i = 0; i < 6; i++)
			itemIds[i] = -1;
		
		// Initialize prices
		prices = new float[6];
		// Index i is the item id passed to robot.addItem and the slot drawn by drawItems, whose
		// titles show these prices.
		prices[0] = 250.0f;
		prices[1] = 450.0f;
		prices[2] = 250.0f;
		prices[3] = 450.0f;
		prices[4] = 1000.0f;
		prices[5] = 2500f;
	}

	public void update() {
		camera.update();
	}

	public void render() {
		// Set sprite batch camera and draw
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.setColor(GameHelper.WHITE);
		
		drawBackground();
		exitButton.draw(batch);
		
		drawItemFrames();
		updateButtons();
		drawItems();
		
		batch.end();
	}

	private void drawItems() {
		// Draws item, with decription and price
		for(int i = 0; i < 6; i++) {
			// The 75-unit icon is centered in the frame. Its y offset of 70 + 20 + 10 puts it 10
			// units above the buy button, which spans y + 20 to y + 90.
			batch.draw(Assets.storeItemTextures[i], itemBounds[i].x + itemBounds[i].width/2 - 37.5f, itemBounds[i].y + 70.0f + 20 + 10, 75, 75);
			// The slot index selects both the texture and the title and description. The price in
			// each title comes from prices[i], so these cases must stay in step with that array.
			switch(i) {
			case 0:
				Assets.whiteFont30.draw(batch, "Backup Tank - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Refills 50 units of gas.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			case 1:
				Assets.whiteFont30.draw(batch, "Nanobots - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Restores 25 units of health.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			case 2:
				Assets.whiteFont30.draw(batch, "Dynamite - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Destroys a 3 by 3 block area.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			case 3:
				Assets.whiteFont30.draw(batch, "C4 - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Destroys a 5 by 5 block area.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			case 4:
				Assets.whiteFont30.draw(batch, "Teleporter - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Teleports to the surface.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			case 5:
				Assets.whiteFont30.draw(batch, "Wormhole - $" + Math.round(prices[i]), itemBounds[i].x + 35.0f, itemBounds[i].y + 265.0f, 300, Align.left, true);
				Assets.whiteFont24.draw(batch, "Teleports to the surface and back.", itemBounds[i].x + 23.0f, itemBounds[i].y + 230.0f, 300, Align.center, true);
				break;
			}
		}		
	}

	private void updateButtons() {
		for(int i = 0; i < 6; i++) {
			// For example, with $500 the $250 and $450 items read "Buy" and the $1000 and $2500
			// items read "Need Money".
			if(robot.getMoney() < prices[i]) {
				buyButtons[i].setLabel("Need Money");
				affordable[i] = false;
			} else {
				buyButtons[i].setLabel("Buy");
				affordable[i] = true;
			}
				
			// The button is drawn after its label is set, so the label always matches this frame's
			// money check.
			buyButtons[i].draw(batch);
		}
	}

	private void drawItemFrames() {
		for(int i = 0; i < 6; i++)
			GameHelper.drawTexture(batch, Assets.menuItemBackground, itemBounds[i]);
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
				GameScreen.setState(GameState.STORE);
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
		batch.draw(Assets.storeTexture, bounds.x, bounds.y, bounds.width, bounds.height);		
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		
		// Marks that a touch began, so the following touchUp is allowed to process purchases.
		purchaseAttempted = true;
		
		exitButton.updatePressed(touchPoint);
		// Unaffordable buttons are skipped here, so they never become pressed by touching them.
		for(int i = 0; i < 6; i++)
			if(affordable[i])
				buyButtons[i].updatePressed(touchPoint);
				
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		
		exitButton.updatePressed(touchPoint);
		purchaseAttempted = true;
		
		for(int i = 0; i < 6; i++)
			if(affordable[i])
				buyButtons[i].updatePressed(touchPoint);
				
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0.0f);
		camera.unproject(touchPoint);
		
		exitButton.updatePressed(touchPoint);
		// All six buttons are updated on release, but the purchase loop below only acts on the
		// affordable ones.
		for(int i = 0; i < 6; i++)
			if(purchaseAttempted)
				buyButtons[i].updatePressed(touchPoint);
				
		if(exitButton.isPressed()) {
			GameScreen.setState(GameState.PLAYING);
			GameHelper.playClickSound();
		}
		
		for(int i = 0; i < 6; i++) {
			if(purchaseAttempted) {
				// A buy needs the slot affordable as of the last render and its button still
				// pressed at release. It then adds item i, spends prices[i] and resets the button.
				if(affordable[i]) {
					if(buyButtons[i].isPressed()) {
						robot.addItem(i);
						robot.spendMoney(prices[i]);
						buyButtons[i].reset();
						GameHelper.playChingSound();
					}
				} else {
					// Unaffordable buttons are reset so a press state never survives until money
					// arrives.
					buyButtons[i].reset();
				}
			}
		}
		
		// Cleared so a later touchUp does nothing until another touch begins or moves.
		purchaseAttempted = false;
		
		return true;
	}
}
