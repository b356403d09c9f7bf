/*
 * Carries an inviter uid and a session id as plain strings.
 */
package com.chat.qsai.business.main.model;

public class AppLinkGroupChatEventBean {

    public String inviterUid;
    public String sessionId;
}
