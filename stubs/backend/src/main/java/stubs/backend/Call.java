// Stand-in for the app's backend: one request as the handlers see it (params, headers, caller) and the reply envelope.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {
    /** One part of a multipart form. */
    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    final String path;
    private final HttpExchange ex;
    private final Map<String, String> query = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    JsonObject json = new JsonObject();

    Call(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(kv.substring(0, i), decode(kv.substring(i + 1)));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) json = e.getAsJsonObject();
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            byte[] seg = Arrays.copyOfRange(body, start, next - 2);
            int split = indexOf(seg, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (split >= 0) {
                Part p = new Part();
                for (String h : new String(seg, 0, split, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        p.name = h.replaceAll(".*[; ]name=\"([^\"]*)\".*", "$1");
                        if (lower.contains("filename=")) p.filename = h.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    } else if (lower.startsWith("content-type:")) {
                        p.type = h.substring(13).trim();
                    }
                }
                p.data = Arrays.copyOfRange(seg, split + 4, seg.length);
                parts.put(p.name, p);
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A parameter from the JSON body, the form or the query; empty and "null" count as absent. */
    String param(String k) {
        String v = null;
        JsonElement e = json.get(k);
        if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        else if (parts.containsKey(k) && parts.get(k).filename == null) v = new String(parts.get(k).data, StandardCharsets.UTF_8);
        else if (query.containsKey(k)) v = query.get(k);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    long longParam(String k, long def) {
        String v = param(k);
        try {
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String header(String k) {
        return ex.getRequestHeaders().getFirst(k);
    }

    /** The client-basic header (JSON: from_site, cid, v, uid, guest_id, device_id, ...). */
    JsonObject clientBasic() {
        try {
            JsonElement e = JsonParser.parseString(String.valueOf(header("client-basic")));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    Map<String, String> cookies() {
        Map<String, String> m = new HashMap<>();
        String raw = header("cookie");
        if (raw != null) {
            for (String kv : raw.split(";")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
            }
        }
        return m;
    }

    /** The device the call comes from: client-basic cid or guest_id, else a cid param, else the cid/guest_id cookie. */
    String cid() {
        JsonObject b = clientBasic();
        for (String k : new String[]{"cid", "guest_id"}) {
            if (b.has(k) && !b.get(k).getAsString().isEmpty()) return b.get(k).getAsString();
        }
        Map<String, String> ck = cookies();
        String p = param("cid");
        return p != null ? p : ck.getOrDefault("cid", ck.get("guest_id"));
    }

    /** The logged-in user whose token is in the authorization header (or Authorization cookie), or null. */
    State.User user() {
        String t = header("authorization");
        if (t == null || t.isEmpty()) t = cookies().get("Authorization");
        return Backend.state.userByToken(t);
    }

    /** The logged-in user, else the guest account of this device. */
    State.User principal() {
        State.User u = user();
        return u != null ? u : Backend.state.guest(cid());
    }

    /** This server's own base URL as the caller reached it, ending with "/". */
    String base() {
        return "http://" + header("Host") + "/";
    }

    static Map<String, Object> ok(Object body) {
        return map("code", 0, "message", "success", "body", body);
    }

    static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message, "body", null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
