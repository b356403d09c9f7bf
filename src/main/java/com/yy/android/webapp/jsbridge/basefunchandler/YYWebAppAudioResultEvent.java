/*
 * A plain holder passed between the page and the chat screens. Each field is set and read
 * separately, and nothing is validated, so an unset field stays null, false or 0. The receiver
 * decides from funName which other fields matter.
 */
package com.yy.android.webapp.jsbridge.basefunchandler;

/**
 * Speech and chat message news for the page and the chat screens: funName says what happened,
 * content carries the text.
 */
public class YYWebAppAudioResultEvent {
    private String viewId;
    private String funName;
    private String content;
    private String type;
    private boolean isFinal;
    /**
     * This holds the file path as given; the holder does not check that the file exists.
     */
    private String speechContentWavDestinationPath;
    private String messageId;
    private String operatorId;
    private int screenY;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors for isFinal are named isFinal and setFinal, following the bean convention for
     * booleans.
     */
    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public String getSpeechContentWavDestinationPath() {
        return speechContentWavDestinationPath;
    }

    public void setSpeechContentWavDestinationPath(String speechContentWavDestinationPath) {
        this.speechContentWavDestinationPath = speechContentWavDestinationPath;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }
}
