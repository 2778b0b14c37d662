/*
 * Runs the cart screen, which shows diamonds in a vertical list and jewellery in a two-column
 * grid. The shared AppConstants.loadingFlag (true for jewellery) decides which one is visible, and
 * a switch or two tabs change it. loadDiamondPage and loadJewelleryPage fill one reused
 * requestModel and pass it with this fragment to request classes. onDiamondCartLoaded and
 * onJewelleryCartLoaded replace the list on page 1 or append later pages, and attach scroll
 * listeners that ask for the next page at the bottom. Selections live in the static
 * selectedPositions maps of the two adapters, which submitOrder, showCartActions and
 * downloadSelectedItems read; confirmed orders go through sendCartRequest and then reload the
 * ordered list.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class CartFragment extends Fragment
{
    /**
     * Static accessors that take the fragment as an argument; the anonymous listeners below call
     * them with CartFragment.this to reach its state and methods.
     */
    public static AppUtility getRequestHelper(CartFragment cartFragment) {
        return cartFragment.requestHelper;
    }

    public static LinearLayoutManager getDiamondLayoutManager(CartFragment cartFragment) {
        return cartFragment.diamondLayoutManager;
    }

    public static int getLastScrollCount(CartFragment cartFragment) {
        return cartFragment.lastScrollCount;
    }

    /**
     * Stores the scroll sum at which the last diamond page was requested and returns the same
     * value, so the call can be used inline.
     */
    public static int setLastScrollCount(CartFragment cartFragment, int flag) {
        cartFragment.lastScrollCount = flag;
        return flag;
    }

    public static void loadJewelleryPageFor(CartFragment cartFragment, int page) {
        cartFragment.loadJewelleryPage(page);
    }

    public static void clearCartSelectionFor(CartFragment cartFragment) {
        cartFragment.clearCartSelection();
    }

    /**
     * Returns the live diamond list rather than a copy, so any caller that changes it changes what
     * the adapter shows.
     */
    public static ArrayList getCartItems(CartFragment cartFragment) {
        return cartFragment.diamondItems;
    }

    /**
     * Cart ids of the selected diamonds; the remove-from-cart confirm button calls this at click
     * time, so it sees the selection as it is then.
     */
    public static String getSelectedIdsOf(CartFragment cartFragment) {
        return cartFragment.buildSelectedIds();
    }

    public static void sendCartRequestFor(CartFragment cartFragment, boolean flag, String key) {
        cartFragment.sendCartRequest(flag, key);
    }

    public static OrderConfirmDialog getOrderDialog(CartFragment cartFragment) {
        return cartFragment.orderDialog;
    }
    public TextView subTitleView;
    public Button diamondOrderButton ,jewelleryOrderButton;
    public RecyclerView diamondRecycler,jewelleryRecycler;
    public DiamondResultAdapter diamondAdapter;
    public ImageView menuIcon, filterIcon, noDataImage;
    public TextView emptyJewelleryView, messageView;
    public LinearLayout  diamondTab, ringTab, noDataLayout, noJewelleryLayout;
    public LinearLayout mainLayout, jewelleryDataLayout;
    public RelativeLayout jewelleryLayout, switchLayout;
    /**
     * Static, so the total record count is shared by every instance; diamond paging stops once the
     * list holds this many rows.
     */
    public static int totalDiamonds;
    /**
     * Static current diamond page. It is set from each response's current page and bumped by the
     * scroll listener just before the next request.
     */
    public static int diamondPage = 1;
    public JewelleryCartHolder jewelleryAdapter;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public ProgressDialogHelper loadingHelper;
    public TextView diamondTitle, ringTitle;
    public ImageView  diamondImage, ringImage;
    public SwitchCompat typeSwitch;
    public LinearLayoutManager diamondLayoutManager;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Number of diamonds already loaded when the next page was requested, sent as the
     * current-visible value; loadDiamondPage(1) resets it to 0.
     */
    public int diamondOffset = 0;
    /**
     * Sum of visible child count and first visible position at the last page request; later scroll
     * callbacks with the same sum send nothing.
     */
    public int lastScrollCount = 0;
    /**
     * Jewellery total comes from the page 1 response, the page from the latest response, and
     * jewelleryLoading is true while a request is pending so the grid listener does not stack
     * requests.
     */
    public int jewelleryTotal=0;
    public int jewelleryPage=0;
    public boolean jewelleryLoading = false;
    public AppUtility requestHelper;
    /**
     * One request model is reused for diamond and jewellery page loads; each load overwrites
     * token, page, device type, user, visible count and stock type before sending.
     */
    public RequestModel requestModel = new RequestModel();
    /**
     * Login response parsed once in onCreateView; showCartActions reads its role id to decide
     * whether the cart entry is shown.
     */
    public ResponseModel cartResponse;
    public ArrayList<CategoryModel> diamondItems = new ArrayList<>();
    //Comma separated stock ids selected from the diamond list
    public String selectedIds = "";
    //Comma separated cart ids of the diamond and jewellery orders
    public String diamondCartIds = "", jewelleryCartIds = "";
    //Order confirmation dialog
    public OrderConfirmDialog orderDialog;
    /*Broadcast Receiver to update status of
     file download*/
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        // Shows a toast for every download-complete broadcast received while registered, without
        // checking which download finished.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppUtility.showToast(getActivity(), "Downloading Complete");
        }
    };

    public CartFragment()
    {
        // Required empty public constructor
    }



    //Check permission for download file in Marshmallow or onwards
    public void requestStoragePermission()
    {

        /*If Build version is above Marshmallow then check
         permission  then download file */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Both storage permissions must be granted. If either is missing, both are requested
            // together and the flow continues in onRequestPermissionsResult; otherwise the
            // download starts at once. Below Marshmallow, permissions are granted at install, so
            // the download starts directly.
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // Permission is not granted then request for permission.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.READ_EXTERNAL_STORAGE}, 73);
            } else
            {
                // Permission has already been granted.
                downloadSelectedItems();
            }
        } else
        {
            // Permission has already been granted.
            downloadSelectedItems();
        }
    }

    /**
     * Reloads diamonds from page 1, for example after an order. The selection is cleared only when
     * an adapter exists, and loadDiamondPage(1) resets the offset and the scroll guard.
     */
    public void refreshDiamonds()
    {
        if (diamondAdapter != null)
        {
            clearCartSelection();
        }
        // This value is replaced by the response's current page once it arrives.
        diamondPage = 0;
        loadDiamondPage(1);
    }

    public void refreshJewellery()
    {
        if (jewelleryAdapter != null)
        {
            // Jewellery selections are static on the adapter class, so they are cleared and the
            // grid redrawn before the list is reloaded; otherwise stale keys would survive the
            // reload.
            JewelleryCartHolder.selectedPositions.clear();
            jewelleryAdapter.notifyDataSetChanged();
        }
        jewelleryPage = 1;
        loadJewelleryPage(1);
    }

    /**
     * Handles a diamond page response. A null response shows the empty state; otherwise it reads
     * the paging values, rewires the scroll listener, and either replaces the list (page 1) or
     * appends to it.
     */
    public void onDiamondCartLoaded(Activity activity, ResponseModel responseModel)
    {

        if (responseModel != null)
        {

            // Allows the selection menu: showCartActions opens the menu dialog only while this is
            // 0, and showDiamondEmpty sets it to 1.
            AppUtility.menuVisible = 0;
            noDataLayout.setVisibility(View.GONE);
            hideLoading();
            mainLayout.setVisibility(View.VISIBLE);
            // These strings go through Integer.parseInt, so a missing or non-numeric value throws
            // NumberFormatException here.
            diamondPage = Integer.parseInt(responseModel.getCurrentPage());
            int totalPages = Integer.parseInt(responseModel.getTotalPage());
            totalDiamonds = Integer.parseInt(responseModel.getTotalRecord());


            // Old listeners are removed first because this runs for every page; otherwise each
            // response would add another listener and one scroll could trigger several page loads.
            diamondRecycler.clearOnScrollListeners();
            diamondRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                //On reaching the end of the list load the next page
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls can reach the end, so upward and zero moves are
                    // ignored.
                    if (dy > 0)
                    {
                        try
                        {
                            int totalCount = getDiamondLayoutManager(CartFragment.this).getChildCount();
                            int pastCount = getDiamondLayoutManager(CartFragment.this).findFirstVisibleItemPosition();
                            // Example: 6 children visible from position 14 give a sum of 20; if
                            // the last request was also made at 20, nothing happens.
                            if (getLastScrollCount(CartFragment.this) != totalCount + pastCount)
                            {
                                int itemCount = getDiamondLayoutManager(CartFragment.this).getItemCount();
                                // The bottom is reached when the sum equals the item count. With
                                // 20 items and totalDiamonds 45, the page goes up by one, the
                                // offset becomes 20 and the guard is set to 20 before loading.
                                // Once the item count equals the total, paging stops.
                                if (totalCount + pastCount == itemCount && itemCount != totalDiamonds)
                                {
                                    ++diamondPage;
                                    diamondOffset = itemCount;
                                    setLastScrollCount(CartFragment.this, totalCount + pastCount);
                                    loadDiamondPage(diamondPage);
                                }
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // An empty data list on any page shows the empty state and hides the main layout, even
            // if earlier pages were already loaded.
            if (responseModel.getData().size() > 0)
            {
                // Click handlers are set again on every non-empty response; setting a listener
                // replaces the earlier one, so they do not accumulate.
                menuIcon.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showCartActions();

                    }


                });


                diamondOrderButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        submitOrder(false);
                    }
                });

                // Page 1 replaces the list and builds a new adapter bound to diamondItems. Later
                // pages add to the same list, so notifying the existing adapter is enough.
                if (diamondPage == 1)
                {
                    diamondItems.clear();
                    diamondItems.addAll(responseModel.getData());
                    diamondAdapter = new DiamondResultAdapter(getActivity(),
                            diamondItems, "MY_CART", this);
                    diamondRecycler.setAdapter(diamondAdapter);
                    Log.e("In Cart List", responseModel.getData().size() + "");
                    // Ends a pull-to-refresh, which always reloads page 1.
                    refreshLayout.setRefreshing(false);
                } else
                {
                    diamondItems.addAll(responseModel.getData());
                    diamondAdapter.notifyDataSetChanged();
                }
            } else
            {
                showDiamondEmpty();
            }
        } else
        {
            showDiamondEmpty();
        }
        // Runs on every path, including both empty-state branches.
        hideLoading();
    }

    /**
     * Handles a jewellery page response. It clears the pending flag first so paging can continue,
     * then builds the grid on page 1 or passes later pages to the adapter's updateItems.
     */
    public void onJewelleryCartLoaded(Activity activity, ResponseModel responseModel)
    {
        hideLoading();
        jewelleryLoading =false;

        // Null or empty data shows the jewellery empty state and drops the adapter, so the tab
        // requests page 1 again the next time it is shown.
        if (responseModel.getData() != null && responseModel.getData().size() > 0)
        {

            Log.e("In Jewellery Cart List", responseModel.getData().size() + "");
            jewelleryOrderButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    submitOrder(true);
                }
            });
            noJewelleryLayout.setVisibility(View.GONE);
            jewelleryRecycler.setVisibility(View.VISIBLE);
            jewelleryLayout.setVisibility(View.VISIBLE);
            // The current page from the response drives the next request: the scroll listener asks
            // for jewelleryPage + 1.
            jewelleryPage = Integer.parseInt(responseModel.getCurrentPage());
            if (jewelleryPage == 1)
            {
                // The total is read only from page 1; after that it changes only through
                // onJewelleryItemRemoved.
                jewelleryTotal = Integer.parseInt(responseModel.getTotalRecord());
                // A new two-column grid manager is created for each first page and captured by the
                // scroll listener below, which reads its counts.
                final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                jewelleryRecycler.setLayoutManager(layoutManager);
                jewelleryAdapter = new JewelleryCartHolder(getActivity(), responseModel.getData(),this);
                jewelleryRecycler.setAdapter(jewelleryAdapter);
                jewelleryRecycler.clearOnScrollListeners();
                jewelleryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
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
                            //check for scroll down
                            try
                            {
                                int visibleItemCount = layoutManager.getChildCount();
                                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                                int total = layoutManager.getItemCount();
                                // Example: 4 visible from position 16 with 20 items, no request
                                // pending and jewelleryTotal 30 loads the next page; once the grid
                                // holds 30 items, paging stops. jewelleryLoading, set in
                                // loadJewelleryPage, keeps repeated callbacks from sending more
                                // requests.
                                if (visibleItemCount + pastVisibleItems == total && !jewelleryLoading)
                                {
                                    if (total != jewelleryTotal)
                                    {
                                        loadJewelleryPageFor(CartFragment.this, jewelleryPage + 1);
                                    }
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }


                    }
                });


            } else
            {

                // Later pages reach the grid through updateItems; if the empty state has dropped
                // the adapter, the page is ignored.
                if (jewelleryAdapter != null)
                {
                    jewelleryAdapter.updateItems(responseModel.getData());
                }
            }

            // The subtitle shows jewellery counts only while the jewellery tab is active, that is
            // while loadingFlag is true.
            if (AppConstants.loadingFlag)
            {
                if (jewelleryAdapter != null)
                    subTitleView.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
            }
        } else
        {
            showJewelleryEmpty();
        }
    }

    /**
     * Wires the switch and the two tab views. The tabs only set the switch state, so every tab
     * change runs through the checked listener; setChecked with the current state fires no change,
     * so tapping the active tab does nothing.
     */
    public void bindListeners()
    {
        typeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                FragmentActivity activity = getActivity();
                AppUtility appUtility = getRequestHelper(CartFragment.this);
                if (isChecked)
                {
                    AppUtility.setJewellerySearchType(activity, true);
                    showJewelleryTab();

                } else
                {
                    AppUtility.setJewellerySearchType(activity, false);
                    showDiamondTab();
                }

            }
        });

        diamondTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                typeSwitch.setChecked(false);
            }
        });

        ringTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                typeSwitch.setChecked(true);

            }
        });
    }



    /**
     * Called with the index of a removed jewellery item. It lowers the total by one, removes the
     * row from the adapter, and shows the empty state when the total reaches 0; for example, a
     * total of 1 becomes 0 and showJewelleryEmpty runs.
     */
    public void onJewelleryItemRemoved(ResponseModel responseModel, int position)
    {
        --jewelleryTotal;
        jewelleryAdapter.removeItem(position);

        if (AppConstants.loadingFlag)
        {

            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
        }
        if (jewelleryTotal == 0)
            showJewelleryEmpty();

    }

    /**
     * Refreshes totalDiamonds from the response, drops the removed row's selection entry, removes
     * the row, then reruns the statistics and the subtitle.
     */
    public void onDiamondItemRemoved(ResponseModel responseModel, int position)
    {
        int diamondTotalPage = Integer.parseInt(responseModel.getTotalPage());
         totalDiamonds = Integer.parseInt(responseModel.getTotalRecord());

            // The selection key has to be read before diamondItems.remove, because afterwards this
            // index points at a different item.
            if (DiamondResultAdapter.selectedPositions.containsKey(diamondItems.get(position).getStock_Id()))
            {
                DiamondResultAdapter.selectedPositions.remove(diamondItems.get(position).getStock_Id());
            }
            diamondItems.remove(position);
            if (diamondItems.size() == 0)
            {
                showDiamondEmpty();
            }
            // showDiamondEmpty() clears the adapter
            if (diamondAdapter != null)
                diamondAdapter.notifyDataSetChanged();
            // StatsTask is rerun with the shortened list and the updated selections so its figures
            // match what is shown.
            StatsTask statsTask = new StatsTask(getActivity(), diamondItems, DiamondResultAdapter.selectedPositions);
            statsTask.execute();
            // Diamond counts are written to the subtitle only while the diamond tab is active.
            if (!AppConstants.loadingFlag)
            {

                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText("Diamonds  " + diamondItems.size() + "  out of  " + totalDiamonds);
            }

    }
    /**
     * The receiver is registered only by downloadCertificate, and unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so that exception is
     * swallowed here.
     */
    @Override
    public void onDestroy()
    {
        try
        {
            if (downloadReceiver != null)
                getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e)
        {

        }
        super.onDestroy();
    }

    /**
     * Handles the storage request made by requestStoragePermission; the request code is not
     * checked. Both results granted starts the download, and a first result of denied shows one of
     * two dialogs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {

        // Received permission result for storage permissions.
        //Check if both required permissions have been granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                PackageManager.PERMISSION_GRANTED)
        {
            //Permission has been granted
            downloadSelectedItems();
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
        {
            //Permission has been denied previously
            //Disable function and show appropriate message
            boolean showRationale = false;
            // shouldShowRequestPermissionRationale returns false once the user chose not to be
            // asked again. In that case the dialog offers a button to this app's settings page;
            // otherwise only a denial message is shown. Before Marshmallow the value stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
            }
            if (!showRationale)
            {
                //permission denied and show never ask again option for request permission
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "For download this certificate you must be allow the permission");
                // The alert's ok button is a static view on AppUtility, so its text and click
                // handler are replaced after showAlertDialog builds the dialog.
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (AppUtility.alertDialog != null)
                            AppUtility.alertDialog.dismiss();
                        // Opens the system app-details screen for this package, where the user can
                        // grant the permission by hand.
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(i);
                    }
                });
            } else
            {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", "permission denied.");
            }

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // AppConstants.cell1Enabled is a one-shot flag: it is cleared before reloading, so later
        // resumes do not reload again.
        if (AppConstants.cell1Enabled)
        {

            AppConstants.cell1Enabled = false;
                diamondPage = 1;

            loadDiamondPage(1);
        }

    }


    //Place an order for the given cart ids and refresh the list
    public final void sendCartRequest(final boolean isJewellery,String ids)
    {
        // Any progressHelper still showing is dismissed before showLoader, so a previous loader is
        // not left open under the new one.
        if (AppUtility.progressHelper != null)
        {
            AppUtility.progressHelper.dismiss();
        }
        AppUtility.showLoader(getActivity(), getActivity().getResources().getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        Gson gson = new Gson();
        // The user id comes from the stored login JSON parsed with Gson; the token and device type
        // are the same values the page loads send.
        ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // ids is a comma-separated cart id list without a leading comma, for example 11,12.
        requestModel.setCartId(ids);

        OriginCallbackRequest reqBuilder = new OriginCallbackRequest(getActivity(), requestModel,
                AppConstants.myCartKey, null, new ResponseListener()
        {
            @Override
            public void onSuccess(ResponseModel responseModel)
            {
                // Either result closes the confirm dialog. Only success reloads the list of the
                // type that was ordered, and that reload also clears its selection when an adapter
                // exists.
                if (getOrderDialog(CartFragment.this) != null)
                {
                    getOrderDialog(CartFragment.this).dismiss();
                }

                if (!isJewellery)
                refreshDiamonds();
                else
                refreshJewellery();

            }

            @Override
            public void onFailure(ResponseModel responseModel)
            {
                if (getOrderDialog(CartFragment.this) != null)
                {
                    getOrderDialog(CartFragment.this).dismiss();
                }
            }
        });

    }


    //Clear all selected items of the diamond list
    public final void clearCartSelection()
    {
        //Clear Selected Positions Adapter
        DiamondResultAdapter.selectedPositions.clear();
        //Dismiss Selection Menu
        if (AppUtility.menuDialog != null)
            AppUtility.menuDialog.dismiss();

        //Notify Diamond List View
        if (diamondAdapter != null)
            diamondAdapter.notifyDataSetChanged();
        // StatsTask is rerun with the now empty selection map so its figures reset.
        StatsTask statsTask = new StatsTask(getActivity(), diamondItems, DiamondResultAdapter.selectedPositions);
        statsTask.execute();

    }

    public final void hideLoading()
    {
        // loadingHelper is created in onCreateView, so a call made before then does nothing.
        if (loadingHelper != null) loadingHelper.dismiss();
    }

    //Download the file of the response url into the Downloads folder
    public void downloadCertificate(ResponseModel responseModel)
    {

        // A null response does nothing. The receiver is registered on each call, before the
        // request is queued, so the toast appears when DownloadManager broadcasts completion.
        if (responseModel != null)
        {
            String fileName = AppUtility.extractFileName(responseModel.getFileUrl());

            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            android.net.Uri uri = android.net.Uri.parse(responseModel.getFileUrl());
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The title is the last path segment of the URL (…/files/report.xlsx gives
            // report.xlsx), while the saved file name comes from AppUtility.extractFileName.
            request.setTitle(new File(responseModel.getFileUrl()).getName());
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Creates Downloads/<app name>/Excel if it is missing, so the destination directory
            // exists before the request is queued.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/Excel");
            if (!file.exists())
            {
                file.mkdirs();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/Excel/" + fileName);
            // enqueue returns at once; the download itself runs in the system DownloadManager.
            downloadManager.enqueue(request);
        }

    }

    //Send Request for Download Certificate of Selected Diamond
    public final void downloadSelectedItems()
    {
        //Show Loading
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        RequestModel request = new RequestModel();
        // Retrieving Gson instance
        Gson gson = new Gson();
        //retrieve User Info from Login Response
        ResponseModel loginResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        // The request carries the selected stock ids with any leading comma stripped, so ,A1,B2
        // becomes A1,B2.
        String ids = selectedIds.startsWith(",") ? selectedIds.substring(1) : selectedIds;
        request.setStockId(ids);
        request.setUserId(loginResponse.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setDeviceType(AppConstants.codeTwoAlt);
        //Send request for downloading the selected diamonds
        DiamondRequest diamondRequest = new DiamondRequest(getActivity(), request,AppConstants.myCartKey,this);
        //Notify Diamond List Adapter for removing all selected items
        diamondAdapter.notifyDataSetChanged();
        //Clear adapter position and dismiss selection menu
        DiamondResultAdapter.selectedPositions.clear();
        // The selection is cleared as soon as the request object is built, without waiting for any
        // download response.
        if (AppUtility.menuDialog != null)
            AppUtility.menuDialog.dismiss();
        // Reset so the next opening of the menu rebuilds the id list from the current selection.
        selectedIds = "";
        StatsTask statsTask = new StatsTask(getActivity(), diamondItems, DiamondResultAdapter.selectedPositions);
        statsTask.execute();

    }

    //Load Diamond List With respect of Current Page and Scrolling
    public void loadDiamondPage(int page)
    {
        // Page 1 restarts paging: with offset 0 and scroll guard 0, the first bottom scroll after
        // a reload can request page 2.
        if (page==1)
        {
            diamondOffset =0;
            lastScrollCount=0;
        }
        // The loading dialog opens before the request; hideLoading in the response and empty
        // handlers closes it.
        loadingHelper.show();
        ResponseModel userInfo = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setPageNo(page + "");
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(userInfo.getUserInfo().getUser_Id());
        // Diamond loads send stock type "2" and jewellery loads send "1"; because requestModel is
        // shared, every field is set again on each call.
        requestModel.setStockType("2");
        requestModel.setCurrentVisible(diamondOffset+"");
        // Only constructing the request is needed here; the reference is not kept.
        DiamondListRequest diamondListRequest = new DiamondListRequest(getActivity(), requestModel, this);
    }



    public final void loadJewelleryPage(int page)
    {
        loadingHelper.show();
        // Marks a jewellery request as pending until onJewelleryCartLoaded clears the flag, which
        // blocks the grid listener from asking again.
        jewelleryLoading = true;
            ResponseModel userInfo = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
            requestModel.setToken(AppUtility.getAfToken(getActivity()));
            requestModel.setPageNo(page + "");
            requestModel.setDeviceType(AppConstants.codeTwoAlt);
            requestModel.setUserId(userInfo.getUserInfo().getUser_Id());
            // The visible count is 0 for page 1 or when no adapter exists; otherwise it is the
            // grid's item count, for example 20 when page 2 is requested after 20 items.
            requestModel.setCurrentVisible(((page == 1 || jewelleryAdapter == null) ? 0 : jewelleryAdapter.getItemCount())+"");
            requestModel.setStockType("1");
            FragmentRequestSender jewelleryLoadRequest = new FragmentRequestSender(getActivity(), requestModel, this);

    }


    /**
     * Builds an order summary from the selected rows of one list, stores their cart ids and opens
     * a confirm dialog; with nothing selected it shows the select-product alert instead.
     */
    public void submitOrder(boolean isJewellery)
    {
        double subTotalAmount;
        int totalQty = 0;
        subTotalAmount = 0.0;

        OrderConfirmDialog orderConfirmDialog;
        if (!isJewellery)
        {
            diamondCartIds = "";
            if (DiamondResultAdapter.selectedPositions.size() > 0)
            {
                // Each selection key is a stock id matched against every loaded item, so a
                // selected id that is no longer in the list adds nothing.
                for (Map.Entry<String, Integer> entry : DiamondResultAdapter.selectedPositions.entrySet())
                {

                    for (int i = 0; i < diamondItems.size(); i++)
                    {
                        if (diamondItems.get(i).getStock_Id().equals(entry.getKey()))
                        {
                            // Example: two selected diamonds at 1200.5 and 800 with cart ids 11
                            // and 12 give a subtotal of 2000.5, quantity 2 and diamondCartIds
                            // ,11,12; each diamond counts as one piece.
                            subTotalAmount += AppUtility.parseDoubleOrZero(diamondItems.get(i).getFinal_Amount());
                            diamondCartIds = diamondCartIds + "," + diamondItems.get(i).getCart_Id();


                            totalQty = totalQty + 1;
                        }
                    }


                }

                // Element carries the order type, subtotal and quantity as strings for the dialog
                // to display.
                Element element = new Element();
                element.setStrOrderType("Diamonds");
                element.setStrOrderSubTotal("" + subTotalAmount);
                element.setStrQty("" + totalQty);

                Log.e("Place Order", element.getStrOrderType() + " Sub Total >>> " + element.getStrOrderSubTotal() + " Qty >>> " + element.getStrQty());


                orderConfirmDialog = new OrderConfirmDialog(getActivity(), element, new OrderCallback()
                {

                    @Override
                    public void onConfirm()
                    {
                        // The callback runs later, so it reads diamondCartIds as it is at that
                        // moment; the leading comma is dropped before sending, giving 11,12.
                        if (!AppUtility.isEmptyValue(diamondCartIds))
                        {
                            String ids = diamondCartIds.startsWith(",")?diamondCartIds.substring(1):selectedIds;
                            sendCartRequest(false,ids);
                        }
                    }
                });
                // Kept so the callbacks in sendCartRequest can dismiss the dialog.
                orderDialog = orderConfirmDialog;
                orderConfirmDialog.show();
            } else
            {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectProductMessage);
            }
        } else
        {
            jewelleryCartIds = "";
            // Jewellery needs an adapter as well as selections; its keys are style inventory ids
            // matched against the adapter's static items list.
            if (jewelleryAdapter != null && JewelleryCartHolder.selectedPositions.size() > 0)
            {
                for (Map.Entry<String, Integer> entry : JewelleryCartHolder.selectedPositions.entrySet())
                {

                    for (int i = 0; i < JewelleryCartHolder.items.size(); i++)
                    {
                        if (JewelleryCartHolder.items.get(i).getStyle_Inventory_Id().equals(entry.getKey()))
                        {
                            subTotalAmount += AppUtility.parseDoubleOrZero(JewelleryCartHolder.items.get(i).getSale_Amount());
                            jewelleryCartIds = jewelleryCartIds + "," + JewelleryCartHolder.items.get(i).getCart_Id();
                            // Quantity sums each item's cart quantity and casts to int after each
                            // addition: quantities 2 and 1.5 give 2, then 3.
                            totalQty = (int) (totalQty + AppUtility.parseDoubleOrZero(JewelleryCartHolder.items.get(i).getCart_Qty()));
                        }
                    }


                }

                Element element = new Element();
                element.setStrOrderType("Jewellery");
                element.setStrOrderSubTotal("" + subTotalAmount);
                element.setStrQty("" + totalQty);

                Log.e("Place Order", element.getStrOrderType() + " Sub Total >>> " + element.getStrOrderSubTotal() + " Qty >>> " + element.getStrQty());


                orderConfirmDialog = new OrderConfirmDialog(getActivity(), element, new OrderCallback()
                {

                    @Override
                    public void onConfirm()
                    {
                        if (!AppUtility.isEmptyValue(jewelleryCartIds))
                        {
                            String ids = jewelleryCartIds.startsWith(",")?jewelleryCartIds.substring(1):selectedIds;
                            sendCartRequest(true,ids);
                        }
                    }
                });
                orderDialog = orderConfirmDialog;
                orderConfirmDialog.show();
            } else
            {
                AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectProductMessage);
            }
        }

    }



    // Setup ActionBar
    public final void setupActionBar()
    {

        // Replaces the action bar contents with an inflated custom view. subTitleView, menuIcon
        // and filterIcon are taken from it, so this must run before any handler writes the
        // subtitle or icons.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.actionbar_fragment, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(getActivity().getResources().getString(R.string.My_Cart));
        subTitleView = mCustomView.findViewById(R.id.action_bar_sub_title);
        menuIcon = (ImageView) mCustomView.findViewById(R.id.imgmenu);
        filterIcon = (ImageView) mCustomView.findViewById(R.id.imgFilter);
        // The menu icon stays hidden until showDiamondTab shows it; showJewelleryTab and
        // showDiamondEmpty hide it again.
        menuIcon.setVisibility(View.GONE);
        subTitleView.setVisibility(View.VISIBLE);

        actionBar.setCustomView(mCustomView);
    }

    /**
     * Switches the screen to diamonds: clears loadingFlag, updates the navigation search label,
     * colors and icons, and loads page 1 only when no diamond adapter exists yet.
     */
    public void showDiamondTab()
    {
        // MainActivity.instance is a static reference; when its navigation adapter is null, the
        // label update is skipped.
        NavigationAdapter navigationAdapter = MainActivity.instance.categoryAdapter;
        if (navigationAdapter != null)
        {
            navigationAdapter.updateSearchMode("Search Diamonds");
        }
        // Already loaded diamonds are reused when switching back; showDiamondEmpty clears the
        // adapter, so an empty list is requested again.
        if (diamondAdapter ==null) {

                loadDiamondPage(1);
        }
        AppConstants.loadingFlag = false;
        diamondTitle.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringTitle.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond_s);
        ringImage.setImageResource(R.drawable.wedding_rings);

        mainLayout.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
        filterIcon.setVisibility(View.GONE);
        jewelleryDataLayout.setVisibility(View.GONE);
        if (!AppConstants.loadingFlag)
        {
          // Shows the adapter's row count against totalDiamonds, or 0 out of 0 when nothing has
          // been loaded yet.
          if (diamondAdapter != null)
          {
           subTitleView.setVisibility(View.VISIBLE);
           subTitleView.setText("Diamonds  " + diamondAdapter.getItemCount() + "  out of  " + totalDiamonds);
          } else
          {
           subTitleView.setVisibility(View.VISIBLE);
           subTitleView.setText("Diamonds 0 out of 0");
          }
        }
    }

    public void showJewelleryEmpty()
    {
        hideLoading();
        // Clearing the adapter makes showJewelleryTab reload page 1 and makes submitOrder show the
        // select-product alert.
        jewelleryAdapter = null;
        subTitleView.setVisibility(View.VISIBLE);
        noJewelleryLayout.setVisibility(View.VISIBLE);
        emptyJewelleryView.setVisibility(View.VISIBLE);
        jewelleryLayout.setVisibility(View.GONE);
        jewelleryRecycler.setVisibility(View.GONE);
        jewelleryOrderButton.setVisibility(View.GONE);
        if (AppConstants.loadingFlag)
            subTitleView.setText("Jewellery 0 out of 0");
    }

    /**
     * Switches the screen to jewellery and sets loadingFlag true, which the load and removal
     * handlers read to decide whose counts go in the subtitle.
     */
    public void showJewelleryTab()
    {
        NavigationAdapter navigationAdapter = MainActivity.instance.categoryAdapter;
        if (navigationAdapter != null)
        {
            navigationAdapter.updateSearchMode("Search Jewellery");
        }
        AppConstants.loadingFlag = true;
        menuIcon.setVisibility(View.GONE);
        filterIcon.setVisibility(View.GONE);
        ringTitle.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondTitle.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond);
        ringImage.setImageResource(R.drawable.wedding_rings_s);
        jewelleryDataLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        // Loads page 1 when there is no adapter or it holds no items; otherwise the grid already
        // loaded is shown as it is.
        if (jewelleryAdapter == null|| jewelleryAdapter.getItemCount()==0)
        loadJewelleryPage(1);
        if (AppConstants.loadingFlag)
        {
            // Before the first response this shows 0 out of 0; onJewelleryCartLoaded rewrites it
            // once a page arrives.
            if (jewelleryAdapter != null)
            {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText("Jewellery  " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
            } else
            {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText("Jewellery 0 out of 0");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_cart, container, false);
        // The action bar views come first because bindViews, the tab methods and the handlers use
        // subTitleView and menuIcon.
        setupActionBar();
        AppUtility.logScreenView(getActivity(),"Cart Fragment");
        requestHelper = new AppUtility();
        // Retrieving Gson instance
        Gson gson = new Gson();
        // The login is parsed here once into cartResponse; the request methods parse it again on
        // every call.
        cartResponse = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        loadingHelper = new ProgressDialogHelper(getActivity());
        bindViews();
        // diamondPage is static, so it is reset for this new view.
        diamondPage = 1;
        categories = new ArrayList<>();
        categories.addAll(AppConstants.categoryModels);
        // The value from AppUtility.getIsTab picks the mode. codeOne fixes diamonds and codeTwo
        // fixes jewellery, both hiding the switch; codeThree shows the switch and keeps the
        // current loadingFlag.
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne))
        {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo))
        {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree))
        {
            switchLayout.setVisibility(View.VISIBLE);
        }


        if (AppConstants.loadingFlag)
        {
            // Posted so the actions run after the view is attached. performClick toggles the
            // switch and setChecked then forces the wanted state, so in any starting state the
            // last listener call shows the wanted tab; for example, unchecked and wanting
            // jewellery, the click fires showJewelleryTab and setChecked(true) changes nothing.
            typeSwitch.post(new Runnable()
            {
                @Override
                public void run()
                {
                    typeSwitch.performClick();
                    typeSwitch.setChecked(true);
                }

            });
        } else
        {
            typeSwitch.post(new Runnable()
            {
                @Override
                public void run()
                {
                    typeSwitch.performClick();
                    typeSwitch.setChecked(false);
                }

            });
            // Diamond mode also requests page 1 directly, because the posted tab change runs only
            // later.
            loadDiamondPage(1);
        }


        return rootView;
    }

    //Comma separated cart ids of the selected diamonds
    public final String buildSelectedIds()
    {
        // Example: selections A1 and B2 with cart ids 11 and 12 build ,11,12, returned as 11,12;
        // with no selections the result is an empty string.
        String ids = "";
        if (DiamondResultAdapter.selectedPositions.size() > 0)
        {
            for (Map.Entry<String, Integer> entry : DiamondResultAdapter.selectedPositions.entrySet())
            {
                for (int i = 0; i < diamondItems.size(); i++)
                {
                    if (diamondItems.get(i).getStock_Id().equals(entry.getKey()))
                    {
                        ids = ids + "," + diamondItems.get(i).getCart_Id();
                    }
                }
            }
        }
        return !AppUtility.isEmptyValue(ids) && ids.startsWith(",") ? ids.substring(1) : ids;
    }

    /*Binding UI Elements with
     specific variables*/
    public final void bindViews()
    {
        TextView textPcsValue, textCrtPcsValue, textDiscPcValue, textPricePcValue, textAmountValue;
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        textPcsValue = (TextView) rootView.findViewById(R.id.textpcsvalue);
        textCrtPcsValue = (TextView) rootView.findViewById(R.id.textctcvalue);
        textDiscPcValue = (TextView) rootView.findViewById(R.id.textdiscvalue);
        textPricePcValue = (TextView) rootView.findViewById(R.id.textpricevalue);
        textAmountValue = (TextView) rootView.findViewById(R.id.textamtvalue);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.loutheader);
        jewelleryDataLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        messageView = (TextView) rootView.findViewById(R.id.textmessage);
        diamondRecycler = (RecyclerView) rootView.findViewById(R.id.rclistCart);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        jewelleryRecycler = (RecyclerView) rootView.findViewById(R.id.recycleJewellery);
        noJewelleryLayout = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        emptyJewelleryView = (TextView) rootView.findViewById(R.id.textviewmsg);
        jewelleryLayout = (RelativeLayout) rootView.findViewById(R.id.lout_jewellery);
        diamondOrderButton = (Button) rootView.findViewById(R.id.btnDiamondPlaceOrder);
        jewelleryOrderButton = (Button) rootView.findViewById(R.id.btnJewelleryPlaceOrder);


        // Pull-to-refresh always reloads diamonds from page 1; the load is posted so it runs after
        // the refresh callback returns.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refreshLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadDiamondPage(1);
                    }
                });

            }
        });
        DividerDecoration itemDecoration = new DividerDecoration(getActivity(), getResources().getColor
                (R.color.hintcolor), 1.5F);
        diamondRecycler.addItemDecoration(itemDecoration);

        // With nested scrolling off, the list does not pass its scrolls on to a scrolling parent.
        diamondRecycler.setNestedScrollingEnabled(false);
        // Kept in diamondLayoutManager because the diamond scroll listener reads its child and
        // item counts.
        diamondLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        diamondRecycler.setLayoutManager(diamondLayoutManager);


        diamondTab = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        ringTab = (LinearLayout) rootView.findViewById(R.id.loutRing);


        ringTitle = (TextView) rootView.findViewById(R.id.txtRing);
        diamondTitle = (TextView) rootView.findViewById(R.id.txtDiamond);
        diamondImage = (ImageView) rootView.findViewById(R.id.imageDiamond);
        ringImage = (ImageView) rootView.findViewById(R.id.imageRing);
        typeSwitch = (SwitchCompat) rootView.findViewById(R.id.switchbtn);
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.loutSwitch);

        // Listeners are bound last because they use typeSwitch and the tab views found above.
        bindListeners();
    }

    //Show Cart Actions
    public void showCartActions()
    {
        // The menu dialog opens only while menuVisible is 0, but the handlers below are set on
        // AppUtility's static menu views either way.
        if (AppUtility.menuVisible == 0)
        {
            AppUtility.showMenuDialog(getActivity());
        }


        selectedIds = "";
        //Retrieve All Selected Items id and append as comma ","
        for (Map.Entry<String, Integer> entry : DiamondResultAdapter.selectedPositions.entrySet())
        {
            // selectedIds holds stock ids, the map keys, not cart ids; A1 and B2 give A1,B2 after
            // the leading comma is stripped.
            selectedIds = selectedIds + "," + entry.getKey();
        }
        selectedIds = selectedIds.startsWith(",") ? selectedIds.substring(1) : selectedIds;

        //Add Click Event and return values with respect  to perform right action respectively
        AppUtility.cancelText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Dismiss Selection Menu
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();


            }
        });


        //Clear Item Selected Items
        AppUtility.clearAllText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearCartSelectionFor(CartFragment.this);
            }
        });
        // Download selected diamonds
        AppUtility.downloadText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Download goes through the permission check. With nothing selected, the menu
                // closes and an alert asks for a selection.
                if (DiamondResultAdapter.selectedPositions.size() > 0)
                    requestStoragePermission();
                else
                {
                    //Dismiss Selection Menu
                    if (AppUtility.menuDialog != null)
                        AppUtility.menuDialog.dismiss();
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }

            }
        });

        //Email the selected diamonds
        AppUtility.emailText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (DiamondResultAdapter.selectedPositions.size() > 0)
                {
                    // The email dialog gets the stock id list, and the selection is cleared right
                    // after the dialog is constructed.
                    SendEmailDialog emailDialog = new SendEmailDialog(getActivity(), selectedIds,"multiple");

                    //Clear Selected Positions Adapter
                    DiamondResultAdapter.selectedPositions.clear();
                    diamondAdapter.notifyDataSetChanged();
                    //Clear ID of Selected Position(s)
                    selectedIds = "";
                    StatsTask statsTask = new StatsTask(getActivity(), getCartItems(CartFragment.this), DiamondResultAdapter.selectedPositions);
                    statsTask.execute();
                } else
                {
                    AppUtility.showAlertDialog(getActivity(),
                            "Code of Origin", AppConstants.selectDiamondMessage);
                }
                //Dismiss Selection Menu
                if (AppUtility.menuDialog != null)
                {
                    AppUtility.menuDialog.dismiss();
                }
            }
        });

        //Hide the cart option for role 556

        if (!cartResponse.getUserInfo().getRole_Id().equals("556"))
        {
            AppUtility.addToCartText.setVisibility(View.VISIBLE);
            AppUtility.addToCartView.setVisibility(View.VISIBLE);
        } else
        {
            AppUtility.addToCartText.setVisibility(View.GONE);
            AppUtility.addToCartView.setVisibility(View.GONE);
        }

        // Wishlist and enquiry entries are always hidden here, and the cart entry is relabelled as
        // remove from cart.
        AppUtility.wishlistText.setVisibility(View.GONE);
        AppUtility.wishlistView.setVisibility(View.GONE);
        AppUtility.enquiryText.setVisibility(View.GONE);
        AppUtility.enquiryView.setVisibility(View.GONE);
        AppUtility.addToCartText.setText(getActivity().getResources().getString(R.string.remove_from_cart));
        AppUtility.addToCartText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (DiamondResultAdapter.selectedPositions.size() > 0)
                {
                    if (AppUtility.progressHelper != null)
                    {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));

                    // Storing Gson instance
                    Gson gson = new Gson();
                    // The request model is filled with the stock ids and stock type "2" before the
                    // action is chosen.
                    RequestModel requestModel = new RequestModel();
                    // Retrieving login response
                    ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                    requestModel.setToken(AppUtility.getAfToken(getActivity()));
                    requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    requestModel.setStockId(selectedIds);
                    requestModel.setStockType("2");
                    // The action is chosen by the label text: the add path runs only if the label
                    // reads the add-to-cart string; otherwise a confirm dialog leads to removal.
                    if (AppUtility.addToCartText.getText().equals(getActivity().getResources().getString(R.string.add_to_cart)))
                    {
                        AddToCartRequest searchRequestTask = new AddToCartRequest(getActivity(), requestModel,
                                -1, getCartItems(CartFragment.this), "multiple", null, new ResponseListener()
                        {
                            @Override
                            public void onSuccess(ResponseModel responseModel)
                            {

                            }

                            @Override
                            public void onFailure(ResponseModel responseModel)
                            {

                            }


                        });
                    } else
                    {
                        // The confirm dialog is shown only when no message dialog is showing, but
                        // the ok and cancel handlers are set on AppUtility's static buttons either
                        // way.
                        if (AppUtility.messageDialogShowing == 0)
                            AppUtility.showConfirmDialog(getActivity(),
                                    "Code of Origin", AppConstants.removeCartMessage);

                        AppUtility.okButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Cart ids are computed when ok is pressed, from the selection
                                // still present then; the removal request gets this fragment and
                                // the live diamond list.
                                requestModel.setCartId(getSelectedIdsOf(CartFragment.this));
                                RemoveCartItemRequest removeCartItemRequest = new RemoveCartItemRequest(getActivity(), requestModel,
                                        -1, getCartItems(CartFragment.this), "multiple",CartFragment.this);

                                // Dismissing is skipped once the activity is finishing.
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });

                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (AppUtility.progressHelper != null)
                                {
                                    AppUtility.progressHelper.dismiss();
                                }
                                if (!getActivity().isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                    }
                    // selectedIds is cleared now, but the stock ids were already copied into
                    // requestModel, which the ok handler still uses.
                    selectedIds = "";

                } else
                {
                    AppUtility.showAlertDialog(getActivity(), "Code of Origin", AppConstants.selectDiamondMessage);
                }
                //Dismiss Selection Menu
                if (AppUtility.menuDialog != null)
                {
                    AppUtility.menuDialog.dismiss();
                }
            }

        });


    }



    /**
     * Shows the diamond no-data layout, stops the refresh spinner and drops the adapter. As a
     * result, showDiamondTab reloads page 1 and onDiamondItemRemoved skips notifying, while
     * menuVisible 1 keeps the selection menu from opening.
     */
    public void showDiamondEmpty()
    {
        AppUtility.menuVisible = 1;
        messageView.setVisibility(View.VISIBLE);
        hideLoading();
        refreshLayout.setRefreshing(false);
        diamondAdapter = null;
        menuIcon.setVisibility(View.GONE);
        diamondOrderButton.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        if (!AppConstants.loadingFlag)
            subTitleView.setText("Diamonds  0  out of  0");
    }


}
