package com.ZI.BPN;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.BackendServer;

/** The jobs test classes: each starts the back-end stand-in before its tests and stops it after them. */
public abstract class BackendJobs {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
