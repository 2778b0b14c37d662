/*
 * Drives the results and detail screens as a logged-in trader and checks both what the screens
 * show and what phone.server recorded. The actions cover the wishlist, enquiry, cart, email,
 * download and the results' mean-discount strip. results() opens the results with an empty query
 * and waits for rows. tap(results, row) and pick() select rows; the long-press in pick() also
 * opens the action menu, whose entries and confirm button are then read from AppUtility's static
 * fields. detail() follows a row's next icon into the stone's screen. The server's per-list sets
 * are read through list(), which returns the set stored under key "105".
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.SearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import unnamed.AppConstants;
import unnamed.AppUtility;

/** The actions on chosen stones, from the search results and the stone's detail. */
@RunWith(RobolectricTestRunner.class)
public class DiamondActionsTest {

    /**
     * A new Phone is built for each test in setUp and closed in tearDown.
     */
    Phone phone;

    /** Logs in as SessionTest does, as the trader (Role_Id 555: the results offer enquiry and cart). */
    @Before
    public void setUp() throws Exception {
        // The Phone must exist before logIn, since the login runs through its screens and server.
        phone = new Phone();
        phone.logIn("trader@example.com", "trader123");
    }

    @After
    public void tearDown() {
        // Closes the Phone built in setUp, once per test, whether the test passed or failed.
        phone.close();
    }

    /** The results screen as the search form opens it, once its stones show. */
    DiamondResultActivity results() {
        // Builds the same intent the search form sends: diamondListKey as the navigation type and
        // a SearchModel with nothing set, as JSON under "Searchquery", so no choice narrows the
        // query.
        Intent intent = new Intent(Phone.app(), DiamondResultActivity.class)
                .putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey)
                .putExtra("Searchquery", new Gson().toJson(new SearchModel()));
        DiamondResultActivity results = phone.launch(DiamondResultActivity.class, intent);
        // Both conditions are needed: the adapter is set when the answer arrives, but rows exist
        // only after layout, and the tests reach them through getChildAt, which gives null until
        // then.
        phone.waitFor(() -> results.adapter != null && rows(results).getChildCount() > 0);
        return results;
    }

    static RecyclerView rows(DiamondResultActivity results) {
        RecyclerView list = results.findViewById(R.id.rclistenquiry);
        // A RecyclerView makes child views only when laid out; 1080×4000 is tall enough for rows 0
        // and 1, the only ones the tests touch, and laying out on every call picks up the latest
        // data.
        Phone.layOut(list, 1080, 4000);
        return list;
    }

    /** Taps a row: it is selected, or no longer selected. */
    void tap(DiamondResultActivity results, int row) {
        // A click on the row body toggles selection; idling the main looper then runs what the
        // click posted before any assertion reads the screen.
        rows(results).getChildAt(row).findViewById(R.id.loutrowmain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a row: it is selected and the action menu opens. */
    void pick(DiamondResultActivity results, int row) {
        // The long-press also refills AppUtility's static menu views, so the AppUtility fields the
        // tests read next belong to this menu.
        rows(results).getChildAt(row).findViewById(R.id.loutrowmain).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the stone of a row in its detail screen, once its fields show. */
    DiamondDetailActivity detail(DiamondResultActivity results, int row) throws Exception {
        rows(results).getChildAt(row).findViewById(R.id.imgnext).performClick();
        // The next-icon click starts the detail screen, and follow() returns it as the current
        // activity; the cast fails if another screen opened.
        DiamondDetailActivity detail = (DiamondDetailActivity) phone.follow();
        // The detail's fields are filled only once category is loaded, so the tests wait for it
        // before reading them.
        phone.waitFor(() -> detail.category != null);
        return detail;
    }

    /** Taps a view of the app's menu or confirm dialog and lets the app run. */
    static void tap(View view) {
        // Checking visibility first makes a test fail on an entry this role's menu hides, since
        // performClick would fire the listener of a hidden view too.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String id(DiamondResultActivity results, int row) {
        // The stock id is what the server lists store, so it is the value compared against them.
        return results.categories.get(row).getStock_Id();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    Set<String> list(Map<String, Set<String>> lists) {
        // getOrDefault gives an empty set before anything is stored under the key, so the size and
        // isEmpty checks hold even when the list was never created.
        return lists.getOrDefault("105", Set.of());
    }

    @Test
    public void wishlistAddFromResultsRemoveFromDetail() throws Exception {
        DiamondResultActivity results = results();
        // Row 0 is not yet in the wishlist, so the menu offers to add it.
        pick(results, 0);
        assertEquals(results.getString(R.string.add_to_wishlist), AppUtility.wishlistText.getText().toString());
        tap(AppUtility.wishlistText);
        // The flag changes only after the server answers, so the server set is checked after this
        // wait.
        phone.waitFor(() -> "1".equals(results.categories.get(0).getIs_Wishlist()));
        assertEquals(Set.of(id(results, 0)), list(phone.server.wishlists));
        assertEquals("Added to your wishlist.", ShadowToast.getTextOfLatestToast());
        // Once the stone is in the wishlist, the row's title shows the remove text instead of the
        // add text.
        assertEquals(results.getString(R.string.remove_from_wishlist), text(rows(results).getChildAt(0), R.id.texttitle));

        DiamondDetailActivity detail = detail(results, 0);
        // The detail keeps its own menu icon; its menu now offers removal because the stone is in
        // the wishlist.
        tap(detail.menuIcon);
        assertEquals(results.getString(R.string.remove_from_wishlist), AppUtility.wishlistText.getText().toString());
        tap(AppUtility.wishlistText);
        // Removal asks for confirmation, and nothing is sent until OK is tapped.
        tap(AppUtility.okButton);
        phone.waitFor(() -> "0".equals(detail.category.getIs_Wishlist()));
        assertEquals(Set.of(), list(phone.server.wishlists));
    }

    @Test
    public void wishlistAddFromTheFirstResultRowMarksThatRow() throws Exception {
        DiamondResultActivity results = results();
        assertEquals(results.getString(R.string.add_to_wishlist), text(rows(results).getChildAt(0), R.id.texttitle));
        // loutend is the row's own wishlist control: a tap on it adds the stone without selecting
        // the row or opening the menu.
        tap(rows(results).getChildAt(0).findViewById(R.id.loutend));
        phone.waitFor(() -> list(phone.server.wishlists).contains(id(results, 0)));
        // settle() runs before the checks so that they read the row as redrawn from the updated
        // model.
        phone.settle();
        assertEquals("1", results.categories.get(0).getIs_Wishlist());
        assertEquals(results.getString(R.string.remove_from_wishlist), text(rows(results).getChildAt(0), R.id.texttitle));
    }

    @Test
    public void enquirySentAndCancelledForSeveralStones() {
        DiamondResultActivity results = results();
        // Tapping row 0 and then long-pressing row 1 selects both, so the action applies to the
        // two stones, and the server set must reach two ids.
        tap(results, 0);
        pick(results, 1);
        assertEquals(results.getString(R.string.send_enquiry), AppUtility.enquiryText.getText().toString());
        tap(AppUtility.enquiryText);
        phone.waitFor(() -> list(phone.server.enquiries).size() == 2);
        // Row 1's flag is awaited as well, since the rows are updated from the answer after the
        // server set changes.
        phone.waitFor(() -> "1".equals(results.categories.get(1).getIs_Enqurylist()));
        assertEquals(Set.of(id(results, 0), id(results, 1)), list(phone.server.enquiries));
        assertEquals("Cancel enquiry", text(rows(results).getChildAt(0), R.id.textenquiry));

        // Both rows are selected again; the menu now offers to cancel because the stones are under
        // enquiry.
        tap(results, 0);
        pick(results, 1);
        assertEquals(results.getString(R.string.cancel_enquiry), AppUtility.enquiryText.getText().toString());
        tap(AppUtility.enquiryText);
        // Cancelling asks for confirmation, like a wishlist removal.
        tap(AppUtility.okButton);
        phone.waitFor(() -> list(phone.server.enquiries).isEmpty());
        phone.waitFor(() -> "0".equals(results.categories.get(0).getIs_Enqurylist()));
        // Row 1 is back to the send text; together with the row-0 flag, this shows both stones
        // were updated.
        assertEquals(results.getString(R.string.send_enquiry), text(rows(results).getChildAt(1), R.id.textenquiry));
    }

    @Test
    public void enquiryFromDetailSentThenCancelled() throws Exception {
        DiamondDetailActivity detail = detail(results(), 1);
        assertEquals(detail.getString(R.string.send_enquiry), detail.enquiryButton.getText().toString());
        // The adapter is kept so the wait below can tell when the reload that follows the send has
        // replaced it; the second tap then acts on the reloaded screen.
        PagerAdapter media = detail.photoPager.getAdapter();
        tap(detail.enquiryButton);
        phone.waitFor(() -> detail.enquiryButton.getText().toString().equals(detail.getString(R.string.cancel_enquiry)));
        assertEquals(Set.of(detail.stockId), list(phone.server.enquiries));
        phone.waitFor(() -> detail.photoPager.getAdapter() != media); // the refreshed detail's media pages replace the old

        tap(detail.enquiryButton);
        // Cancelling from the detail asks for confirmation too.
        tap(AppUtility.okButton);
        phone.waitFor(() -> detail.enquiryButton.getText().toString().equals(detail.getString(R.string.send_enquiry)));
        assertEquals(Set.of(), list(phone.server.enquiries));
    }

    @Test
    public void stonesAddedToTheCart() {
        DiamondResultActivity results = results();
        // Row 1 is selected first and row 0 by the long-press, so the cart gets both ids.
        tap(results, 1);
        pick(results, 0);
        tap(AppUtility.addToCartText);
        phone.waitFor(() -> list(phone.server.carts).size() == 2);
        assertEquals(Set.of(id(results, 0), id(results, 1)), list(phone.server.carts));
        // The toast appears only after the server's answer, so it is awaited rather than read at
        // once.
        phone.waitFor(() -> "Added to your cart.".equals(ShadowToast.getTextOfLatestToast()));
        // Adding to the cart leaves row 0's wishlist caption as it was.
        assertEquals("ADD TO WISHLIST", text(rows(results).getChildAt(0), R.id.txtAddToWishlist));
    }

    @Test
    public void stoneAddedToTheCartFromItsDetail() throws Exception {
        DiamondDetailActivity detail = detail(results(), 0);
        tap(detail.menuIcon);
        tap(AppUtility.addToCartText);
        // Only the detail's own stock id is sent; no row selection is involved.
        phone.waitFor(() -> list(phone.server.carts).contains(detail.stockId));
    }

    /** The strip above the results sums the selected stones; the discount is their mean. */
    @Test
    public void selectedStonesShowTheirMeanDiscount() {
        DiamondResultActivity results = results();
        tap(results, 1);
        pick(results, 0);
        // For example, discounts "-30" and "-20" give (-30 + -20) / 2 = -25 and the text
        // "-25.00%"; the strip updates after the selection, so the test waits for it.
        String mean = String.format("%.2f", (Double.parseDouble(results.categories.get(0).getDiscount())
                + Double.parseDouble(results.categories.get(1).getDiscount())) / 2) + "%";
        phone.waitFor(() -> mean.equals(((TextView) results.findViewById(R.id.textdiscvalue)).getText().toString()));
    }

    @Test
    public void stonesEmailed() throws Exception {
        DiamondDetailActivity detail = detail(results(), 0);
        tap(detail.menuIcon);
        tap(AppUtility.emailText);
        // The email form opens as the dialog on top, and its fields are filled directly before the
        // send.
        Dialog form = Phone.dialog();
        ((TextView) form.findViewById(R.id.edtEmail)).setText("friend@example.com");
        ((TextView) form.findViewById(R.id.edtSubject)).setText("Round 1.01");
        ((TextView) form.findViewById(R.id.edtComment)).setText("Worth a look.");
        tap(form.findViewById(R.id.btnSendEmail));
        // Two waits: first the server stores the email, then the result dialog with its message
        // view appears.
        phone.waitFor(() -> !phone.server.emails.isEmpty());
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.txtMessage) != null);
        assertEquals("The stones have been emailed to friend@example.com.", phone.dialogText(R.id.txtMessage));
        String email = phone.server.emails.get(0);
        // The stored email starts with the To, From and Subject headers, then a blank line and the
        // body.
        assertTrue(email, email.startsWith("To: friend@example.com\nFrom: trader@example.com\nSubject: Round 1.01\n\nWorth a look."));
        CategoryModel stone = detail.category;
        // Each stone appears as a line of comma-separated fields, starting with stock id, shape,
        // weight, colour and clarity, with more fields after.
        assertTrue(email, email.contains("\n" + String.join(",", stone.getStock_Id(), stone.getShape(), stone.getWeight(), stone.getColor(), stone.getClarity()) + ","));
    }

    @Test
    public void emailFormNamesEachEmptyField() throws Exception {
        DiamondDetailActivity detail = detail(results(), 0);
        tap(detail.menuIcon);
        tap(AppUtility.emailText);
        Dialog form = Phone.dialog();
        TextView email = form.findViewById(R.id.edtEmail), subject = form.findViewById(R.id.edtSubject), message = form.findViewById(R.id.edtComment);
        View send = form.findViewById(R.id.btnSendEmail);
        // Each send with one more field filled shows the error on the next empty field, in the
        // order email, subject, message.
        tap(send);
        assertEquals(detail.getString(R.string.enteremailmsg), String.valueOf(email.getError()));
        email.setText("friend@example.com");
        tap(send);
        assertEquals(detail.getString(R.string.msgSubject), String.valueOf(subject.getError()));
        subject.setText("Round 1.01");
        tap(send);
        assertEquals(detail.getString(R.string.msgMessage), String.valueOf(message.getError()));
        // The form stays open and nothing reaches the server while a field is empty.
        assertTrue(form.isShowing());
        assertTrue(phone.server.emails.isEmpty());
    }

    @Test
    public void emailToABadAddressGetsTheServersMessage() throws Exception {
        DiamondDetailActivity detail = detail(results(), 0);
        tap(detail.menuIcon);
        tap(AppUtility.emailText);
        Dialog form = Phone.dialog();
        ((TextView) form.findViewById(R.id.edtEmail)).setText("friend.example.com");
        ((TextView) form.findViewById(R.id.edtSubject)).setText("Round 1.01");
        ((TextView) form.findViewById(R.id.edtComment)).setText("Worth a look.");
        tap(form.findViewById(R.id.btnSendEmail));
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.txtMessage) != null);
        assertEquals("Please enter a valid email address, a subject and a message.", phone.dialogText(R.id.txtMessage));
        assertTrue(phone.server.emails.isEmpty());
    }

    @Test
    public void excelOfStonesDownloaded() throws Exception {
        // Both storage permissions are granted on the application before the download is started.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DiamondResultActivity results = results();
        tap(results, 1);
        pick(results, 0);
        tap(AppUtility.downloadText);
        // Robolectric's download manager records requests instead of fetching them, so the test
        // reads the request's URL and fetches the file itself.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) results.getSystemService(Context.DOWNLOAD_SERVICE));
        phone.waitFor(() -> downloads.getRequestCount() == 1);
        String url = shadowOf(downloads.getRequest(0)).getUri().toString();
        // The file is served from the local server under /files/ on its port.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + phone.server.port() + "/files/"));
        String file = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Three lines: each stone line is preceded by a newline, so neither is the first line,
        // which leaves one line before them plus one per selected stone.
        assertEquals(3, file.split("\n").length);
        assertTrue(file, file.contains("\n" + id(results, 0) + "," + results.categories.get(0).getShape() + ",")
                && file.contains("\n" + id(results, 1) + "," + results.categories.get(1).getShape() + ","));
    }

    @Test
    public void menuActionsWithNothingSelectedAskForAStone() {
        DiamondResultActivity results = results();
        // The file count is taken first, so the final check shows that no new file was made.
        int files = phone.server.files.size();
        // The menu is opened from the results' own icon, with no row selected.
        tap(results.menuIcon);
        for (TextView action : new TextView[]{AppUtility.wishlistText, AppUtility.emailText, AppUtility.downloadText}) {
            // Each of the three actions must show the select-a-stone message; the dialog is
            // dismissed through AppUtility's static field before the next action.
            action.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AppConstants.selectDiamondMessage, phone.dialogText(R.id.txtMessage));
            AppUtility.alertDialog.dismiss();
        }
        assertTrue(list(phone.server.wishlists).isEmpty() && phone.server.emails.isEmpty() && phone.server.files.size() == files);
    }
}
