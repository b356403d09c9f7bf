// Stand-in for the Tencent Cloud speech recognition SDK: network timeouts in milliseconds.
package com.tencent.aai.config;

public class ClientConfiguration {
    private static int audioRecognizeConnectTimeout = 3000;
    private static int audioRecognizeWriteTimeout = 5000;

    public static void setAudioRecognizeConnectTimeout(int millis) {
        audioRecognizeConnectTimeout = millis;
    }

    public static void setAudioRecognizeWriteTimeout(int millis) {
        audioRecognizeWriteTimeout = millis;
    }
}
