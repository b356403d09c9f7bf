/*
 * Builds the group bot chat item binding from an inflated view tree. A static table assigns each
 * of the forty-eight id-tagged views a slot from 1 to 48. The public constructor has the tree
 * scanned into a forty-nine-slot array with the root at slot 0, and the private constructor casts
 * every slot and passes it to MainChatItemGroupBotBinding. No variables or observable fields are
 * bound, so the dirty flag is the only state: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it, each under the instance lock.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.R;

public class MainChatItemGroupBotBindingImpl extends MainChatItemGroupBotBinding  {

    /**
     * Null means the layout includes no other layouts whose bindings need creating.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance and filled once in the static block below, before any constructor
     * runs.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 48 without gaps, and 0 stays free for the root. The array size
        // passed to mapBindings must therefore be larger than the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_bot_avatar, 1);
        sViewsWithIds.put(R.id.bot_icon, 2);
        sViewsWithIds.put(R.id.tv_chat_bot_name, 3);
        sViewsWithIds.put(R.id.tv_chat_by_user_name, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.error_chat_item_icon_tv, 7);
        sViewsWithIds.put(R.id.error_chat_item_content_start_tv, 8);
        sViewsWithIds.put(R.id.error_chat_item_content_middle_tv, 9);
        sViewsWithIds.put(R.id.error_chat_item_content_end_tv, 10);
        sViewsWithIds.put(R.id.audio_layout, 11);
        sViewsWithIds.put(R.id.play_icon, 12);
        sViewsWithIds.put(R.id.tv_duration, 13);
        sViewsWithIds.put(R.id.tv_duration_two, 14);
        sViewsWithIds.put(R.id.content_layout, 15);
        sViewsWithIds.put(R.id.load, 16);
        sViewsWithIds.put(R.id.tv, 17);
        sViewsWithIds.put(R.id.copy0, 18);
        sViewsWithIds.put(R.id.copy1, 19);
        sViewsWithIds.put(R.id.copy2, 20);
        sViewsWithIds.put(R.id.translate_line, 21);
        sViewsWithIds.put(R.id.extent_func, 22);
        sViewsWithIds.put(R.id.stop_reply, 23);
        sViewsWithIds.put(R.id.translate, 24);
        sViewsWithIds.put(R.id.translate_icon, 25);
        sViewsWithIds.put(R.id.translate_text, 26);
        sViewsWithIds.put(R.id.translate_content_ll, 27);
        sViewsWithIds.put(R.id.translate_function_tv, 28);
        sViewsWithIds.put(R.id.translate_function_iv, 29);
        sViewsWithIds.put(R.id.ai_response_text, 30);
        sViewsWithIds.put(R.id.edit, 31);
        sViewsWithIds.put(R.id.translate_content, 32);
        sViewsWithIds.put(R.id.literature_view, 33);
        sViewsWithIds.put(R.id.literature_view_line, 34);
        sViewsWithIds.put(R.id.literature_view_tv, 35);
        sViewsWithIds.put(R.id.literature_view_icon_tv, 36);
        sViewsWithIds.put(R.id.content_edit_icon, 37);
        sViewsWithIds.put(R.id.not_allowed_tips, 38);
        sViewsWithIds.put(R.id.ai_tips, 39);
        sViewsWithIds.put(R.id.continue_button, 40);
        sViewsWithIds.put(R.id.question_cl, 41);
        sViewsWithIds.put(R.id.rating_bar, 42);
        sViewsWithIds.put(R.id.left_arrow, 43);
        sViewsWithIds.put(R.id.right_arrow, 44);
        sViewsWithIds.put(R.id.listview, 45);
        sViewsWithIds.put(R.id.ll_new_memory, 46);
        // tv_new_memory2 takes slot 47 and tv_new_memory takes slot 48. The private constructor
        // passes them in field order, reading bindings[48] before bindings[47].
        sViewsWithIds.put(R.id.tv_new_memory2, 47);
        sViewsWithIds.put(R.id.tv_new_memory, 48);
    }

    public MainChatItemGroupBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the 48 mapped slots plus slot 0 for the root; the filled array goes straight to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private MainChatItemGroupBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order:
        // aiResponseText comes first but reads bindings[30], and aiTips reads bindings[39]. A view
        // of another type at that id makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[11]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[43]
            , (com.chat.qsai.business.main.chat.views.WrapContentListView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.chat.qsai.business.main.chat.views.RatingBar) bindings[42]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[44]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (com.yydcdut.markdown.MarkdownTextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            );
        // Clears the root view's tag before setRootTag records this binding on the root;
        // invalidateAll then schedules the first executeBindings.
        this.chatBotRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work. The field starts with every bit set, and
                // this call from the constructor lowers it to 1 before any caller can read it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled: any id and value are accepted, nothing is stored, and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observable fields, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the flag, since there are no values to write into the views. After
            // this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
