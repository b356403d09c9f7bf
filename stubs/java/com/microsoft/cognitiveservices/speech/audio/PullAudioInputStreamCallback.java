// Stand-in for the Microsoft speech SDK: app-side audio source the recogniser pulls bytes from.
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
