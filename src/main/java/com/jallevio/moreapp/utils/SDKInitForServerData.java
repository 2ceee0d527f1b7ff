/*
 * Starts the more-apps SDK from an activity. The constructor stores the package name and DAID in
 * CommonArray and creates the local database, then takes one of two paths. If the stored download
 * URL or file name is empty or a single space, DHKEY_AGREEMENT_CIPHER first calls the native
 * methods and MoreAuthenticationKey; otherwise the constructor goes straight on. Both paths end by
 * copying the stored download URL into CommonArray.ImageURl and running isInternetWorking, which
 * starts MoreAppDownloadService when the check returns 200.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.MoreAuthenticationKey;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class SDKInitForServerData {

    AppCompatActivity activity;
    MoreAppPrefs allPrefs;

    static {
        // The library is loaded when the class initializes, so the native methods below are bound
        // before any instance can call them.
        System.loadLibrary("jallevio-auth");
    }

    public SDKInitForServerData(AppCompatActivity activity, String PackageName, String DAID) {

        this.activity = activity;
        CommonArray.AppPackageName = PackageName;
        CommonArray.DAID = DAID;
        allPrefs = new MoreAppPrefs(activity);

        OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(activity);
        // The database is asked to be created before any task runs, since UpdateViews later writes
        // its DownloadMaster table.
        objDb.createDatabase();

        // A value of exactly one space counts as missing, like an empty one. Blank strings with
        // other whitespace do not.
        if (allPrefs.getMoreDownloadURL().equals("") || allPrefs.getMoreDownloadURL().equals(" ") || allPrefs.getMoreFileName().equals("") || allPrefs.getMoreFileName().equals(" ")) {
            new DHKEY_AGREEMENT_CIPHER().execute();
        } else {
            CommonArray.ImageURl = allPrefs.getMoreDownloadURL();
            new isInternetWorking().execute();
        }


    }


    @SuppressLint("StaticFieldLeak")
    public class isInternetWorking extends AsyncTask<Boolean, Boolean, Boolean> {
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
                url = new URL(allPrefs.getConnectivityCheckURL());
                connection = (HttpURLConnection) url.openConnection();
                // The same check as in CommonArray.UpdateViews, but with 5 s connect and read
                // timeouts.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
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


        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);

            // When offline, only a toast is shown; the service is not started and nothing retries.
            if (s) {


                activity.startService(new Intent(activity, MoreAppDownloadService.class));

            } else {
                Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public native String InitJNI();

    public native int decCode();

    public native int IncValue();

    public native int[] returnfibo(int a, int b);

    public native int[] returnUser(int a, int b);

    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {

        int daysEncCode;
        int daysDescCode;

        int weeksEncCode;
        int weeksDescCode;

        String FirstVal;
        String Authentication;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread. Each pair comes from IncValue then decCode and is passed
            // both to a native array call and, later, to MoreAuthenticationKey alongside the
            // string form of that array.
            daysEncCode = IncValue();
            daysDescCode = decCode();
            int[] daysResult = returnfibo(daysEncCode, daysDescCode);

            weeksEncCode = IncValue();
            weeksDescCode = decCode();
            int[] result = returnUser(weeksEncCode, weeksDescCode);

            // Arrays.toString gives the bracketed, comma-separated form, for example [1, 2, 3].
            FirstVal = Arrays.toString(daysResult);
            Authentication = Arrays.toString(result);
        }

        @Override
        protected String doInBackground(Void... params) {


            // Each call has its own catch, so the second runs even if the first throws. The task
            // always returns null.
            try {
                MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(FirstVal, "authentication", "MODE_BASE_64_PRIVATE", activity, daysEncCode, daysDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                MoreAuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(Authentication, "authentication", "MODE_BASE_64_PRIVATE", activity, weeksEncCode, weeksDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Re-reads the download URL after the background step instead of reusing the
            // constructor's read.
            CommonArray.ImageURl = allPrefs.getMoreDownloadURL();
            new isInternetWorking().execute();
        }
    }
}
