/*
 * Event holder with a function name, text, a url and a list of ChatMsgEntity.Law entries held by
 * reference.
 */
package com.chat.qsai.business.main.chat.model;

import com.chat.qsai.business.main.model.ChatMsgEntity;

import java.util.List;

public class LiteratureEventBean {
    public String funcName;
    public String text;
    public String url;
    public List<ChatMsgEntity.Law> laws;

}
