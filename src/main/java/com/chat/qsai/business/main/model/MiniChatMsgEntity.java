/*
 * Holds a reduced message record for the small-screen view, reusing several ChatMsgEntity field
 * names and defaults such as contentType -1, plus a game score tip. It is Serializable, and every
 * field is a primitive or a String, so the whole object serializes.
 */
package com.chat.qsai.business.main.model;

import java.io.Serializable;

/**
 * 小屏相关的消息实体
 **/
public class MiniChatMsgEntity implements Serializable {
    public boolean isHistory;
    public boolean isNarration;
    //消息状态
    public int msgStatus;
    //会话类型 1:背景对话  2:人物对话  3:演示对话
    public int contentType = -1;
    //消息创建时间
    public long chatAt;
    public String name;
    public String id;
    public String messageId;
    public String content;
    //是否能回复，用于是否显示高亮效果和点击回复
    public boolean canChat;
    //发言人 1-用户 2-bot 3-demo
    public int senderType;
    public int interruptStatus;
    public String sessionType;
    //发言人头像
    public String avatar;
    public int type;

    public String gameScoreTip;//闯关小游戏的得分变化提示

    public MiniChatMsgEntity() {

    }
}
