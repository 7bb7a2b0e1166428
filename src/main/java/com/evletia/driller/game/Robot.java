/*
 * Runs the player's drilling robot: its physics, digging, item effects, death and drawing. The
 * robot lives in a grid of 100-unit cells whose row index grows downward as world y goes negative.
 * Each frame, update runs a state machine over MOVING, DIGGING, DYING and ITEM_USE. In MOVING the
 * steps run in a fixed order: input sets velocity, corner cells are found, the projected box is
 * tested against solid tiles, movement is applied, and then the down, left or right input may
 * start a dig on the blocking tile. Upgrade levels index the capacity tables, and running out of
 * fuel or health switches to DYING, which respawns the robot at the start point. The per-frame
 * flags (grounded, blocked sides, blockers) are shared by these steps and by render.
 */
package com.evletia.driller.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evletia.driller.panels.Teleporter;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.GameHelper;

import java.util.ArrayList;
import java.util.Random;

public class Robot {
	// / state variables
	private float money;
	private int health;
	/**
	 * Upgrade levels index the capacity tables below, so each must stay inside its table: 0–9 for
	 * cargo, drill, speed and health, and 0–10 for fuel.
	 */
	private int cargoLevel;
	private int drillLevel;
	private int speedLevel;
	private int healthLevel;
	private int fuelLevel;
	private float fuel;
	/**
	 * Seconds spent on the current dig. It is reset when the dig finishes or when the robot starts
	 * dying.
	 */
	private float digTimer;
	private float animTime;
	private float deathTimer;
	/**
	 * Slot 0 is 1 for a plain pickup and 2 for a pickup made while a combo was already active.
	 * Slot 1 is the tile type collected.
	 */
	public int[] pickupInfo;
	public boolean comboActive;
	/**
	 * Counts up only while comboActive is true. updateCombo ends the combo once this passes one
	 * second.
	 */
	public float comboTimer;
	private Random rand;
	/**
	 * Four [column, row] pairs, set to -1 at the start of each collision pass. Slots 0 and 1 hold
	 * the tiles under or over the left and right corners. Slots 2 and 3 hold the side tiles at the
	 * lower and upper corners. handleDigInput picks its dig target from these.
	 */
	private int[][] blockers;
	/**
	 * Cell of each probing corner, filled by updateTargetCells. It uses the same slot layout as
	 * blockers, with -1 where the robot is not moving that way.
	 */
	private int[][] nearbyCells;
	/**
	 * Reset to -1 in resetFrame along with blockers.
	 */
	private int[][] hitCells;
	/**
	 * Per-item counts, indexed the same way as useItem maps indexes to ItemUse values.
	 */
	private int[] items;
	private boolean facingRight;
	private boolean grounded;
	private boolean touchingGround;
	private boolean blockedLeft;
	private boolean blockedRight;
	private boolean blockedAbove;
	private WorldMap world;
	private boolean digRequested;
	/**
	 * Seconds since the current item use began. It times the bomb fuse and picks the explosion
	 * animation frame in render.
	 */
	private float itemTimer;
	ItemUse itemUse;
	/**
	 * Set by damage when a lethal hit is dodged. This class only sets it.
	 */
	public boolean dodged;
	// directions
	private boolean movingRight;
	private boolean movingLeft;
	private boolean thrusting;
	/**
	 * True during a bomb fuse. It limits the explosion sound to the first frame and makes render
	 * draw the blast.
	 */
	private boolean bombPlaced;
	/**
	 * Grid cell that the pending bomb is centred on.
	 */
	private Vector2 bombCell;

	// ///physics variables
	// the base dimensions
	public final float baseWidth = 70, baseHeight = 70;
	/**
	 * Used only as the landing-damage threshold, maxSpeed / 1.75 ≈ 571.4 units per second
	 * downward.
	 */
	private final float maxSpeed = 1000f;
	/**
	 * Downward acceleration in units per second squared. It is also the velocity limit for
	 * digging: a dig starts only while velocity.y is above -350.
	 */
	private final float gravityY = -350f;
	/**
	 * Caps both the upward thrust speed and the fall speed that gravity can build up to.
	 */
	private final float jumpSpeed = 800f;
	private final float riseSpeed = 750f;
	private final float thrustRate = 1f;
	/**
	 * Digging burns 2.5 fuel per second. Thrusting and horizontal driving each burn 40% of that.
	 */
	private final float fuelBurnRate = 2.5f;
	// ////world-state variables
	enum State {
		DIGGING, MOVING, DYING, ITEM_USE
	};

	State state;

	enum ItemUse {
		/**
		 * Declaration order matches the indexes accepted by useItem (0 = FUEL … 5 = WORMHOLE).
		 */
		FUEL, HEAL, TNT, C4, TELEPORT, WORMHOLE
	}

	/**
	 * Spawn x is the left edge of column WorldMap.WIDTH / 2 plus 20. The 70-wide box then spans
	 * 20–90 of that 100-wide cell.
	 */
	public static final float startX = (WorldMap.WIDTH / 2) * 100 + 20;
	// properties
	private Rectangle bounds;
	/**
	 * Reused vectors returned by the corner getters. Each call overwrites the same instance, so
	 * read a corner's values before calling that getter again.
	 */
	private Vector2[] corners;
	private Vector2 velocity;
	private Vector2 gravity;
	/**
	 * Vector from the robot's centre to the target tile's centre. updateDigging slides the robot
	 * along it over the dig time.
	 */
	private Vector2 digOffset;
	/**
	 * Column and row of the tile being dug. It starts at (-1, -1) until the first dig is chosen.
	 */
	private Vector2 targetCell;
	/**
	 * Where the box's left and bottom edges would be after this frame's velocity step. resetFrame
	 * computes it before the collision tests.
	 */
	private float projectedX;
	private float projectedY;
	/**
	 * True for a downward dig and false for a sideways one. render uses it to choose the drill
	 * sprite and the dirt direction.
	 */
	private boolean canDig;

	// NOTE: ORDER MATTERS

	// properties that modulate to fit the level
	private float drillPowers[] = { 5f, 8.125f, 16.25f, 32.5f, 75, 150, 300, 600,
			1000, 1600 };
	/**
	 * drillPowers above divides tile hardness into dig seconds. These tables give cargo slots,
	 * fuel, health and drive speed for each upgrade level.
	 */
	private int cargoCapacities[] = { 10, 13, 16, 19, 22, 25, 28, 31, 35, 45 };
	private float fuelCapacities[] = { 100, 115, 130, 145, 160, 175, 190, 205,
			220, 240, 300 };
	private int healthCapacities[] = { 80, 95, 110, 125, 140, 155, 170, 185,
			200, 250 };
	private float moveSpeeds[] = { 400, 450, 500, 550, 600, 650, 700, 750, 800,
			875 };
	/**
	 * Seconds the current dig takes: hardness / drillPowers[drillLevel], at least 0.1 before the
	 * lucky-charm cut. For example, hardness 50 at drill level 0 takes 50 / 5 = 10 s.
	 */
	private float digDuration;
	/**
	 * Tile types collected so far. addCargo caps its size at cargoCapacities[cargoLevel].
	 */
	private ArrayList<Integer> cargo;

	/**
	 * Money, health, fuel and levels stay at zero until loadState fills them. The robot starts
	 * above the surface at y 100 in MOVING. itemUse starts as C4, but bombPlaced is false, so no
	 * blast is drawn.
	 */
	public Robot(WorldMap world) {
		this.world = world;
		// create the bounds
		bounds = new Rectangle(startX, 100, baseWidth, baseHeight);
		// faces right
		facingRight = true;
		// by default the robot is not grounded
		grounded = false;
		// not touching edge
		blockedLeft = false;
		blockedRight = false;
		blockedAbove = false;
		blockers = new int[4][2];
		nearbyCells = new int[4][2];
		hitCells = new int[4][2];
		corners = new Vector2[4];
		bombCell = new Vector2();
		for (int i = 0; i < 4; i++) {
			corners[i] = new Vector2();
		}

		// initialize cargo with none
		cargo = new ArrayList<Integer>();
		digOffset = new Vector2();
		// zero velocity
		velocity = new Vector2(0, 0);
		gravity = new Vector2(0, gravityY);
		items = new int[6];
		// dummy projection vars
		projectedX = 0;
		projectedY = 0;
		digDuration = 0;
		// -1 marks that no dig target has been chosen yet.
		targetCell = new Vector2(-1, -1);
		// init state
		state = State.MOVING;
		itemUse = ItemUse.C4;
		pickupInfo = new int[2];
		rand = new Random();
	}

	/**
	 * The death state
	 * @param delta the time elapsed since the last frame
	 */
	private void updateDying(float delta) {
		// Between 1 and 2 seconds the reset block runs on every frame, so the robot stays pinned
		// at the spawn point. After 2 seconds control returns.
		deathTimer += delta;
		if (deathTimer > 1.0f) {
			// Dying loses all cargo, refills health to full and leaves half a tank. For example,
			// fuel level 0 respawns with 100 / 2 = 50 fuel.
			cargo.clear();
			bounds.x = startX;
			bounds.y = 100;
			health = healthCapacities[healthLevel];
			// refill half the fuel
			fuel = fuelCapacities[fuelLevel]/2;
			velocity.set(0, 0);
		}
		if (deathTimer > 2.0f) {
			state = State.MOVING;
			deathTimer = 0;
		}
	}

	/**
	 * Load the state of the robot
	 * @param money player's money 
	 * @param items items the player is carying
	 */
	public void loadState(float money, int health, int fuel, int cargoLevel,
			int drillLevel, int speedLevel, int healthLevel, int fuelLevel,
			int[] items) {
		// The items array is kept by reference, so useItem and addItem change the caller's array
		// directly.
		this.money = money;
		this.health = health;
		this.fuel = fuel;
		this.cargoLevel = cargoLevel;
		this.drillLevel = drillLevel;
		this.speedLevel = speedLevel;
		this.healthLevel = healthLevel;
		this.fuelLevel = fuelLevel;
		this.items = items;
	}

	/**
	 * Basic update method.
	 * Calls other state update methods depending on the current state
	 * @param delta the time elapsed between frames
	 */
	public void update(float delta) {
		// Runs before the frame-time filter, so the combo window still counts down on skipped
		// frames.
		updateCombo(delta);

		// Frames shorter than 10 ms or longer than 30 ms skip physics, digging, dying, item
		// effects and particle updates entirely. This bounds each step: falling at the 800 cap
		// moves at most 800 × 0.03 = 24 units, well under one 100-unit cell.
		if (delta > 0.01 && delta < 0.03) {
			switch (state) {
			case MOVING:
				// Order matters here. The velocity set here chooses which corners
				// updateTargetCells probes. checkCollisions needs those cells and the velocity to
				// project the box. applyMovement obeys the resulting flags, and handleDigInput
				// reads this frame's grounded and blockers values.
				updateMoving(delta);
				updateTargetCells();
				checkCollisions(delta);
				applyMovement(delta);
				// check whether a dig was requested
				handleDigInput();

				break;
			case DIGGING:
				updateDigging(delta);
				// Dirt is emitted only while digging. Both effects are still updated on every
				// accepted frame, so emitted particles keep animating after the dig ends.
				Assets.dirtEffect.emit(delta);
				break;
			case DYING:
				updateDying(delta);
				break;
			case ITEM_USE:
				updateItemUse(delta);
				break;
			default:
				break;
			}

			Assets.dirtEffect.update(delta);
			Assets.smokeEffect.update(delta);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////UPDATE////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Updates the combo state
	 * @param delta the time elapsed since the last frame
	 */
	private void updateCombo(float delta) {
		// A pickup opens a one-second window. A second pickup inside it reports combo 2 in
		// pickupInfo. The reset check runs every frame, but the timer grows only while the combo
		// is active.
		if (comboActive)
			comboTimer += delta;
		if (comboTimer > 1.0f) {
			comboActive = false;
			comboTimer = 0;
		}
	}

	private void updateItemUse(float delta) {
		// Fuel, heal, teleport and wormhole finish in one frame. Only the bombs span several
		// frames, timed by itemTimer.
		itemTimer += delta;
		switch (itemUse) {
		case FUEL:
			addFuel(50);
			state = State.MOVING;
			break;
		case HEAL:
			addHealth(50);
			state = State.MOVING;
			break;
		case TNT:
			// bombPlaced becomes true in this same frame, so the sound plays once when the fuse
			// starts.
			if (!bombPlaced)
				GameHelper.playExplosionSound();
			if (itemTimer <= 0.3) {
				// World-to-grid conversion: column = x / 100, and row = -y / 100 because rows
				// count downward from y 0. A centre at (5035, -250) gives column 50, row 2. The
				// cell is rewritten on every fuse frame up to 0.3 s.
				bombCell.x = (int) (getCenterX() / 100);
				bombCell.y = (int) ((-getCenterY()) / 100);
				bombPlaced = true;
			} else {

				// Clears the 3×3 block around bombCell by setting each cell to type 0. For
				// bombCell (50, 2) that is columns 49–51 and rows 1–3.
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						world.setBlock((int) bombCell.x - 1 + i, (int) bombCell.y - 1 + j,
								0);
					}
				}
				bombPlaced = false;
				itemTimer = 0;
				state = State.MOVING;
			}
			break;
		case C4:
			if (!bombPlaced)
				GameHelper.playExplosionSound();
			if (itemTimer <= 0.3) {
				bombCell.x = (int) (getCenterX() / 100);
				bombCell.y = (int) ((-getCenterY()) / 100);
				bombPlaced = true;
			} else {

				// C4 clears a 5×5 block, from two cells before to two cells after bombCell on each
				// axis.
				for (int i = 0; i < 5; i++) {
					for (int j = 0; j < 5; j++) {
						world.setBlock((int) bombCell.x - 2 + i, (int) bombCell.y - 2 + j,
								0);
					}
				}
				bombPlaced = false;
				itemTimer = 0;
				state = State.MOVING;
			}
			break;
		case TELEPORT:
			GameHelper.playWormholeSound();
			// Moves the robot back to the spawn point.
			bounds.x = startX;
			bounds.y = 100;
			state = State.MOVING;
			break;
		case WORMHOLE:
			GameHelper.playWormholeSound();
			// Records the robot's current position in Teleporter.destination. It then places the
			// robot at startX + 25 - 35 = startX - 10, y 5, with zero velocity, and activates the
			// Teleporter.
			Teleporter.destination.x = getX();
			Teleporter.destination.y = getY();
			bounds.x = (startX + 25 - 35);
			bounds.y = 5;
			velocity.set(0, 0);
			Teleporter.active = true;
			state = State.MOVING;
			break;
		default:
			break;
		}

	}

	private void addCargo(int item) {
		// A full hold silently drops the item and leaves pickupInfo and the combo unchanged.
		if (cargo.size() < cargoCapacities[cargoLevel]) {
			cargo.add(item);
			pickupInfo[0] = 1;
			// updateDigging clears comboActive just before its first addCargo. So a dig's first
			// item reports 1, and a lucky-charm duplicate from the same dig reports 2.
			if (comboActive)
				pickupInfo[0] = 2;
			pickupInfo[1] = item;
			comboActive = true;
		}
	}

	/**
	 * Maps the leading corners to grid cells. Slots 0 and 1 hold the bottom corners (when
	 * velocity.y is zero or negative) or the top corners (when rising). Slots 2 and 3 hold the
	 * right or left side corners, depending on the sign of velocity.x. Unused slots stay -1.
	 */
	private void updateTargetCells() {
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 2; j++) {
				nearbyCells[i][j] = -1;
			}
		if (velocity.y <= 0) {
			nearbyCells[0][0] = (int) (getBottomLeft().x / 100);
			// A bottom edge above ground level (y > 0) gets row -1. checkCollisions then tests row
			// -1 + 1 = 0, the top ground row. This is how the robot lands at the spawn height of y
			// 100.
			if (getBottomLeft().y <= 0)
				nearbyCells[0][1] = (int) ((-getBottomLeft().y) / 100);
			else
				nearbyCells[0][1] = -1;
			nearbyCells[1][0] = (int) (getBottomRight().x / 100);
			if (getBottomLeft().y <= 0)
				nearbyCells[1][1] = (int) ((-getBottomRight().y) / 100);
			else
				nearbyCells[0][1] = -1;
		}
		if (velocity.y > 0) {
			nearbyCells[0][0] = (int) (getTopLeft().x / 100);
			nearbyCells[0][1] = (int) ((-getTopLeft().y) / 100);
			nearbyCells[1][0] = (int) (getTopRight().x / 100);
			nearbyCells[1][1] = (int) ((-getTopRight().y) / 100);
		}
		if (velocity.x > 0) {
			nearbyCells[2][0] = (int) (getBottomRight().x / 100);
			nearbyCells[2][1] = (int) ((-getBottomRight().y) / 100);
			nearbyCells[3][0] = (int) (getTopRight().x / 100);
			nearbyCells[3][1] = (int) ((-getTopRight().y) / 100);
		}
		if (velocity.x < 0) {
			nearbyCells[2][0] = (int) (getBottomLeft().x / 100);
			nearbyCells[2][1] = (int) ((-getBottomLeft().y) / 100);
			nearbyCells[3][0] = (int) (getTopLeft().x / 100);
			nearbyCells[3][1] = (int) ((-getTopLeft().y) / 100);
		}

	}

	/**
	 * Each test takes the tile next to a corner's cell in the direction of motion, treats a
	 * non-zero type as solid, and asks whether the corner's projected position falls inside that
	 * tile's bounds. A hit sets the matching flag and records the tile in blockers.
	 */
	private void checkCollisions(float delta) {
		resetFrame(delta);
		// check the bottom first
		if (velocity.y <= 0) {
			// Only the row index is range-checked here. The column comes from the corner's x,
			// which applyMovement keeps inside the world.
			if (nearbyCells[0][1] + 1 >= 0
					&& nearbyCells[0][1] + 1 < WorldMap.HEIGHT) {
				if (world.getTiles()[nearbyCells[0][0]][nearbyCells[0][1] + 1].getType() != 0) {
					// If the projected bottom corner enters the solid tile below, the robot is
					// grounded and that tile becomes a downward-dig candidate. A near miss within
					// 5 units only sets touchingGround.
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[0][0]][nearbyCells[0][1] + 1].bounds,
							getBottomLeft().x, (projectedY))) {
						grounded = true;
						touchingGround = true;
						blockers[0][0] = nearbyCells[0][0];
						blockers[0][1] = (nearbyCells[0][1] + 1);
					} else if (GameHelper
							.isPointInRectangle(
									world.getTiles()[nearbyCells[0][0]][nearbyCells[0][1] + 1].bounds,
									getBottomLeft().x, (projectedY - 5))) {
						touchingGround = true;
					}
				}
			}
			if (nearbyCells[1][1] + 1 >= 0
					&& nearbyCells[1][1] + 1 < WorldMap.HEIGHT) {
				if (world.getTiles()[nearbyCells[1][0]][nearbyCells[1][1] + 1].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[1][0]][nearbyCells[1][1] + 1].bounds,
							getBottomRight().x, (projectedY))) {
						grounded = true;
						touchingGround = true;
						blockers[1][0] = nearbyCells[1][0];
						blockers[1][1] = (nearbyCells[1][1] + 1);
					} else if (GameHelper
							.isPointInRectangle(
									world.getTiles()[nearbyCells[1][0]][nearbyCells[1][1] + 1].bounds,
									getBottomRight().x, (projectedY - 5))) {
						touchingGround = true;
					}
				}
			}
		}
		if (velocity.y > 0) {
			// When rising, the tile above each top corner (row - 1) is tested against the
			// projected top edge, projectedY + height.
			if (nearbyCells[0][1] - 1 >= 0
					&& nearbyCells[0][1] + 1 < WorldMap.HEIGHT) {
				if (world.getTiles()[nearbyCells[0][0]][nearbyCells[0][1] - 1].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[0][0]][nearbyCells[0][1] - 1].bounds,
							getTopLeft().x, (projectedY + bounds.height))) {
						blockedAbove = true;
						blockers[0][0] = nearbyCells[0][0];
						blockers[0][1] = (nearbyCells[0][1] - 1);
					}
				}
			}
			if (nearbyCells[1][1] - 1 >= 0
					&& nearbyCells[0][1] + 1 < WorldMap.HEIGHT) {
				if (world.getTiles()[nearbyCells[1][0]][nearbyCells[1][1] - 1].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[1][0]][nearbyCells[1][1] - 1].bounds,
							getTopRight().x, (projectedY + bounds.height))) {
						blockedAbove = true;
						blockers[1][0] = nearbyCells[1][0];
						blockers[1][1] = (nearbyCells[1][1] - 1);
					}
				}
			}
		}
		if (velocity.x > 0) {
			if (nearbyCells[2][0] + 1 >= 0 && nearbyCells[2][1] >= 0
					&& nearbyCells[2][0] + 1 < WorldMap.WIDTH) {
				if (world.getTiles()[nearbyCells[2][0] + 1][nearbyCells[2][1]].getType() != 0) {
					// Moving right, the tile one column to the right is tested against the
					// projected right edge at the lower corner's height. The upper corner is
					// tested in the next block.
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[2][0] + 1][nearbyCells[2][1]].bounds,
							projectedX + bounds.width, (getBottomRight().y))) {
						blockedRight = true;
						blockers[2][0] = nearbyCells[2][0] + 1;
						blockers[2][1] = (nearbyCells[2][1]);
					}
				}
			}

			if (nearbyCells[3][0] + 1 >= 0 && nearbyCells[3][1] >= 0
					&& nearbyCells[2][0] + 1 < WorldMap.WIDTH) {
				if (world.getTiles()[nearbyCells[3][0] + 1][nearbyCells[3][1]].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[3][0] + 1][nearbyCells[3][1]].bounds,
							projectedX + bounds.width, (getTopRight().y))) {
						blockedRight = true;
						blockers[3][0] = nearbyCells[3][0] + 1;
						blockers[3][1] = (nearbyCells[3][1]);
					}
				}
			}
		}
		if (velocity.x < 0) {
			// Moving left mirrors the right-hand test, using column - 1 and the projected left
			// edge.
			if (nearbyCells[2][0] - 1 >= 0 && nearbyCells[2][1] >= 0) {
				if (world.getTiles()[nearbyCells[2][0] - 1][nearbyCells[2][1]].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[2][0] - 1][nearbyCells[2][1]].bounds,
							projectedX, (getBottomLeft().y))) {
						blockedLeft = true;
						blockers[2][0] = nearbyCells[2][0] - 1;
						blockers[2][1] = (nearbyCells[2][1]);
					}
				}
			}

			if (nearbyCells[3][0] - 1 >= 0 && nearbyCells[3][1] >= 0) {
				if (world.getTiles()[nearbyCells[3][0] - 1][nearbyCells[3][1]].getType() != 0) {
					if (GameHelper.isPointInRectangle(
							world.getTiles()[nearbyCells[3][0] - 1][nearbyCells[3][1]].bounds,
							projectedX, (getTopLeft().y))) {
						blockedLeft = true;
						blockers[3][0] = nearbyCells[3][0] - 1;
						blockers[3][1] = (nearbyCells[3][1]);
					}
				}
			}
		}
	}

	/**
	 * Any dig needs the robot grounded and not falling faster than 350. A grounded robot has
	 * velocity.y near gravityY × delta (about -7 at 20 ms), so this holds after a normal landing.
	 */
	private void handleDigInput() {
		// chck if digging down is possible
		canDig = false;
		// key 20: down
		if ((Gdx.input.isKeyPressed(20) || Hud.getStickY() < -0.5f)
				&& grounded && velocity.y > gravityY) {
			// grounded is set only together with blockers slot 0 or 1, so at least one is valid
			// here. If just one is valid, it becomes the target.
			if (blockers[0][0] < 0 || blockers[1][0] < 0) {
				if (blockers[0][0] >= 0) {
					targetCell.set(blockers[0][0], blockers[0][1]);
					// Centre-to-centre offset, so the dig slides the robot over the tile it is
					// drilling into.
					digOffset.set(
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterX() - getCenterX(),
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterY() - getCenterY());

				} else if (blockers[1][0] >= 0) {
					targetCell.set(blockers[1][0], blockers[1][1]);
					digOffset.set(
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterX() - getCenterX(),
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterY() - getCenterY());
				}
			} else {
				// Both bottom corners rest on solid tiles, so pick the one the robot's centre is
				// nearer. The test compares the centre's distance from the left tile's left edge
				// with its distance to the right tile's right edge. With tiles at x 5000 and 5100,
				// a centre at 5080 gives 80 ≤ 120, so the left tile is chosen. A centre at 5130
				// gives 130 > 70, so the right tile is chosen.
				if (getCenterX() - world.getTiles()[blockers[0][0]][blockers[0][1]].bounds.x <= world
						.getTiles()[blockers[1][0]][blockers[1][1]].bounds.x + 100
						- getCenterX()) {
					targetCell.set(blockers[0][0], blockers[0][1]);
					digOffset.set(
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterX() - getCenterX(),
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterY() - getCenterY());
				} else {
					targetCell.set(blockers[1][0], blockers[1][1]);
					digOffset.set(
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterX() - getCenterX(),
							world.getTiles()[(int) targetCell.x][(int) targetCell.y]
									.getCenterY() - getCenterY());
				}
			}
			if (world.getTiles()[(int) targetCell.x][(int) targetCell.y].isDiggable()) {
				canDig = true;
				digRequested = true;
			}

		}
		// key 21: left
		if ((Gdx.input.isKeyPressed(21) || Hud.getStickX() < -0.5f)
				&& blockedLeft && grounded && velocity.y > gravityY) {
			// Sideways digs use the lower side tile from blockers slot 2. Their vertical offset is
			// 0, so the robot slides only horizontally.
			if (world.getTiles()[blockers[2][0]][blockers[2][1]].isDiggable()) {
				targetCell.set(blockers[2][0], blockers[2][1]);
				digOffset.set(
						world.getTiles()[(int) targetCell.x][(int) targetCell.y]
								.getCenterX() - getCenterX(),
						0);
				if (world.getTiles()[(int) targetCell.x][(int) targetCell.y]
						.isDiggable()) {
					// canDig stays false to mark a sideways dig for render.
					canDig = false;
					digRequested = true;
				}
			}
		}
		// key 22: right
		if ((Gdx.input.isKeyPressed(22) || Hud.getStickX() > 0.5f)
				&& blockedRight && grounded && velocity.y > gravityY) {
			if (world.getTiles()[blockers[2][0]][blockers[2][1]].isDiggable()) {
				targetCell.set(blockers[2][0], blockers[2][1]);
				digOffset.set(
						world.getTiles()[(int) targetCell.x][(int) targetCell.y]
								.getCenterX() - getCenterX(),
						0);
				if (world.getTiles()[(int) targetCell.x][(int) targetCell.y]
						.isDiggable()) {
					canDig = false;
					digRequested = true;
				}
			}
		}
		// once we have a requests, set the state to digging
		if (digRequested) {
			// Enters DIGGING once per request and clears the request, so the next MOVING frame
			// starts fresh.
			state = State.DIGGING;
			digRequested = false;
			GameHelper.startDrillSound();
			// Example: hardness 20 at drill level 1 gives 20 / 8.125 ≈ 2.46 s. The 0.1 s floor is
			// applied before the lucky-charm cut, which divides by 3 on a 1-in-5 roll, so the
			// shortest possible dig is about 0.033 s.
			digDuration = world.getTiles()[(int) targetCell.x][(int) targetCell.y]
					.getHardness()
					/ drillPowers[drillLevel];
			if (digDuration < 0.1f)
				digDuration = 0.1f;
			if (GameHelper.isLuckyCharmOwned() && rand.nextInt(5) == 1)
				digDuration /= 3;
		}
	}

	private void updateDigging(float delta) {
		// When the timer passes digDuration, the tile is collected if it is collectible, cleared
		// to type 0, and the robot returns to MOVING at rest.
		digTimer += delta;
		if (digTimer > digDuration) {
			if (world.getTiles()[(int) targetCell.x][(int) targetCell.y].isCollectible()) {
				comboActive = false;
				addCargo(world.getTiles()[(int) targetCell.x][(int) targetCell.y]
						.getType());
				// With the lucky charm, a 50% roll adds a second copy of the same tile type.
				if (GameHelper.isLuckyCharmOwned() && rand.nextInt(2) == 1) {
					addCargo(world.getTiles()[(int) targetCell.x][(int) targetCell.y]
							.getType());
				}
			}
			world.setBlock((int) targetCell.x, (int) targetCell.y, 0);
			velocity.x = 0;
			velocity.y = 0;
			state = State.MOVING;
			digTimer = 0;
			GameHelper.stopDrillSound();
		} else {
			// Each frame moves offset × delta / digDuration, so over the whole dig the robot
			// covers about one full digOffset and ends near the tile centre.
			translateX(digOffset.x * delta / digDuration);
			if (digOffset.y != 0)
				translateY(digOffset.y * delta / digDuration);
			// consume fuel too
			drainFuel(fuelBurnRate * delta);
		}
	}

	/**
	 * The actual robot physics
	 * @param delta time elapsed since the last frame
	 */
	private void updateMoving(float delta) {

		// Direction flags are rebuilt from input on every frame and never carry over.
		movingRight = false;
		movingLeft = false;
		// get the thrust
		// thrust if holding up (key 19)
		if (Gdx.input.isKeyPressed(19) || (Hud.getStickY() > 0.15f)) {
			// The rocket loop starts only on the frame thrusting begins, so it is not restarted on
			// every frame.
			if (!thrusting&&GameHelper.isVolumeOn())
				Assets.rocketsSound.loop(0.5f);
			thrusting = true;
		} else {
			if(GameHelper.isVolumeOn())Assets.rocketsSound.stop();
			thrusting = false;
		}

		// set velociry if requesting direction
		if (Gdx.input.isKeyPressed(21) || (Hud.getStickX() < -0.15f))
			movingLeft = true;
		if (Gdx.input.isKeyPressed(22) || (Hud.getStickX() > 0.15f))
			movingRight = true;
		// see if we need damage
		if (grounded && -velocity.y > (maxSpeed / 1.75)) {
			// damage
			// damage depending on interval between max and theoretial
			damage(5 * (-velocity.y - maxSpeed / 1.75f) / 10);
		}
		// apply gravity
		if (grounded) {
			// The landing-damage check above reads grounded from the previous frame and the fall
			// speed still held in velocity.y. That is why zeroing happens after it. Landing at
			// -800 deals 5 × (800 - 571.43) / 10 ≈ 114.3 damage.
			velocity.y = 0;
		}

		// ///vertical movement
		// fall under gravity unless thrusting
		if (velocity.y > -jumpSpeed && !thrusting) {
			// Gravity adds -350 × delta per frame until the fall reaches -800, which takes about
			// 2.3 s from rest. Thrusting skips gravity.
			velocity.y += gravityY * delta;
		}

		if (blockedAbove)
			velocity.y = 0;
		// if jumping accelerate
		if (thrusting) {
			// Thrust adds stick-y (up key: 1) times jumpSpeed per second, capped at jumpSpeed (800).
			// Thrusting and horizontal moving each burn 2.5 * 0.4 = 1 fuel per second; digging
			// burns 2.5.
			velocity.y += (Gdx.input.isKeyPressed(19) ? 1 : Hud.getStickY()) * delta * jumpSpeed;
			// An arrow key gives full thrust. A stick at 0.5 gives half, or 400 units per second
			// gained each second, up to the 800 cap.
			if (velocity.y > jumpSpeed) {
				velocity.y = jumpSpeed;
			}
			drainFuel(fuelBurnRate * 0.4f * delta);
		}

		// //horizontal
		if (movingLeft) {
			// Horizontal speed scales with stick deflection. A stick at -0.5 at speed level 0
			// gives -200; an arrow key gives full speed.
			velocity.x = (Gdx.input.isKeyPressed(21) ? -1 : Hud.getStickX()) * moveSpeeds[speedLevel];
			System.out.println(Hud.getStickX());
			// Frame duration scales inversely with the speed fraction: 0.01 s at full speed, 0.02
			// s at half speed.
			Assets.robotLeftAnimation.frameDuration = 0.01f
					/ (velocity.x / (-moveSpeeds[speedLevel]));
			facingRight = false;
			// drain fuel
			drainFuel(fuelBurnRate * 0.4f * delta);
		}
		if (movingRight) {
			velocity.x = (Gdx.input.isKeyPressed(22) ? 1 : Hud.getStickX()) * moveSpeeds[speedLevel];
			Assets.robotRightAnimation.frameDuration = 0.01f / (velocity.x / moveSpeeds[speedLevel]);
			facingRight = true;
			// drain fuel
			drainFuel(fuelBurnRate * 0.4f * delta);
		}
		// Without horizontal input the robot stops at once; there is no sliding.
		if (!movingRight && !movingLeft) {
			velocity.x = 0;
		}
	}

	/**
	 * Horizontal velocity is zeroed if the step would leave 0 to WIDTH × 100 - 5. A fall is
	 * applied only while not grounded, so the robot stops where it stands when ground is detected,
	 * without snapping to the tile top.
	 */
	private void applyMovement(float delta) {
		// make sure not out of bounds
		if ((getX()+velocity.x*delta)<0||(getX()+velocity.x*delta+getWidth()) > WorldMap.WIDTH * 100 - 5)
			velocity.x = 0;
		
		// apply movement
		if (!grounded && velocity.y < 0)
			setY(getY()+velocity.y*delta);
		if (!blockedAbove && velocity.y > 0)
			setY(getY()+velocity.y*delta);
		if (!blockedRight && velocity.x > 0)
			setX(getX()+velocity.x*delta);
		if (!blockedLeft && velocity.x < 0)
			setX(getX()+velocity.x*delta);
	}

	/**
	 * Must run before any collision test, because it clears the previous frame's flags and
	 * blockers and computes the projected position they are tested against.
	 */
	private void resetFrame(float delta) {
		grounded = false;
		blockedLeft = false;
		blockedRight = false;
		blockedAbove = false;
		touchingGround = false;
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				hitCells[i][j] = -1;
				blockers[i][j] = -1;
			}
		}
		projectedX = bounds.x + velocity.x * delta;
		projectedY = bounds.y + velocity.y * delta;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////RENDER/////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	public void render(SpriteBatch batch, float delta) {
		// inrement animation timer
		animTime += delta;

		// The blast is centred on the robot: 500 units square for C4, covering 5 cells, and 300
		// for TNT, covering 3. Its frame comes from itemTimer, so the animation starts with the
		// fuse.
		if (itemUse == ItemUse.C4 && bombPlaced) {
			TextureRegion frame = Assets.explodeAnimation.getKeyFrame(itemTimer,
					false);
			batch.draw(frame, (bounds.x - 250) + bounds.width / 2,
					(bounds.y - 250) + bounds.height / 2, 500, 500);

		} else if (itemUse == ItemUse.TNT && bombPlaced) {
			TextureRegion frame = Assets.explodeAnimation.getKeyFrame(itemTimer,
					false);
			batch.draw(frame, (bounds.x - 150) + bounds.width / 2,
					(bounds.y - 150) + bounds.height / 2, 300, 300);

		}
		// moving or using an item
		if ((state == State.MOVING) || state == State.ITEM_USE) {

			// While driving, a thrusting robot uses the upper-body sprite at 1.18 × height. A
			// grounded robot uses the walk animation. An airborne robot shows a still frame tilted
			// 10 degrees toward its motion.
			if (velocity.x != 0) {
				if (thrusting) {
					if (movingLeft) {
						batch.draw(Assets.robotLeftUpperAnimation
								.getKeyFrame(animTime, true), getX(), getY(), 1, 1,
								getWidth(), (float) (getHeight() * 1.18),
								1, 1, 10);
					} else if (movingRight) {
						// A right-facing sprite is drawn with the left art mirrored by a negative
						// width, starting from the right edge.
						TextureRegion frame = Assets.robotLeftUpperAnimation
								.getKeyFrame(animTime, true);
						batch.draw(frame, getX() + getWidth(), getY(), 1, 1,
								-getWidth(), (float) (getHeight() * 1.18),
								1, 1, -10);
					} else if (facingRight) {
						TextureRegion frame = Assets.robotLeftUpperAnimation
								.getKeyFrame(animTime, true);

						batch.draw(frame, getX() + getWidth(), getY(),
								-getWidth(), (float) (getHeight() * 1.18));

					} else if (!facingRight) {
						TextureRegion frame = Assets.robotRightUpperAnimation
								.getKeyFrame(animTime, true);

						batch.draw(frame, getX() + getWidth(), getY(),
								-getWidth(), (float) (getHeight() * 1.18));
					}
				} else if (grounded) {
					if (!facingRight) {
						batch.draw(Assets.robotLeftAnimation
								.getKeyFrame(animTime, true), getX(), getY(),
								getWidth(), getHeight());
					} else if (facingRight) {

						batch.draw(Assets.robotRightAnimation
								.getKeyFrame(animTime, true), getX(), getY(),
								getWidth(), getHeight());
					}
				} else {
					if (movingLeft) {
						batch.draw(Assets.robotLeftFrames[0], getX(), getY(), 1, 1,
								getWidth(), getHeight(), 1, 1, 10);
					} else if (movingRight) {
						TextureRegion frame = Assets.robotLeftFrames[0];
						batch.draw(frame, getX() + getWidth(), getY(), 1, 1,
								-getWidth(), getHeight(), 1, 1, -10);
					} else if (facingRight) {
						batch.draw(Assets.robotRightFrames[0], getX(), getY(),
								getWidth(), getHeight());

					} else if (!facingRight) {
						batch.draw(Assets.robotLeftFrames[0], getX(), getY(),
								getWidth(), getHeight());
					}
				}
			} else if (facingRight) {
				if (thrusting) {
					TextureRegion frame = Assets.robotLeftUpperAnimation
							.getKeyFrame(animTime, true);

					batch.draw(frame, getX() + getWidth(), getY(), -getWidth(),
							(float) (getHeight() * 1.18));
				} else
					batch.draw(Assets.robotRightFrames[0], getX(), getY(), getWidth(),
							getHeight());
			} else {
				if (thrusting) {
					TextureRegion frame = Assets.robotRightUpperAnimation
							.getKeyFrame(animTime, true);

					batch.draw(frame, getX() + getWidth(), getY(), -getWidth(),
							(float) (getHeight() * 1.18));
				} else
					batch.draw(Assets.robotLeftFrames[0], getX(), getY(), getWidth(),
							getHeight());
			}

		}else if(state==State.DIGGING){
			// A downward dig draws the middle drill sprite lowered by 11.9% of the height and
			// sends dirt downward from below the robot.
			if(canDig){
				if (facingRight) {
					batch.draw(Assets.robotRightMiddleAnimation
							.getKeyFrame(animTime, true), getX(), getY()-(getHeight()*0.119f),
							getWidth(), 1.119f*getHeight());
				}else if (!facingRight) {

					batch.draw(Assets.robotLeftMiddleAnimation
							.getKeyFrame(animTime, true), getX(), getY()-(getHeight()*0.119f),
							getWidth(), 1.119f*getHeight());
				}
				Assets.dirtEffect.origin.set(bounds.x+bounds.width/2, bounds.y-bounds.height*0.259f);
				Assets.dirtEffect.setDirection(4);
			}else{
				// A sideways dig uses a sprite 1.506 × width wide. The left-facing version is
				// shifted left by 0.664 × width, so the drill sticks out on the left.
				if (facingRight) {
					batch.draw(Assets.robotRightLowerAnimation
							.getKeyFrame(animTime, true), getX(), getY(),
							(float) 1.506 *getWidth(), getHeight());
					Assets.dirtEffect.origin.set(bounds.x+bounds.width*1.506f, (float) (bounds.y+bounds.height*0.7));
					Assets.dirtEffect.setDirection(3);
				}

				if (!facingRight) {
					batch.draw(Assets.robotLeftLowerAnimation
							.getKeyFrame(animTime, true), getX()-(getWidth()*0.664f), getY(),
							(float) 1.506 * getWidth(), getHeight());
					Assets.dirtEffect.origin.set(bounds.x-bounds.width*0.664f, (float) (bounds.y+bounds.height*0.7));
					Assets.dirtEffect.setDirection(1);
				}
			}
			
		}
		if(facingRight){
		// Exhaust smoke is anchored near the rear of the body, on the side opposite the facing
		// direction.
		Assets.smokeEffect.origin.set(bounds.x+bounds.width*0.24f, bounds.y+bounds.height*0.72f);
		Assets.smokeEffect.draw(batch);
		}else{
			Assets.smokeEffect.origin.set(bounds.x+bounds.width-bounds.height*0.24f, bounds.y+bounds.height*0.72f);
			Assets.smokeEffect.draw(batch);
		}
		// Dirt is drawn every frame, so particles emitted during a dig stay visible until they
		// expire.
		Assets.dirtEffect.draw(batch);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////ACCESSOR////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean isMoving() {
		return (state == State.MOVING);
	}

	/**
	 * The count is decremented here, while the effect runs on the next accepted update frames
	 * through updateItemUse.
	 */
	public void useItem(int index) {
		state = State.ITEM_USE;
		switch (index) {
		case 0:
			itemUse = ItemUse.FUEL;
			break;
		case 1:
			itemUse = ItemUse.HEAL;
			break;
		case 2:
			itemUse = ItemUse.TNT;
			break;
		case 3:
			itemUse = ItemUse.C4;
			break;
		case 4:
			itemUse = ItemUse.TELEPORT;
			break;
		case 5:
			itemUse = ItemUse.WORMHOLE;
			break;
		}
		items[index]--;
	}
	public void addItem(int index){
		items[index]++;
	}

	public float[] getStats() {
		// The order is fixed: money, health, fuel, then the cargo, drill, speed, health and fuel
		// levels.
		return new float[] { money, health, fuel, cargoLevel, drillLevel,
				speedLevel, healthLevel, fuelLevel };
	}

	public int[] getItems() {
		return items;
	}

	/**
	 * Sets the cargo of the robot to given arraylist
	 */
	public void setCargo(ArrayList<Integer> cargo) {
		// Stores the given list itself, so later pickups and clearCargo act on the caller's list.
		this.cargo = cargo;
	}

	public int getCargoLevel() {
		return cargoLevel;
	}

	public int getDrillLevel() {
		return drillLevel;
	}

	public int getSpeedLevel() {
		return speedLevel;
	}

	public int getHealthLevel() {
		return healthLevel;
	}

	public int getFuelLevel() {
		return fuelLevel;
	}

	public void setCargoLevel(int i) {
		cargoLevel = i;
	}

	public void setDrillLevel(int i) {
		drillLevel = i;
	}

	public void setSpeedLevel(int i) {
		speedLevel = i;
	}

	public void setHealthLevel(int i) {
		healthLevel = i;
	}

	public void setFuelLevel(int i) {
		fuelLevel = i;
	}

	public void clearCargo() {
		cargo.clear();
	}

	public boolean isGrounded() {
		return grounded;
	}

	public void setVelocity(int x, int y) {
		velocity.set(x, y);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////GETTERS AND SETTERS//////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	public Rectangle getBounds() {
		return bounds;
	}

	public void translateX(float n) {
		bounds.x += n;
	}

	public void translateY(float n) {
		bounds.y += n;
	}

	public float getX() {
		return bounds.x;
	}

	public float getY() {
		return bounds.y;
	}

	public float getWidth() {
		return bounds.width;
	}

	public float getHeight() {
		return bounds.height;
	}

	public void setX(float n) {
		bounds.x = n;
	}

	public void setY(float n) {
		bounds.y = n;
	}

	public float getCenterX() {
		return bounds.x + bounds.width / 2;
	}

	public float getCenterY() {
		return bounds.y + bounds.height / 2;
	}

	public void setPosition(float x, float y) {
		bounds.x = x;
		bounds.y = y;
	}

	public Vector2 getBottomLeft() {
		// Returns the shared corners[0] vector, which the next call overwrites.
		corners[0].set(bounds.x, bounds.y);
		return corners[0];
	}

	public Vector2 getBottomRight() {
		corners[1].set(bounds.x + bounds.width, bounds.y);
		return corners[1];
	}

	public Vector2 getTopRight() {
		corners[2].set(bounds.x + bounds.width, bounds.y + bounds.height);
		return corners[2];
	}

	public Vector2 getTopLeft() {
		corners[3].set(bounds.x, bounds.y + bounds.height);
		return corners[3];
	}

	public int[][] getNearbyCells() {
		return nearbyCells;
	}

	public ArrayList<Integer> getCargo() {
		return cargo;
	}

	public int getCargoCapacity() {
		return cargoCapacities[cargoLevel];
	}

	public float getMaxFuel() {
		return fuelCapacities[fuelLevel];
	}

	public int getMaxHealth() {
		return healthCapacities[healthLevel];
	}

	/**
	 * add health
	 */
	public void addHealth(int amount) {
		// Clamped only at the top, to the capacity of the current health level.
		health += amount;
		// make sure in range
		if (health > healthCapacities[healthLevel])
			health = healthCapacities[healthLevel];
	}

	public float getMoney() {
		return money;
	}

	/**
	 * Lower the amount of money
	 */
	public void spendMoney(float amount) {
		money -= amount;
	}

	public void addMoney(float amount) {
		this.money += amount;
	}

	/**
	 * Returns the amount of fuel in the system
	 */
	public float getFuel() {
		return fuel;
	}

	/**
	 * Add fuel to the tank
	 */
	public void addFuel(float amount) {
		// Clamped at the current tank capacity. For example, 80 + 50 at fuel level 0 gives 100.
		fuel += amount;
		// make sure not over tank's capacity
		if (fuel > fuelCapacities[fuelLevel])
			fuel = fuelCapacities[fuelLevel];
	}

	/**
	 * Returns the fuel ratio (value between 0 and 1)
	 */
	public float getFuelRatio() {
		return fuel / fuelCapacities[fuelLevel];
	}

	/**
	 * Drain a specifed amount of fuel from tank
	 */
	public void drainFuel(float amount) {
		// Reaching exactly 0 keeps the robot alive; only a negative value kills it. It also stops
		// the drill sound and resets digTimer, so an interrupted dig does not resume with old
		// time.
		fuel -= amount;
		if (fuel < 0){
			digTimer=0;
			GameHelper.stopDrillSound();
			deathCause=0;
			state=State.DYING;
		}
	}
	/**
	 * Records why the robot last died: 0 for empty fuel and 1 for lost health. It is static, so it
	 * is shared by all Robot instances.
	 */
	public static int deathCause;
	/**
	 * get the current health of the robot
	 */
	public int getHealth() {
		return health;
	}

	/**
	 * Get the health capacity at a particular health level
	 */
	public float getHealthCapacityAt(int index) {
		return healthCapacities[index];
	}

	/**
	 * Damame the robot
	 */
	public void damage(float amount) {
		//consider lucky charm
		if(health-amount<=0&&GameHelper.isLuckyCharmOwned()&&rand.nextInt(2)==0){
			//dodge!!!
			dodged=true;
			return;
		}
		health -= amount;
		if (health < 0){
			digTimer=0;
			deathCause=1;
			state=State.DYING;
		}
	}

	public float getFuelCapacityAt(int index) {
		return fuelCapacities[index];
	}

	public int getCargoCapacityAt(int index) {
		return cargoCapacities[index];
	}

	public float getHealthRatio() {
		return (float) health / healthCapacities[healthLevel];
	}

	public float getMoveSpeedAt(int index) {
		return moveSpeeds[index];
	}
}
