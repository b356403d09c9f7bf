/*
 * Connects the SMS screen layout to an SmsActivity object. Eleven view slots are resolved: eight
 * by id and, by binding tag, the root plus the back and retrieve text views. Setting the activity
 * or calling invalidateAll raises a dirty bit and requests a rebind. executeBindings clears the
 * bits under the object lock and then attaches a cached click listener to the two tagged text
 * views, which forwards clicks to the activity's onViewClick.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivitySmsBindingImpl extends MainActivitySmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sms_activity_title_tv, 3);
        sViewsWithIds.put(R.id.sms_activity_1_et, 4);
        sViewsWithIds.put(R.id.sms_activity_2_et, 5);
        sViewsWithIds.put(R.id.sms_activity_3_et, 6);
        sViewsWithIds.put(R.id.sms_activity_4_et, 7);
        sViewsWithIds.put(R.id.sms_activity_time_tv, 8);
        sViewsWithIds.put(R.id.sms_activity_time_tip_tv, 9);
        sViewsWithIds.put(R.id.sms_activity_time_group, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mSmsActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivitySmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven entries, one more than the highest slot (10), are filled by walking the tree
        // under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivitySmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: for example, slot 2 is the back text view and
        // slot 1 the retrieve text view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two clickable views carried binding tags, so only they, together with the root,
        // need the tag cleared.
        this.smsActivityBackTv.setTag(null);
        this.smsActivityRetrieveTv.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 1 set, so both views get a null listener until an activity
        // is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just the invalidate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than smsActivity is reported as not set by returning false.
        boolean variableSet = true;
        if (BR.smsActivity == variableId) {
            setSmsActivity((com.chat.qsai.business.main.view.SmsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmsActivity(@Nullable com.chat.qsai.business.main.view.SmsActivity SmsActivity) {
        // Set before the lock is taken; only the dirty bit is updated under synchronization.
        this.mSmsActivity = SmsActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smsActivity);
        // Schedules executeBindings instead of binding immediately.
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
            // Taking and zeroing the bits together lets a change made during this pass trigger its
            // own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.SmsActivity smsActivity = mSmsActivity;
        OnClickListenerImpl smsActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches an activity change (0x1) or invalidateAll (0x2); for example, flags 0x1
        // give 0x1 & 0x3 = 1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null activity leaves the listener null, and the step below then clears
                    // clicks on both views.
                    if (smsActivity != null) {
                        // read smsActivity::onViewClick
                        smsActivityOnViewClickAndroidViewViewOnClickListener = (((mSmsActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mSmsActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSmsActivityOnViewClickAndroidViewViewOnClickListener).setValue(smsActivity));
                    }
        }
        // This runs even with a null listener, so clearing the activity also removes the click
        // handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.smsActivityBackTv.setOnClickListener(smsActivityOnViewClickAndroidViewViewOnClickListener);
            this.smsActivityRetrieveTv.setOnClickListener(smsActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.SmsActivity value;
        /**
         * Returning null for a null target keeps the caller from attaching a listener that would
         * fail when clicked.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.SmsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached on a listener attached with a non-null target, because setValue(null)
            // yields null.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): smsActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
