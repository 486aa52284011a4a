package com.zenvivex.xinfutianshi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvivex.xinfutianshi.utils.HttpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.StubBackend;

/** Starts the server stand-in for each test class that extends it and waits for answers on the main looper. */
public abstract class TestSupport {
    /** The server stand-in of the running test class. */
    protected static StubBackend backend;

    @BeforeClass
    public static void startClassBackend() throws IOException {
        backend = startBackend();
    }

    @AfterClass
    public static void stopClassBackend() {
        backend.stop();
    }

    /** Starts one and points xfts.server at it, before the application of a test is created. */
    public static StubBackend startBackend() throws IOException {
        StubBackend started = StubBackend.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, started.url());
        return started;
    }

    /** Runs the main looper until condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
