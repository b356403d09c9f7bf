/*
 * Concrete child mode settings binding. It maps the layout into a nine-slot array, fills the
 * parent's fields, and on each binding pass sets one shared click listener on the back and operate
 * views that forwards to ChildModeSettingActivity.onViewClick. In mDirtyFlags, bit 0x1 marks a new
 * activity and bit 0x2 a full invalidate. Both bits are written under synchronized(this) and
 * consumed together by executeBindings.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityChildModeSettingBindingImpl extends MainActivityChildModeSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 8. Slot 0 is the root, and slots 1 and 2 are the tagged
        // back and operate views, matching the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.child_mode_setting_icon_iv, 3);
        sViewsWithIds.put(R.id.child_mode_setting_status_tv, 4);
        sViewsWithIds.put(R.id.child_mode_setting_tips_one_iv, 5);
        sViewsWithIds.put(R.id.child_mode_setting_tips_one_tv, 6);
        sViewsWithIds.put(R.id.child_mode_setting_tips_two_iv, 7);
        sViewsWithIds.put(R.id.child_mode_setting_tips_two_tv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mChildModeSettingActivityClickListener;

    /**
     * The nine slots, indexes 0 to 8, cover the root, the two tagged views and the six ids above.
     */
    public MainActivityChildModeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityChildModeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears tags only on the root and the two tagged views, then links the root to this
        // binding and forces a first pass with flag 0x2.
        this.childModeSettingBackIv.setTag(null);
        this.childModeSettingOperateTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing. 0x2 alone still satisfies the 0x3 mask, so a pending activity
     * change is applied anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.childModeSettingActivity is accepted. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.childModeSettingActivity == variableId) {
            setChildModeSettingActivity((com.chat.qsai.business.main.view.ChildModeSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before the flag, so the pass triggered by the flag sees the new activity.
     */
    @Override
    public void setChildModeSettingActivity(@Nullable com.chat.qsai.business.main.view.ChildModeSettingActivity ChildModeSettingActivity) {
        this.mChildModeSettingActivity = ChildModeSettingActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childModeSettingActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock lets a setter call during the pass schedule a fresh
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.ChildModeSettingActivity childModeSettingActivity = mChildModeSettingActivity;
        OnClickListenerImpl childModeSettingActivityClickListener = null;

        // Example: setting the activity to null gives flags 0x1, so the block runs, the listener
        // stays null, and both views lose their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            if (childModeSettingActivity != null) {
                // read childModeSettingActivity::onViewClick
                if (mChildModeSettingActivityClickListener == null) {
                    // Reused across passes, and setValue repoints it at the current activity.
                    mChildModeSettingActivityClickListener = new OnClickListenerImpl();
                }
                childModeSettingActivityClickListener = mChildModeSettingActivityClickListener.setValue(childModeSettingActivity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share the listener, so onViewClick gets the clicked view to tell them
            // apart.
            this.childModeSettingBackIv.setOnClickListener(childModeSettingActivityClickListener);
            this.childModeSettingOperateTv.setOnClickListener(childModeSettingActivityClickListener);
        }
    }
    /**
     * Holds only the activity. onClick calls onViewClick without a null check, which holds because
     * setValue hands out this instance only for a non-null value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.ChildModeSettingActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.ChildModeSettingActivity value) {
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
        flag 0 (0x1L): childModeSettingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
