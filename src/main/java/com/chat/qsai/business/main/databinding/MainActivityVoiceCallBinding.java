/*
 * Holds typed references to the views of the main_activity_voice_call layout and the
 * VoiceCallActivity value that the layout binds to. It also offers static factories that inflate
 * or bind that layout. Each factory ends in ViewDataBinding.inflateInternal or bind with the
 * layout id; these build the concrete binding, whose constructor fills every final view field
 * exactly once. The activity reaches mVoiceCallActivity only through the abstract setter, which
 * the concrete subclass implements to schedule a rebind. The getter only reads that field back.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.VoiceCallActivity;
import com.yy.android.library.kit.widget.StatusBarFillView;
import com.yy.android.yywebview.webview.YYWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainActivityVoiceCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popVoiceCallHeadsetIv;

  @NonNull
  public final TextView popVoiceCallHeadsetTv;

  @NonNull
  public final Button popVoiceCallSureBtn;

  @NonNull
  public final ImageView popVoiceCallTipLine1Iv;

  @NonNull
  public final TextView popVoiceCallTipLine1Tv;

  @NonNull
  public final ImageView popVoiceCallTipLine2Iv;

  @NonNull
  public final TextView popVoiceCallTipLine2Tv;

  @NonNull
  public final Button popVoiceCallTipSureBtn;

  @NonNull
  public final TextView popVoiceCallTipTitleTv;

  @NonNull
  public final TextView popVoiceCallTitleTv;

  @NonNull
  public final ImageView popVoiceCallWifiIv;

  @NonNull
  public final TextView popVoiceCallWifiTv;

  @NonNull
  public final CircleImageView voiceCallActivityAvatarIv;

  @NonNull
  public final TextView voiceCallActivityContentTv;

  @NonNull
  public final ImageView voiceCallActivityEarphoneIv;

  @NonNull
  public final TextView voiceCallActivityEarphoneTv;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group voiceCallActivityHeadsetGroup;

  @NonNull
  public final TextView voiceCallActivityNameTv;

  /**
   * Root container of the inflated layout; the concrete binding fills it from slot 0 of its
   * bindings array.
   */
  @NonNull
  public final ConstraintLayout voiceCallActivityRoot;

  @NonNull
  public final StatusBarFillView voiceCallActivityStatusBar;

  @NonNull
  public final ImageView voiceCallActivityStatusIv;

  @NonNull
  public final ImageView voiceCallActivitySwitchIv;

  @NonNull
  public final TextView voiceCallActivitySwitchTv;

  @NonNull
  public final TextView voiceCallActivityTimeTv;

  @NonNull
  public final ConstraintLayout voiceCallActivityVersionTipRoot;

  @NonNull
  public final TextView voiceCallActivityVersionTipTv;

  @NonNull
  public final YYWebView voiceCallActivityWv;

  @NonNull
  public final ConstraintLayout voiceCallPopRoot;

  /**
   * Marked Bindable so that notifyPropertyChanged with the generated voiceCallActivity id reaches
   * observers of this binding. It is written only by the subclass setter and is null until that
   * setter runs.
   */
  @Bindable
  protected VoiceCallActivity mVoiceCallActivity;

  /**
   * Receives views the subclass has already located in the inflated hierarchy. Every field is
   * NonNull, so none of these arguments may be null. _localFieldCount tells the base class how
   * many observable fields it tracks; the subclass passes zero.
   */
  protected MainActivityVoiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView popVoiceCallHeadsetIv, TextView popVoiceCallHeadsetTv, Button popVoiceCallSureBtn,
      ImageView popVoiceCallTipLine1Iv, TextView popVoiceCallTipLine1Tv, ImageView popVoiceCallTipLine2Iv,
      TextView popVoiceCallTipLine2Tv, Button popVoiceCallTipSureBtn, TextView popVoiceCallTipTitleTv,
      TextView popVoiceCallTitleTv, ImageView popVoiceCallWifiIv, TextView popVoiceCallWifiTv,
      CircleImageView voiceCallActivityAvatarIv, TextView voiceCallActivityContentTv,
      ImageView voiceCallActivityEarphoneIv, TextView voiceCallActivityEarphoneTv,
      Group voiceCallActivityHeadsetGroup, TextView voiceCallActivityNameTv,
      ConstraintLayout voiceCallActivityRoot, StatusBarFillView voiceCallActivityStatusBar,
      ImageView voiceCallActivityStatusIv, ImageView voiceCallActivitySwitchIv,
      TextView voiceCallActivitySwitchTv, TextView voiceCallActivityTimeTv,
      ConstraintLayout voiceCallActivityVersionTipRoot, TextView voiceCallActivityVersionTipTv,
      YYWebView voiceCallActivityWv, ConstraintLayout voiceCallPopRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popVoiceCallHeadsetIv = popVoiceCallHeadsetIv;
    this.popVoiceCallHeadsetTv = popVoiceCallHeadsetTv;
    this.popVoiceCallSureBtn = popVoiceCallSureBtn;
    this.popVoiceCallTipLine1Iv = popVoiceCallTipLine1Iv;
    this.popVoiceCallTipLine1Tv = popVoiceCallTipLine1Tv;
    this.popVoiceCallTipLine2Iv = popVoiceCallTipLine2Iv;
    this.popVoiceCallTipLine2Tv = popVoiceCallTipLine2Tv;
    this.popVoiceCallTipSureBtn = popVoiceCallTipSureBtn;
    this.popVoiceCallTipTitleTv = popVoiceCallTipTitleTv;
    this.popVoiceCallTitleTv = popVoiceCallTitleTv;
    this.popVoiceCallWifiIv = popVoiceCallWifiIv;
    this.popVoiceCallWifiTv = popVoiceCallWifiTv;
    this.voiceCallActivityAvatarIv = voiceCallActivityAvatarIv;
    this.voiceCallActivityContentTv = voiceCallActivityContentTv;
    this.voiceCallActivityEarphoneIv = voiceCallActivityEarphoneIv;
    this.voiceCallActivityEarphoneTv = voiceCallActivityEarphoneTv;
    this.voiceCallActivityHeadsetGroup = voiceCallActivityHeadsetGroup;
    this.voiceCallActivityNameTv = voiceCallActivityNameTv;
    this.voiceCallActivityRoot = voiceCallActivityRoot;
    this.voiceCallActivityStatusBar = voiceCallActivityStatusBar;
    this.voiceCallActivityStatusIv = voiceCallActivityStatusIv;
    this.voiceCallActivitySwitchIv = voiceCallActivitySwitchIv;
    this.voiceCallActivitySwitchTv = voiceCallActivitySwitchTv;
    this.voiceCallActivityTimeTv = voiceCallActivityTimeTv;
    this.voiceCallActivityVersionTipRoot = voiceCallActivityVersionTipRoot;
    this.voiceCallActivityVersionTipTv = voiceCallActivityVersionTipTv;
    this.voiceCallActivityWv = voiceCallActivityWv;
    this.voiceCallPopRoot = voiceCallPopRoot;
  }

  /**
   * The concrete binding stores the activity, marks it dirty and requests a rebind, after which
   * the activity's click handler is attached to seven views. Passing null detaches those handlers
   * on the next rebind.
   */
  public abstract void setVoiceCallActivity(@Nullable VoiceCallActivity voiceCallActivity);

  @Nullable
  public VoiceCallActivity getVoiceCallActivity() {
    // Returns the last value given to the setter, or null if the setter has not been called.
    return mVoiceCallActivity;
  }

  @NonNull
  public static MainActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil. attachToRoot follows
    // LayoutInflater rules: when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and creates the binding class registered for it, so
    // the cast type matches the layout.
    return ViewDataBinding.<MainActivityVoiceCallBinding>inflateInternal(inflater, R.layout.main_activity_voice_call, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<MainActivityVoiceCallBinding>inflateInternal(inflater, R.layout.main_activity_voice_call, null, false, component);
  }

  public static MainActivityVoiceCallBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated main_activity_voice_call layout and uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityVoiceCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding through the layout id, so the cast to this type holds for
    // views of that layout.
    return (MainActivityVoiceCallBinding)bind(component, view, R.layout.main_activity_voice_call);
  }
}
