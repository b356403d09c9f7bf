/*
 * Defines the binding class for main_activity_back_track_chat. It holds seventeen final view
 * fields, one bindable BackTrackChatActivity reference, and static factories that inflate or wrap
 * that layout. A concrete subclass passes the views to the protected constructor in its parameter
 * order and implements setBackTrackChatActivity. getBackTrackChatActivity returns whatever was
 * last stored. Each factory without a component argument forwards DataBindingUtil's default
 * component to a deprecated overload that calls the base class.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public abstract class MainActivityBackTrackChatBinding extends ViewDataBinding {
    /**
     * Each view field is public and final, assigned exactly once in the constructor, so callers
     * reach the views without lookups.
     */
    @NonNull
    public final android.widget.TextView backTrackCardCountTv;
    @NonNull
    public final com.yy.android.library.kit.widget.StatusBarFillView backTrackChatActivityStatusBar;
    @NonNull
    public final android.widget.TextView backTrackNeedCountTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView backTrackRv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    @NonNull
    public final android.widget.TextView cancelTv;
    @NonNull
    public final android.widget.ImageView chatActivityBg;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View chatActivityBgMask;
    @NonNull
    public final android.widget.ImageView getBackTrackCardIftvIv;
    @NonNull
    public final android.widget.LinearLayout getBackTrackCardLl;
    @NonNull
    public final android.widget.TextView getBackTrackCardTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout navCl;
    @NonNull
    public final android.widget.TextView tipTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.ImageView useBackTrackCardIftvIv;
    @NonNull
    public final android.widget.LinearLayout useBackTrackCardLl;
    @NonNull
    public final android.widget.TextView useBackTrackCardTv;
    @Bindable
    protected com.chat.qsai.business.main.view.BackTrackChatActivity mBackTrackChatActivity;

    /**
     * Seventeen views in alphabetical field order, and a subclass must cast its bindings into
     * exactly this order. Several parameters share a type, so swapping two TextViews or
     * LinearLayouts compiles but stores the wrong views.
     */
    protected MainActivityBackTrackChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView backTrackCardCountTv
        , com.yy.android.library.kit.widget.StatusBarFillView backTrackChatActivityStatusBar
        , android.widget.TextView backTrackNeedCountTv
        , androidx.recyclerview.widget.RecyclerView backTrackRv
        , androidx.constraintlayout.widget.ConstraintLayout bottomBar
        , android.widget.TextView cancelTv
        , android.widget.ImageView chatActivityBg
        , android.view.View chatActivityBgMask
        , android.widget.ImageView getBackTrackCardIftvIv
        , android.widget.LinearLayout getBackTrackCardLl
        , android.widget.TextView getBackTrackCardTv
        , androidx.constraintlayout.widget.ConstraintLayout navCl
        , android.widget.TextView tipTv
        , android.widget.TextView titleTv
        , android.widget.ImageView useBackTrackCardIftvIv
        , android.widget.LinearLayout useBackTrackCardLl
        , android.widget.TextView useBackTrackCardTv
    ) {
        // Passes _localFieldCount to the base class, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backTrackCardCountTv = backTrackCardCountTv;
        this.backTrackChatActivityStatusBar = backTrackChatActivityStatusBar;
        this.backTrackNeedCountTv = backTrackNeedCountTv;
        this.backTrackRv = backTrackRv;
        this.bottomBar = bottomBar;
        this.cancelTv = cancelTv;
        this.chatActivityBg = chatActivityBg;
        this.chatActivityBgMask = chatActivityBgMask;
        this.getBackTrackCardIftvIv = getBackTrackCardIftvIv;
        this.getBackTrackCardLl = getBackTrackCardLl;
        this.getBackTrackCardTv = getBackTrackCardTv;
        this.navCl = navCl;
        this.tipTv = tipTv;
        this.titleTv = titleTv;
        this.useBackTrackCardIftvIv = useBackTrackCardIftvIv;
        this.useBackTrackCardLl = useBackTrackCardLl;
        this.useBackTrackCardTv = useBackTrackCardTv;
    }
    /**
     * Abstract: the subclass decides how a new activity is stored and when the views are rebound.
     */
    public abstract void setBackTrackChatActivity(@Nullable com.chat.qsai.business.main.view.BackTrackChatActivity backTrackChatActivity);
    @Nullable
    public com.chat.qsai.business.main.view.BackTrackChatActivity getBackTrackChatActivity() {
        return mBackTrackChatActivity;
    }
    @NonNull
    public static MainActivityBackTrackChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityBackTrackChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the given component and returns its binding,
        // which is cast here to this type.
        return (MainActivityBackTrackChatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_back_track_chat, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityBackTrackChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Shortcut for inflating without a parent; the overload below passes a null root and false
        // for attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityBackTrackChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (MainActivityBackTrackChatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_back_track_chat, null, false, component);
    }
    @NonNull
    public static MainActivityBackTrackChatBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityBackTrackChatBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout ID selects which binding class the base bind creates, and the cast assumes
        // view is the root of main_activity_back_track_chat.
        return (MainActivityBackTrackChatBinding)bind(component, view, R.layout.main_activity_back_track_chat);
    }
}
