/*
 * Gives typed access to the fourteen views of the main_activity_adult_auth layout, plus one
 * bindable variable holding an AdultAuthActivity. The variable is read through
 * getAdultAuthActivity and written through the abstract setAdultAuthActivity, which a subclass
 * implements. The static inflate and bind overloads come in pairs: those without a component pass
 * the default one from DataBindingUtil to the deprecated Object variants, which inflate or bind
 * against the fixed layout id.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.AdultAuthActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.yy.android.library.kit.widget.StatusBarFillView;

public abstract class MainActivityAdultAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView aduitAuthTipsView;

  @NonNull
  public final ImageView authNameActivityBackIv;

  @NonNull
  public final EditText authNameActivityIdEt;

  @NonNull
  public final TextInputLayout authNameActivityIdTil;

  @NonNull
  public final TextView authNameActivityIdTv;

  @NonNull
  public final View authNameActivityLine2;

  @NonNull
  public final View authNameActivityLine3;

  @NonNull
  public final EditText authNameActivityNameEt;

  @NonNull
  public final TextInputLayout authNameActivityNameTil;

  @NonNull
  public final TextView authNameActivityNameTv;

  @NonNull
  public final TextView authNameActivityProtocolTv;

  @NonNull
  public final TextView authNameActivityStartTv;

  @NonNull
  public final StatusBarFillView authNameActivityStatusBar;

  @NonNull
  public final TextView authNameActivityTitleTv;

  @Bindable
  protected AdultAuthActivity mAdultAuthActivity;

  /**
   * Receives views the subclass has already resolved and keeps each one in a final field; only the
   * component, the root and the observed-field count go to the superclass.
   */
  protected MainActivityAdultAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aduitAuthTipsView, ImageView authNameActivityBackIv,
      EditText authNameActivityIdEt, TextInputLayout authNameActivityIdTil,
      TextView authNameActivityIdTv, View authNameActivityLine2, View authNameActivityLine3,
      EditText authNameActivityNameEt, TextInputLayout authNameActivityNameTil,
      TextView authNameActivityNameTv, TextView authNameActivityProtocolTv,
      TextView authNameActivityStartTv, StatusBarFillView authNameActivityStatusBar,
      TextView authNameActivityTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aduitAuthTipsView = aduitAuthTipsView;
    this.authNameActivityBackIv = authNameActivityBackIv;
    this.authNameActivityIdEt = authNameActivityIdEt;
    this.authNameActivityIdTil = authNameActivityIdTil;
    this.authNameActivityIdTv = authNameActivityIdTv;
    this.authNameActivityLine2 = authNameActivityLine2;
    this.authNameActivityLine3 = authNameActivityLine3;
    this.authNameActivityNameEt = authNameActivityNameEt;
    this.authNameActivityNameTil = authNameActivityNameTil;
    this.authNameActivityNameTv = authNameActivityNameTv;
    this.authNameActivityProtocolTv = authNameActivityProtocolTv;
    this.authNameActivityStartTv = authNameActivityStartTv;
    this.authNameActivityStatusBar = authNameActivityStatusBar;
    this.authNameActivityTitleTv = authNameActivityTitleTv;
  }

  /**
   * Implemented by a concrete subclass; the argument may be null.
   */
  public abstract void setAdultAuthActivity(@Nullable AdultAuthActivity adultAuthActivity);

  @Nullable
  public AdultAuthActivity getAdultAuthActivity() {
    // Returns the value last set, or null if nothing has been set.
    return mAdultAuthActivity;
  }

  public static MainActivityAdultAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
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
  public static MainActivityAdultAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainActivityAdultAuthBinding>inflateInternal(inflater, R.layout.main_activity_adult_auth, root, attachToRoot, component);
  }

  public static MainActivityAdultAuthBinding inflate(LayoutInflater inflater) {
    // Works like the three-argument form but with no parent, so the returned root view is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainActivityAdultAuthBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<MainActivityAdultAuthBinding>inflateInternal(inflater, R.layout.main_activity_adult_auth, null, false, component);
  }

  public static MainActivityAdultAuthBinding bind(View view) {
    // The view must be the root of a main_activity_adult_auth hierarchy, because binding looks up
    // the concrete class by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainActivityAdultAuthBinding bind(View view, Object component) {
    // The cast is needed because the superclass bind returns a general ViewDataBinding.
    return (MainActivityAdultAuthBinding)bind(component, view, R.layout.main_activity_adult_auth);
  }
}
