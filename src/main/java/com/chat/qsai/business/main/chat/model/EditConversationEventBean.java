/*
 * Event holder with a function name and an Android View reference.
 */
package com.chat.qsai.business.main.chat.model;

import android.view.View;

public class EditConversationEventBean {
    public String funcName;
    public View view;
}
