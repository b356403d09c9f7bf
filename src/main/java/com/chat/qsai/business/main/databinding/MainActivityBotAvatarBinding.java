/*
 * Declares the binding type for the bot avatar screen. It holds the header view, footer view and
 * image view taken from main_activity_bot_avatar, plus the BotAvatarActivity variable, which the
 * subclass stores through setBotAvatarActivity. Static factories either inflate the layout or wrap
 * a root that is already inflated. The overloads without a component forward the default component
 * from DataBindingUtil to the deprecated overloads, and those call inflateInternal or bind with
 * the layout id.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.BotAvatarActivity;

/**
 * Base type for the main_activity_bot_avatar layout. It exposes the views that carry an id and
 * the BotAvatarActivity variable.
 */
public abstract class MainActivityBotAvatarBinding extends ViewDataBinding {
    @NonNull
    public final View botAvatarActivityFooterV;
    @NonNull
    public final View botAvatarActivityHeaderV;
    @NonNull
    public final ImageView botAvatarActivityIv;
    /**
     * Null until setBotAvatarActivity is called on the implementation.
     */
    @Bindable
    protected BotAvatarActivity mBotAvatarActivity;

    /**
     * The subclass passes the views in the order footer, header, image. _localFieldCount counts
     * observed fields and is zero in the shown subclass.
     */
    protected MainActivityBotAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View botAvatarActivityFooterV
        , View botAvatarActivityHeaderV
        , ImageView botAvatarActivityIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.botAvatarActivityFooterV = botAvatarActivityFooterV;
        this.botAvatarActivityHeaderV = botAvatarActivityHeaderV;
        this.botAvatarActivityIv = botAvatarActivityIv;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind here, so the three views' click
     * listeners follow the new value.
     */
    public abstract void setBotAvatarActivity(@Nullable BotAvatarActivity botAvatarActivity);

    @Nullable
    public BotAvatarActivity getBotAvatarActivity() {
        return mBotAvatarActivity;
    }

    @NonNull
    public static MainActivityBotAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time, so a component set later through
        // DataBindingUtil is picked up by inflations made after that point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBotAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityBotAvatarBinding>inflateInternal(inflater, R.layout.main_activity_bot_avatar, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityBotAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBotAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a parent.
        return ViewDataBinding.<MainActivityBotAvatarBinding>inflateInternal(inflater, R.layout.main_activity_bot_avatar, null, false, component);
    }

    public static MainActivityBotAvatarBinding bind(@NonNull View view) {
        // Uses the current default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBotAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of main_activity_bot_avatar, since the result is
        // cast to this binding type.
        return (MainActivityBotAvatarBinding)bind(component, view, R.layout.main_activity_bot_avatar);
    }
}
