/*
 * Declares the binding type for the SMS screen layout. It holds final references to ten views
 * (four edit fields, five text views and a Group) and a bindable SmsActivity variable whose setter
 * a subclass must implement. Static inflate and bind factories tie the type to the
 * main_activity_sms layout. Those without a component argument fall back to DataBindingUtil's
 * default component, while the deprecated overloads take it explicitly.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MainActivitySmsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText smsActivity1Et;
    @NonNull
    public final android.widget.EditText smsActivity2Et;
    @NonNull
    public final android.widget.EditText smsActivity3Et;
    @NonNull
    public final android.widget.EditText smsActivity4Et;
    @NonNull
    public final android.widget.TextView smsActivityBackTv;
    @NonNull
    public final android.widget.TextView smsActivityRetrieveTv;
    @NonNull
    public final androidx.constraintlayout.widget.Group smsActivityTimeGroup;
    @NonNull
    public final android.widget.TextView smsActivityTimeTipTv;
    @NonNull
    public final android.widget.TextView smsActivityTimeTv;
    @NonNull
    public final android.widget.TextView smsActivityTitleTv;
    @Bindable
    protected com.chat.qsai.business.main.view.SmsActivity mSmsActivity;

    /**
     * The subclass calls this with views it has already resolved from the inflated layout; this
     * constructor only stores the references.
     */
    protected MainActivitySmsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText smsActivity1Et
        , android.widget.EditText smsActivity2Et
        , android.widget.EditText smsActivity3Et
        , android.widget.EditText smsActivity4Et
        , android.widget.TextView smsActivityBackTv
        , android.widget.TextView smsActivityRetrieveTv
        , androidx.constraintlayout.widget.Group smsActivityTimeGroup
        , android.widget.TextView smsActivityTimeTipTv
        , android.widget.TextView smsActivityTimeTv
        , android.widget.TextView smsActivityTitleTv
    ) {
        // The local field count tells the base class how many observable fields this binding may
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.smsActivity1Et = smsActivity1Et;
        this.smsActivity2Et = smsActivity2Et;
        this.smsActivity3Et = smsActivity3Et;
        this.smsActivity4Et = smsActivity4Et;
        this.smsActivityBackTv = smsActivityBackTv;
        this.smsActivityRetrieveTv = smsActivityRetrieveTv;
        this.smsActivityTimeGroup = smsActivityTimeGroup;
        this.smsActivityTimeTipTv = smsActivityTimeTipTv;
        this.smsActivityTimeTv = smsActivityTimeTv;
        this.smsActivityTitleTv = smsActivityTitleTv;
    }
    /**
     * Implementations store the value and schedule a rebind so the listeners follow the new
     * activity.
     */
    public abstract void setSmsActivity(@Nullable com.chat.qsai.business.main.view.SmsActivity smsActivity);
    @Nullable
    public com.chat.qsai.business.main.view.SmsActivity getSmsActivity() {
        // Returns null until an activity has been set, or after it is set to null.
        return mSmsActivity;
    }
    @NonNull
    public static MainActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates main_activity_sms and builds the binding on it; with
        // attachToRoot true the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<MainActivitySmsBinding>inflateInternal(inflater, com.chat.qsai.business.main.R.layout.main_activity_sms, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attachment the inflated view stands alone, so parent layout params
        // are not applied.
        return androidx.databinding.ViewDataBinding.<MainActivitySmsBinding>inflateInternal(inflater, com.chat.qsai.business.main.R.layout.main_activity_sms, null, false, bindingComponent);
    }
    @NonNull
    public static MainActivitySmsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static MainActivitySmsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an already inflated view of this layout and casts it to this
        // type.
        return (MainActivitySmsBinding)bind(bindingComponent, view, com.chat.qsai.business.main.R.layout.main_activity_sms);
    }
}
