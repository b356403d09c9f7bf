/*
 * Abstract binding for the main_activity_group_nickname_change layout: it holds final references
 * to nine of its views and the bindable GroupNicknameChangeActivity, and offers static inflate and
 * bind entry points that go through ViewDataBinding's inflateInternal or bind with that layout id.
 * A subclass supplies setGroupNicknameChangeActivity and the wiring of views to the activity.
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
import com.chat.qsai.business.main.view.GroupNicknameChangeActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;
import com.yy.android.webapp.widget.CircleImageView;

public abstract class MainActivityGroupNicknameChangeBinding extends ViewDataBinding {

    @NonNull
    public final StatusBarFillView avatarChangeActivityStatusBar;

    @NonNull
    public final EditText changeActivityNicknameEt;

    @NonNull
    public final CircleImageView changeNicknameGroupAvatarCiv;

    @NonNull
    public final ImageView nicknameChangeActivityBackIv;

    @NonNull
    public final TextView nicknameChangeActivityChangeTv;

    @NonNull
    public final TextView nicknameChangeActivitySureBtn;

    @NonNull
    public final ImageView nicknameDeleteStatusIv;

    @NonNull
    public final View settingActivityLineOne;

    @NonNull
    public final View settingActivityLineTwo;

    /**
     * Written by the subclass setter and read through getGroupNicknameChangeActivity; null until a
     * setter call.
     */
    @Bindable
    protected GroupNicknameChangeActivity mGroupNicknameChangeActivity;

    /**
     * _localFieldCount is the number of observables the subclass watches; the view arguments are
     * stored by position, so callers must pass them in this declared order.
     */
    protected MainActivityGroupNicknameChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
         StatusBarFillView avatarChangeActivityStatusBar,  EditText changeActivityNicknameEt,
         CircleImageView changeNicknameGroupAvatarCiv,  ImageView nicknameChangeActivityBackIv,
         TextView nicknameChangeActivityChangeTv,  TextView nicknameChangeActivitySureBtn,
         ImageView nicknameDeleteStatusIv,  View settingActivityLineOne,  View settingActivityLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarChangeActivityStatusBar = avatarChangeActivityStatusBar;
        this.changeActivityNicknameEt = changeActivityNicknameEt;
        this.changeNicknameGroupAvatarCiv = changeNicknameGroupAvatarCiv;
        this.nicknameChangeActivityBackIv = nicknameChangeActivityBackIv;
        this.nicknameChangeActivityChangeTv = nicknameChangeActivityChangeTv;
        this.nicknameChangeActivitySureBtn = nicknameChangeActivitySureBtn;
        this.nicknameDeleteStatusIv = nicknameDeleteStatusIv;
        this.settingActivityLineOne = settingActivityLineOne;
        this.settingActivityLineTwo = settingActivityLineTwo;
    }

    /**
     * Implementations store the activity and schedule a rebind so the views follow it.
     */
    public abstract void setGroupNicknameChangeActivity(@Nullable GroupNicknameChangeActivity groupNicknameChangeActivity);

    @Nullable
    public GroupNicknameChangeActivity getGroupNicknameChangeActivity() {
        return mGroupNicknameChangeActivity;
    }

    @NonNull
    public static MainActivityGroupNicknameChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityGroupNicknameChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityGroupNicknameChangeBinding>inflateInternal(inflater, R.layout.main_activity_group_nickname_change, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityGroupNicknameChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityGroupNicknameChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attachToRoot false.
        return ViewDataBinding.<MainActivityGroupNicknameChangeBinding>inflateInternal(inflater, R.layout.main_activity_group_nickname_change, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static MainActivityGroupNicknameChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityGroupNicknameChangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding for main_activity_group_nickname_change.
        return (MainActivityGroupNicknameChangeBinding)bind(component, view, R.layout.main_activity_group_nickname_change);
    }
}
