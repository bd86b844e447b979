package com.daldalix;

import backendstub.BackendStub;

/** Starts the backend stand-in (stubs/backend) once on a free port and points the app's URLs at it. */
public final class TestBackend {

    private static BackendStub backend;

    private TestBackend() {
    }

    public static synchronized BackendStub start() throws Exception {
        if (backend == null) {
            backend = BackendStub.start(0);
            System.setProperty("daldalix.backend", backend.baseUrl());
        }
        return backend;
    }
}
