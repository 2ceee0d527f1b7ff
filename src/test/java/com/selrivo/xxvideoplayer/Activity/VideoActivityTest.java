package com.selrivo.xxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SettingDatabaseAdapter;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.presenter.FolderListFragmentImpl;
import com.selrivo.xxvideoplayer.stubs.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

import tcking.github.com.giraffeplayer2.Common;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * JUnit gives each test a new temporary directory and deletes it afterwards, so renames and
     * deletes in one test never reach another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private File videos;
    private VideoActivity activity;

    /** The device: the sample videos in a folder, its media store over them, storage permission granted. */
    @Before
    public void setUp() throws Exception {
        videos = storage.newFolder("videos");
        // Turning the resource URL into a Path works only when the test resources are a directory
        // on disk.
        Path samples = Paths.get(getClass().getClassLoader().getResource("videos").toURI());
        try (Stream<Path> files = Files.walk(samples)) {
            // Files.walk yields the root first and each directory before its contents. Copying a
            // directory creates an empty one, so folders such as Camera exist before their files
            // are copied in, and the root itself resolves to videos.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = videos.toPath().resolve(samples.relativize(file).toString());
                Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                // Every copy gets the same fixed modification time, so each run sees an identical
                // value.
                copy.toFile().setLastModified(1700000000000L);
            }
        }
        MediaStoreStandIn.setVideoFolder(videos);
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        // With the permission already granted, the activity loads the list without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Common.videoList is static and outlives a test, so it is cleared to keep one test's play
        // list out of the next.
        Common.videoList = null;
    }

    private void start() {
        // setup() runs create, start and resume. The idle that follows runs the work they posted,
        // such as filling the list.
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now; Robolectric's paused looper does
        // nothing until told.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ExpandableListView list() {
        // The folder list lives in the fragment hosted in MainContainer.
        FolderListFragmentImpl fragment = (FolderListFragmentImpl) activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        return fragment.getExpandableListView();
    }

    /** Folder name and its file names as shown, e.g. "Movies: city.mp4 park.mp4". */
    private String shown() {
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        StringBuilder text = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Groups and children hold full paths, and only the last segment is kept, e.g.
            // ".../videos/Movies" becomes "Movies".
            text.append(new File((String) adapter.getGroup(g)).getName()).append(':');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                text.append(' ').append(new File((String) adapter.getChild(g, c)).getName());
            }
            // The separator goes only between groups: two groups give "A: x; B: y" with nothing
            // trailing.
            text.append(g + 1 < adapter.getGroupCount() ? "; " : "");
        }
        return text.toString();
    }

    /**
     * Flat positions count group headers as rows. With both groups expanded, Camera is 0,
     * beach.mp4 1, Movies 2, city.mp4 3 and park.mp4 4.
     */
    private int flatPosition(String name) {
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Matching on "/" plus the name stops "ark.mp4" from matching park.mp4; the first
                // match wins.
                if (((String) adapter.getChild(g, c)).endsWith("/" + name)) {
                    return list().getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        // An AssertionError fails the test with the missing name instead of using a bogus
        // position.
        throw new AssertionError(name + " not shown");
    }

    private View row(int flat) {
        // getChildAt indexes only rows currently laid out, so the first visible position is
        // subtracted; a row scrolled out of view gives null.
        return list().getChildAt(flat - list().getFirstVisiblePosition());
    }

    private void longPress(String name, int menuItem) {
        int flat = flatPosition(name);
        // Calls the listener directly instead of simulating a touch, and requires it to report the
        // press as handled.
        assertTrue(list().getOnItemLongClickListener().onItemLongClick(list(), row(flat), flat, 0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Picks the menu item through the popup's click listener, which is what a tap on that item
        // triggers; idle then runs the dialog or work it starts.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
        idle();
    }

    private void confirm(String newName) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (newName != null) {
            // A null name leaves the dialog's text alone, as for delete, which has nothing to
            // type.
            nameInput(dialog.getWindow().getDecorView()).setText(newName);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText nameInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search that returns the first EditText found, or null if the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = nameInput(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Menu toolbarMenu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void showsTheFoldersWithTheirVideos() {
        start();
        // The expected order is folders by name, then files by name within each folder.
        assertEquals("Camera: beach.mp4; Movies: city.mp4 park.mp4", shown());
        String details = ((android.widget.TextView) row(flatPosition("city.mp4")).findViewById(R.id.txtVideoDetails)).getText().toString();
        // The details line starts with the clip's length "00:02" and ends with its width and
        // height "96X64".
        assertTrue(details, details.startsWith("00:02") && details.endsWith("96X64"));
    }

    @Test
    public void noVideosShowsTheEmptyText() throws Exception {
        // Replaces setUp's folder with an empty one before the activity first queries the store.
        MediaStoreStandIn.setVideoFolder(storage.newFolder("none"));
        start();
        assertEquals(0, list().getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.folderListEmpty).getVisibility());
    }

    @Test
    public void tapRecordsThePlayAndStartsThePlayer() {
        start();
        int flat = flatPosition("park.mp4");
        list().performItemClick(row(flat), flat, 0);
        idle();
        String park = new File(videos, "Movies/park.mp4").getPath();
        assertEquals(park, Common.videoList.get(Common.videoPosition));
        // The play list holds only the tapped video's folder, and Movies has two files.
        assertEquals(2, Common.videoList.size());
        // The recent-play database holds exactly the one path just played.
        assertEquals(Arrays.asList(park), new SettingDatabaseAdapter(activity).getAllVideoData());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selrivo.xxvideoplayer.player.VideoPlayerActivity", started.getComponent().getClassName());
    }

    @Test
    public void deleteAfterConfirmation() {
        start();
        longPress("city.mp4", R.id.long_press_menu_delete);
        confirm(null);
        assertFalse(new File(videos, "Movies/city.mp4").exists());
        assertEquals("Camera: beach.mp4; Movies: park.mp4", shown());
    }

    @Test
    public void renameKeepsTheExtensionAndANameWithoutOne() throws Exception {
        // A copy with no extension checks that renaming does not invent one.
        Files.copy(new File(videos, "Camera/beach.mp4").toPath(), new File(videos, "Camera/clip").toPath());
        start();
        longPress("beach.mp4", R.id.long_press_menu_rename);
        // The rename dialog starts with the name minus its extension.
        assertEquals("beach", nameInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
        confirm("shore");
        longPress("clip", R.id.long_press_menu_rename);
        confirm("movie");
        assertTrue(new File(videos, "Camera/shore.mp4").exists());
        assertTrue(new File(videos, "Camera/movie").exists());
        // "movie" sorts before "shore.mp4", so the renamed files are re-sorted, not left in place.
        assertEquals("Camera: movie shore.mp4; Movies: city.mp4 park.mp4", shown());
    }

    @Test
    public void shareOpensAChooserWithTheVideo() {
        start();
        longPress("beach.mp4", R.id.long_press_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content URI under the media store's external video URI, not a
        // file path.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        start();
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.action_search).getActionView();
        // "PARK" matching park.mp4 shows the filter ignores case; Camera, with no match,
        // disappears entirely.
        search.setQuery("PARK", false);
        assertEquals("Movies: park.mp4", shown());
        search.setQuery("", false);
        assertEquals("Camera: beach.mp4; Movies: city.mp4 park.mp4", shown());
    }

    @Test
    public void recentItemOpensTheRecentList() {
        start();
        // Acts as a tap on the toolbar's recent item, through the menu's own dispatch.
        toolbarMenu().performIdentifierAction(R.id.action_recent, 0);
        idle();
        assertEquals(RecentPlayedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
