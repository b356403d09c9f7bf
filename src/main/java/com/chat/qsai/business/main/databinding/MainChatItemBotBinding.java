/*
 * Holds typed, final references to the views of the layout main_chat_item_bot, so callers reach
 * each view through a field instead of looking it up by id. The class is abstract: a subclass
 * finds the views in an inflated tree and hands them to the protected constructor, which stores
 * each one once. Callers get an instance from a static inflate method, which builds a new view
 * tree, or from bind, which wraps a tree that already exists. The non-deprecated overloads all
 * pass the default binding component, so most callers never supply one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.chat.views.RatingBar;
import com.chat.qsai.business.main.chat.views.WrapContentListView;
import com.yydcdut.markdown.MarkdownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set only by the constructor, so the references stay fixed for the life
 * of the binding. They are marked non-null, so a view id missing from the layout shows up at
 * construction rather than at first use.
 */
public abstract class MainChatItemBotBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiResponseText;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final RelativeLayout chatBotRl;

  @NonNull
  public final IconFondTextView contentEditIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final IconFondTextView contentReportIconBottom;

  @NonNull
  public final IconFondTextView contentReportIconTop;

  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final TextView copy0;

  @NonNull
  public final TextView copy1;

  @NonNull
  public final TextView copy2;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final TextView errorChatItemContentEndTv;

  @NonNull
  public final TextView errorChatItemContentMiddleTv;

  @NonNull
  public final TextView errorChatItemContentStartTv;

  @NonNull
  public final TextView errorChatItemIconTv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout extentFunc;

  @NonNull
  public final TextView gameScoreTipTv;

  /**
   * Declared with the circular image view type, so a subclass must pass a view of that class in
   * this argument position or its cast fails.
   */
  @NonNull
  public final CircleImageView ivChatBotAvatar;

  @NonNull
  public final IconFondTextView leftArrow;

  @NonNull
  public final WrapContentListView listview;

  @NonNull
  public final ConstraintLayout literatureView;

  @NonNull
  public final TextView literatureViewIconTv;

  @NonNull
  public final View literatureViewLine;

  @NonNull
  public final TextView literatureViewTv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNewMemory;

  @NonNull
  public final ImageView load;

  @NonNull
  public final TextView notAllowedTips;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout questionCl;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final IconFondTextView rightArrow;

  @NonNull
  public final TextView stopReply;

  @NonNull
  public final LinearLayout translate;

  @NonNull
  public final TextView translateContent;

  @NonNull
  public final LinearLayout translateContentLl;

  @NonNull
  public final TextView translateFunctionIv;

  @NonNull
  public final TextView translateFunctionTv;

  @NonNull
  public final TextView translateIcon;

  @NonNull
  public final View translateLine;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final MarkdownTextView tv;

  @NonNull
  public final TextView tvChatBotName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTwo;

  @NonNull
  public final TextView tvNewMemory;

  @NonNull
  public final TextView tvNewMemory2;

  /**
   * Each argument is stored in the field of the same name, so argument order is the contract with
   * the subclass. Many arguments share the TextView type, so swapping two of them still compiles
   * and silently puts one view in the other's field; only a type mismatch fails, at the subclass's
   * cast. _localFieldCount tells the base class how many observable objects to track.
   */
  protected MainChatItemBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiResponseText, TextView aiTips, LinearLayout audioLayout, RelativeLayout chatBotRl,
      IconFondTextView contentEditIcon, RelativeLayout contentLayout,
      IconFondTextView contentReportIconBottom, IconFondTextView contentReportIconTop,
      LinearLayout continueButton, TextView copy0, TextView copy1, TextView copy2,
      LinearLayout edit, TextView errorChatItemContentEndTv, TextView errorChatItemContentMiddleTv,
      TextView errorChatItemContentStartTv, TextView errorChatItemIconTv, LinearLayout errorLayout,
      LinearLayout extentFunc, TextView gameScoreTipTv, CircleImageView ivChatBotAvatar,
      IconFondTextView leftArrow, WrapContentListView listview, ConstraintLayout literatureView,
      TextView literatureViewIconTv, View literatureViewLine, TextView literatureViewTv,
      LinearLayout llContent, LinearLayout llNewMemory, ImageView load, TextView notAllowedTips,
      ImageView playIcon, ConstraintLayout questionCl, RatingBar ratingBar,
      IconFondTextView rightArrow, TextView stopReply, LinearLayout translate,
      TextView translateContent, LinearLayout translateContentLl, TextView translateFunctionIv,
      TextView translateFunctionTv, TextView translateIcon, View translateLine,
      TextView translateText, MarkdownTextView tv, TextView tvChatBotName, TextView tvDuration,
      TextView tvDurationTwo, TextView tvNewMemory, TextView tvNewMemory2) {
    // The base class must receive the component and root before any field is set; Java requires
    // this call first in any case.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiResponseText = aiResponseText;
    this.aiTips = aiTips;
    this.audioLayout = audioLayout;
    this.chatBotRl = chatBotRl;
    this.contentEditIcon = contentEditIcon;
    this.contentLayout = contentLayout;
    this.contentReportIconBottom = contentReportIconBottom;
    this.contentReportIconTop = contentReportIconTop;
    this.continueButton = continueButton;
    this.copy0 = copy0;
    this.copy1 = copy1;
    this.copy2 = copy2;
    this.edit = edit;
    this.errorChatItemContentEndTv = errorChatItemContentEndTv;
    this.errorChatItemContentMiddleTv = errorChatItemContentMiddleTv;
    this.errorChatItemContentStartTv = errorChatItemContentStartTv;
    this.errorChatItemIconTv = errorChatItemIconTv;
    this.errorLayout = errorLayout;
    this.extentFunc = extentFunc;
    this.gameScoreTipTv = gameScoreTipTv;
    this.ivChatBotAvatar = ivChatBotAvatar;
    this.leftArrow = leftArrow;
    this.listview = listview;
    this.literatureView = literatureView;
    this.literatureViewIconTv = literatureViewIconTv;
    this.literatureViewLine = literatureViewLine;
    this.literatureViewTv = literatureViewTv;
    this.llContent = llContent;
    this.llNewMemory = llNewMemory;
    this.load = load;
    this.notAllowedTips = notAllowedTips;
    this.playIcon = playIcon;
    this.questionCl = questionCl;
    this.ratingBar = ratingBar;
    this.rightArrow = rightArrow;
    this.stopReply = stopReply;
    this.translate = translate;
    this.translateContent = translateContent;
    this.translateContentLl = translateContentLl;
    this.translateFunctionIv = translateFunctionIv;
    this.translateFunctionTv = translateFunctionTv;
    this.translateIcon = translateIcon;
    this.translateLine = translateLine;
    this.translateText = translateText;
    this.tv = tv;
    this.tvChatBotName = tvChatBotName;
    this.tvDuration = tvDuration;
    this.tvDurationTwo = tvDurationTwo;
    this.tvNewMemory = tvNewMemory;
    this.tvNewMemory2 = tvNewMemory2;
  }

  /**
   * Inflates a new tree from main_chat_item_bot with the default component. If attachToRoot is
   * true the new tree is added to root; otherwise root, when given, only supplies layout params.
   */
  @NonNull
  public static MainChatItemBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here. The layout id is fixed, so the returned binding always matches
    // this class's fields.
    return ViewDataBinding.<MainChatItemBotBinding>inflateInternal(inflater, R.layout.main_chat_item_bot, root, attachToRoot, component);
  }

  /**
   * For callers with no parent at hand; it delegates with the default component.
   */
  @NonNull
  public static MainChatItemBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChatItemBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the new tree detached, with no parent from which to
    // build the root's layout params.
    return ViewDataBinding.<MainChatItemBotBinding>inflateInternal(inflater, R.layout.main_chat_item_bot, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of building one, using the default
   * component.
   */
  public static MainChatItemBotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChatItemBotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a main_chat_item_bot tree; bind is given
    // that layout id to resolve the binding.
    return (MainChatItemBotBinding)bind(component, view, R.layout.main_chat_item_bot);
  }
}
