/*
 * A plot chapter: title, description, nullable Long plotId and chapter number.
 */
package com.chat.qsai.business.main.model;

public class PlotChapterInfoBean {
    public String title;
    public String desc;
    public Long plotId;
    public int plotChapterNum;

}
