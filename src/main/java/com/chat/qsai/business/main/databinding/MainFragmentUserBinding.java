/*
 * Exposes typed handles to the views of the main_fragment_user layout plus a bindable UserFragment
 * variable, and provides static inflate and bind entry points keyed on that layout id. A concrete
 * subclass supplies the constructor arguments and implements setUserFragment; getUserFragment
 * reads back whatever it stored. All view fields are final and set once in the constructor, so
 * each binding instance is tied to one inflated view tree.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.VerticalMarqueeView;
import com.chat.qsai.business.main.view.UserFragment;
import com.yy.android.library.kit.widget.StatusBarFillView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView userFragmentAvatarIv;

  @NonNull
  public final TextView userFragmentBotCreateTv;

  @NonNull
  public final ImageView userFragmentBotExamineEndIv;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies that visibility to every view
   * it references, which can override visibility set on those views one by one.
   */
  @NonNull
  public final Group userFragmentBotExamineGroup;

  @NonNull
  public final VerticalMarqueeView userFragmentBotExamineMv;

  @NonNull
  public final ImageView userFragmentBotExamineStartIv;

  @NonNull
  public final View userFragmentBotExamineV;

  @NonNull
  public final ConstraintLayout userFragmentBotListCl;

  @NonNull
  public final ImageView userFragmentBotMoreIv;

  @NonNull
  public final TextView userFragmentBotMoreTv;

  /**
   * This is also a Group, so its visibility drives that of the views it references.
   */
  @NonNull
  public final Group userFragmentBotNo;

  @NonNull
  public final RecyclerView userFragmentBotRv;

  @NonNull
  public final TextView userFragmentBotTitleTv;

  @NonNull
  public final Group userFragmentBotYes;

  @NonNull
  public final ConstraintLayout userFragmentCeoCl;

  @NonNull
  public final TextView userFragmentCeoDesTv;

  @NonNull
  public final ImageView userFragmentCeoIv;

  @NonNull
  public final TextView userFragmentCeoTitleTv;

  @NonNull
  public final TextView userFragmentCollectTv;

  @NonNull
  public final View userFragmentLine1;

  @NonNull
  public final View userFragmentLine3;

  @NonNull
  public final ImageView userFragmentNicknameIv;

  @NonNull
  public final TextView userFragmentNicknameTv;

  @NonNull
  public final TextView userFragmentSettingTv;

  @NonNull
  public final StatusBarFillView userFragmentStatusBar;

  @NonNull
  public final TextView userFragmentTip1Tv;

  @NonNull
  public final TextView userFragmentTip2Tv;

  @NonNull
  public final Group userFragmentTipGroup;

  @NonNull
  public final View userFragmentTipV;

  /**
   * The field is protected so the subclass setter can assign it; it is null until setUserFragment
   * stores a value.
   */
  @Bindable
  protected UserFragment mUserFragment;

  /**
   * Views arrive in the same order as the fields. With many TextView, ImageView and View
   * parameters side by side, a swapped argument still compiles and binds the wrong view.
   */
  protected MainFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userFragmentAvatarIv, TextView userFragmentBotCreateTv,
      ImageView userFragmentBotExamineEndIv, Group userFragmentBotExamineGroup,
      VerticalMarqueeView userFragmentBotExamineMv, ImageView userFragmentBotExamineStartIv,
      View userFragmentBotExamineV, ConstraintLayout userFragmentBotListCl,
      ImageView userFragmentBotMoreIv, TextView userFragmentBotMoreTv, Group userFragmentBotNo,
      RecyclerView userFragmentBotRv, TextView userFragmentBotTitleTv, Group userFragmentBotYes,
      ConstraintLayout userFragmentCeoCl, TextView userFragmentCeoDesTv, ImageView userFragmentCeoIv,
      TextView userFragmentCeoTitleTv, TextView userFragmentCollectTv, View userFragmentLine1,
      View userFragmentLine3, ImageView userFragmentNicknameIv, TextView userFragmentNicknameTv,
      TextView userFragmentSettingTv, StatusBarFillView userFragmentStatusBar,
      TextView userFragmentTip1Tv, TextView userFragmentTip2Tv, Group userFragmentTipGroup,
      View userFragmentTipV) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.userFragmentAvatarIv = userFragmentAvatarIv;
    this.userFragmentBotCreateTv = userFragmentBotCreateTv;
    this.userFragmentBotExamineEndIv = userFragmentBotExamineEndIv;
    this.userFragmentBotExamineGroup = userFragmentBotExamineGroup;
    this.userFragmentBotExamineMv = userFragmentBotExamineMv;
    this.userFragmentBotExamineStartIv = userFragmentBotExamineStartIv;
    this.userFragmentBotExamineV = userFragmentBotExamineV;
    this.userFragmentBotListCl = userFragmentBotListCl;
    this.userFragmentBotMoreIv = userFragmentBotMoreIv;
    this.userFragmentBotMoreTv = userFragmentBotMoreTv;
    this.userFragmentBotNo = userFragmentBotNo;
    this.userFragmentBotRv = userFragmentBotRv;
    this.userFragmentBotTitleTv = userFragmentBotTitleTv;
    this.userFragmentBotYes = userFragmentBotYes;
    this.userFragmentCeoCl = userFragmentCeoCl;
    this.userFragmentCeoDesTv = userFragmentCeoDesTv;
    this.userFragmentCeoIv = userFragmentCeoIv;
    this.userFragmentCeoTitleTv = userFragmentCeoTitleTv;
    this.userFragmentCollectTv = userFragmentCollectTv;
    this.userFragmentLine1 = userFragmentLine1;
    this.userFragmentLine3 = userFragmentLine3;
    this.userFragmentNicknameIv = userFragmentNicknameIv;
    this.userFragmentNicknameTv = userFragmentNicknameTv;
    this.userFragmentSettingTv = userFragmentSettingTv;
    this.userFragmentStatusBar = userFragmentStatusBar;
    this.userFragmentTip1Tv = userFragmentTip1Tv;
    this.userFragmentTip2Tv = userFragmentTip2Tv;
    this.userFragmentTipGroup = userFragmentTipGroup;
    this.userFragmentTipV = userFragmentTipV;
  }

  /**
   * Implemented by the concrete binding, which defines what the fragment is wired to.
   */
  public abstract void setUserFragment(@Nullable UserFragment userFragment);

  @Nullable
  public UserFragment getUserFragment() {
    // Returns the stored fragment, or null if none was set.
    return mUserFragment;
  }

  @NonNull
  public static MainFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root is only used
    // for layout parameters and the caller must attach the view.
    return ViewDataBinding.<MainFragmentUserBinding>inflateInternal(inflater, R.layout.main_fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added to a container.
    return ViewDataBinding.<MainFragmentUserBinding>inflateInternal(inflater, R.layout.main_fragment_user, null, false, component);
  }

  public static MainFragmentUserBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of main_fragment_user.
    return (MainFragmentUserBinding)bind(component, view, R.layout.main_fragment_user);
  }
}
