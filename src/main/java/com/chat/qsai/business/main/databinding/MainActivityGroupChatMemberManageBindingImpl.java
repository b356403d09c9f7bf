/*
 * Concrete binding for the group chat member manage layout. mapBindings fills five slots; the
 * constructor passes four of them to the base class and keeps the root ConstraintLayout itself.
 * One bindable GroupChatMemberManageActivity drives click handling. Setting it or invalidating
 * raises a dirty bit and requests a rebind, and executeBindings takes the bits under the lock and
 * attaches one shared listener to groupChatSettingActivityCancelTv and userFragmentNicknameIv.
 * That listener forwards each click to the activity's onViewClick, and a null activity leaves both
 * views without a listener.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityGroupChatMemberManageBindingImpl extends MainActivityGroupChatMemberManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title text and the RecyclerView are found by id, in slots 3 and 4; slots 0 to 2
        // are located through binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.setting_activity_title_tv, 3);
        sViewsWithIds.put(R.id.group_chat_manage_bot_rv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mGroupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityGroupChatMemberManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, indices 0 to 4, which covers the highest index used by
        // sViewsWithIds and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityGroupChatMemberManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the RecyclerView, 1 the cancel view, 3 the title and 2 userFragmentNicknameIv,
        // in the base constructor's parameter order; the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.groupChatSettingActivityCancelTv.setTag(null);
        // The root layout in slot 0 is held only by this class and is not one of the base class's
        // public fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userFragmentNicknameIv.setTag(null);
        // Tags the root with this binding after the view tags are cleared; invalidateAll then
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit alone is enough to run the listener pass, because executeBindings
                // tests the mask 0x3.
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
        // Any other variable id returns false and leaves all state unchanged.
        if (BR.groupChatMemberManageActivity == variableId) {
            setGroupChatMemberManageActivity((com.chat.qsai.business.main.view.GroupChatMemberManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupChatMemberManageActivity(@Nullable com.chat.qsai.business.main.view.GroupChatMemberManageActivity GroupChatMemberManageActivity) {
        // A null activity is accepted; the next pass then clears both click listeners.
        this.mGroupChatMemberManageActivity = GroupChatMemberManageActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupChatMemberManageActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field callbacks never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter that runs during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.GroupChatMemberManageActivity groupChatMemberManageActivity = mGroupChatMemberManageActivity;
        OnClickListenerImpl groupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Before any activity is set the flags hold 0x2, so the first pass runs with a null
        // activity and installs null listeners on both views.
        if ((dirtyFlags & 0x3L) != 0) {

                // The listener is created on first need and then reused, with setValue switching
                // its target to the current activity.
                if (groupChatMemberManageActivity != null) {
                    // read groupChatMemberManageActivity::onViewClick
                    groupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener = (((mGroupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mGroupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mGroupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener).setValue(groupChatMemberManageActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener instance; onViewClick receives whichever view was
            // clicked.
            this.groupChatSettingActivityCancelTv.setOnClickListener(groupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener);
            this.userFragmentNicknameIv.setOnClickListener(groupChatMemberManageActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.chat.qsai.business.main.view.GroupChatMemberManageActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.GroupChatMemberManageActivity value) {
            this.value = value;
            // Returns null for a null target, so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the stored activity's onViewClick.
            this.value.onViewClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupChatMemberManageActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
