/*
 * Connects the mode screen layout to a ModeActivity. The only value it pushes to the views is a
 * click listener on the back icon that forwards to the activity's onClickView. setModeActivity and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind; executeBindings then
 * takes and clears the bits and assigns or clears the listener. The layout registers no observable
 * fields, so field changes never trigger a pass.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.ModeActivity;

public class MainActivityModeBindingImpl extends MainActivityModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 10 hold views looked up by id. Slot 0 (the root) and slot 1 (the back icon)
        // are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mode_activity_status_bar, 2);
        sViewsWithIds.put(R.id.mode_activity_title_tv, 3);
        sViewsWithIds.put(R.id.mode_activity_divider, 4);
        sViewsWithIds.put(R.id.mode_activity_dark_mode_tv, 5);
        sViewsWithIds.put(R.id.mode_activity_dark_mode_sc, 6);
        sViewsWithIds.put(R.id.mode_activity_system_tv, 7);
        sViewsWithIds.put(R.id.mode_activity_system_sc, 8);
        sViewsWithIds.put(R.id.mode_activity_tip_tv, 9);
        sViewsWithIds.put(R.id.mode_activity_tip_two_tv, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mModeActivityOnClickViewAndroidViewViewOnClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll then resets them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MainActivityModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MainActivityModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange reacting to nothing.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.chat.qsai.business.main.utils.CustomSwitchButton) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
                , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[2]
                , (com.chat.qsai.business.main.utils.CustomSwitchButtonTwo) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        // The root ConstraintLayout is kept in a private field instead of a public one, and its
        // tag is cleared like the back icon's.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modeActivityBackIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidation bit. Together with 0x1, the activity-set bit, it makes up
            // the 0x3 mask tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.modeActivity is accepted; other ids return false. For that id, an object that is
        // not a ModeActivity fails the cast.
        if (BR.modeActivity == variableId) {
            setModeActivity((com.chat.qsai.business.main.view.ModeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted and clears the back icon's listener on the next pass.
     */
    public void setModeActivity(@Nullable com.chat.qsai.business.main.view.ModeActivity ModeActivity) {
        this.mModeActivity = ModeActivity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modeActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this binding, so every report returns false and none
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a setModeActivity call that arrives
        // during the pass set new bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.ModeActivity modeActivity = mModeActivity;
        android.view.View.OnClickListener modeActivityOnClickViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is created lazily and retargeted on later passes. With a
                // null activity the local variable stays null.
                if (modeActivity != null) {
                    // read modeActivity.onClickView
                    modeActivityOnClickViewAndroidViewViewOnClickListener = (((mModeActivityOnClickViewAndroidViewViewOnClickListener == null) ? (mModeActivityOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModeActivityOnClickViewAndroidViewViewOnClickListener).setValue(modeActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives null when there is no activity, which removes the back icon's listener.
            this.modeActivityBackIv.setOnClickListener(modeActivityOnClickViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ModeActivity value;
        public OnClickListenerImpl setValue(ModeActivity value) {
            this.value = value;
            // Returning null for a null activity means no listener is installed when there is no
            // activity to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through, so onClickView receives the back icon itself.
            this.value.onClickView(arg0); 
        }
    }
}
