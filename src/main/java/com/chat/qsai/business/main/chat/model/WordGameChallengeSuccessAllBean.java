/*
 * Public fields for a finished word game: its id, button type, summary and finished flag.
 */
package com.chat.qsai.business.main.chat.model;

public class WordGameChallengeSuccessAllBean {
    public long wordGameId;
    public int passButtonType;
    public String passSummary;
    public boolean gameChapterFinished;
}
