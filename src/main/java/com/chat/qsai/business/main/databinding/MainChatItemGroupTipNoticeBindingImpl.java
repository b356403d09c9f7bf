/*
 * Implements the binding for main_chat_item_group_tip_notice by finding its eleven views once and
 * keeping only a pending-rebind flag, since the class has no variables and observes no fields. The
 * public constructor has mapBindings fill an eleven-slot array. The private constructor casts each
 * slot to its view type and forwards it to the parent in field order, then tags the root and
 * schedules a first rebind. Later rebinds only clear the flag.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public class MainChatItemGroupTipNoticeBindingImpl extends MainChatItemGroupTipNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 1 to 10 are listed here and
        // slot 0 is the root, so the array has 11 entries.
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

    public MainChatItemGroupTipNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainChatItemGroupTipNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken from the slot its id maps to, not from its position: for example,
        // the fifth argument, contentTv, comes from slot 9 (content_tv), and the third,
        // chatUserRl, comes from slot 0, the root.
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
        // Uses the same value as the field initializer, since 0xffffffffffffffffL is -1L;
        // invalidateAll narrows it to 1 right after.
        this.mDirtyFlags = -1L;
        // Removes the tag that let mapBindings identify the root, before setRootTag attaches this
        // binding to it.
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
            // The class has nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
