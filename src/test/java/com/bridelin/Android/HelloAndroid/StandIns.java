package com.bridelin.Android.HelloAndroid;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;

import org.junit.function.ThrowingRunnable;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The stand-ins for the tests; waits drive the main looper. */
public final class StandIns {
    private StandIns() {
    }

    /**
     * Rule: a fresh server stand-in for each test with the app's API pointed at it. Afterwards the main looper runs
     * what is left (Butter Knife turns clicks back on that way, for the next test too) and the server stops.
     */
    public static final class Server extends StandInServer implements TestRule {
        @Override
        public Statement apply(Statement test, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    System.setProperty("api.baseUrl", start(0).baseUrl());
                    ApiRetrofit.mInstance = null;
                    try {
                        test.evaluate();
                    } finally {
                        shadowOf(Looper.getMainLooper()).idle();
                        stop();
                    }
                }
            };
        }
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether the screen still gets device fixes or shows the background location notification. */
    public static boolean locating(Activity a) {
        return !shadowOf(a.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()
                || shadowOf(a.getSystemService(NotificationManager.class)).getNotification(1) != null;
    }

    /** Turns location on in the settings resolution screen that the activity opened, as the user would. */
    public static void turnOnLocationInResolution(Activity a) {
        Intent resolution = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(a).receiveResult(resolution, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the action ends the process with System.exit(0), which a security manager stops meanwhile. */
    public static void assertExits(ThrowingRunnable action) {
        SecurityManager keep = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(assertThrows(SecurityException.class, action).getMessage().equals("exit 0"));
        } finally {
            System.setSecurityManager(keep);
        }
    }
}
