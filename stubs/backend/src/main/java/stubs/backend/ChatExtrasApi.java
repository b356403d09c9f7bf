// Stand-in for the app's backend: what a bot's single chat offers beyond plain text answers (history botInfo fields such as supportDialog, and messages of other kinds, such as a photo answer), set by test-only controls and carried by the chat history.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ChatExtrasApi {
    private ChatExtrasApi() {
    }

    static void register() {
        Backend.route("__test/botInfo", c -> {
            State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
            if (b == null) return Call.fail(404, "no such bot");
            for (Map.Entry<String, JsonElement> e : c.json.entrySet()) b.extraInfo.add(e.getKey(), e.getValue());
            return Call.ok(b.extraInfo);
        });
        // A message of the caller's chat with the bot, as the history carries it (senderType, content, images, ...).
        Backend.route("__test/chatMessage", c -> {
            State.User u = c.principal();
            State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
            if (b == null) return Call.fail(404, "no such bot");
            JsonObject m = c.json.deepCopy();
            m.remove("botId");
            String id = String.valueOf(Backend.state.nextId());
            m.addProperty("messageId", id);
            m.addProperty("id", id);
            m.addProperty("sessionType", "1");
            m.addProperty("chatAt", System.currentTimeMillis());
            ChatApi.session(c, u, b).extraMessages.add(m);
            return Call.ok(m);
        });
    }
}
