// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase; its servers can't be
// had): the app's subclass is told in onTokenRefresh when FirebaseInstanceId issues a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    /** FirebaseInstanceId creates the service itself, on the app's context, to deliver a token. */
    void attach(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
