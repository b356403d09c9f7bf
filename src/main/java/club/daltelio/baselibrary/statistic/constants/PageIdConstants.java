/*
 * Holds integer identifiers for the app's screens as public constants, with no behaviour of its
 * own.
 */
package club.daltelio.baselibrary.statistic.constants;

public class PageIdConstants {
    /**
     * Values are grouped by screen area rather than by number and leave gaps; for example, 4 is
     * followed by 7. No two constants share a value, so an id maps back to exactly one name.
     */
    public static final int INDEX = 1;
    public static final int INDEX_CATEGORIES = 2;
    public static final int INDEX_CART = 3;
    public static final int INDEX_ACCOUNT = 4;

    public static final int PAY = 7;
    public static final int CATEGORY = 8;
    public static final int SEARCH = 14;
    public static final int SEARCH_RESULT = 15;
    public static final int FILTER = 17;

    public static final int SELECT_COUNTRY = 18;
    public static final int SELECT_LANGUAGE = 19;
    public static final int MESSAGE_CENTER = 20;
    public static final int MESSAGE_LIST = 21;
    public static final int LOGIN = 22;
    /**
     * 103 and 106 lie outside the range of 1 to 54 used by every other constant here.
     */
    public static final int VERIFICATION_CODE_REGISTER = 103;
    public static final int VERIFICATION_CODE_LOGIN = 106;
    public static final int EDIT_INTRODUCE = 47;

    public static final int PUBLISH = 28;
    public static final int SNS = 26;
    public static final int SNS_DETAIL = 31;
    public static final int SNS_USER_CENTER = 27;
    public static final int SNS_USER_CENTER_FOLLOWER_OR_FOLLOWING = 29;
    public static final int SNS_USER_CENTER_LIKED = 30;
    public static final int SNS_REVIEW = 33;
    public static final int SNS_DISCOVER_VIDEO = 52;
    public static final int SNS_DISCOVER_PHOTOS = 53;
    public static final int RESET_PASSWORD = 46;
    public static final int LANGUAGE_COUNTRY_SETTING = 34;
    public static final int CFLOOKS_MESSAGE = 48;
    public static final int CFLOOKS_MESSAGE_COMMENTS = 49;
    public static final int CFLOOKS_MESSAGE_LIKES = 50;
    public static final int CFLOOKS_MESSAGE_NEW_FANS = 51;
    public static final int CFLOOKS_MESSAGE_NOTIFICATION = 54;

    //LOGIN
    public static final int LOGIN_INDEX = 41;

    /**
     * Declared last, although their values, 35 and 36, fall between the earlier ids 34 and 41.
     */
    public static final int SPLASH = 35;
    public static final int SPLASH_AD = 36;
}
