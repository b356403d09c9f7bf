/*
 * Connects the settings screen layout to a settings activity object. A tag-and-id map locates 26
 * views: the base class receives 25 of them and this class keeps the root itself. One shared click
 * listener that forwards to the activity's onViewClick is attached to twelve clickable views.
 * Setting the activity or calling invalidateAll raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the object lock, then reattaches the
 * listener, reusing one cached listener instance and swapping only its target.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivitySettingBindingImpl extends MainActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 25 are found by view id. Slots 0 to 12 hold the root and the twelve clickable
     * views, which mapBindings finds by their binding tags instead; that is why exactly those
     * views get setTag(null) in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_activity_status_bar, 13);
        sViewsWithIds.put(R.id.setting_activity_title_tv, 14);
        sViewsWithIds.put(R.id.setting_activity_divider, 15);
        sViewsWithIds.put(R.id.setting_activity_auth_status_tv, 16);
        sViewsWithIds.put(R.id.setting_activity_auth_status_iv, 17);
        sViewsWithIds.put(R.id.setting_activity_mode_status_tv, 18);
        sViewsWithIds.put(R.id.setting_activity_mode_status_iv, 19);
        sViewsWithIds.put(R.id.setting_child_mode_status_tv, 20);
        sViewsWithIds.put(R.id.setting_child_mode_status_iv, 21);
        sViewsWithIds.put(R.id.setting_activity_about_us_version_tv, 22);
        sViewsWithIds.put(R.id.setting_activity_line1, 23);
        sViewsWithIds.put(R.id.setting_activity_line2, 24);
        sViewsWithIds.put(R.id.setting_activity_login_status_group, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mSettingActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 26 entries, one more
        // than the highest slot number (25), so every index used below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MainActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is also why
        // onFieldChange always returns false. The casts must follow the parameter order of the
        // base constructor; a slot in the wrong position would fail the cast or bind the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.settingActivityAboutUsTv.setTag(null);
        this.settingActivityAuthTv.setTag(null);
        this.settingActivityBackIv.setTag(null);
        this.settingActivityCancellationTv.setTag(null);
        this.settingActivityComplainTv.setTag(null);
        this.settingActivityExitTv.setTag(null);
        this.settingActivityManagerTv.setTag(null);
        this.settingActivityModeTv.setTag(null);
        this.settingActivityPrivacyProtocolTv.setTag(null);
        this.settingActivitySystemPermissionTv.setTag(null);
        this.settingActivityUserProtocolTv.setTag(null);
        this.settingChildModeTv.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Raising flag 1 makes the first executeBindings run the listener block even before an
        // activity is set; the twelve views then get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value with just the
                // invalidate bit (0x2).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit, whether for the activity (0x1) or for invalidateAll (0x2), means a
            // rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than settingActivity, so a caller can tell that
        // the value was not consumed.
        boolean variableSet = true;
        if (BR.settingActivity == variableId) {
            setSettingActivity((com.chat.qsai.business.main.view.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingActivity(@Nullable com.chat.qsai.business.main.view.SettingActivity SettingActivity) {
        this.mSettingActivity = SettingActivity;
        synchronized(this) {
            // The field is written first; only the dirty bit needs the lock, because
            // executeBindings reads the field after clearing the bits.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told first, then a rebind is scheduled, which
        // later runs executeBindings.
        notifyPropertyChanged(BR.settingActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits together means a setter that runs during binding
            // raises a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.SettingActivity settingActivity = mSettingActivity;
        OnClickListenerImpl settingActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both flags. Right after construction the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                    // With no activity the local listener stays null, and the block below then
                    // removes the click handlers from all twelve views.
                    if (settingActivity != null) {
                        // reuse the cached listener, creating it once
                        settingActivityOnViewClickAndroidViewViewOnClickListener = mSettingActivityOnViewClickAndroidViewViewOnClickListener;
                        if (settingActivityOnViewClickAndroidViewViewOnClickListener == null) {
                            settingActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mSettingActivityOnViewClickAndroidViewViewOnClickListener = settingActivityOnViewClickAndroidViewViewOnClickListener;
                        }
                        // settingActivity.onViewClick(androidViewView)
                        settingActivityOnViewClickAndroidViewViewOnClickListener = settingActivityOnViewClickAndroidViewViewOnClickListener.setValue(settingActivity)
        ;
                    }
        }
        // This runs even when the listener is null, which detaches clicks once the activity is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.settingActivityAboutUsTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityAuthTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityBackIv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityCancellationTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityComplainTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityExitTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityManagerTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityModeTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityPrivacyProtocolTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivitySystemPermissionTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingActivityUserProtocolTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
            this.settingChildModeTv.setOnClickListener(settingActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Receives every click from the views this listener is attached to.
         */
        private com.chat.qsai.business.main.view.SettingActivity value;
        /**
         * Returning null for a null target lets the caller pass the result straight to
         * setOnClickListener. A null activity therefore means no listener, rather than a listener
         * that would dereference null when clicked.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever the listener was attached by executeBindings, since
            // a null target yields no listener.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
