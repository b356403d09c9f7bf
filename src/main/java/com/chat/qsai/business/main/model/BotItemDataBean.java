/*
 * Holds a bot's name, open status and examine status behind getters and setters.
 */
package com.chat.qsai.business.main.model;

public class BotItemDataBean {

    private String botName;
    /**
     * A boxed Boolean may be null. Unboxing getOpenStatus() in a boolean context then throws
     * NullPointerException.
     */
    private Boolean openStatus;
    /**
     * Reads 0 until set.
     */
    private int examineStatus ;

    public String getBotName() {
        return botName;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    public Boolean getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Boolean openStatus) {
        this.openStatus = openStatus;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }
}
