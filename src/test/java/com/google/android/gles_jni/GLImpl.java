/*
 * Test-side stand-in for Android's native GL binding, which EGL10's constants create: it does
 * nothing.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * GL declares no methods, so this empty class satisfies it.
 */
public class GLImpl implements GL {
}
