/*
 * Concrete binding for main_activity_child_setting_pass_again that routes clicks on the back image
 * to the bound activity. The constructor maps the view tree into a seven-slot array, passes the
 * views to the parent and calls invalidateAll. Setting the activity marks bit 0x1 and requests a
 * rebind. executeBindings later reads and clears the dirty bits, and when bit 0x1 or bit 0x2 is
 * set it installs or clears the shared click listener. mDirtyFlags is the only mutable shared
 * state, and it is read and written under the instance lock.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityChildSettingPassAgainBindingImpl extends MainActivityChildSettingPassAgainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.child_mode_setting_pass_title_tv, 2);
        sViewsWithIds.put(R.id.pass_again_activity_1_et, 3);
        sViewsWithIds.put(R.id.pass_again_activity_2_et, 4);
        sViewsWithIds.put(R.id.pass_again_activity_3_et, 5);
        sViewsWithIds.put(R.id.pass_again_activity_4_et, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.chat.qsai.business.main.databinding.MainActivityChildSettingPassAgainBindingImpl.OnClickListenerImpl mChildModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityChildSettingPassAgainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 must cover slots 0 to 6, the highest index used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainActivityChildSettingPassAgainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        // Clears the tags on the back image and on the root once the array is built, so neither
        // view keeps a tag value.
        this.childModeSettingPassAgainBackIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the listener, or clears it when
        // no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // alone forces the listener update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, because the initial
            // value has every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable is known here; any other id leaves the state untouched and
        // returns false.
        if (BR.childModeSettingPassAgainActivity == variableId) {
            // Throws ClassCastException if an object of another type is passed for this id.
            setChildModeSettingPassAgainActivity((com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChildModeSettingPassAgainActivity(@Nullable com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity ChildModeSettingPassAgainActivity) {
        this.mChildModeSettingPassAgainActivity = ChildModeSettingPassAgainActivity;
        synchronized(this) {
            // Bit 0x1 is what makes the next pass rebind the listener; notifyPropertyChanged then
            // tells observers of this property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childModeSettingPassAgainActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so there is nothing observable and every change
        // report is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so bits set while this
            // pass runs remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity childModeSettingPassAgainActivity = mChildModeSettingPassAgainActivity;
        OnClickListenerImpl childModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener = null;

        // With a null activity the local listener stays null, so the back image's listener is
        // cleared instead of pointing at an old activity. Example: setting null sets bit 0x1, this
        // branch is skipped, and setOnClickListener(null) runs.
        if ((dirtyFlags & 0x3L) != 0 && childModeSettingPassAgainActivity != null) {
            // reuse the cached listener, bound to the current activity
            if (mChildModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener == null) {
                mChildModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            childModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener = mChildModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener.setValue(childModeSettingPassAgainActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.childModeSettingPassAgainBackIv.setOnClickListener(childModeSettingPassAgainActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.ChildModeSettingPassAgainActivity value) {
            this.value = value;
            // Returns null for a null activity so that no listener is installed; otherwise it
            // returns itself, having retargeted the cached object in place.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's onViewClick. value is non-null whenever
            // executeBindings has installed this object.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
