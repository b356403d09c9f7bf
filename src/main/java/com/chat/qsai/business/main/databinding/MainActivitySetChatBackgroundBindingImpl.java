/*
 * The concrete binding for the set-chat-background layout only locates views. No expression here
 * reads the activity, so running the bindings does nothing but clear the dirty state. A static
 * table maps each view id to a slot in the array that mapBindings fills, and the constructor
 * passes those slots to the base class in its parameter order. Construction and invalidateAll
 * leave a dirty bit, which executeBindings simply clears. The activity setter stores the
 * reference, and the base class getter reads it back.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.SetChatBackgroundActivity;

public class MainActivitySetChatBackgroundBindingImpl extends MainActivitySetChatBackgroundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so only the id table is filled.
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ConstraintLayout, which has no entry in
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatBackgroundNavBar, 1);
        sViewsWithIds.put(R.id.set_chat_background_line1, 2);
        sViewsWithIds.put(R.id.set_chat_background_no_rb, 3);
        sViewsWithIds.put(R.id.set_chat_background_no_tv, 4);
        sViewsWithIds.put(R.id.set_chat_background_no_group, 5);
        sViewsWithIds.put(R.id.set_chat_background_line2, 6);
        sViewsWithIds.put(R.id.set_chat_background_avatar_rb, 7);
        sViewsWithIds.put(R.id.set_chat_background_avatar_tv, 8);
        sViewsWithIds.put(R.id.set_chat_background_line3, 9);
        sViewsWithIds.put(R.id.set_chat_background_custom_rb, 10);
        sViewsWithIds.put(R.id.set_chat_background_custom_cl, 11);
        sViewsWithIds.put(R.id.set_chat_background_custom_tv, 12);
        sViewsWithIds.put(R.id.set_chat_background_custom_tip_tv, 13);
        sViewsWithIds.put(R.id.set_chat_background_custom_choose_cl, 14);
        sViewsWithIds.put(R.id.set_chat_background_custom_iv, 15);
        sViewsWithIds.put(R.id.set_chat_background_arrow_tv, 16);
        sViewsWithIds.put(R.id.set_chat_background_line4, 17);
        sViewsWithIds.put(R.id.set_chat_background_default_rb, 18);
        sViewsWithIds.put(R.id.set_chat_background_default_cl, 19);
        sViewsWithIds.put(R.id.set_chat_background_default_tv, 20);
        sViewsWithIds.put(R.id.set_chat_background_default_iv, 21);
        sViewsWithIds.put(R.id.set_chat_background_default_arrow_tv, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActivitySetChatBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: slot 0 plus the 22 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MainActivitySetChatBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first argument is the nav bar from slot 1, but the second is the arrow text from
        // slot 16. A new view needs its id, its slot and its argument position updated together.
        super(bindingComponent, root, 0
            , (com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here. The other views are located by id, not by tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and hasPendingBindings reports it until
                // executeBindings runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the setBackgroundActivity id is accepted. Any other id returns false, and a value
        // of the wrong type fails the cast.
        if (BR.setBackgroundActivity == variableId) {
            setSetBackgroundActivity((SetChatBackgroundActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetBackgroundActivity(@Nullable SetChatBackgroundActivity SetBackgroundActivity) {
        // Stores the reference without setting dirty flags or scheduling a rebind. executeBindings
        // does not read it.
        this.mSetBackgroundActivity = SetBackgroundActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered with the base class, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the pending state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
