/*
 * Turns a filter selection into a JSON search request and a row of removable chips. A right-side
 * dialog hosts a SearchFilterAdapter whose apply callback runs applyFilters with four inputs: a
 * code-to-(id-to-label) map, an Element holding ranges, order number and dates, and stone and COO
 * numbers. applyFilters rebuilds json and filterItems from scratch, draws one chip per FilterData
 * in container, and hands the JSON, or null when nothing is selected, to the JsonCallback. Each
 * chip's remove button clears its own part of that state and calls applyFilters again, so the
 * fields keep what the last apply used.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.FilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondFilterDialog {

    public Activity activity;
    public Dialog dialog;

    /**
     * Replaced by the constructor argument; feeds both the dialog's expandable list adapter and
     * its category RecyclerView.
     */
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    public LinearLayout container;

    public Fragment fragment;

    public JsonCallback callback;

    public SearchFilterAdapter filterAdapter;

    /**
     * Request body under construction. applyFilters replaces it with a fresh object on every call
     * and sets it to null when nothing is selected; addRangeFilter writes into whichever object is
     * current.
     */
    public JSONObject json;
    /**
     * Filter code mapped to selected id and display label; kept between applies so chip removal
     * and a reopened dialog can rebuild from it.
     */
    public HashMap<String, HashMap<String, String>> selectedValues = new HashMap<>();
    /**
     * Chip models, rebuilt on each apply in the order they are added; each chip's key decides what
     * its remove button clears.
     */
    public ArrayList<FilterData> filterItems = new ArrayList<>();

    /**
     * Holds the range bounds, order number and date range; applyFilters replaces it with the
     * element it is given.
     */
    public Element element = new Element();
    public String diamondNo = "", cooNo = "";

    /**
     * The json passed here is kept only until the first applyFilters call replaces it.
     */
    public DiamondFilterDialog(Activity activity, ArrayList<CategoryModel> products, LinearLayout container, Fragment fragment, JSONObject json, NavigationType page, JsonCallback callback) {
        this.activity = activity;
        this.categories = products;
        this.container = container;
        this.fragment = fragment;
        this.json = json;
        this.callback = callback;
    }

    /**
     * Rebuilds request and chips from the given state. data must not be selectedValues itself:
     * that map is cleared before data is copied in, so passing the same map would empty it. Chip
     * removal passes a copy for this reason.
     */
    public void applyFilters(HashMap<String, HashMap<String, String>> data, Element element, String diamond, String coo) {
        // Closing the dialog first means an apply from inside it leaves the dialog, with the
        // keyboard hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppUtility.hideKeyboard(activity);
        }
        diamondNo = diamond;
        cooNo = coo;
        selectedValues.clear();
        selectedValues.putAll(data);
        json = new JSONObject();
        this.element = element;
        filterItems = new ArrayList<>();
        try {
            // Set by every map entry, even one whose inner map is empty, and by any non-empty text
            // or range field. It decides between sending null and sending json.
            boolean isFilterApplied = false;
            for (Map.Entry<String, HashMap<String, String>> entry : selectedValues.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                String code = entry.getKey();
                JSONArray ids = new JSONArray();
                // Yes/no keys: each selected entry gets a chip titled through buildLabel. The JSON
                // field becomes "1" for a value of "Yes" and "0" otherwise. With several entries,
                // the last one visited in HashMap order wins.
                if (code.equals(AppConstants.eyeCleanKey) || code.equals(AppConstants.heartArrowKey)) {
                    for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                        String id = value.getKey();
                        String val = value.getValue();
                        FilterData fd = new FilterData();
                        fd.setId(id);
                        fd.setTitle(buildLabel(code, value.getValue()));
                        fd.setKey(entry.getKey());
                        filterItems.add(fd);
                        if (val.equals("Yes")) {
                            json.put(getFilterName(code), "1");
                        } else {
                            json.put(getFilterName(code), "0");
                        }
                    }
                } else if (code.equals(AppConstants.eyeCleanCode) || code.equals(AppConstants.girdleCode) || code.equals(AppConstants.heartArrowCode)) {
                    for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                        String id = value.getKey();
                        String val = value.getValue();
                        FilterData fd = new FilterData();
                        fd.setId(id);
                        fd.setTitle(val);
                        fd.setKey(entry.getKey());
                        filterItems.add(fd);
                        json.put(getFilterName(code), id);
                    }
                } else if (code.equals(AppConstants.codeTwoQ)) {
                    for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                        String key = value.getKey();

                        ids.put(value.getValue());

                        FilterData fd = new FilterData();
                        fd.setId(key);
                        fd.setTitle(value.getValue());
                        fd.setKey(entry.getKey());
                        filterItems.add(fd);
                    }
                } else {
                    // All other codes send the selected ids and show the labels on chips.
                    for (Map.Entry<String, String> value : entry.getValue().entrySet()) {
                        String key = value.getKey();

                        ids.put(key);

                        FilterData fd = new FilterData();
                        fd.setId(key);
                        fd.setTitle(value.getValue());
                        fd.setKey(entry.getKey());
                        filterItems.add(fd);
                    }
                }
                // Size checkboxes are sent as a one-element array [{"Extra": labels, "From": "",
                // "To": ""}]. Clearing the size range here changes the Element itself, so the
                // typed range is gone for later applies too, not just this request.
                if (code.equals(AppConstants.codeTwoQ)) {
                    this.element.setFromSize("");
                    this.element.setToSize("");
                    JSONArray idsk = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("Extra", ids);
                    obj.put("From", "");
                    obj.put("To", "");
                    idsk.put(obj);
                    json.put(getFilterName(code), idsk);
                } else if (!(code.equals(AppConstants.eyeCleanKey) || code.equals(AppConstants.heartArrowKey) || code.equals(AppConstants.heartArrowCode) || code.equals(AppConstants.girdleCode) || code.equals(AppConstants.eyeCleanCode))) {
                    json.put(getFilterName(code), ids);
                }
                isFilterApplied = true;
            }

            // Each range is sent whenever its From value is non-empty, as [{"From": from, "To":
            // to}] under its label constant, even if To is empty. For example, depth 58 to 62
            // gives a chip titled "Depth : 58 - 62".
            if (!AppUtility.isEmptyValue(this.element.getFromPricePerCrt())) {
                addRangeFilter(AppConstants.pricePerCaratLabel, "PricePrCrt : " + this.element.getFromPricePerCrt() + " - " + this.element.getToPricePerCrt(), this.element.getFromPricePerCrt(), this.element.getToPricePerCrt());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromTotalAmount())) {
                addRangeFilter(AppConstants.amountLabel, "Amount : " + this.element.getFromTotalAmount() + " - " + this.element.getToTotalAmount(), this.element.getFromTotalAmount(), this.element.getToTotalAmount());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromDepthPer())) {
                addRangeFilter(AppConstants.depthLabel, "Depth : " + this.element.getFromDepthPer() + " - " + this.element.getToDepthPer(), this.element.getFromDepthPer(), this.element.getToDepthPer());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromTablePer())) {
                addRangeFilter(AppConstants.tableLabel, "Table : " + this.element.getFromTablePer() + " - " + this.element.getToTablePer(), this.element.getFromTablePer(), this.element.getToTablePer());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromRatio())) {
                addRangeFilter(AppConstants.ratioLabel, "Ratio : " + this.element.getFromRatio() + " - " + this.element.getToRatio(), this.element.getFromRatio(), this.element.getToRatio());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromCrHeight())) {
                addRangeFilter(AppConstants.crownHeightLabel, "Cr Height : " + this.element.getFromCrHeight() + " - " + this.element.getToCrHeight(), this.element.getFromCrHeight(), this.element.getToCrHeight());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromCrAngle())) {
                addRangeFilter(AppConstants.crownAngleLabel, "Cr Angle : " + this.element.getFromCrAngle() + " - " + this.element.getToCrAngle(), this.element.getFromCrAngle(), this.element.getToCrAngle());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromPvHeight())) {
                addRangeFilter(AppConstants.pavilionHeightLabel, "Pav Height : " + this.element.getFromPvHeight() + " - " + this.element.getToPvHeight(), this.element.getFromPvHeight(), this.element.getToPvHeight());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromPvAngle())) {
                addRangeFilter(AppConstants.pavilionAngleLabel, "Pav Angle : " + this.element.getFromPvAngle() + " - " + this.element.getToPvAngle(), this.element.getFromPvAngle(), this.element.getToPvAngle());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromLength())) {
                addRangeFilter(AppConstants.lengthLabel, "Length : " + this.element.getFromLength() + " - " + this.element.getToLength(), this.element.getFromLength(), this.element.getToLength());
                isFilterApplied = true;
            }

            if (!AppUtility.isEmptyValue(this.element.getFromGirdle())) {
                addRangeFilter(AppConstants.gridleLabel, "Girdle : " + this.element.getFromGirdle() + " - " + this.element.getToGirdle(), this.element.getFromGirdle(), this.element.getToGirdle());
                isFilterApplied = true;
            }

            // The key here is codeTwoQ itself, not getFilterName(codeTwoQ). This block only runs
            // when no checkbox size entry cleared the range above.
            if (!AppUtility.isEmptyValue(this.element.getFromSize())) {
                // Chip id and key are sizeRangeLabel, so its remove button clears the typed size.
                // The JSON uses the same field name as the checkbox form, but with "Extra" as an
                // empty string and From/To filled. For example, 0.5 to 1.0 gives the chip "Size :
                // 0.5-1.0", with no spaces around the dash.
                FilterData fd = new FilterData();
                fd.setId(AppConstants.sizeRangeLabel);
                fd.setTitle("Size : " + this.element.getFromSize() + "-" + this.element.getToSize());
                fd.setKey(AppConstants.sizeRangeLabel);
                filterItems.add(fd);

                JSONArray idsk = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("Extra", "");
                obj.put("From", this.element.getFromSize());
                obj.put("To", this.element.getToSize());
                idsk.put(obj);
                json.put(getFilterName(AppConstants.codeTwoQ), idsk);
                isFilterApplied = true;
            }

            // Stone, COO and order numbers are sent as plain strings under their own keys, each
            // with a chip whose key matches that key.
            if (!AppUtility.isEmptyValue(diamondNo)) {
                json.put(AppConstants.stoneNoLabel, diamondNo);
                FilterData fd = new FilterData();
                fd.setId(AppConstants.stoneNoLabel);
                fd.setTitle("Diamond No : " + diamondNo);
                fd.setKey(AppConstants.stoneNoLabel);
                filterItems.add(fd);
                isFilterApplied = true;
            }
            if (!AppUtility.isEmptyValue(this.cooNo)) {
                json.put(AppConstants.cooNoLabel, cooNo);
                FilterData fd = new FilterData();
                fd.setId(AppConstants.cooNoLabel);
                fd.setTitle("COO No : " + cooNo);
                fd.setKey(AppConstants.cooNoLabel);
                filterItems.add(fd);
                isFilterApplied = true;
            }
            if (!AppUtility.isEmptyValue(this.element.getOrderNo())) {
                json.put(AppConstants.orderNoKey, this.element.getOrderNo());
                FilterData fd = new FilterData();
                fd.setId(AppConstants.orderNoKey);
                fd.setTitle("Order No : " + this.element.getOrderNo());
                fd.setKey(AppConstants.orderNoKey);
                filterItems.add(fd);
                isFilterApplied = true;
            }

            // Unlike the other ranges, dates are sent as a single {"From", "To"} object, not
            // wrapped in an array.
            if (!AppUtility.isEmptyValue(this.element.getFromDate())) {
                JSONObject obj = new JSONObject();
                obj.put("From", this.element.getFromDate());
                obj.put("To", this.element.getToDate());
                json.put(AppConstants.dateLabel, obj);
                FilterData fd = new FilterData();
                fd.setId(AppConstants.dateLabel);
                fd.setTitle("Date : " + this.element.getFromDate() + " - " + this.element.getToDate());
                fd.setKey(AppConstants.dateLabel);
                filterItems.add(fd);
                isFilterApplied = true;
            }

            if (json != null) {
                Log.e("Json", json.toString());
            }

            // Create chips manually
            if (!isFilterApplied) {
                // With nothing selected, the callback receives null rather than an empty object,
                // and the chip row is hidden.
                json = null;
                container.setVisibility(View.GONE);
            } else {
                try {
                    // Old chips are removed before redrawing so each apply shows only the current
                    // filters.
                    container.removeAllViews();
                    container.invalidate();
                } catch (Exception ignored) {
                }
                // Chips appear in filterItems order: map entries in HashMap order first, then
                // ranges, typed size, stone, COO and order numbers, and date, in the fixed order
                // above.
                for (int i = 0; i < filterItems.size(); i++) {
                    addFilterChip(filterItems.get(i));
                }
                container.setVisibility(View.VISIBLE);
            }
            // Reached only if nothing above threw. Any exception, such as a JSONException from
            // put, skips the callback and is only printed.
            callback.onResult(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes into the current json, so it is only meaningful after applyFilters has created a
     * fresh object. id serves as JSON key, chip id and chip key, which is what lets addFilterChip
     * map a removed chip back to the range to clear. If put throws, the error is printed and no
     * chip is added.
     */
    public final void addRangeFilter(String id, String title, String from, String to) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("From", from);
            object.put("To", to);
            jsonArray.put(object);
            json.put(id, jsonArray);
            FilterData fd = new FilterData();
            fd.setId(id);
            fd.setTitle(title);
            fd.setKey(id);
            filterItems.add(fd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prefixes a value with a readable name for its code. The first matching constant in the chain
     * wins, and a code matching none returns the value unchanged. In this class it is called only
     * from the yes/no branch of applyFilters.
     */
    public final String buildLabel(String code, String value) {
        String prefix = "";

        if (code.equals(AppConstants.codeOneP))
            prefix = " Shape : ";
        else if (code.equals(AppConstants.codeTwoQ))
            prefix = " Size : ";
        else if (code.equals(AppConstants.codeFourS))
            prefix = " Clarity : ";
        else if (code.equals(AppConstants.codeThreeR))
            prefix = " Color : ";
        else if (code.equals(AppConstants.codeSix))
            prefix = " Cut : ";
        else if (code.equals(AppConstants.codeEight))
            prefix = " Polish : ";
        else if (code.equals(AppConstants.codeSeven))
            prefix = " Symm : ";
        else if (code.equals(AppConstants.codeNine))
            prefix = " Flou : ";
        else if (code.equals(AppConstants.eyeCleanCode))
            prefix = " Seller : ";
        else if (code.equals(AppConstants.heartArrowCode))
            prefix = " Country : ";
        else if (code.equals(AppConstants.girdleCode))
            prefix = " Shade : ";
        else if (code.equals(AppConstants.heartArrowKey))
            prefix = "Heart & Arrow : ";
        else if (code.equals(AppConstants.eyeCleanKey))
            prefix = "Eye Clean : ";

        return prefix + value;
    }

    /**
     * Maps a filter code to the field name used in the request JSON. The first matching constant
     * wins, and a code matching none is sent under its own text, so a new code needs a branch here
     * to get a readable field name.
     */
    public final String getFilterName(String code) {
        String name = code;
        if (code.equals(AppConstants.codeOneP))
            name = "Shape";
        else if (code.equals(AppConstants.codeTwoQ))
            name = "Size";
        else if (code.equals(AppConstants.codeFourS))
            name = "Clarity";
        else if (code.equals(AppConstants.codeThreeR))
            name = "Color";
        else if (code.equals(AppConstants.codeSix))
            name = "Cut";
        else if (code.equals(AppConstants.codeEight))
            name = "Polish";
        else if (code.equals(AppConstants.codeSeven))
            name = "Symmetry";
        else if (code.equals(AppConstants.codeNine))
            name = "Fluo";
        else if (code.equals(AppConstants.eyeCleanCode))
            name = "Fmd";
        else if (code.equals(AppConstants.heartArrowCode))
            name = "Country";
        else if (code.equals(AppConstants.girdleCode))
            name = "Shade";
        else if (code.equals(AppConstants.heartArrowKey))
            name = "HeartArrow";
        else if (code.equals(AppConstants.eyeCleanKey))
            name = "EyeClean";

        return name;
    }

    /**
     * Builds a new dialog on each call and hands the adapter the current selections, stone and COO
     * numbers and element, so it opens with the last applied state. Applying from it goes through
     * applyFilters, which dismisses it.
     */
    public final void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filterdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView rv = dialog.findViewById(R.id.filterList);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        TextView btnFilter = dialog.findViewById(R.id.btnApplyFilter);
        TextView btnReset = dialog.findViewById(R.id.btnResetFilter);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        ExpandableListView expandableListView = dialog.findViewById(R.id.expandableListView);
        filterAdapter = new SearchFilterAdapter(activity, categories, fragment, selectedValues, diamondNo, cooNo, element, new FilterApplyListener() {
            @Override
            public void onApply(HashMap<String, HashMap<String, String>> selectedValues, Element element, String stoneno, String coo) {
                applyFilters(selectedValues, element, stoneno, coo);
            }
        });
        expandableListView.setAdapter(filterAdapter);

        // Keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Lives in this listener instance, so it starts at -1 for each new dialog.
            public int lastExpanded = -1;

            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapses the previously open group when a different one expands, so at most one
                // stays open.
                if (groupPosition != lastExpanded) {
                    expandableListView.collapseGroup(lastExpanded);
                }
                lastExpanded = groupPosition;
            }
        });

        // Cancel and close dismiss without applying, leaving the last applied filters and chips in
        // place.
        btnCancel.setOnClickListener(view -> dialog.dismiss());

        btnClose.setOnClickListener(view -> dialog.dismiss());

        // Exceptions from submit are caught and printed so the click does not crash the dialog.
        btnFilter.setOnClickListener(view -> {
            if (filterAdapter != null) {
                try {
                    filterAdapter.submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clears the adapter's selections and submits at once, so a reset needs no separate apply.
        btnReset.setOnClickListener(view -> {
            if (filterAdapter != null) {
                filterAdapter.clear();
                filterAdapter.submit();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv.setAdapter(new FilterCategoryAdapter(activity, categories));

        // A full-height, content-width window pinned to the right edge, shown as a side panel.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.RIGHT);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        // Touching outside dismisses without applying.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Inflates one chip with its title and a remove button. What removal clears is chosen by the
     * chip's key.
     */
    public void addFilterChip(FilterData f) {
        View v = activity.getLayoutInflater().inflate(R.layout.selectedfilter_inf_raw, null);
        TextView txtTitle = v.findViewById(R.id.txtTitle);
        ImageView btnRemove = v.findViewById(R.id.btnRemove);
        txtTitle.setText(f.getTitle());
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text, range and date chips clear their fields on element, diamondNo or cooNo,
                // then reapply with a copy of selectedValues, since applyFilters clears
                // selectedValues before copying its argument.
                if (f.getKey().equals(AppConstants.stoneNoLabel)) {
                    diamondNo = "";
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.cooNoLabel)) {
                    cooNo = "";
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.orderNoKey)) {
                    element.setOrderNo("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.dateLabel)) {
                    element.setFromDate("");
                    element.setToDate("");
                    // filterAdapter is set only after showDialog has run; resetting its date range
                    // keeps the adapter in step with the cleared element.
                    if (filterAdapter != null) {
                        filterAdapter.resetDateRange();
                    }
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.pricePerCaratLabel)) {
                    element.setFromPricePerCrt("");
                    element.setToPricePerCrt("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.amountLabel)) {
                    element.setFromTotalAmount("");
                    element.setToTotalAmount("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.depthLabel)) {
                    element.setFromDepthPer("");
                    element.setToDepthPer("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.tableLabel)) {
                    element.setFromTablePer("");
                    element.setToTablePer("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.ratioLabel)) {
                    element.setFromRatio("");
                    element.setToRatio("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.crownHeightLabel)) {
                    element.setFromCrHeight("");
                    element.setToCrHeight("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.crownAngleLabel)) {
                    element.setFromCrAngle("");
                    element.setToCrAngle("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.pavilionHeightLabel)) {
                    element.setFromPvHeight("");
                    element.setToPvHeight("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.pavilionAngleLabel)) {
                    element.setFromPvAngle("");
                    element.setToPvAngle("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.lengthLabel)) {
                    element.setFromLength("");
                    element.setToLength("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.gridleLabel)) {
                    element.setFromGirdle("");
                    element.setToGirdle("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else if (f.getKey().equals(AppConstants.sizeRangeLabel)) {
                    element.setFromSize("");
                    element.setToSize("");
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);
                    applyFilters(items, element, diamondNo, cooNo);
                } else {
                    // Selection chips: the outer map is copied but the inner maps are shared, so
                    // removing the id also removes it from selectedValues directly.
                    HashMap<String, HashMap<String, String>> items = new HashMap<>();
                    items.putAll(selectedValues);

                    HashMap<String, String> values = items.get(f.getKey());
                    values.remove(f.getId());
                    // An emptied code is dropped entirely, because an empty inner map would still
                    // count as an applied filter and send an empty array. For example, removing
                    // the last of two shape chips removes the shape code, while removing the first
                    // leaves the other selected.
                    if (values.size() == 0) {
                        items.remove(f.getKey());
                        applyFilters(items, element, diamondNo, cooNo);
                    } else {
                        items.put(f.getKey(), values);
                        applyFilters(items, element, diamondNo, cooNo);
                    }
                }
            }
        });

        // Chips are appended in call order, which follows filterItems.
        container.addView(v);
    }

    /**
     * Public entry point; opens a fresh dialog each time it is called.
     */
    public void show() {
        showDialog();
    }
}
