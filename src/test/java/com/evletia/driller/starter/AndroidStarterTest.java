/*
 * Creating the Device starts the app. The test checks the title MapScreen shows with its assets
 * loaded, and that after half a second of frames the same screen is still shown.
 */
package com.evletia.driller.starter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evletia.driller.screens.MapScreen;
import com.evletia.driller.stubs.Device;
import com.evletia.driller.utils.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidStarterTest {

	@Test
	public void startShowsTheTitleMapWithEveryAssetLoaded() {
		Device device = new Device();
		assertTrue(device.screen() instanceof MapScreen);
		// The last things Assets.load reads, so every earlier load has passed.
		assertNotNull(Assets.buttonSkin);
		assertNotNull(Assets.engineIcons[8]);
		assertNotNull(Assets.rocketsSound2);
		assertNotNull(Assets.titleTexture);
		device.frames(0.5f);
		assertTrue(device.screen() instanceof MapScreen);
	}
}
