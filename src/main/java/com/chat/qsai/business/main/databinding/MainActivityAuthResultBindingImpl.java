/*
 * Binds the auth result layout to an AuthResultActivity so that the back image, delete image and
 * sure text all send clicks to the activity's onViewClick. The constructor takes the 16 views that
 * mapBindings collects and passes them to the base class in its parameter order. It then clears
 * the tags on the bound views and calls invalidateAll to schedule a first pass. Setting the
 * activity sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears
 * those bits under the object's lock, then attaches or removes one cached listener whose target is
 * the current activity.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityAuthResultBindingImpl extends MainActivityAuthResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps each plain view ID to its slot in the bindings array. Slot 0 is the root, and slots
        // 1 to 3 are absent because those views carry binding tags and are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_result_activity_status_bar, 4);
        sViewsWithIds.put(R.id.auth_result_activity_title_tv, 5);
        sViewsWithIds.put(R.id.auth_result_activity_line1, 6);
        sViewsWithIds.put(R.id.auth_result_activity_iv, 7);
        sViewsWithIds.put(R.id.auth_result_activity_status_tv, 8);
        sViewsWithIds.put(R.id.auth_result_activity_congratulations_tv, 9);
        sViewsWithIds.put(R.id.auth_result_activity_info_v, 10);
        sViewsWithIds.put(R.id.auth_result_activity_info_name_start_tv, 11);
        sViewsWithIds.put(R.id.auth_result_activity_info_name_end_tv, 12);
        sViewsWithIds.put(R.id.auth_result_activity_line2, 13);
        sViewsWithIds.put(R.id.auth_result_activity_info_id_start_tv, 14);
        sViewsWithIds.put(R.id.auth_result_activity_info_id_end_tv, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a non-null activity and kept afterwards, so later passes
     * retarget the same object instead of allocating a new one.
     */
    @Nullable
    private OnClickListenerImpl mAuthResultActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: slots 0 to 15, up to the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainActivityAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the base constructor expects at that position. A
        // wrong slot throws ClassCastException here, or silently stores the wrong view when the
        // types happen to agree.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[13]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that identified these bound views while mapBindings ran.
        this.authResultActivityBackIv.setTag(null);
        this.authResultActivityDeleteIv.setTag(null);
        this.authResultActivitySureTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which sets the click listeners, or clears them if
        // no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. Bit 0x2 alone is
                // enough because executeBindings rewires all three views on either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones start value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the authResultActivity ID is accepted and any other ID returns false. A value of
        // the wrong class throws ClassCastException at the cast.
        if (BR.authResultActivity == variableId) {
            setAuthResultActivity((com.chat.qsai.business.main.view.AuthResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthResultActivity(@Nullable com.chat.qsai.business.main.view.AuthResultActivity AuthResultActivity) {
        // The field is written before the flag is set, so the pass that requestRebind schedules
        // reads the new activity.
        this.mAuthResultActivity = AuthResultActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.authResultActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 local fields, so there is no observed field whose change
        // could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the same lock the setters use, so a concurrent
        // setter's bit is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.AuthResultActivity authResultActivity = mAuthResultActivity;
        OnClickListenerImpl authResultActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Example: after setAuthResultActivity the flags are 0x1, and 0x1 & 0x3 is non-zero, so
        // the cached listener is pointed at the activity. With a null activity the local stays
        // null.
        if (((dirtyFlags & 0x3L) != 0) && (authResultActivity != null)) {
            OnClickListenerImpl authResultActivityOnViewClickAndroidViewViewOnClickListener1 = mAuthResultActivityOnViewClickAndroidViewViewOnClickListener;
            if (authResultActivityOnViewClickAndroidViewViewOnClickListener1 == null) {
                authResultActivityOnViewClickAndroidViewViewOnClickListener1 = new OnClickListenerImpl();
                mAuthResultActivityOnViewClickAndroidViewViewOnClickListener = authResultActivityOnViewClickAndroidViewViewOnClickListener1;
            }
            authResultActivityOnViewClickAndroidViewViewOnClickListener = authResultActivityOnViewClickAndroidViewViewOnClickListener1.setValue(authResultActivity);
        }
        // Runs on any dirty bit even when the activity is null, so clearing the variable removes
        // all three click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.authResultActivityBackIv.setOnClickListener(authResultActivityOnViewClickAndroidViewViewOnClickListener);
            this.authResultActivityDeleteIv.setOnClickListener(authResultActivityOnViewClickAndroidViewViewOnClickListener);
            this.authResultActivitySureTv.setOnClickListener(authResultActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authResultActivity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.AuthResultActivity value;
        /**
         * A null target returns null so the views get no listener; any other target returns this
         * instance.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.AuthResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue received a non-null
            // activity.
            this.value.onViewClick(arg0); 
        }
    }
}
