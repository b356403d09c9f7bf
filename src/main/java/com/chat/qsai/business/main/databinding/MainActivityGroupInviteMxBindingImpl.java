/*
 * Keeps the group-invite screen's views in step with a GroupInviteMxActivity and its tabNameNow
 * observable field. The activity arrives through setVariable or setGroupInviteMxActivity, and a
 * set on tabNameNow reaches onFieldChange. Both paths, like invalidateAll, only set bits in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings later takes and
 * clears those bits and pushes values to the views. Each pass styles the bot and user tabs by
 * whether tabNameNow equals "bot" or "user", and routes clicks on the back icon and both tab rows
 * to the activity's onViewClick.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.GroupInviteMxActivity;

public class MainActivityGroupInviteMxBindingImpl extends MainActivityGroupInviteMxBinding  {

    /**
     * No included layouts, so mapBindings resolves only views of this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no bound value are found by id and put in fixed slots 8 to 10 of the bindings
     * array; slots 0 to 7 hold the root and the views that take listeners or styling, which
     * mapBindings locates through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.topBarBottomLine, 9);
        sViewsWithIds.put(R.id.container, 10);
    }
    // listeners
    private OnClickListenerImpl mGroupInviteMxActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityGroupInviteMxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, covering indices 0 to 10 used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityGroupInviteMxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only tabNameNow, registered as field 0 in
        // executeBindings. The casts fix the slot-to-field order the superclass constructor
        // expects, so a wrong index hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the tags mapBindings read to locate these views.
        this.activityBackIv.setTag(null);
        this.clMainRoot.setTag(null);
        this.inviteBotRl.setTag(null);
        this.inviteBotTv.setTag(null);
        this.inviteBotTvLine.setTag(null);
        this.inviteUserRl.setTag(null);
        this.inviteUserTv.setTag(null);
        this.inviteUserTvLine.setTag(null);
        // Stores this binding as the root's tag, which is how a later bind or DataBindingUtil
        // lookup on the root finds it.
        setRootTag(root);
        // Schedules the first pass even before an activity is set; with no activity, both tabs
        // come out grey at dp_16 with their line views GONE and no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the full-invalidation bit; assigning instead of OR-ing is enough because 0x4
        // alone passes both masks in executeBindings, 0x7 and 0x6.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any bit is set until executeBindings takes the bits.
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
        if (BR.groupInviteMxActivity == variableId) {
            setGroupInviteMxActivity((com.chat.qsai.business.main.view.GroupInviteMxActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupInviteMxActivity(@Nullable GroupInviteMxActivity GroupInviteMxActivity) {
        // The field is written before the flag so the coming pass reads the new activity. Bit 0x2
        // passes the 0x6 mask, so listeners are rebound, and the 0x7 mask, so tabNameNow is read
        // again from the new activity.
        this.mGroupInviteMxActivity = GroupInviteMxActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own bindable property; the rebind below is what
        // refreshes the views.
        notifyPropertyChanged(BR.groupInviteMxActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the tabNameNow registration; any other id returns false, which asks
        // for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupInviteMxActivityTabNameNow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupInviteMxActivityTabNameNow(androidx.databinding.ObservableField<java.lang.String> GroupInviteMxActivityTabNameNow, int fieldId) {
        // ObservableField.set reports BR._all, so that id sets bit 0x1; a change under any other
        // field id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupInviteMxActivityTabNameNowBotJavaLangStringBot = null;
        int inviteBotTvLineAndroidViewViewGONEInviteBotTvLineAndroidViewViewVISIBLE = 0;
        int inviteUserTvLineAndroidViewViewGONEInviteUserTvLineAndroidViewViewVISIBLE = 0;
        com.chat.qsai.business.main.view.GroupInviteMxActivity groupInviteMxActivity = mGroupInviteMxActivity;
        OnClickListenerImpl groupInviteMxActivityOnViewClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> groupInviteMxActivityTabNameNow = null;
        float inviteBotTvAndroidRJavaResourcesInviteBotTvColorRInviteBotTvColorDimenInviteBotTvColorRInviteBotTvColorDimen = 0;
        int colorRes = 0;
        int colorRes2 = 0;
        float inviteUserTvAndroidRJavaResourcesInviteUserTvColorRInviteUserTvColorDimenInviteUserTvColorRInviteUserTvColorDimen2 = 0;
        boolean groupInviteMxActivityTabNameNowUserJavaLangStringUser2 = false;
        boolean groupInviteMxActivityTabNameNowBotJavaLangStringBot1 = false;

        // 0x7 covers all three bits: tab field changed (0x1), activity set (0x2), full
        // invalidation (0x4); any of them recomputes the tab styling.
        if ((dirtyFlags & 0x7L) != 0) {

            // The listener is prepared only when the activity changed or all was invalidated, so a
            // tab change alone keeps the current click wiring; with no activity the local stays
            // null and the listener step below clears the click listeners.
            if ((dirtyFlags & 0x6L) != 0 && groupInviteMxActivity != null) {
                // one listener instance is kept and rebound to the current activity
                if (mGroupInviteMxActivityOnViewClickAndroidViewViewOnClickListener == null) {
                    mGroupInviteMxActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same instance for a non-null activity, so the kept listener
                // is retargeted rather than replaced.
                groupInviteMxActivityOnViewClickAndroidViewViewOnClickListener = mGroupInviteMxActivityOnViewClickAndroidViewViewOnClickListener.setValue(groupInviteMxActivity);
            }

                    // read groupInviteMxActivity.tabNameNow
                    groupInviteMxActivityTabNameNow = (groupInviteMxActivity != null) ? groupInviteMxActivity.getTabNameNow() : null;
                    // Registers tabNameNow as local field 0, so a later set on it reaches
                    // onFieldChange and sets bit 0x1.
                    updateRegistration(0, groupInviteMxActivityTabNameNow);
                    // read groupInviteMxActivity.tabNameNow.get()
                    groupInviteMxActivityTabNameNowBotJavaLangStringBot = (groupInviteMxActivityTabNameNow!=null)?groupInviteMxActivityTabNameNow.get():null;


                    // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "bot")
                    groupInviteMxActivityTabNameNowBotJavaLangStringBot1 = android.text.TextUtils.equals(groupInviteMxActivityTabNameNowBotJavaLangStringBot, "bot");
                    // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "user")
                    groupInviteMxActivityTabNameNowUserJavaLangStringUser2 = android.text.TextUtils.equals(groupInviteMxActivityTabNameNowBotJavaLangStringBot, "user");
            if((dirtyFlags & 0x7L) != 0) {
                if(groupInviteMxActivityTabNameNowBotJavaLangStringBot1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(groupInviteMxActivityTabNameNowUserJavaLangStringUser2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
                // TextUtils.equals is false for null, so a missing activity or unset field, and
                // any value but "bot" or "user", leaves both tabs unselected. Example: "bot" gives
                // the bot tab dp_18, color_1a1a1a and a VISIBLE line view, while the user tab gets
                // dp_16, color_9999a3 and GONE.
                if (groupInviteMxActivityTabNameNowBotJavaLangStringBot1) {
                    // getDimension returns the size already converted to pixels.
                    inviteBotTvAndroidRJavaResourcesInviteBotTvColorRInviteBotTvColorDimenInviteBotTvColorRInviteBotTvColorDimen = inviteBotTv.getResources().getDimension(R.dimen.dp_18);
                } else {
                    inviteBotTvAndroidRJavaResourcesInviteBotTvColorRInviteBotTvColorDimenInviteBotTvColorRInviteBotTvColorDimen = inviteBotTv.getResources().getDimension(R.dimen.dp_16);
                }


                // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "bot") ? View.VISIBLE : View.GONE
                inviteBotTvLineAndroidViewViewGONEInviteBotTvLineAndroidViewViewVISIBLE = ((groupInviteMxActivityTabNameNowBotJavaLangStringBot1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "bot") ? @color/color_1a1a1a : @color/color_9999a3
                colorRes = ((groupInviteMxActivityTabNameNowBotJavaLangStringBot1) ? (getColorFromResource(inviteBotTv, R.color.color_1a1a1a)) : (getColorFromResource(inviteBotTv, R.color.color_9999a3)));

                // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "user") ? View.VISIBLE : View.GONE
                inviteUserTvLineAndroidViewViewGONEInviteUserTvLineAndroidViewViewVISIBLE = ((groupInviteMxActivityTabNameNowUserJavaLangStringUser2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read TextUtils.equals(groupInviteMxActivity.tabNameNow.get(), "user") ? @color/color_1a1a1a : @color/color_9999a3
                colorRes2 = ((groupInviteMxActivityTabNameNowUserJavaLangStringUser2) ? (getColorFromResource(inviteUserTv, R.color.color_1a1a1a)) : (getColorFromResource(inviteUserTv, R.color.color_9999a3)));

                // Same rule for the user tab, keyed on "user"; the two tests are separate, so at
                // most one tab is selected but both can be unselected.
                if (groupInviteMxActivityTabNameNowUserJavaLangStringUser2) {
                    inviteUserTvAndroidRJavaResourcesInviteUserTvColorRInviteUserTvColorDimenInviteUserTvColorRInviteUserTvColorDimen2 = inviteUserTv.getResources().getDimension(R.dimen.dp_18);
                } else {
                    inviteUserTvAndroidRJavaResourcesInviteUserTvColorRInviteUserTvColorDimenInviteUserTvColorRInviteUserTvColorDimen2 = inviteUserTv.getResources().getDimension(R.dimen.dp_16);
                }
        }
        // Runs only on 0x2 or 0x4; one listener serves all three views, and the activity tells
        // them apart by the view passed to onViewClick.
        if ((dirtyFlags & 0x6L) != 0) {

            this.activityBackIv.setOnClickListener(groupInviteMxActivityOnViewClickAndroidViewViewOnClickListener);
            this.inviteBotRl.setOnClickListener(groupInviteMxActivityOnViewClickAndroidViewViewOnClickListener);
            this.inviteUserRl.setOnClickListener(groupInviteMxActivityOnViewClickAndroidViewViewOnClickListener);
        }
        // TextViewBindingAdapter.setTextSize applies the value as pixels, matching the
        // getDimension results above.
        if ((dirtyFlags & 0x7L) != 0) {

            this.inviteBotTv.setTextColor(colorRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.inviteBotTv, inviteBotTvAndroidRJavaResourcesInviteBotTvColorRInviteBotTvColorDimenInviteBotTvColorRInviteBotTvColorDimen);
            this.inviteBotTvLine.setVisibility(inviteBotTvLineAndroidViewViewGONEInviteBotTvLineAndroidViewViewVISIBLE);
            this.inviteUserTv.setTextColor(colorRes2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.inviteUserTv, inviteUserTvAndroidRJavaResourcesInviteUserTvColorRInviteUserTvColorDimenInviteUserTvColorRInviteUserTvColorDimen2);
            this.inviteUserTvLine.setVisibility(inviteUserTvLineAndroidViewViewGONEInviteUserTvLineAndroidViewViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Activity that receives the clicks; setValue swaps it in place so one instance lasts
         * across passes.
         */
        private GroupInviteMxActivity value;
        /**
         * Returns null for a null activity, so a caller installs no listener at all.
         */
        public OnClickListenerImpl setValue(GroupInviteMxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view so onViewClick can branch on which view fired.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
