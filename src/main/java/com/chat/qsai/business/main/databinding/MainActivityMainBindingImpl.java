/*
 * Binds the main screen layout to a MainActivity. It caches the layout's views, colours three tab
 * labels by the activity's current tab name, and sends clicks on seven views to the activity's
 * onViewClick. The shared state is mDirtyFlags, a bit set guarded by synchronizing on this
 * binding: 0x1 marks a change of the observed tab-name field, 0x2 a newly set activity, and 0x4 a
 * full invalidation. setActivity, onFieldChange and invalidateAll only set bits and request a
 * rebind; executeBindings later takes and clears them and pushes values to the views. A tab change
 * alone recolours the labels, while listeners are rewired only when the activity is set or
 * everything is invalidated.
 */
package com.chat.qsai.business.main.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.MainActivity;

public class MainActivityMainBindingImpl extends MainActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are looked up by resource id and stored at the array
        // slot given here, 11 to 31. Slots 0 to 10 hold the root and the expression-bound views,
        // which are located by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.bottomBar, 12);
        sViewsWithIds.put(R.id.main_activity_not_login_tip_dialog_tv, 13);
        sViewsWithIds.put(R.id.bottomBook, 14);
        sViewsWithIds.put(R.id.book_iv, 15);
        sViewsWithIds.put(R.id.book_message_tv, 16);
        sViewsWithIds.put(R.id.home_iv, 17);
        sViewsWithIds.put(R.id.home_message_tv, 18);
        sViewsWithIds.put(R.id.user_iv, 19);
        sViewsWithIds.put(R.id.main_activity_go_auth_layout, 20);
        sViewsWithIds.put(R.id.auth_close_iv, 21);
        sViewsWithIds.put(R.id.auth_title_tv, 22);
        sViewsWithIds.put(R.id.auth_tips_tv, 23);
        sViewsWithIds.put(R.id.go_auth_tv, 24);
        sViewsWithIds.put(R.id.auth_cancel_tv, 25);
        sViewsWithIds.put(R.id.main_activity_child_layout, 26);
        sViewsWithIds.put(R.id.child_title_tv, 27);
        sViewsWithIds.put(R.id.child_tips_layout, 28);
        sViewsWithIds.put(R.id.child_knowledge_iv, 29);
        sViewsWithIds.put(R.id.child_protection_iv, 30);
        sViewsWithIds.put(R.id.child_age_specific_iv, 31);
    }

    // listeners
    @Nullable
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public MainActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 32 slots, one for each index from 0 to 31 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private MainActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the tab-name field that
        // executeBindings watches through updateRegistration.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[12]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[31]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[7]
        );
        // Clearing these eleven tags removes the markers mapBindings used to find the
        // expression-bound views.
        this.bookTv.setTag(null);
        this.bottomCreate.setTag(null);
        this.bottomHome.setTag(null);
        this.bottomUser.setTag(null);
        this.childCloseIv.setTag(null);
        this.childIKnowTv.setTag(null);
        this.clMainRoot.setTag(null);
        this.goChildTv.setTag(null);
        this.homeTv.setTag(null);
        this.mainActivityNotLoginTipDialogBtn.setTag(null);
        this.userTv.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with every value read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4 lies inside both masks tested in executeBindings
            // (0x7 and 0x6), so the next pass recomputes every colour and reassigns every
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whichever change caused it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.activity belongs to this layout; any other id returns false and leaves the
        // binding unchanged. For that id, an object that is not a MainActivity fails the cast.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.chat.qsai.business.main.view.MainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The next pass then gives every tab the muted colour, drops the tab-field
     * observation and sets a null click listener on all seven views.
     */
    public void setActivity(@Nullable com.chat.qsai.business.main.view.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's own activity property about the change before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot returns false, which schedules
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeActivityTabNameNow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTabNameNow(androidx.databinding.ObservableField<java.lang.String> ActivityTabNameNow, int fieldId) {
        // ObservableField.set reports its change with BR._all, so a plain value change matches
        // here. Returning true makes the base class schedule a rebind with bit 0x1 set.
        if (fieldId == com.chat.qsai.business.main.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving while the views update sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorBook = 0;
        int colorUser = 0;
        int colorHome = 0;
        java.lang.String activityTabNameNow = null;
        boolean activityTabNameNowBook = false;
        boolean activityTabNameNowUser = false;
        boolean activityTabNameNowHome = false;
        com.chat.qsai.business.main.view.MainActivity activity = mActivity;
        androidx.databinding.ObservableField<java.lang.String> activityTabNameNowField = null;
        android.view.View.OnClickListener activityOnViewClickAndroidViewViewOnClickListener = null;

        // 0x7 covers all three bits, so a tab change, a new activity or an invalidation each
        // recompute the tab colours.
        if ((dirtyFlags & 0x7L) != 0) {


                // Needs bit 0x2 or 0x4. A tab change alone (0x1) skips this and leaves the
                // listener variable null, but it also skips the 0x6 block below, so the views keep
                // their existing listeners. One OnClickListenerImpl is created lazily and then
                // retargeted to the current activity.
                if ((dirtyFlags & 0x6L) != 0 && activity != null) {
                    // read activity.onViewClick
                    activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity));
                }


                if (activity != null) {
                    // read activity.tabNameNow
                    activityTabNameNowField = activity.getTabNameNow();
                }
                // Re-registering on each such pass moves observation to the new activity's field
                // when the activity changes. Passing null drops the previous registration.
                updateRegistration(0, activityTabNameNowField);


                if (activityTabNameNowField != null) {
                    // read activity.tabNameNow.get()
                    activityTabNameNow = activityTabNameNowField.get();
                }


                // TextUtils.equals accepts null, so a null tab name makes all three flags false.
                // For example, "user" sets only activityTabNameNowUser.
                activityTabNameNowBook = TextUtils.equals(activityTabNameNow, "book");
                activityTabNameNowUser = TextUtils.equals(activityTabNameNow, "user");
                activityTabNameNowHome = TextUtils.equals(activityTabNameNow, "home");
            if((dirtyFlags & 0x7L) != 0) {
                if(activityTabNameNowBook) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(activityTabNameNowUser) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(activityTabNameNowHome) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the selected tab gets the highlight color, the others the muted one
                colorBook = ((activityTabNameNowBook) ? (getColorFromResource(bookTv, R.color.color_5959fc)) : (getColorFromResource(bookTv, R.color.color_9999a3)));
                // getColorFromResource resolves the colour through the given view's context.
                // Example: with tab name "home", colorHome gets the first colour and colorBook and
                // colorUser get the second.
                colorUser = ((activityTabNameNowUser) ? (getColorFromResource(userTv, R.color.color_5959fc)) : (getColorFromResource(userTv, R.color.color_9999a3)));
                colorHome = ((activityTabNameNowHome) ? (getColorFromResource(homeTv, R.color.color_5959fc)) : (getColorFromResource(homeTv, R.color.color_9999a3)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bookTv.setTextColor(colorBook);
            this.homeTv.setTextColor(colorHome);
            this.userTv.setTextColor(colorUser);
        }
        // All seven views share one listener, so onViewClick must tell them apart by the view it
        // receives. With no activity the value passed is null, which removes the listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bottomCreate.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.bottomHome.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.bottomUser.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.childCloseIv.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.childIKnowTv.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.goChildTv.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.mainActivityNotLoginTipDialogBtn.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainActivity value;
        /**
         * Returns null for a null activity, so callers install no listener instead of one with no
         * activity to forward to.
         */
        public OnClickListenerImpl setValue(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged, which lets the activity see which of the
            // shared views was tapped.
            this.value.onViewClick(arg0); 
        }
    }
}
