package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NavigationBtnType;
import unnamed.NavigationType;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Logs in from the launcher, then opens a list screen as the drawer does. */
    MainActivity open(String email, String password, NavigationType type) throws Exception {
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        phone.follow();
        phone.type(R.id.editemail, email);
        phone.type(R.id.editpassword, password);
        phone.click(R.id.btnlogin);
        MainActivity main = (MainActivity) phone.follow();
        return phone.launch(MainActivity.class, new Intent(main, MainActivity.class)
                .putExtra("NavigationType", type).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
    }

    @Test
    public void probe() throws Exception {
        for (NavigationType t : new NavigationType[]{NavigationType.WISHLIST}) {
            open("buyer@example.com", "buyer123", t);
            for (int i = 0; i < 30; i++) { phone.waitFor(() -> true); Thread.sleep(100); }
            System.out.println("PROBE " + t + ": " + phone.describe());
        }
    }
}
