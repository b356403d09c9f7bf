/*
 * Gives code a typed handle on the demo-begin chat item layout, which exposes no child views.
 * Every inflate overload ends in inflateInternal with R.layout.main_chat_item_demo_begin, and
 * every bind overload ends in ViewDataBinding.bind with the same id. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The class holds no view
 * fields, so callers reach the content only through the root.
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
 * Base type for the main_chat_item_demo_begin layout, whose views carry no id; only the root is
 * bound.
 */
public abstract class MainChatItemDemoBeginBinding extends ViewDataBinding {

    /**
     * The field count from a subclass tells the superclass how many observables to track;
     * MainChatItemDemoBeginBindingImpl passes 0.
     */
    protected MainChatItemDemoBeginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for it.
     */
    @NonNull
    public static MainChatItemDemoBeginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemDemoBeginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemDemoBeginBinding>inflateInternal(inflater, R.layout.main_chat_item_demo_begin, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the root are not
     * turned into layout parameters until the view is added to a container.
     */
    @NonNull
    public static MainChatItemDemoBeginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemDemoBeginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainChatItemDemoBeginBinding>inflateInternal(inflater, R.layout.main_chat_item_demo_begin, null, false, component);
    }

    public static MainChatItemDemoBeginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemDemoBeginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_demo_begin, since the result is
        // cast to this binding type.
        return (MainChatItemDemoBeginBinding)bind(component, view, R.layout.main_chat_item_demo_begin);
    }
}
