// Stand-in for the app's backend: group chats (create, bots, users, names, history, notices, to-dos) and the IM server that carries their messages to the members.
package stubs.backend;

import com.google.gson.JsonElement;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class GroupApi {
    static final int MAX_USERS = 20, MAX_BOTS = 5;
    static final String G = "gw/chatbot-center/qiushi/chat/group/";

    static final class Group {
        long id, ownerUid;
        String name, avatar = "";
        /** 0 active, -1 disbanded. */
        int status, clickBotStrategy;
        final List<Long> bots = new ArrayList<>(), users = new ArrayList<>();
        final Map<Long, String> nicks = new HashMap<>();
        final List<State.Message> messages = new ArrayList<>();
        /** History tips: {id, event, createTime, content}. */
        final List<Map<String, Object>> tips = new ArrayList<>();
        Map<String, Object> notice;
        final List<Map<String, Object>> todos = new ArrayList<>();
        /** Per user, the last message id they cleared (manage opt 1). */
        final Map<Long, Long> clearedTo = new HashMap<>();
    }

    /** One IM group message waiting for its recipients. */
    static final class ImMsg {
        long seq;
        String id, group, sender, data;
        Set<Long> to;
    }

    /** The part of State this class keeps. */
    static final class Store {
        final Map<Long, Group> groups = new LinkedHashMap<>();
        final List<ImMsg> im = new ArrayList<>();
        final Map<Long, String> sigs = new HashMap<>();
        final Map<Long, Set<Long>> collects = new HashMap<>();
        /** Groups whose next bot answer fails (msgEvent 4). */
        final Set<Long> failNext = new HashSet<>();
        long imSeq;
    }

    private GroupApi() {
    }

    static void register() {
        Backend.route("gw/aigc-auth/im/userSig", c -> user(c, u -> Call.map("userSig",
                store().sigs.computeIfAbsent(u.uid, k -> Long.toHexString(Backend.state.random.nextLong())))));
        Backend.route("imsdk/poll", GroupApi::poll);
        Backend.route("controller/qiushi/chat/history", c -> "2".equals(c.param("sessionType")) ? history(c) : ChatApi.history(c));
        Backend.route("gw/chatbot-center/qiushi/chat/message/read", c -> group(c) != null ? Call.ok(true) : ChatApi.read(c));
        Backend.route("controller/qiushi/chat/message/add/v2", GroupApi::addMessage);
        Backend.route("controller/qiushi/chat/message/send/im", GroupApi::askBot);
        Backend.route("controller/qiushi/message/adopt", c -> Call.ok(true));
        Backend.route(G + "atBot/list", c -> member(c, (u, g) -> Call.map("bots", g.bots.stream()
                .map(id -> Call.map("id", id, "name", bot(id).name, "avatar", bot(id).avatar)).collect(Collectors.toList()))));
        Backend.route(G + "info", c -> member(c, GroupApi::info));
        Backend.route(G + "member", GroupApi::memberInfo);
        Backend.route("gw/chatbot-center/userCollect/switch", GroupApi::collect);
        Backend.route(G + "create", GroupApi::create);
        Backend.route(G + "invitation", c -> invited(c, (u, g) -> Call.ok(Call.map("groupId", String.valueOf(g.id), "groupName", g.name,
                "groupAvatar", g.avatar, "userCount", g.users.size(), "botCount", g.bots.size(),
                "inviter", Call.map("name", name(g, Backend.state.users.get(c.longParam("inviterUid", 0))))))));
        Backend.route(G + "join", c -> invited(c, (u, g) -> {
            if (g.users.contains(u.uid)) return Call.ok(Call.map("newJoin", false));
            if (g.users.size() >= MAX_USERS) return Call.fail(193000505, "this group is full");
            g.users.add(u.uid);
            // The inviter brought the joiner in: the tip names the joiner among the operated members.
            tip(g, Backend.state.users.get(c.longParam("inviterUid", 0)), "add-user",
                    List.of(Call.map("id", String.valueOf(u.uid), "name", name(g, u))), null, null);
            return Call.ok(Call.map("newJoin", true));
        }));
        Backend.route(G + "update", c -> owner(c, (u, g) -> setBots(u, g, ids(c, "botIds"))));
        Backend.route(G + "delete/bot", c -> owner(c, (u, g) -> {
            List<Long> keep = new ArrayList<>(g.bots);
            keep.removeAll(ids(c, "botIds"));
            return setBots(u, g, keep);
        }));
        Backend.route(G + "delete/user", c -> owner(c, (u, g) -> removeUsers(u, g, ids(c, "userIds"), "remove-user")));
        Backend.route(G + "manage", GroupApi::manage);
        Backend.route(G + "manage/v2", GroupApi::manage);
        Backend.route(G + "name/update", c -> owner(c, (u, g) -> {
            String name = c.param("newGroupName");
            if (name == null) return Call.fail(400, "group name missing");
            g.name = name;
            tip(g, u, "modify-group-name", new ArrayList<>(), Call.map("groupName", name), null);
            return true;
        }));
        Backend.route(G + "nick/update", c -> member(c, (u, g) -> {
            g.nicks.put(u.uid, c.param("newNick"));
            return true;
        }));
        Backend.route(G + "todo/operate", c -> member(c, (u, g) -> {
            for (Map<String, Object> t : g.todos) {
                if (t.get("recordId").equals(c.longParam("recordId", -1)) && c.longParam("operate", 0) == 2) t.put("state", 2);
            }
            return true;
        }));
        Backend.route("controller/qiushi/bot/discover", GroupApi::discover);
        Backend.route("controller/qiushi/bot/search", GroupApi::search);
        // Test control: the group's next bot answer fails, as when the model errs.
        Backend.route("__test/group/botError", c -> Call.ok(store().failNext.add(c.longParam("sessionId", 0))));
        // Test control: the group owner (or the system) publishes a notice, a to-do, or any other tip event.
        Backend.route("__test/group/tip", c -> {
            Group g = store().groups.get(c.longParam("sessionId", 0));
            if (g == null) return Call.fail(404, "no such group");
            String event = String.valueOf(c.param("event"));
            Map<String, Object> record = Call.map("recordId", Backend.state.nextId(), "content", c.param("content"),
                    "publishTime", System.currentTimeMillis());
            if (event.equals("publish-notice")) g.notice = notice(g, record);
            if (event.equals("publish-todo")) g.todos.add(0, todo(g, record));
            tip(g, Backend.state.users.get(g.ownerUid), event, new ArrayList<>(), null, record);
            return Call.ok(record);
        });
    }

    static Store store() {
        return Backend.state.groups;
    }

    static State.Bot bot(long id) {
        State.Bot b = Backend.state.bots.get(id);
        if (b != null) return b;
        b = new State.Bot();
        b.id = id;
        b.name = "";
        b.avatar = "";
        return b;
    }

    static String name(Group g, State.User u) {
        String nick = g.nicks.get(u.uid);
        return nick != null ? nick : u.nickname;
    }

    static List<Long> ids(Call c, String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = c.json.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsLong());
        return out;
    }

    private static Object user(Call c, java.util.function.Function<State.User, Object> body) {
        State.User u = c.user();
        return u == null ? Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first") : Call.ok(body.apply(u));
    }

    /** The group named by sessionId (or botId, which a group page's url carries as its id). */
    static Group group(Call c) {
        long id = c.longParam("sessionId", 0);
        return store().groups.get(id != 0 ? id : c.longParam("botId", 0));
    }

    private static Object member(Call c, java.util.function.BiFunction<State.User, Group, Object> body) {
        State.User u = c.user();
        Group g = group(c);
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        if (g == null || !g.users.contains(u.uid)) return Call.fail(193000500, "not a member of this group");
        Object out = body.apply(u, g);
        return out instanceof Map && ((Map<?, ?>) out).containsKey("code") ? out : Call.ok(out);
    }

    /** An invitation of a logged-in user by a member (inviterUid) to a live group. */
    private static Object invited(Call c, java.util.function.BiFunction<State.User, Group, Object> body) {
        State.User u = c.user();
        Group g = group(c);
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        if (g == null || g.status == -1) return Call.fail(193000500, "this invitation has expired");
        if (!g.users.contains(c.longParam("inviterUid", 0))) return Call.fail(193000504, "the inviter is no longer in this group");
        return body.apply(u, g);
    }

    private static Object owner(Call c, java.util.function.BiFunction<State.User, Group, Object> body) {
        return member(c, (u, g) -> g.ownerUid == u.uid ? body.apply(u, g) : Call.fail(193000501, "only the group owner can do this"));
    }

    // ---- IM ----

    /** Queues one custom message for the group's users as they are now. */
    static void send(Group g, String sender, Map<String, Object> data) {
        Store s = store();
        ImMsg m = new ImMsg();
        m.seq = ++s.imSeq;
        m.id = "im" + m.seq;
        m.group = String.valueOf(g.id);
        m.sender = sender;
        m.data = Backend.GSON.toJson(data);
        m.to = new HashSet<>(g.users);
        s.im.add(m);
    }

    /** The messages for userID after seq `after`; after < 0 only tells where the queue stands. */
    static Object poll(Call c) {
        Store s = store();
        long uid = c.longParam("userID", 0), after = c.longParam("after", -1);
        List<Map<String, Object>> msgs = new ArrayList<>();
        if (after >= 0) {
            for (ImMsg m : s.im) {
                if (m.seq > after && m.to.contains(uid)) {
                    msgs.add(Call.map("msgID", m.id, "groupID", m.group, "sender", m.sender, "data", m.data));
                }
            }
        }
        return Call.ok(Call.map("seq", s.imSeq, "msgs", msgs));
    }

    static Map<String, Object> operator(State.User u, Group g) {
        return u == null ? Call.map("id", "0", "name", "", "avatar", "", "type", "3")
                : Call.map("id", String.valueOf(u.uid), "name", name(g, u), "avatar", u.headIcon, "type", u.uid == g.ownerUid ? "1" : "2");
    }

    /** A tip event: sent over IM and kept for history. operated holds {id, name} maps. */
    static void tip(Group g, State.User by, String event, List<Map<String, Object>> operated, Map<String, Object> groupInfo,
                    Map<String, Object> record) {
        long id = Backend.state.nextId();
        Map<String, Object> content = Call.map("operatorMember", operator(by, g), "operatedMemberList", operated,
                "groupInfo", groupInfo, "record", record, "msg", Call.map("msgId", String.valueOf(id)));
        g.tips.add(Call.map("id", id, "event", event, "createTime", System.currentTimeMillis(), "content", content));
        send(g, by == null ? "0" : String.valueOf(by.uid), Call.map("event", event, "content", content));
    }

    // ---- messages ----

    static Map<String, Object> entity(State.Message m, long viewer) {
        String id = String.valueOf(m.id);
        boolean user = m.senderType == ChatApi.USER;
        return Call.map("messageId", id, "id", String.valueOf(m.senderId), "userId", user ? String.valueOf(m.senderId) : null,
                "name", m.name, "avatar", m.avatar, "content", m.content, "contentType", 0, "msgStatus", 0, "sessionType", "2",
                "senderType", user ? (m.senderId == viewer ? 1 : 11) : 2, "chatAt", m.chatAt);
    }

    /** A page of the group's messages older than lastMessageId (or the pageNo-th from the newest), oldest first. */
    static Object history(Call c) {
        State.User u = c.user();
        Group g = group(c);
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        if (g == null) return Call.fail(404, "no such group");
        boolean in = g.users.contains(u.uid);
        long cleared = g.clearedTo.getOrDefault(u.uid, 0L), before = c.longParam("lastMessageId", 0);
        int size = (int) Math.max(1, c.longParam("pageSize", 20));
        List<State.Message> older = g.messages.stream().filter(m -> m.id > cleared && (before <= 0 || m.id < before))
                .collect(Collectors.toList());
        int end = before > 0 ? older.size() : Math.max(0, older.size() - (int) (Math.max(1, c.longParam("pageNo", 1)) - 1) * size);
        List<State.Message> page = older.subList(Math.max(0, end - size), end);
        boolean last = end - page.size() <= 0;
        // The tips between this page's first message and the next page (all earlier ones on the oldest page).
        long lower = last || page.isEmpty() ? cleared : page.get(0).id, upper = before > 0 ? before
                : end < older.size() ? older.get(end).id : Long.MAX_VALUE;
        List<Map<String, Object>> tips = g.tips.stream().filter(t -> (Long) t.get("id") > lower && (Long) t.get("id") < upper)
                .collect(Collectors.toList());
        Map<String, Object> botInfo = Call.map("botId", g.id, "botName", g.name, "botAvatar", g.avatar, "sessionId", g.id,
                "sessionType", 2, "groupType", 1, "isOwner", g.ownerUid == u.uid, "createByMyself", g.ownerUid == u.uid,
                "userCount", g.users.size(), "maxUserCount", MAX_USERS, "botNums", g.bots.size() + g.users.size(),
                "createAccount", "", "groupStatus", g.status == -1 ? -1 : in ? 0 : -2, "bgShowType", 1, "sttRecLang", "zh-CN",
                "supportDialog", false, "demoQuestions", new ArrayList<>(), "continueWord", "", "maxRegenerationCount", ChatApi.MAX_REGENERATION);
        return Call.ok(Call.map("chatRecords", page.stream().map(m -> entity(m, u.uid)).collect(Collectors.toList()),
                "botInfo", botInfo, "systemMessages", tips, "hasNext", !last, "showMemoryManageMenu", false));
    }

    static State.Message store(Group g, int type, long sender, String name, String avatar, String content) {
        State.Message m = new State.Message();
        m.id = Backend.state.nextId();
        m.sessionId = g.id;
        m.senderType = type;
        m.senderId = sender;
        m.name = name;
        m.avatar = avatar;
        m.content = content;
        m.chatAt = System.currentTimeMillis();
        g.messages.add(m);
        return m;
    }

    /** The user's message: stored, sent to the other members, and answered by each bot it @-mentions. */
    static Object addMessage(Call c) {
        return member(c, (u, g) -> {
            String content = c.param("content");
            if (content == null) return Call.fail(400, "content missing");
            State.Message m = store(g, ChatApi.USER, u.uid, name(g, u), u.headIcon, content);
            send(g, String.valueOf(u.uid), Call.map("event", "user-chat", "content", Call.map("operatorMember", operator(u, g),
                    "msg", Call.map("msgId", String.valueOf(m.id), "userId", String.valueOf(u.uid), "userName", m.name,
                            "text", content, "fullText", content))));
            for (long b : g.bots) if (content.contains("@" + bot(b).name)) answer(g, u, bot(b), content, null);
            return Call.map("messageId", String.valueOf(m.id), "contentType", 0, "content", content, "avatar", m.avatar, "name", m.name);
        });
    }

    /**
     * A bot asked to answer: the bot named by atBotIds (a random one when empty), the bot of the answer being
     * regenerated (regenerationMsgId) or retried (repeatAnswerMsgId). It answers the group's last user message.
     */
    static Object askBot(Call c) {
        return member(c, (u, g) -> {
            if (g.bots.isEmpty()) return Call.fail(400, "no bot in this group");
            State.Message redo = null;
            for (String k : new String[]{"regenerationMsgId", "repeatAnswerMsgId"}) {
                long id = c.longParam(k, 0);
                for (State.Message m : g.messages) if (id != 0 && m.id == id && m.senderType == ChatApi.BOT) redo = m;
            }
            long botId = redo != null ? redo.senderId : c.longParam("atBotIds", 0);
            if (!g.bots.contains(botId)) botId = g.bots.get(Backend.state.random.nextInt(g.bots.size()));
            // The app encodes content itself before its client encodes the query again.
            String question = c.param("content");
            if (question != null) {
                question = URLDecoder.decode(question, StandardCharsets.UTF_8);
            } else {
                for (State.Message m : g.messages) {
                    if (redo != null && m.id >= redo.id) break;
                    if (m.senderType == ChatApi.USER) question = m.content;
                }
            }
            answer(g, u, bot(botId), question, c.longParam("regenerationMsgId", 0) != 0 ? redo : null);
            return true;
        });
    }

    /** The bot's answer over IM as msgEvent 0 (start), 1 (a few characters each) and 2 (end, with the last piece), or 4 (error) after 0. */
    static void answer(Group g, State.User asker, State.Bot b, String question, State.Message replaces) {
        String text = question == null ? b.welcomeText : ChatApi.answer(b, question, replaces == null ? 0 : 1);
        long msgId;
        if (replaces != null) {
            replaces.content = text;
            msgId = Backend.state.nextId();
        } else {
            msgId = store(g, ChatApi.BOT, b.id, b.name, b.avatar, text).id;
        }
        botChat(g, asker, b, msgId, replaces, 0, "", "");
        if (store().failNext.remove(g.id)) {
            botChat(g, asker, b, msgId, replaces, 4, "", "");
            return;
        }
        int i = 0;
        do {
            // Pieces of about eight characters, each parted only between two non-blank characters.
            int j = text.offsetByCodePoints(i, Math.min(8, text.codePointCount(i, text.length())));
            while (j < text.length() && (Character.isWhitespace(text.charAt(j)) || Character.isWhitespace(text.charAt(j - 1)))) j++;
            botChat(g, asker, b, msgId, replaces, j >= text.length() ? 2 : 1, text.substring(i, j), text.substring(0, j));
            i = j;
        } while (i < text.length());
    }

    static void botChat(Group g, State.User asker, State.Bot b, long msgId, State.Message replaces, int event, String text, String fullText) {
        Map<String, Object> msg = Call.map("msgId", String.valueOf(msgId), "userId", String.valueOf(asker.uid), "userName", name(g, asker),
                "text", text, "fullText", fullText, "regenerate", replaces != null,
                "regenerateMsgId", replaces == null ? null : String.valueOf(replaces.id));
        send(g, String.valueOf(b.id), Call.map("event", "bot-chat", "content", Call.map("operatorMember",
                Call.map("id", String.valueOf(b.id), "name", b.name, "avatar", b.avatar), "msgEvent", event, "msg", msg)));
    }

    // ---- group info and members ----

    static Map<String, Object> notice(Group g, Map<String, Object> record) {
        State.User o = Backend.state.users.get(g.ownerUid);
        return Call.map("content", record.get("content"), "publishTime", record.get("publishTime"), "publisherId", String.valueOf(g.ownerUid),
                "publisherName", o == null ? "" : name(g, o), "publisherAvatar", o == null ? "" : o.headIcon, "publisherType", "1");
    }

    static Map<String, Object> todo(Group g, Map<String, Object> record) {
        Map<String, Object> t = notice(g, record);
        t.put("recordId", record.get("recordId"));
        t.put("state", 1);
        return t;
    }

    static Object info(State.User u, Group g) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (long id : g.bots) {
            members.add(Call.map("memberId", String.valueOf(id), "memberType", "bot", "memberName", bot(id).name,
                    "memberAvatar", bot(id).avatar, "showType", 0, "canChat", true, "isOwner", false));
        }
        for (long id : g.users) {
            State.User m = Backend.state.users.get(id);
            members.add(Call.map("memberId", String.valueOf(id), "memberType", "user", "memberName", name(g, m),
                    "memberAvatar", m.headIcon, "showType", 0, "canChat", true, "isOwner", id == g.ownerUid));
        }
        // creatorType "system" is what a member who did not make the group sees: the app then offers leaving, not disbanding.
        return Call.map("groupName", g.name, "groupAvatar", g.avatar, "myNickName", name(g, u), "creatorType", g.ownerUid == u.uid ? "user" : "system",
                "clickBotStrategy", g.clickBotStrategy, "userCount", g.users.size(), "notice", g.notice, "members", members,
                "todoList", g.todos);
    }

    static Object memberInfo(Call c) {
        return member(c, (u, g) -> {
            long id = c.longParam("memberId", 0);
            if ("bot".equals(c.param("memberType"))) {
                State.Bot b = bot(id);
                long collectors = store().collects.values().stream().filter(s -> s.contains(id)).count();
                return Call.map("memberAvatar", b.avatar, "memberOriginName", b.name, "desc", b.desc, "popularity", 0,
                        "memberStatus", g.bots.contains(id) ? 0 : -1, "isCollect", store().collects.getOrDefault(u.uid, new HashSet<>()).contains(id),
                        "collectNum", collectors, "canChat", true);
            }
            State.User m = Backend.state.users.get(id);
            if (m == null) return Call.fail(404, "no such user");
            return Call.map("memberAvatar", m.headIcon, "memberOriginName", name(g, m), "memberStatus", g.users.contains(id) ? 0 : -1,
                    "canChat", false);
        });
    }

    static Object collect(Call c) {
        State.User u = c.user();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        Set<Long> mine = store().collects.computeIfAbsent(u.uid, k -> new HashSet<>());
        for (long id : ids(c, "botIds")) {
            if ("1".equals(c.param("operateType"))) mine.add(id);
            else mine.remove(id);
        }
        return Call.ok(true);
    }

    static List<Map<String, Object>> named(List<Long> bots) {
        return bots.stream().map(id -> Call.map("id", String.valueOf(id), "name", bot(id).name)).collect(Collectors.toList());
    }

    /** The group's bots become `bots` (1 to MAX_BOTS known bots); one add-bot and one remove-bot tip tell the change. */
    static Object setBots(State.User u, Group g, List<Long> bots) {
        bots = bots.stream().distinct().filter(Backend.state.bots::containsKey).collect(Collectors.toList());
        if (bots.isEmpty() || bots.size() > MAX_BOTS) return Call.fail(400, "a group has 1 to " + MAX_BOTS + " bots");
        List<Long> added = new ArrayList<>(bots), removed = new ArrayList<>(g.bots);
        added.removeAll(g.bots);
        removed.removeAll(bots);
        g.bots.clear();
        g.bots.addAll(bots);
        if (!added.isEmpty()) tip(g, u, "add-bot", named(added), null, null);
        if (!removed.isEmpty()) tip(g, u, "remove-bot", named(removed), null, null);
        return true;
    }

    static Object removeUsers(State.User u, Group g, List<Long> ids, String event) {
        ids.removeIf(id -> !g.users.contains(id) || id == g.ownerUid && event.equals("remove-user"));
        if (ids.isEmpty()) return Call.fail(400, "no such member");
        List<Map<String, Object>> operated = ids.stream().map(id -> Call.map("id", String.valueOf(id),
                "name", name(g, Backend.state.users.get(id)))).collect(Collectors.toList());
        tip(g, u, event, operated, null, null);
        g.users.removeAll(ids);
        return true;
    }

    /** opt 1 clears the caller's history, 2 leaves, 3 disbands (owner), 4 closes a group the caller is no longer in. */
    static Object manage(Call c) {
        State.User u = c.user();
        Group g = group(c);
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        if (g == null) return Call.fail(404, "no such group");
        long opt = c.longParam("opt", 0);
        if (opt == 4) return Call.ok(true);
        if (!g.users.contains(u.uid)) return Call.fail(193000500, "not a member of this group");
        if (opt == 1) {
            g.clearedTo.put(u.uid, Backend.state.nextId());
        } else if (opt == 2) {
            if (u.uid == g.ownerUid) return Call.fail(400, "the owner disbands the group instead");
            Object r = removeUsers(u, g, new ArrayList<>(List.of(u.uid)), "exit-user");
            return r instanceof Map ? r : Call.ok(r);
        } else if (opt == 3) {
            if (u.uid != g.ownerUid) return Call.fail(193000501, "only the group owner can do this");
            g.status = -1;
            tip(g, u, "disband-group", new ArrayList<>(), null, null);
        } else {
            return Call.fail(400, "unknown opt");
        }
        return Call.ok(true);
    }

    /** A new group of the caller and 1 to MAX_BOTS bots, named after them. */
    static Object create(Call c) {
        State.User u = c.user();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "please log in first");
        List<Long> bots = ids(c, "botIds").stream().distinct().filter(Backend.state.bots::containsKey).collect(Collectors.toList());
        if (bots.isEmpty() || bots.size() > MAX_BOTS) return Call.fail(400, "a group has 1 to " + MAX_BOTS + " bots");
        Group g = new Group();
        g.id = Backend.state.nextId();
        g.ownerUid = u.uid;
        g.name = bots.stream().map(id -> bot(id).name).collect(Collectors.joining("、"));
        g.users.add(u.uid);
        g.bots.addAll(bots);
        store().groups.put(g.id, g);
        return Call.ok(Call.map("groupId", g.id, "sessionId", g.id));
    }

    // ---- bots to pick ----

    static Map<String, Object> botItem(State.Bot b) {
        return Call.map("id", b.id, "name", b.name, "avatar", b.avatar, "desc", b.desc, "botTypeName", "", "popularity", 0);
    }

    /** Recent: bots of the caller's groups; mine: bots they made; hot: every public bot. */
    static Object discover(Call c) {
        State.User u = c.principal();
        if (u == null) return Call.fail(AccountApi.NOT_LOGGED_IN, "no device id or token");
        Set<Long> recent = new HashSet<>();
        for (Group g : store().groups.values()) if (g.users.contains(u.uid)) recent.addAll(g.bots);
        List<State.Bot> all = new ArrayList<>(Backend.state.bots.values());
        Map<String, Object> modules = Call.map(
                "recentBot", Call.map("title", "最近", "bots", all.stream().filter(b -> recent.contains(b.id)).map(GroupApi::botItem).collect(Collectors.toList())),
                "myBot", Call.map("title", "我的", "bots", all.stream().filter(b -> b.ownerUid == u.uid).map(GroupApi::botItem).collect(Collectors.toList())),
                "hotBot", Call.map("title", "热门", "bots", all.stream().filter(b -> b.ownerUid == 0).map(GroupApi::botItem).collect(Collectors.toList())));
        return Call.ok(Call.map("modules", modules, "moduleNames", List.of("recentBot", "myBot", "hotBot")));
    }

    /** Bots whose name contains the key (case-insensitive), a page of pageSize. */
    static Object search(Call c) {
        String key = c.param("key");
        String k = key == null ? "" : key.toLowerCase();
        int size = (int) Math.max(1, c.longParam("pageSize", 50)), from = (int) (Math.max(1, c.longParam("pageNo", 1)) - 1) * size;
        List<Map<String, Object>> hits = Backend.state.bots.values().stream().filter(b -> !k.isEmpty() && b.name.toLowerCase().contains(k))
                .map(GroupApi::botItem).collect(Collectors.toList());
        List<Map<String, Object>> page = hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()));
        return Call.ok(Call.map("bots", page, "demoQuestion", new ArrayList<>(), "hasNext", from + size < hits.size()));
    }
}
