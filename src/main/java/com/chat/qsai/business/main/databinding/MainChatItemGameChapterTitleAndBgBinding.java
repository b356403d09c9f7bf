/*
 * Exposes the title container, title text and content text of the game chapter title layout as
 * public final fields, set once in the constructor. Callers get an instance from an inflate
 * overload, which goes to inflateInternal with R.layout.main_chat_item_game_chapter_title_and_bg.
 * They can also call bind on a root that is already inflated. Overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

/**
 * Base type for the main_chat_item_game_chapter_title_and_bg layout. It exposes the views that
 * carry an id.
 */
public abstract class MainChatItemGameChapterTitleAndBgBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ConstraintLayout titleCl;
    @NonNull
    public final TextView titleTv;

    /**
     * The views arrive already cast by the subclass in the order contentTv, titleCl, titleTv; that
     * order must be kept, since the two TextViews share a type and a swap would still compile.
     */
    protected MainChatItemGameChapterTitleAndBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTv
        , ConstraintLayout titleCl
        , TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.titleCl = titleCl;
        this.titleTv = titleTv;
    }

    @NonNull
    public static MainChatItemGameChapterTitleAndBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate overloads with a parent end here; the component is passed through to
     * inflateInternal as given, including null.
     */
    @NonNull
    @Deprecated
    public static MainChatItemGameChapterTitleAndBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameChapterTitleAndBgBinding>inflateInternal(inflater, R.layout.main_chat_item_game_chapter_title_and_bg, root, attachToRoot, component);
    }

    @NonNull
    public static MainChatItemGameChapterTitleAndBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, so root layout_ attributes take effect only once a caller
     * adds the view to a container.
     */
    @NonNull
    @Deprecated
    public static MainChatItemGameChapterTitleAndBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameChapterTitleAndBgBinding>inflateInternal(inflater, R.layout.main_chat_item_game_chapter_title_and_bg, null, false, component);
    }

    /**
     * Uses the default component and delegates to the overload below.
     */
    public static MainChatItemGameChapterTitleAndBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemGameChapterTitleAndBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_game_chapter_title_and_bg, since
        // the result is cast to this binding type.
        return (MainChatItemGameChapterTitleAndBgBinding)bind(component, view, R.layout.main_chat_item_game_chapter_title_and_bg);
    }
}
