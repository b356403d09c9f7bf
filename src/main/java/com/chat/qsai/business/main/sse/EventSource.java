package com.chat.qsai.business.main.sse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Server-sent events client: GETs url with the given headers and reads the text/event-stream
 * answer line by line, on an OkHttp thread. The handler gets onOpen once the answer is 2xx, one
 * onMessage per event, and onError for a failed call or a broken stream; nothing after close().
 */
public class EventSource {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build();

    private final String url;
    private final Map<String, String> headers;
    private final EventHandler handler;
    private volatile boolean closed;
    private Call call;

    public EventSource(String url, Map<String, String> headers, EventHandler handler) {
        this.url = url;
        this.headers = headers;
        this.handler = handler;
    }

    public void connect() {
        Request.Builder builder = new Request.Builder().url(url).header("Accept", "text/event-stream");
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        call = CLIENT.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!closed) {
                    handler.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        if (!closed) {
                            handler.onError(new IOException("HTTP " + response.code()));
                        }
                        return;
                    }
                    if (closed) {
                        return;
                    }
                    handler.onOpen();
                    read(body.source());
                } catch (IOException e) {
                    if (!closed) {
                        handler.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Fields follow the SSE format: "event:" names the event, "data:" lines add to its data, a
     * blank line dispatches it, lines starting with ":" are comments. An event left unfinished at
     * the end of the stream is dropped.
     */
    private void read(BufferedSource source) throws IOException {
        String event = null;
        StringBuilder data = null;
        String line;
        while (!closed && (line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                if (data != null) {
                    handler.onMessage(new MessageEvent(event == null ? "message" : event, data.toString()));
                }
                event = null;
                data = null;
                continue;
            }
            if (line.startsWith(":")) {
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) {
                value = value.substring(1);
            }
            if ("event".equals(field)) {
                event = value;
            } else if ("data".equals(field)) {
                if (data == null) {
                    data = new StringBuilder(value);
                } else {
                    data.append('\n').append(value);
                }
            }
        }
    }

    public void close() {
        closed = true;
        if (call != null) {
            call.cancel();
        }
    }
}
