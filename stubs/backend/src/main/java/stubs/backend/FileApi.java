// Stand-in for the app's backend: multipart uploads kept in memory and served back from this server.
package stubs.backend;

import java.net.URLConnection;

final class FileApi {
    private FileApi() {
    }

    static void register() {
        Backend.route("controller/coommon/upload/img", FileApi::upload);
        Backend.route("files/*", c -> {
            Blob b = Backend.state.uploads.get(c.path.substring("files/".length()));
            return b != null ? b : Call.fail(404, "no such file");
        });
    }

    /** Keeps the "file" part and answers with the URL that serves it. */
    static Object upload(Call c) {
        Call.Part f = c.parts.get("file");
        if (f == null || f.data.length == 0) return Call.fail(400, "file missing");
        String name = (f.filename == null ? "file" : f.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = Backend.state.nextId() + "/" + name;
        String type = URLConnection.guessContentTypeFromName(name);
        Backend.state.uploads.put(key, new Blob(type != null ? type : "application/octet-stream", f.data));
        return Call.ok(Call.map("url", c.base() + "files/" + key));
    }
}
