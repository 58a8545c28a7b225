/*
 * Robolectric tests of the launch screen's update check against the rule's server: with nothing
 * newer the agreement screen opens, and with a newer version a dialog offers the update. Accepting
 * downloads the APK under a progress dialog, hands it to the package installer and kills the
 * process; declining, an empty or unreachable server, or a failed download each end at the
 * agreement screen. Waits use StandIns.waitUntil, which runs the main looper while polling,
 * because the check and the download finish asynchronously.
 */
package com.bridelin.Android.HelloAndroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.bridelin.Android.HelloAndroid.activity.VersionUpgradeActivity;
import com.bridelin.Android.HelloAndroid.activity.XieYiYinSiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A fresh server per test with the app's API rebuilt against its address; addVersion(22,
     * "22.0") is what makes it offer version 22.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void launcherWithoutNewerVersionOpensAgreement() throws Exception {
        // Resolves the launcher intent first to prove the manifest makes VersionUpgradeActivity
        // the entry point.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(VersionUpgradeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name);
        VersionUpgradeActivity activity = Robolectric.buildActivity(VersionUpgradeActivity.class, launch).setup().get();
        // Without a newer version the screen finishes on its own once the check returns, with no
        // dialog shown.
        StandIns.waitUntil(activity::isFinishing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(XieYiYinSiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the update dialog once the asynchronous version check has shown it, failing when the
     * wait times out.
     */
    private AlertDialog updateDialog() throws Exception {
        StandIns.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionUpdateDownloadsAndOpensInstaller() throws Exception {
        server.addVersion(22, "22.0");
        VersionUpgradeActivity activity = Robolectric.buildActivity(VersionUpgradeActivity.class).setup().get();
        AlertDialog dialog = updateDialog();
        assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
        // The installed app is version 21.0, code 21; the message names both the installed and the
        // offered version.
        assertEquals("当前版本：21.0 Code:21 ,发现新版本：22.0 Code:22 ,是否更新？", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install intent is started once the download completes, so its arrival marks the end
        // of the download.
        StandIns.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        // Max and progress both equal the APK's byte length, so the dialog tracked the whole file.
        assertEquals(StandInServer.APK.length, progress.getMax());
        assertEquals(StandInServer.APK.length, progress.getProgress());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is shared through the app's FileProvider as download/app-release.apk in the
        // external files directory, as checked on disk below.
        assertEquals("content://" + activity.getPackageName() + ".fileprovider/download/app-release.apk",
                install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(StandInServer.APK,
                Files.readAllBytes(new File(activity.getExternalFilesDir(null), "download/app-release.apk").toPath()));
        // After starting the installer the activity kills its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newerVersionLaterOpensAgreement() throws Exception {
        server.addVersion(22, "22.0");
        VersionUpgradeActivity activity = Robolectric.buildActivity(VersionUpgradeActivity.class).setup().get();
        // The negative button is "later"; it skips the update.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIns.waitUntil(activity::isFinishing);
        assertEquals(XieYiYinSiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty version list or an unreachable server leaves nothing to update: the agreement opens. */
    @Test
    public void noVersionOrNoServerOpensAgreement() throws Exception {
        // Empties the server's private versions list by reflection so the check gets no entries at
        // all.
        Field versions = StandInServer.class.getDeclaredField("versions");
        versions.setAccessible(true);
        ((List<?>) versions.get(server)).clear();
        VersionUpgradeActivity empty = Robolectric.buildActivity(VersionUpgradeActivity.class).setup().get();
        StandIns.waitUntil(empty::isFinishing);
        assertEquals(XieYiYinSiActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        // Then stops the server so the next check fails to connect, which must end the same way.
        server.stop();
        VersionUpgradeActivity offline = Robolectric.buildActivity(VersionUpgradeActivity.class).setup().get();
        StandIns.waitUntil(offline::isFinishing);
        assertEquals(XieYiYinSiActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedDownloadToastsAndOpensAgreement() throws Exception {
        server.addVersion(22, "22.0");
        VersionUpgradeActivity activity = Robolectric.buildActivity(VersionUpgradeActivity.class).setup().get();
        AlertDialog dialog = updateDialog();
        // Stopping the server after the dialog appears lets the check succeed but makes the
        // download fail.
        server.stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败:"));
        // The progress dialog, the latest one shown, is dismissed on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(XieYiYinSiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
