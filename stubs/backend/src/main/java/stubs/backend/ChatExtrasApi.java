// Stand-in for the app's backend: what a bot's single chat offers beyond plain text answers (history botInfo fields such as supportDialog, and messages of other kinds, such as a photo answer), set by test-only controls and carried by the chat history.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class ChatExtrasApi {
    /** Per backend state: botId to the botInfo fields its chats carry; session id to its other messages. */
    private static final Map<State, Map<Long, JsonObject>> BOT_INFO = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State, Map<Long, List<JsonObject>>> MESSAGES = Collections.synchronizedMap(new WeakHashMap<>());

    private ChatExtrasApi() {
    }

    /** Last: the history route is the one registered before (single and group chats), with the extras added. */
    static void register() {
        Backend.route("__test/botInfo", c -> {
            State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
            if (b == null) return Call.fail(404, "no such bot");
            JsonObject info = BOT_INFO.computeIfAbsent(Backend.state, s -> new HashMap<>()).computeIfAbsent(b.id, id -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : c.json.entrySet()) info.add(e.getKey(), e.getValue());
            return Call.ok(info);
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
            long session = ChatApi.session(c, u, b).id;
            MESSAGES.computeIfAbsent(Backend.state, s -> new HashMap<>()).computeIfAbsent(session, s -> new ArrayList<>()).add(m);
            return Call.ok(m);
        });
        Route history = Backend.routeOf("controller/qiushi/chat/history");
        Backend.route("controller/qiushi/chat/history", c -> withExtras(c, history.handle(c)));
    }

    @SuppressWarnings("unchecked")
    static Object withExtras(Call c, Object out) {
        Map<String, Object> body = (Map<String, Object>) ((Map<String, Object>) out).get("body");
        if (body == null || "2".equals(c.param("sessionType"))) return out;
        Map<String, Object> botInfo = (Map<String, Object>) body.get("botInfo");
        JsonObject info = BOT_INFO.getOrDefault(Backend.state, Map.of()).get(((Number) botInfo.get("botId")).longValue());
        if (info != null) {
            for (Map.Entry<String, JsonElement> e : info.entrySet()) botInfo.put(e.getKey(), e.getValue());
        }
        // The other messages are newer than any page but the newest: they go into it by time.
        List<JsonObject> more = MESSAGES.getOrDefault(Backend.state, Map.of()).get(((Number) botInfo.get("sessionId")).longValue());
        if (more != null && c.longParam("lastMessageId", 0) <= 0 && c.longParam("pageNo", 1) <= 1) {
            List<Object> records = new ArrayList<>((List<Object>) body.get("chatRecords"));
            records.addAll(more);
            records.sort((a, b) -> Long.compare(chatAt(a), chatAt(b)));
            body.put("chatRecords", records);
        }
        return out;
    }

    private static long chatAt(Object record) {
        return record instanceof JsonObject ? ((JsonObject) record).get("chatAt").getAsLong() : ((Number) ((Map<?, ?>) record).get("chatAt")).longValue();
    }
}
