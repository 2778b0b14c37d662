/*
 * Shows jewellery category options as tappable chips and keeps the selection in the static
 * SearchFragment.pendingSearch, whose jewellery category list holds the selected parameter value
 * IDs. Each bind reads that list to choose green or light gray styling. Each tap adds or removes
 * the row's ID and then rebinds every row, so the shared list is the only selection state.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

public class JewelleryCategoryAdapter extends RecyclerView.Adapter<JewelleryCategoryAdapter.SearchViewHolder> {

    //this context we will use to inflate the layout
    public Activity activity;

    /**
     * The caller's list is kept by reference, so rows are read from it by position on every bind.
     */
    public ArrayList<SearchResponseModel> searchResults;

    public JewelleryCategoryAdapter(Activity activity, ArrayList<SearchResponseModel> searchResults) {
        this.activity = activity;
        this.searchResults = searchResults;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        final SearchResponseModel item = searchResults.get(position);

        //binding the data with the viewholder views

        if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
            holder.title.setText(item.getParameterValueTitle());
        } else {
            // Holders are recycled, so an empty title is set explicitly rather than leaving the
            // previous row's text.
            holder.title.setText("");
        }

        if (item.getParameterImageLink() != null && item.getParameterImageLink().trim().length() > 0) {
            //load image
            Glide.with(activity)
                    .asBitmap()
                    .load(item.getParameterImageLink())
                    .into(holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
            // Clearing the image keeps a recycled holder from still holding an earlier row's icon
            // while hidden.
            holder.icon.setImageResource(0);
        }

        // Creating the list when it is absent lets the click handler below call contains, add and
        // remove on it without a null check.
        if (SearchFragment.pendingSearch.getJewelleryCategory() == null) {
            SearchFragment.pendingSearch.setJewelleryCategory(new ArrayList<String>());
        }

        if (SearchFragment.pendingSearch.getJewelleryCategory() != null && SearchFragment.pendingSearch.getJewelleryCategory().size() > 0) {
            SearchFragment.pendingSearch.setJewelleryCategory(SearchFragment.pendingSearch.getJewelleryCategory());
            // IDs are compared with equals through contains; a selected row gets white text, a
            // green rounded background and a white-tinted icon.
            if (SearchFragment.pendingSearch.getJewelleryCategory().contains(item.getParameterValueId())) {
                holder.title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.container.setBackgroundResource(R.drawable.bg_green_corner);
                holder.icon.setColorFilter(activity.getResources().getColor(R.color.white));
            } else {
                holder.title.setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.container.setBackgroundResource(R.drawable.bg_lightgray_corner);
                holder.icon.setColorFilter(activity.getResources().getColor(R.color.textcolordark));
            }
        } else {
            // With nothing selected, every row gets the default dark text, dark icon tint and
            // light gray background.
            holder.title.setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.container.setBackgroundResource(R.drawable.bg_lightgray_corner);
            holder.icon.setColorFilter(activity.getResources().getColor(R.color.textcolordark));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles membership: a selected ID is removed and an unselected one is
                // added, so repeated taps alternate and this code never adds an ID twice.
                if (SearchFragment.pendingSearch.getJewelleryCategory().contains(item.getParameterValueId())) {
                    SearchFragment.pendingSearch.getJewelleryCategory().remove(item.getParameterValueId());
                } else {
                    SearchFragment.pendingSearch.getJewelleryCategory().add(item.getParameterValueId());
                }

                // Rebinds all rows so the tapped row picks up its new colors.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflates the chip row layout without a parent; RecyclerView attaches it afterwards.
        View view = inflater.inflate(R.layout.row_search_category_adapter, null, false);

        return new SearchViewHolder(view);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public LinearLayout container;
        public ImageView icon;

        public SearchViewHolder(View view) {
            super(view);

            view.setClickable(true);
            //getting the views
            title = (TextView) view.findViewById(R.id.texttitle);
            container = (LinearLayout) view.findViewById(R.id.loutMain);
            icon = (ImageView) view.findViewById(R.id.imgIcn);
        }
    }
}
