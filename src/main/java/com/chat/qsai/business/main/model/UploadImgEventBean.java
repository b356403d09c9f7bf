/*
 * Pairs a function name with LocalMedia items; fileData starts null.
 */
package com.chat.qsai.business.main.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class UploadImgEventBean {

    public String funcName = "";

    public ArrayList<LocalMedia> fileData;
}
