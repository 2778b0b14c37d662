/*
 * Shows the plan-renewal screen: a cover-flow pager of plans read from stored JSON, a
 * monthly/yearly toggle, a pay button and a paged payment-history list. onCreate creates both
 * progress loaders, binds the views, asks for page 1 through loadPage and then wires the controls
 * in setupContent. showResult takes a page of history, fills or extends packages, and attaches a
 * scroll listener that calls loadPage again when the end of the list is reached. pageNumber,
 * totalPages and lastPosition are shared by showResult, the scroll listener and loadPage to keep
 * paging in step. The chosen billing period lives on the shared request field until the pay button
 * sends it.
 */
package com.zensarix.debeers.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.CategoryPagerAdapter;
import unnamed.PackageAdapter;
import unnamed.PaymentRenewRequest;
import unnamed.PaymentRequest;
import unnamed.ProgressDialogHelper;

public class PaymentRenewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView monthlyText, yearlyText;
    public LinearLayout monthlyLayout, yearlyLayout,historyLayout;
    public Button payButton;
    public ImageView shareIcon, backArrow;
    public RequestModel request;
    public ViewPager overlapPager;
    public PagerContainer pagerContainer;
    public RecyclerView packageList;
    public ProgressDialogHelper loader,secondLoader;
    public LinearLayoutManager layoutManager;
    public PackageAdapter packageAdapter;
    /**
     * Page to request next; starts at 1 so the first loadPage call asks for the head of the list.
     */
    public int pageNumber = 1;
    /**
     * Filled from the response's total record count and compared with the adapter's item count, so
     * it counts items, not pages.
     */
    public int totalPages = 0;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    /**
     * Item count at which the last page request was made; the scroll listener skips a new request
     * while the position still equals it.
     */
    public int lastPosition = 0;


    /**
     * Builds a request from the stored token and logged-in user id, with the page number as text,
     * and hands it to a new PaymentRenewRequest whose instance is not kept.
     */
    public void loadPage(int pageNo) {

        // Only the first page uses the full-screen loader; later pages rely on secondLoader, which
        // the scroll listener shows.
        if (pageNo == 1)
            loader.show();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(PaymentRenewActivity.this));
        requestModel.setPageNo("" + pageNo);
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(AppUtility.getLoggedInUserId(PaymentRenewActivity.this));
        new PaymentRenewRequest(PaymentRenewActivity.this, requestModel);
    }

    /**
     * Sets the toolbar as the support action bar before setupActionBar, which needs
     * getSupportActionBar to be non-null; the views bound here are used later by setupContent and
     * showResult.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar("Payment");
        ScrollView scrollView = findViewById(R.id.scrollview);
        monthlyText = findViewById(R.id.textmonthly);
        yearlyText = findViewById(R.id.textyearly);
        monthlyLayout = findViewById(R.id.loutmonthly);
        yearlyLayout = findViewById(R.id.loutyearly);
        payButton = findViewById(R.id.btnpayment);
        overlapPager = findViewById(R.id.overlap_pager);
        packageList = findViewById(R.id.rclistpackage);
        pagerContainer = findViewById(R.id.pager_container);
        historyLayout = findViewById(R.id.louthistory);
    }

    /**
     * Inflates the shared custom action-bar layout, sets its title, hides the share icon and makes
     * the back arrow close the screen.
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(PaymentRenewActivity.this);

        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = mCustomView.findViewById(R.id.action_bar_title);

        mTitleTextView.setText(title);
        backArrow = mCustomView.findViewById(R.id.imgbackarrow);
        shareIcon = mCustomView.findViewById(R.id.imgshare);

        getSupportActionBar().setCustomView(mCustomView);
        shareIcon.setVisibility(View.GONE);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Receives one page of history; a null response hides the history section and leaves all
     * paging state unchanged.
     */
    public void showResult(final Activity activity, final ResponseModel logindata) {

        if (logindata != null) {
            historyLayout.setVisibility(View.VISIBLE);
            loader.dismiss();
            // Integer.parseInt throws NumberFormatException if either field is null or not a whole
            // number, so both must be numeric strings.
            pageNumber = Integer.parseInt(logindata.getCurrentPage());
            totalPages = Integer.parseInt(logindata.getTotalRecord());

            // Page 1 replaces the list and creates a new adapter; other pages append to it and
            // notify the existing one.
            if (pageNumber == 1) {
                // The old list is emptied and then replaced by the response list, which becomes
                // the adapter's backing list so later pages append into it.
                packages.clear();
                packages = logindata.getData();
                packageAdapter = new PackageAdapter(PaymentRenewActivity.this, packages);
                packageList.setAdapter(packageAdapter);
                packageList.setHasFixedSize(true);
                if (secondLoader!=null){
                    secondLoader.dismiss();
                }

            } else {
                // Appends in place, so the adapter created for page 1 must already exist;
                // notifyDataSetChanged rebinds the whole list.
                packages.addAll(logindata.getData());
                packageAdapter.notifyDataSetChanged();
                if (secondLoader!=null){
                    secondLoader.dismiss();
                }
            }

            // Requests the next page once the last item becomes visible
            packageList.clearOnScrollListeners();
            // showResult runs once per page, and the listeners are cleared just above each time,
            // so only one listener is active; without the clear, each earlier listener would send
            // its own request.
            packageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    try {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemcount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        // Position just past the last visible item: 5 visible children starting at
                        // index 15 give 20, and if the adapter holds 20 items the end has been
                        // reached.
                        final int currentPosition = visibleItemCount + pastVisibleItems;
                        // After a request at position 20, lastPosition is 20, so further scroll
                        // events at the bottom don't resend the same page until the list grows.
                        if (lastPosition != currentPosition) {
                            if (currentPosition == totalItemcount) {

                                // With 20 items loaded and a total of 45, the next page is
                                // requested; once the item count equals the total, paging stops
                                // and the secondary loader is hidden.
                                if (totalItemcount != totalPages) {
                                    secondLoader.show();
                                    pageNumber = pageNumber + 1;
                                    lastPosition = currentPosition;
                                    loadPage(pageNumber);
                                } else {
                                    secondLoader.dismiss();

                                }

                            }
                        }

                    } catch (Exception exception) {
                        // Any exception here is printed and the scroll event is dropped, so paging
                        // waits for the next scroll.
                        exception.printStackTrace();
                    }
                }
            });

        } else {
            historyLayout.setVisibility(View.GONE);

        }

    }
    /**
     * Parses the stored plan list, wires the period toggle and pay button, sets up the cover-flow
     * pager, gives the history list its layout manager, and then hides the first-page loader.
     */
    public final void setupContent() {
        request = new RequestModel();
        ResponseModel loginData = new Gson().fromJson(AppUtility.getDeviceResponse(PaymentRenewActivity.this), ResponseModel.class);
        // Monthly ("0") is the default until the yearly tab is tapped.
        request.setIsMontlyYearly("0");
        // The TypeToken keeps the ArrayList<CategoryModel> element type that generics erase, so
        // Gson builds CategoryModel items instead of maps.
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        categories = new Gson().fromJson(AppUtility.getPlanInfo(PaymentRenewActivity.this), type);
        // Each tab highlights itself, clears the other tab's background, swaps the text colours
        // and stores "0" for monthly or "1" for yearly on the shared request.
        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthlyLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                yearlyLayout.setBackgroundResource(0);
                monthlyText.setTextColor(getResources().getColor(R.color.textcolordark));
                yearlyText.setTextColor(getResources().getColor(R.color.white));
                request.setIsMontlyYearly("0");
            }
        });

        yearlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearlyLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                monthlyLayout.setBackgroundResource(0);
                monthlyText.setTextColor(getResources().getColor(R.color.white));
                yearlyText.setTextColor(getResources().getColor(R.color.textcolordark));
                request.setIsMontlyYearly("1");
            }
        });
        // Fills device type, user id and token at tap time, takes the plan id from the first
        // parsed category (so categories must hold at least one), starts the payment request and
        // closes this screen.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.showLoader(PaymentRenewActivity.this, getString(R.string.waitmsg));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setUserId(AppUtility.getLoggedInUserId(PaymentRenewActivity.this));
                request.setToken(AppUtility.getAfToken(PaymentRenewActivity.this));
                request.setPlanId(categories.get(0).getPlan_Id());
                new PaymentRequest(PaymentRenewActivity.this, request);
                finish();

            }
        });

        pagerContainer.setOverlapEnabled(true);
        ArrayList<String> testData = new ArrayList<>();
        testData.add("1");
        testData.add("2");
        testData.add("3");
        overlapPager = pagerContainer.getViewPager();
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        // Setting the offscreen limit to the page count keeps every page alive, so the side pages
        // stay laid out next to the current one in the overlapping pager.
        overlapPager.setOffscreenPageLimit(adapter.getCount());
        overlapPager.setAdapter(adapter);
        // Turning off child clipping lets neighbouring pages draw outside the pager's bounds, so
        // they show around the centre page.
        overlapPager.setClipChildren(false);
        CoverFlow.Builder coverFlow = new CoverFlow.Builder();
        coverFlow.with(overlapPager);
        coverFlow.scale(0.3f);
        coverFlow.pagerMargin(getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin));
        coverFlow.spaceSize(0.0f);
        coverFlow.build();

        packageList.setNestedScrollingEnabled(false);
        // The scroll listener added in showResult reads this manager to find the visible
        // positions.
        layoutManager = new LinearLayoutManager(PaymentRenewActivity.this, LinearLayoutManager.VERTICAL, false);
        packageList.setLayoutManager(layoutManager);


        // Closes the loader that loadPage showed for page 1.
        loader.dismiss();
    }

    /**
     * Backing list of the history adapter; it is replaced on page 1 and extended on later pages.
     */
    public ArrayList<CategoryModel> packages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_renew);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(PaymentRenewActivity.this, "PaymentRenewActivity");

        // Both loaders must exist before loadPage, which shows the first one.
        loader = new ProgressDialogHelper(PaymentRenewActivity.this);
        secondLoader = new ProgressDialogHelper(PaymentRenewActivity.this);

        initViews();
        // Requests page 1, which shows the loader; setupContent then dismisses that loader at its
        // end.
        loadPage(pageNumber);
        setupContent();
        ResponseModel loginData = new Gson().fromJson(AppUtility.getLogin(PaymentRenewActivity.this), ResponseModel.class);
        String paymentUrl = loginData.getPaymentUrl();
    }
}
