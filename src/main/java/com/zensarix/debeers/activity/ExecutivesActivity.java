/*
 * Shows a paged list of executives for the member id passed in the launching intent. onCreate
 * finds the views, creates the loader, sets the action bar title and requests page 1 through
 * loadExecutives. loadExecutives fills one shared request from the stored login JSON and token and
 * hands it to ExecutivesRequest. showResults handles a response: page 1 replaces the list and
 * builds a new adapter, later pages append, and a null response goes to showNoData.
 * Pull-to-refresh requests page 1 again.
 */
package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.ExecutivesRequest;
import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.ExecutivesAdapter;
import unnamed.ProgressDialogHelper;

public class ExecutivesActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView executivesList;
    public ProgressDialogHelper loader;
    /**
     * One request object is reused for every page; each loadExecutives call overwrites its fields
     * before sending it.
     */
    public RequestModel request = new RequestModel();
    /**
     * Static, so every instance shares it: opening another ExecutivesActivity overwrites it.
     * Requests read the id from this screen's own intent instead.
     */
    public static String memberId;
    /**
     * Both are overwritten from each response in showResults; totalPages is filled from the
     * response's total-record field.
     */
    public int pageNumber = 1, totalPages = 0;
    public ImageView backArrow,noDataImage;
    public ArrayList<CategoryModel> items = new ArrayList<>();
    public ExecutivesAdapter adapter;
    public LinearLayout noDataLayout;
    public TextView messageText;
    public SwipeRefreshLayout refreshLayout;


    /**
     * On page 1 the list is hidden and the empty-state container is shown with its image and
     * message hidden, so only the loader is visible. Later pages are requested with no visible
     * change.
     */
    public void loadExecutives(int page) {
        if(page == 1) {
            executivesList.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loader.show();
        }

        // The login JSON is parsed again on each call and must hold user info, or reading the user
        // id below fails.
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);

        request.setToken(AppUtility.getAfToken(this));
        // The page number is sent as a string, so page 2 becomes "2".
        request.setPageNo("" + page);
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setMemberId(getIntent().getStringExtra("MemberId"));
        new ExecutivesRequest(this, request);
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title and Up arrow are turned off so the custom view inflated in
        // setupActionBar fills the bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // onCreate calls setupActionBar again with the executives title; each call installs a new
        // custom view, so the later title is the one shown.
        setupActionBar(getResources().getString(R.string.my_account));
        executivesList = findViewById(R.id.rcListexecutives);
        noDataLayout = findViewById(R.id.loutnodata);
        refreshLayout = findViewById(R.id.pullToRefresh);
        messageText = findViewById(R.id.textmessage);
        noDataImage = findViewById(R.id.imgnodata);

        memberId = getIntent().getStringExtra("MemberId");

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            // Posting queues the reload on the UI thread to run after the current refresh callback
            // returns.
            getRefreshLayout(ExecutivesActivity.this).post(new Runnable() {
                @Override
                public void run() {
                    loadExecutives(1);
                }
            });
            }
        });
    }

    /**
     * Leaves the list's visibility unchanged; loadExecutives(1) has already hidden it on a first
     * load or refresh.
     */
    public void showNoData() {
        refreshLayout.setRefreshing(false);
        messageText.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        loader.dismiss();
        noDataImage.setVisibility(View.VISIBLE);
    }

    public void setupActionBar(String title) {
        // Inflated with no parent; backArrow is repointed to the arrow of the newest bar on each
        // call.
        View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        TextView actionBarTitle = actionBar.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(title);
        backArrow = actionBar.findViewById(R.id.imgbackarrow);
        getSupportActionBar().setCustomView(actionBar);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExecutivesActivity.this.finish();
            }
        });
    }

    /**
     * Example: page 1 returns 10 executives and the list shows 10; page 2 returns 10 more, they
     * are appended to items and the adapter is notified, giving 20. A later page needs the adapter
     * built by an earlier page-1 response.
     */
    public void showResults(ResponseModel data) {
        if (data != null) {
            executivesList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            // parseInt throws NumberFormatException if the response's page or total is not a
            // number.
            pageNumber = Integer.parseInt(data.getCurrentPage());
            totalPages = Integer.parseInt(data.getTotalRecord());

            if (pageNumber == 1) {
                items.clear();
                // After the clear, items points to the response's own list, which the new adapter
                // shares. Appends on later pages therefore reach the adapter through
                // notifyDataSetChanged.
                items = data.getExecutives();
                adapter = new ExecutivesAdapter(this, items);
                executivesList.setHasFixedSize(true);
                // The refresh spinner is stopped here and in showNoData.
                refreshLayout.setRefreshing(false);
                executivesList.setAdapter(adapter);
            } else {
                items.addAll(data.getExecutives());
                adapter.notifyDataSetChanged();
            }
            loader.dismiss();
        }else {
            showNoData();
        }
    }

    public final void setupLayoutManager() {
        executivesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executives);
        // The light-status-bar flag only exists from API 23, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initViews();
        AppUtility.logScreenView(this, "ExecutivesActivity");
        // The loader must exist before loadExecutives runs below, because page 1 calls
        // loader.show().
        loader = new ProgressDialogHelper(this);
        setupActionBar(getResources().getString(R.string.executives));
        setupLayoutManager();
        loadExecutives(pageNumber);
    }

    /**
     * Static accessor used by the refresh Runnable to reach this screen's refresh layout.
     */
    public static SwipeRefreshLayout getRefreshLayout(ExecutivesActivity activity) {
        return activity.refreshLayout;
    }
}
