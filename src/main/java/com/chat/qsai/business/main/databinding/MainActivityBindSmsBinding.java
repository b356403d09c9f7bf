/*
 * Holds the SMS binding screen's views as final fields, plus a bindable BindSmsActivity reference.
 * It supplies static factories for R.layout.main_activity_bind_sms. The inflate and bind overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind. Subclasses implement
 * setBindSmsActivity, and getBindSmsActivity returns the stored reference.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.BindSmsActivity;

public abstract class MainActivityBindSmsBinding extends ViewDataBinding {
    @NonNull
    public final EditText bindSmsActivity1Et;
    @NonNull
    public final EditText bindSmsActivity2Et;
    @NonNull
    public final EditText bindSmsActivity3Et;
    @NonNull
    public final EditText bindSmsActivity4Et;
    @NonNull
    public final TextView bindSmsActivityBackTv;
    @NonNull
    public final TextView bindSmsActivityRetrieveTv;
    /**
     * A ConstraintLayout Group shows or hides all of its referenced views together through a
     * single visibility change.
     */
    @NonNull
    public final Group bindSmsActivityTimeGroup;
    @NonNull
    public final TextView bindSmsActivityTimeTipTv;
    @NonNull
    public final TextView bindSmsActivityTimeTv;
    @NonNull
    public final TextView bindSmsActivityTitleTv;
    /**
     * getBindSmsActivity returns this field. It remains null until a subclass's setter stores an
     * activity.
     */
    @Bindable
    protected BindSmsActivity mBindSmsActivity;

    protected MainActivityBindSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText bindSmsActivity1Et
        , EditText bindSmsActivity2Et
        , EditText bindSmsActivity3Et
        , EditText bindSmsActivity4Et
        , TextView bindSmsActivityBackTv
        , TextView bindSmsActivityRetrieveTv
        , Group bindSmsActivityTimeGroup
        , TextView bindSmsActivityTimeTipTv
        , TextView bindSmsActivityTimeTv
        , TextView bindSmsActivityTitleTv
    ) {
        // Stores the superclass state first, then keeps each view in its field.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindSmsActivity1Et = bindSmsActivity1Et;
        this.bindSmsActivity2Et = bindSmsActivity2Et;
        this.bindSmsActivity3Et = bindSmsActivity3Et;
        this.bindSmsActivity4Et = bindSmsActivity4Et;
        this.bindSmsActivityBackTv = bindSmsActivityBackTv;
        this.bindSmsActivityRetrieveTv = bindSmsActivityRetrieveTv;
        this.bindSmsActivityTimeGroup = bindSmsActivityTimeGroup;
        this.bindSmsActivityTimeTipTv = bindSmsActivityTimeTipTv;
        this.bindSmsActivityTimeTv = bindSmsActivityTimeTv;
        this.bindSmsActivityTitleTv = bindSmsActivityTitleTv;
    }
    /**
     * Implementations receive a nullable activity, so callers may clear the reference by passing
     * null.
     */
    public abstract void setBindSmsActivity(@Nullable BindSmsActivity bindSmsActivity);

    @Nullable
    public BindSmsActivity getBindSmsActivity() {
        return mBindSmsActivity;
    }

    @NonNull
    public static MainActivityBindSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBindSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MainActivityBindSmsBinding>inflateInternal(inflater, R.layout.main_activity_bind_sms, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityBindSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBindSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the returned root
        // view.
        return ViewDataBinding.<MainActivityBindSmsBinding>inflateInternal(inflater, R.layout.main_activity_bind_sms, null, false, component);
    }

    @NonNull
    public static MainActivityBindSmsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from main_activity_bind_sms instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBindSmsBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainActivityBindSmsBinding)bind(component, view, R.layout.main_activity_bind_sms);
    }
}
