/*
 * Gives each subclass's cases one BackendStub and its backend.url for the whole class, through
 * AppHost's start and stop.
 */
package com.solleza.ziyyy;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class whose cases all talk to one backend stand-in, started before the first case and stopped after the last. */
public abstract class WithBackend {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        AppHost.stopBackend();
    }
}
