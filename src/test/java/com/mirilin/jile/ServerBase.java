package com.mirilin.jile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/**
 * Starts the local server (stubs/server) on a free port for a test class and points the app's
 * settings at it: jile.server for the maker's API, AppService and bilibili, the http proxy for the
 * article site.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBase {
    protected static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start(0);
        System.setProperty("jile.server", server.base());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; network answers arrive meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the server has answered path count times, then runs the main looper while that answer reaches its callback. */
    public static void answered(String path, int count) {
        waitFor(path + " answered", () -> server.served(path) >= count);
        int[] rounds = {0};
        waitFor("the answer's callback", () -> ++rounds[0] > 20);
    }
}
