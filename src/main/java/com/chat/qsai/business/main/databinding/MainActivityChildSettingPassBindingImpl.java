/*
 * Concrete binding for main_activity_child_setting_pass that sends clicks on both the back image
 * and passForgetActivityTv to the bound activity. The constructor maps the tree into a nine-slot
 * array, passes the views to the parent in its parameter order and calls invalidateAll. The
 * activity setter marks bit 0x1, and executeBindings clears the dirty bits and, when bit 0x1 or
 * 0x2 is set, gives both views one shared listener. mDirtyFlags is guarded by the instance lock in
 * every access.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityChildSettingPassBindingImpl extends MainActivityChildSettingPassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.child_mode_setting_pass_title_tv, 3);
        sViewsWithIds.put(R.id.child_mode_setting_pass_tips_tv, 4);
        sViewsWithIds.put(R.id.pass_activity_1_et, 5);
        sViewsWithIds.put(R.id.pass_activity_2_et, 6);
        sViewsWithIds.put(R.id.pass_activity_3_et, 7);
        sViewsWithIds.put(R.id.pass_activity_4_et, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.chat.qsai.business.main.databinding.MainActivityChildSettingPassBindingImpl.OnClickListenerImpl mChildModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityChildSettingPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 9 covers slots 0 to 8; the constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityChildSettingPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. Example: tips comes
        // from slot 4 but is passed before the title from slot 3, and passForgetActivityTv (slot
        // 2) is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the three views that have listeners or are the root, once the array
        // is built.
        this.childModeSettingPassBackIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passForgetActivityTv.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets both listeners, or sets both to null when no activity is
        // present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all bit; it falls inside the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the flags are cleared, since the initial value has all
            // bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the activity's returns false and changes nothing.
        if (BR.childModeSettingPassActivity == variableId) {
            setChildModeSettingPassActivity((com.chat.qsai.business.main.view.ChildModeSettingPassActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChildModeSettingPassActivity(@Nullable com.chat.qsai.business.main.view.ChildModeSettingPassActivity ChildModeSettingPassActivity) {
        this.mChildModeSettingPassActivity = ChildModeSettingPassActivity;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebind both listeners to the new activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childModeSettingPassActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a bit set while this runs stays for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.ChildModeSettingPassActivity childModeSettingPassActivity = mChildModeSettingPassActivity;
        OnClickListenerImpl childModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener = null;

        // A null activity leaves the local null, so both listeners are cleared on the next pass.
        if ((dirtyFlags & 0x3L) != 0 && childModeSettingPassActivity != null) {
            // reuse the cached listener, bound to the current activity
            if (mChildModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener == null) {
                mChildModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            childModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener = mChildModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener.setValue(childModeSettingPassActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same object, so onViewClick must tell them apart by the view it
            // is passed.
            this.childModeSettingPassBackIv.setOnClickListener(childModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener);
            this.passForgetActivityTv.setOnClickListener(childModeSettingPassActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.ChildModeSettingPassActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.ChildModeSettingPassActivity value) {
            this.value = value;
            // Null in gives null out, so a null activity installs no listener; otherwise the
            // cached object is returned after being retargeted.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through; value is set and non-null whenever executeBindings
            // installed this listener.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
