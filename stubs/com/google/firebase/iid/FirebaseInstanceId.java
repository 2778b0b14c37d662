// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase; its servers can't be had):
// issues a push token here, keeps it in the app's SharedPreferences and, as the push service would,
// hands each newly issued token to the app's FirebaseInstanceIdService (the service registered for
// action com.google.firebase.INSTANCE_ID_EVENT), posted to the main thread. Firebase starts with
// the first call that gives it a context (FirebaseAnalytics.getInstance, from the first screen),
// which issues the first token.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.stand-in";
    private static final String TOKEN = "token";
    private static FirebaseInstanceId instance;
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the instance on the app's context: a token is issued unless one is kept already. */
    public static synchronized void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseInstanceId(context);
        }
        instance.getToken();
    }

    public static FirebaseInstanceId getInstance() {
        if (instance == null) throw new IllegalStateException("Firebase has not been started with a context yet");
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept token; on the first call (or after deleteInstanceId) a new one is issued and delivered. */
    public synchronized String getToken() {
        String token = prefs().getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(TOKEN, token).apply();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverToken();
                }
            });
        }
        return token;
    }

    /** Drops the kept token; a new one is issued and delivered at once. */
    public void deleteInstanceId() {
        synchronized (this) {
            prefs().edit().remove(TOKEN).apply();
        }
        getToken();
    }

    private void deliverToken() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(event, 0)) {
            try {
                FirebaseInstanceIdService service = (FirebaseInstanceIdService) context.getClassLoader()
                        .loadClass(info.serviceInfo.name).newInstance();
                service.attach(context);
                service.onTokenRefresh();
            } catch (ReflectiveOperationException e) {
                Log.e("FirebaseInstanceId", "cannot deliver the token to " + info.serviceInfo.name, e);
            }
        }
    }
}
