/*
 * Declares the binding type for the splash layout. It holds final references to five views, two
 * RelativeLayouts, a ConstraintLayout, an ImageView and a FrameLayout, and declares no bindable
 * variables. The static inflate and bind factories resolve to main_activity_splash. Those without
 * a component argument use DataBindingUtil's default component, while the deprecated overloads
 * accept one explicitly.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MainActivitySplashBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout advertLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageview;
    @NonNull
    public final android.widget.ImageView logoAdvertIv;
    @NonNull
    public final android.widget.RelativeLayout logoAdvertLayout;
    @NonNull
    public final android.widget.FrameLayout splashAdvertContainerLayout;

    /**
     * Called by the subclass with views already found in the inflated layout; the references are
     * stored unchanged.
     */
    protected MainActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout advertLayout
        , androidx.constraintlayout.widget.ConstraintLayout imageview
        , android.widget.ImageView logoAdvertIv
        , android.widget.RelativeLayout logoAdvertLayout
        , android.widget.FrameLayout splashAdvertContainerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertLayout = advertLayout;
        this.imageview = imageview;
        this.logoAdvertIv = logoAdvertIv;
        this.logoAdvertLayout = logoAdvertLayout;
        this.splashAdvertContainerLayout = splashAdvertContainerLayout;
    }
    @NonNull
    public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds at call time.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated splash view is added to root as well as returned.
        return androidx.databinding.ViewDataBinding.<MainActivitySplashBinding>inflateInternal(inflater, com.chat.qsai.business.main.R.layout.main_activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view is inflated standalone and not attached.
        return androidx.databinding.ViewDataBinding.<MainActivitySplashBinding>inflateInternal(inflater, com.chat.qsai.business.main.R.layout.main_activity_splash, null, false, bindingComponent);
    }
    @NonNull
    public static MainActivitySplashBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static MainActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for an existing view of this layout, cast to this type.
        return (MainActivitySplashBinding)bind(bindingComponent, view, com.chat.qsai.business.main.R.layout.main_activity_splash);
    }
}
