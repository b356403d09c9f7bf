/*
 * Declares typed handles to the group invite layout's views and a bindable GroupInviteMxActivity
 * variable, leaving the setter to a concrete subclass. The static factories inflate
 * R.layout.main_activity_group_invite_mx or bind an existing tree of it. Overloads without a
 * component use DataBindingUtil's default component. The constructor stores the views in parameter
 * order, so callers must pass them in that order.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.GroupInviteMxActivity;

public abstract class MainActivityGroupInviteMxBinding extends ViewDataBinding {

    /**
     * View fields are final and non-null, set once in the constructor from the views the subclass
     * located.
     */
    @NonNull
    public final android.widget.ImageView activityBackIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMainRoot;

    /**
     * This is a FrameLayout held only as a reference; whatever is placed inside it is decided
     * elsewhere.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.RelativeLayout inviteBotRl;

    @NonNull
    public final android.widget.TextView inviteBotTv;

    @NonNull
    public final android.view.View inviteBotTvLine;

    @NonNull
    public final android.widget.RelativeLayout inviteUserRl;

    @NonNull
    public final android.widget.TextView inviteUserTv;

    @NonNull
    public final android.view.View inviteUserTvLine;

    @NonNull
    public final android.view.View topBar;

    @NonNull
    public final android.view.View topBarBottomLine;

    @Bindable
    protected GroupInviteMxActivity mGroupInviteMxActivity;

    /**
     * A subclass must pass the views in exactly this order, since each parameter is typed and
     * stored positionally.
     */
    protected MainActivityGroupInviteMxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView activityBackIv
        , androidx.constraintlayout.widget.ConstraintLayout clMainRoot
        , android.widget.FrameLayout container
        , android.widget.RelativeLayout inviteBotRl
        , android.widget.TextView inviteBotTv
        , android.view.View inviteBotTvLine
        , android.widget.RelativeLayout inviteUserRl
        , android.widget.TextView inviteUserTv
        , android.view.View inviteUserTvLine
        , android.view.View topBar
        , android.view.View topBarBottomLine
    ) {
        // _localFieldCount tells the base class how many observable fields this binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBackIv = activityBackIv;
        this.clMainRoot = clMainRoot;
        this.container = container;
        this.inviteBotRl = inviteBotRl;
        this.inviteBotTv = inviteBotTv;
        this.inviteBotTvLine = inviteBotTvLine;
        this.inviteUserRl = inviteUserRl;
        this.inviteUserTv = inviteUserTv;
        this.inviteUserTvLine = inviteUserTvLine;
        this.topBar = topBar;
        this.topBarBottomLine = topBarBottomLine;
    }

    /**
     * Implementations store the value and schedule a rebind so the views pick it up.
     */
    public abstract void setGroupInviteMxActivity(@Nullable GroupInviteMxActivity variable);

    @Nullable
    public GroupInviteMxActivity getGroupInviteMxActivity() {
        return mGroupInviteMxActivity;
    }

    @NonNull
    public static MainActivityGroupInviteMxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGroupInviteMxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id must be the invite layout, or the returned binding cannot be cast to this
        // type.
        return ViewDataBinding.<MainActivityGroupInviteMxBinding>inflateInternal(inflater, R.layout.main_activity_group_invite_mx, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityGroupInviteMxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGroupInviteMxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<MainActivityGroupInviteMxBinding>inflateInternal(inflater, R.layout.main_activity_group_invite_mx, null, false, component);
    }
    public static MainActivityGroupInviteMxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityGroupInviteMxBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the invite layout, since bind looks the
        // binding up by that layout id.
        return (MainActivityGroupInviteMxBinding)bind(component, view, R.layout.main_activity_group_invite_mx);
    }
}
