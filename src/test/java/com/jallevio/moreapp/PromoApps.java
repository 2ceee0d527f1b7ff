package com.jallevio.moreapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Test data: fills the promoted-apps database the way MoreAppDownloadService writes it (the same
 * INSERTs, then CommonArray's two lists), with apps named "App 1".."App n" in package
 * com.example.appN, tagged "N,M" from the tags 1 Games, 2 Tools, 3 Photo.
 */
public final class PromoApps {

    public static final String[][] TAGS = {{"1", "Games"}, {"2", "Tools"}, {"3", "Photo"}};

    private PromoApps() {
    }

    /** Clears the database and the shared statics that the library keeps between screens. */
    public static void clear(Context context) {
        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(context);
        db.createDatabase();
        db.DeleteAllRecordByTableName("AllApps");
        db.DeleteAllRecordByTableName("DownloadMaster");
        db.DeleteAllRecordByTableName("TagMaster");
        CommonArray.allDataBens = new ArrayList<>();
        CommonArray.allHotAppDataBens = new ArrayList<>();
        CommonArray.DesignID = "";
        CommonArray.DesignType = "";
    }

    /** Stores n hot apps, two account-wise apps and the tags. */
    public static void fill(Context context, int n) {
        clear(context);
        SQLiteDatabase db = context.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        try {
            for (int i = 1; i <= n; i++) {
                insert(db, "Hot Apps", i);
            }
            insert(db, "AccountWise Apps", n + 1);
            insert(db, "AccountWise Apps", n + 2);
            for (String[] tag : TAGS) {
                db.execSQL("INSERT INTO TagMaster(TId, tag_name) VALUES (?,?)", tag);
            }
        } finally {
            db.close();
        }
        OurAppDatabaseAdapter adapter = new OurAppDatabaseAdapter(context);
        CommonArray.allDataBens = new ArrayList<>(adapter.getAllData("AccountWise Apps"));
        CommonArray.allHotAppDataBens = new ArrayList<>(adapter.getAllData("Hot Apps"));
    }

    private static void insert(SQLiteDatabase db, String category, int i) {
        db.execSQL("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo,"
                        + " ShortDiscription, TId, PrimaryLogos, ssbanner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{String.valueOf(i), category, "App " + i, "com.example.app" + i, "59", String.valueOf(100 * i),
                        String.valueOf(10 * i), "/images/banner" + i + ".png", "/images/logo" + i + ".png",
                        "Description of app " + i, (i % 3 + 1) + "," + ((i + 1) % 3 + 1), "", ""});
    }
}
