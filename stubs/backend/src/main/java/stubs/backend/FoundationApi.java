// Stand-in for the app's backend: push device tokens (and reading one back for tests), and the push server: messages sent to a device wait for its push SDK to fetch them.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FoundationApi {
    private FoundationApi() {
    }

    static void register() {
        Backend.route("gw/aigc-usercenter/push/deviceToken", FoundationApi::deviceToken);
        Backend.route("__test/pushToken", c -> {
            String token = Backend.state.pushTokens.get(c.param("deviceId"));
            return token == null ? Call.fail(404, "no token for this device") : Call.ok(Call.map("deviceToken", token));
        });
        Backend.route("__test/push", FoundationApi::push);
        Backend.route("upush/poll", FoundationApi::poll);
    }

    /** Sends a notification (title, text, the page url it opens) to the device's latest push token. */
    static Object push(Call c) {
        String token = Backend.state.pushTokens.get(c.param("deviceId"));
        if (token == null) {
            return Call.fail(404, "no token for this device");
        }
        long id = Backend.state.nextId();
        String url = c.param("url");
        Object custom = url == null ? null : Backend.GSON.toJson(Call.map("url", url));
        Backend.state.pushes.add(Call.map("seq", id, "token", token, "msg", Call.map("msg_id", "uu" + id, "body",
                Call.map("title", c.param("title"), "text", c.param("text"), "ticker", c.param("title"), "custom", custom))));
        return Call.ok(Call.map("msgId", "uu" + id));
    }

    /** The messages for a push token after seq "after": {seq, msgs}. */
    static Object poll(Call c) {
        String token = c.param("deviceToken");
        long after = c.longParam("after", 0), seq = after;
        List<Object> msgs = new ArrayList<>();
        for (Map<String, Object> p : Backend.state.pushes) {
            if ((long) p.get("seq") > after && p.get("token").equals(token)) {
                msgs.add(p.get("msg"));
                seq = (long) p.get("seq");
            }
        }
        return Call.ok(Call.map("seq", seq, "msgs", msgs));
    }

    /** Keeps the device's latest push token, so pushes can be addressed to it. */
    static Object deviceToken(Call c) {
        String token = c.param("deviceToken"), deviceId = c.param("deviceId");
        if (token == null || token.isEmpty() || deviceId == null || deviceId.isEmpty()) {
            return Call.fail(400, "deviceToken and deviceId needed");
        }
        Backend.state.pushTokens.put(deviceId, token);
        return Call.ok(null);
    }
}
