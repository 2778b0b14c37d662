package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeItemBinder extends SwipeAdapterManager {

    public SwipeItemBinder(RecyclerView.Adapter adapter) {
        super(adapter);

    }

    public void bindSwipeLayout(View itemView, int position) {
        // The SwipeLayout's view id doubles as its tag key.
        int layoutId = getItemViewType(position);
        LayoutBinder binder = new LayoutBinder(position);
        SwipeLayout swipe = (SwipeLayout) itemView.findViewById(layoutId);
        if (swipe == null)
            throw new IllegalStateException(
                    "can not find SwipeLayout in target view");

        // The binding state is stored as a tag on the layout so it can be reused on rebind
        if (swipe.getTag(layoutId) == null) {
            ItemSwipeListener listener = new ItemSwipeListener(position);

            swipe.addSwipeListener(listener);
            swipe.addOnLayoutListener(binder);

            swipe.setTag(layoutId, new BindingState(position, listener, binder));
            // A layout is added only on its first bind.
            openLayouts.add(swipe);
        } else {
            // On rebind, only the stored positions change, so listeners are never added twice.
            BindingState bindingState = (BindingState) swipe.getTag(layoutId);
            bindingState.listener.setPosition(position);
            bindingState.binder.setPosition(position);
            bindingState.position = position;
        }
    }
}
