/*
 * Holds typed, final references to the eight views of the main_chat_item_game_narrator layout and
 * offers static ways to inflate that layout or attach to an already inflated root. Each inflate or
 * bind overload without a component argument fetches the default binding component and forwards to
 * the deprecated overload that takes one. That overload calls into ViewDataBinding with this
 * layout's resource id. A concrete subclass supplies the views, already cast, through the
 * protected constructor.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.yydcdut.markdown.MarkdownTextView;

public abstract class MainChatItemGameNarratorBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so the references never change
   * for the life of the binding.
   */
  @NonNull
  public final RelativeLayout chatPhotoGroupRl;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MarkdownTextView contentTv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final CardView singlePhotoCv;

  @NonNull
  public final ImageView singlePhotoIv;

  @NonNull
  public final LinearLayout singlePhotoLl;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * MainChatItemGameNarratorBindingImpl passes 0.
   */
  protected MainChatItemGameNarratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chatPhotoGroupRl, RelativeLayout contentLayout, MarkdownTextView contentTv,
      LinearLayout llContent, RecyclerView photoRv, CardView singlePhotoCv, ImageView singlePhotoIv,
      LinearLayout singlePhotoLl) {
    // The base is built first; each assignment after it only stores the reference passed in, with
    // no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatPhotoGroupRl = chatPhotoGroupRl;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.llContent = llContent;
    this.photoRv = photoRv;
    this.singlePhotoCv = singlePhotoCv;
    this.singlePhotoIv = singlePhotoIv;
    this.singlePhotoLl = singlePhotoLl;
  }

  @NonNull
  public static MainChatItemGameNarratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGameNarratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class through the type argument, using this layout's resource id.
    return ViewDataBinding.<MainChatItemGameNarratorBinding>inflateInternal(inflater, R.layout.main_chat_item_game_narrator, root, attachToRoot, component);
  }

  @NonNull
  public static MainChatItemGameNarratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGameNarratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainChatItemGameNarratorBinding>inflateInternal(inflater, R.layout.main_chat_item_game_narrator, null, false, component);
  }

  @NonNull
  public static MainChatItemGameNarratorBinding bind(@NonNull View view) {
    // The result is cast to this class, so view is expected to be the root of a tree inflated from
    // main_chat_item_game_narrator.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChatItemGameNarratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's resource id to the base bind and casts what comes back.
    return (MainChatItemGameNarratorBinding)bind(component, view, R.layout.main_chat_item_game_narrator);
  }
}
