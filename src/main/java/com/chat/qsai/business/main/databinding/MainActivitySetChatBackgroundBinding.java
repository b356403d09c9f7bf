/*
 * Declares the typed handle for the set-chat-background layout: one final field per view with an
 * id, filled once by the constructor, plus a bindable slot for a SetChatBackgroundActivity. A
 * subclass supplies the actual setter and the binding logic. The static inflate and bind methods
 * pass the layout resource main_activity_set_chat_background to ViewDataBinding, which builds the
 * concrete binding for that layout, so callers get this type back without naming the subclass.
 * Each overload without a component argument fills in DataBindingUtil's default component and
 * delegates to the deprecated overload that takes the component explicitly.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.SetChatBackgroundActivity;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;

/**
 * Callers reach views through these fields instead of looking them up by id.
 */
public abstract class MainActivitySetChatBackgroundBinding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned only by the constructor, from whatever views the
     * subclass mapped.
     */
    @NonNull
    public final YYWADefaultContainerNavBar chatBackgroundNavBar;
    @NonNull
    public final TextView setChatBackgroundArrowTv;
    /**
     * The radio buttons for the no, avatar, custom and default choices are separate fields. This
     * class does nothing to make them exclusive.
     */
    @NonNull
    public final RadioButton setChatBackgroundAvatarRb;
    @NonNull
    public final TextView setChatBackgroundAvatarTv;
    @NonNull
    public final ConstraintLayout setChatBackgroundCustomChooseCl;
    @NonNull
    public final ConstraintLayout setChatBackgroundCustomCl;
    @NonNull
    public final ImageView setChatBackgroundCustomIv;
    @NonNull
    public final RadioButton setChatBackgroundCustomRb;
    @NonNull
    public final TextView setChatBackgroundCustomTipTv;
    @NonNull
    public final TextView setChatBackgroundCustomTv;
    @NonNull
    public final TextView setChatBackgroundDefaultArrowTv;
    @NonNull
    public final ConstraintLayout setChatBackgroundDefaultCl;
    @NonNull
    public final ImageView setChatBackgroundDefaultIv;
    @NonNull
    public final RadioButton setChatBackgroundDefaultRb;
    @NonNull
    public final TextView setChatBackgroundDefaultTv;
    @NonNull
    public final View setChatBackgroundLine1;
    @NonNull
    public final View setChatBackgroundLine2;
    @NonNull
    public final View setChatBackgroundLine3;
    @NonNull
    public final View setChatBackgroundLine4;
    /**
     * A ConstraintLayout Group: a visibility change on it applies to every view it references, and
     * the layout XML decides which views those are.
     */
    @NonNull
    public final Group setChatBackgroundNoGroup;
    @NonNull
    public final RadioButton setChatBackgroundNoRb;
    @NonNull
    public final TextView setChatBackgroundNoTv;
    /**
     * Only the subclass setter writes this field, and it can be null until that setter runs.
     */
    @Bindable
    protected SetChatBackgroundActivity mSetBackgroundActivity;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view parameters
     * follow field-name order, and the subclass must pass its mapped views in exactly this order,
     * so adding a view means changing both lists together.
     */
    protected MainActivitySetChatBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, YYWADefaultContainerNavBar chatBackgroundNavBar,
        TextView setChatBackgroundArrowTv, RadioButton setChatBackgroundAvatarRb, TextView setChatBackgroundAvatarTv,
        ConstraintLayout setChatBackgroundCustomChooseCl, ConstraintLayout setChatBackgroundCustomCl,
        ImageView setChatBackgroundCustomIv, RadioButton setChatBackgroundCustomRb, TextView setChatBackgroundCustomTipTv,
        TextView setChatBackgroundCustomTv, TextView setChatBackgroundDefaultArrowTv,
        ConstraintLayout setChatBackgroundDefaultCl, ImageView setChatBackgroundDefaultIv,
        RadioButton setChatBackgroundDefaultRb, TextView setChatBackgroundDefaultTv, View setChatBackgroundLine1,
        View setChatBackgroundLine2, View setChatBackgroundLine3, View setChatBackgroundLine4,
        Group setChatBackgroundNoGroup, RadioButton setChatBackgroundNoRb, TextView setChatBackgroundNoTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatBackgroundNavBar = chatBackgroundNavBar;
        this.setChatBackgroundArrowTv = setChatBackgroundArrowTv;
        this.setChatBackgroundAvatarRb = setChatBackgroundAvatarRb;
        this.setChatBackgroundAvatarTv = setChatBackgroundAvatarTv;
        this.setChatBackgroundCustomChooseCl = setChatBackgroundCustomChooseCl;
        this.setChatBackgroundCustomCl = setChatBackgroundCustomCl;
        this.setChatBackgroundCustomIv = setChatBackgroundCustomIv;
        this.setChatBackgroundCustomRb = setChatBackgroundCustomRb;
        this.setChatBackgroundCustomTipTv = setChatBackgroundCustomTipTv;
        this.setChatBackgroundCustomTv = setChatBackgroundCustomTv;
        this.setChatBackgroundDefaultArrowTv = setChatBackgroundDefaultArrowTv;
        this.setChatBackgroundDefaultCl = setChatBackgroundDefaultCl;
        this.setChatBackgroundDefaultIv = setChatBackgroundDefaultIv;
        this.setChatBackgroundDefaultRb = setChatBackgroundDefaultRb;
        this.setChatBackgroundDefaultTv = setChatBackgroundDefaultTv;
        this.setChatBackgroundLine1 = setChatBackgroundLine1;
        this.setChatBackgroundLine2 = setChatBackgroundLine2;
        this.setChatBackgroundLine3 = setChatBackgroundLine3;
        this.setChatBackgroundLine4 = setChatBackgroundLine4;
        this.setChatBackgroundNoGroup = setChatBackgroundNoGroup;
        this.setChatBackgroundNoRb = setChatBackgroundNoRb;
        this.setChatBackgroundNoTv = setChatBackgroundNoTv;
    }

    /**
     * Implemented by the subclass, which decides whether storing the activity also schedules a
     * rebind.
     */
    public abstract void setSetBackgroundActivity(@Nullable SetChatBackgroundActivity setBackgroundActivity);

    @Nullable
    public SetChatBackgroundActivity getSetBackgroundActivity() {
        return mSetBackgroundActivity;
    }

    @NonNull
    public static MainActivitySetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id ties this type to its XML, and inflateInternal returns the binding
        // built for that layout.
        return ViewDataBinding.<MainActivitySetChatBackgroundBinding>inflateInternal(inflater, R.layout.main_activity_set_chat_background, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivitySetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view of the layout gets no parent layout parameters until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivitySetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivitySetChatBackgroundBinding>inflateInternal(inflater, R.layout.main_activity_set_chat_background, null, false, component);
    }
    public static MainActivitySetChatBackgroundBinding bind(@NonNull View view) {
        // The view should be the root of an already inflated main_activity_set_chat_background
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivitySetChatBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library building, for this layout id, a binding of this type.
        return (MainActivitySetChatBackgroundBinding)bind(component, view, R.layout.main_activity_set_chat_background);
    }
}
