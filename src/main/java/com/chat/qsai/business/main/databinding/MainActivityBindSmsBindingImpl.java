/*
 * Binds the main_activity_bind_sms layout. mapBindings fills an 11-slot array from the id table,
 * the constructor passes the views to the base type, and the BindSmsActivity variable drives a
 * single click listener. Setting the activity raises flag 0x1L and asks for a rebind.
 * executeBindings then copies and clears the flags under the lock, builds or reuses an
 * OnClickListenerImpl that points at the activity, and sets it on bindSmsActivityBackTv and
 * bindSmsActivityRetrieveTv.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

/**
 * Binds BindSmsActivity to the main_activity_bind_sms layout; clicks on the tagged views go to
 * its onViewClick.
 */
public class MainActivityBindSmsBindingImpl extends MainActivityBindSmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 10 come from ids. Slot 0 is the root, and slots 1 and 2 are filled by
        // mapBindings without an id entry, so the array needs 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bind_sms_activity_title_tv, 3);
        sViewsWithIds.put(R.id.bind_sms_activity_1_et, 4);
        sViewsWithIds.put(R.id.bind_sms_activity_2_et, 5);
        sViewsWithIds.put(R.id.bind_sms_activity_3_et, 6);
        sViewsWithIds.put(R.id.bind_sms_activity_4_et, 7);
        sViewsWithIds.put(R.id.bind_sms_activity_time_tv, 8);
        sViewsWithIds.put(R.id.bind_sms_activity_time_tip_tv, 9);
        sViewsWithIds.put(R.id.bind_sms_activity_time_group, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mBindSmsActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityBindSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityBindSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.bindSmsActivityBackTv.setTag(null);
        this.bindSmsActivityRetrieveTv.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L alone still passes the 0x3L test in executeBindings, so a full invalidate
                // sets the listeners again even when the activity is unchanged.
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
        // Any other id is refused with false, and the binding is left as it was.
        if (BR.bindSmsActivity == variableId) {
            setBindSmsActivity((com.chat.qsai.business.main.view.BindSmsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindSmsActivity(@Nullable com.chat.qsai.business.main.view.BindSmsActivity BindSmsActivity) {
        this.mBindSmsActivity = BindSmsActivity;
        synchronized(this) {
            // Flag 0x1L means the activity changed; together with 0x2L it makes the 0x3L mask that
            // executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bindSmsActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields and no field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter call during the
            // rest of this method therefore raises fresh flags and gets its own rebind instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and setValue use the same reference even if
        // the field changes in the meantime.
        com.chat.qsai.business.main.view.BindSmsActivity bindSmsActivity = mBindSmsActivity;
        OnClickListenerImpl bindSmsActivityOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // One OnClickListenerImpl is created on first need and then reused. setValue
                // points it at the current activity, so replacing the activity does not create
                // another listener.
                if (bindSmsActivity != null) {
                    // read bindSmsActivity::onViewClick
                    bindSmsActivityOnViewClickAndroidViewViewOnClickListener = (((mBindSmsActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mBindSmsActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBindSmsActivityOnViewClickAndroidViewViewOnClickListener).setValue(bindSmsActivity));
                }
        }
        // With a null bindSmsActivity every tagged view receives a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.bindSmsActivityBackTv.setOnClickListener(bindSmsActivityOnViewClickAndroidViewViewOnClickListener);
            this.bindSmsActivityRetrieveTv.setOnClickListener(bindSmsActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.BindSmsActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.BindSmsActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener, which leaves no listener instead of one with no activity to
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this class, setValue is only called with a non-null activity, so value is set
            // before any click reaches this listener.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindSmsActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
