/*
 * Implements the binding for main_chat_item_group_user by finding its six views once and then
 * tracking only a pending-rebind flag, since it has no variables or observed fields. The public
 * constructor has mapBindings fill a six-slot array. The private constructor casts and forwards
 * the slots to the parent, tags the root with this binding and schedules a first rebind.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public class MainChatItemGroupUserBindingImpl extends MainChatItemGroupUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 1 to 5; with the root in slot 0, the array passed to mapBindings needs 6
        // entries.
        sViewsWithIds.put(R.id.iv_chat_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_chat_user_name, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.tv, 5);
    }

    public MainChatItemGroupUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainChatItemGroupUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Picks each argument by slot, not by position: for example, tv comes from slot 5 and
        // tvChatUserName from slot 2, although they are the fifth and sixth arguments.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mDirtyFlags = -1L;
        // Clears the tag that identified the root during mapping, so setRootTag can put this
        // binding on it.
        this.chatUserRl.setTag(null);
        setRootTag(root);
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
        // Has nothing to evaluate, so a rebind only marks the binding clean and hasPendingBindings
        // then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
