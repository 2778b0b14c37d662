/*
 * Shows the library as a two-column grid. onCreateView sets the action bar title, shows the loader
 * and sends a request for page 1 with nothing yet visible, handing this fragment to
 * MemberDataRequest. onDataLoaded fills the grid from a non-empty list and otherwise falls back to
 * onDataError, which swaps in the no-data layout. Either path dismisses the loader shown in
 * onCreateView.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;

/**
 * Drawer code 20: the documents of the library. A tap opens or downloads the PDF (LibraryAdapter).
 */
public class LibraryFragment extends Fragment {

    public View rootView;
    public LinearLayout mainLayout, noDataLayout;
    public RecyclerView recyclerView;
    public LibraryAdapter adapter;
    public ProgressDialogHelper loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_library, container, false);
        loader = new ProgressDialogHelper(getActivity());

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom title view is inflated without a parent, because setCustomView attaches it to
        // the action bar below.
        View actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        ((TextView) actionBar.findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.library));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);

        mainLayout = (LinearLayout) rootView.findViewById(R.id.loutMain);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutNoData);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvLibrary);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        loader.show();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setUserId(AppUtility.getLoggedInUserId(getActivity()));
        // Only page 1 is requested here, and no scroll listener is set, so the grid holds just
        // that first page.
        requestModel.setPageNo("1");
        requestModel.setCurrentVisible("0");
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        new MemberDataRequest(getActivity(), requestModel, this);
        return rootView;
    }

    /**
     * A null data list and an empty one are both handled like a failure, so the user sees the
     * no-data layout rather than an empty grid.
     */
    public void onDataLoaded(ResponseModel response) {
        if (response.getData() != null && response.getData().size() > 0) {
            loader.dismiss();
            noDataLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            adapter = new LibraryAdapter(getActivity(), response.getData());
            recyclerView.setAdapter(adapter);
        } else
            onDataError();
    }

    public void onDataError() {
        loader.dismiss();
        mainLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
