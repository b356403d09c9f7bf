/*
 * Binds the create-group-chat layout to a CreateGroupChatActivity so that clicks on five views
 * reach the activity's onViewClick: the back icon, the search clear icon, the empty-search layout,
 * the search layout and the add-group text. The constructor maps the inflated view tree into a
 * slot array and hands the views to the superclass. It then calls invalidateAll to schedule the
 * first pass. The activity setter and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, then installs a shared
 * listener or removes it.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityCreateGroupChatBindingImpl extends MainActivityCreateGroupChatBinding  {

    /**
     * Stays null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, for slots 6 to 21. Slots 0 to 5, which
     * hold the root and the views passed in as indices 1 to 5, have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_activity_title_tv, 6);
        sViewsWithIds.put(R.id.rl_bot_search, 7);
        sViewsWithIds.put(R.id.rv_choose_bot, 8);
        sViewsWithIds.put(R.id.search_iv, 9);
        sViewsWithIds.put(R.id.et_search, 10);
        sViewsWithIds.put(R.id.search_progressbar, 11);
        sViewsWithIds.put(R.id.search_line_view, 12);
        sViewsWithIds.put(R.id.rv_group_chat_bot, 13);
        sViewsWithIds.put(R.id.search_empty_tips_iv, 14);
        sViewsWithIds.put(R.id.search_empty_tips_tv, 15);
        sViewsWithIds.put(R.id.history_bot_tips, 16);
        sViewsWithIds.put(R.id.history_bot_rv, 17);
        sViewsWithIds.put(R.id.create_group_chat_tip_ll, 18);
        sViewsWithIds.put(R.id.create_group_chat_tip_icon_tv, 19);
        sViewsWithIds.put(R.id.create_group_chat_tip_tv, 20);
        sViewsWithIds.put(R.id.rl_choose_action, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private MainActivityCreateGroupChatBindingImpl.OnClickListenerImpl mCreateGroupChatActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityCreateGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the slot count and must cover every index used in sViewsWithIds, whose highest
        // is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainActivityCreateGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange has nothing to handle.
        // Each cast must match the superclass constructor's view parameters, position by position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.chat.qsai.business.main.utils.DelEditText) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the root and on each view that later gets a listener, then setRootTag
        // ties the root view to this binding.
        this.createGroupChatActivityBackIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchClearIv.setTag(null);
        this.searchEmptyLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.tvAddGroupChat.setTag(null);
        setRootTag(root);
        // Invalidate and request the initial rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. executeBindings tests against 0x3, so this bit alone
                // is enough to rerun the listener pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit, either the activity bit 0x1 or the full-rebind bit 0x2, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the createGroupChatActivity id; any other id is ignored and
        // reported as false.
        boolean variableSet = true;
        if (BR.createGroupChatActivity == variableId) {
            setCreateGroupChatActivity((com.chat.qsai.business.main.view.CreateGroupChatActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateGroupChatActivity(@Nullable com.chat.qsai.business.main.view.CreateGroupChatActivity CreateGroupChatActivity) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new activity.
        this.mCreateGroupChatActivity = CreateGroupChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.createGroupChatActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter call made during this
        // pass sets a fresh bit and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.CreateGroupChatActivity createGroupChatActivity = mCreateGroupChatActivity;
        MainActivityCreateGroupChatBindingImpl.OnClickListenerImpl createGroupChatActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Example: after the activity is set to null, bit 0x1 is set but this block is skipped.
        // The local listener stays null, so all five views below have their click listeners
        // cleared.
        if (((dirtyFlags & 0x3L) != 0) && (createGroupChatActivity != null)) {
            // read createGroupChatActivity::onViewClick, reusing one listener instance
            {
                // A single OnClickListenerImpl is created lazily and kept in the field, so later
                // passes point the same object at the current activity.
                MainActivityCreateGroupChatBindingImpl.OnClickListenerImpl createGroupChatActivityOnViewClickAndroidViewViewOnClickListenerTemp = mCreateGroupChatActivityOnViewClickAndroidViewViewOnClickListener;
                if (createGroupChatActivityOnViewClickAndroidViewViewOnClickListenerTemp == null) {
                    createGroupChatActivityOnViewClickAndroidViewViewOnClickListenerTemp = new MainActivityCreateGroupChatBindingImpl.OnClickListenerImpl();
                    mCreateGroupChatActivityOnViewClickAndroidViewViewOnClickListener = createGroupChatActivityOnViewClickAndroidViewViewOnClickListenerTemp;
                }
                // setValue gives null for a null activity, which would also leave the views
                // without a listener.
                createGroupChatActivityOnViewClickAndroidViewViewOnClickListener = createGroupChatActivityOnViewClickAndroidViewViewOnClickListenerTemp.setValue(createGroupChatActivity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.createGroupChatActivityBackIv.setOnClickListener(createGroupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.searchClearIv.setOnClickListener(createGroupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.searchEmptyLayout.setOnClickListener(createGroupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.searchLayout.setOnClickListener(createGroupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.tvAddGroupChat.setOnClickListener(createGroupChatActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.CreateGroupChatActivity value;
        /**
         * Returns this for a non-null activity and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.CreateGroupChatActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the stored activity's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createGroupChatActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
