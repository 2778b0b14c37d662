/*
 * Shows jewellery search results in a two-column grid, with paging and a filter dialog. onCreate
 * reads the search query and earlier filter choices from the intent, builds the custom action bar
 * and calls setupFilter. setupFilter creates the FilterDialogController, whose callback stores the
 * new filter, resets to page 1 and calls loadResults. loadResults sends the query on the first
 * request and the chosen filter after that, and sets the loading flag. showResults clears the
 * flag. On page 1 it builds the adapter and a scroll listener that asks for the next page at the
 * end of the list; on later pages it appends.
 */
package com.zensarix.debeers.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.JewelleryResultAdapter;
import unnamed.FilterDialogController;
import unnamed.JewelleryRequestTask;
import unnamed.JsonCallback;
import unnamed.NavigationType;
import unnamed.ProgressDialogHelper;

public class JewelleryResult extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public LinearLayout filterLayout;
    public TextView subTitleText;
    public ImageView filterButton;
    public ProgressDialogHelper loader;
    /**
     * Each screen keeps its own page and total. onCreate resets pageNumber to 1.
     */
    public int pageNumber = 1, totalCount;
    /**
     * Recorded when the next page is requested: scrollPosition is the index just past the last
     * visible item, lastItemCount the item count at that moment.
     */
    public int scrollPosition, lastItemCount;
    public JewelleryResultAdapter adapter;
    /**
     * Null until the filter dialog's callback or setFilterJson stores a filter.
     */
    public JSONObject filterJson;
    public String searchQuery;
    /**
     * True from sending a request until showResults runs, so the scroll listener cannot start a
     * second request meanwhile.
     */
    public boolean loading = false;
    public HashMap<String, HashMap<String, String>> selectedMap = new HashMap<String, HashMap<String, String>>();
    public String fromDate = "", toDate = "", freeSearch = "";
    public boolean firstLoad = true;
    public AppUtility dataHelper;
    public ArrayList<CategoryModel> categories = new ArrayList<>(), modifiedCats = new ArrayList<>();
    public Element element = new Element();
    private RecyclerView.OnScrollListener scrollListener;

    public JewelleryResult() {
    }

    /**
     * Static setters store the value on the given screen and return it, so they can be used inside
     * expressions.
     */
    public static JSONObject setFilterJson(JewelleryResult result, JSONObject filter) {
        result.filterJson = filter;
        return filter;
    }

    public static int setScrollPosition(JewelleryResult result, int scrollPosition) {
        result.scrollPosition = scrollPosition;
        return scrollPosition;
    }

    public void loadResults() {
        if (pageNumber == 1) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // Unlike the list and empty state, which are hidden only for page 1, the loader is shown
        // for every page.
        loader.show();

        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);

        RequestModel request = new RequestModel();
        request.setToken(AppUtility.getAfToken(this));
        request.setPageNo("" + pageNumber);
        request.setArrayTag("0");
        String FilterQuery;
        // The first request uses the query passed in; later ones use the chosen filter
        if (firstLoad) {
            FilterQuery = searchQuery;
            firstLoad = false;
        } else {
            String string = "{\"Amount\":[],\"Category\":[],\"Collection\":[]}";
            // A non-null filterJson is sent as it is, even when empty; a null one is replaced by
            // the empty three-array filter above.
            if (filterJson != null) {
                FilterQuery = filterJson.toString();
            } else if (filterJson == null || filterJson != null && filterJson.length() == 0) {
                FilterQuery = string;
            } else {
                FilterQuery = searchQuery;
            }
        }
        request.setFilterArray(FilterQuery);
        // Set before the request is handed off so scrolling during the request does not ask for
        // the same page again.
        loading = true;
        request.setIsSearchSave("0");
        request.setDeviceType(AppConstants.codeTwoAlt);
        // Needs a stored login with user info, as the user id is read from it.
        request.setUserId(response.getUserInfo().getUser_Id());
        new JewelleryRequestTask(this, request, null, null);
    }

    public void setupActionBar(String title) {

        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        TextView actionBarTitle = actionBar.findViewById(R.id.action_bar_title);
        subTitleText = actionBar.findViewById(R.id.action_bar_sub_title);
        actionBarTitle.setText(title);
        ImageView arrowBack = actionBar.findViewById(R.id.imgbackarrow);
        filterButton = actionBar.findViewById(R.id.btnFilter);
        getSupportActionBar().setCustomView(actionBar);
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the normal back handling and then finishes this screen explicitly.
                onBackPressed();
                finish();
            }
        });
        subTitleText.setVisibility(View.VISIBLE);
    }

    public void setupFilter() {
        filterButton.setVisibility(View.VISIBLE);
        categories.clear();
        // Cleared first so repeated setupFilter calls do not pile up duplicate filter categories.
        categories.addAll(dataHelper.getJewelleryFilterList(this, NavigationType.JEWELLERY_RESULT));
        FilterDialogController filterDialog = new FilterDialogController(this, categories, filterLayout, null, filterJson, false, NavigationType.JEWELLERY_RESULT, new JsonCallback() {
            @Override
            public void onResult(JSONObject filter) {
                // A new filter starts over at page 1, so showResults will build a fresh adapter
                // and scroll listener for it.
                filterJson = filter;
                pageNumber = 1;
                loadResults();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });
        // Passes the intent-derived selections, dates and free-text search to the dialog, with an
        // empty string and an empty Element for the remaining arguments.
        filterDialog.applyFilters(selectedMap, fromDate, toDate, freeSearch, "", element);
    }

    public void showResults(ResponseModel data) {
        loader.dismiss();
        loading = false;
        // A null or empty data list shows the empty state with "0 out of 0"; loading is already
        // cleared, so scrolling can request again. The response itself must not be null.
        if (data.getData() == null || data.getData().size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            subTitleText.setText("Jewellery  0  out of  0");
            return;
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        totalCount = Integer.parseInt(data.getTotalRecord());
        // The server's current page replaces the local pageNumber, including the value the scroll
        // listener incremented.
        pageNumber = Integer.parseInt(data.getCurrentPage());

        if (pageNumber > 1) {
            // Appending needs the adapter built by an earlier page-1 response.
            adapter.addCategories(data.getData());
        } else {
            int listCatCount = Integer.parseInt(data.getTotalRecord());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new JewelleryResultAdapter(this, data.getData(), AppConstants.jewelleryResultKey, null);
            recyclerView.setAdapter(adapter);
            // Each page-1 response adds a new listener, so the old one is removed first and only
            // one listener pages the list.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        int visibleItemCount = gridLayoutManager.getChildCount();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int currentFirstVisiblePos = gridLayoutManager.findFirstVisibleItemPosition();

                        // Load the next page once the end of the list is reached
                        if (!loading) {
                            // Example: 6 visible items starting at position 14 in a 20-item list
                            // gives 6 + 14 = 20, the end of the list. With totalCount 45 the page
                            // number is raised and the next page loaded. Once 45 items are loaded,
                            // no further page is requested.
                            if (visibleItemCount + currentFirstVisiblePos == totalItemCount) {
                                if (totalItemCount != totalCount) {
                                    pageNumber++;
                                    lastItemCount = totalItemCount;
                                    setScrollPosition(JewelleryResult.this, currentFirstVisiblePos + visibleItemCount);
                                    loadResults();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while checking the scroll is logged and the listener keeps
                        // working.
                        e.printStackTrace();
                    }
                }
            });
        }

        subTitleText.setVisibility(View.VISIBLE);
        // Shows loaded versus total, e.g. "Jewellery  20  out of  45".
        subTitleText.setText("Jewellery  " + adapter.getItemCount() + "  out of  " + totalCount);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewellery_result);
        dataHelper = new AppUtility();

        recyclerView = findViewById(R.id.recycleJewellery);
        noDataLayout = findViewById(R.id.loutNoJewellery);
        filterLayout = findViewById(R.id.infFilter);
        loader = new ProgressDialogHelper(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        setupActionBar(getResources().getString(R.string.Jewellery));
        pageNumber = 1;

        searchQuery = getIntent().getStringExtra("Searchquery");
        Log.e("searchquery", searchQuery);
        if (getIntent().hasExtra("SELECTED_HASH_MAP")) {
            // Unchecked cast: the extra must be a map of string keys to string-to-string maps.
            selectedMap = (HashMap<String, HashMap<String, String>>) getIntent().getSerializableExtra("SELECTED_HASH_MAP");
        }

        if (getIntent().hasExtra("FROM")) {
            fromDate = getIntent().getStringExtra("FROM");
        }

        if (getIntent().hasExtra("TO")) {
            toDate = getIntent().getStringExtra("TO");
        }

        if (getIntent().hasExtra("FREE_SEARCH")) {
            freeSearch = getIntent().getStringExtra("FREE_SEARCH");
        }

        // Must come last: it needs filterButton from setupActionBar and the selections, dates and
        // free search read from the intent above.
        setupFilter();
    }
}
