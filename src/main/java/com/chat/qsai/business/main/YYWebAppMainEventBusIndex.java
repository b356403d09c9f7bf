/*
 * Builds a fixed table that tells EventBus, for each listed subscriber class, which onEvent
 * methods to call and which event type each one takes, so EventBus does not have to scan those
 * classes by reflection. The static block fills one shared map at class initialization through
 * putIndex, and getSubscriberInfo only reads it after that. EventBus asks an index like this for
 * the entry of each class whose instance is passed to register, then resolves the listed methods
 * on that class. Every entry uses main-thread delivery, and two entries are sticky, so the table
 * must match the real method signatures of the listed classes.
 */
package com.chat.qsai.business.main;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index: maps each subscriber class to its subscriber methods. */
public class YYWebAppMainEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object. Lookups compare classes for equality, so a
     * subclass or superclass of an indexed activity finds no entry here. Nothing writes the map
     * after the static block below.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be created before any putIndex call in this block, because putIndex writes straight
        // into it. Placing it after them would throw a NullPointerException during class
        // initialization, and the class would then fail to load.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SimpleSubscriberInfo holds the subscriber class, a true flag that lets EventBus
        // also look at that class's superclasses, and the methods to call. ExitChildEventBean is
        // also indexed for ChildModeSettingPassActivity, so one post of it reaches both screens
        // when both are registered.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.ChildModeSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ExitChildEventBean.class, ThreadMode.MAIN),
        }));

        // Every method here is named onEvent, and EventBus tells the overloads apart by the
        // parameter type listed next to each name. The five-argument form on
        // YYWebAiAssistResponseEvent sets priority 0 and sticky true. When ChatActivity registers,
        // it therefore receives the last event of that type sent with postSticky, even if that
        // post came before the activity existed. Pay results, RightItems, ChatBackgroundEventBean
        // and YYWebAppEmitEvent are also indexed for other screens, so one post can reach each
        // registered screen.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.chat.controller.ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.AppCallBackChatPageEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.BackTrackCallBackChatPageEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.yywebview.webview.eventbean.StoryH5PageCallBackChatPageEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.GroupChatChangeEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.PaySuccessEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.CreateOrderEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.GetSupplySuccessEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.container.RightItems.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiResponseEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiResponseAudioEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.BotCourseOverEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.UserGuideEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.LiteratureEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.FollowQuestionShowEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiResponseButtonEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ReportButtonEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.EditConversationEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChatMemoryEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppActivityOnDestoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiAdvertDealBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiAdvertRewardLLClickBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiAdvertCloseBtnClickBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ShowVipEntryBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChapterOpenInfoBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.PhotoRetryClickInfoBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.PhotoClickInfoBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.PhotoSaveClickBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.BotAvatarPageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChatItemLongPressEventBean.class, ThreadMode.MAIN),
        }));

        // YYHybridLaunchParams is sticky with priority 0. Launch parameters sent with postSticky
        // before VoiceCallActivity registers are delivered to it at registration. The other four
        // voice-call events reach it only if they are posted while it is registered.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.VoiceCallActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.container.YYHybridLaunchParams.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallToH5Event.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.webapp.jsapi.VoiceCallResponseBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpReminderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpEvent.class, ThreadMode.MAIN),
        }));

        // ChatBackgroundEventBean is indexed here and for ChatSettingActivity, ChatActivity and
        // GroupChatActivity. Under MAIN mode, each registered receiver runs on the main thread:
        // directly if the post came from that thread, otherwise queued to it.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.GameChatSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean.class, ThreadMode.MAIN),
        }));

        // WeChatLoginBean is indexed here, for OneKeyUiConfig and for OneKeyLoginActivity. Each of
        // these that is registered when the event is posted gets its own onEvent call.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.OtherTelLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.WeChatLoginBean.class, ThreadMode.MAIN),
        }));

        // RightItems is shared with ChatActivity and GroupChatActivity, so a post of it reaches
        // whichever of the three is registered. UploadImgEventBean is indexed only for this
        // activity.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.SetChatBackgroundActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.container.RightItems.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.UploadImgEventBean.class, ThreadMode.MAIN),
        }));

        // Takes the same single event as ChildModeSettingActivity above. Keys are exact classes,
        // so each screen needs its own entry even when their method lists are identical.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.ChildModeSettingPassActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ExitChildEventBean.class, ThreadMode.MAIN),
        }));

        // A config class and not an activity. The index only needs instances of it to be passed to
        // register, and the same exact-class lookup applies to it.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.config.OneKeyUiConfig.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.WeChatLoginBean.class, ThreadMode.MAIN),
        }));

        // Third subscriber to WeChatLoginBean. The three are independent receivers, and EventBus
        // does not pick one of them.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.OneKeyLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.WeChatLoginBean.class, ThreadMode.MAIN),
        }));

        // Same lone event and mode as GameChatSettingActivity. The entry is kept separate because
        // lookups never share entries between sibling classes.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.ChatSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean.class, ThreadMode.MAIN),
        }));

        // Largely overlaps ChatActivity's list but is a separate key. An onEvent overload added to
        // only one of the two activities needs an entry only in that block.
        // UserGuideGroupBotClickEventBean, GroupChatLoginEventBean and
        // GroupInviteCallGroupChatFinishEventBean are indexed only here. None of these entries is
        // sticky.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.chat.controller.GroupChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.model.GroupChatChangeEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.container.RightItems.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.UserGuideEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.UserGuideGroupBotClickEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.EditConversationEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.BotAvatarPageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.GroupChatLoginEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.GroupInviteCallGroupChatFinishEventBean.class, ThreadMode.MAIN),
        }));

        // No entry here is sticky, so MainActivity only sees events posted while it is registered.
        // PayCancelRenewEventBean, CommonPayEventBean and PayVipEventBean are indexed only here.
        // PaySuccessEventBean also reaches ChatActivity, and WeChatPayCallbackEventBean also
        // reaches ChatActivity and BackTrackChatActivity. YYWebAppEmitEvent is shared with both
        // chat activities.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.webapp.jsapi.YYWebRedDotMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickBeanDepressed.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickWithJSBridgeBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebComplainEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenAboutUsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.business.main.chat.model.AiAdvertPreloadEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCollectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCeoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenLoginPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebIsLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginExitToH5Event.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotChatEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.JumpToUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.DarkModeDataEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChangeModeEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.PaySuccessEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.PayCancelRenewEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.CommonPayEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.PayVipEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ExitEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.RealAuthEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.InviteGroupChatForShortUrl.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.ChatBackToMainEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent.class, ThreadMode.MAIN),
        }));

        // CreateOrderEventBean, WeChatPayCallbackEventBean and GetSupplySuccessEventBean are also
        // indexed for ChatActivity, and so is YYWebAppActivityOnDestoryEvent. If both activities
        // are registered when one of these is posted, each receives it.
        putIndex(new SimpleSubscriberInfo(com.chat.qsai.business.main.view.BackTrackChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppActivityOnDestoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.CreateOrderEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.chat.qsai.foundation.pay.GetSupplySuccessEventBean.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys each entry by the class it describes. HashMap.put replaces any earlier value for the
     * same key, so listing one class in two putIndex calls would silently drop the first block's
     * methods. Each class in the block above appears exactly once, which keeps all of its methods
     * in a single entry.
     */
    private static void putIndex(SubscriberInfo info) {
        // getSubscriberClass gives back the class passed as the first argument of the
        // SimpleSubscriberInfo built above, so the key always matches the entry's own subscriber.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus with the runtime class of an object being registered. For an indexed
     * class it returns the prebuilt entry, and EventBus then looks up each named method on that
     * class by name and parameter type. Renaming a listed method or changing its parameter type
     * without updating this table makes that lookup fail when the class registers.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Plain exact-class lookup. For example, registering a ChatActivity instance yields its
        // 45-method entry, while a class not listed above, including a subclass of ChatActivity,
        // yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // The null check separates indexed classes from all others. No default entry is built for
        // a class that has no entry.
        if (info != null) {
            // Returns the shared instance stored at class initialization, so every registration of
            // the same class gets the same info object.
            return info;
        } else {
            // Null tells EventBus that this index knows nothing about the class. EventBus then
            // tries any other registered indexes and, failing those, finds subscriber methods by
            // reflection.
            return null;
        }
    }
}
