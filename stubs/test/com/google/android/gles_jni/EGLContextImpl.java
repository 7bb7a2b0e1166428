/*
 * Stand-in for the device's EGL context handle. EGL10's constants build one (EGL_NO_CONTEXT), and
 * the real one starts GLImpl's natives, which do not exist outside a device.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long context) {
		mEGLContext = context;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
