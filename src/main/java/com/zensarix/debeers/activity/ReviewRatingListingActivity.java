/*
 * Shows a paged list of ratings and reviews, either for a given member or for none. onCreate reads
 * the optional "Memberid" extra and creates two progress helpers, one for the first page and one
 * for later pages. It then binds the views, asks for page 1 through loadReviews and sets a
 * vertical layout manager. loadReviews fills the shared requestModel with the token, page, device
 * type, logged-in user id and member id, and passes it to ReviewListRequest. handleReviewResponse
 * takes the reply: it replaces the list for page 1 or appends to it for later pages. It then
 * installs a scroll listener that asks for the next page once the last row comes into view.
 * pageNumber, totalPages and lastLoadedPosition carry the paging state between these calls.
 */
package com.zensarix.debeers.activity;

import android.app.Activity;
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

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ReviewAdapter;
import unnamed.ProgressDialogHelper;
import unnamed.AppUtility;
import unnamed.ReviewListRequest;

public class ReviewRatingListingActivity extends AppCompatActivity {
    //initialize variable...
    public Toolbar toolbar;
    public ImageView backArrow, noDataImage;
    public LinearLayout noDataLayout, mainLayout;
    public TextView messageText;
    public ProgressDialogHelper loadingHelper, pagingHelper;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * pageNumber is the page last requested, overwritten by the page the server reports.
     * totalPages holds the response's getTotalRecord value, which the scroll listener compares
     * with the number of loaded items.
     */
    public int pageNumber = 1, totalPages = 0;
    /**
     * One RequestModel is reused for every page, and each loadReviews call overwrites its fields.
     */
    public RequestModel requestModel = new RequestModel();
    public ArrayList<CategoryModel> reviews = new ArrayList<>();
    /**
     * Stores the end position that last triggered a page request, so repeated onScrolled calls at
     * that same position do not request again.
     */
    public int lastLoadedPosition = 0;
    public String memberId;
    public ReviewAdapter reviewAdapter;

    public final void initViews() {
        //initialize toolbar
        toolbar = findViewById(R.id.toolbar);

        //setup toolbar as top bar of this activity
        setSupportActionBar(toolbar);

        //set default page titlw
        setupActionBar("Ratings & Reviews");

        //action bar display options
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //initialize views
        recyclerView = findViewById(R.id.rcListreview);
        noDataImage = findViewById(R.id.imgnodata);
        mainLayout = findViewById(R.id.loutmain);
        noDataLayout = findViewById(R.id.loutnodata);
        messageText = findViewById(R.id.textmessage);

    }

    /**
     * Hides the list and shows the empty-state image and message. It dismisses both helpers so
     * that no spinner stays on screen.
     */
    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);

        // No null check is needed here because loadingHelper is created in onCreate before the
        // first load.
        loadingHelper.dismiss();

        if (pagingHelper != null)
            pagingHelper.dismiss();

        mainLayout.setVisibility(View.GONE);
    }

    public void setupActionBar(String actionTitle) {

        //action bar title

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.actionbar_sub, null);

        TextView title = (TextView) v.findViewById(R.id.action_bar_title);
        title.setText(actionTitle);

        backArrow = (ImageView) v.findViewById(R.id.imgbackarrow);

        getSupportActionBar().setCustomView(v);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewRatingListingActivity.this.finish();
            }
        });
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Only page 1 hides the list and shows the full-screen loader. Later pages rely on the paging
     * helper that the scroll listener shows before calling here.
     */
    public void loadReviews(int pageNo) {
        if (pageNo == 1) {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loadingHelper.show();
        }
        //set token
        requestModel.setToken(AppUtility.getAfToken(this));
        //set page no
        requestModel.setPageNo(pageNo + "");
        //device type
        requestModel.setDeviceType(AppConstants.codeTwoAlt);

        //get logged in user
        ResponseModel loginData = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);

        // The stored login JSON is parsed again on every call, and its user info supplies the user
        // id.
        requestModel.setUserId(loginData.getUserInfo().getUser_Id());

        //if member is is set or not empty then set it to requestmodel
        if (memberId != null && memberId.trim().length() > 0)
            requestModel.setMemberId(memberId);
        else
            requestModel.setMemberId("");

        //call reviewlistrequest to load data for review listing
        new ReviewListRequest(ReviewRatingListingActivity.this, requestModel);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_rating_listing);

        //light status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Null when the extra is absent; loadReviews turns that into an empty member id.
        memberId = getIntent().getStringExtra("Memberid");

        //log screen view
        AppUtility.logScreenView(ReviewRatingListingActivity.this, "ReviewRatingListingActivity");

        //initialize
        loadingHelper = new ProgressDialogHelper(this);
        // Two helpers let the first-page loader and the paging spinner be dismissed separately.
        pagingHelper = new ProgressDialogHelper(this);

        //initalize views
        initViews();

        //request to load reviews
        loadReviews(pageNumber);

        //setup recyclerview layout manager
        setupRecyclerView();

    }

    public static LinearLayoutManager getLayoutManager(ReviewRatingListingActivity reviewRatingListingActivity) {
        return reviewRatingListingActivity.layoutManager;
    }

    public static int getLastLoadedPosition(ReviewRatingListingActivity reviewRatingListingActivity) {
        return reviewRatingListingActivity.lastLoadedPosition;
    }

    public static int setLastLoadedPosition(ReviewRatingListingActivity reviewRatingListingActivity, int i) {
        reviewRatingListingActivity.lastLoadedPosition = i;
        return i;
    }

    public static ProgressDialogHelper getPagingHelper(ReviewRatingListingActivity reviewRatingListingActivity) {
        return reviewRatingListingActivity.pagingHelper;
    }

    /**
     * A null response shows the empty state instead of the list.
     */
    public void handleReviewResponse(Activity context, ResponseModel response) {
        if (response != null) {
            noDataLayout.setVisibility(View.GONE);
            loadingHelper.dismiss();
            mainLayout.setVisibility(View.VISIBLE);
            //assigned pagination data
            pageNumber = Integer.parseInt(response.getCurrentPage());
            totalPages = Integer.parseInt(response.getTotalRecord());

            //check current page
            if (pageNumber == 1) {
                // Page 1 replaces the list with the response data and creates a new adapter. Later
                // pages append to the same list; for example, 10 existing rows plus a page of 10
                // gives 20.
                reviews.clear();
                //get data for review arraylist
                reviews = response.getData();

                //create adapter with data
                reviewAdapter = new ReviewAdapter(this, reviews);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(reviewAdapter);

                if (pagingHelper != null)
                    pagingHelper.dismiss();
            } else {
                //add item to existing list
                reviews.addAll(response.getData());
                // Rebinds every row after the append, because the adapter holds this same list.
                reviewAdapter.notifyDataSetChanged();

                if (pagingHelper != null)
                    pagingHelper.dismiss();
            }

            //check review listing scrolling
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {

                        //check itemcount and last loaded product position
                        int visibleItemCount = getLayoutManager(ReviewRatingListingActivity.this).getChildCount();
                        int totalItemCount = getLayoutManager(ReviewRatingListingActivity.this).getItemCount();
                        // The child count plus the first visible position gives the position just
                        // past the last visible row. For example, with 10 items, 4 rows on screen
                        // and the first visible at 6, the result is 10, which equals the item
                        // count, so the last row is showing.
                        int lastItemPosition = visibleItemCount + getLayoutManager(ReviewRatingListingActivity.this).findFirstVisibleItemPosition();

                        //if last loaded posiition does not match with last visibleitemcount
                        if (getLastLoadedPosition(ReviewRatingListingActivity.this) != lastItemPosition) {

                            if (lastItemPosition == totalItemCount) {
                                // Paging stops once the loaded item count equals the totalPages
                                // value. For example, 20 rows loaded with a total of 20 dismisses
                                // the spinner instead of loading.
                                if (totalItemCount != totalPages) {
                                    //show paging helper
                                    getPagingHelper(ReviewRatingListingActivity.this).show();
                                    //change page
                                    pageNumber++;
                                    //set lastloaded position
                                    setLastLoadedPosition(ReviewRatingListingActivity.this, lastItemPosition);

                                    //load reviews
                                    loadReviews(pageNumber);
                                } else {
                                    //dismiss paging Helper
                                    getPagingHelper(ReviewRatingListingActivity.this).dismiss();
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any failure while checking the scroll position is printed and ignored,
                        // so scrolling continues.
                        e.printStackTrace();
                    }

                }
            });
        } else {
            //show no data message
            showNoData();
        }
    }
}
