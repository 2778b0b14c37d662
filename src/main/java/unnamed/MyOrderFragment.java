/*
 * Shows the signed-in user's orders in two modes: diamonds in a vertical list with a selection
 * menu for email, export and clearing, and jewellery in a two-column grid with export. The static
 * AppConstants.loadingFlag holds the mode (true for jewellery), and most methods branch on it. The
 * switch and the two tabs call showDiamondMode or showJewelleryMode, which load page 1 when that
 * mode has no adapter yet. loadDiamonds and loadJewellery hand the shared request to request
 * objects along with this fragment, and onDiamondsLoaded and onJewelleryLoaded fill the lists and
 * add scroll listeners that fetch later pages. Export builds a stock-id list for
 * OrderExcelRequest, and downloadFile queues a returned file URL with DownloadManager.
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

public class MyOrderFragment extends Fragment
{

    /**
     * mainLayout holds the diamond list and noDataLayout its empty or loading state; the diamond
     * methods always show one and hide the other.
     */
    public LinearLayout
            diamondTab, ringTab, noDataLayout, mainLayout, jewelleryDataLayout, noDataJewelleryLayout,
            diamondFilterView, jewelleryFilterView;
    public TextView
            ringLabel, diamondLabel, messageText, secondaryMessageText;
    /**
     * orderList uses the vertical orderLayoutManager set in bindViews, while jewelleryList gets a
     * new two-column grid manager each time a jewellery page 1 arrives.
     */
    public RecyclerView orderList, jewelleryList;
    /**
     * StatsTask reads it as the current result set.
     */
    public ArrayList<CategoryModel> orderItems = new ArrayList<>();

    /**
     * lastVisibleCount records the end position that last started a diamond page load, so the
     * scroll listener does not fire again at the same spot. loadedItemCount is sent as the
     * current-visible count, currentPage comes from the server, and totalDiamonds is the server's
     * record total that ends paging.
     */
    public int lastVisibleCount = 0, loadedItemCount = 0, currentPage = 1, totalDiamonds = 0;
    public LinearLayoutManager orderLayoutManager;
    /**
     * One request object is shared by diamond and jewellery loads; each load overwrites its token,
     * page, device type, user id, visible count and filter before sending.
     */
    public RequestModel request = new RequestModel();
    public SwipeRefreshLayout refreshLayout;
    public DiamondResultAdapter diamondAdapter;
    public ProgressDialogHelper loadingHelper;
    /**
     * Comma-joined keys of the selected diamonds, rebuilt each time the menu opens and reset to
     * empty after an email or export.
     */
    public String selectedCodes = "";
    public ImageView diamondIcon, ringIcon, noDataImage, menuButton;
    public ImageView filterButton, exportButton;
    public RelativeLayout switchLayout;
    public View rootView;
    public TextView subTitle;
    public SwitchCompat simpleSwitch;
    public JewelleryOrderAdapter jewelleryAdapter;
    public AppUtility utils;
    /**
     * Set only when a jewellery page 1 arrives; the scroll listener compares the adapter item
     * count to it to decide whether more pages exist.
     */
    public int totalJewellery = 0;

    public int jewelleryPage = 1;
    /**
     * True from loadJewellery until onJewelleryLoaded, so the grid's scroll listener cannot send a
     * second page request while one is pending; diamond paging does not use it.
     */
    public boolean loading = false;
    /**
     * Both stay null until a filter dialog returns JSON; while null, loads send a filter with
     * empty Amount, Category and Collection arrays.
     */
    public JSONObject jewelleryFilter, diamondFilter;


    /**
     * Registered in downloadFile and unregistered in onDestroy; it shows the toast for any
     * download-complete broadcast it receives, not only for this fragment's file.
     */
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppUtility.showToast(getActivity(), "Downloading Complete");
        }
    };

    /**
     * Builds selectedCodes from the keys of the static DiamondResultAdapter.selectedPositions map,
     * opens the shared menu dialog, and rewires its entries for this screen.
     */
    public void setupDialogButtons()
    {
        selectedCodes = "";
        String code = "";
        for (Map.Entry pair : DiamondResultAdapter.selectedPositions.entrySet())
        {
            // Each key gets a leading comma, so keys A and B give ",A,B", and the strip below
            // turns that into "A,B"; no selection leaves an empty string.
            code += "," + (String) pair.getKey();
        }
        if (code.startsWith(","))
        {
            code = code.substring(1);
        }
        selectedCodes = code;

        // menuVisible is set to 0 after a diamond page with data arrives and to 1 by
        // resetDiamondList, so the dialog opens only when a loaded list exists.
        if (AppUtility.menuVisible == 0)
        {
            AppUtility.showMenuDialog(getActivity());
        }
        // The shared dialog's enquiry and wishlist entries are hidden, leaving cancel, email,
        // download and clear-all active.
        AppUtility.enquiryView.setVisibility(View.GONE);
        AppUtility.enquiryText.setVisibility(View.GONE);
        AppUtility.wishlistView.setVisibility(View.GONE);
        AppUtility.wishlistText.setVisibility(View.GONE);
        AppUtility.cancelText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (AppUtility.menuDialog != null)
                {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        AppUtility.emailText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // selectedCodes was captured before this click, so the email dialog gets the codes
                // before the selection is cleared. The stats task then runs on the now-empty map
                // and the codes are reset.
                if (DiamondResultAdapter.selectedPositions.size() > 0)
                {
                    new SendEmailDialog(getActivity(), selectedCodes, "multiple");
                    DiamondResultAdapter.selectedPositions.clear();
                    diamondAdapter.notifyDataSetChanged();
                    new StatsTask(getActivity(), orderItems, DiamondResultAdapter.selectedPositions).execute();
                    selectedCodes = "";
                }
                else
                {
                    AppUtility.showAlertDialog(getActivity(), "Gem Registry", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null)
                {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });

        AppUtility.downloadText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Export goes through the permission check first; exportExcel then reads
                // selectedCodes for the diamond stock ids.
                if (DiamondResultAdapter.selectedPositions.size() > 0)
                {
                    requestPermissionAndDownload();
                }
                else
                {
                    AppUtility.showAlertDialog(getActivity(), "Gem Registry", AppConstants.selectDiamondMessage);
                }
                if (AppUtility.menuDialog != null)
                {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });
        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                resetSelection();
            }
        });
    }

    /**
     * Clears the static diamond selection, redraws the list, closes the menu and reruns the stats
     * task on the list with no selection.
     */
    public final void resetSelection()
    {
        DiamondResultAdapter.selectedPositions.clear();
        if (diamondAdapter != null) diamondAdapter.notifyDataSetChanged();
        if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
        new StatsTask(getActivity(), orderItems, DiamondResultAdapter.selectedPositions).execute();
    }

    /**
     * Puts the diamond side into its empty state. Setting menuVisible to 1 stops
     * setupDialogButtons from opening the menu, and nulling diamondAdapter makes the next
     * showDiamondMode load page 1 again. The subtitle changes only in diamond mode.
     */
    public void resetDiamondList()
    {
        AppUtility.menuVisible = 1;
        if (!AppConstants.loadingFlag)
        {
            subTitle.setText("Diamonds  0  out of  0");
        }
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        hideLoading();
        refreshLayout.setRefreshing(false);
        diamondAdapter = null;
        orderItems.clear();
        // Runs the stats task on the cleared list with a null selection map instead of the shared
        // one.
        new StatsTask(getActivity(), orderItems, null).execute();
    }

    /**
     * Below API 23, storage permissions are granted at install, so export starts at once. On newer
     * versions, a missing permission sends a request with code 73 and returns; export then
     * continues in onRequestPermissionsResult.
     */
    public void requestPermissionAndDownload()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            int writePermission = getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if ((writePermission != PackageManager.PERMISSION_GRANTED) || (readPermission != PackageManager.PERMISSION_GRANTED))
            {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 73);
                return;
            }
        }
        exportExcel();
    }

    public final void hideLoading()
    {
        // LOADER HIDE.
        if (loadingHelper != null) loadingHelper.dismiss();
    }

    /**
     * Sends a request for one diamond page. On page 1 it resets the paging counters, hides the
     * list, shows the no-data layout without its message as a loading backdrop, and shows the
     * loader.
     */
    public void loadDiamonds(int pageNo)
    {
        if (pageNo == 1)
        {
            loadedItemCount = 0;
            lastVisibleCount = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loadingHelper.show();
        }
        // The user id comes from the stored login JSON, parsed with Gson into a ResponseModel.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo("" + pageNo);
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(responseModel.getUserInfo().getUser_Id());
        // loadedItemCount is 0 on page 1 and is set to the list's item count by the scroll
        // listener just before a later page is requested.
        request.setCurrentVisible("" + loadedItemCount);

        if (diamondFilter == null)
        {
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        }
        else
        {
            request.setFilterArray(diamondFilter.toString());
        }
        new LoginHistoryRequest(getActivity(), request, this);
    }

    /**
     * Handles a diamond page: a null response or an empty data list goes to resetDiamondList. Page
     * 1 replaces the list and builds a new adapter, and later pages are appended to it. The scroll
     * listener is reattached each time.
     */
    public void onDiamondsLoaded(final Activity activity, ResponseModel responseModel)
    {
        if (responseModel != null)
        {
            AppUtility.menuVisible = 0;
            refreshLayout.setRefreshing(false);
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Page and total counts come as strings; Integer.parseInt throws NumberFormatException
            // if one is not a plain number.
            currentPage = Integer.parseInt(responseModel.getCurrentPage());
            totalDiamonds = Integer.parseInt(responseModel.getTotalRecord());
            Integer.parseInt(responseModel.getTotalPage());


            if (responseModel.getData().size() > 0)
            {
                // The menu button is shown and wired only when the page has data; its click
                // rebuilds selectedCodes and opens the menu.
                menuButton.setVisibility(View.VISIBLE);
                menuButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        setupDialogButtons();
                    }
                });

                // CLEAR DIAMOND LIST.
                if (currentPage == 1)
                {

                    orderItems.clear();
                    // The list is replaced by the response list after the old one is
                    // cleared. The adapter built next holds this same object, so later pages
                    // appended to orderItems reach it through notifyDataSetChanged alone.
                    orderItems = responseModel.getData();
                    diamondAdapter = new DiamondResultAdapter(getActivity(), orderItems, AppConstants.myOrderListKey, MyOrderFragment.this);
                    orderList.setAdapter(diamondAdapter);
                }
                else
                {
                    orderItems.addAll(responseModel.getData());
                    // Later pages are appended to the list that the adapter already holds, so
                    // notifyDataSetChanged is enough to show them.
                    diamondAdapter.notifyDataSetChanged();
                }
                hideLoading();

                // Clearing first keeps listeners from piling up, since a new listener is added for
                // every page received.
                orderList.clearOnScrollListeners();
                orderList.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);

                        // Only downward scrolls can reach the end of the list, so upward or zero
                        // movement is ignored.
                        if (dy > 0)
                        {
                            try
                            {
                                int visibleItemCount = orderLayoutManager.getChildCount();
                                int totalItemCount = orderLayoutManager.getItemCount();
                                int pastVisiblesItems = orderLayoutManager.findFirstVisibleItemPosition();
                                // The first visible position plus the number of attached rows
                                // gives the end position; for example, first visible 15 with 5
                                // rows gives 20, which equals a total of 20, so the end is
                                // reached.
                                int currentVisibleCount = pastVisiblesItems + visibleItemCount;

                                // load the next page once the end of the list is reached for the first time.
                                if (lastVisibleCount != currentVisibleCount && currentVisibleCount == totalItemCount)
                                {
                                    // If the server total were 45 and pages held 20 rows, counts
                                    // of 20 and 40 each request the next page with loadedItemCount
                                    // set to that count, and at 45 the list is complete, so only
                                    // the loader is hidden.
                                    if (totalItemCount != totalDiamonds)
                                    {
                                        loadingHelper.show();
                                        currentPage++;
                                        loadedItemCount = totalItemCount;
                                        // Recording the end position keeps further onScrolled
                                        // calls at the same spot from requesting the page again
                                        // before it arrives.
                                        lastVisibleCount = currentVisibleCount;
                                        loadDiamonds(currentPage);
                                    }
                                    else
                                    {
                                        hideLoading();
                                    }
                                }
                            } catch (Exception e)
                            {
                                // Any error while reading the layout manager is printed, and
                                // scrolling goes on without a page request.
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The subtitle is updated only in diamond mode, e.g. "Diamonds 40  out of  45",
                // taking the shown count from the adapter.
                if (!AppConstants.loadingFlag && diamondAdapter != null)
                {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText("Diamonds " + diamondAdapter.getItemCount() + "  out of  " + totalDiamonds);
                }
            }
            else
            {
                resetDiamondList();
            }
            hideLoading();
        }
        else
        {
            resetDiamondList();
        }
        hideLoading();
    }

    /**
     * Sends a request for one jewellery page. The loader appears only for page 1, since later
     * pages load in the background while the user scrolls.
     */
    public void loadJewellery(int pageNo)
    {
        if (pageNo == 1)
        {
            loadingHelper.show();
        }
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo("" + pageNo);
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(responseModel.getUserInfo().getUser_Id());
        // The visible count is 0 for page 1 or when no adapter exists; otherwise it is the
        // adapter's current item count, e.g. 12 after one page of 12.
        request.setCurrentVisible("" + ((pageNo == 1 || jewelleryAdapter == null) ? 0 : jewelleryAdapter.getItemCount()));

        if (jewelleryFilter == null)
        {
            request.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        }
        else
        {
            request.setFilterArray(jewelleryFilter.toString());
        }
        // Set before sending so the grid's scroll listener stays blocked until onJewelleryLoaded
        // clears it.
        loading = true;
        new MyOrderJewelleryRequest(getActivity(), request, this);
    }

    /**
     * Handles a jewellery page: hides the loader and unblocks paging first, then shows the grid,
     * or the empty state when data is null or empty.
     */
    public void onJewelleryLoaded(ResponseModel responseModel)
    {
        hideLoading();
        loading = false;
        if (responseModel.getData() != null && responseModel.getData().size() > 0)
        {
            noDataJewelleryLayout.setVisibility(View.GONE);
            jewelleryList.setVisibility(View.VISIBLE);
            // The export button is wired only once a page with data has arrived;
            // showJewelleryEmpty hides it again.
            exportButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    requestPermissionAndDownload();
                }
            });
            // The server's current page is stored, and the next scroll request asks for this value
            // plus one.
            jewelleryPage = Integer.parseInt(responseModel.getCurrentPage());
            if (jewelleryPage == 1)
            {
                // Page 1 resets the total, the grid manager, the adapter and the scroll listener,
                // so a filter change or reload replaces the old grid.
                totalJewellery = Integer.parseInt(responseModel.getTotalRecord());
                final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                jewelleryList.setLayoutManager(layoutManager);
                jewelleryAdapter = new JewelleryOrderAdapter(getActivity(), responseModel.getData(), AppConstants.myOrderListKey, MyOrderFragment.this);
                jewelleryList.setAdapter(jewelleryAdapter);
                jewelleryList.clearOnScrollListeners();
                jewelleryList.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0)
                        {
                            try
                            {
                                int visibleItemCount = layoutManager.getChildCount();
                                int totalItemCount = layoutManager.getItemCount();
                                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                                // For example, first visible 8 plus 4 attached cells gives 12;
                                // with 12 items and nothing loading, the end is reached. If
                                // totalJewellery is 30, page jewelleryPage + 1 is requested.
                                if (pastVisiblesItems + visibleItemCount == totalItemCount && !loading)
                                {
                                    if (totalItemCount != totalJewellery)
                                    {
                                        loadJewellery(jewelleryPage + 1);
                                    }
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            else if (jewelleryAdapter != null)
            {
                jewelleryAdapter.addItems(responseModel.getData());
            }

            // The subtitle is updated only while jewellery mode is active, e.g. "Jewellery  24
            // out of  30".
            if (AppConstants.loadingFlag)
            {
                if (jewelleryAdapter != null)
                {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText("Jewellery " + " " + jewelleryAdapter.getItemCount() + "  out of  " + totalJewellery);
                }
            }
        }
        else
        {
            showJewelleryEmpty();
        }
    }

    /**
     * Refills both option lists for the order-list navigation type, then builds the diamond and
     * jewellery filter dialogs once with the filter values current at that moment. Each dialog's
     * callback stores the returned JSON and reloads page 1 of its mode, and the filter button
     * opens the dialog that matches the active mode.
     */
    public final void setupFilters()
    {
        filterButton.setVisibility(View.VISIBLE);
        diamondFilterOptions.clear();
        diamondFilterOptions.addAll(utils.getDiamondFilterList(getActivity(), NavigationType.MY_ORDERLIST));
        jewelleryFilterOptions.clear();
        jewelleryFilterOptions.addAll(utils.getJewelleryFilterList(getActivity(), NavigationType.MY_ORDERLIST));

        final DiamondFilterDialog diamondFilterDialog = new DiamondFilterDialog(getActivity(),
                diamondFilterOptions, diamondFilterView, MyOrderFragment.this,diamondFilter,NavigationType.MY_ORDERLIST,new JsonCallback()
        {
            @Override
            public void onResult(JSONObject json)
            {
                diamondFilter = json;
                currentPage = 1;
                // currentPage is reset before loading so the page counter and the request agree on
                // page 1.
                loadDiamonds(currentPage);
            }
        });
        final FilterDialogController jewelleryFilterController = new FilterDialogController(getActivity(),
                jewelleryFilterOptions, jewelleryFilterView, MyOrderFragment.this, jewelleryFilter, false,NavigationType.MY_ORDERLIST,new JsonCallback()
        {
            @Override
            public void onResult(JSONObject json)
            {
                jewelleryFilter = json;
                jewelleryPage = 1;
                loadJewellery(jewelleryPage);
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!AppConstants.loadingFlag)
                {
                    diamondFilterDialog.show();
                }
                else
                {
                    jewelleryFilterController.show();
                }
            }
        });
    }

    /**
     * The switch is the only place where modes change: its checked state picks jewellery (true) or
     * diamonds (false) and saves that choice with AppUtility.setJewellerySearchType. The tabs only
     * set the switch, and CompoundButton calls the listener only when the checked state actually
     * changes, so tapping the active tab does nothing.
     */
    public void setupTypeSwitch()
    {
        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    AppUtility.setJewellerySearchType(getActivity(), true);
                    showJewelleryMode();
                }
                else
                {
                    AppUtility.setJewellerySearchType(getActivity(), false);
                    showDiamondMode();
                }
            }
        });
        diamondTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                simpleSwitch.setChecked(false);
            }
        });
        ringTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                simpleSwitch.setChecked(true);
            }
        });
    }

    /**
     * Switches the screen to diamonds. Page 1 is requested only when no diamond adapter exists, on
     * first entry or after resetDiamondList. It also updates the main activity's search hint,
     * label colours and icons, shows the diamond list, and hides the jewellery grid and export
     * button.
     */
    public void showDiamondMode()
    {
        if (diamondAdapter == null)
        {
            loadDiamonds(1);
        }
        // The search hint lives on the main activity's category adapter, reached through the
        // static MainActivity.instance, and is changed only when that adapter exists.
        if (MainActivity.instance.categoryAdapter != null)
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Diamonds");
        AppConstants.loadingFlag = false;
        menuButton.setVisibility(View.VISIBLE);
        diamondLabel.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringLabel.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondIcon.setImageResource(R.drawable.diamond_s);
        ringIcon.setImageResource(R.drawable.wedding_rings);
        mainLayout.setVisibility(View.VISIBLE);
        jewelleryDataLayout.setVisibility(View.GONE);
        exportButton.setVisibility(View.GONE);
        if (!AppConstants.loadingFlag)
        {
            if (diamondAdapter != null)
            {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Diamonds " + " " + diamondAdapter.getItemCount() + "  out of  " + totalDiamonds);
            }
            else
            {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Diamonds 0 out of 0");
            }
        }
    }

    /**
     * Switches the screen to jewellery. The flag is set first so that callbacks and the subtitle
     * branch below see jewellery mode. The diamond menu button is hidden, and page 1 is loaded
     * only when no jewellery adapter exists yet.
     */
    public void showJewelleryMode()
    {
        if (MainActivity.instance.categoryAdapter != null)
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Jewellery");
        AppConstants.loadingFlag = true;
        menuButton.setVisibility(View.GONE);
        ringLabel.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondLabel.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondIcon.setImageResource(R.drawable.diamond);
        ringIcon.setImageResource(R.drawable.wedding_rings_s);
        jewelleryDataLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        exportButton.setVisibility(View.VISIBLE);
        if (jewelleryAdapter == null)
        {
            loadJewellery(1);
        }
        if (AppConstants.loadingFlag)
        {
            if (jewelleryAdapter != null)
            {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Jewellery " + " " + jewelleryAdapter.getItemCount() + "  out of  " + totalJewellery);
            }
            else
            {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText("Jewellery 0 out of 0");
            }
        }
    }

    /**
     * Shows the jewellery empty state. Nulling the adapter makes the next showJewelleryMode
     * request page 1 again, and the subtitle reads zero only while jewellery mode is active.
     */
    public void showJewelleryEmpty()
    {
        hideLoading();
        jewelleryAdapter = null;
        subTitle.setVisibility(View.VISIBLE);
        noDataJewelleryLayout.setVisibility(View.VISIBLE);
        jewelleryList.setVisibility(View.GONE);
        exportButton.setVisibility(View.GONE);
        if (AppConstants.loadingFlag)
            subTitle.setText("Jewellery 0 out of 0");
    }

    /**
     * These lists are cleared and refilled in setupFilters and handed to the filter dialogs.
     */
    public ArrayList<CategoryModel> jewelleryFilterOptions = new ArrayList<>();
    public ArrayList<CategoryModel> diamondFilterOptions = new ArrayList<>();

    /**
     * Steps run in order of dependence. The loader exists before any load, and setupActionBar
     * supplies subTitle and the menu, filter and export buttons used by later steps. bindViews
     * finds the layout views and wires the switch before applyInitialMode uses them, and
     * setupFilters comes last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        loadingHelper = new ProgressDialogHelper(getActivity());


        utils = new AppUtility();
        setupActionBar();
        bindViews();
        applyInitialMode();
        setupFilters();
        return rootView;
    }

    /**
     * Replaces the action bar content with a custom view and keeps references to its subtitle and
     * its filter, export and menu buttons, which the load and mode methods update.
     */
    public final void setupActionBar()
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater li = LayoutInflater.from(getActivity());
        View customView = li.inflate(R.layout.actionbar_fragment, null);

        TextView titleTextView = (TextView) customView.findViewById(R.id.action_bar_title);
        subTitle = (TextView) customView.findViewById(R.id.action_bar_sub_title);
        titleTextView.setText(getActivity().getResources().getString(R.string.My_Order));

        ImageView imgBack = (ImageView) customView.findViewById(R.id.imgbackarrow);
        filterButton = (ImageView) customView.findViewById(R.id.imgFilter);
        exportButton = (ImageView) customView.findViewById(R.id.imgExcelDownload);
        menuButton = (ImageView) customView.findViewById(R.id.imgmenu);
        menuButton.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    /**
     * Finds the layout views, sets up pull-to-refresh and the diamond list, then wires the mode
     * switch.
     */
    public final void bindViews()
    {
        diamondTab = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        ringTab = (LinearLayout) rootView.findViewById(R.id.loutRing);
        ringLabel = (TextView) rootView.findViewById(R.id.txtRing);
        diamondLabel = (TextView) rootView.findViewById(R.id.txtDiamond);
        diamondIcon = (ImageView) rootView.findViewById(R.id.imageDiamond);
        ringIcon = (ImageView) rootView.findViewById(R.id.imageRing);
        simpleSwitch = (SwitchCompat) rootView.findViewById(R.id.switchbtn);
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        noDataJewelleryLayout = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        secondaryMessageText = (TextView) rootView.findViewById(R.id.textviewmsg);
        jewelleryDataLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        orderList = (RecyclerView) rootView.findViewById(R.id.rvOrderList);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        jewelleryList = (RecyclerView) rootView.findViewById(R.id.recycleJewellery);
        diamondFilterView = (LinearLayout) rootView.findViewById(R.id.infDiamondFilter);
        jewelleryFilterView = (LinearLayout) rootView.findViewById(R.id.infJewelleryFilter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The reload is posted to the refresh view's queue, so it runs after the current
                // refresh callback returns. Pull-to-refresh always reloads diamond page 1,
                // whichever mode is shown.
                refreshLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadDiamonds(1);
                    }
                });
            }
        });
        DividerDecoration itemDecoration = new DividerDecoration(getActivity(), getResources().getColor(R.color.hintcolor), (float) 1.5);
        orderList.addItemDecoration(itemDecoration);
        // The diamond scroll listener reads positions from this same manager, so replacing it here
        // would also require changing onDiamondsLoaded.
        orderLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        orderList.setLayoutManager(orderLayoutManager);
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.loutSwitch);
        // Called last because the listener setup needs the switch, tabs, labels and icons found
        // above.
        setupTypeSwitch();
    }

    /**
     * Chooses the start mode from the stored getIsTab value. codeOne fixes diamonds and codeTwo
     * fixes jewellery, both hiding the switch; codeThree shows the switch and keeps whatever the
     * static flag already holds.
     */
    public final void applyInitialMode()
    {
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne))
        {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        }
        else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo))
        {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        }

        else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree))
        {
            switchLayout.setVisibility(View.VISIBLE);
        }
        if (AppConstants.loadingFlag)
        {
            simpleSwitch.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // performClick toggles the switch and fires the listener, and setChecked then
                    // settles it on the wanted state, firing the listener again only if the toggle
                    // landed on the other one.
                    simpleSwitch.performClick();
                    simpleSwitch.setChecked(true);
                }
            });
        }
        else
        {
            simpleSwitch.post(new Runnable()
            {
                @Override
                public void run()
                {
                    simpleSwitch.performClick();
                    simpleSwitch.setChecked(false);
                }
            });
            // The diamond branch also requests page 1 right away, before the posted switch change
            // runs.
            loadDiamonds(1);
        }
    }

    /**
     * Builds a new export request marked as a my-order export, so the shared list request is not
     * touched. Diamonds send stock type "2" with selectedCodes; jewellery sends stock type "1"
     * with ids from the adapter's selected items. After sending, diamond mode clears its selection
     * and closes the menu.
     */
    public final void exportExcel()
    {
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setIsMyOrder("1");
        String stockIds;
        if (!AppConstants.loadingFlag)
        {
            requestModel.setStockType("2");
            stockIds = selectedCodes;
            if (stockIds.startsWith(","))
            {
                stockIds = stockIds.substring(1);
            }
        }
        else
        {
            requestModel.setStockType("1");

            StringBuilder builder = new StringBuilder();

            if (jewelleryAdapter != null)
            {
                ArrayList<CategoryModel> selectedProducts = jewelleryAdapter.getSelectedItems();
                if (selectedProducts != null && selectedProducts.size() > 0)
                {
                    for (int i = 0; i < selectedProducts.size(); i++)
                    {
                        builder.append(",");
                        // Each inventory id gets a leading comma, so selected ids 11 and 12 build
                        // ",11,12", and the strip below gives "11,12".
                        builder.append(selectedProducts.get(i).getStyle_Inventory_Id());
                    }
                }
            }
            stockIds = builder.toString();

            // With no adapter or no selected items, the builder is empty and the stock id is sent
            // as an empty string.
            if (AppUtility.isEmptyValue(stockIds) || builder.length() <= 0)
                stockIds = "";
            else
                stockIds = stockIds.substring(1);
        }
        requestModel.setStockId(stockIds);
        new OrderExcelRequest(getActivity(), requestModel, AppConstants.myOrderListKey, MyOrderFragment.this);
        if (!AppConstants.loadingFlag)
        {
            if (diamondAdapter != null)
            {
                diamondAdapter.notifyDataSetChanged();
                DiamondResultAdapter.selectedPositions.clear();
            }
            if (AppUtility.menuDialog != null) AppUtility.menuDialog.dismiss();
            selectedCodes = "";
            // The stats task runs on the emptied selection map after the export request is sent.
            new StatsTask(getActivity(), orderItems, DiamondResultAdapter.selectedPositions).execute();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * as when no download ran, and that exception is caught here and ignored.
     */
    @Override
    public void onDestroy()
    {
        try
        {
            if (onDownloadComplete != null) getActivity().unregisterReceiver(onDownloadComplete);
        } catch (Exception e)
        {

        }
        super.onDestroy();
    }

    /**
     * The request code is not checked. A result with fewer than two entries, as from a cancelled
     * request, does nothing. Export runs only when both permissions are granted, and if only the
     * second is denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (grantResults.length < 2)
        {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
        {
            exportExcel();
        }
        else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
        {
            boolean showRationale = false;
            if (Build.VERSION.SDK_INT >= 23)
            {
                // After a denial, a false result here means the system will not show the request
                // again, so the user must enable the permission in app settings.
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
            }
            if (!showRationale)
            {
                AppUtility.showAlertDialog(getActivity(), "Gem Registry", "For download this certificate you must be allow the permission");
                // Reuses the shared alert's OK button, relabelling it and replacing its click so
                // it opens this app's details page in system settings.
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (AppUtility.alertDialog != null)
                            AppUtility.alertDialog.dismiss();
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
            else
            {
                AppUtility.showAlertDialog(getActivity(), "Gem Registry", "permission denied.");
            }
        }
    }

    /**
     * Queues the file at the response's URL with the system DownloadManager, into Downloads/<app
     * name>/Excel under the name from AppUtility.extractFileName. A null response does nothing.
     * The completion receiver is registered on each call, and the enqueue id is not kept.
     */
    public void downloadFile(ResponseModel responseModel)
    {
        if (responseModel != null)
        {
            String title = AppUtility.extractFileName(responseModel.getFileUrl());
            DownloadManager msManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
            Uri msUri = Uri.parse(responseModel.getFileUrl());
            getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(msUri);
            File file = new File(responseModel.getFileUrl());
            // The notification title is the URL's last path segment, read through File.getName.
            request.setTitle(file.getName());
            request.allowScanningByMediaScanner();
            // The notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The Excel folder under public Downloads is created first if missing, so the
            // destination set below exists.
            File sellerDirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            if (!sellerDirPath.exists())
            {
                sellerDirPath.mkdirs();
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/Excel/" + title);
            msManager.enqueue(request);
        }
    }
}
