/*
 * Shows one bot answer of a chat message inside a Fragment and connects its buttons to the rest of
 * the app by posting EventBus events. setData has to run before the view is created, because
 * onCreateView binds the stored entity straight away; update binds a new entity into the same root
 * view. Each bind calls resetView first to hide every optional widget. onViewBindBot then picks
 * the memory note, bot header, regeneration arrows and the masked, error, loading or content
 * state, and calls helpers for translation, audio, follow-up replies, editing, references and
 * guide questions. Flags stored by setData and pushMessageId, captured during a bind, decide which
 * of these appear.
 */
package com.chat.qsai.business.main.chat.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import club.daltelio.baselibrary.yytacker.YYTacker;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.model.AiResponseButtonEventBean;
import com.chat.qsai.business.main.chat.model.AiResponseEventBean;
import com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean;
import com.chat.qsai.business.main.chat.model.EditConversationEventBean;
import com.chat.qsai.business.main.chat.model.FollowQuestionShowEventBean;
import com.chat.qsai.business.main.chat.model.LiteratureEventBean;
import com.chat.qsai.business.main.chat.model.MemoryMessageBeans;
import com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean;
import com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean;
import com.chat.qsai.business.main.chat.utils.CodeTheme;
import com.chat.qsai.business.main.chat.utils.ImageUtils;
import com.chat.qsai.business.main.chat.utils.MarkDownUtils;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.business.main.chat.utils.OKLoader;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.RatingBar;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.model.ChatTranslateBean;
import com.chat.qsai.business.main.model.MemberBean;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.foundation.util.Pref;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.google.gson.Gson;
import com.yy.android.webapp.jsbridge.basefunchandler.ChatMemoryEventBean;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance holds one answer. mIndex and mFragmentList place that answer among its sibling
 * answers, and arrow taps are passed out through OnArrowListener.
 */
public class GroupAnswerFragment extends Fragment {

    private static final String TAG = "GroupAnswerFragment";
    private View mRootView;

    /**
     * The entity bound by onCreateView and returned by getData. Only setData changes it; update
     * binds a different entity without storing it here.
     */
    private ChatMsgEntity mChatMsgEntity;
    private ChatHistoryBean.BotInfo mBotInfo;
    private boolean mIsLast;
    private boolean mIsLastBot;
    private OnArrowListener mOnArrowListener;
    /**
     * This answer's index among its sibling answers. It goes to OnArrowListener, decides which
     * arrows show, and is written into mParent.replySpeakingIndex.
     */
    private int mIndex;
    /**
     * Only the size of this list is read, to choose between the two right-arrow styles.
     */
    private List<GroupAnswerFragment> mFragmentList;
    /**
     * The message that owns this answer. Its replySpeakingIndex is set to mIndex while this answer
     * is loading, and again when a retry is tapped.
     */
    private ChatMsgEntity mParent;
    /**
     * Set during a bind when the last item has contentType 2 and empty content. Arrows, guide
     * questions, the follow-up button, audio and rating all compare messageId against it and stay
     * hidden on a match.
     */
    private String pushMessageId;
    private int mPosition;
    private boolean isPushMessage = false;
    /**
     * With more than one user, the regeneration arrows and the continue button are not shown.
     */
    private int mUserCount;
    private List<MemberBean> mGroupMemberListData;
    private Boolean mIsOwner;
    private String mGroupType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds right after inflating, so setData must already have been called. A null entity
        // leaves every widget in its XML state, because onViewBindBot returns before resetView.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_chat_item_group_bot, null);
        mRootView = rootView;
        onViewBindBot(rootView, mChatMsgEntity);
        LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        // Tapping the content area or the bot row hides the soft keyboard. Both handlers cast
        // getActivity to reach InputMethodManager.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        RelativeLayout chatBotRlLayout = rootView.findViewById(R.id.chat_bot_rl);
        chatBotRlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        return rootView;
    }

    /**
     * Only stores the arguments; nothing is drawn until onCreateView or update. isLast and
     * isLastBot later drive isLastItem and isLastMemoryItem, and position is what getItemPosition
     * returns.
     */
    public void setData(ChatMsgEntity data, ChatHistoryBean.BotInfo botInfo, boolean isLast, int index, List<GroupAnswerFragment> fragmentList, ChatMsgEntity parent, int position, boolean isLastBot, int userCount, List<MemberBean> groupMemberListData, Boolean isGroupOwner, String groupType) {
        this.mChatMsgEntity = data;
        this.mBotInfo = botInfo;
        this.mIsLast = isLast;
        this.mIndex = index;
        this.mFragmentList = fragmentList;
        this.mParent = parent;
        this.mPosition = position;
        this.mIsLastBot = isLastBot;
        this.mUserCount = userCount;
        this.mGroupMemberListData = groupMemberListData;
        this.mIsOwner = isGroupOwner;
        this.mGroupType = groupType;
    }

    /**
     * Rebinds into the view made by onCreateView. Before that, mRootView is null and onViewBindBot
     * returns at once, so nothing happens.
     */
    public void update(ChatMsgEntity data) {
        onViewBindBot(mRootView, data);
    }

    public ChatMsgEntity getData() {
        return mChatMsgEntity;
    }

    /**
     * Both callbacks receive the answer index of the fragment whose arrow was tapped.
     */
    public interface OnArrowListener {
        void onLeft(int index);

        void onRight(int index);
    }

    public void setOnArrowListener(OnArrowListener onArrowListener) {
        this.mOnArrowListener = onArrowListener;
    }

    /**
     * Does nothing until setOnArrowListener has been given a listener.
     */
    public void onLeft() {
        if (mOnArrowListener != null) {
            mOnArrowListener.onLeft(mIndex);
        }
    }

    public void onRight() {
        if (mOnArrowListener != null) {
            mOnArrowListener.onRight(mIndex);
        }
    }

    /**
     * 判断能否对话
     */
    public Boolean judgeCanChat(ChatMsgEntity data) {

        // For history entries the flag comes from the entity itself. Otherwise the group member
        // list is scanned for a member whose memberId equals data.id, and the last match wins.
        // With no list or no match the result is false.
        Boolean canChat = false;
        if (data.isHistory) {
            canChat = data.canChat;
        } else if (mGroupMemberListData != null && mGroupMemberListData.size() > 0) {
            for (MemberBean memberBean : mGroupMemberListData) {
                if (TextUtils.equals(memberBean.memberId, data.id)) {
                    canChat = memberBean.canChat;
                }
            }
        }
        return canChat;
    }

    /**
     * 是否显示仅供参考提示
     */
    public Boolean isShowAiTips(ChatMsgEntity data) {
        // Uses the same lookup as judgeCanChat, reading referenceOnlyTip instead: the entity's own
        // flag for history entries, otherwise the last member whose memberId matches data.id, and
        // false when nothing matches.
        Boolean aiTips = false;
        if (data.isHistory) {
            aiTips = data.referenceOnlyTip;
        } else if (mGroupMemberListData != null && mGroupMemberListData.size() > 0) {
            for (MemberBean memberBean : mGroupMemberListData) {
                if (TextUtils.equals(memberBean.memberId, data.id)) {
                    aiTips = memberBean.referenceOnlyTip;
                }
            }
        }
        return aiTips;
    }

    @SuppressLint("SetTextI18n")
    private void onViewBindBot(View itemView, final ChatMsgEntity data) {

        // A missing root view (update called before onCreateView) or a null entity ends the bind
        // before resetView, so nothing on screen changes.
        if (itemView == null) {
            return;
        }
        //自己回答的内容
        MarkdownTextView tv = itemView.findViewById(R.id.tv);
        if (data == null) {
            return;
        }
        // The normalized text is written back into data.content, so every later check and helper
        // in this bind sees the normalized form.
        String dealCompatContent = MarkDownUtils.dealCompatEnterKey(data.content);
        data.content = dealCompatContent;
        //加载图标
        ImageView load = itemView.findViewById(R.id.load);
        //复制按钮
        TextView copy0 = itemView.findViewById(R.id.copy0);
        //复制按钮
        TextView copy1 = itemView.findViewById(R.id.copy1);
        //复制按钮
        TextView copy2 = itemView.findViewById(R.id.copy2);
        //停止回复
        TextView stopReplyView = itemView.findViewById(R.id.stop_reply);
        //继续对话
        View continueButton = itemView.findViewById(R.id.continue_button);
        //不能继续对话提示
        TextView notAllowedTips = itemView.findViewById(R.id.not_allowed_tips);
        //错误信息状态布局
        View errorLayout = itemView.findViewById(R.id.error_layout);
        //错误content图标
        TextView errorChatItemIconTv = itemView.findViewById(R.id.error_chat_item_icon_tv);
        //正常展示布局
        View contentLayout = itemView.findViewById(R.id.content_layout);
        // 显示错误占位屏位置内容
        TextView errorChatItemContentMiddleTv = itemView.findViewById(R.id.error_chat_item_content_middle_tv);
        //后继回复tips
        TextView aiResponseTv = itemView.findViewById(R.id.ai_response_text);
        View edit = itemView.findViewById(R.id.edit);

        View llNewMemory = itemView.findViewById(R.id.ll_new_memory);
        TextView tvNewMemory = itemView.findViewById(R.id.tv_new_memory);
        TextView tvNewMemory2 = itemView.findViewById(R.id.tv_new_memory2);

        //机器人头像
        CircleImageView llBotAvatar = itemView.findViewById(R.id.iv_chat_bot_avatar);
        TextView tvChatBotName = itemView.findViewById(R.id.tv_chat_bot_name);
        TextView tvChatByUserName = itemView.findViewById(R.id.tv_chat_by_user_name);
        TextView aiTips = itemView.findViewById(R.id.ai_tips);


        // All optional widgets are hidden first, so a view bound again through update keeps
        // nothing from the previous entity; each branch below only turns on what applies.
        resetView(itemView, data);

        List<MemoryMessageBeans> memoryRecords = data.memoryRecords;
        // Memory notes are skipped for the last item. With two or more records the second-to-last
        // goes in tvNewMemory2 and the last in tvNewMemory; with one record only tvNewMemory is
        // filled.
        if (memoryRecords != null && memoryRecords.size() > 0 && !isLastItem()) {
            int size = memoryRecords.size();
            // Here subStr shortens the already formatted tip string. A 30-character result becomes
            // its first 17 characters plus "...".
            if (size > 1) {
                String content = memoryRecords.get(size - 2).content;
                content = MarkDownUtils.dealCompatMemory(content);
                if (!TextUtils.isEmpty(content)) {
                    String memoryContent = getContext().getString(R.string.chat_memory_tips, content);
                    memoryContent = subStr(memoryContent);
                    tvNewMemory2.setText(memoryContent);
                    tvNewMemory2.setVisibility(View.VISIBLE);
                }
            }
            // Unlike the line above, the raw record is shortened before formatting. A 25-character
            // record becomes 20 characters (17 plus "...") and is then placed into the tip string.
            String content = memoryRecords.get(size - 1).content;
            if (!TextUtils.isEmpty(content)) {
                content = MarkDownUtils.dealCompatMemory(content);
                content = subStr(content);
                // History entries, and answers from a bot that is not the last one, get the plain
                // tip. Only the last bot's live answer gets the variant with a coloured ending
                // that opens memory management.
                if (data.isHistory || !isLastMemoryItem()) {
                    String memoryContent = getContext().getString(R.string.chat_memory_tips, content);
                    tvNewMemory.setText(memoryContent);
                } else {
                    content = getContext().getString(R.string.chat_memory_tips_with_manager, content);
                    SpannableString spannableString = new SpannableString(content);
                    // Colours the final two characters of the formatted string. For a 30-character
                    // string that is the range 28 to 30; EXCLUSIVE_INCLUSIVE lets text appended at
                    // the end take the colour too.
                    spannableString.setSpan(
                            new ForegroundColorSpan(getContext().getColor(R.color.color_5959fc)),
                            content.length() - 2,
                            content.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    tvNewMemory.setText(spannableString);
                }
                llNewMemory.setVisibility(View.VISIBLE);
                // Listeners are attached for every memory tip, but only the last bot's answer
                // posts ChatJumpToMemory.
                tvNewMemory.setOnClickListener(v -> {
                    if (isLastMemoryItem()) {
                        ChatMemoryEventBean yyWebAppAudioResultEvent = new ChatMemoryEventBean();
                        yyWebAppAudioResultEvent.setFunName("ChatJumpToMemory");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }
                });

                // The guide event is posted only while the non-clearing preference
                // has_show_memory_guide is false, and only for the last bot's answer.
                if (isLastMemoryItem() && !Pref.getNonClear().getBooleanValue("has_show_memory_guide")) {
                    String finalContent = content;
                    // Waits 200 ms so the view has a chance to be laid out before its on-screen
                    // rectangle is read. The event carries the bottom y of the tip and the
                    // shortened content.
                    tvNewMemory.postDelayed(() -> {
                        Rect rect = new Rect();
                        tvNewMemory.getGlobalVisibleRect(rect);
                        ChatMemoryEventBean yyWebAppAudioResultEvent = new ChatMemoryEventBean();
                        yyWebAppAudioResultEvent.setFunName("ChatMemoryBottomPosition");
                        yyWebAppAudioResultEvent.setScreenY(rect.bottom);
                        yyWebAppAudioResultEvent.setContent(finalContent);
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }, 200);
                }
            }
        }
        // This runs before the helpers that compare against pushMessageId, so they see the value
        // captured in this same bind.
        if (isLastItem() && data.contentType == 2) {
            if (TextUtils.isEmpty(data.content)) {
                pushMessageId = data.messageId;
            }
        }

        // In sessionType 2 each answer shows its own name and avatar. Taps post OnChatOperateBot
        // with the position from setData, not an index computed from data.
        if (mBotInfo != null && mBotInfo.sessionType == 2) {
            if (!TextUtils.isEmpty(data.name)) {
                tvChatBotName.setText(data.name);
                tvChatBotName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                        yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(data)));
                        yyWebAppAudioResultEvent.setFunName("OnChatOperateBot");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }
                });
            } else {
                tvChatBotName.setText("");
            }
            tvChatBotName.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.avatar)) {
                Glide.with(this)
                        .load(data.avatar)
                        .into(llBotAvatar);
                llBotAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                        yyWebAppAudioResultEvent.setContent(String.valueOf(getItemPosition(data)));
                        yyWebAppAudioResultEvent.setFunName("OnChatOperateBot");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }
                });
            } else {
                llBotAvatar.setImageResource(R.drawable.bg_rebuild_bot_avatar);
            }
            llBotAvatar.setVisibility(View.VISIBLE);

            // The initiator label appears only for a group owner when the group type string is
            // "2", the entity has a user name, and contentType is 0 or -1. Tapping it posts the
            // entity's userId.
            if (!TextUtils.isEmpty(data.userName) && mIsOwner && TextUtils.equals(mGroupType, "2") && (data.contentType == 0 || data.contentType == -1)) {
                //发起人
                tvChatByUserName.setText("发起: " + data.userName);
                tvChatByUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                        yyWebAppAudioResultEvent.setContent(data.userId);
                        yyWebAppAudioResultEvent.setFunName("OnChatOperateUser");
                        EventBus.getDefault().post(yyWebAppAudioResultEvent);
                    }
                });
                tvChatByUserName.setVisibility(View.VISIBLE);
            } else {
                tvChatByUserName.setVisibility(View.GONE);
            }
        }

        //重新回答切换箭头
        if (mUserCount <= 1) {
            // Arrows are drawn only when the user count is at most one. Their listeners are
            // attached inside onViewBindArrowView whether or not the arrows end up visible.
            onViewBindArrowView(itemView, data);
        }

        // Status 1 shows a masked body with the not-allowed tip, and status 2 shows the error
        // layout. Both return early, so audio, follow-up, edit, reference and guide views stay
        // hidden by resetView.
        if (data.msgStatus == 1) {
            //敏感词拦截
            tv.setVisibility(View.VISIBLE);
            tv.setText("******");
            notAllowedTips.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        } else if (data.msgStatus == 2) {
            //表示出错需要重试
            errorLayout.setVisibility(View.VISIBLE);
            // 通知显示重试按钮
            final RetryMessageButtonEventBean retryMessageButtonEventBean = new RetryMessageButtonEventBean();
            retryMessageButtonEventBean.showName = "showRetryMessage";
            retryMessageButtonEventBean.messageId = data.messageId;
            EventBus.getDefault().post(retryMessageButtonEventBean);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
            errorChatItemIconTv.setTypeface(typeface);
            // A retry tap marks this answer as the speaking one on the parent, then asks for a
            // resend by messageId with the setData position as content.
            errorChatItemContentMiddleTv.setOnClickListener((View v) -> {
                mParent.replySpeakingIndex = mIndex;
                YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                int itemPosition = getItemPosition(data);
                yyWebAppAudioResultEvent.setContent(String.valueOf(itemPosition));
                yyWebAppAudioResultEvent.setType("clickRetryMessage");
                yyWebAppAudioResultEvent.setMessageId(data.messageId);
                yyWebAppAudioResultEvent.setFunName("onChatBarSendTextRetry");
                EventBus.getDefault().post(yyWebAppAudioResultEvent);
            });
            return;
        }

        // Empty content means the answer is still arriving: an animated PNG from assets is shown
        // in place of text.
        if (TextUtils.isEmpty(data.content)) {
            contentLayout.setVisibility(View.VISIBLE);
            load.setVisibility(View.VISIBLE);
            AssetStreamLoader loader = new AssetStreamLoader(getContext(), "chat_item_loading.png");
            APNGDrawable apngDrawable = new APNGDrawable(loader);
            load.setImageDrawable(apngDrawable);
            // Only a live last item marks itself as the one being replied to, by storing its index
            // in the parent.
            if (data.msgStatus == 0 && isLastItem()) {
                mParent.replySpeakingIndex = mIndex;
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);

            // The continue button needs a live, uninterrupted, plain-text last answer whose final
            // character is not in the punctuation list. Content is non-empty in this branch, so
            // the substring always has one character. Text ending in "a" gives indexOf -1 and
            // shows the button; text ending in "。" hides it.
            if (isLastItem() && data.interruptStatus == 0 &&
                    data.contentType == 0 && data.msgStatus == 0
                    && dealCompatContent != null &&
                    ",，.。?？!！)）:：\"“”}*".indexOf(dealCompatContent.substring(dealCompatContent.length() - 1)) == -1
                    && !isPushMessage && mUserCount <= 1) {
                continueButton.setVisibility(View.VISIBLE);
                continueButton.setOnClickListener(v -> {
                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    yyWebAppAudioResultEvent.setType("continue");
                    yyWebAppAudioResultEvent.setOperatorId(data.id);
                    yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                });
            } else {
                continueButton.setVisibility(View.GONE);
            }
            //展示翻译
            if (continueButton.getVisibility() == View.GONE) {
                // Translation is offered only when the continue button is hidden, so the two never
                // appear together.
                onViewBindTranslate(itemView, data);
            }

            // A rendered span cached on the entity is reused unless forceUpdate is set, which
            // skips markdown rendering when the same entity is bound again.
            if (!TextUtils.isEmpty(data.spanContent) && !data.forceUpdate) {
                tv.setText(data.spanContent, TextView.BufferType.SPANNABLE);
                tv.requestLayout();
                List<View> copyList = new ArrayList<>();
                copyList.add(copy0);
                copyList.add(copy1);
                copyList.add(copy2);
                // 需要设置在setText后
                MarkDownUtils.addCodeCopyButton(tv, copyList, data.content);
            } else {
                // The plain text is shown at once as a placeholder, then replaced when the
                // asynchronous markdown result arrives.
                String dealContent = MarkDownUtils.dealCompatEnterKey(dealCompatContent);
                tv.setText(dealContent);
                int chatImgWidth = ImageUtils.getChatImgWidth(tv.getContext());
                // Markdown is rendered on the computation scheduler and delivered on the main
                // thread. Images use the chat image width as their default size in both
                // dimensions. Errors and completion are ignored, so a failed render leaves the
                // plain text in place.
                RxMarkdown.with(dealContent, getContext()).config(new RxMDConfiguration.Builder(getContext()).setDefaultImageSize(chatImgWidth, chatImgWidth).setRxMDImageLoader(new OKLoader(getContext())).setTheme(new CodeTheme()).build()).factory(TextFactory.create()).intoObservable().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Stores the rendered span on the entity so later binds can take the
                        // cached branch above.
                        data.spanContent = charSequence;
                        tv.setText(charSequence, TextView.BufferType.SPANNABLE);
                        List<View> copyList = new ArrayList<>();
                        copyList.add(copy0);
                        copyList.add(copy1);
                        copyList.add(copy2);
                        // 需要设置在setText后
                        MarkDownUtils.addCodeCopyButton(tv, copyList, data.content);

                        MarkDownUtils.dealImageUrl(charSequence, tv, data);

                    }
                });
            }
            // The reference-only tip appears only in the content branch, after the text has been
            // set.
            if (isShowAiTips(data)) {
                aiTips.setVisibility(View.VISIBLE);
            }

        }
        //展示音频
        onViewBindAudioView(itemView, data);

        // These helpers run for both the loading and the content state; each one checks its own
        // conditions on content, status and position.
        onViewBindAiResponse(itemView, data);

        //编辑会话
        onViewBindEditConversation(itemView, data);

        //展示文献
        onViewBindLiteratureView(itemView, data);

        //展示引导问题
        onViewBindGuideQuestion(itemView, data);
    }

    @SuppressLint("SetTextI18n")
    private void onViewBindArrowView(View itemView, ChatMsgEntity data) {
        //重新回答左箭头
        IconFondTextView leftArrow = itemView.findViewById(R.id.left_arrow);
        //重新回答右箭头
        IconFondTextView rightArrow = itemView.findViewById(R.id.right_arrow);
        // Arrows need the last item, a bot that allows more than one generation, and a message
        // that is not the captured pushMessageId. The left arrow shows for every index past the
        // first.
        if (mIsLast && mBotInfo.maxRegenerationCount > 1 && (!data.messageId.equals(pushMessageId))) {
            //可以重新生成
            if (mIndex > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            }
            //重新回答右箭头
            Log.d(TAG, "onViewBindArrowView: " + data.contentType + " " + data.msgStatus);
            // The first answer hides the right arrow whenever its status is not 0.
            if (mIndex == 0 && data.msgStatus != 0) {
                rightArrow.setVisibility(View.GONE);
                return;
            }
            // An answer still loading (status 0 or -1 with empty content) cannot move to another
            // answer yet.
            if ((data.msgStatus == 0 || data.msgStatus == -1) && TextUtils.isEmpty(data.content)) {
                rightArrow.setVisibility(View.GONE);
                return;
            }
            // Index must be below maxRegenerationCount − 1. With a maximum of 3, indices 0 and 1
            // show the right arrow and index 2 does not. Showing it also posts showChangeQuestion
            // for this messageId.
            if (mIndex < mBotInfo.maxRegenerationCount - 1 && data.contentType == 0 && data.msgStatus >= 0) {
                rightArrow.setVisibility(View.VISIBLE);
                ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
                changeQuestionEventBean.funcName = "changeQuestion";
                changeQuestionEventBean.showName = "showChangeQuestion";
                changeQuestionEventBean.messageId = data.messageId;
                EventBus.getDefault().post(changeQuestionEventBean);
                // A single answer gets one glyph at size 20 with a background; once siblings
                // exist, another glyph at size 14 with no background is used.
                if (mFragmentList.size() == 1) {
                    rightArrow.setText("&#xe741;");
                    rightArrow.setTextSize(20);
                    rightArrow.setBackgroundResource(R.drawable.bg_chat_change_icon);
                } else {
                    rightArrow.setText("&#xe72e;");
                    rightArrow.setTextSize(14);
                    rightArrow.setBackground(null);
                }
            }
        }
        // Each tap calls onLeft or onRight with this answer's index and posts clickChangeQuestion.
        leftArrow.setOnClickListener((View v) -> {
            onLeft();
            ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
            changeQuestionEventBean.funcName = "changeQuestion";
            changeQuestionEventBean.clickName = "clickChangeQuestion";
            EventBus.getDefault().post(changeQuestionEventBean);
        });
        rightArrow.setOnClickListener((View v) -> {
            onRight();
            // After a right tap the arrow switches to the size-14 style without a background.
            rightArrow.setText("&#xe72e;");
            rightArrow.setTextSize(14);
            ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
            changeQuestionEventBean.funcName = "changeQuestion";
            changeQuestionEventBean.clickName = "clickChangeQuestion";
            EventBus.getDefault().post(changeQuestionEventBean);
        });
    }

    private void onViewBindLiteratureView(View itemView, final ChatMsgEntity data) {
        //文献
        ConstraintLayout literatureView = itemView.findViewById(R.id.literature_view);
        //文献tv
        TextView literatureTv = itemView.findViewById(R.id.literature_view_tv);
        //文献图标
        TextView literatureViewIconTv = itemView.findViewById(R.id.literature_view_icon_tv);
        // The reference panel is shown only when contextRefer is present. A tap posts its text and
        // laws.
        if (data.contextRefer != null) {
            literatureView.setVisibility(View.VISIBLE);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
            literatureViewIconTv.setTypeface(typeface);
            literatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiteratureEventBean literatureEventBean = new LiteratureEventBean();
                    literatureEventBean.funcName = "literatureFunc";
                    literatureEventBean.text = data.contextRefer.text;
                    literatureEventBean.laws = data.contextRefer.laws;
                    EventBus.getDefault().post(literatureEventBean);
                }
            });
        }
    }

    private void onViewBindGuideQuestion(View mRootView, final ChatMsgEntity data) {
        //引导问题
        ListView listview = mRootView.findViewById(R.id.listview);

        // Guide questions appear under the last uninterrupted answer with a non-empty list whose
        // messageId is not pushMessageId. Showing them posts followQuestionShow.
        if (isLastItem() && data.interruptStatus == 0 && data.guideQuestion != null && !data.guideQuestion.isEmpty()
                && !data.messageId.equals(pushMessageId)) {
            //显示引导问题时发送事件
            FollowQuestionShowEventBean followQuestionShowEventBean = new FollowQuestionShowEventBean();
            followQuestionShowEventBean.funcName = "followQuestionShow";
            EventBus.getDefault().post(followQuestionShowEventBean);
            List<Map<String, Object>> content = new ArrayList<>();
            for (String string : data.guideQuestion) {
                Map<String, Object> map = new HashMap<>();
                map.put("content", string);
                content.add(map);
            }
            // Each question becomes a one-entry map under the key "content", which SimpleAdapter
            // binds to R.id.content in the row layout.
            listview.setAdapter(new SimpleAdapter(getContext(), content, R.layout.main_chat_item_guide_question_item, new String[]{"content"}, new int[]{R.id.content}));
            // The list position indexes data.guideQuestion directly, because the adapter rows are
            // built in the same order. The chosen text is sent as a followQuestion, and the tap is
            // tracked with the bot id.
            listview.setOnItemClickListener((parent, view, position, id) -> {
                String item = data.guideQuestion.get(position);
                YYWebAppAudioResultEvent yyWebAppAudioResultEvent1 = new YYWebAppAudioResultEvent();
                yyWebAppAudioResultEvent1.setContent(item);
                yyWebAppAudioResultEvent1.setType("followQuestion");
                yyWebAppAudioResultEvent1.setFunName("onChatBarSendText");
                EventBus.getDefault().post(yyWebAppAudioResultEvent1);
                //引导问题点击埋点
                YYTacker.INSTANCE.onChatGuideQuestionTracker(String.valueOf(mBotInfo.botId));
            });
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.GONE);
        }
    }

    private void onViewBindTranslate(View itemView, final ChatMsgEntity data) {
        //添加收起翻译和翻译的功能
        View llTranslate = itemView.findViewById(R.id.translate);
        //收起翻译和翻译的功能的小图标
        TextView translateIcon = itemView.findViewById(R.id.translate_icon);
        //收起翻译和翻译的功能的文本提示
        TextView translateText = itemView.findViewById(R.id.translate_text);
        //翻译内容
        TextView translateContentTv = itemView.findViewById(R.id.translate_content);
        // The content is normalized again and written back before the regular expression below
        // runs on it.
        String dealCompatMemory = MarkDownUtils.dealCompatEnterKey(data.content);
        data.content = dealCompatMemory;
        //翻译内容展示区域是否显示
        translateContentTv.setVisibility(data.translateShow ? View.VISIBLE : View.GONE);
        // The shown or hidden state and any earlier result come from the entity, so a rebound view
        // keeps the translation the user opened.
        translateContentTv.setText(data.translateString);
        translateText.setText(data.translateShow ? "收起翻译" : "翻译");
        // The button shows only when every character of the content is in the class: ASCII
        // letters, digits, spaces, and some ASCII and full-width punctuation and line-break
        // characters. One character outside it, such as a CJK ideograph, hides the button.
        if ((data.interruptStatus == 0 &&
                data.msgStatus == 0 &&
                dealCompatMemory != null &&
                data.content.matches("^[A-Za-z.,!?'\";0-9 +=\\-:{}/·()（）、`：；，。–\\r\\n\\\\n]*")
        )) {
            //满足翻译条件时显示翻译按钮，点击时请求翻译或收起翻译
            llTranslate.setVisibility(View.VISIBLE);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
            translateIcon.setTypeface(typeface);
            llTranslate.setOnClickListener((View v) -> {
                // Tapping while the translation is visible only hides it. Otherwise the
                // translation is requested again, even when translateString already holds a
                // result.
                if (translateContentTv.getVisibility() == View.VISIBLE) {
                    translateContentTv.setVisibility(View.GONE);
                    data.translateShow = false;
                    translateText.setText("翻译");
                } else {
                    //调用翻译接口
                    HttpWrapper httpWrapper = new HttpWrapper();
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("messageId", data.messageId);
                    paramsMap.put("content", data.content);
                    // Posts the messageId and content. A failure shows a long toast and leaves the
                    // entity as it was.
                    httpWrapper.request(HttpWrapper.URL_TRANSLATE, paramsMap, 1, true, new HttpWrapper.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showLong("翻译失败，请重试");
                        }

                        @Override
                        public void onResponse(Call call, String response) {

                            // The body content is normalized, shown, and cached on the entity
                            // together with translateShow, so later binds restore it.
                            ChatTranslateBean chatTranslateBean = new Gson().fromJson(response, ChatTranslateBean.class);
                            String dealCompatMemory = MarkDownUtils.dealCompatEnterKey(chatTranslateBean.body.content);
                            translateContentTv.setText(dealCompatMemory);
                            translateContentTv.setVisibility(View.VISIBLE);
                            data.translateShow = true;
                            data.translateString = dealCompatMemory;
                            translateText.setText("收起翻译");
                        }
                    });
                }
            });
        } else {
            llTranslate.setVisibility(View.GONE);
        }
    }

    private void onViewBindAiResponse(View itemView, final ChatMsgEntity data) {
//后继回复tips
        TextView aiResponseTv = itemView.findViewById(R.id.ai_response_text);

        List<ChatMsgEntity> allAnswers = data.allAnswers;
        // aiResponseStatus decides whether the follow-up button looks enabled or disabled before
        // its visibility is chosen.
        if (data.aiResponseStatus) {
            aiResponseTv.setEnabled(false);
            aiResponseTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_ai_response_unable_bg));
            aiResponseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ai_response_text_unable));
        } else {
            aiResponseTv.setEnabled(true);
            aiResponseTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_translate_bg));
            aiResponseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bg_stroke_bot));
        }
        // The follow-up button needs the last, live, uninterrupted plain-text answer that supports
        // recommended answers and is not pushMessageId. Showing it posts showAiResponse.
        if (isLastItem() && data.contentType == 0 && data.interruptStatus == 0
                && data.msgStatus == 0
                && data.supportRecommendAnswer
                && (!data.messageId.equals(pushMessageId))) {
            aiResponseTv.setVisibility(View.VISIBLE);
            if (!data.aiResponseStatus) {
                aiResponseTv.setEnabled(true);
            }
            AiResponseButtonEventBean aiResponseButtonEventBean = new AiResponseButtonEventBean();
            aiResponseButtonEventBean.showName = "showAiResponse";
            EventBus.getDefault().post(aiResponseButtonEventBean);
            aiResponseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap disables the button and greys it out locally, then asks for a
                    // follow-up on this messageId with stopPlay false and posts clickAiResponse.
                    // The entity's aiResponseStatus is not changed here.
                    aiResponseTv.setEnabled(false);
                    aiResponseTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_ai_response_unable_bg));
                    aiResponseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ai_response_text_unable));
                    AiResponseEventBean aiResponseEventBean = new AiResponseEventBean();
                    aiResponseEventBean.funcName = "showAiResponse";
                    aiResponseEventBean.messageId = data.messageId;
                    aiResponseEventBean.stopPlay = false;
                    EventBus.getDefault().post(aiResponseEventBean);
                    AiResponseButtonEventBean aiResponseButtonEventBean = new AiResponseButtonEventBean();
                    aiResponseButtonEventBean.clickName = "clickAiResponse";
                    EventBus.getDefault().post(aiResponseButtonEventBean);
                }
            });

        } else {
            aiResponseTv.setVisibility(View.GONE);
        }
    }

    private void onViewBindEditConversation(View mRootView, ChatMsgEntity data) {
        //添加编辑图标
        View editIcon = mRootView.findViewById(R.id.content_edit_icon);
        // The edit icon is for sessionType 1 only, on the last, live, uninterrupted plain-text
        // answer.
        if (mBotInfo.sessionType == 1
                && isLastItem()
                && data.msgStatus == 0
                && data.interruptStatus == 0
                && data.contentType == 0) {
            editIcon.setBackgroundResource(R.drawable.bg_chat_change_icon);
            editIcon.setVisibility(View.VISIBLE);
            // The edit guide is requested while the preference has_show_edit_conversation_guide is
            // false, and the icon view is passed along for positioning.
            if (!Pref.getNonClear().getBooleanValue("has_show_edit_conversation_guide")) {
                EditConversationEventBean editConversationEventBean = new EditConversationEventBean();
                editConversationEventBean.funcName = "editConversation";
                editConversationEventBean.view = editIcon;
                EventBus.getDefault().post(editConversationEventBean);
            }
            // The tap casts the fragment's context to ChatActivity, so the fragment must be hosted
            // by that activity. It edits this entity at the setData position.
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatActivity) getContext()).editChatMsgEntity(data, mPosition);
                }
            });
        } else {
            editIcon.setBackground(null);
            editIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 重置View布局
     */
    private void resetView(View itemView, final ChatMsgEntity data) {

        //加载图标
        ImageView load = itemView.findViewById(R.id.load);
        //自己回答的内容
        MarkdownTextView tv = itemView.findViewById(R.id.tv);
        //语音布局
        View llAudioContent = itemView.findViewById(R.id.audio_layout);
        //错误信息状态布局
        View errorLayout = itemView.findViewById(R.id.error_layout);
        //添加收起翻译和翻译的功能
        View llTranslate = itemView.findViewById(R.id.translate);
        //停止回复
        TextView stopReplyView = itemView.findViewById(R.id.stop_reply);
        //继续对话
        View continueButton = itemView.findViewById(R.id.continue_button);
        //不能继续对话提示
        TextView notAllowedTips = itemView.findViewById(R.id.not_allowed_tips);
        //翻译内容
        TextView llTranslateContent = itemView.findViewById(R.id.translate_content);
        //收起翻译线
        View llTranslateLine = itemView.findViewById(R.id.translate_line);
        //收起布局
        LinearLayout llTranslateContentLl = itemView.findViewById(R.id.translate_content_ll);
        //收起布局
        TextView llTranslateFunctionTv = itemView.findViewById(R.id.translate_function_tv);
        //收起布局
        TextView llTranslateFunctionIv = itemView.findViewById(R.id.translate_function_iv);
        //正常展示布局
        View contentLayout = itemView.findViewById(R.id.content_layout);
        //复制按钮
        TextView copy0 = itemView.findViewById(R.id.copy0);
        //复制按钮
        TextView copy1 = itemView.findViewById(R.id.copy1);
        //复制按钮
        TextView copy2 = itemView.findViewById(R.id.copy2);
        //左箭头回答
        View leftArrow = itemView.findViewById(R.id.left_arrow);
        //右箭头回答
        View rightArrow = itemView.findViewById(R.id.right_arrow);
        //后继回复tips
        TextView aiResponseTv = itemView.findViewById(R.id.ai_response_text);
        View edit = itemView.findViewById(R.id.edit);
        View llNewMemory = itemView.findViewById(R.id.ll_new_memory);
        TextView tvNewMemory2 = itemView.findViewById(R.id.tv_new_memory2);
        //机器人头像
        CircleImageView llBotAvatar = itemView.findViewById(R.id.iv_chat_bot_avatar);
        TextView tvChatBotName = itemView.findViewById(R.id.tv_chat_bot_name);
        TextView tvChatByUserName = itemView.findViewById(R.id.tv_chat_by_user_name);
        IconFondTextView contentEditIcon = itemView.findViewById(R.id.content_edit_icon);

        TextView tvAiTips = itemView.findViewById(R.id.ai_tips);

        // Every widget any bind can turn on is hidden here, including the arrows, memory views,
        // header and edit icon. The rest of the bind then shows only what applies to the current
        // entity.
        edit.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        load.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        llAudioContent.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        stopReplyView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        notAllowedTips.setVisibility(View.GONE);
        llTranslate.setVisibility(View.GONE);
        llTranslateContent.setVisibility(View.GONE);
        llTranslateLine.setVisibility(View.GONE);
        llTranslateContentLl.setVisibility(View.GONE);
        llTranslateFunctionTv.setVisibility(View.GONE);
        llTranslateFunctionIv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        copy0.setVisibility(View.GONE);
        copy1.setVisibility(View.GONE);
        copy2.setVisibility(View.GONE);
        aiResponseTv.setVisibility(View.GONE);
        tvNewMemory2.setVisibility(View.GONE);
        llNewMemory.setVisibility(View.GONE);
        llBotAvatar.setVisibility(View.GONE);
        tvChatBotName.setVisibility(View.GONE);
        tvChatByUserName.setVisibility(View.GONE);
        contentEditIcon.setVisibility(View.GONE);
        tvAiTips.setVisibility(View.GONE);
    }

    /**
     * 评分
     */
    private void onViewBindRatingView(View contentLayout, ChatMsgEntity data) {
        //评分控件
        RatingBar ratingBar = contentLayout.findViewById(R.id.rating_bar);
        // Rating needs the last live plain-text answer with content that is not pushMessageId.
        // Showing it posts ratingScoreShow for this messageId.
        if (isLastItem() && data.contentType == 0
                && data.msgStatus == 0
                && !TextUtils.isEmpty(data.content)
                && (!data.messageId.equals(pushMessageId))) {
            //显示评分
            RatingScoreShowEventBean ratingScoreShowEventBean = new RatingScoreShowEventBean();
            ratingScoreShowEventBean.funcName = "ratingScoreShow";
            ratingScoreShowEventBean.messageId = data.messageId;
            EventBus.getDefault().post(ratingScoreShowEventBean);
            // likeStatus holds the rating offset by 10. A stored "13" shows 3 stars; missing
            // status shows 0.
            if (!TextUtils.isEmpty(data.likeStatus)) {
                ratingBar.setStartWithOutChanged(Integer.parseInt(data.likeStatus) - 10);
            } else {
                ratingBar.setStartWithOutChanged(0);
            }
            ratingBar.setOnRatingChangeListener(rating -> {
                RatingScoreShowEventBean ratingScoreClickEventBean = new RatingScoreShowEventBean();
                ratingScoreClickEventBean.funcName = "ratingScoreClick";
                EventBus.getDefault().post(ratingScoreClickEventBean);
                HttpWrapper httpWrapper = new HttpWrapper();
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("messageId", data.messageId);
                // The same offset is applied on the way out: a rating of 4 is sent as opt 14. Only
                // a successful response writes it back to likeStatus, and a failure is ignored.
                int opt = (int) (rating + 10);
                paramsMap.put("opt", String.valueOf(opt));
                httpWrapper.request(HttpWrapper.URL_LIKE, paramsMap, 1, new HttpWrapper.Callback() {

                    @Override
                    public void onResponse(Call call, String response) throws IOException {
                        data.likeStatus = String.valueOf(opt);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
            });
            ratingBar.setVisibility(View.VISIBLE);
            // The rating guide event is posted while the preference rating_bar_guide is false,
            // with the bar as its anchor view.
            if (!Pref.getNonClear().getBooleanValue("rating_bar_guide")) {
                EditConversationEventBean editConversationEventBean = new EditConversationEventBean();
                editConversationEventBean.funcName = "ratingBarGuide";
                editConversationEventBean.view = ratingBar;
                EventBus.getDefault().post(editConversationEventBean);
            }

        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }


    /**
     * 展示音频
     */
    private void onViewBindAudioView(View itemView, ChatMsgEntity data) {
        TextView durationTv = itemView.findViewById(R.id.tv_duration);
        TextView durationTwoTv = itemView.findViewById(R.id.tv_duration_two);
        View audioLayout = itemView.findViewById(R.id.audio_layout);
        ImageView playIcon = itemView.findViewById(R.id.play_icon);
        // Audio needs non-empty content, either a bot that defaults to audio or an audio entity,
        // and a messageId other than pushMessageId.
        if (data.content != null && !(data.content).isEmpty() && (mBotInfo.defaultAudio || data.isAudio) && !data.messageId.equals(pushMessageId)) {
            audioLayout.setVisibility(View.VISIBLE);
            if (data.audioDuration > 0) {
                // Rounded up to whole seconds: an integer duration of 2500 is shown as "3 '", and
                // exactly 3000 also gives 3.
                durationTv.setText((data.audioDuration + 999) / 1000 + " '");
                durationTwoTv.setVisibility(View.VISIBLE);
            } else {
                durationTv.setText("");
                durationTwoTv.setVisibility(View.GONE);
            }
            // Only the message the player is currently holding mirrors the player status; every
            // other message shows the stop icon and records status 0.
            ChatMsgEntity playingData = MediaPlayerManager.getInstance().getPlayingData();
            if (playingData != null && data.messageId.equals(playingData.messageId)) {
                int status = MediaPlayerManager.getInstance().getStatus();
                // Status 0 and 1 pick static icons. Status 2 picks one of two animated assets,
                // depending on the configuration's uiMode value. Other values leave the icon as it
                // was.
                switch (status) {
                    case 0: {
                        playIcon.setImageResource(R.drawable.chat_item_audio_stop);
                        break;
                    }
                    case 1: {
                        playIcon.setImageResource(R.drawable.chat_item_audio_play);
                        break;
                    }
                    case 2: {
                        AssetStreamLoader loader = null;
                        if (getContext().getResources().getConfiguration().uiMode == 0x21) {
                            loader = new AssetStreamLoader(getContext(), "chat_audio_play_white.png");
                        } else {
                            loader = new AssetStreamLoader(getContext(), "chat_audio_play.png");
                        }
                        APNGDrawable apngDrawable = new APNGDrawable(loader);
                        playIcon.setImageDrawable(apngDrawable);
                        break;
                    }
                }
                // The player status is copied onto the entity, so the entity's playStatus matches
                // the icon just drawn.
                data.playStatus = status;
            } else {
                playIcon.setImageResource(R.drawable.chat_item_audio_stop);
                data.playStatus = 0;
            }
            // Every tap passes the entity to the shared player; the icon above changes only on a
            // later bind.
            audioLayout.setOnClickListener(v -> {
                try {
                    Log.d("===debug", "点击播放音乐");
                    MediaPlayerManager.getInstance().startPlay(data);
                } catch (IOException e) {
                    // An IOException from startPlay is logged, so the click handler returns
                    // normally on the UI thread.
                    Log.e(TAG, "startPlay failed", e);
                }
            });
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the isLast flag from setData.
     */
    private boolean isLastItem() {
        return mIsLast;
    }

    /**
     * Returns the isLastBot flag from setData; it decides which memory tip variant is shown and
     * whether its tap and guide are active.
     */
    private boolean isLastMemoryItem() {
        return mIsLastBot;
    }

    /**
     * The argument is ignored; the result is always the position given to setData.
     */
    private int getItemPosition(ChatMsgEntity data) {
        return mPosition;
    }

    //超过17个字符时截断并加上"..."
    private String subStr(String content) {
        // Strings up to 17 characters come back unchanged. Longer ones keep their first 17
        // characters and gain "...", so a 40-character input gives 20 characters.
        StringBuffer sb = new StringBuffer();
        if (content.length() > 17) {
            sb.append(content.substring(0, 17)).append("...");
        } else {
            sb.append(content);
        }
        return sb.toString();
    }

}
