/*
 * Carries a ChatMsgEntity, two Android View references, an int position and a function name. The
 * views are held as plain references, not copies.
 */
package com.chat.qsai.business.main.chat.model;

import android.view.View;

import com.chat.qsai.business.main.model.ChatMsgEntity;

public class ChatItemLongPressEventBean {
    public String funcName;
    public ChatMsgEntity chatMsgEntity;
    public View itemView;
    public View tvView;
    public int pos;
}
