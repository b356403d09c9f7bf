/*
 * Gives typed access to the single TextView of the main_chat_item_timestamp layout, and offers
 * static factories that either inflate that layout or attach to an already inflated root view.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, using DataBindingUtil's default component when none is passed.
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

public abstract class MainChatItemTimestampBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  /**
   * The view after the count is the layout's TextView, and the subclass must pass the one it
   * looked up for the time id.
   */
  protected MainChatItemTimestampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  @NonNull
  public static MainChatItemTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainChatItemTimestampBinding>inflateInternal(inflater, R.layout.main_chat_item_timestamp, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated unattached and its layout_ attributes are not
    // applied until it is added to a container.
    return ViewDataBinding.<MainChatItemTimestampBinding>inflateInternal(inflater, R.layout.main_chat_item_timestamp, null, false, component);
  }

  public static MainChatItemTimestampBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemTimestampBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of main_chat_item_timestamp.
    return (MainChatItemTimestampBinding)bind(component, view, R.layout.main_chat_item_timestamp);
  }
}
