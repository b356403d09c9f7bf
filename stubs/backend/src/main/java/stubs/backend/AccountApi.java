// Stand-in for the app's backend: SMS code, login (SMS / one-key / third party), verify status, guest-data merge, profile; and the carrier gateway's token for one-key login.
package stubs.backend;

import java.util.ArrayList;
import java.util.Map;

final class AccountApi {
    static final int NOT_LOGGED_IN = 400001;
    static final long RESEND_MS = 60_000, CODE_TTL_MS = 300_000;
    /** The loginType of one-key login (the app's code names none): thirdAccessToken is a carrier token. */
    static final long ONE_KEY = 2;

    private AccountApi() {
    }

    static void register() {
        Backend.route("gw/aigc-auth/v1/send/code", AccountApi::sendCode);
        Backend.route("gw/aigc-auth/v1/login", AccountApi::login);
        Backend.route("carrier/token", AccountApi::carrierToken);
        Backend.route("gw/chatbot-index/user/verify", AccountApi::verify);
        Backend.route("gw/chatbot-center/qiushi/home/start/merge", AccountApi::merge);
        Backend.route("gw/chatbot-center/qiushi/home/merge/status", c -> loggedIn(c, u -> Call.map("success", u.merged)));
        Backend.route("gw/chatbot-center/user/profile/info", c -> loggedIn(c, AccountApi::profile));
        Backend.route("controller/modify/user/profile", AccountApi::modify);
        Backend.route("gw/aigc-auth/v1/auth/destroy", AccountApi::destroy);
    }

    private static Object loggedIn(Call c, java.util.function.Function<State.User, Object> body) {
        State.User u = c.user();
        return u == null ? Call.fail(NOT_LOGGED_IN, "please log in first") : Call.ok(body.apply(u));
    }

    /** A new 4-digit code for the number, kept for CODE_TTL_MS; at most one per RESEND_MS. */
    static Object sendCode(Call c) {
        State s = Backend.state;
        String phone = c.param("phoneNum");
        if (phone == null || !phone.matches("\\d{6,15}")) return Call.fail(10600001, "invalid phone number");
        State.SmsCode old = s.smsCodes.get(phone);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < RESEND_MS) {
            return Call.fail(10600077, "sent too often, retry in " + (RESEND_MS - now + old.sentAt + 999) / 1000 + " s");
        }
        State.SmsCode sc = new State.SmsCode();
        sc.code = String.format("%04d", s.random.nextInt(10000));
        sc.sentAt = now;
        s.smsCodes.put(phone, sc);
        // The code is only printed to standard output in this stub; no SMS is sent to the number,
        // unlike a real SMS code service.
        System.out.println("SMS code for " + phone + ": " + sc.code);
        return Call.ok(Call.map("nextSendSecond", (int) (RESEND_MS / 1000)));
    }

    /** The carrier gateway's part of one-key login: a one-time token for the number of the device that asks. */
    static Object carrierToken(Call c) {
        State s = Backend.state;
        String phone = c.param("phoneNum");
        if (phone == null || !phone.matches("\\d{6,15}")) return Call.fail(10600001, "invalid phone number");
        String token = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        s.carrierTokens.put(token, phone);
        return Call.ok(Call.map("token", token));
    }

    /** loginType 1 checks the SMS code, ONE_KEY logs in the number a carrier token was issued for; other types key the account by their third-party token. */
    static Object login(Call c) {
        State s = Backend.state;
        long type = c.longParam("loginType", 0);
        String phone = null, account;
        if (type == 1) {
            phone = c.param("phoneNum");
            State.SmsCode sc = phone == null ? null : s.smsCodes.get(phone);
            if (sc == null || System.currentTimeMillis() - sc.sentAt > CODE_TTL_MS) return Call.fail(10600060, "code expired, get a new one");
            if (!sc.code.equals(c.param("verifyCode"))) return Call.fail(10600051, "wrong code");
            s.smsCodes.remove(phone);
            account = "phone:" + phone;
        } else if (type == ONE_KEY) {
            phone = s.carrierTokens.remove(String.valueOf(c.param("thirdAccessToken")));
            if (phone == null) return Call.fail(10600052, "one-key token invalid or used");
            account = "phone:" + phone;
        } else {
            String token = c.param("thirdAccessToken");
            if (token == null) return Call.fail(10600050, "login token missing");
            account = "third" + type + ":" + token;
        }
        Long uid = s.accounts.get(account);
        State.User u = uid == null ? s.newUser(false) : s.users.get(uid);
        if (uid == null) {
            s.accounts.put(account, u.uid);
            u.account = account;
            u.phone = phone;
            u.registerSource = (int) type;
            u.bindPhoneAt = phone == null ? 0 : u.createAt;
        }
        u.cid = c.cid();
        u.merged = false;
        Map<String, Object> dto = Call.map("uid", u.uid, "nickname", u.nickname, "displayNickName", u.nickname,
                "headIcon", u.headIcon, "authorization", s.issueToken(u), "guest", false, "registerSource", u.registerSource,
                "bindPhoneAt", u.bindPhoneAt, "isNewAccount", uid == null, "loginPhone", u.phone);
        return Call.ok(Call.map("userProfileDTO", dto));
    }

    static Object verify(Call c) {
        State.User u = c.user();
        boolean in = u != null, id = in && u.hasVerifyIdentity;
        return Call.ok(Call.map("hasVerifyIdentity", id, "hasVerifyAge", id, "isLogin", in, "showVerifyRealNamePopup", in && !id,
                "identityTips", Backend.state.identityTips, "ageTips", Backend.state.ageTips,
                "openTeenagerMode", in && u.openTeenagerMode, "openTeenagerMethod", in ? u.openTeenagerMethod : 0,
                "isTeenager", in && u.teenager));
    }

    /** Moves the chats of this device's guest account into the logged-in account; done at once, so no wait. */
    static Object merge(Call c) {
        State s = Backend.state;
        State.User u = c.user();
        if (u == null) return Call.fail(NOT_LOGGED_IN, "please log in first");
        Long guest = s.guests.get(c.cid());
        for (State.Session g : new ArrayList<>(s.sessions.values())) {
            if (guest == null || g.ownerUid != guest) continue;
            State.Session mine = ChatApi.find(u.uid, g.botId);
            if (mine == null) {
                g.ownerUid = u.uid;
            } else {
                mine.messages.addAll(g.messages);
                mine.messages.sort((a, b) -> Long.compare(a.id, b.id));
                for (State.Message m : g.messages) m.sessionId = mine.id;
                s.sessions.remove(g.id);
            }
        }
        u.merged = true;
        return Call.ok(Call.map("needWait", false));
    }

    static Map<String, Object> profile(State.User u) {
        String shown = u.phone == null ? "" : u.phone.replaceAll("^(\\d{3})\\d*(\\d{4})$", "$1****$2");
        return Call.map("uid", u.uid, "r_uid", u.uid, "nickname", u.nickname, "displayNickName", u.nickname,
                "headIcon", u.headIcon, "guest", u.guest, "showAccount", shown, "hasPwd", false, "sex", "",
                "bindPhoneAt", u.bindPhoneAt, "createAt", u.createAt, "registerSource", u.registerSource,
                "hasVerifyIdentity", u.hasVerifyIdentity, "idName", SettingsApi.identity(u)[0], "idCardNum", SettingsApi.identity(u)[1],
                "openTeenagerMode", u.openTeenagerMode, "isTeenager", u.teenager);
    }

    static Object modify(Call c) {
        State.User u = c.user();
        if (u == null) return Call.fail(NOT_LOGGED_IN, "please log in first");
        String nick = c.param("nickname"), icon = c.param("headIcon");
        if (nick != null && nick.codePointCount(0, nick.length()) > 20) return Call.fail(400, "nickname longer than 20");
        if (nick != null) u.nickname = nick;
        if (icon != null) u.headIcon = icon;
        return Call.ok(profile(u));
    }

    /** Deletes the account: its tokens stop working and its login maps to a new account next time. */
    static Object destroy(Call c) {
        State s = Backend.state;
        State.User u = c.user();
        if (u == null) return Call.fail(NOT_LOGGED_IN, "please log in first");
        s.tokens.values().removeIf(uid -> uid == u.uid);
        s.accounts.remove(u.account);
        s.users.remove(u.uid);
        s.sessions.values().removeIf(x -> x.ownerUid == u.uid);
        return Call.ok(null);
    }
}
