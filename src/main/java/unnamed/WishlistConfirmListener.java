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
        AppUtility.showLoader(DiamondResultAdapter2.getActivity(clickListener.adapter), DiamondResultAdapter2.getActivity(clickListener.adapter).getResources().getString(R.string.waitmsg));
        DiamondResultAdapter2.closeSwipe(clickListener.adapter, DiamondResultAdapter2.ViewHolder.getSwipeLayout(clickListener.holder));
        if (clickListener.category.getIs_Wishlist().equals("1")) {
            new WishlistRequest(DiamondResultAdapter2.getActivity(clickListener.adapter), request, clickListener.position, DiamondResultAdapter2.categories, "result", null);
        } else {
            new FavoriteToggleTask(DiamondResultAdapter2.getActivity(clickListener.adapter), request, clickListener.position, DiamondResultAdapter2.categories, "result", DiamondResultAdapter2.getNavigationType(clickListener.adapter), null);
        }
    }
}
