/*
 * Public fields for a chapter, a long game id and a button type, all zero until set.
 */
package com.chat.qsai.business.main.chat.model;

public class WordGameAutoOpenBean {
    public int chapterNum;
    public long wordGameId;
    public int passButtonType;
}
