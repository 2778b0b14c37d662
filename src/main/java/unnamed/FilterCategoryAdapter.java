/*
 * Shows a list of categories in which tapping a row opens its nested subcategory list and closes
 * any other. The selection lives only in selectedId. A tap stores the row's id and rebinds every
 * row, and binding shows the nested list only on the row whose id matches.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.CategoryViewHolder> {
    public Activity activity;
    public ArrayList<CategoryModel> categories;
    /**
     * Holds the id of the expanded row; only a row whose id equals it shows its subcategory list.
     */
    public String selectedId = "";

    public FilterCategoryAdapter(Activity activity, ArrayList<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent applies the layout params declared on the row's root element.
        View view = LayoutInflater.from(activity).inflate(R.layout.filterraw, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final CategoryModel category = categories.get(position);
        holder.titleView.setText(category.getName());

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = category.getId();
                // A full rebind is needed because the previously open row must collapse too.
                // Tapping the open row again leaves it open, since the id does not change.
                notifyDataSetChanged();
            }
        });

        holder.subRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A fresh SubCategoryAdapter and layout manager are built on every bind, including the
        // rebinds each tap causes.
        SubCategoryAdapter adapter = new SubCategoryAdapter(activity, category.getData());
        holder.subRecycler.setAdapter(adapter);

        if (selectedId.equals(category.getId())) {
            holder.subRecycler.setVisibility(View.VISIBLE);
        } else {
            holder.subRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView subRecycler;
        public RelativeLayout rootLayout;

        public CategoryViewHolder(View view) {
            super(view);
            // The click handler itself is attached to rootLayout in onBindViewHolder, not to this
            // view.
            view.setClickable(true);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            subRecycler = (RecyclerView) view.findViewById(R.id.subRecycle);
            rootLayout = (RelativeLayout) view.findViewById(R.id.loutMain);
        }
    }
}
