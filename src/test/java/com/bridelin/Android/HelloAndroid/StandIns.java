package com.bridelin.Android.HelloAndroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** A fresh server stand-in for each test, with the app's API pointed at it; waits drive the main looper. */
public final class StandIns {
    private StandIns() {
    }

    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer().start(0);
        System.setProperty("api.baseUrl", server.baseUrl());
        ApiRetrofit.mInstance = null;
        return server;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
