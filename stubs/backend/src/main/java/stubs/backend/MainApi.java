// Stand-in for the app's backend: main shell and login extras (bot count for the evaluate prompt, phone binding after a third-party login, invite short links).
package stubs.backend;

final class MainApi {
    private MainApi() {
    }

    static void register() {
        Backend.route("gw/chatbot-center/qiushi/bot/count", MainApi::botCount);
        Backend.route("gw/aigc-auth/sms/thirdParty/bind", MainApi::bindPhone);
        Backend.route("gw/aigc-usercenter/shortLink/create", MainApi::shortLink);
        Backend.route("gw/aigc-usercenter/shortLink/getOriginLink", MainApi::originLink);
    }

    /** Bots the user made that are in review (1) or online (2). */
    static Object botCount(Call c) {
        State.User u = c.user();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        int n = 0;
        for (State.Bot b : Backend.state.bots.values()) if (b.ownerUid == u.uid && (b.botState == 1 || b.botState == 2)) n++;
        return Call.ok(Call.map("countReviewOrOnline", n));
    }

    /** Binds the number whose SMS code is given to the logged-in (third-party) account. */
    static Object bindPhone(Call c) {
        State s = Backend.state;
        State.User u = c.user();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        String phone = c.param("phoneNum");
        State.SmsCode sc = phone == null ? null : s.smsCodes.get(phone);
        if (sc == null || System.currentTimeMillis() - sc.sentAt > AccountApi.CODE_TTL_MS) return Call.fail(10600060, "code expired, get a new one");
        if (!sc.code.equals(c.param("verifyCode"))) return Call.fail(10600051, "wrong code");
        Long owner = s.accounts.get("phone:" + phone);
        if (owner != null && owner != u.uid) return Call.fail(10600080, "this number belongs to another account");
        s.smsCodes.remove(phone);
        s.accounts.put("phone:" + phone, u.uid);
        u.phone = phone;
        u.bindPhoneAt = System.currentTimeMillis();
        return Call.ok(null);
    }

    static Object shortLink(Call c) {
        String link = c.param("originalLink");
        if (link == null || link.isEmpty()) return Call.fail(400, "originalLink missing");
        String code = Long.toString(Backend.state.nextId(), 36);
        Backend.state.shortLinks.put(code, link);
        return Call.ok(Call.map("shortLink", c.base() + "s/" + code));
    }

    static Object originLink(Call c) {
        String link = String.valueOf(c.param("shortLink"));
        String origin = Backend.state.shortLinks.get(link.substring(link.lastIndexOf('/') + 1));
        return origin == null ? Call.fail(404, "no such short link") : Call.ok(Call.map("originalLink", origin));
    }
}
