/*
 * Abstract binding for main_activity_auth_result. It holds one final field for each view that has
 * an id, plus the AuthResultActivity variable. The implementing class locates the views and passes
 * them to the constructor in parameter order, where they are stored. setAuthResultActivity is left
 * abstract so the implementing class decides how the variable is stored and rebound. The static
 * inflate and bind overloads create or attach the binding for this layout; each reaches the
 * library with the layout id and, unless one is given, the default component.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.AuthResultActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;

/**
 * Base type for the main_activity_auth_result layout. It exposes the views that carry an id and
 * the AuthResultActivity variable.
 */
public abstract class MainActivityAuthResultBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once by the constructor, so it refers to the same view
     * for the whole life of the binding.
     */
    @NonNull
    public final ImageView authResultActivityBackIv;
    @NonNull
    public final TextView authResultActivityCongratulationsTv;
    @NonNull
    public final ImageView authResultActivityDeleteIv;
    @NonNull
    public final TextView authResultActivityInfoIdEndTv;
    @NonNull
    public final TextView authResultActivityInfoIdStartTv;
    @NonNull
    public final TextView authResultActivityInfoNameEndTv;
    @NonNull
    public final TextView authResultActivityInfoNameStartTv;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View authResultActivityInfoV;
    @NonNull
    public final ImageView authResultActivityIv;
    @NonNull
    public final View authResultActivityLine1;
    @NonNull
    public final View authResultActivityLine2;
    /**
     * A widget type from the kit library rather than the platform, so it needs that library on the
     * classpath.
     */
    @NonNull
    public final StatusBarFillView authResultActivityStatusBar;
    @NonNull
    public final TextView authResultActivityStatusTv;
    @NonNull
    public final TextView authResultActivitySureTv;
    @NonNull
    public final TextView authResultActivityTitleTv;
    /**
     * Null until setAuthResultActivity is called on the implementation.
     */
    @Bindable
    protected AuthResultActivity mAuthResultActivity;

    /**
     * Views are matched by position, not by name. Two TextViews passed in swapped order would
     * compile but would fill the wrong fields, such as the name and id columns trading places.
     */
    protected MainActivityAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView authResultActivityBackIv
        , TextView authResultActivityCongratulationsTv
        , ImageView authResultActivityDeleteIv
        , TextView authResultActivityInfoIdEndTv
        , TextView authResultActivityInfoIdStartTv
        , TextView authResultActivityInfoNameEndTv
        , TextView authResultActivityInfoNameStartTv
        , View authResultActivityInfoV
        , ImageView authResultActivityIv
        , View authResultActivityLine1
        , View authResultActivityLine2
        , StatusBarFillView authResultActivityStatusBar
        , TextView authResultActivityStatusTv
        , TextView authResultActivitySureTv
        , TextView authResultActivityTitleTv) {
        // _localFieldCount tells the base how many observable fields the implementing class
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.authResultActivityBackIv = authResultActivityBackIv;
        this.authResultActivityCongratulationsTv = authResultActivityCongratulationsTv;
        this.authResultActivityDeleteIv = authResultActivityDeleteIv;
        this.authResultActivityInfoIdEndTv = authResultActivityInfoIdEndTv;
        this.authResultActivityInfoIdStartTv = authResultActivityInfoIdStartTv;
        this.authResultActivityInfoNameEndTv = authResultActivityInfoNameEndTv;
        this.authResultActivityInfoNameStartTv = authResultActivityInfoNameStartTv;
        this.authResultActivityInfoV = authResultActivityInfoV;
        this.authResultActivityIv = authResultActivityIv;
        this.authResultActivityLine1 = authResultActivityLine1;
        this.authResultActivityLine2 = authResultActivityLine2;
        this.authResultActivityStatusBar = authResultActivityStatusBar;
        this.authResultActivityStatusTv = authResultActivityStatusTv;
        this.authResultActivitySureTv = authResultActivitySureTv;
        this.authResultActivityTitleTv = authResultActivityTitleTv;
    }

    /**
     * Left abstract; getAuthResultActivity below returns whatever the implementing class stores in
     * mAuthResultActivity.
     */
    public abstract void setAuthResultActivity(@Nullable AuthResultActivity authResultActivity);

    @Nullable
    public AuthResultActivity getAuthResultActivity() {
        return mAuthResultActivity;
    }

    @NonNull
    public static MainActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.main_activity_auth_result and returns the result
        // already typed as this binding.
        return ViewDataBinding.<MainActivityAuthResultBinding>inflateInternal(inflater, R.layout.main_activity_auth_result, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload above, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is returned detached and the caller
        // must add it to a parent.
        return ViewDataBinding.<MainActivityAuthResultBinding>inflateInternal(inflater, R.layout.main_activity_auth_result, null, false, component);
    }

    /**
     * For a view inflated elsewhere, such as through setContentView, which is wrapped instead of
     * inflated again.
     */
    public static MainActivityAuthResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_activity_auth_result, since the result is
        // cast to this binding type.
        return (MainActivityAuthResultBinding)bind(component, view, R.layout.main_activity_auth_result);
    }
}
