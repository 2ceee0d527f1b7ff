package com.selrivo.xxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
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
        String[] values = {"65000", title, "2048", "320X240", "/videos/" + title, played};
        for (int i = 0; i < values.length; i++) {
            insert.bindString(i + 1, values[i]);
        }
        insert.execute();
        db.close();
    }

    private static ListView open() {
        RecentPlayedActivity activity = Robolectric.buildActivity(RecentPlayedActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (ListView) activity.findViewById(R.id.ListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list position of a title: date() of the stored format is NULL (gaps 5-3), so no play-time order. */
    private static int positionOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list), R.id.txtVideoTitle).equals(title)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheRecordedPlays() {
        recordPlay("b.mp4", "02-01-2024 10:00:00 AM");
        recordPlay("a.mp4", "01-01-2024 09:30:00 PM");

        ListView list = open();

        assertEquals(2, list.getAdapter().getCount());
        int position = positionOf(list, "a.mp4");
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("01:05", text(row, R.id.txtVideoDuration));
        assertEquals("2.0 kB", text(row, R.id.txtVideoSize));
        assertEquals("320X240", text(row, R.id.txtVideoResolution));
        assertEquals("01-01-2024 09:30:00 PM", text(row, R.id.txtLastPlayed));
    }

    @Test
    public void tapStartsThePlayerOnThatVideo() {
        recordPlay("a.mp4", "01-01-2024 09:30:00 PM");
        recordPlay("b.mp4", "02-01-2024 10:00:00 AM");
        ListView list = open();
        int position = positionOf(list, "b.mp4");

        list.performItemClick(null, position, position);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(position, Common.videoPosition);
        assertEquals("/videos/b.mp4", Common.videoList.get(Common.videoPosition));
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        assertEquals("b.mp4", prefs.getSelectedVideoName());
        assertEquals("" + position, prefs.getFileName());
        // updatePlayedDateTime matches on Id, which the INSERT leaves NULL (gaps 5-2): no row changes.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT LastPlayDateTime FROM RecentMaster WHERE VideoTitleNew = 'b.mp4'", null);
        c.moveToFirst();
        assertEquals("02-01-2024 10:00:00 AM", c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void emptyWhenNothingWasPlayed() {
        ListView list = open();

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, Common.videoList.size());
    }
}
