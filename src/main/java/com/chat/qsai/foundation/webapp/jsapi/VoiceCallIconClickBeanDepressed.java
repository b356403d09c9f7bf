/*
 * Holds the values for starting a voice call with a bot: user and bot details, greeting and
 * hang-up audio with their texts, speech recognition and synthesis settings, and demo questions.
 * It is a plain Serializable bean with one getter and one setter per field and no logic, so every
 * value is set from outside and read back unchanged.
 */
package com.chat.qsai.foundation.webapp.jsapi;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and older serialized forms stop loading.
 */
public class VoiceCallIconClickBeanDepressed implements Serializable {

    private String nickname;
    private String avatar;
    private String locale;
    /**
     * Unset ints read as 0, so a missing bot id or session id cannot be told apart from an actual
     * 0.
     */
    private int botId;
    private String botName;
    private int sessionId;
    /**
     * Typed as Object, so any value type can be held here and in testQuestion and isFirstShow;
     * readers must check or cast the type themselves.
     */
    private Object welcomeText;
    private String greetingAudioUrl;
    private String greetingAudioText;
    private String botAvatar;
    private String voiceName;
    /**
     * Held as a plain string and never checked against any list of languages here.
     */
    private String sttRecLang;
    private String hangUpAudioURL;
    private String hangUpAudioText;
    private String continueWord;
    private String recognizerSourceKey;
    private String synthesizerSourceKey;
    private Object testQuestion;
    /**
     * Despite the flag-like name this is an Object, not a boolean, and it is null until set.
     */
    private Object isFirstShow;

    /**
     * Null until set; there is no empty default.
     */
    private List<String> demoQuestions;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getBotId() {
        return botId;
    }

    public void setBotId(int botId) {
        this.botId = botId;
    }

    public String getBotName() {
        return botName;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    public int getSessionId() {
        return sessionId;
    }

    /**
     * Session ids are ints here, so a value outside the int range cannot be held.
     */
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public Object getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(Object welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getGreetingAudioUrl() {
        return greetingAudioUrl;
    }

    public void setGreetingAudioUrl(String greetingAudioUrl) {
        this.greetingAudioUrl = greetingAudioUrl;
    }

    public String getGreetingAudioText() {
        return greetingAudioText;
    }

    public void setGreetingAudioText(String greetingAudioText) {
        this.greetingAudioText = greetingAudioText;
    }

    public String getBotAvatar() {
        return botAvatar;
    }

    public void setBotAvatar(String botAvatar) {
        this.botAvatar = botAvatar;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getSttRecLang() {
        return sttRecLang;
    }

    public void setSttRecLang(String sttRecLang) {
        this.sttRecLang = sttRecLang;
    }

    public String getHangUpAudioURL() {
        return hangUpAudioURL;
    }

    public void setHangUpAudioURL(String hangUpAudioURL) {
        this.hangUpAudioURL = hangUpAudioURL;
    }

    public String getHangUpAudioText() {
        return hangUpAudioText;
    }

    public void setHangUpAudioText(String hangUpAudioText) {
        this.hangUpAudioText = hangUpAudioText;
    }

    public String getContinueWord() {
        return continueWord;
    }

    public void setContinueWord(String continueWord) {
        this.continueWord = continueWord;
    }

    public String getRecognizerSourceKey() {
        return recognizerSourceKey;
    }

    public void setRecognizerSourceKey(String recognizerSourceKey) {
        this.recognizerSourceKey = recognizerSourceKey;
    }

    public String getSynthesizerSourceKey() {
        return synthesizerSourceKey;
    }

    public void setSynthesizerSourceKey(String synthesizerSourceKey) {
        this.synthesizerSourceKey = synthesizerSourceKey;
    }

    public Object getTestQuestion() {
        return testQuestion;
    }

    public void setTestQuestion(Object testQuestion) {
        this.testQuestion = testQuestion;
    }

    public Object getIsFirstShow() {
        return isFirstShow;
    }

    public void setIsFirstShow(Object isFirstShow) {
        this.isFirstShow = isFirstShow;
    }

    /**
     * Returns the same list instance that was set, so changes made by callers show through this
     * object.
     */
    public List<String> getDemoQuestions() {
        return demoQuestions;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setDemoQuestions(List<String> demoQuestions) {
        this.demoQuestions = demoQuestions;
    }

}
