/*
 * Binds a list of SearchResponseModel values to rows that show only each value's title; rows have
 * no click handling, and every row uses the same layout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * The values of one filter category, shown as text rows under the expanded row of
 * FilterCategoryAdapter.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {
    public Activity activity;
    public ArrayList<SearchResponseModel> items;

    public SubCategoryAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount returns 0 rather than throwing; the
        // field stays public and can be replaced later.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // while RecyclerView adds the view itself.
        return new SubCategoryHolder(LayoutInflater.from(activity).inflate(R.layout.row_search_text, parent, false));
    }

    @Override
    public void onBindViewHolder(SubCategoryHolder holder, int position) {
        holder.titleView.setText(items.get(position).getParameterValueTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SubCategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SubCategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.texttitle);
        }
    }
}
