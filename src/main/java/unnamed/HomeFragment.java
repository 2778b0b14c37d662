/*
 * Inflates the home layout, gives its RecyclerView a vertical linear layout manager and prepares
 * the first-page request. onCreateView must call bindViews before setupRecyclerView, since the
 * latter uses the view the former finds, and setupRecyclerView then calls loadData. loadData shows
 * the loading dialog and fills the request model with token, page "1", device type and the user id
 * read from the stored login JSON.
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
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class HomeFragment extends Fragment {
   public View rootView;
   public ProgressDialogHelper loadingDialog;
   public RequestModel requestModel;
   public RecyclerView recyclerView;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_home, container, false);

      this.loadingDialog = new ProgressDialogHelper(getActivity());
      this.requestModel = new RequestModel();

      bindViews();
      setupRecyclerView();
      return rootView;
   }

   public final void bindViews() {
      this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rvHomeData);
   }

   public final void setupRecyclerView() {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
      loadData();
   }

   public void loadData() {
      this.loadingDialog.show();
      // The stored login must be present: Gson returns null for a null string, and getUserInfo
      // below would then throw.
      ResponseModel details = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
      this.requestModel.setToken(AppUtility.getAfToken(getActivity()));
      this.requestModel.setPageNo("1");
      this.requestModel.setDeviceType(AppConstants.codeTwoAlt);
      this.requestModel.setUserId(details.getUserInfo().getUser_Id());
   }
}
