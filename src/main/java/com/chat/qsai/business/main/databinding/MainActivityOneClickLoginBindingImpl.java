/*
 * Connects OneKeyLoginActivity clicks to the one-click login layout. The constructor maps eight
 * view slots, with three of them found through ids, stores the views, clears the tags of the root
 * and of the four clickable views, and calls invalidateAll. setOneClickLoginActivity sets bit 0x1
 * and requests a rebind. executeBindings then takes and clears the flags under the lock. If bit
 * 0x1 or 0x2 was set, it gives the login button, other-login text, skip text and image one shared
 * listener aimed at the activity, or null when no activity is set.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

/**
 * Binds OneKeyLoginActivity to the main_activity_one_click_login layout; clicks on the tagged
 * views go to its onViewClick.
 */
public class MainActivityOneClickLoginBindingImpl extends MainActivityOneClickLoginBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Phone number, tip and protocol views are found through their ids and placed at slots 5,
        // 6 and 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.one_click_login_activity_phone_number_tv, 5);
        sViewsWithIds.put(R.id.one_click_login_activity_tip_tv, 6);
        sViewsWithIds.put(R.id.one_click_login_activity_protocol_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mOneClickLoginActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityOneClickLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, skip 1, login 2, other login 3, image 4, and the three id-only
        // views 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityOneClickLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the four clickable views; the three id-only views
        // keep theirs.
        this.oneClickLoginActivityLoginBtn.setTag(null);
        this.oneClickLoginActivityOtherLoginTv.setTag(null);
        this.oneClickLoginActivitySkipTv.setTag(null);
        this.oneClickLoginActivityWechatIv.setTag(null);
        // Stores this binding on the root, so a later bind of that root finds it.
        setRootTag(root);
        // Sets bit 0x2, so the first pass assigns listeners even if no activity is ever set; they
        // are null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1. That is harmless, since 0x2 alone passes the 0x3
                // test.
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
        // Returns true only for BR.oneClickLoginActivity; other ids return false and change
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.oneClickLoginActivity == variableId) {
            setOneClickLoginActivity((com.chat.qsai.business.main.view.OneKeyLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOneClickLoginActivity(@Nullable com.chat.qsai.business.main.view.OneKeyLoginActivity OneClickLoginActivity) {
        this.mOneClickLoginActivity = OneClickLoginActivity;
        synchronized(this) {
            // OR keeps any 0x2 set earlier by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told of the change before the rebind is requested.
        notifyPropertyChanged(BR.oneClickLoginActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so a set call made later raises new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.OneKeyLoginActivity oneClickLoginActivity = mOneClickLoginActivity;
        OnClickListenerImpl oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener = null;

        // For example, a set call alone leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so the
        // listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // The one cached listener is reused and aimed at the new activity.
                if (oneClickLoginActivity != null) {
                    // read oneClickLoginActivity::onViewClick
                    oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener = (((mOneClickLoginActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mOneClickLoginActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOneClickLoginActivityOnViewClickAndroidViewViewOnClickListener).setValue(oneClickLoginActivity));
                }
        }
        // With a null oneClickLoginActivity every tagged view receives a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // Four views share the listener, and onViewClick receives the clicked view to act on.
            this.oneClickLoginActivityLoginBtn.setOnClickListener(oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.oneClickLoginActivityOtherLoginTv.setOnClickListener(oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.oneClickLoginActivitySkipTv.setOnClickListener(oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener);
            this.oneClickLoginActivityWechatIv.setOnClickListener(oneClickLoginActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks go to; it is replaced on each rebind that has an activity.
         */
        private com.chat.qsai.business.main.view.OneKeyLoginActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.OneKeyLoginActivity value) {
            this.value = value;
            // Null for a null value, so the caller clears the listeners instead of installing one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the activity most recently given to setValue.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oneClickLoginActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
