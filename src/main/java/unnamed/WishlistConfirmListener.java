/*
 * Confirms a wishlist change: it shows a loader, closes the row's swipe layout, then starts the
 * task for removing or adding the stock according to the row's current wishlist flag, using the
 * request the click listener prepared.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;

public class WishlistConfirmListener implements View.OnClickListener{
    public final WishlistClickListener clickListener;
    public final RequestModel request;

    public WishlistConfirmListener(WishlistClickListener clickListener,RequestModel request) {
        this.clickListener = clickListener;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        AppUtility.showLoader(DiamondListAdapter.getActivity(clickListener.adapter), DiamondListAdapter.getActivity(clickListener.adapter).getResources().getString(R.string.waitmsg));
        DiamondListAdapter.closeSwipe(clickListener.adapter, DiamondListAdapter.ViewHolder.getSwipeLayout(clickListener.holder));
        // Flag "1" (already wishlisted) starts a WishlistRequest; any other value starts a
        // FavoriteToggleTask, which also receives the adapter's navigation type.
        if (clickListener.category.getIs_Wishlist().equals("1")) {
            new WishlistRequest(DiamondListAdapter.getActivity(clickListener.adapter), request, clickListener.position, clickListener.adapter.categories, "result", null);
        } else {
            new FavoriteToggleTask(DiamondListAdapter.getActivity(clickListener.adapter), request, clickListener.position, clickListener.adapter.categories, "result", DiamondListAdapter.getNavigationType(clickListener.adapter), null);
        }
    }
}
