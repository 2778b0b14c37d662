/*
 * Shows a paged list of diamond search results and runs bulk actions on the rows the user ticks.
 * onCreate reads the launch extras, then builds the views and the filter dialog. search fills a
 * RequestModel for one page and passes it to DiamondResultRequest; onSearchResponse takes a page
 * of results, replaces or extends categories, and re-arms a scroll listener that calls search for
 * the next page. Opening the menu runs updateActionButtons, which rebuilds selectedStockIds from
 * the shared selection and binds each action to views held statically in AppUtility.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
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
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.CancelEnquiryRequest;
import unnamed.DiamondFilterDialog;
import unnamed.DiamondListAdapter;
import unnamed.DiamondResultRequest;
import unnamed.DividerDecoration;
import unnamed.EnquirySubmitter;
import unnamed.DiamondRequest;
import unnamed.FavoriteToggleTask;
import unnamed.JsonCallback;
import unnamed.NavigationType;
import unnamed.ProgressDialogHelper;
import unnamed.ResponseListener;
import unnamed.AddToCartRequest;
import unnamed.SendEmailDialog;
import unnamed.StatsTask;
import unnamed.WishlistRequest;

/**
 * Search-result screen: pages results into a list and drives the multi-select actions (enquiry,
 * wishlist, cart, email, Excel download) through the menu views held statically in AppUtility. The
 * selection itself lives in the static DiamondListAdapter.selectedItems, keyed by stock id.
 */
public class DiamondResultActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public DiamondListAdapter adapter = null;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance shares it. onSearchResponse overwrites it with the page the server
     * reports, and the scroll listener adds one to it before asking for the next page.
     */
    public static int pageNumber = 1;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noDataLayout;
    public LinearLayout mainLayout;
    public TextView subTitle;
    public TextView messageText;
    public ImageView backArrow;
    public ImageView menuIcon;
    public ImageView filterButton;
    public ImageView noDataImage;
    public LinearLayoutManager layoutManager;
    public int previousItemCount;
    /**
     * Comma-joined stock ids of the current selection. Only updateActionButtons builds it; the
     * action handlers and sendMultipleRequest read it, so it reflects the selection at the moment
     * the menu was last opened.
     */
    public String searchMode, selectedStockIds = "";
    public LinearLayout filterLayout;
    public ResponseModel userResponse;
    public AppUtility appUtils;

    public JSONObject filterJson;
    /**
     * Server's total record count, parsed in onSearchResponse. The scroll listener compares it
     * with the adapter's item count to decide whether more pages remain.
     */
    public static int totalRecords = 0;
    /**
     * Registered by downloadExcel for ACTION_DOWNLOAD_COMPLETE. It shows the toast for each
     * completion broadcast it receives and does not inspect the intent.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtility.showToast(DiamondResultActivity.this, "Downloading Complete");
        }
    };
    /**
     * One request object is reused by every search call, so a search name set once stays on later
     * page requests.
     */
    public RequestModel requestModel = new RequestModel();
    public ProgressDialogHelper searchPagingHelper;
    public ProgressDialogHelper adapterPagingHelper;

    public ArrayList<CategoryModel> categories = new ArrayList<>();
    /**
     * The lastItem value at which the last next-page request fired. Repeated scroll events at the
     * same bottom position then don't send duplicate requests. It is reset to 0 whenever page 1 is
     * requested.
     */
    public int lastPosition = 0;
    public ArrayList<CategoryModel> filterCategories = new ArrayList<>();

    /**
     * Makes the first search of this activity send the "Searchquery" extra; later calls send the
     * filter JSON instead.
     */
    public boolean firstLoad = true;

    public Element selectedElement = new Element();
    /**
     * Filter state handed over by the launching screen. Each is replaced only when its extra is
     * present; applyFilters in setupFilter then pushes these values into the filter dialog.
     */
    public HashMap<String, HashMap<String, String>> selectedMap = new HashMap<>();
    public String freeSearch = "";
    public String cooSearch = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diamond_result);
        // On API 23 and up, the light status bar flag draws dark status icons over a light
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(DiamondResultActivity.this, "DiamondResultActivity");

        appUtils = new AppUtility();
        // The stored login JSON is parsed once here. updateActionButtons reads the user's role
        // from it.
        userResponse = new Gson().fromJson(AppUtility.getLogin(DiamondResultActivity.this), ResponseModel.class);
        searchPagingHelper = new ProgressDialogHelper(DiamondResultActivity.this);
        adapterPagingHelper = new ProgressDialogHelper(DiamondResultActivity.this);

        if (getIntent().hasExtra("SELECTED_HASH_MAP"))
            selectedMap = (HashMap<String, HashMap<String, String>>) getIntent().getSerializableExtra("SELECTED_HASH_MAP");

        if (getIntent().hasExtra("SELECTED_ELEMENT"))
            selectedElement = (Element) getIntent().getSerializableExtra("SELECTED_ELEMENT");

        if (getIntent().hasExtra("FREE_SEARCH"))
            freeSearch = getIntent().getStringExtra("FREE_SEARCH");

        if (getIntent().hasExtra("COO_SEARCH"))
            cooSearch = getIntent().getStringExtra("COO_SEARCH");

        // initViews must run before setupFilter. setupActionBar, called from initViews, assigns
        // filterButton, which setupFilter uses, and filterLayout is found here too.
        initViews();

        setupFilter();
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and back button come from the custom view that setupActionBar inflates, so the
        // stock title and home arrow are turned off.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        filterLayout = (LinearLayout) findViewById(R.id.infDiamondFilter);
        noDataImage = (ImageView) findViewById(R.id.imgnodata);
        TextView pcsValue = (TextView) findViewById(R.id.textpcsvalue);
        TextView ctcValue = (TextView) findViewById(R.id.textctcvalue);
        TextView discountValue = (TextView) findViewById(R.id.textdiscvalue);
        TextView priceValue = (TextView) findViewById(R.id.textpricevalue);
        TextView amountValue = (TextView) findViewById(R.id.textamtvalue);
        noDataLayout = (LinearLayout) findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) findViewById(R.id.loutmain);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.loutheader);
        messageText = (TextView) findViewById(R.id.textmessage);
        recyclerView = (RecyclerView) findViewById(R.id.rclistenquiry);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted to the layout's queue instead of run inline; it always
                // restarts from page 1.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        search(1);
                    }
                });
            }
        });

        DividerDecoration decoration = new DividerDecoration(DiamondResultActivity.this, getResources().getColor(R.color.hintcolor), 1.5f);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
        // Kept as a field because the scroll listener in onSearchResponse reads child count, first
        // visible position and item count from it.
        layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        setupActionBar("Search Result");
    }

    /**
     * Builds the request for one page; pageNo 1 also resets the screen to its loading state. The
     * payload depends on call order. The first call ever sends the "Searchquery" extra. After that
     * it sends filterJson when a filter has been applied, or else an empty
     * Amount/Category/Collection object.
     */
    public void search(int pageNo) {

        Log.e("Calling Search", "Data");
        // For a fresh search, the list is hidden behind the no-data layout, its message is hidden,
        // and the full progress dialog shows. Later pages leave the list visible and rely on
        // adapterPagingHelper instead.
        if (pageNo == 1) {
            lastPosition = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            searchPagingHelper.show();
        }

        String searchData = getIntent().getStringExtra("Searchquery");
        String searchName = getIntent().getStringExtra("savename");
        String isRecent = getIntent().getStringExtra("recent");
        // The mode is "0" only when the "recent" extra is exactly "recent"; a missing or empty
        // extra gives "1". The mode is sent as the request's save flag.
        if (isRecent != null && isRecent.length() > 0 && isRecent.equals("recent")) {
            searchMode = "0";
        } else {
            searchMode = "1";
        }

        ResponseModel userDetails = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);
        // The name is only set, never cleared, so a blank or missing name keeps any name already
        // on the shared requestModel.
        if (searchName != null && searchName.trim().length() > 0) {
            requestModel.setSearchName(searchName);
        }
        requestModel.setToken(AppUtility.getAfToken(DiamondResultActivity.this));
        // The page number is sent as a string, e.g. 3 becomes "3".
        requestModel.setPageNo(pageNo + "");
        requestModel.setArrayTag("0");
        requestModel.setIsSearchSave(searchMode);
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(userDetails.getUserInfo().getUser_Id());

        if (firstLoad) {
            firstLoad = false;
            requestModel.setArrayData(searchData);
        } else if (filterJson != null) {
            requestModel.setArrayData(filterJson.toString());
        } else if (filterJson == null) {
            // When no filter has been applied yet, this branch sends an object whose three arrays
            // are empty.
            requestModel.setArrayData("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        } else {
            requestModel.setArrayData(searchData);
        }

        new DiamondResultRequest(DiamondResultActivity.this, requestModel);
    }

    /**
     * Runs each time the menu icon is tapped. It shows the menu if allowed, rebuilds
     * selectedStockIds, sets the wishlist and enquiry labels from the selected rows, and rebinds
     * every action's click listener on the shared AppUtility views. These listeners read
     * selectedStockIds when clicked, so they see the value built here.
     */
    public void updateActionButtons() {

        // menuVisible is set to 0 when a results page arrives and to 1 by showEmptyState. While it
        // is 1, the views are still updated but no menu dialog is opened.
        if (AppUtility.menuVisible == 0)
            AppUtility.showMenuDialog(DiamondResultActivity.this);

        selectedStockIds = "";

        // Keys are joined with a leading comma that is then dropped. For example, selected keys A
        // and B give ",A,B", which becomes "A,B". An empty selection leaves "".
        for (Map.Entry<String, Integer> entry : DiamondListAdapter.selectedItems.entrySet())
            selectedStockIds += "," + entry.getKey();
        selectedStockIds = selectedStockIds.startsWith(",") ? selectedStockIds.substring(1) : selectedStockIds;

        // The "remove" label stays only while every selected item is already in the wishlist.
        for (CategoryModel model : categories) {
            if (DiamondListAdapter.selectedItems.containsKey(model.getStock_Id())) {
                if (model.getIs_Wishlist() != null && model.getIs_Wishlist().equals("1"))
                    AppUtility.wishlistText.setText(getString(R.string.remove_from_wishlist));
                else {
                    AppUtility.wishlistText.setText(getString(R.string.add_to_wishlist));
                    break;
                }
            }
        }

        // Enquiry and cart are offered only when the user's role id equals this fixed value.
        boolean isLogin = userResponse.getUserInfo().getRole_Id().equals("555");
        // Rows are visited in list order, and only selected rows change anything. Visibility is
        // set before the break check, so the last selected row visited decides whether enquiry and
        // cart show. If no selected row is in categories, the views keep their previous state.
        for (CategoryModel model : categories) {
            if (DiamondListAdapter.selectedItems.containsKey(model.getStock_Id())) {
                if (isLogin && model.getIs_Send_Enquiry() != null && model.getIs_Send_Enquiry().equals("1")) {
                    AppUtility.enquiryText.setVisibility(View.VISIBLE);
                    AppUtility.enquiryView.setVisibility(View.VISIBLE);
                    AppUtility.addToCartText.setVisibility(View.VISIBLE);
                    AppUtility.addToCartView.setVisibility(View.VISIBLE);
                } else {
                    AppUtility.enquiryText.setVisibility(View.GONE);
                    AppUtility.enquiryView.setVisibility(View.GONE);
                    AppUtility.addToCartText.setVisibility(View.GONE);
                    AppUtility.addToCartView.setVisibility(View.GONE);
                }

                // The "cancel" label stays only while every selected item already has an enquiry.
                if (model.getIs_Enqurylist() != null && model.getIs_Enqurylist().equals("1"))
                    AppUtility.enquiryText.setText(getString(R.string.cancel_enquiry));
                else {
                    AppUtility.enquiryText.setText(getString(R.string.send_enquiry));
                    break;
                }
            }
        }

        AppUtility.enquiryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an empty selection the user only gets an alert. Either way the menu dialog
                // is dismissed at the end.
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    AppUtility.showLoader(DiamondResultActivity.this, getString(R.string.waitmsg));
                    RequestModel request = new RequestModel();
                    ResponseModel response = new Gson().fromJson(AppUtility.getLogin(DiamondResultActivity.this), ResponseModel.class);
                    request.setStockId(selectedStockIds.startsWith(",") ? selectedStockIds.substring(1) : selectedStockIds);
                    request.setUserId(response.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(DiamondResultActivity.this));
                    request.setDeviceType(AppConstants.codeTwoAlt);

                    // The label set above picks the action. "Send" submits at once; "cancel" asks
                    // for confirmation first and sends the cancel request from the OK button.
                    if (AppUtility.enquiryText.getText().equals(getString(R.string.send_enquiry))) {
                        new EnquirySubmitter(DiamondResultActivity.this, request, -1, categories, "multiple", null);
                    } else {
                        // The confirm dialog is opened only when no message dialog is showing. The
                        // OK and cancel listeners are rebound either way, so they act on whichever
                        // confirm dialog is current.
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(DiamondResultActivity.this, "Code of Origin", getResources().getString(R.string.removeEnquiry));
                        // The request built above is captured here, so confirming later still
                        // sends the stock ids as they were at this click.
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new CancelEnquiryRequest(DiamondResultActivity.this, request, -1, categories, "multiple", null);
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });

                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling hides the loader that was started before the dialog
                                // opened.
                                if (AppUtility.progressHelper != null)
                                    AppUtility.progressHelper.hide();
                                // Dismiss is skipped once the activity is finishing, when its
                                // window may already be going away.
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });
                    }
                    // This runs right after the request is built, so a later menu action sees an
                    // empty id string until the menu is reopened and rebuilds it.
                    selectedStockIds = "";
                } else {
                    AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                }

                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();

            }
        });

        // This runs after the per-row loop, so the enquiry separator's visibility ends up
        // following only whether anything is selected. The enquiry label's visibility is left as
        // the loop set it.
        if (DiamondListAdapter.selectedItems != null && DiamondListAdapter.selectedItems.size() > 0) {
            AppUtility.clearAllText.setVisibility(View.VISIBLE);
            AppUtility.enquiryView.setVisibility(View.VISIBLE);
            AppUtility.emailView.setVisibility(View.VISIBLE);
        } else {
            AppUtility.clearAllText.setVisibility(View.GONE);
            AppUtility.enquiryView.setVisibility(View.GONE);
            AppUtility.emailView.setVisibility(View.GONE);
        }

        AppUtility.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });


        // "Clear all" drops the whole selection through reloadList without contacting the server.
        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadList();
            }
        });

        AppUtility.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download goes through the storage permission check; sendMultipleRequest runs
                // once both permissions are granted.
                if (DiamondListAdapter.selectedItems.size() > 0) checkStoragePermission();
                else {
                    if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
                    AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                }
            }
        });

        AppUtility.emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    new SendEmailDialog(DiamondResultActivity.this, selectedStockIds, "multiple");
                    // The dialog gets the ids first; the selection is then cleared and the stats
                    // recomputed with the now-empty map.
                    DiamondListAdapter.selectedItems.clear();
                    adapter.notifyDataSetChanged();
                    selectedStockIds = "";
                    new StatsTask(DiamondResultActivity.this, categories, DiamondListAdapter.selectedItems).execute();
                } else {
                    AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });

        AppUtility.wishlistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.hide();
                    AppUtility.showLoader(DiamondResultActivity.this, getString(R.string.waitmsg));

                    RequestModel request = new RequestModel();
                    ResponseModel response = new Gson().fromJson(AppUtility.getLogin(DiamondResultActivity.this), ResponseModel.class);
                    // Unlike the enquiry and download paths, the ids are used without stripping a
                    // leading comma. They were already stripped when updateActionButtons built
                    // them.
                    request.setStockId(selectedStockIds);
                    request.setUserId(response.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(DiamondResultActivity.this));
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    request.setStockType("2");

                    // "Add" is sent immediately. Any other label means every selected row is
                    // already wishlisted, and removal waits for the user to confirm.
                    if (AppUtility.wishlistText.getText().equals(getString(R.string.add_to_wishlist))) {
                        new FavoriteToggleTask(DiamondResultActivity.this, request, -1, categories, "multiple", "diamondlist", null);
                    } else {
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(DiamondResultActivity.this, "Code of Origin", getResources().getString(R.string.removeWishList));

                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new WishlistRequest(DiamondResultActivity.this, request, -1, categories, "multiple", null);
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });

                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppUtility.progressHelper != null)
                                    AppUtility.progressHelper.hide();
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });
                    }
                    selectedStockIds = "";
                } else {
                    AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });

        // The label is reset to "add to cart" every time the menu is prepared, before the listener
        // below compares against it.
        AppUtility.addToCartText.setText(getResources().getString(R.string.add_to_cart));
        AppUtility.addToCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.hide();
                    AppUtility.showLoader(DiamondResultActivity.this, getString(R.string.waitmsg));

                    RequestModel request = new RequestModel();
                    ResponseModel response = new Gson().fromJson(AppUtility.getLogin(DiamondResultActivity.this), ResponseModel.class);
                    request.setStockId(selectedStockIds);
                    request.setUserId(response.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(DiamondResultActivity.this));
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    request.setStockType("2");

                    if (AppUtility.addToCartText.getText().equals(getResources().getString(R.string.add_to_cart))) {
                        // On success, every selected row is redrawn in place (the cart marks no
                        // wishlist), then the selection is cleared and the stats are recomputed.
                        new AddToCartRequest(DiamondResultActivity.this, request, -1, categories, "multiple", null, new ResponseListener() {
                            @Override
                            public void onSuccess(ResponseModel responseModel) {
                                // The loop looks up each selected stock id in categories and
                                // redraws only that row. The first match ends the inner search, so
                                // duplicate ids in the list redraw only the first one.
                                if (DiamondListAdapter.selectedItems.size() > 0) {
                                    for (Map.Entry<String, Integer> entry : DiamondListAdapter.selectedItems.entrySet()) {
                                        for (int j = 0; j < categories.size(); j++) {
                                            if (categories.get(j).getStock_Id().equals(entry.getKey())) {
                                                try {
                                                    adapter.notifyItemChanged(j);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    DiamondListAdapter.selectedItems.clear();
                                    new StatsTask(DiamondResultActivity.this, categories, DiamondListAdapter.selectedItems).execute();
                                }
                            }

                            @Override
                            public void onFailure(ResponseModel responseModel) {

                            }
                        });
                    } else {
                        // Confirming sends a WishlistRequest with the same captured request.
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(DiamondResultActivity.this, "Code of Origin", getResources().getString(R.string.removeWishList));

                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new WishlistRequest(DiamondResultActivity.this, request, -1, categories, "multiple", null);
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });

                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppUtility.progressHelper != null)
                                    AppUtility.progressHelper.hide();
                                if (!DiamondResultActivity.this.isFinishing())
                                    AppUtility.confirmDialog.dismiss();
                            }
                        });
                    }
                    selectedStockIds = "";
                } else {
                    AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });
    }

    /**
     * Clears the selection and refreshes the rows and stats. The adapter is null-checked because
     * this can run before the first page has built one.
     */
    public final void reloadList() {
        DiamondListAdapter.selectedItems.clear();
        if (AppUtility.menuDialog != null)
            AppUtility.menuDialog.dismiss();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        new StatsTask(DiamondResultActivity.this, categories, DiamondListAdapter.selectedItems).execute();
    }

    /**
     * Puts the screen into its no-results state. It sets menuVisible to 1, hides both progress
     * dialogs, shows the no-data image and layout with the message, and writes zero counts to the
     * subtitle. It then empties categories and recomputes stats, passing null for the selection.
     */
    public void showEmptyState() {
        AppUtility.menuVisible = 1;
        messageText.setVisibility(View.VISIBLE);
        searchPagingHelper.hide();
        if (adapterPagingHelper != null)
            adapterPagingHelper.hide();
        mainLayout.setVisibility(View.GONE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        subTitle.setText("Diamonds  " + 0 + "  out of  " + 0);

        categories.clear();
        new StatsTask(DiamondResultActivity.this, categories, null).execute();
    }

    /**
     * Storage permissions are requested only on API 23 and up, where runtime permissions exist.
     * Older versions go straight to the download request. The request result arrives in
     * onRequestPermissionsResult.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Both permissions are requested together, even if one is already granted. Each must
            // be granted for the download to start.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED || hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permission, 73);
            } else
                sendMultipleRequest();
        } else
            sendMultipleRequest();
    }

    /**
     * Sends the bulk download request for the ids gathered when the menu was opened. It then
     * clears the selection, refreshes the rows, closes the menu and recomputes the stats. The
     * clearing happens right after the request is handed off, without waiting for any response.
     */
    public final void sendMultipleRequest() {
        AppUtility.showLoader(DiamondResultActivity.this, getString(R.string.waitmsg));
        RequestModel request = new RequestModel();
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(DiamondResultActivity.this), ResponseModel.class);
        request.setStockId(selectedStockIds.startsWith(",") ? selectedStockIds.substring(1) : selectedStockIds);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(DiamondResultActivity.this));
        request.setDeviceType(AppConstants.codeTwoAlt);
        new DiamondRequest(DiamondResultActivity.this, request, "multiple", null);

        adapter.notifyDataSetChanged();
        DiamondListAdapter.selectedItems.clear();
        if (AppUtility.menuDialog != null)
            AppUtility.menuDialog.dismiss();
        selectedStockIds = "";
        new StatsTask(DiamondResultActivity.this, categories, DiamondListAdapter.selectedItems).execute();
    }

    /**
     * Inflates the custom action bar and keeps references to its subtitle, back arrow, menu icon
     * and filter button. showEmptyState and onSearchResponse write to subTitle, so this must run
     * first.
     */
    public void setupActionBar(String title) {

        @SuppressLint({"InflateParams", "LocalSuppress"})
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        subTitle = (TextView) mCustomView.findViewById(R.id.action_bar_sub_title);
        mTitleTextView.setText(title);

        backArrow = (ImageView) mCustomView.findViewById(R.id.imgbackarrow);
        ImageView edit = (ImageView) mCustomView.findViewById(R.id.imgedit);
        menuIcon = (ImageView) mCustomView.findViewById(R.id.imgmenu);
        filterButton = (ImageView) mCustomView.findViewById(R.id.btnFilter);

        ImageView search = (ImageView) mCustomView.findViewById(R.id.imgsearch);

        getSupportActionBar().setCustomView(mCustomView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        menuIcon.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the filter dialog once, with the SEARCH_RESULT filter categories and the filterJson
     * value current at that time. The dialog's callback stores the chosen JSON, resets paging and
     * searches from page 1. If that callback gives the first search of the activity, firstLoad
     * still makes it send the "Searchquery" extra.
     */
    public final void setupFilter() {
        filterButton.setVisibility(View.VISIBLE);
        filterCategories.clear();
        filterCategories.addAll(appUtils.getDiamondFilterList(DiamondResultActivity.this, NavigationType.SEARCH_RESULT));
        final DiamondFilterDialog filterDialog = new DiamondFilterDialog(DiamondResultActivity.this, filterCategories, filterLayout, null, filterJson, NavigationType.SEARCH_RESULT, new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                filterJson = jsonObject;
                pageNumber = 1;
                search(1);
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });
        // The extras read in onCreate are applied to the dialog after the button listener is in
        // place.
        filterDialog.applyFilters(selectedMap, selectedElement, freeSearch, cooSearch);
    }

    /**
     * Handles one page of search results. A null response or an empty data list leads to
     * showEmptyState. Otherwise the list is shown, the paging counters are updated, and the page
     * either replaces the list (page 1) or is appended to it.
     */
    public void onSearchResponse(ResponseModel response) {
        if (response != null) {
            AppUtility.menuVisible = 0;
            noDataLayout.setVisibility(View.GONE);
            searchPagingHelper.hide();
            mainLayout.setVisibility(View.VISIBLE);

            // The page and total counts are parsed from strings, so a missing or non-numeric value
            // throws NumberFormatException here.
            pageNumber = Integer.parseInt(response.getCurrentPage());
            int lastPage = Integer.parseInt(response.getTotalPage());
            totalRecords = Integer.parseInt(response.getTotalRecord());
            Log.e("IN Result Page", totalRecords + " Record >> " + response.getTotalRecord());

            // Loads the next page once the last item scrolls into view.
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (dy > 0) can trigger a load.
                    if (dy > 0) {
                        try {
                            int visibleItemCount = layoutManager.getChildCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                            // This is the position just past the last visible row. Example: first
                            // visible 15 with 5 rows on screen gives 20. With 20 items loaded and
                            // 45 records in total, pageNumber goes from 2 to 3 and search(3) is
                            // sent.
                            int lastItem = pastVisibleItems + visibleItemCount;
                            if (lastPosition != lastItem) {

                                int totalItem = layoutManager.getItemCount();
                                if (lastItem == totalItem) {

                                    // Loading stops once the loaded item count equals the server's
                                    // record total.
                                    if (totalItem != totalRecords) {
                                        adapterPagingHelper.show();
                                        int nextPage = pageNumber += 1;
                                        previousItemCount = totalItem;
                                        lastPosition = lastItem;
                                        search(nextPage);
                                    } else {
                                        adapterPagingHelper.hide();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Each response replaces the listener, so only one paging listener is active at a
            // time.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(scrollListener);

            // The menu icon gets its listener only when a page has data.
            if (response.getData().size() > 0) {
                menuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateActionButtons();
                    }
                });

                // For page 1, the old list is cleared and categories is replaced by the response
                // list with a new adapter, and the pull-to-refresh spinner stops. Later pages are
                // appended to the same list and the existing adapter is notified.
                if (pageNumber == 1) {
                    categories.clear();
                    categories = response.getData();
                    adapter = new DiamondListAdapter(DiamondResultActivity.this, categories, "diamondlist", null);
                    recyclerView.setAdapter(adapter);
                    refreshLayout.setRefreshing(false);
                } else {
                    categories.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
                adapterPagingHelper.hide();

                if (adapter != null) {
                    subTitle.setVisibility(View.VISIBLE);
                    // Example: after two pages of 20 rows, with 45 records in total, the subtitle
                    // reads "Diamonds  40  out of  45".
                    subTitle.setText("Diamonds  " + adapter.getItemCount() + "  out of  " + totalRecords);
                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 14) {
            if (intent != null) {
                if (intent.getStringExtra("stockid") != null) {
                    String isWishlist = intent.getStringExtra("iswishlist");
                    String isEnquiry = intent.getStringExtra("isenquiry");
                    int position = intent.getIntExtra("position", 0);
                    categories.get(position).setIs_Wishlist(isWishlist);
                    categories.get(position).setIs_Enqurylist(isEnquiry);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    public void downloadExcel(ResponseModel response) {
        if (response != null) {
            Log.e("File Url >>", response.getFileUrl());
            String fileName = AppUtility.extractFileName(response.getFileUrl());
            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri URL_TEST = Uri.parse(response.getFileUrl());
            // The receiver is registered on each download; onDestroy unregisters it.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(URL_TEST);
            request.setTitle(new File(response.getFileUrl()).getName());
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The folder under the public Downloads directory is created before queuing, so the
            // destination path can be written to.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            if (!dir.exists()) dir.mkdirs();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/Excel" + "/" + fileName);
            downloadmanager.enqueue(request);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (grantResults.length < 2)
            return;
        // The download starts only when both permissions are granted. A grant of the first
        // permission with a denial of the second matches neither branch and does nothing.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            sendMultipleRequest();
        else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            boolean showRationale = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
            }
            // When the system will not show a rationale, the alert's button is relabelled to open
            // this app's details page in Settings, where the user can grant the permission by
            // hand.
            if (!showRationale) {
                AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", "For download this certificate you must be allow the permission");
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtility.alertDialog != null)
                            AppUtility.alertDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            } else {
                AppUtility.showAlertDialog(DiamondResultActivity.this, "Code of Origin", "permission denied.");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered (no download started),
        // so the exception is swallowed before super.onDestroy runs.
        try {
            if (downloadReceiver != null)
                unregisterReceiver(downloadReceiver);
        }catch (Exception ignore){}
        super.onDestroy();
    }
}
