/*
 * Typed access to the views of layout main_activity_child_setting_pass_again: a back image, a
 * title text and four edit texts, each held as a final reference. It also holds the activity
 * instance that the layout's expressions read. Callers get an instance from one of the inflate or
 * bind factories, and each of them ends in a ViewDataBinding call with this layout's resource id.
 * A concrete subclass supplies the setter, which stores the activity and schedules a rebind.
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
import com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity;

public abstract class MainActivityChildSettingPassAgainBinding extends ViewDataBinding {

    /**
     * Final and never reassigned; the constructor receives it already found in the inflated view
     * tree.
     */
    @NonNull
    public final ImageView childModeSettingPassAgainBackIv;

    @NonNull
    public final TextView childModeSettingPassTitleTv;

    /**
     * The four edit texts are separate views numbered 1 to 4; this class only exposes them and
     * attaches no listeners or watchers to them.
     */
    @NonNull
    public final EditText passAgainActivity1Et;

    @NonNull
    public final EditText passAgainActivity2Et;

    @NonNull
    public final EditText passAgainActivity3Et;

    @NonNull
    public final EditText passAgainActivity4Et;

    /**
     * Read by the subclass when it binds; it stays null until a setter runs, and the getter
     * returns whatever was last stored, null included.
     */
    @Bindable
    protected ChildModeSettingPassAgainActivity mChildModeSettingPassAgainActivity;

    /**
     * Views arrive already resolved; _localFieldCount tells the base class how many observable
     * fields it must track.
     */
    protected MainActivityChildSettingPassAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView childModeSettingPassAgainBackIv, TextView childModeSettingPassTitleTv,
        EditText passAgainActivity1Et, EditText passAgainActivity2Et, EditText passAgainActivity3Et,
        EditText passAgainActivity4Et) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childModeSettingPassAgainBackIv = childModeSettingPassAgainBackIv;
        this.childModeSettingPassTitleTv = childModeSettingPassTitleTv;
        this.passAgainActivity1Et = passAgainActivity1Et;
        this.passAgainActivity2Et = passAgainActivity2Et;
        this.passAgainActivity3Et = passAgainActivity3Et;
        this.passAgainActivity4Et = passAgainActivity4Et;
    }

    /**
     * Left abstract so the implementation can also set a dirty bit and request a rebind; writing
     * the field alone would leave the click listener stale.
     */
    public abstract void setChildModeSettingPassAgainActivity(
        @Nullable ChildModeSettingPassAgainActivity childModeSettingPassAgainActivity);

    @Nullable
    public ChildModeSettingPassAgainActivity getChildModeSettingPassAgainActivity() {
        return mChildModeSettingPassAgainActivity;
    }

    /**
     * Same as the four-argument overload with the default component; when attachToRoot is true the
     * inflated view is added to root.
     */
    @NonNull
    public static MainActivityChildSettingPassAgainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassAgainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityChildSettingPassAgainBinding>inflateInternal(inflater, R.layout.main_activity_child_setting_pass_again, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityChildSettingPassAgainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the XML layout params of the root view are
     * not resolved against any container.
     */
    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassAgainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MainActivityChildSettingPassAgainBinding>inflateInternal(inflater, R.layout.main_activity_child_setting_pass_again, null, false, component);
    }

    /**
     * For a view that has already been inflated from this layout; it uses the default component.
     */
    @NonNull
    public static MainActivityChildSettingPassAgainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityChildSettingPassAgainBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base bind with this layout's id and casts the result to this type.
        return (MainActivityChildSettingPassAgainBinding)bind(component, view, R.layout.main_activity_child_setting_pass_again);
    }
}
