/*
 * Concrete binding for main_chat_item_me. A static table gives each id-carrying view a slot, and
 * the constructor has mapBindings walk the root into a 12-entry array. It then casts every slot to
 * the matching base-constructor parameter, with the root RelativeLayout in slot 0. After
 * construction, the binding keeps only a dirty-flag word guarded by its monitor: invalidateAll
 * sets it to 0x1 and requests a rebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings resets it.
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
public class MainChatItemMeBindingImpl extends MainChatItemMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The casts in the private constructor depend on these slot numbers. For example, slot 1
        // is the CircleImageView avatar, slot 2 the loading FrameLayout and slot 3 the loading
        // ImageView.
        sViewsWithIds.put(R.id.iv_chat_me_avatar, 1);
        sViewsWithIds.put(R.id.iv_chat_item_me_loading_layout, 2);
        sViewsWithIds.put(R.id.iv_chat_item_me_loading, 3);
        sViewsWithIds.put(R.id.tv, 4);
        sViewsWithIds.put(R.id.not_allowed_tips, 5);
        sViewsWithIds.put(R.id.translate_line, 6);
        sViewsWithIds.put(R.id.translate_content, 7);
        sViewsWithIds.put(R.id.translate_icon, 8);
        sViewsWithIds.put(R.id.translate_text, 9);
        sViewsWithIds.put(R.id.translate_function_iv, 10);
        sViewsWithIds.put(R.id.translate_function_tv, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainChatItemMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus the eleven ids registered above. Adding an id needs both
        // a put in the table and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainChatItemMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, so the slots
        // appear shuffled; for example, the fourth parameter, notAllowedTips, comes from slot 5.
        // If a slot holds a view of a different type than its cast, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This stores the binding on the root, so a later bind call on the same view finds this
        // instance instead of creating another.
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
        // The lock matches the one in invalidateAll and hasPendingBindings, so a flag set on
        // another thread is not lost.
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
