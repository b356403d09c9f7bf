/*
 * Integer codes 1 to 4 for the four in-chat prop cards: tip, backtrack, life-saving and
 * inspiration.
 */
package com.chat.qsai.business.main.chat.utils;

public class PropTypeConstant {
    public static final int PROP_TIP_CARD = 1;//提示卡
    public static final int PROP_BACK_TRACK_CARD = 2;//回溯卡
    public static final int PROP_LIFE_CARD = 3;//保命卡
    public static final int PROP_INSPIRATION_CARD = 4;//灵感卡
}
