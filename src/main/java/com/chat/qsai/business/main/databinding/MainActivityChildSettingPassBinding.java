/*
 * Typed access to the views of layout main_activity_child_setting_pass: a back image, title and
 * tips texts, four edit texts and a text view passForgetActivityTv. It also holds the activity
 * that the layout's click expressions call. Callers get an instance from the inflate or bind
 * factories, and each of them ends in a ViewDataBinding call with this layout's id. The concrete
 * subclass stores the activity and rebinds the listeners of the back image and of
 * passForgetActivityTv.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.ChildModeSettingPassActivity;

public abstract class MainActivityChildSettingPassBinding extends ViewDataBinding {

    @NonNull
    public final ImageView childModeSettingPassBackIv;

    /**
     * Given a view slot of its own but no expression; this class only exposes it.
     */
    @NonNull
    public final TextView childModeSettingPassTipsTv;

    @NonNull
    public final TextView childModeSettingPassTitleTv;

    /**
     * The entry fields are numbered 1 to 4 and are exposed as plain edit texts, with nothing
     * attached by this class.
     */
    @NonNull
    public final EditText passActivity1Et;

    @NonNull
    public final EditText passActivity2Et;

    @NonNull
    public final EditText passActivity3Et;

    @NonNull
    public final EditText passActivity4Et;

    /**
     * Clickable through the binding: the subclass gives it the same listener as the back image.
     */
    @NonNull
    public final TextView passForgetActivityTv;

    /**
     * Null until a setter runs; the getter returns the last stored value unchanged.
     */
    @Bindable
    protected ChildModeSettingPassActivity mChildModeSettingPassActivity;

    /**
     * The parameter order here is the order the subclass must pass views in, and it differs from
     * the slot order of the view array.
     */
    protected MainActivityChildSettingPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView childModeSettingPassBackIv, TextView childModeSettingPassTipsTv,
        TextView childModeSettingPassTitleTv, EditText passActivity1Et, EditText passActivity2Et,
        EditText passActivity3Et, EditText passActivity4Et, TextView passForgetActivityTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childModeSettingPassBackIv = childModeSettingPassBackIv;
        this.childModeSettingPassTipsTv = childModeSettingPassTipsTv;
        this.childModeSettingPassTitleTv = childModeSettingPassTitleTv;
        this.passActivity1Et = passActivity1Et;
        this.passActivity2Et = passActivity2Et;
        this.passActivity3Et = passActivity3Et;
        this.passActivity4Et = passActivity4Et;
        this.passForgetActivityTv = passForgetActivityTv;
    }

    /**
     * Abstract because setting the activity must also mark the binding dirty and request a rebind.
     */
    public abstract void setChildModeSettingPassActivity(@Nullable ChildModeSettingPassActivity childModeSettingPassActivity);

    @Nullable
    public ChildModeSettingPassActivity getChildModeSettingPassActivity() {
        return mChildModeSettingPassActivity;
    }

    /**
     * Uses the default component; with attachToRoot true the new view is added to root.
     */
    @NonNull
    public static MainActivityChildSettingPassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityChildSettingPassBinding>inflateInternal(inflater, R.layout.main_activity_child_setting_pass, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityChildSettingPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout params are not
     * resolved against a container.
     */
    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MainActivityChildSettingPassBinding>inflateInternal(inflater, R.layout.main_activity_child_setting_pass, null, false, component);
    }

    @NonNull
    public static MainActivityChildSettingPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from main_activity_child_setting_pass and casts the
     * result.
     */
    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainActivityChildSettingPassBinding)bind(component, view, R.layout.main_activity_child_setting_pass);
    }
}
