package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

/**
 * A {@link RecyclerView.Adapter} that registers itself with a {@link SwipeItemBinder} when it is
 * created.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends

        RecyclerView.Adapter<VH> implements SwipeAdapterInterface, SwipeItemMangerInterface {

    /**
     * The binder is created only to register this adapter; no reference to it is kept here.
     */
    public BaseRecyclerAdapter() {
        new SwipeItemBinder(this);
    }

}
