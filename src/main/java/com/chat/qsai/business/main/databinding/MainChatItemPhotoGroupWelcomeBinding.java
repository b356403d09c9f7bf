/*
 * Abstract base for the main_chat_item_photo_group_welcome binding. It exposes a MarkdownTextView
 * and a RecyclerView as public final fields, each set once by the constructor. The inflate and
 * bind overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which pass R.layout.main_chat_item_photo_group_welcome to the library. The
 * concrete subclass finds both views and supplies them in the constructor's parameter order.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.yydcdut.markdown.MarkdownTextView;

/**
 * Base type for the main_chat_item_photo_group_welcome layout. It exposes the views that carry
 * an id.
 */
public abstract class MainChatItemPhotoGroupWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final MarkdownTextView contentTv;
    @NonNull
    public final RecyclerView photoRv;

    /**
     * The content view is typed MarkdownTextView, so a layout change to a plain TextView makes the
     * subclass's cast fail.
     */
    protected MainChatItemPhotoGroupWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarkdownTextView contentTv
        , RecyclerView photoRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.photoRv = photoRv;
    }

    @NonNull
    public static MainChatItemPhotoGroupWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemPhotoGroupWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies the layout params.
        return ViewDataBinding.<MainChatItemPhotoGroupWelcomeBinding>inflateInternal(inflater, R.layout.main_chat_item_photo_group_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static MainChatItemPhotoGroupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemPhotoGroupWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is detached and has no parent layout params.
        return ViewDataBinding.<MainChatItemPhotoGroupWelcomeBinding>inflateInternal(inflater, R.layout.main_chat_item_photo_group_welcome, null, false, component);
    }

    public static MainChatItemPhotoGroupWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemPhotoGroupWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_photo_group_welcome, since the
        // result is cast to this binding type.
        return (MainChatItemPhotoGroupWelcomeBinding)bind(component, view, R.layout.main_chat_item_photo_group_welcome);
    }
}
