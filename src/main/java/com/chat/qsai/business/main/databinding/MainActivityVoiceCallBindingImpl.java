/*
 * Concrete binding for the voice call layout. It locates all 28 views in one mapBindings pass,
 * passes them to the base constructor, and wires a single shared click listener from the bound
 * VoiceCallActivity onto seven views. Changes are tracked as bits in mDirtyFlags:
 * setVoiceCallActivity sets 0x1 and invalidateAll sets 0x2. requestRebind then schedules
 * executeBindings, which takes and clears the flags under the instance lock and reapplies the
 * listeners when either bit was set. No observable fields are registered, so onFieldChange never
 * starts any work.
 */
package com.chat.qsai.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.R;

public class MainActivityVoiceCallBindingImpl extends MainActivityVoiceCallBinding {

    /**
     * The layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 8 to 27 are filled by id; slots 0 to 7
     * are the root and the tagged expression views, whose tags the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voice_call_activity_wv, 8);
        sViewsWithIds.put(R.id.voice_call_activity_status_bar, 9);
        sViewsWithIds.put(R.id.voice_call_activity_name_tv, 10);
        sViewsWithIds.put(R.id.voice_call_activity_content_tv, 11);
        sViewsWithIds.put(R.id.voice_call_activity_status_iv, 12);
        sViewsWithIds.put(R.id.voice_call_activity_switch_tv, 13);
        sViewsWithIds.put(R.id.voice_call_activity_earphone_tv, 14);
        sViewsWithIds.put(R.id.voice_call_activity_headset_group, 15);
        sViewsWithIds.put(R.id.voice_call_pop_root, 16);
        sViewsWithIds.put(R.id.pop_voice_call_title_tv, 17);
        sViewsWithIds.put(R.id.pop_voice_call_headset_iv, 18);
        sViewsWithIds.put(R.id.pop_voice_call_headset_tv, 19);
        sViewsWithIds.put(R.id.pop_voice_call_wifi_iv, 20);
        sViewsWithIds.put(R.id.pop_voice_call_wifi_tv, 21);
        sViewsWithIds.put(R.id.voice_call_activity_version_tip_root, 22);
        sViewsWithIds.put(R.id.pop_voice_call_tip_title_tv, 23);
        sViewsWithIds.put(R.id.pop_voice_call_tip_line1_iv, 24);
        sViewsWithIds.put(R.id.pop_voice_call_tip_line1_tv, 25);
        sViewsWithIds.put(R.id.pop_voice_call_tip_line2_iv, 26);
        sViewsWithIds.put(R.id.pop_voice_call_tip_line2_tv, 27);
    }

    /**
     * Cached listener reused on every rebind. It is created on the first rebind that has a
     * non-null activity.
     */
    @Nullable
    private OnClickListenerImpl mVoiceCallActivityOnViewClickAndroidViewViewOnClickListener;

    public MainActivityVoiceCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 28 is the highest slot used (27) plus one, so every index read in the next
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainActivityVoiceCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered. Each cast picks its slot
        // through the id table above; for example, popVoiceCallHeadsetIv comes from slot 18 and
        // the two sure buttons from slots 6 and 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yy.android.library.kit.widget.StatusBarFillView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (com.yy.android.yywebview.webview.YYWebView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        // Clears the binding tags that mapBindings read from the eight expression views in slots 0
        // to 7, leaving their tags free for other use.
        this.popVoiceCallSureBtn.setTag(null);
        this.popVoiceCallTipSureBtn.setTag(null);
        this.voiceCallActivityAvatarIv.setTag(null);
        this.voiceCallActivityEarphoneIv.setTag(null);
        this.voiceCallActivityRoot.setTag(null);
        this.voiceCallActivitySwitchIv.setTag(null);
        this.voiceCallActivityTimeTv.setTag(null);
        this.voiceCallActivityVersionTipTv.setTag(null);
        // Stores this binding on the root view, so later lookups on that root return this instance
        // instead of building a second one.
        setRootTag(root);
        // Schedules the first executeBindings. That pass runs even before any activity is set and
        // then installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning it instead of OR-ing still triggers a
                // full pass, because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the voiceCallActivity id is recognised; any other id returns false and changes
        // nothing. A value of another type would fail the cast with a ClassCastException.
        if (BR.voiceCallActivity == variableId) {
            setVoiceCallActivity((com.chat.qsai.business.main.view.VoiceCallActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoiceCallActivity(@Nullable com.chat.qsai.business.main.view.VoiceCallActivity VoiceCallActivity) {
        // The field is written before the dirty bit is set, so the pass that clears the bit sees
        // this value.
        this.mVoiceCallActivity = VoiceCallActivity;
        synchronized(this) {
            // Bit 0x1 records that the activity changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding first, then schedules the rebind.
        notifyPropertyChanged(BR.voiceCallActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setter that runs after this point
            // sets a fresh bit and schedules its own pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.chat.qsai.business.main.view.VoiceCallActivity voiceCallActivity = mVoiceCallActivity;
        android.view.View.OnClickListener voiceCallActivityOnViewClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the activity bit and the invalidate-all bit. For example, right
        // after the constructor the flags are 0x2, and 0x2 & 0x3 is non-zero, so the listeners are
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            if (voiceCallActivity != null) {
                // Reuses the one cached listener and points it at the current activity. For a
                // non-null activity, setValue returns the listener instance itself.
                voiceCallActivityOnViewClickAndroidViewViewOnClickListener = (((mVoiceCallActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mVoiceCallActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVoiceCallActivityOnViewClickAndroidViewViewOnClickListener).setValue(voiceCallActivity));
            }
            // All seven views share one listener, and onViewClick receives the clicked view as its
            // argument. When the activity is null, each view gets a null listener, which detaches
            // click handling.
            this.popVoiceCallSureBtn.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.popVoiceCallTipSureBtn.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.voiceCallActivityAvatarIv.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.voiceCallActivityEarphoneIv.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.voiceCallActivitySwitchIv.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.voiceCallActivityTimeTv.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
            this.voiceCallActivityVersionTipTv.setOnClickListener(voiceCallActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target; it is replaced on every rebind that has a non-null activity.
         */
        private com.chat.qsai.business.main.view.VoiceCallActivity value;
        public OnClickListenerImpl setValue(com.chat.qsai.business.main.view.VoiceCallActivity value) {
            this.value = value;
            // A null value yields a null result, so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view. value is non-null here, because only instances returned
            // by setValue with a non-null activity are installed on views.
            this.value.onViewClick(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
