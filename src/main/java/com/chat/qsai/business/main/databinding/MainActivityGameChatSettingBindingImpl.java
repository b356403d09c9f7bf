/*
 * Wires the game chat settings layout to a settings activity so that three views send their clicks
 * to that activity's onViewClick. The constructor gathers 24 views into an array, passes them to
 * the parent binding and schedules a first pass. After that, setGameChatSettingActivity or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings takes a copy of
 * those bits under the instance lock and clears them. If either bit was set, it points one reused
 * OnClickListenerImpl at the current activity and installs that listener, or null, on all three
 * views.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityGameChatSettingBindingImpl extends MainActivityGameChatSettingBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_activity_title_tv, 4);
        sViewsWithIds.put(R.id.content_block_sv, 5);
        sViewsWithIds.put(R.id.content_block_cl, 6);
        sViewsWithIds.put(R.id.chat_user_rv_tip_tv, 7);
        sViewsWithIds.put(R.id.chat_user_rv, 8);
        sViewsWithIds.put(R.id.setting_activity_divider_a, 9);
        sViewsWithIds.put(R.id.chat_bot_rv_tip_tv, 10);
        sViewsWithIds.put(R.id.chat_bot_rv, 11);
        sViewsWithIds.put(R.id.setting_activity_divider, 12);
        sViewsWithIds.put(R.id.top_chat_tv, 13);
        sViewsWithIds.put(R.id.top_chat_sc, 14);
        sViewsWithIds.put(R.id.setting_activity_line_one, 15);
        sViewsWithIds.put(R.id.collect_bot_tv, 16);
        sViewsWithIds.put(R.id.collect_bot_sc, 17);
        sViewsWithIds.put(R.id.setting_activity_divider_two, 18);
        sViewsWithIds.put(R.id.background_music_setting_tv, 19);
        sViewsWithIds.put(R.id.background_music_setting_sc, 20);
        sViewsWithIds.put(R.id.setting_activity_divider_three, 21);
        sViewsWithIds.put(R.id.setting_activity_reset_chat_tv_line, 22);
        sViewsWithIds.put(R.id.setting_activity_divider_four, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mGameChatSettingActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityGameChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 sets the size of the bindings array: slot 0 is the root and slots 1 to 23
        // hold the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes the views to the parent by position, so this
     * index order must match the parent's parameter order. The 0 means no observed local fields
     * are tracked.
     */
    private MainActivityGameChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the three tag-located views and the root, so that setRootTag leaves
        // only the root tag pointing at this binding.
        this.deleteChatTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetChatTv.setTag(null);
        this.settingActivityBackIv.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings. mDirtyFlags starts with every bit set, but
        // invalidateAll replaces that value with 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, which drops any pending bits. This does
                // no harm because 0x2 alone passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers take, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the gameChatSettingActivity id. Any other id returns false and changes
        // nothing, and a value of the wrong type for that id fails the cast.
        boolean variableSet = true;
        if (BR.gameChatSettingActivity == variableId) {
            setGameChatSettingActivity((com.chat.qsai.business.main.view.GameChatSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameChatSettingActivity(@Nullable com.chat.qsai.business.main.view.GameChatSettingActivity GameChatSettingActivity) {
        // The field is written before the flag is set, so an executeBindings that sees the flag
        // reads the new activity.
        this.mGameChatSettingActivity = GameChatSettingActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameChatSettingActivity);
        // Schedules executeBindings instead of running it now, so several changes in a row lead to
        // a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting happen together under the lock, so a bit set while the
            // bindings run is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.chat.qsai.business.main.view.GameChatSettingActivity java_lang_Object_gameChatSettingActivity = mGameChatSettingActivity;
        OnClickListenerImpl gameChatSettingActivityOnViewClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. For example, the constructor's 0x2 reaches this block,
        // and so does 0x1 after a new activity is set.
        if ((dirtyFlags & 0x3L) != 0) {
                // When the activity is null the local stays null, and the block below removes the
                // click listeners from all three views.
                if (java_lang_Object_gameChatSettingActivity != null) {
                    // read gameChatSettingActivity::onViewClick(android.view.View)
                    if (this.mGameChatSettingActivityOnViewClickAndroidViewViewOnClickListener == null) {
                        // One listener object is created on first use and then reused; setValue
                        // only changes which activity it calls.
                        this.mGameChatSettingActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    gameChatSettingActivityOnViewClickAndroidViewViewOnClickListener = this.mGameChatSettingActivityOnViewClickAndroidViewViewOnClickListener.setValue(java_lang_Object_gameChatSettingActivity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one listener, so onViewClick has to tell them apart by the
            // view it receives.
            this.deleteChatTv.setOnClickListener(gameChatSettingActivityOnViewClickAndroidViewViewOnClickListener);
            this.resetChatTv.setOnClickListener(gameChatSettingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityBackIv.setOnClickListener(gameChatSettingActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the activity that receives clicks. It is replaced on each rebind in which the
         * activity is not null.
         */
        private com.chat.qsai.business.main.view.GameChatSettingActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.GameChatSettingActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller installs no listener rather than one
            // whose target is missing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameChatSettingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
