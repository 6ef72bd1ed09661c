/*
 * Cross-checks the static note tables against one another and against files under src/main/assets,
 * resolved from the working directory, so it runs as plain JUnit with no Android runtime. For each
 * of the three octaves, the note name at index i must match the row and heading paths at the same
 * index, a non-empty fingering folder, a sound file and a HertzAssets entry.
 */
package com.welnodex.proflutefingeringsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welnodex.proflutefingeringsfree.Assets.ImageAssets;
import com.welnodex.proflutefingeringsfree.Assets.NoteNameAssets;
import com.welnodex.proflutefingeringsfree.hertz.HertzAssets;

import java.io.File;
import java.util.Map;

import org.junit.Test;

public class NoteAssetsTest {

    /** Each listed note's row, heading, fingering folder, sound and pitch go by the same literal. */
    @Test
    public void everyListedNoteHasItsRowHeadingFingeringsSoundAndPitch() {
        String[][] names = {NoteNameAssets.octave1NoteNameArray, NoteNameAssets.octave2NoteNameArray, NoteNameAssets.octave3NoteNameArray};
        String[][] rows = {ImageAssets.octave1BtnTextureArray, ImageAssets.octave2BtnTextureArray, ImageAssets.octave3BtnTextureArray};
        String[][] headings = {ImageAssets.octave1HeadingTextureArray, ImageAssets.octave2HeadingTextureArray, ImageAssets.octave3HeadingTextureArray};
        Map<?, ?>[] hertz = {HertzAssets.octave_1, HertzAssets.octave_2, HertzAssets.octave_3};
        for (int octave = 0; octave < 3; octave++) {
            String folder = "octave_" + (octave + 1);
            // Each octave lists exactly twelve notes.
            assertEquals(12, names[octave].length);
            for (int i = 0; i < names[octave].length; i++) {
                String note = names[octave][i];
                // Paths are compared by index, so every table must keep NoteNameAssets' order.
                assertEquals("images/individual_note_images/" + folder + "/" + note + ".png", rows[octave][i]);
                assertEquals("images/fingering_screen_headings/" + folder + "/" + note + ".png", headings[octave][i]);
                assertTrue(asset(rows[octave][i]).isFile() && asset(headings[octave][i]).isFile());
                // File.list returns null for a missing folder, which fails the test with a
                // NullPointerException.
                assertTrue(asset("images/fingering_images/" + folder + "/" + note).list().length > 0);
                assertTrue(asset("sounds/" + folder + "/" + note + ".mp3").isFile());
                // The failure message names the note and its folder.
                assertNotNull(note + " " + folder, hertz[octave].get(note));
            }
        }
    }

    private static File asset(String path) {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        return new File("src/main/assets", path);
    }
}
