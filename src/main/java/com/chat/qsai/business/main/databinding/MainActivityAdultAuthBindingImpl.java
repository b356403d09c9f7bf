/*
 * Connects the main_activity_adult_auth layout to the androidx data binding runtime. A static id
 * table tells mapBindings which slot of a 15-slot array each view goes into, and the constructor
 * passes those views to the base type. Dirty flags record whether a rebind is pending. Setting the
 * AdultAuthActivity variable raises flag 0x1L and asks for a rebind, but executeBindings only
 * clears the flags. Every read and write of the flags is done under the instance lock.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

/**
 * Holds the AdultAuthActivity variable of the main_activity_adult_auth layout; no view is bound
 * to it.
 */
public class MainActivityAdultAuthBindingImpl extends MainActivityAdultAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root
        // ConstraintLayout, so the ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auth_name_activity_status_bar, 1);
        sViewsWithIds.put(R.id.auth_name_activity_back_iv, 2);
        sViewsWithIds.put(R.id.auth_name_activity_title_tv, 3);
        sViewsWithIds.put(R.id.aduit_auth_tips_view, 4);
        sViewsWithIds.put(R.id.auth_name_activity_name_tv, 5);
        sViewsWithIds.put(R.id.auth_name_activity_name_til, 6);
        sViewsWithIds.put(R.id.auth_name_activity_name_et, 7);
        sViewsWithIds.put(R.id.auth_name_activity_line2, 8);
        sViewsWithIds.put(R.id.auth_name_activity_id_tv, 9);
        sViewsWithIds.put(R.id.auth_name_activity_id_til, 10);
        sViewsWithIds.put(R.id.auth_name_activity_id_et, 11);
        sViewsWithIds.put(R.id.auth_name_activity_line3, 12);
        sViewsWithIds.put(R.id.auth_name_activity_protocol_tv, 13);
        sViewsWithIds.put(R.id.auth_name_activity_start_tv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActivityAdultAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads up to bindings[14], so the array must have 15 slots. A
        // smaller count would throw when the constructor indexes the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MainActivityAdultAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order.
        // For example, bindings[4] (aduit_auth_tips_view) comes first and bindings[1] (the status
        // bar) comes second to last. A swapped pair of same-typed views would still compile but
        // bind the wrong widgets.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the same view can later be looked up
        // for it.
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, replaces the all-ones starting value with the
                // single whole-binding flag (0x2L in the flag mapping).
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
        // Any other id leaves the binding untouched and returns false, which tells the caller this
        // layout has no such variable.
        if (BR.adultAuthActivity == variableId) {
            setAdultAuthActivity((com.chat.qsai.business.main.view.AdultAuthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdultAuthActivity(@Nullable com.chat.qsai.business.main.view.AdultAuthActivity AdultAuthActivity) {
        this.mAdultAuthActivity = AdultAuthActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that adultAuthActivity changed.
        // requestRebind then asks for executeBindings to run later.
        notifyPropertyChanged(BR.adultAuthActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable field is watched and no
        // field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written. Clearing the flags is the whole rebind, after which
        // hasPendingBindings returns false until the next setter call or invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adultAuthActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
