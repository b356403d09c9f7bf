/*
 * Wires the nickname-change screen to a GroupNicknameChangeActivity. Setting the activity marks
 * the binding dirty, and the next executeBindings installs one shared click listener on the back
 * icon, the change text, the sure button and the delete icon, each click forwarding to the
 * activity's onViewClick. No observable field is watched, so the setter (bit 0x1) and
 * invalidateAll (bit 0x2) are the only triggers, both tracked in mDirtyFlags under
 * synchronized(this).
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.GroupNicknameChangeActivity;

public class MainActivityGroupNicknameChangeBindingImpl extends MainActivityGroupNicknameChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no bound behaviour are found by id into slots 5 to 9; slots 0 to 4 are the root
     * and the four clickable views, located through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_change_activity_status_bar, 5);
        sViewsWithIds.put(R.id.setting_activity_line_one, 6);
        sViewsWithIds.put(R.id.change_nickname_group_avatar_civ, 7);
        sViewsWithIds.put(R.id.change_activity_nickname_et, 8);
        sViewsWithIds.put(R.id.setting_activity_line_two, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mGroupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityGroupNicknameChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityGroupNicknameChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (com.yy.android.webapp.widget.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // The root in slot 0 has no public field in the parent class, so it is held here to clear
        // its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameChangeActivityBackIv.setTag(null);
        this.nicknameChangeActivityChangeTv.setTag(null);
        this.nicknameChangeActivitySureBtn.setTag(null);
        this.nicknameDeleteStatusIv.setTag(null);
        setRootTag(root);
        // With no activity yet, the first pass leaves the four views without click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; alone it already passes the 0x3 mask.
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
        // Only the groupNicknameChangeActivity id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.groupNicknameChangeActivity == variableId) {
            setGroupNicknameChangeActivity((com.chat.qsai.business.main.view.GroupNicknameChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupNicknameChangeActivity(@Nullable GroupNicknameChangeActivity GroupNicknameChangeActivity) {
        // Bit 0x1 marks the activity as changed; the next pass retargets the listener, or clears
        // the listeners if the activity is null.
        this.mGroupNicknameChangeActivity = GroupNicknameChangeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupNicknameChangeActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so changes made during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener = null;
        com.chat.qsai.business.main.view.GroupNicknameChangeActivity groupNicknameChangeActivity = mGroupNicknameChangeActivity;
        // A null activity skips this block and leaves the local null, so the views lose their
        // listeners; the kept instance still refers to the earlier activity but is not installed.
        if ((dirtyFlags & 0x3L) != 0 && groupNicknameChangeActivity != null) {
            // one listener instance is kept and rebound to the current activity
            if (mGroupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener == null) {
                mGroupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener = mGroupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener.setValue(groupNicknameChangeActivity);
        }
        // Any dirty bit reassigns all four listeners, null included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.nicknameChangeActivityBackIv.setOnClickListener(groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.nicknameChangeActivityChangeTv.setOnClickListener(groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.nicknameChangeActivitySureBtn.setOnClickListener(groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener);
            this.nicknameDeleteStatusIv.setOnClickListener(groupNicknameChangeActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GroupNicknameChangeActivity value;
        public OnClickListenerImpl setValue(GroupNicknameChangeActivity value) {
            // Returns null for a null activity, so a caller installs no listener.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The activity tells the four views apart by the view it receives.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
