/*
 * Connects BotAvatarActivity clicks to the bot avatar layout. The constructor maps the layout's
 * four view slots, stores them, clears their tags and calls invalidateAll. setBotAvatarActivity
 * sets bit 0x1 of mDirtyFlags and asks for a rebind. When the rebind runs, executeBindings takes
 * and clears the flags under the lock. If bit 0x1 or 0x2 was set, it gives the footer, header and
 * image one shared OnClickListenerImpl aimed at the activity, or null when no activity is set. The
 * listener object is created once and then reused, and only its target changes.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;

/**
 * Binds BotAvatarActivity to the main_activity_bot_avatar layout; clicks on the tagged views go
 * to its onViewClick.
 */
public class MainActivityBotAvatarBindingImpl extends MainActivityBotAvatarBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; all four slots are filled without this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mBotAvatarActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityBotAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, header at 1, image at 2, footer at 3, matching the indices the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityBotAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are no longer read once mapping is done, so each one is reset to null.
        this.botAvatarActivityFooterV.setTag(null);
        this.botAvatarActivityHeaderV.setTag(null);
        this.botAvatarActivityIv.setTag(null);
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind of the same root can find it.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings assigns listeners even if no activity was
        // ever set; in that case each listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1. That is harmless because 0x2
                // alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, 0x1 or 0x2, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.botAvatarActivity. Any other id leaves the binding unchanged
        // and returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.botAvatarActivity == variableId) {
            setBotAvatarActivity((com.chat.qsai.business.main.view.BotAvatarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBotAvatarActivity(@Nullable com.chat.qsai.business.main.view.BotAvatarActivity BotAvatarActivity) {
        this.mBotAvatarActivity = BotAvatarActivity;
        synchronized(this) {
            // OR keeps a 0x2 that invalidateAll may already have set.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.botAvatarActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock. A set call made later in this method
        // raises new bits for another pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.BotAvatarActivity botAvatarActivity = mBotAvatarActivity;
        OnClickListenerImpl botAvatarActivityOnViewClickAndroidViewViewOnClickListener = null;

        // 0x3 covers the variable bit and the invalidateAll bit. For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // The cached listener is reused and aimed at the new activity; setValue returns
                // the listener itself for a non-null activity.
                if (botAvatarActivity != null) {
                    // read botAvatarActivity::onViewClick
                    botAvatarActivityOnViewClickAndroidViewViewOnClickListener = (((mBotAvatarActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mBotAvatarActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBotAvatarActivityOnViewClickAndroidViewViewOnClickListener).setValue(botAvatarActivity));
                }
        }
        // With a null botAvatarActivity every tagged view receives a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one listener, and onViewClick receives the clicked view as its
            // argument.
            this.botAvatarActivityFooterV.setOnClickListener(botAvatarActivityOnViewClickAndroidViewViewOnClickListener);
            this.botAvatarActivityHeaderV.setOnClickListener(botAvatarActivityOnViewClickAndroidViewViewOnClickListener);
            this.botAvatarActivityIv.setOnClickListener(botAvatarActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks go to; it is replaced on each rebind that has an activity.
         */
        private com.chat.qsai.business.main.view.BotAvatarActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.BotAvatarActivity value) {
            this.value = value;
            // Returning null for a null value makes the caller clear the listener instead of
            // installing one whose target is null.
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
        flag 0 (0x1L): botAvatarActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
