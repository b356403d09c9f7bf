// Stand-in for the app's backend: a server-sent event stream (text/event-stream), written event by event.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

final class Sse {
    final List<String[]> events = new ArrayList<>();

    Sse event(String name, Object data) {
        events.add(new String[]{name, data instanceof String ? (String) data : Backend.GSON.toJson(data)});
        return this;
    }
}
