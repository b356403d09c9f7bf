/*
 * Declares the binding type for the one-click login screen. It exposes seven views taken from
 * main_activity_one_click_login, six TextViews and one ImageView, plus the OneKeyLoginActivity
 * variable, which the subclass stores through setOneClickLoginActivity. Static factories inflate
 * the layout or wrap a root that is already inflated. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * bind with the layout id.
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
import com.chat.qsai.business.main.view.OneKeyLoginActivity;

/**
 * Base type for the main_activity_one_click_login layout. It exposes the views that carry an id
 * and the OneClickLoginActivity variable.
 */
public abstract class MainActivityOneClickLoginBinding extends ViewDataBinding {
    /**
     * The subclass gives this view the shared click listener.
     */
    @NonNull
    public final TextView oneClickLoginActivityLoginBtn;
    /**
     * Also given the shared click listener by the subclass.
     */
    @NonNull
    public final TextView oneClickLoginActivityOtherLoginTv;
    /**
     * The subclass finds this view only by its id and sets no listener on it.
     */
    @NonNull
    public final TextView oneClickLoginActivityPhoneNumberTv;
    /**
     * Found by id only, with no listener from the subclass.
     */
    @NonNull
    public final TextView oneClickLoginActivityProtocolTv;
    /**
     * Given the shared click listener by the subclass.
     */
    @NonNull
    public final TextView oneClickLoginActivitySkipTv;
    /**
     * Found by id only, with no listener from the subclass.
     */
    @NonNull
    public final TextView oneClickLoginActivityTipTv;
    /**
     * The only ImageView; it gets the shared click listener.
     */
    @NonNull
    public final ImageView oneClickLoginActivityWechatIv;
    /**
     * Null until setOneClickLoginActivity is called on the implementation.
     */
    @Bindable
    protected OneKeyLoginActivity mOneClickLoginActivity;

    /**
     * The order must match the subclass: login button, other login, phone, protocol, skip, tip,
     * image, which are slots 2, 3, 5, 7, 1, 6 and 4 of its mapped array. _localFieldCount is zero
     * there.
     */
    protected MainActivityOneClickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView oneClickLoginActivityLoginBtn
        , TextView oneClickLoginActivityOtherLoginTv
        , TextView oneClickLoginActivityPhoneNumberTv
        , TextView oneClickLoginActivityProtocolTv
        , TextView oneClickLoginActivitySkipTv
        , TextView oneClickLoginActivityTipTv
        , ImageView oneClickLoginActivityWechatIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oneClickLoginActivityLoginBtn = oneClickLoginActivityLoginBtn;
        this.oneClickLoginActivityOtherLoginTv = oneClickLoginActivityOtherLoginTv;
        this.oneClickLoginActivityPhoneNumberTv = oneClickLoginActivityPhoneNumberTv;
        this.oneClickLoginActivityProtocolTv = oneClickLoginActivityProtocolTv;
        this.oneClickLoginActivitySkipTv = oneClickLoginActivitySkipTv;
        this.oneClickLoginActivityTipTv = oneClickLoginActivityTipTv;
        this.oneClickLoginActivityWechatIv = oneClickLoginActivityWechatIv;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind here, so the four clickable views follow
     * the new value.
     */
    public abstract void setOneClickLoginActivity(@Nullable OneKeyLoginActivity oneClickLoginActivity);

    @Nullable
    public OneKeyLoginActivity getOneClickLoginActivity() {
        return mOneClickLoginActivity;
    }

    @NonNull
    public static MainActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time, so a component set later applies to inflations
        // made after it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityOneClickLoginBinding>inflateInternal(inflater, R.layout.main_activity_one_click_login, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view to a
        // parent.
        return ViewDataBinding.<MainActivityOneClickLoginBinding>inflateInternal(inflater, R.layout.main_activity_one_click_login, null, false, component);
    }

    public static MainActivityOneClickLoginBinding bind(@NonNull View view) {
        // The view passed in must be the root of this layout, because the overload below casts its
        // result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityOneClickLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_activity_one_click_login, since the result
        // is cast to this binding type.
        return (MainActivityOneClickLoginBinding)bind(component, view, R.layout.main_activity_one_click_login);
    }
}
