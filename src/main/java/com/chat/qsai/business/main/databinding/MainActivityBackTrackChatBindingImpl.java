/*
 * Builds the back-track chat screen's binding and wires one click listener from the bound activity
 * onto four views. The constructor finds the layout's views, passes them to the superclass, and
 * starts a full binding pass. A long of dirty bits records what changed. invalidateAll and the
 * activity setter set bits and request a rebind. executeBindings later reads and clears the bits
 * under the object's lock, then assigns the listeners. Bit 0x1 marks a new activity and bit 0x2 a
 * full invalidation, and either one reassigns all four listeners.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityBackTrackChatBindingImpl extends MainActivityBackTrackChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array. Slots 0 to 4 are not listed here, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_track_chat_activity_status_bar, 5);
        sViewsWithIds.put(R.id.chat_activity_bg, 6);
        sViewsWithIds.put(R.id.chat_activity_bg_mask, 7);
        sViewsWithIds.put(R.id.nav_cl, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.tip_tv, 10);
        sViewsWithIds.put(R.id.back_track_rv, 11);
        sViewsWithIds.put(R.id.bottom_bar, 12);
        sViewsWithIds.put(R.id.back_track_need_count_tv, 13);
        sViewsWithIds.put(R.id.use_back_track_card_iftv_iv, 14);
        sViewsWithIds.put(R.id.use_back_track_card_tv, 15);
        sViewsWithIds.put(R.id.get_back_track_card_iftv_iv, 16);
        sViewsWithIds.put(R.id.get_back_track_card_tv, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private com.chat.qsai.business.main.databinding.MainActivityBackTrackChatBindingImpl.OnClickListenerImpl mBackTrackChatActivityOnViewClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBackTrackChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, one slot for each index from 0 to 17 used in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainActivityBackTrackChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the lookup tags of the tag-found views in slots 1 to 4, and then of the root in
        // slot 0, now that fields hold them.
        this.backTrackCardCountTv.setTag(null);
        this.cancelTv.setTag(null);
        this.getBackTrackCardLl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.useBackTrackCardLl.setTag(null);
        setRootTag(root);
        // Every new instance starts with a pending full pass, so the listeners are assigned once
        // even if no activity is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, because executeBindings treats any bit in 0x3
                // the same way.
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
        if (BR.backTrackChatActivity == variableId) {
            setBackTrackChatActivity((com.chat.qsai.business.main.view.BackTrackChatActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackTrackChatActivity(@Nullable com.chat.qsai.business.main.view.BackTrackChatActivity BackTrackChatActivity) {
        // The field is written before the flag is set, because the rebind requested below reads
        // this field inside executeBindings.
        this.mBackTrackChatActivity = BackTrackChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backTrackChatActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter call that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.BackTrackChatActivity backTrackChatActivity = mBackTrackChatActivity;
        com.chat.qsai.business.main.databinding.MainActivityBackTrackChatBindingImpl.OnClickListenerImpl backTrackChatActivityOnViewClickAndroidViewViewOnClickListener = null;

        // With a null activity the listener stays null, so the four views lose their click
        // listener. For example, just after construction the flags are 0x2, and with no activity
        // set each view receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (backTrackChatActivity != null) {
                    // read backTrackChatActivity::onViewClick
                    backTrackChatActivityOnViewClickAndroidViewViewOnClickListener = (((mBackTrackChatActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mBackTrackChatActivityOnViewClickAndroidViewViewOnClickListener = new com.chat.qsai.business.main.databinding.MainActivityBackTrackChatBindingImpl.OnClickListenerImpl()) : mBackTrackChatActivityOnViewClickAndroidViewViewOnClickListener).setValue(backTrackChatActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backTrackCardCountTv.setOnClickListener(backTrackChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.cancelTv.setOnClickListener(backTrackChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.getBackTrackCardLl.setOnClickListener(backTrackChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.useBackTrackCardLl.setOnClickListener(backTrackChatActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.BackTrackChatActivity value;
        /**
         * Returns null for a null activity, so a caller assigns no listener rather than one
         * holding null.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.BackTrackChatActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the clicked view, to the stored activity's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): backTrackChatActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
