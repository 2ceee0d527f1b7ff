/*
 * Stores recently played videos in a SQLite table, RecentMaster, inside Setting.db and reads them
 * back for the recent list. Each method opens the database through the static context, runs one
 * statement and closes the database in finally, so no connection stays open between calls.
 * createDatabase has to run before the others for the table to exist. Both reads group rows by
 * title and sort them by the LAST_PLAYED key built from the text timestamp.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.RecentPlayed.RecentPlayedVideoBeans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SettingDatabaseAdapter {
    public static String DATABASE_NAME = "Setting.db";
    public String TAG = "SettingDatabaseAdapter";
    /**
     * Only Id is numeric and autoincrementing; durations, sizes, paths and play times are all
     * stored as text.
     */
    private static final String CREATE_CommonAllApps = "CREATE TABLE IF NOT EXISTS RecentMaster(Id INTEGER PRIMARY KEY AUTOINCREMENT, VideoDurationNew Text," +
            "VideoTitleNew Text,VideoSizeNew Text,VideoResolutionNew Text, VideoFile Text, LastPlayDateTime Text);";
    /**
     * Sort key for LastPlayDateTime, which is written as "dd-MM-yyyy hh:mm:ss aaa", for example
     * "01-01-2024 09:30:00 PM": year, month, day, the AM/PM marker, the hour with 12 read as 00,
     * then minutes and seconds. SQLite's date() can't read that text.
     */
    private static final String LAST_PLAYED = "substr(LastPlayDateTime, 7, 4) || substr(LastPlayDateTime, 4, 2)"
            + " || substr(LastPlayDateTime, 1, 2) || substr(LastPlayDateTime, 21)"
            + " || replace(substr(LastPlayDateTime, 12, 2), '12', '00') || substr(LastPlayDateTime, 15, 5)";
    static SQLiteDatabase myDatabase;
    /**
     * Both fields are static, so all instances share the last opened handle and the context from
     * the most recently constructed adapter.
     */
    private static Context context;

    public SettingDatabaseAdapter(Context context) {
        this.context = context;
    }

    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_CommonAllApps);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Removes every row whose VideoFile equals the argument. The path is bound as a parameter, so
     * quotes inside it cannot alter the statement.
     */
    public void DeleteAllRecordByID(String filename) {
        String qry = "DELETE FROM RecentMaster where VideoFile = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            myDatabase.execSQL(qry, new Object[]{filename});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Counts the rows whose VideoFile equals filename. If the query fails, it returns 0, because
     * the return in finally runs after the catch with count unchanged.
     */
    public int getRecordFound(String filename) {
        int count = 0;
        String qry = "SELECT * FROM RecentMaster where VideoFile = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(qry, new String[]{filename});
            count = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
            return count;
        }
    }

    /**
     * Runs the same delete by VideoFile as DeleteAllRecordByID.
     */
    public void DeleteAllRecordByFileName(String filename) {
        String qry = "DELETE FROM RecentMaster where VideoFile = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            myDatabase.execSQL(qry, new Object[]{filename});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    public Collection<? extends RecentPlayedVideoBeans> getAllData() {
        ArrayList<RecentPlayedVideoBeans> appDataBeanses = new ArrayList<RecentPlayedVideoBeans>();
        // GROUP BY keeps one row per title, and LIMIT caps the result at 20 rows. With max(),
        // SQLite takes each title's row from its latest play.
        String qry = "SELECT * FROM RecentMaster GROUP By VideoTitleNew ORDER BY max(" + LAST_PLAYED + ") DESC LIMIT 20";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(qry, null);
            while (resultset.moveToNext()) {
                // SELECT * yields columns in CREATE TABLE order, which matches the
                // RecentPlayedVideoBeans constructor's parameter order.
                appDataBeanses.add(new RecentPlayedVideoBeans(resultset.getString(0), resultset.getString(1)
                        , resultset.getString(2), resultset.getString(3), resultset.getString(4), resultset.getString(5), resultset.getString(6)));

            }

            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Writes isDownload into LastPlayDateTime for the row whose Id equals id. RecentPlayedFragment
     * passes a dd-MM-yyyy hh:mm:ss aaa time, which is the layout LAST_PLAYED depends on.
     */
    public void updatePlayedDateTime(String id, String isDownload) {
        try {
            String qry = "UPDATE RecentMaster SET LastPlayDateTime = ? WHERE Id = ?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            myDatabase.execSQL(qry, new Object[]{isDownload, id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

    }

    public List<String> getAllVideoData() {
        List<String> appDataBeanses = new ArrayList<String>();
        // Worked key: "01-01-2024 09:30:00 PM" becomes "20240101PM0930:00", and "12:05" becomes
        // "00:05" so noon sorts before 1 PM. GROUP BY, ORDER BY and LIMIT match getAllData, so
        // when sort keys differ, position n here names the same title as position n there.
        String qry = "SELECT VideoFile FROM RecentMaster GROUP By VideoTitleNew ORDER BY max(" + LAST_PLAYED + ") DESC LIMIT 20";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(qry, null);
            while (resultset.moveToNext()) {
                appDataBeanses.add(resultset.getString(0));

            }

            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The list is returned even after a failure, so callers get an empty or partial list
            // rather than an exception.
            myDatabase.close();
        }
        return appDataBeanses;
    }
}
