/*
 * Runs the garage shop, reached from a panel placed in the game world. The shop is drawn full
 * screen with its own camera and batch, and touch input arrives through the InputAdapter
 * callbacks. Each frame, render works out which item is selected, which label the action button
 * shows and whether canPurchase is set. touchUp then reads canPurchase to charge the robot and
 * raise one of its upgrade levels. So a purchase always reflects the state drawn in the last
 * frame, and category, selectedItem, canPurchase and itemPointer are shared between drawing and
 * input. Outside the shop, handleEnter and drawEnterButton show and act on an Enter button while
 * the robot stands grounded inside the garage panel.
 */
package com.evletia.driller.panels;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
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
import com.evletia.driller.utils.BillingHelper;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.GameHelper;

public class UpgradeScreen extends InputAdapter {
	/** The width and height of the garage panel. */
	public static float panelWidth = 600.0f, panelHeight = 240.0f;
	/** The x-coordinate of the garage panel. */
	public static float panelX = RefineryPanel.panelX - 300.0f - panelWidth;
	/** The y-coordinate of the garage panel. */
	public static float panelY = 0.0f;

	/**
	 * Field initializers run before this body, so the price arrays already hold their values when
	 * buildDescriptions reads them at the end of the constructor.
	 */
	public UpgradeScreen(Robot robot) {
		this.robot = robot;

		camera = new OrthographicCamera();
		// The y axis points up and the view is fixed at 1280 by 720 world units whatever the
		// screen size, so every hard-coded position below is in that space.
		camera.setToOrtho(false, 1280, 720);

		batch = new SpriteBatch();

		// The world-space rectangle that the robot must lie within for the Enter button to appear.
		// Its x is RefineryPanel.panelX minus 300 minus the 600 panel width, so it sits 900 units
		// left of the refinery panel.
		panelBounds = new Rectangle(panelX, panelY, panelWidth, panelHeight);

		touchPoint = new Vector3();

		// Created at the origin; drawEnterButton moves it above the robot before each draw.
		enterButton = new Button(0.0f, 0.0f, 125.0f, 75.0f);
		enterButton.setLabel("Enter");

		// This button sits in the top-right corner of the 1280 by 720 view and returns the game to
		// the PLAYING state when released.
		exitButton = new Button(1190, 630, 50, 50, Button.Type.EXIT);

		backgroundBounds = new Rectangle(5, 5, 1270, 710);
		// The large preview of the selected item and the panel behind its text both sit in the
		// right-hand column, from x 900 onward.
		detailBounds = new Rectangle(detailX, detailY, detailSize, detailSize);
		descriptionBounds = new Rectangle(descriptionX, descriptionY, descriptionWidth, descriptionHeight);
		actionButton = new Button(actionButtonX, actionButtonY, actionButtonWidth, actionButtonHeight);
		pendingItem = -1;

		// The billing helper exists only on Android, so purchaseLuckyCharm and the lucky charm tab
		// must check the platform before touching it.
		if (Gdx.app.getType() == ApplicationType.Android) {
			billingHelper = new BillingHelper();
			billingHelper.queryOwnedLuckyCharm();
		}

		// Six tabs, one per category; the tab index becomes the category value used by every
		// switch in this class.
		categoryButtons = new Button[6];

		for (int i = 0; i < 6; i++) {
			// Filling the array from index 5 downward stacks the tabs top to bottom in label
			// order. For i 0, index 5 (Other) gets y 60; for i 5, index 0 (Cargo) gets y 60 + 5 ×
			// (70 + 38) = 600.
			categoryButtons[5 - i] = new Button(buttonX, buttonY
					+ (buttonHeight * i) + (tabGap * i), buttonWidth,
					buttonHeight);
		}

		categoryButtons[0].setLabel("Cargo");
		categoryButtons[1].setLabel("Drill");
		categoryButtons[2].setLabel("Engine");
		categoryButtons[3].setLabel("Hull");
		categoryButtons[4].setLabel("Tank");
		categoryButtons[5].setLabel("Other");

		categoryPressed = new int[6];

		for (int i = 0; i < 6; i++) {
			categoryPressed[i] = -1;
		}

		itemPressed = new boolean[9];

		for (int i = 0; i < 9; i++) {
			itemPressed[i] = false;
		}

		// A value of -1 means no touch pointer currently claims that item tile.
		itemPointer = new int[9];

		for (int i = 0; i < 9; i++) {
			itemPointer[i] = -1;
		}

		itemBounds = new Rectangle[9];

		// The nine tiles form a 3 by 3 grid, numbered left to right and then top to bottom.
		// Columns are 200 units apart, at x 260, 460 and 660, and the rows sit at y 490, 280 and
		// 70.
		for (int i = 0; i < 3; i++) {
			itemBounds[i] = new Rectangle(itemStartX + (200 * i), 490,
					itemWidth, itemHeight);
		}
		for (int i = 3; i < 6; i++) {
			itemBounds[i] = new Rectangle(itemStartX + (200 * (i - 3)),
					280, itemWidth, itemHeight);
		}
		for (int i = 6; i < 9; i++) {
			itemBounds[i] = new Rectangle(itemStartX + (200 * (i - 6)),
					itemStartY, itemWidth, itemHeight);
		}

		itemIconBounds = new Rectangle[9];

		for (int i = 0; i < 9; i++) {
			// Each icon is inset by 10 on every side, so a 165 by 165 tile holds a 145 by 145
			// icon.
			itemIconBounds[i] = new Rectangle(itemBounds[i].x + 10,
					itemBounds[i].y + 10, itemBounds[i].width - 20,
					itemBounds[i].height - 20);
		}

		// Must run after robot is assigned, because the texts embed capacities and speeds queried
		// from the robot.
		buildDescriptions();
	}

	/**
	 * Only the camera is refreshed here; the shop's purchase state is recomputed in render.
	 */
	public void update() {
		camera.update();
	}

	/**
	 * Order matters: the background goes first, and drawItems runs last so it can reset
	 * canPurchase and set the action button's label and position before the button itself is
	 * drawn.
	 */
	public void render() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		drawBackground();
		exitButton.draw(batch);
		drawCategoryTabs();
		drawDescription();
		drawItems();
		batch.end();
	}

	/**
	 * The lucky charm tab (category 5) has no background panel and no case in the switch; its text
	 * is drawn by drawItems instead.
	 */
	private void drawDescription() {
		if (category != 5) {
			GameHelper.drawTexture(batch, Assets.menuInfoBackground,
					descriptionBounds);
		}
		// Each category has nine descriptions, and selectedItem is always in 0 to 8 because it
		// only ever takes tile indices.
		switch (category) {
		case 0:
			Assets.whiteFont24.draw(batch, cargoDescriptions[selectedItem], textX,
					textY, textWidth, Align.center, true);
			break;
		case 1:
			Assets.whiteFont24.draw(batch, drillDescriptions[selectedItem], textX,
					textY, textWidth, Align.center, true);
			break;
		case 2:
			Assets.whiteFont24.draw(batch, engineDescriptions[selectedItem], textX,
					textY, textWidth, Align.center, true);
			break;
		case 3:
			Assets.whiteFont24.draw(batch, hullDescriptions[selectedItem], textX,
					textY, textWidth, Align.center, true);
			break;
		case 4:
			Assets.whiteFont24.draw(batch, tankDescriptions[selectedItem], textX,
					textY, textWidth, Align.center, true);
			break;
		}
	}

	private void drawCategoryTabs() {
		for (int i = 0; i < 6; i++) {
			categoryButtons[i].draw(batch);
		}

		// The cover texture drawn over the current category's tab marks which tab is active.
		GameHelper.drawTexture(batch, Assets.buttonCover,
				categoryButtons[category].bounds);
	}

	/**
	 * Draws the grid or the lucky charm page, and decides the action button's label and whether a
	 * purchase is allowed for the current selection.
	 */
	private void drawItems() {
		// Cleared every frame so that only the selection shown now can enable a purchase in
		// touchUp.
		canPurchase = false;

		// The lucky charm page has no grid and moves the action button to the lower middle of the
		// screen; the other categories put it back below the preview.
		if (category != 5) {
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.menuItemBackground,
						itemBounds[i]);
			}

			GameHelper.drawTexture(batch, Assets.itemBackgroundSelected,
					itemBounds[selectedItem]);
			actionButton.setPosition(actionButtonX, actionButtonY);
		} else {
			actionButton.setPosition(600.0f, 60.0f);
		}

		switch (category) {
		case 0:
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.cargoIcons[i],
						itemIconBounds[i]);

				// A level of L means items 0 to L - 1 are owned. With cargo level 2, items 0 and 1
				// get the cover.
				if ((robot.getCargoLevel() - 1) >= i) {
					GameHelper.drawTexture(batch, Assets.broughtCover,
							itemBounds[i]);
				}

				if (selectedItem == i) {
					GameHelper.drawTexture(batch, Assets.cargoIcons[i],
							detailBounds);

					// For the selected item there are three cases. If it is owned, the button
					// shows "Brought". If its index equals the current level, it is the next
					// upgrade and can be bought when money covers its cost. Otherwise an earlier
					// item must be bought first. With level 2 and selectedItem 2 the item is
					// buyable, but with selectedItem 4 the button shows "Upgrade Previous".
					if ((robot.getCargoLevel() - 1) >= i) {
						actionButton.setLabel("Brought");
					} else if (robot.getCargoLevel() == i) {
						if (robot.getMoney() >= cargoCosts[i]) {
							actionButton.setLabel("Buy");
							// Only this branch, and its matches in the other categories and the
							// lucky charm page, make touchUp act on a release of the action
							// button.
							canPurchase = true;
						} else {
							actionButton.setLabel("Need Money");
						}
					} else {
						actionButton.setLabel("Upgrade Previous");
					}
				}
			}
			break;
		case 1:
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.drillIcons[i],
						itemIconBounds[i]);

				if ((robot.getDrillLevel() - 1) >= i) {
					GameHelper.drawTexture(batch, Assets.broughtCover,
							itemBounds[i]);
				}

				if (selectedItem == i) {
					GameHelper.drawTexture(batch, Assets.drillIcons[i],
							detailBounds);

					if ((robot.getDrillLevel() - 1) >= i) {
						actionButton.setLabel("Brought");
					} else if (robot.getDrillLevel() == i) {
						// Drill prices come straight from the base prices table, while the other
						// categories use their scaled cost arrays.
						if (robot.getMoney() >= prices[i]) {
							actionButton.setLabel("Buy");
							canPurchase = true;
						} else {
							actionButton.setLabel("Need Money");
						}
					} else {
						actionButton.setLabel("Upgrade Previous");
					}
				}
			}
			break;
		case 2:
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.engineIcons[i],
						itemIconBounds[i]);

				// Same owned, buyable and locked rules as cargo, driven by the robot's speed level
				// and engineCosts.
				if ((robot.getSpeedLevel() - 1) >= i) {
					GameHelper.drawTexture(batch, Assets.broughtCover,
							itemBounds[i]);
				}

				if (selectedItem == i) {
					GameHelper.drawTexture(batch, Assets.engineIcons[i],
							detailBounds);

					if ((robot.getSpeedLevel() - 1) >= i) {
						actionButton.setLabel("Brought");
					} else if (robot.getSpeedLevel() == i) {
						if (robot.getMoney() >= engineCosts[i]) {
							actionButton.setLabel("Buy");
							canPurchase = true;
						} else {
							actionButton.setLabel("Need Money");
						}
					} else {
						actionButton.setLabel("Upgrade Previous");
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.hullIcons[i],
						itemIconBounds[i]);

				// Same rules driven by the robot's health level and hullCosts.
				if ((robot.getHealthLevel() - 1) >= i) {
					GameHelper.drawTexture(batch, Assets.broughtCover,
							itemBounds[i]);
				}

				if (selectedItem == i) {
					GameHelper.drawTexture(batch, Assets.hullIcons[i],
							detailBounds);

					if ((robot.getHealthLevel() - 1) >= i) {
						actionButton.setLabel("Brought");
					} else if (robot.getHealthLevel() == i) {
						if (robot.getMoney() >= hullCosts[i]) {
							actionButton.setLabel("Buy");
							canPurchase = true;
						} else {
							actionButton.setLabel("Need Money");
						}
					} else {
						actionButton.setLabel("Upgrade Previous");
					}
				}
			}
			break;
		case 4:
			for (int i = 0; i < 9; i++) {
				GameHelper.drawTexture(batch, Assets.tankIcons[i],
						itemIconBounds[i]);

				// Same rules driven by the robot's fuel level and tankCosts.
				if ((robot.getFuelLevel() - 1) >= i) {
					GameHelper.drawTexture(batch, Assets.broughtCover,
							itemBounds[i]);
				}

				if (selectedItem == i) {
					GameHelper.drawTexture(batch, Assets.tankIcons[i],
							detailBounds);

					if ((robot.getFuelLevel() - 1) >= i) {
						actionButton.setLabel("Brought");
					} else if (robot.getFuelLevel() == i) {
						if (robot.getMoney() >= tankCosts[i]) {
							actionButton.setLabel("Buy");
							canPurchase = true;
						} else {
							actionButton.setLabel("Need Money");
						}
					} else {
						actionButton.setLabel("Upgrade Previous");
					}
				}
			}
			break;
		case 5:
			Assets.whiteFont30.draw(batch, "The Lucky Charm", 260, 650, 900,
					Align.left, false);
			Assets.whiteFont30
					.draw(batch,
							"The lucky charm allows for a 50% chance of getting two ores from a "
									+ "deposit instead of just one, a 20% chance of drilling through a block three times "
									+ "faster, and a 50% chance of not dying when dealt deadly damage. "
									+ "All future worlds will also have 50% less of those pesky rocks that the mining "
									+ "machine can't drill through.", 260, 580,
							900, Align.left, true);

			// Only on Android does this page set a label or allow a purchase; elsewhere
			// canPurchase stays false from the start of this method. Ownership is read from the
			// "luckyCharm" preference.
			if (Gdx.app.getType() == ApplicationType.Android) {
				if (GameHelper.preferences.getBoolean("luckyCharm")) {
					canPurchase = false;
					actionButton.setLabel("Brought");
				} else if (!GameHelper.preferences.getBoolean("luckyCharm")) {
					actionButton.setLabel("$0.99");
					canPurchase = true;
				}
			}

			// The charm's preview is placed relative to the moved action button at (600, 60): the
			// 180 by 180 frame at (610, 175), with the 170 by 170 icon inset by 5 inside it.
			batch.draw(Assets.menuItemBackground, actionButton.bounds.x + 10,
					actionButton.bounds.y + 115, 180, 180);
			batch.draw(Assets.luckyCharmIcon, actionButton.bounds.x + 15,
					actionButton.bounds.y + 120, 170, 170);
			break;
		}

		// Drawn after the switch so that the label set above is the one shown.
		actionButton.draw(batch);
	}

	/**
	 * The platform check keeps this from touching billingHelper, which is created only on Android.
	 */
	public void purchaseLuckyCharm() {
		if (Gdx.app.getType() == ApplicationType.Android) {
			billingHelper.purchaseLuckyCharm();
		}
	}

	public void drawBackground() {
		GameHelper.drawTexture(batch, Assets.shopBackground, backgroundBounds);
	}

	/**
	 * Draws into the caller's batch rather than this screen's batch, because the panel belongs to
	 * the game world and uses the caller's camera.
	 */
	public void drawPanel(SpriteBatch drawBatch) {
		drawBatch.draw(Assets.garageRegion, panelBounds.x, panelBounds.y,
				panelBounds.width, panelBounds.height);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0);
		// Converts the screen pixel position, whose y grows downward, into the 1280 by 720 y-up
		// space that every bounds rectangle uses.
		camera.unproject(touchPoint);

		exitButton.updatePressed(touchPoint);

		for (int i = 0; i < 6; i++) {
			categoryButtons[i].updatePressed(touchPoint);
		}

		for (int i = 0; i < 9; i++) {
			if (GameHelper.isPointInRectangle(itemBounds[i], touchPoint.x,
					touchPoint.y)) {
				// The tile remembers which pointer went down on it, so that only the same finger
				// lifting inside it selects it in touchUp.
				itemPointer[i] = pointer;
			}
		}

		// The action button only registers a press while the last drawn frame allowed a purchase.
		if (canPurchase) {
			actionButton.updatePressed(touchPoint);
		}

		// Returning true marks the event as handled, so an InputMultiplexer passes it to no later
		// processor.
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		touchPoint.set(x, y, 0);
		camera.unproject(touchPoint);

		exitButton.updatePressed(touchPoint);

		for (int i = 0; i < 6; i++) {
			categoryButtons[i].updatePressed(touchPoint);
		}

		// A drag that leaves a tile drops that tile's claim, so lifting the finger elsewhere
		// selects nothing.
		for (int i = 0; i < 9; i++) {
			if (pointer == itemPointer[i]) {
				if (!GameHelper.isPointInRectangle(itemBounds[i], touchPoint.x,
						touchPoint.y)) {
					itemPointer[i] = -1;
				}
			}
		}

		if (canPurchase) {
			actionButton.updatePressed(touchPoint);
		}
		
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0);
		camera.unproject(touchPoint);

		exitButton.updatePressed(touchPoint);
		// Refreshed here unconditionally, but acted on only when canPurchase is set. It is reset
		// at the end of every path, so no press carries over to the next touch.
		actionButton.updatePressed(touchPoint);

		if (exitButton.isPressed()) {
			GameHelper.playClickSound();
			GameScreen.setState(GameState.PLAYING);
		}

		for (int i = 0; i < 6; i++) {
			if (categoryButtons[i].isPressed()) {
				GameHelper.playClickSound();
				category = i;
				// Every category has items at index 0, so resetting the selection keeps the
				// indexes valid for the new category's arrays.
				selectedItem = 0;
				categoryPressed[i] = -1;
			} else
				categoryPressed[i] = -1;
		}

		for (int i = 0; i < 9; i++) {
			// A tile is selected only when the pointer that claimed it on touchDown also lifts
			// inside it. Its claim is cleared on either outcome.
			if (pointer == itemPointer[i]) {
				if (GameHelper.isPointInRectangle(itemBounds[i], touchPoint.x,
						touchPoint.y)) {
					// The lucky charm page has no item grid, so tile releases there change nothing
					// but still clear their claims.
					if (category != 5) {
						GameHelper.playClickSound();
						selectedItem = i;
					}
					itemPointer[i] = -1;
				} else {
					itemPointer[i] = -1;
				}
			}
		}

		// canPurchase was computed in the last drawItems, which has already checked that the
		// selected item is the next level and affordable.
		if (canPurchase) {
			if (actionButton.isPressed()) {
				GameHelper.playChingSound();
				switch (category) {
				case 0:
					robot.spendMoney(cargoCosts[selectedItem]);
					// selectedItem equals the current level whenever a purchase is allowed, so
					// storing selectedItem + 1 raises the level by exactly one. From level 2,
					// buying item 2 sets level 3.
					robot.setCargoLevel(selectedItem + 1);
					break;
				case 1:
					robot.spendMoney(prices[selectedItem]);
					robot.setDrillLevel(selectedItem + 1);
					break;
				case 2:
					robot.spendMoney(engineCosts[selectedItem]);
					robot.setSpeedLevel(selectedItem + 1);
					break;
				case 3:
					robot.spendMoney(hullCosts[selectedItem]);
					robot.setHealthLevel(selectedItem + 1);
					// Buying a hull also adds 500 health on top of raising the health level.
					robot.addHealth(500);
					break;
				case 4:
					robot.spendMoney(tankCosts[selectedItem]);
					robot.setFuelLevel(selectedItem + 1);
					break;
				case 5:
					// The Android billing flow handles the lucky charm; this class does not change
					// money or levels for it.
					purchaseLuckyCharm();
					break;
				}

				actionButton.reset();
			} else {
				actionButton.reset();
			}
		} else {
			actionButton.reset();
		}

		return true;
	}

	/**
	 * The enter button is active only while the robot's bounds lie within the garage panel and the
	 * robot is grounded, and only a release on it opens the garage. The button is reset on
	 * each call, so its press does not persist between calls.
	 */
	public void handleEnter(Vector3 touchPoint, boolean released) {
		if (GameHelper.containsRectangle(robot.getBounds(), panelBounds)
				&& robot.isGrounded()) {
			// The press is checked only while the robot qualifies, so touches elsewhere in the
			// world never reach the button.
			enterButton.updatePressed(touchPoint);

			if (enterButton.isPressed() && released) {
				GameHelper.playClickSound();
				GameScreen.setState(GameState.GARAGE);
			}

			enterButton.reset();
		}
	}

	public void drawEnterButton(SpriteBatch spriteBatch) {
		if (GameHelper.containsRectangle(robot.getBounds(), panelBounds)
				&& robot.isGrounded()) {
			// Subtracting half the 125 width centres the button on the robot horizontally, and
			// adding 37.5, half its 75 height, lifts its bottom edge above the robot's centre.
			enterButton.setPosition(robot.getCenterX() - 62.5f,
					robot.getCenterY() + 37.5f);
			enterButton.draw(spriteBatch);
		}
	}

	/**
	 * Description index i uses the robot's stats at level i + 1, the level that buying item i
	 * sets, and the price of the same index that drawItems charges.
	 */
	private void buildDescriptions() {
		cargoDescriptions = new String[9];
		// Math.round on a float returns an int, so a cost such as 400 × 0.9 is shown as a whole
		// dollar amount.
		cargoDescriptions[0] = "The adequate cargo hold can store up to "
				+ robot.getCargoCapacityAt(1) + " items and costs $"
				+ Math.round(cargoCosts[0]);
		cargoDescriptions[1] = "The great cargo hold can store up to "
				+ robot.getCargoCapacityAt(2) + " items and costs $"
				+ Math.round(cargoCosts[1]);
		cargoDescriptions[2] = "The substantial cargo hold can store up to "
				+ robot.getCargoCapacityAt(3) + " items and costs $"
				+ Math.round(cargoCosts[2]);
		cargoDescriptions[3] = "The vast cargo hold can store up to "
				+ robot.getCargoCapacityAt(4) + " items and costs $"
				+ Math.round(cargoCosts[3]);
		cargoDescriptions[4] = "The jumbo cargo hold can store up to "
				+ robot.getCargoCapacityAt(5) + " items and costs $"
				+ Math.round(cargoCosts[4]);
		cargoDescriptions[5] = "The immense cargo hold can store up to "
				+ robot.getCargoCapacityAt(6) + " items and costs $"
				+ Math.round(cargoCosts[5]);
		cargoDescriptions[6] = "The enormous cargo hold can store up to "
				+ robot.getCargoCapacityAt(7) + " items and costs $"
				+ Math.round(cargoCosts[6]);
		cargoDescriptions[7] = "The massive cargo hold can store up to "
				+ robot.getCargoCapacityAt(8) + " items and costs $"
				+ Math.round(cargoCosts[7]);
		cargoDescriptions[8] = "The behemoth cargo hold can store up to "
				+ robot.getCargoCapacityAt(9) + " items and costs $"
				+ Math.round(cargoCosts[8]);

		drillDescriptions = new String[9];
		drillDescriptions[0] = "The silver drill mines two times faster than the stock drill and costs $"
				+ Math.round(prices[0]);
		drillDescriptions[1] = "The gold drill mines four times faster than the stock drill and costs $"
				+ Math.round(prices[1]);
		drillDescriptions[2] = "The tanzanite drill mines eight times faster than the stock drill and costs $"
				+ Math.round(prices[2]);
		drillDescriptions[3] = "The quartz drill mines sixteen times faster than the stock drill and costs $"
				+ Math.round(prices[3]);
		drillDescriptions[4] = "The onyx drill mines thirty-two times faster than the stock drill and costs $"
				+ Math.round(prices[4]);
		drillDescriptions[5] = "The emerald drill mines sixty-four times faster than the stock drill and costs $"
				+ Math.round(prices[5]);
		drillDescriptions[6] = "The sapphire drill mines one hundred and twenty-eight times faster than the stock drill and costs $"
				+ Math.round(prices[6]);
		drillDescriptions[7] = "The obsidian drill mines two hundred and fifty-six times faster than the stock drill and costs $"
				+ Math.round(prices[7]);
		drillDescriptions[8] = "The diamond drill mines magnitudes faster than the stock drill and costs $"
				+ Math.round(prices[8]);

		engineDescriptions = new String[9];
		// The robot's move speed is divided by 10 to give the m/s figure shown to the player.
		engineDescriptions[0] = "The salvaged engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(1) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[0]);
		engineDescriptions[1] = "The V1 Prototype engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(2) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[1]);
		engineDescriptions[2] = "The V1 engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(3) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[2]);
		engineDescriptions[3] = "The V2 engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(4) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[3]);
		engineDescriptions[4] = "The V4 engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(5) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[4]);
		engineDescriptions[5] = "The V6 engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(6) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[5]);
		engineDescriptions[6] = "The V5 Turbo engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(7) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[6]);
		engineDescriptions[7] = "The V6 Turbo engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(8) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[7]);
		engineDescriptions[8] = "The V9 Turbo Engine allows for a maximum speed of "
				+ robot.getMoveSpeedAt(9) / 10.0f + " m/s and costs $"
				+ Math.round(engineCosts[8]);

		hullDescriptions = new String[9];
		hullDescriptions[0] = "The salvaged hull has "
				+ robot.getHealthCapacityAt(1) + " units of health and costs $"
				+ Math.round(hullCosts[0]);
		hullDescriptions[1] = "The aluminum hull has "
				+ robot.getHealthCapacityAt(2) + " units of health and costs $"
				+ Math.round(hullCosts[1]);
		hullDescriptions[2] = "The steel hull has "
				+ robot.getHealthCapacityAt(3) + " units of health and costs $"
				+ Math.round(hullCosts[2]);
		hullDescriptions[3] = "The manganese hull has "
				+ robot.getHealthCapacityAt(4) + " units of health and costs $"
				+ Math.round(hullCosts[3]);
		hullDescriptions[4] = "The chromium hull has "
				+ robot.getHealthCapacityAt(5) + " units of health and costs $"
				+ Math.round(hullCosts[4]);
		hullDescriptions[5] = "The titanium hull has "
				+ robot.getHealthCapacityAt(6) + " units of health and costs $"
				+ Math.round(hullCosts[5]);
		hullDescriptions[6] = "The tungsten hull has "
				+ robot.getHealthCapacityAt(7) + " units of health and costs $"
				+ Math.round(hullCosts[6]);
		hullDescriptions[7] = "The carbide hull has "
				+ robot.getHealthCapacityAt(8) + " units of health and costs $"
				+ Math.round(hullCosts[7]);
		hullDescriptions[8] = "The energy hull has "
				+ robot.getHealthCapacityAt(9) + " units of health and costs $"
				+ Math.round(hullCosts[8]);

		tankDescriptions = new String[9];
		tankDescriptions[0] = "The sufficient tank can hold "
				+ robot.getFuelCapacityAt(1) + " units of fuel and costs $"
				+ Math.round(tankCosts[0]);
		tankDescriptions[1] = "The ample tank can hold "
				+ robot.getFuelCapacityAt(2) + " units of fuel and costs $"
				+ Math.round(tankCosts[1]);
		tankDescriptions[2] = "The hefty tank can hold "
				+ robot.getFuelCapacityAt(3) + " units of fuel and costs $"
				+ Math.round(tankCosts[2]);
		tankDescriptions[3] = "The plentiful tank can hold "
				+ robot.getFuelCapacityAt(4) + " units of fuel and costs $"
				+ Math.round(tankCosts[3]);
		tankDescriptions[4] = "The bountiful tank can hold "
				+ robot.getFuelCapacityAt(5) + " units of fuel and costs $"
				+ Math.round(tankCosts[4]);
		tankDescriptions[5] = "The tremendous tank can hold "
				+ robot.getFuelCapacityAt(6) + " units of fuel and costs $"
				+ Math.round(tankCosts[5]);
		tankDescriptions[6] = "The colossal tank can hold "
				+ robot.getFuelCapacityAt(7) + " units of fuel and costs $"
				+ Math.round(tankCosts[6]);
		tankDescriptions[7] = "The mammoth tank can hold "
				+ robot.getFuelCapacityAt(8) + " units of fuel and costs $"
				+ Math.round(tankCosts[7]);
		tankDescriptions[8] = "The leviathan tank can hold "
				+ robot.getFuelCapacityAt(9) + " units of fuel and costs $"
				+ Math.round(tankCosts[8]);
	}

	/** The robot that buys the upgrades. */
	private Robot robot;
	/** The camera of this screen. */
	private OrthographicCamera camera;
	/** The SpriteBatch to draw the UI of this screen. */
	private SpriteBatch batch;

	/**
	 * The Enter and exit buttons and the panel rectangle are used both in the world view (panel,
	 * Enter) and in the shop view (exit), each against its own camera.
	 */
	private Rectangle panelBounds;
	/**
	 * A single reused vector holds each touch after unprojection, so every handler overwrites it
	 * before reading it.
	 */
	private Vector3 touchPoint;
	private Button enterButton;
	private Button exitButton;

	/** The bounds of the background. */
	private Rectangle backgroundBounds;
	/** The bounds of the shop detail. */
	private Rectangle detailBounds;
	/** The bounds of the description texture. */
	private Rectangle descriptionBounds;
	/** The action button. */
	private Button actionButton;

	/** The pending item selection. */
	private int pendingItem;
	/** Handles the lucky charm purchase on Android. */
	private BillingHelper billingHelper;

	/** The x-coordinate of the first category button. */
	private final float buttonX = 60.0f;
	/** The y-coordinate of the first category button. */
	private final float buttonY = 60.0f;
	/** The width of each category button. */
	private final float buttonWidth = 140.0f;
	/** The height of each category button. */
	private final float buttonHeight = 70.0f;
	/** The space between each category button. */
	private final float tabGap = 38.0f;
	/** The y-coordinate of the bottom row of items. */
	private final float itemStartY = 70.0f;

	/** The touch pointer state of each category button. */
	private int[] categoryPressed;
	/** The pressed state of each item. */
	private boolean[] itemPressed;
	/** The touch pointer assigned to each of the items. */
	private int[] itemPointer;

	/** The initial x-coordinate of the items. */
	private final float itemStartX = 260.0f;
	/** The width of each item. */
	private final float itemWidth = 165.0f;
	/** The height of each item. */
	private final float itemHeight = 165.0f;
	/** The space between the item rows along the vertical axis. */
	private final float itemRowGap = 45.0f;
	/** The space between the item columns along the horizontal axis. */
	private final float itemColumnGap = 35.0f;

	/** The category buttons. */
	private Button[] categoryButtons;
	/** An array of Rectangles for the upgrades bounding box. */
	private Rectangle[] itemBounds;
	/** An array of Rectangles for the upgrades icon bounding box. */
	private Rectangle[] itemIconBounds;

	/** The position of the item description texture. */
	private final float descriptionX = 900.0f;
	private final float descriptionY = 70.0f;

	/** The width of the item description texture. */
	private final float descriptionWidth = 280.0f;
	/** The height of the item description texture. */
	private final float descriptionHeight = 580.0f;

	/** The x-coordinate of the description text. */
	private final float textX = 920.0f;
	/** The y-coordinate of the description text. */
	private final float textY = 420.0f;
	/** The wrap width of the description text. */
	private final float textWidth = 240.0f;

	/**
	 * Boolean indicating whether or not the robot can buy the selected item
	 * in the upgrade screen.
	 */
	private boolean canPurchase;

	/** The x-coordinate of the shop detail. */
	private final float detailX = 940.0f;
	/** The y-coordinate of the shop detail. */
	private final float detailY = 430.0f;
	/**
	 * The size of the shop detail and the x-coordinate of the action button.
	 */
	private final float detailSize = 200.0f, actionButtonX = 940.0f;

	/** The index of the current selected category. */
	private int category;
	/** The index of the current selected item. */
	private int selectedItem;

	/**
	 * One nine-entry description array per grid category, built once in the constructor, so they
	 * never change after that.
	 */
	private String[] cargoDescriptions;
	private String[] drillDescriptions;
	private String[] engineDescriptions;
	private String[] hullDescriptions;
	private String[] tankDescriptions;
	/** The y-coordinate of the action button. */
	private final float actionButtonY = 100.0f;

	/** The width of the action button. */
	private final float actionButtonWidth = 200.0f;
	/** The height of the action button. */
	private final float actionButtonHeight = 100.0f;

	/**
	 * Each category's costs are the base prices scaled by its own multiplier.
	 */
	private final float cargoMultiplier = 0.9f;
	private final float engineMultiplier = 0.85f;
	private final float hullMultiplier = 0.8f;
	private final float tankMultiplier = 0.95f;

	/**
	 * The base price table, indexed by item, and charged as it stands for drill upgrades.
	 */
	private final int[] prices = new int[] { 400, 750, 2000, 3600, 6000, 12000,
			26000, 55000, 95000 };
	/**
	 * These initializers read prices, so prices must stay declared above them; Java runs field
	 * initializers in textual order. Item 0 comes to 400 × 0.9 = 360.
	 */
	private final float[] cargoCosts = new float[] { prices[0] * cargoMultiplier,
			prices[1] * cargoMultiplier,
			prices[2] * cargoMultiplier,
			prices[3] * cargoMultiplier,
			prices[4] * cargoMultiplier,
			prices[5] * cargoMultiplier,
			prices[6] * cargoMultiplier,
			prices[7] * cargoMultiplier,
			prices[8] * cargoMultiplier };
	/**
	 * Item 0 comes to 400 × 0.85 = 340.
	 */
	private final float[] engineCosts = new float[] { prices[0] * engineMultiplier,
			prices[1] * engineMultiplier,
			prices[2] * engineMultiplier,
			prices[3] * engineMultiplier,
			prices[4] * engineMultiplier,
			prices[5] * engineMultiplier,
			prices[6] * engineMultiplier,
			prices[7] * engineMultiplier,
			prices[8] * engineMultiplier };
	/**
	 * Item 0 comes to 400 × 0.8 = 320.
	 */
	private final float[] hullCosts = new float[] { prices[0] * hullMultiplier,
			prices[1] * hullMultiplier,
			prices[2] * hullMultiplier,
			prices[3] * hullMultiplier,
			prices[4] * hullMultiplier,
			prices[5] * hullMultiplier,
			prices[6] * hullMultiplier,
			prices[7] * hullMultiplier,
			prices[8] * hullMultiplier };
	/**
	 * Item 0 comes to 400 × 0.95 = 380.
	 */
	private final float[] tankCosts = new float[] { prices[0] * tankMultiplier,
			prices[1] * tankMultiplier,
			prices[2] * tankMultiplier,
			prices[3] * tankMultiplier,
			prices[4] * tankMultiplier,
			prices[5] * tankMultiplier,
			prices[6] * tankMultiplier,
			prices[7] * tankMultiplier,
			prices[8] * tankMultiplier };
}
