package com.quamevo.shanimalpark;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quamevo.backend.BackendServer;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend replacement, back in its seeded state, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The in-process backend replacement, reset to its seed data. */
    public static BackendServer server() throws Exception {
        BackendServer server = BackendServer.startShared();
        server.store.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
