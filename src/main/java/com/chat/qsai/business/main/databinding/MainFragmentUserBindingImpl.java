/*
 * Binds the user screen layout to a UserFragment so that taps on nine of its views reach the
 * fragment's onViewClick. The constructor maps 30 views from the inflated root and schedules a
 * first bind. setUserFragment and invalidateAll set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then attaches one
 * shared listener to the nine views, or removes it when the fragment is null. Views listed in
 * sViewsWithIds are only located by id and are never updated here.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.UserFragment;

public class MainFragmentUserBindingImpl extends MainFragmentUserBinding {

    /**
     * Null because the layout has no included layouts to hand to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 29 of the bindings array. These slots must stay below the size
     * of 30 passed to mapBindings. They must not reuse slot 0, the root, or slots 1 to 9, which
     * hold the nine clickable views read by the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_fragment_status_bar, 10);
        sViewsWithIds.put(R.id.user_fragment_tip_v, 11);
        sViewsWithIds.put(R.id.user_fragment_tip_1_tv, 12);
        sViewsWithIds.put(R.id.user_fragment_tip_group, 13);
        sViewsWithIds.put(R.id.user_fragment_nickname_iv, 14);
        sViewsWithIds.put(R.id.user_fragment_line3, 15);
        sViewsWithIds.put(R.id.user_fragment_bot_list_cl, 16);
        sViewsWithIds.put(R.id.user_fragment_bot_title_tv, 17);
        sViewsWithIds.put(R.id.user_fragment_bot_more_iv, 18);
        sViewsWithIds.put(R.id.user_fragment_bot_examine_v, 19);
        sViewsWithIds.put(R.id.user_fragment_bot_examine_mv, 20);
        sViewsWithIds.put(R.id.user_fragment_bot_examine_start_iv, 21);
        sViewsWithIds.put(R.id.user_fragment_bot_rv, 22);
        sViewsWithIds.put(R.id.user_fragment_bot_no, 23);
        sViewsWithIds.put(R.id.user_fragment_bot_examine_group, 24);
        sViewsWithIds.put(R.id.user_fragment_bot_yes, 25);
        sViewsWithIds.put(R.id.user_fragment_line1, 26);
        sViewsWithIds.put(R.id.user_fragment_ceo_iv, 27);
        sViewsWithIds.put(R.id.user_fragment_ceo_title_tv, 28);
        sViewsWithIds.put(R.id.user_fragment_ceo_des_tv, 29);
    }

    /**
     * Created on the first bind that has a fragment, then reused on later binds by retargeting it
     * with setValue.
     */
    private OnClickListenerImpl mUserFragmentOnClickListener;
    // flag 0 (0x1L): userFragment, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    /**
     * The root ConstraintLayout, kept only so its tag can be cleared.
     */
    private final ConstraintLayout boundView0;

    public MainFragmentUserBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull final View view) {
        // mapBindings walks the view tree once and returns a 30-slot array that the private
        // constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private MainFragmentUserBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                        final View root, final Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has no cases.
        // Each cast must match the real view type at its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView) bindings[2],
                (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[6],
                (androidx.constraintlayout.widget.Group) bindings[24], (com.chat.qsai.business.main.utils.VerticalMarqueeView) bindings[20],
                (android.widget.ImageView) bindings[21], (android.view.View) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (android.widget.ImageView) bindings[18],
                (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.Group) bindings[23],
                (androidx.recyclerview.widget.RecyclerView) bindings[22], (android.widget.TextView) bindings[17],
                (androidx.constraintlayout.widget.Group) bindings[25], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.TextView) bindings[29], (android.widget.ImageView) bindings[27],
                (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[7],
                (android.view.View) bindings[26], (android.view.View) bindings[15],
                (android.widget.ImageView) bindings[14], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[8], (com.yy.android.library.kit.widget.StatusBarFillView) bindings[10],
                (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[1],
                (androidx.constraintlayout.widget.Group) bindings[13], (android.view.View) bindings[11]
        );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags left on the root and the nine bound views, so View.getTag is free for
        // other uses once mapping is done.
        this.boundView0.setTag(null);
        this.userFragmentAvatarIv.setTag(null);
        this.userFragmentBotCreateTv.setTag(null);
        this.userFragmentBotExamineEndIv.setTag(null);
        this.userFragmentBotMoreTv.setTag(null);
        this.userFragmentCeoCl.setTag(null);
        this.userFragmentCollectTv.setTag(null);
        this.userFragmentNicknameTv.setTag(null);
        this.userFragmentSettingTv.setTag(null);
        this.userFragmentTip2Tv.setTag(null);
        // Stores this binding on the root view so that it can be found again from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass. Until setUserFragment is called, that pass
        // attaches null listeners.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending 0x1 bit. executeBindings tests both bits together,
            // so the outcome is the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial value of -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true only for BR.userFragment; any other id changes nothing and returns false. For
     * that id, a value that is not a UserFragment throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.userFragment == variableId) {
            setUserFragment((UserFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted, and the next bind then removes the click listeners. The field is written
     * before the lock, then bit 0x1 is set, observers of the property are notified, and a rebind
     * is requested.
     */
    public void setUserFragment(@Nullable com.chat.qsai.business.main.view.UserFragment UserFragment) {
        this.mUserFragment = UserFragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean returnValue = false;
        switch (localFieldId) {
        }
        return returnValue;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives during the bind
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.UserFragment userFragment = mUserFragment;
        OnClickListenerImpl userFragmentOnClickListener = null;

        // Either bit triggers the work. After setUserFragment alone the flags are 0x1, and 0x1 &
        // 0x3 = 1. After invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the local listener stays null, so the step below removes
                // any listener set earlier.
                if (userFragment != null) {
                    // read userFragment::onViewClick
                    userFragmentOnClickListener = (((mUserFragmentOnClickListener == null) ? (mUserFragmentOnClickListener = new OnClickListenerImpl()) : mUserFragmentOnClickListener).setValue(userFragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All nine views share the same listener instance, so any click funnels into the
            // single onViewClick with the tapped view as its argument.
            this.userFragmentAvatarIv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentBotCreateTv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentBotExamineEndIv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentBotMoreTv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentCeoCl.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentCollectTv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentNicknameTv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentSettingTv.setOnClickListener(userFragmentOnClickListener);
            this.userFragmentTip2Tv.setOnClickListener(userFragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the target fragment. executeBindings passes it only non-null values, and onClick
         * calls it without a null check.
         */
        private com.chat.qsai.business.main.view.UserFragment value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.UserFragment value) {
            this.value = value;
            // Returning null for a null value lets a caller pass the result straight to
            // setOnClickListener and detach the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
