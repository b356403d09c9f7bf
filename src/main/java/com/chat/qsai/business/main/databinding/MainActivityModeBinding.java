/*
 * Declares the view fields and static factories for the layout main_activity_mode, with one
 * bindable ModeActivity variable. A concrete subclass passes the views to the constructor and
 * implements setModeActivity. The inflate overloads create a new view tree and binding through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing tree. Overloads without a
 * component use DataBindingUtil's default component.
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
import com.chat.qsai.business.main.utils.CustomSwitchButton;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.business.main.view.ModeActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;

public abstract class MainActivityModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView modeActivityBackIv;

  @NonNull
  public final CustomSwitchButton modeActivityDarkModeSc;

  @NonNull
  public final TextView modeActivityDarkModeTv;

  @NonNull
  public final View modeActivityDivider;

  @NonNull
  public final StatusBarFillView modeActivityStatusBar;

  @NonNull
  public final CustomSwitchButtonTwo modeActivitySystemSc;

  @NonNull
  public final TextView modeActivitySystemTv;

  @NonNull
  public final TextView modeActivityTipTv;

  @NonNull
  public final TextView modeActivityTipTwoTv;

  @NonNull
  public final TextView modeActivityTitleTv;

  /**
   * Holds the screen's activity. The subclass's setModeActivity writes it, and getModeActivity
   * returns it as is, or null before it is set.
   */
  @Bindable
  protected ModeActivity mModeActivity;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate. Each view
   * argument is stored as given in its matching final field, so the caller's argument order must
   * follow this parameter list.
   */
  protected MainActivityModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView modeActivityBackIv, CustomSwitchButton modeActivityDarkModeSc,
      TextView modeActivityDarkModeTv, View modeActivityDivider,
      StatusBarFillView modeActivityStatusBar, CustomSwitchButtonTwo modeActivitySystemSc,
      TextView modeActivitySystemTv, TextView modeActivityTipTv, TextView modeActivityTipTwoTv,
      TextView modeActivityTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeActivityBackIv = modeActivityBackIv;
    this.modeActivityDarkModeSc = modeActivityDarkModeSc;
    this.modeActivityDarkModeTv = modeActivityDarkModeTv;
    this.modeActivityDivider = modeActivityDivider;
    this.modeActivityStatusBar = modeActivityStatusBar;
    this.modeActivitySystemSc = modeActivitySystemSc;
    this.modeActivitySystemTv = modeActivitySystemTv;
    this.modeActivityTipTv = modeActivityTipTv;
    this.modeActivityTipTwoTv = modeActivityTipTwoTv;
    this.modeActivityTitleTv = modeActivityTitleTv;
  }

  /**
   * The implementation stores the activity, marks it dirty and requests a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setModeActivity(@Nullable ModeActivity modeActivity);

  @Nullable
  public ModeActivity getModeActivity() {
    return mModeActivity;
  }

  @NonNull
  public static MainActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates main_activity_mode and returns the binding attached to the new
    // root.
    return ViewDataBinding.<MainActivityModeBinding>inflateInternal(inflater, R.layout.main_activity_mode, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters are not resolved against a
    // container and the caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityModeBinding>inflateInternal(inflater, R.layout.main_activity_mode, null, false, component);
  }

  public static MainActivityModeBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from main_activity_mode instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from main_activity_mode, the layout id
    // passed alongside it.
    return (MainActivityModeBinding)bind(component, view, R.layout.main_activity_mode);
  }
}
