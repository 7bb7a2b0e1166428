/*
 * The start: runs the game as the Android app under Robolectric with the stand-ins of this folder,
 * plays a touch script and prints the screen that shows after each step. A script is a list of
 * steps split by ';': "tap X Y", "hold X Y SECONDS" and "wait SECONDS", in screen pixels (y down)
 * on the 1280x720 surface. Run it with: mvn -B test -Dtest=Start -Dscript="..."
 */
package com.evletia.driller.stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void play() {
		Device device = new Device();
		System.out.println("start: " + device.screen().getClass().getSimpleName());
		for (String step : System.getProperty("script", "wait 1").split(";")) {
			String[] word = step.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "hold":
				device.hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]));
				break;
			case "wait":
				device.frames(Float.parseFloat(word[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + device.screen().getClass().getSimpleName());
		}
	}
}
