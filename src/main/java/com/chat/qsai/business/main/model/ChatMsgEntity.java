/*
 * Represents one row of a multi-type chat list, such as a message, timestamp, ad, tip or game
 * card, identified by an int view type. getItemType returns the explicit type when it is non-zero
 * and otherwise derives one from senderType, checking user audio first. The other public fields
 * hold content, audio playback, reply selection, ad, group notice and to-do, memory, plot and
 * reference data, which list views read and write directly.
 */
package com.chat.qsai.business.main.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chat.qsai.business.main.chat.model.CompositeImageTaskBean;
import com.chat.qsai.business.main.chat.model.MemoryMessageBeans;
import com.chat.qsai.business.main.chat.model.WordGameRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgEntity implements MultiItemEntity {
    /**
     * View type codes returned by getItemType. CHAT_TYPE_BY_BOT and the codes from 4 to 9 have no
     * senderType branch, so they appear only when type is set directly.
     */
    public final static int CHAT_TYPE_BY_ME = 1;
    public final static int CHAT_TYPE_BY_BOT = 2;
    public final static int CHAT_TYPE_IS_AUDIO = 3;
    public final static int CHAT_TYPE_DEMO_BEGIN = 4;
    public final static int CHAT_TYPE_DEMO_END = 5;
    public final static int CHAT_TYPE_TIMESTAMP = 6;
    public final static int CHAT_TYPE_GUIDE_QUESTION = 7;
    public final static int CHAT_TYPE_ERROR = 8;
    public final static int CHAT_TYPE_NOT_ALLOWED = 9;
    public final static int CHAT_TYPE_DEMO = 10;
    public final static int CHAT_TYPE_BY_BOT_LIST = 11;
    public final static int CHAT_TYPE_DIALOGUE_BACKGROUND = 12;
    public final static int CHAT_TYPE_PAY_REMINDER = 13;
    public final static int CHAT_TYPE_AI_REFERENCE = 14;
    public final static int CHAT_TYPE_GROUP_TIP = 15;
    public final static int CHAT_TYPE_BY_USER = 16;
    public final static int CHAT_TYPE_ADVERT = 17;
    public final static int CHAT_TYPE_GROUP_TIP_NOTICE = 18;
    public final static int CHAT_TYPE_GROUP_TIP_TODO = 19;
    public final static int CHAT_TYPE_CHAPTER_OPEN = 20;
    public final static int CHAT_TYPE_CHAPTER_TITLE_AND_WELCOME = 21;
    public final static int CHAT_TYPE_PHOTO_GROUP_WELCOME = 22;//图片创作欢迎页
    public final static int CHAT_TYPE_PHOTO_GROUP_TASK = 23;//图片创作群聊生图任务
    public final static int CHAT_TYPE_GAME_CHAPTER_TITLE_AND_BG = 24;
    public final static int CHAT_TYPE_GAME_GREETING_OR_SUMMARY = 25;
    public final static int CHAT_TYPE_GAME_GOAL_TASK = 26;
    public final static int CHAT_TYPE_GAME_NARRATOR = 27;

    /**
     * 0 means not set, which makes getItemType derive the type; the int constructor and
     * setItemType store a fixed type.
     */
    public int type;
    public String messageId;
    public String userId;
    public String userName;
    public String operatorId;
    public String name;
    /**
     * Styled text, kept beside the plain content string.
     */
    public CharSequence spanContent;
    public String content;
    public String translateString;
    public List<ChatMsgEntity> allAnswers;
    public String likeStatus;
    public String avatar;
    public int senderType;
    public int msgStatus;
    public String sessionType;
    public long chatAt;        //消息创建时间
    public String id;
    public boolean isAudio;
    public boolean isHistory;
    public long audioDuration;
    public String audioS3Url;
    public List<String> guideQuestion;
    public List<String> images; // 多图
    public String bookRef;
    public int costTime;

    public boolean translateShow;
    public boolean reported;
    //表示时间戳是否到期 true 到期广告过期 false 没到期要重新显示
    public boolean forceUpdate;
    public int playStatus;
    /**
     * Starts at -1 until set; MiniChatMsgEntity uses the same default.
     */
    public int contentType = -1;
    public int wordGameMsgType = 1;//0代表回复给用户的消息，1代表其他消息
    public ArrayList<String> demoQuestions;

    public long lastMemoryId;
    public boolean isNarration;
    public int interruptStatus;
    public String interruptOffset;   //播放音频位置

    public String speechContentWavDestinationPath;//下载存储的音频缓存路径 可直接播放

    //------------------------回复类消息--------------------------
    public boolean editConversationVisible = true;//编辑会话态是否可见，用于回复类历史记录选题
    /**
     * -1 means no reply index is chosen yet, since 0 is a valid first item.
     */
    public int replySelectedIndex = -1;//记录编辑会话时的选中的序号
    public int replySpeakingIndex = -1;
    //------------------------广告类消息--------------------------
    public boolean advertDoneOnceAnimationFlag = false;//底部逐字动画执行完成的一次标记
    public AdvertBean adData;
    //合成图片的任务
    public CompositeImageTaskBean compositeImageTask;
    //群公告
    public GroupNoticeInfoBean groupNoticeInfo;
    //群代办
    public GroupToDoInfoBean groupToDoInfo;
    // 解析buffer，防止回滚
    public boolean needIMfillInFlag;
    public boolean fullTextFilledFlag;
    //是否显示下载loading动画
    public boolean isShowLoading;
    public List<MemoryMessageBeans> memoryRecords;
    /**
     * The field shares the simple name of its type, so inside this class an unqualified
     * SystemMessageBean in an expression resolves to the field, not the type.
     */
    public ChatHistoryBean.SystemMessageBean SystemMessageBean;
    public PlotChapterInfoBean plotChapterData;
    public String startMessageId;
    public WordGameRecordBean wordGameRecord;
    public ContextRefer contextRefer;//引用信息
    public int sceneType;//群聊消息使用的
    public String localTempMessageId;//向IM发送消息时使用的临时消息id

    public boolean referenceOnlyTip;//本次消息此机器人人是否只有参考资料的引用
    public boolean supportRecommendAnswer;//此机器人是否支持推荐问题
    public boolean canChat;//此机器人是否产生回复

    public boolean aiResponseStatus;//AI生成信息的状态

    /**
     * Fixes the view type; passing 0 leaves it to be derived from senderType.
     */
    public ChatMsgEntity(int type) {
        this.type = type;
    }
    /**
     * Leaves type at 0, so getItemType derives the view type.
     */
    public ChatMsgEntity() {

    }
    @Override
    public int getItemType() {
        // Branches run in order and the first match wins. Example: isAudio true, senderType 1 and
        // costTime 0 skips the audio branch and returns CHAT_TYPE_BY_ME (1); with costTime 5 it
        // returns CHAT_TYPE_IS_AUDIO (3).
        if (type == 0) {//默认从Item获取类型
            if (isAudio && senderType == 1 && costTime > 0) {
                return CHAT_TYPE_IS_AUDIO;
            } else if (senderType == 1) {
                return CHAT_TYPE_BY_ME;
            } else if (senderType == 3) {
                // senderType 3, 4, 5, 6 and 11 map to codes with other numbers (10, 12, 13, 14,
                // 16), while 15 and 17 to 27 map to the code with the same number.
                return CHAT_TYPE_DEMO;
            } else if (senderType == 4) {
                return CHAT_TYPE_DIALOGUE_BACKGROUND;
            } else if (senderType == 5) {
                return CHAT_TYPE_PAY_REMINDER;
            } else if (senderType == 6) {
                return CHAT_TYPE_AI_REFERENCE;
            } else if (senderType == 15) {
                return CHAT_TYPE_GROUP_TIP;
            } else if (senderType == 18) {
                return CHAT_TYPE_GROUP_TIP_NOTICE;
            } else if (senderType == 19) {
                return CHAT_TYPE_GROUP_TIP_TODO;
            } else if (senderType == 11) {
                return CHAT_TYPE_BY_USER;
            } else if (senderType == 17) {
                return CHAT_TYPE_ADVERT;
            } else if (senderType == 20) {
                return CHAT_TYPE_CHAPTER_OPEN;
            } else if (senderType == 21) {
                return CHAT_TYPE_CHAPTER_TITLE_AND_WELCOME;
            } else if (senderType == 22) { //图片创作欢迎页
                return CHAT_TYPE_PHOTO_GROUP_WELCOME;
            } else if (senderType == 23) {//图片创作群聊生图任务
                return CHAT_TYPE_PHOTO_GROUP_TASK;
            } else if (senderType == 24) {//章节标题与背景
                return CHAT_TYPE_GAME_CHAPTER_TITLE_AND_BG;
            } else if (senderType == 25) {//开场白
                return CHAT_TYPE_GAME_GREETING_OR_SUMMARY;
            } else if (senderType == 26) {//挑战目标
                return CHAT_TYPE_GAME_GOAL_TASK;
            } else if (senderType == 27) {//旁白
                return CHAT_TYPE_GAME_NARRATOR;
            } else {
                // Any other senderType, including 0 and 2, falls back to CHAT_TYPE_BY_BOT_LIST
                // (11), not CHAT_TYPE_BY_BOT.
                return CHAT_TYPE_BY_BOT_LIST;
            }
        } else {
            return type;
        }
    }

    /**
     * Setting 0 here brings back derivation from senderType.
     */
    public void setItemType(int type) {
        this.type = type;
    }

    public long getChatAt() {
        return chatAt;
    }

    /**
     * Reference data for a message: law entries grouped by book, plus an optional url and text.
     */
    public static class ContextRefer {
        public List<Law> laws;
        public String url;//外链
        public String text;//文本
    }

    public static class Law {
        public String bookName;
        public List<String> law;
    }
}
