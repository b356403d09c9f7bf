/*
 * Declares the typed view handles and the bindable GroupChatMemberManageActivity for the
 * main_activity_group_chat_member_manage layout, plus static factories that inflate that layout or
 * bind an existing view. Each factory ends in ViewDataBinding.inflateInternal or bind with this
 * layout id. The forms that take no component pass DataBindingUtil's default component. A concrete
 * subclass implements setGroupChatMemberManageActivity and supplies the four views to the
 * protected constructor.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.GroupChatMemberManageActivity;

public abstract class MainActivityGroupChatMemberManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupChatManageBotRv;

  @NonNull
  public final TextView groupChatSettingActivityCancelTv;

  @NonNull
  public final TextView settingActivityTitleTv;

  @NonNull
  public final TextView userFragmentNicknameIv;

  /**
   * Holds the activity most recently stored by a subclass's setter;
   * getGroupChatMemberManageActivity reads it back and returns null until one is set.
   */
  @Bindable
  protected GroupChatMemberManageActivity mGroupChatMemberManageActivity;

  /**
   * Keeps the four views as public final handles; the subclass must pass them in parameter order,
   * because three share the TextView type and a swap would still compile.
   */
  protected MainActivityGroupChatMemberManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupChatManageBotRv,
      TextView groupChatSettingActivityCancelTv, TextView settingActivityTitleTv,
      TextView userFragmentNicknameIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupChatManageBotRv = groupChatManageBotRv;
    this.groupChatSettingActivityCancelTv = groupChatSettingActivityCancelTv;
    this.settingActivityTitleTv = settingActivityTitleTv;
    this.userFragmentNicknameIv = userFragmentNicknameIv;
  }

  public abstract void setGroupChatMemberManageActivity(
      @Nullable GroupChatMemberManageActivity groupChatMemberManageActivity);

  @Nullable
  public GroupChatMemberManageActivity getGroupChatMemberManageActivity() {
    return mGroupChatMemberManageActivity;
  }

  @NonNull
  public static MainActivityGroupChatMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking form, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_activity_group_chat_member_manage under root and attaches the result only when
    // attachToRoot is true.
    return ViewDataBinding.<MainActivityGroupChatMemberManageBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_member_manage, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityGroupChatMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's root view is not attached to any
    // parent.
    return ViewDataBinding.<MainActivityGroupChatMemberManageBinding>inflateInternal(inflater, R.layout.main_activity_group_chat_member_manage, null, false, component);
  }

  @NonNull
  public static MainActivityGroupChatMemberManageBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityGroupChatMemberManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and narrows it to this type; the
    // cast relies on the view coming from this layout.
    return (MainActivityGroupChatMemberManageBinding)bind(component, view, R.layout.main_activity_group_chat_member_manage);
  }
}
