/*
 * A Serializable bean holding a page's url, its container style and extra data for the screen that
 * opens it. It has plain getters and setters, plus a few helpers that store the string constants.
 * YYDefaultWebAppActivity reads it in onCreate: title, navigationStyle, navigationBarTextStyle,
 * statusBarBackgroundColor and backgroundColor shape the screen. openType decides the closing
 * animation and whether YYWebCloseEvent closes the page. needOnDestroyCallback, with funName,
 * fromActivity and gamePropId, drives the event posted on destroy. Boxed fields use null for "not
 * given".
 */
package com.yy.android.webapp.container;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How a page is opened: its url and the container's look. Travels as the "launchParams" extra and
 * is also read from a page's pushWindow params, whose keys are these field names.
 */
public class YYHybridLaunchParams implements Serializable {

    /**
     * Only "custom" and "safe-area" are compared in YYDefaultWebAppActivity; null, "default" or
     * any other text all get the native bar with title and back button.
     */
    public static final String NAVIGATION_STYLE_DEFAULT = "default";
    public static final String NAVIGATION_STYLE_CUSTOM = "custom";
    public static final String NAVIGATION_STYLE_SAFE_AREA = "safe-area";
    /**
     * Matched case-sensitively by isOpenTypePresent, so "Present" does not count as a present
     * open.
     */
    public static final String OPEN_TYPE_PRESENT = "present";
    public static final String BACK_BEHAVIOR_BACK = "back";
    /**
     * Turns the nav bar title and back icon white and clears the light status bar flag, so the
     * status bar icons turn light as well.
     */
    public static final String NAVIGATION_BAR_TEXT_STYLE_WHITE = "white";

    /**
     * Loaded with no extra headers when the screen is created; null or empty means no page is
     * loaded.
     */
    private String url;
    /**
     * When non-empty it stays as the bar title; when null or empty, the page's own title replaces
     * it.
     */
    private String title;
    /** "default": native nav bar; "custom": the page draws it, full screen; "safe-area": no nav bar, below the status bar. */
    private String navigationStyle;
    private String navigationBarTextStyle;
    /** "back": the back key goes back in the page's history first. */
    private String backBehavior;
    private boolean interceptBack;
    /** "present": slides in from below. */
    private String openType;
    private Float animPro;
    /**
     * A color int; null leaves the root view's background as the layout sets it.
     */
    private Integer backgroundColor;
    /**
     * Text for Color.parseColor, for example "#FF0000" or "red". Text it rejects is logged and
     * ignored, and the custom navigation style does not use this field.
     */
    private String statusBarBackgroundColor;
    private boolean closeAllWindow;
    private boolean closeCurrentWindow;
    /**
     * When null, the activity parses the mini app id from url instead.
     */
    private String _miniAppId;
    private boolean _outUrl;
    /** The page loads when its tab is first shown, not when the fragment is created. */
    private boolean _lazyLoad;
    private String funName;
    private String fromActivity;
    private Integer gamePropId;
    /**
     * When true, destroying the activity posts a YYWebAppActivityOnDestoryEvent carrying funName,
     * fromActivity and gamePropId.
     */
    private boolean needOnDestroyCallback;
    private ShareLauncherBean share;
    private Long sessionId;
    private Long botId;
    private Integer settingType;
    private Integer deleteType;
    /**
     * Starts as an empty ArrayList rather than null; the getter hands out the list itself, so a
     * caller's changes show here.
     */
    private List<Member> memberList = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNavigationStyle() {
        return navigationStyle;
    }

    public void setNavigationStyle(String navigationStyle) {
        this.navigationStyle = navigationStyle;
    }

    /**
     * A shortcut for the custom style; setNavigationStyle can store any text.
     */
    public void setNavigationStyleCustom() {
        navigationStyle = NAVIGATION_STYLE_CUSTOM;
    }

    public void setNavigationStyleSafeArea() {
        navigationStyle = NAVIGATION_STYLE_SAFE_AREA;
    }

    public String getNavigationBarTextStyle() {
        return navigationBarTextStyle;
    }

    /**
     * Stores "white"; this class has no setter that takes other text.
     */
    public void setNavigationBarTextStyleWhite() {
        navigationBarTextStyle = NAVIGATION_BAR_TEXT_STYLE_WHITE;
    }

    public String getBackBehavior() {
        return backBehavior;
    }

    public void setBackBehaviorBack() {
        backBehavior = BACK_BEHAVIOR_BACK;
    }

    public boolean getInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * TextUtils.equals treats null as unequal, so an openType that was never set gives false.
     */
    public boolean isOpenTypePresent() {
        return TextUtils.equals(OPEN_TYPE_PRESENT, openType);
    }

    public Float getAnimPro() {
        return animPro;
    }

    public void setAnimPro(Float animPro) {
        this.animPro = animPro;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getStatusBarBackgroundColor() {
        return statusBarBackgroundColor;
    }

    public void setStatusBarBackgroundColor(String statusBarBackgroundColor) {
        this.statusBarBackgroundColor = statusBarBackgroundColor;
    }

    public boolean getCloseAllWindow() {
        return closeAllWindow;
    }

    public boolean getCloseCurrentWindow() {
        return closeCurrentWindow;
    }

    public String get_miniAppId() {
        return _miniAppId;
    }

    public void set_miniAppId(String _miniAppId) {
        this._miniAppId = _miniAppId;
    }

    public boolean get_outUrl() {
        return _outUrl;
    }

    public void set_outUrl(boolean _outUrl) {
        this._outUrl = _outUrl;
    }

    public boolean get_lazyLoad() {
        return _lazyLoad;
    }

    public void set_lazyLoad(boolean _lazyLoad) {
        this._lazyLoad = _lazyLoad;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getFromActivity() {
        return fromActivity;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    public Integer getGamePropId() {
        return gamePropId;
    }

    public void setGamePropId(Integer gamePropId) {
        this.gamePropId = gamePropId;
    }

    public boolean isNeedOnDestroyCallback() {
        return needOnDestroyCallback;
    }

    public void setNeedOnDestroyCallback(boolean needOnDestroyCallback) {
        this.needOnDestroyCallback = needOnDestroyCallback;
    }

    public ShareLauncherBean getShare() {
        return share;
    }

    public void setShare(ShareLauncherBean share) {
        this.share = share;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public Long getBotId() {
        return botId;
    }

    public Integer getSettingType() {
        return settingType;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    /** What a share sheet shows and links to. */
    public static class ShareLauncherBean implements Serializable {
        private String title;
        private String description;
        private String image;
        private String link;
        /**
         * Snake-case field names; the getters and setters keep the underscore, for example
         * getWechat_applink.
         */
        private String wechat_applink;
        private String qq_applink;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getWechat_applink() {
            return wechat_applink;
        }

        public void setWechat_applink(String wechat_applink) {
            this.wechat_applink = wechat_applink;
        }

        public String getQq_applink() {
            return qq_applink;
        }

        public void setQq_applink(String qq_applink) {
            this.qq_applink = qq_applink;
        }
    }

    /** A group member as a group page passes it on. */
    public static class Member implements Serializable {
        private String memberId;
        private String memberType;
        private String memberName;
        private String memberAvatar;
        private boolean isNarration;
        private boolean isOwner;

        /**
         * Read-only from outside: there are getters but no setters.
         */
        public String getMemberId() {
            return memberId;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public boolean isNarration() {
            return isNarration;
        }

        public boolean isOwner() {
            return isOwner;
        }
    }
}
