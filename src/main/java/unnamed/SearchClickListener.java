/*
 * Asks the user to confirm deleting one saved search row, and points the shared OK button at a
 * ConfirmDeleteSavedSearchListener built from this listener's adapter, category and position.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.CategoryModel;

public class SearchClickListener implements View.OnClickListener {
    public final SavedSearchAdapter adapter;
    public final CategoryModel category;
    public final int position;


    public SearchClickListener(SavedSearchAdapter savedSearchAdapter, CategoryModel category, int position) {
        this.adapter = savedSearchAdapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        // The dialog opens only when no message dialog is marked as showing, but the OK button is
        // rebound either way, so the last row tapped wins.
        if (AppUtility.messageDialogShowing == 0) {

            AppUtility.showConfirmDialog(SavedSearchAdapter.getActivity(adapter), "Code of Origin", AppConstants.confirmDeleteMessage);

        }
        AppUtility.okButton.setOnClickListener(new ConfirmDeleteSavedSearchListener(SearchClickListener.this));
    }
}
