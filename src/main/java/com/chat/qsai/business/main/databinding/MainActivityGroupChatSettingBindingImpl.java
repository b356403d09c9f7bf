/*
 * Binds the group-chat settings layout to a GroupChatSettingActivity, giving five clickable views
 * one shared listener. The constructor maps the inflated views into 17 slots, passes them to the
 * parent by position, clears their binding tags and calls invalidateAll to schedule a first pass.
 * Setting the activity, through setVariable or the setter, raises dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the dirty bits under this object's lock, then points
 * every listed view at a listener that forwards to the activity's onViewClick, or at null when no
 * activity is set.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityGroupChatSettingBindingImpl extends MainActivityGroupChatSettingBinding  {

    /**
     * Null because the layout has no included layouts whose bindings need to be nested.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by ID fill slots 6 to 16. Slots 0 to 5 are the root and the five
        // views with bindings, found through the layout's tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_activity_title_tv, 6);
        sViewsWithIds.put(R.id.group_chat_bot_rv, 7);
        sViewsWithIds.put(R.id.setting_activity_divider, 8);
        sViewsWithIds.put(R.id.group_chat_name_status_tv, 9);
        sViewsWithIds.put(R.id.group_chat_name_status_iv, 10);
        sViewsWithIds.put(R.id.setting_activity_line_one, 11);
        sViewsWithIds.put(R.id.me_group_chat_name_status_tv, 12);
        sViewsWithIds.put(R.id.me_group_chat_name_status_iv, 13);
        sViewsWithIds.put(R.id.setting_activity_divider_two, 14);
        sViewsWithIds.put(R.id.setting_activity_line_two, 15);
        sViewsWithIds.put(R.id.setting_activity_divider_three, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl groupChatsettingActivityClickListener;

    public MainActivityGroupChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one more than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MainActivityGroupChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parent parameters by position. For example, bindings[4] becomes
        // clearGroupChatClearRecordTv and bindings[1] becomes groupChatSettingActivityBackIv, so
        // the index in a cast must match both the slot table and the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags left from locating these views, so later setTag calls by the app are not
        // confused with them.
        this.clearGroupChatClearRecordTv.setTag(null);
        this.exitGroupChatTv.setTag(null);
        this.groupChatNameTv.setTag(null);
        this.groupChatSettingActivityBackIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.meGroupChatNameTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the flags with 0x2 and queues the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is tied to no variable; it only forces the next pass through the 0x3
                // checks so listeners are reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the activity's BR id returns true. Other ids are ignored, and a wrongly typed value
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.groupChatsettingActivity == variableId) {
            setGroupChatsettingActivity((com.chat.qsai.business.main.view.GroupChatSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupChatsettingActivity(@Nullable com.chat.qsai.business.main.view.GroupChatSettingActivity groupChatsettingActivity) {
        // The value is stored before bit 0x1 is raised, so the pass triggered by that bit reads
        // the new value.
        this.mGroupChatsettingActivity = groupChatsettingActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of the change at once, but views are only updated when the
        // deferred executeBindings runs.
        notifyPropertyChanged(BR.groupChatsettingActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits together means a change made during this pass leaves a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.GroupChatSettingActivity groupChatsettingActivity = mGroupChatsettingActivity;
        android.view.View.OnClickListener groupChatsettingActivityOnViewClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // If the activity is null, the listener variable stays null and the five views are
            // cleared of click handlers below.
            if (groupChatsettingActivity != null) {
                // read groupChatsettingActivity::onViewClick(android.view.View)
                groupChatsettingActivityOnViewClickAndroidViewViewOnClickListener = (((groupChatsettingActivityClickListener == null) ? (groupChatsettingActivityClickListener = new OnClickListenerImpl()) : groupChatsettingActivityClickListener).setValue(groupChatsettingActivity));
            }
            // The cached OnClickListenerImpl is built once and retargeted by setValue on later
            // passes, so the five views share it.
            androidViewViewOnClickListener = (android.view.View.OnClickListener) groupChatsettingActivityOnViewClickAndroidViewViewOnClickListener;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so this branch runs and all
            // five views get the listener; if the flags were 0, none would be touched.
            this.clearGroupChatClearRecordTv.setOnClickListener(androidViewViewOnClickListener);
            this.exitGroupChatTv.setOnClickListener(androidViewViewOnClickListener);
            this.groupChatNameTv.setOnClickListener(androidViewViewOnClickListener);
            this.groupChatSettingActivityBackIv.setOnClickListener(androidViewViewOnClickListener);
            this.meGroupChatNameTv.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.GroupChatSettingActivity value;
        /**
         * Mutates the shared instance in place. A null value returns null so no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.GroupChatSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes every click and its view to the activity most recently given to setValue.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mGroupChatsettingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
