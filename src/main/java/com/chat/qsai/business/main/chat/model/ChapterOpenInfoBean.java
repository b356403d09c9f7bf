/*
 * Holds a boxed plotId that may be null, an int chapter number and a function name.
 */
package com.chat.qsai.business.main.chat.model;

public class ChapterOpenInfoBean {
    public Long plotId;
    public int plotChapterNum;
    public String funcName = "";

}
