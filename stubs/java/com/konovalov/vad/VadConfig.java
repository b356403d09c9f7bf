// Stand-in for the android-vad library: sample rate, frame size and aggressiveness of detection.
package com.konovalov.vad;

public class VadConfig {
    public enum SampleRate {
        /**
         * Only 16 kHz exists in this stub, where the library offers several rates, and the stub
         * detector never reads the rate.
         */
        SAMPLE_RATE_16K(16000);

        private final int value;

        SampleRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FrameSize {
        /**
         * Only 160-sample frames exist here, where the library offers several frame sizes.
         */
        FRAME_SIZE_160(160);

        private final int value;

        FrameSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Aggressiveness; here it sets the loudness (RMS of 16-bit samples) a frame needs to count as speech. */
    public enum Mode {
        VERY_AGGRESSIVE(1200);

        private final int speechRms;

        Mode(int speechRms) {
            this.speechRms = speechRms;
        }

        public int getSpeechRms() {
            return speechRms;
        }
    }

    private final SampleRate sampleRate;
    private final FrameSize frameSize;
    private final Mode mode;

    private VadConfig(Builder b) {
        sampleRate = b.sampleRate;
        frameSize = b.frameSize;
        mode = b.mode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SampleRate getSampleRate() {
        return sampleRate;
    }

    public FrameSize getFrameSize() {
        return frameSize;
    }

    public Mode getMode() {
        return mode;
    }

    public static class Builder {
        private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
        private FrameSize frameSize = FrameSize.FRAME_SIZE_160;
        private Mode mode = Mode.VERY_AGGRESSIVE;

        public Builder setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public VadConfig build() {
            return new VadConfig(this);
        }
    }
}
