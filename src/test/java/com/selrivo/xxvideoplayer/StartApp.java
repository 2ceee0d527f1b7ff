/*
 * Drives the whole app as one scripted test: start() configures the servers, launches the first
 * activity and plays a fixed sequence of taps and back presses. After each user step, settle()
 * polls the looper and reacts to whatever the app started, finished or showed. The task list
 * stands for the back stack with its top last, and shownDialog tracks the dialog on screen so taps
 * and backs reach it first. launch, finishActivities and dialogs record screens through screen(),
 * which numbers each file with the shared counter shot.
 */
package com.selrivo.xxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.server.MoreAppsServer;
import com.jallevio.moreapp.utils.MoreAppPrefs;
import com.selrivo.xxvideoplayer.Activity.IntroActivity;
import com.selrivo.xxvideoplayer.stubs.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * The start: runs the app in Robolectric, its host here, the way Android runs it. This class does the host's
 * part only: the more-apps server stand-in on a loopback port with the app's settings pointed at it, the
 * media-store stand-in over a copy of the sample videos, the user's taps (the script in start()), a grant when
 * the app asks for storage; it launches IntroActivity, starts each activity and service that the app starts and
 * idles the main looper in real time as a device would. It prints each screen reached (activity or dialog, with
 * its visible texts) and writes a PNG of it under target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path is relative to the working directory the test runs in.
     */
    private final File screens = new File("target/screens");
    /** The task's activities, the top one last. */
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    /**
     * The dialog last seen showing, or null; dialogs() compares it by identity to notice changes.
     */
    private Dialog shownDialog;
    /**
     * Counts screenshots so file names sort in the order the screens appeared; the two-digit
     * prefix keeps that order up to 99.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        MoreAppsServer server = MoreAppsServer.start(0);
        MoreAppPrefs prefs = new MoreAppPrefs(app);
        // Points the download, its file name and the connectivity check at the local server, so no
        // step leaves the machine.
        prefs.setMoreDownloadURL(server.baseUrl());
        prefs.setMoreFileName(MoreAppsServer.FILE_NAME);
        prefs.setConnectivityCheckURL(server.baseUrl() + "/");
        mediaStore();
        screens.mkdirs();
        // Removes the last run's shots so the numbering below starts over without mixing runs.
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // The finally block stops the server even when a step throws.
        try {
            say("launcher: IntroActivity, first run");
            launch(new Intent(app, IntroActivity.class));
            settle();
            tap(R.id.RL_download);             // intro: Get Started -> splash, ads, skip screen
            tap(R.id.txtSkip);                 // skip screen: Skip -> home
            tap(R.id.imgStart);                // home: Start -> storage permission -> video list
            ExpandableListView list = top().findViewById(R.id.folderListView);
            // Row 1 is the first row after the first folder's header, which is the first video
            // when that folder is expanded.
            list.performItemClick(list.getChildAt(1), 1, 0); // the first video -> player
            settle();
            back();                            // player -> video list
            ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_recent, 0);
            settle();
            back();                            // recent list -> video list
            back();                            // video list -> home
            tap(R.id.imgMore);                 // home: More -> more-apps design 6
            back();
            back();                            // home: Back -> exit design 6
            back();                            // its exit dialog
            tap(R.id.imgNo);                   // No: back to the app
        } finally {
            server.stop();
        }
    }

    private void mediaStore() throws Exception {
        Path samples = Paths.get(getClass().getClassLoader().getResource("videos").toURI());
        // The copies sit under target and are overwritten on each run, unlike the temporary
        // folders the unit tests use.
        Path videos = Paths.get("target/start-videos");
        try (Stream<Path> files = Files.walk(samples)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = videos.resolve(samples.relativize(file).toString());
                // Files.walk gives each directory before its contents, so creating directories
                // here lets the file copies that follow succeed.
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        MediaStoreStandIn.setVideoFolder(videos.toFile());
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
    }

    private Activity top() {
        // The top activity is the last element; calling this with an empty task throws.
        return task.get(task.size() - 1).get();
    }

    private void launch(Intent intent) {
        if (!task.isEmpty()) {
            // The covered activity is paused first, as a device does when a new one opens over it.
            task.get(task.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        task.add(Robolectric.buildActivity(type, intent).setup());
        // 100 ms of looper time lets the new activity's posted and short delayed work run before
        // it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An activity that finished during startup, e.g. one that only forwards to another, is
        // never captured.
        if (!top().isFinishing()) {
            screen(type.getSimpleName(), top().getWindow().getDecorView());
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Needs an explicit component; startActivities passes only intents aimed at the app's
            // own package.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user taps a view of the dialog on screen, or else of the top activity. */
    private void tap(int id) {
        // A dialog without that id falls through to the top activity, so the tap can still land.
        View view = shownDialog != null ? shownDialog.findViewById(id) : null;
        (view != null ? view : top().findViewById(id)).performClick();
        settle();
    }

    private void back() {
        if (shownDialog != null) {
            shownDialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** What a device does meanwhile: runs the looper, starts what the app starts, closes finished screens. */
    private void settle() {
        // The loop ends only after ten rounds in a row with no change, and any change resets the
        // count. So it lasts at least ten rounds of 50 ms looper time plus a 50 ms real sleep,
        // about one second.
        for (int quiet = 0; quiet < 10; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
            // The non-short-circuit | runs all four handlers every round; with || a started
            // activity would hold back the finish and dialog checks until a later round.
            boolean changed = startServices() | startActivities() | finishActivities() | dialogs();
            quiet = changed ? 0 : quiet + 1;
        }
    }

    /**
     * Takes one started service per round; settle() keeps looping while these keep coming. The
     * intent is passed to a newly created MoreAppDownloadService.
     */
    private boolean startServices() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return false;
        }
        say("service started: " + intent.getComponent().getShortClassName());
        Robolectric.buildService(MoreAppDownloadService.class, intent).create();
        return true;
    }

    private boolean startActivities() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        // Intents for the app's own classes go on the task. A permission request is answered with
        // a grant and the result callback. Anything else is only logged.
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
            launch(intent);
        } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            say("the app asks for " + String.join(", ", request.requestedPermissions) + "; the user allows it");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            say("opens outside the app: " + intent);
        }
        return true;
    }

    private boolean finishActivities() {
        boolean changed = false;
        boolean topFinished = false;
        // Walking down from the top keeps the indexes still to visit valid after a removal. Each
        // finished activity runs pause, stop and destroy.
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).get().isFinishing()) {
                topFinished |= i == task.size() - 1;
                task.remove(i).pause().stop().destroy();
                changed = true;
            }
        }
        if (task.isEmpty()) {
            say("the app closed");
        } else if (topFinished && !top().isFinishing() && shadowOf(app).peekNextStartedActivity() == null) {
            task.get(task.size() - 1).resume();
            screen(top().getClass().getSimpleName() + " again", top().getWindow().getDecorView());
        }
        return changed;
    }

    private boolean dialogs() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is no longer showing counts as no dialog, so closing one also
        // counts as a change.
        Dialog showing = dialog != null && dialog.isShowing() ? dialog : null;
        if (showing == shownDialog) {
            return false;
        }
        shownDialog = showing;
        if (showing != null) {
            screen(showing.getClass().getSimpleName() + " (dialog)", showing.getWindow().getDecorView());
            // Interstitial ads are closed through their close view, as the user would; the next
            // round sees the dialog gone.
            if (showing.getClass().getSimpleName().endsWith("InterstitialAds")) {
                say("the user closes the ad");
                showing.findViewById(R.id.ImgClose).performClick();
            }
        }
        return true;
    }

    private void screen(String name, View root) {
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        shot++;
        // Runs of characters that are not letters or digits become one underscore, e.g. shot 3
        // named "VideoActivity again" gives "03-VideoActivity_again.png".
        File png = new File(screens, String.format("%02d-%s.png", shot, name.replaceAll("[^A-Za-z0-9]+", "_")));
        say("screen " + shot + ": " + name + " " + texts + " -> " + png);
        // Each side is at least 1 because Bitmap.createBitmap rejects a zero size, which a view
        // that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, List<String> into) {
        // isShown also checks the ancestors, so this skips hidden subtrees and the texts they
        // contain.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the stack still sees the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
