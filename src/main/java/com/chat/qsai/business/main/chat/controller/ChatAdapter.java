/*
 * Binds each row of the chat timeline to its layout by item type. The rows include user and bot
 * messages, timestamps, demo questions, inserted ads, story-chapter rows, photo-group rows and
 * game rows. convert reads the entity's item type and hands the holder to one onViewBind method,
 * which fills the views and wires clicks that mostly report back through EventBus posts. Bot
 * replies with several alternative answers page through a ViewPager2 of AnswerFragments, driven by
 * one OnPageChange and one OnGlobalChange instance shared by the whole adapter. Position helpers
 * compare a row's index with the data size, so their answers change as rows are appended.
 */
package com.chat.qsai.business.main.chat.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import club.daltelio.baselibrary.yytacker.YYTacker;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.ad.AdManager;
import com.chat.qsai.business.main.chat.model.AiAdvertDealBean;
import com.chat.qsai.business.main.chat.model.AiResponseEventBean;
import com.chat.qsai.business.main.chat.model.ChapterOpenInfoBean;
import com.chat.qsai.business.main.chat.model.ImageSizeInfoBean;
import com.chat.qsai.business.main.chat.model.MemoryMessageBeans;
import com.chat.qsai.business.main.chat.model.PhotoClickInfoBean;
import com.chat.qsai.business.main.chat.model.PhotoRetryClickInfoBean;
import com.chat.qsai.business.main.chat.model.ShowVipEntryBean;
import com.chat.qsai.business.main.chat.utils.CodeTheme;
import com.chat.qsai.business.main.chat.utils.IconFontUtil;
import com.chat.qsai.business.main.chat.utils.ImageUtils;
import com.chat.qsai.business.main.chat.utils.MarkDownUtils;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.business.main.chat.utils.OKLoader;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.RatingBar;
import com.chat.qsai.business.main.helper.SelectableTextHelper;
import com.chat.qsai.business.main.model.AdImageBean;
import com.chat.qsai.business.main.model.AdVideoBean;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMessageAdvertRelationBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.utils.ChatGamePhotoGroupRecyclerViewAdapter;
import com.chat.qsai.business.main.utils.ChatPhotoGroupRecyclerViewAdapter;
import com.chat.qsai.business.main.utils.ChatPhotoGroupTaskRecyclerViewAdapter;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.business.main.utils.TimeUtils;
import com.chat.qsai.business.main.utils.ViewUtils;
import com.chat.qsai.foundation.util.Pref;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.library.kit.util.JSON;
import com.yy.android.library.kit.util.ScreenUtil;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yydcdut.markdown.MarkdownTextView;
import com.yydcdut.markdown.syntax.text.TextFactory;
import com.yydcdut.rxmarkdown.RxMDConfiguration;
import com.yydcdut.rxmarkdown.RxMarkdown;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows are ChatMsgEntity values whose getItemType picks both the layout registered in the
 * constructor and the case in convert. Adding a new row kind needs a number in both places.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMsgEntity, BaseViewHolder> implements UpFetchModule {

    private static final String TAG = "ChatAdapter";

    /**
     * Bot id fixed at construction. It is only passed to the guide-question tracking call when a
     * suggested question is tapped.
     */
    private final String mBotId;

    /**
     * Context used for Glide, colour lookups, ad SDK binding and several casts. The ad code casts
     * it to Activity and the pay-reminder clicks check for ChatActivity. getContext() from the
     * base adapter is a separate value that this field does not replace.
     */
    private Context mContext;
    /**
     * Avatar URL of the logged-in user, read from the non-clearing preferences. It is loaded once
     * in the constructor and again only in updateMeAvatar.
     */
    private String meAvatar;

    /**
     * Bot info that supplies botId and sessionId to every tracking call and defaultAudio to the
     * voice bubble. It is also handed to each AnswerFragment. Tracking lambdas read the field when
     * they fire, but fragments keep the value they were given at bind time.
     */
    private ChatHistoryBean.BotInfo mBotInfo;
    /**
     * Loading animation shared by all user-message rows. It is created lazily by the first row
     * that shows loading and reused after that, so every such row draws the same drawable
     * instance.
     */
    private APNGDrawable apngDrawable;

    private ArrayList<String> adoptMessageIdList = new ArrayList<>();

    /**
     * Relation entries pairing an ad id with its loaded SDK ad objects and video view;
     * onViewBindAiAdvert scans this list for the row's adData.aId. The setter stores the caller's
     * list reference, so later changes the caller makes to that list are seen on the next bind.
     */
    private ArrayList<ChatMessageAdvertRelationBean> mChatMessageAdvertRelationBeanList;

    /**
     * Passing null starts the base adapter with an empty data list. Each addItemType call maps an
     * entity item type to the layout the base class inflates for it.
     */
    public ChatAdapter(Context context, String botId) {
        super(null);
        addItemType(1, R.layout.main_chat_item_me);
        addItemType(2, R.layout.main_chat_item_bot);
        addItemType(3, R.layout.main_chat_item_audio);
        addItemType(4, R.layout.main_chat_item_demo_begin);
        addItemType(5, R.layout.main_chat_item_demo_end);
        addItemType(6, R.layout.main_chat_item_timestamp);
        addItemType(10, R.layout.main_chat_item_demo);
        addItemType(11, R.layout.main_chat_item_bot_list);
        addItemType(12, R.layout.main_chat_item_dialogue_background);
        addItemType(13, R.layout.main_chat_item_pay_reminder);
        addItemType(14, R.layout.main_chat_item_ai_reference);
        //17 ai广告插入
        addItemType(17, R.layout.main_chat_item_advert);
        //20 剧情章回
        addItemType(20, R.layout.main_chat_item_chapter_open);
        //21 剧情章回标题和提示或拍照群聊问候消息
        addItemType(21, R.layout.main_chat_item_chapter_title_and_welcome);
        //22 拍照群聊问候消息
        addItemType(22, R.layout.main_chat_item_photo_group_welcome);
        //23 拍照群聊任务消息
        addItemType(23, R.layout.main_chat_item_photo_group_task);
        //24 游戏章节消息
        addItemType(24, R.layout.main_chat_item_game_chapter_title_and_bg);
        //25 游戏问候消息/游戏章节结尾消息
        addItemType(25, R.layout.main_chat_item_game_greeting_or_summary);
        //26 角色目标任务消息
        addItemType(26, R.layout.main_chat_item_game_goal_task);
        //27 旁白消息
        addItemType(27, R.layout.main_chat_item_game_narrator);
        mBotId = botId;
        meAvatar = Pref.getNonClear().getStringValue("login_head_icon");
        this.mContext = context;
    }

    /**
     * Replaces only the field used for Glide, SDK binding and the ChatActivity casts. Views
     * already bound keep the listeners they captured, but those lambdas read the field again when
     * they run.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before bot or audio rows bind. The voice-bubble check reads
     * mBotInfo.defaultAudio without a null guard whenever a row has text.
     */
    public void setBotInfo(ChatHistoryBean.BotInfo botInfo) {
        this.mBotInfo = botInfo;
    }

    //设置广告对应关系列表
    public void setChatMessageAdvertRelationBeanList(ArrayList<ChatMessageAdvertRelationBean> chatMessageAdvertRelationBeanList) {
        this.mChatMessageAdvertRelationBeanList = chatMessageAdvertRelationBeanList;
        Log.d(TAG, "当前mChatMessageAdvertRelationBeanList的长度：" + mChatMessageAdvertRelationBeanList.size());
    }

    /**
     * Called by the base adapter each time a row is bound or rebound, so every branch must set all
     * view state it depends on. A recycled holder keeps whatever the previous item left. A type
     * with no case here, such as 4 or 5, shows its inflated layout with nothing bound.
     */
    @Override
    protected void convert(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        switch (chatMsgEntity.getItemType()) {
            case 1:
                onViewBindMe(holder, chatMsgEntity);
                break;
            case 2:
                onViewBindBot(holder, chatMsgEntity);
                break;
            case 3:
                onViewBindAudio(holder, chatMsgEntity);
                break;
            //为17的，是广告
            case 17:
                onViewBindAiAdvert(holder, chatMsgEntity);
                break;
            case 6:
                onViewBindTimeStamp(holder, chatMsgEntity);
                break;
            case 10:
                onViewBindDemo(holder, chatMsgEntity);
                break;
            case 11:
                onViewBindBotList(holder, chatMsgEntity);
                break;
            case 12:
                onViewBindDialogueBackground(holder, chatMsgEntity);
                break;
            case 13:
                onViewBindPayReminder(holder, chatMsgEntity);
                break;
            case 14:
                onViewBindAiReference(holder, chatMsgEntity);
                break;
            case 20:
                onViewBindChapterOpen(holder, chatMsgEntity);
                break;
            case 21:
                onViewBindChapterTitleAndWelcome(holder, chatMsgEntity);
                break;
            case 22:
                onViewBindPhotoGroupWelcome(holder, chatMsgEntity);
                break;
            case 23:
                onViewBindPhotoGroupTask(holder, chatMsgEntity);
                break;
            case 24:
                onViewBindGameChapterTitleAndBg(holder, chatMsgEntity);
                break;
            case 25:
                onViewBindGameGreetingOrSummary(holder, chatMsgEntity);
                break;
            case 26:
                onViewBindGameGoalTask(holder, chatMsgEntity);
                break;
            case 27:
                onViewBindGameNarrator(holder, chatMsgEntity);
                break;
        }
    }

    /**
     * Fills the tip only for sender type 6 with non-empty text. In every other case the recycled
     * text view keeps the text it showed before.
     */
    private void onViewBindAiReference(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 6) {
            String aiTip = chatMsgEntity.content;
            if (!TextUtils.isEmpty(aiTip)) {
                TextView aiTipTv = baseViewHolder.getView(R.id.chat_activity_ai_tip_tv);
                aiTipTv.setText(aiTip);
            }
        }
    }

    /**
     * Shows the background-introduction text behind a bold, theme-coloured label and collapses it
     * to three lines with an expand arrow when it is longer. It runs only for sender type 4 with
     * non-empty content. The arrow decision is made in a layout listener, because the line count
     * is unknown until the text has been laid out.
     */
    private void onViewBindDialogueBackground(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        int position = getItemPosition(chatMsgEntity);
        if (chatMsgEntity.senderType == 4) {
            String chatItemDialogueBackground = chatMsgEntity.content;
            if (!TextUtils.isEmpty(chatItemDialogueBackground)) {
                View lineView = baseViewHolder.getView(R.id.chat_item_dialogue_background_line);

                // The bracketed label plus one space is prepended, so the label always starts the
                // string. Example: content "abc" becomes "[背景介绍] abc".
                String subString = "[背景介绍] ";

                SpannableString spannableString = new SpannableString(subString + chatItemDialogueBackground);
                // indexOf always returns 0 here because the label is the prefix. The span from 0
                // to 6 covers exactly the six characters of the bracketed label and leaves the
                // following space unstyled.
                int startIndex = (subString + chatItemDialogueBackground).indexOf("[背景介绍]");
                // Only the night bits of uiMode are compared, after masking. Dark mode colours the
                // label white and light mode colours it black, and both modes make it bold.
                if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    //是深色模式
                    Log.d("===debug", "当前是深色模式");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                    spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(boldSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    Log.d("===debug", "当前是浅色模式");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_000000));
                    StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                    spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(boldSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                TextView textView = baseViewHolder.getView(R.id.chat_item_dialogue_background_tv);
                textView.setText(spannableString);

                TextView openTv = baseViewHolder.getView(R.id.chat_item_dialogue_background_arrow_open_tv);
                TextView closeTv = baseViewHolder.getView(R.id.chat_item_dialogue_background_arrow_close_tv);
                // Both arrow views draw their glyphs from the icon font in the assets folder. The
                // font is loaded from assets again on every bind of this row.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
                openTv.setTypeface(typeface);
                closeTv.setTypeface(typeface);

                // 使用 ViewTreeObserver 监听布局完成事件
                ViewTreeObserver.OnGlobalLayoutListener oldLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) textView.getTag(R.id.chat_item_dialogue_background_tv);
                if (oldLayoutListener != null) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(oldLayoutListener);
                }
                ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取TextView的行数
                        int lineCount = textView.getLineCount();
                        // 根据行数判断是否需要显示箭头
                        if (lineCount > 3) {
                            openTv.setVisibility(View.VISIBLE);
                            // The listener stays attached while the item is bound, so this reruns
                            // on every layout of the text. Any line limit above 1000 counts as not yet collapsed and is
                            // cut to 3. Expanding sets exactly 1000, so later layout passes leave
                            // expanded text alone.
                            if (textView.getMaxLines() > 1000) {
                                textView.setMaxLines(3);
                            }
                            // After the clamp above, a limit of exactly 3 means collapsed and
                            // shows the open arrow. The limit of 1000 set by expanding means
                            // expanded and hides it.
                            if (textView.getMaxLines() == 3) {
                                openTv.setVisibility(View.VISIBLE);
                            } else {
                                openTv.setVisibility(View.GONE);
                            }

                        } else {
                            // 如果行数小于等于3，则隐藏箭头
                            openTv.setVisibility(View.GONE);
                        }
                    }
                };
                // Remembers this listener in the same tag slot so the next bind of this view can
                // find and remove it.
                textView.setTag(R.id.chat_item_dialogue_background_tv, layoutListener);
                textView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                // Expanding lifts the line limit to 1000 and hides the open arrow. The relayout
                // this causes runs the listener again, and its checks leave the 1000 limit in
                // place.
                openTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("===debug", "显示更多行");
                        textView.setMaxLines(1000);
                        openTv.setVisibility(View.GONE);
                    }
                });

                // Collapsing puts the three-line limit back and shows the open arrow again. The
                // close arrow's own visibility is not changed here, so it stays as the layout
                // defines it.
                closeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("===debug", "显示最多三行");
                        textView.setMaxLines(3);
                        openTv.setVisibility(View.VISIBLE);
                    }
                });


            }
        }
    }

    /**
     * Binds an inserted ad row for sender type 17. It sets the text and close handling, finds the
     * loaded SDK ad with the same aId, and registers click, impression and video tracking for ads
     * that are not history. It then shows either a video area or a single image, and plays a
     * fade-in once per entity. adData is read before any null check, so it must be present.
     */
    private void onViewBindAiAdvert(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 17) {
            LinearLayout advertContentLl = baseViewHolder.getView(R.id.advert_content_ll);

            LinearLayout chat_ad_container_ll = baseViewHolder.getView(R.id.chat_ad_container_ll);

            NativeAdContainer nativeAdContainer = baseViewHolder.getView(R.id.native_ad_container);
            TextView advertContentTips = baseViewHolder.getView(R.id.advert_content_tips);
            TextView chatAdvertMoreInfoTv = baseViewHolder.getView(R.id.chat_advert_more_info_tv);
            TextView chatAdvertTipTv = baseViewHolder.getView(R.id.chat_advert_tip_tv);
            IconFondTextView chatAdvertCloseTv = baseViewHolder.getView(R.id.chat_advert_close_tv);
            VideoView videoVv = baseViewHolder.getView(R.id.video_vv);
            LinearLayout ad_iv_ll = baseViewHolder.getView(R.id.ad_iv_ll);
            ImageView adIv = baseViewHolder.getView(R.id.ad_iv);
            FrameLayout chat_ad_container = baseViewHolder.getView(R.id.chat_ad_container);


            advertContentTips.setText(chatMsgEntity.content);

            // Falls back to a fixed "learn more" label when the ad provides no action description.
            if (!TextUtils.isEmpty(chatMsgEntity.adData.actionDescription)) {
                chatAdvertMoreInfoTv.setText(chatMsgEntity.adData.actionDescription);
            } else {
                chatAdvertMoreInfoTv.setText("了解更多>");
            }

            // The close button posts an advertCloseEvent with the message id for a subscriber to
            // handle. Tracking and the close report run only when adData and mBotInfo are present.
            // The report passes null instead of an Activity when mContext is null.
            chatAdvertCloseTv.setOnClickListener(v -> {
                AiAdvertDealBean aiAdvertDealBean = new AiAdvertDealBean();
                aiAdvertDealBean.funcName = "advertCloseEvent";
                aiAdvertDealBean.messageId = chatMsgEntity.messageId;
                EventBus.getDefault().post(aiAdvertDealBean);

                if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                    YYTacker.INSTANCE.onChatAdCloseClick(chatMsgEntity.adData.aId, chatMsgEntity.adData.adType, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);

                    //点击关闭广告埋点
                    AdManager.getInstance().reportCloseAd(mContext == null ? null : ((Activity) mContext), chatMsgEntity.messageId, chatMsgEntity.adData.aId, 1);
                }
            });

            // Starts from a fresh relation bean, which is kept when no entry in the list has this
            // row's aId. Later checks then skip the SDK-specific steps when its ad fields are
            // empty.
            ChatMessageAdvertRelationBean tempChatMessageAdvertRelationBean = new ChatMessageAdvertRelationBean();

            // Scans every entry with no early exit, so when several entries share an aId the last
            // one wins. TextUtils.equals treats two null ids as equal, so an ad with a null aId
            // matches an entry with a null aId.
            for (int i = 0; i < mChatMessageAdvertRelationBeanList.size(); i++) {
                ChatMessageAdvertRelationBean chatMessageAdvertRelationBean = mChatMessageAdvertRelationBeanList.get(i);
                if (TextUtils.equals(chatMessageAdvertRelationBean.aId, chatMsgEntity.adData.aId)) {
                    tempChatMessageAdvertRelationBean = chatMessageAdvertRelationBean;
                }
            }

            // Only ads that are not history get SDK interaction registration. History rows
            // therefore report no clicks, impressions or SDK video states through these listeners.
            if (!chatMsgEntity.isHistory) {
                //注册监听
                Map<View, Integer> clickableViews = new HashMap<>();
                // The map value is passed to the KsNativeAd SDK for each clickable view. Every
                // view gets 2 except the image wrapper ad_iv_ll, which gets 1.
                clickableViews.put(advertContentTips, 2);
                clickableViews.put(chatAdvertMoreInfoTv, 2);
                clickableViews.put(chatAdvertTipTv, 2);
                clickableViews.put(ad_iv_ll, 1);
                clickableViews.put(chat_ad_container_ll, 2);

                // The ad tip label appears only when this SDK's ad object exists. Registration
                // attaches the click map to advertContentLl and routes clicks and impressions to
                // YYTacker with the same arguments as the close tracking.
                if (tempChatMessageAdvertRelationBean.ksNativeAd != null) {
                    chatAdvertTipTv.setVisibility(View.VISIBLE);
                    tempChatMessageAdvertRelationBean.ksNativeAd.registerViewForInteraction((Activity) mContext, advertContentLl, clickableViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            if (ksNativeAd != null) {
                                if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                    YYTacker.INSTANCE.onChatAdClick(chatMsgEntity.adData.aId, chatMsgEntity.adData.adType, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                }

                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdImpression(chatMsgEntity.adData.aId, chatMsgEntity.adData.adType, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }
                    });


                    //视频监听
                    //state : -2播放失败；-1 播放完成；0:播放准备；1 播放开始；2 播放暂停；3播放恢复；
                    tempChatMessageAdvertRelationBean.ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                        // Each video callback reports one state code from the list above to
                        // onChatAdVideoPlay. For example, ready sends 0, completion sends -1 and
                        // an error sends -2, and the SDK's two error integers are not forwarded.
                        @Override
                        public void onVideoPlayReady() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 0, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 1, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onVideoPlayComplete() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, -1, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, -2, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 2, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 3, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }
                    });
                }

                // The ylhNativeAd path binds to the NativeAdContainer with a plain list instead of
                // a map. chatAdvertTipTv, which is clickable on the other path, is not in this
                // list. creativeViews stays empty.
                if (tempChatMessageAdvertRelationBean.ylhNativeAd != null) {
                    chatAdvertTipTv.setVisibility(View.VISIBLE);
                    //注册
                    List<View> clickableViewList = new ArrayList<>();
                    List<View> creativeViews = new ArrayList<>();
                    //添加可以点击的view
                    clickableViewList.add(advertContentTips);
                    clickableViewList.add(chatAdvertMoreInfoTv);
                    clickableViewList.add(ad_iv_ll);
                    clickableViewList.add(chat_ad_container_ll);
                    tempChatMessageAdvertRelationBean.ylhNativeAd.bindAdToView(mContext, nativeAdContainer, null, clickableViewList, creativeViews);
                    // Only exposure and click are forwarded to tracking. Error and status-change
                    // callbacks do nothing.
                    tempChatMessageAdvertRelationBean.ylhNativeAd.setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADExposed() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdImpression(chatMsgEntity.adData.aId, chatMsgEntity.adData.adType, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }

                        }

                        @Override
                        public void onADClicked() {
                            if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                YYTacker.INSTANCE.onChatAdClick(chatMsgEntity.adData.aId, chatMsgEntity.adData.adType, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                }
            }
            // adData.type 1 selects the video layout. Any other value takes the image branch.
            if (chatMsgEntity.adData.type == 1) {
                //视频
                Log.d(TAG, "当前广告是视频");
                //根据广告视频是横屏还是竖屏设置容器的宽度
                AdVideoBean adVideoBean = chatMsgEntity.adData.video;
                // A landscape cover, or no cover at all, keeps the container sizes from the
                // layout. Only a cover that is taller than it is wide triggers the resize below.
                if (adVideoBean.coverImage == null || adVideoBean.coverImage.width >= adVideoBean.coverImage.height) {//有封面图，且为横屏或者没有封面图
                    Log.d(TAG, "当前视频没有封面图，默认横屏,或者有封面图，且为横屏，不做任何操作");
                } else {
                    //有封面图，且为竖屏
                    Log.d(TAG, "当前视频是竖屏，根据封面的宽高比，在固定容器的高度之后，动态设置他的宽度");
                    // The height is fixed at 190dp and the width is derived from the cover's
                    // width-to-height ratio. The same width is applied to both the frame and its
                    // wrapper so the two stay aligned.
                    double chatAdImageWidth = 190 * (adVideoBean.coverImage.width / adVideoBean.coverImage.height);

                    ViewGroup.LayoutParams chat_ad_containerLayoutParams = chat_ad_container.getLayoutParams();
                    chat_ad_containerLayoutParams.height = ScreenUtil.dp2Px(getContext(), 190);
                    chat_ad_containerLayoutParams.width = ScreenUtil.dp2Px(getContext(), (int) chatAdImageWidth);
                    chat_ad_container.setLayoutParams(chat_ad_containerLayoutParams);

                    ViewGroup.LayoutParams chat_ad_container_llLayoutParams = chat_ad_container_ll.getLayoutParams();
                    chat_ad_container_llLayoutParams.height = ScreenUtil.dp2Px(getContext(), 190);
                    chat_ad_container_llLayoutParams.width = ScreenUtil.dp2Px(getContext(), (int) chatAdImageWidth);
                    chat_ad_container_ll.setLayoutParams(chat_ad_container_llLayoutParams);
                }

                // History video ads play the stored video URL in a plain VideoView with a
                // MediaController anchored to it, and the SDK containers are hidden. A new
                // controller is built on every bind.
                if (chatMsgEntity.isHistory) {
                    chat_ad_container.setVisibility(View.GONE);

                    chat_ad_container_ll.setVisibility(View.GONE);
                    videoVv.setVisibility(View.VISIBLE);

                    adIv.setVisibility(View.GONE);
                    ad_iv_ll.setVisibility(View.GONE);

                    String url = chatMsgEntity.adData.video.videoUrl;
                    videoVv.setVideoURI(Uri.parse(url));
                    MediaController mediaController = new MediaController(mContext);
                    mediaController.setAnchorView(videoVv);
                    videoVv.setMediaController(mediaController);
                } else {
                    // Ads that are not history show the SDK's video view inside chat_ad_container
                    // and hide the plain VideoView and the image views.
                    chat_ad_container.setVisibility(View.VISIBLE);

                    chat_ad_container_ll.setVisibility(View.VISIBLE);
                    videoVv.setVisibility(View.GONE);

                    adIv.setVisibility(View.GONE);
                    ad_iv_ll.setVisibility(View.GONE);

                    //这里将前面的view移除掉，然后重新添加
                    chat_ad_container.removeAllViews();
                    // The SDK video view is detached from whatever parent held it before it is
                    // added here, because a view can have only one parent. Emptying the container
                    // first keeps a recycled row from showing another ad's video next to this one.
                    ViewUtils.removeFromParent(tempChatMessageAdvertRelationBean.videoView);
                    ViewUtils.addToParent(chat_ad_container, tempChatMessageAdvertRelationBean.videoView);

                    // Channel 3 needs its media view bound on its own, with autoplay policy 1.
                    // videoView is cast to MediaView for this channel, so the relation entry must
                    // hold that type.
                    if (chatMsgEntity.adData.channel == 3) {
                        //如果渠道是广点通就需要单独设置
                        if (tempChatMessageAdvertRelationBean.ylhNativeAd != null) {
                            tempChatMessageAdvertRelationBean.ylhNativeAd.bindMediaView((MediaView) tempChatMessageAdvertRelationBean.videoView, new VideoOption.Builder().setAutoPlayPolicy(1).build(), new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {

                                }

                                @Override
                                public void onVideoLoading() {

                                }

                                @Override
                                public void onVideoReady() {
                                    // These media callbacks send the same state codes as the
                                    // KsNativeAd listener, so both channels report video progress
                                    // the same way.
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 0, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }
                                }

                                @Override
                                public void onVideoStart() {
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 1, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }
                                }

                                @Override
                                public void onVideoPause() {
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 2, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }
                                }

                                @Override
                                public void onVideoResume() {
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, 3, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }

                                }

                                @Override
                                public void onVideoLoaded(int i) {

                                }

                                @Override
                                public void onVideoCompleted() {
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, -1, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }

                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    if (chatMsgEntity != null && chatMsgEntity.adData != null && mBotInfo != null) {
                                        //playInfo : -2播放失败；-1 播放完成；0:播放准备；1 播放开始；2 播放暂停；3播放恢复；
                                        YYTacker.INSTANCE.onChatAdVideoPlay(chatMsgEntity.adData.aId, String.valueOf(mBotInfo.botId), chatMsgEntity.adData.channel, chatMsgEntity.adData.interactionType, chatMsgEntity.messageId, -2, String.valueOf(mBotInfo.sessionId), "1", chatMsgEntity.adData.type);
                                    }
                                }

                                @Override
                                public void onVideoClicked() {

                                }

                                @Override
                                public void onVideoStop() {

                                }
                            });
                        }
                    }
                }
            } else {
                // Image ads hide every video view and show only the image area. Only the first
                // entry of imageList is loaded. imageList must not be null, because its size is
                // read directly.
                Log.d(TAG, "当前广告是图片");
                chat_ad_container.setVisibility(View.GONE);
                chat_ad_container_ll.setVisibility(View.GONE);

                videoVv.setVisibility(View.GONE);

                adIv.setVisibility(View.VISIBLE);
                ad_iv_ll.setVisibility(View.VISIBLE);
                if (chatMsgEntity.adData.imageList.size() > 0) {
                    AdImageBean adImageBean = chatMsgEntity.adData.imageList.get(0);
                    Glide.with(mContext).load(adImageBean.imageUrl).into(adIv);

                    // A portrait image is resized to 190dp tall, with its width taken from the
                    // image's width-to-height ratio. Landscape images keep whatever layout params
                    // adIv already has.
                    if (adImageBean.width < adImageBean.height) {
                        Log.d(TAG, "当前图片是竖屏，根据封面的宽高比，在固定容器的高度之后，动态设置他的宽度");
                        double chatAdImageWidth = 190 * (adImageBean.width / adImageBean.height);

                        ViewGroup.LayoutParams chatAdImageLayoutParams = adIv.getLayoutParams();
                        chatAdImageLayoutParams.height = ScreenUtil.dp2Px(getContext(), 190);
                        chatAdImageLayoutParams.width = ScreenUtil.dp2Px(getContext(), (int) chatAdImageWidth);
                        adIv.setLayoutParams(chatAdImageLayoutParams);
                    }
                }
            }

            // The fade-in runs once per live ad. The flag is stored on the entity, so when the
            // same message is rebound after scrolling, its animation is cleared instead of
            // replayed.
            if (!chatMsgEntity.isHistory && !chatMsgEntity.advertDoneOnceAnimationFlag) {
                //广告入场动画
                Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.advert_alpha_animation);
                advertContentLl.startAnimation(alphaAnimation);
                chatMsgEntity.advertDoneOnceAnimationFlag = true;
            } else {
                advertContentLl.clearAnimation();
            }
        }
    }

    /**
     * For sender type 26 with non-empty content, sets only the goal text. Empty content leaves the
     * recycled view's previous text in place.
     */
    private void onViewBindGameGoalTask(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 26) {
            String content = chatMsgEntity.content;
            if (!TextUtils.isEmpty(content)) {
                TextView contentTv = holder.getView(R.id.content_tv);
                RelativeLayout contentLayout = holder.getView(R.id.content_layout);
                contentTv.setText(content);
            }
        }
    }

    /**
     * Appends a fixed call-to-action after a full-width comma and colours that action text to suit
     * the theme. Clicking anywhere on the text posts OnChatChatperOpen with the plot id and
     * chapter number.
     */
    private void onViewBindChapterOpen(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 20) {
            String content = chatMsgEntity.content;
            if (!TextUtils.isEmpty(content)) {
                String showStartChatStr = "，立即开启 >";
                String subString = "立即开启 >";

                SpannableString spannableString = new SpannableString(content + showStartChatStr);
                // indexOf finds the first occurrence of the action text. Example: content "abc"
                // gives "abc，立即开启 >", where the action starts at 4 and the six-character span ends
                // at 10. If the content itself contained the action text, the earlier copy would
                // be coloured instead.
                int startIndex = (content + showStartChatStr).indexOf(subString);
                if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    //是深色模式
                    Log.d("===debug", "当前是深色模式");
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_8484FF)), startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    Log.d("===debug", "当前是浅色模式");
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_6B6BFF)), startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                TextView contentTv = baseViewHolder.getView(R.id.content_tv);
                RelativeLayout contentLayout = baseViewHolder.getView(R.id.content_layout);
                contentTv.setText(spannableString);

                // The click reads plotChapterData when it fires, so rows of this type must carry
                // it.
                contentTv.setOnClickListener(v -> {
                    ChapterOpenInfoBean chapterOpenInfoBean = new ChapterOpenInfoBean();
                    chapterOpenInfoBean.funcName = "OnChatChatperOpen";
                    chapterOpenInfoBean.plotId = chatMsgEntity.plotChapterData.plotId;
                    chapterOpenInfoBean.plotChapterNum = chatMsgEntity.plotChapterData.plotChapterNum;
                    //发送消息
                    EventBus.getDefault().post(chapterOpenInfoBean);
                    Log.d(TAG, "OnChatChatperOpen," + chapterOpenInfoBean.plotId);
                });
            }
        }
    }

    /**
     * Shows the chapter title bar only when plotChapterData has a non-empty title. The body is
     * plain text. Nothing is bound for empty content.
     */
    private void onViewBindGameChapterTitleAndBg(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 24) {
            String content = chatMsgEntity.content;
            if (!TextUtils.isEmpty(content)) {
                ConstraintLayout titleCl = holder.getView(R.id.title_cl);
                TextView titleTv = holder.getView(R.id.title_tv);
                if (chatMsgEntity.plotChapterData != null && !TextUtils.isEmpty(chatMsgEntity.plotChapterData.title)) {
                    titleCl.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(chatMsgEntity.plotChapterData.title);
                } else {
                    titleCl.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
                TextView contentTv = holder.getView(R.id.content_tv);
                contentTv.setText(content);
            }
        }
    }

    /**
     * 剧情章回标题和提示或拍照群聊问候消息
     */
    private void onViewBindChapterTitleAndWelcome(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        // Uses the same title handling as the game chapter row, but renders the body as markdown.
        // The plain text is set first so something appears at once, then RxMarkdown parses on the
        // computation scheduler and onNext replaces the text on the main thread.
        if (chatMsgEntity.senderType == 21) {
            String content = chatMsgEntity.content;
            if (!TextUtils.isEmpty(content)) {
                ConstraintLayout titleCl = baseViewHolder.getView(R.id.title_cl);
                TextView titleTv = baseViewHolder.getView(R.id.title_tv);
                if (chatMsgEntity.plotChapterData != null && !TextUtils.isEmpty(chatMsgEntity.plotChapterData.title)) {
                    titleCl.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(chatMsgEntity.plotChapterData.title);
                } else {
                    titleCl.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
                MarkdownTextView contentTv = baseViewHolder.getView(R.id.content_tv);

                String contentStr = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
                contentTv.setText(contentStr);
                int chatImgWidth = ImageUtils.getChatImgWidth(contentTv.getContext());
                // Images inside the markdown default to a square as wide as the chat image width
                // and load through OKLoader. onError is empty, so a failed parse leaves the plain
                // text set just above.
                RxMarkdown.with(contentStr, getContext())
                        .config(new RxMDConfiguration.Builder(getContext())
                                .setDefaultImageSize(chatImgWidth, chatImgWidth)
                                .setRxMDImageLoader(new OKLoader(getContext()))
                                .setTheme(new CodeTheme())
                                .build()
                        )
                        .factory(TextFactory.create())
                        .intoObservable()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                // The parsed spans are stored on the entity. Only the bot row
                                // reads this cache on later binds, and this row parses again every
                                // time it binds.
                                chatMsgEntity.spanContent = charSequence;
                                contentTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                                List<View> clickViewList = new ArrayList<>();
                                MarkDownUtils.addCodeCopyButton((TextView) contentTv, clickViewList, chatMsgEntity.content);
                                MarkDownUtils.dealImageUrl(charSequence, contentTv, chatMsgEntity);
                            }
                        });
            }
        }
    }

    /**
     * For sender type 22, renders the greeting as markdown in the same way as the chapter row. The
     * attached images are listed vertically in a new ChatPhotoGroupRecyclerViewAdapter, and the
     * list is hidden when images is null or empty. The content is not checked for emptiness before
     * parsing.
     */
    private void onViewBindPhotoGroupWelcome(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 22) {
            RecyclerView photoRv = baseViewHolder.getView(R.id.photo_rv);
            MarkdownTextView contentTv = baseViewHolder.getView(R.id.content_tv);
            String contentStr = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
            contentTv.setText(contentStr);
            int chatImgWidth = ImageUtils.getChatImgWidth(contentTv.getContext());
            RxMarkdown.with(contentStr, getContext())
                    .config(new RxMDConfiguration.Builder(getContext())
                            .setDefaultImageSize(chatImgWidth, chatImgWidth)
                            .setRxMDImageLoader(new OKLoader(getContext()))
                            .setTheme(new CodeTheme())
                            .build()
                    )
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            chatMsgEntity.spanContent = charSequence;
                            contentTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                            List<View> clickViewList = new ArrayList<>();
                            MarkDownUtils.addCodeCopyButton((TextView) contentTv, clickViewList, chatMsgEntity.content);
                            MarkDownUtils.dealImageUrl(charSequence, contentTv, chatMsgEntity);
                        }
                    });

            //设置下photoRv的样式
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            photoRv.setLayoutManager(linearLayoutManager);
            ChatPhotoGroupRecyclerViewAdapter chatPhotoGroupRecyclerViewAdapter = new ChatPhotoGroupRecyclerViewAdapter();
            if (chatMsgEntity.images != null && chatMsgEntity.images.size() > 0) {
                chatPhotoGroupRecyclerViewAdapter.setData(chatMsgEntity.images);
                photoRv.setVisibility(View.VISIBLE);
            } else {
                chatPhotoGroupRecyclerViewAdapter.setData(new ArrayList<>());
                photoRv.setVisibility(View.GONE);
            }

            photoRv.setAdapter(chatPhotoGroupRecyclerViewAdapter);

            chatPhotoGroupRecyclerViewAdapter.setOnItemClickListener(new ChatPhotoGroupRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Log.d(TAG, "点击了图片pos：" + pos);
                    PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                    photoClickInfoBean.funcName = "OnPhotoInfoClick";
                    photoClickInfoBean.pos = pos;
                    // The URL is looked up from the entity when the click happens. pos indexes the
                    // same images list the adapter was given, so both agree on positions.
                    photoClickInfoBean.imgUrl = chatMsgEntity.images.get(pos);
                    //发送消息
                    EventBus.getDefault().post(photoClickInfoBean);
                    Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                }
            });
        }
    }


    /**
     * 旁白消息
     */
    private void onViewBindGameNarrator(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        // For sender type 27, lays out text and images in one of three shapes. Text with images
        // shows an image list under the text. Exactly one image and no text shows a single photo
        // sized to the image's aspect ratio. No images shows the text alone.
        if (chatMsgEntity.senderType == 27) {
            RecyclerView photoRv = baseViewHolder.getView(R.id.photo_rv);

            MarkdownTextView contentTv = baseViewHolder.getView(R.id.content_tv);
            LinearLayout contentLl = baseViewHolder.getView(R.id.ll_content);

            LinearLayout singlePhotoLl = baseViewHolder.getView(R.id.single_photo_ll);
            ImageView singlePhotoIv = baseViewHolder.getView(R.id.single_photo_iv);

            String contentStr = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
            // With text, the whole content block is made visible. Without text, only the text view
            // is hidden, and contentLl's visibility is then set by the image branches below.
            if (!TextUtils.isEmpty(contentStr)) {
                contentLl.setVisibility(View.VISIBLE);

                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(contentStr);
                int chatImgWidth = ImageUtils.getChatImgWidth(contentTv.getContext());
                RxMarkdown.with(contentStr, getContext())
                        .config(new RxMDConfiguration.Builder(getContext())
                                .setDefaultImageSize(chatImgWidth, chatImgWidth)
                                .setRxMDImageLoader(new OKLoader(getContext()))
                                .setTheme(new CodeTheme())
                                .build()
                        )
                        .factory(TextFactory.create())
                        .intoObservable()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                chatMsgEntity.spanContent = charSequence;
                                contentTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                                List<View> clickViewList = new ArrayList<>();
                                MarkDownUtils.addCodeCopyButton((TextView) contentTv, clickViewList, chatMsgEntity.content);
                                MarkDownUtils.dealImageUrl(charSequence, contentTv, chatMsgEntity);
                            }
                        });
            } else {
                contentTv.setVisibility(View.GONE);
            }

            //设置下photoRv的样式
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            photoRv.setLayoutManager(linearLayoutManager);
            ChatGamePhotoGroupRecyclerViewAdapter chatGamePhotoGroupRecyclerViewAdapter = new ChatGamePhotoGroupRecyclerViewAdapter();
            if (chatMsgEntity.images != null && chatMsgEntity.images.size() > 0) {
                // Single-image case: the list adapter gets no data and is hidden, the content
                // block is hidden, and the photo is shown in its own view.
                if (chatMsgEntity.images.size() == 1 && TextUtils.isEmpty(contentStr)) {
                    Log.d(TAG, "content为空，且图片只有一张");
                    chatGamePhotoGroupRecyclerViewAdapter.setData(new ArrayList<>());

                    contentLl.setVisibility(View.GONE);

                    photoRv.setVisibility(View.GONE);

                    singlePhotoLl.setVisibility(View.VISIBLE);

                    Log.d(TAG, "content为空，且图片只有一张:" + chatMsgEntity.images.get(0));
                    // The image's width and height come from ImageUtils.getImageSizeInfoFromUrl,
                    // which is given only the image URL. When either value is not positive, the
                    // view keeps the height from its layout.
                    ImageSizeInfoBean imageSizeInfoBean = ImageUtils.getImageSizeInfoFromUrl(chatMsgEntity.images.get(0));
                    Log.d(TAG, "imageSizeInfoBean.size的width:" + imageSizeInfoBean.width + "size的height:" + imageSizeInfoBean.height);

                    // The height can only be computed once layout has given the view a width, so
                    // the work runs in a global layout listener. The listener removes itself
                    // first, so it runs only once.
                    singlePhotoIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 在视图的布局过程完成后获取宽度
                            singlePhotoIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (imageSizeInfoBean.width > 0 && imageSizeInfoBean.height > 0) {
                                // 获取控件的宽度，按图片宽高比计算高度
                                int width = singlePhotoIv.getWidth();
                                // Example: a view 300px wide showing an image recorded as 600 by
                                // 800 gets 300 / 600 * 800 = 400px of height. The division is done
                                // in double, so nothing is truncated before the final cast.
                                int changeHeight = (int) (width / (double) imageSizeInfoBean.width * (double) imageSizeInfoBean.height);
                                Log.d(TAG, "singlePhotoIv.size的width:" + width + "size的height:" + changeHeight);
                                ViewGroup.LayoutParams layoutParams = singlePhotoIv.getLayoutParams();
                                layoutParams.height = changeHeight;
                                singlePhotoIv.setLayoutParams(layoutParams);
                            }


                            // Glide starts loading only after the height has been set, and shows a
                            // flat colour placeholder until the image arrives.
                            Glide.with(mContext)
                                    .load(chatMsgEntity.images.get(0)) // 图片URL
                                    .placeholder(R.color.color_c6c6cc) // 占位图
                                    .into(singlePhotoIv);
                        }
                    });

                    // The lone photo reports position 0 and the first URL, the same event the list
                    // would post for its first item.
                    singlePhotoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "点击了图片pos：" + 0);
                            PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                            photoClickInfoBean.funcName = "OnPhotoInfoClick";
                            photoClickInfoBean.pos = 0;
                            photoClickInfoBean.imgUrl = chatMsgEntity.images.get(0);
                            //发送消息
                            EventBus.getDefault().post(photoClickInfoBean);
                            Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                        }
                    });
                } else {
                    // More than one image, or any text, sends all images to the list and hides the
                    // single-photo view.
                    Log.d(TAG, "content不为空或者图片不只有一张");
                    chatGamePhotoGroupRecyclerViewAdapter.setData(chatMsgEntity.images);

                    contentLl.setVisibility(View.VISIBLE);
                    photoRv.setVisibility(View.VISIBLE);
                    singlePhotoLl.setVisibility(View.GONE);
                }
            } else {
                // No images hides both the list and the single photo. The content block keeps the
                // visibility set by the text check.
                Log.d(TAG, "没有一张图片");
                chatGamePhotoGroupRecyclerViewAdapter.setData(new ArrayList<>());
                photoRv.setVisibility(View.GONE);
                singlePhotoLl.setVisibility(View.GONE);
            }

            photoRv.setAdapter(chatGamePhotoGroupRecyclerViewAdapter);

            // List clicks post OnPhotoInfoClick with the tapped position and that image's URL from
            // the entity.
            chatGamePhotoGroupRecyclerViewAdapter.setOnItemClickListener(new ChatGamePhotoGroupRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Log.d(TAG, "点击了图片pos：" + pos);
                    PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                    photoClickInfoBean.funcName = "OnPhotoInfoClick";
                    photoClickInfoBean.pos = pos;
                    photoClickInfoBean.imgUrl = chatMsgEntity.images.get(pos);
                    //发送消息
                    EventBus.getDefault().post(photoClickInfoBean);
                    Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                }
            });
        }
    }

    /**
     * 游戏问候消息/游戏章节结尾消息
     */
    private void onViewBindGameGreetingOrSummary(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        // For sender type 25, applies the same text and image layout rules as the narrator row and
        // adds a speaker header. The name and avatar come from the entity, with a placeholder
        // background or image when either is empty. The single photo sits in a CardView here
        // instead of a LinearLayout.
        if (chatMsgEntity.senderType == 25) {
            CircleImageView ivChatBotAvatar = baseViewHolder.getView(R.id.iv_chat_bot_avatar);
            TextView tvChatBotName = baseViewHolder.getView(R.id.tv_chat_bot_name);
            if (!TextUtils.isEmpty(chatMsgEntity.name)) {
                tvChatBotName.setText(chatMsgEntity.name);
                // Clearing the background removes any placeholder a recycled row drew for a
                // speaker without a name.
                tvChatBotName.setBackgroundResource(0);
            } else {
                tvChatBotName.setText("");
                tvChatBotName.setBackgroundResource(R.drawable.bg_rebuild_bot_name);
            }
            tvChatBotName.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(chatMsgEntity.avatar)) {
                Glide.with(getContext()).load(chatMsgEntity.avatar).into(ivChatBotAvatar);
            } else {
                ivChatBotAvatar.setImageResource(R.drawable.bg_rebuild_bot_avatar);
            }
            ivChatBotAvatar.setVisibility(View.VISIBLE);

            RecyclerView photoRv = baseViewHolder.getView(R.id.photo_rv);

            MarkdownTextView contentTv = baseViewHolder.getView(R.id.content_tv);
            LinearLayout contentLl = baseViewHolder.getView(R.id.ll_content);

            CardView singlePhotoCv = baseViewHolder.getView(R.id.single_photo_cv);
            ImageView singlePhotoIv = baseViewHolder.getView(R.id.single_photo_iv);

            String contentStr = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
            if (!TextUtils.isEmpty(contentStr)) {
                contentLl.setVisibility(View.VISIBLE);

                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(contentStr);
                int chatImgWidth = ImageUtils.getChatImgWidth(contentTv.getContext());
                RxMarkdown.with(contentStr, getContext())
                        .config(new RxMDConfiguration.Builder(getContext())
                                .setDefaultImageSize(chatImgWidth, chatImgWidth)
                                .setRxMDImageLoader(new OKLoader(getContext()))
                                .setTheme(new CodeTheme())
                                .build()
                        )
                        .factory(TextFactory.create())
                        .intoObservable()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                chatMsgEntity.spanContent = charSequence;
                                contentTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                                List<View> clickViewList = new ArrayList<>();
                                MarkDownUtils.addCodeCopyButton((TextView) contentTv, clickViewList, chatMsgEntity.content);
                                MarkDownUtils.dealImageUrl(charSequence, contentTv, chatMsgEntity);
                            }
                        });
            } else {
                contentTv.setVisibility(View.GONE);
            }

            //设置下photoRv的样式
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            photoRv.setLayoutManager(linearLayoutManager);
            ChatGamePhotoGroupRecyclerViewAdapter chatGamePhotoGroupRecyclerViewAdapter = new ChatGamePhotoGroupRecyclerViewAdapter();
            if (chatMsgEntity.images != null && chatMsgEntity.images.size() > 0) {
                if (chatMsgEntity.images.size() == 1 && TextUtils.isEmpty(contentStr)) {
                    Log.d(TAG, "content为空，且图片只有一张");
                    chatGamePhotoGroupRecyclerViewAdapter.setData(new ArrayList<>());

                    contentLl.setVisibility(View.GONE);

                    photoRv.setVisibility(View.GONE);

                    singlePhotoCv.setVisibility(View.VISIBLE);

                    Log.d(TAG, "content为空，且图片只有一张:" + chatMsgEntity.images.get(0));
                    // The aspect ratio is taken from the URL, as in the narrator row, before any
                    // image download.
                    ImageSizeInfoBean imageSizeInfoBean = ImageUtils.getImageSizeInfoFromUrl(chatMsgEntity.images.get(0));
                    Log.d(TAG, "imageSizeInfoBean.size的width:" + imageSizeInfoBean.width + "size的height:" + imageSizeInfoBean.height);

                    singlePhotoIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 在视图的布局过程完成后获取宽度
                            singlePhotoIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (imageSizeInfoBean.width > 0 && imageSizeInfoBean.height > 0) {
                                // 获取控件的宽度，按图片宽高比计算高度
                                int width = singlePhotoIv.getWidth();
                                // Example: a view 540px wide with an image recorded as 1080 by 720
                                // gets 540 / 1080 * 720 = 360px of height.
                                int changeHeight = (int) (width / (double) imageSizeInfoBean.width * (double) imageSizeInfoBean.height);
                                Log.d(TAG, "singlePhotoIv.size的width:" + width + "size的height:" + changeHeight);
                                ViewGroup.LayoutParams layoutParams = singlePhotoIv.getLayoutParams();
                                layoutParams.height = changeHeight;
                                singlePhotoIv.setLayoutParams(layoutParams);
                            }


                            Glide.with(mContext)
                                    .load(chatMsgEntity.images.get(0)) // 图片URL
                                    .placeholder(R.color.color_c6c6cc) // 占位图
                                    .into(singlePhotoIv);
                        }
                    });

                    singlePhotoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "点击了图片pos：" + 0);
                            PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                            photoClickInfoBean.funcName = "OnPhotoInfoClick";
                            photoClickInfoBean.pos = 0;
                            photoClickInfoBean.imgUrl = chatMsgEntity.images.get(0);
                            //发送消息
                            EventBus.getDefault().post(photoClickInfoBean);
                            Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                        }
                    });
                } else {
                    Log.d(TAG, "content不为空或者图片不只有一张");
                    chatGamePhotoGroupRecyclerViewAdapter.setData(chatMsgEntity.images);

                    contentLl.setVisibility(View.VISIBLE);
                    photoRv.setVisibility(View.VISIBLE);
                    singlePhotoCv.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "没有一张图片");
                chatGamePhotoGroupRecyclerViewAdapter.setData(new ArrayList<>());
                photoRv.setVisibility(View.GONE);
                singlePhotoCv.setVisibility(View.GONE);
            }

            photoRv.setAdapter(chatGamePhotoGroupRecyclerViewAdapter);

            chatGamePhotoGroupRecyclerViewAdapter.setOnItemClickListener(new ChatGamePhotoGroupRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Log.d(TAG, "点击了图片pos：" + pos);
                    PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                    photoClickInfoBean.funcName = "OnPhotoInfoClick";
                    photoClickInfoBean.pos = pos;
                    photoClickInfoBean.imgUrl = chatMsgEntity.images.get(pos);
                    //发送消息
                    EventBus.getDefault().post(photoClickInfoBean);
                    Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                }
            });
        }
    }


    /**
     * For sender type 23 with a compositeImageTask, switches on taskStatus. Status 0 hides both
     * the text and the error line. Status 1 shows the content with a wait estimate. Statuses 2 and
     * 3 show the error line, with the retry link only when canRetry is true. Any other status
     * changes neither view, so the recycled row's earlier visibility stays.
     */
    private void onViewBindPhotoGroupTask(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 23) {
            if (chatMsgEntity.compositeImageTask != null) {
                RecyclerView photoRv = baseViewHolder.getView(R.id.photo_rv);
                TextView contentTv = baseViewHolder.getView(R.id.content_tv);
                LinearLayout errorLayout = baseViewHolder.getView(R.id.error_layout);
                TextView errorStartTv = baseViewHolder.getView(R.id.error_chat_item_content_start_tv);
                TextView errorMiddleTv = baseViewHolder.getView(R.id.error_chat_item_content_middle_tv);
                TextView errorEndTv = baseViewHolder.getView(R.id.error_chat_item_content_end_tv);

                // The task fields are copied into locals at bind time, so the retry click uses the
                // task id from this bind.
                long taskId = chatMsgEntity.compositeImageTask.taskId;
                int taskStatus = chatMsgEntity.compositeImageTask.taskStatus;
                String failReason = chatMsgEntity.compositeImageTask.failReason;
                boolean canRetry = chatMsgEntity.compositeImageTask.canRetry;
                int waitTime = chatMsgEntity.compositeImageTask.waitTime;

                // The retry listener is set on every bind, but it can only be tapped while the
                // middle text is visible, which needs status 2 or 3 with canRetry.
                errorMiddleTv.setOnClickListener(v -> {
                    PhotoRetryClickInfoBean photoClickInfoBean = new PhotoRetryClickInfoBean();
                    photoClickInfoBean.funcName = "OnPhotoRetryClick";
                    photoClickInfoBean.taskId = taskId;
                    //发送消息
                    EventBus.getDefault().post(photoClickInfoBean);
                    Log.d(TAG, "OnPhotoRetryClick," + photoClickInfoBean.taskId);
                });

                if (taskStatus == 0) {
                    contentTv.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else if (taskStatus == 1) {
                    contentTv.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Example: content "X" with waitTime 12 shows "X预计需要12s...". A wait of zero or
                    // less shows the content alone.
                    if (waitTime > 0) {
                        String contentTvStr = chatMsgEntity.content;
                        contentTvStr = contentTvStr + "预计需要" + waitTime + "s...";
                        contentTv.setText(contentTvStr);
                    } else {
                        //返回的等待时间为0或者不合法
                        String contentTvStr = chatMsgEntity.content;
                        contentTv.setText(contentTvStr);
                    }
                } else if (taskStatus == 2) {
                    contentTv.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    if (canRetry) {
                        errorStartTv.setVisibility(View.VISIBLE);
                        errorStartTv.setText("抱歉服务器异常，点击");

                        errorMiddleTv.setVisibility(View.VISIBLE);

                        errorEndTv.setVisibility(View.VISIBLE);
                    } else {
                        errorStartTv.setVisibility(View.VISIBLE);
                        errorStartTv.setText("抱歉服务器异常");

                        errorMiddleTv.setVisibility(View.GONE);

                        errorEndTv.setVisibility(View.GONE);
                    }
                } else if (taskStatus == 3) {
                    contentTv.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    if (canRetry) {
                        errorStartTv.setVisibility(View.VISIBLE);
                        errorStartTv.setText("抱歉服务器异常，点击");

                        errorMiddleTv.setVisibility(View.VISIBLE);

                        errorEndTv.setVisibility(View.VISIBLE);
                    } else {
                        errorStartTv.setVisibility(View.VISIBLE);
                        errorStartTv.setText("抱歉服务器异常");

                        errorMiddleTv.setVisibility(View.GONE);

                        errorEndTv.setVisibility(View.GONE);
                    }
                }

                //设置下photoRv的样式
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                photoRv.setLayoutManager(linearLayoutManager);
                ChatPhotoGroupTaskRecyclerViewAdapter chatPhotoGroupTaskRecyclerViewAdapter = new ChatPhotoGroupTaskRecyclerViewAdapter();
                if (chatMsgEntity.images != null && chatMsgEntity.images.size() > 0) {
                    chatPhotoGroupTaskRecyclerViewAdapter.setData(chatMsgEntity.images);
                    photoRv.setVisibility(View.VISIBLE);
                } else {
                    chatPhotoGroupTaskRecyclerViewAdapter.setData(new ArrayList<>());
                    photoRv.setVisibility(View.GONE);
                }

                photoRv.setAdapter(chatPhotoGroupTaskRecyclerViewAdapter);

                chatPhotoGroupTaskRecyclerViewAdapter.setOnItemClickListener(new ChatPhotoGroupTaskRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        Log.d(TAG, "点击了图片pos：" + pos);
                        PhotoClickInfoBean photoClickInfoBean = new PhotoClickInfoBean();
                        photoClickInfoBean.funcName = "OnPhotoInfoClick";
                        photoClickInfoBean.pos = pos;
                        photoClickInfoBean.imgUrl = chatMsgEntity.images.get(pos);
                        //发送消息
                        EventBus.getDefault().post(photoClickInfoBean);
                        Log.d(TAG, "OnPhotoInfoClick," + photoClickInfoBean.imgUrl);
                    }
                });
            }
        }
    }

    /**
     * Shows preset questions in a nested vertical list. Tapping one posts onChatBarSendText with
     * type presetQuestion and that question. With no questions nothing is bound, so the recycled
     * list keeps its old adapter.
     */
    private void onViewBindDemo(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.demoQuestions != null && chatMsgEntity.demoQuestions.size() > 0) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.chat_item_demo_rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            ChatDemoQuestionAdapter chatDemoQuestionAdapter = new ChatDemoQuestionAdapter();
            chatDemoQuestionAdapter.setDemoQuestionList(chatMsgEntity.demoQuestions);
            recyclerView.setAdapter(chatDemoQuestionAdapter);
            chatDemoQuestionAdapter.setOnDemoQuestionItemClickListener(new ChatDemoQuestionAdapter.OnDemoQuestionItemClickListener() {
                @Override
                public void onDemoQuestionItemClick(int i) {
                    String content = chatMsgEntity.demoQuestions.get(i);
                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    yyWebAppAudioResultEvent.setContent(content);
                    yyWebAppAudioResultEvent.setType("presetQuestion");
                    yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                }
            });
        }
    }

    /**
     * Page callback for the bot-answer pager. On each selection it posts which answer is shown,
     * resizes the pager to that page, records the choice on the entity and shows or hides the
     * stop-generation button. One instance serves the whole adapter, and setData points it at the
     * pager and entity bound most recently.
     */
    public static class OnPageChange extends ViewPager2.OnPageChangeCallback {
        ChatAdapter chatAdapter;
        /**
         * false right after setData, so the first selection after a bind does not stop playback.
         * Every later selection stops MediaPlayerManager when its status is not 0.
         */
        boolean stop = false;

        /**
         * Fragments built for the row, indexed like the pager's pages and like allAnswers.
         */
        List<AnswerFragment> fragmentList;
        ViewPager2 viewPager;

        ChatMsgEntity chatMsgEntity;

        public void setData(ChatAdapter chatAdapter, List<AnswerFragment> fragmentList, ViewPager2 viewPager, ChatMsgEntity chatMsgEntity) {
            this.chatAdapter = chatAdapter;
            this.fragmentList = fragmentList;
            this.viewPager = viewPager;
            this.chatMsgEntity = chatMsgEntity;
            this.stop = false;
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "chatAdapter last onPageSelected,position为：" + position);
            //切换气泡的时候发送暂停播放的事件
            AiResponseEventBean aiResponseEventBean = new AiResponseEventBean();
            aiResponseEventBean.funcName = "selectShowAiResponse";
            aiResponseEventBean.currentIndex = position;
            aiResponseEventBean.stopPlay = true;
            // position indexes allAnswers directly, which holds because the fragment list was
            // built from that same list.
            aiResponseEventBean.messageId = chatMsgEntity.allAnswers.get(position).messageId;
            EventBus.getDefault().post(aiResponseEventBean);
            // The pager is resized to the shown fragment's measured height, so rows with answers
            // of different lengths fit their content.
            updatePagerHeightForChild(fragmentList.get(viewPager.getCurrentItem()).getView(), viewPager);
            chatMsgEntity.replySelectedIndex = position;
            if (stop) {
                if (MediaPlayerManager.getInstance().getStatus() != 0) {
                    MediaPlayerManager.getInstance().stop();
                }
            }
            stop = true;
            //设置展示“停止生成”按钮
            if (position == chatMsgEntity.replySpeakingIndex && chatMsgEntity.allAnswers.get(chatMsgEntity.replySpeakingIndex).msgStatus == -1) {
                if (!chatMsgEntity.allAnswers.get(chatMsgEntity.replySpeakingIndex).content.isEmpty()) {
                    ((ChatActivity) viewPager.getContext()).showStopReplyButton();
                }
            } else {
                ((ChatActivity) viewPager.getContext()).hideStopReplayButton();
            }
        }

    }

    /**
     * Layout listener that measures the current page on every global layout of the view tree. This
     * keeps the pager height in step with changes inside the shown answer. The stored entity is
     * not used by the height update.
     */
    public static class OnGlobalChange implements ViewTreeObserver.OnGlobalLayoutListener {
        List<AnswerFragment> fragmentList;
        ViewPager2 viewPager;
        ChatMsgEntity chatMsgEntity;

        public void setData(List<AnswerFragment> fragmentList, ViewPager2 viewPager, ChatMsgEntity chatMsgEntity) {
            this.fragmentList = fragmentList;
            this.viewPager = viewPager;
            this.chatMsgEntity = chatMsgEntity;
        }

        @Override
        public void onGlobalLayout() {
            updatePagerHeightForChild(fragmentList.get(viewPager.getCurrentItem()).getView(), viewPager);
        }
    }

    /**
     * One instance of each for the whole adapter. Every operable bot-list bind calls setData on
     * them, which replaces the fragment list, pager and entity they act on.
     */
    private final OnPageChange onPageChangeCallback = new OnPageChange();
    private final OnGlobalChange onGlobalChange = new OnGlobalChange();

    float scrollY = 0;
    float scrollX = 0;

    /**
     * True when the last row is a user message (sender type 1) and the item either sits just
     * before it, or sits two or three places before it with only contentType 4 or 8 rows in
     * between. Example with 5 rows and a user row last: index 3 is true, index 2 is true when
     * index 3 is 4 or 8, and index 1 is true when indexes 2 and 3 both are.
     */
    private boolean shouldAdopt(ChatMsgEntity item) {
        // 最后一条是用户消息时，判断该条是否是其前面的最后一条（中间只隔着广告或开章消息）
        List<ChatMsgEntity> datas = this.getData();
        int size = this.getData().size();
        // The last element is read unguarded, so the data list must not be empty.
        ChatMsgEntity chatMsgEntity = this.getData().get(size - 1);
        if (chatMsgEntity.senderType == 1) {
            if (this.getItemPosition(item) == this.getData().size() - 2) {
                return true;
            }
        } else {
            return false;
        }
        boolean dependonlast = this.getItemPosition(item) == this.getData().size() - 3;
        if (dependonlast) {
            ChatMsgEntity lastmsg = this.getData().get(this.getData().size() - 2);
            if (lastmsg.contentType == 4 || lastmsg.contentType == 8) {
                return true;
            }
        } else {
            boolean dependoncontentlast = this.getItemPosition(item) == this.getData().size() - 4;
            if (dependoncontentlast) {
                ChatMsgEntity lastSecondMsg = this.getData().get(this.getData().size() - 3);
                ChatMsgEntity lastMsg = this.getData().get(this.getData().size() - 2);
                if ((lastMsg.contentType == 4 || lastMsg.contentType == 8)
                        && (lastSecondMsg.contentType == 4 || lastSecondMsg.contentType == 8)
                ) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the pager of alternative answers for one bot reply. Operable rows (the last row, or a
     * row followed only by contentType 4 or 8 rows) page through allAnswers and can request
     * another answer with the right arrow. Older rows show just the chosen answer at wrap-content
     * height. If the pager was already built for this message, its fragments are refreshed in
     * place.
     */
    private void onViewBindBotList(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        Log.d(TAG, "onViewBindBotList");
        ViewPager2 viewPager2 = baseViewHolder.getView(R.id.viewpager);
        // Keeps up to four pages on each side of the current one alive, so swiping between answers
        // reuses fragments instead of recreating them.
        viewPager2.setOffscreenPageLimit(4);

        Context context = getContext();
        boolean isLastItem = isLastItem(chatMsgEntity);
        boolean isBotChatItemCanOperateCase = isBotChatItemCanOperateCase(chatMsgEntity);
        boolean isLastMemory = isLastMemory(chatMsgEntity);
        //根据当前回复状态显示或隐藏“停止生成”按钮
        if (isBotChatItemCanOperateCase) {
            Log.d(TAG, "onViewBindBotList: " + chatMsgEntity.replySelectedIndex + " " + chatMsgEntity.replySpeakingIndex);
            // When the selected and generating indexes match and are not -1, the selected answer
            // decides whether the stop button shows. That answer falls back to the row entity when
            // allAnswers is null or empty. Mismatched indexes hide the button, and two equal -1
            // indexes change nothing.
            if (chatMsgEntity.replySelectedIndex == chatMsgEntity.replySpeakingIndex) {
                if (chatMsgEntity.replySelectedIndex != -1) {
                    ChatMsgEntity maxchat = chatMsgEntity;
                    if (maxchat.allAnswers != null && !maxchat.allAnswers.isEmpty()) {
                        maxchat = maxchat.allAnswers.get(maxchat.replySelectedIndex);
                    }
                    Log.d(TAG, "onViewBindBotList: status:content:" + maxchat.msgStatus + " " + maxchat.content);
                    //回复生成中且已有内容
                    if (maxchat.msgStatus == -1 && !maxchat.content.isEmpty()) {
                        ((ChatActivity) viewPager2.getContext()).showStopReplyButton();
                    }
                }
            } else {
                ((ChatActivity) viewPager2.getContext()).hideStopReplayButton();
            }
        }
        // Reuse path: the pager's tag holds the message id it was built for. The comparison uses
        // ==, so it matches only when the tag is the same String instance stored by an earlier
        // bind. The fragment at index 0 must already have a view; otherwise the code falls through
        // to a full rebuild.
        if (isBotChatItemCanOperateCase && viewPager2.getTag() == chatMsgEntity.messageId) {
            //防止onBindViewHolder中重复操作
            AnswerFragment fragment = (AnswerFragment) ((FragmentStateAdapter) viewPager2.getAdapter()).createFragment(0);
            View view = fragment.getView();
            if (view != null) {
                // With no allAnswers, only the first fragment is refreshed, using the row entity.
                // Otherwise fragment i receives answer i, so the fragment list must be at least as
                // long as allAnswers.
                if (chatMsgEntity.allAnswers == null) {
                    fragment.update(chatMsgEntity);
                } else {
                    for (int i = 0; i < chatMsgEntity.allAnswers.size(); i++) {
                        ChatMsgEntity chatMsg = chatMsgEntity.allAnswers.get(i);
                        fragment = (AnswerFragment) ((FragmentStateAdapter) viewPager2.getAdapter()).createFragment(i);
                        fragment.update(chatMsg);
                    }
                }
                return;
            }
        }

        // The shared listeners are detached from this pager before rebuilding, so the registration
        // below does not attach them to it twice.
        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        viewPager2.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalChange);
        Log.d(TAG, "onViewBindBotList: id:" + viewPager2.getId() + " " + chatMsgEntity.messageId);
        // The message id stored here is the tag the reuse path checks on this pager's next bind.
        viewPager2.setTag(chatMsgEntity.messageId);
        Log.d("===debug", "常看 chatMsgEntity.replySelectedIndex:" + chatMsgEntity.replySelectedIndex);
        Log.d("===debug", "常看 chatMsgEntity.content:" + chatMsgEntity.content);


        List<ChatMsgEntity> chatMsgEntities;
        // replySelectedIndex: 选中的是 allAnswers 中的哪一个回复
        if (isBotChatItemCanOperateCase) {
            if (chatMsgEntity.allAnswers == null) {
                chatMsgEntity.allAnswers = new ArrayList<>();
            }
            // 防止历史记录中的 allAnswers 是空的
            if (chatMsgEntity.allAnswers.isEmpty()) {
                // A JSON round trip produces a separate copy of the row entity, which stands in as
                // its only answer. The copy's allAnswers is cleared so it does not hold the list
                // it is placed in. If parsing returns null, allAnswers stays empty and the pager
                // has no pages.
                ChatMsgEntity chatMsgEntityOri = JSON.parseObject(JSON.toJSONString(chatMsgEntity), ChatMsgEntity.class);
                if (chatMsgEntityOri != null) {
                    chatMsgEntityOri.allAnswers = null;
                    chatMsgEntity.allAnswers.add(chatMsgEntityOri);
                }
            }
            chatMsgEntities = chatMsgEntity.allAnswers;
        } else {
            // Rows that are not operable show one page. It is either the chosen answer from
            // allAnswers, with the row's memory records and history flag copied onto it, or the
            // row entity itself when nothing was chosen. replySelectedIndex must fall inside
            // allAnswers.
            chatMsgEntities = new ArrayList<>();
            if (chatMsgEntity.replySelectedIndex != -1 && chatMsgEntity.allAnswers != null) {
                ChatMsgEntity chatMsgEntityItem = chatMsgEntity.allAnswers.get(chatMsgEntity.replySelectedIndex);
                chatMsgEntityItem.memoryRecords = chatMsgEntity.memoryRecords;
                chatMsgEntityItem.isHistory = chatMsgEntity.isHistory;
                chatMsgEntities.add(chatMsgEntityItem);
                if (shouldAdopt(chatMsgEntity)) {
                    adoptMessageIdList.contains(chatMsgEntityItem.messageId);
                }
            } else {
                chatMsgEntities.add(chatMsgEntity);
            }
        }

        // Each AnswerFragment receives its answer, its index, the shared fragment list, the parent
        // row and the row's adapter position, together with the flags computed above.
        List<AnswerFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < chatMsgEntities.size(); i++) {
            ChatMsgEntity chatMsgEntityItem = chatMsgEntities.get(i);
            AnswerFragment answerFragment = new AnswerFragment();
            answerFragment.setData(chatMsgEntityItem, mBotInfo, isLastItem, i, fragmentList, chatMsgEntity, this.getItemPosition(chatMsgEntity), isLastMemory, isBotChatItemCanOperateCase);
            answerFragment.setOnArrowListener(new AnswerFragment.OnArrowListener() {
                @Override
                public void onLeft(int currentIndex) {
                    viewPager2.setCurrentItem(currentIndex - 1, true);
                }

                @Override
                public void onRight(int currentIndex) {
                    // Pressing right on the last page appends a placeholder answer (empty content,
                    // messageId "-1", msgStatus -1), marks its index as the one being generated
                    // and builds a fragment for it. It then refreshes the pager and posts
                    // onChatBarSendTextRebuild with the row's adapter position. Example: with
                    // three answers and the user on page 2, newIndex is 3.
                    if (currentIndex == fragmentList.size() - 1) {
                        int newIndex = currentIndex + 1;
                        //赋值当前生成回复的index
                        chatMsgEntity.replySpeakingIndex = newIndex;
                        AnswerFragment answerFragment1 = new AnswerFragment();
                        ChatMsgEntity chatMsgEntity1 = new ChatMsgEntity();
                        chatMsgEntity1.chatAt = System.currentTimeMillis();
                        chatMsgEntity1.senderType = 2;
                        chatMsgEntity1.content = "";
                        chatMsgEntity1.messageId = "-1";
                        chatMsgEntity1.msgStatus = -1;
                        chatMsgEntity1.isAudio = chatMsgEntity.isAudio;
                        chatMsgEntity.allAnswers.add(chatMsgEntity1);
                        answerFragment1.setData(chatMsgEntity1, mBotInfo, isLastItem, newIndex, fragmentList, chatMsgEntity, getItemPosition(chatMsgEntity), isLastMemory, isBotChatItemCanOperateCase);
                        // The new fragment reuses this same arrow listener, so pressing right on
                        // the new last page appends another answer in the same way.
                        answerFragment1.setOnArrowListener(this);
                        fragmentList.add(answerFragment1);
                        Log.d(TAG, "onRight:isRightest:currentIndex: " + currentIndex + " " + fragmentList.size());
                        // notifyDataSetChanged makes the pager call getItemCount again, which
                        // reads the enlarged fragment list.
                        viewPager2.getAdapter().notifyDataSetChanged();
                        //发送刷新消息
                        YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                        yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                        yyWebAppAudioResultEvent.setFunName("onChatBarSendTextRebuild");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }
                    // Runs in both cases. From a middle page it simply moves right, and after an
                    // append it moves onto the new placeholder page.
                    viewPager2.setCurrentItem(currentIndex + 1, true);
                }
            });
            fragmentList.add(answerFragment);
        }

        // Only operable rows get the height and page listeners. Other rows switch to wrap-content
        // height and are never resized on page changes.
        if (isBotChatItemCanOperateCase) {
            onGlobalChange.setData(fragmentList, viewPager2, chatMsgEntity);
            viewPager2.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalChange);
            onPageChangeCallback.setData(this, fragmentList, viewPager2, chatMsgEntity);

            viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
        } else {
            ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewPager2.setLayoutParams(layoutParams);
        }
        // A new FragmentStateAdapter hosted by ChatActivity is created on every full rebuild, so
        // the adapter's context must be that activity. createFragment returns the prebuilt
        // instances, which is what lets the reuse path above reach the live fragments.
        viewPager2.setAdapter(new FragmentStateAdapter((ChatActivity) context) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        Log.d(TAG, "onViewBindBotList: setCurrentItem:" + chatMsgEntity.replySelectedIndex);
        // Restores the remembered answer without animation. An index of -1 is clamped by
        // ViewPager2 to page 0.
        viewPager2.setCurrentItem(chatMsgEntity.replySelectedIndex, false);
    }

    /**
     * Posted to the page's message queue, so the measurement happens after the current layout
     * pass. The pager's layout params are replaced only when the height differs. Without that
     * check, each setLayoutParams would trigger another global layout and therefore another call.
     */
    private static void updatePagerHeightForChild(View view, ViewPager2 pager) {
        if (view == null) {
            return;
        }
        view.post(() -> {
            // EXACTLY on the current width makes text wrap as it does on screen. UNSPECIFIED
            // height yields the content's full height. Example: content measuring 640px sets the
            // pager to 640px, and a second call that measures 640 again changes nothing.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (pager.getLayoutParams().height != height) {
                ViewGroup.LayoutParams lp = pager.getLayoutParams();
                lp.height = height;
                pager.setLayoutParams(lp);
            }
        });
    }

    /**
     * Sets the error icon text through IconFontUtil, drawn with the icon font. The retry link
     * posts onChatBarSendTextRetry with the row's adapter position, looked up when the click
     * happens.
     */
    private void onViewBindError(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView errorTv = baseViewHolder.getView(R.id.error_chat_item_icon_tv);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");

        errorTv.setText(IconFontUtil.Companion.string2Unicode("&#xe6f5;"));
        errorTv.setTypeface(typeface);
        TextView retryTv = baseViewHolder.getView(R.id.error_chat_item_content_middle_tv);
        retryTv.setOnClickListener(v -> {
            YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
            yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
            yyWebAppAudioResultEvent.setFunName("onChatBarSendTextRetry");
            EventBus.getDefault().post(yyWebAppAudioResultEvent);
        });
    }

    /**
     * Shows suggested follow-up questions only under the last row, only when its reply was not
     * interrupted (interruptStatus 0), and only when the list is non-empty. SimpleAdapter maps
     * each string into the content view of the item layout. Tapping one posts onChatBarSendText
     * with that question and tracks it with the bot id.
     */
    private void onViewBindGuideQuestion(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        ListView listView = baseViewHolder.getView(R.id.listview);
        if (isLastItem(chatMsgEntity) && chatMsgEntity.interruptStatus == 0) {
            if (chatMsgEntity.guideQuestion != null && !chatMsgEntity.guideQuestion.isEmpty()) {
                List<Map<String, String>> content = new ArrayList<>();
                for (String con : chatMsgEntity.guideQuestion) {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", con);
                    content.add(map);
                }
                listView.setAdapter(new SimpleAdapter(getContext(), content, R.layout.main_chat_item_guide_question_item, new String[]{"content"}, new int[]{R.id.content}));

                listView.setOnItemClickListener((adapterView, view, i, l) -> {
                    String content1 = chatMsgEntity.guideQuestion.get(i);
                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    yyWebAppAudioResultEvent.setContent(content1);
                    yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    YYTacker.INSTANCE.onChatGuideQuestionTracker(mBotId);
                });

                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as the holder version, but finds the list with findViewById on a plain view.
     */
    private void onViewBindGuideQuestion(View view, ChatMsgEntity chatMsgEntity) {
        ListView listView = view.findViewById(R.id.listview);
        if (isLastItem(chatMsgEntity) && chatMsgEntity.interruptStatus == 0) {
            if (chatMsgEntity.guideQuestion != null && !chatMsgEntity.guideQuestion.isEmpty()) {
                List<Map<String, String>> content = new ArrayList<>();
                for (String con : chatMsgEntity.guideQuestion) {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", con);
                    content.add(map);
                }
                listView.setAdapter(new SimpleAdapter(getContext(), content, R.layout.main_chat_item_guide_question_item, new String[]{"content"}, new int[]{R.id.content}));

                listView.setOnItemClickListener((adapterView, view1, i, l) -> {
                    String content1 = chatMsgEntity.guideQuestion.get(i);
                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    yyWebAppAudioResultEvent.setContent(content1);
                    yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    YYTacker.INSTANCE.onChatGuideQuestionTracker(mBotId);
                });

                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.GONE);
        }
    }


    /**
     * Binds a single bot reply. It resets every optional part, adds memory tips on older history
     * rows, then shows asterisks, an error with retry, a loading animation or rendered markdown,
     * depending on msgStatus and content. The voice bubble, guide questions and rating are bound
     * only on the last two paths, because the first two return early.
     */
    private void onViewBindBot(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        MarkdownTextView contentTv = baseViewHolder.getView(R.id.tv);
        // The tag ties the view to this entity, so the asynchronous markdown result can check that
        // the view has not been recycled for another message before writing.
        contentTv.setTag(R.id.tv, chatMsgEntity);
        //处理兼容大模型空行
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
        ImageView loadIv = baseViewHolder.getView(R.id.load);
        TextView copyTv0 = baseViewHolder.getView(R.id.copy0);
        TextView copyTv1 = baseViewHolder.getView(R.id.copy1);
        TextView copyTv2 = baseViewHolder.getView(R.id.copy2);
        TextView stopReplyTv = baseViewHolder.getView(R.id.stop_reply);
        View continueButton = baseViewHolder.getView(R.id.continue_button);
        TextView notAllowedTipsTv = baseViewHolder.getView(R.id.not_allowed_tips);
        View errorLayout = baseViewHolder.getView(R.id.error_layout);
        TextView errorTv = baseViewHolder.getView(R.id.error_chat_item_icon_tv);
        View contentLayout = baseViewHolder.getView(R.id.content_layout);
        //重试按钮
        TextView errorRetryTv = baseViewHolder.getView(R.id.error_chat_item_content_middle_tv);

        TextView newMemoryTv = baseViewHolder.getView(R.id.tv_new_memory);
        TextView newMemoryTv2 = baseViewHolder.getView(R.id.tv_new_memory2);

        // Everything optional is hidden first, so each branch below only needs to switch on what
        // it shows.
        resetView(baseViewHolder, chatMsgEntity);

        List<MemoryMessageBeans> memoryRecords = chatMsgEntity.memoryRecords;
        // Memory tips appear only on history rows that are not last. The first tip uses the newest
        // record, and with two or more records the second tip uses the one before it. Example:
        // records A, B, C give tip one from C and tip two from B. Tip two shortens the whole
        // formatted sentence, while tip one shortens only the memory text before formatting.
        if (chatMsgEntity.isHistory && !isLastItem(chatMsgEntity)) {
            if (memoryRecords != null && memoryRecords.size() > 0) {
                int size = memoryRecords.size();
                if (size > 1) { // 多于一条的时候， 取倒数第二条
                    MemoryMessageBeans memoryMessageBeans = memoryRecords.get(size - 2);
                    String memoryTx = memoryMessageBeans.content;
                    if (!TextUtils.isEmpty(memoryTx)) {
                        String tips = getContext().getString(R.string.chat_memory_tips, memoryTx);
                        newMemoryTv2.setText(subStr(tips));
                        newMemoryTv2.setVisibility(View.VISIBLE);
                    }
                }
                MemoryMessageBeans memoryMessageBeans = memoryRecords.get(size - 1);
                String memoryTx = memoryMessageBeans.content;
                if (!TextUtils.isEmpty(memoryTx)) {
                    String trim = subStr(memoryTx);
                    String tips = getContext().getString(R.string.chat_memory_tips, trim);
                    newMemoryTv.setText(tips);
                    newMemoryTv.setVisibility(View.VISIBLE);
                }

            }
        }
        // msgStatus 1 masks the text and shows the not-allowed tip. Returning here skips the voice
        // bubble, guide questions and rating.
        if (chatMsgEntity.msgStatus == 1) {
            //不合规提示：
            //"******"
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText("******");
            notAllowedTipsTv.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        } else if (chatMsgEntity.msgStatus == 2) {
            //异常提示，点击重试
            errorLayout.setVisibility(View.VISIBLE);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
            errorTv.setTypeface(typeface);

            // The retry click reads the adapter position when it fires, so the position stays
            // correct if rows are inserted above after binding.
            errorRetryTv.setOnClickListener(v -> {
                YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                yyWebAppAudioResultEvent.setFunName("onChatBarSendTextRetry");
                EventBus.getDefault().post(yyWebAppAudioResultEvent);
            });
            return;
        } else {
            //获取等待加载的动画
            if (TextUtils.isEmpty(chatMsgEntity.content)) {
                contentLayout.setVisibility(View.VISIBLE);
                loadIv.setVisibility(View.VISIBLE);
                // A new APNG drawable is built on every bind here, unlike the user row, which
                // shares one.
                AssetStreamLoader dataLoader = new AssetStreamLoader(getContext(), "chat_item_loading.png");
                APNGDrawable apngDrawable = new APNGDrawable(dataLoader);
                loadIv.setImageDrawable(apngDrawable);
                if (chatMsgEntity.msgStatus == 0) {
                    if (this.isLastItem(chatMsgEntity)) {
                        YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                        yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                        yyWebAppAudioResultEvent.setFunName("onChatBarSendTextRetry");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);

                    }
                }
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.VISIBLE);
                if (chatMsgEntity.interruptStatus == 1) {
                    stopReplyTv.setVisibility(View.VISIBLE);
                } else {
                    stopReplyTv.setVisibility(View.GONE);
                }
                String subString = chatMsgEntity.content;
                //接龙式回复按钮
                if (isLastItem(chatMsgEntity) && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0) {
                    if (subString != null && !",，.。?？!！)）:：\"“}*".contains(subString.substring(subString.length() - 1))) {
                        continueButton.setVisibility(View.VISIBLE);
                        continueButton.setOnClickListener(v -> {
                            YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                            yyWebAppAudioResultEvent.setType("continue");
                            yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                            EventBus.getDefault().post(yyWebAppAudioResultEvent);
                        });
                    } else {
                        continueButton.setVisibility(View.GONE);
                    }
                } else {
                    continueButton.setVisibility(View.GONE);
                }
                // Translation is bound only when the continue button is hidden. A last row that
                // still offers continue keeps the translation views as resetView left them.
                if (continueButton.getVisibility() == View.GONE) {
                    onViewBindTranslate(baseViewHolder, chatMsgEntity);
                }
                // Markdown is parsed only when no cached spans exist or forceUpdate is set;
                // otherwise the cached spans are reused. forceUpdate is not cleared here, so such
                // a row parses on every bind.
                if (TextUtils.isEmpty(chatMsgEntity.spanContent) || chatMsgEntity.forceUpdate) {
                    String processContent = MarkDownUtils.dealCompatEnterKey(subString);
                    contentTv.setText(processContent);
                    int chatImgWidth = ImageUtils.getChatImgWidth(contentTv.getContext());
                    RxMarkdown.with(processContent, getContext())
                            .config(new RxMDConfiguration.Builder(getContext())
                                    .setDefaultImageSize(chatImgWidth, chatImgWidth)
                                    .setRxMDImageLoader(new OKLoader(getContext()))
                                    .setTheme(new CodeTheme())
                                    .build()
                            )
                            .factory(TextFactory.create())
                            .intoObservable()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CharSequence charSequence) {
                                    chatMsgEntity.spanContent = charSequence;
                                    // The cache is filled first, but the text is written only
                                    // while the view's tag still points at this entity. A view
                                    // recycled for another message ignores the late result, which
                                    // the next bind of this message then reuses.
                                    if (contentTv.getTag(R.id.tv) != chatMsgEntity) {
                                        return;
                                    }
                                    contentTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                                    List<View> clickViewList = new ArrayList<>();
                                    // The three copy views are handed to addCodeCopyButton
                                    // together with the raw content.
                                    clickViewList.add(copyTv0);
                                    clickViewList.add(copyTv1);
                                    clickViewList.add(copyTv2);
                                    MarkDownUtils.addCodeCopyButton(contentTv, clickViewList, chatMsgEntity.content);
                                    MarkDownUtils.dealImageUrl(charSequence, contentTv, chatMsgEntity);
                                }
                            });
                } else {
                    // Cached path: sets the stored spans directly and requests a layout. Image
                    // URLs are not processed again on this path.
                    contentTv.setText(chatMsgEntity.spanContent, TextView.BufferType.SPANNABLE);
                    contentTv.requestLayout();
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(copyTv0);
                    clickViewList.add(copyTv1);
                    clickViewList.add(copyTv2);
                    MarkDownUtils.addCodeCopyButton(contentTv, clickViewList, chatMsgEntity.content);
                }
            }
        }
        // Reached only when msgStatus is neither 1 nor 2.
        onViewBindAudioView(baseViewHolder, chatMsgEntity);
        onViewBindGuideQuestion(baseViewHolder, chatMsgEntity);
        onViewBindRatingView(baseViewHolder, chatMsgEntity);
    }


    /**
     * Shows or hides the translation view and flips the toggle label. Unlike the holder version,
     * it does not fill in the translated text.
     */
    private void onViewBindTranslate(View baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView translateFunctionIv = baseViewHolder.findViewById(R.id.translate_icon);
        TextView translateFunctionTv = baseViewHolder.findViewById(R.id.translate_text);
        //翻译内容：
        TextView translateContentTv = baseViewHolder.findViewById(R.id.translate_content);
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
        translateContentTv.setVisibility(chatMsgEntity.translateShow ? View.VISIBLE : View.GONE);
        translateFunctionTv.setText(chatMsgEntity.translateShow ? "收起翻译" : "翻译");
    }

    //这个是baseviewholder
    private void onViewBindTranslate(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView translateFunctionIv = baseViewHolder.getView(R.id.translate_icon);
        TextView translateFunctionTv = baseViewHolder.getView(R.id.translate_text);
        //翻译内容：
        TextView translateContentTv = baseViewHolder.getView(R.id.translate_content);
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
        translateContentTv.setVisibility(chatMsgEntity.translateShow ? View.VISIBLE : View.GONE);
        translateContentTv.setText(chatMsgEntity.translateString);
        translateFunctionTv.setText(chatMsgEntity.translateShow ? "收起翻译" : "翻译");
    }

    /**
     * Hides every optional part of a bot row, including the arrow icons and memory tips, so a
     * recycled holder starts each bind from a blank state.
     */
    private void resetView(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        ImageView loadIv = baseViewHolder.getView(R.id.load);
        MarkdownTextView contentTv = baseViewHolder.getView(R.id.tv);
        View botAudioView = baseViewHolder.getView(R.id.audio_layout);
        View errorLayout = baseViewHolder.getView(R.id.error_layout);
        TextView stopReplyTv = baseViewHolder.getView(R.id.stop_reply);
        View continueButton = baseViewHolder.getView(R.id.continue_button);
        TextView notAllowedTipsTv = baseViewHolder.getView(R.id.not_allowed_tips);
        //翻译内容：不显示
        TextView translateContentTv = baseViewHolder.getView(R.id.translate_content);
        View contentLayout = baseViewHolder.getView(R.id.content_layout);
        TextView copyTv0 = baseViewHolder.getView(R.id.copy0);
        TextView copyTv1 = baseViewHolder.getView(R.id.copy1);
        TextView copyTv2 = baseViewHolder.getView(R.id.copy2);

        IconFondTextView nextIv = baseViewHolder.getView(R.id.left_arrow);
        IconFondTextView lastIv = baseViewHolder.getView(R.id.right_arrow);

        TextView newMemoryTv = baseViewHolder.getView(R.id.tv_new_memory);
        TextView newMemoryTv2 = baseViewHolder.getView(R.id.tv_new_memory2);

        lastIv.setVisibility(View.GONE);
        nextIv.setVisibility(View.GONE);
        loadIv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        botAudioView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        stopReplyTv.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        notAllowedTipsTv.setVisibility(View.GONE);
        translateContentTv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        copyTv0.setVisibility(View.GONE);
        copyTv1.setVisibility(View.GONE);
        copyTv2.setVisibility(View.GONE);
        newMemoryTv.setVisibility(View.GONE);
        newMemoryTv2.setVisibility(View.GONE);
    }

    /**
     * Hides a different set of views from the holder version. It also covers the translate toggle
     * and divider, but leaves the arrows and memory tips as they are.
     */
    private void resetView(View baseViewHolder, ChatMsgEntity chatMsgEntity) {
        ImageView loadIv = baseViewHolder.findViewById(R.id.load);
        MarkdownTextView contentTv = baseViewHolder.findViewById(R.id.tv);
        View botAudioView = baseViewHolder.findViewById(R.id.audio_layout);
        View errorLayout = baseViewHolder.findViewById(R.id.error_layout);
        TextView stopReplyTv = baseViewHolder.findViewById(R.id.stop_reply);
        View continueButton = baseViewHolder.findViewById(R.id.continue_button);
        TextView notAllowedTipsTv = baseViewHolder.findViewById(R.id.not_allowed_tips);
        View translateLine = baseViewHolder.findViewById(R.id.translate_line);
        //翻译内容：
        TextView translateContentTv = baseViewHolder.findViewById(R.id.translate_content);
        TextView translateFunctionTv = baseViewHolder.findViewById(R.id.translate_function_tv);
        TextView translateFunctionIv = baseViewHolder.findViewById(R.id.translate_function_iv);
        View contentLayout = baseViewHolder.findViewById(R.id.content_layout);
        TextView copyTv0 = baseViewHolder.findViewById(R.id.copy0);
        TextView copyTv1 = baseViewHolder.findViewById(R.id.copy1);
        TextView copyTv2 = baseViewHolder.findViewById(R.id.copy2);

        loadIv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        botAudioView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        stopReplyTv.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        notAllowedTipsTv.setVisibility(View.GONE);
        copyTv0.setVisibility(View.GONE);
        translateFunctionTv.setVisibility(View.GONE);
        translateFunctionIv.setVisibility(View.GONE);
        translateLine.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        copyTv1.setVisibility(View.GONE);
        copyTv2.setVisibility(View.GONE);
        translateContentTv.setVisibility(View.GONE);
    }

    /**
     * Shows the voice bubble when the content is non-empty and either the bot plays audio by
     * default or this message is audio. The icon follows the player's status only when the
     * player's current message has this id. Otherwise it is reset to stopped and playStatus to 0.
     */
    private void onViewBindAudioView(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView durationTv = baseViewHolder.getView(R.id.tv_duration);
        TextView durationTvTwo = baseViewHolder.getView(R.id.tv_duration_two);
        View botAudioView = baseViewHolder.getView(R.id.audio_layout);
        ImageView playIcon = baseViewHolder.getView(R.id.play_icon);
        // 内容不为空且开启语音时显示语音气泡
        if (chatMsgEntity.content == null || chatMsgEntity.content.isEmpty() || (!mBotInfo.defaultAudio && !chatMsgEntity.isAudio)) {
            botAudioView.setVisibility(View.GONE);
            return;
        }
        botAudioView.setVisibility(View.VISIBLE);
        if (chatMsgEntity.audioDuration > 0) {
            // The duration is milliseconds rounded up to whole seconds. Example: 2500 shows "3
            // '" and 3000 shows "3 '".
            durationTv.setText(((chatMsgEntity.audioDuration + 999) / 1000L) + " '");
            durationTvTwo.setVisibility(View.VISIBLE);
        } else {
            durationTv.setText("");
            durationTvTwo.setVisibility(View.GONE);
        }

        ChatMsgEntity data = MediaPlayerManager.getInstance().getPlayingData();
        if (data != null && TextUtils.equals(chatMsgEntity.messageId, data.messageId)) {
            int status = MediaPlayerManager.getInstance().getStatus();
            Log.d(TAG, "onViewBindAudioView: play status:" + status);
            // Status 0 and status 1 each pick a static icon, and status 2 shows an animated APNG.
            // Any other status leaves the icon unchanged but is still copied into playStatus.
            switch (status) {
                case 0:
                    playIcon.setImageResource(R.drawable.chat_item_audio_stop);
                    break;
                case 1:
                    playIcon.setImageResource(R.drawable.chat_item_audio_play);
                    break;
                case 2:
                    AssetStreamLoader dataLoader;
                    // The whole uiMode is compared with night plus the normal UI type, so night
                    // mode under another UI type gets the non-white asset.
                    if (getContext().getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) {
                        dataLoader = new AssetStreamLoader(getContext(), "chat_audio_play_white.png");
                    } else {
                        dataLoader = new AssetStreamLoader(getContext(), "chat_audio_play.png");
                    }
                    APNGDrawable apngDrawable = new APNGDrawable(dataLoader);
                    playIcon.setImageDrawable(apngDrawable);
                    break;
            }

            chatMsgEntity.playStatus = status;
        } else {
            playIcon.setImageResource(R.drawable.chat_item_audio_stop);
            chatMsgEntity.playStatus = 0;
        }
        botAudioView.setOnClickListener(v -> {
            try {
                // An IOException from startPlay is logged and the click is ignored.
                MediaPlayerManager.getInstance().startPlay(chatMsgEntity);
            } catch (IOException e) {
                Log.e(TAG, "startPlay failed", e);
            }
        });
    }

    /**
     * Differs from the holder version in three ways. The duration is whole seconds plus one, so
     * 2500 shows "3 '" and 3000 shows "4 '". A failure while reading the status is caught and
     * printed. An IOException from startPlay is rethrown unchecked.
     */
    private void onViewBindAudioView(View baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView durationTv = baseViewHolder.findViewById(R.id.tv_duration);
        TextView durationTvTwo = baseViewHolder.findViewById(R.id.tv_duration_two);
        View botAudioView = baseViewHolder.findViewById(R.id.audio_layout);
        ImageView playIcon = baseViewHolder.findViewById(R.id.play_icon);
        // 内容不为空且开启语音时显示语音气泡
        if (chatMsgEntity.content == null || chatMsgEntity.content.isEmpty() || (!mBotInfo.defaultAudio && !chatMsgEntity.isAudio)) {
            botAudioView.setVisibility(View.GONE);
            return;
        }
        botAudioView.setVisibility(View.VISIBLE);
        if (chatMsgEntity.audioDuration > 0) {
            durationTv.setText((chatMsgEntity.audioDuration / 1000L + 1) + " '");
            durationTvTwo.setVisibility(View.VISIBLE);
        } else {
            durationTv.setText("");
            durationTvTwo.setVisibility(View.GONE);
        }

        ChatMsgEntity data = MediaPlayerManager.getInstance().getPlayingData();
        try {
            // Unlike the holder version, where TextUtils.equals matches two null ids, a null
            // messageId here always counts as not playing.
            if (data != null && chatMsgEntity.messageId != null && chatMsgEntity.messageId.equals(data.messageId)) {
                int status = MediaPlayerManager.getInstance().getStatus();
                Log.d(TAG, "onViewBindAudioView: play status:" + status);
                switch (status) {
                    case 0:
                        playIcon.setImageResource(R.drawable.chat_item_audio_stop);
                        break;
                    case 1:
                        playIcon.setImageResource(R.drawable.chat_item_audio_play);
                        break;
                    case 2:
                        AssetStreamLoader dataLoader;
                        if (getContext().getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) {
                            dataLoader = new AssetStreamLoader(getContext(), "chat_audio_play_white.png");
                        } else {
                            dataLoader = new AssetStreamLoader(getContext(), "chat_audio_play.png");
                        }
                        APNGDrawable apngDrawable = new APNGDrawable(dataLoader);
                        playIcon.setImageDrawable(apngDrawable);
                        break;
                }


                chatMsgEntity.playStatus = status;
            } else {
                playIcon.setImageResource(R.drawable.chat_item_audio_stop);
                chatMsgEntity.playStatus = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        botAudioView.setOnClickListener(v -> {
            try {
                MediaPlayerManager.getInstance().startPlay(chatMsgEntity);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Shows the rating bar only on the last row for a finished text reply (contentType 0,
     * msgStatus 0, non-empty content). likeStatus stores the rating plus 10. Example: a stored
     * "13" shows 3 stars, and picking 4 sends opt 14.
     */
    private void onViewBindRatingView(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        RatingBar ratingBar = baseViewHolder.getView(R.id.rating_bar);
        if (isLastItem(chatMsgEntity) && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && !TextUtils.isEmpty(chatMsgEntity.content)) {
            if (!TextUtils.isEmpty(chatMsgEntity.likeStatus)) {
                // likeStatus must be numeric. Any other non-empty string makes Integer.parseInt
                // throw during bind.
                int likeScore = Integer.parseInt(chatMsgEntity.likeStatus) - 10;
                ratingBar.setStartWithOutChanged(likeScore);
            } else {
                ratingBar.setStartWithOutChanged(0.0F);
            }
            ratingBar.setOnRatingChangeListener(count -> {
                HttpWrapper httpWrapper = new HttpWrapper();
                HashMap<String, String> params = new HashMap<>();
                params.put("messageId", chatMsgEntity.messageId);
                // The float count is truncated after adding 10, so a count of 3.5 would send 13.
                int opt = (int) (count + 10.0F);
                params.put("opt", String.valueOf(opt));
                httpWrapper.request(HttpWrapper.URL_LIKE, params, 1, new HttpWrapper.Callback() {
                    @Override
                    public void onResponse(Call call, String content) throws IOException {
                        // The local value changes only when a response arrives. On failure
                        // likeStatus keeps its old value, and the next bind shows it.
                        chatMsgEntity.likeStatus = String.valueOf(opt);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
            });
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as the holder version, but finds the bar with findViewById on a plain view.
     */
    private void onViewBindRatingView(View baseViewHolder, ChatMsgEntity chatMsgEntity) {
        RatingBar ratingBar = baseViewHolder.findViewById(R.id.rating_bar);
        if (isLastItem(chatMsgEntity) && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && !TextUtils.isEmpty(chatMsgEntity.content)) {
            if (!TextUtils.isEmpty(chatMsgEntity.likeStatus)) {
                int likeScore = Integer.parseInt(chatMsgEntity.likeStatus) - 10;
                ratingBar.setStartWithOutChanged(likeScore);
            } else {
                ratingBar.setStartWithOutChanged(0.0F);
            }
            ratingBar.setOnRatingChangeListener(count -> {
                HttpWrapper httpWrapper = new HttpWrapper();
                HashMap<String, String> params = new HashMap<>();
                params.put("messageId", chatMsgEntity.messageId);
                int opt = (int) (count + 10.0F);
                params.put("opt", String.valueOf(opt));
                httpWrapper.request(HttpWrapper.URL_LIKE, params, 1, new HttpWrapper.Callback() {
                    @Override
                    public void onResponse(Call call, String content) throws IOException {
                        chatMsgEntity.likeStatus = String.valueOf(opt);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
            });
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Formats chatAt through TimeUtils.stampToDate on every bind.
     */
    private void onViewBindTimeStamp(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView timeTv = baseViewHolder.getView(R.id.time);
        timeTv.setText(TimeUtils.stampToDate(chatMsgEntity.chatAt));
    }

    /**
     * Binds the user's own message. The avatar shows for session types 2 and 3, and the text shows
     * in every status. Translation is bound only when msgStatus is neither 1 nor -2. The loading
     * mark is handled for every session type except 2, and text selection is attached.
     */
    private void onViewBindMe(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        //获取原来的头像
        CircleImageView ivChatMeAvatar = baseViewHolder.getView(R.id.iv_chat_me_avatar);

        TextView contentTv = baseViewHolder.getView(R.id.tv);
        TextView notAllowedTipsTv = baseViewHolder.getView(R.id.not_allowed_tips);
        View translateLine = baseViewHolder.getView(R.id.translate_line);
        //翻译内容：不显示
        TextView translateContentTv = baseViewHolder.getView(R.id.translate_content);
        TextView translateFunctionIv = baseViewHolder.getView(R.id.translate_function_iv);
        TextView translateFunctionTv = baseViewHolder.getView(R.id.translate_function_tv);

        View ivChatItemMeLoadingLayout = baseViewHolder.getView(R.id.iv_chat_item_me_loading_layout);
        ImageView ivChatItemMeLoading = baseViewHolder.getView(R.id.iv_chat_item_me_loading);

        //处理兼容大模型空行
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);

        //如果为群聊类型则显示头像，否则不显示
        if (TextUtils.equals(chatMsgEntity.sessionType, "2") || TextUtils.equals(chatMsgEntity.sessionType, "3")) {
            // Uses the avatar URL from the field; without one, a default avatar image is drawn.
            if (!TextUtils.isEmpty(meAvatar)) {
                Glide.with(mContext).load(meAvatar).into(ivChatMeAvatar);
            } else {
                ivChatMeAvatar.setImageResource(R.drawable.main_avatar_change_avatar);
            }
            ivChatMeAvatar.setVisibility(View.VISIBLE);
        } else {
            ivChatMeAvatar.setVisibility(View.GONE);
        }

        if (chatMsgEntity.msgStatus == 1) {
            //不合规提示
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(chatMsgEntity.content);

            notAllowedTipsTv.setVisibility(View.VISIBLE);
            translateLine.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
            translateContentTv.setVisibility(View.GONE);
        } else if (chatMsgEntity.msgStatus == -2) {
            //重复输入检测
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(chatMsgEntity.content);

            notAllowedTipsTv.setVisibility(View.GONE);
            translateContentTv.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
            translateLine.setVisibility(View.GONE);
        } else {
            notAllowedTipsTv.setVisibility(View.GONE);
            translateContentTv.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
            translateLine.setVisibility(View.GONE);

            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(chatMsgEntity.content);

            // Only the normal path binds translation; the blocked and repeat paths hide all
            // translation views.
            onViewBindTranslate(baseViewHolder, chatMsgEntity);
        }

        //负责展示对应的loading图标，多人聊天不展示
        if (!TextUtils.equals(chatMsgEntity.sessionType, "2")) {
            // Session type 2 rows skip this block, so their loading layout keeps whatever
            // visibility it had before.
            if (chatMsgEntity.isShowLoading) {
                //设置gif图
                if (apngDrawable == null) {
                    AssetStreamLoader dataLoader = new AssetStreamLoader(getContext(), "chat_item_loading.png");
                    apngDrawable = new APNGDrawable(dataLoader);
                }
                ivChatItemMeLoading.setImageDrawable(apngDrawable);
                ivChatItemMeLoadingLayout.setVisibility(View.VISIBLE);
            } else {
                ivChatItemMeLoadingLayout.setVisibility(View.GONE);
            }
        }

        // Built for its effect on contentTv. The returned helper is not stored, and a new one is
        // built on every bind.
        SelectableTextHelper mSelectableTextHelper = new SelectableTextHelper
                .Builder(contentTv)
                .setIsCommonSelectMode(true)
                .setSelectedColor(this.getContext().getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20.0F)
                .setCursorHandleColor(this.getContext().getResources().getColor(R.color.cursor_handle_color))
                .build();

    }

    /**
     * Shows the call length only when costTime is positive. Otherwise the recycled row keeps its
     * previous text.
     */
    private void onViewBindAudio(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView textView = baseViewHolder.getView(R.id.tv);
        TextView durationTv = baseViewHolder.getView(R.id.duration_tv);
        if (chatMsgEntity.costTime > 0) {
            durationTv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf"));
            textView.setText("通话时长 " + TimeUtils.timeConversion(chatMsgEntity.costTime));
        }
    }

    /**
     * Binds the membership prompt. The upgrade tap posts showVipEntryEvent with funcType 2 and
     * asks ChatActivity for product data. The other tap closes the activity. Both ignore fast
     * double taps and hosts other than ChatActivity.
     */
    private void onViewBindPayReminder(BaseViewHolder baseViewHolder, ChatMsgEntity chatMsgEntity) {
        TextView vipReminderTv = baseViewHolder.getView(R.id.pay_reminder_tv);
        TextView vipReminderInfoTv = baseViewHolder.getView(R.id.pay_reminder_info_tv);
        TextView tomorrowTv = baseViewHolder.getView(R.id.tomorrow_tv);
        vipReminderTv.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Guards the cast below, so a click with any other host context does nothing.
            if (mContext == null || !(mContext instanceof ChatActivity)) {
                return;
            }
            //发送事件
            ShowVipEntryBean showVipEntryBean = new ShowVipEntryBean();
            showVipEntryBean.funcName = "showVipEntryEvent";
            showVipEntryBean.funcType = 2;
            EventBus.getDefault().post(showVipEntryBean);
            ChatActivity chatActivity = (ChatActivity) mContext;
            chatActivity.getVipProductListData();
        });
        tomorrowTv.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (mContext == null || !(mContext instanceof ChatActivity)) {
                return;
            }
            ChatActivity chatActivity = (ChatActivity) mContext;
            chatActivity.finish();
        });
        if (!TextUtils.isEmpty(chatMsgEntity.content)) {
            vipReminderInfoTv.setText(chatMsgEntity.content);
        }
        // This event with funcType 1 is posted on every bind, not on a click, so it fires again
        // whenever the row scrolls back into view.
        ShowVipEntryBean showVipEntryBean = new ShowVipEntryBean();
        showVipEntryBean.funcName = "showVipEntryEvent";
        showVipEntryBean.funcType = 1;
        //发送事件
        EventBus.getDefault().post(showVipEntryBean);
    }

    /**
     * getItemPosition returns -1 for an entity that is not in the list, which equals size - 1 only
     * when the list is empty. Each call scans the list twice, once for the log and once for the
     * result.
     */
    private boolean isLastItem(ChatMsgEntity chatMsgEntity) {
        Log.d(TAG, "isLastItem() called with: chatMsgEntity position = [" + this.getItemPosition(chatMsgEntity) + "]");
        return this.getItemPosition(chatMsgEntity) == this.getData().size() - 1;
    }

    /**
     * 是否是倒数第二个，且最后一个为广告或开章消息
     */
    private boolean isSecondLastBotWithLastAdvertCaseOrChapterCase(ChatMsgEntity chatMsgEntity) {
        boolean isLastBotAdvert = false;
        if (this.getItemPosition(chatMsgEntity) == this.getData().size() - 2) {
            ChatMsgEntity lastMsg = this.getData().get(this.getData().size() - 1);
            if (lastMsg.contentType == 4 || lastMsg.contentType == 8) {
                isLastBotAdvert = true;
            }
        }
        return isLastBotAdvert;
    }

    /**
     * 是否是倒数第三个，且后两个均为广告或开章消息
     */
    private boolean isThirdLastBotWithLastAdvertCaseOrChapterCase(ChatMsgEntity chatMsgEntity) {
        boolean isThirdLastBotAdvert = false;
        if (this.getItemPosition(chatMsgEntity) == this.getData().size() - 3) {
            ChatMsgEntity lastMsg = this.getData().get(this.getData().size() - 2);
            ChatMsgEntity lastLastMsg = this.getData().get(this.getData().size() - 1);
            if ((lastMsg.contentType == 4 || lastMsg.contentType == 8)
                    && (lastLastMsg.contentType == 4 || lastLastMsg.contentType == 8)
            ) {
                isThirdLastBotAdvert = true;
            }
        }
        return isThirdLastBotAdvert;
    }


    /**
     * 是否处于可操作状态
     */
    private boolean isBotChatItemCanOperateCase(ChatMsgEntity chatMsgEntity) {
        // 最后一条可操作
        if (isLastItem(chatMsgEntity)) {
            return true;
        }
        // 倒数第二条 广告、开章 可操作
        if (isSecondLastBotWithLastAdvertCaseOrChapterCase(chatMsgEntity)) {
            return true;
        }
        // 倒数第三条 广告、开章 可操作
        if (isThirdLastBotWithLastAdvertCaseOrChapterCase(chatMsgEntity)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是最后一个Me
     */
    private boolean isLastMeItem(ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType == 1) {
            if (this.getData() != null && this.getData().size() > 0) {
                List<ChatMsgEntity> myList = this.getData().stream()
                        .filter(item -> item.senderType == 1)
                        .collect(Collectors.toList());
                if (myList != null && myList.size() > 0) {
                    int index = myList.indexOf(chatMsgEntity);
                    if (index == myList.size() - 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps at most 17 characters and adds "..." when it cuts. Example: a 20-character string
     * becomes its first 17 characters plus "...", and a string of 17 or fewer passes through
     * unchanged.
     */
    private String subStr(String tips) {
        StringBuffer stringBuffer = new StringBuffer();
        if (tips.length() > 17) {
            stringBuffer.append(tips.substring(0, 17));
            stringBuffer.append("...");
        } else {
            stringBuffer.append(tips);
        }
        return stringBuffer.toString();
    }

    /**
     * True when this entity is the last row, other than the final row, that carries memory
     * records. isLastItem runs inside the filter for every row, so one call scans the list once
     * per row.
     */
    private boolean isLastMemory(ChatMsgEntity chatMsgEntity) {
        if (this.getData() != null && this.getData().size() > 0) {
            List<ChatMsgEntity> myList = this.getData().stream()
                    .filter(item -> item.memoryRecords != null && item.memoryRecords.size() > 0 && !isLastItem(item))
                    .collect(Collectors.toList());
            if (myList != null && myList.size() > 0) {
                int index = myList.indexOf(chatMsgEntity);
                if (index == myList.size() - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Releases the shared media player, then detaches the shared listeners from the last row's
     * pager only. If that row is not on screen, or has no view with the pager id, the lookup
     * returns null and nothing is detached.
     */
    public void destroy() {
        MediaPlayerManager.getInstance().release(mContext);
        ViewPager2 viewPager2 = (ViewPager2) getViewByPosition(getData().size() - 1, R.id.viewpager);
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
            viewPager2.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalChange);
        }
    }

    /**
     * Rereads the avatar URL. Rows already on screen show the new avatar only after their next
     * bind.
     */
    public void updateMeAvatar() {
        meAvatar = Pref.getNonClear().getStringValue("login_head_icon");
    }
}
