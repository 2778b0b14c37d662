/*
 * Shows saved searches in a paged list with pull-to-refresh, for the user read from the stored
 * login. onCreateView creates both progress dialogs and binds the views before calling
 * loadPage(1), because loadPage touches those views and the loader. loadPage fills the shared
 * RequestModel with the token, page, device type, offset and user id, then hands it and this
 * fragment to SavedSearchRequest. showResults takes a page response, replaces or extends the
 * shared categories list, and attaches a scroll listener that asks for the next page at the list
 * end. showNoData shows the empty state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SavedSearchFragment extends Fragment {


    public RecyclerView recyclerView;
    public View rootView;
    public LinearLayout noDataLayout;
    public ImageView noDataImage;
    public RelativeLayout mainLayout;
    public TextView messageText;
    public ProgressDialogHelper loader, pageLoader;
    public SwipeRefreshLayout swipe_refresh;
    public SavedSearchAdapter adapter;
    /**
     * page holds the last page the server reported, and lastpage holds its total record count,
     * which is compared with loaded items rather than pages. offset is the number of items sent as
     * currentVisible.
     */
    public int page = 1, lastpage = 0,offset=0;
    public RequestModel request;
    public ArrayList<CategoryModel> categories;
    public LinearLayoutManager layoutManager;
    /**
     * The scroll end position that already triggered a request, so later scroll events at the same
     * position do not load again. It is reset to 0 on page 1.
     */
    public int lastp =0 ;
    /**
     * The request and the list are created once and reused by every loadPage call and refresh.
     */
    public SavedSearchFragment() {
        request = new RequestModel();
        categories = new ArrayList<CategoryModel>();
    }
    public final void setupActionBar() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        View v = inflator.inflate(R.layout.actionbar_fragment, null);
        TextView title = (TextView) v.findViewById(R.id.action_bar_title);
        title.setText(getActivity().getResources().getString(R.string.saved_search));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragement_save_and_search, container, false);
        setupActionBar();
        AppUtility.logScreenView(getActivity(), "SaveAndSearch");
        loader = new ProgressDialogHelper(getActivity());
        pageLoader = new ProgressDialogHelper(getActivity());
        bindViews();
        loadPage(1);
        return rootView;
    }

    public final void bindViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcListsaveandsearch);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.routmain);
        swipe_refresh = (SwipeRefreshLayout)  rootView.findViewById(R.id.pullToRefresh);
        swipe_refresh.setColorSchemeColors(getResources().getColor(R.color.black));
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is posted to the swipe layout's queue, so loadPage(1) runs after the
                // current callback returns.
                swipe_refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        loadPage(1);
                    }
                });
            }
        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void loadPage(int page) {
        // Page 1, from the first load or a pull-to-refresh, restarts paging. offset and lastp go
        // back to 0, and the empty layout and loader stay up until results arrive.
        if(page==1){
            this.offset = 0;
            lastp = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loader.show();
        }
        Gson gson = new Gson();
        String json = null;
        // The user id comes from the login JSON stored by AppUtility, which Gson parses into a
        // ResponseModel.
        json = AppUtility.getLogin(getActivity());
        ResponseModel response = gson.fromJson(json, ResponseModel.class);
        request.setToken(AppUtility.getAfToken(getActivity()));
        request.setPageNo(page + "");
        request.setDeviceType(AppConstants.codeTwoAlt);
        // currentVisible carries the number of items already loaded, which is 0 for page 1.
        request.setCurrentVisible(offset+"");
        request.setUserId(response.getUserInfo().getUser_Id());
        new SavedSearchRequest(getActivity(), request,this);
    }

    public void showResults(Activity act, ResponseModel responseModels) {
        if (responseModels != null) {
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Both values arrive as strings; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException here.
            page = Integer.parseInt(responseModels.getCurrentPage());
            lastpage = Integer.parseInt(responseModels.getTotalRecord());
            // Old listeners are cleared first, so only one scroll listener stays attached across
            // responses.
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
                        int mVisibleItemCount = layoutManager.getChildCount();
                        int lastPosition = layoutManager.getItemCount();
                        int mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // This is one past the last visible index. With 10 items, first visible 6
                        // and 4 visible, it is 10, which equals the item count, so the list end
                        // has been reached.
                        int currentPosition = mFirstVisibleItemPosition + mVisibleItemCount;
                        // request the next page once the end of the list is reached
                        if(lastp != currentPosition){
                            if (currentPosition  == lastPosition) {
                                // Loading stops once loaded items equal the total. With a total of
                                // 25 and 10 loaded, page goes up by one, offset becomes 10 and
                                // loadPage runs; at 25, only the page loader is dismissed.
                                if(lastPosition != lastpage){
                                    pageLoader.show();
                                    page = page+1;
                                    lastp = currentPosition;
                                    offset = lastPosition;
                                    loadPage(page);
                                }else {
                                    pageLoader.dismiss();
                                }
                            }
                        }else {
                            // Seeing the same end position again hides the loader view held
                            // statically by SavedSearchAdapter.SaveSearchViewHolder.
                            SavedSearchAdapter.SaveSearchViewHolder.loader.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Page 1 replaces the list with the response data and builds a new adapter. Later
            // pages append to that list and notify the adapter, so a page-1 response must arrive
            // first; until then the adapter is unset.
            if (page == 1) {
                categories.clear();
                categories = responseModels.getData();
                adapter = new SavedSearchAdapter(getActivity(), categories, this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                swipe_refresh.setRefreshing(false);
            } else {
                categories.addAll(responseModels.getData());
                adapter.notifyDataSetChanged();
            }
            pageLoader.dismiss();
            loader.dismiss();
        } else {
            showNoData();
        }

    }

    /**
     * Handles a null response: hides the list, shows the image and message, and stops the loaders
     * and the refresh spinner.
     */
    public void showNoData() {
        mainLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        loader.dismiss();
        if (pageLoader != null) pageLoader.dismiss();
        swipe_refresh.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
    }
}
