/*
 * Shows the signed-in user's recent searches as a paged RecyclerView list. onCreateView resets the
 * paging counters and calls loadPage(1), which fills requestModel from the stored login and hands
 * it to ManufacturerRequest with this fragment. showResults takes a parsed page reply, replaces or
 * extends the list, and installs a scroll listener that calls loadPage for the next page once the
 * last row is on screen. page, totalRecord, offset and lastPosition are shared between that
 * listener and loadPage.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RecentSearchFragment extends Fragment {

    public View rootView;
    public LinearLayout mainLayout, noDataLayout;

    public RecyclerView recyclerView;

    public ImageView noDataImage;
    public TextView messageText;

    /**
     * Static, so all instances share it; cleared on each view creation and before every page load.
     */
    public static String currentSearch = "";
    public RecentSearchAdapter adapter;

    /**
     * page and totalRecord are overwritten from each reply; offset is the item count already
     * loaded, sent to the server as currentVisible.
     */
    public int page = 1, totalRecord = 0, offset = 0;


    public LinearLayoutManager layoutManager;
    public RequestModel requestModel = new RequestModel();


    /**
     * On page 1 this reference is replaced by the reply's own list, and later pages are appended
     * to that list.
     */
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    /**
     * loader covers the first-page load while the list is hidden; pageLoader is shown while a
     * further page is fetched.
     */
    public ProgressDialogHelper loader, pageLoader;




    public FrameLayout notificationFrame;

    /**
     * Static badge set in setupActionBar; onResume reads it, relying on onCreateView having run
     * first.
     */
    public static Button notifCount;


    /**
     * listCount at which the last next-page request was made, so repeated scroll events at the
     * same position do not request again.
     */
    public int lastPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_search, container, false);


        AppUtility.logScreenView(getActivity(), "RecentSearchFragment");


        loader = new ProgressDialogHelper(getActivity());
        pageLoader = new ProgressDialogHelper(getActivity());




        // Views must be bound before loadPage, which changes their visibility; the counters are
        // reset because the fragment instance can outlive its view.
        setupActionBar();
        bindViews();
        offset = 0;
        page = 1;
        totalRecord = 0;
        lastPosition = 0;
        currentSearch = "";




        loadPage(1);


        return rootView;

    }

    void bindViews() {


        mainLayout = rootView.findViewById(R.id.loutmain);
        recyclerView = rootView.findViewById(R.id.rcListrecentsearch);
        noDataLayout = rootView.findViewById(R.id.loutnodata);
        noDataImage = rootView.findViewById(R.id.imgnodata);
        messageText = rootView.findViewById(R.id.textmessage);


        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


    }


    public void showNoData() {

        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        loader.dismiss();
        if (pageLoader != null) {
            pageLoader.dismiss();
        }
        mainLayout.setVisibility(View.GONE);

    }

    /**
     * A null reply shows the empty state. The page number and total arrive as strings, and a
     * non-numeric value throws NumberFormatException, which is not caught here.
     */
    public void showResults(Activity activity, ResponseModel responseModel, String mode) {


        if (responseModel != null) {


            noDataLayout.setVisibility(View.GONE);
            loader.dismiss();
            mainLayout.setVisibility(View.VISIBLE);

            this.page = Integer.parseInt(responseModel.getCurrentPage());
            this.totalRecord = Integer.parseInt(responseModel.getTotalRecord());


            // Page 1 builds a new adapter over the reply list; later pages append to categories
            // and only notify the existing adapter.
            if (page == 1) {
                categories.clear();
                categories = responseModel.getData();
                adapter = new RecentSearchAdapter(getActivity(), categories, this);
                Log.e("Recent Search List", categories.size() + "");
                recyclerView.setAdapter(adapter);


                if (pageLoader != null) {
                    pageLoader.dismiss();
                }


            } else {
                categories.addAll(responseModel.getData());


                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }


                if (pageLoader != null) {
                    pageLoader.dismiss();
                }

            }


            //Paging
            recyclerView.clearOnScrollListeners();
            // Old listeners are removed first so each reply leaves exactly one paging listener
            // attached.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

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
                            int itemCount = layoutManager.getItemCount();
                            int pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition();
                            //end has been reached
                            int listCount = visibleItemCount + pastVisibleItemCount;

                            // listCount is one past the last visible row, so it equals itemCount
                            // when the final row is on screen. With 20 items loaded, first visible
                            // position 14 and 6 children, listCount is 20; if totalRecord is 45
                            // and lastPosition is not 20, page rises by one, offset and
                            // lastPosition become 20 and loadPage runs. Further events at
                            // listCount 20 take the else branch.
                            if (lastPosition != listCount) {


                                if (listCount == itemCount) {


                                    // When itemCount already equals totalRecord, every record is
                                    // loaded, so no request is made and pageLoader is closed.
                                    if (itemCount != totalRecord) {


                                        pageLoader.show();


                                        page = page + 1;


                                        lastPosition = listCount;
                                        offset = itemCount;

                                        loadPage(page);

                                    } else if (itemCount == totalRecord) {


                                        pageLoader.dismiss();
                                    }


                                }
                            } else {
                                // Hides a loader view held in a static field of the adapter's view
                                // holder; if that field is null the exception is caught and
                                // printed below.
                                RecentSearchAdapter.RecentSearchViewHolder.loader.setVisibility(View.GONE);


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

        } else {
            showNoData();
        }
    }



    /**
     * The host must be an AppCompatActivity with a support action bar, or the first line throws.
     * The custom view shows the recent-search title with search icon and notification frame
     * hidden.
     */
    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.actionbar_home, null);
        final TextView actionbarTitle = customView.findViewById(R.id.action_bar_title);
        actionbarTitle.setText(getActivity().getResources().getString(R.string.recent_search));

        ImageView notificationIcon = customView.findViewById(R.id.imgnotification);
        ImageView imgsearch = customView.findViewById(R.id.imgsearch);
        imgsearch.setVisibility(View.GONE);
        notificationFrame = customView.findViewById(R.id.framenotification);
        notificationFrame.setVisibility(View.GONE);
        TextView userNameText = customView.findViewById(R.id.txtUserName);


        notifCount = customView.findViewById(R.id.notif_count);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);

    }







    @Override
    public void onResume() {
        super.onResume();

        // The badge is shown only for a stored count that is non-null and not "0";
        // countFlaggedNotifications runs before the count is read again for the text.
        if (AppUtility.getNotificationCount(getActivity())!=null&&!AppUtility.getNotificationCount(getActivity()).toString().equals("0")) {
            AppUtility.countFlaggedNotifications(getActivity());
            notifCount.setText(AppUtility.getNotificationCount(getActivity()) + "");
            notifCount.setVisibility(View.VISIBLE);
        }else{
            notifCount.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 hides the list and shows loader; later pages rely on pageLoader already shown by the
     * scroll listener. The user id comes from the login JSON stored by AppUtility, so a login
     * without user info makes this throw.
     */
    public void loadPage(int page) {
        if (page == 1) {
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loader.show();

        }
        currentSearch = "";

        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setPageNo(page + "");
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setCurrentVisible(offset + "");
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());

        new ManufacturerRequest(getActivity(), requestModel, "all", this);


    }

    /**
     * Static accessors expose the layout manager, lastPosition and pageLoader to other classes;
     * setLastPosition returns the value it stores.
     */
    public static LinearLayoutManager getLayoutManager(RecentSearchFragment fragment) {
        return fragment.layoutManager;
    }

    public static int getLastPosition(RecentSearchFragment fragment) {
        return fragment.lastPosition;
    }

    public static int setLastPosition(RecentSearchFragment fragment, int lastPosition) {
        fragment.lastPosition = lastPosition;
        return lastPosition;
    }

    public static ProgressDialogHelper getPageLoader(RecentSearchFragment fragment) {
        return fragment.pageLoader;
    }
}
