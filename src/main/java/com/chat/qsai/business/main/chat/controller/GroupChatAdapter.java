/*
 * Binds a group chat's message list to one row layout per item type, with convert routing each
 * item to its bind method. Most row taps act through EventBus, posting events named by a function
 * string, rather than calling the screen directly. Bot-reply rows (type 11) host a ViewPager2 of
 * GroupAnswerFragment pages. For the newest row, every alternative answer stays pageable, and one
 * shared page-change callback and one shared layout listener resize the pager and record the
 * selected index. Older rows show only their selected answer, and the row just before the newest
 * one may post an adopt request. Bot info, owner flag, group type, member list and user count are
 * read when a bot row binds, so the setters must run before binding; destroy releases the player
 * and detaches the shared listeners.
 */
package com.chat.qsai.business.main.chat.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.model.AiResponseEventBean;
import com.chat.qsai.business.main.chat.model.ShowVipEntryBean;
import com.chat.qsai.business.main.chat.utils.MarkDownUtils;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.model.GroupNoticeInfoBean;
import com.chat.qsai.business.main.model.GroupToDoInfoBean;
import com.chat.qsai.business.main.model.MemberBean;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.business.main.utils.TimeUtils;
import com.chat.qsai.foundation.util.Pref;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.library.kit.util.JSON;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yydcdut.markdown.MarkdownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊
 */
public class GroupChatAdapter extends BaseMultiItemQuickAdapter<ChatMsgEntity, BaseViewHolder> implements UpFetchModule {
    private final static String TAG = "GroupChatAdapter";
    /**
     * Avatar URL of the signed-in user, read from non-clearing prefs in the constructor and again
     * in updateMeAvatar; it is drawn only on refused own messages (sessionType "2").
     */
    private String meAvatar;
    private Context mContext;
    /**
     * APNG loading animation created on first need in onViewBindMe and then shared by every
     * own-message row that shows the loading layout.
     */
    private APNGDrawable apngDrawable;
    /**
     * Passed to every answer fragment; its sessionId is read when a history bot row sends the
     * adopt request, so it must be set before such a row binds.
     */
    private ChatHistoryBean.BotInfo mBotInfo;
    private int mUserCount;
    private String mGroupType;
    private Boolean mIsOwner;
    private List<MemberBean> mGroupMemberListData;

    private final String mBotId;

    /**************** viewpager *****/
    private final OnPageChange onPageChangeCallback = new OnPageChange();
    /**
     * One page callback and one layout listener serve the whole adapter; each bind of the newest
     * bot row detaches them and re-targets them at that row's pager and fragment list.
     */
    private final OnGlobalChange onGlobalChange = new OnGlobalChange();

    /**
     * Replaces the context used for Glide loads and for the pay-reminder handlers, which act only
     * when it is a GroupChatActivity.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setBotInfo(ChatHistoryBean.BotInfo botInfo) {
        this.mBotInfo = botInfo;
    }

    public void setIsOwner(Boolean isOwner) {
        this.mIsOwner = isOwner;
    }

    public void setGroupType(String groupType) {
        this.mGroupType = groupType;
    }

    public void setGroupMemberListData(List<MemberBean> groupMemberListData) {
        this.mGroupMemberListData = groupMemberListData;
    }

    public void setUserCount(int userCount) {
        this.mUserCount = userCount;
    }

    /**
     * Registers one layout per item type; types 4 and 5 get a layout but no case in convert, so
     * those rows show the layout as inflated.
     */
    public GroupChatAdapter(Context context, String botId) {
        super(null);
        addItemType(1, R.layout.main_chat_item_me);
        addItemType(3, R.layout.main_chat_item_audio);
        addItemType(4, R.layout.main_chat_item_demo_begin);
        addItemType(5, R.layout.main_chat_item_demo_end);
        addItemType(6, R.layout.main_chat_item_timestamp);
        addItemType(10, R.layout.main_chat_item_demo);
        addItemType(11, R.layout.main_chat_item_bot_list);
        addItemType(12, R.layout.main_chat_item_dialogue_background);
        addItemType(13, R.layout.main_chat_item_pay_reminder);
        addItemType(14, R.layout.main_chat_item_ai_reference);
        addItemType(15, R.layout.main_chat_item_group_tip);
        addItemType(18, R.layout.main_chat_item_group_tip_notice);
        addItemType(19, R.layout.main_chat_item_group_tip_todo);
        addItemType(16, R.layout.main_chat_item_group_user);

        mBotId = botId;

        // Read once here; updateMeAvatar must be called to pick up a changed avatar.
        meAvatar = Pref.getNonClear().getStringValue("login_head_icon");
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMsgEntity item) {
        // Types without a case, such as 4 and 5, fall to default and bind nothing.
        switch (item.getItemType()) {
            case 1:
                onViewBindMe(holder, item);
                break;
            case 3:
                onViewBindAudio(holder, item);
                break;
            case 6:
                onViewBindTimeStamp(holder, item);
                break;
            case 10:
                onViewBindDemo(holder, item);
                break;
            case 11:
                onViewBindBotList(holder, item);
                break;
            case 12:
                onViewBindDialogueBackground(holder, item);
                break;
            case 13:
                onViewBindPayReminder(holder, item);
                break;
            case 14:
                onViewBindAiReference(holder, item);
                break;
            case 15:
                onViewBindGroupTip(holder, item);
                break;
            case 18:
                onViewBindGroupTipNotice(holder, item);
                break;
            case 19:
                onViewBindGroupTipTodo(holder, item);
                break;
            case 16:
                onViewBindGroupUser(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Shows another member's message with avatar and name; tapping either posts OnChatOperateUser
     * carrying this message's id, not a user id.
     */
    private void onViewBindGroupUser(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(chatMsgEntity.content);

        //头像
        CircleImageView circleImageView = holder.getView(R.id.iv_chat_user_avatar);
        String avatarStr = chatMsgEntity.avatar;
        //名称
        TextView nameTv = holder.getView(R.id.tv_chat_user_name);

        // With no avatar URL the bot placeholder drawable is used, and Glide is not invoked.
        if (!TextUtils.isEmpty(avatarStr)) {
            Glide.with(mContext)
                    .load(avatarStr)
                    .into(circleImageView);
        } else {
            circleImageView.setImageResource(R.drawable.bg_rebuild_bot_avatar);
        }
        nameTv.setText(chatMsgEntity.name);

        // Listeners are set again on each bind so their closures refer to the item now in this
        // recycled holder.
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                eventMessage.setContent(chatMsgEntity.id);
                eventMessage.setFunName("OnChatOperateUser");
                EventBus.getDefault().post(eventMessage);
            }
        });

        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                eventMessage.setContent(chatMsgEntity.id);
                eventMessage.setFunName("OnChatOperateUser");
                EventBus.getDefault().post(eventMessage);
            }
        });
    }

    private void onViewBindGroupTip(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        // Besides the item type, the sender type must also be 15; otherwise the row keeps whatever
        // it showed before.
        if (chatMsgEntity.senderType != 15) {
            return;
        }

        // Empty content leaves the recycled text view with its previous text.
        if (!TextUtils.isEmpty(chatMsgEntity.content)) {
            TextView tv = holder.getView(R.id.chat_activity_group_tip_tv);
            tv.setText(chatMsgEntity.content);
        }
    }

    private void onViewBindGroupTipNotice(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        // Proceeds only for sender type 18 with notice info present; otherwise every view keeps
        // its previous state.
        if (chatMsgEntity.senderType != 18) {
            return;
        }
        GroupNoticeInfoBean groupNoticeInfoBean = chatMsgEntity.groupNoticeInfo;
        if (groupNoticeInfoBean == null) {
            return;
        }

        CircleImageView avatarIv = holder.getView(R.id.avatar_iv);
        IconFondTextView rebuildTagTv = holder.getView(R.id.bot_icon);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView contentTv = holder.getView(R.id.content_tv);
        TextView unfoldView = holder.getView(R.id.unfold_tv);

        // TextUtils.equals compares by content and accepts null, so a missing publisher type
        // counts as a user.
        Boolean isBot = TextUtils.equals(groupNoticeInfoBean.publisherType, "bot");

        if (!TextUtils.isEmpty(groupNoticeInfoBean.publisherAvatar)) {
            Glide.with(mContext)
                    .load(groupNoticeInfoBean.publisherAvatar)
                    .into(avatarIv);
        } else {
            // The fallback image depends on the publisher kind: the bot placeholder for bots, the
            // default user avatar otherwise.
            avatarIv.setImageResource(isBot ? R.drawable.bg_rebuild_bot_avatar : R.drawable.main_avatar_change_avatar);
        }

        rebuildTagTv.setVisibility(isBot ? View.VISIBLE : View.GONE);
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                // Bot taps send this row's adapter position as text; user taps send the message id
                // (the to-do row sends the publisher id instead).
                if (isBot) {
                    eventMessage.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                    eventMessage.setFunName("OnChatOperateBot");
                } else {
                    eventMessage.setContent(chatMsgEntity.id);
                    eventMessage.setFunName("OnChatOperateUser");
                }
                EventBus.getDefault().post(eventMessage);
            }
        });
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                if (isBot) {
                    eventMessage.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                    eventMessage.setFunName("OnChatOperateBot");
                } else {
                    eventMessage.setContent(chatMsgEntity.id);
                    eventMessage.setFunName("OnChatOperateUser");
                }
                EventBus.getDefault().post(eventMessage);
            }
        });

        nameTv.setText(groupNoticeInfoBean.publisherName);
        // A holder rebound to the same notice keeps its fold state; another notice starts unlimited.
        boolean sameNotice = contentTv.getTag(R.id.content_tv) == chatMsgEntity;
        // The tag holds the entity object itself and is compared with ==, so an equal but distinct
        // entity counts as a different notice.
        contentTv.setTag(R.id.content_tv, chatMsgEntity);
        if (!sameNotice) {
            // Lifting the limit lets the coming layout pass report the full line count before any
            // folding is applied.
            contentTv.setMaxLines(Integer.MAX_VALUE);
        }
        contentTv.setText(groupNoticeInfoBean.content);
        // Added only for a new notice, so a rebind of the same notice does not fold text the user
        // has expanded.
        if (!sameNotice) contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("===debug", "显示的最大行:" + contentTv.getMaxLines());
                Log.d("===debug", "当前显示的行数:" + contentTv.getLineCount());
                // Without a layout the line count is not ready, so the listener stays registered
                // and retries on the next pass.
                if (contentTv.getLayout() == null) {
                    return;
                }
                // Removed once a layout exists, so the fold decision is made only once per new
                // notice.
                contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, five laid-out lines with the limit at Integer.MAX_VALUE are clamped
                // to three lines and the unfold label appears; three lines or fewer hide the
                // label.
                if (contentTv.getLineCount() > 3) {
                    unfoldView.setVisibility(View.VISIBLE);
                    if (contentTv.getMaxLines() > 1000) {
                        // 当前文本溢出, 设置最多显示三行
                        contentTv.setMaxLines(3);
                    }


                    // After a clamp the limit is 3 and the label stays; any other limit, such as
                    // 1000 after unfolding, hides it.
                    if (contentTv.getMaxLines() == 3) {
                        unfoldView.setVisibility(View.VISIBLE);
                    } else {
                        unfoldView.setVisibility(View.GONE);
                    }
                } else {
                    unfoldView.setVisibility(View.GONE);
                }
            }
        });

        // Expanding sets 1000, which does not pass the "more than 1000" test, so a pending layout
        // check will not clamp the text again.
        unfoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("===debug","显示更多行");
                // 展开更多内容
                contentTv.setMaxLines(1000);
                unfoldView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Works like the notice row, but reads GroupToDoInfoBean and needs sender type 18 replaced by
     * 19; user taps send the publisher's id.
     */
    private void onViewBindGroupTipTodo(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.senderType != 19) {
            return;
        }
        GroupToDoInfoBean groupInfoBean = chatMsgEntity.groupToDoInfo;
        if (groupInfoBean == null) {
            return;
        }

        CircleImageView avatarIv = holder.getView(R.id.avatar_iv);
        IconFondTextView rebuildTagTv = holder.getView(R.id.bot_icon);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView contentTv = holder.getView(R.id.content_tv);
        TextView unfoldView = holder.getView(R.id.unfold_tv);

        // A null or non-"bot" publisher type is treated as a user.
        Boolean isBot = TextUtils.equals(groupInfoBean.publisherType, "bot");

        if (!TextUtils.isEmpty(groupInfoBean.publisherAvatar)) {
            Glide.with(mContext)
                    .load(groupInfoBean.publisherAvatar)
                    .into(avatarIv);
        } else {
            avatarIv.setImageResource(isBot ? R.drawable.bg_rebuild_bot_avatar : R.drawable.main_avatar_change_avatar);
        }

        rebuildTagTv.setVisibility(isBot ? View.VISIBLE : View.GONE);
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                // Bot taps carry the adapter position as text, and user taps carry the publisher's
                // user id.
                eventMessage.setContent(isBot ? String.valueOf(getItemPosition(chatMsgEntity)) : groupInfoBean.publisherId);
                eventMessage.setFunName(isBot ? "OnChatOperateBot" : "OnChatOperateUser");
                EventBus.getDefault().post(eventMessage);
            }
        });
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                eventMessage.setContent(isBot ? String.valueOf(getItemPosition(chatMsgEntity)) : groupInfoBean.publisherId);
                eventMessage.setFunName(isBot ? "OnChatOperateBot" : "OnChatOperateUser");
                EventBus.getDefault().post(eventMessage);
            }
        });

        nameTv.setText(groupInfoBean.publisherName);
        // A holder rebound to the same to-do keeps its fold state; another to-do starts unlimited.
        boolean sameToDo = contentTv.getTag(R.id.content_tv) == chatMsgEntity;
        contentTv.setTag(R.id.content_tv, chatMsgEntity);
        // Clearing the limit only for a new to-do keeps a user's expansion across rebinds of the
        // same item.
        if (!sameToDo) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
        }
        contentTv.setText(groupInfoBean.content);

        // Same fold check as the notice row: wait for a layout, remove itself, clamp to three
        // lines when there are more than three and the limit is still above 1000, and show unfold
        // only when the limit is 3.
        if (!sameToDo) contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("===debug", "显示的最大行:" + contentTv.getMaxLines());
                Log.d("===debug", "当前显示的行数:" + contentTv.getLineCount());
                if (contentTv.getLayout() == null) {
                    return;
                }
                contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (contentTv.getLineCount() > 3) {
                    unfoldView.setVisibility(View.VISIBLE);
                    if (contentTv.getMaxLines() > 1000) {
                        // 当前文本溢出, 设置最多显示三行
                        contentTv.setMaxLines(3);
                    }


                    if (contentTv.getMaxLines() == 3) {
                        unfoldView.setVisibility(View.VISIBLE);
                    } else {
                        unfoldView.setVisibility(View.GONE);
                    }
                } else {
                    unfoldView.setVisibility(View.GONE);
                }
            }
        });

        // Unfolding sets 1000, which does not pass the "more than 1000" test, so the fold check
        // never re-clamps it.
        unfoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("===debug","显示更多行");
                // 展开更多内容
                contentTv.setMaxLines(1000);
                unfoldView.setVisibility(View.GONE);
            }
        });

    }


    private void onViewBindAiReference(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        // Item type 14 is bound only when the sender type is 6; empty content leaves the previous
        // text in place.
        if (chatMsgEntity.senderType != 6) {
            return;
        }

        if (!TextUtils.isEmpty(chatMsgEntity.content)) {
            TextView tv = holder.getView(R.id.chat_activity_ai_tip_tv);
            tv.setText(chatMsgEntity.content);
        }
    }

    private void onViewBindDialogueBackground(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        getItemPosition(chatMsgEntity);
        // Only sender type 4 gets the labelled background text; other entities leave the row as it
        // was.
        if (chatMsgEntity.senderType != 4) {
            return;
        }

        if (!TextUtils.isEmpty(chatMsgEntity.content)) {
            // The label "[背景介绍]" plus a space is prepended, and only the label is styled.
            String str = "[背景介绍] " + chatMsgEntity.content;
            SpannableString spannableString = new SpannableString(str);
            String targetStr = "[背景介绍]";
            String targetEndStr = "[背景介绍] " + chatMsgEntity.content;
            // The label starts the string, so targetStart is 0 and the spans cover characters 0 to
            // 6, the label's length.
            int targetStart = targetEndStr.indexOf(targetStr);

            // 获取当前的 UI 模式
            int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // 当前是深色模式
                Log.d("===debug", "当前是深色模式");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ffffff));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

                spannableString.setSpan(foregroundColorSpan, targetStart, targetStart + targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(styleSpan, targetStart, targetStart + targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // 当前是浅色模式
                Log.d("===debug", "当前是浅色模式");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_000000));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(foregroundColorSpan, targetStart, targetStart + targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(styleSpan, targetStart, targetStart + targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }


            // When content is empty this view is not touched, so a recycled row keeps its old
            // text.
            TextView tv = holder.getView(R.id.chat_item_dialogue_background_tv);
            tv.setText(spannableString);
        }
    }

    private void onViewBindDemo(BaseViewHolder holder, ChatMsgEntity item) {
        // A null or empty question list leaves the row's RecyclerView without a fresh adapter.
        if (item.demoQuestions != null && item.demoQuestions.size() > 0) {
            RecyclerView demoRecyclerView = holder.getView(R.id.chat_item_demo_rv);
            // A new layout manager and question adapter are created on every bind, so the nested
            // list always reflects this item's questions.
            demoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            ChatDemoQuestionAdapter chatDemoQuestionAdapter = new ChatDemoQuestionAdapter();
            chatDemoQuestionAdapter.setDemoQuestionList(item.demoQuestions);
            demoRecyclerView.setAdapter(chatDemoQuestionAdapter);
            chatDemoQuestionAdapter.setOnDemoQuestionItemClickListener(new ChatDemoQuestionAdapter.OnDemoQuestionItemClickListener() {
                @Override
                public void onDemoQuestionItemClick(int position) {
                    // The position reported by the nested adapter indexes this item's
                    // demoQuestions; the chosen text is posted as a preset question for the chat
                    // bar to send.
                    String demoQuestionContent = item.demoQuestions.get(position);
                    YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                    eventMessage.setContent(demoQuestionContent);
                    eventMessage.setType("presetQuestion");
                    eventMessage.setFunName("onChatBarSendText");
                    EventBus.getDefault().post(eventMessage);
                }
            });
        }
    }

    /**
     * Builds the answer pager for one bot reply. When the newest row is rebound with its pager
     * already showing pages, the existing fragments are updated in place. Otherwise listeners are
     * detached, the page list is rebuilt (all answers for the newest row, only the selected one
     * for older rows), and a fresh FragmentStateAdapter is installed.
     */
    private void onViewBindBotList(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        Log.d(TAG, "onViewBindBotList");
        ViewPager2 viewPager2 = holder.getView(R.id.viewpager);
        // Keeps up to four pages on each side of the current one alive, so their fragments keep
        // their views while the user swipes.
        viewPager2.setOffscreenPageLimit(4);

        // True only when this entity is at the last index of the data list.
        final boolean isLastChat = isLastItem(chatMsgEntity);
        //最后一个 'AI记住以下相关信息'
        final boolean isLastMemory = isLastMemory(chatMsgEntity);

        ChatMsgEntity currentChatMsgEntity = chatMsgEntity;
        if (isLastChat) {
            Log.d(TAG, "onViewBindBotList: " + chatMsgEntity.replySelectedIndex + " " + chatMsgEntity.replySpeakingIndex);
            // When the selected page is not the one still being generated, the activity's
            // stop-reply button is hidden; the cast needs the pager's context to be
            // GroupChatActivity.
            if (chatMsgEntity.replySelectedIndex == chatMsgEntity.replySpeakingIndex) {
                if (chatMsgEntity.replySelectedIndex != -1) {
                    if (chatMsgEntity.allAnswers != null && !chatMsgEntity.allAnswers.isEmpty()) {
                        currentChatMsgEntity = chatMsgEntity.allAnswers.get(chatMsgEntity.replySelectedIndex);
                    }
                    Log.d(TAG, "onViewBindBotList: status:content:" + currentChatMsgEntity.msgStatus + " " + currentChatMsgEntity.content);

                }
            } else {
                ((GroupChatActivity) viewPager2.getContext()).hideStopReplayButton();
            }
        }


        //如果是最后一项，更新内容
        if (isLastChat && viewPager2.getTag() == chatMsgEntity.messageId) {
            //更新内容
            FragmentStateAdapter fragmentStateAdapter = (FragmentStateAdapter) viewPager2.getAdapter();
            // The tag check compares by reference, so the fast path runs when the pager still
            // holds this same messageId object from an earlier bind. createFragment returns the
            // stored fragment for indexes in range, so update reaches the pages already on screen.
            final GroupAnswerFragment groupAnswerFragment = ((GroupAnswerFragment) fragmentStateAdapter.createFragment(0));
            // If page 0 has no view yet, the code falls through and rebuilds the pager completely.
            if (groupAnswerFragment.getView() != null) {
                //没有分身，只更新0号互动
                if (chatMsgEntity.allAnswers == null) {
                    // Without alternatives only page 0 is refreshed, using the row entity itself.
                    groupAnswerFragment.update(chatMsgEntity);
                } else { //遍历分身，依次更新
                    // Each alternative answer i updates the fragment for page i.
                    for (int i = 0; i < chatMsgEntity.allAnswers.size(); i++) {
                        currentChatMsgEntity = chatMsgEntity.allAnswers.get(i);
                        final GroupAnswerFragment answerFragment = ((GroupAnswerFragment) fragmentStateAdapter.createFragment(i));
                        answerFragment.update(currentChatMsgEntity);
                    }
                }

                //更新内容后，不要在走以下逻辑
                return;
            }
        }


        //对pager重置，以免复用问题
        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        // Detaching first stops the shared listeners from staying on an older pager or being added
        // twice when rows are recycled.
        viewPager2.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalChange);

        Log.d(TAG, "onViewBindBotList: id:" + viewPager2.getId() + " " + chatMsgEntity.messageId);
        //存放messageId,标记内容机器人回复
        viewPager2.setTag(chatMsgEntity.messageId);

        List<ChatMsgEntity> chatMsgEntityList;
        // The newest row pages through allAnswers, which is created when missing and seeded when
        // empty.
        if (isLastChat) {
            Log.d(TAG, "onViewBindBotList: isLast");
            if (chatMsgEntity.allAnswers == null) {
                chatMsgEntity.allAnswers = new ArrayList<>();
            }
            if (chatMsgEntity.allAnswers.isEmpty()) {

                // The seed is a deep copy made through a JSON round trip with its own allAnswers
                // cleared, so the entity never lists itself as its own answer; if parsing returns
                // null the list stays empty and the pager gets no pages.
                ChatMsgEntity temp = JSON.parseObject(JSON.toJSONString(chatMsgEntity), ChatMsgEntity.class);
                if (temp != null) {
                    temp.allAnswers = null;
                    chatMsgEntity.allAnswers.add(temp);
                }
            }
            //新消息
            chatMsgEntityList = chatMsgEntity.allAnswers;
        } else {
            Log.d(TAG, "onViewBindBotList: isLast NOT,replySelectedIndex" + chatMsgEntity.replySelectedIndex);
            //历史消息
            chatMsgEntityList = new ArrayList<>();
            // A history row with a selected index shows only that answer, which takes the parent's
            // memory records and history flag.
            if (chatMsgEntity.replySelectedIndex != -1 && chatMsgEntity.allAnswers != null) {
                ChatMsgEntity temp = chatMsgEntity.allAnswers.get(chatMsgEntity.replySelectedIndex);
                temp.memoryRecords = chatMsgEntity.memoryRecords;
                temp.isHistory = chatMsgEntity.isHistory;
                chatMsgEntityList.add(temp);

                // The adopt request goes out only for the row just before the newest one, and only
                // once per answer id for the life of this adapter. For example, with 10 items, the
                // row at position 8 sends sessionId and lastAnswerId.
                if (getItemPosition(chatMsgEntity) == getData().size() - 2 && !adoptMessageIdList.contains(temp.messageId)) {
                    //未采纳的提交采纳
                    adoptMessageIdList.add(temp.messageId);
                    Log.d("===debug", "1212 chatMsgEntity.replySelectedIndex:" + chatMsgEntity.replySelectedIndex);
                    Log.d("===debug", "1212 chatMsgEntity.current:" + viewPager2.getCurrentItem());
                    HttpWrapper httpWrapper = new HttpWrapper();
                    Map<String, String> params = new HashMap<>();
                    params.put("sessionId", String.valueOf(mBotInfo.sessionId));
                    params.put("lastAnswerId", temp.messageId);

                    httpWrapper.request(HttpWrapper.URL_CHAT_ADOPT, params, 0, null);
                }
            } else {
                // Without a selection or alternatives, the entity itself is the single page.
                chatMsgEntityList.add(chatMsgEntity);
            }
        }

        // This list is shared by the pager adapter, the arrow listeners and both shared callbacks;
        // growing it and notifying the adapter adds a page.
        final List<GroupAnswerFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < chatMsgEntityList.size(); i++) {
            ChatMsgEntity item = chatMsgEntityList.get(i);
            GroupAnswerFragment groupAnswerFragment = new GroupAnswerFragment();
            // Each fragment receives its page index, the shared list, the parent entity and its
            // position, and the group settings read from this adapter's fields.
            groupAnswerFragment.setData(item, mBotInfo, isLastChat, i, fragmentList, chatMsgEntity, getItemPosition(chatMsgEntity), isLastMemory, mUserCount, mGroupMemberListData, mIsOwner, mGroupType);

            //左右监听
            groupAnswerFragment.setOnArrowListener(new GroupAnswerFragment.OnArrowListener() {
                @Override
                public void onLeft(int currentIndex) {
                    // ViewPager2 clamps the target into range, so pressing left on page 0 stays on
                    // page 0.
                    viewPager2.setCurrentItem(currentIndex - 1, true);
                }

                @Override
                public void onRight(int currentIndex) {
                    // Pressing right on the last page appends an empty placeholder answer
                    // (messageId "-1", msgStatus -1), marks it as the speaking index, adds its
                    // page and asks the screen to generate a new reply. For example, with 2 pages
                    // and currentIndex 1, the speaking index becomes 2, the list grows to 3 and
                    // the pager moves to page 2.
                    boolean isRightest = currentIndex == fragmentList.size() - 1;
                    if (isRightest) {
                        //添加新的一页
                        chatMsgEntity.replySpeakingIndex = currentIndex + 1;
                        GroupAnswerFragment groupAnswerFragment = new GroupAnswerFragment();
                        ChatMsgEntity temp = new ChatMsgEntity();
                        temp.chatAt = System.currentTimeMillis();
                        temp.senderType = 2;
                        temp.content = "";
                        temp.messageId = "-1";
                        temp.msgStatus = -1;
                        temp.isAudio = chatMsgEntity.isAudio;
                        temp.avatar = chatMsgEntity.avatar;
                        temp.name = chatMsgEntity.name;
                        temp.userName = chatMsgEntity.userName;
                        temp.userId = chatMsgEntity.userId;
                        // The placeholder copies sender display fields from the parent so the new
                        // page shows the same bot identity while content is pending.
                        chatMsgEntity.allAnswers.add(temp);

                        groupAnswerFragment.setData(temp, mBotInfo, isLastChat, chatMsgEntity.replySpeakingIndex, fragmentList, chatMsgEntity, getItemPosition(chatMsgEntity), isLastMemory, mUserCount, mGroupMemberListData, mIsOwner, mGroupType);
                        // The new page reuses this listener, so it can create further pages in
                        // turn.
                        groupAnswerFragment.setOnArrowListener(this);
                        fragmentList.add(groupAnswerFragment);
                        Log.d(TAG, "onRight:isRightest:currentIndex: " + currentIndex + " " + fragmentList.size());
                        // getItemCount reads the shared list size, so this notification makes the
                        // pager see the added page.
                        viewPager2.getAdapter().notifyDataSetChanged();

                        YYWebAppAudioResultEvent eventMessage = new YYWebAppAudioResultEvent();
                        eventMessage.setContent(String.valueOf(getItemPosition(chatMsgEntity)));
                        // A null operator id is sent as an empty string.
                        eventMessage.setOperatorId(chatMsgEntity.operatorId == null ? "" : chatMsgEntity.operatorId);
                        eventMessage.setFunName("onChatBarSendTextRebuild");
                        EventBus.getDefault().post(eventMessage);
                    }
                    viewPager2.setCurrentItem(currentIndex + 1, true);
                }
            });

            fragmentList.add(groupAnswerFragment);
        }

        // Only the newest row gets the shared height and page listeners; older rows size to their
        // content.
        if (isLastChat) {
            onGlobalChange.setData(fragmentList, viewPager2, chatMsgEntity);
            viewPager2.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalChange);
            onPageChangeCallback.setData(this, fragmentList, viewPager2, chatMsgEntity, mUserCount);
            viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
        } else {
            ViewGroup.LayoutParams params = viewPager2.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewPager2.setLayoutParams(params);
        }

        // The adapter is tied to the activity's fragment manager, so getContext() must be a
        // GroupChatActivity. Handing back stored instances instead of new ones keeps later
        // in-place updates pointed at the fragments on screen.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(((GroupChatActivity) getContext())) {
            @Override
            public Fragment createFragment(int position) {
                // An index outside the list yields a blank fragment, so the pager never receives
                // null.
                if (position >= 0 && position < fragmentList.size()) {
                    return fragmentList.get(position);
                }

                Log.d(TAG, "触发了createFragment，补偿空GroupAnswerFragment的异常逻辑: position:" + position + "fragmentList.size:" + fragmentList.size());

                return new GroupAnswerFragment();
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };

        viewPager2.setAdapter(fragmentStateAdapter);
        Log.d(TAG, "onViewBindBotList: setCurrentItem:" + chatMsgEntity.replySelectedIndex);
        // The jump is made without animation; a selected index of -1 is clamped to page 0.
        viewPager2.setCurrentItem(chatMsgEntity.replySelectedIndex, false);
    }

    /**
     * Tracks page selection for the newest bot row. setData re-targets this shared instance at
     * each rebuild and resets the stop flag.
     */
    public static class OnPageChange extends ViewPager2.OnPageChangeCallback {
        List<GroupAnswerFragment> fragmentList;
        ViewPager2 viewPager;
        GroupChatAdapter chatAdapter;
        ChatMsgEntity chatMsgEntity;
        private int userCount;
        /**
         * False until the first selection after setData, so that selection leaves playback alone,
         * and each later one stops the player when its status is not 0.
         */
        boolean stop = false;

        public void setData(GroupChatAdapter chatAdapter, List<GroupAnswerFragment> fragmentList, ViewPager2 viewPager, ChatMsgEntity chatMsgEntity, int userCount) {
            this.chatAdapter = chatAdapter;
            this.fragmentList = fragmentList;
            this.viewPager = viewPager;
            this.chatMsgEntity = chatMsgEntity;
            stop = false;
            this.userCount = userCount;
        }

        /**
         * Each selection posts selectShowAiResponse with the page index and that answer's
         * messageId, resizes the pager to the page, and stores the index as replySelectedIndex for
         * later binds.
         */
        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "chatAdapter last onPageSelected,position为：" + position);

            AiResponseEventBean eventMessage = new AiResponseEventBean();
            eventMessage.funcName = "selectShowAiResponse";
            eventMessage.currentIndex = position;
            eventMessage.stopPlay = true;
            // The page index is used directly on allAnswers, so pages and answers must stay
            // aligned one to one.
            eventMessage.messageId = chatMsgEntity.allAnswers.get(position).messageId;
            EventBus.getDefault().post(eventMessage);

            updatePagerHeightForChild(fragmentList.get(viewPager.getCurrentItem()).getView(), viewPager);
            chatMsgEntity.replySelectedIndex = position;
            if (stop) {
                if (MediaPlayerManager.getInstance().getStatus() != 0) {
                    MediaPlayerManager.getInstance().stop();
                }
            }
            stop = true;
            // Only the speaking page whose answer is still a placeholder (msgStatus -1) keeps the
            // stop-reply button; any other page hides it.
            if (position == chatMsgEntity.replySpeakingIndex && chatMsgEntity.allAnswers.get(chatMsgEntity.replySpeakingIndex).msgStatus == -1) {
                chatMsgEntity.allAnswers.get(chatMsgEntity.replySpeakingIndex).content.isEmpty();
            } else {
                ((GroupChatActivity) viewPager.getContext()).hideStopReplayButton();
            }

        }
    }

    /**
     * On every layout pass of the newest bot pager, fits the pager's height to the current page's
     * view.
     */
    public static class OnGlobalChange implements ViewTreeObserver.OnGlobalLayoutListener {
        List<GroupAnswerFragment> fragmentList;
        ViewPager2 viewPager;
        ChatMsgEntity chatMsgEntity;

        public void setData(List<GroupAnswerFragment> fragmentList, ViewPager2 viewPager, ChatMsgEntity chatMsgEntity) {
            this.fragmentList = fragmentList;
            this.viewPager = viewPager;
            this.chatMsgEntity = chatMsgEntity;
        }

        @Override
        public void onGlobalLayout() {
            // The size check skips passes in which the current index is not yet backed by a
            // fragment.
            if (fragmentList != null && fragmentList.size() > viewPager.getCurrentItem()) {
                updatePagerHeightForChild(fragmentList.get(viewPager.getCurrentItem()).getView(),
                        viewPager);
            }
        }
    }


    /**
     * Posted to run after the page's pending layout. It measures the page at the pager's exact
     * width with unbounded height to get its natural height, and writes that height only when it
     * differs, so the layout pass this triggers does not resize again. For example, a 420px page
     * in a 300px pager sets 420, and the next pass finds them equal.
     */
    private static void updatePagerHeightForChild(View view, ViewPager2 pager) {
        if (view == null) {
            return;
        }
        view.post(() -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                layoutParams.height = view.getMeasuredHeight();
                pager.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Rewrites the entity's content with MarkDownUtils.dealCompatEnterKey, which changes the
     * stored message, then shows or hides the translation text and switches the label between
     * "收起翻译" and "翻译".
     */
    private void onViewBindTranslate(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        TextView translateIcon = holder.getView(R.id.translate_icon);
        TextView translateTextTv = holder.getView(R.id.translate_text);
        TextView transmodeContentTv = holder.getView(R.id.translate_content);

        //处理对齐问题 markdown
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);

        transmodeContentTv.setVisibility(chatMsgEntity.translateShow ? View.VISIBLE : View.GONE);
        transmodeContentTv.setText(chatMsgEntity.translateString);
        translateTextTv.setText(chatMsgEntity.translateShow ? "收起翻译" : "翻译");
    }

    /**
     * Hides every optional part of an answer row, including the arrows, loading image, content,
     * audio, error, stop and continue controls, translation, copy and memory labels; the holder's
     * layout must contain each of these ids.
     */
    private void resetView(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        ImageView loadImageIv = holder.getView(R.id.load);
        MarkdownTextView contentTv = holder.getView(R.id.tv);
        View audioLayout = holder.getView(R.id.audio_layout);
        View errorLayout = holder.getView(R.id.error_layout);

        TextView stopReply = holder.getView(R.id.stop_reply);
        View continueButton = holder.getView(R.id.continue_button);
        TextView notAllowedTips = holder.getView(R.id.not_allowed_tips);
        TextView translateContentTv = holder.getView(R.id.translate_content);
        View contentLayout = holder.getView(R.id.content_layout);
        TextView tv1 = holder.getView(R.id.copy0);
        TextView tv2 = holder.getView(R.id.copy1);
        TextView tv3 = holder.getView(R.id.copy2);
        IconFondTextView leftArrow = holder.getView(R.id.left_arrow);
        IconFondTextView rightArrow = holder.getView(R.id.right_arrow);
        //更新记忆 复制记忆的
        TextView textMemory = holder.getView(R.id.tv_new_memory);
        TextView textMemory2 = holder.getView(R.id.tv_new_memory2);

        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);

        loadImageIv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        stopReply.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        notAllowedTips.setVisibility(View.GONE);
        translateContentTv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        textMemory.setVisibility(View.GONE);
        textMemory2.setVisibility(View.GONE);
    }

    private void onViewBindTimeStamp(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        TextView time = holder.getView(R.id.time);
        // chatAt is formatted by TimeUtils.stampToDate.
        time.setText(TimeUtils.stampToDate(chatMsgEntity.chatAt));
    }

    /**
     * Binds the user's own message. A refused message (sessionType "2") gets the sensitive-word
     * tip text and the user's avatar. msgStatus 1 shows the tip, -2 shows plain text, and any
     * other status shows the text and binds the translation parts.
     */
    private void onViewBindMe(BaseViewHolder holder, ChatMsgEntity chatMsgEntity) {
        TextView tv = holder.getView(R.id.tv);
        TextView notAllowedTips = holder.getView(R.id.not_allowed_tips);
        View translateLine = holder.getView(R.id.translate_line);
        TextView translateContent = holder.getView(R.id.translate_content);
        TextView translateFunctionTv = holder.getView(R.id.translate_function_tv);
        TextView translateFunctionIv = holder.getView(R.id.translate_function_iv);

        View loadingLayout = holder.getView(R.id.iv_chat_item_me_loading_layout);
        ImageView loadingIv = holder.getView(R.id.iv_chat_item_me_loading);
        CircleImageView meHeaderIv = holder.getView(R.id.iv_chat_me_avatar);


        //处理对齐问题 markdown
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content);

        //拒答逻辑
        if (TextUtils.equals(chatMsgEntity.sessionType, "2")) {
            notAllowedTips.setText("内容包含敏感词");
            // Without a stored avatar URL the default avatar drawable is shown.
            if (!TextUtils.isEmpty(meAvatar)) {
                Glide.with(mContext)
                        .load(meAvatar)
                        .into(meHeaderIv);
            } else {
                meHeaderIv.setImageResource(R.drawable.main_avatar_change_avatar);
            }

            meHeaderIv.setVisibility(View.VISIBLE);

        } else {
            meHeaderIv.setVisibility(View.GONE);
        }
        // The tip's text is set only for refused messages, so status 1 on another session type
        // shows whatever text the tip view already holds.
        if (chatMsgEntity.msgStatus == 1) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(chatMsgEntity.content);
            notAllowedTips.setVisibility(View.VISIBLE);
            translateLine.setVisibility(View.GONE);
            translateContent.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
        } else if (chatMsgEntity.msgStatus == -2) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(chatMsgEntity.content);
            notAllowedTips.setVisibility(View.GONE);
            translateContent.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
            translateLine.setVisibility(View.GONE);

        } else {
            notAllowedTips.setVisibility(View.GONE);
            translateContent.setVisibility(View.GONE);
            translateFunctionTv.setVisibility(View.GONE);
            translateFunctionIv.setVisibility(View.GONE);
            translateLine.setVisibility(View.GONE);

            tv.setVisibility(View.VISIBLE);
            tv.setText(chatMsgEntity.content);
            onViewBindTranslate(holder, chatMsgEntity);
        }


        // Refused messages skip this block, so their loading layout keeps the visibility of the
        // row's previous bind.
        if (!TextUtils.equals(chatMsgEntity.sessionType, "2")) {
            if (chatMsgEntity.isShowLoading) {
                // The APNG is built once from assets and reused for every row that shows loading.
                if (apngDrawable == null) {
                    AssetStreamLoader loader = new AssetStreamLoader(getContext(), "chat_item_loading.png");
                    apngDrawable = new APNGDrawable(loader);
                }
                loadingIv.setImageDrawable(apngDrawable);
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Answer ids already sent as adopted; it only grows, so each id is posted at most once per
     * adapter.
     */
    private ArrayList<String> adoptMessageIdList = new ArrayList<>();

    private void onViewBindAudio(BaseViewHolder helper, ChatMsgEntity chatMsgEntity) {
        TextView tv = helper.getView(R.id.tv);

        TextView durationTv = helper.getView(R.id.duration_tv);
        // Only a positive duration is written: the icon font goes on the duration view and the
        // "通话时长 " text goes into tv; otherwise the recycled row keeps its old text.
        if (chatMsgEntity.costTime > 0) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
            durationTv.setTypeface(typeface);
            tv.setText("通话时长 " + TimeUtils.timeConversion(chatMsgEntity.costTime));
        }
    }

    /**
     * Each bind of this row posts showVipEntryEvent with funcType 1. Tapping pay posts funcType 2
     * and asks the activity for VIP products, and tapping "tomorrow" closes the activity;
     * FastClickJudge drops rapid repeat taps.
     */
    private void onViewBindPayReminder(BaseViewHolder helper, final ChatMsgEntity entity) {
        TextView payReminderTv = helper.getView(R.id.pay_reminder_tv);
        TextView payReminderInfoTv = helper.getView(R.id.pay_reminder_info_tv);
        TextView tomorrowTv = helper.getView(R.id.tomorrow_tv);

        payReminderTv.setOnClickListener(view -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // The instanceof check also rejects a null context, so taps do nothing outside
            // GroupChatActivity.
            if (mContext != null && mContext instanceof GroupChatActivity) {
                ShowVipEntryBean eventMessage = new ShowVipEntryBean();
                eventMessage.funcName = "showVipEntryEvent";
                eventMessage.funcType = 2;
                EventBus.getDefault().post(eventMessage);
                ((GroupChatActivity) mContext).getVipProductListData();
            }
        });

        tomorrowTv.setOnClickListener(view -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (mContext != null && mContext instanceof GroupChatActivity) {
                ((GroupChatActivity) mContext).finish();
            }
        });

        if (!TextUtils.isEmpty(entity.content)) {
            payReminderInfoTv.setText(entity.content);
        }

        ShowVipEntryBean eventMessage = new ShowVipEntryBean();
        eventMessage.funcName = "showVipEntryEvent";
        eventMessage.funcType = 1;
        EventBus.getDefault().post(eventMessage);
    }

    private boolean isLastItem(ChatMsgEntity chatMsgEntity) {
        Log.d(TAG, "isLastItem() called with: chatMsgEntity position = [" + getItemPosition(chatMsgEntity) + "]");
        // For example, with 10 items only the entity at position 9 returns true.
        return (getItemPosition(chatMsgEntity) == getData().size() - 1);
    }

    /**
     * Filters messages with sender type 1 and checks whether this one is the last of them. For
     * example, with own messages at positions 2, 5 and 8, only the one at 8 returns true; other
     * sender types return false.
     */
    private boolean isLastMeItem(ChatMsgEntity chatMsgEntity) {
        boolean isLast = false;
        if (chatMsgEntity.senderType == 1) {
            if (getData() != null && getData().size() > 0) {
                List<ChatMsgEntity> meChats = getData().stream().filter(s -> (s.senderType == 1)).collect(Collectors.toList());
                if (meChats != null && meChats.size() > 0) {
                    int index = meChats.indexOf(chatMsgEntity);
                    if (index == meChats.size() - 1) {
                        isLast = true;
                    }
                }
            }
        }

        return isLast;
    }

    //判断是否是视图中Mem+类型中的最后一个
    private boolean isLastMemory(ChatMsgEntity chatMsgEntity) {
        // Collects entries with non-empty memoryRecords, leaving out the newest item, and reports
        // whether this entity is the last of them. For example, if items 3, 7 and the last one at
        // 9 have memories, only item 7 returns true. isLastItem runs for each element, so each
        // call scans the list once per entry.
        List<ChatMsgEntity> chatMsgEntities = getData();
        boolean isLast = false;
        if (chatMsgEntities != null && getData().size() > 0) {
            List<ChatMsgEntity> memories = getData().stream().filter(s -> (s.memoryRecords != null && s.memoryRecords.size() > 0) && !isLastItem(s)).collect(Collectors.toList());
            if (memories != null && memories.size() > 0) {
                int index = memories.indexOf(chatMsgEntity);
                if (index == memories.size() - 1) {
                    isLast = true;
                }
            }
        }
        return isLast;
    }

    /**
     * Texts longer than 17 characters become their first 17 characters plus "...", so a
     * 20-character memory becomes 20 characters ending in "..."; a null argument throws.
     */
    private String subStr(String memory) {
        StringBuffer sbf = new StringBuffer();
        if (memory.length() > 17) {
            sbf.append(memory.substring(0, 17)).append("...");
        } else {
            sbf.append(memory);
        }
        return sbf.toString();
    }

    /**
     * Releases the shared player, then detaches the shared pager listeners from the newest row's
     * pager, the only row they are attached to; if that row has no view, detaching is skipped.
     */
    public void destroy() {
        MediaPlayerManager.getInstance().release(mContext);
        ViewPager2 viewPager2 = (ViewPager2) getViewByPosition(getData().size() - 1, R.id.viewpager);
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
            viewPager2.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalChange);
        }
    }

    public void updateMeAvatar() {
        // Rows already bound keep their old image until they are bound again.
        meAvatar = Pref.getNonClear().getStringValue("login_head_icon");
    }
}
