// Stand-in for the android-vad library: result of one detection.
package com.konovalov.vad;

public interface VadListener {
    void onSpeechDetected();

    void onNoiseDetected();
}
