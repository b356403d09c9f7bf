/*
 * Declares typed view fields and factory methods for the data-bound layout
 * main_activity_avatar_change. The inflate overloads create that layout, and the bind overloads
 * wrap a view that already exists. Each overload without a component argument passes
 * DataBindingUtil's default component to a deprecated overload that does the work. A subclass
 * supplies the views through the constructor and implements setAvatarChangeActivity. The
 * implementation in this package stores the activity in the bindable field that
 * getAvatarChangeActivity reads.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public abstract class MainActivityAvatarChangeBinding extends ViewDataBinding {
    /**
     * Each view field is final and public, assigned once in the constructor, so callers reach the
     * views without lookups.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarChangeActivityAvatarCiv;
    @NonNull
    public final android.widget.ImageView avatarChangeActivityBackIv;
    @NonNull
    public final android.widget.TextView avatarChangeActivityBotPersonNameTv;
    @NonNull
    public final android.widget.TextView avatarChangeActivityChangeTv;
    @NonNull
    public final android.widget.EditText avatarChangeActivityNicknameEt;
    @NonNull
    public final android.widget.TextView avatarChangeActivitySkipTv;
    @NonNull
    public final com.yy.android.library.kit.widget.StatusBarFillView avatarChangeActivityStatusBar;
    @NonNull
    public final android.widget.TextView avatarChangeActivitySureBtn;
    @NonNull
    public final android.widget.TextView avatarChangeActivityTitleTv;
    @Bindable
    protected com.chat.qsai.business.main.view.AvatarChangeActivity mAvatarChangeActivity;

    /**
     * The parameter order fixes which field gets which view. Many parameters share a type, so
     * swapping two TextViews compiles but stores the wrong views. _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected MainActivityAvatarChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarChangeActivityAvatarCiv
        , android.widget.ImageView avatarChangeActivityBackIv
        , android.widget.TextView avatarChangeActivityBotPersonNameTv
        , android.widget.TextView avatarChangeActivityChangeTv
        , android.widget.EditText avatarChangeActivityNicknameEt
        , android.widget.TextView avatarChangeActivitySkipTv
        , com.yy.android.library.kit.widget.StatusBarFillView avatarChangeActivityStatusBar
        , android.widget.TextView avatarChangeActivitySureBtn
        , android.widget.TextView avatarChangeActivityTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarChangeActivityAvatarCiv = avatarChangeActivityAvatarCiv;
        this.avatarChangeActivityBackIv = avatarChangeActivityBackIv;
        this.avatarChangeActivityBotPersonNameTv = avatarChangeActivityBotPersonNameTv;
        this.avatarChangeActivityChangeTv = avatarChangeActivityChangeTv;
        this.avatarChangeActivityNicknameEt = avatarChangeActivityNicknameEt;
        this.avatarChangeActivitySkipTv = avatarChangeActivitySkipTv;
        this.avatarChangeActivityStatusBar = avatarChangeActivityStatusBar;
        this.avatarChangeActivitySureBtn = avatarChangeActivitySureBtn;
        this.avatarChangeActivityTitleTv = avatarChangeActivityTitleTv;
    }
    /**
     * Abstract so a subclass can mark its own dirty state and request a rebind when the activity
     * changes.
     */
    public abstract void setAvatarChangeActivity(@Nullable com.chat.qsai.business.main.view.AvatarChangeActivity avatarChangeActivity);
    @Nullable
    public com.chat.qsai.business.main.view.AvatarChangeActivity getAvatarChangeActivity() {
        return mAvatarChangeActivity;
    }
    @NonNull
    public static MainActivityAvatarChangeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityAvatarChangeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout for R.layout.main_activity_avatar_change and returns
        // its binding. The cast assumes that binding is this type.
        return (MainActivityAvatarChangeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_avatar_change, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityAvatarChangeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Shortcut that inflates with no parent; the overload below passes null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityAvatarChangeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (MainActivityAvatarChangeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_avatar_change, null, false, component);
    }
    @NonNull
    public static MainActivityAvatarChangeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityAvatarChangeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout ID selects which binding class is created, and the cast assumes view is the
        // root of main_activity_avatar_change.
        return (MainActivityAvatarChangeBinding)bind(component, view, R.layout.main_activity_avatar_change);
    }
}
