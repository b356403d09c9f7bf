/*
 * Concrete binding for the invite-bot screen. The constructor collects 24 views into an array,
 * hands them to the parent's fields and marks everything dirty. setInviteBotFragment or
 * setVariable store the fragment and raise a flag; when executeBindings runs, the flags decide
 * whether to rebuild one shared click listener that forwards clicks on four views to the
 * fragment's onViewClick. Bit 0 means the fragment changed and bit 1 means a full invalidation;
 * mDirtyFlags is read and written under the instance lock.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainFragmentInviteBotBindingImpl extends MainFragmentInviteBotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 23 are found by view id. Slots 0 to 4 have no entry here; they are the root
        // plus the four clickable views whose tags the constructor clears.
        sViewsWithIds.put(R.id.rl_bot_search, 5);
        sViewsWithIds.put(R.id.rv_choose_bot, 6);
        sViewsWithIds.put(R.id.search_iv, 7);
        sViewsWithIds.put(R.id.et_search, 8);
        sViewsWithIds.put(R.id.search_progressbar, 9);
        sViewsWithIds.put(R.id.search_line_view, 10);
        sViewsWithIds.put(R.id.rv_group_chat_bot, 11);
        sViewsWithIds.put(R.id.search_empty_tips_iv, 12);
        sViewsWithIds.put(R.id.search_empty_tips_tv, 13);
        sViewsWithIds.put(R.id.history_bot_tips, 14);
        sViewsWithIds.put(R.id.history_bot_rv, 15);
        sViewsWithIds.put(R.id.create_group_chat_tip_ll, 16);
        sViewsWithIds.put(R.id.create_group_chat_tip_icon_tv, 17);
        sViewsWithIds.put(R.id.create_group_chat_tip_tv, 18);
        sViewsWithIds.put(R.id.rl_choose_action, 19);
        sViewsWithIds.put(R.id.tip_block_cl, 20);
        sViewsWithIds.put(R.id.disable_operate_tip_icon_tv, 21);
        sViewsWithIds.put(R.id.disable_operate_tip_one_tv, 22);
        sViewsWithIds.put(R.id.disable_operate_tip_two_tv, 23);
    }
    // listeners
    private OnClickListenerImpl mInviteBotFragmentOnViewClickAndroidViewViewOnClickListener;

    public MainFragmentInviteBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, one more than the highest slot index, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MainFragmentInviteBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.chat.qsai.business.main.utils.DelEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the five views that have no entry in sViewsWithIds.
        this.operateBlockCl.setTag(null);
        this.searchClearIv.setTag(null);
        this.searchEmptyLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.tvAddGroupChat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed. Bit 1 alone already passes the 0x3 mask
                // in executeBindings, so a pending bit 0 is not lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the inviteBotFragment id is accepted; any other id returns false and stores
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        if (BR.inviteBotFragment == variableId) {
            setInviteBotFragment((com.chat.qsai.business.main.view.InviteBotFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInviteBotFragment(@Nullable com.chat.qsai.business.main.view.InviteBotFragment inviteBotFragment) {
        // The field is stored before the flag is raised, so the rebind that follows reads the new
        // value.
        this.mInviteBotFragment = inviteBotFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the change, then asks for a rebind instead of updating
        // the listeners directly.
        notifyPropertyChanged(BR.inviteBotFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a set call made during binding
            // raises a new flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.InviteBotFragment inviteBotFragment = mInviteBotFragment;
        android.view.View.OnClickListener inviteBotFragmentOnViewClickAndroidViewViewOnClickListener = null;

        // Example: after setInviteBotFragment the flags are 0x1, 0x1 & 0x3 is nonzero, and the
        // listener is rebuilt. With a null fragment the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (inviteBotFragment != null) {
                    // read inviteBotFragment::onViewClick
                    inviteBotFragmentOnViewClickAndroidViewViewOnClickListener = (((mInviteBotFragmentOnViewClickAndroidViewViewOnClickListener == null) ? (mInviteBotFragmentOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInviteBotFragmentOnViewClickAndroidViewViewOnClickListener).setValue(inviteBotFragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener, or null, goes to all four views, so clearing the fragment also
            // removes their click handling.
            this.searchClearIv.setOnClickListener(inviteBotFragmentOnViewClickAndroidViewViewOnClickListener);
            this.searchEmptyLayout.setOnClickListener(inviteBotFragmentOnViewClickAndroidViewViewOnClickListener);
            this.searchLayout.setOnClickListener(inviteBotFragmentOnViewClickAndroidViewViewOnClickListener);
            this.tvAddGroupChat.setOnClickListener(inviteBotFragmentOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the target fragment; onClick calls it directly and assumes setValue left it
         * non-null.
         */
        private com.chat.qsai.business.main.view.InviteBotFragment value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.InviteBotFragment value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through to the fragment.
            this.value.onViewClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inviteBotFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
