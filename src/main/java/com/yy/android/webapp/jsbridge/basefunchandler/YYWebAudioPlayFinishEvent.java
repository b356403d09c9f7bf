package com.yy.android.webapp.jsbridge.basefunchandler;

/**
 * Audio playback stopped; funName says why.
 */
public class YYWebAudioPlayFinishEvent {
    private String funName;

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }
}
