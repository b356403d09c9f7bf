// Stand-in for the Tencent Cloud speech recognition SDK: silence detection, volume callbacks and compression.
package com.tencent.aai.model;

/**
 * This stub stores these settings without any getter, so none of them cause a silence timeout,
 * auto-stop or volume callback, as they do in the SDK.
 */
public class AudioRecognizeConfiguration {
    private final Builder b;

    private AudioRecognizeConfiguration(Builder b) {
        this.b = b;
    }

    public static class Builder {
        private boolean silentDetectTimeOut, silentDetectTimeOutAutoStop, compress;
        private int audioFlowSilenceTimeOut, minVolumeCallbackTime;

        public Builder setSilentDetectTimeOut(boolean v) {
            silentDetectTimeOut = v;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean v) {
            silentDetectTimeOutAutoStop = v;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int millis) {
            audioFlowSilenceTimeOut = millis;
            return this;
        }

        public Builder minVolumeCallbackTime(int millis) {
            minVolumeCallbackTime = millis;
            return this;
        }

        public Builder isCompress(boolean v) {
            compress = v;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
