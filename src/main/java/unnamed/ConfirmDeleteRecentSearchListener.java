/*
 * Handles the OK tap on the recent-search delete dialog. It builds a delete request from the
 * stored login, the token, the current search text and the tapped row's recent-search id, passes
 * it to DeleteSearchRequest, then closes the dialog. All context comes through the wrapped
 * DeleteClickListener, whose adapter supplies the activity and the fragment.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class ConfirmDeleteRecentSearchListener implements View.OnClickListener {
    public final DeleteClickListener deleteListener;

    public ConfirmDeleteRecentSearchListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override public void onClick(View view) {
        AppUtility.showLoader(RecentSearchAdapter.getActivity(deleteListener.adapter), AppConstants.loadingMessage);

        RequestModel requestModel = new RequestModel();

        Gson gson = new Gson();
        // The stored login JSON must parse into a model that has user info, or getUserInfo below
        // throws.
        ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(RecentSearchAdapter.getActivity(deleteListener.adapter)), ResponseModel.class);

        requestModel.setToken(AppUtility.getAfToken(RecentSearchAdapter.getActivity(deleteListener.adapter)));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setSearchString(RecentSearchFragment.currentSearch);
        requestModel.setRecentSearchId(deleteListener.category.getRecent_Search_Id());
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());

        new DeleteSearchRequest(RecentSearchAdapter.getActivity(deleteListener.adapter), requestModel, deleteListener.position, RecentSearchAdapter.getFragment(deleteListener.adapter));

        // The dialog is not dismissed once the activity is finishing.
        if (!RecentSearchAdapter.getActivity(deleteListener.adapter).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
