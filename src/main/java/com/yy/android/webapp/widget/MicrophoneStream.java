/*
 * The recorder starts at construction, and each pull by the recognizer fills its buffer straight
 * from AudioRecord. The bytes are then turned into samples, and their mean square gives the
 * volume. The samples also go to the VAD, whose speech and noise callbacks reach the listener set
 * here. If there is no recorder, every read returns 0. close stops the VAD and releases the
 * recorder.
 */
package com.yy.android.webapp.widget;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.konovalov.vad.Vad;
import com.konovalov.vad.VadConfig;
import com.konovalov.vad.VadListener;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

/**
 * The microphone as the recognizer's pull stream: 16 kHz mono PCM16 from AudioRecord. Each read
 * runs the VAD on the samples and keeps their loudness (dB) for the record button's animation.
 */
public class MicrophoneStream extends PullAudioInputStreamCallback {
    private static final int SAMPLE_RATE = 16000;
    private AudioRecord recorder;
    private final Vad vad;
    private MicroVadListener microVadListener;
    private volatile double volume;

    public MicrophoneStream(VadConfig vadConfig) {
        this.vad = new Vad(vadConfig);
        initMic();
    }

    @Override
    public int read(byte[] dataBuffer) {
        if (recorder == null) {
            return 0;
        }
        int count = recorder.read(dataBuffer, 0, dataBuffer.length);
        if (count <= 0) {
            return 0;
        }
        short[] samples = new short[count / 2];
        long sum = 0;
        for (int i = 0; i < samples.length; i++) {
            // Each sample is two bytes, low byte first. The low byte is masked so it adds no sign
            // bits. An odd trailing byte is left out of the samples.
            samples[i] = (short) ((dataBuffer[2 * i] & 0xff) | (dataBuffer[2 * i + 1] << 8));
            sum += (long) samples[i] * samples[i];
        }
        if (samples.length > 0) {
            double mean = (double) sum / samples.length;
            // This is 10·log10 of the mean square. A mean square of 10000 gives 40 dB, full scale
            // gives about 90 dB, and silence gives 0.
            volume = mean > 0 ? 10 * Math.log10(mean) : 0;
            vad.addContinuousSpeechListener(samples, new VadListener() {
                @Override
                public void onSpeechDetected() {
                    if (microVadListener != null) microVadListener.onMicroVadSpeechDetected();
                }

                @Override
                public void onNoiseDetected() {
                    if (microVadListener != null) microVadListener.onMicroVadNoiseDetected();
                }
            });
        }
        return count;
    }

    @Override
    public void close() {
        vad.stop();
        if (recorder != null) {
            recorder.release();
            // After close, read returns 0.
            recorder = null;
        }
    }

    public double getVolume() {
        return volume;
    }

    public void setOnMicroVadListener(MicroVadListener microVadListener) {
        this.microVadListener = microVadListener;
    }

    private void initMic() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            recorder = new AudioRecord(AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 3200));
            recorder.startRecording();
            vad.start();
        } catch (RuntimeException e) {
            // No microphone or no permission: the stream reads nothing.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    public interface MicroVadListener {
        void onMicroVadSpeechDetected();

        void onMicroVadNoiseDetected();
    }
}
