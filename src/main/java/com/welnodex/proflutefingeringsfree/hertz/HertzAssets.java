/*
 * Maps the 12 note names of each of three octaves to float pitch values. The octaves run upward,
 * and each octave's value for a key is about twice the one below it; for example, A goes 440, then
 * 880, then 1760. The static blocks fill all three maps when the class is first initialised.
 */
package com.welnodex.proflutefingeringsfree.hertz;

import java.util.HashMap;
import java.util.Map;

public class HertzAssets {

    /**
     * These are HashMaps, so iterating over them does not follow the B to A# order in which
     * entries were put; look values up by key.
     */
    public static final Map<String, Float> octave_1;

    static {
        octave_1 = new HashMap<String, Float>();
        octave_1.put("B", 246.9f);
        octave_1.put("C", 261.6f);
        octave_1.put("C#", 277.2f);
        octave_1.put("D", 293.7f);
        octave_1.put("D#", 311.1f);
        octave_1.put("E", 329.6f);
        octave_1.put("F", 349.2f);
        octave_1.put("F#", 370f);
        octave_1.put("G", 392f);
        octave_1.put("G#", 415.3f);
        octave_1.put("A", 440f);
        octave_1.put("A#", 466.2f);
    }


    /**
     * Within an octave, each listed step rises by a ratio of about 1.0595; for example, 493.9 ×
     * 1.0595 ≈ 523.3, taking B to C.
     */
    public static final Map<String, Float> octave_2;

    static {
        octave_2 = new HashMap<String, Float>();
        octave_2.put("B", 493.9f);
        octave_2.put("C", 523.3f);
        octave_2.put("C#", 554.4f);
        octave_2.put("D", 587.3f);
        octave_2.put("D#", 622.3f);
        octave_2.put("E", 659.3f);
        octave_2.put("F", 698.5f);
        octave_2.put("F#", 740.0f);
        octave_2.put("G", 784.0f);
        octave_2.put("G#", 830.6f);
        octave_2.put("A", 880.0f);
        octave_2.put("A#", 932.3f);
    }


    /**
     * The map is final but still mutable, and a key outside the 12 names returns null.
     */
    public static final Map<String, Float> octave_3;

    static {
        octave_3 = new HashMap<String, Float>();
        octave_3.put("B", 987.8f);
        octave_3.put("C", 1047f);
        octave_3.put("C#", 1109f);
        octave_3.put("D", 1175f);
        octave_3.put("D#", 1245f);
        octave_3.put("E", 1319f);
        octave_3.put("F", 1397f);
        octave_3.put("F#", 1480f);
        octave_3.put("G", 1568f);
        octave_3.put("G#", 1661f);
        octave_3.put("A", 1760f);
        octave_3.put("A#", 1865f);
    }
}
