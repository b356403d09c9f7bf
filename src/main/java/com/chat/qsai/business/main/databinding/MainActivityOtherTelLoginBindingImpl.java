/*
 * Binds the other-phone-login layout to an OtherTelLoginActivity: the views are found once at
 * construction, and executeBindings later routes clicks from eight of them to the activity's
 * onViewClick. A long bit mask, read and written while synchronized on this binding, records what
 * needs rebinding; 0x1 marks a newly set activity and 0x2 marks a full invalidation. Setting the
 * activity or invalidating sets a bit and requests a rebind, and executeBindings takes and clears
 * the bits before wiring listeners. One cached OnClickListenerImpl is repointed at whichever
 * activity is current instead of being recreated on each rebind.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityOtherTelLoginBindingImpl extends MainActivityOtherTelLoginBinding  {

    /**
     * No included layouts are used, and sViewsWithIds gives each listed view ID its slot in the
     * bindings array; slots 0 to 8 are not in this table, and the constructor treats 0 as the root
     * and 1 to 8 as the views whose tags it clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: other_tel_login_activity_dialog lands in slot 17, which the constructor casts
        // to ConstraintLayout and passes as the dialog view.
        sViewsWithIds.put(R.id.other_tel_login_activity_logo_iv, 9);
        sViewsWithIds.put(R.id.other_tel_login_activity_phone_number_til, 10);
        sViewsWithIds.put(R.id.other_tel_login_activity_phone_number_tiet, 11);
        sViewsWithIds.put(R.id.other_tel_login_activity_phone_number_tip_tv, 12);
        sViewsWithIds.put(R.id.other_tel_login_activity_phone_number_line_v, 13);
        sViewsWithIds.put(R.id.other_tel_login_activity_line1, 14);
        sViewsWithIds.put(R.id.other_tel_login_activity_protocol_tv, 15);
        sViewsWithIds.put(R.id.other_tel_login_activity_tip_tv, 16);
        sViewsWithIds.put(R.id.other_tel_login_activity_dialog, 17);
        sViewsWithIds.put(R.id.other_tel_login_activity_dialog_title_tv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mOtherTelLoginActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityOtherTelLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array size, covering slots 0 to 18; it must be at least one more than
        // the highest slot, 18, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainActivityOtherTelLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks one slot, and the argument order must match the parent constructor's
        // parameter order. The 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the eight clickable views have the tags cleared that were used to map them;
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.otherTelLoginActivityAppleIv.setTag(null);
        this.otherTelLoginActivityDialogAgreeBtn.setTag(null);
        this.otherTelLoginActivityDialogCancelBtn.setTag(null);
        this.otherTelLoginActivityOtherLoginTv.setTag(null);
        this.otherTelLoginActivityProtocolCb.setTag(null);
        this.otherTelLoginActivitySkipTv.setTag(null);
        this.otherTelLoginActivitySmsBtn.setTag(null);
        this.otherTelLoginActivityWechatIv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs even before an activity is set; with no
        // activity, that pass sets null click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, but executeBindings tests
                // both bits with the same 0x3 mask, so the result is the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.otherTelLoginActivity == variableId) {
            setOtherTelLoginActivity((com.chat.qsai.business.main.view.OtherTelLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtherTelLoginActivity(@Nullable com.chat.qsai.business.main.view.OtherTelLoginActivity OtherTelLoginActivity) {
        // The reference is stored before bit 0x1 is set, so the rebind this requests reads the new
        // activity. Null is accepted and results in all eight listeners being removed.
        this.mOtherTelLoginActivity = OtherTelLoginActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.otherTelLoginActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero the flags under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.OtherTelLoginActivity otherTelLoginActivity = mOtherTelLoginActivity;
        OnClickListenerImpl otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Example: after setOtherTelLoginActivity the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the listener is refreshed; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the local listener stays null, so the calls below clear
                // every click listener.
                if (otherTelLoginActivity != null) {
                    // read otherTelLoginActivity::onViewClick
                    if (mOtherTelLoginActivityOnViewClickAndroidViewViewOnClickListener == null) {
                        // Created lazily on the first non-null activity and reused on every later
                        // rebind.
                        otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mOtherTelLoginActivityOnViewClickAndroidViewViewOnClickListener = otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener;
                    }
                    otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener = mOtherTelLoginActivityOnViewClickAndroidViewViewOnClickListener.setValue(otherTelLoginActivity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener instance serves all eight views; onViewClick receives the clicked view,
            // which is the only thing that tells them apart.
            this.otherTelLoginActivityAppleIv.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivityDialogAgreeBtn.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivityDialogCancelBtn.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivityOtherLoginTv.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivityProtocolCb.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivitySkipTv.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivitySmsBtn.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.otherTelLoginActivityWechatIv.setOnClickListener(otherTelLoginActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.OtherTelLoginActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.OtherTelLoginActivity value) {
            this.value = value;
            // Returns null for a null activity so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached through a listener that setValue returned, which happens only when
            // value was non-null.
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): otherTelLoginActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
