/*
 * Walks the diamond search form as the buyer and follows each search to the results screen. Each
 * test checks the query the form put in the intent, the "Diamonds N out of M" subtitle and the
 * stones the server answered. Further tests cover saving and resetting the form, the results'
 * filter dialog with its chip strip, and a stone's detail with its zoom, certificate, download and
 * share actions. pick() and pickInDialog() lay out a RecyclerView before asking it for a view
 * holder, because none exists before layout. results() follows the search into the results and
 * waits for the answer. check() and chip() walk the filter list and the chip strip. The expected
 * counts are those of the server's stock data.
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
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.PhotoDetailActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.activity.WebViewActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.SearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import unnamed.SearchFragment;

/** The diamond search jobs: search, save, reset, filter the results, a stone's detail. */
@RunWith(RobolectricTestRunner.class)
public class DiamondSearchTest {

    /**
     * A new Phone is built for each test in setUp and closed in tearDown.
     */
    Phone phone;

    /** Logs in as SessionTest does; Main opens the search form in diamond mode. */
    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // After the login, phone.current is the screen holding the search form that the helpers
        // below read views from.
        phone.logIn("buyer@example.com", "buyer123");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Taps the chip at the position in a list of the current screen. */
    void pick(int listId, int position) {
        RecyclerView list = phone.current.findViewById(listId);
        // findViewHolderForAdapterPosition gives null before layout; a frame 3000 wide and 300
        // high holds the early positions the tests pick.
        Phone.layOut(list, 3000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Follows to the results and waits for the answer. */
    DiamondResultActivity results() throws Exception {
        // The cast makes a test fail if the search tap opened any screen other than the results.
        DiamondResultActivity result = (DiamondResultActivity) phone.follow();
        // The adapter is set only when the server's answer arrives.
        phone.waitFor(() -> result.adapter != null);
        return result;
    }

    static String subtitle(DiamondResultActivity result) {
        // The subtitle is "Diamonds  N  out of  M", with two spaces around each number: N is the
        // stones loaded so far, M the total.
        return result.subTitle.getText().toString();
    }

    static String field(DiamondResultActivity result, int i, String name) {
        // Reads a property by its JSON name through Gson, so the tests can name fields such as
        // "Shape" or "Weight" without a getter for each.
        return new Gson().toJsonTree(result.categories.get(i)).getAsJsonObject().get(name).getAsString();
    }

    /** Shapes and a size range → the matching stones with their count; the next page on scroll. */
    @Test
    public void searchListsTheMatchingStonesAndMoreOnScroll() throws Exception {
        pick(R.id.rcListshape, 0);
        // Positions 0 and 2 of the shape row are the two shapes the loop below accepts.
        pick(R.id.rcListshape, 2);
        phone.type(R.id.edittextfrom, "0.50");
        phone.type(R.id.edittextto, "5.00");
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        // 17 stones match, but only the first 10 load until the list is scrolled.
        assertEquals("Diamonds  10  out of  17", subtitle(result));
        // A scroll far past the end reaches the last row, which makes the results ask for the next
        // page.
        result.recyclerView.scrollBy(0, 100000);
        phone.waitFor(() -> result.categories.size() == 17);
        assertEquals("Diamonds  17  out of  17", subtitle(result));
        for (int i = 0; i < 17; i++) {
            assertTrue(Arrays.asList("Round", "Oval").contains(field(result, i, "Shape")));
            // Only the lower bound of the size range is checked here.
            assertTrue(Double.parseDouble(field(result, i, "Weight")) >= 0.5);
        }
    }

    /** The query the form builds: each chip row under its own field, each range from its own two inputs. */
    @Test
    public void searchQueryCarriesEveryChoiceUnderItsField() throws Exception {
        // The first chip of each of four rows; the query must carry each chip's id under that
        // row's own field.
        pick(R.id.rcListcolor, 0);
        pick(R.id.rcListclarity, 0);
        pick(R.id.rcListcut, 0);
        pick(R.id.rcListfluo, 0);
        phone.type(R.id.editpriceprcrtfrom, "3000");
        phone.type(R.id.editpriceprcrtto, "12000");
        phone.type(R.id.editamountfrom, "1000");
        phone.type(R.id.editamountto, "20000");
        phone.type(R.id.editratiofrom, "1");
        phone.type(R.id.editratioto, "2");
        phone.type(R.id.edittablefrom, "50");
        phone.type(R.id.edittableto, "60");
        phone.type(R.id.editdiscountfrom, "-30");
        phone.type(R.id.editdiscountto, "-20");
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        SearchModel query = new Gson().fromJson(result.getIntent().getStringExtra("Searchquery"), SearchModel.class);
        assertEquals(Arrays.asList("11"), query.getColor());
        assertEquals(Arrays.asList("21"), query.getClarity());
        assertEquals(Arrays.asList("41"), query.getCut());
        assertEquals(Arrays.asList("71"), query.getFluo());
        // Each range is sent as one From/To entry built from its own two inputs, so a mix-up
        // between rows shows as the wrong pair.
        assertEquals("3000-12000", range(query.getPricePrCrt()));
        assertEquals("1000-20000", range(query.getAmount()));
        assertEquals("1-2", range(query.getRatio()));
        assertEquals("50-60", range(query.getTable()));
        assertEquals("-30--20", range(query.getDiscount()));
        // A range left untouched still has an entry, with From and To empty, which range() prints
        // as "-".
        assertEquals("-", range(query.Width));
        // SELECTED_HASH_MAP maps row keys ("3", "6", "9") to maps of chip id to caption, e.g. "11"
        // to "D".
        HashMap<?, ?> chips = (HashMap<?, ?>) result.getIntent().getSerializableExtra("SELECTED_HASH_MAP");
        assertEquals("{11=D}", chips.get("3").toString());
        assertEquals("{41=EX}", chips.get("6").toString());
        assertEquals("{71=None}", chips.get("9").toString());
        assertEquals("Diamonds  1  out of  1", subtitle(result));
        assertEquals("5019", result.categories.get(0).getStock_Id());
    }

    static String range(List<SearchModel> list) {
        // Reads only the first entry; a negative range prints with two dashes, e.g. "-30--20".
        return list.get(0).getFrom() + "-" + list.get(0).getTo();
    }

    /** Taps the row at the position in the picker dialog on top. */
    static void pickInDialog(int position) {
        RecyclerView rows = Phone.dialog().findViewById(R.id.rcList);
        Phone.layOut(rows, 1000, 1000);
        // The click goes to the row's routfilter view, which holds the row's click listener, and
        // idling the main looper lets the dialog update before the next step.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.routfilter).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The fancy tab: a fancy colour, an intensity range and a size group picked in their dialogs → the fancy stones of that colour. */
    /** A digit typed into the middle of a full range value is the one dropped; the rest stays. */
    @Test
    public void aDigitTypedIntoAFullAmountIsDropped() throws Exception {
        // The typed value already has eleven digits before the point; inserting at index 3 would
        // make twelve, and the text must stay as typed.
        phone.type(R.id.editamountfrom, "12345678901.50");
        android.text.Editable amount = ((android.widget.EditText) phone.current.findViewById(R.id.editamountfrom)).getText();
        amount.insert(3, "9");
        assertEquals("12345678901.50", amount.toString());
    }

    @Test
    public void fancySearchFindsTheStonesOfTheColour() throws Exception {
        phone.click(R.id.loutfancy);
        // The plus button opens the fancy colour picker; position 0 is Yellow, as the next
        // assertion checks.
        phone.click(R.id.btncolorplus);
        pickInDialog(0);
        phone.clickInDialog(R.id.textdone);
        assertEquals("Yellow", ((TextView) phone.current.findViewById(R.id.etfancycolor)).getText().toString());
        // Each end of the intensity range opens its own picker; positions 2 and 4 give ids 103 and
        // 105.
        phone.click(R.id.etfancyintensityfrom);
        pickInDialog(2);
        phone.click(R.id.etfancyintensityto);
        pickInDialog(4);
        // Position 2 of the size-group picker is the "1.00-1.99" group, sent as the size entry's
        // Extra.
        phone.click(R.id.btnplus);
        pickInDialog(2);
        phone.clickInDialog(R.id.textdone);
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        SearchModel query = new Gson().fromJson(result.getIntent().getStringExtra("Searchquery"), SearchModel.class);
        assertEquals("103-105", range(query.getIntensityFromTo()));
        assertEquals(Arrays.asList("1.00-1.99"), query.getSize().get(0).getExtra());
        assertEquals("Diamonds  1  out of  1", subtitle(result));
        assertEquals("5025", result.categories.get(0).getStock_Id());
    }

    /** The name is asked for; the search opens and is saved for the user: Saved Searches and My Recent Search list it. */
    @Test
    public void saveSearchNeedsANameThenSavesAndOpensTheResults() throws Exception {
        pick(R.id.rcListshape, 0);
        phone.click(R.id.loutsaveandsearch);
        // OK with an empty name keeps the dialog open with a toast, so the second OK below goes to
        // the same dialog.
        phone.clickInDialog(R.id.btnok);
        assertEquals("Please enter search name.", ShadowToast.getTextOfLatestToast());
        ((TextView) Phone.dialog().findViewById(R.id.editsavensearch)).setText("Round stones");
        phone.clickInDialog(R.id.btnok);
        DiamondResultActivity result = results();
        assertEquals("Diamonds  8  out of  8", subtitle(result));
        // Both the Saved Searches and My Recent Search lists are opened by launching Main with
        // that NavigationType, and each must come to list the saved name.
        for (NavigationType list : new NavigationType[]{NavigationType.SAVEANDSEARCH, NavigationType.MY_RECENT_SEARCH}) {
            phone.launch(MainActivity.class, new Intent(Phone.app(), MainActivity.class)
                    .putExtra("NavigationType", list).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
            phone.waitFor(() -> phone.describe().contains("Round stones"));
        }
    }

    /** Reset clears the picks and the typed ranges, and keeps the row captions. */
    @Test
    public void resetClearsTheForm() throws Exception {
        pick(R.id.rcListshape, 0);
        pick(R.id.rcListcolor, 1);
        phone.type(R.id.edittextfrom, "1.00");
        phone.click(R.id.loutreset);
        // The static searchModel may hold null or an empty list after reset, so both are accepted.
        assertTrue(SearchFragment.searchModel.getShape() == null || SearchFragment.searchModel.getShape().isEmpty());
        assertTrue(SearchFragment.searchModel.getColor() == null || SearchFragment.searchModel.getColor().isEmpty());
        assertEquals("", ((TextView) phone.current.findViewById(R.id.edittextfrom)).getText().toString());
        // Reset clears the values but must keep the caption hint of this row.
        assertEquals("Select Metal Type", String.valueOf(((TextView) phone.current.findViewById(R.id.txtSelectMetalType)).getHint()));
        phone.click(R.id.loutsearch);
        // The full unfiltered count shows that the cleared picks were also dropped from the query.
        assertEquals("Diamonds  10  out of  26", subtitle(results()));
    }

    /** The filter dialog on the results: apply a colour, remove its chip, reset. */
    @Test
    public void filterAppliesRemovesAndResets() throws Exception {
        pick(R.id.rcListshape, 0);
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        LinearLayout chips = result.findViewById(R.id.infDiamondFilter);
        // Phone.texts joins the chip texts, each preceded by " | ".
        assertEquals(" | Round", Phone.texts(chips));

        phone.click(R.id.btnFilter);
        // Type id "3" is the colour group, so D is added on top of the Round shape.
        check(Phone.dialog(), "3", "D");
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> result.categories.size() == 3);
        // filterJson carries the form's Round ("1") and the filter's D ("11"), each under its own
        // field.
        assertEquals("{\"Shape\":[\"1\"],\"Color\":[\"11\"]}", result.filterJson.toString());
        assertEquals("Diamonds  3  out of  3", subtitle(result));
        assertEquals(" | Round | D", Phone.texts(chips));
        for (int i = 0; i < 3; i++) {
            assertEquals("D", field(result, i, "Color"));
        }

        // Removing the D chip searches again with only Round, which gives back the 8 Round stones.
        chip(chips, " | D").findViewById(R.id.btnRemove).performClick();
        phone.waitFor(() -> result.categories.size() == 8);
        assertEquals(" | Round", Phone.texts(chips));

        phone.click(R.id.btnFilter);
        // This group is matched by the id "Heart & Arrow" and has one value, so check() ticks its
        // radio button.
        check(Phone.dialog(), "Heart & Arrow", "Yes");
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> result.categories.size() == 2);

        phone.click(R.id.btnFilter);
        phone.clickInDialog(R.id.btnResetFilter);
        // Reset drops every filter, including the form's Round, so the full count returns and the
        // chip strip is hidden.
        phone.waitFor(() -> "Diamonds  10  out of  26".equals(subtitle(result)));
        assertEquals(View.GONE, chips.getVisibility());
    }

    /** Reopening the filter shows the applied colour ticked, and drawing its row does not make the list draw itself again. */
    @Test
    public void filterReopensWithTheAppliedChoiceTicked() throws Exception {
        pick(R.id.rcListshape, 0);
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        phone.click(R.id.btnFilter);
        check(Phone.dialog(), "3", "D");
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> result.categories.size() == 3);

        phone.click(R.id.btnFilter);
        ExpandableListView list = Phone.dialog().findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The counter is held in an array so the observer can change it from inside the anonymous
        // class.
        int[] changes = {0};
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if ("3".equals(((CategoryModel) adapter.getGroup(g)).getParameter_Type_Id())) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    // Each child row of the colour group is built as the dialog would build it;
                    // only D may be checked, and the box text is the failure message.
                    CompoundButton box = adapter.getChildView(g, c, false, null, list).findViewById(R.id.checkBox);
                    assertEquals(box.getText().toString(), box.getText().toString().equals("D"), box.isChecked());
                }
            }
        }
        // Zero calls show that building the rows did not notify the adapter's observers, which
        // would make the list draw itself again.
        assertEquals(0, changes[0]);
    }

    /** The filter the results build from the form's ranges: each under its field; removing a chip searches again without it. */
    @Test
    public void filterKeepsTheRangesUnderTheirFields() throws Exception {
        phone.type(R.id.edittextfrom, "0.50");
        phone.type(R.id.edittextto, "1.00");
        phone.type(R.id.editpriceprcrtfrom, "3000");
        phone.type(R.id.editpriceprcrtto, "6000");
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        assertEquals("Diamonds  5  out of  5", subtitle(result));
        // The size range carries an Extra field, empty here, which the price range has no
        // counterpart of.
        assertEquals("{\"PricePrCrt\":[{\"From\":\"3000\",\"To\":\"6000\"}],\"Size\":[{\"Extra\":\"\",\"From\":\"0.50\",\"To\":\"1.00\"}]}",
                result.filterJson.toString());
        LinearLayout chips = result.findViewById(R.id.infDiamondFilter);
        assertEquals(" | PricePrCrt : 3000 - 6000 | Size : 0.50-1.00", Phone.texts(chips));
        // Removing the price chip searches again with the size range only, so more stones match: 6
        // instead of 5.
        chip(chips, " | PricePrCrt : 3000 - 6000").findViewById(R.id.btnRemove).performClick();
        phone.waitFor(() -> "Diamonds  6  out of  6".equals(subtitle(result)));
    }

    /** Ticks the value of a parameter type in the filter dialog's list (a check box, or a one-value group's radio button). */
    static void check(Dialog dialog, String typeId, String title) {
        ExpandableListView list = dialog.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Groups are matched by parameter type id, then their children by the box caption.
            if (typeId.equals(((CategoryModel) adapter.getGroup(g)).getParameter_Type_Id())) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    View row = adapter.getChildView(g, c, false, null, list);
                    // A row holds either a check box or, in a one-value group, a radio button, so
                    // the view id is picked from whichever the row has.
                    CompoundButton box = row.findViewById(row.findViewById(R.id.checkBox) != null ? R.id.checkBox : R.id.radioButton);
                    if (box.getText().toString().equals(title)) {
                        // setChecked fires the button's change listener, the same one a tap would
                        // reach; the search stops at the first match.
                        box.setChecked(true);
                        return;
                    }
                }
            }
        }
        // Reached only when no group of that id has the value, so a renamed value fails the test
        // instead of being skipped.
        throw new AssertionError("no " + title + " in the filter");
    }

    static View chip(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            // A chip matches on the joined text of its whole subtree, including the leading " | ".
            if (Phone.texts(chips.getChildAt(i)).equals(text)) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** Lays the screen out as a phone's frame would (the zoom snapshots it). */
    static void layout(android.app.Activity activity) {
        // The frame takes the display's full width and height, so the zoom snapshot has a non-zero
        // size.
        Phone.layOut(activity.getWindow().getDecorView(), activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
    }

    /** A stone's detail with its fields; its image saved; the image zoomed; the certificate in the web view. */
    @Test
    public void detailShowsTheStoneAndOpensZoomAndCertificate() throws Exception {
        pick(R.id.rcListshape, 0);
        phone.click(R.id.loutsearch);
        DiamondResultActivity result = results();
        RecyclerView list = result.recyclerView;
        // The first row's next icon opens the stone's detail.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgnext).performClick();
        DiamondDetailActivity detail = (DiamondDetailActivity) phone.follow();
        phone.waitFor(() -> detail.category != null);
        assertEquals("#D5001", ((TextView) detail.findViewById(R.id.textstockno)).getText().toString());
        assertEquals("12000", ((TextView) detail.findViewById(R.id.textctc)).getText().toString());
        assertEquals("12120", ((TextView) detail.findViewById(R.id.texttotalamt)).getText().toString());
        // Storage permissions are granted only before the detail's own downloads, since the fields
        // above need none.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        phone.click(R.id.imgDownload);
        // The image tab's download saves the file itself under the "COO" folder of external
        // storage, and exactly one non-empty file must be there.
        phone.waitFor(() -> "Download Complete Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "COO").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        // Tab 2's download goes through the download manager instead, so one request must be
        // recorded.
        detail.tabLayout.getTabAt(2).select();
        phone.click(R.id.imgDownload);
        phone.waitFor(() -> shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
        phone.click(R.id.imgShare);
        Intent[] chooser = new Intent[1];
        phone.waitFor(() -> (chooser[0] = shadowOf(Phone.app()).getNextStartedActivity()) != null);
        // Share starts a chooser whose wrapped intent carries the stream URI; its last path
        // segment names a file in the same folder, which must not be empty.
        Uri shared = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "COO"), shared.getLastPathSegment()).length() > 0);
        detail.tabLayout.getTabAt(0).select();

        // The screen is laid out before the zoom tap.
        layout(detail);
        phone.click(R.id.imgZoomFullScreen);
        PhotoDetailActivity photo = (PhotoDetailActivity) phone.follow();
        assertTrue(phone.describe(), phone.describe().contains("Image"));
        assertTrue(photo.getIntent().getStringExtra("link").endsWith("/files/diamond.jpg"));

        // follow() made the zoom screen current, so the detail is set back before clicking its
        // certificate row.
        phone.current = detail;
        phone.click(R.id.loutcertificate);
        WebViewActivity web = (WebViewActivity) phone.follow();
        assertTrue(web.getIntent().getStringExtra("link").endsWith("/files/certificate.pdf"));
        assertEquals("pdf", web.getIntent().getStringExtra("extension"));
        phone.click(R.id.imgdownload);
        // Index 1, because request 0 is the tab-2 download made earlier; the certificate must be
        // saved into the same "COO" folder.
        DownloadManager.Request request = shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(1);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "COO").getPath(), new File(shadowOf(request).getDestination().getPath()).getParent());
    }
}
