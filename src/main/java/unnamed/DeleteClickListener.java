/*
 * Click handler for a recent-search row's delete icon. It keeps the adapter, the row model and the
 * position so that the confirm step can build the delete request.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.CategoryModel;

public class DeleteClickListener implements View.OnClickListener {
    public final RecentSearchAdapter  adapter;
    public final CategoryModel category;
    public final int         position;

    public DeleteClickListener(RecentSearchAdapter adapter, CategoryModel category, int position) {
        this.adapter  = adapter;
        this.category = category;
        this.position = position;
    }

    @Override public void onClick(View view) {
        if (AppUtility.messageDialogShowing == 0) {
            AppUtility.showConfirmDialog(
                    RecentSearchAdapter.getActivity(adapter),
                    "Code of Origin",
                    AppConstants.confirmDeleteMessage
            );
        }
        // The OK button listener is set on every click, whether or not this call opened the
        // dialog.
        AppUtility.okButton.setOnClickListener(new ConfirmDeleteRecentSearchListener(this));
    }
}
