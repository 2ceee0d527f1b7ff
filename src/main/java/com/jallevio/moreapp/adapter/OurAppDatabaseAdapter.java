package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;

import java.util.ArrayList;

/**
 * The promoted apps that MoreAppDownloadService stores: AllApps (by CatArrayName "Hot Apps" or
 * "AccountWise Apps"), TagMaster and DownloadMaster (the apps whose store page was opened, until
 * their download is reported). Every method opens its own connection and closes it in finally, so
 * it never touches a handle that a caller holds. Errors are printed, and a read then returns what
 * it had gathered.
 */
public class OurAppDatabaseAdapter {
    public static String DATABASE_NAME = "OurApps.db";
    public String TAG = "OurAppDatabaseAdapter";

    private static final String HOT_APPS = "Hot Apps";
    /**
     * The column order is the argument order of the AllHotAppDataBens constructor, which readApps
     * relies on.
     */
    private static final String CREATE_AllApps = "CREATE TABLE IF NOT EXISTS AllApps(AId Text, CatArrayName Text, AppName Text,"
            + " PackageName Text, DAId Text, Downloads Text, Views Text, PromoBanner Text, Logo Text, ShortDiscription Text,"
            + " TId Text, PrimaryLogos Text, ssbanner Text);";
    private static final String CREATE_DownloadMaster = "CREATE TABLE IF NOT EXISTS DownloadMaster(AId Text, PackageName Text);";
    private static final String CREATE_TagMaster = "CREATE TABLE IF NOT EXISTS TagMaster(TId Text, tag_name Text);";

    private Context context;

    public OurAppDatabaseAdapter(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    private static void close(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    public void createDatabase() {
        SQLiteDatabase db = null;
        try {
            db = open();
            db.execSQL(CREATE_AllApps);
            db.execSQL(CREATE_DownloadMaster);
            db.execSQL(CREATE_TagMaster);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
    }

    /**
     * Called with the fixed names AllApps, DownloadMaster and TagMaster only.
     */
    public void DeleteAllRecordByTableName(String table) {
        SQLiteDatabase db = null;
        try {
            db = open();
            db.execSQL("DELETE FROM " + table);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
    }

    private int count(SQLiteDatabase db, String sql, String[] args) {
        int count = 0;
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    private int count(String sql, String[] args) {
        SQLiteDatabase db = null;
        try {
            db = open();
            return count(db, sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            close(db);
        }
    }

    /**
     * Row count of TagMaster on the caller's handle, which stays open for the caller.
     */
    public int getNoOfRecord(SQLiteDatabase db) {
        try {
            return count(db, "SELECT COUNT(*) FROM TagMaster", null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Nonzero while hot apps are stored, the ones that the designs and dialogs show.
     */
    public int getRecordFoundOrNot() {
        return count("SELECT COUNT(*) FROM AllApps WHERE CatArrayName = ?", new String[]{HOT_APPS});
    }

    public int getDownloadMasterSize() {
        return count("SELECT COUNT(*) FROM DownloadMaster", null);
    }

    private ArrayList<AllHotAppDataBens> readApps(String where, String[] args, String orderAndLimit) {
        ArrayList<AllHotAppDataBens> apps = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = open();
            Cursor c = db.rawQuery("SELECT AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo,"
                    + " ShortDiscription, TId, PrimaryLogos, ssbanner FROM AllApps WHERE " + where + orderAndLimit, args);
            while (c.moveToNext()) {
                apps.add(new AllHotAppDataBens(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                        c.getString(11), c.getString(12)));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return apps;
    }

    public ArrayList<AllHotAppDataBens> getAllData(String catArrayName) {
        return readApps("CatArrayName = ?", new String[]{catArrayName}, "");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotApps() {
        return getAllData(HOT_APPS);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom() {
        return readApps("CatArrayName = ?", new String[]{HOT_APPS}, " ORDER BY RANDOM()");
    }

    private ArrayList<AllHotAppDataBens> randomHotApps(int limit) {
        return readApps("CatArrayName = ?", new String[]{HOT_APPS, String.valueOf(limit)}, " ORDER BY RANDOM() LIMIT ?");
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom10() {
        return randomHotApps(10);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom20() {
        return randomHotApps(20);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom35() {
        return randomHotApps(35);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom50() {
        return randomHotApps(50);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom100() {
        return randomHotApps(100);
    }

    /**
     * The apps whose comma-separated TId list holds this tag id, each once: an app stored under
     * both categories is read from its first row.
     */
    public ArrayList<AllHotAppDataBens> getAllRecordByTag(String tagId) {
        return readApps("(',' || TId || ',') LIKE ? AND rowid IN (SELECT MIN(rowid) FROM AllApps GROUP BY AId)",
                new String[]{"%," + tagId + ",%"}, "");
    }

    public ArrayList<TagsBeans> getAllTags() {
        ArrayList<TagsBeans> tags = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = open();
            Cursor c = db.rawQuery("SELECT TId, tag_name FROM TagMaster", null);
            while (c.moveToNext()) {
                tags.add(new TagsBeans(c.getString(0), c.getString(1)));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return tags;
    }

    private String readString(String sql, String[] args) {
        String value = "";
        SQLiteDatabase db = null;
        try {
            db = open();
            Cursor c = db.rawQuery(sql, args);
            if (c.moveToFirst() && c.getString(0) != null) {
                value = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return value;
    }

    /**
     * The tag's name, or "" when TagMaster has no such id.
     */
    public String getTagById(String tid) {
        return readString("SELECT tag_name FROM TagMaster WHERE TId = ?", new String[]{tid});
    }

    public String getTagByRandom() {
        return readString("SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1", null);
    }

    /**
     * The AId recorded for this package in DownloadMaster, or "" when there is none.
     */
    public String getAppIdFromPackageName(String packageName) {
        return readString("SELECT AId FROM DownloadMaster WHERE PackageName = ?", new String[]{packageName});
    }

    private void write(String sql, Object[] args) {
        SQLiteDatabase db = null;
        try {
            db = open();
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
    }

    public void deleteFromDownloadMaster(String aid) {
        write("DELETE FROM DownloadMaster WHERE AId = ?", new Object[]{aid});
    }

    /**
     * The stored Views count of the app, 0 when it is missing or not a number.
     */
    public int getView(String aid) {
        try {
            return Integer.parseInt(readString("SELECT Views FROM AllApps WHERE AId = ?", new String[]{aid}).trim());
        } catch (NumberFormatException e) {
            Log.e(TAG, "No view count for " + aid);
            return 0;
        }
    }

    public void updateViewStatus(String aid, String views) {
        write("UPDATE AllApps SET Views = ? WHERE AId = ?", new Object[]{views, aid});
    }
}
