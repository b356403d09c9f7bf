/*
 * Holds typed references to the views of the main_activity_chat layout, plus one bindable
 * ChatActivity variable, so calling code reaches each view through a field instead of looking it
 * up by id. The static inflate overloads create that layout, and the bind overloads wrap a view
 * already inflated from it; both pass the work to the data binding library, which returns an
 * instance of a concrete subclass. That subclass hands every view to the protected constructor,
 * which stores each one in a final field. The ChatActivity variable is changed only through the
 * abstract setChatActivity, and getChatActivity reads whatever value was last stored.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.controller.ChatActivity;
import com.chat.qsai.business.main.chat.views.AiResponseView;
import com.chat.qsai.business.main.chat.views.BotCourseOverView;
import com.chat.qsai.business.main.chat.views.ChatGroupAtGuideView;
import com.chat.qsai.business.main.chat.views.ChatMemoryGuideEndView;
import com.chat.qsai.business.main.chat.views.ChatMemoryGuideView;
import com.chat.qsai.business.main.chat.views.ChatMenuGuideView;
import com.chat.qsai.business.main.chat.views.CustomDrawerLayout;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.PoetsenOneTextView;
import com.chat.qsai.business.main.chat.views.RadiusProgressView;
import com.chat.qsai.business.main.chat.views.UserGuideEndView;
import com.chat.qsai.business.main.chat.views.UserGuideStartView;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;

public abstract class MainActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final AiResponseView aiResponseView;

  @NonNull
  public final TextView authCancelTv;

  @NonNull
  public final ImageView authCloseIv;

  @NonNull
  public final TextView authTipsTv;

  @NonNull
  public final TextView authTitleTv;

  @NonNull
  public final TextView backTrackCountTv;

  @NonNull
  public final ImageView backTrackIv;

  @NonNull
  public final ImageView backTrackNoCountIv;

  @NonNull
  public final RelativeLayout backTrackRl;

  @NonNull
  public final RelativeLayout bannerAdContainer;

  @NonNull
  public final RelativeLayout bannerAdContainerOutBox;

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
  public final LinearLayout bottomFunLl;

  @NonNull
  public final LinearLayout bottomGameOperateBlock;

  @NonNull
  public final ImageView chatActivityBg;

  @NonNull
  public final ImageView chatActivityBgBottomIv;

  @NonNull
  public final View chatActivityBgMask;

  @NonNull
  public final ImageView chatActivityBgTopIv;

  @NonNull
  public final TextView chatActivityLoginStatusBtn;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references. Toggling this one field shows or hides that whole set together. Which views belong
   * to it is decided in the layout, not in this class.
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
  public final FrameLayout chatDrawerFrame;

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
   * The binding only holds this RecyclerView reference, and the items it shows come from whatever
   * adapter and layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView chatGroupBotRv;

  @NonNull
  public final ChatMemoryGuideEndView chatMemoryGuideEndView;

  @NonNull
  public final ChatMemoryGuideView chatMemoryGuideView;

  @NonNull
  public final ChatMenuGuideView chatMenuGuideView;

  /**
   * Another RecyclerView held by reference only; assigning this field does not give it an adapter.
   */
  @NonNull
  public final RecyclerView chatMenuRv;

  @NonNull
  public final TextView childAgeSpecificIv;

  @NonNull
  public final ImageView childCloseIv;

  @NonNull
  public final TextView childIKnowTv;

  @NonNull
  public final TextView childKnowledgeIv;

  @NonNull
  public final TextView childProtectionIv;

  @NonNull
  public final LinearLayout childTipsLayout;

  @NonNull
  public final TextView childTitleTv;

  @NonNull
  public final IconFondTextView clickRuleTipIconTv;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final ImageView duihuaIconCloseIv;

  @NonNull
  public final ImageView duihuaIconNextIv;

  @NonNull
  public final ImageView duihuaIconOpenIv;

  @NonNull
  public final ImageView fireworkFinishedIv;

  @NonNull
  public final ImageView fireworkIv;

  @NonNull
  public final ImageView fireworkNoFinishedIv;

  @NonNull
  public final ConstraintLayout gameContinueAndOpenCl;

  @NonNull
  public final TextView gameContinueAndOpenTv;

  @NonNull
  public final TextView gameContinueBtnTv;

  @NonNull
  public final ConstraintLayout gameContinueCl;

  @NonNull
  public final IconFondTextView gameContinueIftv;

  @NonNull
  public final View gameContinueTopAlphaBlock;

  @NonNull
  public final TextView gameEndFinishedBtnTv;

  @NonNull
  public final ConstraintLayout gameEndFinishedCl;

  @NonNull
  public final TextView gameEndFinishedTv;

  @NonNull
  public final TextView gameEndNoFinishedBtnTv;

  @NonNull
  public final ConstraintLayout gameEndNoFinishedCl;

  @NonNull
  public final TextView gameEndNoFinishedTv;

  @NonNull
  public final TextView gameHelpTipCountTv;

  @NonNull
  public final ImageView gameHelpTipIv;

  @NonNull
  public final ImageView gameHelpTipNoCountIv;

  @NonNull
  public final RelativeLayout gameHelpTipRl;

  @NonNull
  public final ImageView gameOnlyContinueLoadingIv;

  @NonNull
  public final LinearLayout gameOnlyContinueLoadingLl;

  @NonNull
  public final TextView gameOnlyContinueLoadingTv;

  @NonNull
  public final TextView gameOnlyContinueTv;

  @NonNull
  public final TextView gameOpenBtnTv;

  @NonNull
  public final LinearLayout gameScoreChangeAnimatedLl;

  @NonNull
  public final TextView gameScoreChangeAnimatedNameTv;

  @NonNull
  public final PoetsenOneTextView gameScoreChangeAnimatedValueTv;

  @NonNull
  public final TextView goAuthTv;

  @NonNull
  public final TextView goChildTv;

  @NonNull
  public final TextView groupInviteBtn;

  @NonNull
  public final IconFondTextView groupInviteCloseTv;

  /**
   * Another ConstraintLayout Group, so its visibility carries over to all the views it references.
   */
  @NonNull
  public final Group groupInviteGroup;

  @NonNull
  public final TextView groupInviteTv;

  @NonNull
  public final TextView inspirationCountTv;

  @NonNull
  public final ImageView inspirationIv;

  @NonNull
  public final LinearLayout inspirationLl;

  @NonNull
  public final ImageView inspirationLoadIv;

  @NonNull
  public final LinearLayout inspirationLoadLl;

  @NonNull
  public final ImageView inspirationNoCountIv;

  @NonNull
  public final TextView inspirationNoDataClickTv;

  @NonNull
  public final LinearLayout inspirationNoDataInnerLl;

  @NonNull
  public final LinearLayout inspirationNoDataLl;

  @NonNull
  public final TextView inspirationNoDataStartTv;

  @NonNull
  public final RelativeLayout inspirationRl;

  /**
   * This RecyclerView is likewise held by reference only, and its rows depend on the adapter
   * attached elsewhere.
   */
  @NonNull
  public final RecyclerView inspirationRv;

  @NonNull
  public final TextView inspirationTipTv;

  @NonNull
  public final FrameLayout mainActivityChildLayout;

  @NonNull
  public final FrameLayout mainActivityGoAuthLayout;

  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final RelativeLayout nativeAdContainerOutBox;

  @NonNull
  public final YYWADefaultContainerNavBar navBar;

  @NonNull
  public final RadiusProgressView newGameProgress;

  @NonNull
  public final ConstraintLayout newGameTaskCl;

  @NonNull
  public final TextView newGameTaskContentTv;

  @NonNull
  public final PoetsenOneTextView newGameTaskCurrentScoreTv;

  @NonNull
  public final View newGameTaskDivideLineV;

  @NonNull
  public final PoetsenOneTextView newGameTaskGoalScoreTv;

  @NonNull
  public final ConstraintLayout newGameTaskMiddleContentCl;

  @NonNull
  public final TextView newGameTaskNextChapterTipTv;

  @NonNull
  public final IconFondTextView newGameTaskRemainingDialogueTimesIftv;

  @NonNull
  public final PoetsenOneTextView newGameTaskRemainingDialogueTimesTv;

  @NonNull
  public final LinearLayout newGameTaskScoreContentLl;

  @NonNull
  public final TextView newGameTaskScoreTipTv;

  @NonNull
  public final LinearLayout photoGroupLl;

  @NonNull
  public final TextView photoGroupTv;

  @NonNull
  public final IconFondTextView photoGroupTvIconTv;

  @NonNull
  public final LinearLayout photoGroupView;

  @NonNull
  public final TextView replayIcon;

  /**
   * This is the last RecyclerView field. It is a plain reference, like the others.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout rvBackground;

  @NonNull
  public final LinearLayout rvBackgroundWrapper;

  /**
   * A Guideline is never drawn. It only gives the other views in its ConstraintLayout a line to
   * constrain to, so changing its position through its layout params moves every view anchored to
   * it.
   */
  @NonNull
  public final Guideline rvGuideline;

  @NonNull
  public final LinearLayout stopReplyButton;

  @NonNull
  public final IconFondTextView storyTipEndIftv;

  /**
   * A third Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group storyTipGroup;

  @NonNull
  public final IconFondTextView storyTipStartIftv;

  @NonNull
  public final TextView storyTipTv;

  @NonNull
  public final View topStartView;

  @NonNull
  public final UserGuideEndView userGuideEndView;

  @NonNull
  public final UserGuideStartView userGuideStartView;

  @Bindable
  protected ChatActivity mChatActivity;

  /**
   * The constructor is protected, so only subclasses can call it. Callers must pass the views in
   * exactly the parameter order, because many parameters share a type such as TextView, ImageView
   * or LinearLayout. A swapped pair would still compile, yet each field would then point at the
   * wrong view.
   */
  protected MainActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiResponseView aiResponseView, TextView authCancelTv, ImageView authCloseIv,
      TextView authTipsTv, TextView authTitleTv, TextView backTrackCountTv, ImageView backTrackIv,
      ImageView backTrackNoCountIv, RelativeLayout backTrackRl, RelativeLayout bannerAdContainer,
      RelativeLayout bannerAdContainerOutBox, ConstraintLayout botClickTipCl, TextView botClickTipTv,
      TextView botCourseBackgroundTv, BotCourseOverView botCourseOverView,
      TextView botCourseTopicIconTv, LinearLayout botCourseTopicLl, TextView botCourseTopicTv,
      LinearLayout botCourseView, LinearLayout bottomBar, LinearLayout bottomFunLl,
      LinearLayout bottomGameOperateBlock, ImageView chatActivityBg, ImageView chatActivityBgBottomIv,
      View chatActivityBgMask, ImageView chatActivityBgTopIv, TextView chatActivityLoginStatusBtn,
      Group chatActivityLoginStatusGroup, TextView chatActivityLoginStatusTv,
      View chatActivityMaskView, ConstraintLayout chatActivityRoot, TextView chatActivityType,
      View chatActivityTypeBg, TextView chatActivityTypeContent, TextView chatAiCreateTip,
      YYWADefaultContainerChatBar chatBar, FrameLayout chatDrawerFrame, TextView chatForbidden,
      ChatGroupAtGuideView chatGroupAtGuideView, LinearLayout chatGroupBotOperateLl,
      LinearLayout chatGroupBotOperateOutLl, View chatGroupBotOperateTopLine,
      RecyclerView chatGroupBotRv, ChatMemoryGuideEndView chatMemoryGuideEndView,
      ChatMemoryGuideView chatMemoryGuideView, ChatMenuGuideView chatMenuGuideView,
      RecyclerView chatMenuRv, TextView childAgeSpecificIv, ImageView childCloseIv,
      TextView childIKnowTv, TextView childKnowledgeIv, TextView childProtectionIv,
      LinearLayout childTipsLayout, TextView childTitleTv, IconFondTextView clickRuleTipIconTv,
      CustomDrawerLayout drawerLayout, ImageView duihuaIconCloseIv, ImageView duihuaIconNextIv,
      ImageView duihuaIconOpenIv, ImageView fireworkFinishedIv, ImageView fireworkIv,
      ImageView fireworkNoFinishedIv, ConstraintLayout gameContinueAndOpenCl,
      TextView gameContinueAndOpenTv, TextView gameContinueBtnTv, ConstraintLayout gameContinueCl,
      IconFondTextView gameContinueIftv, View gameContinueTopAlphaBlock, TextView gameEndFinishedBtnTv,
      ConstraintLayout gameEndFinishedCl, TextView gameEndFinishedTv, TextView gameEndNoFinishedBtnTv,
      ConstraintLayout gameEndNoFinishedCl, TextView gameEndNoFinishedTv,
      TextView gameHelpTipCountTv, ImageView gameHelpTipIv, ImageView gameHelpTipNoCountIv,
      RelativeLayout gameHelpTipRl, ImageView gameOnlyContinueLoadingIv,
      LinearLayout gameOnlyContinueLoadingLl, TextView gameOnlyContinueLoadingTv,
      TextView gameOnlyContinueTv, TextView gameOpenBtnTv, LinearLayout gameScoreChangeAnimatedLl,
      TextView gameScoreChangeAnimatedNameTv, PoetsenOneTextView gameScoreChangeAnimatedValueTv,
      TextView goAuthTv, TextView goChildTv, TextView groupInviteBtn,
      IconFondTextView groupInviteCloseTv, Group groupInviteGroup, TextView groupInviteTv,
      TextView inspirationCountTv, ImageView inspirationIv, LinearLayout inspirationLl,
      ImageView inspirationLoadIv, LinearLayout inspirationLoadLl, ImageView inspirationNoCountIv,
      TextView inspirationNoDataClickTv, LinearLayout inspirationNoDataInnerLl,
      LinearLayout inspirationNoDataLl, TextView inspirationNoDataStartTv,
      RelativeLayout inspirationRl, RecyclerView inspirationRv, TextView inspirationTipTv,
      FrameLayout mainActivityChildLayout, FrameLayout mainActivityGoAuthLayout,
      RelativeLayout nativeAdContainer, RelativeLayout nativeAdContainerOutBox,
      YYWADefaultContainerNavBar navBar, RadiusProgressView newGameProgress,
      ConstraintLayout newGameTaskCl, TextView newGameTaskContentTv,
      PoetsenOneTextView newGameTaskCurrentScoreTv, View newGameTaskDivideLineV,
      PoetsenOneTextView newGameTaskGoalScoreTv, ConstraintLayout newGameTaskMiddleContentCl,
      TextView newGameTaskNextChapterTipTv, IconFondTextView newGameTaskRemainingDialogueTimesIftv,
      PoetsenOneTextView newGameTaskRemainingDialogueTimesTv,
      LinearLayout newGameTaskScoreContentLl, TextView newGameTaskScoreTipTv,
      LinearLayout photoGroupLl, TextView photoGroupTv, IconFondTextView photoGroupTvIconTv,
      LinearLayout photoGroupView, TextView replayIcon, RecyclerView rv, LinearLayout rvBackground,
      LinearLayout rvBackgroundWrapper, Guideline rvGuideline, LinearLayout stopReplyButton,
      IconFondTextView storyTipEndIftv, Group storyTipGroup, IconFondTextView storyTipStartIftv,
      TextView storyTipTv, View topStartView, UserGuideEndView userGuideEndView,
      UserGuideStartView userGuideStartView) {
    // Java requires the super call to come first. It hands ViewDataBinding the binding component,
    // the root view of the inflated hierarchy, and the count of local observable fields this
    // binding tracks, which sets how many observer slots it keeps.
    super(_bindingComponent, _root, _localFieldCount);
    // From here on each assignment copies the reference it was given, so the view lookup must
    // already be done by whoever calls this constructor.
    this.aiResponseView = aiResponseView;
    this.authCancelTv = authCancelTv;
    this.authCloseIv = authCloseIv;
    this.authTipsTv = authTipsTv;
    this.authTitleTv = authTitleTv;
    this.backTrackCountTv = backTrackCountTv;
    this.backTrackIv = backTrackIv;
    this.backTrackNoCountIv = backTrackNoCountIv;
    this.backTrackRl = backTrackRl;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerAdContainerOutBox = bannerAdContainerOutBox;
    this.botClickTipCl = botClickTipCl;
    this.botClickTipTv = botClickTipTv;
    this.botCourseBackgroundTv = botCourseBackgroundTv;
    this.botCourseOverView = botCourseOverView;
    this.botCourseTopicIconTv = botCourseTopicIconTv;
    this.botCourseTopicLl = botCourseTopicLl;
    this.botCourseTopicTv = botCourseTopicTv;
    this.botCourseView = botCourseView;
    this.bottomBar = bottomBar;
    this.bottomFunLl = bottomFunLl;
    this.bottomGameOperateBlock = bottomGameOperateBlock;
    this.chatActivityBg = chatActivityBg;
    this.chatActivityBgBottomIv = chatActivityBgBottomIv;
    this.chatActivityBgMask = chatActivityBgMask;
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
    this.chatDrawerFrame = chatDrawerFrame;
    this.chatForbidden = chatForbidden;
    this.chatGroupAtGuideView = chatGroupAtGuideView;
    this.chatGroupBotOperateLl = chatGroupBotOperateLl;
    this.chatGroupBotOperateOutLl = chatGroupBotOperateOutLl;
    this.chatGroupBotOperateTopLine = chatGroupBotOperateTopLine;
    this.chatGroupBotRv = chatGroupBotRv;
    this.chatMemoryGuideEndView = chatMemoryGuideEndView;
    this.chatMemoryGuideView = chatMemoryGuideView;
    this.chatMenuGuideView = chatMenuGuideView;
    this.chatMenuRv = chatMenuRv;
    this.childAgeSpecificIv = childAgeSpecificIv;
    this.childCloseIv = childCloseIv;
    this.childIKnowTv = childIKnowTv;
    this.childKnowledgeIv = childKnowledgeIv;
    this.childProtectionIv = childProtectionIv;
    this.childTipsLayout = childTipsLayout;
    this.childTitleTv = childTitleTv;
    this.clickRuleTipIconTv = clickRuleTipIconTv;
    this.drawerLayout = drawerLayout;
    this.duihuaIconCloseIv = duihuaIconCloseIv;
    this.duihuaIconNextIv = duihuaIconNextIv;
    this.duihuaIconOpenIv = duihuaIconOpenIv;
    this.fireworkFinishedIv = fireworkFinishedIv;
    this.fireworkIv = fireworkIv;
    this.fireworkNoFinishedIv = fireworkNoFinishedIv;
    this.gameContinueAndOpenCl = gameContinueAndOpenCl;
    this.gameContinueAndOpenTv = gameContinueAndOpenTv;
    this.gameContinueBtnTv = gameContinueBtnTv;
    this.gameContinueCl = gameContinueCl;
    this.gameContinueIftv = gameContinueIftv;
    this.gameContinueTopAlphaBlock = gameContinueTopAlphaBlock;
    this.gameEndFinishedBtnTv = gameEndFinishedBtnTv;
    this.gameEndFinishedCl = gameEndFinishedCl;
    this.gameEndFinishedTv = gameEndFinishedTv;
    this.gameEndNoFinishedBtnTv = gameEndNoFinishedBtnTv;
    this.gameEndNoFinishedCl = gameEndNoFinishedCl;
    this.gameEndNoFinishedTv = gameEndNoFinishedTv;
    this.gameHelpTipCountTv = gameHelpTipCountTv;
    this.gameHelpTipIv = gameHelpTipIv;
    this.gameHelpTipNoCountIv = gameHelpTipNoCountIv;
    this.gameHelpTipRl = gameHelpTipRl;
    this.gameOnlyContinueLoadingIv = gameOnlyContinueLoadingIv;
    this.gameOnlyContinueLoadingLl = gameOnlyContinueLoadingLl;
    this.gameOnlyContinueLoadingTv = gameOnlyContinueLoadingTv;
    this.gameOnlyContinueTv = gameOnlyContinueTv;
    this.gameOpenBtnTv = gameOpenBtnTv;
    this.gameScoreChangeAnimatedLl = gameScoreChangeAnimatedLl;
    this.gameScoreChangeAnimatedNameTv = gameScoreChangeAnimatedNameTv;
    this.gameScoreChangeAnimatedValueTv = gameScoreChangeAnimatedValueTv;
    this.goAuthTv = goAuthTv;
    this.goChildTv = goChildTv;
    this.groupInviteBtn = groupInviteBtn;
    this.groupInviteCloseTv = groupInviteCloseTv;
    this.groupInviteGroup = groupInviteGroup;
    this.groupInviteTv = groupInviteTv;
    this.inspirationCountTv = inspirationCountTv;
    this.inspirationIv = inspirationIv;
    this.inspirationLl = inspirationLl;
    this.inspirationLoadIv = inspirationLoadIv;
    this.inspirationLoadLl = inspirationLoadLl;
    this.inspirationNoCountIv = inspirationNoCountIv;
    this.inspirationNoDataClickTv = inspirationNoDataClickTv;
    this.inspirationNoDataInnerLl = inspirationNoDataInnerLl;
    this.inspirationNoDataLl = inspirationNoDataLl;
    this.inspirationNoDataStartTv = inspirationNoDataStartTv;
    this.inspirationRl = inspirationRl;
    this.inspirationRv = inspirationRv;
    this.inspirationTipTv = inspirationTipTv;
    this.mainActivityChildLayout = mainActivityChildLayout;
    this.mainActivityGoAuthLayout = mainActivityGoAuthLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdContainerOutBox = nativeAdContainerOutBox;
    this.navBar = navBar;
    this.newGameProgress = newGameProgress;
    this.newGameTaskCl = newGameTaskCl;
    this.newGameTaskContentTv = newGameTaskContentTv;
    this.newGameTaskCurrentScoreTv = newGameTaskCurrentScoreTv;
    this.newGameTaskDivideLineV = newGameTaskDivideLineV;
    this.newGameTaskGoalScoreTv = newGameTaskGoalScoreTv;
    this.newGameTaskMiddleContentCl = newGameTaskMiddleContentCl;
    this.newGameTaskNextChapterTipTv = newGameTaskNextChapterTipTv;
    this.newGameTaskRemainingDialogueTimesIftv = newGameTaskRemainingDialogueTimesIftv;
    this.newGameTaskRemainingDialogueTimesTv = newGameTaskRemainingDialogueTimesTv;
    this.newGameTaskScoreContentLl = newGameTaskScoreContentLl;
    this.newGameTaskScoreTipTv = newGameTaskScoreTipTv;
    this.photoGroupLl = photoGroupLl;
    this.photoGroupTv = photoGroupTv;
    this.photoGroupTvIconTv = photoGroupTvIconTv;
    this.photoGroupView = photoGroupView;
    this.replayIcon = replayIcon;
    this.rv = rv;
    this.rvBackground = rvBackground;
    this.rvBackgroundWrapper = rvBackgroundWrapper;
    this.rvGuideline = rvGuideline;
    this.stopReplyButton = stopReplyButton;
    this.storyTipEndIftv = storyTipEndIftv;
    this.storyTipGroup = storyTipGroup;
    this.storyTipStartIftv = storyTipStartIftv;
    this.storyTipTv = storyTipTv;
    this.topStartView = topStartView;
    this.userGuideEndView = userGuideEndView;
    // This is the last view assignment; once it runs, every public field is set and the binding
    // can be handed to callers.
    this.userGuideStartView = userGuideStartView;
  }

  public abstract void setChatActivity(@Nullable ChatActivity chatActivity);

  @Nullable
  public ChatActivity getChatActivity() {
    // It returns the field directly, with no copy or lazy lookup, so the result is whatever the
    // most recent write to mChatActivity left there.
    return mChatActivity;
  }

  /**
   * This is the usual entry point when a parent is known. It keeps the caller's root and attach
   * choice and fills in the default component.
   */
  @NonNull
  public static MainActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was registered through
    // DataBindingUtil.setDefaultComponent, or null if none was. The four-argument overload
    // receives that value unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is marked deprecated, and the three-argument overload routes here with the
   * default component. Passing a component explicitly is the only difference.
   */
  @NonNull
  @Deprecated
  public static MainActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.main_activity_chat through DataBindingUtil with the given
    // component and returns it typed as this class. When attachToRoot is true, the new hierarchy
    // is added to root. When root is non-null but attachToRoot is false, root still supplies the
    // layout params of the new top view.
    return ViewDataBinding.<MainActivityChatBinding>inflateInternal(inflater, R.layout.main_activity_chat, root, attachToRoot, component);
  }

  /**
   * Use this overload when no parent exists yet, for example when the root view is passed straight
   * to setContentView.
   */
  @NonNull
  public static MainActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // It delegates with the default component, so it behaves the same as the deprecated
    // two-argument form given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated like the other one that takes a component, and the one-argument
   * overload funnels into it.
   */
  @NonNull
  @Deprecated
  public static MainActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // It passes a null root and false, so the inflated top view gets no layout params from a
    // parent. The layout_ attributes on the root element of the XML are not applied until the view
    // is added to a container that supplies params.
    return ViewDataBinding.<MainActivityChatBinding>inflateInternal(inflater, R.layout.main_activity_chat, null, false, component);
  }

  /**
   * This wraps a view that already exists instead of inflating a new one. The view is expected to
   * be the root of a hierarchy inflated from main_activity_chat.
   */
  public static MainActivityChatBinding bind(@NonNull View view) {
    // It uses the same default component as the no-component inflate overloads, which keeps
    // inflate and bind consistent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This bind overload is deprecated and is reached through the one-argument form, which supplies
   * the default component.
   */
  @Deprecated
  public static MainActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the main_activity_chat layout id on the given
    // view. The cast relies on that lookup returning this layout's binding type, so passing a view
    // from a different layout does not produce a usable MainActivityChatBinding.
    return (MainActivityChatBinding)bind(component, view, R.layout.main_activity_chat);
  }
}
