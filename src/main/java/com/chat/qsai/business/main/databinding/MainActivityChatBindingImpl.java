/*
 * Binds the chat screen's layout to a single variable, the chat activity, whose only use here is
 * as the click handler for a fixed set of views. Construction locates every view once through
 * `mapBindings` into a 139-slot array and hands the typed views to the superclass.
 * `setChatActivity` and `invalidateAll` each set bits in `mDirtyFlags` and request a rebind.
 * `executeBindings` later snapshots and clears those bits and, if either of the two flag bits was
 * set, installs one shared listener, or null, on 23 views. The dirty-flag field is read and
 * written only inside `synchronized(this)` blocks, so setters and the binding pass can run on
 * different threads.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

/**
 * Concrete binding for the chat layout; the superclass declares the public view fields that the
 * private constructor fills, and this class only wires their click listeners.
 */
public class MainActivityChatBindingImpl extends MainActivityChatBinding  {

    /**
     * Stays null because the layout has no included sub-layouts for `mapBindings` to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to fixed slots in the bindings array, so `mapBindings` can place views
     * that are found by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null here makes `mapBindings` skip include handling entirely.
        sIncludes = null;
        // Only ids are stored here, covering slots 24 through 138; slots 0 through 23 are filled
        // from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put fixes the array index the constructor later casts; for example, the root
        // constraint layout lands in slot 24, so `bindings[24]` is the view passed for it.
        sViewsWithIds.put(R.id.chat_activity_root, 24);
        sViewsWithIds.put(R.id.chat_activity_bg, 25);
        sViewsWithIds.put(R.id.chat_activity_bg_mask, 26);
        sViewsWithIds.put(R.id.chat_activity_bg_top_iv, 27);
        sViewsWithIds.put(R.id.chat_activity_bg_bottom_iv, 28);
        sViewsWithIds.put(R.id.navBar, 29);
        sViewsWithIds.put(R.id.chat_activity_type_bg, 30);
        sViewsWithIds.put(R.id.chat_activity_type, 31);
        sViewsWithIds.put(R.id.chat_activity_type_content, 32);
        sViewsWithIds.put(R.id.top_start_view, 33);
        sViewsWithIds.put(R.id.rv_background_wrapper, 34);
        sViewsWithIds.put(R.id.rv_background, 35);
        sViewsWithIds.put(R.id.rv, 36);
        sViewsWithIds.put(R.id.rv_guideline, 37);
        sViewsWithIds.put(R.id.stop_reply_button, 38);
        sViewsWithIds.put(R.id.replay_icon, 39);
        sViewsWithIds.put(R.id.game_continue_top_alpha_block, 40);
        sViewsWithIds.put(R.id.game_score_change_animated_ll, 41);
        sViewsWithIds.put(R.id.game_score_change_animated_name_tv, 42);
        sViewsWithIds.put(R.id.game_score_change_animated_value_tv, 43);
        sViewsWithIds.put(R.id.bottomGameOperateBlock, 44);
        sViewsWithIds.put(R.id.game_continue_iftv, 45);
        sViewsWithIds.put(R.id.game_only_continue_tv, 46);
        sViewsWithIds.put(R.id.game_only_continue_loading_ll, 47);
        sViewsWithIds.put(R.id.game_only_continue_loading_iv, 48);
        sViewsWithIds.put(R.id.game_only_continue_loading_tv, 49);
        sViewsWithIds.put(R.id.game_continue_and_open_cl, 50);
        sViewsWithIds.put(R.id.firework_iv, 51);
        sViewsWithIds.put(R.id.game_continue_and_open_tv, 52);
        sViewsWithIds.put(R.id.game_end_no_finished_cl, 53);
        sViewsWithIds.put(R.id.firework_no_finished_iv, 54);
        sViewsWithIds.put(R.id.game_end_no_finished_tv, 55);
        sViewsWithIds.put(R.id.game_end_finished_cl, 56);
        sViewsWithIds.put(R.id.firework_finished_iv, 57);
        sViewsWithIds.put(R.id.game_end_finished_tv, 58);
        sViewsWithIds.put(R.id.bottomBar, 59);
        sViewsWithIds.put(R.id.ai_response_view, 60);
        sViewsWithIds.put(R.id.photo_group_view, 61);
        sViewsWithIds.put(R.id.photo_group_tv, 62);
        sViewsWithIds.put(R.id.photo_group_tv_icon_tv, 63);
        sViewsWithIds.put(R.id.bot_course_view, 64);
        sViewsWithIds.put(R.id.bot_course_topic_ll, 65);
        sViewsWithIds.put(R.id.bot_course_topic_tv, 66);
        sViewsWithIds.put(R.id.bot_course_topic_icon_tv, 67);
        sViewsWithIds.put(R.id.bot_course_background_tv, 68);
        sViewsWithIds.put(R.id.bot_course_over_view, 69);
        sViewsWithIds.put(R.id.chat_group_bot_operate_out_ll, 70);
        sViewsWithIds.put(R.id.chat_group_bot_operate_top_line, 71);
        sViewsWithIds.put(R.id.bot_click_tip_cl, 72);
        sViewsWithIds.put(R.id.bot_click_tip_tv, 73);
        sViewsWithIds.put(R.id.chat_group_bot_operate_ll, 74);
        sViewsWithIds.put(R.id.chat_group_bot_rv, 75);
        sViewsWithIds.put(R.id.chatBar, 76);
        sViewsWithIds.put(R.id.bottom_fun_ll, 77);
        sViewsWithIds.put(R.id.chat_menu_rv, 78);
        sViewsWithIds.put(R.id.inspiration_ll, 79);
        sViewsWithIds.put(R.id.inspiration_tip_tv, 80);
        sViewsWithIds.put(R.id.inspiration_load_ll, 81);
        sViewsWithIds.put(R.id.inspiration_load_iv, 82);
        sViewsWithIds.put(R.id.inspiration_no_data_ll, 83);
        sViewsWithIds.put(R.id.inspiration_no_data_inner_ll, 84);
        sViewsWithIds.put(R.id.inspiration_no_data_start_tv, 85);
        sViewsWithIds.put(R.id.inspiration_no_data_click_tv, 86);
        sViewsWithIds.put(R.id.inspiration_rv, 87);
        sViewsWithIds.put(R.id.chatForbidden, 88);
        sViewsWithIds.put(R.id.chatAiCreateTip, 89);
        sViewsWithIds.put(R.id.bannerAdContainerOutBox, 90);
        sViewsWithIds.put(R.id.bannerAdContainer, 91);
        sViewsWithIds.put(R.id.nativeAdContainerOutBox, 92);
        sViewsWithIds.put(R.id.nativeAdContainer, 93);
        sViewsWithIds.put(R.id.chat_activity_login_status_tv, 94);
        sViewsWithIds.put(R.id.chat_activity_login_status_group, 95);
        sViewsWithIds.put(R.id.group_invite_tv, 96);
        sViewsWithIds.put(R.id.group_invite_group, 97);
        sViewsWithIds.put(R.id.new_game_progress, 98);
        sViewsWithIds.put(R.id.new_game_task_middle_content_cl, 99);
        sViewsWithIds.put(R.id.new_game_task_remaining_dialogue_times_iftv, 100);
        sViewsWithIds.put(R.id.new_game_task_remaining_dialogue_times_tv, 101);
        sViewsWithIds.put(R.id.new_game_task_divide_line_v, 102);
        sViewsWithIds.put(R.id.new_game_task_score_tip_tv, 103);
        sViewsWithIds.put(R.id.new_game_task_score_content_ll, 104);
        sViewsWithIds.put(R.id.new_game_task_current_score_tv, 105);
        sViewsWithIds.put(R.id.new_game_task_goal_score_tv, 106);
        sViewsWithIds.put(R.id.new_game_task_next_chapter_tip_tv, 107);
        sViewsWithIds.put(R.id.new_game_task_content_tv, 108);
        sViewsWithIds.put(R.id.story_tip_group, 109);
        sViewsWithIds.put(R.id.game_help_tip_iv, 110);
        sViewsWithIds.put(R.id.game_help_tip_count_tv, 111);
        sViewsWithIds.put(R.id.game_help_tip_no_count_iv, 112);
        sViewsWithIds.put(R.id.inspiration_iv, 113);
        sViewsWithIds.put(R.id.inspiration_count_tv, 114);
        sViewsWithIds.put(R.id.inspiration_no_count_iv, 115);
        sViewsWithIds.put(R.id.back_track_iv, 116);
        sViewsWithIds.put(R.id.back_track_count_tv, 117);
        sViewsWithIds.put(R.id.back_track_no_count_iv, 118);
        sViewsWithIds.put(R.id.user_guide_start_view, 119);
        sViewsWithIds.put(R.id.user_guide_end_view, 120);
        sViewsWithIds.put(R.id.chat_activity_mask_view, 121);
        sViewsWithIds.put(R.id.chat_menu_guide_view, 122);
        sViewsWithIds.put(R.id.chat_memory_guide_view, 123);
        sViewsWithIds.put(R.id.chat_memory_guide_end_view, 124);
        sViewsWithIds.put(R.id.chat_group_at_guide_view, 125);
        sViewsWithIds.put(R.id.main_activity_go_auth_layout, 126);
        sViewsWithIds.put(R.id.auth_close_iv, 127);
        sViewsWithIds.put(R.id.auth_title_tv, 128);
        sViewsWithIds.put(R.id.auth_tips_tv, 129);
        sViewsWithIds.put(R.id.go_auth_tv, 130);
        sViewsWithIds.put(R.id.auth_cancel_tv, 131);
        sViewsWithIds.put(R.id.main_activity_child_layout, 132);
        sViewsWithIds.put(R.id.child_title_tv, 133);
        sViewsWithIds.put(R.id.child_tips_layout, 134);
        sViewsWithIds.put(R.id.child_knowledge_iv, 135);
        sViewsWithIds.put(R.id.child_protection_iv, 136);
        sViewsWithIds.put(R.id.child_age_specific_iv, 137);
        // The highest slot, 138, is why the public constructor asks for an array of 139 entries.
        sViewsWithIds.put(R.id.chat_drawer_frame, 138);
    }
    /**
     * Cached listener reused across binding passes; it is created on the first bind that has a
     * non-null activity and only retargeted afterwards.
     */
    @Nullable
    private OnClickListenerImpl mChatActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * Entry point used when inflating or binding an existing view tree; `root` must be the
     * layout's root, which ends up in slot 0.
     */
    public MainActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 139 must be one more than the largest slot in use (138), or `mapBindings` would have
        // no room for the last id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 139, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; every slot cast below must match the real view class in the
     * layout, or a `ClassCastException` is thrown here.
     */
    private MainActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which agrees with `onFieldChange` always
        // returning false; each following argument pulls a view out of its slot in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.chat.qsai.business.main.chat.views.AiResponseView) bindings[60]
            , (android.widget.TextView) bindings[131]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[117]
            , (android.widget.ImageView) bindings[116]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.RelativeLayout) bindings[90]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[68]
            , (com.chat.qsai.business.main.chat.views.BotCourseOverView) bindings[69]
            , (android.widget.TextView) bindings[67]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[95]
            , (android.widget.TextView) bindings[94]
            , (android.view.View) bindings[121]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[89]
            , (com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar) bindings[76]
            , (android.widget.FrameLayout) bindings[138]
            , (android.widget.TextView) bindings[88]
            , (com.chat.qsai.business.main.chat.views.ChatGroupAtGuideView) bindings[125]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[70]
            , (android.view.View) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (com.chat.qsai.business.main.chat.views.ChatMemoryGuideEndView) bindings[124]
            , (com.chat.qsai.business.main.chat.views.ChatMemoryGuideView) bindings[123]
            , (com.chat.qsai.business.main.chat.views.ChatMenuGuideView) bindings[122]
            , (androidx.recyclerview.widget.RecyclerView) bindings[78]
            , (android.widget.TextView) bindings[137]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[136]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.TextView) bindings[133]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[7]
            , (com.chat.qsai.business.main.chat.views.CustomDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[45]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[111]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (com.chat.qsai.business.main.chat.views.PoetsenOneTextView) bindings[43]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[97]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[114]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.TextView) bindings[86]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.TextView) bindings[85]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[87]
            , (android.widget.TextView) bindings[80]
            , (android.widget.FrameLayout) bindings[132]
            , (android.widget.FrameLayout) bindings[126]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.widget.RelativeLayout) bindings[92]
            , (com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar) bindings[29]
            , (com.chat.qsai.business.main.chat.views.RadiusProgressView) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[108]
            , (com.chat.qsai.business.main.chat.views.PoetsenOneTextView) bindings[105]
            , (android.view.View) bindings[102]
            , (com.chat.qsai.business.main.chat.views.PoetsenOneTextView) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[99]
            , (android.widget.TextView) bindings[107]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[100]
            , (com.chat.qsai.business.main.chat.views.PoetsenOneTextView) bindings[101]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.TextView) bindings[103]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[62]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[63]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[109]
            , (com.chat.qsai.business.main.chat.views.IconFondTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[33]
            , (com.chat.qsai.business.main.chat.views.UserGuideEndView) bindings[120]
            , (com.chat.qsai.business.main.chat.views.UserGuideStartView) bindings[119]
            );
        // These 24 views, slots 0 to 23, were located by their binding tags; clearing the tags
        // afterwards leaves the views' tag free for other use. These are the same views that
        // receive click listeners below, plus the drawer root.
        this.backTrackRl.setTag(null);
        this.chatActivityLoginStatusBtn.setTag(null);
        this.childCloseIv.setTag(null);
        this.childIKnowTv.setTag(null);
        this.clickRuleTipIconTv.setTag(null);
        // The drawer layout sits in slot 0 as the root; it gets its tag cleared but, unlike the
        // others, is never given a click listener.
        this.drawerLayout.setTag(null);
        this.duihuaIconCloseIv.setTag(null);
        this.duihuaIconNextIv.setTag(null);
        this.duihuaIconOpenIv.setTag(null);
        this.gameContinueBtnTv.setTag(null);
        this.gameContinueCl.setTag(null);
        this.gameEndFinishedBtnTv.setTag(null);
        this.gameEndNoFinishedBtnTv.setTag(null);
        this.gameHelpTipRl.setTag(null);
        this.gameOpenBtnTv.setTag(null);
        this.goChildTv.setTag(null);
        this.groupInviteBtn.setTag(null);
        this.groupInviteCloseTv.setTag(null);
        this.inspirationRl.setTag(null);
        this.newGameTaskCl.setTag(null);
        this.photoGroupLl.setTag(null);
        this.storyTipEndIftv.setTag(null);
        this.storyTipStartIftv.setTag(null);
        this.storyTipTv.setTag(null);
        // Marks the root view as owned by this binding so the binding can later be retrieved from
        // the root.
        setRootTag(root);
        // Sets the invalidate-all bit so the first binding pass runs even if `setChatActivity` is
        // never called; the listeners then get set to null.
        invalidateAll();
    }

    /**
     * Forces a full rebind regardless of which variable changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit from the mapping at the bottom. This
                // assignment overwrites, not ORs, any pending bits, but the 0x3 mask in
                // `executeBindings` still covers the same work either way.
                mDirtyFlags = 0x2L;
        }
        // Schedules `executeBindings` rather than running it now, so several changes can be merged
        // into one pass.
        requestRebind();
    }

    /**
     * Reports whether a binding pass is owed, meaning any dirty bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that `executeBindings` uses to clear the flags, so the
            // answer reflects a consistent snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that knows only the variable id; returns whether this binding
     * owns that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The chat activity is the only variable in this layout. Passing an object of another type
        // for this id fails with a `ClassCastException` on the cast below.
        if (BR.chatActivity == variableId) {
            setChatActivity((com.chat.qsai.business.main.chat.controller.ChatActivity) variable);
        }
        else {
            // Unknown ids are ignored and reported as not set, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which makes the next binding pass remove every click listener installed below.
     */
    @Override
    public void setChatActivity(@Nullable com.chat.qsai.business.main.chat.controller.ChatActivity ChatActivity) {
        // The field is written outside the lock; `executeBindings` reads it afterwards, once it
        // has taken the flags snapshot.
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            // ORs in flag 0 so that a pending invalidate-all bit is not lost. With flags at 0x2
            // from construction, they become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that the activity variable changed.
        notifyPropertyChanged(BR.chatActivity);
        // Queues a binding pass; the listeners are not swapped until it runs.
        super.requestRebind();
    }

    /**
     * Called when a tracked observable changes; none are registered here, so this never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no bindings were invalidated.
        return false;
    }

    /**
     * Applies pending changes to the views; it runs on the framework's scheduling after
     * `requestRebind`, not directly from the setters.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means that a setter called
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the whole pass uses one activity value even if the field is reassigned
        // meanwhile.
        com.chat.qsai.business.main.chat.controller.ChatActivity chatActivity = mChatActivity;
        // Stays null unless an activity is present, so the null case falls through to clearing all
        // listeners.
        OnClickListenerImpl chatActivityOnViewClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both flag 0 (activity changed) and flag 1 (invalidate all). For example, a
        // snapshot of 0x2 gives 0x2 & 0x3 = 0x2, which is non-zero, so the listener is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener is created once on first need, then retargeted with `setValue`,
                // which returns the same instance here because the activity is non-null.
                if (chatActivity != null) {
                    // read chatActivity::onViewClick(android.view.View)
                    chatActivityOnViewClickAndroidViewViewOnClickListener = (((mChatActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mChatActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChatActivityOnViewClickAndroidViewViewOnClickListener).setValue(chatActivity));
                }
        }
        // Same mask as above, so the listener computed there is always applied in the same pass;
        // with a null activity each view gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each of these 23 views gets the same listener instance, so the activity's
            // `onViewClick` must tell them apart by the view argument it receives.
            this.backTrackRl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.chatActivityLoginStatusBtn.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.childCloseIv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.childIKnowTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.clickRuleTipIconTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.duihuaIconCloseIv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.duihuaIconNextIv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.duihuaIconOpenIv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameContinueBtnTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameContinueCl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameEndFinishedBtnTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameEndNoFinishedBtnTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameHelpTipRl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.gameOpenBtnTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.goChildTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupInviteBtn.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.groupInviteCloseTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.inspirationRl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.newGameTaskCl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.photoGroupLl.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.storyTipEndIftv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            this.storyTipStartIftv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
            // The drawer root is left out of this list, so it never forwards clicks to the
            // activity.
            this.storyTipTv.setOnClickListener(chatActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // forwards clicks to ChatActivity.onViewClick; setValue yields null when there is no activity
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Target of every forwarded click. One instance is shared by all wired views, so
         * retargeting it changes the handler for all of them at once.
         */
        private com.chat.qsai.business.main.chat.controller.ChatActivity value;
        /**
         * Returns null for a null activity so the result can be passed straight to
         * `setOnClickListener` to clear the handler; otherwise it returns this same object.
         */
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.chat.controller.ChatActivity value) {
            this.value = value;
            // Stores the value before checking it, so even the null path overwrites the previous
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
