/*
 * Reports installs of promoted apps back to the server. On each broadcast the receiver lists
 * installed packages and picks the one installed most recently. If the local DownloadMaster table
 * is non-empty and that package maps to an AId, it starts UpdateDownloads. That task checks
 * connectivity off the main thread, posts the AId and package name to the download-update script,
 * and deletes the DownloadMaster row only on success, so a failed report leaves the row in place
 * for a later broadcast. The rows come from CommonArray.UpdateViews, which inserts one per
 * recorded view.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRec extends BroadcastReceiver {

    /**
     * Set in every onReceive and used by UpdateDownloads, an inner class, when a report succeeds.
     */
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {

        databaseAdapter = new OurAppDatabaseAdapter(context);
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages;
        try {
            packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            // Most recently installed package first
            Collections.sort(packages, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo p1, PackageInfo p2) {
                    // Install times are compared as decimal strings, with p2 before p1 to give the
                    // descending order.
                    return Long.toString(p2.firstInstallTime).compareTo(Long.toString(p1.firstInstallTime));
                }
            });

            // Skips the lookup entirely while no views have been recorded.
            if (databaseAdapter.getDownloadMasterSize() != 0) {

                // An empty string from the lookup means the newest package has no recorded AId.
                // Otherwise the lookup runs a second time to get the value. An empty package list
                // makes get(0) throw, which the outer catch absorbs.
                if (!databaseAdapter.getAppIdFromPackageName(packages.get(0).packageName).equals("")) {

                    String AId = databaseAdapter.getAppIdFromPackageName(packages.get(0).packageName);

                    new UpdateDownloads(AId, context).execute();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class UpdateDownloads extends AsyncTask<Boolean, Boolean, Boolean> {

        String AId;
        String PackageName;
        Context mContext;
        JsonObjectRequest jsonObjRequest;
        private static final String TAG_REQUEST = "MY_TAG";
        private RequestQueue mVolleyQueue;

        /**
         * PackageName is taken from the static CommonArray.AppPackageName. It is the host package
         * as set by SDKInitForServerData in this process, or the empty default if that constructor
         * has not run.
         */
        public UpdateDownloads(String AId, Context mContext) {
            this.AId = AId;
            this.PackageName = CommonArray.AppPackageName;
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
            URL url;
            HttpURLConnection connection = null;
            try {
                // Same check as CommonArray.UpdateViews, with the address from MoreAppPrefs
                // defaulting to a public page.
                url = new URL(new MoreAppPrefs(mContext).getConnectivityCheckURL());
                connection = (HttpURLConnection) url.openConnection();
                // 3 s connect and read timeouts. Any exception or a non-200 status counts as
                // offline.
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

            // The URL is built from CommonArray.ImageURl, which is empty unless
            // SDKInitForServerData has set it in this process. AId identifies the newly installed
            // app and PackageName the host app.
            String weburl = CommonArray.ImageURl + "/Web-services/Downloadupdate.php";
            try {
                weburl = weburl + "?AId=" + AId;
                weburl = weburl + "&PackageName=" + PackageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri.Builder builder = Uri.parse(weburl).buildUpon();
            // POST with a null body; the data travels only in the query string.
            jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builder.toString(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The queue belongs to this task alone and is stopped on its first
                            // callback.
                            mVolleyQueue.stop();
                            try {

                                Log.e("Data2", "" + response);

                                // The row is removed only here, after the server answered with
                                // JSON. Every failure path keeps it.
                                databaseAdapter.deleteFromDownloadMaster(AId);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors stop the queue and keep the DownloadMaster row. A ServerError body is
                    // decoded and parsed as JSON, and failures there only print a trace.
                    NetworkResponse response = error.networkResponse;
                    mVolleyQueue.stop();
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
            // The first attempt may wait up to 30000 ms, with Volley's default retry count and
            // backoff.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjRequest.setTag(TAG_REQUEST);
            mVolleyQueue.add(jsonObjRequest);
        }


        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);

            // When offline, no request is queued, so the queue is stopped right after the toast.
            if (s == true) {
                getData();
            } else {
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                mVolleyQueue.stop();
            }
        }
    }
}
