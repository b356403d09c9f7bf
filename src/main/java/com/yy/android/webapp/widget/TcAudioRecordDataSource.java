/*
 * Supplies 16 kHz mono 16-bit PCM from the device microphone to the Tencent recognizer through
 * PcmAudioDataSource. start opens an AudioRecord, read fills the caller's buffer and optionally
 * runs voice activity detection on each chunk, and stop releases everything. Detections go to the
 * TcVadListener, which is called for each result, so it has to be set before reading when a
 * VadConfig was given. The recording flag is static, so only one started instance can exist in the
 * process at a time.
 */
package com.yy.android.webapp.widget;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;

import com.konovalov.vad.Vad;
import com.konovalov.vad.VadConfig;
import com.konovalov.vad.VadListener;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;

public class TcAudioRecordDataSource implements PcmAudioDataSource {
    private String TAG = TcAudioRecordDataSource.class.getName();
    private AudioRecord audioRecord;
    private int bufferSize;
    private int audioSource;
    private int sampleRate;
    private int channel;
    private int audioFormat;
    private static boolean recording;
    private TcVadListener tcVadListener;
    private Vad vad;

    /**
     * Static, so every instance reports the value passed to the most recently constructed one.
     */
    private static boolean isSetSaveAudioRecordFiles;

    public TcAudioRecordDataSource(boolean saveAudioRecordFiles) {
        this.isSetSaveAudioRecordFiles = saveAudioRecordFiles;
        this.audioSource = AudioSource.MIC;
        this.sampleRate = 16000;
        this.channel = AudioFormat.CHANNEL_IN_MONO;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Twice the platform minimum; getMinBufferSize returns a negative error code for
        // unsupported settings, which is clamped to 0 here.
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, audioFormat) * 2;
        if (bufferSize < 0) {
            bufferSize = 0;
        }
    }

    /**
     * Unlike the plain constructor, this one records from VOICE_COMMUNICATION and creates a Vad,
     * which enables detection in read and the background vad.start in start.
     */
    public TcAudioRecordDataSource(boolean saveAudioRecordFiles, VadConfig config) {
        this.isSetSaveAudioRecordFiles = saveAudioRecordFiles;
        this.audioSource = AudioSource.VOICE_COMMUNICATION;
        this.sampleRate = 16000;
        this.channel = AudioFormat.CHANNEL_IN_MONO;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, audioFormat) * 2;
        if (bufferSize < 0) {
            bufferSize = 0;
        }
        this.vad = new Vad(config);
    }

    @Override
    public int read(short[] bytes, int i) {
        if (audioRecord == null) {
            // Returns -1 before start or after stop, since the recorder exists only in between.
            return -1;
        }
        int rData = audioRecord.read(bytes, 0, i);
        if (vad != null) {
            this.detectSpeech(bytes);
        }
        return rData;
    }

    private void detectSpeech(short[] shorts) {
        // A new VadListener is attached for each chunk read.
        vad.addContinuousSpeechListener(shorts, new VadListener() {
            @Override
            public void onSpeechDetected() {
                tcVadListener.onTcVadSpeechDetected();
            }

            @Override
            public void onNoiseDetected() {
                tcVadListener.onTcVadNoiseDetected();
            }

        });
    }

    @Override
    public void start() throws ClientException {
        if (recording) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
        }
        // On API 29, VOICE_COMMUNICATION is used whichever constructor ran.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            audioRecord = new AudioRecord(AudioSource.VOICE_COMMUNICATION, sampleRate, channel, audioFormat, bufferSize);
        } else {
            audioRecord = new AudioRecord(audioSource, sampleRate, channel, audioFormat, bufferSize);
        }
        // A recorder that failed to initialize is released at once before the exception is thrown.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        if (recording || audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
        recording = true;
        try {
            audioRecord.startRecording();
            if (vad != null) {
                // vad.start runs on its own thread so start returns without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        vad.start();
                    }
                }).start();
            }
        } catch (IllegalStateException e) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
    }

    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return this.isSetSaveAudioRecordFiles;
    }

    @Override
    public void stop() {
        // The null checks let stop run before start or after a previous stop. vad is dropped, so
        // later reads on this instance skip detection.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        if (vad != null) {
            vad.stop();
            vad = null;
        }
        audioRecord = null;
        recording = false;
    }

    public interface TcVadListener {
        void onTcVadSpeechDetected();

        void onTcVadNoiseDetected();
    }

    public void setOnTcVadListener(TcVadListener tcVadListener) {
        this.tcVadListener = tcVadListener;
    }
}
