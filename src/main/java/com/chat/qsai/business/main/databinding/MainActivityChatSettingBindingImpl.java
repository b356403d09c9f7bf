/*
 * Concrete binding for the chat settings screen. It locates the layout's views, stores them in the
 * parent's fields, and on each binding pass installs one shared click listener that forwards to
 * ChatSettingActivity.onViewClick. State lives in mDirtyFlags, a bit set guarded by
 * synchronized(this): setChatSettingActivity sets 0x1, invalidateAll sets 0x2, and executeBindings
 * copies and clears the bits before acting. Methods here only request rebinds, and ViewDataBinding
 * runs executeBindings later, so a new listener takes effect after that pass rather than at the
 * setter call.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityChatSettingBindingImpl extends MainActivityChatSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 10 to 35. Slot 0 is the root,
        // and slots 1 to 9 hold the nine tagged clickable views. Example:
        // R.id.setting_activity_title_tv maps to 10, which the constructor casts into
        // settingActivityTitleTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_activity_title_tv, 10);
        sViewsWithIds.put(R.id.content_block_sv, 11);
        sViewsWithIds.put(R.id.content_block_cl, 12);
        sViewsWithIds.put(R.id.chat_user_rv_tip_tv, 13);
        sViewsWithIds.put(R.id.chat_user_rv, 14);
        sViewsWithIds.put(R.id.setting_activity_divider_a, 15);
        sViewsWithIds.put(R.id.chat_bot_rv_tip_tv, 16);
        sViewsWithIds.put(R.id.chat_bot_rv, 17);
        sViewsWithIds.put(R.id.setting_activity_divider, 18);
        sViewsWithIds.put(R.id.top_chat_tv, 19);
        sViewsWithIds.put(R.id.top_chat_sc, 20);
        sViewsWithIds.put(R.id.setting_activity_line_one, 21);
        sViewsWithIds.put(R.id.collect_bot_tv, 22);
        sViewsWithIds.put(R.id.collect_bot_sc, 23);
        sViewsWithIds.put(R.id.setting_activity_divider_two, 24);
        sViewsWithIds.put(R.id.setting_activity_share_bot_tv_divider, 25);
        sViewsWithIds.put(R.id.setting_activity_memory_manager_tv_line, 26);
        sViewsWithIds.put(R.id.chat_background_setting_tv_line, 27);
        sViewsWithIds.put(R.id.background_music_setting_tv, 28);
        sViewsWithIds.put(R.id.background_music_setting_sc, 29);
        sViewsWithIds.put(R.id.setting_activity_background_music_setting_tv_divider, 30);
        sViewsWithIds.put(R.id.setting_activity_edit_bot_tv_line, 31);
        sViewsWithIds.put(R.id.setting_activity_online_bot_tv_divider, 32);
        sViewsWithIds.put(R.id.setting_activity_reset_chat_tv_line, 33);
        sViewsWithIds.put(R.id.setting_activity_line_six, 34);
        sViewsWithIds.put(R.id.setting_activity_divider_four, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mChatSettingActivityClickListener;

    /**
     * Maps the whole view tree into a 36-slot array, indexes 0 to 35, before delegating, because
     * the private constructor needs that array to cast each slot.
     */
    public MainActivityChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are watched. Each slot is
     * cast to the type of the matching parent parameter, so a view whose type changes in the
     * layout fails here with a ClassCastException.
     */
    private MainActivityChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags on the root and on the nine views in slots 1 to 9, which held binding
        // markers during mapping, so those tags are free for other use.
        this.chatBackgroundSettingTv.setTag(null);
        this.chatSettingActivityBackIv.setTag(null);
        this.deleteBotTv.setTag(null);
        this.deleteChatTv.setTag(null);
        this.editBotTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memoryManagerTv.setTag(null);
        this.onlineBotTv.setTag(null);
        this.resetChatTv.setTag(null);
        this.shareBotTv.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding on the root can find
        // it.
        setRootTag(root);
        // Starts with flag 0x2 so the first pass runs even if no activity is ever set. That pass
        // sets the listeners to null.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, which drops a pending 0x1. Nothing is lost, because 0x2 alone
     * still passes the 0x3 mask in executeBindings and the current field is read there.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is due. The read happens under the same lock as the writers, so it
     * never sees a half-written long.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.chatSettingActivity, so callers setting variables by id learn
     * whether this layout declares it. A value of another type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chatSettingActivity == variableId) {
            setChatSettingActivity((com.chat.qsai.business.main.view.ChatSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before raising 0x1, so a pass that sees the flag also reads the new
     * value. notifyPropertyChanged then informs observers of BR.chatSettingActivity.
     */
    @Override
    public void setChatSettingActivity(@Nullable com.chat.qsai.business.main.view.ChatSettingActivity ChatSettingActivity) {
        this.mChatSettingActivity = ChatSettingActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatSettingActivity);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter call during this pass
            // raises fresh flags and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every view below gets a listener for the same activity value.
        com.chat.qsai.business.main.view.ChatSettingActivity chatSettingActivity = mChatSettingActivity;
        OnClickListenerImpl chatSettingActivityClickListener = null;

        // The 0x3 mask matches either a variable change or invalidateAll. Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs; with a null
        // activity the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (chatSettingActivity != null) {
                // read chatSettingActivity::onViewClick
                if (mChatSettingActivityClickListener == null) {
                    // Created lazily and reused across passes. setValue only repoints it, so views
                    // given the listener earlier follow the new activity.
                    mChatSettingActivityClickListener = new OnClickListenerImpl();
                }
                // setValue returns this for a non-null activity, which is the only case reaching
                // this line.
                chatSettingActivityClickListener = mChatSettingActivityClickListener.setValue(chatSettingActivity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All nine views share one listener, so onViewClick receives the clicked view and has
            // to tell the views apart. A null listener removes any earlier one.
            this.chatBackgroundSettingTv.setOnClickListener(chatSettingActivityClickListener);
            this.chatSettingActivityBackIv.setOnClickListener(chatSettingActivityClickListener);
            this.deleteBotTv.setOnClickListener(chatSettingActivityClickListener);
            this.deleteChatTv.setOnClickListener(chatSettingActivityClickListener);
            this.editBotTv.setOnClickListener(chatSettingActivityClickListener);
            this.memoryManagerTv.setOnClickListener(chatSettingActivityClickListener);
            this.onlineBotTv.setOnClickListener(chatSettingActivityClickListener);
            this.resetChatTv.setOnClickListener(chatSettingActivityClickListener);
            this.shareBotTv.setOnClickListener(chatSettingActivityClickListener);
        }
    }
    /**
     * Static, so it holds no reference to the binding, only the activity in value. onClick calls
     * value without a check, which holds because setValue hands out this instance only for a
     * non-null activity.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.ChatSettingActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.ChatSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatSettingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
