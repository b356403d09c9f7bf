// Stand-in for the app's backend: the in-memory data (users, tokens, codes, config, bots, sessions, messages, uploads).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** All access happens under a lock on the instance (Backend holds it while a route runs). */
final class State {
    static final class User {
        long uid, createAt, bindPhoneAt;
        String account, phone, nickname, headIcon, cid;
        boolean guest, merged, hasVerifyIdentity, teenager, openTeenagerMode;
        int registerSource, openTeenagerMethod;
    }

    static final class Bot {
        long id, ownerUid;
        String name, desc, avatar, welcomeText;
        int botState;
        /** botInfo fields its chats' history carries besides the usual ones (a test control sets them). */
        final JsonObject extraInfo = new JsonObject();
    }

    static final class Session {
        long id, botId, ownerUid, lastReadId;
        int type;
        final List<Message> messages = new ArrayList<>();
        /** Messages of other kinds (a photo answer, ...), as the history carries them (a test control adds them). */
        final List<JsonObject> extraMessages = new ArrayList<>();
    }

    static final class Message {
        long id, sessionId, senderId, chatAt;
        int senderType, interruptStatus;
        String name, avatar, content, likeStatus, reportReason;
        /** A bot answer's regenerated alternatives, after the answer itself. */
        final List<Message> answers = new ArrayList<>();
    }

    static final class SmsCode {
        String code;
        long sentAt;
    }

    static final class Fault {
        int code, times;
        String message;
    }

    final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> accounts = new HashMap<>();
    final Map<String, Long> guests = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** One-key login: carrier token -> the number it was issued for, until used. */
    final Map<String, String> carrierTokens = new HashMap<>();
    final Map<String, JsonElement> configs = new HashMap<>();
    final Map<Long, Bot> bots = new HashMap<>();
    final Map<Long, Session> sessions = new HashMap<>();
    final Map<String, Blob> uploads = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    /** Push messages sent, in order: {seq, token, msg} (msg: msg_id, body{title, text, ticker, custom}). */
    final List<Map<String, Object>> pushes = new ArrayList<>();
    final Map<String, Fault> faults = new HashMap<>();
    final SettingsApi.Store settings = new SettingsApi.Store();
    final Map<String, String> shortLinks = new HashMap<>();
    final GroupApi.Store groups = new GroupApi.Store();
    final Map<String, PayApi.Order> payOrders = new HashMap<>();
    final Map<String, Object> privacy = Call.map("date", 0L, "title", "", "desc", "");
    String identityTips = "Real-name verification is required by regulation.";
    String ageTips = "Age verification is required by regulation.";
    private long seq = 1000;

    State() {
        // The server's stored settings as a fresh install of it would hold them: no ads, no update, no cloud keys.
        config("adSlotConfigNew", "{\"slotConfigs\":[]}");
        config("versionUpdate", "{\"android\":{\"softUpdate\":\"\",\"forceUpdate\":\"\"}}");
        config("cloudAccount", "{\"spx\":{\"region\":\"\",\"secretkey\":\"\"},"
                + "\"qcloud\":{\"appid\":\"\",\"projectid\":0,\"secretid\":\"\",\"secretkey\":\"\"}}");
        config("experimentConfig", "{\"useNativeChatPage\":true,\"allowedNativeChatBots\":[],\"extra\":{"
                + "\"paymentAgreementVersion\":1,\"shopStatusBarBackgroundColor\":\"#FFBEBE\",\"useScreenSecureEnable\":false,"
                + "\"useChatGroupEnable\":true,\"useFaceAuthorizationEnable\":false,"
                + "\"useRealNameForceAuthorizationEnable\":false,\"groupBotChooseWaitoutInterval\":10}}");
        config("cloudDomain", "{\"android_wechat\":{\"appLink\":\"\",\"key\":\"\"},\"android_qq\":{\"appLink\":\"\",\"key\":\"\"}}");
        config("experiments", "[]");
        addBot("Helper", "Answers everyday questions.", 0);
        addBot("Storyteller", "Turns what you say into a short story.", 0);
    }

    long nextId() {
        return ++seq;
    }

    void config(String name, String json) {
        configs.put(name, JsonParser.parseString(json));
    }

    Bot addBot(String name, String desc, long ownerUid) {
        Bot b = new Bot();
        b.id = nextId();
        b.name = name;
        b.desc = desc;
        b.avatar = "";
        b.welcomeText = "Hi, I am " + name + ". " + desc;
        b.ownerUid = ownerUid;
        b.botState = 2;
        bots.put(b.id, b);
        return b;
    }

    User userByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** The guest account of a device, made on first sight; null without a device id. */
    User guest(String cid) {
        if (cid == null) return null;
        Long uid = guests.get(cid);
        if (uid != null) return users.get(uid);
        User u = newUser(true);
        u.cid = cid;
        guests.put(cid, u.uid);
        return u;
    }

    User newUser(boolean guest) {
        User u = new User();
        u.uid = nextId();
        u.guest = guest;
        u.createAt = System.currentTimeMillis();
        u.nickname = (guest ? "Guest" : "User") + u.uid;
        users.put(u.uid, u);
        return u;
    }

    String issueToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.uid);
        return t;
    }

    Fault takeFault(String path) {
        Fault f = faults.get(path);
        if (f != null && --f.times <= 0) faults.remove(path);
        return f;
    }
}
