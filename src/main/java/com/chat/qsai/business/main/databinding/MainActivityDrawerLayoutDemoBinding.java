/*
 * Declares typed view fields and a DrawerLayoutDemoActivity variable for the drawer demo layout.
 * It also provides static inflate and bind methods that create a binding for
 * main_activity_drawer_layout_demo. The overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one. Those in turn call ViewDataBinding with the
 * layout id. A subclass implements setDrawerLayoutDemoActivity to store the activity and schedule
 * a rebind.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.DrawerLayoutDemoActivity;

public abstract class MainActivityDrawerLayoutDemoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout drawerFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView toggleTv;

    /**
     * Written by the subclass setter and returned as is by the getter; it is null until an
     * activity is set.
     */
    @Bindable
    protected DrawerLayoutDemoActivity mDrawerLayoutDemoActivity;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view field is assigned once here and
     * never changes.
     */
    protected MainActivityDrawerLayoutDemoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame, FrameLayout drawerFrame, DrawerLayout drawerLayout
        , TextView toggleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerFrame = drawerFrame;
        this.drawerLayout = drawerLayout;
        this.toggleTv = toggleTv;
    }

    public abstract void setDrawerLayoutDemoActivity(@Nullable DrawerLayoutDemoActivity drawerLayoutDemoActivity);

    @Nullable
    public DrawerLayoutDemoActivity getDrawerLayoutDemoActivity() {
        return mDrawerLayoutDemoActivity;
    }

    @NonNull
    public static MainActivityDrawerLayoutDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityDrawerLayoutDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated tree is added to it.
        return ViewDataBinding.<MainActivityDrawerLayoutDemoBinding>inflateInternal(inflater, R.layout.main_activity_drawer_layout_demo, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityDrawerLayoutDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityDrawerLayoutDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a hierarchy itself.
        return ViewDataBinding.<MainActivityDrawerLayoutDemoBinding>inflateInternal(inflater, R.layout.main_activity_drawer_layout_demo, null, false, component);
    }

    public static MainActivityDrawerLayoutDemoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityDrawerLayoutDemoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from main_activity_drawer_layout_demo,
        // the layout id passed to bind.
        return (MainActivityDrawerLayoutDemoBinding)bind(component, view, R.layout.main_activity_drawer_layout_demo);
    }
}
