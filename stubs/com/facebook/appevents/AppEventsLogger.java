// Stand-in for Facebook's app events logger: activateApp(Context) records the app's activation in the log,
// since there is no Facebook server here.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Context context) {
        Log.d("AppEventsLogger", "activate " + context.getPackageName());
    }
}
