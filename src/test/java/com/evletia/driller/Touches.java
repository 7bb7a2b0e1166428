package com.evletia.driller;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evletia.driller.game.Robot;
import com.evletia.driller.game.WorldMap;
import com.evletia.driller.stubs.Device;

import java.lang.reflect.Field;

/** Screen points of the game's controls, in pixels with y down, and a look at private state. */
public class Touches {
	public static final float[] START = { 640, 420 };
	public static final float[][] CREATE = { { 210, 277 }, { 640, 277 }, { 1070, 277 } };
	public static final float[] DELETE_ONE = { 210, 440 };
	public static final float[] BACK = { 210, 637 };
	public static final float[] PAUSE = { 1237, 43 };
	public static final float[] PLAY = { 640, 272 };
	public static final float[] MENU = { 640, 448 };
	/** Enter on a pad and Go on the teleporter stand over the robot, which the camera keeps at the centre. */
	public static final float[] ENTER = { 640, 285 };
	public static final float STICK_X = 1085, STICK_Y = 540;

	/** Starts the app and creates a new game in the slot, as a player would. */
	public static Device newGame(int slot) {
		Device device = new Device();
		device.tap(START[0], START[1]);
		device.tap(CREATE[slot - 1][0], CREATE[slot - 1][1]);
		device.frames(0.5f);
		return device;
	}

	public static Robot robot(Device device) {
		return (Robot) field(device.screen(), "robot");
	}

	public static WorldMap board(Device device) {
		return (WorldMap) field(device.screen(), "board");
	}

	/** The label of each button that the save menu's table shows. */
	public static String menuButtons(Device device) {
		StringBuilder labels = new StringBuilder();
		for (Actor actor : ((Group) ((Stage) field(device.screen(), "stage")).getActors().first()).getChildren()) {
			if (actor instanceof TextButton) {
				labels.append(((TextButton) actor).getText()).append(actor.isTouchable() ? "" : " (off)").append("; ");
			}
		}
		return labels.toString();
	}

	public static Object field(Object target, String name) {
		try {
			Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target instanceof Class ? null : target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
