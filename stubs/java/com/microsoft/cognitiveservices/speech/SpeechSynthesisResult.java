// Stand-in for the Microsoft speech SDK: the outcome of one synthesis and its audio.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult implements AutoCloseable {
    private final ResultReason reason;
    private final byte[] audioData;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    public ResultReason getReason() {
        return reason;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    @Override
    public void close() {
    }
}
