/*
 * Event holder with function name and content strings, both empty by default.
 */
package com.chat.qsai.business.main.chat.model;

public class AiResponseAudioEventBean {
    public String funcName = "";
    public String content = "";

}
