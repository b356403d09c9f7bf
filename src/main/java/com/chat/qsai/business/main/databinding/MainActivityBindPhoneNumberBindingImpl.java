/*
 * Builds the bind-phone-number screen's binding and routes clicks on three views to the bound
 * activity's onViewClick. The constructor finds ten views, passes them to the superclass and
 * starts a full pass. The activity setter and invalidateAll set dirty bits and request a rebind.
 * executeBindings later reads and clears the bits under the lock and assigns one shared listener.
 * Bit 0x1 marks a new activity and 0x2 a full invalidation, and either one reassigns all three
 * listeners.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityBindPhoneNumberBindingImpl extends MainActivityBindPhoneNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 to 9. Slots 0 to 3 (root, back icon, skip text, next button) come
        // from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_phone_number_activity_title_tv, 4);
        sViewsWithIds.put(R.id.bind_phone_number_activity_phone_number_til, 5);
        sViewsWithIds.put(R.id.bind_phone_number_activity_phone_number_tiet, 6);
        sViewsWithIds.put(R.id.bind_phone_number_activity_tip_tv, 7);
        sViewsWithIds.put(R.id.bind_phone_number_activity_phone_number_line_v, 8);
        sViewsWithIds.put(R.id.bind_phone_number_activity_line1, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private com.chat.qsai.business.main.databinding.MainActivityBindPhoneNumberBindingImpl.OnClickListenerImpl mBindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBindPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityBindPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tags on the three clickable views and the root once they are held in
        // fields.
        this.bindPhoneNumberActivityBackIv.setTag(null);
        this.bindPhoneNumberActivityNextBtn.setTag(null);
        this.bindPhoneNumberActivitySkipTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A new instance always has a pending pass, so listeners are set once even before an
        // activity is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because the 0x3 mask makes 0x2 alone
                // enough to force every assignment.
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
        // Only the bindPhoneNumberActivity id is accepted. Any other id returns false, and a value
        // that is not a BindPhoneNumberActivity throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.bindPhoneNumberActivity == variableId) {
            setBindPhoneNumberActivity((com.chat.qsai.business.main.view.BindPhoneNumberActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindPhoneNumberActivity(@Nullable com.chat.qsai.business.main.view.BindPhoneNumberActivity BindPhoneNumberActivity) {
        // The field is stored before the flag so that the later executeBindings reads the new
        // activity.
        this.mBindPhoneNumberActivity = BindPhoneNumberActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the view update.
        notifyPropertyChanged(BR.bindPhoneNumberActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so a change made mid-pass leaves
        // its bit set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.BindPhoneNumberActivity bindPhoneNumberActivity = mBindPhoneNumberActivity;
        com.chat.qsai.business.main.databinding.MainActivityBindPhoneNumberBindingImpl.OnClickListenerImpl bindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener = null;

        // If the activity is null the listener stays null, and the three views end with no click
        // listener. For example, a fresh instance with flags 0x2 and no activity assigns null to
        // all three.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bindPhoneNumberActivity != null) {
                    // read bindPhoneNumberActivity::onViewClick
                    bindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener = (((mBindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mBindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener = new com.chat.qsai.business.main.databinding.MainActivityBindPhoneNumberBindingImpl.OnClickListenerImpl()) : mBindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener).setValue(bindPhoneNumberActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bindPhoneNumberActivityBackIv.setOnClickListener(bindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener);
            this.bindPhoneNumberActivityNextBtn.setOnClickListener(bindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener);
            this.bindPhoneNumberActivitySkipTv.setOnClickListener(bindPhoneNumberActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.BindPhoneNumberActivity value;
        /**
         * Returns null when given null, so callers assign no listener instead of one that holds no
         * activity.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.BindPhoneNumberActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the stored activity's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): bindPhoneNumberActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
