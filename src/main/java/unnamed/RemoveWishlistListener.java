package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

/**
 * Tap handler for a row's end layout. It asks for confirmation, then removes the item from the
 * wishlist.
 */
public class RemoveWishlistListener implements View.OnClickListener {
    public final DiamondResultAdapter3.ViewHolder holder;
    public final CategoryModel item;
    public final int position;
    public final DiamondResultAdapter3 outer;

    public RemoveWishlistListener(DiamondResultAdapter3 outer, DiamondResultAdapter3.ViewHolder holder, CategoryModel item, int position) {
        this.outer = outer;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtility.disableViewBriefly(DiamondResultAdapter3.getActivity(outer), DiamondResultAdapter3.ViewHolder.getEndLayout(holder));
        // The dialog opens only if no message dialog is showing. The OK and Cancel buttons are
        // rewired either way, so an already open dialog now acts for this row.
        if (AppUtility.messageDialogShowing == 0)
        {
            AppUtility.showConfirmDialog(DiamondResultAdapter3.getActivity(outer), "Code of Origin", DiamondResultAdapter3.getActivity(outer).getResources().getString(R.string.removeWishList));
        }

        AppUtility.okButton.setOnClickListener(
                new ConfirmRemoveListener(this
                )
        );
        AppUtility.cancelButton.setOnClickListener(
                new CancelRemoveListener(this)
        );

    }
}
