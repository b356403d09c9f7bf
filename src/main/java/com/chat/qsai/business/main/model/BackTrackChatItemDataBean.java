/*
 * Serializable pair made of one user message entity and one bot message entity, plus two check
 * flags.
 */
package com.chat.qsai.business.main.model;

import java.io.Serializable;

/**
 * 回溯页面中一组用户消息与bot消息的数据实体类
 */
public class BackTrackChatItemDataBean implements Serializable {

    /**
     * Java serialization also writes these two fields, so it fails with NotSerializableException
     * if a non-null value's class is not serializable.
     */
    public MiniChatMsgEntity userChatMsgEntity;
    public MiniChatMsgEntity botChatMsgEntity;
    /**
     * Both flags read false on a new instance.
     */
    public boolean isTopCheckedFlag;
    public boolean isChecked;
}
