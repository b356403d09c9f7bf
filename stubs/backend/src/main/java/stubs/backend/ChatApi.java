// Stand-in for the app's backend: single-chat history, message send with the answer streamed as server-sent events, unread count.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ChatApi {
    static final int USER = 1, BOT = 2;

    private ChatApi() {
    }

    static void register() {
        Backend.route("controller/qiushi/chat/history", ChatApi::history);
        Backend.route("controller/qiushi/chat/message/send", ChatApi::send);
        Backend.route("gw/chatbot-center/qiushi/chat/session/unread/count", ChatApi::unread);
        Backend.route("gw/chatbot-center/qiushi/chat/message/read", ChatApi::read);
    }

    static State.Session find(long uid, long botId) {
        for (State.Session s : Backend.state.sessions.values()) {
            if (s.type == 1 && s.ownerUid == uid && s.botId == botId) return s;
        }
        return null;
    }

    /** The caller's session with the bot: the given sessionId if it is the caller's, else the one for the bot, made on first use. */
    static State.Session session(Call c, State.User u, State.Bot b) {
        State st = Backend.state;
        State.Session s = st.sessions.get(c.longParam("sessionId", 0));
        if (s != null && s.ownerUid == u.uid && s.botId == b.id) return s;
        s = find(u.uid, b.id);
        if (s == null) {
            s = new State.Session();
            s.id = st.nextId();
            s.type = 1;
            s.botId = b.id;
            s.ownerUid = u.uid;
            st.sessions.put(s.id, s);
        }
        return s;
    }

    static Map<String, Object> entity(State.Message m) {
        String id = String.valueOf(m.id);
        return Call.map("id", id, "messageId", id, "userId", m.senderType == USER ? String.valueOf(m.senderId) : null,
                "name", m.name, "avatar", m.avatar, "content", m.content, "senderType", m.senderType,
                "sessionType", "1", "chatAt", m.chatAt);
    }

    /** A page of messages older than lastMessageId (or the pageNo-th page from the newest), oldest first; marks them read. */
    static Object history(Call c) {
        State.User u = c.principal();
        State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "no device id or token");
        if (b == null) return Call.fail(404, "no such bot");
        State.Session s = session(c, u, b);
        long before = c.longParam("lastMessageId", 0);
        int size = (int) Math.max(1, c.longParam("pageSize", 20));
        List<State.Message> older = s.messages.stream().filter(m -> before <= 0 || m.id < before).collect(Collectors.toList());
        int end = before > 0 ? older.size() : Math.max(0, older.size() - (int) (Math.max(1, c.longParam("pageNo", 1)) - 1) * size);
        List<State.Message> page = older.subList(Math.max(0, end - size), end);
        if (!s.messages.isEmpty()) s.lastReadId = Math.max(s.lastReadId, s.messages.get(s.messages.size() - 1).id);
        Map<String, Object> botInfo = Call.map("botId", b.id, "botName", b.name, "botAvatar", b.avatar, "welcomeText", b.welcomeText,
                "sessionId", s.id, "sessionType", 1, "botState", b.botState, "isOwner", b.ownerUid == u.uid,
                "createByMyself", b.ownerUid == u.uid, "isCollect", false);
        return Call.ok(Call.map("chatRecords", page.stream().map(ChatApi::entity).collect(Collectors.toList()),
                "botInfo", botInfo, "systemMessages", new ArrayList<>(), "hasNext", end - page.size() > 0,
                "unFinishCompositeImageTasks", new ArrayList<>(), "showMemoryManageMenu", false));
    }

    static State.Message add(State.Session s, int type, long sender, String name, String avatar, String content) {
        State.Message m = new State.Message();
        m.id = Backend.state.nextId();
        m.sessionId = s.id;
        m.senderType = type;
        m.senderId = sender;
        m.name = name;
        m.avatar = avatar;
        m.content = content;
        m.chatAt = System.currentTimeMillis();
        s.messages.add(m);
        return m;
    }

    /** The bot's answer, made from what the user wrote. */
    static String answer(State.Bot b, String content) {
        String text = content.trim();
        int words = text.isEmpty() ? 0 : text.split("\\s+").length;
        return b.name + " heard \"" + text + "\" (" + words + " words, " + text.codePointCount(0, text.length())
                + " characters). " + new StringBuilder(text).reverse() + " is how it reads backwards.";
    }

    /** Stores the user's message and the bot's answer, then streams: ask-message-id, message-id, answer chunks, answer-end, session-end. */
    static Object send(Call c) {
        Sse sse = new Sse();
        State.User u = c.principal();
        State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
        String content = c.param("content");
        if (u == null || b == null || content == null) {
            String why = u == null ? "no device id or token" : b == null ? "no such bot" : "content missing";
            return sse.event("error", Call.map("code", 400, "message", why)).event("session-end", "");
        }
        State.Session s = session(c, u, b);
        State.Message q = add(s, USER, u.uid, u.nickname, u.headIcon, content);
        String answer = answer(b, content);
        State.Message a = add(s, BOT, b.id, b.name, b.avatar, answer);
        sse.event("ask-message-id", String.valueOf(q.id)).event("message-id", String.valueOf(a.id));
        for (int i = 0; i < answer.length(); ) {
            int j = answer.offsetByCodePoints(i, Math.min(8, answer.codePointCount(i, answer.length())));
            sse.event("answer-start-v2", Call.map("text", answer.substring(i, j)));
            i = j;
        }
        s.lastReadId = a.id;
        return sse.event("answer-end", Call.map("messageId", String.valueOf(a.id), "text", answer)).event("session-end", "");
    }

    /** Bot messages after the read mark, over all the caller's sessions. */
    static Object unread(Call c) {
        State.User u = c.principal();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "no device id or token");
        long n = Backend.state.sessions.values().stream().filter(s -> s.ownerUid == u.uid)
                .mapToLong(s -> s.messages.stream().filter(m -> m.senderType != USER && m.id > s.lastReadId).count()).sum();
        return Call.ok(Call.map("count", n));
    }

    static Object read(Call c) {
        State.User u = c.principal();
        State.Session s = Backend.state.sessions.get(c.longParam("sessionId", 0));
        if (u == null || s == null || s.ownerUid != u.uid) return Call.fail(404, "no such session");
        s.lastReadId = Math.max(s.lastReadId, c.longParam("lastReadMessageId", 0));
        return Call.ok(true);
    }
}
