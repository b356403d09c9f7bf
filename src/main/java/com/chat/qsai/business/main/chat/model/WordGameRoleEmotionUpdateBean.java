/*
 * Public fields for a role's emotion update: an int score, a name and a description.
 */
package com.chat.qsai.business.main.chat.model;

public class WordGameRoleEmotionUpdateBean {
    public int score;
    public String zhName;
    public String desc;
}
