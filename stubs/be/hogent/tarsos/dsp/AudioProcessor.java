/*
 * Replacement for the AudioProcessor of TarsosDSP's old 1.x API, which no registry serves.
 */
package be.hogent.tarsos.dsp;

public interface AudioProcessor {

    /** Handles one block; false stops the blocks from reaching the processors after this one. */
    boolean process(AudioEvent audioEvent);
}
