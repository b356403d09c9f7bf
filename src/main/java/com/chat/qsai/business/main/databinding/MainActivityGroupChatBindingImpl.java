/*
 * Binds the group chat screen's layout to a GroupChatActivity and routes clicks on six views to
 * it. mapBindings fills a 55-slot array with the layout's views, and the private constructor casts
 * each slot and hands it to the base class. Setting the activity or calling invalidateAll raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object lock and, if either bit was set, installs one shared listener on all six views. That
 * listener forwards each click, with the clicked View, to the activity's onViewClick.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityGroupChatBindingImpl extends MainActivityGroupChatBinding  {

    /**
     * Null here, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs each id constant with the bindings slot that mapBindings fills with the view carrying
     * that id; only slots 7 to 54 are listed, while slots 0 to 6 are located through the views'
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_activity_bg, 7);
        sViewsWithIds.put(R.id.chat_activity_bg_top_iv, 8);
        sViewsWithIds.put(R.id.chat_activity_bg_bottom_iv, 9);
        sViewsWithIds.put(R.id.navBar, 10);
        sViewsWithIds.put(R.id.chat_activity_type_bg, 11);
        sViewsWithIds.put(R.id.chat_activity_type, 12);
        sViewsWithIds.put(R.id.chat_activity_type_content, 13);
        sViewsWithIds.put(R.id.top_start_view, 14);
        sViewsWithIds.put(R.id.rv_background_wrapper, 15);
        // For example, the view with id rv_background lands in slot 16, which the private
        // constructor casts to LinearLayout before passing it to the base class.
        sViewsWithIds.put(R.id.rv_background, 16);
        sViewsWithIds.put(R.id.rv, 17);
        sViewsWithIds.put(R.id.rv_guideline, 18);
        sViewsWithIds.put(R.id.stop_reply_button, 19);
        sViewsWithIds.put(R.id.replay_icon, 20);
        sViewsWithIds.put(R.id.bottomBar, 21);
        sViewsWithIds.put(R.id.ai_response_view, 22);
        sViewsWithIds.put(R.id.bot_course_view, 23);
        sViewsWithIds.put(R.id.bot_course_topic_ll, 24);
        sViewsWithIds.put(R.id.bot_course_topic_tv, 25);
        sViewsWithIds.put(R.id.bot_course_topic_icon_tv, 26);
        sViewsWithIds.put(R.id.bot_course_background_tv, 27);
        sViewsWithIds.put(R.id.bot_course_over_view, 28);
        sViewsWithIds.put(R.id.wait_answer_tip_ll, 29);
        sViewsWithIds.put(R.id.wait_answer_tip_tv, 30);
        sViewsWithIds.put(R.id.chat_group_bot_operate_out_ll, 31);
        sViewsWithIds.put(R.id.chat_group_bot_operate_top_line, 32);
        sViewsWithIds.put(R.id.bot_click_tip_cl, 33);
        sViewsWithIds.put(R.id.bot_click_tip_tv, 34);
        sViewsWithIds.put(R.id.chat_group_bot_operate_ll, 35);
        sViewsWithIds.put(R.id.chat_group_bot_rv, 36);
        sViewsWithIds.put(R.id.chatBar, 37);
        sViewsWithIds.put(R.id.chatForbidden, 38);
        sViewsWithIds.put(R.id.chatAiCreateTip, 39);
        sViewsWithIds.put(R.id.chat_activity_login_status_tv, 40);
        sViewsWithIds.put(R.id.chat_activity_login_status_btn, 41);
        sViewsWithIds.put(R.id.chat_activity_login_status_group, 42);
        sViewsWithIds.put(R.id.group_invite_tv, 43);
        sViewsWithIds.put(R.id.group_invite_group, 44);
        sViewsWithIds.put(R.id.group_todo_tip_tv, 45);
        sViewsWithIds.put(R.id.group_todo_group, 46);
        sViewsWithIds.put(R.id.user_guide_start_view, 47);
        sViewsWithIds.put(R.id.user_guide_end_view, 48);
        sViewsWithIds.put(R.id.chat_activity_mask_view, 49);
        sViewsWithIds.put(R.id.chat_menu_guide_view, 50);
        sViewsWithIds.put(R.id.chat_memory_guide_view, 51);
        sViewsWithIds.put(R.id.chat_memory_guide_end_view, 52);
        sViewsWithIds.put(R.id.chat_group_at_guide_view, 53);
        sViewsWithIds.put(R.id.user_guide_group_bot_click_view, 54);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mGroupChatActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and returns a 55-element array, one slot for each index
     * from 0 to 54, so the size must cover the highest index used in sViewsWithIds and in the
     * constructor.
     */
    public MainActivityGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the base constructor declares its parameters,
     * so slot numbers and positions must stay in step with the layout; the local field count of 0
     * means no observable fields are tracked.
     */
    private MainActivityGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.chat.views.AiResponseView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (com.chat.qsai.business.main.chat.views.BotCourseOverView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (com.chat.qsai.business.main.chat.views.ChatGroupAtGuideView) bindings[53]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.chat.qsai.business.main.chat.views.ChatMemoryGuideEndView) bindings[52]
            , (com.chat.qsai.business.main.chat.views.ChatMemoryGuideView) bindings[51]
            , (com.chat.qsai.business.main.chat.views.ChatMenuGuideView) bindings[50]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[45]
            , (android.widget.TextView) bindings[5]
            , (com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[14]
            , (com.chat.qsai.business.main.chat.views.UserGuideEndView) bindings[48]
            , (com.chat.qsai.business.main.chat.views.UserGuideGroupBotClickView) bindings[54]
            , (com.chat.qsai.business.main.chat.views.UserGuideStartView) bindings[47]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the tags on the root and the six clickable views, which were found by tag, before
        // setRootTag tags the root with this binding.
        this.chatActivityRoot.setTag(null);
        this.clickRuleTipIconTv.setTag(null);
        this.groupInviteBtn.setTag(null);
        this.groupInviteCloseTv.setTag(null);
        this.groupTodoFinishBtn.setTag(null);
        this.groupTodoTv.setTag(null);
        this.newMessageTipTv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs, installing a null
        // listener if no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit and drops any pending 0x1 bit; because executeBindings
                // tests the mask 0x3, either bit alone triggers the full listener pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still pending; with no included layouts, there are
            // no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.groupChatActivity is accepted, and any other id returns false without
        // touching state; a value of the wrong type fails at the cast with ClassCastException.
        if (BR.groupChatActivity == variableId) {
            setGroupChatActivity((com.chat.qsai.business.main.chat.controller.GroupChatActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupChatActivity(@Nullable com.chat.qsai.business.main.chat.controller.GroupChatActivity GroupChatActivity) {
        // Stores the activity before raising the bit, so a pass that sees the bit also reads the
        // new value; a null activity is allowed and makes the next pass clear the six listeners.
        this.mGroupChatActivity = GroupChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Several calls before the pass runs collapse into one pass, because each only ORs the
        // same bit into mDirtyFlags.
        notifyPropertyChanged(BR.groupChatActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the same lock the setters use, so a setter that runs
        // during the pass raises a fresh bit for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.chat.controller.GroupChatActivity groupChatActivity = mGroupChatActivity;
        OnClickListenerImpl groupChatActivityOnViewClickAndroidViewViewOnClickListener = null;

        // Worked case: the constructor leaves 0x2, and a later setGroupChatActivity ORs in 0x1,
        // giving 0x3; since 0x3 & 0x3 is nonzero, the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the local listener stays null and the views below lose
                // their click listeners; otherwise the cached OnClickListenerImpl is created once,
                // reused, and pointed at the activity through setValue.
                if (groupChatActivity != null) {
                    // read groupChatActivity::onViewClick
                    groupChatActivityOnViewClickAndroidViewViewOnClickListener = (((mGroupChatActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mGroupChatActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mGroupChatActivityOnViewClickAndroidViewViewOnClickListener).setValue(groupChatActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views receive the same listener instance, and onViewClick is given the
            // clicked View as its argument.
            this.clickRuleTipIconTv.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupInviteBtn.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupInviteCloseTv.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupTodoFinishBtn.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupTodoTv.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
            this.newMessageTipTv.setOnClickListener(groupChatActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Click target, replaced on each rebind through setValue.
         */
        private com.chat.qsai.business.main.chat.controller.GroupChatActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.chat.controller.GroupChatActivity value) {
            this.value = value;
            // Returns null for a null target, so the result can go straight to setOnClickListener
            // to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the stored activity's onViewClick.
            this.value.onViewClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupChatActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
