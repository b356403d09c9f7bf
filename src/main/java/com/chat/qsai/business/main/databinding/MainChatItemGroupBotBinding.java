/*
 * Holds typed, final references to the forty-nine views of the main_chat_item_group_bot layout:
 * the root and forty-eight id-tagged views. The protected constructor receives them already cast
 * from MainChatItemGroupBotBindingImpl, which reads them from a scanned array. Static inflate
 * overloads create the tree from the layout, and bind overloads wrap an existing root. The
 * overloads without a component fetch the default one and forward to the deprecated overloads,
 * which call into ViewDataBinding with the layout's resource id and cast the result.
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

public abstract class MainChatItemGroupBotBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, and the constructor takes them in that same order.
   * Each field is final, assigned only in the constructor, and never replaced.
   */
  @NonNull
  public final TextView aiResponseText;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final LinearLayout audioLayout;

  /**
   * botIcon, contentEditIcon, leftArrow and rightArrow use the module's IconFondTextView type. The
   * layout must declare that exact type at these ids, or the subclass's cast fails.
   */
  @NonNull
  public final IconFondTextView botIcon;

  /**
   * chatBotRl is the root of the item: the subclass passes bindings[0] here, the slot the scan
   * reserves for the root.
   */
  @NonNull
  public final RelativeLayout chatBotRl;

  @NonNull
  public final IconFondTextView contentEditIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout continueButton;

  /**
   * copy0, copy1 and copy2 are three separate views, read from slots 18, 19 and 20 in the
   * subclass.
   */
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
  public final CircleImageView ivChatBotAvatar;

  @NonNull
  public final IconFondTextView leftArrow;

  /**
   * WrapContentListView and the RatingBar below are this module's own view classes rather than
   * platform widgets, so the same exact-type rule applies at their ids.
   */
  @NonNull
  public final WrapContentListView listview;

  @NonNull
  public final ConstraintLayout literatureView;

  @NonNull
  public final TextView literatureViewIconTv;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; translateLine
   * is typed the same way.
   */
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

  /**
   * tv is the only MarkdownTextView in this binding; the subclass reads it from slot 17.
   */
  @NonNull
  public final MarkdownTextView tv;

  @NonNull
  public final TextView tvChatBotName;

  @NonNull
  public final TextView tvChatByUserName;

  @NonNull
  public final TextView tvDuration;

  /**
   * tvDuration and tvDurationTwo are distinct views, read from slots 13 and 14.
   */
  @NonNull
  public final TextView tvDurationTwo;

  @NonNull
  public final TextView tvNewMemory;

  /**
   * tvNewMemory2 comes after tvNewMemory in parameter order even though the subclass reads it from
   * the lower slot, 47.
   */
  @NonNull
  public final TextView tvNewMemory2;

  /**
   * Parameters come in the same alphabetical order as the fields. _localFieldCount is the number
   * of observable fields the subclass tracks, and MainChatItemGroupBotBindingImpl passes 0.
   */
  protected MainChatItemGroupBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiResponseText, TextView aiTips, LinearLayout audioLayout,
      IconFondTextView botIcon, RelativeLayout chatBotRl, IconFondTextView contentEditIcon,
      RelativeLayout contentLayout, LinearLayout continueButton, TextView copy0, TextView copy1,
      TextView copy2, LinearLayout edit, TextView errorChatItemContentEndTv,
      TextView errorChatItemContentMiddleTv, TextView errorChatItemContentStartTv,
      TextView errorChatItemIconTv, LinearLayout errorLayout, LinearLayout extentFunc,
      CircleImageView ivChatBotAvatar, IconFondTextView leftArrow, WrapContentListView listview,
      ConstraintLayout literatureView, TextView literatureViewIconTv, View literatureViewLine,
      TextView literatureViewTv, LinearLayout llContent, LinearLayout llNewMemory, ImageView load,
      TextView notAllowedTips, ImageView playIcon, ConstraintLayout questionCl,
      RatingBar ratingBar, IconFondTextView rightArrow, TextView stopReply, LinearLayout translate,
      TextView translateContent, LinearLayout translateContentLl, TextView translateFunctionIv,
      TextView translateFunctionTv, TextView translateIcon, View translateLine,
      TextView translateText, MarkdownTextView tv, TextView tvChatBotName,
      TextView tvChatByUserName, TextView tvDuration, TextView tvDurationTwo, TextView tvNewMemory,
      TextView tvNewMemory2) {
    // The base must be constructed before any field is set. Every assignment after it only stores
    // the reference passed in, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiResponseText = aiResponseText;
    this.aiTips = aiTips;
    this.audioLayout = audioLayout;
    this.botIcon = botIcon;
    this.chatBotRl = chatBotRl;
    this.contentEditIcon = contentEditIcon;
    this.contentLayout = contentLayout;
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
    this.tvChatByUserName = tvChatByUserName;
    this.tvDuration = tvDuration;
    this.tvDurationTwo = tvDurationTwo;
    this.tvNewMemory = tvNewMemory;
    this.tvNewMemory2 = tvNewMemory2;
  }

  @NonNull
  public static MainChatItemGroupBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGroupBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates main_chat_item_group_bot and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<MainChatItemGroupBotBinding>inflateInternal(inflater, R.layout.main_chat_item_group_bot, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemGroupBotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGroupBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MainChatItemGroupBotBinding>inflateInternal(inflater, R.layout.main_chat_item_group_bot, null, false, component);
  }

  @NonNull
  public static MainChatItemGroupBotBinding bind(@NonNull View view) {
    // The result is cast to this class, so view is expected to be the root of a tree inflated from
    // main_chat_item_group_bot.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGroupBotBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's resource id to the base bind and casts what comes back to this class.
    return (MainChatItemGroupBotBinding)bind(component, view, R.layout.main_chat_item_group_bot);
  }
}
