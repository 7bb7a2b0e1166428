package com.evletia.driller.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * A class to draw and keep track of touch events for a UI button.
 * 
 */
public class Button {
	public boolean pressed;
	public Rectangle bounds;
	public String label;
	public Type type;

	public static enum Type {
		NORMAL, EXIT
	}

	// . . . . . . . . . . <Constructors> . . . . . . . . . .
	public Button(int x, int y, int width, int height) {
		// The label stays null until setLabel is called, and a null label draws no text.
		this.bounds = new Rectangle(x, y, width, height);
		this.type = Type.NORMAL;
	}

	public Button(float x, float y, float width, float height) {
		this.bounds = new Rectangle(x, y, width, height);
		this.type = Type.NORMAL;
	}

	public Button(float x, float y, float width, float height, String label) {
		this.bounds = new Rectangle(x, y, width, height);
		this.type = Type.NORMAL;
		this.label = label;
	}

	public Button(int x, int y, int width, int height, Type type) {
		this.bounds = new Rectangle(x, y, width, height);
		this.type = type;
	}

	// . . . . . . . . . . </Constructors> . . . . . . . . . .

	// . . . . . . . . . . <Methods> . . . . . . . . . .
	public void draw(SpriteBatch batch) {
		if (pressed) {
			// The switch covers both Type values. A null type throws a NullPointerException here.
			switch (type) {
			case NORMAL:
				batch.draw(Assets.buttonDownRegion, bounds.x, bounds.y,
						bounds.width, bounds.height);
				break;

			case EXIT:
				batch.draw(Assets.exitButtonDown, bounds.x, bounds.y,
						bounds.width, bounds.height);
				break;
			}
		} else {
			switch (type) {
			case NORMAL:
				batch.draw(Assets.buttonUpRegion, bounds.x, bounds.y,
						bounds.width, bounds.height);
				break;

			case EXIT:
				batch.draw(Assets.exitButtonUp, bounds.x, bounds.y,
						bounds.width, bounds.height);
				break;
			}
		}

		if (label != null) {
			// The text y is bounds.y + height / 2 + 15; for a 128-high button at y 236 that is
			// 315. Labels of 14 or more characters go 20 units higher, but only when the width is
			// exactly 200.
			if (label.length() >= 14 && bounds.width == 200) {
				Assets.whiteFont30.draw(batch, label, bounds.x,
						bounds.y + 35 + bounds.height / 2, bounds.width,
						Align.center, false);
			} else {
				Assets.whiteFont30.draw(batch, label, bounds.x,
						bounds.y + 15 + bounds.height / 2, bounds.width,
						Align.center, false);
			}
		}
	}

	/**
	 * Sets the pressed state by whether the point lies inside the button.
	 * 
	 * @param point
	 *            The point to check if it exists inside the button's bounds.
	 */
	public void updatePressed(Vector3 point) {
		// The flag reflects only the latest point. Dragging out of bounds clears it, and dragging
		// back in sets it again.
		if (GameHelper.isPointInRectangle(bounds, point.x, point.y)) {
			pressed = true;
		} else {
			pressed = false;
		}
	}

	/**
	 * A method to change the position of the button.
	 * 
	 * @param x
	 *            The x position to set.
	 * @param y
	 *            The y position to set.
	 */
	public void setPosition(float x, float y) {
		bounds.setX(x);
		bounds.setY(y);
	}

	public void setLabel(String label) {
		this.label = label;
	}
	// . . . . . . . . . . </Methods> . . . . . . . . . .

	// . . . . . . . . . . <Accessors> . . . . . . . . . .
	public boolean isPressed() {
		return pressed;
	}

	/**
	 * This clears the press on a screen that stays alive, so the next touchUp does not trigger it
	 * again.
	 */
	public void reset() {
		pressed = false;
	}
	// . . . . . . . . . . </Accessors> . . . . . . . . . .
}
