/*
 * Holds typed, final references to the eight views of the main_chat_item_chapter_title_and_welcome
 * layout. These are a title row of two line views around a text view, plus a content area whose
 * text view renders markdown. A subclass passes in the views found in an inflated tree. The static
 * inflate methods build a new tree, and bind wraps one that already exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.yydcdut.markdown.MarkdownTextView;

public abstract class MainChatItemChapterTitleAndWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chatChapterOpenRl;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MarkdownTextView contentTv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleLeftLine;

  @NonNull
  public final View titleRightLine;

  @NonNull
  public final TextView titleTv;

  /**
   * Each argument goes to the field of the same name. titleLeftLine and titleRightLine share the
   * plain View type, and chatChapterOpenRl and contentLayout share RelativeLayout, so swapping
   * either pair would compile and silently mix them up.
   */
  protected MainChatItemChapterTitleAndWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout chatChapterOpenRl, RelativeLayout contentLayout,
      MarkdownTextView contentTv, LinearLayout llContent, ConstraintLayout titleCl,
      View titleLeftLine, View titleRightLine, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatChapterOpenRl = chatChapterOpenRl;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.llContent = llContent;
    this.titleCl = titleCl;
    this.titleLeftLine = titleLeftLine;
    this.titleRightLine = titleRightLine;
    this.titleTv = titleTv;
  }

  @NonNull
  public static MainChatItemChapterTitleAndWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root, if given, only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemChapterTitleAndWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties the result to this class's fields.
    return ViewDataBinding.<MainChatItemChapterTitleAndWelcomeBinding>inflateInternal(inflater, R.layout.main_chat_item_chapter_title_and_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemChapterTitleAndWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemChapterTitleAndWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the tree stays detached, with no parent to build the root's
    // layout params from.
    return ViewDataBinding.<MainChatItemChapterTitleAndWelcomeBinding>inflateInternal(inflater, R.layout.main_chat_item_chapter_title_and_welcome, null, false, component);
  }

  public static MainChatItemChapterTitleAndWelcomeBinding bind(@NonNull View view) {
    // Wraps an already inflated tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemChapterTitleAndWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of a main_chat_item_chapter_title_and_welcome
    // tree.
    return (MainChatItemChapterTitleAndWelcomeBinding)bind(component, view, R.layout.main_chat_item_chapter_title_and_welcome);
  }
}
