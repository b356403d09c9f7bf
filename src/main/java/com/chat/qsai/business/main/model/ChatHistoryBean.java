/*
 * Models a chat history reply: a code and message beside a Body that carries the page of
 * ChatMsgEntity records, the bot's settings in BotInfo, system messages, course data and a few
 * flags. The nested types only hold data and link by reference: Body points to BotInfo and
 * CourseInfo, BotInfo points to WordGame and its props, CourseInfo points to ChatBackground and
 * NextCourse, and each SystemMessageBean points to a ContentBean. No method here reads or changes
 * the values, so unset object fields stay null and unset primitives stay 0 or false.
 */
package com.chat.qsai.business.main.model;

import com.chat.qsai.business.main.chat.model.GroupInfoBean;
import com.chat.qsai.business.main.chat.model.OperatedMemberListBean;
import com.chat.qsai.business.main.chat.model.OperatorMemberBean;
import com.chat.qsai.business.main.chat.model.RecordInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryBean {

    public int code;
    public String message;
    public Body body;

    public static class Body {
        /**
         * Entries whose type is left at 0 get their view type from senderType in
         * ChatMsgEntity.getItemType.
         */
        public List<ChatMsgEntity> chatRecords;
        public BotInfo botInfo;
        public List<SystemMessageBean> systemMessages;
        public boolean hasNext;
        /**
         * Boxed Long values, so an element may be null and unboxing it would throw.
         */
        public List<Long> unFinishCompositeImageTasks;
        public CourseInfo courseInfo;
        public boolean showMemoryManageMenu;
    }

    /**
     * A flat set of per-bot settings; int and boolean fields read 0 or false when absent, so a
     * real 0 cannot be told apart from an unset value.
     */
    public static class BotInfo {
        public boolean hasPlotChapterRedDot;
        /**
         * Boxed Long, so unlike the primitive fields it can be null when no plot id is present.
         */
        public Long plotId;
        public boolean showPlotChapter;
        public int botId;
        public int userCount;// 用户数量
        public int totalCount;// 大群人数
        public String voiceName;
        public boolean defaultAudio;
        public String welcomeText;     // 欢迎词
        public int sessionType;
        public String sttRecLang;
        public String bgMusicUrl;      //背景音乐链接
        public int bgMusicVolume;     //背景音乐音量大小
        public String versionType;
        public int botNums;
        /**
         * bot是否被创建者禁用
         */
        public int botState;

        public boolean isCollect;
        public boolean isOwner;
        public boolean knowledgeUploading;
        public boolean hasWordGameRedDot;
        public String botName;
        public String botAvatar;
        public String userPhone;
        public int visibility;
        public int maxUserCount;
        public String hangUpAudioText;
        public int bgShowType;
        public String botChatType;
        public boolean hasProdVersion;//是否对外提供分享链接
        public String recognizerSourceKey;
        public String audioRecognizerSourceKey;
        public String synthesizerSourceKey;
        public String audioSynthesizerSourceKey;
        public String hangUpAudioURL;
        public boolean isWordGameBot;
        public String testQuestion;
        public int groupType;
        public String chatBgImg; //弹窗背景图
        public String chatDefaultBgImg; //默认背景图
        public boolean openBgMusic;
        public String createAccount;
        /**
         * 是否是群聊 0，单聊；1，群聊
         */
        public int groupStatus;
        public boolean showMusicButton;

        public boolean compositeBot;

        public boolean hasStoryVideo;
        public String storyVideoTitle;
        public String storyVideoUrl;

        /**
         * Nested WordGame, null unless filled, so code that reads chapter or props data must check
         * it first.
         */
        public WordGame wordGame;
        public String chatBg;
        public String botAvatarLogo;//VIP角标
        public String reviewRemindMsgId;
        public boolean showReviewPopup;
        /**
         * Reuses ChatMsgEntity for guide statements, so they are typed by the same getItemType
         * rules as chat records.
         */
        public List<ChatMsgEntity> guideStatementReqList;
        public String continueBtnText;
        public String continueWord;
        public boolean needShowDesktop;
        public boolean showContinueBtn;
        public long sessionId;
        public boolean referenceOnlyTip;
        public boolean createByMyself;
        public boolean canDeepBg;
        public int maxRegenerationCount;

        /**
         * A String, not a boolean: its default is null and any test on it compares text.
         */
        public String isFirstShow;
        /**
         * 是否展示 调控 入口
         */
        public boolean showDebugMode;

        public int notLoginMsgCount; //未登录消息次数

        public boolean overNotPrimeSendLimitFlag;//未开通会员次数是否为剩余0次
        public String notPrimeMessageTip;
        /**
         * bot 是否有新的每周用户消息使用量数据提醒
         */
        public boolean hasWeekDataNotify;
        public boolean supportRecommendAnswer;
        public boolean supportInspirationReply;
        public int dialogSendWaitTimeInterval;
        public int dialogAutoHangUpTimeInterval;
        public String greetingAudioUrl;
        public String greetingAudioText;
        public int dialogAutoHangUpAlertTimeInterval;
        public boolean supportDialog;
        public boolean hasDialogOver2Day;

        /**
         * Declared as ArrayList, the same type as ChatMsgEntity.demoQuestions, so the list can be
         * assigned across without conversion.
         */
        public ArrayList<String> demoQuestions;

    }

    /**
     * Background text for a course, as TextList blocks that each pair one bold string with a list
     * of small strings.
     */
    public static class ChatBackground {
        public List<TextList> textList;

        public static class TextList {
            public String bold;
            public List<String> small;
        }
    }

    /**
     * Nests its background and next course as objects; sessionId is a String here but a long in
     * BotInfo.
     */
    public static class CourseInfo {
        public ChatBackground chatBackground;
        public int id;
        public int index;
        public NextCourse nextCourse;
        public String sessionId;
        public int state;
        public String title;
    }

    /**
     * Unlike the other nested types, keeps its fields private behind get and set pairs; it holds
     * the operator, the operated members, the group and the record that a system message refers
     * to.
     */
    public static class ContentBean {

        private OperatorMemberBean operatorMember;
        private List<OperatedMemberListBean> operatedMemberList;
        private GroupInfoBean groupInfo;
        private RecordInfoBean record;

        public OperatorMemberBean getOperatorMember() {
            return operatorMember;
        }

        public void setOperatorMember(OperatorMemberBean operatorMember) {
            this.operatorMember = operatorMember;
        }

        public List<OperatedMemberListBean> getOperatedMemberList() {
            return operatedMemberList;
        }

        public void setOperatedMemberList(List<OperatedMemberListBean> operatedMemberList) {
            this.operatedMemberList = operatedMemberList;
        }

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public RecordInfoBean getRecord() {
            return record;
        }

        public void setRecord(RecordInfoBean record) {
            this.record = record;
        }


    }

    /**
     * One system message: an id, an event string, a long createTime and its ContentBean. Body
     * holds a list of these and ChatMsgEntity can carry one.
     */
    public static class SystemMessageBean {
        public int id;
        public String event;
        public long createTime;
        public ContentBean content;
    }

    /**
     * Word game state for the bot, with per-prop settings held in propsInfoList.
     */
    public static class WordGame {

        public String narrationGreeting;
        public int chapterNum;
        public String chapterTitle;
        public boolean isFirst;


        public int passButtonType;

        public List<PropsConfigInfo> propsInfoList;

    }

    public static class PropsConfigInfo {
        public int propsId;
        public boolean isAvailable;
        public int maxCancelMsgRounds;

    }


    /**
     * Same field names as CourseInfo, but state, nextCourse and chatBackground are plain Strings,
     * so a next course's own background and successor are not parsed into objects here.
     */
    public static class NextCourse {
        public int id;
        public String state;
        public int index;
        public String sessionId;
        public String title;
        public String nextCourse;
        public String chatBackground;
    }

}
