/*
 * Public fields for one passed chapter: its number, game id, button type and summary.
 */
package com.chat.qsai.business.main.chat.model;

public class WordGameChallengeSuccessBean {
    public int chapterNum;
    public long wordGameId;
    public int passButtonType;
    public String passSummary;
}
