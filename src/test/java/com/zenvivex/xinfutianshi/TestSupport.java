package com.zenvivex.xinfutianshi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvivex.xinfutianshi.utils.HttpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/** Starts the server stand-in for a test class and waits for answers on the main looper. */
public final class TestSupport {

    /** Call from @BeforeClass, so that the application created for each test already uses it. */
    public static StubBackend startBackend() throws IOException {
        StubBackend backend = StubBackend.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, backend.url());
        return backend;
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
