/*
 * Walks the app's screens under Robolectric through GameHost taps and back presses: octave buttons
 * to note lists, note rows through a loading icon to FingeringScreen, the alternative-fingering
 * arrows, and the share, rate and locked-option buttons. Outward actions are checked by the
 * intents the activity starts, read one at a time from Robolectric's shadow. Screen fields are
 * found by reflection, so these tests depend on the screens' field names.
 */
package com.welnodex.proflutefingeringsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.welnodex.proflutefingeringsfree.objects.NoteButton;
import com.welnodex.proflutefingeringsfree.screens.FingeringScreen;
import com.welnodex.proflutefingeringsfree.screens.ListNotesScreen;
import com.welnodex.proflutefingeringsfree.screens.LoaderScreen;
import com.welnodex.proflutefingeringsfree.screens.MainScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * This app's store page, the same link the share intent carries.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.welnodex.proflutefingeringsfree";
    /**
     * The paid app's page, opened by the locked octave 4 and quarter-tones buttons.
     */
    private static final String FULL_VERSION_PAGE = "https://play.google.com/store/apps/details?id=com.welnodex.proflutefingerings";
    /**
     * Row order of every octave's list; noteButton turns a name into a row index with it.
     */
    private static final List<String> NOTES = Arrays.asList("B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#");

    @Test
    public void octavesOneToThreeListTheirTwelveNotes() {
        GameHost host = GameHost.startOnMainScreen();
        for (int octave = 1; octave <= 3; octave++) {
            // Each pass reads the button from the current screen, since back from a list builds a
            // new MainScreen.
            host.tap(host.<Actor>field("octave" + octave + "Btn"));
            // Checked before settling: the switch already happens within the tap's two frames.
            assertTrue(host.screen() instanceof ListNotesScreen);
            host.settle();
            // The list keeps its octave as the folder name, e.g. "octave_1".
            assertEquals("octave_" + octave, host.field("octave"));
            assertEquals(NOTES, noteNames(host));
            host.back();
            host.settle();
        }
    }

    @Test
    public void octaveFourAndQuarterTonesOpenTheFullVersionsStorePage() {
        GameHost host = GameHost.startOnMainScreen();
        host.tap(host.<Actor>field("octave4Btn"));
        // The locked button starts a view intent and leaves the screen as it is.
        assertView(host, FULL_VERSION_PAGE);

        // The pane is moved to its end first, because tap aims at the button's centre through the
        // stage.
        scrollToEnd(host, "octaveOptionsScrollPane");
        host.tap(host.<Actor>field("quarterTonesBtn"));
        assertView(host, FULL_VERSION_PAGE);
        assertTrue(host.screen() instanceof MainScreen);
    }

    @Test
    public void shareOnTheSplashMainScreenAndNoteListSendsTheStoreLink() {
        GameHost host = GameHost.start();
        // One frame is enough to show the splash, whose logo shares.
        host.frame();
        assertTrue(host.screen() instanceof LoaderScreen);
        host.tap(host.<Actor>field("logo"));
        assertShare(host);

        // Up to 20 s for loading to finish and MainScreen to appear.
        host.until(() -> host.screen() instanceof MainScreen, 20);
        host.settle();
        host.tap(host.<Actor>field("shareBtn"));
        assertShare(host);

        // The list's shareBtn is a different actor from MainScreen's, read again from the new
        // screen.
        host.tap(host.<Actor>field("octave1Btn"));
        host.settle();
        host.tap(host.<Actor>field("shareBtn"));
        assertShare(host);
    }

    @Test
    public void rateOnMainScreenAndNoteListOpensThisAppsStorePage() {
        GameHost host = GameHost.startOnMainScreen();
        host.tap(host.<Actor>field("rateBtn"));
        assertView(host, STORE_PAGE);

        host.tap(host.<Actor>field("octave2Btn"));
        host.settle();
        host.tap(host.<Actor>field("rateBtn"));
        assertView(host, STORE_PAGE);
    }

    @Test
    public void aNoteShowsTheLoadingIconThenItsHeadingAndFirstFingering() {
        GameHost host = GameHost.startOnNoteList(2);
        ListNotesScreen list = (ListNotesScreen) host.screen();
        host.tap(noteButton(host, "C#"));
        Image loadingIcon = host.field("loadingIcon");
        // Right after the tap the loading icon is on the stage while the list is still the current
        // screen, so the fingering screen is prepared after the tap returns.
        assertNotNull(loadingIcon.getStage());
        assertSame(list, host.screen());

        assertTrue(host.until(() -> host.screen() instanceof FingeringScreen, 5));
        host.settle();
        AssetManager manager = host.field("manager");
        // The heading is the very texture the shared manager holds for that path, not a second
        // load.
        assertSame(manager.get("images/fingering_screen_headings/octave_2/C#.png"), texture(host.field("heading")));
        // The first fingering shown is file 1.png of the note's folder.
        assertEquals("images/fingering_images/octave_2/C#/1.png", path(host.field("fingeringImage")));
    }

    @Test
    public void alternativeFingeringsStepWithEachArrowHiddenAtItsEnd() {
        GameHost host = GameHost.startOnNoteList(3);
        // A# is the last row, so the list is scrolled to reach it.
        scrollToEnd(host, "notesScrollPane");
        host.tap(noteButton(host, "A#"));
        host.until(() -> host.screen() instanceof FingeringScreen, 5);
        host.settle();
        Image previous = host.field("previousFingeringBtn");
        Image next = host.field("nextFingeringBtn");
        // Octave 3 A# has exactly two fingerings: on the first, only next shows; after one step,
        // only previous.
        assertFalse(previous.isVisible());
        assertTrue(next.isVisible());

        host.tap(next);
        assertEquals("images/fingering_images/octave_3/A#/2.png", path(host.field("fingeringImage")));
        assertFalse(next.isVisible());
        assertTrue(previous.isVisible());

        host.tap(previous);
        assertEquals("images/fingering_images/octave_3/A#/1.png", path(host.field("fingeringImage")));
        assertFalse(previous.isVisible());
        assertTrue(next.isVisible());

        host.back();
        host.settle();
        host.tap(noteButton(host, "B"));
        host.until(() -> host.screen() instanceof FingeringScreen, 5);
        // A note with a single fingering gets no arrow actors at all.
        assertNull(host.field("previousFingeringBtn"));
        assertNull(host.field("nextFingeringBtn"));

        // A second tap on the row while the loading icon shows still opens its one fingering.
        host.back();
        host.settle();
        host.tap(noteButton(host, "B"));
        host.tap(noteButton(host, "B"));
        // Half a second lets any second load finish before the count is checked.
        GameHost.sleep(500);
        host.settle();
        // Still one texture, so the repeated tap did not add a fingering.
        assertEquals(1, host.<Array<?>>field("fingeringImageTextureArray").size);
        assertNull(host.field("nextFingeringBtn"));
    }

    @Test
    public void backGoesFromFingeringToItsNoteListToMainScreenThenExits() {
        GameHost host = GameHost.startOnNoteList(1);
        ListNotesScreen list = (ListNotesScreen) host.screen();
        host.tap(noteButton(host, "D"));
        host.until(() -> host.screen() instanceof FingeringScreen, 5);
        host.settle();

        host.back();
        // Back from a fingering returns the same list instance, unlike back from the list, which
        // builds a new MainScreen.
        assertSame(list, host.screen());
        host.settle();
        host.back();
        assertTrue(host.screen() instanceof MainScreen);
        host.settle();
        assertFalse(host.activity.isFinishing());
        host.back();
        // The exit is posted to the main looper, so it must run before the activity reports
        // finishing.
        host.idle();
        assertTrue(host.activity.isFinishing());
    }

    private static List<String> noteNames(GameHost host) {
        List<String> names = new ArrayList<>();
        for (Actor button : host.<Table>field("notesTable").getChildren()) {
            // Each row keeps its note in a field named noteName.
            names.add(GameHost.field(button, "noteName"));
        }
        return names;
    }

    private static NoteButton noteButton(GameHost host, String note) {
        return (NoteButton) host.<Table>field("notesTable").getChildren().get(NOTES.indexOf(note));
    }

    /** Scrolls the list to its end, as a finger drags it up. */
    private static void scrollToEnd(GameHost host, String scrollPane) {
        ScrollPane pane = host.field(scrollPane);
        // Setting the percent and then updateVisualScroll jumps straight to the end without the
        // pane's scroll animation; the frame lays it out.
        pane.setScrollPercentY(1);
        pane.updateVisualScroll();
        host.frame();
    }

    private static Texture texture(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
    }

    private static String path(Image image) {
        // Resolves an image to the file its texture was loaded from.
        return ((FileTextureData) texture(image).getTextureData()).getFileHandle().path();
    }

    private static void assertView(GameHost host, String page) {
        // getNextStartedActivity consumes the intent, so each assertion checks the one that
        // followed the previous check.
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getDataString());
    }

    private static void assertShare(GameHost host) {
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
