// Stand-in for the Tencent Cloud speech recognition SDK: where recognised audio (16-bit PCM) comes from.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    int read(short[] buffer, int length);

    void start() throws ClientException;

    void stop();

    boolean isSetSaveAudioRecordFiles();
}
