package com.yy.android.webapp.jsbridge.basefunchandler;

/**
 * A named event a page emits to the app (params.event, e.g. "web.createBot").
 */
public class YYWebAppEmitEvent {
    private Params params = new Params();

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String event;

        public String getEvent() {
            return event;
        }
    }
}
