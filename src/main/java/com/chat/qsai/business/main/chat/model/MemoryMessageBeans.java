/*
 * Holds a long memory id, a message id, content and a long creation time.
 */
package com.chat.qsai.business.main.chat.model;

public class MemoryMessageBeans {

    public long memoryId; // 唯一id
    public String messageId; //引用的messageId
    public String content; //记忆内容
    public long createAt; //创建时间
}
