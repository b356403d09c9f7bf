/*
 * Declares typed references to the views of the permission-manager layout and a bindable
 * PermissionManagerActivity variable, leaving setPermissionManagerActivity to a concrete subclass.
 * The static inflate overloads build the binding by inflating
 * R.layout.main_activity_permission_manager through ViewDataBinding.inflateInternal, while the
 * bind overloads wrap a view that was already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Every view field is final and assigned once, from
 * the views the subclass hands to the constructor.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.business.main.view.PermissionManagerActivity;

public abstract class MainActivityPermissionManagerBinding extends ViewDataBinding {
    /**
     * Public, non-null and final: callers may use these views directly, and they never change for
     * the life of the binding.
     */
    @NonNull
    public final CustomSwitchButtonTwo advertisingPersonalizedCs;
    @NonNull
    public final RelativeLayout advertisingPersonalizedLayout;
    @NonNull
    public final TextView advertisingPersonalizedTitleTv;
    @NonNull
    public final TextView advertisingPersonalizedTv;
    @NonNull
    public final CustomSwitchButtonTwo advertisingTrackingCs;
    @NonNull
    public final RelativeLayout advertisingTrackingLayout;
    @NonNull
    public final TextView advertisingTrackingTitleTv;
    @NonNull
    public final TextView advertisingTrackingTv;
    @NonNull
    public final RelativeLayout contentBlockCl;
    @NonNull
    public final ScrollView contentBlockSv;
    @NonNull
    public final ImageView permissionManagerActivityBackIv;
    @NonNull
    public final View permissionManagerActivityLineOne;
    @NonNull
    public final View permissionManagerActivityLineTwo;
    @NonNull
    public final TextView permissionManagerActivityTitleTv;
    /**
     * Written by the subclass's setter and read through getPermissionManagerActivity; it is null
     * until a value is set.
     */
    @Bindable
    protected PermissionManagerActivity mPermissionManagerActivity;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the view arguments
     * must arrive in exactly this order, as the subclass's casts assume.
     */
    protected MainActivityPermissionManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomSwitchButtonTwo advertisingPersonalizedCs,
        RelativeLayout advertisingPersonalizedLayout, TextView advertisingPersonalizedTitleTv,
        TextView advertisingPersonalizedTv, CustomSwitchButtonTwo advertisingTrackingCs,
        RelativeLayout advertisingTrackingLayout, TextView advertisingTrackingTitleTv,
        TextView advertisingTrackingTv, RelativeLayout contentBlockCl, ScrollView contentBlockSv,
        ImageView permissionManagerActivityBackIv, View permissionManagerActivityLineOne,
        View permissionManagerActivityLineTwo, TextView permissionManagerActivityTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingPersonalizedCs = advertisingPersonalizedCs;
        this.advertisingPersonalizedLayout = advertisingPersonalizedLayout;
        this.advertisingPersonalizedTitleTv = advertisingPersonalizedTitleTv;
        this.advertisingPersonalizedTv = advertisingPersonalizedTv;
        this.advertisingTrackingCs = advertisingTrackingCs;
        this.advertisingTrackingLayout = advertisingTrackingLayout;
        this.advertisingTrackingTitleTv = advertisingTrackingTitleTv;
        this.advertisingTrackingTv = advertisingTrackingTv;
        this.contentBlockCl = contentBlockCl;
        this.contentBlockSv = contentBlockSv;
        this.permissionManagerActivityBackIv = permissionManagerActivityBackIv;
        this.permissionManagerActivityLineOne = permissionManagerActivityLineOne;
        this.permissionManagerActivityLineTwo = permissionManagerActivityLineTwo;
        this.permissionManagerActivityTitleTv = permissionManagerActivityTitleTv;
    }

    /**
     * Implementations must store the value in mPermissionManagerActivity and schedule a rebind so
     * the click wiring follows the new activity.
     */
    public abstract void setPermissionManagerActivity(@Nullable PermissionManagerActivity permissionManagerActivity);

    @Nullable
    public PermissionManagerActivity getPermissionManagerActivity() {
        return mPermissionManagerActivity;
    }

    @NonNull
    public static MainActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root; root, if given, also
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; it takes the component as an untyped Object and hands it straight to
        // inflateInternal with this layout's resource ID.
        return ViewDataBinding.<MainActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.main_activity_permission_manager, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy.
        return ViewDataBinding.<MainActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.main_activity_permission_manager, null, false, component);
    }

    public static MainActivityPermissionManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityPermissionManagerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of main_activity_permission_manager; the result of
        // ViewDataBinding.bind for that layout ID is cast to this type.
        return (MainActivityPermissionManagerBinding)bind(component, view, R.layout.main_activity_permission_manager);
    }
}
