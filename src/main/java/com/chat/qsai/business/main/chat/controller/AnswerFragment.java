/*
 * Renders one bot answer inside a chat item. Several of these fragments for the same parent
 * message hold alternative answers, and the left and right arrows page between them. The owner
 * must call setData before the view is created, because onCreateView binds at once; update later
 * rebinds the same inflated view with another entity. Each bind first hides a fixed set of widgets
 * in resetView, then the message status picks a masked, retry, loading or text layout. Loading and
 * text go on to helpers that each set their own visibility. Most taps are posted as EventBus beans
 * named by a function string, and a few call the hosting ChatActivity directly.
 */
package com.chat.qsai.business.main.chat.controller;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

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
import com.chat.qsai.business.main.chat.model.ReportButtonEventBean;
import com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean;
import com.chat.qsai.business.main.chat.utils.CodeTheme;
import com.chat.qsai.business.main.chat.utils.ImageUtils;
import com.chat.qsai.business.main.chat.utils.MarkDownUtils;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.business.main.chat.utils.OKLoader;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.RatingBar;
import com.chat.qsai.business.main.helper.SelectableTextHelper;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.model.ChatTranslateBean;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.foundation.util.Pref;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.google.gson.Gson;
import com.yy.android.library.kit.util.ScreenUtil;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each instance stands for the answer at mIndex among the sibling fragments in mFragmentList.
 * Everything it binds comes from the fields filled by setData, plus the entity passed to update.
 */
public class AnswerFragment extends Fragment{

    private static final String TAG = AnswerFragment.class.getSimpleName();
    /**
     * Entity set by setData, which onCreateView binds and getData returns; update binds a
     * different entity without replacing this one.
     */
    private ChatMsgEntity mChatMsgEntity;

    /**
     * Bot settings read on every bind. They must be set before binding, because they are
     * dereferenced right after the null check on the entity.
     */
    private ChatHistoryBean.BotInfo mBotInfo;
    /**
     * True for the last item; memory tips are never shown on it.
     */
    private boolean mIsLast;
    private View mRootView;
    /**
     * This answer's index among its siblings. It is sent to the arrow listener and written into
     * the parent's replySpeakingIndex.
     */
    private int mIndex;
    /**
     * Shared list of sibling fragments; only its size is read here, to pick the right-arrow icon.
     */
    private List<AnswerFragment> mFragmentList;
    private OnArrowListener mOnArrowListener;
    /**
     * Message that owns the sibling answers; its replySpeakingIndex is written on retry and while
     * a pending answer is bound.
     */
    private ChatMsgEntity mParent;
    /**
     * Item position reported in bot, retry and resend events, to the selection helper and to the
     * edit call.
     */
    private int mPosition;
    /**
     * Kept apart from mIsLast: it marks the newest bot answer, which gets the memory manager link,
     * the memory jump and the memory guide.
     */
    private boolean mIsLastBot;
    /**
     * When false the item is read-only. Continue, arrows, follow-up questions, AI response, edit
     * and rating stay hidden, and no resend is posted for a pending answer.
     */
    private boolean mIsBotChatItemCanOperateCaseFlag;
    /**
     * Starts false; when true it keeps the continue button hidden.
     */
    private boolean isPushMessage = false;

    /**
     * Id of an operable push message seen with empty content. Binders compare messageId against it
     * to keep extra controls off that message.
     */
    private String pushMessageId;

    /**
     * The markdown render in flight. It is replaced on each fresh render, so only the latest
     * render can write to the text view.
     */
    private Subscription mMarkdownSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container applies the root's XML layout
        // params. It is bound at once, so without setData the bind stops at the null-entity check.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.main_chat_item_bot, null);
        onViewBindBot(mRootView, mChatMsgEntity);
        // Tapping the answer content hides the soft keyboard and asks the host to continue. The
        // cast requires the fragment's context to be a ChatActivity.
        mRootView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Log.d("===debug", "我点击了ll_content");
                ((ChatActivity)getContext()).dealSimulateContinueCommon();
            }
        });
        // Tapping the bot row behaves the same way as tapping the content.
        mRootView.findViewById(R.id.chat_bot_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Log.d("===debug", "我点击了chat_bot_rl");
                ((ChatActivity)getContext()).dealSimulateContinueCommon();
            }
        });

        return mRootView;
    }

    /**
     * Only stores its arguments and rebinds nothing, so calling it after the view exists shows no
     * change until update or a new onCreateView.
     */
    public void setData(ChatMsgEntity chatMsgEntity, ChatHistoryBean.BotInfo botInfo, boolean lastBot, int index
            , List<AnswerFragment> fragments, ChatMsgEntity parent, int position, boolean mIsLastBot, boolean isBotChatItemCanOperateCaseFlag) {
        this.mChatMsgEntity = chatMsgEntity;
        this.mBotInfo = botInfo;
        this.mIsLast = lastBot;
        this.mIndex = index;
        this.mFragmentList = fragments;
        this.mParent = parent;
        this.mPosition = position;
        this.mIsLastBot = mIsLastBot;
        this.mIsBotChatItemCanOperateCaseFlag = isBotChatItemCanOperateCaseFlag;
    }

    /**
     * Rebinds with the given entity without storing it, so getData still returns the entity from
     * setData. Before onCreateView has run, mRootView is null and the call does nothing.
     */
    public void update(ChatMsgEntity chatMsgEntity) {
        onViewBindBot(mRootView, chatMsgEntity);
    }

    public ChatMsgEntity getData() {
        return mChatMsgEntity;
    }

    public void setOnArrowListener(OnArrowListener onArrowListener) {
        this.mOnArrowListener = onArrowListener;
    }

    /**
     * Hands this answer's index to the listener for a move to the previous sibling; nothing
     * happens while no listener is set.
     */
    public void onLeft() {
        if (mOnArrowListener != null) {
            mOnArrowListener.onLeft(mIndex);
        }
    }

    /**
     * Hands this answer's index to the listener for a move to the next sibling; nothing happens
     * while no listener is set.
     */
    public void onRight() {
        if (mOnArrowListener != null) {
            mOnArrowListener.onRight(mIndex);
        }
    }

    /**
     * Receives the index of the answer whose arrow was tapped; the implementer chooses which
     * sibling to show.
     */
    public interface OnArrowListener {
        void onLeft(int index);

        void onRight(int index);
    }

    /**
     * Builds the whole answer view from the entity. A null view or entity returns before anything
     * is touched.
     */
    private void onViewBindBot(View convertView, ChatMsgEntity chatMsgEntity) {
        if (convertView == null) {
            return;
        }
        //bot
        MarkdownTextView tv = (MarkdownTextView) convertView.findViewById(R.id.tv);
        if (chatMsgEntity == null) {
            return;
        }
        // The normalized text is written back onto the entity, so every later reader of
        // chatMsgEntity.content in this bind sees the normalized form.
        String content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
        chatMsgEntity.content = content;
        ImageView load = convertView.findViewById(R.id.load);
        TextView copy0 = (TextView) convertView.findViewById(R.id.copy0);
        TextView copy1 = (TextView) convertView.findViewById(R.id.copy1);
        TextView copy2 = (TextView) convertView.findViewById(R.id.copy2);
        TextView stopReply = (TextView) convertView.findViewById(R.id.stop_reply);
        View continueButton = convertView.findViewById(R.id.continue_button);
        TextView notAllowedTips = convertView.findViewById(R.id.not_allowed_tips);
        View errorLayout = convertView.findViewById(R.id.error_layout);
        TextView retryMessage = convertView.findViewById(R.id.error_chat_item_icon_tv);
        View contentLayout = convertView.findViewById(R.id.content_layout);
        TextView retryButton = convertView.findViewById(R.id.error_chat_item_content_middle_tv);
        TextView aiResponse = convertView.findViewById(R.id.ai_response_text);
        View edit = convertView.findViewById(R.id.edit);
        View llNewMemory = convertView.findViewById(R.id.ll_new_memory);
        TextView tvNewMemory = convertView.findViewById(R.id.tv_new_memory);
        TextView tvNewMemory2 = convertView.findViewById(R.id.tv_new_memory2);
        CircleImageView avatar = convertView.findViewById(R.id.iv_chat_bot_avatar);
        TextView name = convertView.findViewById(R.id.tv_chat_bot_name);
        TextView tvAiTips = convertView.findViewById(R.id.ai_tips);
        TextView tvGameTips = convertView.findViewById(R.id.game_score_tip_tv);
        // Must run before anything is shown, because every later step only turns views on; without
        // it, widgets from an earlier bind would stay visible.
        resetView(convertView, chatMsgEntity);
        // 记忆消息提示
        List<MemoryMessageBeans> memoryRecords = chatMsgEntity.memoryRecords;
        // Memory tips need at least one record and an item that is not the last. With two or more
        // records, the second-to-last goes in the secondary line and the last in the main line.
        if (memoryRecords != null && memoryRecords.size() > 0 && !isLastItem()) {
            int memorySize = memoryRecords.size();
            if (memorySize > 1) {
                String plainContent = MarkDownUtils.dealCompatMemory(memoryRecords.get(memorySize - 2).content);
                if (!TextUtils.isEmpty(plainContent)) {
                    // Here the whole formatted tip is cut to 17 characters plus an ellipsis,
                    // unlike the main line, where only the memory text is cut before formatting.
                    String tips = subStr(getContext().getString(R.string.chat_memory_tips, plainContent));
                    tvNewMemory2.setText(tips);
                    tvNewMemory2.setVisibility(View.VISIBLE);
                }
            }
            String plainContent = memoryRecords.get(memorySize - 1).content;
            if (!TextUtils.isEmpty(plainContent)) {
                plainContent = MarkDownUtils.dealCompatMemory(plainContent);
                plainContent = subStr(plainContent);
                // History entries, or answers that are not the newest bot answer, get the plain
                // tip; the newest live answer gets the variant with a manager link.
                if (chatMsgEntity.isHistory || !isLastMemoryItem()) {
                    String contentTxt = getContext().getString(R.string.chat_memory_tips, plainContent);
                    tvNewMemory.setText(contentTxt);
                } else {
                    String contentTxt = getContext().getString(R.string.chat_memory_tips_with_manager, plainContent);
                    plainContent = contentTxt;
                    SpannableString spannableString = new SpannableString(contentTxt);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getColor(R.color.color_5959fc));
                    // Colours the last two characters of the formatted tip; for a 20-character tip
                    // that is indices 18 and 19. The tip must be at least two characters long, or
                    // the span start is negative.
                    spannableString.setSpan(colorSpan, contentTxt.length() - 2, contentTxt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvNewMemory.setText(spannableString);
                }
                llNewMemory.setVisibility(View.VISIBLE);
                // Captured as final for the delayed lambda. On the manager branch it holds the
                // full formatted tip; otherwise it holds only the truncated memory text.
                final String tipText = plainContent;
                // The tap jumps to memory only for the newest bot answer; on other items the
                // listener does nothing.
                tvNewMemory.setOnClickListener(v -> {
                    if (isLastMemoryItem()) {
                        ChatMemoryEventBean eventBean = new ChatMemoryEventBean();
                        eventBean.setFunName("ChatJumpToMemory");
                        EventBus.getDefault().post(eventBean);
                    }
                });
                // The guide is posted only while the non-clearing preference flag is unset; this
                // code reads the flag but never writes it.
                if (isLastMemoryItem() && !Pref.getNonClear().getBooleanValue("has_show_memory_guide")) {
                    // The 200 ms delay gives the tip time to be laid out before its global visible
                    // rect is read. The rect's bottom edge is sent as the guide's y position,
                    // along with the tip text.
                    tvNewMemory.postDelayed(() -> {
                        Rect rect = new Rect();
                        tvNewMemory.getGlobalVisibleRect(rect);
                        ChatMemoryEventBean eventBean = new ChatMemoryEventBean();
                        eventBean.setFunName("ChatMemoryBottomPosition");
                        eventBean.setScreenY(rect.bottom);
                        eventBean.setContent(tipText);
                        EventBus.getDefault().post(eventBean);
                    }, 200);
                }
            }
        }
        // Remembering an empty operable push message here keeps arrows, AI response, rating, audio
        // and follow-up questions off that message on this bind and on later binds.
        if (mIsBotChatItemCanOperateCaseFlag) {
            if (chatMsgEntity.contentType == 2 && TextUtils.isEmpty(chatMsgEntity.content)) {
                pushMessageId = chatMsgEntity.messageId;
            }
        }
        // Sessions of type 2 and 3 show a name and avatar on each message, but only type 2 makes
        // taps on them post OnChatOperateBot with this item's position.
        if (mBotInfo.sessionType == 2 || mBotInfo.sessionType == 3) {
            // 群聊显示bot头像及信息
            if (!TextUtils.isEmpty(chatMsgEntity.name)) {
                name.setText(chatMsgEntity.name);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBotInfo.sessionType == 2) {
                            YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                            event.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                            event.setFunName("OnChatOperateBot");
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                // Removes the placeholder background that an earlier bind without a name may have
                // left.
                name.setBackgroundResource(0);
            } else {
                // Without a name, the label is cleared and shows a placeholder background instead.
                name.setText("");
                name.setBackgroundResource(R.drawable.bg_rebuild_bot_name);
            }
            name.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(chatMsgEntity.avatar)) {
                Glide.with(this).load(chatMsgEntity.avatar).into(avatar);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBotInfo.sessionType == 2) {
                            YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                            event.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                            event.setFunName("OnChatOperateBot");
                            EventBus.getDefault().post(event);
                        }
                    }
                });
            } else {
                // Without an avatar URL, a placeholder drawable is shown.
                avatar.setImageResource(R.drawable.bg_rebuild_bot_avatar);
            }
            avatar.setVisibility(View.VISIBLE);
        }
        // 隐藏了
        if (chatMsgEntity.msgStatus == 1) {
            // Masked content is replaced by asterisks and a not-allowed tip. The early return
            // skips audio, AI response, edit, references, follow-up questions, rating, arrows and
            // the text-selection helper.
            tv.setVisibility(View.VISIBLE);
            tv.setText("******");
            notAllowedTips.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        } else if (chatMsgEntity.msgStatus == 2) {
            // 重试
            errorLayout.setVisibility(View.VISIBLE);
            // Every bind of a failed message posts a showRetryMessage bean with its id, so each
            // rebind posts it again.
            RetryMessageButtonEventBean eventBean = new RetryMessageButtonEventBean();
            eventBean.showName = "showRetryMessage";
            eventBean.messageId = chatMsgEntity.messageId;
            EventBus.getDefault().post(eventBean);
            retryMessage.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf"));
            // Retrying stores this answer's index as the parent's replySpeakingIndex, then asks
            // the chat bar to resend with type clickRetryMessage and the message id.
            retryButton.setOnClickListener(v -> {
                mParent.replySpeakingIndex = mIndex;
                YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                event.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                event.setType("clickRetryMessage");
                event.setMessageId(chatMsgEntity.messageId);
                event.setFunName("onChatBarSendTextRetry");
                EventBus.getDefault().post(event);
            });
            return;
        } else if (TextUtils.isEmpty(chatMsgEntity.content)) {
            // 初始动画
            contentLayout.setVisibility(View.VISIBLE);
            // An empty answer shows the animated APNG from the assets while the reply is pending.
            load.setVisibility(View.VISIBLE);
            AssetStreamLoader loader = new AssetStreamLoader(getContext(), "chat_item_loading.png");
            APNGDrawable apngDrawable = new APNGDrawable(loader);
            load.setImageDrawable(apngDrawable);
            // For an operable answer still in status 0, binding itself posts the resend request,
            // so each bind of an empty pending answer posts it again. This event differs from the
            // retry tap only in having no type.
            if (chatMsgEntity.msgStatus == 0) {
                if (mIsBotChatItemCanOperateCaseFlag) {
                    mParent.replySpeakingIndex = mIndex;
                    YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                    event.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                    event.setMessageId(chatMsgEntity.messageId);
                    event.setFunName("onChatBarSendTextRetry");
                    EventBus.getDefault().post(event);
                }
            }
        } else {
            // 文字回复
            contentLayout.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);

            if (chatMsgEntity.interruptStatus == 1) {
                stopReply.setVisibility(View.VISIBLE);
            } else {
                stopReply.setVisibility(View.GONE);
            }

            // 回复末尾不是这些标点时显示继续按钮
            if (mIsBotChatItemCanOperateCaseFlag && mBotInfo.sessionType != 3) {
                if(chatMsgEntity.interruptStatus == 0 && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && content != null) {
                    String str = ",，.。?？!！)）:：\"“”}*";
                    // Content is non-empty in this branch, so reading its last character stays in
                    // range.
                    if (!(str.contains(content.substring(content.length() - 1))) && !isPushMessage) {
                        continueButton.setVisibility(View.VISIBLE);
                        continueButton.setOnClickListener(v -> {
                            YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                            event.setType("continue");
                            event.setFunName("onChatBarSendText");
                            EventBus.getDefault().post(event);
                        });
                    } else {
                        continueButton.setVisibility(View.GONE);
                    }
                } else {
                    continueButton.setVisibility(View.GONE);
                }
            } else {
                continueButton.setVisibility(View.GONE);
            }
            // Translation is bound only while the continue button is hidden, so an answer that
            // offers continue never offers translation on the same bind.
            if (continueButton.getVisibility() == View.GONE) {
                onViewBindTranslate(convertView, chatMsgEntity);
            }
            // Rendered markdown is cached on the entity as spanContent. A fresh render runs only
            // when there is no cache or forceUpdate is set.
            if (TextUtils.isEmpty(chatMsgEntity.spanContent) || chatMsgEntity.forceUpdate) {
                String spanned = MarkDownUtils.dealCompatEnterKey(content);
                // The normalized plain text is shown at once, so the view is not blank while the
                // markdown renders in the background.
                tv.setText(spanned);
                int widthPixels = ImageUtils.getChatImgWidth(tv.getContext());
                // Cancelling the earlier render stops an older, slower result from overwriting a
                // newer bind on the same view.
                if (mMarkdownSubscription != null) {
                    mMarkdownSubscription.unsubscribe();
                }
                // Parsing runs on the computation scheduler and results arrive on the main thread,
                // where views can be changed. Images load through OKLoader at the chat image width
                // for both sides. Errors are ignored, which leaves the plain text showing.
                mMarkdownSubscription = RxMarkdown.with(spanned, getContext())
                        .config(new RxMDConfiguration.Builder(getContext())
                                .setDefaultImageSize(widthPixels, widthPixels)
                                .setRxMDImageLoader(new OKLoader(getContext()))
                                .setTheme(new CodeTheme())
                                .build())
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
                                // Caching here lets the next bind skip parsing. The code-copy
                                // buttons and image-URL handling run only after the spanned text
                                // is set on the view.
                                chatMsgEntity.spanContent = charSequence;
                                tv.setText(charSequence, TextView.BufferType.SPANNABLE);
                                List<View> views = new ArrayList<>();
                                views.add(copy0);
                                views.add(copy1);
                                views.add(copy2);
                                MarkDownUtils.addCodeCopyButton(tv, views, chatMsgEntity.content);
                                MarkDownUtils.dealImageUrl(charSequence, tv, chatMsgEntity);
                            }
                        });
            } else {
                // Cached path: the stored spans are reused and a relayout is requested. Only the
                // code-copy buttons are rebuilt; the image-URL step is not repeated.
                tv.setText(chatMsgEntity.spanContent, TextView.BufferType.SPANNABLE);
                tv.requestLayout();
                List<View> views = new ArrayList<>();
                views.add(copy0);
                views.add(copy1);
                views.add(copy2);
                MarkDownUtils.addCodeCopyButton(tv, views, chatMsgEntity.content);
            }
            // The AI tip is only ever turned on here; resetView is what hides it again.
            Boolean showAiTips = isShowAiTips(chatMsgEntity);
            if (showAiTips) {
                tvAiTips.setVisibility(View.VISIBLE);
            }
        }
        // These helpers run for both loading and text answers; each sets its own visibility from
        // the entity and the operable flag.
        onViewBindAudioView(convertView, chatMsgEntity);
        onViewBindAiResponse(convertView, chatMsgEntity);
        onViewBindEditConversation(convertView, chatMsgEntity);
        onViewBindLiteratureView(convertView, chatMsgEntity);
        onViewBindGuideQuestion(convertView, chatMsgEntity);
        // Rating is offered only in session type 1, and arrows in every session type except 3.
        if (mBotInfo.sessionType == 1) {
            onViewBindRatingView(convertView, chatMsgEntity);
        }
        if (mBotInfo.sessionType != 3) {
            onViewBindArrowView(convertView, chatMsgEntity);
        }
        // A new selection helper is built on every bind with this item's position and flags, a 20
        // dp cursor handle and the selection colours.
        new SelectableTextHelper.Builder(tv)
                .setIsCommonSelectMode(false)
                .setChatMsgEntity(chatMsgEntity)
                .setBotInfo(mBotInfo)
                .setItemPosition(mPosition)
                .setIsBotChatItemCanOperateCaseFlag(mIsBotChatItemCanOperateCaseFlag)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();
    }

    /**
     * Sets the arrows that page between sibling answers. show needs more than one allowed
     * regeneration, an operable item, and a message other than the remembered push message.
     */
    private void onViewBindArrowView(View convertView, ChatMsgEntity chatMsgEntity) {
        IconFondTextView leftArrow = convertView.findViewById(R.id.left_arrow);
        IconFondTextView rightArrow = convertView.findViewById(R.id.right_arrow);
        // isChatMessageTail marks an operable text answer with content in session type 1. For such
        // an answer, arrows that are still hidden later become INVISIBLE, so they keep their
        // space.
        boolean isChatMessageTail = (mBotInfo.sessionType == 1 && mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && !TextUtils.isEmpty(chatMsgEntity.content) && !chatMsgEntity.messageId.equals(pushMessageId));
        boolean show = mBotInfo.maxRegenerationCount > 1 && mIsBotChatItemCanOperateCaseFlag && !chatMsgEntity.messageId.equals(pushMessageId);
        if (show) {
            // Every answer after the first gets a left arrow, with its left margin reset to 0 dp.
            if (mIndex > 0) {
                leftArrow.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leftArrow.getLayoutParams();
                int marginLeft = 0;
                layoutParams.leftMargin = ScreenUtil.dp2Px(getContext(), marginLeft);
                leftArrow.setLayoutParams(layoutParams);
            }
            Log.d(TAG, "onViewBindArrowView: " + chatMsgEntity.contentType + " " + chatMsgEntity.msgStatus);
            // The first answer of a message whose status is not 0 gets no right arrow. The return
            // also skips the INVISIBLE spacing and the click listeners below.
            if (mIndex == 0 && chatMsgEntity.msgStatus != 0) {
                rightArrow.setVisibility(View.GONE);
                return;
            } else if ((chatMsgEntity.msgStatus == 0 || chatMsgEntity.msgStatus == -1) && TextUtils.isEmpty(chatMsgEntity.content)) {
                rightArrow.setVisibility(View.GONE);
                return;
            } else if (mIndex < mBotInfo.maxRegenerationCount - 1 && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus >= 0) {
                rightArrow.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightArrow.getLayoutParams();
                int marginRight;
                // The conditions match those that show the edit icon in
                // onViewBindEditConversation. When they hold the right margin is 76 dp; otherwise
                // it is 38 dp.
                boolean isMarginRight = mBotInfo.sessionType == 1 && mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.msgStatus == 0 && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.contentType == 0;
                if (isMarginRight) {
                    marginRight = 76;
                } else {
                    marginRight = 38;
                }
                layoutParams.rightMargin = ScreenUtil.dp2Px(getContext(), marginRight);
                rightArrow.setLayoutParams(layoutParams);

                ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
                changeQuestionEventBean.funcName = "changeQuestion";
                changeQuestionEventBean.showName = "showChangeQuestion";
                changeQuestionEventBean.messageId = chatMsgEntity.messageId;
                EventBus.getDefault().post(changeQuestionEventBean);
                // While this is the only answer, the arrow uses the larger icon at 18 dp on the
                // change background; once siblings exist it uses the smaller plain icon at 13 dp.
                if (mFragmentList.size() == 1) {
                    rightArrow.setText("&#xe741;");
                    rightArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    rightArrow.setBackgroundResource(R.drawable.bg_chat_change_icon);
                } else {
                    rightArrow.setText("&#xe72e;");
                    rightArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    rightArrow.setBackground(null);
                }
            }
        }

        if (isChatMessageTail) {
            if (leftArrow.getVisibility() == View.GONE) {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            if (rightArrow.getVisibility() == View.GONE) {
                rightArrow.setVisibility(View.INVISIBLE);
            }
        }

        // A left tap hands this index to the listener and posts a click-tracking bean that carries
        // no message id.
        leftArrow.setOnClickListener(v -> {
            onLeft();

            ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
            changeQuestionEventBean.funcName = "changeQuestion";
            changeQuestionEventBean.clickName = "clickChangeQuestion";
            EventBus.getDefault().post(changeQuestionEventBean);
        });
        // A right tap also switches the arrow to the small plain icon at once, without waiting for
        // a rebind.
        rightArrow.setOnClickListener(v -> {
            onRight();
            rightArrow.setText("&#xe72e;");
            rightArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            ChangeQuestionEventBean changeQuestionEventBean = new ChangeQuestionEventBean();
            changeQuestionEventBean.funcName = "changeQuestion";
            changeQuestionEventBean.clickName = "clickChangeQuestion";
            EventBus.getDefault().post(changeQuestionEventBean);
        });
    }

    /**
     * Shows the references block when the entity carries contextRefer. The tap reads the text and
     * laws from the entity at click time and posts them.
     */
    private void onViewBindLiteratureView(View convertView, ChatMsgEntity chatMsgEntity) {
        ConstraintLayout literatureView = convertView.findViewById(R.id.literature_view);
        TextView literatureViewTv = convertView.findViewById(R.id.literature_view_tv);
        TextView literatureViewIcon = convertView.findViewById(R.id.literature_view_icon_tv);
        if (chatMsgEntity.contextRefer != null) {
            literatureView.setVisibility(View.VISIBLE);
            literatureViewIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf"));
            literatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiteratureEventBean literatureEventBean = new LiteratureEventBean();
                    literatureEventBean.funcName = "literatureFunc";
                    literatureEventBean.text = chatMsgEntity.contextRefer.text;
                    literatureEventBean.laws = chatMsgEntity.contextRefer.laws;
                    EventBus.getDefault().post(literatureEventBean);
                }
            });
        }
    }

    private void onViewBindGuideQuestion(View convertView, ChatMsgEntity chatMsgEntity) {
        ListView listView = (ListView) convertView.findViewById(R.id.listview);

        // Follow-up questions show only for an operable, uninterrupted answer with a non-empty
        // list that is not the remembered push message. Every such bind posts a show event with
        // the message id.
        if (mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.guideQuestion != null && !chatMsgEntity.guideQuestion.isEmpty() && !chatMsgEntity.messageId.equals(pushMessageId)) {
            FollowQuestionShowEventBean followQuestionShowEventBean = new FollowQuestionShowEventBean();
            followQuestionShowEventBean.funcName = "followQuestionShow";
            followQuestionShowEventBean.messageId = chatMsgEntity.messageId;
            EventBus.getDefault().post(followQuestionShowEventBean);

            // Each question becomes a map with a single key, so SimpleAdapter can put it into the
            // content view of the row layout.
            List<Map<String, String>> guideQuestionList = new ArrayList<>();
            for (String guideQuestion : chatMsgEntity.guideQuestion) {
                Map<String, String> map = new HashMap<>();
                map.put("content", guideQuestion);
                guideQuestionList.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(getContext(), guideQuestionList
                    , R.layout.main_chat_item_guide_question_item, new String[]{"content"}
                    , new int[]{R.id.content});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The question is read back from the entity by row position, so the list and the
                // adapter rows must stay in the same order. The tap sends it as a followQuestion
                // message and records the bot id with the tracker.
                String guideQuestion = chatMsgEntity.guideQuestion.get(position);
                YYWebAppAudioResultEvent event = new YYWebAppAudioResultEvent();
                event.setContent(guideQuestion);
                event.setType("followQuestion");
                event.setFunName("onChatBarSendText");
                EventBus.getDefault().post(event);
                YYTacker.INSTANCE.onChatGuideQuestionTracker(String.valueOf(mBotInfo.botId));
            });
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes the content again, as onViewBindBot does, then restores the translation state
     * saved on the entity, so an open translation stays open after a rebind.
     */
    private void onViewBindTranslate(View convertView, ChatMsgEntity chatMsgEntity) {
        View translate = convertView.findViewById(R.id.translate);
        TextView translate_icon = (TextView) convertView.findViewById(R.id.translate_icon);
        TextView translate_text = (TextView) convertView.findViewById(R.id.translate_text);
        TextView translate_content = (TextView) convertView.findViewById(R.id.translate_content);
        String content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);
        chatMsgEntity.content = content;
        translate_content.setVisibility(chatMsgEntity.translateShow ? View.VISIBLE : View.GONE);
        translate_content.setText(chatMsgEntity.translateString);
        translate_text.setText(chatMsgEntity.translateShow ? "收起翻译" : "翻译");
        // The button appears only for an uninterrupted, normal-status answer whose whole text
        // falls in the character class: ASCII letters, digits, spaces, line breaks, backslash and
        // a fixed set of punctuation, some of it full-width. For example, 'Hello, world!' matches,
        // while one letter outside the class fails the whole match.
        if (chatMsgEntity.interruptStatus == 0 && chatMsgEntity.msgStatus == 0 && content != null && chatMsgEntity.content.matches("^[A-Za-z.,!?'\";0-9 +=\\-:{}/·()（）、`：；，。–\\r\\n\\\\n]*")) {
            // 只有短信中只有英文和标点符号的时候会显示翻译按钮
            translate.setVisibility(View.VISIBLE);
            translate_icon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf"));

            translate.setOnClickListener(v -> {
                // Collapsing happens locally. Expanding sends a new request every time, with the
                // message id and content, even if a translation is already saved.
                if (translate_content.getVisibility() == View.VISIBLE) {
                    translate_content.setVisibility(View.GONE);
                    chatMsgEntity.translateShow = false;
                    translate_text.setText("翻译");
                } else {
                    HttpWrapper httpWrapper = new HttpWrapper();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("messageId", chatMsgEntity.messageId);
                    params.put("content", chatMsgEntity.content);
                    httpWrapper.request(HttpWrapper.URL_TRANSLATE, params, 1, true, new HttpWrapper.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed request only shows a long toast and leaves the translation
                            // hidden.
                            ToastUtils.showLong("翻译失败，请重试");
                        }

                        @Override
                        public void onResponse(Call call, String response) {
                            // The response is parsed with Gson and its content normalized before
                            // display. The result is saved on the entity, so later binds show it
                            // without a request.
                            ChatTranslateBean chatTranslateBean = new Gson().fromJson(response, ChatTranslateBean.class);
                            String content = MarkDownUtils.dealCompatEnterKey(chatTranslateBean.body.content);
                            translate_content.setText(content);
                            translate_content.setVisibility(View.VISIBLE);
                            chatMsgEntity.translateShow = true;
                            chatMsgEntity.translateString = content;
                            translate_text.setText("收起翻译");
                        }
                    });
                }
            });
        } else {
            translate.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled state and colours come from aiResponseStatus before visibility is decided, so a
     * button already used stays greyed out across rebinds.
     */
    private void onViewBindAiResponse(View convertView, ChatMsgEntity chatMsgEntity) {
        TextView aiResponse = convertView.findViewById(R.id.ai_response_text);
        List<ChatMsgEntity> chatMsgEntities = chatMsgEntity.allAnswers;
        if (chatMsgEntity.aiResponseStatus) {
            aiResponse.setEnabled(false);
            aiResponse.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_ai_response_unable_bg));
            aiResponse.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ai_response_text_unable));
        } else {
            aiResponse.setEnabled(true);
            aiResponse.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_translate_bg));
            aiResponse.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bg_stroke_bot));
        }
        // Visible only for an operable, uninterrupted, normal-status text answer that supports
        // recommended answers and is not the remembered push message; every such bind posts a show
        // bean.
        if (mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.contentType == 0 && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.msgStatus == 0 && chatMsgEntity.supportRecommendAnswer && !chatMsgEntity.messageId.equals(pushMessageId)) {
            aiResponse.setVisibility(View.VISIBLE);
            if (!chatMsgEntity.aiResponseStatus) {
                aiResponse.setEnabled(true);
            }
            AiResponseButtonEventBean eventBean = new AiResponseButtonEventBean();
            eventBean.showName = "showAiResponse";
            eventBean.messageId = chatMsgEntity.messageId;
            EventBus.getDefault().post(eventBean);
            aiResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap greys the button at once, then posts showAiResponse with stopPlay
                    // false, followed by a separate click-tracking bean.
                    aiResponse.setEnabled(false);
                    aiResponse.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.main_item_bot_ai_response_unable_bg));
                    aiResponse.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ai_response_text_unable));
                    AiResponseEventBean eventBean = new AiResponseEventBean();
                    eventBean.funcName = "showAiResponse";
                    eventBean.messageId = chatMsgEntity.messageId;
                    eventBean.stopPlay = false;
                    EventBus.getDefault().post(eventBean);

                    AiResponseButtonEventBean clickEventBean = new AiResponseButtonEventBean();
                    clickEventBean.clickName = "clickAiResponse";
                    EventBus.getDefault().post(clickEventBean);
                }
            });
        } else {
            aiResponse.setVisibility(View.GONE);
        }
    }

    private void onViewBindEditConversation(View convertView, ChatMsgEntity chatMsgEntity) {
        View edit = convertView.findViewById(R.id.content_edit_icon);
        // Uses the same conditions as the wider right-arrow margin. A tap hands the entity and
        // item position to ChatActivity for editing.
        boolean show = mBotInfo.sessionType == 1 && mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.msgStatus == 0 && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.contentType == 0;

        if (show) {
            edit.setBackgroundResource(R.drawable.bg_chat_change_icon);
            edit.setVisibility(View.VISIBLE);

            // The guide event carries the icon view itself, so the receiver can point at it. It is
            // posted on every qualifying bind while the non-clearing preference flag is unset.
            if (!Pref.getNonClear().getBooleanValue("has_show_edit_conversation_guide")) {
                EditConversationEventBean eventBean = new EditConversationEventBean();
                eventBean.funcName = "editConversation";
                eventBean.view = edit;
                EventBus.getDefault().post(eventBean);
            }

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatActivity) getContext()).editChatMsgEntity(chatMsgEntity, mPosition);
                }
            });
        } else {
            edit.setBackground(null);
            edit.setVisibility(View.GONE);
        }
    }

    /**
     * Hides these widgets so that every later step only needs to turn on what applies; the entity
     * parameter is not read.
     */
    private void resetView(View convertView, ChatMsgEntity chatMsgEntity) {
        //重置状态
        ImageView load = convertView.findViewById(R.id.load);
        MarkdownTextView tv = (MarkdownTextView) convertView.findViewById(R.id.tv);
        View audioLayout = convertView.findViewById(R.id.audio_layout);
        View errorLayout = convertView.findViewById(R.id.error_layout);
        View translate = convertView.findViewById(R.id.translate);

        TextView stopReply = (TextView) convertView.findViewById(R.id.stop_reply);
        View continueButton = convertView.findViewById(R.id.continue_button);
        TextView notAllowedTips = convertView.findViewById(R.id.not_allowed_tips);
        TextView translate_content = (TextView) convertView.findViewById(R.id.translate_content);
        View translate_line = convertView.findViewById(R.id.translate_line);
        LinearLayout translate_content_ll = (LinearLayout) convertView.findViewById(R.id.translate_content_ll);
        TextView translateText = convertView.findViewById(R.id.translate_function_tv);
        TextView translateIv = convertView.findViewById(R.id.translate_function_iv);
        View contentLayout = convertView.findViewById(R.id.content_layout);
        TextView copy0 = (TextView) convertView.findViewById(R.id.copy0);
        TextView copy1 = (TextView) convertView.findViewById(R.id.copy1);
        TextView copy2 = (TextView) convertView.findViewById(R.id.copy2);
        View leftArrow = convertView.findViewById(R.id.left_arrow);
        View rightArrow = convertView.findViewById(R.id.right_arrow);
        TextView aiResponse = convertView.findViewById(R.id.ai_response_text);
        View edit = convertView.findViewById(R.id.edit);
        View llNewMemory = convertView.findViewById(R.id.ll_new_memory);
        TextView tvNewMemory2 = convertView.findViewById(R.id.tv_new_memory2);
        CircleImageView avatar = convertView.findViewById(R.id.iv_chat_bot_avatar);
        TextView name = convertView.findViewById(R.id.tv_chat_bot_name);
        View contentEdit = convertView.findViewById(R.id.content_edit_icon);
        View report0 = convertView.findViewById(R.id.content_report_icon_top);
        View report1 = convertView.findViewById(R.id.content_report_icon_bottom);
        TextView tvAiTips = convertView.findViewById(R.id.ai_tips);
        TextView tvGameTips = convertView.findViewById(R.id.game_score_tip_tv);

        tvGameTips.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        report0.setVisibility(View.GONE);
        report1.setVisibility(View.GONE);
        load.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        stopReply.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        notAllowedTips.setVisibility(View.GONE);
        translate.setVisibility(View.GONE);
        translate_content.setVisibility(View.GONE);
        translate_line.setVisibility(View.GONE);
        translate_content_ll.setVisibility(View.GONE);
        translateText.setVisibility(View.GONE);
        translateIv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        copy0.setVisibility(View.GONE);
        copy1.setVisibility(View.GONE);
        copy2.setVisibility(View.GONE);
        aiResponse.setVisibility(View.GONE);
        tvNewMemory2.setVisibility(View.GONE);
        llNewMemory.setVisibility(View.GONE);
        avatar.setVisibility(View.GONE);
        name.setVisibility(View.GONE);
        contentEdit.setVisibility(View.GONE);
        tvAiTips.setVisibility(View.GONE);
    }

    private void onViewBindRatingView(View convertView, ChatMsgEntity chatMsgEntity) {
        RatingBar ratingBar = convertView.findViewById(R.id.rating_bar);

        // Offered for an operable, normal-status text answer with content that is not the
        // remembered push message. Stored likeStatus values are the star count plus 10.
        boolean show = mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && !TextUtils.isEmpty(chatMsgEntity.content) && !chatMsgEntity.messageId.equals(pushMessageId);
        if (show) {
            RatingScoreShowEventBean ratingScoreShowEventBean = new RatingScoreShowEventBean();
            ratingScoreShowEventBean.funcName = "ratingScoreShow";
            ratingScoreShowEventBean.messageId = chatMsgEntity.messageId;
            EventBus.getDefault().post(ratingScoreShowEventBean);

            if (!TextUtils.isEmpty(chatMsgEntity.likeStatus)) {
                // A likeStatus of "13" shows 3 stars, and an empty value shows 0. parseInt throws
                // NumberFormatException on a non-numeric value.
                ratingBar.setStartWithOutChanged(Integer.parseInt(chatMsgEntity.likeStatus) - 10);
            } else {
                ratingBar.setStartWithOutChanged(0f);
            }

            ratingBar.setOnRatingChangeListener(rating -> {
                RatingScoreShowEventBean ratingScoreClickEventBean = new RatingScoreShowEventBean();
                ratingScoreClickEventBean.funcName = "ratingScoreClick";
                EventBus.getDefault().post(ratingScoreClickEventBean);
                HttpWrapper httpWrapper = new HttpWrapper();
                HashMap<String, String> mapParams = new HashMap<String, String>();
                mapParams.put("messageId", chatMsgEntity.messageId);
                // Adds the offset back: a rating of 4 sends opt 14. The cast drops any fraction,
                // so 4.5 also sends 14.
                int opt = (int) (rating + 10);
                mapParams.put("opt", String.valueOf(opt));
                httpWrapper.request(HttpWrapper.URL_LIKE, mapParams, 1, new HttpWrapper.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, String response) throws IOException {
                        // likeStatus changes only after the server answers, so a failed request
                        // leaves the earlier value for the next bind.
                        chatMsgEntity.likeStatus = String.valueOf(opt);
                    }
                });
            });
            ratingBar.setVisibility(View.VISIBLE);

            // The rating guide reuses EditConversationEventBean, with its own funcName and the
            // rating bar as the view.
            if (!Pref.getNonClear().getBooleanValue("rating_bar_guide")) {
                EditConversationEventBean eventBean = new EditConversationEventBean();
                eventBean.funcName = "ratingBarGuide";
                eventBean.view = ratingBar;
                EventBus.getDefault().post(eventBean);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    private void onViewBindReportView(View convertView, ChatMsgEntity chatMsgEntity) {
        boolean isChatMessageTail = (mBotInfo.sessionType == 1 && mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.msgStatus == 0 && chatMsgEntity.interruptStatus == 0 && chatMsgEntity.contentType == 0);
        IconFondTextView report = convertView.findViewById(isChatMessageTail ? R.id.content_report_icon_bottom : R.id.content_report_icon_top);
        boolean show = mIsBotChatItemCanOperateCaseFlag && chatMsgEntity.contentType == 0 && chatMsgEntity.msgStatus == 0 && !TextUtils.isEmpty(chatMsgEntity.content) && !chatMsgEntity.messageId.equals(pushMessageId);
        if (show) {
            report.setBackgroundResource(R.drawable.bg_chat_change_icon);
            report.setVisibility(View.VISIBLE);

            if (!chatMsgEntity.reported) {
                report.setAlpha(1);
                ReportButtonEventBean eventBean = new ReportButtonEventBean();
                eventBean.showName = "showReportButton";
                eventBean.messageId = chatMsgEntity.messageId;
                EventBus.getDefault().post(eventBean);
            } else {
                report.setAlpha(0.3f);
            }

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chatMsgEntity.reported) {
                        ((ChatActivity) getContext()).reportChatMsgEntity(chatMsgEntity, mPosition);
                    } else {
                        Toast.makeText(getActivity(), "已经举报过了", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            report.setVisibility(View.GONE);
        }
    }

    private void onViewBindAudioView(View convertView, ChatMsgEntity chatMsgEntity) {
        TextView tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
        TextView tv_duration_two = (TextView) convertView.findViewById(R.id.tv_duration_two);
        View audioLayout = convertView.findViewById(R.id.audio_layout);
        ImageView playImage = (ImageView) convertView.findViewById(R.id.play_icon);
        // Audio controls need text content, and either audio on by default for the bot or a
        // message marked as audio. The remembered push message never gets them.
        boolean bAudioContentFlag = (chatMsgEntity.content != null && !chatMsgEntity.content.isEmpty()) && (mBotInfo.defaultAudio || chatMsgEntity.isAudio);
        if (bAudioContentFlag && !chatMsgEntity.messageId.equals(pushMessageId)) {
            audioLayout.setVisibility(View.VISIBLE);
            if (chatMsgEntity.audioDuration > 0) {
                long ms = chatMsgEntity.audioDuration;
                // The expression is evaluated left to right, so the division is done on numbers
                // before the text is appended. The shown value is rounded up to whole seconds:
                // 2500 ms shows "3 '", and 3000 ms shows "3 '".
                tv_duration.setText((ms + 999) / 1000 + " '");
                tv_duration_two.setVisibility(View.VISIBLE);
            } else {
                // With no positive duration, the duration text is cleared and its second label
                // hidden.
                tv_duration.setText("");
                tv_duration_two.setVisibility(View.GONE);
            }

            // Only the message the shared player currently holds shows the player's state. Every
            // other bound message shows the stop icon and has playStatus reset to 0.
            ChatMsgEntity playingItem = MediaPlayerManager.getInstance().getPlayingData();
            if (playingItem != null && chatMsgEntity.messageId.equals(playingItem.messageId)) {
                // 正在加载或者播放的一条消息
                int status = MediaPlayerManager.getInstance().getStatus();
                // Status 0 shows the stop icon, 1 the play icon and 2 an animated APNG. The status
                // is then copied into the entity's playStatus.
                switch (status) {
                    case 0:
                        playImage.setImageResource(R.drawable.chat_item_audio_stop);
                        break;
                    case 1:
                        playImage.setImageResource(R.drawable.chat_item_audio_play);
                        break;
                    case 2:
                        AssetStreamLoader loader;
                        // 夜间模式使用白色动画
                        if (getContext().getResources().getConfiguration().uiMode == 33) {
                            loader = new AssetStreamLoader(getContext(), "chat_audio_play_white.png");
                        } else {
                            loader = new AssetStreamLoader(getContext(), "chat_audio_play.png");
                        }
                        APNGDrawable apngDrawable = new APNGDrawable(loader);
                        playImage.setImageDrawable(apngDrawable);
                        break;
                }
                chatMsgEntity.playStatus = status;
            } else {
                // 不是正在播放的同一条数据
                playImage.setImageResource(R.drawable.chat_item_audio_stop);
                chatMsgEntity.playStatus = 0;
            }

            // A tap passes the entity to the shared MediaPlayerManager instance.
            audioLayout.setOnClickListener(view -> {
                try {
                    Log.d("===debug", "点击播放音乐");
                    MediaPlayerManager.getInstance().startPlay(chatMsgEntity);
                } catch (IOException e) {
                    // A failure to start playback is logged and reported to the user.
                    Log.e(TAG, "startPlay failed", e);
                    ToastUtils.showShort("播放失败，请重试");
                }
            });
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects lastBot from setData; when it is true, memory tips are skipped.
     */
    private boolean isLastItem() {
        return mIsLast;
    }

    /**
     * Reflects the separate last-bot flag from setData, which selects the manager-link tip,
     * enables the memory jump and allows the memory guide.
     */
    private boolean isLastMemoryItem() {
        return mIsLastBot;
    }

    /**
     * Ignores its argument and returns the position stored by setData.
     */
    private int getItemPosition(ChatMsgEntity chatMsgEntity) {
        return mPosition;
    }

    /**
     * Keeps at most 17 characters and adds an ellipsis only when it cuts. A 20-character string
     * becomes its first 17 characters plus "...", while a 17-character string comes back
     * unchanged.
     */
    private String subStr(String content) {
        StringBuffer sb = new StringBuffer();
        int max = 17;
        if (content.length() > max) {
            sb.append(content.substring(0, max));
            sb.append("...");
        } else {
            sb.append(content);
        }
        return sb.toString();
    }

    /**
     * The bot-level referenceOnlyTip wins; otherwise the message's flag decides. Null bot info or
     * a null entity counts as false.
     */
    public Boolean isShowAiTips(ChatMsgEntity chatMsgEntity) {
        Boolean result = false;

        Boolean chatHistoryBean = mBotInfo != null && mBotInfo.referenceOnlyTip;
        if (chatHistoryBean) {
            result = true;
        } else if (chatMsgEntity != null && chatMsgEntity.referenceOnlyTip) {
            result = true;
        }
        return result;
    }

}
