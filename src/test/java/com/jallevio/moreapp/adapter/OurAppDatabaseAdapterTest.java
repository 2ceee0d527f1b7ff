/*
 * Seeds 14 promoted apps before each test and checks the adapter's queries. Random lists are
 * capped at their size, tag lookups match whole ids inside a comma-separated TId, and download and
 * view records are kept per app id. Some tests write to the database directly, by its file name,
 * to make rows the seeding does not make.
 */
package com.jallevio.moreapp.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.PromoApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules the designs and reports rest on. */
@RunWith(RobolectricTestRunner.class)
public class OurAppDatabaseAdapterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private OurAppDatabaseAdapter db;

    @Before
    public void setUp() {
        PromoApps.fill(ctx, 14);
        db = new OurAppDatabaseAdapter(ctx);
    }

    @Test
    public void randomListsStopAtTheirSizeAndHoldHotAppsOnly() {
        // Random10 stops at 10 of the 14 rows; Random20 asks for more rows than exist and returns
        // all 14.
        assertEquals(10, db.getAllDataWithHotAppsRandom10().size());
        assertEquals(14, db.getAllDataWithHotAppsRandom20().size());
        for (AllHotAppDataBens app : db.getAllDataWithHotAppsRandom100()) {
            assertEquals("Hot Apps", app.getCatArrayName());
        }
        assertEquals(14, db.getRecordFoundOrNot());
    }

    @Test
    public void aTagMatchesWholeIdsOfTheCommaList() {
        SQLiteDatabase sql = ctx.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        sql.execSQL("UPDATE AllApps SET TId = ? WHERE AId = ?", new Object[]{"11,12", "1"});
        // the server may send an app in both categories: it is stored twice and listed once
        sql.execSQL("INSERT INTO AllApps SELECT AId, ?, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo,"
                + " ShortDiscription, TId, PrimaryLogos, ssbanner FROM AllApps WHERE AId = ?", new Object[]{"AccountWise Apps", "1"});
        // Wrapping in commas turns "11,12" into ",11,12,", which holds no ",1,", so app 1 must not
        // match tag 1 by substring.
        for (AllHotAppDataBens app : db.getAllRecordByTag("1")) {
            assertEquals(true, ("," + app.getTId() + ",").contains(",1,"));
        }
        // App 1 now has two rows, yet tag 12 gives one record.
        assertEquals(1, db.getAllRecordByTag("12").size());
        assertEquals("1", db.getAllRecordByTag("12").get(0).getAId());
        assertEquals("Tools", db.getTagById("2"));
        // An id with no tag gives the empty string.
        assertEquals("", db.getTagById("9"));
    }

    @Test
    public void downloadsAndViewsAreKeptPerApp() {
        // DownloadMaster is still empty, so the package maps to an empty id.
        assertEquals("", db.getAppIdFromPackageName("com.example.app3"));
        ctx.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null).execSQL(
                "INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?)", new Object[]{"3", "com.example.app3"});
        assertEquals(1, db.getDownloadMasterSize());
        assertEquals("3", db.getAppIdFromPackageName("com.example.app3"));
        db.deleteFromDownloadMaster("3");
        assertEquals(0, db.getDownloadMasterSize());

        assertEquals(30, db.getView("3"));
        // The new count is passed as a string and read back as an int.
        db.updateViewStatus("3", "31");
        assertEquals(31, db.getView("3"));
    }
}
