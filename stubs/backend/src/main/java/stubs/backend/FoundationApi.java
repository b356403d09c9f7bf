// Stand-in for the app's backend: push device tokens (and reading one back for tests).
package stubs.backend;

final class FoundationApi {
    private FoundationApi() {
    }

    static void register() {
        Backend.route("gw/aigc-usercenter/push/deviceToken", FoundationApi::deviceToken);
        Backend.route("__test/pushToken", c -> {
            String token = Backend.state.pushTokens.get(c.param("deviceId"));
            return token == null ? Call.fail(404, "no token for this device") : Call.ok(Call.map("deviceToken", token));
        });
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
