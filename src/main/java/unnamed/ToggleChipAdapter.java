package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;

import java.util.ArrayList;

/**
 * A horizontal row of text chips on the search screen. Tapping a chip adds its id to, or removes
 * it from, one selection list of the shared search model; the list is named by the subclass.
 */
public abstract class ToggleChipAdapter<T> extends RecyclerView.Adapter<SearchTextAdapter.TextViewHolder> {
    public Activity activity;
    public ArrayList<T> items;

    public ToggleChipAdapter(Activity activity, ArrayList<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public abstract String titleOf(T item);

    public abstract String idOf(T item);

    // The selection list, created empty on first use
    public abstract ArrayList<String> selection();

    // Called after a tap changed the selection
    public void onToggled(T item) {
    }

    @Override
    public SearchTextAdapter.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_jewellery_search_text, null, false);
        return new SearchTextAdapter.TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchTextAdapter.TextViewHolder holder, int position) {
        final T item = items.get(position);
        holder.titleView.setText(titleOf(item));
        boolean selected = selection().contains(idOf(item));
        holder.titleView.setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.textcolordark));
        holder.titleView.setBackgroundResource(selected ? R.drawable.bg_green_corner : R.drawable.bg_lightgray_corner);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selection().remove(idOf(item))) {
                    selection().add(idOf(item));
                }
                onToggled(item);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
