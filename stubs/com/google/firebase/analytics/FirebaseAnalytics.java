// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase; its servers can't be
// had): screen views are written to the log instead of being sent. Being the first Firebase part
// the app reaches with a context, it starts FirebaseInstanceId, as the app's start would.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseInstanceId.init(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FirebaseAnalytics", "screen_view " + (screenName != null ? screenName : activity.getClass().getSimpleName())
                + " (" + (screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName()) + ")");
    }
}
