// Stand-in for the Tencent IM SDK: one message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    private final String msgID;
    private final int elemType;
    private final V2TIMCustomElem customElem;
    private String groupID;
    private String sender;

    V2TIMMessage(String msgID, int elemType, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getGroupID() {
        return groupID;
    }

    void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }
}
