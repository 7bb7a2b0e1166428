/*
 * Stand-in for the device's EGL entry point. The javax.microedition.khronos classes load outside
 * Robolectric's sandbox, where the real EGLImpl dies on its missing natives. This one stands ahead
 * of android-all on the test class path and answers like a device with one configuration: red,
 * green and blue 8, alpha 0, depth 16, stencil 0, as AndroidApplicationConfiguration asks.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import java.util.Map;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};
	private static final EGLConfig CONFIG = new EGLConfig() {
	};
	private static final Map<Integer, Integer> ATTRIBUTES = Map.of(EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 0,
			EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0);

	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
				case "eglGetCurrentDisplay":
					return DISPLAY;
				case "eglGetCurrentContext":
					return EGL10.EGL_NO_CONTEXT;
				case "eglGetCurrentSurface":
					return EGL10.EGL_NO_SURFACE;
				case "eglChooseConfig": {
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0) {
						configs[0] = CONFIG;
					}
					((int[]) args[4])[0] = 1;
					return true;
				}
				case "eglGetConfigAttrib": {
					Integer value = ATTRIBUTES.get((Integer) args[2]);
					((int[]) args[3])[0] = value == null ? 0 : value;
					return value != null;
				}
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "eglQueryString":
					return "";
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
