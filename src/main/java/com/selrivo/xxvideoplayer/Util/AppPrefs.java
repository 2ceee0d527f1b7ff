/*
 * Wraps the private "USER PREFS" SharedPreferences file with string getters and setters for a few
 * keys; each setter commits synchronously, and each getter returns an empty string when its key is
 * absent.
 */
package com.selrivo.xxvideoplayer.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static final String USER_PREFS  = "USER PREFS";
    /**
     * One editor is made per instance and reused, and every setter commits it at once.
     */
    public SharedPreferences appSharedPref;
    public  SharedPreferences.Editor prefEditor;
    public String FileName = "FileName";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public  String BIT128 = "BIT128";
    public String SelectedVideoName = "SelectedVideoName";
    /**
     * The value here is the key name, so the rating entry is stored under the literal key "true".
     */
    public String isRatingDialog = "true";
    public String AdRedirectionFlag = "AdRedirectionFlag";

    /**
     * Any Context works; every instance opens the same named file, so values written through one
     * instance are read by the others.
     */
    public AppPrefs(Context activity)
    {
        appSharedPref = activity.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE );
        prefEditor = appSharedPref.edit();
    }

    public String getFileName() {
        return appSharedPref.getString(FileName,"");
    }

    public void setFileName(String _FileName) {
        prefEditor.putString(FileName, _FileName).commit();
    }

    public String getSelectedVideoName() {
        return appSharedPref.getString(SelectedVideoName,"");
    }

    public void setSelectedVideoName(String _FileName) {
        prefEditor.putString(SelectedVideoName, _FileName).commit();
    }

    /**
     * Returns "" until something is set; PageFragment1 stores "false".
     */
    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading,"");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog,"");
    }
    public void setisRatingDialog(String _isRatingDialog) {
        prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
    }
    public String getAdRedirectionFlag() {
        return appSharedPref.getString(AdRedirectionFlag,"");
    }
    public void setAdRedirectionFlag(String _isAdRedirectionFlag) {
        prefEditor.putString(AdRedirectionFlag, _isAdRedirectionFlag).commit();
    }


}
