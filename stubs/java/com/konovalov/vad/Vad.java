// Stand-in for the android-vad library (WebRTC VAD): an energy detector instead; a buffer is speech when most of its frames are loud enough for the mode.
package com.konovalov.vad;

public class Vad {
    private final VadConfig config;
    private volatile boolean started;

    public Vad(VadConfig config) {
        this.config = config;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void addContinuousSpeechListener(short[] audio, VadListener listener) {
        if (isContinuousSpeech(audio)) {
            listener.onSpeechDetected();
        } else {
            listener.onNoiseDetected();
        }
    }

    private boolean isContinuousSpeech(short[] audio) {
        int frame = config.getFrameSize().getValue();
        long threshold = (long) config.getMode().getSpeechRms() * config.getMode().getSpeechRms();
        int frames = 0;
        int speech = 0;
        for (int start = 0; start + frame <= audio.length; start += frame) {
            long sum = 0;
            for (int i = start; i < start + frame; i++) {
                sum += (long) audio[i] * audio[i];
            }
            frames++;
            if (sum / frame >= threshold) {
                speech++;
            }
        }
        return frames > 0 && speech * 2 > frames;
    }
}
