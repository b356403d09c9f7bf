// Stand-in for the Tencent Cloud speech recognition SDK: what to recognise (audio source, engine, filters).
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    private final Builder b;

    private AudioRecognizeRequest(Builder b) {
        this.b = b;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return b.source;
    }

    public String getEngineModelType() {
        return b.engineModelType;
    }

    public static class Builder {
        private PcmAudioDataSource source;
        private String engineModelType;
        /**
         * Only the source and engine type can be read back. The values passed to the filter,
         * convert_num_mode, needvad and wordInfo setters are stored but never used, whereas the
         * SDK sends them to the service.
         */
        private int filterDirty, filterModal, filterPunc, convertNumMode, needvad, wordInfo;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            this.source = source;
            return this;
        }

        public Builder setEngineModelType(String type) {
            engineModelType = type;
            return this;
        }

        public Builder setFilterDirty(int v) {
            filterDirty = v;
            return this;
        }

        public Builder setFilterModal(int v) {
            filterModal = v;
            return this;
        }

        public Builder setFilterPunc(int v) {
            filterPunc = v;
            return this;
        }

        public Builder setConvert_num_mode(int v) {
            convertNumMode = v;
            return this;
        }

        public Builder setNeedvad(int v) {
            needvad = v;
            return this;
        }

        public Builder setWordInfo(int v) {
            wordInfo = v;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
