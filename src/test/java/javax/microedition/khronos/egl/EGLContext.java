/*
 * Test-side stand-in for the phone's EGL: Robolectric's EGLContext calls native code, which it
 * lacks. getEGL() answers that an OpenGL ES 2.0 config exists and nothing more.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    /**
     * One EGL shared by every caller, created once.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglChooseConfig":
                        // The config-count output may be null. When it is given, exactly one
                        // matching config is reported.
                        if (args[4] != null) {
                            ((int[]) args[4])[0] = 1;
                        }
                        return true;
                    case "eglInitialize":
                    case "eglTerminate":
                        return true;
                    default:
                        // Every other call fails, returning false, 0 or null.
                        return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
