// Stand-in for the app's backend: account settings (teen mode, real name) and chat settings (bot info, pin, music, background, reset/delete, word game, back-track cards).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SettingsApi {
    /** The app encrypts the teen-mode password with one placeholder key to open and another to close; the operate field tells which. */
    static final String OPEN_KEY = "AES_KEY_16_BYTES", CLOSE_KEY = "YOUR_AES_KEY_16B";
    static final int METHOD_AGE = 1, METHOD_PASSWORD = 2, BACK_TRACK_COST = 1, AD_CARDS_PER_DAY = 3;

    /** This area's data, kept in State so that it resets with it. Keys are "uid:botId" unless said otherwise. */
    static final class Store {
        final Map<Long, String> teenPasswords = new HashMap<>();
        final Map<Long, String[]> identities = new HashMap<>();
        final Set<Long> pinnedSessions = new HashSet<>();
        /** "uid:botId:sessionType" */
        final Set<String> music = new HashSet<>();
        /** {bgShowType, chatBgImg} */
        final Map<String, Object[]> backgrounds = new HashMap<>();
        /** "uid:propsId" -> cards owned; "uid:day" -> cards got by ads that day. */
        final Map<String, Integer> cards = new HashMap<>();
    }

    interface UserRoute {
        Object handle(Call c, State.User u, Store s);
    }

    interface BotRoute {
        Object handle(Call c, State.User u, State.Bot b, Store s);
    }

    private SettingsApi() {
    }

    static void register() {
        user("gw/aigc-auth/teenager/operate", SettingsApi::teenager);
        user("gw/aigc-auth/verify/identity", SettingsApi::identify);
        user("gw/aigc-auth/verify/delete", (c, u, s) -> {
            s.identities.remove(u.uid);
            u.hasVerifyIdentity = u.teenager = false;
            return Call.ok(null);
        });
        user("gw/chatbot-center/qiushi/chat/session/manage", SettingsApi::manage);
        bot("gw/chatbot-center/qiushi/bot/base/info", "botId", SettingsApi::botInfo);
        bot("gw/ai-agent-center/userGameChapter/queryWordGame", "wordGameId", (c, u, b, s) ->
                Call.ok(Call.map("isTop", s.pinnedSessions.contains(c.longParam("sessionId", 0)),
                        "isCollect", collected(u, b), "openBgMusic", s.music.contains(u.uid + ":" + b.id + ":3"))));
        bot("gw/ai-agent-center/bot/music/operate", "botId", (c, u, b, s) -> {
            String key = u.uid + ":" + b.id + ":" + c.param("sessionType");
            if (Boolean.parseBoolean(c.param("open"))) s.music.add(key);
            else s.music.remove(key);
            return Call.ok(true);
        });
        bot("gw/chatbot-center/qiushi/bot/delete", "botId", (c, u, b, s) -> {
            if (b.ownerUid != u.uid) return Call.fail(403, "only the bot's creator can delete it");
            Backend.state.bots.remove(b.id);
            Backend.state.sessions.values().removeIf(x -> x.botId == b.id);
            return Call.ok(true);
        });
        bot("gw/chatbot-center/qiushi/bot/config", "botId", SettingsApi::background);
        bot("gw/ai-agent-center/userGameChapter/checkByUseProps", "wordGameId", (c, u, b, s) -> Call.ok(cards(u, s, c.longParam("propsId", 0))));
        bot("gw/ai-agent-center/userGameChapter/costProps", "wordGameId", SettingsApi::costProps);
        bot("gw/ai-agent-center/userGameChapter/obtainPropsByAdV2", "wordGameId", SettingsApi::cardByAd);
    }

    /** A route for logged-in users only. */
    private static void user(String path, UserRoute r) {
        Backend.route(path, c -> {
            State.User u = c.user();
            return u == null ? Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first") : r.handle(c, u, Backend.state.settings);
        });
    }

    /** A route about one bot (its id in idParam), for the logged-in user or the device's guest. */
    private static void bot(String path, String idParam, BotRoute r) {
        Backend.route(path, c -> {
            State.User u = c.principal();
            State.Bot b = Backend.state.bots.get(c.longParam(idParam, 0));
            if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "no device id or token");
            return b == null ? Call.fail(404, "no such bot") : r.handle(c, u, b, Backend.state.settings);
        });
    }

    /** {name, idCardNum} of the user's verified identity, or two empty strings. */
    static String[] identity(State.User u) {
        return Backend.state.settings.identities.getOrDefault(u.uid, new String[]{"", ""});
    }

    /** Age in whole years from an 18-character ID number whose check character is right, else -1. */
    static int age(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return -1;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return -1;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : birth.until(LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static Object identify(Call c, State.User u, Store s) {
        String name = c.param("idName"), id = c.param("idCardNum");
        int age = age(id);
        if (name == null || name.trim().length() < 2) return Call.fail(10700001, "name missing");
        if (age < 0) return Call.fail(10700002, "invalid ID number");
        s.identities.put(u.uid, new String[]{name.trim(), id.toUpperCase()});
        u.hasVerifyIdentity = true;
        u.teenager = age < 18;
        return Call.ok(Call.map("hasVerifyIdentity", true, "isTeenager", u.teenager));
    }

    /** The password inside verifyParam (Base64 of AES/ECB/PKCS5 of {"password": ...}), or null when it doesn't decrypt with the key. */
    static String password(String verifyParam, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(verifyParam)), StandardCharsets.UTF_8);
            JsonElement p = JsonParser.parseString(json).getAsJsonObject().get("password");
            return p == null ? null : p.getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * open by "age" (only an account verified as a teenager) or "password" (4 digits, kept for closing);
     * close by "password" (the one set) or "identity" (name and ID number of an adult).
     */
    static Object teenager(Call c, State.User u, Store s) {
        boolean open = "open".equals(c.param("operate"));
        String method = String.valueOf(c.param("verifyMethod"));
        if (!open && !"close".equals(c.param("operate"))) return Call.fail(400, "operate must be open or close");
        if (open == u.openTeenagerMode) return Call.fail(10800001, open ? "teen mode is already on" : "teen mode is already off");
        if (open && method.equals("age")) {
            if (!u.teenager) return Call.fail(10800002, "only a verified teenager can open teen mode by age");
            u.openTeenagerMethod = METHOD_AGE;
        } else if (method.equals("password")) {
            String pwd = password(String.valueOf(c.param("verifyParam")), open ? OPEN_KEY : CLOSE_KEY);
            if (pwd == null || !pwd.matches("\\d{4}")) return Call.fail(10800003, "the password must be 4 digits");
            if (!open && !pwd.equals(s.teenPasswords.get(u.uid))) return Call.fail(10800004, "wrong password");
            if (open) s.teenPasswords.put(u.uid, pwd);
            u.openTeenagerMethod = METHOD_PASSWORD;
        } else if (!open && method.equals("identity")) {
            if (age(c.param("idCardNum")) < 18 || c.param("idName") == null) return Call.fail(10800005, "an adult's name and ID number are needed");
        } else {
            return Call.fail(400, "verifyMethod not allowed: " + method);
        }
        u.openTeenagerMode = open;
        if (!open) s.teenPasswords.remove(u.uid);
        return Call.ok(Call.map("success", true));
    }

    static Object botInfo(Call c, State.User u, State.Bot b, Store s) {
        boolean mine = b.ownerUid == u.uid;
        Object[] bg = s.backgrounds.getOrDefault(u.uid + ":" + b.id, new Object[]{1, ""});
        return Call.ok(Call.map("isTop", s.pinnedSessions.contains(c.longParam("sessionId", 0)),
                "isCollect", collected(u, b), "openBgMusic", s.music.contains(u.uid + ":" + b.id + ":1"),
                "showMemoryManageMenu", true, "showEditButton", mine, "showDeleteButton", mine, "showProdInfoButton", mine,
                "hasProdVersion", b.botState == 2, "createByMyself", mine, "botState", b.botState, "botName", b.name,
                "botAvatar", b.avatar, "bgShowType", bg[0], "chatBgImg", bg[1], "chatDefaultBgImg", ""));
    }

    /** Whether the user collected the bot (userCollect/switch is GroupApi's). */
    static boolean collected(State.User u, State.Bot b) {
        return GroupApi.store().collects.getOrDefault(u.uid, Set.of()).contains(b.id);
    }

    /** opt 2 clears the session's messages (reset and delete both send it), 3 pins it, 4 unpins it. */
    static Object manage(Call c, State.User u, Store s) {
        State.Session x = Backend.state.sessions.get(c.longParam("sessionId", 0));
        if (x == null || x.ownerUid != u.uid) return Call.fail(404, "no such session");
        switch ((int) c.longParam("opt", 0)) {
            case 2: x.messages.clear(); x.lastReadId = 0; break;
            case 3: s.pinnedSessions.add(x.id); break;
            case 4: s.pinnedSessions.remove(x.id); break;
            default: return Call.fail(400, "opt must be 2, 3 or 4");
        }
        return Call.ok(true);
    }

    /** bgShowType 1 none, 2 the bot's avatar, 3 chatBgImg (an uploaded image), 4 the bot's default image. */
    static Object background(Call c, State.User u, State.Bot b, Store s) {
        long type = c.longParam("bgShowType", 0);
        String img = c.param("chatBgImg");
        if (type < 1 || type > 4) return Call.fail(400, "bgShowType must be 1 to 4");
        if (type == 3 && img == null) return Call.fail(400, "chatBgImg missing");
        s.backgrounds.put(u.uid + ":" + b.id, new Object[]{(int) type, type == 3 ? img : ""});
        return Call.ok(true);
    }

    /** eventType 10 when the user has the cards a back-track costs, else 20 with the shop items that supply them. */
    static Map<String, Object> cards(State.User u, Store s, long propsId) {
        int own = s.cards.getOrDefault(u.uid + ":" + propsId, 0);
        List<Object> goods = List.of(Call.map("name", "back-track card", "icon", "", "quantity", 1, "propsId", propsId));
        List<Object> items = List.of(
                Call.map("itemId", 1, "itemDesc", "watch an ad", "price", 0, "originalPrice", 0, "obtainType", 1, "goodsInfo", goods),
                Call.map("itemId", 2, "itemDesc", "5 cards", "price", 6, "originalPrice", 8, "obtainType", 2, "currencyType", 1,
                        "currencySymbol", "¥", "goodsInfo", List.of(Call.map("name", "back-track card", "quantity", 5, "propsId", propsId))));
        boolean enough = own >= BACK_TRACK_COST;
        return Call.map("eventType", enough ? 10 : 20, "eventData",
                Call.map("costNum", BACK_TRACK_COST, "ownNum", own, "itemInfo", enough ? List.of() : items));
    }

    /** Spends the cards and withdraws the listed question/answer pairs from the caller's sessions with the game. */
    static Object costProps(Call c, State.User u, State.Bot b, Store s) {
        long propsId = c.longParam("propsId", 0);
        Map<String, Object> state = cards(u, s, propsId);
        if ((int) state.get("eventType") != 10) return Call.ok(state);
        if (!c.json.has("cancelMsgList") || !c.json.get("cancelMsgList").isJsonArray()) return Call.fail(400, "cancelMsgList missing");
        Set<Long> ids = new HashSet<>();
        for (JsonElement e : c.json.getAsJsonArray("cancelMsgList")) {
            for (String k : new String[]{"questionId", "answerId"}) {
                JsonElement v = e.getAsJsonObject().get(k);
                if (v != null && !v.isJsonNull()) ids.add(v.getAsLong());
            }
        }
        for (State.Session x : Backend.state.sessions.values()) {
            if (x.ownerUid == u.uid && x.botId == b.id) x.messages.removeIf(m -> ids.contains(m.id));
        }
        s.cards.merge(u.uid + ":" + propsId, -BACK_TRACK_COST, Integer::sum);
        return Call.ok(Call.map("eventType", 0, "eventData", Call.map("costNum", BACK_TRACK_COST,
                "ownNum", s.cards.get(u.uid + ":" + propsId))));
    }

    /** One card per call for a rewarded ad, at most AD_CARDS_PER_DAY a day. */
    static Object cardByAd(Call c, State.User u, State.Bot b, Store s) {
        long propsId = c.longParam("propsId", 0);
        String today = u.uid + ":" + LocalDate.now();
        if (s.cards.getOrDefault(today, 0) >= AD_CARDS_PER_DAY) return Call.fail(10900001, "no more cards by ads today");
        s.cards.merge(today, 1, Integer::sum);
        s.cards.merge(u.uid + ":" + propsId, 1, Integer::sum);
        return Call.ok(Call.map("goodsInfo", List.of(Call.map("name", "back-track card", "icon", "", "quantity", 1, "propsId", propsId))));
    }
}
