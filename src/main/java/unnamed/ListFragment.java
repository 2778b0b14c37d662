/*
 * Shows a two-mode list screen, diamonds and jewellery, with each list loaded page by page from a
 * server request. The screen also has a summary row, pin and check toggles, a filter dialog and
 * pull-to-refresh. onCreateView binds the action-bar and layout views and picks the starting mode
 * from AppUtility.getIsTab and the static AppConstants.loadingFlag, where true means jewellery; it
 * then flips modeSwitch so that its change listener calls showDiamondMode or showJewelleryMode.
 * fetchDiamonds and fetchJewellery fill one shared requestModel and hand it, with this fragment,
 * to a request object. handleDiamondResponse and handleJewelleryResponse replace the list on page
 * one or append to it on later pages, then attach a scroll listener that asks for the next page at
 * the end of the list. Each mode keeps its own page, total, offset and filter fields, but both
 * share the subtitle and the pin, check and filter icons, which are redrawn on each mode change.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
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
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class ListFragment extends Fragment {
    public View rootView;
    public CategoryListAdapter diamondAdapter;
    public ProgressDialogHelper progress;
    public AppUtility dataHelper;

    public RelativeLayout switchLayout;
    public SwitchCompat modeSwitch;
    public LinearLayout diamondButton, ringButton, mainLayout, jewelleryDataLayout, noDataLayout, diamondFilterPanel, jewelleryFilterPanel, jewelleryNoData;
    public TextView diamondText, ringText, subtitleText, pieceValue, caratValue, discountValue, priceValue, amountValue, messageText, messageView;
    public ImageView diamondImage, ringImage, markedIcon,pinnedIcon,filterIcon,noDataImage;
    public RecyclerView diamondList,jewelleryList;

    public LinearLayoutManager diamondLayoutManager, jewelleryLayoutManager;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Paging state per mode: the totals hold the server's total record count, the pages hold the
     * current page number, and the offsets hold the number of items already loaded, which is sent
     * as CurrentVisible.
     */
    public int diamondTotal = 0, diamondPage = 1, jewelleryTotal = 0, jewelleryPage = 1, diamondOffset = 0, jewelleryOffset = 0;
    public String sortKey = "";
    /**
     * One request object is reused by both fetch methods. Each call sets token, page, offset,
     * user, device type, pin, enquiry status and filter, so no field carries over from the other
     * mode.
     */
    public RequestModel requestModel = new RequestModel();
    /**
     * Filter JSON chosen in the diamond and jewellery filter dialogs. Null means no filter, and
     * the fetch methods then send a default object with empty Amount, Category and Collection
     * arrays.
     */
    public JSONObject diamondFilter,enquiryFilter;

    public ArrayList<CategoryModel> diamondItems = new ArrayList<>();
    /**
     * Diamond paging guard: the end position (first visible index plus visible count) at which the
     * last next-page request was made. Repeated scroll events at that same end do not request
     * again; it is reset to 0 on page one.
     */
    public int lastVisiblePosition = 0;
    /**
     * Sent as EnquiryStatus and IsPinned. This class only sets "0" and "1", and the icons show the
     * selected drawable for any value other than "0".
     */
    public String diamondCheckFilter = "0", jewelleryCheckFilter = "0", diamondPinFilter = "0", jewelleryPinFilter = "0";
    public ArrayList<CategoryModel> enquiryItems = new ArrayList<>();



    public ArrayList<CategoryModel> salesLeadItems=new ArrayList<>();
    public SalesLeadAdapter jewelleryAdapter;
    /**
     * isLoading is set by fetchJewellery and cleared when a jewellery response arrives, which
     * blocks further jewellery page requests in between; the diamond list uses lastVisiblePosition
     * for this instead.
     */
    public boolean isLoading = false, isRefreshing;

    /**
     * The order here matters: setupActionBar must run before bindViews, because bindViews attaches
     * click listeners to the pin and check icons that live in the action-bar view. bindViews also
     * installs the switch listener before the posted switch click below can fire it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sales_leads, container, false);
        AppUtility.logScreenView(getActivity(), "SalesLeads");
        dataHelper = new AppUtility();

        setupActionBar();
        progress = new ProgressDialogHelper(getActivity());

        Calendar fromData = Calendar.getInstance();
        Calendar currentData = Calendar.getInstance();

        diamondCheckFilter = "0";
        sortKey = AppConstants.salesLeadKey;
        diamondPinFilter = "0";

        bindViews();

        // getIsTab selects the start mode. codeOne forces diamonds and codeTwo forces jewellery,
        // and both hide the switch. codeThree shows the switch and keeps whatever loadingFlag
        // already holds; any other value leaves the switch as inflated.
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        }

        // The switch change is posted, so it runs after this method returns. performClick toggles
        // the switch whatever its state, so the change listener runs at least once. setChecked
        // then pins the final state to the mode chosen here, making the last listener call
        // showJewelleryMode or showDiamondMode.
        if (AppConstants.loadingFlag) {
            modeSwitch.post(new Runnable() {
                @Override
                public void run() {
                    modeSwitch.performClick();
                    modeSwitch.setChecked(true);
                }
            });
        } else {
            modeSwitch.post(new Runnable() {
                @Override
                public void run() {
                    modeSwitch.performClick();
                    modeSwitch.setChecked(false);
                }
            });
            // Diamonds are requested right away here, besides through showDiamondMode, which
            // fetches only while diamondAdapter is null.
            fetchDiamonds(1);
        }

        setupFilterPanels();
        return rootView;
    }

    /**
     * Requests one page of diamonds. Page one resets the offset and paging guard and shows the
     * no-data layout with its image and message hidden, a blank area while the request runs. Later
     * pages keep the current list and send the diamondOffset that the scroll listener stored.
     */
    public final void fetchDiamonds(final int page) {
        if (page == 1) {
            diamondOffset = 0;
            lastVisiblePosition = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            markedIcon.setClickable(true);
            pinnedIcon.setClickable(true);
        }

        progress.show();
        // The user id comes from the stored login JSON, which is parsed again on each call.
        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setPageNo("" + page);
        requestModel.setCurrentVisible("" + diamondOffset);
        requestModel.setUserId(response.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setIsPinned(diamondPinFilter);
        requestModel.setEnquiryStatus(diamondCheckFilter);

        // With no filter chosen, a default object with three empty arrays is sent, so the request
        // always carries a FilterArray.
        if (diamondFilter == null) {
            requestModel.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        } else {
            requestModel.setFilterArray(diamondFilter.toString());
        }
        // This fragment is passed with the request. The progress dialog shown above is dismissed
        // in handleDiamondResponse or showDiamondsEmpty.
        new ApiCallHandler(getActivity(), requestModel, this);
    }

    /**
     * Applies a diamond response. A null model goes straight to the empty state. Otherwise the
     * summary row, paging numbers and list are updated and a fresh scroll listener is attached. An
     * empty data list still ends in the empty state, after the list has been replaced or extended.
     */
    public void handleDiamondResponse(final Activity act, ResponseModel model) {
        if (model != null) {
            refreshLayout.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            progress.dismiss();
            noDataImage.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            // Each summary value is written only when the server string is non-blank, so a blank
            // field keeps its previous text. Carats, discount, price and amount go through
            // Double.parseDouble and back to a String before formatTwoDecimals; for example, "13"
            // becomes 13.0 and is passed on as "13.0". A non-numeric string throws
            // NumberFormatException out of this method.
            if (model.getFilterAverageCount().getPisce() != null && model.getFilterAverageCount().getPisce().trim().length() > 0) {
                pieceValue.setText(model.getFilterAverageCount().getPisce());
            }
            if (model.getFilterAverageCount().getCtc() != null && model.getFilterAverageCount().getCtc().trim().length() > 0) {
                Double number = Double.parseDouble(model.getFilterAverageCount().getCtc());
                caratValue.setText(AppUtility.formatTwoDecimals(String.valueOf(number)));
            }
            if (model.getFilterAverageCount().getDiscount() != null && model.getFilterAverageCount().getDiscount().trim().length() > 0) {
                Double number = Double.parseDouble(model.getFilterAverageCount().getDiscount());
                discountValue.setText(AppUtility.formatTwoDecimals(String.valueOf(number)) + "%");
            }
            if (model.getFilterAverageCount().getPrice() != null && model.getFilterAverageCount().getPrice().trim().length() > 0) {
                Double number = Double.parseDouble(model.getFilterAverageCount().getPrice());
                priceValue.setText(AppUtility.formatTwoDecimals(String.valueOf(number)));
            }
            if (model.getFilterAverageCount().getAmount() != null && model.getFilterAverageCount().getAmount().trim().length() > 0) {
                Double number = Double.parseDouble(model.getFilterAverageCount().getAmount());
                amountValue.setText(AppUtility.formatTwoDecimals(String.valueOf(number)));
            }

            // diamondPage is taken from the reply, so the scroll listener's next request follows
            // the server's page number. diamondTotal is the record count that loaded items are
            // compared against.
            diamondPage = Integer.parseInt(model.getCurrentPage());
            int totalPage = Integer.parseInt(model.getTotalPage());
            diamondTotal = Integer.parseInt(model.getTotalRecord());

            // Page one replaces the list with the reply's list and builds a new adapter, so
            // earlier pages are dropped. Later pages append to diamondItems and notify the
            // existing adapter.
            if (diamondPage == 1) {
                diamondItems.clear();
                diamondOffset = 0;
                diamondItems = model.getData();
                diamondAdapter = new CategoryListAdapter(getActivity(), diamondItems, sortKey, this);
                diamondList.setAdapter(diamondAdapter);
            } else {
                diamondItems.addAll(model.getData());
                diamondAdapter.notifyDataSetChanged();
            }
            // The subtitle is touched only while diamond mode is active, so a late diamond reply
            // does not overwrite the jewellery count.
            if (AppConstants.loadingFlag == false) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText("Diamonds" + " " + diamondAdapter.getItemCount() + "  out of  " + diamondTotal);
            }

            // Loads the next page once the last item has scrolled into view
            diamondList.clearOnScrollListeners();
            // clearOnScrollListeners above leaves one listener after each response. Without it,
            // every page would add another listener and several would fire on each scroll.
            diamondList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        int visibleItemCount = diamondLayoutManager.getChildCount();
                        int totalItemCount = diamondLayoutManager.getItemCount();
                        int pastVisibleItems = diamondLayoutManager.findFirstVisibleItemPosition();

                        // pastVisibleItems + visibleItemCount is one past the last visible index.
                        // Example: with 20 items loaded, first visible 14 and 6 on screen, the sum
                        // is 20 and equals totalItemCount. If diamondTotal is 55, the page is
                        // increased, offset and guard become 20, and the next page is fetched.
                        // Later scroll events at 20 are skipped until the end position changes.
                        if ((pastVisibleItems + visibleItemCount) != lastVisiblePosition) {
                            // Paging stops once the loaded count equals diamondTotal.
                            if ((pastVisibleItems + visibleItemCount) == totalItemCount && totalItemCount != diamondTotal) {
                                diamondPage = diamondPage + 1;
                                diamondOffset = totalItemCount;
                                lastVisiblePosition = (pastVisibleItems + visibleItemCount);
                                fetchDiamonds(diamondPage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // An empty data list, on any page, switches to the empty state and zeroes the summary
            // row.
            if (model != null && model.getData().size() > 0) {
                progress.dismiss();
                if (AppConstants.loadingFlag == false) {
                    if (diamondAdapter != null) {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText("Diamonds" + " " + diamondAdapter.getItemCount() + "  out of  " + diamondTotal);
                    }
                }
            } else {
                showDiamondsEmpty();
            }
        } else {
            showDiamondsEmpty();
        }
    }

    /**
     * Applies a jewellery response. The progress dialog and isLoading are cleared before the null
     * check, so any reply, even a null one, lets the scroll listener request again.
     */
    public void handleJewelleryResponse(final Activity act, ResponseModel model) {
        progress.dismiss();
        isLoading = false;
        if (model != null) {
            jewelleryList.setVisibility(View.VISIBLE);
            jewelleryNoData.setVisibility(View.GONE);

            jewelleryPage = Integer.parseInt(model.getCurrentPage());
            jewelleryTotal = Integer.parseInt(model.getTotalRecord());

            // Page one builds a new layout manager and adapter from the reply's list. Later pages
            // go through addCategories and are dropped when no adapter exists, for example after
            // showJewelleryEmpty has cleared it.
            if (jewelleryPage == 1) {
                jewelleryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                jewelleryAdapter = new SalesLeadAdapter(getActivity(), model.getData(), this);
                jewelleryList.setLayoutManager(jewelleryLayoutManager);
                jewelleryList.setAdapter(jewelleryAdapter);
            } else {
                if (jewelleryAdapter != null) {
                    jewelleryAdapter.addCategories(model.getData());
                }
            }

            // Loads the next page once the last item has scrolled into view
            jewelleryList.clearOnScrollListeners();
            jewelleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        int visibleItemCount = jewelleryLayoutManager.getChildCount();
                        int totalItemCount = jewelleryLayoutManager.getItemCount();
                        int pastVisibleItems = jewelleryLayoutManager.findFirstVisibleItemPosition();

                        // isLoading stays true from fetchJewellery until the reply, so scroll
                        // events during a request do not ask twice. The end test is the same as
                        // for diamonds, compared against jewelleryTotal.
                        if (!isLoading) {
                            if ((pastVisibleItems + visibleItemCount) == totalItemCount && totalItemCount != jewelleryTotal) {
                                jewelleryPage = jewelleryPage + 1;
                                jewelleryOffset = totalItemCount;
                                fetchJewellery(jewelleryPage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // An empty data list, on any page, clears the adapter through showJewelleryEmpty, so
            // the next switch to jewellery mode reloads page one.
            if (model != null && model.getData().size() > 0) {
                progress.dismiss();
                // Only jewellery mode updates the subtitle from here.
                if (AppConstants.loadingFlag) {
                    if (jewelleryAdapter != null) {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText("Jewellery" + " " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
                    }
                }
            } else {
                showJewelleryEmpty();
            }
        } else {
            showJewelleryEmpty();
        }
    }

    /**
     * Sets up the diamond and jewellery filter panels
     */
    public final void setupFilterPanels() {
        filterIcon.setVisibility(View.VISIBLE);

        // The option lists are cleared before refilling, so a repeated call does not duplicate
        // entries.
        salesLeadItems.clear();
        salesLeadItems.addAll(dataHelper.getDiamondFilterList(getActivity(), NavigationType.SALESLEADS));

        enquiryItems.clear();
        enquiryItems.addAll(dataHelper.getJewelleryFilterList(getActivity(), NavigationType.SALESLEADS));

        // Each dialog gets the current filter object and a callback that stores the chosen JSON
        // and reloads page one of its own mode only.
        final DiamondFilterDialog diamondFilterDialog=new DiamondFilterDialog(getActivity(), salesLeadItems, diamondFilterPanel, this, diamondFilter, NavigationType.SALESLEADS, new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                diamondFilter = jsonObject;
                diamondPage = 1;
                fetchDiamonds(diamondPage);
            }
        });

        final FilterDialogController jewelleryFilterDialog=new FilterDialogController(getActivity(), enquiryItems, jewelleryFilterPanel, this, enquiryFilter, true, NavigationType.ENQUIRY, new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                enquiryFilter = jsonObject;
                jewelleryPage = 1;
                fetchJewellery(jewelleryPage);
            }
        });


        // The static loadingFlag, not the switch, decides which dialog opens.
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppConstants.loadingFlag) {
                    diamondFilterDialog.show();
                }else{
                    jewelleryFilterDialog.show();
                }
            }
        });
    }

    /**
     * Puts a custom view into the support action bar and keeps its subtitle and its pin, check and
     * filter icons in fields. The host must be an AppCompatActivity with a support action bar.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.actionbar_fragment, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(getActivity().getResources().getString(R.string.sales_leads));

        subtitleText = (TextView) mCustomView.findViewById(R.id.action_bar_sub_title);
        markedIcon = (ImageView) mCustomView.findViewById(R.id.imgmarked);
        pinnedIcon = (ImageView) mCustomView.findViewById(R.id.imgpinned);
        filterIcon = (ImageView) mCustomView.findViewById(R.id.imgFilter);
        pinnedIcon.setVisibility(View.VISIBLE);
        markedIcon.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    /**
     * Switches the screen to diamonds. It requests page one only if no diamond adapter exists yet,
     * so an earlier list is kept. It then sets loadingFlag to false, recolours the two tab labels
     * and images, shows the diamond layout, and redraws the shared subtitle and icons from the
     * diamond state.
     */
    public void showDiamondMode() {
        if (diamondAdapter == null) {
            fetchDiamonds(1);
        }
        // MainActivity.instance is a static reference. Only its search hint is changed, and only
        // when its categoryAdapter exists.
        if(MainActivity.instance.categoryAdapter!=null){
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Diamonds");
        }

        AppConstants.loadingFlag = false;
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond_s);
        ringImage.setImageResource(R.drawable.wedding_rings);
        mainLayout.setVisibility(View.VISIBLE);
        jewelleryDataLayout.setVisibility(View.GONE);

        if (AppConstants.loadingFlag == false) {
            if (diamondAdapter != null) {
                subtitleText.setText("Diamonds" + " " + diamondAdapter.getItemCount() + "  out of  " + diamondTotal);
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText("Diamonds" + " " + "0" + " out of " + "0");
            }
        }
        // The pin and check icons are shared by both modes, so they are redrawn here from the
        // diamond values.
        if (diamondPinFilter.equals("0")) {
            pinnedIcon.setImageResource(R.drawable.icn_pin);
        } else {
            pinnedIcon.setImageResource(R.drawable.selected_pin);
        }
        if (diamondCheckFilter.equals("0")) {
            markedIcon.setImageResource(R.drawable.icn_sales_check);
        } else {
            markedIcon.setImageResource(R.drawable.selected_check);
        }
    }

    /**
     * Switches to jewellery. It sets loadingFlag to true before any fetch, shows the jewellery
     * layout, and redraws the subtitle and shared icons from the jewellery state.
     */
    public void showJewelleryMode() {
        if(MainActivity.instance.categoryAdapter!=null){
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Jewellery");
        }
        AppConstants.loadingFlag = true;
        ringText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond);
        ringImage.setImageResource(R.drawable.wedding_rings_s);
        jewelleryDataLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        if (AppConstants.loadingFlag) {
            if (jewelleryAdapter != null) {
                subtitleText.setText("Jewellery" + " " + jewelleryAdapter.getItemCount() + "  out of  " + jewelleryTotal);
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText("Jewellery" + " " + "0" + " out of " + "0");
            }
        }

        // Jewellery reloads page one when its adapter is missing or empty, which also covers the
        // state left by showJewelleryEmpty.
        if ((jewelleryAdapter == null) || jewelleryAdapter.getItemCount() == 0) {
            fetchJewellery(1);
        }

        if (jewelleryPinFilter.equals("0")) {
            pinnedIcon.setImageResource(R.drawable.icn_pin);
        } else {
            pinnedIcon.setImageResource(R.drawable.selected_pin);
        }
        if (jewelleryCheckFilter.equals("0")) {
            markedIcon.setImageResource(R.drawable.icn_sales_check);
        } else {
            markedIcon.setImageResource(R.drawable.selected_check);
        }
    }

    /**
     * Finds the layout views, sets up pull-to-refresh and the diamond list, and attaches the
     * toggle listeners, then calls setupSwitchListeners. It depends on setupActionBar having
     * already filled pinnedIcon and markedIcon.
     */
    public final void bindViews() {
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        pieceValue = (TextView) rootView.findViewById(R.id.textpcsvalue);
        caratValue = (TextView) rootView.findViewById(R.id.textctcvalue);
        discountValue = (TextView) rootView.findViewById(R.id.textdiscvalue);
        priceValue = (TextView) rootView.findViewById(R.id.textpricevalue);
        amountValue = (TextView) rootView.findViewById(R.id.textamtvalue);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutmain);
        jewelleryDataLayout = (LinearLayout) rootView.findViewById(R.id.loutJewelleryData);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        messageView = (TextView) rootView.findViewById(R.id.textviewmsg);
        diamondList = (RecyclerView) rootView.findViewById(R.id.rclistsalesLeads);
        final SwitchButton _switchButton = (SwitchButton) rootView.findViewById(R.id.switchbtnCustom);
        jewelleryList = (RecyclerView) rootView.findViewById(R.id.recycleJewellery);
        jewelleryNoData = (LinearLayout) rootView.findViewById(R.id.loutnodataJewellery);
        diamondFilterPanel = (LinearLayout) rootView.findViewById(R.id.infDiamondFilter);
        jewelleryFilterPanel = (LinearLayout) rootView.findViewById(R.id.infJewelleryFilter);

        messageText.setText("No saleslead found");

        diamondPage = 1;
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.black));

        // Pull-to-refresh always reloads diamond page one, whichever mode is showing. The reload
        // is posted, so it runs after the refresh callback returns.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshing = true;
                        fetchDiamonds(1);
                    }
                });
            }
        });

        // The diamond list gets its divider and vertical layout manager once, here. The jewellery
        // list instead gets a new layout manager on each page-one reply.
        DividerDecoration itemDecoration = new DividerDecoration(getActivity(), getResources().getColor(R.color.hintcolor), 1.5f);
        diamondList.addItemDecoration(itemDecoration);
        diamondLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        diamondList.setLayoutManager(diamondLayoutManager);

        diamondButton = (LinearLayout) rootView.findViewById(R.id.loutDiamond);
        ringButton = (LinearLayout) rootView.findViewById(R.id.loutRing);
        ringText = (TextView) rootView.findViewById(R.id.txtRing);
        diamondText = (TextView) rootView.findViewById(R.id.txtDiamond);

        diamondImage = (ImageView) rootView.findViewById(R.id.imageDiamond);
        ringImage = (ImageView) rootView.findViewById(R.id.imageRing);
        modeSwitch = (SwitchCompat) rootView.findViewById(R.id.switchbtn);

         final LinearLayout filterLayout=(LinearLayout) rootView.findViewById(R.id.infFilter);

        switchLayout = (RelativeLayout) rootView.findViewById(R.id.loutSwitch);

        // The mode is read from jewelleryDataLayout visibility rather than loadingFlag. Each tap
        // flips that mode's pin value between "0" and "1", treating null like "0", updates the
        // icon and reloads page one.
        pinnedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (jewelleryDataLayout.getVisibility() == View.VISIBLE) {
                        if (jewelleryPinFilter != null && jewelleryPinFilter.equals("1")) {
                            jewelleryPinFilter = "0";
                            pinnedIcon.setImageResource(R.drawable.icn_pin);
                        } else {
                            jewelleryPinFilter = "1";
                            pinnedIcon.setImageResource(R.drawable.selected_pin);
                        }
                        fetchJewellery(1);
                    } else {
                        if (diamondPinFilter != null && diamondPinFilter.equals("1")) {
                            diamondPinFilter = "0";
                            pinnedIcon.setImageResource(R.drawable.icn_pin);
                        } else {
                            diamondPinFilter = "1";
                            pinnedIcon.setImageResource(R.drawable.selected_pin);
                        }
                        fetchDiamonds(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same toggle pattern as the pin, for the check value sent as EnquiryStatus.
        markedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (jewelleryDataLayout.getVisibility() == View.VISIBLE) {
                        if (jewelleryCheckFilter != null && jewelleryCheckFilter.equals("1")) {
                            jewelleryCheckFilter = "0";
                            markedIcon.setImageResource(R.drawable.icn_sales_check);
                        } else {
                            jewelleryCheckFilter = "1";
                            markedIcon.setImageResource(R.drawable.selected_check);
                        }
                        fetchJewellery(1);
                    } else {
                        if (diamondCheckFilter != null && diamondCheckFilter.equals("1")) {

                            diamondCheckFilter = "0";
                            markedIcon.setImageResource(R.drawable.icn_sales_check);
                        } else {
                            diamondCheckFilter = "1";
                            markedIcon.setImageResource(R.drawable.selected_check);
                        }
                        fetchDiamonds(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setupSwitchListeners();
    }

    /**
     * modeSwitch alone decides the mode: its change listener stores the search type and calls
     * showJewelleryMode when checked or showDiamondMode when not. The two tab buttons only set the
     * checked state, and setChecked fires the listener only on a change, so tapping the active tab
     * does nothing.
     */
    public void setupSwitchListeners() {
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean checked) {
                if (checked) {
                    AppUtility.setJewellerySearchType(getActivity(), true);
                    showJewelleryMode();
                } else {
                    AppUtility.setJewellerySearchType(getActivity(), false);
                    showDiamondMode();
                }
            }
        });

        diamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeSwitch.setChecked(false);
            }
        });

        ringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeSwitch.setChecked(true);
            }
        });
    }

    /**
     * Requests one page of jewellery. isLoading is set first to block scroll-triggered requests
     * until the reply. Page one resets jewelleryOffset, and later pages send the offset the scroll
     * listener stored. Unlike fetchDiamonds, it leaves the layout as it is on page one and hands
     * the request to FragmentRegistrationRequest.
     */
    public void fetchJewellery(final int page) {
        isLoading = true;
        progress.show();
        jewelleryNoData.setVisibility(View.GONE);

        if (page == 1) {
            jewelleryOffset = 0;
        }
        ResponseModel loginResponce = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setPageNo("" + page);
        requestModel.setCurrentVisible("" + jewelleryOffset);
        requestModel.setUserId(loginResponce.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setIsPinned(jewelleryPinFilter);

        if (enquiryFilter == null) {
            requestModel.setFilterArray("{\"Amount\":[],\"Category\":[],\"Collection\":[]}");
        } else {
            requestModel.setFilterArray(enquiryFilter.toString());
        }
        requestModel.setEnquiryStatus(jewelleryCheckFilter);
        new FragmentRegistrationRequest(getActivity(), requestModel, this);
    }

    /**
     * Shows the diamond no-data state with its image and message, and stops the refresh spinner
     * and progress dialog. It resets all five summary values to zero through the same formatting
     * used for real values. The subtitle changes only in diamond mode.
     */
    public void showDiamondsEmpty() {
        if (AppConstants.loadingFlag == false) {
            subtitleText.setText("Diamonds  0  out of  0");
        }
        messageText.setVisibility(View.VISIBLE);
        progress.dismiss();
        refreshLayout.setRefreshing(false);
        mainLayout.setVisibility(View.GONE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);

        if (pieceValue != null)
            pieceValue.setText("0");

        if (caratValue != null)
            caratValue.setText(AppUtility.formatTwoDecimals(String.valueOf(0)));

        if (discountValue != null)
            discountValue.setText(AppUtility.formatTwoDecimals(String.valueOf(0)) + "%");

        if (priceValue != null)
            priceValue.setText(AppUtility.formatTwoDecimals(String.valueOf(0)));

        if (amountValue != null)
            amountValue.setText(AppUtility.formatTwoDecimals(String.valueOf(0)));
    }

    /**
     * Shows the jewellery no-data layout and drops jewelleryAdapter, so replies for later pages
     * are ignored and showJewelleryMode fetches page one again. The dialog is dismissed only when
     * it is showing.
     */
    public void showJewelleryEmpty() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
        jewelleryAdapter = null;

        if (AppConstants.loadingFlag) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText("Jewellery" + " " + 0 + " out of " + 0);
        }
        jewelleryList.setVisibility(View.GONE);
        jewelleryNoData.setVisibility(View.VISIBLE);
    }
}
