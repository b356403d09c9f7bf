// Stand-in for the Microsoft speech SDK: the speech service is not reachable from here; recognition starts and stops at once and no text is ever recognised.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();

    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        return CompletableFuture.completedFuture(null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return CompletableFuture.completedFuture(null);
    }

    public void close() {
    }
}
