/*
 * Drives the payment screens end to end under Robolectric through a Phone, which launches
 * activities as the system would and runs the main looper while the test server answers. Each test
 * gets a fresh Phone in setUp and closes it in tearDown, so server records and pending calls stay
 * within one test. Most tests log in first, then launch or follow the screen under test and check
 * its views against the server's seeded payments.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.activity.AnimationActivity;
import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.OrderDetailActivity;
import com.zensarix.debeers.activity.PaymentActivity;
import com.zensarix.debeers.activity.PaymentCompleteActivity;
import com.zensarix.debeers.activity.PaymentRenewActivity;
import com.zensarix.debeers.activity.PaymentSummaryActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AppUtility;
import unnamed.PaymentSliderFragment;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Replaced before every test; holds the server, the current screen and every activity started.
     */
    Phone phone;

    @Before
    public void setUp() throws Exception {
        // Creating the Phone starts the server and sets the API address property, so this must
        // come before any activity is launched.
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // close waits for calls still in flight before stopping the server, so a late answer
        // cannot reach the next test.
        phone.close();
    }

    /** Launcher → Login → the buyer logs in → Main. */
    void logIn() throws Exception {
        // The assertions below expect this account's user id to be "101".
        phone.logIn("buyer@example.com", "buyer123");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void renewingAPlanOpensThePaymentPageAndItsSummaryShowsItNotPaid() throws Exception {
        logIn();
        // Main's renew entry (code 99) opens the plans.
        PaymentRenewActivity renew = phone.launch(PaymentRenewActivity.class, new Intent());
        RecyclerView history = renew.findViewById(R.id.rclistpackage);
        // The adapter is set only once the server answers, so the test waits until it exists and
        // shows exactly one row, the earlier payment.
        phone.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, renew.findViewById(R.id.louthistory).getVisibility());
        // A RecyclerView builds rows only when measured and laid out: 1000 pixels wide, up to 2000
        // tall.
        history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1000, history.getMeasuredHeight());
        assertTrue(Phone.texts(history).contains("TXN000001"));
        // The cover flow holds a page per plan; the Trade page pays its monthly price.
        PaymentSliderFragment trade = null;
        // If no page is titled "Trade", trade stays null and the next assertion fails with a
        // NullPointerException.
        for (Fragment fragment : renew.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentSliderFragment && "Trade".equals(((PaymentSliderFragment) fragment).titleView.getText().toString())) {
                trade = (PaymentSliderFragment) fragment;
            }
        }
        assertEquals("$49", trade.amountView.getText().toString());
        trade.paymentButton.performClick();
        // Tapping pay first creates an unpaid record on the server; the test expects it at index
        // 1, after the payment already listed.
        PaymentActivity payment = (PaymentActivity) phone.follow();
        CategoryModel unpaid = phone.server.seed.payments.get(1);
        assertEquals("101", unpaid.User_Id);
        assertEquals("Not paid", unpaid.Payment_Status);
        WebView page = payment.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page address carries user 101 and transaction 2, the new record's number.
        assertTrue(url.endsWith("/pages/payment?user=101&transaction=2"));
        // Fetches the page over HTTP from the server to check that its script calls the "Android"
        // bridge.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Android.redirectTransactionSummary"));
        }
        // The page's button calls back into the app.
        ((PaymentActivity.JsBridge) shadowOf(page).getJavascriptInterface("Android")).redirectTransactionSummary("101", "2");
        // The bridge call above asks the app to open the summary; follow starts it.
        PaymentSummaryActivity summary = (PaymentSummaryActivity) phone.follow();
        assertEquals("Not paid", text(summary.getWindow().getDecorView(), R.id.textpaymentstatus));
        assertEquals("TXN000002", text(summary.getWindow().getDecorView(), R.id.texttransno));
        assertEquals("Trade", text(summary.getWindow().getDecorView(), R.id.texttitle));
        assertEquals("$49", text(summary.getWindow().getDecorView(), R.id.textamount));
        // The duration label and value are joined without a space.
        assertEquals("Duration :1Month", text(summary.getWindow().getDecorView(), R.id.textduration));
        // Back from a payment leads to Main while logged in.
        summary.backArrow.performClick();
        assertTrue(phone.follow() instanceof MainActivity);
    }

    /** A user with no payments: the history hides, and no loader is left over the plans. */
    @Test
    public void renewingWithNoPaymentsLeavesNoLoaderShowing() throws Exception {
        // This account has no payments, so the history stays hidden.
        phone.logIn("sales@example.com", "sales123");
        phone.launch(PaymentRenewActivity.class, new Intent());
        // settle returns only when no API call is queued or running and the main looper is idle;
        // by then any loader should have been dismissed.
        phone.settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The summary belongs to the user who paid: another transaction number is refused. */
    @Test
    public void paymentPageReportingAnotherUsersTransactionGetsNoSummary() throws Exception {
        logIn();
        // Launched directly with only a url extra, so no renew flow precedes the bridge call.
        PaymentActivity payment = phone.launch(PaymentActivity.class, new Intent().putExtra("url", phone.server.baseUrl() + "pages/payment"));
        ((PaymentActivity.JsBridge) shadowOf((WebView) payment.findViewById(R.id.webview)).getJavascriptInterface("Android"))
                .redirectTransactionSummary("101", "99");
        // A dialog without txtMessage is a loader, so the wait is for the message dialog.
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.txtMessage) != null);
        assertEquals("No such transaction.", phone.dialogText(R.id.txtMessage));
        // Refusing transaction 99 must not start any screen.
        assertEquals(null, shadowOf(Phone.app()).getNextStartedActivity());
    }

    /** Screens that nothing in the app starts: they show what their intent gives. */
    @Test
    public void paymentCompleteShowsTheTransactionAndItsLoginClearsTheLogin() throws Exception {
        logIn();
        // The screen shows whatever Transaction_Id the intent carries.
        PaymentCompleteActivity complete = phone.launch(PaymentCompleteActivity.class, new Intent().putExtra("Transaction_Id", "TXN000001"));
        assertEquals("TXN000001", text(complete.getWindow().getDecorView(), R.id.texttransactionid));
        phone.click(R.id.btnlogin);
        assertTrue(phone.follow() instanceof LoginActivity);
        // After the login button, the stored login reads as the empty string.
        assertEquals("", AppUtility.getLogin(complete));
        phone.launch(OrderDetailActivity.class, new Intent());
        assertTrue(phone.describe().contains("Transaction Deatil"));
    }

    @Test
    public void introSkipOpensMain() throws Exception {
        logIn();
        phone.launch(AnimationActivity.class, new Intent());
        phone.click(R.id.btnSkip);
        assertTrue(phone.follow() instanceof MainActivity);
    }
}
