/*
 * Supplies fixed sample chat data. Four builders assemble ChatMsgEntity objects for a plot-chapter
 * opening, and four others parse hard-coded JSON with Gson into system-message and IM custom-data
 * beans. No state is kept between calls: each builder returns a new object, and the entity
 * builders stamp chatAt with the current clock while reusing a fixed messageId, so repeated calls
 * yield entries with identical ids. The JSON builders create a fresh Gson per call. They rely on
 * the JSON keys matching the beans' serialized field names, since Gson leaves unmatched fields at
 * their defaults and ignores unknown keys.
 */
package com.chat.qsai.business.main.utils

import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.PlotChapterInfoBean
import com.google.gson.Gson

object MockDataUtil {
    @JvmStatic
    fun getGameChapterTitleAndBgMsg():ChatMsgEntity{
        // The chapter title travels in a PlotChapterInfoBean attached as plotChapterData, while
        // the long narrative text goes into content.
        var plotChapterInfoBean = PlotChapterInfoBean();
        plotChapterInfoBean.title = "初入段家";
        var chatMsgEntity = ChatMsgEntity();
        chatMsgEntity.chatAt = System.currentTimeMillis();
        chatMsgEntity.messageId = "2312313";
        chatMsgEntity.content = "刚到家的第一晚，所有人都出来厅堂迎接，你被各种目光审视着，有善意的，有嘲讽的，有轻蔑的，有好奇刚到家的第一晚，所有人都出来厅堂迎接，你被各种目光审视着，有善意的，有嘲讽的，有轻蔑的，有好奇的刚到家的第一晚，所有人都出来厅堂迎接，你被各种目光审视着，有善意的，有嘲讽的，有轻蔑的，有好奇的";
        // This entry uses contentType 12, distinct from the 13 used by the three speaker messages
        // that follow; all four use sessionType "3".
        chatMsgEntity.contentType = 12;
        chatMsgEntity.sessionType = "3";
        chatMsgEntity.plotChapterData = plotChapterInfoBean;
        return chatMsgEntity;
    }

    /**
     * Each welcome message carries a speaker name and avatar URL. Its id continues the sequence
     * after the title entry, running from 2312314 to 2312316.
     */
    @JvmStatic
    fun getGameChapterBotWelcomeOne():ChatMsgEntity{
        var chatMsgEntity = ChatMsgEntity();
        chatMsgEntity.chatAt = System.currentTimeMillis();
        chatMsgEntity.messageId = "2312314";
        chatMsgEntity.content = "段母一见到你，就红了眼眶，拉着你的手：你受苦了，我的女儿。";
        chatMsgEntity.name = "段母";
        chatMsgEntity.avatar = "https://cdn.example/account/98788ad4-b5a5-4d6f-b270-d3a8e4f04abf.jpg";
        chatMsgEntity.contentType = 13;
        chatMsgEntity.sessionType = "3";
        return chatMsgEntity;
    }
    @JvmStatic
    fun getGameChapterBotWelcomeTwo():ChatMsgEntity{
        var chatMsgEntity = ChatMsgEntity();
        chatMsgEntity.chatAt = System.currentTimeMillis();
        chatMsgEntity.messageId = "2312315";
        chatMsgEntity.content = "（审视）你就是我那个亲姐？";
        chatMsgEntity.name = "弟弟";
        chatMsgEntity.avatar = "https://cdn.example/account/e46c8b07-19b7-4e1c-89d5-aae0e1f5e2d1.jpg";
        chatMsgEntity.contentType = 13;
        chatMsgEntity.sessionType = "3";
        return chatMsgEntity;
    }
    @JvmStatic
    fun getGameChapterBotWelcomeThree():ChatMsgEntity{
        var chatMsgEntity = ChatMsgEntity();
        chatMsgEntity.chatAt = System.currentTimeMillis();
        chatMsgEntity.messageId = "2312316";
        chatMsgEntity.content = "（亲姐）孩子，欢迎回家";
        chatMsgEntity.name = "小姑";
        chatMsgEntity.avatar = "https://cdn.example/account/6d029555-44dd-47c4-858d-7c8084794a8a.jpg";
        chatMsgEntity.contentType = 13;
        chatMsgEntity.sessionType = "3";
        return chatMsgEntity;
    }

    //移除bot消息
    fun getRemoveBotSystemMessageBean(): ChatHistoryBean.SystemMessageBean {
        // createTime is a fixed epoch-millisecond value, so the parsed event always carries the
        // same timestamp rather than the current time.
        val gson = Gson();
        // The event key names the kind of membership change; this sample has one operator and a
        // single operated member.
        return gson.fromJson("""{
    "event":"remove-bot",
    "createTime":1699607763000,
    "content":{
        "operatorMember":{
            "id":"1",
            "name":"操作者xx",
            "canChat":true,
            "avatar":"https://assets.example/account/0bbb7ad3-2aff-4c54-b924-2231ecc387c8.jpg"
        },
        "operatedMemberList":[
            {
                "id":"2",
                "name":"被添加人yy"
            }
        ]
    }
}""",ChatHistoryBean.SystemMessageBean::class.java)
    }
    fun getAddUserSystemMessageBean():ChatHistoryBean.SystemMessageBean{
        val gson = Gson();
        // Same structure as the remove-bot sample, differing only in the event value, a createTime
        // twenty seconds later, and the names.
        return gson.fromJson("""{
    "event":"add-user",
    "createTime":1699607783000,
    "content":{
        "operatorMember":{
            "id":"1",
            "name":"操作者xxx",
            "canChat":true,
            "avatar":"https://assets.example/account/0bbb7ad3-2aff-4c54-b924-2231ecc387c8.jpg"
        },
        "operatedMemberList":[
            {
                "id":"2",
                "name":"被添加人yyy"
            }
        ]
    }
}""",ChatHistoryBean.SystemMessageBean::class.java);
    }

    /**
     * Unlike the system-message samples, this JSON has no createTime and adds msgEvent plus a
     * nested msg object holding text, fullText and regeneration fields; here text is a prefix of
     * fullText.
     */
    fun getBotChatIMCloudCustomDataBean():IMCloudCustomDataBean{
        val gson = Gson();
        return gson.fromJson("""{
    "event":"bot-chat",
    "content":{
        "operatorMember":{
            "id":"1",
            "name":"智能体甲",
            "canChat":true,
            "avatar":"https://assets.example/account/0bbb7ad3-2aff-4c54-b924-2231ecc387c8.jpg"
        },
        "operatedMemberList":[
            {
                "id":"2",
                "name":"被添加人hh"
            }
        ],
        "msgEvent":1,
        "msg":{
            "msgId":"123",
            "userId":"1",
            "msgIndex":1,
            "text":"***模拟萧炎微笑着看着小女孩",
            "fullText":"***模拟萧炎微笑着看着小女孩，拍了拍她的肩膀*** “当然可以帮你取名字，我有一个好的建议，不知道你会不会喜欢。我们叫你——小萌！” ***他的笑容中透着阳光和热情，完全展现了他豁达不羁的性格。***",
            "msgStatus":1,
            "regenerate":true,
            "regenerateMsgId":"2"
        }
    }
}""",IMCloudCustomDataBean::class.java)
    }

    /**
     * Mirrors the bot-chat sample with event "user-chat" and msgEvent 2, and its text and fullText
     * are identical.
     */
    fun getUserChatIMCloudCustomDataBean():IMCloudCustomDataBean{
        val gson = Gson();
        return gson.fromJson("""{
    "event":"user-chat",
    "content":{
        "operatorMember":{
            "id":"1",
            "name":"张三",
            "canChat":true,
            "avatar":"https://assets.example/account/0bbb7ad3-2aff-4c54-b924-2231ecc387c8.jpg"
        },
        "operatedMemberList":[
            {
                "id":"2",
                "name":"被添加人yy"
            }
        ],
        "msgEvent":2,
        "msg":{
            "msgId":"123",
            "userId":"1",
            "msgIndex":1,
            "text":"我张三觉得这个回答很好",
            "fullText":"我张三觉得这个回答很好",
            "msgStatus":1,
            "regenerate":true,
            "regenerateMsgId":"2"
        }
    }
}""",IMCloudCustomDataBean::class.java);
    }
}
