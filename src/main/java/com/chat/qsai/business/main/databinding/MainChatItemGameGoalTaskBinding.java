/*
 * Gives typed access to the content container and content text of the game goal task layout. The
 * constructor stores both views in public final fields. The static inflate overloads create the
 * views from R.layout.main_chat_item_game_goal_task through inflateInternal, while the bind
 * overloads wrap a view that was inflated earlier. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

/**
 * Base type for the main_chat_item_game_goal_task layout. It exposes the views that carry an id.
 */
public abstract class MainChatItemGameGoalTaskBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView contentTv;

    /**
     * Both views are supplied by the subclass, contentLayout first and contentTv second, and are
     * stored as given.
     */
    protected MainChatItemGameGoalTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , TextView contentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
    }

    /**
     * Passing attachToRoot true adds the new view to root; false uses root only for the layout
     * parameters of the new view.
     */
    @NonNull
    public static MainChatItemGameGoalTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemGameGoalTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameGoalTaskBinding>inflateInternal(inflater, R.layout.main_chat_item_game_goal_task, root, attachToRoot, component);
    }

    @NonNull
    public static MainChatItemGameGoalTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent means layout_ attributes on the root are not applied until the view is
     * attached.
     */
    @NonNull
    @Deprecated
    public static MainChatItemGameGoalTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGameGoalTaskBinding>inflateInternal(inflater, R.layout.main_chat_item_game_goal_task, null, false, component);
    }

    /**
     * Delegates to the component overload with the default component; that overload does the
     * lookup and the cast.
     */
    public static MainChatItemGameGoalTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemGameGoalTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_game_goal_task, since the result
        // is cast to this binding type.
        return (MainChatItemGameGoalTaskBinding)bind(component, view, R.layout.main_chat_item_game_goal_task);
    }
}
