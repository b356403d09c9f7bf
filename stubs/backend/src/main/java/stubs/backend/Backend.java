// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's API from in-memory state.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes by path (method-agnostic; parameters come from the query, a JSON body or a multipart
 * form alike). Each area class registers its paths in {@link #route}; a path ending in "/*" takes
 * every path under it. Run: {@code java stubs.backend.Backend --port 0} prints {@code PORT=<n>}.
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    static volatile State state = new State();

    static {
        ConfigApi.register();
        AccountApi.register();
        MainApi.register();
        ChatApi.register();
        FileApi.register();
        SettingsApi.register();
        TestApi.register();
        GroupApi.register();
        FoundationApi.register();
        PayApi.register();
        TranslateApi.register();
        VoiceApi.register();
        ChatExtrasApi.register();
    }

    private Backend() {
    }

    static void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** Starts on the given port (0 = a free one) with fresh state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        state = new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", Backend::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].startsWith("--port=")) port = Integer.parseInt(args[i].substring(7));
        }
        System.out.println("PORT=" + start(port));
        System.out.flush();
        Thread.currentThread().join();
    }

    private static Route find(String path) {
        Route r = ROUTES.get(path);
        for (int i = path.lastIndexOf('/'); r == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            r = ROUTES.get(path.substring(0, i) + "/*");
        }
        return r;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            // "//a/b" parses as authority "a": put it back in front of the path.
            String raw = (u.getScheme() == null && u.getRawAuthority() != null ? "/" + u.getRawAuthority() : "") + u.getRawPath();
            String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
            Route r = find(path);
            if (r == null) {
                send(ex, 404, "application/json;charset=utf-8", json(Call.fail(404, "no such endpoint: /" + path)));
                return;
            }
            Call c = new Call(ex, path);
            Object out;
            State s = state;
            synchronized (s) {
                State.Fault f = s.takeFault(path);
                // A stream's client reads events only: an injected error reaches it as an "error" event.
                boolean stream = String.valueOf(ex.getRequestHeaders().getFirst("Accept")).contains("text/event-stream");
                out = f == null ? r.handle(c) : stream ? new Sse().event("error", Call.fail(f.code, f.message)).event("session-end", "")
                        : Call.fail(f.code, f.message);
            }
            if (out instanceof Sse) {
                stream(ex, (Sse) out);
            } else if (out instanceof Blob) {
                send(ex, 200, ((Blob) out).type, ((Blob) out).data);
            } else {
                send(ex, 200, "application/json;charset=utf-8", json(out));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8", json(Call.fail(500, String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private static void stream(HttpExchange ex, Sse sse) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (String[] e : sse.events) {
            StringBuilder sb = new StringBuilder("event: ").append(e[0]).append('\n');
            for (String line : e[1].split("\n", -1)) sb.append("data: ").append(line).append('\n');
            out.write(sb.append('\n').toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
