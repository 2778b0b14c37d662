/*
 * Robolectric tests of the jewellery screens, driven through a Phone helper that logs in, launches
 * activities, taps, types and reads back the screen text along with the state recorded in
 * phone.server. Helper methods build the starting points: the collections grid, the search form
 * opened for collection c1 and design 4, an item's detail screen and the all-jewellery filter.
 * Each test then taps through one flow and checks both what the screen shows and what the server
 * holds. Filter helpers find groups by their parameter type id and bind rows directly through the
 * FilterAdapter.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.debeers.activity.JewelleryDetailActivity;
import com.zensarix.debeers.activity.JewellerySearchActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;

@RunWith(RobolectricTestRunner.class)
public class JewelleryTest {

    /**
     * A new one per test, built in setUp and closed in tearDown; every helper and test reaches the
     * screens, dialogs and server through it.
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

    /** Logs the buyer in from the launcher, as SessionTest does. */
    MainActivity login() throws Exception {
        return phone.logIn("buyer@example.com", "buyer123");
    }

    /** Main switched to jewellery: the server's collections grid. */
    RecyclerView jewelleryGrid() throws Exception {
        // The grid is only reached from a logged-in main screen, so the login comes first.
        login();
        // Switching main to jewellery is what makes it load the collections grid.
        phone.click(R.id.loutRing);
        RecyclerView grid = phone.current.findViewById(R.id.rvHomeData);
        // The grid fills only after the server answers, so reading it before a row exists would
        // see an empty list.
        phone.waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The jewellery search form as the collection page of "Classic" opens it. */
    void searchForm() throws Exception {
        // Runs the whole login and grid path first, so the search form opens over the same screen
        // stack a user would have.
        jewelleryGrid();
        unnamed.SearchFragment.pendingSearch = new com.zensarix.debeers.model.SearchModel(); // as in a fresh process: no picks of an earlier test
        AppConstants.errorFlag = true;
        // The extras carry collection c1 and design 4, the same values the collection page puts on
        // its search intent in the first test.
        phone.launch(JewellerySearchActivity.class, new Intent(Phone.app(), JewellerySearchActivity.class)
                .putExtra("NavigationType", NavigationType.SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                .putExtra("DESIGN_ID", "4").putExtra("COLLECTION_ID", "c1").putExtra("MEMBER_ID", "c1"));
        RecyclerView categories = phone.current.findViewById(R.id.rcListCategory);
        // Both conditions are needed: category rows can appear before the manufacturer section has
        // loaded its title.
        phone.waitFor(() -> categories.getChildCount() > 0 && phone.describe().contains("Manufacturer Collection"));
    }

    /** An item's detail screen, as a result tile opens it. */
    JewelleryDetailActivity detail(String id) throws Exception {
        login();
        // The ID extra alone picks the item; the screen loads the rest from the server.
        JewelleryDetailActivity detail = phone.launch(JewelleryDetailActivity.class,
                new Intent(Phone.app(), JewelleryDetailActivity.class).putExtra("ID", id));
        // The estimated price label is used as the sign that the item's details have arrived and
        // been bound.
        phone.waitFor(() -> phone.describe().contains("EST. PRICE"));
        return detail;
    }

    /** Tap a collection → its page from the server's cells (a YouTube cell among them) → search for it. */
    @Test
    public void collectionPageShowsTheServersCellsAndOpensTheSearchForItsCollection() throws Exception {
        RecyclerView grid = jewelleryGrid();
        // The seeded server offers exactly one collection, so its single row is the one tapped
        // below.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.loutMain).performClick();
        // Opens the activity the tap started, so phone.current becomes the collection page.
        phone.follow();
        ViewGroup cells = phone.current.findViewById(R.id.loutInflater);
        // The page builds one view per server cell; five is the seeded count, and the later checks
        // index into them by position.
        phone.waitFor(() -> cells.getChildCount() == 5);
        String page = phone.describe();
        assertTrue(page, page.contains("The Classic collection.") && page.contains("Classic story") && page.contains("Classic rings"));
        // Cell 2 is the video cell, recognised by the player view it inflates.
        assertNotNull(cells.getChildAt(2).findViewById(R.id.youtubePlayerView));
        cells.getChildAt(3).findViewById(R.id.loutMain).performClick();
        // The intent is consumed rather than followed, because the test only checks where cell 3
        // leads and what it carries.
        Intent search = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(JewellerySearchActivity.class.getName(), search.getComponent().getClassName());
        // These extras must match the ones searchForm passes, so both paths open the same search.
        assertEquals("c1", search.getStringExtra("COLLECTION_ID"));
        assertEquals("4", search.getStringExtra("DESIGN_ID"));
    }

    /** Taps the row of a list of the current screen that shows the text. */
    void tap(int listId, String text) {
        // Returns on the first row whose text matches exactly; texts are joined with a leading " |
        // ", hence the prefix added to the wanted text.
        RecyclerView list = phone.current.findViewById(listId);
        // Gives the list a size and lays it out; rows that are never laid out are not children,
        // and the loop would find nothing.
        Phone.layOut(list, 3000, 300);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.texts(list.getChildAt(i)).equals(" | " + text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message carries the whole screen text, so a mismatch shows what rows were
        // there.
        throw new AssertionError("no row " + text + " in " + phone.describe());
    }

    /** Waits until the form's manufacturer row holds these members, in order. */
    void waitForMakers(String... members) {
        // Compares the adapter's Member_Id values with the wanted list, in order; the check is
        // false while the adapter is still missing.
        RecyclerView makers = phone.current.findViewById(R.id.rcListManufacture);
        phone.waitFor(() -> makers.getAdapter() != null && java.util.Arrays.asList(members).equals(((unnamed.ManufacturerAdapter) makers.getAdapter())
                .manufacturers.stream().map(maker -> maker.Member_Id).collect(java.util.stream.Collectors.toList())));
    }

    /** The form's choices make the query; the server answers the matching items; designers and collections narrow the makers */
    @Test
    public void jewellerySearchShowsTheItemsMatchingTheChosenCategory() throws Exception {
        // With the form ready, the test first looks at the availability picker, then builds a
        // query and checks both the query and its results.
        searchForm();
        android.app.Activity form = phone.current;
        phone.click(R.id.txtSelecteAvailability);
        // The availability picker opens as a dialog whose rcList holds the options.
        RecyclerView availability = Phone.dialog().findViewById(R.id.rcList);
        Phone.layOut(availability, 1000, 1000);
        // Laid out at 1000 by 1000 so both options become rows; the " | " form joins every row's
        // text.
        assertEquals(" | In stock | Made to order", Phone.texts(availability));
        // Cancelled so the picks below start from no availability choice.
        phone.clickInDialog(R.id.textcancel);
        ((RecyclerView) phone.current.findViewById(R.id.rcListCategory)).getChildAt(1).performClick();
        ((RecyclerView) phone.current.findViewById(R.id.rcListCategory)).getChildAt(0).performClick();
        phone.type(R.id.editMetalWTFromJewellery, "8"); // the metal weight leaves the necklace (9 g) of the ring and necklace
        phone.type(R.id.editMetalWTToJewellery, "10");
        // Starting the search records the results intent, which is only peeked below.
        phone.click(R.id.loutsearchJewelley);
        // Peeked, not taken, so the follow below can still open the results screen from the same
        // intent.
        Intent results = shadowOf(Phone.app()).peekNextStartedActivity();
        JSONObject query = new JSONObject(results.getStringExtra("Searchquery"));
        // The design id from the form's DESIGN_ID extra travels in the query under ratioCode.
        assertEquals("4", query.getJSONArray(AppConstants.ratioCode).getString(0));
        // The category tapped last, row 0, is the first value under crownHeightCode.
        assertEquals("242", query.getJSONArray(AppConstants.crownHeightCode).getString(0));
        // Opens the results screen, which sends the query to the server and lists what it answers.
        phone.follow();
        RecyclerView grid = phone.current.findViewById(R.id.recycleJewellery);
        phone.waitFor(() -> grid.getChildCount() > 0);
        String screen = phone.describe();
        // Only the ring is left by the 8 to 10 g weight range, so one match is expected, and its
        // name is checked.
        assertTrue(screen, screen.contains("Jewellery  1  out of  1") && screen.contains("Halo Necklace"));


        // Goes back to the form saved above, which stayed open under the results, so the taps
        // below find its lists.
        phone.current = form;
        // Choosing the designers option is what brings in the designer and collection lists
        // checked next.
        tap(R.id.rcListDesign, "Designers");
        phone.waitFor(() -> phone.describe().contains("Leo Grant"));
        tap(R.id.rcListCollection, "Nova");
        // One collection ticked gives its single maker.
        waitForMakers("201");
        tap(R.id.rcListCollection, "Aurora");
        // A second collection adds its maker, listed ahead of the first one's.
        waitForMakers("202", "201");
        tap(R.id.rcListDesigner, "Mira Kapoor");
        // A designer narrows the makers to that designer's own, here only 202.
        waitForMakers("202");
        RecyclerView collections = phone.current.findViewById(R.id.rcListCollection);
        Phone.layOut(collections, 3000, 300);
        // Picking the designer also narrows the collections to that designer's one, so a single
        // row remains.
        assertEquals(" | Aurora", Phone.texts(collections));
    }

    /** Media pages with their indicator, the rows; like and cart reach the user's lists; 360 view. */
    @Test
    public void jewelleryDetailShowsTheItemAndLikesAndCartsIt() throws Exception {
        // Item 7002 is the seeded necklace, whose price and diamonds the checks below expect.
        JewelleryDetailActivity detail = detail("7002");
        String screen = phone.describe();
        assertTrue(screen, screen.contains("Halo Necklace") && screen.contains("18 KT") && screen.contains("Diamond Details"));
        // Two media pages make up the seeded media of this item.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        // its breakup: metal 540 + diamonds 4410 + making 250 = 5200, each group a title, its entry and its total
        assertEquals("250.00", ((android.widget.TextView) detail.findViewById(R.id.txtMakingCharges)).getText().toString());
        // The breakup's container is filled with one view per line, and six is the count for this
        // item.
        assertEquals(6, ((android.widget.LinearLayout) detail.findViewById(R.id.infPriceBreakUp)).getChildCount());
        // The heart button sends the like; the wait reads the server's wishlist for user 101, the
        // logged-in buyer.
        detail.findViewById(R.id.btn_fvt).performClick();
        // getOrDefault covers the case where the user has no wishlist yet, so the check just stays
        // false until the item arrives.
        phone.waitFor(() -> phone.server.wishlists.getOrDefault("101", java.util.Collections.emptySet()).contains("7002"));
        phone.click(R.id.imgAddToCart);
        phone.waitFor(() -> phone.server.carts.getOrDefault("101", java.util.Collections.emptySet()).contains("7002"));
        // The 360 button opens a web view on a link built from the item id.
        phone.click(R.id.btnDegree);
        Intent view = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("link").endsWith("/pages/360-7002"));
        // Loads the link to prove the server serves that page and that it is this item's.
        String page = new String(new java.net.URL(view.getStringExtra("link")).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Halo Necklace 360"));
    }

    /** A plain metal item: its detail carries no diamond list, and shows without the diamond section. */
    @Test
    public void jewelleryDetailOfAnItemWithoutDiamondsShowsTheItem() throws Exception {
        // The seed is changed before the detail opens, so the server's answer for 7003 has no
        // diamond list.
        phone.server.seed.jewellery.stream().filter(item -> item.Style_Inventory_Id.equals("7003"))
                .forEach(item -> item.productMaterial.Diamond_Details = null);
        JewelleryDetailActivity detail = detail("7003");
        // Settled first, because a check that text is absent would otherwise pass before the
        // details had arrived.
        phone.settle();
        String screen = phone.describe();
        assertTrue(screen, screen.contains("Drop Earrings") && !screen.contains("Diamond Details"));
        // Media pages still show; only the diamond section depends on the removed list.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The trends screen has a tab per year, the designers screen one per designer, each listing its collections. */
    @Test
    public void trendsAndDesignersShowATabPerYearOrDesignerWithItsCollections() throws Exception {
        // Each screen is launched straight into MainActivity with its NavigationType and
        // DESIGN_ID, as the menus open it.
        login();
        phone.launch(MainActivity.class, new Intent(Phone.app(), MainActivity.class)
                .putExtra("NavigationType", NavigationType.TRENDS).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                .putExtra("TITLE", "Trends").putExtra("DESIGN_ID", "3"));
        TabLayout tabs = phone.current.findViewById(R.id.tabLayout);
        // One tab per year in the seeded trends; the first tab is checked for its label.
        phone.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("2026", tabs.getTabAt(0).getText().toString());
        RecyclerView list = phone.current.findViewById(R.id.rcList);
        // The first tab's list loads after the tabs, so its rows are awaited separately.
        phone.waitFor(() -> list.getChildCount() > 0);
        assertTrue(phone.describe(), phone.describe().contains("Bloom"));
        phone.launch(MainActivity.class, new Intent(Phone.app(), MainActivity.class)
                .putExtra("NavigationType", NavigationType.DESIGNERS).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                .putExtra("TITLE", "Designers").putExtra("DESIGN_ID", "2"));
        TabLayout designers = phone.current.findViewById(R.id.tabLayout);
        // One tab per designer, two in the seed.
        phone.waitFor(() -> designers.getTabCount() == 2);
        assertEquals("Mira Kapoor", designers.getTabAt(0).getText().toString());
        RecyclerView aurora = phone.current.findViewById(R.id.rcList);
        phone.waitFor(() -> aurora.getChildCount() > 0);
        assertTrue(phone.describe(), phone.describe().contains("Aurora"));
    }

    /** Taps an option row of the picker dialog on top. */
    static void pick(int row) {
        // Idling first lets the picker dialog show and bind its rows before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) Phone.dialog().findViewById(R.id.rcList)).getChildAt(row).findViewById(R.id.routfilter).performClick();
        // Idling again runs the work the tap posts, such as updating the caption the test reads
        // next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The enquiry and its checks: manufacturer, then metal colour and karat; the server re-prices; the enquiry is sent, then cancelled. */
    @Test
    public void jewelleryEnquiryNeedsManufacturerColourAndKaratAndIsRepricedAndSent() throws Exception {
        detail("7002");
        // The enquiry dialog loads its metal details from the server, so the wait checks that the
        // metal list exists.
        phone.click(R.id.btnenquiry);
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.listMetalDetails) != null);
        android.app.Dialog enquiry = Phone.dialog();
        assertEquals("Natural", ((android.widget.TextView) ((RecyclerView) enquiry.findViewById(R.id.listDiamondDetails)).getChildAt(0).findViewById(R.id.txtDiamondType)).getText().toString());
        // With nothing chosen, sending must fail: the dialog stays up and the metal error is
        // shown.
        enquiry.findViewById(R.id.btnSendEnquiry).performClick();
        assertTrue(enquiry.isShowing());
        assertEquals(Phone.app().getString(R.string.errorMetal), org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // the caption is text: the metal check stops it
        enquiry.findViewById(R.id.loutSelectManufacture).performClick();
        // Row 1 of the manufacturer picker is the seeded maker with member id 201, which the sent
        // enquiry carries.
        pick(1);
        assertEquals("Meyer Jewels", ((android.widget.TextView) enquiry.findViewById(R.id.txtSelectManufacture)).getText().toString());
        enquiry.findViewById(R.id.btnSendEnquiry).performClick();
        // A manufacturer alone is not enough; the metal check still stops the send.
        assertEquals(Phone.app().getString(R.string.errorMetal), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(enquiry.isShowing());
        android.view.View metal = ((RecyclerView) enquiry.findViewById(R.id.listMetalDetails)).getChildAt(0);
        metal.findViewById(R.id.loutSelectMetalColor).performClick();
        // A colour without a karat is priced by the server as price on enquiry.
        pick(1);
        android.widget.TextView price = enquiry.findViewById(R.id.txtPrice);
        phone.waitFor(() -> price.getText().toString().equals("Price On Enquiry"));
        // Fetched again because the reprice rebinds the metal list, and the earlier row view need
        // not still be its first child.
        metal = ((RecyclerView) enquiry.findViewById(R.id.listMetalDetails)).getChildAt(0);
        metal.findViewById(R.id.loutSelectMetalKT).performClick();
        // Row 0 of the karat picker is 18 KT, the karat the sent metal array carries.
        pick(0);
        // 9 g at the 18 KT rate of 60 + 250 labour + 4410 of diamonds: its own metal and karat come to its price
        phone.waitFor(() -> price.getText().toString().equals("Estimated Price : 5200.00"));
        // Now every check passes, so the enquiry is sent and recorded under user 101.
        enquiry.findViewById(R.id.btnSendEnquiry).performClick();
        phone.waitFor(() -> phone.server.jewelleryEnquiries.containsKey("101"));
        com.google.gson.JsonObject sent = phone.server.jewelleryEnquiries.get("101").get(0);
        // The payload keys come from AppConstants; each of the price, metal and diamond values is
        // a JSON string, so the checks search it as text.
        assertEquals("7002", sent.get(AppConstants.stockIdKey).getAsString());
        assertTrue(sent.get(AppConstants.priceObjectKey).getAsString().contains("\"Manufacturer\":\"201\""));
        assertTrue(sent.get(AppConstants.metalArrayKey).getAsString().contains("\"Metal_KT\":\"18\""));
        assertTrue(sent.get(AppConstants.diamondArrayKey).getAsString().contains("\"Color\":\"14\"")); // the necklace's G stone
        android.widget.TextView button = phone.current.findViewById(R.id.btnenquiry);
        // Once sent, the same button switches to cancelling the enquiry.
        phone.waitFor(() -> button.getText().toString().equals("Cancel Enquiry"));
        phone.click(R.id.btnenquiry);
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.btnSendEnquiry) != null);
        phone.clickInDialog(R.id.btnSendEnquiry); // own-stock mode: "Cancel Enquiry"
        // Cancelling returns the button to its send caption, showing the enquiry is no longer
        // open.
        phone.waitFor(() -> button.getText().toString().equals(Phone.app().getString(R.string.send_enquiry)));
    }

    /** An item offered without metal choices: the enquiry form hides the metal section and sends. */
    @Test
    public void jewelleryEnquiryOfAnItemWithoutMetalChoicesIsSent() throws Exception {
        // Clearing the popup's Metal before the detail opens gives a form with no metal choices.
        phone.server.seed.enquiryPopups.get("7003").Material.Metal = null;
        detail("7003");
        phone.click(R.id.btnenquiry);
        phone.waitFor(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.listMetalDetails) != null);
        android.app.Dialog enquiry = Phone.dialog();
        enquiry.findViewById(R.id.loutSelectManufacture).performClick();
        // The manufacturer is the only pick; with no metal section, the send goes through without
        // the metal check failing.
        pick(1);
        enquiry.findViewById(R.id.btnSendEnquiry).performClick();
        phone.waitFor(() -> phone.server.jewelleryEnquiries.containsKey("101"));
        // The recorded enquiry is for 7003, proving this item's form was the one sent.
        assertEquals("7003", phone.server.jewelleryEnquiries.get("101").get(0).get(AppConstants.stockIdKey).getAsString());
    }

    /** The amount checks: the filter's amount range narrows the results of the Classic search, keeping its design. */
    @Test
    public void filterNarrowsJewelleryResultsByAmountAfterItsChecks() throws Exception {
        searchForm();
        phone.click(R.id.loutsearchJewelley);
        phone.follow();
        // The unfiltered search of collection c1 and design 4 finds two items; the filter below
        // should leave one.
        phone.waitFor(() -> phone.describe().contains("Jewellery  2  out of  2"));
        phone.click(R.id.btnFilter);
        android.widget.ExpandableListView list = Phone.dialog().findViewById(R.id.expandableListView);
        unnamed.FilterAdapter adapter = (unnamed.FilterAdapter) list.getExpandableListAdapter();
        int amount = 0;
        // Finds the first group whose first row is a from-to amount row; empty groups are skipped
        // before getChild so no child of an empty group is read.
        while (adapter.getChildrenCount(amount) == 0 || !AppConstants.fromToEditTextType.equals(
                ((com.zensarix.debeers.model.SearchResponseModel) adapter.getChild(amount, 0)).getViewType())) {
            amount++;
        }
        // The row is bound once and its boxes written directly, so applying must read these same
        // edit boxes.
        android.view.View row = adapter.getChildView(amount, 0, true, null, list);
        ((android.widget.EditText) row.findViewById(R.id.edtFrom)).setText("1000");
        phone.clickInDialog(R.id.btnApplyFilter);
        // A from amount without a to amount is refused with this message, and nothing is applied.
        assertEquals("Please enter to price", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) row.findViewById(R.id.edtTo)).setText("500");
        phone.clickInDialog(R.id.btnApplyFilter);
        // A to amount of 500 below the from amount of 1000 is refused as not valid.
        assertEquals("Please enter valid price", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) row.findViewById(R.id.edtTo)).setText("3000");
        phone.clickInDialog(R.id.btnApplyFilter);
        // With 1000 to 3000 the results drop from two to one.
        phone.waitFor(() -> phone.describe().contains("Jewellery  1  out of  1"));
        String screen = phone.describe();
        assertTrue(screen, screen.contains("| Classic | $ 1000 - 3000") && screen.contains("Solitaire Ring") && !screen.contains("Drop Earrings"));
        // The applied filter keeps the search's collection c1 under "50" and design 4 under "54",
        // and adds the amount range.
        assertEquals("{\"50\":[\"c1\"],\"54\":[\"4\"],\"Amount\":{\"From\":\"1000\",\"To\":\"3000\"}}",
                ((com.zensarix.debeers.activity.JewelleryResult) phone.current).filterJson.toString());

    }

    /** In the filter of all jewellery, a ticked category narrows the collections to its own. */
    @Test
    public void filterCategoryNarrowsTheCollections() throws Exception {
        login();
        // An empty query with the jewellery list navigation type opens the results of all
        // jewellery.
        phone.launch(com.zensarix.debeers.activity.JewelleryResult.class,
                new Intent(Phone.app(), com.zensarix.debeers.activity.JewelleryResult.class).putExtra("Searchquery", "{}")
                        .putExtra(AppConstants.navigationTypeKey, AppConstants.jewelleryListKey));
        phone.waitFor(() -> phone.describe().contains("Jewellery  3  out of  3"));
        phone.click(R.id.btnFilter);
        android.widget.ExpandableListView filter = Phone.dialog().findViewById(R.id.expandableListView);
        unnamed.FilterAdapter groups = (unnamed.FilterAdapter) filter.getExpandableListAdapter();
        // Both groups are found by their parameter type id, so the test does not depend on group
        // order.
        int category = group(groups, AppConstants.crownHeightCode), collection = group(groups, AppConstants.tableCode);
        // Before any category is ticked, all five seeded collections are offered.
        assertEquals(5, groups.getChildrenCount(collection));
        ((android.widget.CheckBox) groups.getChildView(category, 0, false, null, filter).findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the first category narrows the collection group to that category's one
        // collection.
        phone.waitFor(() -> groups.getChildrenCount(collection) == 1);
        assertEquals("Classic", ((com.zensarix.debeers.model.SearchResponseModel) groups.getChild(collection, 0)).getParameterValueTitle());
    }

    /** The filter of all jewellery, opened once its results are shown. */
    unnamed.FilterAdapter allJewelleryFilter() throws Exception {
        login();
        phone.launch(com.zensarix.debeers.activity.JewelleryResult.class,
                new Intent(Phone.app(), com.zensarix.debeers.activity.JewelleryResult.class).putExtra("Searchquery", "{}")
                        .putExtra(AppConstants.navigationTypeKey, AppConstants.jewelleryListKey));
        // All three seeded items must be listed before the filter is opened, so its groups are
        // built from a full result.
        phone.waitFor(() -> phone.describe().contains("Jewellery  3  out of  3"));
        phone.click(R.id.btnFilter);
        return (unnamed.FilterAdapter) ((android.widget.ExpandableListView) Phone.dialog().findViewById(R.id.expandableListView)).getExpandableListAdapter();
    }

    /** The tick box of a row of the open filter, as the list binds it. */
    static android.widget.CheckBox tick(unnamed.FilterAdapter groups, String typeId, int row) {
        // Binds the row afresh with no view to reuse, as the list would on first showing it.
        return groups.getChildView(group(groups, typeId), row, false, null, Phone.dialog().findViewById(R.id.expandableListView)).findViewById(R.id.checkBox);
    }

    /** Applied ticks (a category and a colour) are shown again without the rows rebinding themselves, and stay applied after unticking and cancelling. */
    @Test
    public void filterKeepsTheAppliedTicksWhenAnUntickIsCancelled() throws Exception {
        // Ticks one category and one colour and applies them, which narrows the results to one
        // item.
        unnamed.FilterAdapter groups = allJewelleryFilter();
        tick(groups, AppConstants.crownHeightCode, 0).setChecked(true);
        tick(groups, AppConstants.pavilionAngleCode, 0).setChecked(true);
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> phone.describe().contains("Jewellery  1  out of  1"));
        // Done twice, so the second opening proves the first cancelled untick left the applied
        // ticks in place.
        for (int open = 0; open < 2; open++) {
            phone.click(R.id.btnFilter);
            unnamed.FilterAdapter reopened = (unnamed.FilterAdapter) ((android.widget.ExpandableListView) Phone.dialog().findViewById(R.id.expandableListView)).getExpandableListAdapter();
            // An array so the anonymous observer can increase the count it shares with the test.
            int[] changes = {0};
            // Registered before any row is bound, so every change notification while rows bind is
            // counted.
            reopened.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
            android.widget.CheckBox rings = tick(reopened, AppConstants.crownHeightCode, 0);
            assertTrue(rings.isChecked() && tick(reopened, AppConstants.pavilionAngleCode, 0).isChecked());
            // Zero notifications means the ticks were shown from the applied state, not by rows
            // rebinding the list.
            assertEquals(0, changes[0]);
            rings.setChecked(false);
            // Cancelling must throw the untick away, so the results and the next opening keep both
            // ticks.
            phone.clickInDialog(R.id.btnCancel);
        }
        // After both cancelled unticks the single filtered result is still shown.
        assertTrue(phone.describe(), phone.describe().contains("Jewellery  1  out of  1"));
    }

    /** A group shown as option rows, as the lists' filters relabel theirs: a row's binding selects nothing, its tap does. */
    @Test
    public void filterOptionRowIsSelectedByItsTapNotByItsBinding() throws Exception {
        unnamed.FilterAdapter groups = allJewelleryFilter();
        int design = group(groups, AppConstants.ratioCode);
        // Relabelling the design group as option rows makes its rows bind with a radio button.
        new unnamed.AppUtility().relabelCategory(groups.categories.get(design), "Design", AppConstants.optionControlType);
        android.view.View row = groups.getChildView(design, 1, false, null, Phone.dialog().findViewById(R.id.expandableListView));
        // Binding the row has selected nothing yet.
        assertTrue(!groups.selectedFilters.containsKey(AppConstants.ratioCode));
        row.findViewById(R.id.radioButton).performClick();
        // The tap records the row's value and title under the group's type id, and only that one
        // entry.
        assertEquals(java.util.Map.of("2", "Designers"), groups.selectedFilters.get(AppConstants.ratioCode));
    }

    static int group(unnamed.FilterAdapter groups, String typeId) {
        // A linear search from group 0; the type id must be present, as the loop has no other end.
        int i = 0;
        while (!typeId.equals(((com.zensarix.debeers.model.CategoryModel) groups.getGroup(i)).getParameter_Type_Id())) {
            i++;
        }
        return i;
    }
}
