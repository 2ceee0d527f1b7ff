/*
 * Downloads the app catalogue as one JSON object and copies it into the local SQLite tables, then
 * stops itself. The service starts the request as soon as it is created. On success it clears
 * AllApps and DownloadMaster and stores the three response arrays in fields. It then runs a chain
 * of DecodeAppSettingData tasks, in the order All_hotlink, then Accountwise_App, then tags_record,
 * with each task starting the next from onPostExecute. The last step reloads the CommonArray lists
 * from the database and stops the service, and a failed request also stops it.
 */
package com.jallevio.moreapp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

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
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.MoreAppPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppDownloadService extends Service {
    /**
     * Opened afresh by each DecodeAppSettingData run and closed in its finally block; the tasks
     * run one after another, so no two of them hold this handle at once.
     */
    SQLiteDatabase myDatabase;
    OurAppDatabaseAdapter objDb;

    // Volley Request Building
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    /**
     * Attached to the request so the queue can identify it by tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";

    MoreAppPrefs allPrefs;

    // Json Response

    JSONArray jsonstickerdata,Accountwise_App,tags_record;

    /**
     * The fetch starts here rather than in onStartCommand, so a start request only triggers a
     * download when the service is not already running.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objDb = new OurAppDatabaseAdapter(this);

        mVolleyQueue = Volley.newRequestQueue(MoreAppDownloadService.this);
        allPrefs = new MoreAppPrefs(MoreAppDownloadService.this);


        getData();

    }

    /**
     * Returns null, so clients cannot bind and the service is only ever started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }


    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // Stops the queue's dispatchers so no response callback reaches the service after it has
        // been destroyed.
        mVolleyQueue.stop();
        super.onDestroy();
        stopSelf();
    }


    /*
    *
    * Functions For Volly Json Request
    * */

    private void getData() {
        //Downloader URL + file name
        String url = allPrefs.getMoreDownloadURL() + allPrefs.getMoreFileName();

        try {
            url = url + "?PackageName=" + CommonArray.AppPackageName;
            url = url + "&DAId=" + CommonArray.DAID;

        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();


        jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {

                        try {

                            // Both tables are cleared before any array is read, so if a key is
                            // missing, getJSONArray throws after the rows are already gone and no
                            // decode task is started.
                            objDb.DeleteAllRecordByTableName("AllApps");
                            objDb.DeleteAllRecordByTableName("DownloadMaster");

                            // Only the first array is passed to a task now; the other two wait in
                            // fields until the preceding task's onPostExecute reads them.
                            jsonstickerdata = response.getJSONArray("All_hotlink");
                            Accountwise_App = response.getJSONArray("Accountwise_App");
                            tags_record = response.getJSONArray("tags_record");

                            new DecodeAppSettingData(jsonstickerdata, "All_hotlink").execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For a ServerError that carries a body, the body is decoded with the charset from
                // the response headers and parsed as JSON. The parsed object is not kept.
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));

                        new JSONObject(res);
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
                // Every error type ends the service, whether or not the body could be decoded.
                stopSelf();
            }
        });

        // The first attempt times out after 30000 ms and one retry is allowed. With a backoff
        // multiplier of 1, Volley raises the timeout to 30000 + 30000 × 1 = 60000 ms for the
        // retry.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));

        // Adding request to volley request queue
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }


    /******************* load app setting ********************/
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        /**
         * jsonArr holds the array passed in by the caller, and type selects both the target table
         * and the next step of the chain.
         */
        JSONArray jsonArr, jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {

                // A separate handle is opened on the same database file that OurAppDatabaseAdapter
                // names.
                myDatabase = openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("All_hotlink")) {

                    // The 13 placeholders match the 13 columns, and bind indexes 1 to 13 follow
                    // this column order.
                    String insertQuery = "INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
                    SQLiteStatement insertStatement = myDatabase.compileStatement(insertQuery);

                    // Running all inserts in one transaction means SQLite writes to disk once for
                    // the whole array instead of once per row.
                    myDatabase.beginTransaction();

                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);

                            // The compiled statement is reused for every row, so the previous
                            // row's values are cleared before the new ones are bound.
                            insertStatement.clearBindings();

                            insertStatement.bindString(1, jObj.getString("AId"));
                            // This fixed category label is the key that onPostExecute later passes
                            // to getAllData("Hot Apps"), so the two strings must stay identical.
                            insertStatement.bindString(2, "Hot Apps");
                            insertStatement.bindString(3, jObj.getString("AppName"));
                            insertStatement.bindString(4, jObj.getString("PackageName"));
                            insertStatement.bindString(5, jObj.getString("DAId"));

                            // An empty Downloads string is stored as "0", and the Views check
                            // below does the same. A key missing from the object makes getString
                            // throw, which ends the loop.
                            if (!jObj.getString("Downloads").equals("") && !jObj.getString("Downloads").equals(null)) {
                                insertStatement.bindString(6, jObj.getString("Downloads"));
                            } else {
                                insertStatement.bindString(6, "0");
                            }

                            if (!jObj.getString("Views").equals("") && !jObj.getString("Views").equals(null)) {
                                insertStatement.bindString(7, jObj.getString("Views"));
                            } else {
                                insertStatement.bindString(7, "0");
                            }

                            insertStatement.bindString(8, jObj.getString("PromoBanner"));
                            insertStatement.bindString(9, jObj.getString("Logo"));
                            insertStatement.bindString(10, jObj.getString("ShortDiscription"));
                            insertStatement.bindString(11, jObj.getString("TId"));
                            insertStatement.bindString(12, jObj.getString("PrimaryLogos"));
                            insertStatement.bindString(13, jObj.getString("ssbanner"));

                            insertStatement.execute();

                        }
                        // With an empty array the index is -1, so getJSONObject throws and the
                        // catch below absorbs it.
                        JSONObject jObj = jsonArr.getJSONObject((jsonArr.length() - 1));
                        Log.e("All_hotlink ", " :: " + jObj.getString("AId"));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This runs even when the loop stopped on an exception, so rows inserted
                    // before the failing element are committed.
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                    insertStatement.close();



                } else if (type.equalsIgnoreCase("Accountwise_App")) {

                    String insertQuery = "INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
                    SQLiteStatement insertStatement = myDatabase.compileStatement(insertQuery);

                    myDatabase.beginTransaction();

                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject jObj = jsonArr.getJSONObject(i);

                            insertStatement.clearBindings();

                            insertStatement.bindString(1, jObj.getString("AId"));
                            // Must match the "AccountWise Apps" key read back in onPostExecute.
                            insertStatement.bindString(2, "AccountWise Apps");
                            insertStatement.bindString(3, jObj.getString("AppName"));
                            insertStatement.bindString(4, jObj.getString("PackageName"));
                            insertStatement.bindString(5, jObj.getString("DAId"));

                            if (!jObj.getString("Downloads").equals("") && !jObj.getString("Downloads").equals(null)) {
                                insertStatement.bindString(6, jObj.getString("Downloads"));
                            } else {
                                insertStatement.bindString(6, "0");
                            }

                            if (!jObj.getString("Views").equals("") && !jObj.getString("Views").equals(null)) {
                                insertStatement.bindString(7, jObj.getString("Views"));
                            } else {
                                insertStatement.bindString(7, "0");
                            }

                            insertStatement.bindString(8, jObj.getString("PromoBanner"));
                            insertStatement.bindString(9, jObj.getString("Logo"));
                            insertStatement.bindString(10, jObj.getString("ShortDiscription"));
                            insertStatement.bindString(11, jObj.getString("TId"));
                            insertStatement.bindString(12, jObj.getString("PrimaryLogos"));
                            insertStatement.bindString(13, jObj.getString("ssbanner"));

                            insertStatement.execute();

                        }
                        JSONObject jObj = jsonArr.getJSONObject((jsonArr.length() - 1));
                        Log.e("Accountwise_App ", " :: " + jObj.getString("AId"));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                    insertStatement.close();


                }  else if (type.equalsIgnoreCase("tags_record")) {

                    // Tags go into their own table, keyed by TId, which is the same value stored
                    // in the TId column of AllApps.
                    String insertQuery = "INSERT INTO TagMaster(TId, tag_name) VALUES (?,?);";
                    SQLiteStatement insertStatement = myDatabase.compileStatement(insertQuery);

                    // TagMaster is rewritten only when the array length differs from the count
                    // returned by getNoOfRecord. For example, 12 tags received against 12 counted
                    // skips the write entirely, while 13 received against 12 counted clears the
                    // table and reinserts all 13.
                    if(jsonArr.length() != objDb.getNoOfRecord(myDatabase)){

                        objDb.DeleteAllRecordByTableName("TagMaster");
                        myDatabase.beginTransaction();

                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {

                                JSONObject jObj = jsonArr.getJSONObject(i);

                                insertStatement.clearBindings();

                                insertStatement.bindString(1, jObj.getString("TId"));
                                insertStatement.bindString(2, jObj.getString("tag_name"));

                                insertStatement.execute();

                            }
                            JSONObject jObj = jsonArr.getJSONObject((jsonArr.length() - 1));
                            Log.e("tags_record ", " :: " + jObj.getString("TId"));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        myDatabase.setTransactionSuccessful();
                        myDatabase.endTransaction();

                    }
                    // The statement is closed whether or not the tags were rewritten.
                    insertStatement.close();
                }


            }catch (Exception ex){
                // Failures outside the inner try, such as an open or compile error, end up here.
                // onPostExecute still runs afterwards, so the chain continues to the next type.
                ex.printStackTrace();
                System.gc();
                return null;
            }finally {
                // Closes the handle for every type. When the type matches no branch, the handle is
                // still opened and closed without any write.
                myDatabase.close();
            }

            // The result is always null; onPostExecute chooses the next step from type alone.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after doInBackground ends, so each array is
            // fully written before the next task starts.
            if (type.equalsIgnoreCase("All_hotlink")) {
                new DecodeAppSettingData(Accountwise_App, "Accountwise_App").execute();
            } else if (type.equalsIgnoreCase("Accountwise_App")) {
                new DecodeAppSettingData(tags_record, "tags_record").execute();
            } else if (type.equalsIgnoreCase("tags_record")) {
                // Fresh lists replace the static ones, so code still holding the old list objects
                // keeps the old contents.
                CommonArray.allDataBens = new ArrayList<>();
                CommonArray.allHotAppDataBens = new ArrayList<>();

                // Each list is filled by its category label. Both account and hot apps live in
                // AllApps, so the label is what separates them.
                CommonArray.allDataBens.addAll(objDb.getAllData("AccountWise Apps"));
                CommonArray.allHotAppDataBens.addAll(objDb.getAllData("Hot Apps"));

                Log.e("allDataBens", "" + CommonArray.allDataBens.size());
                Log.e("allHotAppDataBens", "" + CommonArray.allHotAppDataBens.size());

                // The service ends only after the tags step, or for an unknown type, which keeps
                // it alive through the whole chain.
                stopSelf();
            }else {
                stopSelf();
            }
        }
    }

}
