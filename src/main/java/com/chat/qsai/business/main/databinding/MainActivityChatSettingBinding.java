/*
 * Holds typed references to every view of the chat settings layout, plus its one bindable
 * variable, a ChatSettingActivity, which drives click handling. Callers get an instance from the
 * static inflate or bind factories, which hand R.layout.main_activity_chat_setting to
 * ViewDataBinding. MainActivityChatSettingBindingImpl then fills these fields from its mapped view
 * array and implements setChatSettingActivity. Setting the activity only schedules a binding pass,
 * so its click listeners appear after that pass runs, or at once if executePendingBindings is
 * called.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.business.main.view.ChatSettingActivity;

/**
 * Fields are final and public so callers read views directly instead of looking them up. Each
 * field matches a layout id written in camel case: settingActivityTitleTv comes from
 * R.id.setting_activity_title_tv through array slot 10 in the subclass.
 */
public abstract class MainActivityChatSettingBinding extends ViewDataBinding {
  /**
   * The binding attaches no listener to the three CustomSwitchButtonTwo fields (this one,
   * collectBotSc and topChatSc), so any toggle handling comes from the code that owns them.
   */
  @NonNull
  public final CustomSwitchButtonTwo backgroundMusicSettingSc;

  @NonNull
  public final TextView backgroundMusicSettingTv;

  @NonNull
  public final TextView chatBackgroundSettingTv;

  @NonNull
  public final View chatBackgroundSettingTvLine;

  /**
   * The binding sets neither an adapter nor a layout manager on chatBotRv or chatUserRv, and a
   * RecyclerView without them shows nothing.
   */
  @NonNull
  public final RecyclerView chatBotRv;

  @NonNull
  public final TextView chatBotRvTipTv;

  @NonNull
  public final ImageView chatSettingActivityBackIv;

  @NonNull
  public final RecyclerView chatUserRv;

  @NonNull
  public final TextView chatUserRvTipTv;

  @NonNull
  public final CustomSwitchButtonTwo collectBotSc;

  @NonNull
  public final TextView collectBotTv;

  @NonNull
  public final ConstraintLayout contentBlockCl;

  @NonNull
  public final ScrollView contentBlockSv;

  @NonNull
  public final TextView deleteBotTv;

  @NonNull
  public final TextView deleteChatTv;

  @NonNull
  public final TextView editBotTv;

  @NonNull
  public final TextView memoryManagerTv;

  @NonNull
  public final TextView onlineBotTv;

  @NonNull
  public final TextView resetChatTv;

  @NonNull
  public final View settingActivityBackgroundMusicSettingTvDivider;

  @NonNull
  public final View settingActivityDivider;

  @NonNull
  public final View settingActivityDividerA;

  @NonNull
  public final View settingActivityDividerFour;

  @NonNull
  public final View settingActivityDividerTwo;

  @NonNull
  public final View settingActivityEditBotTvLine;

  @NonNull
  public final View settingActivityLineOne;

  @NonNull
  public final View settingActivityLineSix;

  @NonNull
  public final View settingActivityMemoryManagerTvLine;

  @NonNull
  public final View settingActivityOnlineBotTvDivider;

  @NonNull
  public final View settingActivityResetChatTvLine;

  @NonNull
  public final View settingActivityShareBotTvDivider;

  @NonNull
  public final TextView settingActivityTitleTv;

  @NonNull
  public final TextView shareBotTv;

  @NonNull
  public final CustomSwitchButtonTwo topChatSc;

  @NonNull
  public final TextView topChatTv;

  @Bindable
  protected ChatSettingActivity mChatSettingActivity;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass casts each argument
   * from a slot of its mapped array, so adding a view means changing both this list and that call.
   * _localFieldCount is the number of observable fields watched, and the subclass passes 0.
   */
  protected MainActivityChatSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSwitchButtonTwo backgroundMusicSettingSc,
      TextView backgroundMusicSettingTv, TextView chatBackgroundSettingTv,
      View chatBackgroundSettingTvLine, RecyclerView chatBotRv, TextView chatBotRvTipTv,
      ImageView chatSettingActivityBackIv, RecyclerView chatUserRv, TextView chatUserRvTipTv,
      CustomSwitchButtonTwo collectBotSc, TextView collectBotTv, ConstraintLayout contentBlockCl,
      ScrollView contentBlockSv, TextView deleteBotTv, TextView deleteChatTv, TextView editBotTv,
      TextView memoryManagerTv, TextView onlineBotTv, TextView resetChatTv,
      View settingActivityBackgroundMusicSettingTvDivider, View settingActivityDivider,
      View settingActivityDividerA, View settingActivityDividerFour, View settingActivityDividerTwo,
      View settingActivityEditBotTvLine, View settingActivityLineOne, View settingActivityLineSix,
      View settingActivityMemoryManagerTvLine, View settingActivityOnlineBotTvDivider,
      View settingActivityResetChatTvLine, View settingActivityShareBotTvDivider,
      TextView settingActivityTitleTv, TextView shareBotTv, CustomSwitchButtonTwo topChatSc,
      TextView topChatTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundMusicSettingSc = backgroundMusicSettingSc;
    this.backgroundMusicSettingTv = backgroundMusicSettingTv;
    this.chatBackgroundSettingTv = chatBackgroundSettingTv;
    this.chatBackgroundSettingTvLine = chatBackgroundSettingTvLine;
    this.chatBotRv = chatBotRv;
    this.chatBotRvTipTv = chatBotRvTipTv;
    this.chatSettingActivityBackIv = chatSettingActivityBackIv;
    this.chatUserRv = chatUserRv;
    this.chatUserRvTipTv = chatUserRvTipTv;
    this.collectBotSc = collectBotSc;
    this.collectBotTv = collectBotTv;
    this.contentBlockCl = contentBlockCl;
    this.contentBlockSv = contentBlockSv;
    this.deleteBotTv = deleteBotTv;
    this.deleteChatTv = deleteChatTv;
    this.editBotTv = editBotTv;
    this.memoryManagerTv = memoryManagerTv;
    this.onlineBotTv = onlineBotTv;
    this.resetChatTv = resetChatTv;
    this.settingActivityBackgroundMusicSettingTvDivider = settingActivityBackgroundMusicSettingTvDivider;
    this.settingActivityDivider = settingActivityDivider;
    this.settingActivityDividerA = settingActivityDividerA;
    this.settingActivityDividerFour = settingActivityDividerFour;
    this.settingActivityDividerTwo = settingActivityDividerTwo;
    this.settingActivityEditBotTvLine = settingActivityEditBotTvLine;
    this.settingActivityLineOne = settingActivityLineOne;
    this.settingActivityLineSix = settingActivityLineSix;
    this.settingActivityMemoryManagerTvLine = settingActivityMemoryManagerTvLine;
    this.settingActivityOnlineBotTvDivider = settingActivityOnlineBotTvDivider;
    this.settingActivityResetChatTvLine = settingActivityResetChatTvLine;
    this.settingActivityShareBotTvDivider = settingActivityShareBotTvDivider;
    this.settingActivityTitleTv = settingActivityTitleTv;
    this.shareBotTv = shareBotTv;
    this.topChatSc = topChatSc;
    this.topChatTv = topChatTv;
  }

  /**
   * The subclass stores the value, raises a dirty flag and requests a rebind. Passing null removes
   * the click listeners on the next pass.
   */
  public abstract void setChatSettingActivity(@Nullable ChatSettingActivity chatSettingActivity);

  /**
   * Returns the last value set, which can already be stored while the listeners that depend on it
   * are still waiting for the binding pass.
   */
  @Nullable
  public ChatSettingActivity getChatSettingActivity() {
    return mChatSettingActivity;
  }

  /**
   * Uses the app-wide default DataBindingComponent. When attachToRoot is false, root only supplies
   * layout parameters for the inflated view.
   */
  @NonNull
  public static MainActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the two-argument variant, where inflateInternal inflates the
   * chat settings layout and returns the binding created for it. The component is what binding
   * adapters receive, and it may be null.
   */
  @NonNull
  @Deprecated
  public static MainActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_chat_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static MainActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less inflate but with a caller-chosen component, passing null for root and
   * false for attach.
   */
  @NonNull
  @Deprecated
  public static MainActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_chat_setting, null, false, component);
  }

  /**
   * For a view already inflated from this layout, bound with the default component.
   */
  @NonNull
  public static MainActivityChatSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this binding
   * type.
   */
  @Deprecated
  public static MainActivityChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityChatSettingBinding)bind(component, view, R.layout.main_activity_chat_setting);
  }
}
