package unnamed;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

// Implements swipe open/close functionality
public abstract class SwipeAdapterManager implements SwipeItemMangerInterface {
    // Default is nothing selected (-1)
    public int openPosition = -1;
    /**
     * Single mode tracks one openPosition, and Multiple mode tracks openPositions. Each mode
     * ignores the other field.
     */
    public Attributes.Mode mode = Attributes.Mode.Single;
    public Set<Integer> openPositions = new HashSet<>();
    public Set<SwipeLayout> openLayouts = new HashSet<>();
    public RecyclerView.Adapter recyclerAdapter;
    public BaseAdapter adapter;

    /**
     * The adapter must be non-null and implement SwipeAdapterInterface. Otherwise construction
     * throws IllegalArgumentException.
     */
    public SwipeAdapterManager(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }

        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        recyclerAdapter = adapter;
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : openLayouts) {
            if (s != layout) {
                s.close();
            }
        }
    }

    /**
     * Asks the list adapter, or else the recycler adapter, for the value at a position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return the adapter's value, or -1 when no adapter is set
     */
    public int getItemViewType(int position) {
        // The list adapter takes precedence over the recycler adapter. Whichever is used must be a
        // SwipeAdapterInterface, or the cast throws ClassCastException.
        Object target = adapter;
        if (target == null) {
            target = recyclerAdapter;
            if (target == null) {
                return -1;
            }
        }
        return ((SwipeAdapterInterface) target).getSwipeLayoutResourceId(position);
    }

    //Class for binding state
    public class BindingState {
        public int position;
        public ItemSwipeListener listener;
        public LayoutBinder binder;


        public BindingState(int position, ItemSwipeListener listener, LayoutBinder binder) {
            this.position = position;
            this.listener = listener;
            this.binder = binder;
        }
    }

    // Tracks open positions as items open and close
    public class ItemSwipeListener extends SimpleSwipeListener {

        public int position;

        public ItemSwipeListener(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // In Single mode, other items are closed both when an open starts and again when it
            // completes.
            if (mode == Attributes.Mode.Single) {
                // close all open items if mode is single (only 1 has to stay open)
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.add(position);
            } else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else {
                // In Single mode, closing any item clears openPosition, even if a different
                // position was recorded.
                openPosition = -1;
            }
        }

        // handles case where a view is reused, but we want to keep it on its open
        // state as if it was not reused.
        public void setPosition(int position) {
            this.position = position;
        }
    }

    // Restores the open or closed state when a layout is laid out
    public class LayoutBinder implements SwipeLayout.OnLayout {

        public int position;

        public LayoutBinder(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            // A recycled layout takes the tracked state of its current position, so it does not
            // keep the state of its previous item.
            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * In Single mode with nothing open, openPosition is -1, so isOpen(-1) returns true.
     */
    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }
}
