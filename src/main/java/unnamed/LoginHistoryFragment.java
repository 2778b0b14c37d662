/*
 * Shows a paged list of login history entries in a RecyclerView, under a custom action bar whose
 * subtitle reads "Showing X of Y entries". onCreateView sets up the views in order and requests
 * page 1 through loadPage. loadPage sends the page number and the count of items already loaded to
 * LoginHistoryTask, along with this fragment. showResults applies a page response: it takes the
 * server's page counts, fills or extends the list, and installs a scroll listener that calls
 * loadPage for the next page once the last item is in view. currentPage and totalCount are static,
 * so every instance shares them.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class LoginHistoryFragment extends Fragment
{
    public View rootView;
    public LinearLayout mainLayout, noDataLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LoginHistoryAdapter adapter;

    /**
     * Static, so it outlives one fragment; loadPage's parameter shadows it, and showResults
     * overwrites it with the server's value.
     */
    public static int currentPage = 1;
    public int totalPages;
    public static int totalCount;
    /**
     * Number of items already loaded when the next page was requested; sent as the current-visible
     * offset.
     */
    public int lastItemCount = 0;
    /**
     * The visibleCount that last triggered a request, so scroll events at the same position do not
     * request again.
     */
    public int lastVisibleCount = 0;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public ProgressDialogHelper progressDialog;

    public TextView subTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_login_history, container, false);

        // Created before setupRecyclerView because loadPage shows it at once.
        progressDialog = new ProgressDialogHelper(getActivity());

        // Order matters: setupActionBar sets subTitleView, bindViews sets recyclerView and both
        // layouts, and only then can setupRecyclerView attach the layout manager and load page 1.
        setupActionBar();
        bindViews();
        setupRecyclerView();
        return rootView;
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar; its content is
     * replaced by the inflated title view.
     */
    public final void setupActionBar()
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

        View actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView title = (TextView) actionBar.findViewById(R.id.action_bar_title);
        subTitleView = (TextView) actionBar.findViewById(R.id.action_bar_sub_title);
        title.setText(getActivity().getResources().getString(R.string.Login_History));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);
    }

    public final void bindViews()
    {
        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutMain);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvLoginHistory);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);
        TextView noDataMessage = (TextView) rootView.findViewById(R.id.txtMessage);
    }

    public final void loadPage(int currentPage)
    {
        // Starting again from page 1 resets both the offset and the duplicate-request guard.
        if (currentPage == 1)
        {
            lastItemCount = 0;
            lastVisibleCount = 0;
        }

        progressDialog.show();
        // Needs a stored login JSON that contains user info; the user id comes from it, while the
        // token comes from separate storage.
        ResponseModel loginModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel model = new RequestModel();
        model.setToken(AppUtility.getAfToken(getActivity()));
        model.setPageNo("" + currentPage);
        // lastItemCount holds the items loaded so far, which the scroll listener sets, for example
        // 50 after five pages of 10.
        model.setCurrentVisible("" + lastItemCount);
        model.setUserId(loginModel.getUserInfo().getUser_Id());
        model.setDeviceType(AppConstants.codeTwoAlt);
        // The progress dialog shown above is dismissed in showResults or showEmptyState.
        new LoginHistoryTask(getActivity(), model, LoginHistoryFragment.this);
    }

    public final void setupRecyclerView()
    {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        loadPage(1);
    }

    public void showEmptyState()
    {
        // Hides the list and shows the no-data layout with a zero subtitle; an empty page with any
        // page number ends here too.
        noDataLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        subTitleView.setText(getActivity().getResources().getString(R.string.Showing) + " " + "0" + " " + getActivity().getResources().getString(R.string.of) + " " + 0 + " " + getActivity().getResources().getString(R.string.entries));

        if(progressDialog != null)
            progressDialog.dismiss();
    }

    public void showResults(ResponseModel listResponse)
    {
        if (listResponse != null)
        {
            AppUtility.menuVisible = 0;
            progressDialog.dismiss();
            noDataLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            // All three counts must be numeric strings, or parseInt throws; the server's page
            // number replaces the one the listener incremented.
            currentPage = Integer.parseInt(listResponse.getCurrentPage());
            totalPages = Integer.parseInt(listResponse.getTotalPage());
            totalCount = Integer.parseInt(listResponse.getTotalRecord());

            // Clearing first leaves exactly one listener, since every response installs a new one.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    try
                    {
                        // childCount is the number of attached rows, so with 10 rows on screen
                        // starting at position 40, visibleCount is 50; when that equals
                        // getItemCount(), the last loaded item is in view.
                        int totalItemCount = getLayoutManager(LoginHistoryFragment.this).getChildCount();
                        int firstVisibleItem = getLayoutManager(LoginHistoryFragment.this).findFirstVisibleItemPosition();
                        int visibleCount = totalItemCount + firstVisibleItem;
                        // Skips a position that has already triggered a request.
                        if (getLastVisibleCount(LoginHistoryFragment.this) != visibleCount)
                        {
                            if (visibleCount == getLayoutManager(LoginHistoryFragment.this).getItemCount())
                            {
                                // Stops once everything is loaded, for example 120 of 120, or when
                                // the last page is reached.
                                if (LoginHistoryFragment.this.layoutManager.getItemCount() != totalCount)
                                {
                                    if (currentPage < totalPages)
                                    {
                                        // Page moves ahead before the reply arrives; lastItemCount
                                        // becomes the offset to send, and lastVisibleCount records
                                        // 50 so this position does not fire again.
                                        currentPage++;
                                        lastItemCount = LoginHistoryFragment.getLayoutManager(LoginHistoryFragment.this).getItemCount();
                                        setLastVisibleCount(LoginHistoryFragment.this, visibleCount);
                                        requestPage(LoginHistoryFragment.this, currentPage);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            if (listResponse.getData().size() > 0)
            {
                // Page 1 replaces the list and the adapter, and categories then is the list object
                // given to the adapter, so later pages append to it and call notify.
                if (currentPage == 1)
                {
                    categories.clear();
                    categories = listResponse.getData();
                    adapter = new LoginHistoryAdapter(getActivity(), categories);
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    categories.addAll(listResponse.getData());
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }

                if (adapter != null)
                {
                    subTitleView.setVisibility(View.VISIBLE);
                    if (categories != null && categories.size() > 0)
                    {
                        // For example "Showing 50 of 120 entries" after five pages of 10.
                        subTitleView.setText(getActivity().getResources().getString(R.string.Showing) + " " +categories.size() + " " + getActivity().getResources().getString(R.string.of) + " " + totalCount + " " + getActivity().getResources().getString(R.string.entries));
                    }
                    else
                    {
                        subTitleView.setText(getActivity().getResources().getString(R.string.Showing) + " " + 0 + " " + getActivity().getResources().getString(R.string.of) + " " + 0 + " " + getActivity().getResources().getString(R.string.entries));
                    }
                }
            }
            else
                showEmptyState();
        }
        else
            showEmptyState();
    }

    /**
     * Static accessors through which the scroll listener reads and updates this fragment's paging
     * fields.
     */
    public static LinearLayoutManager getLayoutManager(LoginHistoryFragment fragment)
    {
        return fragment.layoutManager;
    }

    public static int getLastVisibleCount(LoginHistoryFragment fragment)
    {
        return fragment.lastVisibleCount;
    }

    public static int setLastVisibleCount(LoginHistoryFragment fragment, int lastVisibleCount)
    {
        fragment.lastVisibleCount = lastVisibleCount;
        return fragment.lastVisibleCount;
    }

    public static void requestPage(LoginHistoryFragment fragment, int pageNo)
    {
        fragment.loadPage(pageNo);
    }
}
