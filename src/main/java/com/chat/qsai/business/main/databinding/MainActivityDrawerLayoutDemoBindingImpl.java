/*
 * Connects the drawer demo layout to a DrawerLayoutDemoActivity so that taps on toggleTv reach the
 * activity's onViewClick. The constructor maps the view tree into four slots, passes them to the
 * superclass and clears view tags. It then schedules the first pass with invalidateAll.
 * setDrawerLayoutDemoActivity and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then installs a reused listener, or
 * clears it when no activity is set.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityDrawerLayoutDemoBindingImpl extends MainActivityDrawerLayoutDemoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two frames are found by id in slots 2 and 3. Slot 0 is the DrawerLayout root and
        // slot 1 is toggleTv, the only view that gets a listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.drawer_frame, 3);
    }
    // variables
    private MainActivityDrawerLayoutDemoBindingImpl.OnClickListenerImpl mDrawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityDrawerLayoutDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityDrawerLayoutDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root DrawerLayout and toggleTv have their tags cleared; the two frames take no
        // part in binding.
        this.drawerLayout.setTag(null);
        this.toggleTv.setTag(null);
        setRootTag(root);
        // Invalidate and request the initial rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Either this bit or the activity bit 0x1 makes
                // executeBindings set the listener again.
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
        // Returns true only for the drawerLayoutDemoActivity id; other ids are ignored and
        // reported as false.
        if (BR.drawerLayoutDemoActivity == variableId) {
            setDrawerLayoutDemoActivity((com.chat.qsai.business.main.view.DrawerLayoutDemoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawerLayoutDemoActivity(@Nullable com.chat.qsai.business.main.view.DrawerLayoutDemoActivity DrawerLayoutDemoActivity) {
        this.mDrawerLayoutDemoActivity = DrawerLayoutDemoActivity;
        synchronized(this) {
            // The bit is set after the field write, so the requested pass sees the new activity.
            // notifyPropertyChanged then tells this binding's observers about the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawerLayoutDemoActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a setter call made meanwhile
            // schedule a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.DrawerLayoutDemoActivity drawerLayoutDemoActivity = mDrawerLayoutDemoActivity;
        MainActivityDrawerLayoutDemoBindingImpl.OnClickListenerImpl drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Example: after the activity is set to null, bit 0x1 is set but this block is skipped, so
        // toggleTv gets a null listener and taps no longer reach the old activity.
        if (((dirtyFlags & 0x3L) != 0) && (drawerLayoutDemoActivity != null)) {
            // read drawerLayoutDemoActivity::onViewClick, reusing one listener instance
            {
                // The listener is created once, kept in the field and pointed by setValue at the
                // current activity on each pass.
                MainActivityDrawerLayoutDemoBindingImpl.OnClickListenerImpl drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListenerTemp = mDrawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener;
                if (drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListenerTemp == null) {
                    drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListenerTemp = new MainActivityDrawerLayoutDemoBindingImpl.OnClickListenerImpl();
                    mDrawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener = drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListenerTemp;
                }
                drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener = drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListenerTemp.setValue(drawerLayoutDemoActivity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toggleTv.setOnClickListener(drawerLayoutDemoActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.chat.qsai.business.main.view.DrawerLayoutDemoActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.DrawerLayoutDemoActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller clear the click listener in the
            // same call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view unchanged to the stored activity's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerLayoutDemoActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
