/*
 * Declares the typed views and the bindable NicknameChangeActivity for the
 * main_activity_group_chat_nickname_change layout, along with static factories that inflate the
 * layout or bind an existing view. The factories without a component argument forward to their
 * Object-component forms, using DataBindingUtil's default component. Those forms call
 * ViewDataBinding.inflateInternal or bind with this layout id. A subclass implements
 * setNicknameChangeActivity and hands its views to the protected constructor, which keeps them as
 * public final fields.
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
import com.chat.qsai.business.main.view.NicknameChangeActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainActivityGroupChatNicknameChangeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarChangeActivityAvatarCiv;

  @NonNull
  public final StatusBarFillView avatarChangeActivityStatusBar;

  @NonNull
  public final EditText changeActivityNicknameEt;

  @NonNull
  public final ImageView nicknameChangeActivityBackIv;

  @NonNull
  public final TextView nicknameChangeActivityChangeTv;

  @NonNull
  public final TextView nicknameChangeActivitySureBtn;

  @NonNull
  public final ImageView nicknameDeleteStatusIv;

  /**
   * Both divider handles are typed only as View, so no widget-specific methods are reachable
   * through them.
   */
  @NonNull
  public final View settingActivityLineOne;

  @NonNull
  public final View settingActivityLineTwo;

  /**
   * Null until a subclass's setter stores an activity; getNicknameChangeActivity returns whatever
   * is stored.
   */
  @Bindable
  protected NicknameChangeActivity mNicknameChangeActivity;

  /**
   * Parameters map to fields in declaration order; a subclass must keep that order, because two
   * ImageViews, two TextViews and two Views share types, so a swap would compile but bind the
   * wrong view.
   */
  protected MainActivityGroupChatNicknameChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarChangeActivityAvatarCiv,
      StatusBarFillView avatarChangeActivityStatusBar, EditText changeActivityNicknameEt,
      ImageView nicknameChangeActivityBackIv, TextView nicknameChangeActivityChangeTv,
      TextView nicknameChangeActivitySureBtn, ImageView nicknameDeleteStatusIv,
      View settingActivityLineOne, View settingActivityLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarChangeActivityAvatarCiv = avatarChangeActivityAvatarCiv;
    this.avatarChangeActivityStatusBar = avatarChangeActivityStatusBar;
    this.changeActivityNicknameEt = changeActivityNicknameEt;
    this.nicknameChangeActivityBackIv = nicknameChangeActivityBackIv;
    this.nicknameChangeActivityChangeTv = nicknameChangeActivityChangeTv;
    this.nicknameChangeActivitySureBtn = nicknameChangeActivitySureBtn;
    this.nicknameDeleteStatusIv = nicknameDeleteStatusIv;
    this.settingActivityLineOne = settingActivityLineOne;
    this.settingActivityLineTwo = settingActivityLineTwo;
  }

  public abstract void setNicknameChangeActivity(
      @Nullable NicknameChangeActivity nicknameChangeActivity);

  @Nullable
  public NicknameChangeActivity getNicknameChangeActivity() {
    return mNicknameChangeActivity;
  }

  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking form, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_activity_group_chat_nickname_change under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<MainActivityGroupChatNicknameChangeBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_nickname_change, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned binding's root view has no parent.
    return ViewDataBinding.<MainActivityGroupChatNicknameChangeBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_nickname_change, null, false, component);
  }

  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatNicknameChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and narrows it to this type; the cast
    // relies on the view coming from this layout.
    return (MainActivityGroupChatNicknameChangeBinding)bind(component, view, R.layout.main_activity_group_chat_nickname_change);
  }
}
