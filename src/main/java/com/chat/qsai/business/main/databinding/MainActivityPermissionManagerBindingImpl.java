/*
 * Concrete binding for the permission-manager layout: it finds the layout's views once, then wires
 * only the back ImageView's clicks to PermissionManagerActivity.onViewClick. Setting the activity
 * or calling invalidateAll marks bits in mDirtyFlags under a lock and requests a rebind.
 * executeBindings takes and clears those bits, then installs or removes the click listener. A
 * single cached OnClickListenerImpl is repointed at whichever activity is current.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityPermissionManagerBindingImpl extends MainActivityPermissionManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 14 come from these IDs; slot 0 is the root and slot 1 is the back icon, the
        // only other view whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permission_manager_activity_title_tv, 2);
        sViewsWithIds.put(R.id.content_block_sv, 3);
        sViewsWithIds.put(R.id.content_block_cl, 4);
        // Example: permission_manager_activity_line_one maps to slot 5, which is passed to the
        // parent as permissionManagerActivityLineOne.
        sViewsWithIds.put(R.id.permission_manager_activity_line_one, 5);
        sViewsWithIds.put(R.id.advertising_tracking_layout, 6);
        sViewsWithIds.put(R.id.advertising_tracking_title_tv, 7);
        sViewsWithIds.put(R.id.advertising_tracking_cs, 8);
        sViewsWithIds.put(R.id.advertising_tracking_tv, 9);
        sViewsWithIds.put(R.id.permission_manager_activity_line_two, 10);
        sViewsWithIds.put(R.id.advertising_personalized_layout, 11);
        sViewsWithIds.put(R.id.advertising_personalized_title_tv, 12);
        sViewsWithIds.put(R.id.advertising_personalized_cs, 13);
        sViewsWithIds.put(R.id.advertising_personalized_tv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mPermissionManagerActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityPermissionManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 sizes the array for slots 0 to 14, one more than the highest slot, 14, listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MainActivityPermissionManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order; for example, slot 13 comes first,
        // as advertisingPersonalizedCs, and slot 1 becomes the back icon.
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the back icon carry tags that need clearing; the other views were
        // found by ID.
        this.permissionManagerActivityBackIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which still passes the 0x3 mask in executeBindings, so a full
                // rebind follows.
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
        // The only variable this binding knows; it returns true for BR.permissionManagerActivity
        // and false for any other ID.
        if (BR.permissionManagerActivity == variableId) {
            setPermissionManagerActivity((com.chat.qsai.business.main.view.PermissionManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermissionManagerActivity(@Nullable com.chat.qsai.business.main.view.PermissionManagerActivity PermissionManagerActivity) {
        // The field is stored before the flag is set, so the rebind reads the new value; passing
        // null leads to the back icon's listener being removed.
        this.mPermissionManagerActivity = PermissionManagerActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.permissionManagerActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset the flags together, so updates that arrive during this pass set new
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.PermissionManagerActivity permissionManagerActivity = mPermissionManagerActivity;
        OnClickListenerImpl permissionManagerActivityOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no activity the listener stays null and the back icon loses its click
                // handler.
                if (permissionManagerActivity != null) {
                    // read permissionManagerActivity::onViewClick
                    if (mPermissionManagerActivityOnViewClickAndroidViewViewOnClickListener == null) {
                        permissionManagerActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mPermissionManagerActivityOnViewClickAndroidViewViewOnClickListener = permissionManagerActivityOnViewClickAndroidViewViewOnClickListener;
                    }
                    // setValue returns the cached listener itself for a non-null activity, so the
                    // same instance is reinstalled each time.
                    permissionManagerActivityOnViewClickAndroidViewViewOnClickListener = mPermissionManagerActivityOnViewClickAndroidViewViewOnClickListener.setValue(permissionManagerActivity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the back icon receives a click listener; the switches and text views get none
            // here.
            this.permissionManagerActivityBackIv.setOnClickListener(permissionManagerActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.PermissionManagerActivity value;
        /**
         * A null value yields a null listener, so no listener that would fail in onClick is ever
         * installed.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.PermissionManagerActivity value) {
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
        flag 0 (0x1L): permissionManagerActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
