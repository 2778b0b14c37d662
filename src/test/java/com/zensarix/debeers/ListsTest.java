/*
 * Robolectric tests of the list screens reached from the drawer: wishlist, enquiries, cart,
 * orders, sales orders and sales leads. Each test logs in as one of the seeded users through a
 * Phone helper, opens MainActivity with a NavigationType, then taps rows, action-bar icons, row
 * menus and filter dialogs. The outcome is checked both in the screen text, such as the "out of"
 * counts, and in phone.server's wishlists, enquiries, carts, orders and pinned sets. Several tests
 * change the server's data before or while a screen is shown, to check what the screen does with
 * an answer that has changed.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zensarix.debeers.model.CategoryModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtility;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Built new in setUp and closed in tearDown, so each test drives its own instance.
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

    /** Logs in from the launcher, then opens a list screen as the drawer does. */
    MainActivity open(String email, String password, NavigationType type) throws Exception {
        // The login lands on main; the list screen is then launched over it with the drawer's
        // button type.
        MainActivity main = phone.logIn(email, password);
        return phone.launch(MainActivity.class, new Intent(main, MainActivity.class)
                .putExtra("NavigationType", type).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
    }

    /** Waits until the screen has settled, then for the text: two answers may write the same view. */
    void waitForText(String text) {
        // Settling first means a later answer cannot replace the text after the wait has already
        // matched an earlier one.
        phone.settle();
        phone.waitFor(() -> phone.describe().contains(text));
    }

    /** A row of a list on the current screen. */
    View row(int list, int index) {
        RecyclerView recycler = phone.current.findViewById(list);
        // Waits for index plus one children, so getChildAt below never returns a row that is not
        // there yet.
        phone.waitFor(() -> recycler.getChildCount() > index);
        return recycler.getChildAt(index);
    }

    /** Taps a view of the screen's action bar, once the loads on their way have answered. */
    void clickBar(int id) {
        // Settling first keeps an answer still on its way from redrawing the bar or the list after
        // the tap.
        phone.settle();
        ((AppCompatActivity) phone.current).getSupportActionBar().getCustomView().findViewById(id).performClick();
        phone.waitFor(() -> true);
    }

    @Test
    public void wishlistListsDiamondsAndJewellery() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.WISHLIST);
        // The buyer's seeded wishlist holds one diamond, listed in the diamonds tab first.
        waitForText("Diamonds  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("#5001"));
        // Switches the list to jewellery, where the same wishlist's one item is shown.
        phone.click(R.id.loutRing);
        waitForText("Jewellery  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("Solitaire Ring"));
    }

    @Test
    public void wishlistOffersTheCartForAnAvailableStoneOpensItsSellerEnquiresAndRemovesIt() throws Exception {
        // User 105 is the trader who logs in below; two stones give the list a row to act on and
        // one to keep.
        phone.server.wishlists.put("105", new LinkedHashSet<>(List.of("5001", "5002")));
        MainActivity wishlist = open("trader@example.com", "trader123", NavigationType.WISHLIST);
        // The row's left button opens the stone's seller, checked by the follow and wait below.
        row(R.id.rclistwishlist, 0).findViewById(R.id.loutBtnLeft).performClick();
        phone.follow();
        waitForText("Shah Diamonds");
        // The profile is opened over the seller page to check the trader's own profile.
        phone.launch(MainActivity.class, new Intent(wishlist, MainActivity.class)
                .putExtra("NavigationType", NavigationType.MY_PROFILE).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
        waitForText("Nasser Trading");

        // Back to the wishlist screen saved above, so row and bar lookups use it again.
        phone.current = wishlist;
        // Tapping the row selects it; the bar menu then acts on the selected stone.
        row(R.id.rclistwishlist, 0).findViewById(R.id.loutrowmain).performClick();
        clickBar(R.id.imgmenu);
        // The cart entry is shown because the stone is available; AppUtility keeps the menu's
        // views in static fields, which is how they are reached.
        assertEquals(View.VISIBLE, AppUtility.addToCartText.getVisibility());
        AppUtility.enquiryText.performClick();
        // The enquiry is recorded on the server under the trader's id 105.
        phone.waitFor(() -> phone.server.enquiries.getOrDefault("105", Set.of()).contains("5001"));
        phone.settle();
        row(R.id.rclistwishlist, 0).findViewById(R.id.loutrowmain).performClick();
        clickBar(R.id.imgmenu);
        // Removing needs the confirming OK before the request goes out.
        AppUtility.wishlistText.performClick();
        AppUtility.okButton.performClick();
        // Only 5002 remains, and the list count drops to one to match.
        phone.waitFor(() -> phone.server.wishlists.get("105").equals(Set.of("5002")));
        waitForText("Diamonds  1  out of  1");
    }

    /** A second wishlist opened over the first, after a stone left it: the first keeps its own rows. */
    @Test
    public void wishlistOpenedOverAnotherLeavesTheFirstItsOwnRows() throws Exception {
        phone.server.wishlists.put("105", new LinkedHashSet<>(List.of("5001", "5002")));
        // The first screen is loaded while both stones are in the wishlist.
        MainActivity first = open("trader@example.com", "trader123", NavigationType.WISHLIST);
        waitForText("Diamonds  2  out of  2");
        // The server's list is changed to a single stone before the second screen asks for it.
        phone.server.wishlists.put("105", new LinkedHashSet<>(List.of("5002")));
        phone.launch(MainActivity.class, new Intent(first, MainActivity.class)
                .putExtra("NavigationType", NavigationType.WISHLIST).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
        waitForText("Diamonds  1  out of  1");
        // The first screen keeps its own two rows; the second screen's answer did not replace
        // them.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rclistwishlist)).getAdapter().getItemCount());
    }

    /** Removing the wishlist's last diamond from its row leaves the empty list and says so. */
    @Test
    public void wishlistRemovesItsLastDiamondFromItsRow() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.WISHLIST);
        waitForText("Diamonds  1  out of  1");
        // The row's end button removes the stone after the confirming OK.
        row(R.id.rclistwishlist, 0).findViewById(R.id.loutend).performClick();
        AppUtility.okButton.performClick();
        phone.waitFor(() -> !phone.server.wishlists.getOrDefault("101", Set.of()).contains("5001"));
        // The last stone gone, the list shows a zero count rather than the old row.
        waitForText("Diamonds  0  out of  0");
        assertEquals("Removed from your wishlist.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiriesListDiamondsAndJewellery() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.ENQUIRY);
        waitForText("Diamonds  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("Oval"));
        phone.click(R.id.loutRing);
        waitForText("Jewellery  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("SELLER:Shah Diamonds") && phone.describe().contains("Enq. Dt : 2026-12-05"));
        // the filter's header sort, price high to low (a second tap turns it from low to high)
        phone.server.enquiries.get("101").add("7002");
        clickBar(R.id.imgFilter);
        // Two taps on the price sort; the order they give puts the necklace first.
        Phone.dialog().findViewById(R.id.loutSortPrice).performClick();
        Phone.dialog().findViewById(R.id.loutSortPrice).performClick();
        phone.clickInDialog(R.id.btnApplyFilter);
        RecyclerView items = phone.current.findViewById(R.id.recycleJewellery);
        phone.waitFor(() -> items.getChildCount() > 0 && Phone.texts(items.getChildAt(0)).contains("Halo Necklace"));
        // Oldest First goes by the enquiry day: the ring's of 2026-12-05 before the necklace's of today
        clickBar(R.id.imgFilter);
        // The date sort orders by each item's enquiry day, which puts the ring first.
        Phone.dialog().findViewById(R.id.loutSortDate).performClick();
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> items.getChildCount() > 0 && Phone.texts(items.getChildAt(0)).contains("Solitaire Ring"));
    }

    @Test
    public void cartPlacesTheOrderAfterConfirmingItsTotal() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_CART);
        waitForText("Diamonds  1  out of  1");
        // The stone is selected first; placing an order with no selection is refused.
        row(R.id.rclistCart, 0).findViewById(R.id.loutrowmain).performClick();
        phone.click(R.id.btnDiamondPlaceOrder);
        // The confirmation sums the selected stones: one stone for a sub total of $12,120.00.
        assertEquals("Diamonds\nQty : 1\nSub Total : $12,120.00", phone.dialogText(R.id.txtMessage));
        phone.clickInDialog(R.id.btnok);
        // The buyer has three orders seeded, so the placed order is the fourth, at index 3.
        phone.waitFor(() -> phone.server.orders.get("101").size() == 4);
        assertEquals("5001", phone.server.orders.get("101").get(3).Stock_Id);
        // The ordered stone leaves the cart; the jewellery item stays.
        assertEquals(Set.of("7001"), phone.server.carts.get("101"));
        waitForText("Diamonds  0  out of  0");
    }

    @Test
    public void myOrdersListDiamondAndJewelleryOrders() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_ORDERLIST);
        waitForText("Diamonds  2  out of  2");
        // newest first
        assertTrue(phone.describe(), phone.describe().contains("1002"));
        phone.click(R.id.loutRing);
        waitForText("Jewellery  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("Solitaire Ring"));
    }

    @Test
    public void salesOrdersListTheOrdersOfTheSellersStock() throws Exception {
        // A jewellery order of the earrings is added to buyer 101's orders, so the seller's sales
        // list has two jewellery orders.
        CategoryModel earrings = new CategoryModel();
        earrings.Stock_Id = "7003";
        earrings.Order_No = "1003";
        earrings.Entry_Date = "2026-12-01";
        phone.server.orders.get("101").add(earrings);
        // The sales user sees the orders of their own stock, each naming its buyer.
        open("sales@example.com", "sales123", NavigationType.SALES_ORDER_LIST);
        waitForText("Diamonds  2  out of  2");
        assertTrue(phone.describe(), phone.describe().contains("B :Anna Meyer"));
        // newest first, or as the sort group orders, one choice at a time: price high, then low instead
        RecyclerView rows = phone.current.findViewById(R.id.rvSalesOrderList);
        // Before any sort, the newest first order puts #D5001 on top.
        assertTrue(Phone.texts(rows.getChildAt(0)).contains("#D5001"));
        clickBar(R.id.imgFilter);
        ((CompoundButton) filterRow("Sort By", 2).findViewById(R.id.radioButton)).setChecked(true);
        ((CompoundButton) filterRow("Sort By", 3).findViewById(R.id.radioButton)).setChecked(true);
        phone.clickInDialog(R.id.btnApplyFilter);
        phone.waitFor(() -> rows.getChildCount() > 0 && Phone.texts(rows.getChildAt(0)).contains("#D5002"));
        // the jewellery: newest first (the earrings, ordered later on the ring's day), then price high to low
        phone.click(R.id.loutRing);
        waitForText("Jewellery  2  out of  2");
        // Newest first puts the earrings first, as their order came after the ring's.
        assertTrue(Phone.texts(row(R.id.recycleJewellery, 0)).contains("Drop Earrings"));
        clickBar(R.id.imgFilter);
        ((CompoundButton) filterRow("Sort By", 2).findViewById(R.id.checkBox)).setChecked(true);
        phone.clickInDialog(R.id.btnApplyFilter);
        RecyclerView items = phone.current.findViewById(R.id.recycleJewellery);
        // Sorting by price high to low puts the ring first.
        phone.waitFor(() -> items.getChildCount() > 0 && Phone.texts(items.getChildAt(0)).contains("Solitaire Ring"));
    }

    @Test
    public void salesLeadsPinAndShowPinnedOrCheckedOnly() throws Exception {
        open("sales@example.com", "sales123", NavigationType.SALESLEADS);
        // One diamond lead at first, with its buyer's name.
        waitForText("1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("B :  | Anna Meyer"));
        phone.click(R.id.loutRing);
        waitForText("Enq. Dt : 2026-12-05");
        phone.click(R.id.loutDiamond);
        // The pinned toggle shows only pinned leads, and none are pinned yet.
        clickBar(R.id.imgpinned);
        waitForText("Diamonds  0  out of  0");
        // A second tap shows all the leads again.
        clickBar(R.id.imgpinned);
        waitForText("1  out of  1");
        row(R.id.rclistsalesLeads, 0).findViewById(R.id.imgpinned).performClick();
        // A pin is stored on the server as the buyer id and the stock id joined by a dash.
        phone.waitFor(() -> phone.server.pinned.contains("101-5002"));
        clickBar(R.id.imgpinned);
        // With the stone pinned, the pinned-only view now lists it.
        waitForText("#5002");
        // The checked-only view lists nothing, as no lead is checked.
        clickBar(R.id.imgmarked);
        waitForText("Diamonds  0  out of  0");
    }

    /** A jewellery lead withdrawn since the list loaded: its pin removes that row and leaves the diamond leads. */
    @Test
    public void salesLeadsPinOfAWithdrawnJewelleryLeadRemovesOnlyThatRow() throws Exception {
        open("sales@example.com", "sales123", NavigationType.SALESLEADS);
        waitForText("1  out of  1");
        phone.click(R.id.loutRing);
        waitForText("Enq. Dt : 2026-12-05");
        // The lead is withdrawn on the server after the list loaded, so the screen still shows its
        // row.
        phone.server.enquiries.get("101").remove("7001");
        row(R.id.recycleJewellery, 0).findViewById(R.id.imgpinned).performClick();
        // Pinning a lead that is gone removes its row, which leaves the no-data view showing.
        phone.waitFor(() -> phone.current.findViewById(R.id.loutnodataJewellery).getVisibility() == View.VISIBLE);
        phone.click(R.id.loutDiamond);
        // The diamond leads are untouched by the jewellery row's removal.
        waitForText("Diamonds 1  out of  1");
    }

    /** The first text box in a view. */
    static EditText box(View view) {
        // Depth first in child order, so the first EditText found in that order is returned, or
        // null if there is none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = box(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A row of a group of the open filter dialog, as the dialog's list builds it. */
    static View filterRow(String group, int child) {
        // Groups are matched by their shown title; the group must exist, as the loop has no other
        // end.
        ExpandableListView groups = Phone.dialog().findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int index = 0;
        while (!group.equals(((CategoryModel) adapter.getGroup(index)).getParameter_Type_Title())) index++;
        // Binds the child afresh with no view to reuse, as the dialog's list would.
        return adapter.getChildView(index, child, true, null, groups);
    }

    @Test
    public void salesLeadsFilterByDiamondNoAndBuyer() throws Exception {
        // A second lead, 5006, under user 105, so the buyer tick can rule it out.
        phone.server.enquiries.put("105", new LinkedHashSet<>(Set.of("5006")));
        open("sales@example.com", "sales123", NavigationType.SALESLEADS);
        row(R.id.rclistsalesLeads, 0);
        clickBar(R.id.imgFilter);
        // 5006 is Karim Nasser's lead, not Anna Meyer's
        box(filterRow("Diamond No", 0)).setText("5006");
        ((CompoundButton) filterRow("Buyer", 0).findViewById(R.id.checkBox)).setChecked(true);
        phone.clickInDialog(R.id.btnApplyFilter);
        waitForText("Diamonds  0  out of  0");
    }

    /** The diamond filter keeps an applied buyer ticked when its untick is cancelled. */
    @Test
    public void salesLeadsFilterKeepsTheAppliedBuyerWhenAnUntickIsCancelled() throws Exception {
        open("sales@example.com", "sales123", NavigationType.SALESLEADS);
        row(R.id.rclistsalesLeads, 0);
        clickBar(R.id.imgFilter);
        ((CompoundButton) filterRow("Buyer", 0).findViewById(R.id.checkBox)).setChecked(true);
        phone.clickInDialog(R.id.btnApplyFilter);
        clickBar(R.id.imgFilter);
        ((CompoundButton) filterRow("Buyer", 0).findViewById(R.id.checkBox)).setChecked(false);
        phone.clickInDialog(R.id.btnCancel);
        clickBar(R.id.imgFilter);
        // Reopened once more, the applied buyer is still ticked.
        assertTrue(((CompoundButton) filterRow("Buyer", 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void myOrdersFilterByOrderNo() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_ORDERLIST);
        waitForText("Diamonds  2  out of  2");
        clickBar(R.id.imgFilter);
        // The order number box narrows the two orders to the one with number 1002.
        box(filterRow("Order No", 0)).setText("1002");
        phone.clickInDialog(R.id.btnApplyFilter);
        waitForText("Diamonds  1  out of  1");
        assertTrue(phone.describe(), phone.describe().contains("Order No : 1002"));
        clickBar(R.id.imgmenu);
        // The orders menu hides the add-to-cart entry.
        assertEquals(View.GONE, Phone.dialog().findViewById(R.id.txtAddToCart).getVisibility());
    }

    @Test
    public void cartRemovesTheSelectedStoneAfterConfirming() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_CART);
        waitForText("Diamonds  1  out of  1");
        row(R.id.rclistCart, 0).findViewById(R.id.loutrowmain).performClick();
        clickBar(R.id.imgmenu);
        // In the cart, the menu's cart entry removes the selected stone once OK confirms it.
        AppUtility.addToCartText.performClick();
        AppUtility.okButton.performClick();
        phone.waitFor(() -> !phone.server.carts.get("101").contains("5001"));
        waitForText("Diamonds  0  out of  0");
        // Only the jewellery item is left in the cart.
        assertEquals(Set.of("7001"), phone.server.carts.get("101"));
    }

    @Test
    public void cartOrdersJewelleryWithItsQuantity() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_CART);
        phone.click(R.id.loutRing);
        waitForText("Qty : 1");
        // The plus button raises the quantity of the first jewellery row from 1 to 2.
        row(R.id.recycleJewellery, 0).findViewById(R.id.txtPlus).performClick();
        waitForText("Qty : 2");
        // Tapping the row selects it for the order.
        row(R.id.recycleJewellery, 0).performClick();
        phone.click(R.id.btnJewelleryPlaceOrder);
        // The confirmation shows the raised quantity with its sub total.
        assertEquals("Jewellery\nQty : 2\nSub Total : $2,450.00", phone.dialogText(R.id.txtMessage));
        phone.clickInDialog(R.id.btnok);
        phone.waitFor(() -> phone.server.orders.get("101").size() == 4);
        phone.settle();
        // The new fourth order carries the quantity 2.
        assertEquals("2", phone.server.orders.get("101").get(3).Cart_Qty);
        assertEquals(Set.of("5001"), phone.server.carts.get("101"));
    }

    @Test
    public void cartAsksForASelectionBeforePlacingAnOrder() throws Exception {
        open("buyer@example.com", "buyer123", NavigationType.MY_CART);
        waitForText("Diamonds  1  out of  1");
        // With no stone selected, the tap only shows the select-product message.
        phone.click(R.id.btnDiamondPlaceOrder);
        assertTrue(phone.describe(), phone.describe().contains(unnamed.AppConstants.selectProductMessage));
        // No order is placed: the buyer keeps the three seeded orders.
        assertEquals(3, phone.server.orders.get("101").size());
    }
}
