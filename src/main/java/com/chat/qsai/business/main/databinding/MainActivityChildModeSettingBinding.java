/*
 * Holds typed references to the child mode settings layout's views, plus its one bindable
 * variable, a ChildModeSettingActivity. The static inflate and bind factories pass
 * R.layout.main_activity_child_mode_setting to ViewDataBinding.
 * MainActivityChildModeSettingBindingImpl supplies the concrete construction and
 * setChildModeSettingActivity. Once the variable is set and a binding pass runs, the back and
 * operate views send clicks to the activity.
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
import com.chat.qsai.business.main.view.ChildModeSettingActivity;

/**
 * Only childModeSettingBackIv and childModeSettingOperateTv get listeners from the binding, and
 * the other six views are exposed only as references.
 */
public abstract class MainActivityChildModeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView childModeSettingBackIv;

  @NonNull
  public final ImageView childModeSettingIconIv;

  @NonNull
  public final TextView childModeSettingOperateTv;

  @NonNull
  public final TextView childModeSettingStatusTv;

  @NonNull
  public final TextView childModeSettingTipsOneIv;

  @NonNull
  public final TextView childModeSettingTipsOneTv;

  @NonNull
  public final TextView childModeSettingTipsTwoIv;

  @NonNull
  public final TextView childModeSettingTipsTwoTv;

  /**
   * Stays null until setChildModeSettingActivity is called, and while it is null both clickable
   * views are left without a listener.
   */
  @Bindable
  protected ChildModeSettingActivity mChildModeSettingActivity;

  /**
   * Parameters follow alphabetical field order, and the subclass fills them from fixed array
   * slots. The subclass passes 0 for _localFieldCount because nothing observable is watched.
   */
  protected MainActivityChildModeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView childModeSettingBackIv, ImageView childModeSettingIconIv,
      TextView childModeSettingOperateTv, TextView childModeSettingStatusTv,
      TextView childModeSettingTipsOneIv, TextView childModeSettingTipsOneTv,
      TextView childModeSettingTipsTwoIv, TextView childModeSettingTipsTwoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childModeSettingBackIv = childModeSettingBackIv;
    this.childModeSettingIconIv = childModeSettingIconIv;
    this.childModeSettingOperateTv = childModeSettingOperateTv;
    this.childModeSettingStatusTv = childModeSettingStatusTv;
    this.childModeSettingTipsOneIv = childModeSettingTipsOneIv;
    this.childModeSettingTipsOneTv = childModeSettingTipsOneTv;
    this.childModeSettingTipsTwoIv = childModeSettingTipsTwoIv;
    this.childModeSettingTipsTwoTv = childModeSettingTipsTwoTv;
  }

  /**
   * The subclass flags the change and schedules a rebind instead of applying it immediately, and
   * null clears both listeners on the next pass.
   */
  public abstract void setChildModeSettingActivity(
      @Nullable ChildModeSettingActivity childModeSettingActivity);

  @Nullable
  public ChildModeSettingActivity getChildModeSettingActivity() {
    return mChildModeSettingActivity;
  }

  /**
   * Uses the default component. root supplies layout parameters, and the view is attached only if
   * attachToRoot is true.
   */
  @NonNull
  public static MainActivityChildModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with this layout id. The component may be null.
   */
  @NonNull
  @Deprecated
  public static MainActivityChildModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityChildModeSettingBinding>inflateInternal(inflater, R.layout.main_activity_child_mode_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityChildModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityChildModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityChildModeSettingBinding>inflateInternal(inflater, R.layout.main_activity_child_mode_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static MainActivityChildModeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityChildModeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainActivityChildModeSettingBinding)bind(component, view, R.layout.main_activity_child_mode_setting);
  }
}
