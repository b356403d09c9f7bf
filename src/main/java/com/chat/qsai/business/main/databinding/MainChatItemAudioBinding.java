/*
 * Gives typed access to the two TextViews of main_chat_item_audio, durationTv and tv. Static
 * factories inflate or bind that layout through ViewDataBinding, using either the default or a
 * given component. The class declares no variables, so it serves only to reach those views.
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

public abstract class MainChatItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView tv;

  /**
   * Called by the concrete binding with both TextViews already located; _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected MainChatItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationTv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTv = durationTv;
    this.tv = tv;
  }

  @NonNull
  public static MainChatItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. root only supplies layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainChatItemAudioBinding>inflateInternal(inflater, R.layout.main_chat_item_audio, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainChatItemAudioBinding>inflateInternal(inflater, R.layout.main_chat_item_audio, null, false, component);
  }

  public static MainChatItemAudioBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated main_chat_item_audio layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding through the layout id, so the cast matches views of this
    // layout.
    return (MainChatItemAudioBinding)bind(component, view, R.layout.main_chat_item_audio);
  }
}
