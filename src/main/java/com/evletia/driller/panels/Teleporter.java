/*
 * Provides a one-way return trip shown as a wormhole. While the static active flag is set,
 * standing grounded in the start-platform rectangle shows a Go button. Pressing it moves the robot
 * to the static destination and clears active. SavePanel writes destination whenever active is
 * set, so both statics are shared game state.
 */
package com.evletia.driller.panels;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.game.Robot;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Button;
import com.evletia.driller.utils.GameHelper;

public class Teleporter {
	
	/**
	 * Static, so every Teleporter instance and SavePanel read the same flag and destination.
	 */
	public static boolean active;
	public static Vector2 destination = new Vector2(); // Set the teleporter destination
	public Rectangle bounds;
	private float elapsed;
	private Button goButton = new Button(0, 0, 75, 75);
	private Robot robot;
	
	
	public Teleporter(Robot robot) {
		goButton.setLabel("Go");
		this.robot = robot;
		// Set bounds around starting platform
		bounds = new Rectangle(Robot.startX - 45, RefineryPanel.panelY, 150, 150);
	}

	/**
	 * Teleports only on a press with input true. Velocity is zeroed first so the robot arrives at
	 * rest.
	 */
	public void checkGo(Vector3 touchPoint, boolean input) {
		if(active && GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded()) {
			goButton.updatePressed(touchPoint);
			// Set location to destination
			if(goButton.isPressed() && input) {
				GameHelper.playWormholeSound();
				robot.setVelocity(0, 0);
				robot.setPosition(destination.x, destination.y);
				active = false;
			}
			goButton.reset();
		}
	}

	public void render(SpriteBatch batch, float delta) {
		// elapsed advances even while inactive and drives the looping wormhole animation.
		elapsed += delta;
		if(active) {
			// Draw the wormhole at the destination, sized like the robot
			batch.draw(Assets.wormholeAnimation.getKeyFrame(elapsed, true), destination.x, destination.y, robot.getBounds().width, robot.getBounds().height);
			// Draw the starting wormhole region
			GameHelper.drawRegion(batch, Assets.wormholeAnimation.getKeyFrame(elapsed, true), bounds);
		}
	}

	public void drawPrompt(SpriteBatch batch) {
		if(active && GameHelper.containsRectangle(robot.getBounds(), bounds) && robot.isGrounded())  {
			// Centers the button horizontally over the robot and raises it half its height above
			// the robot's center.
			goButton.setPosition(robot.getCenterX() - goButton.bounds.width / 2, robot.getCenterY() + goButton.bounds.height / 2);
			goButton.draw(batch);
		}
	}
}
