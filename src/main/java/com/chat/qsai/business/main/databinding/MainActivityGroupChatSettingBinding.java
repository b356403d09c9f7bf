/*
 * Declares typed view handles and a bindable GroupChatSettingActivity variable for the group-chat
 * settings layout, plus static factories that inflate or bind that layout. A concrete subclass
 * supplies the setter and the logic that applies the variable to the views. The inflate overloads
 * without a component use DataBindingUtil's default component. They all pass
 * R.layout.main_activity_group_chat_setting to ViewDataBinding.inflateInternal. bind attaches to a
 * view tree that was already inflated from that same layout.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.GroupChatSettingActivity;

public abstract class MainActivityGroupChatSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor from the slot the subclass
     * picked out of the mapped views.
     */
    @NonNull
    public final android.widget.TextView clearGroupChatClearRecordTv;

    @NonNull
    public final android.widget.TextView exitGroupChatTv;

    /**
     * Only the reference is held here; the list's adapter and items are set elsewhere.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupChatBotRv;

    @NonNull
    public final android.widget.ImageView groupChatNameStatusIv;

    @NonNull
    public final android.widget.TextView groupChatNameStatusTv;

    @NonNull
    public final android.widget.TextView groupChatNameTv;

    @NonNull
    public final android.widget.ImageView groupChatSettingActivityBackIv;

    @NonNull
    public final android.widget.ImageView meGroupChatNameStatusIv;

    @NonNull
    public final android.widget.TextView meGroupChatNameStatusTv;

    @NonNull
    public final android.widget.TextView meGroupChatNameTv;

    /**
     * The divider and line views are held as plain View, since only their presence and layout are
     * used here.
     */
    @NonNull
    public final android.view.View settingActivityDivider;

    @NonNull
    public final android.view.View settingActivityDividerThree;

    @NonNull
    public final android.view.View settingActivityDividerTwo;

    @NonNull
    public final android.view.View settingActivityLineOne;

    @NonNull
    public final android.view.View settingActivityLineTwo;

    @NonNull
    public final TextView settingActivityTitleTv;

    @Bindable
    protected GroupChatSettingActivity mGroupChatsettingActivity;

    /**
     * Arguments must come in exactly this order. The subclass casts slots to these types
     * positionally, so reordering either side swaps views or fails a cast.
     */
    protected MainActivityGroupChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clearGroupChatClearRecordTv
        , android.widget.TextView exitGroupChatTv
        , androidx.recyclerview.widget.RecyclerView groupChatBotRv
        , android.widget.ImageView groupChatNameStatusIv
        , android.widget.TextView groupChatNameStatusTv
        , android.widget.TextView groupChatNameTv
        , android.widget.ImageView groupChatSettingActivityBackIv
        , android.widget.ImageView meGroupChatNameStatusIv
        , android.widget.TextView meGroupChatNameStatusTv
        , android.widget.TextView meGroupChatNameTv
        , android.view.View settingActivityDivider
        , android.view.View settingActivityDividerThree
        , android.view.View settingActivityDividerTwo
        , android.view.View settingActivityLineOne
        , android.view.View settingActivityLineTwo
        , TextView settingActivityTitleTv
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearGroupChatClearRecordTv = clearGroupChatClearRecordTv;
        this.exitGroupChatTv = exitGroupChatTv;
        this.groupChatBotRv = groupChatBotRv;
        this.groupChatNameStatusIv = groupChatNameStatusIv;
        this.groupChatNameStatusTv = groupChatNameStatusTv;
        this.groupChatNameTv = groupChatNameTv;
        this.groupChatSettingActivityBackIv = groupChatSettingActivityBackIv;
        this.meGroupChatNameStatusIv = meGroupChatNameStatusIv;
        this.meGroupChatNameStatusTv = meGroupChatNameStatusTv;
        this.meGroupChatNameTv = meGroupChatNameTv;
        this.settingActivityDivider = settingActivityDivider;
        this.settingActivityDividerThree = settingActivityDividerThree;
        this.settingActivityDividerTwo = settingActivityDividerTwo;
        this.settingActivityLineOne = settingActivityLineOne;
        this.settingActivityLineTwo = settingActivityLineTwo;
        this.settingActivityTitleTv = settingActivityTitleTv;
    }

    /**
     * Implementations store the value, mark the binding dirty and schedule a rebind.
     */
    public abstract void setGroupChatsettingActivity(@Nullable GroupChatSettingActivity variable);

    @Nullable
    public GroupChatSettingActivity getGroupChatsettingActivity() {
        return mGroupChatsettingActivity;
    }

    @NonNull
    public static MainActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the return type. The layout id must match this binding's layout,
        // or the cast to this type fails.
        return ViewDataBinding.<MainActivityGroupChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_setting, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new tree is never attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is a free-standing tree that the caller
        // must add itself.
        return ViewDataBinding.<MainActivityGroupChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_setting, null, false, component);
    }
    public static MainActivityGroupChatSettingBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads without one do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityGroupChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from the settings layout, since bind
        // looks the binding up by that layout id.
        return (MainActivityGroupChatSettingBinding)bind(component, view, R.layout.main_activity_group_chat_setting);
    }
}
