package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JewelleryTest {

    Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Logs the buyer in from the launcher, as SessionTest does. */
    MainActivity login() throws Exception {
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        phone.follow();
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.btnlogin);
        return (MainActivity) phone.follow();
    }

    /** Main, jewellery mode: the server's collections grid. */
    RecyclerView jewelleryGrid() throws Exception {
        login();
        phone.click(R.id.loutRing);
        RecyclerView grid = phone.current.findViewById(R.id.rvHomeData);
        phone.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void explore() throws Exception {
        RecyclerView grid = jewelleryGrid();
        System.out.println("JEWEL: " + phone.describe());
        grid.getChildAt(0).findViewById(R.id.loutMain).performClick();
        phone.follow();
        ViewGroup cells = phone.current.findViewById(R.id.loutInflater);
        phone.waitFor(() -> cells.getChildCount() > 1);
        System.out.println("REVIEW: " + phone.describe());
        cells.getChildAt(cells.getChildCount() - 2).findViewById(R.id.loutMain).performClick();
        phone.follow();
        phone.waitFor(() -> true);
        Thread.sleep(1500);
        phone.waitFor(() -> true);
        System.out.println("SEARCH: " + phone.describe());
    }
}
