package com.smart.mirrorer;

import com.smart.mirrorer.backend.BackendServer;

import java.net.URI;

/** Starts the backend replacement (stubs/) once, on the address the app's setting names. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            int port = URI.create(System.getProperty("mirrorer.api.base", "http://127.0.0.1:18765")).getPort();
            server = BackendServer.start(port);
        }
        return server;
    }
}
