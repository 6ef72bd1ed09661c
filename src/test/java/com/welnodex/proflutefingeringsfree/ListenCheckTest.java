/*
 * Drives FingeringScreen's listen and check buttons for C# of octave 1 under Robolectric. One test
 * wraps Gdx.audio to record which sound file each play comes from. The other feeds a synthetic
 * microphone through ShadowAudioRecord and watches the tick, flat and sharp icons' alpha. It then
 * confirms that leaving the check view by its bottom bar or by back stops the tuner thread and
 * slides the views back. Screen fields are read by name through GameHost.
 */
package com.welnodex.proflutefingeringsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welnodex.proflutefingeringsfree.screens.FingeringScreen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class ListenCheckTest {
    /**
     * The pitch sung for C# of octave 1; scaled by 0.9 and 1.1 it becomes about 249.5 and 304.9
     * Hz, the off-pitch inputs for flat and sharp.
     */
    private static final float C_SHARP_OCTAVE_1 = 277.2f;

    /** The microphone: a sine at hz, silence at 0, or loud noise, delivered in real time. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Both fields are written by the test thread and read by whichever thread reads the
         * recorder, hence volatile.
         */
        volatile float hz;
        volatile boolean noise;
        private double phase;
        /**
         * A fixed seed makes the noise the same on every run.
         */
        private final Random random = new Random(1);

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            for (int i = offsetInShorts; i < offsetInShorts + sizeInShorts; i++) {
                // Noise spans -16000..16000 because nextInt(32001) gives 0..32000; otherwise a
                // sine of amplitude 16000, about half of a short's range.
                audioData[i] = (short) (noise ? random.nextInt(32001) - 16000 : hz == 0 ? 0 : 16000 * Math.sin(phase));
                // The phase steps 2π·hz/44100 per sample at a 44100 Hz rate; at 277.2 Hz that is
                // about 0.0395 rad.
                phase += 2 * Math.PI * hz / 44100;
            }
            // Sleeping for the block's duration keeps delivery in real time, e.g. 1024 shorts take
            // 23 ms.
            GameHost.sleep(sizeInShorts * 1000L / 44100);
            return sizeInShorts;
        }
    }

    @Test
    public void listenPlaysTheNotesSound() {
        List<String> played = new ArrayList<>();
        GameHost host = GameHost.startOnNoteList(1);
        // The real audio is kept so the proxy can forward every call to it.
        Audio audio = Gdx.audio;
        // Passes every call on to the phone's audio and notes which file each played sound came from.
        Gdx.audio = (Audio) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Audio.class}, (proxy, method, args) -> {
            Object result = invoke(method, audio, args);
            if (!method.getName().equals("newSound")) {
                return result;
            }
            // The path is captured when the sound is created so each later play records the file
            // it came from.
            String path = ((FileHandle) args[0]).path();
            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Sound.class}, (sound, soundMethod, soundArgs) -> {
                if (soundMethod.getName().equals("play")) {
                    played.add(path);
                }
                return invoke(soundMethod, result, soundArgs);
            });
        });
        openCSharp(host);
        // Opening the fingering screen plays nothing by itself.
        assertTrue(played.isEmpty());

        host.tap(host.<Actor>field("listenBtn"));
        // Exactly one play, from the octave_1 sound folder with the note's own name.
        assertEquals(List.of("sounds/octave_1/C#.mp3"), played);
    }

    @Test
    public void checkLightsTickFlatOrSharpAndBackStopsTheTuner() throws InterruptedException {
        Microphone microphone = new Microphone();
        // Installed before the app starts, so any recorder created later reads this microphone.
        ShadowAudioRecord.setSource(microphone);
        GameHost host = GameHost.startOnNoteList(1);
        openCSharp(host);
        Group checkView = host.field("checkNoteGroup");
        Image bottomBar = host.field("bottomBarBg");
        Image tick = host.field("tick");
        Image flat = host.field("flatIcon");
        Image sharp = host.field("sharpIcon");

        host.tap(host.<Actor>field("checkBtn"));
        assertTrue(host.until(() -> checkView.getY() == 0, 3));
        // The check view slides down to y 0 while the bottom bar moves one screen height below the
        // view.
        assertEquals(-host.graphics.getHeight(), bottomBar.getY(), 0);

        microphone.hz = C_SHARP_OCTAVE_1;
        // Each wait allows 5 s of real time, since the microphone delivers samples no faster than
        // a real one.
        assertTrue(host.until(() -> lit(tick) && !lit(flat) && !lit(sharp), 5));
        microphone.hz = C_SHARP_OCTAVE_1 * 0.9f;
        assertTrue(host.until(() -> !lit(tick) && lit(flat) && !lit(sharp), 5));
        microphone.hz = C_SHARP_OCTAVE_1 * 1.1f;
        assertTrue(host.until(() -> !lit(tick) && !lit(flat) && lit(sharp), 5));
        microphone.hz = 0;
        assertTrue(host.until(() -> !lit(tick) && !lit(flat) && !lit(sharp), 5));
        // Loud noise has no pitch: the detector reports -1, which is no verdict.
        microphone.noise = true;
        assertFalse(host.until(() -> lit(tick) || lit(flat) || lit(sharp), 1));

        // Read after the check tap, which is when the thread exists.
        Thread tuner = host.field("tunerThread");
        host.tap(host.<Actor>field("checkNoteBottomBar"));
        // join waits at most 2 s; the thread must have ended by then.
        tuner.join(2000);
        assertFalse(tuner.isAlive());
        assertTrue(host.until(() -> bottomBar.getY() == 0, 3));
        assertEquals(host.graphics.getHeight(), checkView.getY(), 0);

        host.tap(host.<Actor>field("checkBtn"));
        assertTrue(host.until(() -> checkView.getY() == 0, 3));
        // Reopening the check view starts a new tuner thread, so the field is read again.
        tuner = host.field("tunerThread");
        host.back();
        tuner.join(2000);
        assertFalse(tuner.isAlive());
        assertNull(host.field("dispatcher"));
        assertTrue(host.until(() -> bottomBar.getY() == 0, 3));
        // Back from the check view only slides it away; the screen stays FingeringScreen.
        assertTrue(host.screen() instanceof FingeringScreen);
    }

    private static void openCSharp(GameHost host) {
        // Child 2 is C# in the list's B, C, C# order.
        host.tap(host.<Table>field("notesTable").getChildren().get(2));
        host.until(() -> host.screen() instanceof FingeringScreen, 5);
        host.settle();
    }

    private static boolean lit(Image icon) {
        // An icon counts as lit only at full opacity; any lower alpha means dimmed.
        return icon.getColor().a == 1f;
    }

    private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the real exception from the proxy instead of a reflection
            // wrapper.
            throw e.getCause();
        }
    }
}
