// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase; its servers can't be
// had): screen views are written to the log instead of being sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FirebaseAnalytics", "screen_view " + (screenName != null ? screenName : activity.getClass().getSimpleName())
                + " (" + (screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName()) + ")");
    }
}
