// Stand-in for the Microsoft speech SDK: the listeners of one event.
package com.microsoft.cognitiveservices.speech.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandlerImpl<T> {
    private final List<EventHandler<T>> handlers = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> handler) {
        handlers.add(handler);
    }

    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> h : handlers) {
            h.onEvent(sender, e);
        }
    }
}
