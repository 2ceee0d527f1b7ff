/*
 * Static helpers and shared state for the more-apps feature: asset loading, Play Store and share
 * intents, and padding a promo list to a wanted length by repeating its entries. The public static
 * fields act as process-wide globals: SDKInitForServerData fills AppPackageName, DAID and
 * ImageURl, and the web-service code here and in SimpleRec reads them back. UpdateViews is the
 * view-tracking path. It checks connectivity off the main thread, then on the main thread records
 * the app in the local DownloadMaster table and posts a view update. SimpleRec later works from
 * those DownloadMaster rows to report downloads.
 */
package com.jallevio.moreapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonArray {

    public static String DesignID = "";
    public static String DesignType = "";
    public static String D2BottomMenu = "";

    public static int D4random = 1;
    public static String D4CatName = "";

    /**
     * Package name of the host app, set by the SDKInitForServerData constructor and sent as the
     * PackageName query parameter of the view update. Until that constructor runs in the current
     * process it holds the empty default.
     */
    public static String AppPackageName = "";
    public static String DAID = "";

    public static int DisplayCounter = 0;

    public static ArrayList<AllHotAppDataBens> allDataBens = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();

    /**
     * Base address of the web services, copied from the stored MoreDownloadURL preference. The
     * update requests append their script paths to it, so it must be set before any of them run.
     */
    public static String ImageURl = "";



    /**
     * Decodes an image from the app's assets. Returns null when the asset cannot be opened and
     * also when BitmapFactory cannot decode the stream, so callers must handle null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Opens the Play Store page for packageName through a market: link. If no installed app
     * handles that scheme, startActivity throws ActivityNotFoundException, which is not caught
     * here.
     */
    public static void getApp(Context mContext, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        mContext.startActivity(intent);
    }

    /**
     * Shows a system chooser for sending plain text. The subject is app_name and the body is a
     * fixed recommendation line followed by the Play Store web link for appPackageName.
     */
    public static void ShareApp(Context activity, String app_name,
                                String appPackageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
        String sAux = "\nLet me recommend you this application\n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id="
                + appPackageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        activity.startActivity(Intent.createChooser(shareIntent,
                "Share App using"));

    }

    /**
     * Lists an asset folder and returns each entry as a path relative to the asset root, for
     * example folder fonts with entry a.ttf gives fonts/a.ttf. The IOException can only come from
     * list, before anything is added, so in that case an empty list is returned.
     */
    public static ArrayList<String> GetArrayFromAssets(Context mContext,
                                                       String FolderPath) {
        ArrayList<String> FontsArrayList = new ArrayList<>();
        try {
            AssetManager assetManager = mContext.getResources().getAssets();
            String[] files = assetManager.list(FolderPath);
            if (files != null)
                for (String file : files) {

                    FontsArrayList.add(FolderPath + "/" + file);
                }

        } catch (IOException e) {
            e.printStackTrace();

        }
        return FontsArrayList;
    }

    /**
     * Opens the Play Store page of the calling activity's own package. This is the same intent as
     * getApp with activity.getPackageName(), and no dialog is shown.
     */
    public static void RatingDialog(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }


    // Builds a list of arrayList.size() entries, cycling through allHotAppDataBens
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens) {

        // Only arrayList's size is read, never its elements. The parameter allHotAppDataBens
        // shadows the static field of the same name, so the source is always the argument.
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        int i, cnt = 0;
        for (i = 0; i < arrayList.size(); i++) {
            // cnt walks the source indices and resets to 0 whenever i is a multiple of the source
            // size. With 3 sources and 7 entries, i = 0..6 gives cnt 0,1,2,0,1,2,0. The source
            // list must not be empty: i % 0 throws ArithmeticException on the first pass.
            if (i % allHotAppDataBens.size() != 0 && i != 0) {
                cnt++;
            } else {
                cnt = 0;
            }
            // Each output entry is a new bean built from the thirteen getters of the chosen
            // source, so repeated entries are distinct objects.
            allDataByCatBens1.add(new AllHotAppDataBens(allHotAppDataBens.get(cnt).getAId(), allHotAppDataBens.get(cnt).getCatArrayName(),
                    allHotAppDataBens.get(cnt).getAppName(), allHotAppDataBens.get(cnt).getPackageName(), allHotAppDataBens.get(cnt).getDAId(),
                    allHotAppDataBens.get(cnt).getDownloads(), allHotAppDataBens.get(cnt).getViews(), allHotAppDataBens.get(cnt).getPromoBanner(),
                    allHotAppDataBens.get(cnt).getLogo(), allHotAppDataBens.get(cnt).getShortDiscription(),
                    allHotAppDataBens.get(cnt).getTId(), allHotAppDataBens.get(cnt).getPrimaryLogos(), allHotAppDataBens.get(cnt).getSsbanner()));
        }
        return allDataByCatBens1;
    }

    // Builds a list of size entries, cycling through allHotAppDataBens
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(int size, ArrayList<AllHotAppDataBens> allHotAppDataBens) {

        // Same cycling as the list overload, with the length given directly. A size of 0 or less
        // returns an empty list without touching the source, so only a positive size needs a
        // non-empty source.
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        int i, cnt = 0;
        for (i = 0; i < size; i++) {
            if (i % allHotAppDataBens.size() != 0 && i != 0) {
                cnt++;
            } else {
                cnt = 0;
            }
            allDataByCatBens1.add(new AllHotAppDataBens(allHotAppDataBens.get(cnt).getAId(), allHotAppDataBens.get(cnt).getCatArrayName(),
                    allHotAppDataBens.get(cnt).getAppName(), allHotAppDataBens.get(cnt).getPackageName(), allHotAppDataBens.get(cnt).getDAId(),
                    allHotAppDataBens.get(cnt).getDownloads(), allHotAppDataBens.get(cnt).getViews(), allHotAppDataBens.get(cnt).getPromoBanner(),
                    allHotAppDataBens.get(cnt).getLogo(), allHotAppDataBens.get(cnt).getShortDiscription(),
                    allHotAppDataBens.get(cnt).getTId(), allHotAppDataBens.get(cnt).getPrimaryLogos(), allHotAppDataBens.get(cnt).getSsbanner()));
        }

        return allDataByCatBens1;
    }


    /**
     * Records a view of one promoted app. doInBackground checks connectivity. onPostExecute, on
     * the main thread, then inserts (AId, PackageName) into DownloadMaster and posts the view
     * update, or shows a toast when offline.
     */
    public static class UpdateViews extends AsyncTask<Boolean, Boolean, Boolean> {

        String AId;
        String PackageName;
        Context mContext;
        SQLiteDatabase myDatabase;
        JsonObjectRequest jsonObjRequest;
        private static final String TAG_REQUEST = "MY_TAG";
        /**
         * Each task has its own queue, started by Volley.newRequestQueue in the constructor. Every
         * outcome stops it, either in the request callbacks or in the offline branch.
         */
        private RequestQueue mVolleyQueue;

        public UpdateViews(String AId, String PackageName, Context mContext) {
            this.AId = AId;
            this.PackageName = PackageName;
            this.mContext = mContext;
            mVolleyQueue = Volley.newRequestQueue(mContext);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        // Checks internet connectivity by requesting a well-known page
        @Override
        protected Boolean doInBackground(Boolean... strings) {

            Boolean online = false;
            URL url = null;
            HttpURLConnection connection = null;
            try {
                // The address comes from preferences and defaults to a public page, so it can be
                // changed through MoreAppPrefs.setConnectivityCheckURL.
                url = new URL(new MoreAppPrefs(mContext).getConnectivityCheckURL());
                connection = (HttpURLConnection) url.openConnection();
                // The connect and read phases are each capped, at 3 s. Any exception or any status
                // other than 200 counts as offline.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                connection.connect();
                int code = connection.getResponseCode();
                if (code == 200) {

                    online = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return online;
        }


        private void getData() {

            // The target is ImageURl plus the script path, with AId and the global AppPackageName
            // as query parameters. The constructor's PackageName is used only for the database
            // row.
            String weburl = CommonArray.ImageURl + "/Web-services/viewupdate.php";
            try {
                weburl = weburl + "?AId=" + AId;
                weburl = weburl + "&PackageName=" + CommonArray.AppPackageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri.Builder builder = Uri.parse(weburl).buildUpon();
            // POST with a null JSON body, so all data travels in the query string. Success only
            // logs a fixed message.
            jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builder.toString(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            mVolleyQueue.stop();
                            try {
                                Log.e("View", "View Updated");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mVolleyQueue.stop();
                    NetworkResponse response = error.networkResponse;
                    // For a ServerError that carries a body, the body is decoded with the charset
                    // from the response headers and parsed as JSON. Decode or parse failures only
                    // print a trace.
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers));
                            // Now you can use any deserializer to make sense of data
                            JSONObject obj = new JSONObject(res);
                            Log.e("", "");
                        } catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                            e1.printStackTrace();
                        } catch (JSONException e2) {
                            // returned data is not JSONObject?
                            e2.printStackTrace();
                        }
                    }
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof NoConnectionError) {
                    } else if (error instanceof TimeoutError) {
                    }
                }
            });
            // The first attempt may wait up to 30000 ms. Retry count and backoff use Volley's
            // defaults.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjRequest.setTag(TAG_REQUEST);
            mVolleyQueue.add(jsonObjRequest);
        }


        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);

            // When offline, nothing is written to the database and no request is sent.
            if (s == true) {
                try {
                    myDatabase = mContext.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                    // Inserts one DownloadMaster row per recorded view. SimpleRec checks this
                    // table's size before reporting a download and deletes by AId after a
                    // successful report.
                    String insertQuery = "INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);";
                    SQLiteStatement insertStatement = myDatabase.compileStatement(insertQuery);
                    myDatabase.beginTransaction();
                    try {
                        // Insert failures are caught inside the transaction, so the transaction is
                        // still marked successful and ended. Other failures, such as opening the
                        // database, land in the outer catch.
                        insertStatement.clearBindings();
                        insertStatement.bindString(1, AId);
                        insertStatement.bindString(2, PackageName);

                        insertStatement.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                    insertStatement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    myDatabase.close();
                }
                // The view request is sent after the database work, whether or not the insert
                // succeeded.
                getData();
            } else {
                // No request was queued, so the queue is stopped here to end its dispatcher
                // threads.
                mVolleyQueue.stop();
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
