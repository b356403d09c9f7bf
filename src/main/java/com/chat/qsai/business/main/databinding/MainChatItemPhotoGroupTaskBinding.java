/*
 * Abstract base for the main_chat_item_photo_group_task binding. It holds six id-carrying views as
 * public final fields, each assigned once by the constructor. Static factories either inflate the
 * layout or attach to an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.main_chat_item_photo_group_task to the library. The concrete subclass finds the views
 * and supplies them in the constructor's parameter order.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;

/**
 * Base type for the main_chat_item_photo_group_task layout. It exposes the views that carry an id.
 */
public abstract class MainChatItemPhotoGroupTaskBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView errorChatItemContentEndTv;
    @NonNull
    public final TextView errorChatItemContentMiddleTv;
    @NonNull
    public final TextView errorChatItemContentStartTv;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final RecyclerView photoRv;

    /**
     * Parameters run in alphabetical order of field name, and the subclass maps its slots onto
     * that order. For example, errorChatItemContentEndTv comes from slot 5 and
     * errorChatItemContentStartTv from slot 3.
     */
    protected MainChatItemPhotoGroupTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTv
        , TextView errorChatItemContentEndTv
        , TextView errorChatItemContentMiddleTv
        , TextView errorChatItemContentStartTv
        , LinearLayout errorLayout
        , RecyclerView photoRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.errorChatItemContentEndTv = errorChatItemContentEndTv;
        this.errorChatItemContentMiddleTv = errorChatItemContentMiddleTv;
        this.errorChatItemContentStartTv = errorChatItemContentStartTv;
        this.errorLayout = errorLayout;
        this.photoRv = photoRv;
    }

    @NonNull
    public static MainChatItemPhotoGroupTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemPhotoGroupTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies the layout params.
        return ViewDataBinding.<MainChatItemPhotoGroupTaskBinding>inflateInternal(inflater, R.layout.main_chat_item_photo_group_task, root, attachToRoot, component);
    }

    @NonNull
    public static MainChatItemPhotoGroupTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainChatItemPhotoGroupTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent and no container layout params until the caller adds it
        // somewhere.
        return ViewDataBinding.<MainChatItemPhotoGroupTaskBinding>inflateInternal(inflater, R.layout.main_chat_item_photo_group_task, null, false, component);
    }

    public static MainChatItemPhotoGroupTaskBinding bind(@NonNull View view) {
        // This uses the default component, like the one-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainChatItemPhotoGroupTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_chat_item_photo_group_task, since the result
        // is cast to this binding type.
        return (MainChatItemPhotoGroupTaskBinding)bind(component, view, R.layout.main_chat_item_photo_group_task);
    }
}
