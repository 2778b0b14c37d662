package com.zensarix.debeers;

import android.content.Intent;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see the README): runs the stand-in server and the app as a phone would,
 * from its launcher, and prints each screen it shows until Login, or Main when a login is stored.
 * Not part of the test run: its name is not a test's.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        System.out.println("stand-in server: " + phone.server.baseUrl());
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        System.out.println("screen: " + phone.describe());
        while (!(phone.current instanceof LoginActivity || phone.current instanceof MainActivity)) {
            phone.follow();
            System.out.println("screen: " + phone.describe());
        }
        phone.close();
    }
}
