/*
 * Builds the URLs of the app's web pages and holds the route paths of its native pages. Each web
 * URL is made at call time by joining the host from AppManager with a fixed path; the books page
 * takes its path from a stored preference instead. The helpers for web options wrap launch
 * parameters through YYWebApp, and NativePage keeps the native route strings as constants.
 */
package com.chat.qsai.foundation.urd;

import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;

public class Routes {

    //网页
    public static class Browser {
    }

    //对话
    public static class BlockBox {

        /**
         * Builds fresh launch parameters on each call, set to the safe-area navigation style.
         */
        private static YYHybridLaunchParams defaultCustomNavLaunchParams() {
            YYHybridLaunchParams params = new YYHybridLaunchParams();
            params.setNavigationStyleSafeArea();
            return params;
        }

        /**
         * Turns those safe-area launch parameters into the option string YYWebApp uses for an
         * offline virtual web page.
         */
        private static String customNavWebOptionsParameter() {
            return YYWebApp.INSTANCE.toOfflineVirtualWebOptionsParameter(defaultCustomNavLaunchParams());
        }

        //讨论
        public static String feed() {
            // The host text is joined directly to the path with no separator handling, so a host
            // that ends in '/' would give a double slash.
            return AppManager.getHost() + "/feed";
        }

        //用户
        public static String user() {
            return AppManager.getHost() + "/account";
        }

        //生成
        public static String generate() {
            return AppManager.getHost() + "/generate";
        }

        //首页
        public static String home() {
            return AppManager.getHost() + "/home";
        }
        //书籍
        public static String book() {
            // The path comes from the stored value under "tab_one_path", falling back to "/books";
            // a stored value must start with '/' to join correctly to the host.
            return AppManager.getHost() + Pref.get().getStringValue("tab_one_path", "/books");
        }
        //登录
        public static String login() {
            return AppManager.getHost() + "/login";
        }
        //引导页
        public static String guide() {
            return AppManager.getHost() + "/guide";
        }

        public static String invite() {
            return AppManager.getHost() + "/group/channel";
        }
    }

    /**
     * Used only as a holder of constants: fields in an annotation type are implicitly public,
     * static and final, so they read as NativePage.Login and so on.
     */
    public @interface NativePage {
        String Protocol = "/protocol";//协议
        String Login = "/login";//登录
        String OtherTelLogin = "/otherTelLogin";//其他电话登录
        String BindPhone = "/bindPhone";//绑定手机号
        String Splash = "/splash";//启动页
        String Welcome = "/welcome";//欢迎页
        String Main = "/main";//Tab
        String Chat = "/chat";//会话页面
        String GroupChat = "/groupChat";//群聊会话页面
        String Setting = "/userSetting";//个人设置页面
        String GroupChatSetting = "/groupChatSetting";//群聊设置页面
        String ChatSetting = "/chatSetting";//会话设置页面
        String ChatBackground = "/chatBackground";//会话背景设置页面
        String GameChatSetting = "/gameChatSetting";//游戏会话设置页面
        String BotAvatar = "/botAvatar";//好友头像设置页面
        String AvatarChange = "/avatarChange";//头像变更
        String DrawerLayoutDemo = "/drawerLayoutDemo";

        String PermissionManager = "/permissionManager";


        String GroupInviteMx = "/GroupInviteMx";//邀请好友

        String GroupPersonNameChange = "/groupPersonNameChange";//群内昵称修改

        String GroupNickNameChange = "/groupNickNameChange";//群昵称修改

        /**
         * Unlike the other routes, these two use two path segments under "/group".
         */
        String GroupChatDelete = "/group/delete";//删除群聊
        String GroupChatCreate = "/group/create";//创建群聊
        String PhotoPreviewAndSave = "/photoPreviewAndSave";//图片下载
        String BackTrackChat = "/backTrackChat";//sessionId 回溯
        String VoiceCall = "/voicecall";//语音聊天页面
    }
}
