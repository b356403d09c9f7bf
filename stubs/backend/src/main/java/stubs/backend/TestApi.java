// Stand-in for the app's backend: test-only controls under /__test/ (read an SMS code, set config, add bots, inject an error code).
package stubs.backend;

import com.google.gson.JsonElement;

import java.util.Map;

final class TestApi {
    private TestApi() {
    }

    static void register() {
        Backend.route("__test/smsCode", c -> {
            State.SmsCode sc = Backend.state.smsCodes.get(c.param("phoneNum"));
            return sc == null ? Call.fail(404, "no code sent to this number") : Call.ok(Call.map("code", sc.code));
        });
        Backend.route("__test/config", c -> {
            for (Map.Entry<String, JsonElement> e : c.json.entrySet()) Backend.state.configs.put(e.getKey(), e.getValue());
            return Call.ok(c.json.keySet());
        });
        Backend.route("__test/privacy", c -> {
            for (String k : new String[]{"date", "title", "desc"}) if (c.json.has(k)) Backend.state.privacy.put(k, c.json.get(k));
            return Call.ok(Backend.state.privacy);
        });
        Backend.route("__test/bot", c -> {
            String name = c.param("name");
            if (name == null) return Call.fail(400, "name missing");
            State.Bot b = Backend.state.addBot(name, String.valueOf(c.param("desc")), c.longParam("ownerUid", 0));
            return Call.ok(Call.map("id", b.id, "name", b.name));
        });
        Backend.route("__test/user", c -> {
            State.User u = Backend.state.users.get(c.longParam("uid", 0));
            if (u == null) return Call.fail(404, "no such user");
            if (c.param("hasVerifyIdentity") != null) u.hasVerifyIdentity = Boolean.parseBoolean(c.param("hasVerifyIdentity"));
            if (c.param("isTeenager") != null) u.teenager = Boolean.parseBoolean(c.param("isTeenager"));
            if (c.param("openTeenagerMode") != null) u.openTeenagerMode = Boolean.parseBoolean(c.param("openTeenagerMode"));
            return Call.ok(AccountApi.profile(u));
        });
        Backend.route("__test/fault", c -> {
            State.Fault f = new State.Fault();
            f.code = (int) c.longParam("code", 500);
            f.message = String.valueOf(c.param("message"));
            f.times = (int) c.longParam("times", 1);
            String path = String.valueOf(c.param("path")).replaceAll("/+", "/").replaceAll("^/|/$", "");
            Backend.state.faults.put(path, f);
            return Call.ok(path);
        });
        Backend.route("__test/reset", c -> {
            Backend.state = new State();
            return Call.ok(null);
        });
    }
}
