/*
 * Stand-in for the device's display and touch screen. GLSurfaceView's own GL thread cannot run
 * under Robolectric, so this drives AndroidGraphics as that thread would: it creates a 1280x720
 * surface, draws a frame about every 16 ms, and dispatches touches to the game's view in screen
 * pixels (y down). It also registers the billing stand-in and the media info before the start.
 */
package com.evletia.driller.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.evletia.driller.starter.AndroidStarter;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class Device {
	public static final int WIDTH = 1280, HEIGHT = 720;
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> method.getName().equals("glGetString")
					? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);

	public final BillingService billing;
	public final AndroidStarter activity;
	private final AndroidGraphics graphics;

	/** Starts AndroidStarter as the launcher would, on a surface of 1280 by 720 pixels. */
	public Device() {
		Application application = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
		billing = new BillingService(application);
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", BillingService.class.getName()), billing);
		activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		frames(0.05f);
	}

	/** Draws frames for about the given time. */
	public void frames(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			graphics.onDrawFrame(GL);
		} while (System.nanoTime() < end);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		hold(x, y, 0.05f);
	}

	/** Puts a finger down at the point, keeps it there for the given time, then lifts it. */
	public void hold(float x, float y, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.05f);
	}

	public Screen screen() {
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}
}
