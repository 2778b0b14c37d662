/*
 * Runs when the user confirms deleting a saved search. It shows a loader and builds a delete
 * request from the stored login, the auth token and the row's saved search id. It then hands the
 * request to DeleteSavedSearchRequest with the row position and the adapter's fragment, and closes
 * the confirm dialog. All row data comes from the SearchClickListener that created this listener.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class ConfirmDeleteSavedSearchListener implements View.OnClickListener {

    public final SearchClickListener searchClickListener;

    public ConfirmDeleteSavedSearchListener(SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override
    public void onClick(View v) {
        AppUtility.showLoader(SavedSearchAdapter.getActivity(searchClickListener.adapter), AppConstants.preparingDeleteMessage);
        RequestModel requestModel = new RequestModel();

        // The stored login is JSON parsed with Gson; if it has no user info, the
        // getUserInfo().getUser_Id() call below throws.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(SavedSearchAdapter.getActivity(searchClickListener.adapter)), ResponseModel.class);

        requestModel.setToken(AppUtility.getAfToken(SavedSearchAdapter.getActivity(searchClickListener.adapter)));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setSavedSearchId(searchClickListener.category.getSaved_Search_Id());
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());

        new DeleteSavedSearchRequest(SavedSearchAdapter.getActivity(searchClickListener.adapter), requestModel,
                searchClickListener.position, "", SavedSearchAdapter.getFragment(searchClickListener.adapter));
        // The shared confirm dialog is dismissed only while the activity is still alive.
        if (!SavedSearchAdapter.getActivity(searchClickListener.adapter).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
