/*
 * Exposes the four views of the activity_splash_view layout as typed fields, and offers static
 * ways to get a binding, either by inflating that layout or by binding a view that is already
 * inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, and that counterpart does
 * the work against the fixed layout id.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;

public abstract class ActivitySplashViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoAdvertIv;

  @NonNull
  public final RelativeLayout logoAdvertLayout;

  @NonNull
  public final FrameLayout splashAdvertContainerLayout;

  @NonNull
  public final RelativeLayout splashAdvertLoadingLayout;

  /**
   * Stores the views resolved by the subclass; the superclass receives only the component, the
   * root view and the count of observed fields.
   */
  protected ActivitySplashViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoAdvertIv, RelativeLayout logoAdvertLayout,
      FrameLayout splashAdvertContainerLayout, RelativeLayout splashAdvertLoadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoAdvertIv = logoAdvertIv;
    this.logoAdvertLayout = logoAdvertLayout;
    this.splashAdvertContainerLayout = splashAdvertContainerLayout;
    this.splashAdvertLoadingLayout = splashAdvertLoadingLayout;
  }

  public static ActivitySplashViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySplashViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySplashViewBinding>inflateInternal(inflater, R.layout.activity_splash_view, root, attachToRoot, component);
  }

  public static ActivitySplashViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySplashViewBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivitySplashViewBinding>inflateInternal(inflater, R.layout.activity_splash_view, null, false, component);
  }

  public static ActivitySplashViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySplashViewBinding bind(View view, Object component) {
    // Binds against the activity_splash_view layout id, so the view passed in must be the root of
    // that layout; the general result is cast to this type.
    return (ActivitySplashViewBinding)bind(component, view, R.layout.activity_splash_view);
  }
}
