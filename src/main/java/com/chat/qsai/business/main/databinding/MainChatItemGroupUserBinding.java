/*
 * Holds typed references to six views of the main_chat_item_group_user layout: two
 * RelativeLayouts, a CircleImageView, a LinearLayout and two TextViews. The concrete subclass
 * supplies them to the protected constructor after scanning the inflated tree. Callers reach an
 * instance through inflate, which inflates the layout, or through bind, which wraps an existing
 * root; every entry point goes through ViewDataBinding with this layout id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainChatItemGroupUserBinding extends ViewDataBinding {
  /**
   * Refers to the root view; the subclass fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final RelativeLayout chatUserRl;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CircleImageView ivChatUserAvatar;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Receives the view with id tv, which the subclass takes from slot 5.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvChatUserName;

  /**
   * Takes views in alphabetical field-name order, not in slot order; the subclass must pass them
   * in exactly this sequence.
   */
  protected MainChatItemGroupUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout chatUserRl, RelativeLayout contentLayout,
      CircleImageView ivChatUserAvatar, LinearLayout llContent, TextView tv,
      TextView tvChatUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatUserRl = chatUserRl;
    this.contentLayout = contentLayout;
    this.ivChatUserAvatar = ivChatUserAvatar;
    this.llContent = llContent;
    this.tv = tv;
    this.tvChatUserName = tvChatUserName;
  }

  @NonNull
  public static MainChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the DataBindingUtil default component, which is null unless one was registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MainChatItemGroupUserBinding>inflateInternal(inflater, R.layout.main_chat_item_group_user, parent, attachToParent, component);
  }

  @NonNull
  public static MainChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root is returned detached and without
    // container layout params.
    return ViewDataBinding.<MainChatItemGroupUserBinding>inflateInternal(inflater, R.layout.main_chat_item_group_user, null, false, component);
  }

  public static MainChatItemGroupUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemGroupUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base type returned by ViewDataBinding.bind; the view is expected to be the root of
    // main_chat_item_group_user.
    return (MainChatItemGroupUserBinding)bind(component, view, R.layout.main_chat_item_group_user);
  }
}
