/*
 * Holds the bind-phone-number screen's views as final fields, plus one bindable activity
 * reference. It also offers static factories that inflate R.layout.main_activity_bind_phone_number
 * or bind an already inflated view. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * bind. The activity setter is abstract: MainActivityBindPhoneNumberBindingImpl implements it by
 * storing the activity, marking it dirty and requesting a rebind.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.BindPhoneNumberActivity;

public abstract class MainActivityBindPhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bindPhoneNumberActivityBackIv;
    @NonNull
    public final View bindPhoneNumberActivityLine1;
    @NonNull
    public final Button bindPhoneNumberActivityNextBtn;
    @NonNull
    public final View bindPhoneNumberActivityPhoneNumberLineV;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText bindPhoneNumberActivityPhoneNumberTiet;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout bindPhoneNumberActivityPhoneNumberTil;
    @NonNull
    public final TextView bindPhoneNumberActivitySkipTv;
    @NonNull
    public final TextView bindPhoneNumberActivityTipTv;
    @NonNull
    public final TextView bindPhoneNumberActivityTitleTv;
    /**
     * getBindPhoneNumberActivity returns this field, and the subclass setter writes it before
     * requesting a rebind. It stays null until the setter runs.
     */
    @Bindable
    protected BindPhoneNumberActivity mBindPhoneNumberActivity;

    protected MainActivityBindPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bindPhoneNumberActivityBackIv
        , View bindPhoneNumberActivityLine1
        , Button bindPhoneNumberActivityNextBtn
        , View bindPhoneNumberActivityPhoneNumberLineV
        , com.google.android.material.textfield.TextInputEditText bindPhoneNumberActivityPhoneNumberTiet
        , com.google.android.material.textfield.TextInputLayout bindPhoneNumberActivityPhoneNumberTil
        , TextView bindPhoneNumberActivitySkipTv
        , TextView bindPhoneNumberActivityTipTv
        , TextView bindPhoneNumberActivityTitleTv
    ) {
        // _localFieldCount is the number of observed fields. The subclass passes 0 because it
        // observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindPhoneNumberActivityBackIv = bindPhoneNumberActivityBackIv;
        this.bindPhoneNumberActivityLine1 = bindPhoneNumberActivityLine1;
        this.bindPhoneNumberActivityNextBtn = bindPhoneNumberActivityNextBtn;
        this.bindPhoneNumberActivityPhoneNumberLineV = bindPhoneNumberActivityPhoneNumberLineV;
        this.bindPhoneNumberActivityPhoneNumberTiet = bindPhoneNumberActivityPhoneNumberTiet;
        this.bindPhoneNumberActivityPhoneNumberTil = bindPhoneNumberActivityPhoneNumberTil;
        this.bindPhoneNumberActivitySkipTv = bindPhoneNumberActivitySkipTv;
        this.bindPhoneNumberActivityTipTv = bindPhoneNumberActivityTipTv;
        this.bindPhoneNumberActivityTitleTv = bindPhoneNumberActivityTitleTv;
    }
    /**
     * Implementations store the activity and schedule a pass that wires its click handler onto the
     * screen's views.
     */
    public abstract void setBindPhoneNumberActivity(@Nullable BindPhoneNumberActivity bindPhoneNumberActivity);

    @Nullable
    public BindPhoneNumberActivity getBindPhoneNumberActivity() {
        return mBindPhoneNumberActivity;
    }

    @NonNull
    public static MainActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, following the
        // LayoutInflater rule.
        return ViewDataBinding.<MainActivityBindPhoneNumberBinding>inflateInternal(inflater, R.layout.main_activity_bind_phone_number, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<MainActivityBindPhoneNumberBinding>inflateInternal(inflater, R.layout.main_activity_bind_phone_number, null, false, component);
    }

    @NonNull
    public static MainActivityBindPhoneNumberBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBindPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of bind is cast to this class, so the view must come from
        // main_activity_bind_phone_number.
        return (MainActivityBindPhoneNumberBinding)bind(component, view, R.layout.main_activity_bind_phone_number);
    }
}
