/*
 * Resolves data binding objects for this module's layouts. A layout resource id is first turned
 * into a small internal id. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built. getDataBinder looks the id up
 * in INTERNAL_LAYOUT_ID_LOOKUP, splits internal ids into blocks of fifty, and hands each block to
 * its own switch method, internalGetViewDataBinding0 or internalGetViewDataBinding1. getLayoutId
 * goes the other way, from a tag string to a layout resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All tables
 * are static and filled once in static initializers, so the methods only read shared state.
 */
package com.chat.qsai.business.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.databinding.ActivitySplashViewBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityAdultAuthBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityAuthNameBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityAuthResultBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityAvatarChangeBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityBackTrackChatBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityBindPhoneNumberBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityBindSmsBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityBotAvatarBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityChatBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityChatSettingBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityChildModeSettingBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityChildSettingPassAgainBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityChildSettingPassBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityCreateGroupChatBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityDrawerLayoutDemoBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGameChatSettingBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupChatMemberManageBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupChatNicknameChangeBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupChatSettingBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupInviteMxBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityGroupNicknameChangeBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityMainBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityModeBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityNewGuideBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityOneClickLoginBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityOtherTelLoginBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityPermissionManagerBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityProtocalBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivitySetChatBackgroundBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivitySettingBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivitySmsBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivitySplashBindingImpl;
import com.chat.qsai.business.main.databinding.MainActivityVoiceCallBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemAudioBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemBotBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemChapterOpenBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemChapterTitleAndWelcomeBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemDemoBeginBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemDemoEndBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGameChapterTitleAndBgBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGameGoalTaskBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGameGreetingOrSummaryBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGameNarratorBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGroupBotBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGroupTipBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGroupTipNoticeBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGroupTipTodoBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGroupUserBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGuideQuestionBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemGuideQuestionItemBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemMeBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemPhotoGroupTaskBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemPhotoGroupWelcomeBindingImpl;
import com.chat.qsai.business.main.databinding.MainChatItemTimestampBindingImpl;
import com.chat.qsai.business.main.databinding.MainFragmentInviteBotBindingImpl;
import com.chat.qsai.business.main.databinding.MainFragmentUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers null for any layout id it does not hold and leaves the next step to the caller. It
 * throws only when a layout it knows arrives with a root view whose tag is missing or different
 * from the expected one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are numbered from 1, never 0, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYSPLASHVIEW = 1;

  private static final int LAYOUT_MAINACTIVITYADULTAUTH = 2;

  private static final int LAYOUT_MAINACTIVITYAUTHNAME = 3;

  private static final int LAYOUT_MAINACTIVITYAUTHRESULT = 4;

  private static final int LAYOUT_MAINACTIVITYAVATARCHANGE = 5;

  private static final int LAYOUT_MAINACTIVITYBACKTRACKCHAT = 6;

  private static final int LAYOUT_MAINACTIVITYBINDPHONENUMBER = 7;

  private static final int LAYOUT_MAINACTIVITYBINDSMS = 8;

  private static final int LAYOUT_MAINACTIVITYBOTAVATAR = 9;

  private static final int LAYOUT_MAINACTIVITYCHAT = 10;

  private static final int LAYOUT_MAINACTIVITYCHATSETTING = 11;

  private static final int LAYOUT_MAINACTIVITYCHILDMODESETTING = 12;

  private static final int LAYOUT_MAINACTIVITYCHILDSETTINGPASS = 13;

  private static final int LAYOUT_MAINACTIVITYCHILDSETTINGPASSAGAIN = 14;

  private static final int LAYOUT_MAINACTIVITYCREATEGROUPCHAT = 15;

  private static final int LAYOUT_MAINACTIVITYDRAWERLAYOUTDEMO = 16;

  private static final int LAYOUT_MAINACTIVITYGAMECHATSETTING = 17;

  private static final int LAYOUT_MAINACTIVITYGROUPCHAT = 18;

  private static final int LAYOUT_MAINACTIVITYGROUPCHATMEMBERMANAGE = 19;

  private static final int LAYOUT_MAINACTIVITYGROUPCHATNICKNAMECHANGE = 20;

  private static final int LAYOUT_MAINACTIVITYGROUPCHATSETTING = 21;

  private static final int LAYOUT_MAINACTIVITYGROUPINVITEMX = 22;

  private static final int LAYOUT_MAINACTIVITYGROUPNICKNAMECHANGE = 23;

  private static final int LAYOUT_MAINACTIVITYMAIN = 24;

  private static final int LAYOUT_MAINACTIVITYMODE = 25;

  private static final int LAYOUT_MAINACTIVITYNEWGUIDE = 26;

  /**
   * Numbering goes from new_guide (26) straight to other_tel_login (27). one_click_login, which
   * sorts between them by name, has id 59 instead, so its constant, lookup entry and switch case
   * are handled apart from this run.
   */
  private static final int LAYOUT_MAINACTIVITYOTHERTELLOGIN = 27;

  private static final int LAYOUT_MAINACTIVITYPERMISSIONMANAGER = 28;

  private static final int LAYOUT_MAINACTIVITYPHOTOPREVIEWANDSAVE = 29;

  private static final int LAYOUT_MAINACTIVITYPROTOCAL = 30;

  private static final int LAYOUT_MAINACTIVITYSETCHATBACKGROUND = 31;

  private static final int LAYOUT_MAINACTIVITYSETTING = 32;

  private static final int LAYOUT_MAINACTIVITYSMS = 33;

  private static final int LAYOUT_MAINACTIVITYSPLASH = 34;

  private static final int LAYOUT_MAINACTIVITYVOICECALL = 35;

  private static final int LAYOUT_MAINCHATITEMAUDIO = 36;

  private static final int LAYOUT_MAINCHATITEMBOT = 37;

  private static final int LAYOUT_MAINCHATITEMCHAPTEROPEN = 38;

  private static final int LAYOUT_MAINCHATITEMCHAPTERTITLEANDWELCOME = 39;

  private static final int LAYOUT_MAINCHATITEMDEMOBEGIN = 40;

  private static final int LAYOUT_MAINCHATITEMDEMOEND = 41;

  private static final int LAYOUT_MAINCHATITEMGAMECHAPTERTITLEANDBG = 42;

  private static final int LAYOUT_MAINCHATITEMGAMEGOALTASK = 43;

  private static final int LAYOUT_MAINCHATITEMGAMEGREETINGORSUMMARY = 44;

  private static final int LAYOUT_MAINCHATITEMGAMENARRATOR = 45;

  private static final int LAYOUT_MAINCHATITEMGROUPBOT = 46;

  private static final int LAYOUT_MAINCHATITEMGROUPTIP = 47;

  private static final int LAYOUT_MAINCHATITEMGROUPTIPNOTICE = 48;

  private static final int LAYOUT_MAINCHATITEMGROUPTIPTODO = 49;

  /**
   * Id 50 is the last one in the first block: (50-1)/50 is 0, so this layout is resolved by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_MAINCHATITEMGROUPUSER = 50;

  /**
   * Id 51 opens the second block: (51-1)/50 is 1, so this layout and every later id are resolved
   * by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_MAINCHATITEMGUIDEQUESTION = 51;

  private static final int LAYOUT_MAINCHATITEMGUIDEQUESTIONITEM = 52;

  private static final int LAYOUT_MAINCHATITEMME = 53;

  private static final int LAYOUT_MAINCHATITEMPHOTOGROUPTASK = 54;

  private static final int LAYOUT_MAINCHATITEMPHOTOGROUPWELCOME = 55;

  private static final int LAYOUT_MAINCHATITEMTIMESTAMP = 56;

  private static final int LAYOUT_MAINFRAGMENTINVITEBOT = 57;

  private static final int LAYOUT_MAINFRAGMENTUSER = 58;

  /**
   * Id 59 follows the fragment layouts rather than taking its place in name order. Since (59-1)/50
   * is 1, its case must sit in internalGetViewDataBinding1's switch, and it does.
   */
  private static final int LAYOUT_MAINACTIVITYONECLICKLOGIN = 59;

  /**
   * Maps R.layout resource ids to the internal ids above. The constructor argument is only an
   * initial capacity, and the array grows as the static block adds its entries, one put per
   * internal constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each put pairs a resource id with exactly one internal id. The pairs can be added in any
    // order because SparseIntArray keeps its keys sorted itself. A layout missing here is treated
    // as unknown by getDataBinder even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_view, LAYOUT_ACTIVITYSPLASHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_adult_auth, LAYOUT_MAINACTIVITYADULTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_auth_name, LAYOUT_MAINACTIVITYAUTHNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_auth_result, LAYOUT_MAINACTIVITYAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_avatar_change, LAYOUT_MAINACTIVITYAVATARCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_back_track_chat, LAYOUT_MAINACTIVITYBACKTRACKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_bind_phone_number, LAYOUT_MAINACTIVITYBINDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_bind_sms, LAYOUT_MAINACTIVITYBINDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_bot_avatar, LAYOUT_MAINACTIVITYBOTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_chat, LAYOUT_MAINACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_chat_setting, LAYOUT_MAINACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_child_mode_setting, LAYOUT_MAINACTIVITYCHILDMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_child_setting_pass, LAYOUT_MAINACTIVITYCHILDSETTINGPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_child_setting_pass_again, LAYOUT_MAINACTIVITYCHILDSETTINGPASSAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_create_group_chat, LAYOUT_MAINACTIVITYCREATEGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_drawer_layout_demo, LAYOUT_MAINACTIVITYDRAWERLAYOUTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_game_chat_setting, LAYOUT_MAINACTIVITYGAMECHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_chat, LAYOUT_MAINACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_chat_member_manage, LAYOUT_MAINACTIVITYGROUPCHATMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_chat_nickname_change, LAYOUT_MAINACTIVITYGROUPCHATNICKNAMECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_chat_setting, LAYOUT_MAINACTIVITYGROUPCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_invite_mx, LAYOUT_MAINACTIVITYGROUPINVITEMX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_group_nickname_change, LAYOUT_MAINACTIVITYGROUPNICKNAMECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_mode, LAYOUT_MAINACTIVITYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_new_guide, LAYOUT_MAINACTIVITYNEWGUIDE);
    // The one-click login layout is put in name order here while its internal id is 59, the
    // highest value. Table order has no effect on which dispatcher block is chosen.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_one_click_login, LAYOUT_MAINACTIVITYONECLICKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_other_tel_login, LAYOUT_MAINACTIVITYOTHERTELLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_permission_manager, LAYOUT_MAINACTIVITYPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_photo_preview_and_save, LAYOUT_MAINACTIVITYPHOTOPREVIEWANDSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_protocal, LAYOUT_MAINACTIVITYPROTOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_set_chat_background, LAYOUT_MAINACTIVITYSETCHATBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_setting, LAYOUT_MAINACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_sms, LAYOUT_MAINACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_splash, LAYOUT_MAINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_voice_call, LAYOUT_MAINACTIVITYVOICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_audio, LAYOUT_MAINCHATITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_bot, LAYOUT_MAINCHATITEMBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_chapter_open, LAYOUT_MAINCHATITEMCHAPTEROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_chapter_title_and_welcome, LAYOUT_MAINCHATITEMCHAPTERTITLEANDWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_demo_begin, LAYOUT_MAINCHATITEMDEMOBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_demo_end, LAYOUT_MAINCHATITEMDEMOEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_game_chapter_title_and_bg, LAYOUT_MAINCHATITEMGAMECHAPTERTITLEANDBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_game_goal_task, LAYOUT_MAINCHATITEMGAMEGOALTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_game_greeting_or_summary, LAYOUT_MAINCHATITEMGAMEGREETINGORSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_game_narrator, LAYOUT_MAINCHATITEMGAMENARRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_group_bot, LAYOUT_MAINCHATITEMGROUPBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_group_tip, LAYOUT_MAINCHATITEMGROUPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_group_tip_notice, LAYOUT_MAINCHATITEMGROUPTIPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_group_tip_todo, LAYOUT_MAINCHATITEMGROUPTIPTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_group_user, LAYOUT_MAINCHATITEMGROUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_guide_question, LAYOUT_MAINCHATITEMGUIDEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_guide_question_item, LAYOUT_MAINCHATITEMGUIDEQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_me, LAYOUT_MAINCHATITEMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_photo_group_task, LAYOUT_MAINCHATITEMPHOTOGROUPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_photo_group_welcome, LAYOUT_MAINCHATITEMPHOTOGROUPWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_chat_item_timestamp, LAYOUT_MAINCHATITEMTIMESTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_invite_bot, LAYOUT_MAINFRAGMENTINVITEBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_user, LAYOUT_MAINFRAGMENTUSER);
  }

  /**
   * Builds the binding for internal ids 1 through 50, with one case per id. Each case compares the
   * tag with the one string that layout's binding expects. A different tag raises
   * IllegalArgumentException naming the layout and the received tag, rather than returning null,
   * so a wrongly tagged view cannot be bound with the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYSPLASHVIEW: {
        // The string literal is the receiver of equals, so a null tag fails this test and reaches
        // the throw instead of causing a NullPointerException. getDataBinder already rejects a
        // null tag before calling here.
        if ("layout/activity_splash_view_0".equals(tag)) {
          // The component and view are handed to the binding's constructor as received. This
          // method performs no check on component.
          return new ActivitySplashViewBindingImpl(component, view);
        }
        // Reaching this line means the layout is known but the view carries a tag for something
        // else. The message ends with the tag's string form, which helps tell which layout the
        // view really came from.
        throw new IllegalArgumentException("The tag for activity_splash_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYADULTAUTH: {
        if ("layout/main_activity_adult_auth_0".equals(tag)) {
          return new MainActivityAdultAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_adult_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYAUTHNAME: {
        if ("layout/main_activity_auth_name_0".equals(tag)) {
          return new MainActivityAuthNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_auth_name is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYAUTHRESULT: {
        if ("layout/main_activity_auth_result_0".equals(tag)) {
          return new MainActivityAuthResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYAVATARCHANGE: {
        if ("layout/main_activity_avatar_change_0".equals(tag)) {
          return new MainActivityAvatarChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_avatar_change is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYBACKTRACKCHAT: {
        if ("layout/main_activity_back_track_chat_0".equals(tag)) {
          return new MainActivityBackTrackChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_back_track_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYBINDPHONENUMBER: {
        if ("layout/main_activity_bind_phone_number_0".equals(tag)) {
          return new MainActivityBindPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_bind_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYBINDSMS: {
        if ("layout/main_activity_bind_sms_0".equals(tag)) {
          return new MainActivityBindSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_bind_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYBOTAVATAR: {
        if ("layout/main_activity_bot_avatar_0".equals(tag)) {
          return new MainActivityBotAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_bot_avatar is invalid. Received: " + tag);
      }
      // Example: for R.layout.main_activity_chat the lookup yields 10 and (10-1)/50 is 0, so this
      // case runs. With tag "layout/main_activity_chat_0" it returns a
      // MainActivityChatBindingImpl, and with any other tag it throws.
      case  LAYOUT_MAINACTIVITYCHAT: {
        if ("layout/main_activity_chat_0".equals(tag)) {
          return new MainActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYCHATSETTING: {
        if ("layout/main_activity_chat_setting_0".equals(tag)) {
          return new MainActivityChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYCHILDMODESETTING: {
        if ("layout/main_activity_child_mode_setting_0".equals(tag)) {
          return new MainActivityChildModeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_child_mode_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYCHILDSETTINGPASS: {
        if ("layout/main_activity_child_setting_pass_0".equals(tag)) {
          return new MainActivityChildSettingPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_child_setting_pass is invalid. Received: " + tag);
      }
      // The two child-mode password layouts share a prefix, so each case compares the whole tag. A
      // view tagged "layout/main_activity_child_setting_pass_0" handed to id 14 throws rather than
      // getting id 13's binding.
      case  LAYOUT_MAINACTIVITYCHILDSETTINGPASSAGAIN: {
        if ("layout/main_activity_child_setting_pass_again_0".equals(tag)) {
          return new MainActivityChildSettingPassAgainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_child_setting_pass_again is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYCREATEGROUPCHAT: {
        if ("layout/main_activity_create_group_chat_0".equals(tag)) {
          return new MainActivityCreateGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_create_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYDRAWERLAYOUTDEMO: {
        if ("layout/main_activity_drawer_layout_demo_0".equals(tag)) {
          return new MainActivityDrawerLayoutDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_drawer_layout_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGAMECHATSETTING: {
        if ("layout/main_activity_game_chat_setting_0".equals(tag)) {
          return new MainActivityGameChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_game_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGROUPCHAT: {
        if ("layout/main_activity_group_chat_0".equals(tag)) {
          return new MainActivityGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGROUPCHATMEMBERMANAGE: {
        if ("layout/main_activity_group_chat_member_manage_0".equals(tag)) {
          return new MainActivityGroupChatMemberManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_chat_member_manage is invalid. Received: " + tag);
      }
      // group_chat_nickname_change (20) and group_nickname_change (23) are distinct layouts with
      // distinct tags and binding classes. Each case accepts only its own full tag.
      case  LAYOUT_MAINACTIVITYGROUPCHATNICKNAMECHANGE: {
        if ("layout/main_activity_group_chat_nickname_change_0".equals(tag)) {
          return new MainActivityGroupChatNicknameChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_chat_nickname_change is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGROUPCHATSETTING: {
        if ("layout/main_activity_group_chat_setting_0".equals(tag)) {
          return new MainActivityGroupChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGROUPINVITEMX: {
        if ("layout/main_activity_group_invite_mx_0".equals(tag)) {
          return new MainActivityGroupInviteMxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_invite_mx is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYGROUPNICKNAMECHANGE: {
        if ("layout/main_activity_group_nickname_change_0".equals(tag)) {
          return new MainActivityGroupNicknameChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_group_nickname_change is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYMAIN: {
        if ("layout/main_activity_main_0".equals(tag)) {
          return new MainActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYMODE: {
        if ("layout/main_activity_mode_0".equals(tag)) {
          return new MainActivityModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYNEWGUIDE: {
        if ("layout/main_activity_new_guide_0".equals(tag)) {
          return new MainActivityNewGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_new_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYOTHERTELLOGIN: {
        if ("layout/main_activity_other_tel_login_0".equals(tag)) {
          return new MainActivityOtherTelLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_other_tel_login is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYPERMISSIONMANAGER: {
        if ("layout/main_activity_permission_manager_0".equals(tag)) {
          return new MainActivityPermissionManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_permission_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYPHOTOPREVIEWANDSAVE: {
        if ("layout/main_activity_photo_preview_and_save_0".equals(tag)) {
          return new MainActivityPhotoPreviewAndSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_photo_preview_and_save is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYPROTOCAL: {
        if ("layout/main_activity_protocal_0".equals(tag)) {
          return new MainActivityProtocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_protocal is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYSETCHATBACKGROUND: {
        if ("layout/main_activity_set_chat_background_0".equals(tag)) {
          return new MainActivitySetChatBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_set_chat_background is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYSETTING: {
        if ("layout/main_activity_setting_0".equals(tag)) {
          return new MainActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYSMS: {
        if ("layout/main_activity_sms_0".equals(tag)) {
          return new MainActivitySmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYSPLASH: {
        if ("layout/main_activity_splash_0".equals(tag)) {
          return new MainActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITYVOICECALL: {
        if ("layout/main_activity_voice_call_0".equals(tag)) {
          return new MainActivityVoiceCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_voice_call is invalid. Received: " + tag);
      }
      // Item layouts go through the same exact-tag check as the screen layouts above. A recycled
      // view whose tag belongs to a different item layout throws here.
      case  LAYOUT_MAINCHATITEMAUDIO: {
        if ("layout/main_chat_item_audio_0".equals(tag)) {
          return new MainChatItemAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMBOT: {
        if ("layout/main_chat_item_bot_0".equals(tag)) {
          return new MainChatItemBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMCHAPTEROPEN: {
        if ("layout/main_chat_item_chapter_open_0".equals(tag)) {
          return new MainChatItemChapterOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_chapter_open is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMCHAPTERTITLEANDWELCOME: {
        if ("layout/main_chat_item_chapter_title_and_welcome_0".equals(tag)) {
          return new MainChatItemChapterTitleAndWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_chapter_title_and_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMDEMOBEGIN: {
        if ("layout/main_chat_item_demo_begin_0".equals(tag)) {
          return new MainChatItemDemoBeginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_demo_begin is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMDEMOEND: {
        if ("layout/main_chat_item_demo_end_0".equals(tag)) {
          return new MainChatItemDemoEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_demo_end is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGAMECHAPTERTITLEANDBG: {
        if ("layout/main_chat_item_game_chapter_title_and_bg_0".equals(tag)) {
          return new MainChatItemGameChapterTitleAndBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_game_chapter_title_and_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGAMEGOALTASK: {
        if ("layout/main_chat_item_game_goal_task_0".equals(tag)) {
          return new MainChatItemGameGoalTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_game_goal_task is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGAMEGREETINGORSUMMARY: {
        if ("layout/main_chat_item_game_greeting_or_summary_0".equals(tag)) {
          return new MainChatItemGameGreetingOrSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_game_greeting_or_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGAMENARRATOR: {
        if ("layout/main_chat_item_game_narrator_0".equals(tag)) {
          return new MainChatItemGameNarratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_game_narrator is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGROUPBOT: {
        if ("layout/main_chat_item_group_bot_0".equals(tag)) {
          return new MainChatItemGroupBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_group_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGROUPTIP: {
        if ("layout/main_chat_item_group_tip_0".equals(tag)) {
          return new MainChatItemGroupTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_group_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGROUPTIPNOTICE: {
        if ("layout/main_chat_item_group_tip_notice_0".equals(tag)) {
          return new MainChatItemGroupTipNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_group_tip_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMGROUPTIPTODO: {
        if ("layout/main_chat_item_group_tip_todo_0".equals(tag)) {
          return new MainChatItemGroupTipTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_group_tip_todo is invalid. Received: " + tag);
      }
      // Last case of the first block. Any internal id above 50 never reaches this switch, because
      // getDataBinder routes it to internalGetViewDataBinding1.
      case  LAYOUT_MAINCHATITEMGROUPUSER: {
        if ("layout/main_chat_item_group_user_0".equals(tag)) {
          return new MainChatItemGroupUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_group_user is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above. Routing in getDataBinder does not produce
    // that for ids taken from INTERNAL_LAYOUT_ID_LOOKUP, since every id from 1 to 50 has a case.
    return null;
  }

  /**
   * Uses the same per-case tag check as internalGetViewDataBinding0, for the second block, where
   * (id-1)/50 equals 1. It covers ids 51 through 58 plus 59.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: R.layout.main_chat_item_guide_question maps to 51, and (51-1)/50 = 1 selects this
      // method. A matching tag yields MainChatItemGuideQuestionBindingImpl.
      case  LAYOUT_MAINCHATITEMGUIDEQUESTION: {
        if ("layout/main_chat_item_guide_question_0".equals(tag)) {
          return new MainChatItemGuideQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_guide_question is invalid. Received: " + tag);
      }
      // guide_question and guide_question_item are separate layouts. Comparing the full string
      // keeps a view of one from being bound with the other's class.
      case  LAYOUT_MAINCHATITEMGUIDEQUESTIONITEM: {
        if ("layout/main_chat_item_guide_question_item_0".equals(tag)) {
          return new MainChatItemGuideQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_guide_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMME: {
        if ("layout/main_chat_item_me_0".equals(tag)) {
          return new MainChatItemMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_me is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMPHOTOGROUPTASK: {
        if ("layout/main_chat_item_photo_group_task_0".equals(tag)) {
          return new MainChatItemPhotoGroupTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_photo_group_task is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMPHOTOGROUPWELCOME: {
        if ("layout/main_chat_item_photo_group_welcome_0".equals(tag)) {
          return new MainChatItemPhotoGroupWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_photo_group_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCHATITEMTIMESTAMP: {
        if ("layout/main_chat_item_timestamp_0".equals(tag)) {
          return new MainChatItemTimestampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_chat_item_timestamp is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTINVITEBOT: {
        if ("layout/main_fragment_invite_bot_0".equals(tag)) {
          return new MainFragmentInviteBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_invite_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTUSER: {
        if ("layout/main_fragment_user_0".equals(tag)) {
          return new MainFragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_user is invalid. Received: " + tag);
      }
      // Id 59 is the only case here outside the 51–58 run. Giving its constant a value of 50 or
      // less would also require moving this case into internalGetViewDataBinding0, or
      // getDataBinder would return null for it.
      case  LAYOUT_MAINACTIVITYONECLICKLOGIN: {
        if ("layout/main_activity_one_click_login_0".equals(tag)) {
          return new MainActivityOneClickLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_one_click_login is invalid. Received: " + tag);
      }
    }
    // Returns null for any id without a case here, such as an id from the first block passed in
    // directly.
    return null;
  }

  /**
   * Entry point for single-root layouts. A layout id that INTERNAL_LAYOUT_ID_LOOKUP does not hold
   * yields null rather than an exception. A known id requires the root view to carry a tag, and
   * the method throws RuntimeException when it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which the next test treats as "not this
    // mapper's layout".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive value means the layout belongs here, and only then is the tag read. So a
    // layout from elsewhere never triggers the tag exceptions, even when its view is untagged.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view alone. Its string form must then equal the one literal
      // in the chosen switch case.
      final Object tag = view.getTag();
      // A known layout whose view has no tag stops here with a RuntimeException, before either
      // switch is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of fifty: (id-1)/50 maps ids 1–50 to 0 and 51–100 to 1. With 59 as
      // the highest id, only these two cases occur, and an id of 101 or more would fall through to
      // the final null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Passes the internal id, not layoutId, because the switch cases are written against the
          // internal constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Example: internal id 59, for the one-click login layout, gives (59-1)/50 = 1 and lands
          // here.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any known id whose block has no case in the switch
    // above.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns null
   * at once. A known layout id still requires a tag on the first view, but every path then ends in
   * null, since this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path, with 0 meaning the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // Same missing-tag rule as the single-view path. A first view that does have a tag still
      // ends in the null below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The inverse of the tag check: turns a string such as "layout/main_activity_main_0" into its
   * R.layout id. Null and unknown tags both give 0, the same "not found" value the forward lookup
   * uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched. The map holds no null key, so the answer would
    // be the same either way, but this avoids the lookup.
    if (tag == null) {
      return 0;
    }
    // The table sits in a nested class, so its HashMap is built the first time this line runs, not
    // when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key makes HashMap.get return null, which is turned into 0 here. Unboxing it
    // directly would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding variable id, for example 10 gives "chatActivity". An id
   * with no entry, such as 36 or -1, yields null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first call here triggers the nested class's static block
    // that fills the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of nine other packages, each newly built on every call. This class does
   * not query them itself; it only hands the list to the caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The data binding base adapters mapper comes first. The list order is the order the caller
    // receives.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.chat.qsai.foundation.DataBinderMapperImpl());
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.context.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.context.view.DataBinderMapperImpl());
    result.add(new com.yy.android.lib.img.DataBinderMapperImpl());
    result.add(new com.yy.android.webapp.exp.debugpanel.DataBinderMapperImpl());
    result.add(new com.yy.android.webapp.exp.jsapi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by id. Ids 1 through 34 run in alphabetical order of their
   * names, and 35 is stored after them.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity only. The static block stores entries for ids 0 through 35, and the
     * SparseArray grows as needed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 maps to "_all", the name the data binding library uses for its catch-all property id.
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
      // Id 35 is stored last and sits outside the alphabetical run. SparseArray orders keys
      // itself, so lookups by id are unaffected.
      sKeys.put(35, "oneClickLoginActivity");
    }
  }

  /**
   * Tag-to-layout map read by getLayoutId. Each tag string here is the same literal the matching
   * switch case compares against, so a layout id obtained from a tag leads back to that case in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument of 58 is an initial capacity for a map that receives an entry per layout. The
     * HashMap resizes itself if the entries exceed it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      sKeys.put("layout/activity_splash_view_0", com.chat.qsai.business.main.R.layout.activity_splash_view);
      sKeys.put("layout/main_activity_adult_auth_0", com.chat.qsai.business.main.R.layout.main_activity_adult_auth);
      sKeys.put("layout/main_activity_auth_name_0", com.chat.qsai.business.main.R.layout.main_activity_auth_name);
      sKeys.put("layout/main_activity_auth_result_0", com.chat.qsai.business.main.R.layout.main_activity_auth_result);
      sKeys.put("layout/main_activity_avatar_change_0", com.chat.qsai.business.main.R.layout.main_activity_avatar_change);
      sKeys.put("layout/main_activity_back_track_chat_0", com.chat.qsai.business.main.R.layout.main_activity_back_track_chat);
      sKeys.put("layout/main_activity_bind_phone_number_0", com.chat.qsai.business.main.R.layout.main_activity_bind_phone_number);
      sKeys.put("layout/main_activity_bind_sms_0", com.chat.qsai.business.main.R.layout.main_activity_bind_sms);
      sKeys.put("layout/main_activity_bot_avatar_0", com.chat.qsai.business.main.R.layout.main_activity_bot_avatar);
      sKeys.put("layout/main_activity_chat_0", com.chat.qsai.business.main.R.layout.main_activity_chat);
      sKeys.put("layout/main_activity_chat_setting_0", com.chat.qsai.business.main.R.layout.main_activity_chat_setting);
      sKeys.put("layout/main_activity_child_mode_setting_0", com.chat.qsai.business.main.R.layout.main_activity_child_mode_setting);
      sKeys.put("layout/main_activity_child_setting_pass_0", com.chat.qsai.business.main.R.layout.main_activity_child_setting_pass);
      sKeys.put("layout/main_activity_child_setting_pass_again_0", com.chat.qsai.business.main.R.layout.main_activity_child_setting_pass_again);
      sKeys.put("layout/main_activity_create_group_chat_0", com.chat.qsai.business.main.R.layout.main_activity_create_group_chat);
      sKeys.put("layout/main_activity_drawer_layout_demo_0", com.chat.qsai.business.main.R.layout.main_activity_drawer_layout_demo);
      sKeys.put("layout/main_activity_game_chat_setting_0", com.chat.qsai.business.main.R.layout.main_activity_game_chat_setting);
      sKeys.put("layout/main_activity_group_chat_0", com.chat.qsai.business.main.R.layout.main_activity_group_chat);
      sKeys.put("layout/main_activity_group_chat_member_manage_0", com.chat.qsai.business.main.R.layout.main_activity_group_chat_member_manage);
      sKeys.put("layout/main_activity_group_chat_nickname_change_0", com.chat.qsai.business.main.R.layout.main_activity_group_chat_nickname_change);
      sKeys.put("layout/main_activity_group_chat_setting_0", com.chat.qsai.business.main.R.layout.main_activity_group_chat_setting);
      sKeys.put("layout/main_activity_group_invite_mx_0", com.chat.qsai.business.main.R.layout.main_activity_group_invite_mx);
      sKeys.put("layout/main_activity_group_nickname_change_0", com.chat.qsai.business.main.R.layout.main_activity_group_nickname_change);
      sKeys.put("layout/main_activity_main_0", com.chat.qsai.business.main.R.layout.main_activity_main);
      sKeys.put("layout/main_activity_mode_0", com.chat.qsai.business.main.R.layout.main_activity_mode);
      sKeys.put("layout/main_activity_new_guide_0", com.chat.qsai.business.main.R.layout.main_activity_new_guide);
      // one_click_login is inserted in name order, between new_guide and other_tel_login, as in
      // INTERNAL_LAYOUT_ID_LOOKUP. HashMap order plays no part in lookups.
      sKeys.put("layout/main_activity_one_click_login_0", com.chat.qsai.business.main.R.layout.main_activity_one_click_login);
      sKeys.put("layout/main_activity_other_tel_login_0", com.chat.qsai.business.main.R.layout.main_activity_other_tel_login);
      sKeys.put("layout/main_activity_permission_manager_0", com.chat.qsai.business.main.R.layout.main_activity_permission_manager);
      sKeys.put("layout/main_activity_photo_preview_and_save_0", com.chat.qsai.business.main.R.layout.main_activity_photo_preview_and_save);
      sKeys.put("layout/main_activity_protocal_0", com.chat.qsai.business.main.R.layout.main_activity_protocal);
      sKeys.put("layout/main_activity_set_chat_background_0", com.chat.qsai.business.main.R.layout.main_activity_set_chat_background);
      sKeys.put("layout/main_activity_setting_0", com.chat.qsai.business.main.R.layout.main_activity_setting);
      sKeys.put("layout/main_activity_sms_0", com.chat.qsai.business.main.R.layout.main_activity_sms);
      sKeys.put("layout/main_activity_splash_0", com.chat.qsai.business.main.R.layout.main_activity_splash);
      sKeys.put("layout/main_activity_voice_call_0", com.chat.qsai.business.main.R.layout.main_activity_voice_call);
      sKeys.put("layout/main_chat_item_audio_0", com.chat.qsai.business.main.R.layout.main_chat_item_audio);
      sKeys.put("layout/main_chat_item_bot_0", com.chat.qsai.business.main.R.layout.main_chat_item_bot);
      sKeys.put("layout/main_chat_item_chapter_open_0", com.chat.qsai.business.main.R.layout.main_chat_item_chapter_open);
      sKeys.put("layout/main_chat_item_chapter_title_and_welcome_0", com.chat.qsai.business.main.R.layout.main_chat_item_chapter_title_and_welcome);
      sKeys.put("layout/main_chat_item_demo_begin_0", com.chat.qsai.business.main.R.layout.main_chat_item_demo_begin);
      sKeys.put("layout/main_chat_item_demo_end_0", com.chat.qsai.business.main.R.layout.main_chat_item_demo_end);
      sKeys.put("layout/main_chat_item_game_chapter_title_and_bg_0", com.chat.qsai.business.main.R.layout.main_chat_item_game_chapter_title_and_bg);
      sKeys.put("layout/main_chat_item_game_goal_task_0", com.chat.qsai.business.main.R.layout.main_chat_item_game_goal_task);
      sKeys.put("layout/main_chat_item_game_greeting_or_summary_0", com.chat.qsai.business.main.R.layout.main_chat_item_game_greeting_or_summary);
      sKeys.put("layout/main_chat_item_game_narrator_0", com.chat.qsai.business.main.R.layout.main_chat_item_game_narrator);
      sKeys.put("layout/main_chat_item_group_bot_0", com.chat.qsai.business.main.R.layout.main_chat_item_group_bot);
      sKeys.put("layout/main_chat_item_group_tip_0", com.chat.qsai.business.main.R.layout.main_chat_item_group_tip);
      sKeys.put("layout/main_chat_item_group_tip_notice_0", com.chat.qsai.business.main.R.layout.main_chat_item_group_tip_notice);
      sKeys.put("layout/main_chat_item_group_tip_todo_0", com.chat.qsai.business.main.R.layout.main_chat_item_group_tip_todo);
      sKeys.put("layout/main_chat_item_group_user_0", com.chat.qsai.business.main.R.layout.main_chat_item_group_user);
      sKeys.put("layout/main_chat_item_guide_question_0", com.chat.qsai.business.main.R.layout.main_chat_item_guide_question);
      sKeys.put("layout/main_chat_item_guide_question_item_0", com.chat.qsai.business.main.R.layout.main_chat_item_guide_question_item);
      sKeys.put("layout/main_chat_item_me_0", com.chat.qsai.business.main.R.layout.main_chat_item_me);
      sKeys.put("layout/main_chat_item_photo_group_task_0", com.chat.qsai.business.main.R.layout.main_chat_item_photo_group_task);
      sKeys.put("layout/main_chat_item_photo_group_welcome_0", com.chat.qsai.business.main.R.layout.main_chat_item_photo_group_welcome);
      sKeys.put("layout/main_chat_item_timestamp_0", com.chat.qsai.business.main.R.layout.main_chat_item_timestamp);
      sKeys.put("layout/main_fragment_invite_bot_0", com.chat.qsai.business.main.R.layout.main_fragment_invite_bot);
      // Last entry. A layout added to this module needs four things: a put here, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, an internal constant, and a switch case in the block its id
      // falls into. Otherwise one direction of the lookup misses it.
      sKeys.put("layout/main_fragment_user_0", com.chat.qsai.business.main.R.layout.main_fragment_user);
    }
  }
}
