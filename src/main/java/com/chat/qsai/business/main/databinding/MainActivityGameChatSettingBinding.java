/*
 * Declares typed references to the views of the game chat settings layout, along with a bindable
 * GameChatSettingActivity variable. The views include switches, two recycler lists, text rows,
 * dividers, a back icon and the scrolling content block. Static inflate and bind methods produce a
 * binding for main_activity_game_chat_setting. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. The constructor only stores
 * the views it receives, and a subclass implements setGameChatSettingActivity to store the
 * activity and schedule a rebind.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.business.main.view.GameChatSettingActivity;

/**
 * Callers reach the layout's views through these final fields, each set once in the constructor
 * and never reassigned.
 */
public abstract class MainActivityGameChatSettingBinding extends ViewDataBinding {

    /**
     * The CustomSwitchButtonTwo fields keep their concrete type, so callers can use that class's
     * own methods without a cast.
     */
    @NonNull
    public final CustomSwitchButtonTwo backgroundMusicSettingSc;
    @NonNull
    public final TextView backgroundMusicSettingTv;
    /**
     * chatBotRv and chatUserRv are plain RecyclerViews. Nothing here gives them an adapter or
     * layout manager, so the caller must attach those before items show.
     */
    @NonNull
    public final RecyclerView chatBotRv;
    @NonNull
    public final TextView chatBotRvTipTv;
    @NonNull
    public final RecyclerView chatUserRv;
    @NonNull
    public final TextView chatUserRvTipTv;
    @NonNull
    public final CustomSwitchButtonTwo collectBotSc;
    @NonNull
    public final TextView collectBotTv;
    /**
     * Both the inner ConstraintLayout and its ScrollView are exposed, so callers can reach the
     * content block as a layout or as a scroll container.
     */
    @NonNull
    public final ConstraintLayout contentBlockCl;
    @NonNull
    public final ScrollView contentBlockSv;
    @NonNull
    public final TextView deleteChatTv;
    @NonNull
    public final TextView resetChatTv;
    @NonNull
    public final ImageView settingActivityBackIv;
    /**
     * These divider and line fields are typed only as View, so anything beyond visibility or
     * layout changes needs a cast.
     */
    @NonNull
    public final View settingActivityDivider;
    @NonNull
    public final View settingActivityDividerA;
    @NonNull
    public final View settingActivityDividerFour;
    @NonNull
    public final View settingActivityDividerThree;
    @NonNull
    public final View settingActivityDividerTwo;
    @NonNull
    public final View settingActivityLineOne;
    @NonNull
    public final View settingActivityResetChatTvLine;
    @NonNull
    public final TextView settingActivityTitleTv;
    @NonNull
    public final CustomSwitchButtonTwo topChatSc;
    @NonNull
    public final TextView topChatTv;

    /**
     * Null until setGameChatSettingActivity stores an activity; the getter returns it as is.
     */
    @Bindable
    protected GameChatSettingActivity mGameChatSettingActivity;

    /**
     * The views arrive already cast, in parameter order, and each goes into the field of the same
     * name. Any change to this order must be matched in the subclass's super call.
     * _localFieldCount passes straight through to ViewDataBinding.
     */
    protected MainActivityGameChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitchButtonTwo backgroundMusicSettingSc, TextView backgroundMusicSettingTv,
        RecyclerView chatBotRv, TextView chatBotRvTipTv, RecyclerView chatUserRv,
        TextView chatUserRvTipTv, CustomSwitchButtonTwo collectBotSc, TextView collectBotTv,
        ConstraintLayout contentBlockCl, ScrollView contentBlockSv, TextView deleteChatTv,
        TextView resetChatTv, ImageView settingActivityBackIv, View settingActivityDivider,
        View settingActivityDividerA, View settingActivityDividerFour,
        View settingActivityDividerThree, View settingActivityDividerTwo,
        View settingActivityLineOne, View settingActivityResetChatTvLine,
        TextView settingActivityTitleTv, CustomSwitchButtonTwo topChatSc, TextView topChatTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundMusicSettingSc = backgroundMusicSettingSc;
        this.backgroundMusicSettingTv = backgroundMusicSettingTv;
        this.chatBotRv = chatBotRv;
        this.chatBotRvTipTv = chatBotRvTipTv;
        this.chatUserRv = chatUserRv;
        this.chatUserRvTipTv = chatUserRvTipTv;
        this.collectBotSc = collectBotSc;
        this.collectBotTv = collectBotTv;
        this.contentBlockCl = contentBlockCl;
        this.contentBlockSv = contentBlockSv;
        this.deleteChatTv = deleteChatTv;
        this.resetChatTv = resetChatTv;
        this.settingActivityBackIv = settingActivityBackIv;
        this.settingActivityDivider = settingActivityDivider;
        this.settingActivityDividerA = settingActivityDividerA;
        this.settingActivityDividerFour = settingActivityDividerFour;
        this.settingActivityDividerThree = settingActivityDividerThree;
        this.settingActivityDividerTwo = settingActivityDividerTwo;
        this.settingActivityLineOne = settingActivityLineOne;
        this.settingActivityResetChatTvLine = settingActivityResetChatTvLine;
        this.settingActivityTitleTv = settingActivityTitleTv;
        this.topChatSc = topChatSc;
        this.topChatTv = topChatTv;
    }

    public abstract void setGameChatSettingActivity(@Nullable GameChatSettingActivity gameChatSettingActivity);

    @Nullable
    public GameChatSettingActivity getGameChatSettingActivity() {
        return mGameChatSettingActivity;
    }

    @NonNull
    public static MainActivityGameChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root may be null, and attachToRoot decides
        // whether the inflated tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGameChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates main_activity_game_chat_setting and returns the binding for it,
        // typed as this class.
        return ViewDataBinding.<MainActivityGameChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_game_chat_setting, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityGameChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityGameChatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<MainActivityGameChatSettingBinding>inflateInternal(inflater, R.layout.main_activity_game_chat_setting, null, false, component);
    }

    public static MainActivityGameChatSettingBinding bind(@NonNull View view) {
        // Uses the default component to bind a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityGameChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from main_activity_game_chat_setting, the layout id
        // passed to bind.
        return (MainActivityGameChatSettingBinding)bind(component, view, R.layout.main_activity_game_chat_setting);
    }
}
