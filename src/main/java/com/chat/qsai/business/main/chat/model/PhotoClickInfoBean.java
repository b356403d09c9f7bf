/*
 * Event holder with a function name, an image url and an int position.
 */
package com.chat.qsai.business.main.chat.model;

public class PhotoClickInfoBean {
    public String funcName = "";
    public String imgUrl;
    public int pos;

}
