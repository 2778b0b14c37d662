/*
 * Handles a tap on a row's remove area by briefly disabling that area, showing the shared confirm
 * dialog unless a message dialog is already up, and binding the dialog's OK and Cancel buttons.
 * The ConfirmRemoveListener and CancelRemoveListener it creates read this object's adapter,
 * holder, item and position.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

public class RemoveWishlistListener implements View.OnClickListener {
    public final DiamondWishlistAdapter.ViewHolder holder;
    public final CategoryModel item;
    public final int position;
    public final DiamondWishlistAdapter outer;

    public RemoveWishlistListener(DiamondWishlistAdapter outer, DiamondWishlistAdapter.ViewHolder holder, CategoryModel item, int position) {
        this.outer = outer;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtility.disableViewBriefly(DiamondWishlistAdapter.getActivity(outer), DiamondWishlistAdapter.ViewHolder.getEndLayout(holder));
        if (AppUtility.messageDialogShowing == 0)
        {
            AppUtility.showConfirmDialog(DiamondWishlistAdapter.getActivity(outer), "Code of Origin", DiamondWishlistAdapter.getActivity(outer).getResources().getString(R.string.removeWishList));
        }

        // The buttons are bound again even when no new dialog was shown, so a dialog that is
        // already visible now acts on this row.
        AppUtility.okButton.setOnClickListener(
                new ConfirmRemoveListener(this
                )
        );
        AppUtility.cancelButton.setOnClickListener(
                new CancelRemoveListener(this)
        );

    }
}
