/*
 * Event holder with a function name plus slot id, ad type and sub-slot id ints.
 */
package com.chat.qsai.business.main.chat.model;

public class AiAdvertPreloadEventBean {
    public String funcName = "";
    public int adSlotId;

    public int adType;
    public int adSubSlotId;

}
