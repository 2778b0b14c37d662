/*
 * Robolectric end-to-end tests of the app's session flows: the splash start and device
 * registration, login and its error answers, forgot password, drawer navigation, opening a push
 * notification, logout and session expiry, all run against phone.server. Each test gets a fresh
 * Phone from setUp and closes it in tearDown. Tests first call start() or phone.logIn, then act
 * through phone.type, phone.click and phone.clickInDialog. They check the outcome through
 * message(), which reads the top dialog, and opened(), which names what a drawer tap started. tap,
 * click, walk and map let one test run the whole drawer and compare it with an expected map in a
 * single assertion.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zensarix.debeers.activity.ForgotPasswordActivity;
import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationDetailActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.NavigationAdapter;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * A new Phone is made for each test in setUp and closed in tearDown, so every test starts from
     * the launcher with its own server state.
     */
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
        // The cast throws ClassCastException if the splash leads anywhere but Login, so every test
        // that calls start() also checks that route.
        return (LoginActivity) phone.follow();
    }

    /** The message of the app's message dialog on top, or null while none shows. */
    static String message() {
        // Gives null both when no dialog shows and when the top dialog has no txtMessage view.
        // waitFor conditions that compare a string with equals(message()) therefore stay false
        // instead of throwing.
        Dialog dialog = Phone.dialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.txtMessage);
        return text == null ? null : text.getText().toString();
    }

    /** Taps the drawer row that shows the title, opening its group first where it is a child row. */
    static void tap(MainActivity main, String title) {
        // Row views are built fresh from the adapter with a null convertView rather than taken
        // from the list on screen. Clicks go to the navview inside those built views.
        NavigationAdapter menu = main.categoryAdapter;
        ExpandableListView list = MainActivity.expandableListView;
        // Groups are searched in adapter order and a group's own title is checked before its
        // children, so the first matching row wins.
        for (int g = 0; g < menu.getGroupCount(); g++) {
            View group = menu.getGroupView(g, false, null, list);
            if (title.equals(((TextView) group.findViewById(R.id.navtitle)).getText().toString())) {
                click(group);
                return;
            }
            for (int c = 0; c < menu.getChildrenCount(g); c++) {
                // isLastChild is true only for the final child of the group, as an
                // ExpandableListView would pass it.
                View child = menu.getChildView(g, c, c == menu.getChildrenCount(g) - 1, null, list);
                if (title.equals(((TextView) child.findViewById(R.id.navtitle)).getText().toString())) {
                    // The group row is clicked first so that it opens, and only then its child.
                    click(group);
                    click(child);
                    return;
                }
            }
        }
        // A missing menu entry fails the test and names the title it could not find.
        throw new AssertionError("no drawer row " + title);
    }

    static void click(View row) {
        row.findViewById(R.id.navview).performClick();
        // Running the main looper's posted tasks lets the click's fragment transactions and
        // activity starts take effect before opened() inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the last tap opened: the activity asked for (or the link), else the fragment shown. */
    static String opened(MainActivity main) {
        // getNextStartedActivity takes the intent off Robolectric's queue. A null result means the
        // tap started no activity, so it is read as having replaced the fragment in loutFrame,
        // giving for example "SearchFragment".
        Intent next = shadowOf(Phone.app()).getNextStartedActivity();
        if (next == null) {
            return main.getSupportFragmentManager().findFragmentById(R.id.loutFrame).getClass().getSimpleName();
        }
        // An intent with no component is one aimed at a link, as for "About Us", so its data URI
        // is reported.
        if (next.getComponent() == null) {
            return next.getDataString();
        }
        // The class name is cut after its last dot and followed by any NavigationType extra. A
        // Main intent with that extra set to SAVEANDSEARCH gives "MainActivity SAVEANDSEARCH".
        String name = next.getComponent().getShortClassName();
        return name.substring(name.lastIndexOf('.') + 1)
                + (next.hasExtra("NavigationType") ? " " + next.getSerializableExtra("NavigationType") : "");
    }

    /** Opens each row, once the screen before has loaded, and names what it opened. */
    Map<String, String> walk(MainActivity main, String... titles) {
        // Map.equals ignores order, so the LinkedHashMap only keeps the tap order in a failure
        // message, which makes the diff against map() easy to read.
        Map<String, String> screens = new LinkedHashMap<>();
        for (String title : titles) {
            phone.settle();
            tap(main, title);
            screens.put(title, opened(main));
        }
        return screens;
    }

    /**
     * Reads the arguments as key, value pairs: map("a", "1", "b", "2") gives {a=1, b=2}. An odd
     * count throws at pairs[i + 1], and a repeated key keeps its last value.
     */
    static Map<String, String> map(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void startRegistersTheDeviceAndOpensLogin() throws Exception {
        start();
        // Exactly one server session exists after start. It is keyed by the push token that
        // AppUtility stored, and the menu saved during the start already lists "Saved Searches".
        assertEquals(1, phone.server.sessions.size());
        assertTrue(phone.server.sessions.containsKey(AppUtility.getAfToken(Phone.app())));
        assertTrue(AppUtility.getMenu(Phone.app()).contains("Saved Searches"));
    }

    @Test
    public void loginOpensMainWithTheUsersNameAndEmail() throws Exception {
        start();
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.checkboxrememberme);
        phone.click(R.id.btnlogin);
        MainActivity main = (MainActivity) phone.follow();
        assertEquals("buyer@example.com", ((TextView) main.findViewById(R.id.textemail)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.textusername)).getText().toString().isEmpty());
        // The buyer's login leaves a server session with the value "101". Later tests check the
        // same value to tell whether that login went through or was ended.
        assertTrue(phone.server.sessions.containsValue("101"));
        assertEquals(13, main.categoryAdapter.getGroupCount()); // the seed's default menu
        assertEquals("buyer@example.com", AppUtility.getEmail(main)); // remembered for the next login
    }

    @Test
    public void offlineStartShowsNoInternetAndRetryTriesAgain() throws Exception {
        start(); // the phone holds its push token from this first start
        ConnectivityManager connectivity = (ConnectivityManager) Phone.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored later. Setting the active network
        // to null makes the app see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(AppConstants.noInternetMessage, message());
        phone.clickInDialog(R.id.btnok);
        // Retrying while still offline shows the same message again rather than moving on.
        assertEquals(AppConstants.noInternetMessage, message());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        phone.clickInDialog(R.id.btnok);
        assertTrue(phone.follow() instanceof LoginActivity);
    }

    /** The form's own checks, then the server's "0" answer with its message. */
    @Test
    public void loginChecksShowTheirMessages() throws Exception {
        LoginActivity login = start();
        phone.type(R.id.editemail, "buyer@example.com");
        // The form checks are asserted at once because they answer before any request. The
        // server's answer is waited for with waitFor.
        phone.click(R.id.btnlogin);
        assertEquals(AppConstants.emailPasswordRequiredMessage, message());
        phone.clickInDialog(R.id.btnok);
        phone.type(R.id.editemail, "buyer@example");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.btnlogin);
        assertEquals(AppConstants.invalidEmailMessage, message());
        phone.clickInDialog(R.id.btnok);
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "wrong");
        phone.click(R.id.btnlogin);
        phone.waitFor(() -> "Invalid email or password.".equals(message()));
        // After a "0" answer the Login screen stays open and no session is made, unlike the "3"
        // answer below, whose OK closes the screen.
        assertFalse(login.isFinishing());
        assertFalse(phone.server.sessions.containsValue("101"));
    }

    /** The server's "3" answer: its dialog's OK closes the screen. */
    @Test
    public void inactiveAccountGetsTheFinishDialog() throws Exception {
        LoginActivity login = start();
        phone.type(R.id.editemail, "inactive@example.com");
        phone.type(R.id.editpassword, "inactive123");
        phone.click(R.id.btnlogin);
        phone.waitFor(() -> "Your account is inactive. Please contact the administrator.".equals(message()));
        phone.clickInDialog(R.id.btnok);
        assertTrue(login.isFinishing());
        assertFalse(phone.server.sessions.containsValue("104"));
    }

    /** A "2" answer to the login itself: its dialog, then the start registers the phone again. */
    @Test
    public void loginWithAnExpiredSessionReturnsToTheStart() throws Exception {
        start();
        phone.server.expireSessions();
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.btnlogin);
        phone.waitFor(() -> "Your session has expired. Please log in again.".equals(message()));
        // By the time the expiry message shows, the progress dialog from the login request must
        // already be hidden.
        assertFalse(AppUtility.progressHelper.isShowing());
        phone.clickInDialog(R.id.btnok);
        // OK leads to the splash, which registers the device again and opens Login, where the same
        // credentials now reach Main.
        assertTrue(phone.follow() instanceof SplashScreenActivity);
        assertTrue(phone.follow() instanceof LoginActivity);
        phone.type(R.id.editemail, "buyer@example.com");
        phone.type(R.id.editpassword, "buyer123");
        phone.click(R.id.btnlogin);
        assertTrue(phone.follow() instanceof MainActivity);
        assertTrue(phone.server.sessions.containsValue("101"));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        start();
        phone.click(R.id.txtForgotPassword);
        ForgotPasswordActivity screen = (ForgotPasswordActivity) phone.follow();
        // The address has no '@', so the form's own email check stops it before any request is
        // sent.
        phone.type(R.id.editemail, "buyer.example.com");
        phone.click(R.id.btnsendemail);
        assertEquals(AppConstants.invalidEmailMessage, message());
        phone.clickInDialog(R.id.btnok);
        phone.type(R.id.editemail, "buyer@example.com");
        phone.click(R.id.btnsendemail);
        phone.waitFor(() -> "A link to reset your password has been sent to buyer@example.com.".equals(message()));
        // Only the corrected address reached the server, and only once.
        assertEquals(Collections.singletonList("buyer@example.com"), phone.server.passwordResets);
        phone.clickInDialog(R.id.btnok);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = phone.logIn("buyer@example.com", "buyer123");
        // The About Us link comes from the server base URL: everything from the first "/service/"
        // on is replaced by "/pages/about", keeping the host part before it.
        assertEquals(map("Search", "SearchFragment",
                "Saved Searches", "MainActivity SAVEANDSEARCH",
                "My Recent Search", "RecentSearchFragment",
                "Wish List", "WishlistFragment",
                "Enquiries", "EnquiryFragment",
                "My Cart", "CartFragment",
                "My Orders", "MyOrderFragment",
                "Notifications", "NotificationActivity",
                "My Profile", "MyProfileFragment",
                "Login History", "LoginHistoryFragment",
                "Renew Plan", "PaymentRenewActivity",
                "Members", "MembersFragment",
                "Library", "LibraryFragment",
                "About Us", phone.server.baseUrl().replaceFirst("/service/.*", "/pages/about")),
                walk(main, "Search", "Saved Searches", "My Recent Search", "Wish List", "Enquiries", "My Cart",
                        "My Orders", "Notifications", "My Profile", "Login History", "Renew Plan", "Members",
                        "Library", "About Us"));
    }

    @Test
    public void salesDrawerItemsOpenTheirScreens() throws Exception {
        // A sales login gets its own drawer rows, which the buyer's walk does not include.
        MainActivity main = phone.logIn("sales@example.com", "sales123");
        assertEquals(map("Sales Leads", "ListFragment", "Sales Orders", "SalesOrderFragment", "Executives", "ExecutivesActivity"),
                walk(main, "Sales Leads", "Sales Orders", "Executives"));
    }

    /** A tapped push message comes in through the start, and Main opens it through openCategory. */
    @Test
    public void notificationOpensThroughOpenCategory() throws Exception {
        phone.logIn("buyer@example.com", "buyer123");
        JSONObject payload = new JSONObject();
        // Every listed key is put into the payload as an empty string, and then only title,
        // screen_no and notificationID get real values.
        for (String key : Arrays.asList("Member_Id", "Mobile_Number", "State", "City", "Lattitude", "Longitude",
                "username", "userid", "Notification_Icon", "image", "title", "screen_no", "short_description",
                "searchquery", "stockId", "url", "video", "notificationID", "is_save", "description",
                "is_show_detail", "isRedirect", "buttonTitle", "entrydate", "entryby", "stockno", "entrybyname",
                "userpush_id", "notification_count", "Country", "Address", "Zip_Code", "Website", "Email")) {
            payload.put(key, "");
        }
        payload.put("title", "New stock").put("screen_no", "2").put("notificationID", "1");
        // The push payload reaches the splash as a JSON string under the "bundle" extra, the same
        // way a tapped notification arrives.
        phone.launch(SplashScreenActivity.class, new Intent().putExtra("bundle", payload.toString()));
        assertTrue(phone.follow() instanceof MainActivity);
        // After Main opens, its next started activity must be the notification detail screen,
        // carrying the payload's title.
        Intent next = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("New stock", next.getStringExtra("title"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheStart() throws Exception {
        MainActivity main = phone.logIn("buyer@example.com", "buyer123");
        tap(main, "Logout");
        assertEquals("Do you want to logout ?", message());
        phone.clickInDialog(R.id.btnok);
        // Logout's server call happens in the background, so the test waits until the buyer's
        // "101" session is gone. Only then does it check that the stored login is empty.
        phone.waitFor(() -> !phone.server.sessions.containsValue("101"));
        assertEquals("", AppUtility.getLogin(main));
        assertTrue(phone.follow() instanceof SplashScreenActivity);
        assertTrue(phone.follow() instanceof LoginActivity);
    }

    /** A "2" answer: the session-expired dialog, then the same way out as a logout. */
    @Test
    public void expiredSessionShowsItsDialogThenReturnsToTheStart() throws Exception {
        MainActivity main = phone.logIn("buyer@example.com", "buyer123");
        phone.server.expireSessions();
        // Any server call after expireSessions gets the "2" answer. Opening Login History is used
        // to trigger one.
        tap(main, "Login History");
        phone.waitFor(() -> "Your session has expired. Please log in again.".equals(message()));
        assertEquals(View.GONE, Phone.dialog().findViewById(R.id.btncancel).getVisibility()); // a message, no dead Cancel
        phone.clickInDialog(R.id.btnok);
        assertEquals("", AppUtility.getLogin(main));
        assertTrue(phone.follow() instanceof SplashScreenActivity);
        assertTrue(phone.follow() instanceof LoginActivity);
    }
}
