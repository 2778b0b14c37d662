/*
 * Shows a right-side filter dialog in which a FilterAdapter gathers category selections, an amount
 * range, free-text fields and a date range, then turns the applied choices into a JSON object for
 * resultCallback and a row of removable chips in filterContainer. showDialog builds the dialog and
 * routes the adapter's callback into applyFilters, which commits the new state and rebuilds the
 * JSON, filterDataList and the chip row. An optional sort header edits pending orders in
 * tempDateOrder and tempPriceOrder, which become dateOrder and priceOrder only when applyFilters
 * runs. Each chip's remove button builds the current state minus that item and calls applyFilters
 * again, so both the dialog and the chip row go through the same rebuild.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.FilterData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterDialogController {
    public Activity activity;
    public Dialog dialog;
    public RelativeLayout sortHeaderLayout, sortLayout, sortDateLayout, sortPriceLayout;
    public ImageView dropArrow, priceArrow, dateArrow;
    public View sortHeaderView;
    public TextView dateText, priceText,counterSortText;
    public LinearLayout filterContainer;
    public FilterAdapter filterAdapter;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public JsonCallback resultCallback;
    public NavigationType screenType;
    public boolean showSortHeader = false;
    /**
     * Applied category selections: the outer key is a category key and the inner map goes from a
     * selected item id to its display title. This map object is never reassigned after
     * construction; applyFilters only clears and refills it.
     */
    public HashMap<String, HashMap<String, String>> selectedFilters = new HashMap();
    public Fragment fragment;
    /**
     * One entry per chip, rebuilt as a new list on every applyFilters call.
     */
    public ArrayList<FilterData> filterDataList = new ArrayList<>();
    /**
     * Starts as the constructor's argument, then holds the last value sent to resultCallback,
     * which is null when nothing was applied.
     */
    public JSONObject filterJson;
    /**
     * Applied amount range and text searches, where an empty string means unset; screenName is
     * picked in showDialog from screenType.
     */
    public String fromAmount = "", toAmount = "", freeSearch = "", keyword="", screenName = "" ;
    public Element dateRange = new Element();
    /**
     * Applied sort orders: "asc", "desc" or empty. They are written only in applyFilters, which
     * copies them from the temp pair.
     */
    public String dateOrder = "", priceOrder = "";
    /**
     * Pending sort orders changed by the sort header's taps. Choosing one sort clears the other,
     * so after a tap at most one of them is non-empty.
     */
    public String tempDateOrder = "", tempPriceOrder = "";

    /**
     * Only stores collaborators; no views exist until showDialog or addFilterChip runs.
     */
    public FilterDialogController(Activity activity, ArrayList<CategoryModel> categories, LinearLayout filterContainer, Fragment fragment, JSONObject filterJson,
                                  boolean showSortHeader, NavigationType screenType, JsonCallback resultCallback) {
        this.activity = activity;
        this.categories = categories;
        this.filterContainer = filterContainer;
        this.fragment = fragment;
        this.filterJson = filterJson;
        this.showSortHeader = showSortHeader;
        this.screenType = screenType;
        this.resultCallback = resultCallback;
        Calendar.getInstance();
        Calendar.getInstance();
    }

    /**
     * Takes the complete new state, not a change. Example: selectedFilters1 = {"12": {"7":
     * "Ring"}}, fromAmount "100", toAmount "500", tempDateOrder "asc", everything else empty,
     * gives filterJson {"12":["7"], "Amount":{"From":"100","To":"500"}, "DateOrder":"asc"} and
     * three chips titled "Ring", "$ 100 - 500" and "Sort By Date : Oldest First".
     */
    public  void applyFilters(HashMap<String, HashMap<String, String>> selectedFilters1, String fromAmount, String toAmount,
                              String freeSearch, String keyword, Element dateRange) {
        // Applying from the open dialog closes it and hides the keyboard; when a chip triggers
        // this with no dialog showing, the step is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppUtility.hideKeyboard(activity);
        }
        // Pending header choices become the applied order here, so a sort picked in the dialog
        // only counts once something is applied.
        dateOrder = tempDateOrder;
        priceOrder = tempPriceOrder;
        this.freeSearch = freeSearch;
        this.keyword = keyword;
        this.dateRange = dateRange;
        // Clear comes before copy, so selectedFilters1 must be a different map object from
        // selectedFilters or it would be emptied first; the chip handlers pass a new HashMap.
        selectedFilters.clear();
        selectedFilters.putAll(selectedFilters1);
        // Built fresh each time, so anything left out of the arguments disappears from the result.
        filterJson = new JSONObject();
        filterDataList = new ArrayList<>();
        // Becomes true as soon as any part is added; if it stays false, filterJson ends up null
        // and the chip row is hidden.
        boolean isAddedFilters = false;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        try {
            Iterator<Map.Entry<String, HashMap<String, String>>> hmIterator = selectedFilters.entrySet().iterator();
            while (hmIterator.hasNext()) {
                Map.Entry<String, HashMap<String, String>> mapElement = hmIterator.next();
                System.out.println("Key = " + mapElement.getKey() + ", Value = " + mapElement.getValue());
                String key = mapElement.getKey();
                // Each category becomes a JSON array of its selected ids, for example
                // {"12":["7","9"]}; the titles are used only for chips.
                JSONArray valueArray = new JSONArray();
                HashMap data = mapElement.getValue();
                Iterator it = data.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    String id = (String) pair.getKey();
                    valueArray.put(id);
                    FilterData filterData = new FilterData();
                    filterData.setId(id);
                    filterData.setTitle((String) pair.getValue());
                    filterData.setKey(mapElement.getKey());
                    // Entries under key "54" are still sent in the JSON but get no chip, so the
                    // user cannot remove them from the chip row.
                    if(!key.equals("54")) {
                        filterDataList.add(filterData);
                    }
                }
                // A category whose inner map is empty still produces an empty array and still
                // counts as an applied filter.
                filterJson.put(key, valueArray);
                isAddedFilters = true;
            }
            // Only fromAmount decides whether the amount block is added; toAmount is sent as it
            // is, even when empty, which gives a title like "$ 100 - ".
            if (!AppUtility.isEmptyValue(this.fromAmount)) {
                JSONObject priceJson = new JSONObject();
                priceJson.put("From", this.fromAmount);
                priceJson.put("To", this.toAmount);
                filterJson.put("Amount", priceJson);
                FilterData filterData = new FilterData();
                String id = "Amount";
                filterData.setId(id);
                String title ="$ "+ fromAmount +" - " +toAmount;
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;
            }
            if (!AppUtility.isEmptyValue(dateOrder)) {
                filterJson.put("DateOrder", dateOrder);
                FilterData filterData = new FilterData();
                String id = "DateOrder";
                filterData.setId(id);
                // Both sides are upper-cased, so "asc" in any case gives "Oldest First"; any other
                // non-empty value, such as "desc", gives "Latest First".
                String title = "Sort By Date : " + ((dateOrder.toUpperCase().equals("asc".toUpperCase())) ? "Oldest First" : "Latest First");
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;
            }
            if (!AppUtility.isEmptyValue(priceOrder)) {
                filterJson.put("PriceOrder", priceOrder);
                FilterData filterData = new FilterData();
                String id = "PriceOrder";
                filterData.setId(id);
                // Same rule as the date order: "asc" in any case gives "Low", any other non-empty
                // value gives "High".
                String title = "Sort By Price : " + ((priceOrder.toUpperCase().equals("asc".toUpperCase())) ? "Low" : "High");
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;
            }
            if (!AppUtility.isEmptyValue(this.freeSearch)) {
                filterJson.put("FreeSearch", this.freeSearch);
                FilterData filterData = new FilterData();
                // The JSON key is "FreeSearch", but the chip's id and key are
                // AppConstants.styleNoHintLabel, which is the value the chip's remove handler
                // matches to clear freeSearch.
                String id = AppConstants.styleNoHintLabel;
                filterData.setId(id);
                String title = freeSearch;
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;
            }
            if (!AppUtility.isEmptyValue(this.keyword)) {
                // The keyword uses AppConstants.orderNoKey as both its JSON key and its chip key.
                filterJson.put(AppConstants.orderNoKey, this.keyword);
                FilterData filterData = new FilterData();
                String id = AppConstants.orderNoKey;
                filterData.setId(id);
                String title = keyword;
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;
            }
            // Only the from date decides whether the range is added. The local named priceJson
            // here holds the date pair nested under AppConstants.dateLabelG.
            if (!AppUtility.isEmptyValue(this.dateRange.getFromDate())) {
                JSONObject priceJson = new JSONObject();
                priceJson.put("From", this.dateRange.getFromDate());
                priceJson.put("To", this.dateRange.getToDate());
                filterJson.put(AppConstants.dateLabelG, priceJson);
                FilterData filterData = new FilterData();
                String id = AppConstants.dateLabelG;
                filterData.setId(id);
                String title = "Date" + " : " + this.dateRange.getFromDate() + " - " + this.dateRange.getToDate();
                filterData.setTitle(title);
                filterData.setKey(id);
                filterDataList.add(filterData);
                isAddedFilters = true;

            }
            if (filterJson != null){
                Log.e("Json" ,filterJson.toString());
            }

            // With nothing applied, resultCallback receives null rather than an empty JSON object.
            if (!isAddedFilters) {
                filterJson = null;
                filterContainer.setVisibility(View.GONE);
            } else {
                try {
                    // The old chips are dropped before new ones are added, so the row shows only
                    // the state just applied.
                    filterContainer.removeAllViews();
                    filterContainer.invalidate();
                } catch (Exception exception) {

                }
                // Chips follow the order of filterDataList: categories in HashMap iteration order,
                // then amount, date order, price order, free search, keyword and date range.
                for (int i = 0; i < filterDataList.size(); i++) {
                    addFilterChip(filterDataList.get(i));
                }
                filterContainer.setVisibility(View.VISIBLE);
            }
            // Runs on both branches, so the receiver is told about an empty result as well, for
            // example after a reset.
            resultCallback.onResult(filterJson);
        } catch (Exception ex) {

        }
    }

    /**
     * Repaints the sort header from the pending orders and needs the view fields that
     * addSortHeader sets. If only the date is set, the date tab is highlighted with its arrow at
     * 180 for "asc" and 0 otherwise. If only the price is set, the price tab gets the same
     * treatment. If neither or both are set, the date tab is highlighted and the orders are left
     * unchanged.
     */
    public void updateSortArrows() {
        if (tempPriceOrder.equals("") && !tempDateOrder.equals("")) {
            counterSortText.setVisibility(View.GONE);
            priceText.setTextColor(activity.getResources().getColor(R.color.c323232));
            priceArrow.setVisibility(View.GONE);
            dateArrow.setVisibility(View.VISIBLE);
            dateText.setTextColor(activity.getResources().getColor(R.color.white));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tempPriceOrder = "";
            if (!tempDateOrder.equals("asc")) {
                dateArrow.setRotation(0);
            } else {
                dateArrow.setRotation(180);
            }
        } else if (!tempPriceOrder.equals("") && tempDateOrder.equals("")) {
            priceText.setTextColor(activity.getResources().getColor(R.color.white));
            priceArrow.setVisibility(View.VISIBLE);
            dateArrow.setVisibility(View.GONE);
            dateText.setTextColor(activity.getResources().getColor(R.color.c323232));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            tempDateOrder = "";
            counterSortText.setVisibility(View.GONE);
            if (!tempPriceOrder.equals("asc")) {
                priceArrow.setRotation(0);
            } else {
                priceArrow.setRotation(180);
            }

        } else {
            priceText.setTextColor(activity.getResources().getColor(R.color.c323232));
            priceArrow.setVisibility(View.GONE);
            dateArrow.setVisibility(View.VISIBLE);
            dateText.setTextColor(activity.getResources().getColor(R.color.white));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            counterSortText.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a new Dialog on each call and stores it in dialog, so applyFilters dismisses the
     * most recent one. The adapter receives the applied state and a callback that leads back into
     * applyFilters.
     */
    public final void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filterdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RecyclerView filterList = (RecyclerView) dialog.findViewById(R.id.filterList);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.btnClose);
        TextView apply = (TextView) dialog.findViewById(R.id.btnApplyFilter);
        TextView reset = (TextView) dialog.findViewById(R.id.btnResetFilter);
        TextView cancel2 = (TextView) dialog.findViewById(R.id.btnCancel);
        ExpandableListView expandableListDetail = (ExpandableListView) dialog.findViewById(R.id.expandableListView);
        // screenName is passed to the adapter; for any other screenType it keeps its previous
        // value, which starts empty.
        if(screenType ==NavigationType.JEWELLERY_RESULT){
            screenName = "Search";
        }else if(screenType ==NavigationType.ENQUIRY){
            screenName = "Enquiry";
        }else if(screenType ==NavigationType.WISHLIST){
            screenName = "WishList";
        }else if(screenType ==NavigationType.SALESLEADS){
            screenName = "SalesLead";
        }else if(screenType ==NavigationType.MY_ORDERLIST){
            screenName = AppConstants.myOrderListKey;
        }else if (screenType == NavigationType.SALES_ORDER_LIST){
            screenName = AppConstants.salesOrderListKey;
        }

        filterAdapter = new FilterAdapter(activity, categories, fragment, selectedFilters, fromAmount, toAmount,
                freeSearch, keyword, screenName, dateRange, new FilterCallback() {
            @Override
            public void applyFilters(HashMap<String, HashMap<String, String>> selectedFilters1, String fromAmount,
                                     String toAmount, String freeSearch, String keyword, Element dateRange) {
                // The qualified call is needed because the anonymous class's own applyFilters has
                // the same signature, and an unqualified call would recurse into itself.
                FilterDialogController.this.applyFilters(selectedFilters1, fromAmount, toAmount, freeSearch, keyword, dateRange);
            }
        });
        expandableListDetail.setAdapter(filterAdapter);
        // Only one group stays expanded at a time
        expandableListDetail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembered per dialog and starts at -1 before any group opens; expanding group 3
            // after group 1 collapses group 1.
            private int lastExpandedGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpandedGroup) {
                    expandableListDetail.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });

        // Closing here dismisses without applying, so pending sort taps and adapter edits are not
        // committed.
        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // addSortHeader copies the applied orders into the pending ones before drawing the header.
        if (showSortHeader) {
            addSortHeader(expandableListDetail);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply is delegated to the adapter; an exception from it is printed and not
                // rethrown.
                if (filterAdapter != null) {
                    try {
                        filterAdapter.applyFilters();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the adapter and both pending orders, repaints the header or builds
                // it if missing, then asks the adapter to apply right away without waiting for the
                // apply button.
                if (filterAdapter != null) {
                    filterAdapter.resetFilters();
                    tempPriceOrder = "";
                    tempDateOrder = "";
                    if (showSortHeader) {
                        if (sortHeaderView != null) {
                            updateSortArrows();
                        } else {
                            addSortHeader(expandableListDetail);
                        }
                    }
                    filterAdapter.applyFilters();
                }
            }
        });
        // The RecyclerView lists the categories through its own adapter, separate from the
        // expandable list that holds the filter groups.
        LinearLayoutManager layoutManager7 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        filterList.setLayoutManager(layoutManager7);
        FilterCategoryAdapter categoryAdapter = new FilterCategoryAdapter(activity, categories);
        filterList.setAdapter(categoryAdapter);
        // The window fills the screen height, takes its content's width, sits on the right and
        // animates with DialogAnimation; a touch outside dismisses it without applying.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.RIGHT);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Each call inflates a new header and adds it to the list. The pending orders are seeded from
     * the applied ones, so unapplied taps from an earlier dialog are dropped. Later taps only
     * change the temp values until applyFilters commits them.
     */
    public void addSortHeader(ExpandableListView expandableListView) {
        sortHeaderView = activity.getLayoutInflater().inflate(R.layout.enquiry_filter_header, null);
        tempDateOrder = dateOrder;
        tempPriceOrder = priceOrder;
        sortHeaderLayout = (RelativeLayout) sortHeaderView.findViewById(R.id.loutMain);
        sortLayout = (RelativeLayout) sortHeaderView.findViewById(R.id.loutSort);
        dropArrow = (ImageView) sortHeaderView.findViewById(R.id.imgDropArrow);
        sortDateLayout = (RelativeLayout) sortHeaderView.findViewById(R.id.loutSortDate);
        sortPriceLayout = (RelativeLayout) sortHeaderView.findViewById(R.id.loutSortPrice);
        priceText = (TextView) sortHeaderView.findViewById(R.id.txtPrice);
        counterSortText = (TextView) sortHeaderView.findViewById(R.id.txtCounterSort);
        dateText = (TextView) sortHeaderView.findViewById(R.id.txtDate);
        priceArrow = (ImageView) sortHeaderView.findViewById(R.id.priceArrow);
        dateArrow = (ImageView) sortHeaderView.findViewById(R.id.dateArrow);
        sortHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens or closes the sort options; the drop arrow is at 180 while open and 0
                // while closed.
                if (sortLayout.getVisibility() == View.VISIBLE) {
                    sortLayout.setVisibility(View.GONE);
                    dropArrow.setRotation(0);
                } else {
                    sortLayout.setVisibility(View.VISIBLE);
                    dropArrow.setRotation(180);
                }
            }
        });
        sortDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing date clears the pending price order, and repeated taps toggle the date
                // order. From "" or "desc" the order becomes "asc" with the arrow at 180, and from
                // "asc" it becomes "desc" with the arrow at 0, so the first tap gives "asc".
                tempPriceOrder = "";
                priceText.setTextColor(activity.getResources().getColor(R.color.c323232));
                priceArrow.setVisibility(View.GONE);
                dateArrow.setVisibility(View.VISIBLE);
                dateText.setTextColor(activity.getResources().getColor(R.color.white));
                sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
                sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (tempDateOrder.equals("asc")) {
                    tempDateOrder = "desc";
                    dateArrow.setRotation(0);
                } else {
                    tempDateOrder = "asc";
                    dateArrow.setRotation(180);
                }

            }
        });
        sortPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for price: it clears the pending date order, and its first tap also
                // gives "asc".
                tempDateOrder = "";
                priceText.setTextColor(activity.getResources().getColor(R.color.white));
                priceArrow.setVisibility(View.VISIBLE);
                dateArrow.setVisibility(View.GONE);
                dateText.setTextColor(activity.getResources().getColor(R.color.c323232));
                sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
                if (tempPriceOrder.equals("asc")) {
                    tempPriceOrder = "desc";
                    priceArrow.setRotation(0);
                } else {
                    tempPriceOrder = "asc";
                    priceArrow.setRotation(180);
                }
            }
        });
        // Same three-way repaint as updateSortArrows, done on the views that were just inflated.
        if (tempPriceOrder.equals("") && !tempDateOrder.equals("")) {
            counterSortText.setVisibility(View.GONE);
            priceText.setTextColor(activity.getResources().getColor(R.color.c323232));
            priceArrow.setVisibility(View.GONE);
            dateArrow.setVisibility(View.VISIBLE);
            dateText.setTextColor(activity.getResources().getColor(R.color.white));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tempPriceOrder = "";
            if (!tempDateOrder.equals("asc")) {
                dateArrow.setRotation(0);
            } else {
                dateArrow.setRotation(180);
            }
        } else if (!tempPriceOrder.equals("") && tempDateOrder.equals("")) {
            priceText.setTextColor(activity.getResources().getColor(R.color.white));
            priceArrow.setVisibility(View.VISIBLE);
            dateArrow.setVisibility(View.GONE);
            dateText.setTextColor(activity.getResources().getColor(R.color.c323232));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            tempDateOrder = "";
            counterSortText.setVisibility(View.GONE);
            if (!tempPriceOrder.equals("asc")) {
                priceArrow.setRotation(0);
            } else {
                priceArrow.setRotation(180);
            }

        } else {
            priceText.setTextColor(activity.getResources().getColor(R.color.c323232));
            priceArrow.setVisibility(View.GONE);
            dateArrow.setVisibility(View.VISIBLE);
            dateText.setTextColor(activity.getResources().getColor(R.color.white));
            sortDateLayout.setBackgroundColor(activity.getResources().getColor(R.color.c323232));
            sortPriceLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            counterSortText.setVisibility(View.GONE);
        }
        // Added as a list header, so it scrolls together with the filter groups.
        expandableListView.addHeaderView(sortHeaderView);
    }

    /**
     * Inflates one chip and appends it to filterContainer. Its remove listener keeps filterData
     * and calls applyFilters with the current state minus that one item.
     */
    public void addFilterChip(final FilterData filterData) {
        View view = activity.getLayoutInflater().inflate(R.layout.selectedfilter_inf_raw, null);
        TextView title = (TextView) view.findViewById(R.id.txtTitle);
        ImageView remove = (ImageView) view.findViewById(R.id.btnRemove);
        title.setText(filterData.getTitle());
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, HashMap<String, String>> selectedFilters1;
                HashMap<String, String> data;
                // The pending orders are reset to the applied ones first, so removing any chip
                // keeps the other applied sort when applyFilters copies temp into applied.
                tempDateOrder = dateOrder;
                tempPriceOrder = priceOrder;
                // Removing the date sort clears only the pending date order; the call below then
                // commits it as empty.
                if (filterData.getKey().equals("DateOrder")) {
                    tempDateOrder = "";
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);

                } else if (filterData.getKey().equals(AppConstants.dateLabelG)) {
                    // The shared dateRange Element is cleared in place and the adapter is told to
                    // clear its dates. This branch then applies on its own and returns early.
                    dateRange.setFromDate("");
                    dateRange.setToDate("");
                    if (filterAdapter != null) {
                        filterAdapter.clearDates();
                    }
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                    applyFilters(selectedFilters1, fromAmount, toAmount, freeSearch, keyword, dateRange);
                    return;
                } else if (filterData.getKey().equals("PriceOrder")) {
                    tempPriceOrder = "";
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                } else if (filterData.getKey().equals("Amount")) {
                    // Clearing the amount fields directly works because the final call passes
                    // these same fields, which applyFilters writes back unchanged.
                    fromAmount = "";
                    toAmount = "";
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                } else if (filterData.getKey().equals(AppConstants.styleNoHintLabel)) {
                    freeSearch = "";
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                }else if (filterData.getKey().equals(AppConstants.orderNoKey)) {
                    keyword = "";
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                }
                else {
                    // For a category chip, its id is removed from that category's map. When the
                    // last id goes, the key is dropped so no empty array is sent; for example,
                    // removing "7" from {"12": {"7": "Ring"}} leaves {}.
                    selectedFilters1 = new HashMap<>();
                    selectedFilters1.putAll(selectedFilters);
                    data = selectedFilters1.get(filterData.getKey());
                    data.remove(filterData.getId());
                    if (data.size() == 0) {
                        selectedFilters1.remove(filterData.getKey());
                    } else {
                        selectedFilters1.put(filterData.getKey(), data);
                    }
                }

                applyFilters(selectedFilters1, fromAmount, toAmount, freeSearch, keyword, dateRange);
            }
        });
        // Chips are appended in call order, which follows filterDataList.
        filterContainer.addView(view);
    }

    /**
     * Does the same as showDialog.
     */
    public void show() {
        showDialog();
    }
}
