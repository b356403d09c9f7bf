// Stand-in for the Microsoft speech SDK: why a result came (the values the app reads).
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    Canceled,
    SynthesizingAudioCompleted
}
