/*
 * Shows the signed-in user's enquiry list in two modes, diamonds and jewellery, each in its own
 * paged RecyclerView with its own filter JSON. A switch, or the two tabs that set it, changes the
 * mode, and AppConstants.loadingFlag records it: true while jewellery is shown. loadDiamonds and
 * loadJewellery fill the shared requestModel and hand it to a request object together with this
 * fragment. onDiamondResponse and onJewelleryResponse replace the list on page 1 or append to it
 * on later pages, install a scroll listener that asks for the next page at the end of the list,
 * and update the "N out of M" subtitle. Diamond rows picked in the adapter live in the static
 * DiamondListAdapter.selectedItems map. showSelectionDialog turns that map into bulk actions:
 * cancel enquiry, wishlist, cart, email and an Excel download that first checks storage
 * permission.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EnquiryFragment extends Fragment {

    public RecyclerView enquiryList;
    public RecyclerView jewelleryList;
    public DiamondListAdapter resultAdapter;
    public JewelleryAdapter jewelleryAdapter;
    public LinearLayoutManager enquiryLayoutManager;
    public LinearLayoutManager jewelleryLayoutManager;
    /**
     * Static, so every instance shares it. It is set from the current page of each diamond
     * response and incremented by the scroll listener before the next page is requested.
     */
    public static int pageNumber = 1;
    /**
     * Static total record count from the last diamond response. Scrolling stops asking for pages
     * once the adapter holds this many rows.
     */
    public static int totalCount;
    public RequestModel requestModel;

    /**
     * True from loadJewellery until a response or the empty view arrives. The jewellery scroll
     * listener checks it, so a second next-page request is not sent while one is pending.
     */
    public boolean jewelleryLoading;
    /**
     * Read only from a page-1 jewellery response, then decremented as rows are removed. When it
     * reaches 0 after a removal, the empty view is shown.
     */
    public int jewelleryTotal;
    /**
     * Current page reported by the last non-empty jewellery response; the scroll listener asks for
     * this value plus one.
     */
    public int jewelleryPageNumber;
    /**
     * Sent as the current-visible value of each jewellery request and reset to 0 whenever page 1
     * is asked for.
     */
    public int jewelleryOffset;
    public LinearLayout jewelleryNoData;
    /**
     * Filter chosen in the jewellery filter dialog. While null, the default filter with empty
     * Amount, Category and Collection arrays is sent.
     */
    public JSONObject jewelleryFilterJson;
    /**
     * Filter chosen in the diamond filter dialog, with the same null rule as the jewellery filter.
     */
    public JSONObject diamondFilterJson;
    public TextView subTitleText;
    public TextView noDataMessage;
    /**
     * Filter option lists, refilled from the helper for the enquiry screen in setupFilters.
     */
    public ArrayList<CategoryModel> jewelleryFilterOptions;
    public ArrayList<CategoryModel> diamondFilterOptions;
    public LinearLayout diamondTab;
    public LinearLayout ringTab;
    public LinearLayout diamondFilterContainer;
    public LinearLayout jewelleryFilterContainer;
    public TextView ringLabel;
    public SwitchCompat modeSwitch;
    public ImageView diamondIcon;
    public ImageView ringIcon;
    public LinearLayout jewelleryDataLayout;
    public ImageView filterIcon;
    public ImageView menuIcon;
    public AppUtility helper;
    public LinearLayout mainLayout;
    public SwipeRefreshLayout refreshLayout;
    public ProgressDialogHelper loadingDialog;
    /**
     * Diamond rows behind resultAdapter. A page-1 response replaces this reference with the
     * response's own list; later pages are appended to it.
     */
    public ArrayList<CategoryModel> items;
    public TextView messageText;
    public ImageView noDataImage;
    public ResponseModel userResponse;
    public int unusedCount;
    public LinearLayout noDataLayout;
    /**
     * Adapter item count at the moment the next diamond page was triggered. It is sent as the
     * current-visible value and reset to 0 for page 1.
     */
    public int lastItemCount = 0;
    /**
     * Holds the first-visible index plus the visible count at the last trigger. Repeated
     * onScrolled calls at the same spot therefore do not request the same page twice.
     */
    public int lastScrollPosition = 0;     // Store position of last scroll
    /**
     * Comma-joined stock ids of the selected diamonds, built in showSelectionDialog and emptied
     * after each bulk action.
     */
    public String selectedIds = "";
    public TextView diamondLabel;
    public RelativeLayout switchLayout;

    /**
     * Registered in downloadExcel for the download-complete broadcast and unregistered in
     * onDestroy. It shows a toast for each completion broadcast it receives.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtility.showToast(getActivity(),"Downloading Complete");
        }
    };
    /**
     * Static accessor used by the diamond scroll listener to reach the current layout manager.
     */
    public static LinearLayoutManager getHolder(EnquiryFragment enquiryFragment) {
        return enquiryFragment.enquiryLayoutManager;
    }

    @Override
    public void onDestroy() {
        try {
            if (downloadReceiver != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
        }
        catch (Exception e) {
            //no receiver that we need to unregister
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            requestExcelDownload();
        }
        else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            boolean showRationale = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
            }
            if (!showRationale) {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "For download this certificate you must be allow the permission");
                // okButton is a static view in AppUtility. It is relabelled and given a new
                // listener after showAlertDialog, so these apply to the dialog just shown.
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtility.alertDialog != null) {
                            AppUtility.alertDialog.dismiss();
                        }
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name makes the settings intent
                        // open this app's details page.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
            else {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "permission denied.");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConstants.cell1Enabled) {
            AppConstants.cell1Enabled = false;
            pageNumber = 1;
            loadDiamonds(pageNumber);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            if (data != null) {
                if (data.getStringExtra("stockid") != null) {
                    String iswishlist = data.getStringExtra("iswishlist");
                    String isenquiry = data.getStringExtra("isenquiry");
                    int position = data.getIntExtra("position", 0);
                    items.get(position).setIs_Wishlist(iswishlist);
                    items.get(position).setIs_Enqurylist(isenquiry);
                    // Update UI
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
        else if(requestCode == 4555 && resultCode == Activity.RESULT_OK) {
            String updatedID = data.getStringExtra("ID");
            String Is_Enquiry = data.getStringExtra("Is_Enquiry");
            if(Is_Enquiry.equals("0")) {
                jewelleryTotal -= 1;
            }
            jewelleryAdapter.removeCategoryById(updatedID, Is_Enquiry);
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor. Views, the dialog
     * helper and the login response stay null until onCreateView.
     */
    public EnquiryFragment() {
        this.loadingDialog = null;
        this.requestModel = new RequestModel();
        this.helper = null;
        this.userResponse = null;
        this.selectedIds = "";
        this.jewelleryLoading = false;
        this.jewelleryTotal = 0;
        this.jewelleryPageNumber = 0;
        this.jewelleryOffset = 0;
        this.items = new ArrayList<CategoryModel>();
        this.jewelleryFilterOptions = new ArrayList<CategoryModel>();
        this.diamondFilterOptions = new ArrayList<CategoryModel>();
    }
View rootView;
    /**
     * Order matters. setupActionBar must run first, because bindViews and setupFilters use the
     * subtitle, menu and filter views it stores. bindViews attaches the switch listener before the
     * mode is chosen below. For example, getIsTab equal to codeOne hides the switch and clears
     * loadingFlag, so diamonds load; codeThree shows the switch and keeps whatever loadingFlag
     * already held.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enquiry, container, false);
        setupActionBar();
        AppUtility.logScreenView(getActivity(), "DiamondResultActivity");
        this.loadingDialog = new ProgressDialogHelper(this.getActivity());
        this.helper = new AppUtility();
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        this.userResponse = gson.fromJson(AppUtility.getLogin(this.getActivity()), ResponseModel.class);
        bindViews();
        EnquiryFragment.pageNumber = 1;

        /* one = diamond only
        two = jewelry only
        three = both*/
        if(AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        }
        else if(AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        }else if(AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        }
        if (AppConstants.loadingFlag) {
            // performClick flips the switch and fires its checked-change listener. setChecked then
            // fixes the intended state and fires the listener again only if the click left the
            // switch the other way.
            modeSwitch.post(new Runnable() {
                @Override
                public void run() {
                    modeSwitch.performClick();
                    modeSwitch.setChecked(true);
                }
            });
        }
        else {
            modeSwitch.post(new Runnable() {
                @Override
                public void run() {
                    modeSwitch.performClick();
                    modeSwitch.setChecked(false);
                }
            });
            // This call runs at once, before the posted runnable, so the first diamond page is
            // requested during onCreateView.
            this.loadDiamonds(1);
        }
        // Needs filterIcon from the action bar and the filter containers from bindViews, so it
        // comes last.
        this.setupFilters();
        return this.rootView;
    }
    private void bindViews() {
        // Every lookup reads rootView, so this must follow the inflate in onCreateView.
        this.noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        TextView textpcsvalue = (TextView) rootView.findViewById(R.id.textpcsvalue);
        TextView textctcvalue = (TextView) rootView.findViewById(R.id.textctcvalue);
        TextView textdiscvalue = (TextView) rootView.findViewById(R.id.textdiscvalue);
        TextView textpricevalue = (TextView) rootView.findViewById(R.id.textpricevalue);
        TextView textamtvalue = (TextView) rootView.findViewById(R.id.textamtvalue);
        this.noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        this.mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        LinearLayout loutheader = (LinearLayout) rootView.findViewById(R.id.loutheader);
        this.jewelleryDataLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        this.messageText = (TextView) rootView.findViewById(R.id.textmessage);
        this.noDataMessage = (TextView) rootView.findViewById(R.id.textviewmsg);
        this.enquiryList = (RecyclerView) rootView.findViewById(R.id.rclistenquiry);
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        SwitchButton switchBtn = (SwitchButton) rootView.findViewById(R.id.switchbtnCustom);
        this.jewelleryList = (RecyclerView) rootView.findViewById(R.id.recycleJewellery);
        this.jewelleryNoData = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        this.refreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.black));
        // A swipe reloads diamonds from page 1. The spinner is stopped when page 1 comes back
        // with data or when no data is shown.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.post(new Runnable() {
                    public void run() {
                        // loadDiamonds(1) also resets the scroll markers, so the next-page logic
                        // starts over.
                        loadDiamonds(1);
                    }
                });
            }
        });
        DividerDecoration dividerDecoration = new DividerDecoration(this.getActivity(), this.getResources().getColor(R.color.hintcolor), 1.5f);
        this.enquiryList.addItemDecoration(dividerDecoration);
        // Nested scrolling is off, so the list does not hand its scroll on to a scrolling parent.
        this.enquiryList.setNestedScrollingEnabled(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.enquiryLayoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
        this.enquiryList.setLayoutManager(this.enquiryLayoutManager);

        this.diamondTab = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        this.ringTab = (LinearLayout) rootView.findViewById(R.id.loutRing);
        this.ringLabel = (TextView) rootView.findViewById(R.id.txtRing);
        this.diamondLabel = (TextView) rootView.findViewById(R.id.txtDiamond);
        this.diamondIcon = (ImageView) rootView.findViewById(R.id.imageDiamond);
        this.ringIcon = (ImageView) rootView.findViewById(R.id.imageRing);
        this.modeSwitch = (SwitchCompat) rootView.findViewById(R.id.switchbtn);

        this.diamondFilterContainer = (LinearLayout) rootView.findViewById(R.id.infDiamondFilter);
        this.jewelleryFilterContainer = (LinearLayout) rootView.findViewById(R.id.infJewelleryFilter);
        this.switchLayout = (RelativeLayout) rootView.findViewById(R.id.loutSwitch);
        // Attaches the switch and tab listeners, which need the views looked up above.
        this.setupListeners();
    }

    /**
     * Static bridge used by the clear-all menu entry to call clearSelection.
     */
    private static void clearSelectionOf(EnquiryFragment fragment)
{
    fragment.clearSelection();
}

    public final void clearSelection() {
        // Empties the shared selection map, closes the menu and redraws the rows so their checks
        // disappear. StatsTask then runs with the list and the now-empty selection.
        DiamondListAdapter.selectedItems.clear();
        if (AppUtility.menuDialog != null) {
            AppUtility.menuDialog.dismiss();
        }
        if (this.resultAdapter != null) {
            this.resultAdapter.notifyDataSetChanged();
        }
        new StatsTask(getActivity(), this.items, DiamondListAdapter.selectedItems).execute();
    }

    @SuppressLint({"InflateParams"})
    private void setupActionBar() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View actionBarView = inflater.inflate(R.layout.actionbar_fragment, null);
        ((TextView) actionBarView.findViewById(R.id.action_bar_title)).setText(this.getActivity().getResources().getString(R.string.my_enquiry));
        this.subTitleText = (TextView) actionBarView.findViewById(R.id.action_bar_sub_title);
        this.menuIcon = (ImageView) actionBarView.findViewById(R.id.imgmenu);
        this.filterIcon = (ImageView) actionBarView.findViewById(R.id.imgFilter);
        this.menuIcon.setVisibility(View.VISIBLE);
        this.subTitleText.setVisibility(View.VISIBLE);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setCustomView(actionBarView);
    }
    public void showNoData() {
        // menuVisible 1 makes showSelectionDialog skip opening the menu dialog. A non-empty
        // diamond response sets it back to 0.
        AppUtility.menuVisible = 1;
        this.messageText.setVisibility(View.VISIBLE);
        this.loadingDialog.dismiss();
        this.refreshLayout.setRefreshing(false);
        // Nulling the adapter makes showDiamondMode request page 1 again the next time the diamond
        // tab opens.
        this.resultAdapter = null;
        this.menuIcon.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.GONE);
        this.noDataImage.setVisibility(View.VISIBLE);
        this.noDataLayout.setVisibility(View.VISIBLE);
        // Only the diamond subtitle is overwritten, so an empty diamond result does not change the
        // jewellery count while jewellery is shown.
        if (!AppConstants.loadingFlag) {
            this.subTitleText.setText("Diamonds  0  out of  0");
        }
        // StatsTask is given the cleared list and a null selection.
        this.items.clear();
        new StatsTask(getActivity(), this.items, null).execute();
    }
    /**
     * position is the page number. requestModel is shared with loadJewellery, so every field it
     * uses is set on each call. For example, after 20 rows the scroll trigger stores 20 in
     * lastItemCount and asks for page 2, which sends PageNo "2" and CurrentVisible "20".
     */
    public void loadDiamonds(int position) {
        if (position == 1) {
            this.lastItemCount = 0;
            this.lastScrollPosition = 0;
        }
        this.loadingDialog.show();
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // This local shadows the field, so the stored login is parsed again on each call.
        ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(this.getActivity()), ResponseModel.class);

        this.requestModel.setToken(AppUtility.getAfToken(this.getActivity()));
        this.requestModel.setPageNo("".concat(String.valueOf(position)));
        this.requestModel.setCurrentVisible("".concat(String.valueOf(this.lastItemCount)));
        this.requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
        this.requestModel.setDeviceType(AppConstants.codeTwoAlt);
        if (this.diamondFilterJson == null) {
            // Default filter sent while no diamond filter has been applied: empty Amount, Category
            // and Collection arrays.
            this.requestModel.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        }
        else {
            this.requestModel.setFilterArray(this.diamondFilterJson.toString());
        }
        // The request object is handed this fragment along with the filled model.
        new DiamondListRequest(this.getActivity(), this.requestModel, this);
    }
    public void onDiamondResponse(ResponseModel response) {
        // A null response, or one with an empty data list on any page, falls through to
        // showNoData. That clears the list and the subtitle count.
        if (response != null) {
            AppUtility.menuVisible = 0;
            this.noDataLayout.setVisibility(View.GONE);
            loadingDialog.dismiss();
            // pageNumber follows the page the server reports, so the scroll listener's increment
            // continues from there.
            pageNumber = Integer.parseInt(response.getCurrentPage());
            int totalPages = Integer.parseInt(response.getTotalPage());
            // Integer.parseInt throws NumberFormatException on a non-numeric current page or
            // total.
            totalCount = Integer.parseInt(response.getTotalRecord());
            // Each response replaces the listener on the list. It reads pageNumber, totalCount
            // and the scroll markers at scroll time through the shared fields.
            this.enquiryList.clearOnScrollListeners();
            this.enquiryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // getChildCount is the number of row views currently attached.
                        int visibleItemCount = getHolder(EnquiryFragment.this).getChildCount();
                        int pastVisiblesItems = getHolder(EnquiryFragment.this).findFirstVisibleItemPosition();
                        // The sum points one past the last visible row. For example, with the
                        // first visible index 15 and 5 rows on screen it is 20. With 20 rows
                        // loaded and totalCount 45, page 2 becomes page 3.
                        pastVisiblesItems = visibleItemCount + pastVisiblesItems;
                        if (lastScrollPosition != pastVisiblesItems) {
                            int totalItemCount = getHolder(EnquiryFragment.this).getItemCount();
                            // Load the next page once the end of the list is reached
                            if (pastVisiblesItems == totalItemCount && totalItemCount != EnquiryFragment.totalCount) {
                                EnquiryFragment.pageNumber++;
                                // The markers are stored before the call, so the scroll events
                                // fired while the request runs see an equal position and return
                                // early.
                                lastItemCount = totalItemCount;
                                lastScrollPosition = pastVisiblesItems;
                                loadDiamonds(EnquiryFragment.pageNumber);
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (response.getData().size() > 0) {
                this.mainLayout.setVisibility(View.VISIBLE);
                this.menuIcon.setVisibility(View.VISIBLE);
                // The menu icon opens the bulk-action dialog only after a non-empty page has been
                // shown.
                this.menuIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showSelectionDialog();
                    }
                });
                if (pageNumber == 1) {
                    // The previous list object is emptied before the field takes the response's
                    // list, and a new adapter is built around that list.
                    this.items.clear();
                    this.items = response.getData();
                    this.resultAdapter = new DiamondListAdapter(this.getActivity(), this.items, "enquiry", this);
                    this.enquiryList.setAdapter(this.resultAdapter);
                    // Stops a swipe-to-refresh spinner once page 1 arrives with data.
                    this.refreshLayout.setRefreshing(false);
                }
                else {
                    // Later pages are added to the same list object the adapter holds, so
                    // notifyDataSetChanged shows them.
                    this.items.addAll(response.getData());
                    this.resultAdapter.notifyDataSetChanged();
                }
                // The subtitle is written only while the diamond tab is active. For example, 20
                // rows of 45 reads "Diamonds  20  out of  45".
                if (this.resultAdapter != null && !AppConstants.loadingFlag) {
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.subTitleText.setText("Diamonds  ".concat(String.valueOf(this.resultAdapter.getItemCount()).concat("  out of  ").concat(String.valueOf(totalCount))));
                }
                return;
            }
        }
        this.showNoData();
    }
    /**
     * Does nothing for a null response. The notification title is the last path segment of the
     * file URL, and the saved name comes from AppUtility.extractFileName. The file goes to
     * Downloads/<app name>/Excel through the system DownloadManager, which shows a notification
     * when it finishes.
     */
    public void downloadExcel(ResponseModel response) {
        if (response != null) {
            String fileNmae = AppUtility.extractFileName(response.getFileUrl());
            File file = new File(response.getFileUrl());
            String title = file.getName();
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri	uri = Uri.parse(response.getFileUrl());
            // The completion receiver is registered again on each download, and onDestroy
            // unregisters it.
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(title);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            // The folder is created before enqueueing so the public destination path exists.
            if(!directory.exists()) {
                directory.mkdirs();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name)+"/Excel/"+fileNmae);
            downloadManager.enqueue(request);
        }
   }

    /**
     * The leading comma is stripped if present. selectedIds is built in showSelectionDialog, so
     * the menu has to have been opened first. The selection is cleared, and StatsTask rerun, right
     * after the request object is created rather than when a reply arrives.
     */
    public final void requestExcelDownload() {
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setStockId((selectedIds.startsWith(",") ? selectedIds.substring(1) : selectedIds));
        requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        new DiamondRequest(getActivity(), requestModel, "multiple", this);
        this.resultAdapter.notifyDataSetChanged();
        DiamondListAdapter.selectedItems.clear();
        if (AppUtility.menuDialog != null) {
            AppUtility.menuDialog.dismiss();
        }
        this.selectedIds = "";
        new StatsTask(getActivity(), this.items, DiamondListAdapter.selectedItems).execute();
    }

    /**
     * Mirrors loadDiamonds for jewellery. Setting jewelleryLoading here keeps the scroll listener
     * from sending another page request until the response handler clears it.
     */
    public void loadJewellery(int position) {
        if (position == 1) {
            this.jewelleryOffset = 0;
        }
        this.loadingDialog.show();
        this.jewelleryLoading = true;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(this.getActivity()), ResponseModel.class);

        this.requestModel.setToken(AppUtility.getAfToken(this.getActivity()));
        this.requestModel.setPageNo("".concat(String.valueOf(position)));
        this.requestModel.setCurrentVisible("".concat(String.valueOf(this.jewelleryOffset)));
        this.requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
        if (this.jewelleryFilterJson == null) {
            this.requestModel.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        }
        else {
            this.requestModel.setFilterArray(this.jewelleryFilterJson.toString());
        }
        this.requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // This fragment is passed along with the filled model.
        new JsonRequestSender(this.getActivity(), this.requestModel, this);
    }

    public void onJewelleryResponse(ResponseModel response) {
        // The dialog and the loading flag are cleared before the data is checked, so an empty or
        // null reply still lets paging resume.
        this.loadingDialog.dismiss();
        this.jewelleryLoading = false;
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            this.jewelleryNoData.setVisibility(View.GONE);
            this.jewelleryList.setVisibility(View.VISIBLE);
            this.jewelleryPageNumber = Integer.parseInt(response.getCurrentPage());
            // Page 1 builds a new layout manager, adapter and single scroll listener, and reads
            // the total. Later pages only append through addCategories.
            if (this.jewelleryPageNumber == 1) {
                this.jewelleryTotal = Integer.parseInt(response.getTotalRecord());
                this.jewelleryLayoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
                this.jewelleryAdapter = new JewelleryAdapter(this.getActivity(), response.getData(), this);
                this.jewelleryList.setLayoutManager(this.jewelleryLayoutManager);
                this.jewelleryList.setAdapter(this.jewelleryAdapter);
                this.jewelleryList.clearOnScrollListeners();
                this.jewelleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            int visibleItemCount = jewelleryLayoutManager.getChildCount();
                            // Same end-of-list arithmetic as the diamond list. For example, with
                            // the first visible index 8 and 4 rows on screen the value is 12. If
                            // 12 rows are loaded, the total is 30 and no request is running,
                            // jewelleryPageNumber plus one is requested.
                            int pastVisiblesItems = jewelleryLayoutManager.findFirstVisibleItemPosition() + visibleItemCount;
                            int totalItemCount = jewelleryLayoutManager.getItemCount();
                            // Load the next page once the end of the list is reached and no request is running
                            if (pastVisiblesItems == totalItemCount && !jewelleryLoading && totalItemCount != jewelleryTotal) {
                                loadJewellery(jewelleryPageNumber + 1);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else {
                this.jewelleryAdapter.addCategories(response.getData());
            }
            if (response.getData() != null && response.getData().size() > 0) {
                // The jewellery subtitle is written only while loadingFlag says the jewellery tab
                // is shown.
                if (AppConstants.loadingFlag) {
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.subTitleText.setText("Jewellery  " + this.jewelleryAdapter.getItemCount() + "  out of  " + this.jewelleryTotal);
                }
                return;
            }
        }
        this.showEmptyJewellery();
    }

    public void onJewelleryRemoved(ArrayList<CategoryModel> list, int position) {
        // The total is lowered before the row is removed, so the subtitle reads one fewer of each.
        // When the last row goes (total 1 to 0), the empty view replaces the list.
        this.jewelleryTotal--;
        this.jewelleryAdapter.removeCategory(position);
        if (AppConstants.loadingFlag) {
            this.subTitleText.setVisibility(View.VISIBLE);
            this.subTitleText.setText("Jewellery  " + this.jewelleryAdapter.getItemCount() + "  out of  " + this.jewelleryTotal);
        }
        if (this.jewelleryTotal == 0) {
            this.showEmptyJewellery();
        }
    }

    /**
     * Returns the raw list, which is why callers cast its elements to CategoryModel.
     */
    public static ArrayList getItems(EnquiryFragment enquiryFragment) {
        return enquiryFragment.items;
    }
    public void checkStoragePermission() {
        // From API 23, if either storage permission is missing, both are requested with code 73
        // and the download waits for onRequestPermissionsResult. Below API 23, permissions are
        // granted at install time, so the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, 73);
                return;
            }
        }
        requestExcelDownload();
    }
    public void showSelectionDialog() {
        // The menu dialog opens only while menuVisible is 0, which a non-empty diamond response
        // sets.
        if (AppUtility.menuVisible == 0) {
            AppUtility.showMenuDialog(this.getActivity());
        }
        this.selectedIds = "";
        // The ids are joined with a comma before each key, and the leading comma is then removed.
        // For example, keys A12 and B7 give ",A12,B7" and then "A12,B7".
        for (Map.Entry<String, Integer> entry : DiamondListAdapter.selectedItems.entrySet()) {
            this.selectedIds += "," + entry.getKey();
        }
        this.selectedIds = (this.selectedIds.startsWith(",") ? this.selectedIds.substring(1) : this.selectedIds);
        // The wishlist label becomes "remove" while each selected row is wishlisted. The first
        // selected row that is not wishlisted switches it to "add" and stops, so "add" wins for
        // any mixed selection.
        for (CategoryModel item : this.items) {
            if (DiamondListAdapter.selectedItems.containsKey(item.getStock_Id())) {
                if (item.getIs_Wishlist() != null && item.getIs_Wishlist().equals("1")) {
                    AppUtility.wishlistText.setText(this.getString(R.string.remove_from_wishlist));
                }
                else {
                    AppUtility.wishlistText.setText(this.getString(R.string.add_to_wishlist));
                    break;
                }
            }
        }
        // A selected row whose Is_Send_Enquiry is "0" hides the enquiry entry and its separator.
        // Otherwise the label follows the enquiry flag, and the first row not yet in the enquiry
        // list sets "send" and stops.
        for (CategoryModel item : this.items) {
            if (DiamondListAdapter.selectedItems.containsKey(item.getStock_Id())) {
                if (item.getIs_Send_Enquiry() != null && item.getIs_Send_Enquiry().equals("0")) {
                    AppUtility.enquiryText.setVisibility(View.GONE);
                    AppUtility.enquiryView.setVisibility(View.GONE);
                }
                else if (item.getIs_Enqurylist() != null && item.getIs_Enqurylist().equals("1")) {
                    AppUtility.enquiryText.setText(this.getString(R.string.cancel_enquiry));
                }
                else {
                    AppUtility.enquiryText.setText(this.getString(R.string.send_enquiry));
                    break;
                }
            }
        }
        // The cart entry shows only for this role id and only when enquiries can be sent. With no
        // break in the loop, the last selected row in list order decides.
        boolean condition = this.userResponse.getUserInfo().getRole_Id().equals("555");
        for (CategoryModel item : this.items) {
            if (DiamondListAdapter.selectedItems.containsKey(item.getStock_Id())) {
                if (condition && item.getIs_Send_Enquiry() != null && item.getIs_Send_Enquiry().equals("1")) {
                    AppUtility.addToCartText.setVisibility(View.VISIBLE);
                    AppUtility.addToCartView.setVisibility(View.VISIBLE);
                }
                else {
                    AppUtility.addToCartText.setVisibility(View.GONE);
                    AppUtility.addToCartView.setVisibility(View.GONE);
                }
            }
        }
        // Whatever label the loop chose, the text is set to cancel here, so on this screen the
        // entry always reads as cancel. The visibility set by the loop still applies.
        AppUtility.enquiryText.setText(this.getString(R.string.cancel_enquiry));
        AppUtility.enquiryText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                    // The request is built before confirmation and captured as final, so the ids
                    // survive selectedIds being emptied at the end of this click.
                    final RequestModel requestModel = new RequestModel();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    requestModel.setStockId((selectedIds.startsWith(",") ? selectedIds.substring(1) : selectedIds));
                    requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
                    requestModel.setToken(AppUtility.getAfToken(getActivity()));
                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    // A new confirm dialog is shown only when none is already showing, but the
                    // shared OK and cancel buttons are rewired either way.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getActivity().getResources().getString(R.string.removeEnquiry));
                    }
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the cancel request in "remove" mode with position -1 and the
                            // whole diamond list.
                            new CancelEnquiryRequest(getActivity(), requestModel, -1, getItems(EnquiryFragment.this), "remove", EnquiryFragment.this);
                            if (!getActivity().isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });
                    AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling closes the loader opened before the dialog, then the
                            // dialog itself while the activity is still alive.
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            if (!getActivity().isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });
                    selectedIds = "";
                }
                else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        // Clear-all and the enquiry separator appear only when something is selected.
        if (DiamondListAdapter.selectedItems == null || DiamondListAdapter.selectedItems.size() <= 0) {
            AppUtility.clearAllText.setVisibility(View.GONE);
            AppUtility.enquiryView.setVisibility(View.GONE);
        }
        else {
            AppUtility.clearAllText.setVisibility(View.VISIBLE);
            AppUtility.enquiryView.setVisibility(View.VISIBLE);
        }
        AppUtility.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelectionOf(EnquiryFragment.this);
            }
        });
        AppUtility.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    // Goes through the permission check, which ends in requestExcelDownload once
                    // both permissions are held.
                    checkStoragePermission();
                }
                else {
                    if (AppUtility.menuDialog != null) {
                        AppUtility.menuDialog.dismiss();
                    }
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
            }
        });
        AppUtility.emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    // The email dialog receives the joined ids before the selection and
                    // selectedIds are cleared below.
                    SendEmailDialog emailDialog = new SendEmailDialog(getActivity(), selectedIds, "multiple");
                    DiamondListAdapter.selectedItems.clear();
                    resultAdapter.notifyDataSetChanged();
                    selectedIds = "";
                    new StatsTask(getActivity(), getItems(EnquiryFragment.this), DiamondListAdapter.selectedItems).execute();
                }
                else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        AppUtility.wishlistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                    final RequestModel requestModel = new RequestModel();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    // selectedIds was already stripped of its leading comma in
                    // showSelectionDialog.
                    requestModel.setStockId(selectedIds);
                    requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
                    requestModel.setToken(AppUtility.getAfToken(getActivity()));
                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    requestModel.setStockType("2");
                    // The label set when the menu opened picks the action: "add" sends the toggle
                    // task at once, while "remove" first asks for confirmation and then sends
                    // WishlistRequest.
                    if (AppUtility.wishlistText.getText().equals(getString(R.string.add_to_wishlist))) {
                        new FavoriteToggleTask(getActivity(), requestModel, -1, getItems(EnquiryFragment.this), "multiple", "enquiry", EnquiryFragment.this);
                    }
                    else {
                        if (AppUtility.messageDialogShowing == 0) {
                            AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getActivity().getResources().getString(R.string.removeWishList));
                        }
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new WishlistRequest(getActivity(), requestModel, -1, getItems(EnquiryFragment.this), "multiple", EnquiryFragment.this);
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppUtility.progressHelper != null) {
                                    AppUtility.progressHelper.dismiss();
                                }
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                    }
                    selectedIds = "";
                }
                else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        // The label is reset on each opening of the menu, so the check below compares against this
        // text.
        AppUtility.addToCartText.setText(this.getResources().getString(R.string.add_to_cart));
        AppUtility.addToCartText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DiamondListAdapter.selectedItems.size() > 0) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                    final RequestModel requestModel = new RequestModel();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ResponseModel userResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    requestModel.setStockId(selectedIds);
                    requestModel.setUserId(userResponse.getUserInfo().getUser_Id());
                    requestModel.setToken(AppUtility.getAfToken(getActivity()));
                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    requestModel.setStockType("2");
                    if (AppUtility.addToCartText.getText().equals(getResources().getString(R.string.add_to_cart))) {
                        new AddToCartRequest(getActivity(), requestModel, -1, getItems(EnquiryFragment.this), "multiple", null, new ResponseListener() {
                            @Override
                            public void onFailure(ResponseModel response) {
                            }

                            @Override
                            public void onSuccess(ResponseModel response) {
                                if (DiamondListAdapter.selectedItems.size() > 0) {
                                    Iterator<Map.Entry<String, Integer>> iterator = DiamondListAdapter.selectedItems.entrySet().iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        Map.Entry<String, Integer> item = iterator.next();
                                        for (int i = 0; i < getItems(EnquiryFragment.this).size(); i++) {
                                            if (((CategoryModel) getItems(EnquiryFragment.this).get(i)).getStock_Id().equals(item.getKey())) {
                                                if (((CategoryModel) getItems(EnquiryFragment.this).get(i)).getIs_Wishlist().equals("0")) {
                                                    ((CategoryModel) getItems(EnquiryFragment.this).get(i)).setIs_Wishlist("1");
                                                }
                                                try {
                                                    resultAdapter.notifyItemChanged(i);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    DiamondListAdapter.selectedItems.clear();
                                    new StatsTask(getActivity(), getItems(EnquiryFragment.this), DiamondListAdapter.selectedItems).execute();
                                }
                            }
                        });
                    }
                    else {
                        if (AppUtility.messageDialogShowing == 0) {
                            AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getResources().getString(R.string.removeWishList));
                        }
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // This path passes no fragment to the request.
                                new WishlistRequest(getActivity(), requestModel, -1, getItems(EnquiryFragment.this), "multiple", null);
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if (AppUtility.progressHelper != null) {
                                    AppUtility.progressHelper.dismiss();
                                }
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                    }
                    // The captured request keeps the ids, so selectedIds can be emptied at once.
                    selectedIds = "";
                }
                else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
    }

    /**
     * Static accessor for the helper, called from the switch listener.
     */
    private static AppUtility getHelper(EnquiryFragment fragment) {
        return fragment.helper;
    }

    public void showDiamondMode() {
        // MainActivity.instance is static, and its category adapter gets the diamond search hint
        // only when one exists.
        if(MainActivity.instance.categoryAdapter!= null){
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Diamonds");
        }
        // Page 1 is requested only when there is no adapter, which happens on first entry or after
        // showNoData nulled it.
        if (this.resultAdapter == null) {
            this.loadDiamonds(1);
        }
        // loadingFlag is true while the jewellery tab is shown
        AppConstants.loadingFlag = false;
        this.diamondLabel.setTextColor(this.getActivity().getResources().getColor(R.color.textcolordark));
        this.ringLabel.setTextColor(this.getActivity().getResources().getColor(R.color.text969696));
        this.diamondIcon.setImageResource(R.drawable.diamond_s);
        this.ringIcon.setImageResource(R.drawable.wedding_rings);
        this.mainLayout.setVisibility(View.VISIBLE);
        this.menuIcon.setVisibility(View.VISIBLE);
        this.jewelleryDataLayout.setVisibility(View.GONE);
        // mainLayout was just made visible, so an earlier empty result is shown again through
        // showNoData.
        if (this.noDataImage.getVisibility() == View.VISIBLE) {
            this.showNoData();
        }
        if (!AppConstants.loadingFlag) {
            if (this.resultAdapter != null) {
                // Visibility 0 is View.VISIBLE.
                this.subTitleText.setVisibility(0);
                this.subTitleText.setText("Diamonds  " + this.resultAdapter.getItemCount() + "  out of  " + EnquiryFragment.totalCount);
            }
            else {
                this.subTitleText.setVisibility(0);
                this.subTitleText.setText("Diamonds 0 out of 0");
            }
        }
    }

    public void showJewelleryMode() {
        if(MainActivity.instance.categoryAdapter!= null){
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Jewellery");
        }
        // The flag is set first so the subtitle branch below and later jewellery responses write
        // the jewellery count.
        AppConstants.loadingFlag = true;
        // The bulk-action menu serves diamonds only, so its icon is hidden in this mode.
        this.menuIcon.setVisibility(View.GONE);
        this.filterIcon.setVisibility(View.VISIBLE);
        if (AppConstants.loadingFlag) {
            if (this.jewelleryAdapter != null) {
                this.subTitleText.setVisibility(0);
                this.subTitleText.setText("Jewellery  " + this.jewelleryAdapter.getItemCount() + "  out of  " + this.jewelleryTotal);
            }
            else {
                this.subTitleText.setVisibility(0);
                this.subTitleText.setText("Jewellery 0 out of 0");
            }
        }
        this.ringLabel.setTextColor(this.getActivity().getResources().getColor(R.color.textcolordark));
        this.diamondLabel.setTextColor(this.getActivity().getResources().getColor(R.color.text969696));
        this.diamondIcon.setImageResource(R.drawable.diamond);
        this.ringIcon.setImageResource(R.drawable.wedding_rings_s);
        this.jewelleryDataLayout.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.GONE);
        // A load is sent only when no jewellery rows exist yet, so switching back and forth keeps
        // already loaded pages.
        if (this.jewelleryAdapter == null || this.jewelleryAdapter.getItemCount() == 0) {
            this.loadJewellery(1);
        }
    }

    public void setupListeners() {
        // Checked means jewellery. Each mode change, including tab taps, goes through this one
        // listener and also saves the choice through AppUtility.setJewellerySearchType.
        this.modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getHelper(EnquiryFragment.this);
                    AppUtility.setJewellerySearchType(getActivity(), true);
                    showJewelleryMode();
                }
                else {
                    getHelper(EnquiryFragment.this);
                    AppUtility.setJewellerySearchType(getActivity(), false);
                    showDiamondMode();
                }
            }
        });
        this.diamondTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setChecked calls the listener only when the state actually changes, so tapping
                // the tab of the mode already shown does nothing.
                modeSwitch.setChecked(false);
            }
        });
        this.ringTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                modeSwitch.setChecked(true);
            }
        });
    }

    public void showEmptyJewellery() {
        // Clears the loading flag, which is also needed when this is reached after a removal
        // rather than a response.
        this.loadingDialog.dismiss();
        this.jewelleryLoading = false;
        if (AppConstants.loadingFlag) {
            this.subTitleText.setVisibility(View.VISIBLE);
            this.subTitleText.setText("Jewellery 0 out of 0");
        }
        // Nulling the adapter makes showJewelleryMode request page 1 again.
        this.jewelleryAdapter = null;
        this.jewelleryList.setVisibility(View.GONE);
        this.jewelleryNoData.setVisibility(View.VISIBLE);
        this.noDataMessage.setVisibility(View.VISIBLE);
    }

    private void setupFilters() {
        // Both dialogs are built once per view, with options for the enquiry screen and the filter
        // JSON current at that moment, which is null on first setup.
        this.filterIcon.setVisibility(View.VISIBLE);
        this.diamondFilterOptions.clear();
        this.diamondFilterOptions.addAll(this.helper.getDiamondFilterList(this.getActivity(), NavigationType.ENQUIRY));
        this.jewelleryFilterOptions.clear();
        this.jewelleryFilterOptions.addAll(this.helper.getJewelleryFilterList(this.getActivity(), NavigationType.ENQUIRY));
        final DiamondFilterDialog diamondFilterDialog = new DiamondFilterDialog(this.getActivity(), this.diamondFilterOptions, this.diamondFilterContainer, this, this.diamondFilterJson, NavigationType.ENQUIRY, new JsonCallback() {
            public void onResult(JSONObject json) {
                // A new diamond filter is stored and the list restarts from page 1.
                diamondFilterJson = json;
                pageNumber = 1;
                loadDiamonds(1);
            }
        });
        final FilterDialogController jewelleryFilterDialog = new FilterDialogController(this.getActivity(), this.jewelleryFilterOptions, this.jewelleryFilterContainer, this, this.jewelleryFilterJson, true, NavigationType.ENQUIRY, new JsonCallback() {
            @Override
            public void onResult(JSONObject json) {
                // A new jewellery filter is stored and the list restarts from page 1.
                jewelleryFilterJson = json;
                jewelleryPageNumber = 1;
                loadJewellery(1);
            }
        });
        this.filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is chosen by the mode at click time, not when the listener was set.
                if (!AppConstants.loadingFlag) {
                    diamondFilterDialog.show();
                }
                else {
                    jewelleryFilterDialog.show();
                }
            }
        });
    }
}
