/*
 * Typed access to the views of layout main_activity_create_group_chat, together with the
 * CreateGroupChatActivity its expressions read. The constructor stores twenty-one views passed in
 * by a subclass: text views, linear and relative layouts, three recycler views, a DelEditText, an
 * IconFondTextView, an image, a progress bar and a plain View. Callers get an instance through
 * inflate or bind, and each of these ends in a ViewDataBinding call with this layout's resource
 * id. Setting the activity is left to a concrete subclass.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.IconFondTextView;
import com.chat.qsai.business.main.utils.DelEditText;
import com.chat.qsai.business.main.view.CreateGroupChatActivity;

public abstract class MainActivityCreateGroupChatBinding extends ViewDataBinding {

    /**
     * Declared as a TextView rather than an ImageView, so callers can use text APIs on it.
     */
    @NonNull
    public final TextView createGroupChatActivityBackIv;

    @NonNull
    public final IconFondTextView createGroupChatTipIconTv;

    @NonNull
    public final LinearLayout createGroupChatTipLl;

    @NonNull
    public final TextView createGroupChatTipTv;

    /**
     * Typed as the app's DelEditText, so its own methods are reachable without a cast.
     */
    @NonNull
    public final DelEditText etSearch;

    /**
     * One of three recycler views here, alongside rvChooseBot and rvGroupChatBot. The binding
     * attaches no adapter or layout manager to them.
     */
    @NonNull
    public final RecyclerView historyBotRv;

    @NonNull
    public final TextView historyBotTips;

    @NonNull
    public final LinearLayout rlBotSearch;

    @NonNull
    public final RelativeLayout rlChooseAction;

    @NonNull
    public final RecyclerView rvChooseBot;

    @NonNull
    public final RecyclerView rvGroupChatBot;

    @NonNull
    public final ImageView searchClearIv;

    @NonNull
    public final LinearLayout searchEmptyLayout;

    @NonNull
    public final TextView searchEmptyTipsIv;

    @NonNull
    public final TextView searchEmptyTipsTv;

    @NonNull
    public final TextView searchIv;

    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * Typed only as View, so nothing more specific than View methods is available on it through
     * this field.
     */
    @NonNull
    public final View searchLineView;

    /**
     * Exposed for callers to show or hide; nothing in this class changes its state.
     */
    @NonNull
    public final ProgressBar searchProgressbar;

    @NonNull
    public final TextView settingActivityTitleTv;

    @NonNull
    public final TextView tvAddGroupChat;

    /**
     * Null until a subclass setter stores an activity; the getter returns it as is.
     */
    @Bindable
    protected CreateGroupChatActivity mCreateGroupChatActivity;

    /**
     * The subclass must pass views in exactly this parameter order; two adjacent arguments of the
     * same type, such as two TextViews, could be swapped without any compile error.
     */
    protected MainActivityCreateGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView createGroupChatActivityBackIv, IconFondTextView createGroupChatTipIconTv,
        LinearLayout createGroupChatTipLl, TextView createGroupChatTipTv, DelEditText etSearch,
        RecyclerView historyBotRv, TextView historyBotTips, LinearLayout rlBotSearch, RelativeLayout rlChooseAction,
        RecyclerView rvChooseBot, RecyclerView rvGroupChatBot, ImageView searchClearIv,
        LinearLayout searchEmptyLayout, TextView searchEmptyTipsIv, TextView searchEmptyTipsTv, TextView searchIv,
        RelativeLayout searchLayout, View searchLineView, ProgressBar searchProgressbar,
        TextView settingActivityTitleTv, TextView tvAddGroupChat) {
        // The base class receives the count of observable fields it has to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.createGroupChatActivityBackIv = createGroupChatActivityBackIv;
        this.createGroupChatTipIconTv = createGroupChatTipIconTv;
        this.createGroupChatTipLl = createGroupChatTipLl;
        this.createGroupChatTipTv = createGroupChatTipTv;
        this.etSearch = etSearch;
        this.historyBotRv = historyBotRv;
        this.historyBotTips = historyBotTips;
        this.rlBotSearch = rlBotSearch;
        this.rlChooseAction = rlChooseAction;
        this.rvChooseBot = rvChooseBot;
        this.rvGroupChatBot = rvGroupChatBot;
        this.searchClearIv = searchClearIv;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchEmptyTipsIv = searchEmptyTipsIv;
        this.searchEmptyTipsTv = searchEmptyTipsTv;
        this.searchIv = searchIv;
        this.searchLayout = searchLayout;
        this.searchLineView = searchLineView;
        this.searchProgressbar = searchProgressbar;
        this.settingActivityTitleTv = settingActivityTitleTv;
        this.tvAddGroupChat = tvAddGroupChat;
    }

    /**
     * Abstract so the implementation can also mark the binding dirty when the activity changes.
     */
    public abstract void setCreateGroupChatActivity(@Nullable CreateGroupChatActivity createGroupChatActivity);

    @Nullable
    public CreateGroupChatActivity getCreateGroupChatActivity() {
        return mCreateGroupChatActivity;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated view is added to root.
     */
    @NonNull
    public static MainActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityCreateGroupChatBinding>inflateInternal(inflater, R.layout.main_activity_create_group_chat, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the root's XML layout params are not resolved
     * against any container.
     */
    @NonNull
    @Deprecated
    public static MainActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MainActivityCreateGroupChatBinding>inflateInternal(inflater, R.layout.main_activity_create_group_chat, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static MainActivityCreateGroupChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityCreateGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base bind with this layout's id and casts the result.
        return (MainActivityCreateGroupChatBinding)bind(component, view, R.layout.main_activity_create_group_chat);
    }
}
