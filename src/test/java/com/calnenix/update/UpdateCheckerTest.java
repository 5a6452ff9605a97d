/*
 * Robolectric tests run UpdateChecker and DownloadService against a local UpdateServer, which
 * serves a latest version, a change log, a force flag and an APK file. checkForUpdate() starts a
 * check and waits with waitFor for the dialog; waitFor both sleeps and idles the looper, because
 * the answer needs real time as well as looper time. download() starts the service with a built
 * intent and waits for FINISH or ERROR. setUp marks external storage as mounted and the network as
 * Wi-Fi, network() can switch to mobile data between steps, and stopServer stops any server left
 * running after each test.
 */
package com.calnenix.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * Written as the served APK; the download test compares the saved file with these bytes one by
     * one.
     */
    static final byte[] APK = "not really an apk".getBytes();
    Application app;
    FragmentActivity activity;
    UpdateServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes the APK bytes to a temp file and serves it with the given latest version and force
     * flag. In these tests 2 produces an update dialog and 1 produces the up-to-date result.
     */
    void startServer(int latestVersion, int force) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), APK);
        server = new UpdateServer(0, latestVersion, "修复了问题", force, apk);
    }

    /**
     * Sets a connected active network of the given type on the ConnectivityManager shadow. The
     * forced-update test changes it after the dialog is shown, before Install is pressed.
     */
    void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus a looper idle, about 5 seconds in all. It then makes
     * one final check and returns that result, so a caller can either assert on it or ignore an
     * expected timeout.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * getHost is the base URL that the checker queries and that the APK URL is built from.
     */
    AlertDialog checkForUpdate() throws Exception {
        UpdateChecker.create(activity).check(server.getHost());
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks a dialog button and idles the main looper so the click's follow-up, such as a second
     * dialog or a started service, can be seen.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started service, checks that it is DownloadService, and returns the Data
     * parcelable stored under KEY_DATA.
     */
    DownloadService.Data startedDownload() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("KEY_DATA");
    }

    @Test
    public void anUpdateOnWifiShowsItsLogAndInstallStartsTheDownload() throws Exception {
        startServer(2, 0);
        AlertDialog dialog = checkForUpdate();
        assertEquals("修复了问题", shadowOf(dialog).getMessage().toString());
        // With force 0 the cancel button is visible. On Wi-Fi, Install starts the download at
        // once, and the URL is the host plus /apk/update_2.apk for version 2.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        DownloadService.Data data = startedDownload();
        assertEquals("Copy+", data.appName);
        assertEquals(2, data.versionCode);
        assertEquals(server.getHost() + "/apk/update_2.apk", data.apkUrl);
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() throws Exception {
        startServer(2, 1);
        AlertDialog dialog = checkForUpdate();
        // With force 1 cancel is hidden on both the update dialog and the mobile-data
        // confirmation, and the confirmation cannot be dismissed.
        assertNotEquals(android.view.View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        network(ConnectivityManager.TYPE_MOBILE);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(android.view.View.VISIBLE, confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(confirm).isCancelable());
    }

    @Test
    public void onMobileDataTheDownloadWaitsForConfirmation() throws Exception {
        startServer(2, 0);
        network(ConnectivityManager.TYPE_MOBILE);
        click(checkForUpdate(), DialogInterface.BUTTON_POSITIVE);
        // On mobile data Install starts no service; only the confirmation's positive button starts
        // the download.
        assertNull(shadowOf(app).getNextStartedService());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前不是 Wi-Fi 网络，继续下载？", shadowOf(confirm).getMessage().toString());
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, startedDownload().versionCode);
    }

    @Test
    public void noUpdateToastsOnlyWhenAsked() throws Exception {
        startServer(1, 0);
        UpdateChecker.create(activity).setShowLatestToast(true).check(server.getHost());
        // With the toast flag on, the up-to-date result shows a toast. After reset, with the flag
        // off, the full wait passes with no toast and no dialog.
        assertTrue(waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        UpdateChecker.create(activity).setShowLatestToast(false).check(server.getHost());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds the service directly, sends one start command, and waits for FINISH or ERROR. Two
     * more seconds of looper time then let queued follow-up work run before notifications are
     * read.
     */
    DownloadService download(String url, boolean openWhenDone) throws Exception {
        DownloadService.Data data = new DownloadService.Data();
        data.appName = "Copy+";
        data.versionCode = 2;
        data.apkUrl = url;
        data.openWhenDone = openWhenDone;
        Intent intent = new Intent(app, DownloadService.class).putExtra("KEY_DATA", data);
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent).create();
        controller.startCommand(0, 1);
        DownloadService service = controller.get();
        assertTrue(waitFor(() -> service.state == DownloadService.State.FINISH || service.state == DownloadService.State.ERROR));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return service;
    }

    Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under IdRes.notification; every DownloadService test
        // checks that single notification.
        return shadowOf(manager).getNotification(IdRes.notification);
    }

    @Test
    public void theDownloadWritesTheApkAndOffersItsInstall() throws Exception {
        startServer(2, 0);
        // With openWhenDone set, the file is named after the URL's last segment and holds the
        // served bytes. The notification's content intent views that file, and a view activity is
        // also started directly.
        DownloadService service = download(server.getHost() + "/apk/update_2.apk", true);
        File apk = service.getApkFile();
        assertEquals("update_2.apk", apk.getName());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertEquals("下载完成，点击安装", shadowOf(notification()).getContentText().toString());
        Intent install = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // With the server stopped and a different URL, a second download for the same version code
        // still ends in FINISH.
        server.stop();
        server = null;
        assertEquals(DownloadService.State.FINISH, download("http://127.0.0.1:9/none.apk", false).state);
    }

    @Test
    public void progressIsShownWhileDownloading() {
        // Runs NotificationUpdater once with progress set to 42 and a NotificationHelper in place,
        // so no download is needed; the progress notification is ongoing.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.notifier = new com.calnenix.update.util.NotificationHelper(service);
        service.progress = 42;
        new NotificationUpdater(service).run();
        assertEquals("正在下载 42%", shadowOf(notification()).getContentText().toString());
        assertTrue((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void aFailedDownloadOffersToStartItAgain() throws Exception {
        startServer(2, 0);
        // The server has no missing.apk, so the service ends in ERROR. Its notification's content
        // intent restarts DownloadService with the same Data.
        DownloadService service = download(server.getHost() + "/apk/missing.apk", false);
        assertEquals(DownloadService.State.ERROR, service.state);
        assertEquals("下载失败，点击重试", shadowOf(notification()).getContentText().toString());
        Intent retry = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(DownloadService.class.getName(), retry.getComponent().getClassName());
        assertEquals(server.getHost() + "/apk/missing.apk", ((DownloadService.Data) retry.getParcelableExtra("KEY_DATA")).apkUrl);

        // Here, with no earlier successful download, a second download for the same version after
        // the server stops ends in ERROR, unlike the FINISH in the previous test.
        server.stop();
        server = null;
        assertEquals(DownloadService.State.ERROR, download("http://127.0.0.1:9/update_2.apk", false).state);
    }
}
