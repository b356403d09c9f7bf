/*
 * Binds the nickname-change layout to a NicknameChangeActivity and gives four of its views one
 * shared click listener. The public constructor maps the inflated views into a 10-slot array,
 * passes typed slots to the parent, clears their binding tags, marks the binding dirty and
 * schedules a first pass. Setting the activity raises dirty bit 0x1 and schedules a rebind.
 * executeBindings then takes and clears the dirty bits under this object's lock. If either bit was
 * set, it rebuilds the listener that forwards clicks to the activity's onViewClick.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityGroupChatNicknameChangeBindingImpl extends MainActivityGroupChatNicknameChangeBinding  {

    /**
     * Null because the layout has no included layouts whose bindings need to be nested.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression are placed in slots 5 to 9 of the
        // bindings array. Slots 0 to 4 are filled from the layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_change_activity_status_bar, 5);
        sViewsWithIds.put(R.id.setting_activity_line_one, 6);
        sViewsWithIds.put(R.id.avatar_change_activity_avatar_civ, 7);
        sViewsWithIds.put(R.id.change_activity_nickname_et, 8);
        sViewsWithIds.put(R.id.setting_activity_line_two, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl nicknameChangeActivityClickListener;

    public MainActivityGroupChatNicknameChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one more than the highest slot index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityGroupChatNicknameChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched. Each cast takes a slot in the parent's
        // parameter order, so a slot index must match sViewsWithIds or the layout tag, or the cast
        // fails.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, so app code can use the tags
        // later.
        this.nicknameChangeActivityBackIv.setTag(null);
        this.nicknameChangeActivityChangeTv.setTag(null);
        this.nicknameChangeActivitySureBtn.setTag(null);
        this.nicknameDeleteStatusIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for no particular variable. It still passes the 0x3 test in
                // executeBindings, so the listeners are set again.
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
        // Only the activity's BR id is accepted. Any other id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.nicknameChangeActivity == variableId) {
            setNicknameChangeActivity((com.chat.qsai.business.main.view.NicknameChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNicknameChangeActivity(@Nullable com.chat.qsai.business.main.view.NicknameChangeActivity nicknameChangeActivity) {
        // The field is written outside the lock. Bit 0x1, set next, is what makes the next pass
        // read it.
        this.mNicknameChangeActivity = nicknameChangeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property callbacks first. requestRebind then defers the work,
        // so several setter calls lead to one pass.
        notifyPropertyChanged(BR.nicknameChangeActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setter call during this pass
            // sets a fresh bit and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.NicknameChangeActivity nicknameChangeActivity = mNicknameChangeActivity;
        android.view.View.OnClickListener nicknameChangeActivityOnViewClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the listener stays null, so the four views lose their click
            // handler.
            if (nicknameChangeActivity != null) {
                // read nicknameChangeActivity::onViewClick(android.view.View)
                nicknameChangeActivityOnViewClickAndroidViewViewOnClickListener = (((nicknameChangeActivityClickListener == null) ? (nicknameChangeActivityClickListener = new OnClickListenerImpl()) : nicknameChangeActivityClickListener).setValue(nicknameChangeActivity));
            }
            // One cached OnClickListenerImpl is created on first use and retargeted by setValue
            // afterwards, so the four views share it.
            androidViewViewOnClickListener = (android.view.View.OnClickListener) nicknameChangeActivityOnViewClickAndroidViewViewOnClickListener;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setNicknameChangeActivity(a) the flags are 0x1, and 0x1 & 0x3 is
            // nonzero, so all four views get the listener bound to a.
            this.nicknameChangeActivityBackIv.setOnClickListener(androidViewViewOnClickListener);
            this.nicknameChangeActivityChangeTv.setOnClickListener(androidViewViewOnClickListener);
            this.nicknameChangeActivitySureBtn.setOnClickListener(androidViewViewOnClickListener);
            this.nicknameDeleteStatusIv.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.NicknameChangeActivity value;
        /**
         * Returns null for a null value, so the caller can pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.NicknameChangeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the clicked view, to the stored activity's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nicknameChangeActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
