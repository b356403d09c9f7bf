/*
 * Provides the typed reference to the single WrapContentListView of the
 * main_chat_item_guide_question layout. Instances are created through inflate, which inflates the
 * layout with or without a parent, or through bind, which wraps a root view already inflated from
 * that layout. Every path reaches ViewDataBinding with this layout id, and the concrete class
 * built there passes the list view into the protected constructor.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.WrapContentListView;

public abstract class MainChatItemGuideQuestionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned afterwards.
   */
  @NonNull
  public final WrapContentListView listview;

  protected MainChatItemGuideQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WrapContentListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  @NonNull
  public static MainChatItemGuideQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passes the DataBindingUtil default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGuideQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent still provides layout params for the root; when it
    // is true, the root is added to the parent as well.
    return ViewDataBinding.<MainChatItemGuideQuestionBinding>inflateInternal(inflater, R.layout.main_chat_item_guide_question, parent, attachToParent, component);
  }

  @NonNull
  public static MainChatItemGuideQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemGuideQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root is detached and gets no layout params from a container.
    return ViewDataBinding.<MainChatItemGuideQuestionBinding>inflateInternal(inflater, R.layout.main_chat_item_guide_question, null, false, component);
  }

  public static MainChatItemGuideQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemGuideQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainChatItemGuideQuestionBinding)bind(component, view, R.layout.main_chat_item_guide_question);
  }
}
