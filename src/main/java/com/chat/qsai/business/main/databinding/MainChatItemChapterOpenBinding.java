/*
 * Holds typed, final references to the five views of the main_chat_item_chapter_open layout: the
 * root, a content container, an image and a text view. A subclass passes in the views it finds in
 * an inflated tree. The static inflate methods build a new tree, and bind wraps one that already
 * exists.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public abstract class MainChatItemChapterOpenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final RelativeLayout chatChapterOpenRl;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Stores each argument in the field of the same name. contentLayout and chatChapterOpenRl are
   * both RelativeLayout, so swapping them would compile and silently mix them up.
   */
  protected MainChatItemChapterOpenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adIv, RelativeLayout chatChapterOpenRl,
      RelativeLayout contentLayout, TextView contentTv, LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.chatChapterOpenRl = chatChapterOpenRl;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.llContent = llContent;
  }

  @NonNull
  public static MainChatItemChapterOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root, if given, only supplies layout
    // params to the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemChapterOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties the result to this class's five fields.
    return ViewDataBinding.<MainChatItemChapterOpenBinding>inflateInternal(inflater, R.layout.main_chat_item_chapter_open, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemChapterOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemChapterOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the tree stays detached, with no parent to build layout params
    // from.
    return ViewDataBinding.<MainChatItemChapterOpenBinding>inflateInternal(inflater, R.layout.main_chat_item_chapter_open, null, false, component);
  }

  public static MainChatItemChapterOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemChapterOpenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of a main_chat_item_chapter_open tree.
    return (MainChatItemChapterOpenBinding)bind(component, view, R.layout.main_chat_item_chapter_open);
  }
}
