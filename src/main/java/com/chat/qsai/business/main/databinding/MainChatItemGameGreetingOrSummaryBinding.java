/*
 * Gives typed access to the avatar, name, content text, photo views and containers of the game
 * greeting or summary layout. The constructor stores nine views handed in by a subclass, in a
 * fixed parameter order, as public final fields. Instances come from the inflate overloads, which
 * all reach inflateInternal with R.layout.main_chat_item_game_greeting_or_summary, or from bind on
 * an existing root. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.yydcdut.markdown.MarkdownTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the main_chat_item_game_greeting_or_summary layout. It exposes the views that
 * carry an id.
 */
public abstract class MainChatItemGameGreetingOrSummaryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout chatPhotoGroupRl;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * A MarkdownTextView from the com.yydcdut.markdown library rather than a plain TextView; the
     * avatar below is likewise a CircleImageView from de.hdodenhof.circleimageview.
     */
    @NonNull
    public final MarkdownTextView contentTv;
    @NonNull
    public final CircleImageView ivChatBotAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RecyclerView photoRv;
    @NonNull
    public final CardView singlePhotoCv;
    @NonNull
    public final ImageView singlePhotoIv;
    @NonNull
    public final TextView tvChatBotName;

    /**
     * Parameters follow the field order. Several share a type, namely two RelativeLayouts plus
     * singlePhotoIv and the CircleImageView avatar as ImageViews, so a subclass passing them out
     * of order would still compile but mix up the views.
     */
    protected MainChatItemGameGreetingOrSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout chatPhotoGroupRl
        , RelativeLayout contentLayout
        , MarkdownTextView contentTv
        , CircleImageView ivChatBotAvatar
        , LinearLayout llContent
        , RecyclerView photoRv
        , CardView singlePhotoCv
        , ImageView singlePhotoIv
        , TextView tvChatBotName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatPhotoGroupRl = chatPhotoGroupRl;
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
        this.ivChatBotAvatar = ivChatBotAvatar;
        this.llContent = llContent;
        this.photoRv = photoRv;
        this.singlePhotoCv = singlePhotoCv;
        this.singlePhotoIv = singlePhotoIv;
        this.tvChatBotName = tvChatBotName;
    }

    /**
     * Adds the view to root when attachToRoot is true; otherwise root only lends its layout
     * parameters.
     */
    @NonNull
    public static MainChatItemGameGreetingOrSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through to inflateInternal as given, including null.
     */
    @NonNull
    @Deprecated
    public static MainChatItemGameGreetingOrSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameGreetingOrSummaryBinding>inflateInternal(inflater, R.layout.main_chat_item_game_greeting_or_summary, root, attachToRoot, component);
    }

    /**
     * Without a parent, the root's layout_ attributes are dropped until the view is attached to a
     * container.
     */
    @NonNull
    public static MainChatItemGameGreetingOrSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemGameGreetingOrSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameGreetingOrSummaryBinding>inflateInternal(inflater, R.layout.main_chat_item_game_greeting_or_summary, null, false, component);
    }

    /**
     * Delegates with the default component to the overload below, which performs the lookup and
     * the cast.
     */
    public static MainChatItemGameGreetingOrSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemGameGreetingOrSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_game_greeting_or_summary, since
        // the result is cast to this binding type.
        return (MainChatItemGameGreetingOrSummaryBinding)bind(component, view, R.layout.main_chat_item_game_greeting_or_summary);
    }
}
