/*
 * Replacement for the AudioEvent of TarsosDSP's old 1.x API, which no registry serves: one block of
 * samples as floats in -1..1.
 */
package be.hogent.tarsos.dsp;

public class AudioEvent {
    private final float[] floatBuffer;

    public AudioEvent(float[] floatBuffer) {
        this.floatBuffer = floatBuffer;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    /** The block's level in dB of full scale: 20 * log10 of its RMS, minus infinity for silence. */
    public double getSoundLevel() {
        return 20.0 * Math.log10(be.tarsos.dsp.AudioEvent.calculateRMS(floatBuffer));
    }
}
