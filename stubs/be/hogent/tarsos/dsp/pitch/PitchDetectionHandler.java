/*
 * Replacement for the PitchDetectionHandler of TarsosDSP's old 1.x API, which no registry serves.
 */
package be.hogent.tarsos.dsp.pitch;

import be.hogent.tarsos.dsp.AudioEvent;

public interface PitchDetectionHandler {

    void handlePitch(PitchDetectionResult pitchDetectionResult, AudioEvent audioEvent);
}
