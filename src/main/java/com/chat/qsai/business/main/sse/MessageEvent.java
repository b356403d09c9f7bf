package com.chat.qsai.business.main.sse;

/**
 * One server-sent event: its name ("message" when the stream gives none) and its data lines
 * joined by "\n".
 */
public class MessageEvent {
    private final String event;
    private final String data;

    public MessageEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
