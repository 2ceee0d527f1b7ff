/*
 * Checks the recent-plays screen by writing plays straight into the RecentMaster table the way
 * VideoActivity does, then opening RecentPlayedActivity and reading the rows its adapter builds.
 * Rows are found by title through positionOf, so a check depends on list order only where it
 * asserts that order. The tests cover row formatting, one row per title ordered by latest play,
 * what a tap starts and records, and the empty table.
 */
package com.selrivo.xxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AppPrefs;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SettingDatabaseAdapter;
import com.selrivo.xxvideoplayer.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tcking.github.com.giraffeplayer2.Common;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayedActivityTest {

    /** Records a play the way VideoActivity does: createDatabase, then its INSERT. */
    private static void recordPlay(String title, String played) {
        Context context = RuntimeEnvironment.getApplication();
        new SettingDatabaseAdapter(context).createDatabase();
        SQLiteDatabase db = context.openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        SQLiteStatement insert = db.compileStatement("INSERT INTO RecentMaster(VideoDurationNew,VideoTitleNew,VideoSizeNew,VideoResolutionNew,VideoFile,LastPlayDateTime) VALUES (?,?,?,?,?,?);");
        // Duration is in milliseconds and size in bytes: 65000 shows as "01:05" and 2048 as "2.0
        // kB" in the first test.
        String[] values = {"65000", title, "2048", "320X240", "/videos/" + title, played};
        for (int i = 0; i < values.length; i++) {
            // SQLite parameters are numbered from 1, hence i + 1.
            insert.bindString(i + 1, values[i]);
        }
        insert.execute();
        db.close();
    }

    private static ListView open() {
        RecentPlayedActivity activity = Robolectric.buildActivity(RecentPlayedActivity.class).setup().get();
        // Lets the work the activity posted during setup finish before the list is read.
        ShadowLooper.idleMainLooper();
        return (ListView) activity.findViewById(R.id.ListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list position of a title. */
    private static int positionOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, which is enough to read its title.
            if (text(list.getAdapter().getView(i, null, list), R.id.txtVideoTitle).equals(title)) {
                return i;
            }
        }
        // Returns -1 when no row has the title.
        return -1;
    }

    @Test
    public void showsTheRecordedPlays() {
        recordPlay("b.mp4", "02-01-2024 10:00:00 AM");
        recordPlay("a.mp4", "01-01-2024 09:30:00 PM");

        ListView list = open();

        assertEquals(2, list.getAdapter().getCount());
        // The position is looked up by title, because this test asserts no order.
        int position = positionOf(list, "a.mp4");
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("01:05", text(row, R.id.txtVideoDuration));
        assertEquals("2.0 kB", text(row, R.id.txtVideoSize));
        assertEquals("320X240", text(row, R.id.txtVideoResolution));
        assertEquals("01-01-2024 09:30:00 PM", text(row, R.id.txtLastPlayed));
    }

    @Test
    public void listsEachTitleOnceByItsLatestPlay() {
        recordPlay("a.mp4", "01-01-2024 09:30:00 PM");
        recordPlay("b.mp4", "02-01-2024 10:00:00 AM");
        recordPlay("c.mp4", "02-01-2024 12:15:00 PM");
        recordPlay("a.mp4", "03-01-2024 08:00:00 AM");

        ListView list = open();

        // Four plays of three titles give three rows, newest play first: a (03-01), then c (02-01
        // 12:15 PM), then b (02-01 10:00 AM).
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0, positionOf(list, "a.mp4"));
        assertEquals(1, positionOf(list, "c.mp4"));
        assertEquals(2, positionOf(list, "b.mp4"));
        // Row 0 shows a's later play, not its first one.
        assertEquals("03-01-2024 08:00:00 AM", text(list.getAdapter().getView(0, null, list), R.id.txtLastPlayed));
        // The player's shared video list follows the same order, so index 1 is c's file.
        assertEquals("/videos/c.mp4", Common.videoList.get(1));
    }

    @Test
    public void tapStartsThePlayerOnThatVideo() {
        recordPlay("a.mp4", "01-01-2024 09:30:00 PM");
        recordPlay("b.mp4", "02-01-2024 10:00:00 AM");
        ListView list = open();
        int position = positionOf(list, "a.mp4");

        // Clicked by position with no row view; the list's item click listener handles it.
        list.performItemClick(null, position, position);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(position, Common.videoPosition);
        assertEquals("/videos/a.mp4", Common.videoList.get(Common.videoPosition));
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        assertEquals("a.mp4", prefs.getSelectedVideoName());
        // The file name pref holds the tapped position as text.
        assertEquals("" + position, prefs.getFileName());
        // The play is recorded on the tapped row, so the video now heads the list.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT LastPlayDateTime FROM RecentMaster WHERE VideoTitleNew = 'a.mp4'", null);
        c.moveToFirst();
        // Only one a.mp4 row exists in this test, so the first row is the one the tap updated.
        assertNotEquals("01-01-2024 09:30:00 PM", c.getString(0));
        c.close();
        db.close();
        // A fresh screen reads the table again.
        assertEquals(0, positionOf(open(), "a.mp4"));
    }

    @Test
    public void emptyWhenNothingWasPlayed() {
        ListView list = open();

        assertEquals(0, list.getAdapter().getCount());
        // Opening with no plays also leaves the shared video list empty.
        assertEquals(0, Common.videoList.size());
    }
}
