/*
 * Sets up a vertical list, reads the Element argument and, only when one is present, calls
 * loadData. loadData builds a request from the stored login and token, picks the trend or
 * collection id, and starts RequestTask. Its success callback installs a TrendCollectionAdapter,
 * so the list stays without an adapter until a usable response arrives.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

/**
 * One tab of TrendsFragment: the collections of one trend year or designer (the "ELEMENT"
 * argument), loaded with RequestTask and shown by TrendCollectionAdapter.
 */
public class ElementListFragment extends Fragment {
    public RecyclerView recyclerView;
    public Element element;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_element_list, container, false);
        recyclerView = rootView.findViewById(R.id.rcList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (getArguments() != null) {
            // A missing ELEMENT key leaves element null, so no request is sent.
            element = (Element) getArguments().getSerializable("ELEMENT");
        }
        if (element != null) {
            loadData();
        }
        return rootView;
    }

    public void loadData() {
        // The user id comes from the login JSON stored by AppUtility, parsed again on every load.
        ResponseModel login = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(login.getUserInfo().getUser_Id());
        // A designer tab has no trend id; its collection stands in for it.
        requestModel.setTrendsId(element.getTrendsID() != null ? element.getTrendsID() : element.getCollectionID());
        new RequestTask(getActivity(), requestModel, new ResponseListener() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // isAdded guards against a reply that arrives after the fragment has left its
                // activity; a missing data1 or category list leaves the list empty.
                if (isAdded() && responseModel.getData1() != null && responseModel.getData1().getCategoryList() != null) {
                    // The element's design id and title go to the adapter along with the
                    // categories.
                    recyclerView.setAdapter(new TrendCollectionAdapter(getActivity(), responseModel.getData1().getCategoryList(),
                            element.getDesignID(), element.getTitle()));
                }
            }
        });
    }
}
