package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Launcher → device registered with the delivered push token → Login. */
    LoginActivity start() throws Exception {
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        return (LoginActivity) phone.follow();
    }

    @Test
    public void startRegistersTheDeviceAndOpensLogin() throws Exception {
        start();
        assertEquals(1, phone.server.sessions.size());
    }

    @Test
    public void loginOpensMainWithTheUsersNameAndEmail() throws Exception {
        start();
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.btnlogin);
        MainActivity main = (MainActivity) phone.follow();
        assertEquals("buyer@example.com", ((TextView) main.findViewById(R.id.textemail)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.textusername)).getText().toString().isEmpty());
        assertTrue(phone.server.sessions.containsValue("101"));
    }
}
