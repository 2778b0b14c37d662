/*
 * Shows a paged member list for one category, taken from the NavigationType argument, and loads
 * further pages as the user scrolls to the end. requestPage builds a RequestModel from the stored
 * login and hands it, with this fragment, to CategoryRequestTask. showResults and showEmpty apply
 * a reply to the screen. currentPage, totalPages, totalCount, loadedCount and lastVisible carry
 * the paging state between the scroll listener and those replies. onCreate has to read the
 * argument before onCreateView runs, because initList switches on it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MemberListFragment extends Fragment {

    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public View rootView;

    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public int currentPage = 1;
    /**
     * Set from every reply. Together with currentPage, these two decide whether scrolling asks for
     * another page.
     */
    public int totalPages;
    public int totalCount;
    public ProgressDialogHelper loader;
    public NavigationType navigationType;
    /**
     * Number of items already loaded, sent to the server as the current-visible count. It is reset
     * to 0 whenever page 1 is requested.
     */
    public int loadedCount = 0;
    /**
     * The end position that last triggered a load. Repeated scroll events at that same end do not
     * request the same page again.
     */
    public int lastVisible = 0;
    public MemberDirectoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Server category code set in initList. It stays empty for any navigation type other than the
     * three that are handled.
     */
    public String categoryId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument navigationType stays null, and the switch in initList throws.
        if (getArguments() != null && getArguments().containsKey("NAVIGATIONTYPE")) {
            navigationType = (NavigationType) getArguments().getSerializable("NAVIGATIONTYPE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_members_sub, container, false);
        loader = new ProgressDialogHelper(getActivity());
        bindViews();
        initList();
        return rootView;
    }

    public final void bindViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.loutMain);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvMemberData);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);
        TextView messageText = (TextView) rootView.findViewById(R.id.txtMessage);
    }

    /**
     * Requesting page 1 resets the paging state, so a fresh load does not carry offsets over from
     * an earlier list.
     */
    public final void requestPage(String categoryId, int pageNo) {

        if (pageNo == 1) {
            loadedCount = 0;
            lastVisible = 0;
        }

        // The loader stays on screen until showResults or showEmpty dismisses it.
        loader.show();
        ResponseModel modelNew = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        // Paging values go out as strings; for example, page 3 after 40 loaded items sends "3" and
        // "40".
        requestModel.setPageNo(pageNo + "");
        requestModel.setCurrentVisible(loadedCount + "");
        requestModel.setUserId(modelNew.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwo);
        requestModel.setUserType(categoryId);

        new CategoryRequestTask(getActivity(), requestModel, this);
    }

    public final void initList() {

        // Diamantaire, manufacturer and jeweller map to the codes "1", "2" and "3", which are sent
        // as the request's user type.
        switch (navigationType) {
            case COO_DIAMANTAIRE:
                categoryId = "1";
                break;

            case COO_MANUFACTURER:
                categoryId = "2";
                break;

            case COO_JEWELLER:
                categoryId = "3";
                break;

            default:
                break;
        }

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The first page is requested as soon as the view is created.
        requestPage(categoryId, 1);
    }

    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        if (loader != null)
            loader.dismiss();
    }

    public void showResults(ResponseModel model) {

        if (model != null) {
            AppUtility.menuVisible = 0;
            loader.dismiss();
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // These parse server strings. A value that is not numeric throws, and nothing below
            // this point runs.
            currentPage = Integer.parseInt(model.getCurrentPage());
            totalPages = Integer.parseInt(model.getTotalPage());
            totalCount = Integer.parseInt(model.getTotalRecord());

            // Every reply installs a new listener, and clearing first keeps exactly one attached.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        int visibleItemCount = layoutManager.getChildCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // lastItemVisible is one past the last visible position, so it equals the
                        // item count only when the final row is on screen. For example, 5 children
                        // starting at position 15 gives 20, which matches a list of 20 items.
                        int lastItemVisible = visibleItemCount + firstVisibleItemPosition;

                        if (lastVisible != lastItemVisible) {
                            int totalItemCount = layoutManager.getItemCount();
                            if (lastItemVisible == totalItemCount) {
                                // Another page is requested only while fewer than totalCount items
                                // are loaded and the last page has not been reached. currentPage
                                // advances before the request goes out, and the reply's page
                                // number then overwrites it.
                                if (totalItemCount != totalCount && currentPage < totalPages) {
                                    currentPage = currentPage + 1;
                                    loadedCount = totalItemCount;
                                    lastVisible = lastItemVisible;
                                    requestPage(categoryId, currentPage);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A reply with no data shows the empty state, even when it is a later page.
            if (model.getData().size() > 0) {
                // Page 1 replaces both the list and the adapter. Later pages append to the same
                // list object the adapter already holds and then just notify it.
                if (currentPage == 1) {
                    categories.clear();
                    categories = model.getData();
                    adapter = new MemberDirectoryAdapter(getActivity(), categories);
                    recyclerView.setAdapter(adapter);
                } else {
                    categories.addAll(model.getData());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
        showEmpty();
    }
}
