/*
 * Exposes eleven typed view references for the main_chat_item_group_tip_notice layout, among them
 * a CircleImageView, two IconFondTextView instances, RelativeLayouts, LinearLayouts and TextViews.
 * The protected constructor stores each view handed in by the concrete subclass, which takes them
 * from the array built while scanning the inflated tree. Instances come from the inflate
 * overloads, which inflate the layout, or from bind, which wraps an already inflated root; both go
 * through ViewDataBinding's static helpers with this layout id.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.IconFondTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainChatItemGroupTipNoticeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final IconFondTextView botIcon;

  /**
   * Holds the root view of the layout: the subclass passes slot 0 of its mapped array here, so
   * this is the same view as the binding's root.
   */
  @NonNull
  public final RelativeLayout chatUserRl;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopTipContent;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final IconFondTextView tipIconTv;

  @NonNull
  public final TextView tipTextTv;

  @NonNull
  public final TextView unfoldTv;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order used when
   * views are mapped, so a caller must match each view to its position by name and type.
   */
  protected MainChatItemGroupTipNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarIv, IconFondTextView botIcon,
      RelativeLayout chatUserRl, RelativeLayout contentLayout, TextView contentTv,
      LinearLayout llContent, LinearLayout llTopTipContent, TextView nameTv,
      IconFondTextView tipIconTv, TextView tipTextTv, TextView unfoldTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.botIcon = botIcon;
    this.chatUserRl = chatUserRl;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.llContent = llContent;
    this.llTopTipContent = llTopTipContent;
    this.nameTv = nameTv;
    this.tipIconTv = tipIconTv;
    this.tipTextTv = tipTextTv;
    this.unfoldTv = unfoldTv;
  }

  @NonNull
  public static MainChatItemGroupTipNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent still supplies layout params for the inflated root;
    // when it is true, the root is added to the parent.
    return ViewDataBinding.<MainChatItemGroupTipNoticeBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip_notice, parent, attachToParent, component);
  }

  @NonNull
  public static MainChatItemGroupTipNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and carries no container layout
    // params.
    return ViewDataBinding.<MainChatItemGroupTipNoticeBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip_notice, null, false, component);
  }

  public static MainChatItemGroupTipNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemGroupTipNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type; the view passed in is expected to
    // be the root of main_chat_item_group_tip_notice.
    return (MainChatItemGroupTipNoticeBinding)bind(component, view, R.layout.main_chat_item_group_tip_notice);
  }
}
