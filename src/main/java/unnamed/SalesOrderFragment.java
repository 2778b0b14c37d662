/*
 * Drives a screen that lists sales orders in two modes: diamonds in a vertical list and jewellery
 * in a two-column grid. The static AppConstants.loadingFlag decides which mode is active, with
 * false meaning diamonds and true meaning jewellery. onCreateView wires the action bar, views,
 * stored mode and filter dialogs. The mode switch and the filter callbacks call loadDiamondPage or
 * loadJewelleryPage, which fill the shared request field and pass it, with this fragment, to
 * request classes. onDiamondResponse and onJewelleryResponse build or extend the adapters and
 * install scroll listeners that ask for the next page. Export goes through a storage-permission
 * check into sendExportRequest, and downloadExcel saves a returned file URL through
 * DownloadManager.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment to list and filter sales order results (both jewellery and diamond),
 * handling pagination, item selection, export actions, and filtering UI.
 */

public class SalesOrderFragment extends Fragment {

    //Views and RecyclerViews
    public View rootView;
    /**
     * diamondList uses the vertical layoutManager created in bindViews. jewelleryList gets a new
     * two-column GridLayoutManager each time jewellery page 1 arrives.
     */
    public RecyclerView diamondList, jewelleryList;
    /**
     * Replaced on each jewellery page 1 and set to null by showJewelleryEmpty. showJewelleryMode
     * treats null as the signal to fetch page 1 again.
     */
    public JewelleryOrderAdapter jewelleryAdapter;
    /**
     * Null until the first non-empty diamond page, and null again after resetDiamondList.
     * showDiamondMode reloads page 1 while it is null, and clearSelection and sendExportRequest
     * skip notifying it then.
     */
    public DiamondResultAdapter diamondAdapter;
    /**
     * Handed to StatsTask.
     */
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    //Helpers and layout managers
    public AppUtility helper;
    /**
     * The diamond scroll listener reads this manager to find the last visible row.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Shown at the start of page-1 loads and before each later diamond page. Only hideLoader
     * dismisses it.
     */
    public ProgressDialogHelper loader;

    //Tracking states for scroll pagination and counts
    public int lastPosition = 0;
    /**
     * Number of diamond rows already loaded when the next page was requested. It is sent as
     * currentVisible and reset to 0 by loadDiamondPage(1).
     */
    public int itemOffset = 0;
    /**
     * Diamond page counter. onDiamondResponse takes it from the server's current page, and the
     * scroll listener increments it before calling loadDiamondPage.
     */
    public int pageNumber = 1;
    /**
     * Total diamond records reported by the server. Paging stops once the list holds this many
     * rows.
     */
    public int diamondTotal = 0;

    //Network request object
    public RequestModel request = new RequestModel();

    //UI Elements
    public LinearLayout diamondButton, ringButton, mainLayout, noDataLayout, jewelleryDataLayout, noJewelleryLayout;
    public ImageView menuButton, diamondImage, ringImage, noDataImage, filterButton, excelDownloadButton;
    public TextView ringText, diamondText, messageText, messageTextView, subTitle;
    public SwipeRefreshLayout refreshLayout;
    public SwitchCompat switchButton;
    public RelativeLayout switchLayout;
    /**
     * Comma-joined keys of DiamondResultAdapter.selectedPositions, rebuilt each time the menu
     * opens. The email action and diamond export read it, and both reset it to empty.
     */
    public String selectedCodes = "";

    //Jewellery-specific tracking
    public int jewelleryTotal = 0;
    /**
     * Last jewellery page received. The scroll listener asks for jewelleryPage + 1.
     */
    public int jewelleryPage = 1;
    /**
     * True from loadJewelleryPage until onJewelleryResponse. This stops the jewellery scroll
     * listener from sending a second request while one is pending.
     */
    public boolean isLoading = false;
    public LinearLayout diamondFilterLayout, jewelleryFilterLayout;
    public ArrayList<CategoryModel> jewelleryCategories = new ArrayList<>();
    /**
     * Current selections from the filter dialogs. While null, loads send a default filter with
     * empty Amount, Category and Collection arrays.
     */
    public JSONObject diamondFilter, jewelleryFilter;
    public ArrayList<CategoryModel> diamondCategories = new ArrayList<>();

    //Broadcast receiver to handle download complete event
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Registered for ACTION_DOWNLOAD_COMPLETE in downloadExcel and unregistered in onDestroy.
        // It shows the toast on each completion broadcast it receives.
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtility.showToast(getActivity(), "Downloading Complete");
        }
    };

    /**
     * Sets up the menu dialog and attaches actions to various buttons (email, download, clear).
     */
    public void setupDialogActions() {
        // Rebuilds selectedCodes from the selected diamond keys on every menu open, so the email
        // and download actions below see the current selection.
        selectedCodes = "";
        for (Map.Entry entry : DiamondResultAdapter.selectedPositions.entrySet()) {
            selectedCodes += "," + (String) entry.getKey();
        }

        // Each key gets a leading comma, so only the first one is stripped: keys A and B give
        // ",A,B" and then "A,B". An empty selection stays empty.
        selectedCodes = selectedCodes.startsWith(",") ? selectedCodes.substring(1) : selectedCodes;

        // onDiamondResponse sets menuVisible to 0 and resetDiamondList sets it to 1. So here the
        // dialog opens after a non-empty diamond page but not after an empty one.
        if (AppUtility.menuVisible == 0) {
            AppUtility.showMenuDialog(getActivity());
        }

        // The shared menu's enquiry and wishlist entries are hidden, leaving email, download,
        // clear and cancel for this screen.
        AppUtility.enquiryView.setVisibility(View.GONE);
        AppUtility.enquiryText.setVisibility(View.GONE);
        AppUtility.wishlistView.setVisibility(View.GONE);
        AppUtility.wishlistText.setVisibility(View.GONE);

        // The listeners are set again on every call, replacing earlier listeners on these static
        // views, so each click acts on this fragment's current state.
        AppUtility.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });

        AppUtility.emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email sends the snapshot in selectedCodes. It then clears the shared selection,
                // redraws the rows and reruns StatsTask with the now-empty map, so the counts
                // reset.
                if (DiamondResultAdapter.selectedPositions.size() > 0) {
                    new SendEmailDialog(getActivity(), selectedCodes, "multiple");
                    DiamondResultAdapter.selectedPositions.clear();
                    diamondAdapter.notifyDataSetChanged();
                    new StatsTask(getActivity(), categories, DiamondResultAdapter.selectedPositions).execute();
                    selectedCodes = "";
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }

                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });

        AppUtility.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download goes on to the permission check and export only when something is
                // selected. The export reads the selectedCodes built above.
                if (DiamondResultAdapter.selectedPositions.size() > 0) {
                    checkStoragePermission();
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }

                if (AppUtility.menuDialog != null) {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });

        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
            }
        });
    }

    /**
     * Shows the empty diamond state, drops the adapter and rebinds stats.
     */
    public void resetDiamondList() {
        // Locks the menu, so setupDialogActions will not open it while no diamonds are listed.
        AppUtility.menuVisible = 1;
        // The subtitle is shared with jewellery mode, so it is rewritten only while diamond mode
        // is active.
        if (!AppConstants.loadingFlag) {
            subTitle.setText("Diamonds  0  out of  0");
        }

        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);

        mainLayout.setVisibility(View.GONE);
        hideLoader();
        refreshLayout.setRefreshing(false);

        // Dropping the adapter makes the next switch to diamonds fetch page 1 again.
        diamondAdapter = null;
        categories.clear();
        // categories was just cleared and no selection map is passed, so the stats reflect an
        // empty list.
        new StatsTask(getActivity(), categories, null).execute();
    }

    /**
     * Checks storage permission (for API 23+). If not granted, requests it. Otherwise sends export request.
     */
    public void checkStoragePermission() {
        // Runtime permission checks apply only from API 23. Below that, the export runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteExternalStoragePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadExternalStoragePermission = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            // Both write and read access must be granted. If either is missing, both are requested
            // together, and onRequestPermissionsResult carries on with the export.
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED || hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 73);
            } else {
                sendExportRequest();
            }
        } else {
            sendExportRequest();
        }
    }

    /**
     * Initializes filter dialogs for diamond and jewellery, and attaches callbacks.
     */
    public final void setupFilters() {
        filterButton.setVisibility(View.VISIBLE);

        // Build diamond filters
        diamondCategories.clear();
        // Both filter lists are cleared before refilling, so repeated calls do not duplicate
        // categories.
        diamondCategories.addAll(helper.getDiamondFilterList(getActivity(), NavigationType.SALES_ORDER_LIST));

        // Build jewellery filters
        jewelleryCategories.clear();
        jewelleryCategories.addAll(helper.getJewelleryFilterList(getActivity(), NavigationType.SALES_ORDER_LIST));

        DiamondFilterDialog diamondFilterDialog = new DiamondFilterDialog(getActivity(), diamondCategories, diamondFilterLayout,
                this, diamondFilter, NavigationType.SALES_ORDER_LIST, new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // Applying a diamond filter stores the new JSON and restarts paging.
                // loadDiamondPage(1) also resets itemOffset and lastPosition.
                diamondFilter = jsonObject;
                pageNumber = 1;
                loadDiamondPage(1);
            }
        });

        FilterDialogController jewelleryFilterDialog = new FilterDialogController(getActivity(), jewelleryCategories, jewelleryFilterLayout,
                this, jewelleryFilter, true, NavigationType.SALES_ORDER_LIST, new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // Applying a jewellery filter restarts from page 1. That request sends
                // currentVisible 0, and its response replaces the adapter.
                jewelleryFilter = jsonObject;
                jewelleryPage = 1;
                loadJewelleryPage(1);
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single action-bar filter button opens the dialog for whichever mode
                // loadingFlag marks as active.
                if (!AppConstants.loadingFlag) {
                    diamondFilterDialog.show();
                } else {
                    jewelleryFilterDialog.show();
                }
            }
        });
    }

    /**
     * Handles callback from jewellery request API.
     * Binds adapter, sets up pagination, and updates count text.
     */
    public void onJewelleryResponse(ResponseModel response) {
        // isLoading is cleared before anything else, so the scroll listener is re-enabled even
        // after an empty response.
        hideLoader();
        isLoading = false;

        // A null or empty data list goes to the empty jewellery state.
        if (response.getData() != null && response.getData().size() > 0) {
            noJewelleryLayout.setVisibility(View.GONE);
            jewelleryList.setVisibility(View.VISIBLE);
            // The Excel button starts the permission check. In jewellery mode, sendExportRequest
            // then exports the adapter's selected items.
            excelDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkStoragePermission();
                }
            });
            // jewelleryPage follows the server's current page. getCurrentPage and getTotalRecord
            // must be numeric strings, or parseInt throws.
            jewelleryPage = Integer.parseInt(response.getCurrentPage());

            // Page 1 rebuilds the grid, adapter and scroll listener from scratch. Later pages only
            // append to the adapter.
            if (jewelleryPage == 1) {
                jewelleryTotal = Integer.parseInt(response.getTotalRecord());
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                jewelleryList.setLayoutManager(gridLayoutManager);
                jewelleryAdapter = new JewelleryOrderAdapter(getActivity(), response.getData(), AppConstants.salesOrderListKey, this);
                jewelleryList.setAdapter(jewelleryAdapter);

                // Clearing first keeps a single listener on the list, since page 1 can arrive
                // again after a filter or mode change.
                jewelleryList.clearOnScrollListeners();
                jewelleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls can reach the end of the list, so upward scrolls
                        // are ignored.
                        if (dy > 0) {
                            try {
                                int visibleItemCount = gridLayoutManager.getChildCount();
                                int first = gridLayoutManager.findFirstVisibleItemPosition();
                                int last = first + visibleItemCount;
                                int total = gridLayoutManager.getItemCount();

                                // Asks for the next page when the end position equals the item
                                // count, no request is pending, and fewer than jewelleryTotal
                                // items are loaded. Example: first visible 14 plus 6 visible gives
                                // last 20. With 20 items and jewelleryTotal 50, page jewelleryPage
                                // + 1 is requested.
                                if (last == total && !isLoading && total != jewelleryTotal) {
                                    loadJewelleryPage(jewelleryPage + 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // A later page that arrives after the adapter was dropped is ignored.
                if (jewelleryAdapter != null)
                    jewelleryAdapter.addItems(response.getData());
            }

            // Counts are shown only in jewellery mode, e.g. "Jewellery  20  out of  50".
            if (AppConstants.loadingFlag && jewelleryAdapter != null) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
            }
        } else {
            showJewelleryEmpty();
        }
    }

    /**
     * Handles diamond list API response, sets up adapter, scroll pagination,
     * selection UI, and export actions.
     */
    public void onDiamondResponse(Activity activity, ResponseModel response) {
        // A null response is handled the same as no data.
        if (response != null) {
            // Unlocks the menu. resetDiamondList locks it again if this page turns out empty.
            AppUtility.menuVisible = 0;
            refreshLayout.setRefreshing(false);
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Paging state comes from the server, and all three values must parse as integers.
            pageNumber = Integer.parseInt(response.getCurrentPage());
            diamondTotal = Integer.parseInt(response.getTotalRecord());
            int totalPage = Integer.parseInt(response.getTotalPage());

            // An empty data list goes to resetDiamondList on any page. That clears categories and
            // hides the list shown so far.
            if (response.getData().size() > 0) {
                menuButton.setVisibility(View.VISIBLE);
                // The menu listener is set for each response. setupDialogActions reads the
                // selection only when the button is pressed.
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setupDialogActions();
                    }
                });

                // Page 1 replaces the data and the adapter. Later pages extend the data in place.
                if (pageNumber == 1) {
                    categories.clear();
                    // The fragment and the adapter share one list object, so later pages only
                    // need addAll plus a notify.
                    categories = response.getData();
                    diamondAdapter = new DiamondResultAdapter(getActivity(), categories, AppConstants.salesOrderListKey, this);
                    diamondList.setAdapter(diamondAdapter);
                } else {
                    categories.addAll(response.getData());
                    diamondAdapter.notifyDataSetChanged();
                }

                hideLoader();

                // The listener is reinstalled on every non-empty page. Clearing first keeps
                // exactly one attached.
                diamondList.clearOnScrollListeners();
                diamondList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {
                            try {
                                int visibleItemCount = layoutManager.getChildCount();
                                int total = layoutManager.getItemCount();
                                int pastVisible = layoutManager.findFirstVisibleItemPosition();
                                int last = pastVisible + visibleItemCount;

                                // lastPosition stops one end position from firing twice. Example:
                                // 20 of 45 rows gives last 20, so the page becomes 2 and
                                // itemOffset and lastPosition become 20. The next trigger needs a
                                // different end position. Once total equals diamondTotal, only the
                                // loader is hidden.
                                if (lastPosition != last && last == total) {
                                    if (total != diamondTotal) {
                                        loader.show();
                                        // Incremented locally before the request.
                                        // onDiamondResponse then overwrites it with the page the
                                        // server reports.
                                        pageNumber++;
                                        itemOffset = total;
                                        lastPosition = last;
                                        loadDiamondPage(pageNumber);
                                    } else {
                                        hideLoader();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Count text is written only in diamond mode, e.g. "Diamonds 20  out of  45".
                if (!AppConstants.loadingFlag) {
                    if (diamondAdapter != null) {
                        subTitle.setVisibility(View.VISIBLE);
                        subTitle.setText("Diamonds " + diamondAdapter.getItemCount() + "  out of  " + diamondTotal);
                    }
                }
            } else {
                resetDiamondList();
            }

            hideLoader();
        } else {
            resetDiamondList();
        }

        hideLoader();
    }

    /**
     * Attaches listeners to switch between Diamond and Jewellery modes.
     */
    public void setupSwitchListeners() {
        // The switch is the mode toggle, and checked means jewellery. The chosen type is stored
        // through setJewellerySearchType before the UI changes.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value) {
                    AppUtility.setJewellerySearchType(getActivity(), true);
                    showJewelleryMode();
                } else {
                    AppUtility.setJewellerySearchType(getActivity(), false);
                    showDiamondMode();
                }
            }
        });

        // The two tab buttons only set the switch. That fires the listener above when the state
        // changes, so tapping the current tab does nothing.
        diamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchButton.setChecked(false);
            }
        });

        ringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchButton.setChecked(true);
            }
        });
    }

    /**
     * Custom action bar setup using AppCompatActivity.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // A custom action bar view holds the title, subtitle and icons. subTitle, filterButton,
        // excelDownloadButton and menuButton are kept in fields because the mode and response
        // methods update them later.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView title = (TextView) customView.findViewById(R.id.action_bar_title);
        subTitle = (TextView) customView.findViewById(R.id.action_bar_sub_title);
        title.setText(getActivity().getResources().getString(R.string.Sales_Order));
        ImageView backArrow = (ImageView) customView.findViewById(R.id.imgbackarrow);
        filterButton = (ImageView) customView.findViewById(R.id.imgFilter);
        excelDownloadButton = (ImageView) customView.findViewById(R.id.imgExcelDownload);
        menuButton = (ImageView) customView.findViewById(R.id.imgmenu);
        menuButton.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    /**
     * Switches the UI to Diamond mode and loads diamond list if not initialized.
     */
    public void showDiamondMode() {
        // Diamond data is fetched only when no adapter exists. Otherwise the existing list is
        // shown again.
        if (diamondAdapter == null)
            loadDiamondPage(1);
        // MainActivity.instance must already be set. Only its categoryAdapter is checked for null.
        NavigationAdapter adapter = MainActivity.instance.categoryAdapter;
        if (adapter != null) adapter.updateSearchMode("Search Diamonds");

        // From here on, the filter button, subtitle and export all act on diamonds.
        AppConstants.loadingFlag = false;
        menuButton.setVisibility(View.VISIBLE);
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond_s);
        ringImage.setImageResource(R.drawable.wedding_rings);
        mainLayout.setVisibility(View.VISIBLE);
        jewelleryDataLayout.setVisibility(View.GONE);
        // The Excel button belongs to jewellery mode. Diamond export goes through the menu
        // instead.
        excelDownloadButton.setVisibility(View.GONE);

        if (!AppConstants.loadingFlag) {
            if (diamondAdapter != null) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Diamonds  " + diamondAdapter.getItemCount() + "  out of  " + diamondTotal);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Diamonds 0 out of 0");
            }
        }
    }

    /**
     * Shows the empty jewellery state and drops the jewellery adapter.
     */
    public void showJewelleryEmpty() {
        // Dropping the adapter makes the next switch to jewellery reload page 1.
        hideLoader();
        jewelleryAdapter = null;
        subTitle.setVisibility(View.VISIBLE);
        noJewelleryLayout.setVisibility(View.VISIBLE);
        jewelleryList.setVisibility(View.GONE);
        excelDownloadButton.setVisibility(View.GONE);
        if (AppConstants.loadingFlag) {
            subTitle.setText("Jewellery 0 out of 0");
        }
    }

    /**
     * Switches the UI to Jewellery mode and loads jewellery list if necessary.
     */
    public void showJewelleryMode() {
        NavigationAdapter adapter = MainActivity.instance.categoryAdapter;
        if (adapter != null) adapter.updateSearchMode("Search Jewellery");
        // Set before the rest, so the filter button, subtitle and export act on jewellery from
        // here on.
        AppConstants.loadingFlag = true;
        menuButton.setVisibility(View.GONE);
        ringText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond);
        ringImage.setImageResource(R.drawable.wedding_rings_s);
        jewelleryDataLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        excelDownloadButton.setVisibility(View.VISIBLE);

        // Loads only when no jewellery adapter exists. The subtitle below then reads 0 out of 0
        // until a response replaces it.
        if (jewelleryAdapter == null) {
            loadJewelleryPage(1);
        }


        if (AppConstants.loadingFlag) {
            if (jewelleryAdapter != null) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Jewellery 0 out of 0");
            }
        }
    }

    /**
     * onCreate lifecycle method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates layout, binds views, sets up helpers and UI state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The call order matters. The loader must exist before applyStoredMode can load, and
        // setupActionBar assigns subTitle and the action-bar buttons. bindViews assigns the layout
        // views and the switch, and applyStoredMode and setupFilters need all of these.
        rootView = inflater.inflate(R.layout.fragment_sales_order, container, false);
        loader = new ProgressDialogHelper(getActivity());
        helper = new AppUtility();
        setupActionBar();
        bindViews();
        applyStoredMode();
        setupFilters();
        return rootView;
    }

    /**
     * Unregisters the download receiver.
     */
    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, which happens if
        // downloadExcel never ran. The empty catch absorbs that exception.
        try {
            if (downloadReceiver != null) getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Handles storage permission request result. Proceed to export if granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This stays false on the pre-23 path, so that path always shows the settings prompt.
        boolean showRationale = false;

        // An interrupted request delivers empty results
        if (grantResults.length < 2) {
            // Fewer than two results cannot be checked against both permissions, so nothing
            // happens.
            return;
        }

        // When both are granted, the export that checkStoragePermission deferred goes ahead. If
        // only the second result is denied, neither branch runs.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            sendExportRequest();
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A false rationale result after a denial means the system will not ask again, so
                // the dialog offers the app's settings page. Otherwise a plain denial message is
                // shown.
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRationale) {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", "For download this certificate you must be allow the permission");
                    // The shared alert's OK button is relabelled and re-wired after
                    // showAlertDialog, replacing its previous click action.
                    AppUtility.okButton.setText("Go To Setting");
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtility.alertDialog != null) {
                                AppUtility.alertDialog.dismiss();
                            }
                            // Opens this app's details screen through a package URI built from the
                            // package name.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                } else {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", "permission denied.");
                }
            } else {
                if (!showRationale) {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", "For download this certificate you must be allow the permission");
                    AppUtility.okButton.setText("Go To Setting");
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtility.alertDialog != null) {
                                AppUtility.alertDialog.dismiss();
                            }
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
    }

    /**
     * Clears all diamond selections and updates stats.
     */
    public final void clearSelection() {
        // Clears the shared static selection, so every row loses its check. StatsTask then
        // recomputes with the empty map.
        DiamondResultAdapter.selectedPositions.clear();
        if (diamondAdapter != null) {
            diamondAdapter.notifyDataSetChanged();
        }

        if (AppUtility.menuDialog != null) {
            AppUtility.menuDialog.dismiss();
        }

        new StatsTask(getActivity(), categories, DiamondResultAdapter.selectedPositions).execute();
    }

    /**
     * Hides the loading progress dialog if available.
     */
    public final void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    /**
     * Initiates Excel file download using Android DownloadManager.
     */
    public void downloadExcel(ResponseModel response) {
        // A null response downloads nothing. The saved file name comes from extractFileName on the
        // URL, while the notification title is the URL's last path segment from File.getName.
        if (response != null) {
            String fileName = AppUtility.extractFileName(response.getFileUrl());
            DownloadManager mgr = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(response.getFileUrl());
            // The completion receiver is registered on each download and removed in onDestroy.
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setTitle(new File(response.getFileUrl()).getName());
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Creates Downloads/<app name>/Excel in advance, so the destination set below points
            // into an existing folder.
            File myDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            if (!myDirectory.exists()) {
                myDirectory.mkdirs();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/" + "Excel/" + fileName);
            mgr.enqueue(request);
        }
    }

    /**
     * Builds and sends export request to server with selected stock IDs.
     */
    public final void sendExportRequest() {
        // Uses a fresh RequestModel instead of the paging request field, so export settings do not
        // carry into list loads.
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        RequestModel request = new RequestModel();
        // The user id comes from the stored login JSON. It must contain user info, or this line
        // throws.
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setIsMyOrder("0");
        String stockIds = "";

        // Diamond mode exports stock type "2" with selectedCodes. Jewellery mode exports type "1"
        // with the adapter's selected items.
        if (!AppConstants.loadingFlag) {
            request.setStockType("2");
            stockIds = selectedCodes;
            stockIds = stockIds.startsWith(",") ? stockIds.substring(1) : stockIds;
        } else {
            request.setStockType("1");
            StringBuilder strIds = new StringBuilder();
            if (jewelleryAdapter != null) {
                ArrayList<CategoryModel> selectedItemsClone = jewelleryAdapter.getSelectedItems();

                if (selectedItemsClone != null && selectedItemsClone.size() > 0) {
                    for (int i = 0; i < selectedItemsClone.size(); i++) {
                        // Ids are joined with a leading comma that is dropped afterwards: ids 11
                        // and 12 give ",11,12" and then "11,12". With nothing selected, stockIds
                        // stays empty.
                        strIds.append(",").append(selectedItemsClone.get(i).getStyle_Inventory_Id());
                    }
                }
            }
            if (!AppUtility.isEmptyValue(strIds.toString())) {
                if (strIds.length() > 0) {
                    stockIds = strIds.substring(1);
                }
            }
        }

        request.setStockId(stockIds);
        new OrderExcelRequest(getActivity(), request, AppConstants.salesOrderListKey, this);

        // Only diamond exports clear the selection, dismiss the menu and reset the stats.
        // Jewellery selections stay in the adapter.
        if (!AppConstants.loadingFlag) {
            if (diamondAdapter != null) {
                diamondAdapter.notifyDataSetChanged();
                DiamondResultAdapter.selectedPositions.clear();
            }

            if (AppUtility.menuDialog != null) {
                AppUtility.menuDialog.dismiss();
            }

            selectedCodes = "";

            new StatsTask(getActivity(), categories, DiamondResultAdapter.selectedPositions).execute();
        }
    }

    /**
     * Initializes views, RecyclerViews, click listeners, filter views.
     */
    public final void bindViews() {
        diamondButton = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        ringButton = (LinearLayout) rootView.findViewById(R.id.loutRing);
        ringText = (TextView) rootView.findViewById(R.id.txtRing);
        diamondText = (TextView) rootView.findViewById(R.id.txtDiamond);
        diamondImage = (ImageView) rootView.findViewById(R.id.imageDiamond);
        ringImage = (ImageView) rootView.findViewById(R.id.imageRing);
        switchButton = (SwitchCompat) rootView.findViewById(R.id.switchbtn);
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        noJewelleryLayout = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        messageTextView = (TextView) rootView.findViewById(R.id.textviewmsg);
        jewelleryDataLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        diamondList = (RecyclerView) rootView.findViewById(R.id.rvSalesOrderList);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        jewelleryList = (RecyclerView) rootView.findViewById(R.id.recycleJewellery);
        diamondFilterLayout = (LinearLayout) rootView.findViewById(R.id.infDiamondFilter);
        jewelleryFilterLayout = (LinearLayout) rootView.findViewById(R.id.infJewelleryFilter);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads diamond page 1 whatever mode is active. Posting runs the
                // load from the view's message queue after the refresh callback returns.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadDiamondPage(1);
                    }
                });
            }
        });
        DividerDecoration dividerItemDecoration = new DividerDecoration(getActivity(), getResources().getColor(R.color.hintcolor), 1.5f);
        diamondList.addItemDecoration(dividerItemDecoration);
        // This is the same manager the diamond scroll listener reads.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        diamondList.setLayoutManager(layoutManager);
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.loutSwitch);
        // Switch listeners are attached before applyStoredMode runs, so its posted clicks reach
        // them.
        setupSwitchListeners();
    }

    /**
     * Requests a page of jewellery based on pagination.
     */
    public void loadJewelleryPage(int pageNo) {
        // Only page 1 shows the loader. Later pages load without it.
        if (pageNo == 1) {
            loader.show();
        }

        // The request field is shared with diamond loads, so every value this load needs is set
        // again on each call.
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo("" + pageNo);
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        // Tells the server how many rows are already shown: 0 for page 1 or when no adapter
        // exists, otherwise the adapter's count, e.g. "20" after one page of 20.
        request.setCurrentVisible("" + ((pageNo == 1 || jewelleryAdapter == null) ? 0 : jewelleryAdapter.getItemCount()));

        if (jewelleryFilter == null)
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        else {
            request.setFilterArray(jewelleryFilter.toString());
        }

        // Set just before sending, so the scroll listener waits for onJewelleryResponse.
        isLoading = true;
        new FilterRequestTask(getActivity(), request, this);
    }

    /**
     * Requests diamond data based on pagination and filters.
     */
    public void loadDiamondPage(int pageNo) {
        // Page 1 resets the paging state and shows the no-data area with its message hidden. An
        // empty panel sits under the loader until the response arrives.
        if (pageNo == 1) {
            itemOffset = 0;
            lastPosition = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loader.show();
        }

        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo("" + pageNo);
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        // Sends itemOffset, the row count captured by the scroll listener, or 0 on page 1.
        request.setCurrentVisible("" + itemOffset);
        if (diamondFilter == null)
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        else {
            request.setFilterArray(diamondFilter.toString());
        }
        new FragmentRequest(getActivity(), request, this);
    }

    /**
     * Applies the stored tab mode (Diamond or Jewellery) and loads content.
     */
    public final void applyStoredMode() {
        // The stored tab value either fixes a mode with the switch hidden (codeOne for diamonds,
        // codeTwo for jewellery) or shows the switch (codeThree). In the codeThree case,
        // loadingFlag keeps its current value.
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        }

        // The posted runnables run after the current message. performClick toggles the switch and
        // fires its listener. setChecked then forces the wanted state and fires the listener again
        // only if the state changed, so the matching show-mode method runs last.
        if (AppConstants.loadingFlag) {
            switchButton.post(new Runnable() {
                @Override
                public void run() {
                    switchButton.performClick();
                    switchButton.setChecked(true);
                }
            });
        } else {
            switchButton.post(new Runnable() {
                @Override
                public void run() {
                    switchButton.performClick();
                    switchButton.setChecked(false);
                }
            });
            // Diamond mode also requests page 1 directly, without waiting for the posted switch
            // change.
            loadDiamondPage(1);
        }
    }
}
