/*
 * Maps 25 URL paths to activity classes by calling UriAnnotationHandler.register once per path.
 * ServiceInit_5fb92052be1c6972547ec320f01c7c5b records this class in ServiceLoader under
 * IUriAnnotationInit, and whoever runs init supplies the handler. Each call passes the same two
 * leading string arguments and the same false flag. Entries therefore differ only by path and
 * target class name.
 */
package com.yy.android.core.generated;

import com.yy.android.core.urd.common.IUriAnnotationInit;
import com.yy.android.core.urd.common.UriAnnotationHandler;

/**
 * Keeps no fields, so each init call repeats the same 25 register calls on the given handler.
 */
public class UriAnnotationInit_63dc185f70fadafbe2107cc5e5df6641 implements IUriAnnotationInit
{
    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        
        // Targets are fully qualified name strings, not class literals. Renaming or moving an
        // activity still compiles but leaves its entry naming a class that no longer exists, so
        // the string must be updated by hand.
        uriAnnotationHandler.register("", "", "/login", "com.chat.qsai.business.main.view.OneKeyLoginActivity", false);
        uriAnnotationHandler.register("", "", "/chat", "com.chat.qsai.business.main.chat.controller.ChatActivity", false);
        uriAnnotationHandler.register("", "", "/groupChat", "com.chat.qsai.business.main.chat.controller.GroupChatActivity", false);
        uriAnnotationHandler.register("", "", "/botAvatar", "com.chat.qsai.business.main.view.BotAvatarActivity", false);
        uriAnnotationHandler.register("", "", "/photoPreviewAndSave", "com.chat.qsai.business.main.view.PhotoPreviewAndSaveActivity", false);
        uriAnnotationHandler.register("", "", "/groupNickNameChange", "com.chat.qsai.business.main.view.GroupNicknameChangeActivity", false);
        uriAnnotationHandler.register("", "", "/bindPhone", "com.chat.qsai.business.main.view.BindPhoneNumberActivity", false);
        uriAnnotationHandler.register("", "", "/userSetting", "com.chat.qsai.business.main.view.SettingActivity", false);
        uriAnnotationHandler.register("", "", "/chatSetting", "com.chat.qsai.business.main.view.ChatSettingActivity", false);
        uriAnnotationHandler.register("", "", "/otherTelLogin", "com.chat.qsai.business.main.view.OtherTelLoginActivity", false);
        uriAnnotationHandler.register("", "", "/main", "com.chat.qsai.business.main.view.MainActivity", false);
        // Paths are passed exactly as written, including the capital G in /GroupInviteMx, while
        // every other path starts lower-case.
        uriAnnotationHandler.register("", "", "/GroupInviteMx", "com.chat.qsai.business.main.view.GroupInviteMxActivity", false);
        uriAnnotationHandler.register("", "", "/groupChatSetting", "com.chat.qsai.business.main.view.GroupChatSettingActivity", false);
        uriAnnotationHandler.register("", "", "/voicecall", "com.chat.qsai.business.main.view.VoiceCallActivity", false);
        uriAnnotationHandler.register("", "", "/gameChatSetting", "com.chat.qsai.business.main.view.GameChatSettingActivity", false);
        uriAnnotationHandler.register("", "", "/splash", "com.chat.qsai.business.main.view.SplashActivity", false);
        uriAnnotationHandler.register("", "", "/chatBackground", "com.chat.qsai.business.main.view.SetChatBackgroundActivity", false);
        // A path may have more than one segment, and a target need not echo its path. For example,
        // /group/delete maps to GroupChatMemberManageActivity.
        uriAnnotationHandler.register("", "", "/group/create", "com.chat.qsai.business.main.view.CreateGroupChatActivity", false);
        uriAnnotationHandler.register("", "", "/group/delete", "com.chat.qsai.business.main.view.GroupChatMemberManageActivity", false);
        uriAnnotationHandler.register("", "", "/drawerLayoutDemo", "com.chat.qsai.business.main.view.DrawerLayoutDemoActivity", false);
        uriAnnotationHandler.register("", "", "/welcome", "com.chat.qsai.business.main.view.NewGuideActivity", false);
        uriAnnotationHandler.register("", "", "/avatarChange", "com.chat.qsai.business.main.view.AvatarChangeActivity", false);
        uriAnnotationHandler.register("", "", "/permissionManager", "com.chat.qsai.business.main.view.PermissionManagerActivity", false);
        uriAnnotationHandler.register("", "", "/groupPersonNameChange", "com.chat.qsai.business.main.view.NicknameChangeActivity", false);
        uriAnnotationHandler.register("", "", "/backTrackChat", "com.chat.qsai.business.main.view.BackTrackChatActivity", false);
        
    }
}
