/*
 * Records the row position on the adapter when a row's swipe layout opens, then schedules a
 * SwipeOpenRunnable five milliseconds later.
 */
package unnamed;

import android.os.Handler;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class SwipeListener extends SimpleSwipeListener {
    public SwipeListener(DiamondListAdapter adapter,int posit, DiamondListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        position = posit;
        this.holder = holder;
    }
    public final DiamondListAdapter adapter;
    public final int position;
    public final DiamondListAdapter.ViewHolder holder;

    @Override
    public void onOpen(SwipeLayout layout) {
        adapter.swipePosition = position;
        // A Handler created without arguments posts to the looper of the thread delivering the
        // swipe callback.
        Handler handler = new Handler();
        handler.postDelayed(new SwipeOpenRunnable(this, layout), 5);
    }
}
