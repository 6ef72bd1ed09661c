package com.welnodex.proflutefingeringsfree.Assets;

/**
 * Note names of each octave, in the order of ImageAssets: B, C, C#, ... A#. The same literals name
 * the fingering folders, headings, sounds and HertzAssets' keys.
 */
public class NoteNameAssets {

    /**
     * Each octave lists the same twelve literals. Order must match ImageAssets index for index, as
     * NoteAssetsTest checks.
     */
    public static String[] octave1NoteNameArray = {"B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#"};

    public static String[] octave2NoteNameArray = {"B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#"};

    public static String[] octave3NoteNameArray = {"B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#"};
}
