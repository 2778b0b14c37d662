/*
 * Backs the expandable filter list: each group is a CategoryModel, and each child is a
 * SearchResponseModel whose view type picks a row layout. The row can be a single text field, a
 * from/to range, a from/to date pair, a radio button for single choice or a check box for multiple
 * choice. Row listeners write straight into the adapter's state: selectedValues, diamondNo, cooNo
 * and the Element, plus the date millis and calendar fields shared with the date listener classes.
 * Two categories get a search box whose CategoryFilter narrows countryList or orderList and writes
 * the result back through updateCategory. submit hands the gathered state to the
 * FilterApplyListener.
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

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterAdapter extends BaseExpandableListAdapter {
    public Activity activity;
    public Element element;
    public ArrayList<CategoryModel> categories;

    /**
     * Keyed by category parameter type id; each inner map holds value id to title. An inner map is
     * removed once it becomes empty, so containsKey means at least one value is selected. The
     * constructor copies the outer map and each inner map, so changes here do not touch the
     * caller's map.
     */
    public HashMap<String, HashMap<String, String>> selectedValues = new HashMap<String, HashMap<String, String>>();
    /**
     * Written by the single-text-field watchers in getChildView, and read for the group badge and
     * by submit.
     */
    public String diamondNo = "";
    public String cooNo = "";

    /**
     * Zero means no date chosen yet. The date listeners test these for > 0 before using them as a
     * calendar position or bound.
     */
    public long fromDateMillis = 0;
    public long toDateMillis = 0;
    /**
     * The backup lists hold the full set of values for the two searchable categories. countryList
     * and orderList hold what is shown now, which may be narrowed by search. After
     * loadInitialLists, each pair points at the same list object.
     */
    public ArrayList<SearchResponseModel> countryBackup = new ArrayList<SearchResponseModel>();
    public ArrayList<SearchResponseModel> orderBackup = new ArrayList<SearchResponseModel>();
    public ArrayList<SearchResponseModel> countryList = new ArrayList<SearchResponseModel>();
    public ArrayList<SearchResponseModel> orderList = new ArrayList<SearchResponseModel>();
    /**
     * Called only from submit.
     */
    public FilterApplyListener listener;

    public AppUtility helper;
    /**
     * The calendar and its year, month and day fields hold where the from date picker will open.
     * The month is zero-based, as Calendar and DatePickerDialog use it.
     */
    public Calendar fromCalendar;
    public int fromYear;
    public int fromMonth;
    public int fromDay;
    public Calendar toCalendar;
    public int toYear;
    public int toMonth;
    public int toDay;
    /**
     * Both filters are created lazily by getFilter and then reused for the adapter's lifetime.
     */
    public CategoryFilter countryFilter;
    public CategoryFilter orderFilter;

    /**
     * helper must be built before loadInitialLists, which uses it to look up the two searchable
     * categories. Both calendars start at the current time, so a date picker opens on today until
     * a date is parsed or chosen.
     */
    public SearchFilterAdapter(Activity activity, ArrayList<CategoryModel> categories, Fragment fragment, HashMap<String, HashMap<String, String>> selectedValues, String diamondNo, String cooNo, Element element, FilterApplyListener listener) {
        this.activity = activity;
        this.categories = categories;
        // Each inner map is copied as well, so the checks and unchecks made here stay out of the
        // caller's map until submit.
        for (Map.Entry<String, HashMap<String, String>> entry : selectedValues.entrySet()) {
            this.selectedValues.put(entry.getKey(), new HashMap<String, String>(entry.getValue()));
        }
        this.diamondNo = diamondNo;
        this.cooNo = cooNo;
        this.element = element;
        this.listener = listener;
        this.helper = new AppUtility();
        loadInitialLists();

        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        fromYear = fromCalendar.get(Calendar.YEAR);
        fromMonth = fromCalendar.get(Calendar.MONTH);
        fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);

        toYear = toCalendar.get(Calendar.YEAR);
        toMonth = toCalendar.get(Calendar.MONTH);
        toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public static Element getElement(SearchFilterAdapter adapter) {
        return adapter.element;
    }

    public static Activity getActivity(SearchFilterAdapter adapter) {
        return adapter.activity;
    }

    public static ArrayList<SearchResponseModel> getCountryList(SearchFilterAdapter adapter) {
        return adapter.countryList;
    }

    public static ArrayList<SearchResponseModel> setCountryList(SearchFilterAdapter adapter, ArrayList<SearchResponseModel> countryList) {
        adapter.countryList = countryList;
        return countryList;
    }

    public static ArrayList<SearchResponseModel> getOrderList(SearchFilterAdapter adapter) {
        return adapter.orderList;
    }

    public static ArrayList<SearchResponseModel> setOrderList(SearchFilterAdapter adapter, ArrayList<SearchResponseModel> orderList) {
        adapter.orderList = orderList;
        return orderList;
    }

    public static ArrayList<SearchResponseModel> getCountryBackup(SearchFilterAdapter adapter) {
        return adapter.countryBackup;
    }

    public static void updateCategoryOf(SearchFilterAdapter adapter, ArrayList<SearchResponseModel> list, String id, boolean clearSearch) {
        adapter.updateCategory(list, id, clearSearch);
    }

    public static ArrayList<SearchResponseModel> getOrderBackup(SearchFilterAdapter adapter) {
        return adapter.orderBackup;
    }

    /**
     * The listener receives the adapter's own map and Element objects, not copies.
     */
    public void submit() {
        listener.onApply(selectedValues, element, diamondNo, cooNo);
    }

    /**
     * Resets every text and selection value, then redraws so all rows and badges show empty.
     * fromDateMillis and toDateMillis are left as they are; resetDateRange zeroes those.
     */
    public void clear() {
        selectedValues = new HashMap<String, HashMap<String, String>>();
        diamondNo = "";
        cooNo = "";
        element = new Element();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child positions index the category's current data list. For the searchable categories,
        // that list is replaced each time a search is published.
        return categories.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final SearchResponseModel child = (SearchResponseModel) getChild(groupPosition, childPosition);
        // The view type picks one of five row kinds. An empty or unknown type falls through to the
        // check box row at the end.
        if (!AppUtility.isEmptyValue(child.getViewType()) && child.getViewType().equals(AppConstants.singleEditTextType)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.free_search_raw, null);
            final EditText editText = (EditText) convertView.findViewById(R.id.edtFreeSearch);
            // One layout serves three values, told apart by the child's parameter value id. Any id
            // other than the two labels is treated as the order number on the Element.
            if (child.getParameterValueId().equals(AppConstants.diamondNoLabel)) {
                if (activity != null) {
                    editText.setHint(activity.getResources().getString(R.string.Enter_Diamond_No));
                }
                if (AppUtility.isEmptyValue(diamondNo)) {
                    editText.setText("");
                } else {
                    editText.setText(diamondNo);
                }
            } else if (child.getParameterValueId().equals(AppConstants.cooNoLabelP)) {
                if (activity != null) {
                    editText.setHint(activity.getResources().getString(R.string.Enter_COO_No));
                }
                if (AppUtility.isEmptyValue(cooNo)) {
                    editText.setText("");
                } else {
                    editText.setText(cooNo);
                }
            } else {
                if (activity != null) {
                    editText.setHint(activity.getResources().getString(R.string.Enter_Order_No));
                }
                if (AppUtility.isEmptyValue(element.getOrderNo())) {
                    editText.setText("");
                } else {
                    editText.setText(element.getOrderNo());
                }
            }

            // The watcher is attached after setText, so filling the field from stored state does
            // not write back. Every later edit copies the whole text into the matching field.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (child.getParameterValueId().equals(AppConstants.diamondNoLabel)) {
                        diamondNo = editText.getText().toString();
                    } else if (child.getParameterValueId().equals(AppConstants.cooNoLabelP)) {
                        cooNo = editText.getText().toString();
                    } else {
                        element.setOrderNo(editText.getText().toString());
                    }
                }
            });
        } else if (!AppUtility.isEmptyValue(child.getViewType()) && child.getViewType().equals(AppConstants.fromToEditTextType)) {
            Log.e("Child ", child.getParameterValueId());
            final String type = child.getParameterValueId();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pricefilter_raw, null);
            final EditText fromText = (EditText) convertView.findViewById(R.id.edtFrom);
            final EditText toText = (EditText) convertView.findViewById(R.id.edtTo);

            // The parameter value id picks which pair of Element getters fills the two fields. An
            // id matching none of them leaves both fields empty, and the watchers below then write
            // nothing.
            if (type.equals(AppConstants.pricePerCrtLabel)) {
                setRangeText(fromText, toText, element.getFromPricePerCrt(), element.getToPricePerCrt());
            } else if (type.equals(AppConstants.totalAmountLabel)) {
                setRangeText(fromText, toText, element.getFromTotalAmount(), element.getToTotalAmount());
            } else if (type.equals(AppConstants.depthPercentLabel)) {
                setRangeText(fromText, toText, element.getFromDepthPer(), element.getToDepthPer());
            } else if (type.equals(AppConstants.tablePercentLabel)) {
                setRangeText(fromText, toText, element.getFromTablePer(), element.getToTablePer());
            } else if (type.equals(AppConstants.ratioMmLabel)) {
                setRangeText(fromText, toText, element.getFromRatio(), element.getToRatio());
            } else if (type.equals(AppConstants.crownHeightPercentLabel)) {
                setRangeText(fromText, toText, element.getFromCrHeight(), element.getToCrHeight());
            } else if (type.equals(AppConstants.crownAngleDegLabel)) {
                setRangeText(fromText, toText, element.getFromCrAngle(), element.getToCrAngle());
            } else if (type.equals(AppConstants.pavilionHeightPercentLabel)) {
                setRangeText(fromText, toText, element.getFromPvHeight(), element.getToPvHeight());
            } else if (type.equals(AppConstants.pavilionAngleDegLabel)) {
                setRangeText(fromText, toText, element.getFromPvAngle(), element.getToPvAngle());
            } else if (type.equals(AppConstants.lengthMmLabel)) {
                setRangeText(fromText, toText, element.getFromLength(), element.getToLength());
            } else if (type.equals(AppConstants.girdleLabel)) {
                setRangeText(fromText, toText, element.getFromGirdle(), element.getToGirdle());
            }

            // Each from edit is written to the Element setter chosen by the same id test as the
            // fill above. The to field's watcher mirrors it with the to setters.
            fromText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (type.equals(AppConstants.pricePerCrtLabel)) {
                        element.setFromPricePerCrt(fromText.getText().toString());
                    } else if (type.equals(AppConstants.totalAmountLabel)) {
                        element.setFromTotalAmount(fromText.getText().toString());
                    } else if (type.equals(AppConstants.depthPercentLabel)) {
                        element.setFromDepthPer(fromText.getText().toString());
                    } else if (type.equals(AppConstants.tablePercentLabel)) {
                        element.setFromTablePer(fromText.getText().toString());
                    } else if (type.equals(AppConstants.ratioMmLabel)) {
                        element.setFromRatio(fromText.getText().toString());
                    } else if (type.equals(AppConstants.crownHeightPercentLabel)) {
                        element.setFromCrHeight(fromText.getText().toString());
                    } else if (type.equals(AppConstants.crownAngleDegLabel)) {
                        element.setFromCrAngle(fromText.getText().toString());
                    } else if (type.equals(AppConstants.pavilionHeightPercentLabel)) {
                        element.setFromPvHeight(fromText.getText().toString());
                    } else if (type.equals(AppConstants.pavilionAngleDegLabel)) {
                        element.setFromPvAngle(fromText.getText().toString());
                    } else if (type.equals(AppConstants.lengthMmLabel)) {
                        element.setFromLength(fromText.getText().toString());
                    } else if (type.equals(AppConstants.girdleLabel)) {
                        element.setFromGirdle(fromText.getText().toString());
                    }
                }
            });
            toText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (type.equals(AppConstants.pricePerCrtLabel)) {
                        element.setToPricePerCrt(toText.getText().toString());
                    } else if (type.equals(AppConstants.totalAmountLabel)) {
                        element.setToTotalAmount(toText.getText().toString());
                    } else if (type.equals(AppConstants.depthPercentLabel)) {
                        element.setToDepthPer(toText.getText().toString());
                    } else if (type.equals(AppConstants.tablePercentLabel)) {
                        element.setToTablePer(toText.getText().toString());
                    } else if (type.equals(AppConstants.ratioMmLabel)) {
                        element.setToRatio(toText.getText().toString());
                    } else if (type.equals(AppConstants.crownHeightPercentLabel)) {
                        element.setToCrHeight(toText.getText().toString());
                    } else if (type.equals(AppConstants.crownAngleDegLabel)) {
                        element.setToCrAngle(toText.getText().toString());
                    } else if (type.equals(AppConstants.pavilionHeightPercentLabel)) {
                        element.setToPvHeight(toText.getText().toString());
                    } else if (type.equals(AppConstants.pavilionAngleDegLabel)) {
                        element.setToPvAngle(toText.getText().toString());
                    } else if (type.equals(AppConstants.lengthMmLabel)) {
                        element.setToLength(toText.getText().toString());
                    } else if (type.equals(AppConstants.girdleLabel)) {
                        element.setToGirdle(toText.getText().toString());
                    }
                }
            });
        } else if (!AppUtility.isEmptyValue(child.getViewType()) && child.getViewType().equals(AppConstants.fromToDateType)) {
            Log.e("Child ", child.getParameterValueId());
            child.getParameterValueId();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pricefilter_raw, null);
            EditText fromText = (EditText) convertView.findViewById(R.id.edtFrom);
            EditText toText = (EditText) convertView.findViewById(R.id.edtTo);
            // Both fields are made non-focusable so a tap opens the date picker through the click
            // listeners rather than a keyboard.
            fromText.setFocusable(false);
            fromText.setFocusableInTouchMode(false);
            toText.setFocusable(false);
            toText.setFocusableInTouchMode(false);

            // A stored from date string is parsed back into millis and moved into the calendar. If
            // no date is stored, the calendar keeps its last value, which is initially today. The
            // year, month and day fields are then refreshed either way.
            if (!AppUtility.isEmptyValue(element.getFromDate())) {
                fromText.setText(element.getFromDate());
                fromDateMillis = helper.parseDateToMillis(element.getFromDate());
                fromCalendar.setTimeInMillis(fromDateMillis);
            }
            fromYear = fromCalendar.get(Calendar.YEAR);
            fromMonth = fromCalendar.get(Calendar.MONTH);
            fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);

            if (!AppUtility.isEmptyValue(element.getToDate())) {
                toText.setText(element.getToDate());
                toDateMillis = helper.parseDateToMillis(element.getToDate());
                toCalendar.setTimeInMillis(toDateMillis);
            }
            toYear = toCalendar.get(Calendar.YEAR);
            toMonth = toCalendar.get(Calendar.MONTH);
            toDay = toCalendar.get(Calendar.DAY_OF_MONTH);

            // The from listener also gets the to field so that it can blank it when a new from
            // date passes the to date.
            fromText.setOnClickListener(new FromDateClickListener(this, fromText, toText));
            toText.setOnClickListener(new ToDateClickListener(this, toText));

        } else if (!AppUtility.isEmptyValue(child.getViewType()) && child.getViewType().equals(AppConstants.optionSelectionType)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.sub_radiobutton_selection, null);
            RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            radioButton.setText(child.getParameterValueTitle());
            // The checked state is read from selectedValues before any listener is attached, so
            // setting it here does not fire onCheckedChanged.
            if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                if (selectedValues.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(child.getParameterValueId())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, String> values;

                    // The inner map is cleared before the new value is added. This keeps at most
                    // one selected value for a radio category, so picking B after A leaves only B.
                    if (isChecked) {
                        if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            values = selectedValues.get(categories.get(groupPosition).getParameter_Type_Id());
                        } else {
                            values = new HashMap<String, String>();
                        }
                        values.clear();
                        values.put(child.getParameterValueId(), child.getParameterValueTitle());
                        selectedValues.put(categories.get(groupPosition).getParameter_Type_Id(), values);
                    } else {
                        // Removing the last value drops the whole category key. This keeps the
                        // rule that a present key means at least one selection.
                        if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            values = selectedValues.get(categories.get(groupPosition).getParameter_Type_Id());
                            values.remove(child.getParameterValueId());

                            if (values.size() <= 0) {
                                selectedValues.remove(categories.get(groupPosition).getParameter_Type_Id());
                            } else {
                                selectedValues.put(categories.get(groupPosition).getParameter_Type_Id(), values);
                            }
                        }
                    }
                    // The redraw rebinds every row from selectedValues, which unchecks the other
                    // radio buttons in the group and updates the group's counter badge.
                    notifyDataSetChanged();
                }
            });

        } else {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.sub_filter_raw, null);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            checkBox.setText(child.getParameterValueTitle());
            if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                if (selectedValues.get(categories.get(groupPosition).getParameter_Type_Id()).containsKey(child.getParameterValueId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, String> values;

                    // Unlike the radio branch, the map is not cleared, so each checked value is
                    // added beside the others. Checking A and then B leaves both.
                    if (isChecked) {
                        if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            values = selectedValues.get(categories.get(groupPosition).getParameter_Type_Id());
                        } else {
                            values = new HashMap<String, String>();
                        }
                        values.put(child.getParameterValueId(), child.getParameterValueTitle());
                        selectedValues.put(categories.get(groupPosition).getParameter_Type_Id(), values);
                    } else {
                        if (selectedValues.containsKey(categories.get(groupPosition).getParameter_Type_Id())) {
                            values = selectedValues.get(categories.get(groupPosition).getParameter_Type_Id());
                            values.remove(child.getParameterValueId());

                            if (values.size() <= 0) {
                                selectedValues.remove(categories.get(groupPosition).getParameter_Type_Id());
                            } else {
                                selectedValues.put(categories.get(groupPosition).getParameter_Type_Id(), values);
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
        // A category with null data shows as a group with no children.
        return categories.get(groupPosition).getData() != null ? categories.get(groupPosition).getData().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CategoryModel category = (CategoryModel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filterraw, null);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtCounter = (TextView) convertView.findViewById(R.id.txtCounter);
        String title;
        // The id "2" and heartArrowKeyCode get fixed titles from string resources. Every other
        // category shows its own title.
        if (category.getParameter_Type_Id().equals("2")) {
            title = activity.getResources().getString(R.string.Size);
        } else if (category.getParameter_Type_Id().equals(AppConstants.heartArrowKeyCode)) {
            title = activity.getResources().getString(R.string.Order_By);
        } else {
            title = category.getParameter_Type_Title();
        }

        txtTitle.setText(title);
        ImageView imgDropArrow = (ImageView) convertView.findViewById(R.id.imgDropArrow);
        imgDropArrow.setRotation(isExpanded ? 180 : 0);
        final RelativeLayout loutSearch = (RelativeLayout) convertView.findViewById(R.id.loutSearch);
        final EditText searchEdit = (EditText) convertView.findViewById(R.id.edtSearch);
        ImageView imgClear = (ImageView) convertView.findViewById(R.id.imgClear);

        String type = category.getParameter_Type_Id();
        // Only the two searchable categories show a search box, and only while expanded.
        if (!AppUtility.isEmptyValue(type) && type.equals(AppConstants.heartArrowCode) || type.equals(AppConstants.heartArrowKeyCode)) {
            if (type.equals(AppConstants.heartArrowCode)) {
                // When the list is empty, the category's data is adopted as both the current and
                // backup list, the same object in both.
                if (countryList.size() == 0) {
                    countryBackup = countryList = category.getData();
                }
            } else {
                if (orderList.size() == 0) {
                    orderBackup = orderList = category.getData();
                }
            }
            if (isExpanded) {
                loutSearch.setVisibility(View.VISIBLE);
                // The watcher from an earlier bind is kept in the view tag and removed first.
                // Otherwise setText below would trigger it, and each rebind would add one more
                // filter call per keystroke.
                Object oldWatcher = searchEdit.getTag(R.id.edtSearch);
                if (oldWatcher instanceof TextWatcher) {
                    searchEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The text is restored from the category only when the box lacks focus, so a
                // rebind during typing does not reset the text or cursor.
                if (!searchEdit.isFocused()) {
                    searchEdit.setText(category.Search_Val);
                }

                TextWatcher searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        category.Search_Val = s.toString();
                        // Filtering runs only while the box has focus, so text restored
                        // programmatically never filters. Because each filter narrows the current
                        // list, deleting characters must first restore the full list. For example,
                        // "ab" narrows to titles containing AB, and deleting b (count 0 < before
                        // 1) restores the backup before filtering by "a".
                        if (searchEdit.isFocused()) {
                            // Characters were removed: filter again from the full list
                            if (count < before) {
                                restoreList(category.getParameter_Type_Id());
                            }
                            getFilter(category.getParameter_Type_Id()).filter(s.toString());
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                searchEdit.addTextChangedListener(searchWatcher);
                searchEdit.setTag(R.id.edtSearch, searchWatcher);
                // Focus is requested before clearing so the watcher sees a focused box and
                // re-filters with the empty text.
                imgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchEdit.requestFocus();
                        searchEdit.setText("");
                    }
                });
            } else {
                loutSearch.setVisibility(View.GONE);
            }
        } else {
            loutSearch.setVisibility(View.GONE);
        }

        // Text, range and date categories show a badge of 1 when their value is set, judged by the
        // from value alone for ranges and dates. An empty value hides the badge.
        if (category.getParameter_Type_Id().equals(AppConstants.stoneNoLabel)) {
            setCountBadge(diamondNo, txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.cooNoLabel)) {
            setCountBadge(cooNo, txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.orderNoKey)) {
            setCountBadge(element.getOrderNo(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.dateLabelG)) {
            setCountBadge(element.getFromDate(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.pricePerCaratLabel)) {
            setCountBadge(element.getFromPricePerCrt(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.amountLabel)) {
            setCountBadge(element.getFromTotalAmount(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.depthLabel)) {
            setCountBadge(element.getFromDepthPer(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.tableLabel)) {
            setCountBadge(element.getFromTablePer(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.ratioLabel)) {
            setCountBadge(element.getFromRatio(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.crownHeightLabel)) {
            setCountBadge(element.getFromCrHeight(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.crownAngleLabel)) {
            setCountBadge(element.getFromCrAngle(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.pavilionHeightLabel)) {
            setCountBadge(element.getFromPvHeight(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.pavilionAngleLabel)) {
            setCountBadge(element.getFromPvAngle(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.lengthLabel)) {
            setCountBadge(element.getFromLength(), txtCounter);
        } else if (category.getParameter_Type_Id().equals(AppConstants.gridleLabel)) {
            setCountBadge(element.getFromGirdle(), txtCounter);
        } else {
            // Selection categories show the number of chosen values, so two checked boxes give
            // "2". There is no key when none are chosen, so the badge is hidden.
            if (selectedValues.containsKey(category.getParameter_Type_Id())) {
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText(selectedValues.get(category.getParameter_Type_Id()).size() + "");
            } else {
                txtCounter.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and the searchable lists change under the same positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Filters one of the two searchable lists, chosen by categoryId. Any id other than
     * heartArrowCode works on the order list. As an Android Filter, performFiltering runs off the
     * main thread and publishResults runs on it.
     */
    public class CategoryFilter extends Filter {

        public String categoryId;

        public CategoryFilter(String categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public FilterResults performFiltering(CharSequence search) {
            FilterResults results = new FilterResults();

            // A null query returns the current list unchanged.
            if (search == null) {
                if (categoryId.equals(AppConstants.heartArrowCode)) {
                    results.values = countryList;
                    results.count = getCountryList(SearchFilterAdapter.this).size();
                } else {
                    results.values = orderList;
                    results.count = getOrderList(SearchFilterAdapter.this).size();
                }
            } else {
                List<SearchResponseModel> list;
                if (categoryId.equals(AppConstants.heartArrowCode)) {
                    list = new ArrayList<SearchResponseModel>();
                    for (SearchResponseModel obj : getCountryList(SearchFilterAdapter.this)) {
                        // The match is a case-insensitive substring test, done by upper-casing
                        // both the title and the query.
                        if (obj.getParameterValueTitle().toUpperCase().contains(search.toString().toUpperCase())) {
                            list.add(obj);
                        }
                    }
                } else {
                    list = new ArrayList<SearchResponseModel>();
                    for (SearchResponseModel obj : getOrderList(SearchFilterAdapter.this)) {
                        if (obj.getParameterValueTitle().toUpperCase().contains(search.toString().toUpperCase())) {
                            list.add(obj);
                        }
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence search, FilterResults results) {
            SearchFilterAdapter adapter;
            ArrayList list;
            String id;
            if (categoryId.equals(AppConstants.heartArrowCode)) {
                // When nothing matches, the full backup list is shown instead of an empty group.
                setCountryList(SearchFilterAdapter.this, results.count == 0 ? getCountryBackup(SearchFilterAdapter.this) : (ArrayList<SearchResponseModel>) results.values);
                adapter = SearchFilterAdapter.this;
                list = getCountryList(adapter);
                id = AppConstants.heartArrowCode;
            } else {
                setOrderList(SearchFilterAdapter.this, results.count == 0 ? getOrderBackup(SearchFilterAdapter.this) : (ArrayList<SearchResponseModel>) results.values);
                adapter = SearchFilterAdapter.this;
                list = getOrderList(adapter);
                id = AppConstants.heartArrowKeyCode;
            }
            // clearSearch is false so the text being typed stays in the category's Search_Val.
            updateCategoryOf(adapter, list, id, false);

        }
    }

    /**
     * Returns one lazily created filter per list, reused across calls. Any id other than
     * heartArrowCode gets the order filter.
     */
    public Filter getFilter(String categoryId) {
        if (categoryId.equals(AppConstants.heartArrowCode)) {
            if (countryFilter == null) {
                countryFilter = new CategoryFilter(categoryId);
            }
            return countryFilter;
        } else {
            if (orderFilter == null) {
                orderFilter = new CategoryFilter(categoryId);
            }
            return orderFilter;
        }
    }

    /**
     * Points the current list back at the full backup, so the next filter starts from every value.
     * Any id other than heartArrowCode restores the order list.
     */
    public void restoreList(String categoryId) {
        if (categoryId.equals(AppConstants.heartArrowCode)) {
            countryList = countryBackup;
        } else {
            orderList = orderBackup;
        }
    }

    /**
     * Replaces the data of every category whose id matches, optionally blanking its search text,
     * then redraws. With null categories it does nothing, not even the redraw.
     */
    public final void updateCategory(ArrayList<SearchResponseModel> list, String id, boolean clearSearch) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getParameter_Type_Id().equals(id)) {
                    Log.e("Country Id", categories.get(i).getParameter_Type_Id());
                    if (clearSearch) {
                        categories.get(i).Search_Val = "";
                    }
                    categories.get(i).setData(list);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A blank value gives an empty field, so a row never shows text from a value that is not set.
     */
    public void setRangeText(EditText fromText, EditText toText, String fromVal, String toVal) {
        if (!AppUtility.isEmptyValue(fromVal)) {
            fromText.setText(fromVal);
        } else {
            fromText.setText("");
        }
        if (!AppUtility.isEmptyValue(toVal)) {
            toText.setText(toVal);
        } else {
            toText.setText("");
        }
    }

    /**
     * Zero is the "no date" value tested by the date listeners.
     */
    public void resetDateRange() {
        fromDateMillis = 0;
        toDateMillis = 0;
    }

    /**
     * Shows a fixed count of 1 for a non-empty value and hides the badge otherwise.
     */
    public final void setCountBadge(String val, TextView txtCounter) {
        if (!AppUtility.isEmptyValue(val)) {
            txtCounter.setVisibility(View.VISIBLE);
            txtCounter.setText("" + 1);
        } else {
            txtCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Each category's list and its backup are set to the same object, and the category's data is
     * replaced with it and its search text cleared. A lookup returning null leaves that list empty
     * until getGroupView adopts the category's own data.
     */
    public final void loadInitialLists() {
        CategoryModel locationCategory = helper.getLocationCategory(activity);
        if (locationCategory != null) {
            ArrayList<SearchResponseModel> locations = locationCategory.getData();
            countryList = locations;
            countryBackup = locations;
            updateCategory(locations, AppConstants.heartArrowCode, true);
        }

        CategoryModel orderCategory = helper.findLoginParameterCategory(activity, AppConstants.heartArrowKeyCode);
        if (orderCategory != null) {
            ArrayList<SearchResponseModel> orders = orderCategory.getData();
            orderList = orders;
            orderBackup = orders;
            updateCategory(orders, AppConstants.heartArrowKeyCode, true);
        }
    }
}
