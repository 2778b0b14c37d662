/*
 * Keeps the application in a static field when it is created, so code without a Context can reach
 * it through getInstance. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.zensarix.debeers.activity;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class LGDApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    public static Context instance = null;

    public static Context getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
