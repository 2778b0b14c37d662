/*
 * Lists clarity values as selectable text chips. Their selection lives in the static
 * SearchFragment.searchModel clarity list of value ids, which is shared with any code reading that
 * model. Each bind sets the title, makes sure that list exists, and colors the row white on green
 * when its id is in the list and dark on light gray otherwise. Tapping a row adds or removes its
 * id and then refreshes all rows, so the colors follow the shared list.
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

public class DiamondClarityAdapter extends RecyclerView.Adapter<DiamondClarityAdapter.SearchViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show after the next
     * notify.
     */
    public ArrayList<SearchResponseModel> searchResults;
    public Activity activity;

    public DiamondClarityAdapter(Activity activity, ArrayList<SearchResponseModel> searchResults) {
        this.activity = activity;
        this.searchResults = searchResults;
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final SearchResponseModel item = searchResults.get(position);

        // A blank or null title clears the TextView's text.
        if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {

            holder.title.setText(item.getParameterValueTitle());

        } else {
            holder.title.setText("");
        }
        // Creating an empty list here lets the click listener call contains, add and remove
        // without a null check.
        if (SearchFragment.searchModel.getClarity() == null) {
            SearchFragment.searchModel.setClarity(new ArrayList<String>());
        }
        if (SearchFragment.searchModel.getClarity() != null && SearchFragment.searchModel.getClarity().size() > 0)
        {
            ArrayList<String> searchStrings = SearchFragment.searchModel.getClarity();
            SearchFragment.searchModel.setClarity(searchStrings);
            if (SearchFragment.searchModel.getClarity().contains(item.getParameterValueId())) {

                holder.title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.title.setBackgroundResource(R.drawable.bg_green_corner);

            } else {

                holder.title.setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.title.setBackgroundResource(R.drawable.bg_lightgray_corner);
            }

        } else {

            holder.title.setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.title.setBackgroundResource(R.drawable.bg_lightgray_corner);
        }
        // This last check sets the colors the row ends with: with the list holding this row's id
        // the text is white on green, and with an empty list it is dark on light gray.
        if (SearchFragment.searchModel.getClarity() != null) {

            if (SearchFragment.searchModel.getClarity().contains(item.getParameterValueId())) {

                holder.title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.title.setBackgroundResource(R.drawable.bg_green_corner);

            } else {

                holder.title.setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.title.setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        }

        // Set again on every bind, so a recycled holder toggles the item now at its position,
        // captured as the final item above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle the selection of this value
                if (SearchFragment.searchModel.getClarity().contains(item.getParameterValueId())) {
                    SearchFragment.searchModel.getClarity().remove(item.getParameterValueId());
                } else {
                    SearchFragment.searchModel.getClarity().add(item.getParameterValueId());
                }

                // Refreshes every row rather than one, since each row's color depends on the
                // shared list; tapping the same row twice adds its id and then removes it, turning
                // the row back to gray.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the row's root in XML are
        // ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_search_text, null, false);
        SearchViewHolder viewHolder = new SearchViewHolder(view);
        return viewHolder;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SearchViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            title = (TextView)itemView.findViewById(R.id.texttitle);

        }

    }
}
