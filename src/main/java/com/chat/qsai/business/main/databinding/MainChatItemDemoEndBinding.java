/*
 * Provides a typed binding for the demo-end chat item layout, which exposes no child views. Each
 * inflate overload ends in inflateInternal with R.layout.main_chat_item_demo_end, and each bind
 * overload ends in ViewDataBinding.bind with that id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), and content is reached only through the root.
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

/**
 * Base type for the main_chat_item_demo_end layout, whose views carry no id; only the root is
 * bound.
 */
public abstract class MainChatItemDemoEndBinding extends ViewDataBinding {

    /**
     * The field count given by a subclass tells the superclass how many observables to track;
     * MainChatItemDemoEndBindingImpl gives 0.
     */
    protected MainChatItemDemoEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * parameters for it.
     */
    @NonNull
    public static MainChatItemDemoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemDemoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemDemoEndBinding>inflateInternal(inflater, R.layout.main_chat_item_demo_end, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes wait until the view is added to a
     * container.
     */
    @NonNull
    public static MainChatItemDemoEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemDemoEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemDemoEndBinding>inflateInternal(inflater, R.layout.main_chat_item_demo_end, null, false, component);
    }

    public static MainChatItemDemoEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemDemoEndBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_demo_end, since the result is cast
        // to this binding type.
        return (MainChatItemDemoEndBinding)bind(component, view, R.layout.main_chat_item_demo_end);
    }
}
