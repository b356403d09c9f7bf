package com.chat.qsai;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import stubs.backend.Backend;

/** Starts the backend stand-in on the port that pom.xml reserved (and points app.host at) before the tests run. */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start(Integer.getInteger("backend.port"));
    }
}
