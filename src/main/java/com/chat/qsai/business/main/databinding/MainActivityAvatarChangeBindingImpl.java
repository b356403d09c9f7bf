/*
 * Connects the avatar change layout to an AvatarChangeActivity, routing clicks from the back,
 * change, skip and sure views to the activity's onViewClick. Construction maps the layout into a
 * 10-slot array and hands the views to the base class. It then clears tags on the clicked views
 * and the root, and calls invalidateAll to schedule a first pass. A long of dirty flags records
 * what changed: bit 0x1 when the activity is set, and bit 0x2 for a full invalidation.
 * executeBindings consumes the flags under a lock, then sets or clears one shared listener on all
 * four views.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityAvatarChangeBindingImpl extends MainActivityAvatarChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so nothing nested is bound.
        sIncludes = null;
        // Plain view IDs map to slots 5 to 9. Slot 0 is the root, and slots 1 to 4 are the four
        // clickable views, which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_change_activity_status_bar, 5);
        sViewsWithIds.put(R.id.avatar_change_activity_title_tv, 6);
        sViewsWithIds.put(R.id.avatar_change_activity_avatar_civ, 7);
        sViewsWithIds.put(R.id.avatar_change_activity_nickname_et, 8);
        sViewsWithIds.put(R.id.avatar_change_activity_bot_person_name_tv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mAvatarChangeActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityAvatarChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 for the root, 1 to 4 for the tagged views, and 5 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityAvatarChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: the circle avatar comes
        // from slot 7 and the back image from slot 1. A cast to the wrong type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that let mapBindings find the four clickable views.
        this.avatarChangeActivityBackIv.setTag(null);
        this.avatarChangeActivityChangeTv.setTag(null);
        this.avatarChangeActivitySkipTv.setTag(null);
        this.avatarChangeActivitySureBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x2 and requests the first rebinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidation until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable IDs return false, so a caller setting variables by ID can tell this
        // layout does not declare them.
        if (BR.avatarChangeActivity == variableId) {
            setAvatarChangeActivity((com.chat.qsai.business.main.view.AvatarChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarChangeActivity(@Nullable com.chat.qsai.business.main.view.AvatarChangeActivity AvatarChangeActivity) {
        // The reference is written before bit 0x1 is marked, so the pass requested below reads the
        // new activity.
        this.mAvatarChangeActivity = AvatarChangeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatarChangeActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base class was given zero local observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags while holding the lock the setters also take, so no bit set
        // in between is dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.AvatarChangeActivity avatarChangeActivity = mAvatarChangeActivity;
        OnClickListenerImpl avatarChangeActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Example: setting a null activity gives flags 0x1, and this test fails on the null check.
        // The local listener stays null, so the next block removes listeners from all four views.
        if (((dirtyFlags & 0x3L) != 0) && (avatarChangeActivity != null)) {
            OnClickListenerImpl avatarChangeActivityOnViewClickAndroidViewViewOnClickListener1 = mAvatarChangeActivityOnViewClickAndroidViewViewOnClickListener;
            if (avatarChangeActivityOnViewClickAndroidViewViewOnClickListener1 == null) {
                avatarChangeActivityOnViewClickAndroidViewViewOnClickListener1 = new OnClickListenerImpl();
                mAvatarChangeActivityOnViewClickAndroidViewViewOnClickListener = avatarChangeActivityOnViewClickAndroidViewViewOnClickListener1;
            }
            // setValue retargets the cached instance and returns it, since the activity is
            // non-null on this path.
            avatarChangeActivityOnViewClickAndroidViewViewOnClickListener = avatarChangeActivityOnViewClickAndroidViewViewOnClickListener1.setValue(avatarChangeActivity);
        }
        // Both bits lead to the same action: every clickable view gets the same listener, or null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarChangeActivityBackIv.setOnClickListener(avatarChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.avatarChangeActivityChangeTv.setOnClickListener(avatarChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.avatarChangeActivitySkipTv.setOnClickListener(avatarChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.avatarChangeActivitySureBtn.setOnClickListener(avatarChangeActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatarChangeActivity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.AvatarChangeActivity value;
        /**
         * A null target yields null, so no listener is installed; any other target yields this
         * instance.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.AvatarChangeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. value was set non-null before executeBindings
            // installed this listener.
            this.value.onViewClick(arg0); 
        }
    }
}
