/*
 * Declares the binding type for the new guide layout. It has no view fields or variables of its
 * own and offers static factories that inflate main_activity_new_guide or wrap a root that is
 * already inflated. The overloads without a component pass the default component from
 * DataBindingUtil to the deprecated overloads, which call inflateInternal or bind with the layout
 * id.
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
 * Base type for the main_activity_new_guide layout, whose views carry no id; only the root is
 * bound.
 */
public abstract class MainActivityNewGuideBinding extends ViewDataBinding {

    /**
     * _localFieldCount is zero in the shown subclass, which watches no observable fields.
     */
    protected MainActivityNewGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time rather than once, so a component set later
        // applies to inflations made after it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityNewGuideBinding>inflateInternal(inflater, R.layout.main_activity_new_guide, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component lookup, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the root view to a parent itself.
        return ViewDataBinding.<MainActivityNewGuideBinding>inflateInternal(inflater, R.layout.main_activity_new_guide, null, false, component);
    }

    public static MainActivityNewGuideBinding bind(@NonNull View view) {
        // The view passed in must be the root of this layout, because the overload below casts its
        // result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityNewGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_activity_new_guide, since the result is cast
        // to this binding type.
        return (MainActivityNewGuideBinding)bind(component, view, R.layout.main_activity_new_guide);
    }
}
