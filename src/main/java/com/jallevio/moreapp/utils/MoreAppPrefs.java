/*
 * Stores the SDK's settings as strings in the private SharedPreferences file USER_PREFS. Each
 * setting has a getter with a default and a setter that writes at once with commit.
 */
package com.jallevio.moreapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MoreAppPrefs {

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    public static final String USER_PREFS = "USER PREFS";

    /**
     * The values of these fields are the preference keys. The getters return an empty string when
     * MoreDownloadURL or MoreFileName is unset.
     */
    public String MoreDownloadURL = "MoreDownloadURL";
    public String MoreFileName = "MoreFileName";
    /** Address that the connectivity checks request; online means status 200. */
    public String ConnectivityCheckURL = "ConnectivityCheckURL";

    /**
     * One editor serves each instance. The setters commit synchronously, blocking the calling
     * thread until the value is written.
     */
    public MoreAppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public String getMoreDownloadURL() {
        return appSharedPref.getString(MoreDownloadURL, "");
    }

    public void setMoreDownloadURL(String value) {
        prefEditor.putString(MoreDownloadURL, value).commit();
    }

    public String getMoreFileName() {
        return appSharedPref.getString(MoreFileName, "");
    }

    public void setMoreFileName(String value) {
        prefEditor.putString(MoreFileName, value).commit();
    }

    public String getConnectivityCheckURL() {
        return appSharedPref.getString(ConnectivityCheckURL, "https://www.google.com/");
    }

    public void setConnectivityCheckURL(String value) {
        prefEditor.putString(ConnectivityCheckURL, value).commit();
    }
}
