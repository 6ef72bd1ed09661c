/*
 * Replacement for the MicrophoneAudioDispatcher of TarsosDSP's old 1.x API, which no registry
 * serves: records the microphone with Android's AudioRecord and hands its blocks to the processors.
 */
package be.hogent.tarsos.dsp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

public class MicrophoneAudioDispatcher implements Runnable {
    private final int sampleRate;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> audioProcessors = new ArrayList<AudioProcessor>();
    private volatile boolean stopped;

    public MicrophoneAudioDispatcher(int sampleRate, int bufferSize, int overlap) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    public void addAudioProcessor(AudioProcessor audioProcessor) {
        audioProcessors.add(audioProcessor);
    }

    /**
     * Blocks until stop(): each block holds bufferSize samples, the last overlap of them kept from
     * the block before, so blocks advance by bufferSize - overlap samples.
     */
    @Override
    public void run() {
        int minBufferBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferBytes, bufferSize * 2));
        short[] samples = new short[bufferSize];
        int kept = 0;
        recorder.startRecording();
        while (!stopped && read(recorder, samples, kept)) {
            float[] floatBuffer = new float[bufferSize];
            for (int i = 0; i < bufferSize; i++) {
                floatBuffer[i] = samples[i] / 32768f;
            }
            AudioEvent audioEvent = new AudioEvent(floatBuffer);
            for (AudioProcessor audioProcessor : audioProcessors) {
                if (!audioProcessor.process(audioEvent)) {
                    break;
                }
            }
            System.arraycopy(samples, bufferSize - overlap, samples, 0, overlap);
            kept = overlap;
        }
        // Processors get no processingFinished call here, unlike TarsosDSP's dispatcher.
        recorder.stop();
        recorder.release();
    }

    /** Fills samples from index from on; false once the recorder fails or stop() was called. */
    private boolean read(AudioRecord recorder, short[] samples, int from) {
        while (from < samples.length) {
            int read = recorder.read(samples, from, samples.length - from);
            if (read < 0 || stopped) {
                return false;
            }
            from += read;
        }
        return true;
    }

    public void stop() {
        stopped = true;
    }
}
