/*
 * Shows the user's wishlist in two modes: diamonds in a vertical list and jewellery in a
 * two-column grid, with a switch to move between them and one action-bar subtitle reading "loaded
 * out of total" for the mode on screen. The global AppConstants.loadingFlag holds the mode (true
 * for jewellery, false for diamonds), and most subtitle updates check it so a load for the hidden
 * mode never overwrites the visible count. Loads hand this fragment to request helpers, and the
 * result handlers onWishListLoaded and onJewelleryLoaded build or extend the lists and attach
 * scroll listeners that fetch further pages. Diamond selection lives in the static
 * DiamondWishlistAdapter.selectedItems map, which showSelectionActions turns into comma-joined ids
 * for the enquiry, email, download, wishlist-removal and cart actions of a shared menu dialog.
 */
package unnamed;

import android.Manifest;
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
import android.provider.Settings;
import android.util.Log;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class WishlistFragment extends Fragment {
    public View rootView;
    public TextView ringText, diamondText, messageText;
    public ImageView menuImage, filterImage;
    public LinearLayout diamondButton, ringButton, mainLayout, jewelleryLayout, noDataLayout;
    public ImageView ringImage, diamondImage, noDataImage;
    public ProgressDialogHelper loader;
    public LinearLayoutManager layoutManager;
    /**
     * Diamond paging state. pageIndex and totalCount come from the server's current page and total
     * record count; previousCount is sent as CurrentVisible; lastPosition stores the end position
     * that last triggered a page fetch, so scrolling at the same end does not fetch again.
     */
    public int lastPosition = 0, previousCount = 0, pageIndex = 1, totalCount = 0;
    public TextView noDataText, subTitleText;
    public RecyclerView wishListRecycler;
    public DiamondWishlistAdapter wishListAdapter;
    /**
     * One request object is reused by both loadDiamonds and loadJewellery, so each load overwrites
     * the fields it sets, and any field it does not set keeps its previous value.
     */
    public RequestModel request = new RequestModel();
    /**
     * Backing list for wishListAdapter: page 1 replaces it with the server's list, and later pages
     * append to it.
     */
    public ArrayList<CategoryModel> items = new ArrayList<>();
    public ResponseModel response;
    public AppUtility helper;
    public LinearLayout jewelleryNoDataLayout;

    public SwipeRefreshLayout refreshLayout;
    public SwitchCompat ringSwitch;
    public RelativeLayout switchLayout;

    /**
     * Registered in downloadCertificate and unregistered in onDestroy; it shows a toast on each
     * ACTION_DOWNLOAD_COMPLETE broadcast without looking at which download finished.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtility.showToast(getActivity(), "Downloading Complete");
        }
    };

    /**
     * Comma-joined stock ids built from the selection map in showSelectionActions; several actions
     * reset it to "" once they have used it.
     */
    public String selectedIds = "";

    /**
     * Jewellery paging: jewelleryTotal is set from the server on page 1 and decremented locally on
     * removals, jewelleryPage is the server's current page, and jewelleryLoading stays true from
     * loadJewellery until onJewelleryLoaded so the grid's scroll listener does not start a second
     * request.
     */
    public int jewelleryTotal, jewelleryPage;
    public boolean jewelleryLoading;
    public RecyclerView jewelleryRecycler;
    public JewelleryResultAdapter jewelleryAdapter;
    public LinearLayout diamondFilterLayout, jewelleryFilterLayout;
    /**
     * Both stay null until a filter dialog reports a result; while null, the matching load sends
     * the empty default filter JSON.
     */
    public JSONObject diamondFilter, jewelleryFilter;
    /**
     * Despite the names, setupFilters fills wishListItems with the diamond filter options and
     * enquiryItems with the jewellery filter options.
     */
    public ArrayList<CategoryModel> enquiryItems = new ArrayList<>();
    public ArrayList<CategoryModel> wishListItems = new ArrayList<>();

    /**
     * Installs a custom action bar view and keeps its subtitle, filter and menu views in fields,
     * so it must run before any method that touches subTitleText, filterImage or menuImage.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView titleName = view1.findViewById(R.id.action_bar_title);
        subTitleText = view1.findViewById(R.id.action_bar_sub_title);
        TextView jewelleryCountText = view1.findViewById(R.id.action_bar_jewellery_sub_title);
        filterImage = view1.findViewById(R.id.imgFilter);
        titleName.setText(getActivity().getResources().getString(R.string.wishlist));
        ImageView back_arrow = view1.findViewById(R.id.imgbackarrow);
        menuImage = view1.findViewById(R.id.imgmenu);
        menuImage.setVisibility(View.VISIBLE);

        subTitleText.setVisibility(View.VISIBLE);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the action bar supplies subTitleText and filterImage, bindViews supplies
        // the layouts that loadDiamonds toggles, and loader must exist before the first load shows
        // it.
        rootView = inflater.inflate(R.layout.fragement_my_wish_list, container, false);
        setupActionBar();
        AppUtility.logScreenView(getActivity(), "MyWishList");

        loader = new ProgressDialogHelper(getActivity());
        helper = new AppUtility();

        // The stored login JSON is parsed once here; showSelectionActions later reads the user
        // type from this field.
        response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        bindViews();
        // The stored tab value decides the start mode: codeOne forces diamonds and codeTwo forces
        // jewellery, both hiding the switch, while codeThree shows the switch and keeps whatever
        // loadingFlag already holds; any other value leaves both the flag and the switch
        // visibility unchanged.
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        }
        // The checked-change listener fires only when the state actually changes, so
        // setChecked(true) reaches showJewellery and its load only if the switch was unchecked,
        // while the diamond branch calls loadDiamonds(1) directly either way.
        if (AppConstants.loadingFlag) {
            ringSwitch.setChecked(true);
        } else {
            ringSwitch.setChecked(false);
            loadDiamonds(1);
        }
        setupFilters();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, which happens when no download was started; the catch ignores that and any
        // other failure.
        try {
            if (downloadReceiver != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public void setupSwitchListeners() {
        // Every mode change goes through this one listener, because the diamond and ring buttons
        // below only set the switch. Checked means jewellery; the choice is also stored through
        // helper.setJewellerySearchType.
        ringSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                String startFlag;
                if (b) {
                    startFlag = "True";
                    helper.setJewellerySearchType(getActivity(), true);
                    showJewellery();
                } else {
                    startFlag = "False";
                    helper.setJewellerySearchType(getActivity(), false);
                    showDiamonds();
                }
                Log.e("Is Ring Selected", startFlag);
            }
        });
        diamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringSwitch.setChecked(false);
            }
        });
        ringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringSwitch.setChecked(true);
            }
        });
    }

    public final void bindViews() {
        TextView pcsValueText = (TextView) rootView.findViewById(R.id.textpcsvalue);
        TextView caratsValue = (TextView) rootView.findViewById(R.id.textctcvalue);
        TextView discValue = (TextView) rootView.findViewById(R.id.textdiscvalue);
        TextView perCaratsAmount = (TextView) rootView.findViewById(R.id.textpricevalue);
        TextView amountValue = (TextView) rootView.findViewById(R.id.textamtvalue);
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        jewelleryNoDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        noDataText = (TextView) rootView.findViewById(R.id.textviewmsg);
        jewelleryLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        wishListRecycler = (RecyclerView) rootView.findViewById(R.id.rclistwishlist);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        SwitchButton switchButton = rootView.findViewById(R.id.switchbtnCustom);
        jewelleryRecycler = rootView.findViewById(R.id.recycleJewellery);
        diamondFilterLayout = rootView.findViewById(R.id.infDiamondFilter);
        jewelleryFilterLayout = rootView.findViewById(R.id.infJewelleryFilter);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        // Pull-to-refresh always reloads diamond page 1, whatever the current mode; posting defers
        // the load until after the refresh callback returns.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadDiamonds(1);
                    }
                });
            }
        });
        // Draws a 1.5-unit divider in the hint colour between diamond rows.
        DividerDecoration wishListDivider = new DividerDecoration(getActivity(), getResources().getColor(R.color.hintcolor), 1.5f);
        wishListRecycler.addItemDecoration(wishListDivider);
        // Kept in a field because the diamond scroll listener reads visible positions from it.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        wishListRecycler.setLayoutManager(layoutManager);
        diamondButton = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        ringButton = (LinearLayout) rootView.findViewById(R.id.loutRing);
        ringText = (TextView) rootView.findViewById(R.id.txtRing);
        diamondText = (TextView) rootView.findViewById(R.id.txtDiamond);
        diamondImage = (ImageView) rootView.findViewById(R.id.imageDiamond);
        ringImage = (ImageView) rootView.findViewById(R.id.imageRing);
        ringSwitch = rootView.findViewById(R.id.switchbtn);
        switchLayout = rootView.findViewById(R.id.loutSwitch);
        // Must come after the lookups above, since the listeners it installs use diamondButton,
        // ringButton and ringSwitch.
        setupSwitchListeners();
    }

    /**
     * Page 1 is fetched only when no adapter exists yet (first use, or after showNoData nulled
     * it), so switching back to diamonds keeps the pages already loaded.
     */
    public void showDiamonds() {
        if (wishListAdapter == null) loadDiamonds(1);
        // MainActivity.instance is static; the navigation adapter, when present, is told which
        // search label to show.
        NavigationAdapter thread = MainActivity.instance.categoryAdapter;
        if (thread != null) thread.updateSearchMode("Search Diamonds");
        AppConstants.loadingFlag = false;
        menuImage.setVisibility(View.VISIBLE);
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond_s);
        ringImage.setImageResource(R.drawable.wedding_rings);
        mainLayout.setVisibility(View.VISIBLE);
        jewelleryLayout.setVisibility(View.GONE);
        // loadingFlag was set false just above, so this check always passes here. For example, 20
        // rows loaded out of 57 reads "Diamonds  20  out of  57".
        if (!AppConstants.loadingFlag) {
            if (wishListAdapter != null) {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText("Diamonds  " + wishListAdapter.getItemCount() + "  out of  " + totalCount);
            } else {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText("Diamonds 0 out of 0");
            }
        }
    }

    /**
     * Any exception from dismissing the loader is ignored. Nulling jewelleryAdapter makes the next
     * showJewellery fetch page 1 again.
     */
    public void showEmptyJewellery() {
        try {
            loader.dismiss();
        } catch (Exception ignored) {
        }
        jewelleryAdapter = null;
        subTitleText.setVisibility(View.VISIBLE);
        jewelleryNoDataLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        jewelleryRecycler.setVisibility(View.GONE);
        if (AppConstants.loadingFlag) {
            subTitleText.setText("Jewellery 0 out of 0");
        }
    }

    public void showJewellery() {
        NavigationAdapter thread = MainActivity.instance.categoryAdapter;
        if (thread != null) thread.updateSearchMode("Search Jewellery");
        // The flag is set before the load so the jewellery result handler updates the subtitle;
        // the menu icon is hidden because the selection menu only acts on diamonds.
        AppConstants.loadingFlag = true;
        menuImage.setVisibility(View.GONE);
        ringText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond);
        ringImage.setImageResource(R.drawable.wedding_rings_s);
        jewelleryLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        // When a load starts here, jewelleryAdapter is still null at the check below, so the
        // subtitle reads "Jewellery 0 out of 0" until onJewelleryLoaded rewrites it.
        if (jewelleryAdapter == null) loadJewellery(1);
        if (AppConstants.loadingFlag) {
            if (jewelleryAdapter != null) {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
            } else {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText("Jewellery 0 out of 0");
            }
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent data) {
        super.onActivityResult(i, j, data);
        // Request code 14 returns an updated diamond: the position extra (default 0) selects which
        // row gets the returned wishlist and enquiry flags, and that index must exist in items.
        if (i == 14) {
            if (data != null && data.getStringExtra("stockid") != null) {
                String is_wish = data.getStringExtra("iswishlist");
                String is_enquiry = data.getStringExtra("isenquiry");
                int positionI = data.getIntExtra("position", 0);
                items.get(positionI).setIs_Wishlist(is_wish);
                items.get(positionI).setIs_Enqurylist(is_enquiry);
                wishListAdapter.notifyDataSetChanged();
            }
        }
        // Request code 4555 with RESULT_OK returns a jewellery item; data must be non-null here.
        // jewelleryTotal drops only when the returned Is_Wishlist is "0", and the adapter decides
        // what removeCategory does with the id and flag.
        if (i == 4555 && j == Activity.RESULT_OK) {
            String categoryId = data.getStringExtra("ID");
            String wishlist = data.getStringExtra("Is_Wishlist");
            if (wishlist.equals("0")) {
                jewelleryTotal--;
            }
            jewelleryAdapter.removeCategory(categoryId, wishlist);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean showRequest = false;
        // The request code is not checked. The code expects exactly the two results from
        // checkStoragePermission, write then read, and returns early when fewer arrive.
        if (grantResults.length < 2) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            submitWishlistRequest();
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // shouldShowRequestPermissionRationale returns false after a permanent denial, so that
            // case offers the app's settings screen; below M, showRequest stays false and the same
            // dialog appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showRequest = shouldShowRequestPermissionRationale(permissions[0]);
            }
            if (!showRequest) {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "For download this certificate you must be allow the permission");
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtility.alertDialog != null)
                            AppUtility.alertDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            } else {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "permission denied.");
            }
        }
    }

    /**
     * Empties the shared selection, redraws the rows so their checks clear, closes the menu, and
     * lets StatsTask recompute with an empty selection.
     */
    public final void clearSelection() {
        DiamondWishlistAdapter.selectedItems.clear();
        if (wishListAdapter != null) wishListAdapter.notifyDataSetChanged();
        if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
        new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
    }

    /**
     * A null model does nothing. The receiver is registered again on every call, and the file name
     * comes from AppUtility.extractFileName while the notification title is the last path segment
     * of the URL.
     */
    public void downloadCertificate(ResponseModel model) {
        if (model != null) {
            String filename = AppUtility.extractFileName(model.getFileUrl());
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(model.getFileUrl());
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(new File(model.getFileUrl()).getName());
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The Downloads/<app name>/Excel folder is created before enqueueing, and the download
            // is saved there; for example, a URL ending in a.xlsx goes to Downloads/<app
            // name>/Excel/<extracted name>.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            if (!path.exists()) {
                path.mkdirs();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/Excel/" + filename);
            downloadManager.enqueue(request);
        }
    }

    /**
     * Reached from the download action once storage access is granted. It strips a leading comma
     * from selectedIds and sends the ids to DiamondRequest tagged "wishlist".
     */
    public final void submitWishlistRequest() {
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        RequestModel request = new RequestModel();
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setStockId(selectedIds.startsWith(",") ? selectedIds.substring(1) : selectedIds);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setDeviceType(AppConstants.codeTwoAlt);
        new DiamondRequest(getActivity(), request, "wishlist", this);
        // The selection, selectedIds and menu are cleared right after the request object is built,
        // so the ids must already be copied into the request above.
        wishListAdapter.notifyDataSetChanged();
        DiamondWishlistAdapter.selectedItems.clear();
        if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
        selectedIds = "";
        new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
    }

    /**
     * Only page 1 shows the loader; later pages rely on jewelleryLoading to avoid duplicate
     * requests.
     */
    public void loadJewellery(int id) {
        if (id == 1) {
            loader.show();
        }
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo(id + "");
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        // CurrentVisible tells the server how many items are already on screen: 0 for page 1 or
        // when no adapter exists, otherwise the adapter count, so 20 loaded items send "20".
        request.setCurrentVisible(((id == 1 || jewelleryAdapter == null) ? 0 : jewelleryAdapter.getItemCount()) + "");
        if (jewelleryFilter == null) {
            // Default filter: empty Amount, Category and Collection arrays, used until a filter
            // dialog supplies a JSONObject.
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        } else {
            request.setFilterArray(jewelleryFilter.toString());
        }
        jewelleryLoading = true;
        new ApiCall(getActivity(), request, this);
    }

    public void loadDiamonds(int page) {
        // Page 1 resets the paging counters and shows the no-data layout with its message hidden
        // while the request runs; onWishListLoaded or showNoData switches the layouts back.
        if (page == 1) {
            previousCount = 0;
            lastPosition = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loader.show();
        }
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo(page + "");
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        // previousCount is 0 for page 1 and, for later pages, the item count the scroll listener
        // saw when it asked for the next page.
        request.setCurrentVisible(previousCount + "");
        if (diamondFilter == null) {
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        } else {
            request.setFilterArray(diamondFilter.toString());
        }
        new DiamondSearchRequest(getActivity(), request, this);
    }

    /**
     * A null model goes straight to showNoData. Otherwise the page, total and per-page values are
     * parsed with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public void onWishListLoaded(Activity activity, ResponseModel model) {
        if (model != null) {
            AppUtility.menuVisible = 0;
            refreshLayout.setRefreshing(false);
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            pageIndex = Integer.parseInt(model.getCurrentPage());
            totalCount = Integer.parseInt(model.getTotalRecord());
            int onDisplay = Integer.parseInt(model.getPerPage());
            // An empty data list on any page, not only the first, goes to showNoData, which also
            // clears rows already shown.
            if (model.getData().size() > 0) {
                menuImage.setVisibility(View.VISIBLE);
                menuImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectionActions();
                    }
                });
                // Page 1 swaps in the server's list object and creates a new adapter over it;
                // later pages add to that same list, so the adapter only needs a refresh.
                if (pageIndex == 1) {
                    items.clear();
                    items = model.getData();
                    wishListAdapter = new DiamondWishlistAdapter(getActivity(), items, WishlistFragment.this);
                    wishListRecycler.setAdapter(wishListAdapter);
                } else {
                    items.addAll(model.getData());
                    wishListAdapter.notifyDataSetChanged();
                }
                loader.dismiss();
                // The old scroll listener is removed before a new one is added, so only one paging
                // listener is ever attached.
                wishListRecycler.clearOnScrollListeners();
                wishListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            // childCount is the number of rows on screen, so the first visible
                            // position plus that count equals itemCount only when the last row is
                            // visible. For example, first visible 12 with 8 rows shown and 20
                            // items gives 20 == 20. The local totalCount shadows the field, so the
                            // server total is read as WishlistFragment.this.totalCount.
                            int lastItemIndex = layoutManager.getChildCount();
                            int totalCount = layoutManager.getItemCount();
                            int scrollOutItem = layoutManager.findFirstVisibleItemPosition() + lastItemIndex;
                            // Request the next page once the end of the list is reached
                            if (lastPosition != scrollOutItem && scrollOutItem == totalCount) {
                                // When the loaded count already equals the server total, no
                                // further page is requested.
                                if (totalCount != WishlistFragment.this.totalCount) {
                                    loader.show();
                                    // Incremented locally to choose the next page; the next
                                    // response overwrites pageIndex with the server's current
                                    // page.
                                    pageIndex++;
                                    previousCount = totalCount;
                                    lastPosition = scrollOutItem;
                                    loadDiamonds(pageIndex);
                                } else {
                                    loader.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The subtitle changes only in diamond mode, so a diamond load that finishes while
                // jewellery is shown leaves the jewellery count in place.
                if (!AppConstants.loadingFlag) {
                    if (wishListAdapter != null) {
                        subTitleText.setVisibility(View.VISIBLE);
                        subTitleText.setText("Diamonds  " + wishListAdapter.getItemCount() + "  out of  " + totalCount);
                    }
                }
            } else {
                showNoData();
            }
            loader.dismiss();
        } else {
            showNoData();
        }
        // The loader is dismissed on every path through this method, including both no-data paths.
        if (loader != null) {
            loader.dismiss();
            loader.dismiss();
        }
    }

    /**
     * Rebuilds selectedIds from the selection map keys in the map's iteration order; keys A and B
     * give ",A,B", which becomes "A,B". The menu dialog is shown only while menuVisible is 0,
     * which onWishListLoaded sets and showNoData changes to 1.
     */
    public void showSelectionActions() {
        selectedIds = "";
        for (Map.Entry<String, Integer> entry : DiamondWishlistAdapter.selectedItems.entrySet()) {
            selectedIds += "," + entry.getKey();
        }
        if (selectedIds.startsWith(",")) {
            selectedIds = selectedIds.substring(1);
        }
        if (AppUtility.menuVisible == 0) AppUtility.showMenuDialog(getActivity());
        if (DiamondWishlistAdapter.selectedItems != null && DiamondWishlistAdapter.selectedItems.size() > 0) {
            AppUtility.clearAllText.setVisibility(View.VISIBLE);
            AppUtility.enquiryView.setVisibility(View.VISIBLE);
        } else {
            AppUtility.clearAllText.setVisibility(View.GONE);
            AppUtility.enquiryView.setVisibility(View.GONE);
        }
        // Add to cart is offered only to user type "555", and only for items marked available
        // ("1"). When several selected items match, the last one checked sets the visibility.
        boolean isCartVisible = response.getUserInfo().getUser_Type().equals("555");
        for (CategoryModel model : items) {
            if (DiamondWishlistAdapter.selectedItems.containsKey(model.getStock_Id())) {
                if (isCartVisible && model.getIsAvailable() != null && model.getIsAvailable().equals("1")) {
                    AppUtility.addToCartText.setVisibility(View.VISIBLE);
                    AppUtility.addToCartView.setVisibility(View.VISIBLE);
                } else {
                    AppUtility.addToCartText.setVisibility(View.GONE);
                    AppUtility.addToCartView.setVisibility(View.GONE);
                }
            }
        }
        // The code below configures AppUtility's static menu views, replacing the click listeners
        // left by the previous call.
        AppUtility.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });

        // Iteration follows the items order. The first selected, available item that is not on the
        // enquiry list sets the send label and stops the loop, so the cancel label remains only
        // when every selected item checked is enquired or unavailable. An unavailable item hides
        // the enquiry option but leaves its label unchanged.
        for (CategoryModel model : items) {
            if (DiamondWishlistAdapter.selectedItems.containsKey(model.getStock_Id())) {
                if (model.getIsAvailable() != null && model.getIsAvailable().equals("0")) {
                    AppUtility.enquiryText.setVisibility(View.GONE);
                    AppUtility.enquiryView.setVisibility(View.GONE);
                } else if (model.getIs_Enqurylist() != null && model.getIs_Enqurylist().equals("1")) {
                    AppUtility.enquiryText.setText(getString(R.string.cancel_enquiry));
                } else {
                    AppUtility.enquiryText.setText(getString(R.string.send_enquiry));
                    break;
                }
            }
        }
        AppUtility.enquiryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                    RequestModel request = new RequestModel();
                    ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    String diamond = "";
                    if (selectedIds.startsWith(",")) {
                        diamond = selectedIds.substring(1);
                    } else {
                        diamond = selectedIds;
                    }
                    request.setStockId(diamond);
                    request.setUserId(response.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(getActivity()));
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    // The label set above decides the action: send goes straight to
                    // EnquirySubmitter, while cancel asks for confirmation first and sends the
                    // request built here only when OK is tapped.
                    if (AppUtility.enquiryText.getText().equals(getString(R.string.send_enquiry))) {
                        new EnquirySubmitter(getActivity(), request, -1, items, "wishlistmultiple", WishlistFragment.this);
                    } else {
                        // The confirm dialog opens only when none is showing, but the OK and
                        // cancel listeners are replaced either way.
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getActivity().getResources().getString(R.string.removeEnquiry));
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new CancelEnquiryRequest(getActivity(), request, -1, items, "wishlistmultiple", WishlistFragment.this);
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppUtility.progressHelper != null)
                                    AppUtility.progressHelper.dismiss();
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                    }
                    // selectedIds is cleared right after the request is built, but the selection
                    // map is kept; other code must clear it.
                    selectedIds = "";
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });
        AppUtility.emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                    // The joined ids go to the email dialog with the "multiple" tag, and the
                    // selection is cleared at once.
                    new SendEmailDialog(getActivity(), selectedIds, "multiple");
                    DiamondWishlistAdapter.selectedItems.clear();
                    wishListAdapter.notifyDataSetChanged();
                    new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
                    selectedIds = "";
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });
        AppUtility.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                    // Download goes through the storage permission check, which leads to
                    // submitWishlistRequest either directly or from onRequestPermissionsResult.
                    checkStoragePermission();
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });
        AppUtility.wishlistText.setText(getString(R.string.remove_from_wishlist));
        AppUtility.wishlistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                    if (AppUtility.messageDialogShowing == 0)
                        AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getActivity().getResources().getString(R.string.removeWishList));
                    // selectedIds is read when OK is tapped, not when the menu item is clicked, so
                    // the request carries whatever the field holds at that moment.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                            RequestModel model = new RequestModel();
                            ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                            model.setStockId(selectedIds);
                            model.setUserId(response.getUserInfo().getUser_Id());
                            model.setToken(AppUtility.getAfToken(getActivity()));
                            model.setDeviceType(AppConstants.codeTwoAlt);
                            new WishlistRequest(getActivity(), model, -1, items, "remove", WishlistFragment.this);
                            if (!getActivity().isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });
                    AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                            if (!getActivity().isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });

        // This method sets this label just above, so the removal branch below runs only if the
        // label is changed elsewhere before the tap.
        AppUtility.addToCartText.setText(getResources().getString(R.string.add_to_cart));
        AppUtility.addToCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the ids joined from the diamond selection.
                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                    if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                    RequestModel request = new RequestModel();
                    ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    request.setStockId(selectedIds);
                    request.setUserId(response.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(getActivity()));
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    request.setStockType("2");
                    if (AppUtility.addToCartText.getText().equals(getResources().getString(R.string.add_to_cart))) {
                        new AddToCartRequest(getActivity(), request, -1, items, "multiple", null, new ResponseListener() {
                            @Override
                            public void onSuccess(ResponseModel responseModel) {
                                // After a successful cart request, each selected item still marked
                                // "0" for Is_Wishlist is marked "1" and its row redrawn. The inner
                                // loop stops at the first item with a matching id, and the
                                // selection is then cleared and the stats recomputed.
                                if (DiamondWishlistAdapter.selectedItems.size() > 0) {
                                    for (Map.Entry<String, Integer> entry : DiamondWishlistAdapter.selectedItems.entrySet()) {
                                        for (int i = 0; i < items.size(); i++) {
                                            if (items.get(i).getStock_Id().equals(entry.getKey())) {
                                                if (items.get(i).getIs_Wishlist().equals("0"))
                                                    items.get(i).setIs_Wishlist("1");
                                                try {
                                                    wishListAdapter.notifyItemChanged(i);
                                                    break;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    DiamondWishlistAdapter.selectedItems.clear();
                                    new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
                                }
                            }

                            // A failed cart request leaves the selection and all labels unchanged.
                            @Override
                            public void onFailure(ResponseModel responseModel) {

                            }
                        });
                    } else {
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(getActivity(), "Code of Origin", getResources().getString(R.string.removeWishList));
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This path passes null instead of the fragment, so no list update
                                // from this class follows the removal.
                                new WishlistRequest(getActivity(), request, -1, items, "multiple", null);
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppUtility.progressHelper != null)
                                    AppUtility.progressHelper.dismiss();
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                    }
                    selectedIds = "";
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            }
        });
        // Clear-all empties the selection through clearSelection.
        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
            }
        });
    }

    /**
     * Removes one jewellery item, keeping the count local; for example, 10 shown out of 25 becomes
     * "Jewellery  9  out of  24". When the total reaches 0, the empty view replaces the grid.
     */
    public void onJewelleryRemoved(ResponseModel model, int position) {
        jewelleryTotal--;
        jewelleryAdapter.removeCategoryAt(position);
        subTitleText.setVisibility(View.VISIBLE);
        subTitleText.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
        if (jewelleryTotal == 0) {
            showEmptyJewellery();
        }
    }

    /**
     * The server's new total replaces totalCount, and the removed stock id also leaves the
     * selection so the stats match. The per-page value is parsed but not used.
     */
    public void onDiamondRemoved(ResponseModel model, int position) {
        int onDisplay = Integer.parseInt(model.getPerPage());
        totalCount = Integer.parseInt(model.getTotalRecord());
        if (DiamondWishlistAdapter.selectedItems.containsKey(items.get(position).getStock_Id())) {
            DiamondWishlistAdapter.selectedItems.remove(items.get(position).getStock_Id());
        }
        items.remove(position);
        if (items.size() == 0) {
            showNoData();
        }
        // The null check matters because showNoData, when it has just emptied the list, also sets
        // wishListAdapter to null.
        if (wishListAdapter != null) wishListAdapter.notifyDataSetChanged();
        new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
        // In diamond mode this runs after showNoData, so an emptied list reads "Diamonds  0  out
        // of  <server total>".
        if (!AppConstants.loadingFlag) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText("Diamonds  " + items.size() + "  out of  " + totalCount);
        }
    }

    /**
     * For each selected id, only the first matching row is removed; wishListAdapter must be
     * non-null here. The selection is cleared only after the removal loop, since the loop iterates
     * over it.
     */
    public void removeSelectedItems(ResponseModel responseModel) {
        int onDisplay = Integer.parseInt(responseModel.getPerPage());
        totalCount = Integer.parseInt(responseModel.getTotalRecord());
        for (Map.Entry<String, Integer> entry : DiamondWishlistAdapter.selectedItems.entrySet()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getStock_Id().equals(entry.getKey())) {
                    items.remove(i);
                    break;
                }
            }
        }
        DiamondWishlistAdapter.selectedItems.clear();
        wishListAdapter.notifyDataSetChanged();
        subTitleText.setVisibility(View.VISIBLE);
        if (!AppConstants.loadingFlag) {
            subTitleText.setText("Diamonds  " + items.size() + "  out of  " + totalCount);
        }
        new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
        // showNoData runs last, so an emptied list ends with the no-data view, a null adapter and
        // "0 out of 0" in diamond mode.
        if (items.size() == 0) {
            showNoData();
        }
    }

    /**
     * Resets diamond mode to empty: menuVisible 1 stops showSelectionActions from opening the
     * menu, and the null adapter makes the next showDiamonds fetch page 1.
     */
    public void showNoData() {
        AppUtility.menuVisible = 1;
        if (!AppConstants.loadingFlag) {
            subTitleText.setText("Diamonds  0  out of  0");
        }
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        loader.dismiss();
        refreshLayout.setRefreshing(false);
        mainLayout.setVisibility(View.GONE);
        wishListAdapter = null;
        items.clear();
        new StatsTask(getActivity(), items, DiamondWishlistAdapter.selectedItems).execute();
    }

    /**
     * Both write and read external storage must be granted, or both are requested under code 73;
     * before Android M they are granted at install, so the request goes straight through.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storage_read = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int storage_write = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storage_read != PackageManager.PERMISSION_GRANTED || storage_write != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 73);
            } else {
                submitWishlistRequest();
            }
        } else {
            submitWishlistRequest();
        }
    }

    /**
     * Builds both filter dialogs once per view, with the filters as they are at that moment (null
     * on a fresh view). Each callback stores the new filter and reloads page 1 of its mode.
     */
    public final void setupFilters() {
        filterImage.setVisibility(View.VISIBLE);
        wishListItems.clear();
        wishListItems.addAll(helper.getDiamondFilterList(getActivity(), NavigationType.WISHLIST));
        enquiryItems.clear();
        enquiryItems.addAll(helper.getJewelleryFilterList(getActivity(), NavigationType.WISHLIST));
        DiamondFilterDialog diamondFilterDialog = new DiamondFilterDialog(getActivity(), wishListItems, diamondFilterLayout, this, diamondFilter, NavigationType.WISHLIST, new JsonCallback() {
            @Override
            public void onResult(JSONObject object) {
                diamondFilter = object;
                pageIndex = 1;
                loadDiamonds(1);
            }
        });
        // The jewellery dialog is built with NavigationType.ENQUIRY, while its options were read
        // for WISHLIST above.
        FilterDialogController jewelleryFilterDialog = new FilterDialogController(getActivity(), enquiryItems, jewelleryFilterLayout, this, jewelleryFilter, true, NavigationType.ENQUIRY, new JsonCallback() {
            @Override
            public void onResult(JSONObject object) {
                jewelleryFilter = object;
                jewelleryPage = 1;
                loadJewellery(1);
            }
        });
        // The dialog is chosen by the mode at tap time, not at setup.
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConstants.loadingFlag) {
                    diamondFilterDialog.show();
                } else {
                    jewelleryFilterDialog.show();
                }
            }
        });
    }

    /**
     * responseModel must be non-null. jewelleryLoading is cleared first so the scroll listener can
     * ask for the next page, even when this response turns out empty.
     */
    public void onJewelleryLoaded(ResponseModel responseModel) {
        if (loader.isShowing()) loader.dismiss();
        jewelleryLoading = false;
        if (responseModel.getData() != null && responseModel.getData().size() > 0) {
            jewelleryNoDataLayout.setVisibility(View.GONE);
            jewelleryRecycler.setVisibility(View.VISIBLE);
            jewelleryPage = Integer.parseInt(responseModel.getCurrentPage());

            // Page 1 sets the total, a fresh two-column grid, a new adapter and a single scroll
            // listener; later pages are appended to the existing adapter.
            if (jewelleryPage == 1) {
                jewelleryTotal = Integer.parseInt(responseModel.getTotalRecord());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                jewelleryRecycler.setLayoutManager(gridLayoutManager);
                jewelleryAdapter = new JewelleryResultAdapter(getActivity(), responseModel.getData(), "WishList", WishlistFragment.this);
                jewelleryRecycler.setAdapter(jewelleryAdapter);
                jewelleryRecycler.clearOnScrollListeners();
                jewelleryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            // childCount counts the cells on screen, so with the first visible at
                            // 10, 10 cells shown and 20 items, 20 == 20 reaches the end. A new
                            // page is requested only when none is in flight and fewer than
                            // jewelleryTotal are loaded.
                            int lastItemIndex = gridLayoutManager.getChildCount();
                            int scrollOutItem = gridLayoutManager.findFirstVisibleItemPosition() + lastItemIndex;
                            int totalCount = gridLayoutManager.getItemCount();
                            if (scrollOutItem == totalCount) {
                                if (!jewelleryLoading && totalCount != jewelleryTotal) {
                                    loadJewellery(jewelleryPage + 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (jewelleryAdapter != null) {
                jewelleryAdapter.addCategories(responseModel.getData());
            }
            // The subtitle is written only in jewellery mode, for example "Jewellery  20  out of
            // 45".
            if (AppConstants.loadingFlag) {
                if (jewelleryAdapter != null) {
                    subTitleText.setVisibility(View.VISIBLE);
                    subTitleText.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
                }
            }
        } else {
            // An empty or missing list on any page shows the empty view and drops the adapter,
            // even when earlier pages were loaded.
            showEmptyJewellery();
        }
    }
}
