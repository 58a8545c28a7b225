package com.bridelin.Android.HelloAndroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridelin.Android.HelloAndroid.activity.VersionUpgradeActivity;
import com.bridelin.Android.HelloAndroid.activity.XieYiYinSiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherWithoutNewerVersionOpensAgreement() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(VersionUpgradeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name);
        VersionUpgradeActivity activity = Robolectric.buildActivity(VersionUpgradeActivity.class, launch).setup().get();
        StandIns.waitUntil(activity::isFinishing);
        assertEquals(XieYiYinSiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
