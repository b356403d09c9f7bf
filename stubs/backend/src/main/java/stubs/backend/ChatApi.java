// Stand-in for the app's backend: single-chat history, message send with the answer streamed as server-sent events (also retry and regenerate), stop, edit, rating and report of answers, unread count.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ChatApi {
    static final int USER = 1, BOT = 2;
    /** Answers a question may have: the first one and its regenerated alternatives. */
    static final int MAX_REGENERATION = 3;
    static final String[][] REPORT_REASONS = {{"1", "Offensive"}, {"2", "Untrue"}, {"3", "Unlawful"}, {"4", "Other"}};

    private ChatApi() {
    }

    static void register() {
        Backend.route("controller/qiushi/chat/history", ChatApi::history);
        Backend.route("controller/qiushi/chat/message/send", ChatApi::send);
        Backend.route("gw/chatbot-center/qiushi/chat/session/unread/count", ChatApi::unread);
        Backend.route("gw/chatbot-center/qiushi/chat/message/read", ChatApi::read);
        Backend.route("gw/chatbot-center/aibot/message/interrupt", ChatApi::interrupt);
        Backend.route("gw/chatbot-center/qiushi/bot/answer/rewrite", ChatApi::rewrite);
        Backend.route("gw/chatbot-center/qiushi/chat/message/like", ChatApi::like);
        Backend.route("gw/conversation-manage/qiushi/chat/report/reasonTypes", c -> Call.ok(java.util.Arrays.stream(REPORT_REASONS)
                .map(r -> Call.map("type", r[0], "name", r[1])).collect(Collectors.toList())));
        Backend.route("gw/conversation-manage/qiushi/chat/message/report", ChatApi::report);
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
        Map<String, Object> e = Call.map("id", id, "messageId", id, "userId", m.senderType == USER ? String.valueOf(m.senderId) : null,
                "name", m.name, "avatar", m.avatar, "content", m.content, "contentType", 0, "senderType", m.senderType,
                "sessionType", "1", "chatAt", m.chatAt, "likeStatus", m.likeStatus, "interruptStatus", m.interruptStatus,
                "reported", m.reportReason != null);
        if (!m.answers.isEmpty()) {
            List<Object> all = new ArrayList<>();
            State.Message first = new State.Message();
            first.id = m.id;
            first.senderType = m.senderType;
            first.name = m.name;
            first.avatar = m.avatar;
            first.content = m.content;
            first.chatAt = m.chatAt;
            first.likeStatus = m.likeStatus;
            first.interruptStatus = m.interruptStatus;
            first.reportReason = m.reportReason;
            all.add(entity(first));
            for (State.Message a : m.answers) all.add(entity(a));
            e.put("allAnswers", all);
            e.put("replySelectedIndex", all.size() - 1);
        }
        return e;
    }

    /** A message of one of the caller's sessions (an answer or a regenerated alternative), or null. */
    static State.Message message(State.User u, long id) {
        for (State.Session s : Backend.state.sessions.values()) {
            if (s.ownerUid != u.uid) continue;
            for (State.Message m : s.messages) {
                if (m.id == id) return m;
                for (State.Message a : m.answers) if (a.id == id) return a;
            }
        }
        return null;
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
                "createByMyself", b.ownerUid == u.uid, "isCollect", false, "maxRegenerationCount", MAX_REGENERATION);
        Object[] bg = Backend.state.settings.backgrounds.getOrDefault(u.uid + ":" + b.id, new Object[]{1, ""});
        botInfo.put("bgShowType", bg[0]);
        botInfo.put("chatBgImg", bg[1]);
        for (Map.Entry<String, JsonElement> e : b.extraInfo.entrySet()) botInfo.put(e.getKey(), e.getValue());
        List<Object> records = new ArrayList<>(page.stream().map(ChatApi::entity).collect(Collectors.toList()));
        // The messages of other kinds are newer than any page but the newest: they go into it by time.
        if (!s.extraMessages.isEmpty() && before <= 0 && c.longParam("pageNo", 1) <= 1) {
            records.addAll(s.extraMessages);
            records.sort((x, y) -> Long.compare(chatAt(x), chatAt(y)));
        }
        return Call.ok(Call.map("chatRecords", records,
                "botInfo", botInfo, "systemMessages", new ArrayList<>(), "hasNext", end - page.size() > 0,
                "unFinishCompositeImageTasks", new ArrayList<>(), "showMemoryManageMenu", false));
    }

    private static long chatAt(Object record) {
        return record instanceof JsonObject ? ((JsonObject) record).get("chatAt").getAsLong() : ((Number) ((Map<?, ?>) record).get("chatAt")).longValue();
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

    static String answer(State.Bot b, String content) {
        return answer(b, content, 0);
    }

    /** The bot's answer, made from what the user wrote; a later attempt (regenerate) words it otherwise. */
    static String answer(State.Bot b, String content, int attempt) {
        String text = content.trim();
        int words = text.isEmpty() ? 0 : text.split("\\s+").length;
        if (attempt > 0) {
            return b.name + ", take " + (attempt + 1) + ": \"" + text + "\" has " + words + " words; in capitals it is "
                    + text.toUpperCase() + ".";
        }
        return b.name + " heard \"" + text + "\" (" + words + " words, " + text.codePointCount(0, text.length())
                + " characters). " + new StringBuilder(text).reverse() + " is how it reads backwards.";
    }

    /**
     * Stores the user's message and the bot's answer, then streams: ask-message-id, message-id, answer chunks,
     * answer-end, session-end. With repeatAnswerMsgId the stored answer is made again in place (retry); with
     * regeneration and questionMsgId a further answer to that question is added to regenerationMsgId's answers.
     * Failures stream an error event.
     */
    static Object send(Call c) {
        Sse sse = new Sse();
        State.User u = c.principal();
        State.Bot b = Backend.state.bots.get(c.longParam("botId", 0));
        if (u == null || b == null) {
            return sse.event("error", Call.map("code", 400, "message", u == null ? "no device id or token" : "no such bot")).event("session-end", "");
        }
        State.Session s = session(c, u, b);
        State.Message q;
        State.Message a;
        String answer;
        long repeat = c.longParam("repeatAnswerMsgId", 0);
        if (repeat > 0 || "true".equals(c.param("regeneration"))) {
            State.Message target = message(u, repeat > 0 ? repeat : c.longParam("regenerationMsgId", 0));
            int at = target == null ? -1 : s.messages.indexOf(target);
            q = at > 0 ? s.messages.get(at - 1) : null;
            if (q == null || q.senderType != USER || target.senderType != BOT) {
                return sse.event("error", Call.map("code", 404, "message", "no such answer")).event("session-end", "");
            }
            if (repeat > 0) {
                a = target;
                answer = answer(b, q.content, target.answers.size());
                a.content = answer;
                a.interruptStatus = 0;
            } else {
                if (target.answers.size() + 1 >= MAX_REGENERATION) {
                    return sse.event("error", Call.map("code", 429, "message", "no more answers to this question")).event("session-end", "");
                }
                answer = answer(b, q.content, target.answers.size() + 1);
                a = new State.Message();
                a.id = Backend.state.nextId();
                a.sessionId = s.id;
                a.senderType = BOT;
                a.senderId = b.id;
                a.name = b.name;
                a.avatar = b.avatar;
                a.content = answer;
                a.chatAt = System.currentTimeMillis();
                target.answers.add(a);
            }
        } else {
            String content = c.param("content");
            if (content == null || content.trim().isEmpty()) {
                return sse.event("error", Call.map("code", 400, "message", "content missing")).event("session-end", "");
            }
            q = add(s, USER, u.uid, u.nickname, u.headIcon, content);
            answer = answer(b, content, 0);
            a = add(s, BOT, b.id, b.name, b.avatar, answer);
        }
        sse.event("ask-message-id", String.valueOf(q.id)).event("message-id", String.valueOf(a.id));
        // Chunks of about eight characters, each parted only between two non-blank characters.
        for (int i = 0; i < answer.length(); ) {
            int j = answer.offsetByCodePoints(i, Math.min(8, answer.codePointCount(i, answer.length())));
            while (j < answer.length() && (Character.isWhitespace(answer.charAt(j)) || Character.isWhitespace(answer.charAt(j - 1)))) j++;
            sse.event("answer-start-v2", Call.map("text", answer.substring(i, j)));
            i = j;
        }
        s.lastReadId = Math.max(s.lastReadId, a.id);
        return sse.event("answer-end", Call.map("messageId", String.valueOf(a.id), "text", answer)).event("session-end", "");
    }

    /** Stop: the answer keeps what was shown (the first interruptOffset characters) and is marked stopped. */
    static Object interrupt(Call c) {
        State.User u = c.principal();
        State.Message m = u == null ? null : message(u, c.longParam("messageId", 0));
        if (m == null || m.senderType != BOT) return Call.fail(404, "no such answer");
        int offset = (int) c.longParam("interruptOffset", m.content.length());
        if (offset >= 0 && offset < m.content.length()) m.content = m.content.substring(0, offset);
        m.interruptStatus = 1;
        return Call.ok(Call.map("messageId", String.valueOf(m.id), "content", m.content));
    }

    /** The user rewrites the bot's answer. */
    static Object rewrite(Call c) {
        State.User u = c.principal();
        State.Message m = u == null ? null : message(u, c.longParam("messageId", 0));
        String content = c.param("content");
        if (m == null || m.senderType != BOT) return Call.fail(404, "no such answer");
        if (content == null || content.trim().isEmpty()) return Call.fail(400, "content missing");
        m.content = content.trim();
        return Call.ok(true);
    }

    /** Rating of an answer: opt is 10 plus the stars (11..15). */
    static Object like(Call c) {
        State.User u = c.principal();
        State.Message m = u == null ? null : message(u, c.longParam("messageId", 0));
        long opt = c.longParam("opt", 0);
        if (m == null || m.senderType != BOT) return Call.fail(404, "no such answer");
        if (opt < 10 || opt > 15) return Call.fail(400, "opt must be 10..15");
        m.likeStatus = String.valueOf(opt);
        return Call.ok(true);
    }

    static Object report(Call c) {
        State.User u = c.principal();
        State.Message m = u == null ? null : message(u, c.longParam("messageId", 0));
        String type = c.param("reasonType");
        if (m == null || m.senderType != BOT) return Call.fail(404, "no such answer");
        if (java.util.Arrays.stream(REPORT_REASONS).noneMatch(r -> r[0].equals(type))) return Call.fail(400, "unknown reason");
        if (m.reportReason != null) return Call.fail(409, "already reported");
        m.reportReason = type;
        return Call.ok(true);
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
