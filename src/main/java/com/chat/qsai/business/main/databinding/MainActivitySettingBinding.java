/*
 * Declares the typed handle for the settings screen layout, main_activity_setting. It keeps one
 * final field per view with an id and a bindable slot for a SettingActivity, which a subclass
 * fills through its setter. The constructor takes the views in field-name order and stores each
 * one once. The static inflate and bind methods hand the layout id to ViewDataBinding, which
 * builds the concrete binding for that layout. Each overload without a component fills in
 * DataBindingUtil's default component and calls the deprecated overload that accepts one.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.SettingActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;

/**
 * Code that uses this screen goes through these fields instead of calling findViewById.
 */
public abstract class MainActivitySettingBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only by the constructor, so replacing a view means
     * building a new binding.
     */
    @NonNull
    public final TextView settingActivityAboutUsTv;
    @NonNull
    public final TextView settingActivityAboutUsVersionTv;
    @NonNull
    public final ImageView settingActivityAuthStatusIv;
    @NonNull
    public final TextView settingActivityAuthStatusTv;
    @NonNull
    public final TextView settingActivityAuthTv;
    @NonNull
    public final ImageView settingActivityBackIv;
    @NonNull
    public final TextView settingActivityCancellationTv;
    @NonNull
    public final TextView settingActivityComplainTv;
    /**
     * The divider and the two line fields are typed as plain View. Only the View API is available
     * through them.
     */
    @NonNull
    public final View settingActivityDivider;
    @NonNull
    public final TextView settingActivityExitTv;
    @NonNull
    public final View settingActivityLine1;
    @NonNull
    public final View settingActivityLine2;
    /**
     * A ConstraintLayout Group: visibility set on it is applied to every view it references, as
     * listed in the layout XML.
     */
    @NonNull
    public final Group settingActivityLoginStatusGroup;
    @NonNull
    public final TextView settingActivityManagerTv;
    @NonNull
    public final ImageView settingActivityModeStatusIv;
    @NonNull
    public final TextView settingActivityModeStatusTv;
    @NonNull
    public final TextView settingActivityModeTv;
    @NonNull
    public final TextView settingActivityPrivacyProtocolTv;
    /**
     * Typed as the library's StatusBarFillView, so the view in the layout must be of that class
     * for the cast in the subclass to succeed.
     */
    @NonNull
    public final StatusBarFillView settingActivityStatusBar;
    @NonNull
    public final TextView settingActivitySystemPermissionTv;
    @NonNull
    public final TextView settingActivityTitleTv;
    @NonNull
    public final TextView settingActivityUserProtocolTv;
    @NonNull
    public final ImageView settingChildModeStatusIv;
    @NonNull
    public final TextView settingChildModeStatusTv;
    @NonNull
    public final TextView settingChildModeTv;
    /**
     * Written only by the subclass setter, and null until that setter runs.
     */
    @Bindable
    protected SettingActivity mSettingActivity;

    /**
     * The parameter list matches the field list in order, and the subclass passes its mapped views
     * in this same order. Adding a view to the layout means changing both lists together, or the
     * casts shift onto the wrong views.
     */
    protected MainActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingActivityAboutUsTv,
        TextView settingActivityAboutUsVersionTv, ImageView settingActivityAuthStatusIv,
        TextView settingActivityAuthStatusTv, TextView settingActivityAuthTv, ImageView settingActivityBackIv,
        TextView settingActivityCancellationTv, TextView settingActivityComplainTv, View settingActivityDivider,
        TextView settingActivityExitTv, View settingActivityLine1, View settingActivityLine2,
        Group settingActivityLoginStatusGroup, TextView settingActivityManagerTv, ImageView settingActivityModeStatusIv,
        TextView settingActivityModeStatusTv, TextView settingActivityModeTv, TextView settingActivityPrivacyProtocolTv,
        StatusBarFillView settingActivityStatusBar, TextView settingActivitySystemPermissionTv,
        TextView settingActivityTitleTv, TextView settingActivityUserProtocolTv, ImageView settingChildModeStatusIv,
        TextView settingChildModeStatusTv, TextView settingChildModeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingActivityAboutUsTv = settingActivityAboutUsTv;
        this.settingActivityAboutUsVersionTv = settingActivityAboutUsVersionTv;
        this.settingActivityAuthStatusIv = settingActivityAuthStatusIv;
        this.settingActivityAuthStatusTv = settingActivityAuthStatusTv;
        this.settingActivityAuthTv = settingActivityAuthTv;
        this.settingActivityBackIv = settingActivityBackIv;
        this.settingActivityCancellationTv = settingActivityCancellationTv;
        this.settingActivityComplainTv = settingActivityComplainTv;
        this.settingActivityDivider = settingActivityDivider;
        this.settingActivityExitTv = settingActivityExitTv;
        this.settingActivityLine1 = settingActivityLine1;
        this.settingActivityLine2 = settingActivityLine2;
        this.settingActivityLoginStatusGroup = settingActivityLoginStatusGroup;
        this.settingActivityManagerTv = settingActivityManagerTv;
        this.settingActivityModeStatusIv = settingActivityModeStatusIv;
        this.settingActivityModeStatusTv = settingActivityModeStatusTv;
        this.settingActivityModeTv = settingActivityModeTv;
        this.settingActivityPrivacyProtocolTv = settingActivityPrivacyProtocolTv;
        this.settingActivityStatusBar = settingActivityStatusBar;
        this.settingActivitySystemPermissionTv = settingActivitySystemPermissionTv;
        this.settingActivityTitleTv = settingActivityTitleTv;
        this.settingActivityUserProtocolTv = settingActivityUserProtocolTv;
        this.settingChildModeStatusIv = settingChildModeStatusIv;
        this.settingChildModeStatusTv = settingChildModeStatusTv;
        this.settingChildModeTv = settingChildModeTv;
    }

    /**
     * The subclass decides whether storing the activity also schedules a rebind.
     */
    public abstract void setSettingActivity(@Nullable SettingActivity settingActivity);

    @Nullable
    public SettingActivity getSettingActivity() {
        return mSettingActivity;
    }

    @NonNull
    public static MainActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id ties this type to main_activity_setting, and inflateInternal returns
        // the binding made for that layout.
        return ViewDataBinding.<MainActivitySettingBinding>inflateInternal(inflater, R.layout.main_activity_setting, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The root view of the layout is inflated without a parent, so it has no parent layout
        // parameters until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false gives a detached tree, which the caller must add to a view
        // hierarchy or set as content.
        return ViewDataBinding.<MainActivitySettingBinding>inflateInternal(inflater, R.layout.main_activity_setting, null, false, component);
    }
    public static MainActivitySettingBinding bind(@NonNull View view) {
        // The view should be the root of an already inflated main_activity_setting layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library producing, for this layout id, a binding of this type.
        return (MainActivitySettingBinding)bind(component, view, R.layout.main_activity_setting);
    }
}
