/*
 * Fills in the view references of the bot chat-message binding and runs its update cycle for a
 * layout with no bound expressions. A static table gives each view id a slot number. The public
 * constructor walks the inflated tree once to fill a 50-slot array, and the private one casts each
 * slot into its field. A dirty-flag word drives the cycle: invalidateAll marks work and schedules
 * a rebind, hasPendingBindings reports it, and executeBindings clears it. Because no expressions
 * exist, a rebind changes no view.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public class MainChatItemBotBindingImpl extends MainChatItemBotBinding  {

    /**
     * Null because this layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because the root
     * view always takes it, so the ids are numbered from 1 to 49.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A SparseIntArray keys int ids to int slots without boxing either value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_bot_avatar, 1);
        sViewsWithIds.put(R.id.tv_chat_bot_name, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.error_chat_item_icon_tv, 5);
        sViewsWithIds.put(R.id.error_chat_item_content_start_tv, 6);
        sViewsWithIds.put(R.id.error_chat_item_content_middle_tv, 7);
        sViewsWithIds.put(R.id.error_chat_item_content_end_tv, 8);
        sViewsWithIds.put(R.id.audio_layout, 9);
        sViewsWithIds.put(R.id.play_icon, 10);
        sViewsWithIds.put(R.id.tv_duration, 11);
        sViewsWithIds.put(R.id.tv_duration_two, 12);
        sViewsWithIds.put(R.id.content_report_icon_top, 13);
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.load, 15);
        sViewsWithIds.put(R.id.tv, 16);
        sViewsWithIds.put(R.id.copy0, 17);
        sViewsWithIds.put(R.id.copy1, 18);
        sViewsWithIds.put(R.id.copy2, 19);
        sViewsWithIds.put(R.id.translate_line, 20);
        sViewsWithIds.put(R.id.extent_func, 21);
        sViewsWithIds.put(R.id.stop_reply, 22);
        sViewsWithIds.put(R.id.translate, 23);
        sViewsWithIds.put(R.id.translate_icon, 24);
        sViewsWithIds.put(R.id.translate_text, 25);
        sViewsWithIds.put(R.id.translate_content_ll, 26);
        sViewsWithIds.put(R.id.translate_function_tv, 27);
        sViewsWithIds.put(R.id.translate_function_iv, 28);
        sViewsWithIds.put(R.id.ai_response_text, 29);
        sViewsWithIds.put(R.id.edit, 30);
        sViewsWithIds.put(R.id.translate_content, 31);
        sViewsWithIds.put(R.id.literature_view, 32);
        sViewsWithIds.put(R.id.literature_view_line, 33);
        sViewsWithIds.put(R.id.literature_view_tv, 34);
        sViewsWithIds.put(R.id.literature_view_icon_tv, 35);
        sViewsWithIds.put(R.id.not_allowed_tips, 36);
        sViewsWithIds.put(R.id.ai_tips, 37);
        sViewsWithIds.put(R.id.continue_button, 38);
        sViewsWithIds.put(R.id.game_score_tip_tv, 39);
        sViewsWithIds.put(R.id.question_cl, 40);
        sViewsWithIds.put(R.id.rating_bar, 41);
        sViewsWithIds.put(R.id.left_arrow, 42);
        sViewsWithIds.put(R.id.right_arrow, 43);
        sViewsWithIds.put(R.id.content_edit_icon, 44);
        sViewsWithIds.put(R.id.content_report_icon_bottom, 45);
        sViewsWithIds.put(R.id.listview, 46);
        sViewsWithIds.put(R.id.ll_new_memory, 47);
        sViewsWithIds.put(R.id.tv_new_memory2, 48);
        sViewsWithIds.put(R.id.tv_new_memory, 49);
    }

    public MainChatItemBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 50 is the root in slot 0 plus the 49 ids in the table. mapBindings walks the
        // tree from root and puts each view whose id is in the table into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private MainChatItemBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because nothing observable is tracked. Each slot is cast to the
        // field type in the base constructor's parameter order. For example, slot 0, the root,
        // becomes chatBotRl, and slot 29, put there for R.id.ai_response_text, becomes
        // aiResponseText. Changing the id table means changing these indices to match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[45]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[42]
            , (com.chat.qsai.business.main.chat.views.WrapContentListView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.chat.qsai.business.main.chat.views.RatingBar) bindings[41]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (com.yydcdut.markdown.MarkdownTextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            );
        // Clears the root's plain tag after mapping, so that the keyed tag set next by setRootTag
        // is what later lookups use.
        this.chatBotRl.setTag(null);
        // Records this binding on the root view, which lets a later bind on the same root return
        // this binding.
        setRootTag(root);
        // Called last, so the first rebind is only scheduled once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value set when the field is initialized, which runs right
                // after super returns and before this body. Any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them
        // with, so another thread sees a current value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: every id, known or not, gives true and has no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields tracked, no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor calls invalidateAll, so the binding reads as pending from the
     * moment it exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
