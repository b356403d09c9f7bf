// Stand-in for RxMarkdown (com.yydcdut.markdown): loader of the images in markdown, and the URI schemes it tells apart.
package com.yydcdut.markdown.loader;

import java.io.IOException;

public interface MDImageLoader {

    byte[] loadSync(String uri) throws IOException;

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme scheme : values()) {
                    if (scheme != UNKNOWN && uri.toLowerCase(java.util.Locale.US).startsWith(scheme.prefix)) {
                        return scheme;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The URI without its "scheme://" prefix. */
        public String crop(String uri) {
            return uri.substring(prefix.length());
        }
    }
}
