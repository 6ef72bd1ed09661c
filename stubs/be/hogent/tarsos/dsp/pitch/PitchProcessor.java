/*
 * Replacement for the PitchProcessor of TarsosDSP's old 1.x API, which no registry serves: it hands
 * each block to the served TarsosDSP's FastYin and the pitch found to its handler.
 */
package be.hogent.tarsos.dsp.pitch;

import be.hogent.tarsos.dsp.AudioEvent;
import be.hogent.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.pitch.FastYin;

public class PitchProcessor implements AudioProcessor {

    public enum PitchEstimationAlgorithm {
        FFT_YIN
    }

    private final FastYin detector;
    private final PitchDetectionHandler handler;

    /**
     * The algorithm argument is ignored; every block goes to FastYin.
     */
    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize, PitchDetectionHandler handler) {
        this.detector = new FastYin(sampleRate, bufferSize);
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        float pitch = detector.getPitch(audioEvent.getFloatBuffer()).getPitch();
        handler.handlePitch(new PitchDetectionResult(pitch), audioEvent);
        return true;
    }
}
