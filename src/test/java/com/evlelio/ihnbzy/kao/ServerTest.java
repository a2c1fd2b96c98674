package com.evlelio.ihnbzy.kao;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.LocalApiServer;

/**
 * Runs the server stand-in, the app's backend on this machine, for the whole test class.
 */
public abstract class ServerTest {
    /**
     * One server per test class, on a fixed port, started before its first test and stopped after
     * its last.
     */
    protected static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start(LocalApiServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
