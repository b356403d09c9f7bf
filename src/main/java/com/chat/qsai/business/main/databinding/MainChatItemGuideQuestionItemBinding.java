/*
 * Gives typed access to the single text view of the guide question item layout through the public
 * final field content, set once in the constructor. The static inflate overloads create the views
 * from R.layout.main_chat_item_guide_question_item via inflateInternal. The bind overloads wrap a
 * view already inflated from that layout. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Base type for the main_chat_item_guide_question_item layout. It exposes the views that carry
 * an id.
 */
public abstract class MainChatItemGuideQuestionItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    /**
     * The TextView is supplied by a subclass and stored as given.
     */
    protected MainChatItemGuideQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    /**
     * With attachToRoot true the new view is added to root; otherwise root only supplies its
     * layout parameters.
     */
    @NonNull
    public static MainChatItemGuideQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemGuideQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGuideQuestionItemBinding>inflateInternal(inflater, R.layout.main_chat_item_guide_question_item, root, attachToRoot, component);
    }

    /**
     * Inflating without a parent leaves the root's layout_ attributes unapplied until the view
     * joins a container.
     */
    @NonNull
    public static MainChatItemGuideQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemGuideQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemGuideQuestionItemBinding>inflateInternal(inflater, R.layout.main_chat_item_guide_question_item, null, false, component);
    }

    /**
     * Passes the default component to the overload below, which does the lookup and the cast.
     */
    public static MainChatItemGuideQuestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemGuideQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_guide_question_item, since the
        // result is cast to this binding type.
        return (MainChatItemGuideQuestionItemBinding)bind(component, view, R.layout.main_chat_item_guide_question_item);
    }
}
