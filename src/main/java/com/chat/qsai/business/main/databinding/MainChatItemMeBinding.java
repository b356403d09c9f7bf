/*
 * Abstract base for the main_chat_item_me binding. It holds eleven id-carrying views as public
 * final fields, each assigned once by the constructor, and offers static factories. Each inflate
 * or bind overload without a component fills in DataBindingUtil.getDefaultComponent() and forwards
 * to the deprecated overload, which hands R.layout.main_chat_item_me to the library. The concrete
 * subclass locates the views and passes them in this constructor's parameter order, which differs
 * from its own slot order.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the main_chat_item_me layout. It exposes the views that carry an id.
 */
public abstract class MainChatItemMeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChatItemMeLoading;
    @NonNull
    public final FrameLayout ivChatItemMeLoadingLayout;
    @NonNull
    public final CircleImageView ivChatMeAvatar;
    @NonNull
    public final TextView notAllowedTips;
    @NonNull
    public final TextView translateContent;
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
    public final TextView tv;

    /**
     * Parameters run in alphabetical order of field name, and each view is stored as given.
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the subclass passes 0. Go by the declared types, not the names: translateFunctionIv and
     * translateIcon are TextViews, and translateLine is a plain View.
     */
    protected MainChatItemMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivChatItemMeLoading
        , FrameLayout ivChatItemMeLoadingLayout
        , CircleImageView ivChatMeAvatar
        , TextView notAllowedTips
        , TextView translateContent
        , TextView translateFunctionIv
        , TextView translateFunctionTv
        , TextView translateIcon
        , View translateLine
        , TextView translateText
        , TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChatItemMeLoading = ivChatItemMeLoading;
        this.ivChatItemMeLoadingLayout = ivChatItemMeLoadingLayout;
        this.ivChatMeAvatar = ivChatMeAvatar;
        this.notAllowedTips = notAllowedTips;
        this.translateContent = translateContent;
        this.translateFunctionIv = translateFunctionIv;
        this.translateFunctionTv = translateFunctionTv;
        this.translateIcon = translateIcon;
        this.translateLine = translateLine;
        this.translateText = translateText;
        this.tv = tv;
    }

    @NonNull
    public static MainChatItemMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, so a component registered through
        // DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies the layout params for the new view.
        return ViewDataBinding.<MainChatItemMeBinding>inflateInternal(inflater, R.layout.main_chat_item_me, root, attachToRoot, component);
    }

    @NonNull
    public static MainChatItemMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller adds it.
        return ViewDataBinding.<MainChatItemMeBinding>inflateInternal(inflater, R.layout.main_chat_item_me, null, false, component);
    }

    public static MainChatItemMeBinding bind(@NonNull View view) {
        // This uses the same default-component delegation as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemMeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_me, since the result is cast to
        // this binding type.
        return (MainChatItemMeBinding)bind(component, view, R.layout.main_chat_item_me);
    }
}
