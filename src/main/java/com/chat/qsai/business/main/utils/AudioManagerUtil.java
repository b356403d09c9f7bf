/*
 * Lazily created process-wide singleton that switches audio output between speakerphone and
 * earpiece through one cached AudioManager.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerUtil {
    private Context mContext;
    private AudioManager audioManager;

    private static AudioManagerUtil instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized AudioManagerUtil getInstance() {
        if (instance == null) {
            instance = new AudioManagerUtil();
        }
        return instance;
    }

    /**
     * Must run before any routing method, since each dereferences audioManager and would throw
     * NullPointerException while it is unset.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
        this.audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void getAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    //设置当前音频外放
    public void setSpeaker(boolean isSpeaker) {
        audioManager.setSpeakerphoneOn(isSpeaker);
    }

    /**
     * Unlike the other switches, this leaves the audio mode unchanged and only turns speakerphone
     * off.
     */
    public void changeToHeadSet() {
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToSpeaker() {
        // Communication mode is set first here, while changeToReceiver turns speakerphone off
        // before setting the mode.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    //转为使用听筒输出
    public void changeToReceiver() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

}
