/*
 * Concrete binding for main_chat_item_photo_group_task. mapBindings walks the root into a 7-entry
 * array using the id-to-slot table, and the constructor casts slots 1 to 6 onto the base type's
 * fields and keeps the root RelativeLayout from slot 0. After that, only a dirty-flag word
 * remains, guarded by the object's monitor: invalidateAll sets it to 0x1 and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

/**
 * Binding with no variables. Rebinding only clears the dirty flags.
 */
public class MainChatItemPhotoGroupTaskBindingImpl extends MainChatItemPhotoGroupTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order is the registration order here: content 1, error layout 2, then the start,
        // middle and end error texts 3 to 5, and the RecyclerView 6.
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.error_chat_item_content_start_tv, 3);
        sViewsWithIds.put(R.id.error_chat_item_content_middle_tv, 4);
        sViewsWithIds.put(R.id.error_chat_item_content_end_tv, 5);
        sViewsWithIds.put(R.id.photo_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainChatItemPhotoGroupTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root in slot 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainChatItemPhotoGroupTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's alphabetical order, so the error texts are read
        // from slots 5, 4 and 3. If a slot holds a view of a different type than its cast,
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because the constructor calls invalidateAll, the first executeBindings is always
        // scheduled once the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
