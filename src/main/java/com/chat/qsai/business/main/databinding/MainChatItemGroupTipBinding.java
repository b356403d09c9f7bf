/*
 * Gives typed access to the views of the main_chat_item_group_tip layout, whose only named child
 * is one TextView. Callers get an instance in one of two ways: an inflate overload inflates the
 * layout, and bind wraps a root that is already inflated. Both paths run through ViewDataBinding's
 * static helpers with this layout id, and the concrete subclass built there passes the looked-up
 * view to the protected constructor.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public abstract class MainChatItemGroupTipBinding extends ViewDataBinding {
  /**
   * Holds the chat_activity_group_tip_tv view; it is assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final TextView chatActivityGroupTipTv;

  protected MainChatItemGroupTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatActivityGroupTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatActivityGroupTipTv = chatActivityGroupTipTv;
  }

  @NonNull
  public static MainChatItemGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MainChatItemGroupTipBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip, parent, attachToParent, component);
  }

  @NonNull
  public static MainChatItemGroupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a parent.
    return ViewDataBinding.<MainChatItemGroupTipBinding>inflateInternal(inflater, R.layout.main_chat_item_group_tip, null, false, component);
  }

  public static MainChatItemGroupTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemGroupTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainChatItemGroupTipBinding)bind(component, view, R.layout.main_chat_item_group_tip);
  }
}
