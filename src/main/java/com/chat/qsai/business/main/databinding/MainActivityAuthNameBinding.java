/*
 * Entry points that create or attach a binding for main_activity_auth_name. Every overload ends in
 * the library's inflateInternal or bind with this layout's id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, so all creation goes through
 * two places.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

/**
 * Base type for the main_activity_auth_name layout, whose views carry no id; only the root is
 * bound.
 */
public abstract class MainActivityAuthNameBinding extends ViewDataBinding {

    protected MainActivityAuthNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only the root and the local field count go to the base, as the layout exposes no views
        // by id.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object so callers need not name DataBindingComponent. The result
        // comes back already typed as this binding.
        return ViewDataBinding.<MainActivityAuthNameBinding>inflateInternal(inflater, R.layout.main_activity_auth_name, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes have nothing to resolve
        // against, so the caller must supply layout params when adding the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivityAuthNameBinding>inflateInternal(inflater, R.layout.main_activity_auth_name, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static MainActivityAuthNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityAuthNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_activity_auth_name, since the result is cast
        // to this binding type.
        return (MainActivityAuthNameBinding)bind(component, view, R.layout.main_activity_auth_name);
    }
}
