package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's AppEventsLogger: logs nothing. */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
