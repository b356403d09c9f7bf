/*
 * Implements the binding for main_chat_item_group_tip_todo by locating its views once and tracking
 * only whether a rebind is pending, since it holds no variables and watches no fields. The public
 * constructor asks mapBindings for an eleven-slot array. The private constructor casts the slots
 * to view types, hands them to the parent in field order, then tags the root and requests the
 * first rebind. executeBindings just resets the flag.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public class MainChatItemGroupTipTodoBindingImpl extends MainChatItemGroupTipTodoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns each id a slot from 1 to 10; the root fills slot 0, which is why mapBindings is
        // given 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_iv, 1);
        sViewsWithIds.put(R.id.bot_icon, 2);
        sViewsWithIds.put(R.id.name_tv, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.ll_top_tip_content, 6);
        sViewsWithIds.put(R.id.tip_icon_tv, 7);
        sViewsWithIds.put(R.id.tip_text_tv, 8);
        sViewsWithIds.put(R.id.content_tv, 9);
        sViewsWithIds.put(R.id.unfold_tv, 10);
    }

    public MainChatItemGroupTipTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainChatItemGroupTipTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Takes each argument from its id's slot rather than from its position: unfoldTv, the last
        // argument, comes from slot 10 (unfold_tv), and nameTv, the eighth, comes from slot 3
        // (name_tv).
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Assigns -1L, which matches the initializer 0xffffffffffffffffL; invalidateAll replaces
        // it with 1 straight away.
        this.mDirtyFlags = -1L;
        // Clears the layout tag mapBindings matched on the root, so that setRootTag can store this
        // binding there.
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
        synchronized(this) {
            // The binding has no expressions, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
