/*
 * Test-side stand-in for the phone's GPU and GL thread: starts AndroidLauncher on Robolectric, hands
 * libGDX a GL that draws nothing, plays the GL thread's surface and frame calls, and taps and
 * presses back on the game view. Each screen it passes is printed.
 */
package com.welnodex.proflutefingeringsfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welnodex.proflutefingeringsfree.screens.MainScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

public class GameHost {
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    /**
     * Implements both GL20 and GL10, so one object serves setGL20 and the renderer callbacks that
     * take a GL10.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GameHost.class.getClassLoader(),
            new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGetString":
                        // Every glGetString query gets this string, version or not, so libGDX sees
                        // an ES 2.0 context.
                        return "OpenGL ES 2.0";
                    case "glCreateShader":
                    case "glCreateProgram":
                    case "glGenTexture":
                    case "glGenBuffer":
                        // Non-zero handles, so shader and program creation are not taken as
                        // failures. Every object gets handle 1.
                        return 1;
                    case "glGetShaderiv":
                    case "glGetProgramiv":
                        // Every shader compiles and every program links.
                        ((IntBuffer) args[2]).put(0, 1);
                        return null;
                    case "hashCode":
                        // Object methods reach the handler too. Identity semantics keep the proxy
                        // usable in hash maps and equality checks.
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        Class<?> type = method.getReturnType();
                        // All other calls draw nothing and return the type's zero: an empty
                        // String, or null for other references and void.
                        return type == int.class ? 0 : type == float.class ? 0f : type == boolean.class ? false : type == String.class ? "" : null;
                }
            });
    /**
     * The screen frame() printed last, so each change of screen is logged once.
     */
    private Screen lastScreen;

    private GameHost(AndroidLauncher activity) {
        this.activity = activity;
        this.graphics = (AndroidGraphics) activity.getGraphics();
        // Drains the main looper first, so work posted during the activity's setup has run before
        // the surface callbacks.
        idle();
        graphics.setGL20((GL20) gl);
        // Surface created, then changed, in the order the GL thread calls them, using the view's
        // laid-out size.
        graphics.onSurfaceCreated(gl, null);
        View view = graphics.getView();
        graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
    }

    /** Starts the app as the phone does and plays the surface's creation. */
    public static GameHost start() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        return new GameHost(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
    }

    /** Starts the app and plays frames until MainScreen shows and has settled. */
    public static GameHost startOnMainScreen() {
        GameHost host = start();
        // 20 seconds covers loading plus the splash, which StartTest shows lasts at least 3
        // seconds.
        host.until(() -> host.screen() instanceof MainScreen, 20);
        host.settle();
        return host;
    }

    /** Starts the app and taps the octave's button on MainScreen. */
    public static GameHost startOnNoteList(int octave) {
        GameHost host = startOnMainScreen();
        // The octave must name an existing field such as octave1Btn; otherwise field() throws
        // AssertionError.
        host.tap(host.<Actor>field("octave" + octave + "Btn"));
        host.settle();
        return host;
    }

    public Screen screen() {
        return ((Launcher) activity.getApplicationListener()).getScreen();
    }

    /** One pass of the GL thread: posted runnables, queued input, the current screen. */
    public void frame() {
        graphics.onDrawFrame(gl);
        // Idling after drawing lets main-looper work posted by the frame run before callers check
        // the result.
        idle();
        if (screen() != lastScreen) {
            lastScreen = screen();
            System.out.println("screen: " + lastScreen.getClass().getSimpleName());
        }
    }

    /** Plays frames in real time until the condition holds; false if it did not within the seconds given. */
    public boolean until(BooleanSupplier condition, float seconds) {
        // Wall-clock deadline, because the app's timers and the microphone run in real time; 20
        // seconds gives 20000 ms.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
            // The pause lets real time pass, so each frame sees a delta of at least about 10 ms.
            sleep(10);
        }
        return true;
    }

    /** Lets the current screen's actors settle for a few frames. */
    public void settle() {
        // Only three frames; tweens longer than that need until().
        for (int i = 0; i < 3; i++) {
            frame();
        }
    }

    /** The named field of the current screen, such as "octave1Btn". */
    public <T> T field(String name) {
        return field(screen(), name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not inherited
            // ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** Presses and releases the finger at the actor's centre, as the user taps it. */
    public void tap(Actor actor) {
        // The centre in the actor's own coordinates goes to stage, then screen coordinates, whose
        // y runs down as MotionEvent expects.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, point.y);
    }

    /** Presses and releases the finger at a point of the game view, y down. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A frame after each event, so the press is handled before the release arrives, as with a
        // real finger.
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain() takes the event from a pool.
        event.recycle();
    }

    public void back() {
        // Down, then up, as a physical key sends them. libGDX's keyDown fires on the down event.
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    public void idle() {
        // Runs everything queued on Robolectric's paused main looper, such as activity starts and
        // finish().
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
