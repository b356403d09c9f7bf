/*
 * Holds the view references and bindable values for the group chat screen, along with static
 * factories that inflate or bind its layout. Every factory resolves to main_activity_group_chat.
 * It either inflates that layout through inflateInternal or binds to an existing view, using the
 * default binding component unless one is given. The constructor receives each view already
 * located in the layout and stores it in a final public field, so callers can reach views directly
 * after inflation. The activity, the forbidden flag and the audio value sit in protected bindable
 * fields that subclasses fill and the getters return. setGroupChatActivity is left for a subclass
 * to implement.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.controller.GroupChatActivity;
import com.chat.qsai.business.main.chat.views.AiResponseView;
import com.chat.qsai.business.main.chat.views.BotCourseOverView;
import com.chat.qsai.business.main.chat.views.ChatGroupAtGuideView;
import com.chat.qsai.business.main.chat.views.ChatMemoryGuideEndView;
import com.chat.qsai.business.main.chat.views.ChatMemoryGuideView;
import com.chat.qsai.business.main.chat.views.ChatMenuGuideView;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.UserGuideEndView;
import com.chat.qsai.business.main.chat.views.UserGuideGroupBotClickView;
import com.chat.qsai.business.main.chat.views.UserGuideStartView;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;

public abstract class MainActivityGroupChatBinding extends ViewDataBinding {
  /**
   * Views arrive by position in this parameter list. Adding or removing a view therefore means
   * changing this list, the field it fills and every subclass call in step. _localFieldCount tells
   * the parent how many observed fields to track.
   */
  protected MainActivityGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiResponseView aiResponseView, ConstraintLayout botClickTipCl, TextView botClickTipTv,
      TextView botCourseBackgroundTv, BotCourseOverView botCourseOverView,
      TextView botCourseTopicIconTv, LinearLayout botCourseTopicLl, TextView botCourseTopicTv,
      LinearLayout botCourseView, LinearLayout bottomBar, ImageView chatActivityBg,
      ImageView chatActivityBgBottomIv, ImageView chatActivityBgTopIv,
      TextView chatActivityLoginStatusBtn, Group chatActivityLoginStatusGroup,
      TextView chatActivityLoginStatusTv, View chatActivityMaskView,
      ConstraintLayout chatActivityRoot, TextView chatActivityType, View chatActivityTypeBg,
      TextView chatActivityTypeContent, TextView chatAiCreateTip,
      YYWADefaultContainerChatBar chatBar, TextView chatForbidden,
      ChatGroupAtGuideView chatGroupAtGuideView, LinearLayout chatGroupBotOperateLl,
      LinearLayout chatGroupBotOperateOutLl, View chatGroupBotOperateTopLine,
      RecyclerView chatGroupBotRv, ChatMemoryGuideEndView chatMemoryGuideEndView,
      ChatMemoryGuideView chatMemoryGuideView, ChatMenuGuideView chatMenuGuideView,
      IconFondTextView clickRuleTipIconTv, TextView groupInviteBtn,
      IconFondTextView groupInviteCloseTv, Group groupInviteGroup, TextView groupInviteTv,
      TextView groupTodoFinishBtn, Group groupTodoGroup, IconFondTextView groupTodoTipTv,
      TextView groupTodoTv, YYWADefaultContainerNavBar navBar, TextView newMessageTipTv,
      TextView replayIcon, RecyclerView rv, LinearLayout rvBackground,
      LinearLayout rvBackgroundWrapper, Guideline rvGuideline, LinearLayout stopReplyButton,
      View topStartView, UserGuideEndView userGuideEndView,
      UserGuideGroupBotClickView userGuideGroupBotClickView,
      UserGuideStartView userGuideStartView, LinearLayout waitAnswerTipLl,
      TextView waitAnswerTipTv) {
    // The parent must be initialised first. The assignments below only copy references and perform
    // no view lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiResponseView = aiResponseView;
    this.botClickTipCl = botClickTipCl;
    this.botClickTipTv = botClickTipTv;
    this.botCourseBackgroundTv = botCourseBackgroundTv;
    this.botCourseOverView = botCourseOverView;
    this.botCourseTopicIconTv = botCourseTopicIconTv;
    this.botCourseTopicLl = botCourseTopicLl;
    this.botCourseTopicTv = botCourseTopicTv;
    this.botCourseView = botCourseView;
    this.bottomBar = bottomBar;
    this.chatActivityBg = chatActivityBg;
    this.chatActivityBgBottomIv = chatActivityBgBottomIv;
    this.chatActivityBgTopIv = chatActivityBgTopIv;
    this.chatActivityLoginStatusBtn = chatActivityLoginStatusBtn;
    this.chatActivityLoginStatusGroup = chatActivityLoginStatusGroup;
    this.chatActivityLoginStatusTv = chatActivityLoginStatusTv;
    this.chatActivityMaskView = chatActivityMaskView;
    this.chatActivityRoot = chatActivityRoot;
    this.chatActivityType = chatActivityType;
    this.chatActivityTypeBg = chatActivityTypeBg;
    this.chatActivityTypeContent = chatActivityTypeContent;
    this.chatAiCreateTip = chatAiCreateTip;
    this.chatBar = chatBar;
    this.chatForbidden = chatForbidden;
    this.chatGroupAtGuideView = chatGroupAtGuideView;
    this.chatGroupBotOperateLl = chatGroupBotOperateLl;
    this.chatGroupBotOperateOutLl = chatGroupBotOperateOutLl;
    this.chatGroupBotOperateTopLine = chatGroupBotOperateTopLine;
    this.chatGroupBotRv = chatGroupBotRv;
    this.chatMemoryGuideEndView = chatMemoryGuideEndView;
    this.chatMemoryGuideView = chatMemoryGuideView;
    this.chatMenuGuideView = chatMenuGuideView;
    this.clickRuleTipIconTv = clickRuleTipIconTv;
    this.groupInviteBtn = groupInviteBtn;
    this.groupInviteCloseTv = groupInviteCloseTv;
    this.groupInviteGroup = groupInviteGroup;
    this.groupInviteTv = groupInviteTv;
    this.groupTodoFinishBtn = groupTodoFinishBtn;
    this.groupTodoGroup = groupTodoGroup;
    this.groupTodoTipTv = groupTodoTipTv;
    this.groupTodoTv = groupTodoTv;
    this.navBar = navBar;
    this.newMessageTipTv = newMessageTipTv;
    this.replayIcon = replayIcon;
    this.rv = rv;
    this.rvBackground = rvBackground;
    this.rvBackgroundWrapper = rvBackgroundWrapper;
    this.rvGuideline = rvGuideline;
    this.stopReplyButton = stopReplyButton;
    this.topStartView = topStartView;
    this.userGuideEndView = userGuideEndView;
    this.userGuideGroupBotClickView = userGuideGroupBotClickView;
    this.userGuideStartView = userGuideStartView;
    this.waitAnswerTipLl = waitAnswerTipLl;
    this.waitAnswerTipTv = waitAnswerTipTv;
  }

  /**
   * Left abstract. getGroupChatActivity returns mGroupChatActivity, so an implementation that
   * never assigns that field leaves the getter returning null.
   */
  public abstract void setGroupChatActivity(@Nullable GroupChatActivity groupChatActivity);

  @Nullable
  public GroupChatActivity getGroupChatActivity() {
    // Returns null until an activity has been stored.
    return mGroupChatActivity;
  }

  public static MainActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the given parent. With false, the
    // parent only supplies layout parameters and may itself be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MainActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated in favour of the overload without a component. The component is passed
    // through untyped to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_group_chat, root, attachToRoot, component);
  }

  public static MainActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MainActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_group_chat, null, false, component);
  }

  public static MainActivityGroupChatBinding bind(@NonNull View view) {
    // Reuses a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MainActivityGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a main_activity_group_chat layout for the result to be of this
    // type.
    return (MainActivityGroupChatBinding)bind(component, view, R.layout.main_activity_group_chat);
  }

  @Bindable
  protected GroupChatActivity mGroupChatActivity;

  /**
   * A boxed Boolean, so it has three states: true, false and null when unset. Callers that unbox
   * it must handle null.
   */
  @Bindable
  protected Boolean mIsMessageForbidden;

  /**
   * Also boxed and null until assigned. The getter returns that null unchanged.
   */
  @Bindable
  protected Integer mIsAudioShow;

  @Nullable
  public Boolean getIsMessageForbidden() {
    return mIsMessageForbidden;
  }

  @Nullable
  public Integer getIsAudioShow() {
    return mIsAudioShow;
  }

  public final AiResponseView aiResponseView;

  @NonNull
  public final ConstraintLayout botClickTipCl;

  @NonNull
  public final TextView botClickTipTv;

  @NonNull
  public final TextView botCourseBackgroundTv;

  @NonNull
  public final BotCourseOverView botCourseOverView;

  @NonNull
  public final TextView botCourseTopicIconTv;

  @NonNull
  public final LinearLayout botCourseTopicLl;

  @NonNull
  public final TextView botCourseTopicTv;

  @NonNull
  public final LinearLayout botCourseView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView chatActivityBg;

  @NonNull
  public final ImageView chatActivityBgBottomIv;

  @NonNull
  public final ImageView chatActivityBgTopIv;

  @NonNull
  public final TextView chatActivityLoginStatusBtn;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so those
   * views should be shown or hidden through this field rather than one by one.
   */
  @NonNull
  public final Group chatActivityLoginStatusGroup;

  @NonNull
  public final TextView chatActivityLoginStatusTv;

  @NonNull
  public final View chatActivityMaskView;

  @NonNull
  public final ConstraintLayout chatActivityRoot;

  @NonNull
  public final TextView chatActivityType;

  @NonNull
  public final View chatActivityTypeBg;

  @NonNull
  public final TextView chatActivityTypeContent;

  @NonNull
  public final TextView chatAiCreateTip;

  @NonNull
  public final YYWADefaultContainerChatBar chatBar;

  @NonNull
  public final TextView chatForbidden;

  @NonNull
  public final ChatGroupAtGuideView chatGroupAtGuideView;

  @NonNull
  public final LinearLayout chatGroupBotOperateLl;

  @NonNull
  public final LinearLayout chatGroupBotOperateOutLl;

  @NonNull
  public final View chatGroupBotOperateTopLine;

  /**
   * A second RecyclerView besides rv. Each needs its own adapter and layout manager before it
   * displays items.
   */
  @NonNull
  public final RecyclerView chatGroupBotRv;

  @NonNull
  public final ChatMemoryGuideEndView chatMemoryGuideEndView;

  @NonNull
  public final ChatMemoryGuideView chatMemoryGuideView;

  @NonNull
  public final ChatMenuGuideView chatMenuGuideView;

  @NonNull
  public final IconFondTextView clickRuleTipIconTv;

  @NonNull
  public final TextView groupInviteBtn;

  @NonNull
  public final IconFondTextView groupInviteCloseTv;

  /**
   * Another Group, whose visibility controls all the views it references together.
   */
  @NonNull
  public final Group groupInviteGroup;

  @NonNull
  public final TextView groupInviteTv;

  @NonNull
  public final TextView groupTodoFinishBtn;

  /**
   * Another Group, whose visibility likewise controls the views it references.
   */
  @NonNull
  public final Group groupTodoGroup;

  @NonNull
  public final IconFondTextView groupTodoTipTv;

  @NonNull
  public final TextView groupTodoTv;

  @NonNull
  public final YYWADefaultContainerNavBar navBar;

  @NonNull
  public final TextView newMessageTipTv;

  @NonNull
  public final TextView replayIcon;

  /**
   * A RecyclerView that shows nothing until it has an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout rvBackground;

  @NonNull
  public final LinearLayout rvBackgroundWrapper;

  /**
   * A Guideline only provides a position for constraining other views and draws nothing itself.
   */
  @NonNull
  public final Guideline rvGuideline;

  @NonNull
  public final LinearLayout stopReplyButton;

  @NonNull
  public final View topStartView;

  @NonNull
  public final UserGuideEndView userGuideEndView;

  @NonNull
  public final UserGuideGroupBotClickView userGuideGroupBotClickView;

  @NonNull
  public final UserGuideStartView userGuideStartView;

  @NonNull
  public final LinearLayout waitAnswerTipLl;

  /**
   * Like the other view fields, it is final and set once in the constructor, so it refers to the
   * same view object for the binding's whole life.
   */
  @NonNull
  public final TextView waitAnswerTipTv;
}
