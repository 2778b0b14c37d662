/*
 * Drives an expandable filter panel in which each group is a CategoryModel and each child is a
 * SearchResponseModel whose view type picks the row: free text, a from/to price pair, a from/to
 * date pair, a radio button or a checkbox. Row handlers write straight into the adapter's state
 * (selectedFilters, the price, style and order strings, and the shared Element's dates), then call
 * notifyDataSetChanged so check marks and counters redraw. Nothing reaches the caller until
 * applyFilters checks the prices and hands everything to FilterCallback. Some selections ask the
 * server for members, and the answer replaces the children of the tableCode group. The
 * heartArrowKeyCode group also gets a search box whose CategoryFilter narrows its children by
 * title.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FilterAdapter extends BaseExpandableListAdapter {
    /**
     * Groups in display order. The adapter edits these same models in place when it swaps a
     * group's children through setCategoryItems or setCollectionItems, so the list handed to the
     * constructor sees those changes.
     */
    public ArrayList<CategoryModel> categories;
    public Activity activity;
    /**
     * Created by the first getFilter call and then kept, so its category id is fixed by that first
     * call.
     */
    public CategoryFilter filter;
    /**
     * Keyed by a group's Parameter_Type_Id. Each inner map holds the selected parameter value ids
     * mapped to their titles. The checkbox handlers remove a group's entry when its last value is
     * unchecked, so for those groups containsKey means at least one value is selected.
     */
    public HashMap<String, HashMap<String, String>> selectedFilters = new HashMap<>();
    /**
     * Raw text from the price row's two fields, where empty means not entered; applyFilters
     * requires both or neither.
     */
    public String priceFrom = "";
    public String priceTo = "";
    /**
     * Text of the two free-search rows as typed; the matching group counter shows 1 while a value
     * is non-empty.
     */
    public String styleNo = "";
    public String orderNo = "";

    /**
     * Cleared by the first getGroupView call that draws a group with a selection, so the start-up
     * member request for a restored ratioCode selection runs at most once per adapter.
     */
    public boolean firstLoad = true;
    /**
     * Holds the picked dates as text; the date row reads it on every bind and the date listeners
     * write to it through getElement.
     */
    public Element element;
    /**
     * Seed values for the two DatePickerDialogs; the month fields use Calendar's zero-based
     * months, which the dialog also expects.
     */
    public Calendar fromCalendar, toCalendar;
    public int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Times of the picked dates, with 0 meaning none picked; the picker listeners compare them to
     * keep the range ordered and to set the earliest allowed to date.
     */
    public long fromDateMillis = 0, toDateMillis = 0;
    public FilterCallback filterCallback;
    public AppUtility appUtility;
    /**
     * allItems is the full child list of the heartArrowKeyCode group and visibleItems is the
     * current search result; both start as the same list, and searching only ever reassigns
     * visibleItems.
     */
    public ArrayList<SearchResponseModel> allItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> visibleItems = new ArrayList<>();

    /**
     * Copies the starting selection and text values, loads the searchable group's children, and
     * then seeds both picker dates with today. loadInitialData runs before the calendars are
     * created; it touches only the item lists and the categories.
     */
    public FilterAdapter(Activity activity, ArrayList<CategoryModel> stocks, Fragment fragment, HashMap<String, HashMap<String, String>> selectedFilters, String pFrom, String pTo, String refNo, String barcodeNo, String rateType, Element element, FilterCallback filterCallback) {
        this.activity = activity;
        this.categories = stocks;
        // Each inner map is copied too, so toggling a value here leaves the caller's applied
        // selection as it is until applyFilters.
        for (Map.Entry<String, HashMap<String, String>> entry : selectedFilters.entrySet()) {
            this.selectedFilters.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        this.priceFrom = pFrom;
        this.priceTo = pTo;
        this.styleNo = refNo;
        this.orderNo = barcodeNo;
        this.element = element;
        this.filterCallback = filterCallback;
        appUtility = new AppUtility();
        loadInitialData();

        // Both pickers start on today until a stored date or a pick moves them.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        fromYear = fromCalendar.get(Calendar.YEAR);
        fromMonth = fromCalendar.get(Calendar.MONTH);
        fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);

        toYear = toCalendar.get(Calendar.YEAR);
        toMonth = toCalendar.get(Calendar.MONTH);
        toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Static accessors that the date listener classes use to reach the adapter's Activity and
     * Element.
     */
    public static Activity getActivity(FilterAdapter filterAdapter) {
        return filterAdapter.activity;
    }

    public static Element getElement(FilterAdapter filterAdapter) {
        return filterAdapter.element;
    }

    /**
     * Checks the price range and hands over the working selection only if the check passes. Both
     * prices must be filled or both empty, and from must not exceed to: from 900 with to 500 shows
     * the third toast, while from 500 with to 500 passes.
     */
    public void applyFilters() {
        if (!AppUtility.isEmptyValue(priceFrom) && AppUtility.isEmptyValue(priceTo)) {
            Toast.makeText(activity, "Please enter to price", Toast.LENGTH_SHORT).show();
        } else if (!AppUtility.isEmptyValue(priceTo) && AppUtility.isEmptyValue(priceFrom)) {
            Toast.makeText(activity, "Please enter From price", Toast.LENGTH_SHORT).show();
        } else if (!AppUtility.isEmptyValue(priceTo) && !AppUtility.isEmptyValue(priceFrom) && Double.parseDouble(priceFrom) > Double.parseDouble(priceTo)) {
            Toast.makeText(activity, "Please enter valid price", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("SelectedMap", "" + selectedFilters.size());
            // The adapter passes its own map and values here and makes no copy.
            filterCallback.applyFilters(selectedFilters, priceFrom, priceTo, styleNo, orderNo, element);
        }
    }

    /**
     * Starts a new empty selection map, blank text values and a new Element, then restores the
     * tableCode group's children from AppUtility.findCategoryInJson, which replaces any member
     * list a selection had loaded. The picked-date times are reset separately by clearDates.
     */
    public void resetFilters() {
        selectedFilters = new HashMap<>();
        priceFrom = "";
        priceTo = "";
        styleNo = "";
        orderNo = "";
        element = new Element();
        ArrayList<SearchResponseModel> lsStock = AppUtility.findCategoryInJson(activity, AppConstants.tableCode).getData();
        setCollectionItems(lsStock);
        notifyDataSetChanged();

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return categories.get(groupPosition).getData().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Chooses the row layout from the child's view type. Every branch inflates a new row instead
     * of reusing convertView, so each bind gets fresh widgets and the listeners below are attached
     * once per widget. Each row reads its shown state from the adapter fields and writes user
     * changes back to them.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SearchResponseModel searchItem = (SearchResponseModel) getChild(groupPosition, childPosition);

        if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.singleEditTextType)) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.free_search_raw, null);
            final EditText edtFreeSearch = convertView.findViewById(R.id.edtFreeSearch);

            // The adapter field this free-search row edits is chosen by the child's parameter
            // value id, not by its group.
            if (searchItem.getParameterValueId().equals(AppConstants.styleNoHintLabel)) {
                if (activity != null)
                    edtFreeSearch.setHint(activity.getResources().getString(R.string.Enter_Style_No));
                // The text is set before the watcher is attached below, so restoring the stored
                // value does not write back through it.
                if (AppUtility.isEmptyValue(styleNo))
                    edtFreeSearch.setText("");
                else
                    edtFreeSearch.setText(styleNo);
            }
            else if (searchItem.getParameterValueId().equals(AppConstants.orderNumberLabel)) {
                if (activity != null)
                    edtFreeSearch.setHint(activity.getResources().getString(R.string.Enter_Order_No));

                if (AppUtility.isEmptyValue(orderNo))
                    edtFreeSearch.setText("");
                else
                    edtFreeSearch.setText(orderNo);
            }

            edtFreeSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The id is compared again on each edit; a row whose id matches neither label
                    // changes no field.
                    if (searchItem.getParameterValueId().equals(AppConstants.styleNoHintLabel)) {
                        styleNo = edtFreeSearch.getText().toString();
                    }
                    else if (searchItem.getParameterValueId().equals(AppConstants.orderNumberLabel)) {
                        orderNo = edtFreeSearch.getText().toString();
                    }
                }
            });
        }
        else if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.fromToEditTextType)) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.pricefilter_raw, null);
            final EditText edtFrom = convertView.findViewById(R.id.edtFrom);
            final EditText edtTo = convertView.findViewById(R.id.edtTo);

            // Prices stay raw strings here and are only parsed in applyFilters.
            if (!AppUtility.isEmptyValue(priceFrom))
                edtFrom.setText(priceFrom);
            else
                edtFrom.setText("");

            if (!AppUtility.isEmptyValue(priceTo))
                edtTo.setText(priceTo);
            else
                edtTo.setText("");

            edtFrom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    priceFrom = edtFrom.getText().toString();
                }
            });

            edtTo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    priceTo = edtTo.getText().toString();
                }
            });
        }
        else if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.fromToDateType)) {

            Log.e("Child ", searchItem.getParameterValueId());

            String parameterId = searchItem.getParameterValueId();
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.pricefilter_raw, null);
            final EditText edtFrom = convertView.findViewById(R.id.edtFrom);
            final EditText edtTo = convertView.findViewById(R.id.edtTo);

            // Both fields are made non-focusable, so a tap opens a date picker through the click
            // listeners instead of the keyboard.
            edtFrom.setFocusable(false);
            edtFrom.setFocusableInTouchMode(false);

            edtTo.setFocusable(false);
            edtTo.setFocusableInTouchMode(false);

            // The stored date text is parsed back so the dialog opens on it and the to-date
            // minimum uses it. With no stored date the calendar keeps its last value, which is
            // today at first.
            if (!AppUtility.isEmptyValue(element.getFromDate())) {
                edtFrom.setText(element.getFromDate());
                fromDateMillis = appUtility.parseDateToMillis(element.getFromDate());
                fromCalendar.setTimeInMillis(fromDateMillis);
            }
            // The year, month and day fields are refreshed from the calendar on every bind, and
            // the click listeners use them as the dialog's start date.
            fromYear = fromCalendar.get(Calendar.YEAR);
            fromMonth = fromCalendar.get(Calendar.MONTH);
            fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);

            if (!AppUtility.isEmptyValue(element.getToDate())) {
                edtTo.setText(element.getToDate());
                toDateMillis = appUtility.parseDateToMillis(element.getToDate());
                toCalendar.setTimeInMillis(toDateMillis);
            }
            toYear = toCalendar.get(Calendar.YEAR);
            toMonth = toCalendar.get(Calendar.MONTH);
            toDay = toCalendar.get(Calendar.DAY_OF_MONTH);

            // The from listener also gets the to field, so picking a from date after the to date
            // can clear it.
            edtFrom.setOnClickListener(new JewelleryFromDateClickListener(this, edtFrom, edtTo));
            edtTo.setOnClickListener(new JewelleryToDateClickListener(this, edtTo));

        }
        else if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.optionSelectionType)) {

            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.sub_radiobutton_selection, null);

            RadioButton radioButton = convertView.findViewById(R.id.radioButton);
            radioButton.setText(searchItem.getParameterValueTitle());
            // A row shows as checked when its value id is present in its group's entry.
            if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id()) &&
                    selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(searchItem.getParameterValueId())) {
                radioButton.setChecked(true);
            }
            else {
                radioButton.setChecked(false);
            }

            // Attached after the stored state is set, so only the user's pick runs it. Picking
            // replaces the group's entry by a one-item map.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the checked transition is handled; tapping a RadioButton that is
                    // already checked does not uncheck it.
                    if (isChecked) {
                        HashMap<String, String> subFilters = new HashMap<>();
                        subFilters.clear();
                        subFilters.put(searchItem.getParameterValueId(), searchItem.getParameterValueTitle());

                        // Replacing the entry drops the group's earlier pick, and
                        // notifyDataSetChanged then redraws the group's other rows unchecked.
                        selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);

                        // A radio pick reloads the tableCode group's members. When amountCode
                        // values are selected, their ids go as Member_Id, for example selected
                        // amount ids 7 and 9 send "7,9" in HashMap order; otherwise Member_Id is
                        // empty.
                        if (selectedFilters.containsKey(AppConstants.amountCode)) {
                            requestMembers("4", getSelectedMemberIds(groupPosition), false);
                        }
                        else {
                            requestMembers("4", "", false);
                        }

                        notifyDataSetChanged();
                    }
                }
            });
        }
        else if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.designOptionSelectionType)) {

            Log.e("Child ", searchItem.getParameterValueId());

            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.sub_filter_raw, null);

            CheckBox checkBox = convertView.findViewById(R.id.checkBox);
            checkBox.setText(searchItem.getParameterValueTitle());

            if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id()) &&
                    selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(searchItem.getParameterValueId())) {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }

            // Attached after the stored state is set, so only the user's toggle runs this
            // handler and reloads the members.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Multi-select: checking adds the value to the group's map, creating the map
                    // if needed, and unchecking removes the value and drops the group's entry once
                    // the map is empty.
                    HashMap<String, String> subFilters = null;
                    if (isChecked) {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());
                        }
                        else {
                            subFilters = new HashMap<>();
                        }
                        subFilters.put(searchItem.getParameterValueId(), searchItem.getParameterValueTitle());
                        selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                    }
                    else {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());

                            subFilters.remove(searchItem.getParameterValueId());
                            if (subFilters.size() <= 0) {
                                selectedFilters.remove(categories.get(groupPosition).getParameter_Type_Id());
                            }
                            else {
                                selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                            }
                        }
                    }

                    // Every toggle here reloads members silently; the ids sent come from the
                    // amountCode entry whichever group this row is in, and are empty when none are
                    // selected.
                    requestMembers("4", getSelectedMemberIds(groupPosition), true);
                    notifyDataSetChanged();
                }
            });
        }
        else if (!AppUtility.isEmptyValue(searchItem.getViewType()) && searchItem.getViewType().equals(AppConstants.singleSelectionType)) {

            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.sub_filter_raw, null);

            CheckBox checkBox = convertView.findViewById(R.id.checkBox);
            checkBox.setText(searchItem.getParameterValueTitle());

            if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id()) &&
                    selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(searchItem.getParameterValueId())) {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    HashMap<String, String> subFilters = null;
                    if (isChecked) {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());
                        }
                        else {
                            subFilters = new HashMap<>();
                        }
                        // Clearing the existing map keeps at most one value per group: checking B
                        // while A is checked leaves only B, and the redraw then unchecks A's row.
                        subFilters.clear();
                        subFilters.put(searchItem.getParameterValueId(), searchItem.getParameterValueTitle());
                        selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                    }
                    else {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());

                            subFilters.remove(searchItem.getParameterValueId());
                            if (subFilters.size() <= 0) {
                                selectedFilters.remove(categories.get(groupPosition).getParameter_Type_Id());
                            }
                            else {
                                selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                            }
                        }
                    }

                    notifyDataSetChanged();
                }
            });
        }
        else {
            // Any other view type gets a plain multi-select checkbox that, unlike the design rows,
            // triggers no member reload.
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.sub_filter_raw, null);

            CheckBox checkBox = convertView.findViewById(R.id.checkBox);
            checkBox.setText(searchItem.getParameterValueTitle());

            if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id()) &&
                    selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(searchItem.getParameterValueId())) {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    HashMap<String, String> subFilters = null;
                    if (isChecked) {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());
                        }
                        else {
                            subFilters = new HashMap<>();
                        }
                        subFilters.put(searchItem.getParameterValueId(), searchItem.getParameterValueTitle());
                        selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                    }
                    else {
                        if (selectedFilters.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            subFilters = selectedFilters.get(categories.get(groupPosition).getParameter_Type_Id());

                            subFilters.remove(searchItem.getParameterValueId());
                            if (subFilters.size() <= 0) {
                                selectedFilters.remove(categories.get(groupPosition).getParameter_Type_Id());
                            }
                            else {
                                selectedFilters.put(categories.get(groupPosition).getParameter_Type_Id(), subFilters);
                            }
                        }
                    }

                    notifyDataSetChanged();
                }
            });

        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null counts as having no children.
        return categories.get(groupPosition).getData() != null ? categories.get(groupPosition).getData().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return categories.get(i);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final CategoryModel model = (CategoryModel) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.filterraw, null);
        }
        TextView txtTitle = convertView.findViewById(R.id.txtTitle);
        final TextView txtCounter = convertView.findViewById(R.id.txtCounter);

        // The Color, Clarity and Order_By string resources replace the type title for those three
        // ids.
        String title = "";
        // Three parameter type ids get fixed titles from string resources; every other group shows its own
        // type title.
        if (model.getParameter_Type_Id().equals("22")) {
            title = activity.getResources().getString(R.string.Color);
        }
        else if (model.getParameter_Type_Id().equals("23")) {
            title = activity.getResources().getString(R.string.Clarity);
        }
        else if (model.getParameter_Type_Id().equals(AppConstants.heartArrowKeyCode)) {
            title = activity.getResources().getString(R.string.Order_By);
        }
        else
            title = model.getParameter_Type_Title();

        txtTitle.setText(title);

        ImageView imgArrowDown = convertView.findViewById(R.id.imgDropArrow);
        imgArrowDown.setRotation(isExpanded ? 180f : 0f);

        RelativeLayout loutSearch = convertView.findViewById(R.id.loutSearch);
        final EditText edtSearch = convertView.findViewById(R.id.edtSearch);
        ImageView imgClear = convertView.findViewById(R.id.imgClear);

        String codeId = model.getParameter_Type_Id();
        if (!AppUtility.isEmptyValue(codeId) && codeId.equals(AppConstants.heartArrowKeyCode)) {
            // If no search has filled visibleItems yet, the group's current children become both
            // the full list and the visible list.
            if (codeId.equals(AppConstants.heartArrowKeyCode) && visibleItems.size() == 0) {
                visibleItems = model.getData();
                allItems = visibleItems;
            }

            if (isExpanded) {
                loutSearch.setVisibility(View.VISIBLE);
                // The saved query is restored only while the field lacks focus, so a redraw does
                // not overwrite text the user is typing.
                if (!edtSearch.isFocused())
                    edtSearch.setText(model.Search_Val);

                edtSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The text is always saved on the model so the query survives redraws,
                        // even when no filtering follows.
                        model.Search_Val = s.toString();
                        // The restore above runs while the field is unfocused, so it only records
                        // the text. The clear button requests focus first, so its empty text does
                        // run the filter.
                        if (edtSearch.isFocused()) {
                            // count < before means characters were removed, for example editing
                            // "ova" to "ov" gives before 1 and count 0. Each search narrows the
                            // current visibleItems, so the full list must come back before a
                            // shorter query is applied.
                            if (count < before) {
                                resetVisibleItems(model.getParameter_Type_Id());
                            }
                            getFilter(model.getParameter_Type_Id()).filter(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                imgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtSearch.requestFocus();
                        edtSearch.setText("");
                    }
                });
            }
            else
                loutSearch.setVisibility(View.GONE);
        }
        else
            loutSearch.setVisibility(View.GONE);

        // Text, date and price groups show a counter of 1 when their value is set; the date group
        // looks only at the from date and the price group only at the from price.
        if (model.getParameter_Type_Id().equals(AppConstants.styleNoHintLabel)) {
            if (!AppUtility.isEmptyValue(styleNo)) {
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText("" + 1);
            }
            else
                txtCounter.setVisibility(View.GONE);
        }
        else if (model.getParameter_Type_Id().equals(AppConstants.orderNoKey)) {
            if (!AppUtility.isEmptyValue(orderNo)) {
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText("" + 1);
            }
            else
                txtCounter.setVisibility(View.GONE);
        }
        else if (model.getParameter_Type_Id().equals(AppConstants.dateKeyCode)) {
            if (!AppUtility.isEmptyValue(element.getFromDate())) {
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText("" + 1);
            }
            else
                txtCounter.setVisibility(View.GONE);
        }
        else if (model.getParameter_Type_Id().equals(AppConstants.priceKeyCode)) {
            if (!AppUtility.isEmptyValue(priceFrom)) {
                txtCounter.setText("" + 1);
                txtCounter.setVisibility(View.VISIBLE);
            }
            else
                txtCounter.setVisibility(View.GONE);
        }
        else if (selectedFilters.containsKey(model.getParameter_Type_Id())) {
            txtCounter.setVisibility(View.VISIBLE);
            txtCounter.setText("" + selectedFilters.get(model.getParameter_Type_Id()).size());

            // On the first such draw, a restored ratioCode selection triggers the same member
            // request that a radio pick makes, so the tableCode group matches the restored state.
            if (firstLoad) {
                firstLoad = false;
                if (selectedFilters.containsKey(AppConstants.ratioCode)) {
                    if (selectedFilters.containsKey(AppConstants.amountCode)) {
                        requestMembers("4", getSelectedMemberIds(groupPosition), false);
                    }
                    else {
                        requestMembers("4", "", false);
                    }
                }
            }

        }
        else
            txtCounter.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Sets both picked times back to 0, the value the picker listeners treat as no date; the
     * Element's date text is left as it is.
     */
    public void clearDates() {
        fromDateMillis = 0;
        toDateMillis = 0;
    }

    /**
     * Returns one cached CategoryFilter; rootId matters only on the first call, because later
     * calls get the same instance.
     */
    public Filter getFilter(String rootId) {
        if (filter == null) {
            filter = new CategoryFilter(rootId);
        }
        return filter;
    }

    /**
     * Asks the server for members and installs the answer as the tableCode group's children
     * through onMembersLoaded. The request always carries Design_Id "4" and sets Member_Id to
     * subRoot. The user id comes from the login JSON stored by AppUtility and the token from
     * getAfToken; isSilent is handed to ApiRequest.
     */
    public void requestMembers(String rootId, String subRoot, boolean isSilent) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Design_Id", "4");
            obj.put("SubDesign", "");
            obj.put("Collection_Id", "");
            obj.put("Member_Id", subRoot);
            RequestModel requestModel = new RequestModel();
            ResponseModel loginModel = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
            requestModel.setToken(AppUtility.getAfToken(activity));
            requestModel.setDeviceType(AppConstants.deviceType);
            requestModel.setUserId(loginModel.getUserInfo().getUser_Id());
            requestModel.setArrayData(obj.toString());

            new ApiRequest(activity, requestModel, false, isSilent, new ResponseCallback() {
                @Override
                public void onResponse(ResponseModel responseModel, boolean status, boolean isSilent) {
                    onMembersLoaded(isSilent, responseModel);
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
        catch(Exception ex) {
            // An exception while building or starting the request is printed, and the list stays
            // as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Joins the keys of the amountCode selection with commas. Keys 7 and 9 build ",7,9", and
     * substring(1) drops the leading comma to give "7,9"; the order follows HashMap iteration.
     * Without an amountCode entry it returns an empty string.
     */
    public final String getSelectedMemberIds(int groupPosition) {
        String memberIds = "";
        HashMap<String, String> amountsMap = null;
        if (selectedFilters.containsKey(AppConstants.amountCode)) {
            amountsMap = selectedFilters.get(AppConstants.amountCode);
        }
        else {
            Log.e("Key", " >>> ");
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = amountsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            stringBuffer.append("," + entry.getKey());
            Log.e("Key >>> ", entry.getKey());
        }
        if (!AppUtility.isEmptyValue(stringBuffer.toString())) {
            memberIds = stringBuffer.substring(1).toString();
        }

        return memberIds;
    }

    /**
     * Undoes the narrowing of earlier searches so the next filter runs on the full list; other
     * category ids are ignored.
     */
    public void resetVisibleItems(String codeId) {
        if (codeId.equals(AppConstants.heartArrowKeyCode)) {
            visibleItems = allItems;
        }
    }

    /**
     * Turns each returned collection entry into a child that holds only its title and id, then
     * installs the list through setCollectionItems. An empty Collection leaves the group with no
     * children.
     */
    public void onMembersLoaded(boolean isSilent, ResponseModel loginModel) {
        ArrayList<SubCategoryModel> lsSubCategory = loginModel.DataObject.Collection;
        ArrayList<SearchResponseModel> lsInnerStock = new ArrayList<>();
        for (int i = 0; i < lsSubCategory.size(); i++) {
            SubCategoryModel model = lsSubCategory.get(i);
            SearchResponseModel searchResponseModel = new SearchResponseModel();
            searchResponseModel.setParameterValueTitle(model.Parameter_Value_Title);
            searchResponseModel.setParameterValueId(model.Parameter_Value_Id);
            lsInnerStock.add(searchResponseModel);
        }

        setCollectionItems(lsInnerStock);
    }

    /**
     * Swaps the children of every group whose type id is tableCode. It does not call
     * notifyDataSetChanged itself, so the rows appear on the next refresh of the list.
     */
    public final void setCollectionItems(ArrayList<SearchResponseModel> lsInnerStock) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.tableCode)) {
                    Log.e("Collection Id", categories.get(i).getParameter_Type_Id());
                    categories.get(i).setData(lsInnerStock);
                }
            }
        }
    }

    /**
     * Swaps the children of every group whose type id matches categoryId, clears its saved search
     * text when asked, and refreshes the list.
     */
    public final void setCategoryItems(ArrayList<SearchResponseModel> lsInnerStock, String categoryId, boolean removeSearchVal) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getParameter_Type_Id().equals(categoryId)) {
                    if (removeSearchVal)
                        categories.get(i).Search_Val = "";
                    categories.get(i).setData(lsInnerStock);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the heartArrowKeyCode group's children from the stored login parameters, makes them
     * both the full list and the visible list, and clears the group's saved search text. Nothing
     * changes when no such category is found.
     */
    public final void loadInitialData() {
        CategoryModel model = appUtility.findLoginParameterCategory(activity, AppConstants.heartArrowKeyCode);
        if (model != null) {
            ArrayList<SearchResponseModel> allItems = model.getData();
            visibleItems = allItems;
            this.allItems = allItems;
            setCategoryItems(allItems, AppConstants.heartArrowKeyCode, true);
        }
    }

    /**
     * Title search for the heartArrowKeyCode group. For any other category id it returns empty
     * results and publishes nothing.
     */
    public class CategoryFilter extends Filter {
        public String categoryId;

        public CategoryFilter(String rootId) {
            categoryId = rootId;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList<SearchResponseModel> filteredList = new ArrayList<>();
            if (charSequence == null) {
                if (categoryId.equals(AppConstants.heartArrowKeyCode)) {
                    filterResults.values = visibleItems;
                    filterResults.count = visibleItems.size();
                }
                return filterResults;
            }

            if (categoryId.equals(AppConstants.heartArrowKeyCode)) {
                for (SearchResponseModel item : visibleItems) {
                    if (item.getParameterValueTitle().toUpperCase().contains(charSequence.toString().toUpperCase()))
                        filteredList.add(item);
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread. Zero matches fall back to the full list, so a query such as
            // "xyz" with no hit shows every item. setCategoryItems is told to keep Search_Val so
            // the typed query survives the redraw.
            if (categoryId.equals(AppConstants.heartArrowKeyCode)) {
                visibleItems = filterResults.count == 0 ? allItems : (ArrayList<SearchResponseModel>) filterResults.values;
                setCategoryItems(visibleItems, AppConstants.heartArrowKeyCode, false);
            }
        }
    }
}
