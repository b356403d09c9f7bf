/*
 * Provides this module's data binding lookups: layout id to binding, tag to layout id, and BR id
 * to property name. Its own layout tables are empty, so both getDataBinder methods return null and
 * getLayoutId returns 0 for every input. convertBrIdToString answers from a table that mirrors BR.
 * collectDependencies lists the mappers of other modules, which the data binding runtime can
 * consult for layouts this one does not cover.
 */
package com.chat.qsai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so SparseIntArray.get returns its default 0 for any layout id, and the lookups below
   * never pass the greater-than-zero check.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this mapper knows, the view's tag is required, and a missing one fails with
      // an exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before the lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map; any other tag also gives 0 here, because
    // InnerLayoutIdLookup has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 34, so callers receive null for unknown
    // ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten mappers are added, matching the initial capacity. The first comes from the androidx base
    // adapters and the rest from other app modules and libraries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.chat.qsai.business.main.DataBinderMapperImpl());
    result.add(new com.chat.qsai.foundation.DataBinderMapperImpl());
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.context.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.context.view.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.img.DataBinderMapperImpl());
    result.add(new com.yy.android.webapp.exp.debugpanel.DataBinderMapperImpl());
    result.add(new com.yy.android.webapp.exp.jsapi.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 35 entries, one per constant in BR, with identical id and name pairs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adultAuthActivity");
      sKeys.put(3, "authNameActivity");
      sKeys.put(4, "authResultActivity");
      sKeys.put(5, "avatarChangeActivity");
      sKeys.put(6, "backTrackChatActivity");
      sKeys.put(7, "bindPhoneNumberActivity");
      sKeys.put(8, "bindSmsActivity");
      sKeys.put(9, "botAvatarActivity");
      sKeys.put(10, "chatActivity");
      sKeys.put(11, "chatSettingActivity");
      sKeys.put(12, "childModeSettingActivity");
      sKeys.put(13, "childModeSettingPassActivity");
      sKeys.put(14, "childModeSettingPassAgainActivity");
      sKeys.put(15, "createGroupChatActivity");
      sKeys.put(16, "drawerLayoutDemoActivity");
      sKeys.put(17, "gameChatSettingActivity");
      sKeys.put(18, "groupChatActivity");
      sKeys.put(19, "groupChatMemberManageActivity");
      sKeys.put(20, "groupChatsettingActivity");
      sKeys.put(21, "groupInviteMxActivity");
      sKeys.put(22, "groupNicknameChangeActivity");
      sKeys.put(23, "inviteBotFragment");
      sKeys.put(24, "modeActivity");
      sKeys.put(25, "nicknameChangeActivity");
      sKeys.put(26, "otherTelLoginActivity");
      sKeys.put(27, "permissionManagerActivity");
      sKeys.put(28, "photoPreviewAndSaveActivity");
      sKeys.put(29, "setBackgroundActivity");
      sKeys.put(30, "settingActivity");
      sKeys.put(31, "smsActivity");
      sKeys.put(32, "url");
      sKeys.put(33, "userFragment");
      sKeys.put(34, "voiceCallActivity");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
