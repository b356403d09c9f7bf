/*
 * Exposes eleven typed view references for the main_chat_item_group_tip_todo layout: a
 * CircleImageView, two IconFondTextView instances, two RelativeLayouts, two LinearLayouts and four
 * TextViews. The concrete subclass resolves them from the inflated tree and hands them to the
 * protected constructor, which stores each one. Callers obtain an instance through inflate, which
 * inflates the layout first, or through bind, which wraps an existing root; each route calls
 * ViewDataBinding with this layout id.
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

public abstract class MainChatItemGroupTipTodoBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final IconFondTextView botIcon;

  /**
   * Refers to the layout root; the subclass fills it from slot 0 of the mapped array, so it is the
   * same view as the binding's root.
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
   * Takes its view parameters in alphabetical field-name order, which differs from the slot
   * numbering of the id mapping, so both sides must stay aligned when a view is added or renamed.
   */
  protected MainChatItemGroupTipTodoBinding(Object _bindingComponent, View _root,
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
  public static MainChatItemGroupTipTodoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Supplies the DataBindingUtil default component, which is null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a non-null parent and attachToParent false, the root takes the parent's layout params
    // but stays detached; with true, it is added to the parent.
    return ViewDataBinding.<MainChatItemGroupTipTodoBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip_todo, parent, attachToParent, component);
  }

  @NonNull
  public static MainChatItemGroupTipTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no container layout params and must
    // be attached by the caller.
    return ViewDataBinding.<MainChatItemGroupTipTodoBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip_todo, null, false, component);
  }

  public static MainChatItemGroupTipTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemGroupTipTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type; the view is expected to be the
    // root of main_chat_item_group_tip_todo.
    return (MainChatItemGroupTipTodoBinding)bind(component, view, R.layout.main_chat_item_group_tip_todo);
  }
}
