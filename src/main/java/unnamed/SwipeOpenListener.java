/*
 * Listens for a row's swipe opening, records that row's bind position in the adapter, and posts a
 * SendEnquiryRunnable with a 5 ms delay on the current thread's Handler.
 */
package unnamed;

import android.os.Handler;
import android.widget.LinearLayout;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class SwipeOpenListener extends SimpleSwipeListener {
    public final LinearLayout layout;
    public final DiamondWishlistAdapter outer;
    public final int position;

    public SwipeOpenListener(DiamondWishlistAdapter outer, int position, LinearLayout layout) {
        this.outer = outer;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // This must happen before the post, because the runnable indexes the adapter's list with
        // the shared position.
        DiamondWishlistAdapter.setPosition(outer, position);

        Handler handler = new Handler();
        handler.postDelayed(
                new SendEnquiryRunnable(this, layout), 5);


    }

}
