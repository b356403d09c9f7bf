/*
 * Declares the view fields and static factories for the layout main_activity_other_tel_login. That
 * layout's views include a TextInputLayout with a TextInputEditText, a CheckBox, two Buttons, a
 * ConstraintLayout and several image and text views, plus one bindable OtherTelLoginActivity
 * variable. A concrete subclass passes the views to the constructor, which stores each in a public
 * final field, and implements setOtherTelLoginActivity. The inflate overloads create a new view
 * tree and binding through ViewDataBinding.inflateInternal, while bind attaches to an existing
 * tree. Overloads without a component use DataBindingUtil's default component.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.OtherTelLoginActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MainActivityOtherTelLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView otherTelLoginActivityAppleIv;

  /**
   * A ConstraintLayout container. Its agree and cancel buttons and title text are exposed
   * separately in the fields that follow.
   */
  @NonNull
  public final ConstraintLayout otherTelLoginActivityDialog;

  @NonNull
  public final Button otherTelLoginActivityDialogAgreeBtn;

  @NonNull
  public final Button otherTelLoginActivityDialogCancelBtn;

  @NonNull
  public final TextView otherTelLoginActivityDialogTitleTv;

  @NonNull
  public final View otherTelLoginActivityLine1;

  @NonNull
  public final ImageView otherTelLoginActivityLogoIv;

  @NonNull
  public final TextView otherTelLoginActivityOtherLoginTv;

  @NonNull
  public final View otherTelLoginActivityPhoneNumberLineV;

  /**
   * A Material TextInputEditText, an EditText subclass; the entered text is read from this field,
   * not from the TextInputLayout below.
   */
  @NonNull
  public final TextInputEditText otherTelLoginActivityPhoneNumberTiet;

  /**
   * The Material container for the edit text above, where hint and error text are set rather than
   * on the edit text.
   */
  @NonNull
  public final TextInputLayout otherTelLoginActivityPhoneNumberTil;

  @NonNull
  public final TextView otherTelLoginActivityPhoneNumberTipTv;

  /**
   * Its checked state is read directly from this field; the binding pushes no value into it.
   */
  @NonNull
  public final CheckBox otherTelLoginActivityProtocolCb;

  @NonNull
  public final TextView otherTelLoginActivityProtocolTv;

  @NonNull
  public final TextView otherTelLoginActivitySkipTv;

  @NonNull
  public final TextView otherTelLoginActivitySmsBtn;

  @NonNull
  public final TextView otherTelLoginActivityTipTv;

  @NonNull
  public final ImageView otherTelLoginActivityWechatIv;

  /**
   * Holds the screen's activity. The subclass's setter writes it, and getOtherTelLoginActivity
   * returns it as is, or null before it is set.
   */
  @Bindable
  protected OtherTelLoginActivity mOtherTelLoginActivity;

  /**
   * Many parameters share the type TextView, ImageView or View, so a swapped argument in the
   * subclass's call would still compile and silently expose the wrong view under a field name.
   * Each argument is stored in the field of the same name.
   */
  protected MainActivityOtherTelLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView otherTelLoginActivityAppleIv,
      ConstraintLayout otherTelLoginActivityDialog, Button otherTelLoginActivityDialogAgreeBtn,
      Button otherTelLoginActivityDialogCancelBtn, TextView otherTelLoginActivityDialogTitleTv,
      View otherTelLoginActivityLine1, ImageView otherTelLoginActivityLogoIv,
      TextView otherTelLoginActivityOtherLoginTv, View otherTelLoginActivityPhoneNumberLineV,
      TextInputEditText otherTelLoginActivityPhoneNumberTiet,
      TextInputLayout otherTelLoginActivityPhoneNumberTil,
      TextView otherTelLoginActivityPhoneNumberTipTv, CheckBox otherTelLoginActivityProtocolCb,
      TextView otherTelLoginActivityProtocolTv, TextView otherTelLoginActivitySkipTv,
      TextView otherTelLoginActivitySmsBtn, TextView otherTelLoginActivityTipTv,
      ImageView otherTelLoginActivityWechatIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherTelLoginActivityAppleIv = otherTelLoginActivityAppleIv;
    this.otherTelLoginActivityDialog = otherTelLoginActivityDialog;
    this.otherTelLoginActivityDialogAgreeBtn = otherTelLoginActivityDialogAgreeBtn;
    this.otherTelLoginActivityDialogCancelBtn = otherTelLoginActivityDialogCancelBtn;
    this.otherTelLoginActivityDialogTitleTv = otherTelLoginActivityDialogTitleTv;
    this.otherTelLoginActivityLine1 = otherTelLoginActivityLine1;
    this.otherTelLoginActivityLogoIv = otherTelLoginActivityLogoIv;
    this.otherTelLoginActivityOtherLoginTv = otherTelLoginActivityOtherLoginTv;
    this.otherTelLoginActivityPhoneNumberLineV = otherTelLoginActivityPhoneNumberLineV;
    this.otherTelLoginActivityPhoneNumberTiet = otherTelLoginActivityPhoneNumberTiet;
    this.otherTelLoginActivityPhoneNumberTil = otherTelLoginActivityPhoneNumberTil;
    this.otherTelLoginActivityPhoneNumberTipTv = otherTelLoginActivityPhoneNumberTipTv;
    this.otherTelLoginActivityProtocolCb = otherTelLoginActivityProtocolCb;
    this.otherTelLoginActivityProtocolTv = otherTelLoginActivityProtocolTv;
    this.otherTelLoginActivitySkipTv = otherTelLoginActivitySkipTv;
    this.otherTelLoginActivitySmsBtn = otherTelLoginActivitySmsBtn;
    this.otherTelLoginActivityTipTv = otherTelLoginActivityTipTv;
    this.otherTelLoginActivityWechatIv = otherTelLoginActivityWechatIv;
  }

  /**
   * The subclass is expected to store the activity, mark the binding dirty and request a rebind,
   * as the other implementations in this package do.
   */
  public abstract void setOtherTelLoginActivity(@Nullable OtherTelLoginActivity otherTelLoginActivity);

  @Nullable
  public OtherTelLoginActivity getOtherTelLoginActivity() {
    return mOtherTelLoginActivity;
  }

  @NonNull
  public static MainActivityOtherTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityOtherTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; inflateInternal inflates main_activity_other_tel_login and
    // returns the binding attached to the new root.
    return ViewDataBinding.<MainActivityOtherTelLoginBinding>inflateInternal(inflater, R.layout.main_activity_other_tel_login, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityOtherTelLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityOtherTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so layout parameters on the layout's root are not resolved
    // against any container.
    return ViewDataBinding.<MainActivityOtherTelLoginBinding>inflateInternal(inflater, R.layout.main_activity_other_tel_login, null, false, component);
  }

  public static MainActivityOtherTelLoginBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from main_activity_other_tel_login instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityOtherTelLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from main_activity_other_tel_login, the
    // layout id passed alongside it.
    return (MainActivityOtherTelLoginBinding)bind(component, view, R.layout.main_activity_other_tel_login);
  }
}
