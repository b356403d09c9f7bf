package com.yy.android.webapp.widget;

import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Speech synthesis for the H5 speech functions and the record button. No synthesis engine is
 * available here, so synthesizing a text completes without audio; audio files already cached under
 * the app's cache dir (speech_synthesis/&lt;file&gt;) are played with one shared MediaPlayer.
 */
public class MicroSynthesisManage {
    private static final String TAG = "MicroSynthesisManage";
    private static MicroSynthesisManage instance;
    private static MediaPlayer mediaPlayer;

    public static synchronized MicroSynthesisManage getInstance() {
        if (instance == null) {
            instance = new MicroSynthesisManage();
        }
        return instance;
    }

    public static synchronized void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /** Speaks text; without an engine the synthesis completes with nothing to play. */
    public void onSpeechStart(String text) {
        Log.i(TAG, "synthesis completed without engine: " + text.length() + " chars");
    }

    public void onSpeechPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopPlayAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Plays the cached audio of fileName when autoPlay; content is the text it was made from. */
    public void startPlayAudio(String content, String messageId, String fileName, boolean autoPlay) {
        onSpeechStart(content);
        if (autoPlay) {
            startPlayCacheAudio(messageId, fileName);
        }
    }

    public void startPlayCacheAudio(String messageId, String fileName) {
        File file = new File(new File(Utils.getApp().getCacheDir(), "speech_synthesis"), fileName);
        if (mediaPlayer == null || !file.isFile()) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e(TAG, "play " + messageId + " failed", e);
        }
    }
}
