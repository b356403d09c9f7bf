/*
 * Holds a game task panel reply: code, message and a BodyBean, all private behind get and set
 * pairs. BodyBean gives the chapter goal, chat type, remaining rounds, current and next chapter
 * numbers, an expression string and a list of GameTaskItem attributes, whose scores are plain
 * public ints.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class GameTaskPanelBean {
    private int code;
    private String message;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Fields stay 0, false or null until set; nothing here ties currentChapterNum to
     * nextChapterNum, or surplusChatRound to the finished flag.
     */
    public static class BodyBean {
        private String goalDesc;
        private int chatType;
        private int surplusChatRound;
        private List<GameTaskItem> attributeList;
        private boolean gameChapterFinished;
        private int currentChapterNum;
        private String expression;
        private int nextChapterNum;

        /**
         * Boolean getter named with get rather than is; it returns the stored flag, which is false
         * when never set.
         */
        public boolean getGameChapterFinished() {
            return gameChapterFinished;
        }

        public void setGameChapterFinished(boolean gameChapterFinished) {
            this.gameChapterFinished = gameChapterFinished;
        }

        public int getCurrentChapterNum() {
            return currentChapterNum;
        }

        public void setCurrentChapterNum(int currentChapterNum) {
            this.currentChapterNum = currentChapterNum;
        }

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        public int getNextChapterNum() {
            return nextChapterNum;
        }

        public void setNextChapterNum(int nextChapterNum) {
            this.nextChapterNum = nextChapterNum;
        }

        public String getGoalDesc() {
            return goalDesc;
        }

        public void setGoalDesc(String goalDesc) {
            this.goalDesc = goalDesc;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public int getSurplusChatRound() {
            return surplusChatRound;
        }

        public void setSurplusChatRound(int surplusChatRound) {
            this.surplusChatRound = surplusChatRound;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this body; it is null
         * when never set.
         */
        public List<GameTaskItem> getAttributeList() {
            return attributeList;
        }

        public void setAttributeList(List<GameTaskItem> attributeList) {
            this.attributeList = attributeList;
        }
    }

    /**
     * One scored attribute with four separate int scores; no bounds among originalScore,
     * currentScore, targetScore and maxScore are checked here.
     */
    public static class GameTaskItem {
        public String name;
        public int originalScore;
        public int maxScore;
        public int targetScore;
        public int currentScore;
        public String desc;
        public boolean isPositive;
    }
}
