/*
 * Binds the photo preview screen's layout to a PhotoPreviewAndSaveActivity, so that taps on the
 * cancel text, the photo and the save text, and long presses on the photo, are forwarded to that
 * activity. The constructor maps the four views, clears their tags and marks everything dirty.
 * Setting the activity adds another dirty bit and asks for a rebind. executeBindings then takes
 * the flags under the object's lock and clears them, and attaches or removes the listeners. Two
 * cached listener objects are kept across rebinds, and only their target activity is swapped.
 */
package com.chat.qsai.business.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.qsai.business.main.BR;
import com.chat.qsai.business.main.view.PhotoPreviewAndSaveActivity;

public class MainActivityPhotoPreviewAndSaveBindingImpl extends MainActivityPhotoPreviewAndSaveBinding  {

    /**
     * With both tables null, mapBindings finds the bound views only through their binding tags,
     * and no included layout is expected.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBindingImpl.OnClickListenerImpl mPhotoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener;
    // OnLongClickListener
    private com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBindingImpl.OnLongClickListenerImpl mPhotoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener;

    public MainActivityPhotoPreviewAndSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: slot 0 is the root ConstraintLayout, and slots 1 to 3 are the
        // photo, save and cancel views, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityPhotoPreviewAndSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange can always
        // answer false. The base constructor wants cancel, photo and save in that order, which
        // differs from slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each tag is cleared once its view has been mapped, so the layout's binding tags do not
        // stay on the views.
        this.cancelTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoIv.setTag(null);
        this.savePhotoTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs the listener step even if no activity is
        // ever set; in that case null listeners are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites instead of OR-ing, and a pending 0x1 is lost
                // harmlessly, because 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the photoPreviewAndSaveActivity id is accepted. For any other id the method returns
        // false, so the caller knows the variable was not taken. A value of the wrong type for
        // this id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.photoPreviewAndSaveActivity == variableId) {
            setPhotoPreviewAndSaveActivity((PhotoPreviewAndSaveActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoPreviewAndSaveActivity(@Nullable PhotoPreviewAndSaveActivity PhotoPreviewAndSaveActivity) {
        this.mPhotoPreviewAndSaveActivity = PhotoPreviewAndSaveActivity;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, and this makes them 0x3. Either
            // bit satisfies the mask test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the bindable property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.photoPreviewAndSaveActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. A setter that runs while bindings
        // execute therefore sets fresh bits for the next pass, and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoPreviewAndSaveActivity photoPreviewAndSaveActivity = mPhotoPreviewAndSaveActivity;
        com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBindingImpl.OnClickListenerImpl photoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener = null;
        com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBindingImpl.OnLongClickListenerImpl photoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity both locals stay null, so the set calls below remove any
                // listeners attached earlier.
                if (photoPreviewAndSaveActivity != null) {
                    // read photoPreviewAndSaveActivity::onViewClick
                    photoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener = (((mPhotoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mPhotoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPhotoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener).setValue(photoPreviewAndSaveActivity));
                    // read photoPreviewAndSaveActivity::onViewLongClick
                    photoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener = (((mPhotoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener == null) ? (mPhotoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl()) : mPhotoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener).setValue(photoPreviewAndSaveActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One click listener serves all three views. The activity's onViewClick gets the
            // tapped view and has to tell them apart.
            this.cancelTv.setOnClickListener(photoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener);
            this.photoIv.setOnClickListener(photoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener);
            this.photoIv.setOnLongClickListener(photoPreviewAndSaveActivityOnViewLongClickAndroidViewViewOnLongClickListener);
            this.savePhotoTv.setOnClickListener(photoPreviewAndSaveActivityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls into this field directly. The listener is only attached after setValue
         * received a non-null activity.
         */
        private PhotoPreviewAndSaveActivity value;
        // Returns null without an activity, so no listener gets attached.
        public OnClickListenerImpl setValue(PhotoPreviewAndSaveActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onViewClick(view); 
        }
    }
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private PhotoPreviewAndSaveActivity value;
        // Returns null without an activity, so no listener gets attached.
        public OnLongClickListenerImpl setValue(PhotoPreviewAndSaveActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(View view) {
            // The activity's boolean is passed back to Android and tells it whether the long press
            // was consumed.
            return this.value.onViewLongClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
