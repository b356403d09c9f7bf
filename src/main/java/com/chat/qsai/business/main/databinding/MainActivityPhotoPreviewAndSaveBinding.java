/*
 * Holds the cancelTv and savePhotoTv text views and the photoIv image from the photo
 * preview-and-save layout, plus a bindable PhotoPreviewAndSaveActivity variable that a subclass
 * sets. The inflate overloads inflate R.layout.main_activity_photo_preview_and_save through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view inflated elsewhere. Both use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.PhotoPreviewAndSaveActivity;

public abstract class MainActivityPhotoPreviewAndSaveBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final ImageView photoIv;
    @NonNull
    public final TextView savePhotoTv;
    @Bindable
    protected PhotoPreviewAndSaveActivity mPhotoPreviewAndSaveActivity;

    /**
     * The three views must be passed in this order; each is stored once in a final field.
     */
    protected MainActivityPhotoPreviewAndSaveBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView cancelTv, ImageView photoIv, TextView savePhotoTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.photoIv = photoIv;
        this.savePhotoTv = savePhotoTv;
    }

    /**
     * A subclass implements this to store the activity in mPhotoPreviewAndSaveActivity; the getter
     * returns null until then.
     */
    public abstract void setPhotoPreviewAndSaveActivity(@Nullable PhotoPreviewAndSaveActivity photoPreviewAndSaveActivity);

    @Nullable
    public PhotoPreviewAndSaveActivity getPhotoPreviewAndSaveActivity() {
        return mPhotoPreviewAndSaveActivity;
    }

    @NonNull
    public static MainActivityPhotoPreviewAndSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityPhotoPreviewAndSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityPhotoPreviewAndSaveBinding>inflateInternal(inflater, R.layout.main_activity_photo_preview_and_save, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityPhotoPreviewAndSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityPhotoPreviewAndSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the caller must attach the returned root view itself.
        return ViewDataBinding.<MainActivityPhotoPreviewAndSaveBinding>inflateInternal(inflater, R.layout.main_activity_photo_preview_and_save, null, false, component);
    }

    public static MainActivityPhotoPreviewAndSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityPhotoPreviewAndSaveBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of main_activity_photo_preview_and_save; the result is cast to
        // this binding type.
        return (MainActivityPhotoPreviewAndSaveBinding)bind(component, view, R.layout.main_activity_photo_preview_and_save);
    }
}
