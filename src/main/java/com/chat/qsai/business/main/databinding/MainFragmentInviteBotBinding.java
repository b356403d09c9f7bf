/*
 * Declares typed view handles for the main_fragment_invite_bot screen, an InviteBotFragment
 * variable bound into that layout, and static entry points that inflate the layout or wrap an
 * existing root. Callers get an instance through inflate or bind, then hand it the fragment
 * through setInviteBotFragment, which the concrete subclass implements; getInviteBotFragment reads
 * back the stored value. The view fields are assigned once in the constructor and never change,
 * while mInviteBotFragment changes with each set call.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.utils.DelEditText;
import com.chat.qsai.business.main.view.InviteBotFragment;

public abstract class MainFragmentInviteBotBinding extends ViewDataBinding {
  @NonNull
  public final IconFondTextView createGroupChatTipIconTv;

  @NonNull
  public final LinearLayout createGroupChatTipLl;

  @NonNull
  public final TextView createGroupChatTipTv;

  @NonNull
  public final IconFondTextView disableOperateTipIconTv;

  @NonNull
  public final TextView disableOperateTipOneTv;

  @NonNull
  public final TextView disableOperateTipTwoTv;

  @NonNull
  public final DelEditText etSearch;

  @NonNull
  public final RecyclerView historyBotRv;

  @NonNull
  public final TextView historyBotTips;

  /**
   * This is the layout root; the concrete class fills it from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout operateBlockCl;

  @NonNull
  public final LinearLayout rlBotSearch;

  @NonNull
  public final RelativeLayout rlChooseAction;

  @NonNull
  public final RecyclerView rvChooseBot;

  @NonNull
  public final RecyclerView rvGroupChatBot;

  /**
   * This is one of four views whose click listener the concrete binding routes to the fragment's
   * onViewClick. The others are searchEmptyLayout, searchLayout and tvAddGroupChat.
   */
  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final LinearLayout searchEmptyLayout;

  @NonNull
  public final TextView searchEmptyTipsIv;

  @NonNull
  public final TextView searchEmptyTipsTv;

  @NonNull
  public final TextView searchIv;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final View searchLineView;

  @NonNull
  public final ProgressBar searchProgressbar;

  @NonNull
  public final ConstraintLayout tipBlockCl;

  @NonNull
  public final TextView tvAddGroupChat;

  /**
   * The field is protected so the subclass setter can store the fragment; it stays null until
   * setInviteBotFragment is called.
   */
  @Bindable
  protected InviteBotFragment mInviteBotFragment;

  /**
   * Views arrive by position in the same order as the fields. Several share the type TextView,
   * LinearLayout or RecyclerView, so a swapped argument still compiles and binds the wrong view.
   */
  protected MainFragmentInviteBotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconFondTextView createGroupChatTipIconTv,
      LinearLayout createGroupChatTipLl, TextView createGroupChatTipTv,
      IconFondTextView disableOperateTipIconTv, TextView disableOperateTipOneTv,
      TextView disableOperateTipTwoTv, DelEditText etSearch, RecyclerView historyBotRv,
      TextView historyBotTips, ConstraintLayout operateBlockCl, LinearLayout rlBotSearch,
      RelativeLayout rlChooseAction, RecyclerView rvChooseBot, RecyclerView rvGroupChatBot,
      ImageView searchClearIv, LinearLayout searchEmptyLayout, TextView searchEmptyTipsIv,
      TextView searchEmptyTipsTv, TextView searchIv, RelativeLayout searchLayout, View searchLineView,
      ProgressBar searchProgressbar, ConstraintLayout tipBlockCl, TextView tvAddGroupChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createGroupChatTipIconTv = createGroupChatTipIconTv;
    this.createGroupChatTipLl = createGroupChatTipLl;
    this.createGroupChatTipTv = createGroupChatTipTv;
    this.disableOperateTipIconTv = disableOperateTipIconTv;
    this.disableOperateTipOneTv = disableOperateTipOneTv;
    this.disableOperateTipTwoTv = disableOperateTipTwoTv;
    this.etSearch = etSearch;
    this.historyBotRv = historyBotRv;
    this.historyBotTips = historyBotTips;
    this.operateBlockCl = operateBlockCl;
    this.rlBotSearch = rlBotSearch;
    this.rlChooseAction = rlChooseAction;
    this.rvChooseBot = rvChooseBot;
    this.rvGroupChatBot = rvGroupChatBot;
    this.searchClearIv = searchClearIv;
    this.searchEmptyLayout = searchEmptyLayout;
    this.searchEmptyTipsIv = searchEmptyTipsIv;
    this.searchEmptyTipsTv = searchEmptyTipsTv;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.searchLineView = searchLineView;
    this.searchProgressbar = searchProgressbar;
    this.tipBlockCl = tipBlockCl;
    this.tvAddGroupChat = tvAddGroupChat;
  }

  /**
   * The concrete binding stores the fragment, marks it dirty and requests a rebind, which attaches
   * or clears the four click listeners.
   */
  public abstract void setInviteBotFragment(@Nullable InviteBotFragment inviteBotFragment);

  @Nullable
  public InviteBotFragment getInviteBotFragment() {
    // Returns the last value stored, or null if nothing was set or null was set.
    return mInviteBotFragment;
  }

  @NonNull
  public static MainFragmentInviteBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentInviteBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<MainFragmentInviteBotBinding>inflateInternal(inflater, R.layout.main_fragment_invite_bot, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentInviteBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentInviteBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated unattached and the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<MainFragmentInviteBotBinding>inflateInternal(inflater, R.layout.main_fragment_invite_bot, null, false, component);
  }

  public static MainFragmentInviteBotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentInviteBotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of main_fragment_invite_bot for the cast to hold.
    return (MainFragmentInviteBotBinding)bind(component, view, R.layout.main_fragment_invite_bot);
  }
}
