/*
 * Runs the more-apps download and reporting against a local MoreAppsServer. Before each test the
 * promoted apps are cleared, a server starts on a free port, and serve points the prefs and the
 * CommonArray statics at it. The download tests start MoreAppDownloadService, wait until it stops
 * itself, and then check the database and the CommonArray lists. The report tests run
 * CommonArray.UpdateViews and the install receiver, then read the server's view and download
 * counters. Tests that need a different answer replace the server through serve or point the
 * download URL elsewhere.
 */
package com.jallevio.moreapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.MainLooper;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.server.MoreAppsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

/** The more-apps download into the database, and the view and download reports. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsDataTest {

    /**
     * The caller's own package, which the download leaves out of the stored apps.
     */
    private static final String APP = "com.selrivo.xxvideoplayer";
    private static final String PUZZLE = "com.jallevio.puzzleblocks"; // AId 6 of the catalog

    private Application app;
    private OurAppDatabaseAdapter db;
    private MoreAppsServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new OurAppDatabaseAdapter(app);
        PromoApps.clear(app);
        serve(MoreAppsServer.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stops any server an earlier call started before taking the new one, so only one runs and
     * tearDown stops the last.
     */
    private void serve(MoreAppsServer started) {
        if (server != null) {
            server.stop();
        }
        server = started;
        MoreAppPrefs prefs = new MoreAppPrefs(app);
        prefs.setMoreDownloadURL(server.baseUrl());
        prefs.setMoreFileName(MoreAppsServer.FILE_NAME);
        // Points the connectivity check at the same server as the download; the offline test
        // replaces only this URL to make the check fail.
        prefs.setConnectivityCheckURL(server.baseUrl() + "/");
        CommonArray.AppPackageName = APP;
        CommonArray.DAID = "59";
        CommonArray.ImageURl = server.baseUrl();
    }

    @Test
    public void sdkInitDownloadsThePromotedAppsIntoTheDatabase() throws Exception {
        // Cleared so that the check at the end shows the download itself set the image base URL.
        CommonArray.ImageURl = "";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new SDKInitForServerData(activity, APP, "59");
        // The SDK starts the service asynchronously, so the test waits for the start request,
        // builds the service from that intent, and lets it run until it stops itself.
        MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        MoreAppDownloadService service = Robolectric.buildService(MoreAppDownloadService.class,
                shadowOf(app).getNextStartedService()).create().get();
        MainLooper.idleUntil(() -> shadowOf(service).isStoppedBySelf());

        assertEquals(server.baseUrl(), CommonArray.ImageURl);
        // The catalog's 10 apps less the caller; account 59 holds 5 apps with the caller.
        assertEquals(9, db.getRecordFoundOrNot());
        assertEquals(9, CommonArray.allHotAppDataBens.size());
        assertEquals(4, CommonArray.allDataBens.size());
        for (AllHotAppDataBens bean : CommonArray.allHotAppDataBens) {
            assertFalse(bean.getPackageName().equals(APP));
        }
        for (AllHotAppDataBens bean : CommonArray.allDataBens) {
            assertEquals("59", bean.getDAId());
        }
        assertEquals(5, db.getAllTags().size()); // "Education" tags no app
        assertEquals("Games", db.getTagById("4"));
    }

    @Test
    public void emptyArraysLeaveTheTablesEmpty() throws Exception {
        // Three stored apps that the empty answer must remove.
        PromoApps.fill(app, 3);
        serve(MoreAppsServer.start(0, "{\"apps\": [], \"tags\": []}"));
        MoreAppDownloadService service = Robolectric.buildService(MoreAppDownloadService.class).create().get();
        MainLooper.idleUntil(() -> shadowOf(service).isStoppedBySelf());

        assertEquals(0, db.getRecordFoundOrNot());
        assertEquals(0, db.getAllTags().size());
        assertTrue(CommonArray.allHotAppDataBens.isEmpty());
        assertTrue(CommonArray.allDataBens.isEmpty());
    }

    @Test
    public void unreachableServerStopsTheServiceAndKeepsTheApps() throws Exception {
        PromoApps.fill(app, 3);
        int port;
        // The socket closes at once, so the port is free and nothing answers on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        new MoreAppPrefs(app).setMoreDownloadURL("http://127.0.0.1:" + port);
        MoreAppDownloadService service = Robolectric.buildService(MoreAppDownloadService.class).create().get();
        MainLooper.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        // The failed download leaves the three seeded apps in place.
        assertEquals(3, db.getRecordFoundOrNot());
    }

    @Test
    public void answerMissingAKeyEmptiesTheAppsAndStoresNothing() throws Exception {
        PromoApps.fill(app, 3);
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "{\"All_hotlink\": [], \"Accountwise_App\": []}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        new MoreAppPrefs(app).setMoreDownloadURL("http://127.0.0.1:" + bad.getAddress().getPort());
        try {
            Robolectric.buildService(MoreAppDownloadService.class).create();
            // The empty app arrays clear the app table, and the wait ends once the table is empty.
            MainLooper.idleUntil(() -> db.getRecordFoundOrNot() == 0);
        } finally {
            // Stopped with no delay inside finally, so a failed wait does not leave the server
            // bound.
            bad.stop(0);
        }
        // No tags_record: the decode tasks never start, so the tags and the lists stay as they were.
        assertEquals(3, db.getAllTags().size());
        assertEquals(3, CommonArray.allHotAppDataBens.size());
    }

    @Test
    public void tapReportsAViewAndTheInstallReportsTheDownload() throws Exception {
        // The counters are read first, so the checks hold whatever earlier tests reported.
        int views = server.views("6");
        int downloads = server.downloads("6");
        new CommonArray.UpdateViews("6", PUZZLE, app).execute();
        MainLooper.idleUntil(() -> server.views("6") == views + 1);
        // The view also records the app in DownloadMaster under AId 6; the install later reports
        // that entry and removes it.
        assertEquals("6", db.getAppIdFromPackageName(PUZZLE));

        PackageInfo installed = new PackageInfo();
        installed.packageName = PUZZLE;
        installed.firstInstallTime = 9_000_000_000_000L; // the newest install
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The system delivers the install to the receiver that the manifest declares for it.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PUZZLE));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // Proves the manifest routes package installs to SimpleRec before the test calls the
        // receiver directly.
        assertEquals(SimpleRec.class.getName(), receivers.get(0).activityInfo.name);
        new SimpleRec().onReceive(app, added);
        // Waits until the pending entry is removed, then checks that the server counted one more
        // download.
        MainLooper.idleUntil(() -> db.getDownloadMasterSize() == 0);
        assertEquals(downloads + 1, server.downloads("6"));
    }

    @Test
    public void offlineChecksToastAndSendNothing() throws Exception {
        int views = server.views("6");
        int closedPort;
        // Bound to loopback and closed at once, giving a port where the connectivity check fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        new MoreAppPrefs(app).setConnectivityCheckURL("http://127.0.0.1:" + closedPort + "/");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new SDKInitForServerData(activity, APP, "59");
        new CommonArray.UpdateViews("6", PUZZLE, app).execute();
        // One toast comes from the SDK init and one from UpdateViews, both failing the
        // connectivity check.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() == 2);

        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        // No service was started, no download is pending, and no view reached the server.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, db.getDownloadMasterSize());
        assertEquals(views, server.views("6"));
    }
}
