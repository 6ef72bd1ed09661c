/*
 * Replacement for the PitchDetectionResult of TarsosDSP's old 1.x API, which no registry serves.
 */
package be.hogent.tarsos.dsp.pitch;

public class PitchDetectionResult {
    private final float pitch;

    public PitchDetectionResult(float pitch) {
        this.pitch = pitch;
    }

    /** The pitch in Hz, or -1 where the block has none. */
    public float getPitch() {
        return pitch;
    }
}
