/*
 * Robolectric tests that drive the account, directory, library, notification and search screens
 * through a Phone helper logged in as a buyer, checking both what the screens show and what the
 * server's seed data holds afterwards. Most tests open MainActivity with a navigation type and
 * extras, wait for text, tap views, then either follow the tap to the next screen or capture the
 * started intent without running it. Static AppUtility state is shared across tests, so setUp
 * resets it before each login. Confirm dialogs are answered by clicking the static
 * AppUtility.okButton directly.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.debeers.activity.AboutusActivity;
import com.zensarix.debeers.activity.ContactDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationActivity;
import com.zensarix.debeers.activity.NotificationDetailActivity;
import com.zensarix.debeers.activity.ReviewRatingListingActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.util.MyFirebaseMessagingService;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.AppUtility;
import unnamed.HomeFragment;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;

/** The account and information screens against the stand-in server, logged in as the buyer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A fresh Phone is made and logged in for every test and closed after it; main holds whichever
     * MainActivity open launched last.
     */
    Phone phone;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // messageDialogShowing is static and outlives a test; confirm dialogs are only shown while
        // it is 0, so a leftover value would suppress the dialog and leave okButton wired to an
        // earlier row's listener.
        AppUtility.messageDialogShowing = 0;
        phone = new Phone();
        // Every test starts logged in, because screens such as the enquiry listener parse the
        // stored login and fail without it.
        phone.logIn("buyer@example.com", "buyer123");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Opens a screen of the main activity with the extras the drawer or an adapter gives. */
    MainActivity open(NavigationType type, NavigationBtnType button, String... extras) {
        // MainActivity picks its screen from these two serializable extras; the member-profile
        // tests pass NAV_BACK with a Userid, the own-profile test NAV_SLIDER without one.
        Intent intent = new Intent(Phone.app(), MainActivity.class).putExtra("NavigationType", type).putExtra("NavigationBtnType", button);
        // Extras are read as key, value pairs: ("Memberid", "202", "is_enquiry", "1") gives two
        // string extras; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Storing the launched activity in main lets tests call main.findViewById and hand it to
        // back after visiting another screen.
        return main = phone.launch(MainActivity.class, intent);
    }

    /** Waits until the screen's loads have answered, then for the text (a tap follows on the settled screen). */
    void waitShows(String text) {
        // Settling first means the tap that follows lands on the screen once all its loads have
        // answered, not while a later load may still rebind the views.
        phone.settle();
        phone.waitFor(() -> phone.describe().contains(text));
    }

    /** The row views the list shows now. */
    View row(int list, int index) {
        RecyclerView recycler = phone.current.findViewById(list);
        // getChildAt sees only attached row views, not adapter positions, so row(list, 1) waits
        // until at least two rows are laid out.
        phone.waitFor(() -> recycler.getChildCount() > index);
        return recycler.getChildAt(index);
    }

    int rows(int list) {
        RecyclerView recycler = phone.current.findViewById(list);
        // Counts adapter items, including rows scrolled off screen; a list whose adapter is not
        // set yet counts as 0 instead of throwing.
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** The intent of the next screen the app asks for, without starting it. */
    Intent nextIntent() {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes the intent it returns, so a second read would give the next one or null.
        Intent[] next = new Intent[1];
        phone.waitFor(() -> (next[0] = shadowOf(Phone.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Scrolls the list to its last row, as a person does to see more. */
    void scrollToEnd(int list) {
        RecyclerView recycler = phone.current.findViewById(list);
        // With 5 items this scrolls to position 4; idling the main looper runs the layout and
        // scroll callbacks, which is what asks for the next page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void back(Activity activity) {
        // Nothing is finished here; only phone.current is pointed back, so clicks and describe act
        // on the earlier screen again.
        phone.current = activity;
    }

    @Test
    public void myProfileShowsTheCompanyAndTakesANewImage() throws Exception {
        open(NavigationType.MY_PROFILE, NavigationBtnType.NAV_SLIDER);
        waitShows("Meyer Jewels");
        assertTrue(phone.describe(), phone.describe().contains("#TR201"));
        // The average rating is compared as exact text, so a format such as "5" or "5.00" would
        // fail.
        assertEquals("5.0", ((TextView) main.findViewById(R.id.textavrgrating)).getText().toString());

        // Each follow moves phone.current to the screen the tap started, which the instanceof
        // check after it confirms.
        phone.click(R.id.loutaboutcompany);
        phone.follow();
        assertTrue(phone.current instanceof AboutusActivity);
        waitShows("Family jewellers in Antwerp since 1998.");
        back(main);
        phone.click(R.id.loutcontact);
        phone.follow();
        assertTrue(phone.current instanceof ContactDetailActivity);
        waitShows("Pelikaanstraat 12, Antwerp, Belgium, 2018.");
        back(main);

        // pick -> crop -> upload
        phone.click(R.id.imgeditprofile);
        // The image pick is caught as an intent and answered by the test, so no chooser ever runs.
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(Phone.app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40 by 30 PNG written to the cache gives the crop step a real file to read.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextIntent();
        // The crop screen is built from the intent the app asked for, and its result code and
        // intent are fed back to main as if the crop had finished.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        shadowOf(main).receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        waitShows("Profile image updated.");
        // The upload is checked on the server: for a path ending "/files/profile101-x.png" the
        // text after the last '/' is "profile101-x.png", and that stored file must be non-empty.
        String image = phone.server.seed.users.get(0).User_Image;
        assertTrue(image, image.contains("/files/profile101-"));
        assertTrue(phone.server.files.get(image.substring(image.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void membersProfileLeadsToItsReviewsExecutivesAboutAndContact() throws Exception {
        open(NavigationType.MY_PROFILE, NavigationBtnType.NAV_BACK, "Userid", "102", "Memberid", "202", "is_enquiry", "1");
        waitShows("Shah Diamonds");
        // Another member's profile, opened with NAV_BACK and a Userid, hides the edit-image
        // button.
        assertEquals(View.GONE, main.findViewById(R.id.imgeditprofile).getVisibility());
        // The review count text includes its two trailing spaces and must match exactly.
        waitShows("(1)  ");

        phone.click(R.id.textnoofreview);
        phone.follow();
        assertTrue(phone.current instanceof ReviewRatingListingActivity);
        waitShows("Fast and accurate.");
        back(main);
        phone.click(R.id.loutexecutives);
        phone.follow();
        assertTrue(phone.current instanceof ExecutivesActivity);
        waitShows("Priya");
        back(main);
        phone.click(R.id.loutaboutcompany);
        phone.follow();
        waitShows("Cutters and traders of certified diamonds.");
        back(main);
        phone.click(R.id.loutcontact);
        phone.follow();
        waitShows("info@shah.example.com");
    }

    /** Two members' reviews open at once: the first screen keeps its own. */
    @Test
    public void reviewsOfASecondMemberLeaveTheFirstMembersReviews() {
        // Two screens for different members are open at once; if their review lists shared state,
        // the second load would replace the first screen's rows and the remark check would fail.
        ReviewRatingListingActivity first = phone.launch(ReviewRatingListingActivity.class,
                new Intent(Phone.app(), ReviewRatingListingActivity.class).putExtra("Memberid", "202"));
        phone.waitFor(() -> first.reviewAdapter != null);
        ReviewRatingListingActivity second = phone.launch(ReviewRatingListingActivity.class,
                new Intent(Phone.app(), ReviewRatingListingActivity.class).putExtra("Memberid", "201"));
        phone.waitFor(() -> second.reviewAdapter != null);
        assertEquals("Fast and accurate.", first.reviewAdapter.categories.get(0).getRemark());
    }

    @Test
    public void ratingASellerChecksRatingAndCommentThenSavesTheReview() throws Exception {
        open(NavigationType.MY_PROFILE, NavigationBtnType.NAV_BACK, "Userid", "102", "Memberid", "202", "is_enquiry", "1");
        waitShows("Shah Diamonds");
        phone.click(R.id.loutrating);
        // rating keeps the rating dialog; each later Phone.dialog call returns the message dialog
        // shown over it, whose OK must be clicked before the next try.
        android.app.Dialog rating = Phone.dialog();
        // Validation runs in order: with no rating the rating message shows; with a rating but no
        // comment the comment message shows; only with both does the review save.
        rating.findViewById(R.id.btnok).performClick();
        waitShows("Enter rating comment.");
        Phone.dialog().findViewById(R.id.btnok).performClick();
        ((RatingBar) rating.findViewById(R.id.ratinbar)).setRating(3);
        rating.findViewById(R.id.btnok).performClick();
        waitShows("Enter review comment.");
        Phone.dialog().findViewById(R.id.btnok).performClick();
        ((TextView) rating.findViewById(R.id.editreview)).setText("Good cut.");
        rating.findViewById(R.id.btnok).performClick();
        waitShows("Thank you for your review.");
        // The newest seeded review is the one just saved; setRating(3) arrives as "3.0", and the
        // user id 101 is the logged-in buyer's.
        CategoryModel review = phone.server.seed.reviews.get(phone.server.seed.reviews.size() - 1);
        assertEquals("101", review.User_Id);
        assertEquals("202", review.Member_Id);
        assertEquals("3.0", review.Rating);
        assertEquals("Good cut.", review.Remark);
        // The count moving from (1) to (2) shows the profile reloads its reviews after saving.
        waitShows("(2)  ");
    }

    @Test
    public void aReviewCommentWithAccentsIsSaved() throws Exception {
        open(NavigationType.MY_PROFILE, NavigationBtnType.NAV_BACK, "Userid", "102", "Memberid", "202", "is_enquiry", "1");
        waitShows("Shah Diamonds");
        phone.click(R.id.loutrating);
        android.app.Dialog rating = Phone.dialog();
        ((RatingBar) rating.findViewById(R.id.ratinbar)).setRating(4);
        ((TextView) rating.findViewById(R.id.editreview)).setText("Très belle taille.");
        rating.findViewById(R.id.btnok).performClick();
        waitShows("Thank you for your review.");
        CategoryModel review = phone.server.seed.reviews.get(phone.server.seed.reviews.size() - 1);
        assertEquals("202", review.Member_Id);
        assertEquals("Très belle taille.", review.Remark);
    }

    @Test
    public void membersDirectoryListsEachTypeInPages() throws Exception {
        open(NavigationType.MEMBERS, NavigationBtnType.NAV_SLIDER);
        waitShows("Shah Diamonds");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // 6 diamantaires, 5 a page: the second page comes in as the end of the list shows
        phone.waitFor(() -> rows(R.id.rvMemberData) == 5);
        scrollToEnd(R.id.rvMemberData);
        phone.waitFor(() -> rows(R.id.rvMemberData) == 6);
        tabs.getTabAt(1).select();
        waitShows("Kaur Settings");
        waitShows("Meyer Jewels");
        // each tab keeps its own paging: the other tabs' first pages don't make this one load again
        tabs.getTabAt(0).select();
        scrollToEnd(R.id.rvMemberData);
        // Absence of a load can't be waited for, so a fixed 1500 ms window gives any stray page
        // request time to land before the count is checked to still be 6.
        long end = System.currentTimeMillis() + 1500;
        phone.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(6, rows(R.id.rvMemberData));
    }

    @Test
    public void emptyListsShowTheServersMessage() throws Exception {
        // Clearing the seed lists before opening makes the server answer each list empty, which
        // brings up its message text.
        phone.server.seed.savedSearches.clear();
        phone.server.seed.recentSearches.clear();
        phone.server.seed.notifications.clear();
        open(NavigationType.SAVEANDSEARCH, NavigationBtnType.NAV_SLIDER);
        waitShows("No saved searches.");
        open(NavigationType.MY_RECENT_SEARCH, NavigationBtnType.NAV_SLIDER);
        waitShows("No recent searches.");
        phone.launch(NotificationActivity.class, new Intent(Phone.app(), NotificationActivity.class));
        waitShows("No notifications.");
        // Settings and Clear All are wired only for a listed page: the empty state shows neither.
        assertFalse(phone.describe().contains("Clear All"));
    }

    @Test
    public void libraryOpensTheDownloadedPdf() throws Exception {
        // Storage permissions are granted up front so the download is not stopped by a permission
        // request.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as on a phone, the public folders lie in the external storage (the FileProvider's root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        open(NavigationType.LIBRARY, NavigationBtnType.NAV_SLIDER);
        waitShows("Grading guide");
        waitShows("Trade terms");
        // Tapping the first row saves the PDF under Downloads/<app_name>/Library and asks to view
        // it.
        row(R.id.rvLibrary, 0).findViewById(R.id.loutMain).performClick();
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Phone.app().getString(R.string.app_name) + "/Library/Grading guide.pdf");
        // A missing file also has length 0, so this checks both that the file exists and that it
        // has content.
        assertTrue(file.length() > 0);
    }

    @Test
    public void loginHistoryListsEachLoginInPages() throws Exception {
        open(NavigationType.LOGIN_HISTORY, NavigationBtnType.NAV_SLIDER);
        waitShows("127.0.0.1");
        // this login and 6 earlier ones, 5 a page
        phone.waitFor(() -> rows(R.id.rvLoginHistory) == 5);
        scrollToEnd(R.id.rvLoginHistory);
        phone.waitFor(() -> rows(R.id.rvLoginHistory) == 7);
    }

    @Test
    public void notificationsOpenDeleteClearAndSwitchPush() throws Exception {
        NotificationActivity list = phone.launch(NotificationActivity.class, new Intent(Phone.app(), NotificationActivity.class));
        waitShows("New seller");
        // open the seller one: marked read, detail, Go -> the seller's profile
        row(R.id.rcListnotification, 1).performClick();
        phone.follow();
        assertTrue(phone.current instanceof NotificationDetailActivity);
        waitShows("2026-11-28");
        assertEquals("1", phone.server.seed.notifications.get(1).Is_Read);
        phone.click(R.id.btngo);
        Intent go = nextIntent();
        // Go opens the seller's profile through MainActivity with MY_PROFILE and that seller's
        // Memberid.
        assertEquals(NavigationType.MY_PROFILE, go.getSerializableExtra("NavigationType"));
        assertEquals("202", go.getStringExtra("Memberid"));
        back(list);

        // Deleting row 0 is confirmed through the static okButton; the list and the server both
        // drop from 3 to 2.
        row(R.id.rcListnotification, 0).findViewById(R.id.imgdelete).performClick();
        AppUtility.okButton.performClick();
        phone.waitFor(() -> rows(R.id.rcListnotification) == 2);
        assertEquals(2, phone.server.seed.notifications.size());

        phone.click(R.id.textnotificationsetting);
        ((Switch) Phone.dialog().findViewById(R.id.switchButton)).setChecked(false);
        waitShows("Push notifications are off.");
        assertEquals("0", phone.server.pushSettings.get("101"));

        phone.click(R.id.textclearall);
        AppUtility.okButton.performClick();
        phone.waitFor(() -> phone.server.seed.notifications.isEmpty());
    }

    @Test
    public void pushMessageShowsANotificationThatLeadsToIt() throws Exception {
        // The push payload is passed as extras on a start intent, so the service handles it
        // without any remote message.
        Intent push = new Intent(Phone.app(), MyFirebaseMessagingService.class)
                .putExtra("Title", "Price drop").putExtra("Description", "Round stones are cheaper this week.")
                .putExtra("notificationID", "7").putExtra("Screen_No", "2").putExtra("User_Push_Id", "9")
                .putExtra("Video", "http://127.0.0.1:" + phone.server.port() + "/files/price-drop.mp4");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for one push.
        phone.waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Price drop", shadowOf(notification).getContentTitle().toString());
        // The tap is replayed by launching the splash screen with the intent saved in the
        // notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        phone.launch(SplashScreenActivity.class, tap);
        // The loop has no step limit; it relies on the chain of screens from the splash reaching
        // the detail screen.
        while (!(phone.current instanceof NotificationDetailActivity)) {
            phone.follow();
        }
        waitShows("Price drop");
        phone.click(R.id.playbutton); // its video plays full screen
        assertEquals(View.VISIBLE, phone.current.findViewById(R.id.videoview).getVisibility());
    }

    @Test
    public void savedSearchesViewEditAndDelete() throws Exception {
        open(NavigationType.SAVEANDSEARCH, NavigationBtnType.NAV_SLIDER);
        waitShows("Round D IF");
        // Only one seeded search contains Princess, and it must not be listed for this buyer.
        assertFalse(phone.describe().contains("Princess"));
        String query = phone.server.seed.savedSearches.get(0).Search_Query;
        row(R.id.rcListsaveandsearch, 0).findViewById(R.id.imgview).performClick();
        Intent view = nextIntent();
        // Viewing opens DiamondResultActivity with the query under "Searchquery", while editing
        // passes it under "searchquery"; the keys differ in case.
        assertEquals(DiamondResultActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(query, view.getStringExtra("Searchquery"));
        row(R.id.rcListsaveandsearch, 0).findViewById(R.id.imgedit).performClick();
        Intent edit = nextIntent();
        assertEquals(NavigationType.SEARCH, edit.getSerializableExtra("NavigationType"));
        assertEquals(query, edit.getStringExtra("searchquery"));
        row(R.id.rcListsaveandsearch, 0).findViewById(R.id.imgdelete).performClick();
        AppUtility.okButton.performClick();
        phone.waitFor(() -> rows(R.id.rcListsaveandsearch) == 1);
        assertEquals(2, phone.server.seed.savedSearches.size());
        // With "Oval F" now first in the seed, the deleted row 0 was the first saved search.
        assertEquals("Oval F", phone.server.seed.savedSearches.get(0).Saved_Search_Name);
    }

    @Test
    public void recentSearchesViewEditAndDelete() throws Exception {
        open(NavigationType.MY_RECENT_SEARCH, NavigationBtnType.NAV_SLIDER);
        waitShows("Oval VS1");
        String query = phone.server.seed.recentSearches.get(0).Search_Query;
        row(R.id.rcListrecentsearch, 0).findViewById(R.id.imgview).performClick();
        Intent view = nextIntent();
        assertEquals(query, view.getStringExtra("Searchquery"));
        // The "recent" extra is set only when viewing comes from recent searches.
        assertEquals("recent", view.getStringExtra("recent"));
        row(R.id.rcListrecentsearch, 0).findViewById(R.id.imgedit).performClick();
        assertEquals(query, nextIntent().getStringExtra("searchquery"));
        row(R.id.rcListrecentsearch, 0).findViewById(R.id.imgdelete).performClick();
        AppUtility.okButton.performClick();
        phone.waitFor(() -> rows(R.id.rcListrecentsearch) == 1);
        assertEquals(1, phone.server.seed.recentSearches.size());
    }

    @Test
    public void homeOpensTheHomeScreen() throws Exception {
        open(NavigationType.HOME, NavigationBtnType.NAV_SLIDER);
        // Idling the main looper commits the fragment transaction, without which findFragmentById
        // would still return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.loutFrame) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.rvHomeData));
    }
}
