/*
 * Shows each search result's title as a tappable chip. Tapping a chip adds or removes its
 * parameter value id in the fluo list of SearchFragment.searchModel, then redraws every row.
 * During binding, a chip whose id is in that list is drawn green with white text, and the others
 * light gray with dark text.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Lists search results as selectable titles. Which titles are selected is kept in the shared
 * SearchFragment.searchModel list of ids, not in this adapter, so the selection outlives rebinds
 * and adapter instances.
 */
public class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.TitleViewHolder> {

    /**
     * Used for inflating rows and reading the two text colours.
     */
    public Activity activity;
    /**
     * Held by reference, so getItemCount follows later changes to the caller's list.
     */
    public ArrayList<SearchResponseModel> results;

    public TitleListAdapter(Activity activity, ArrayList<SearchResponseModel> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {

        final SearchResponseModel item = results.get(position);

        // A null or blank name clears any title text last set on this holder.
        if (item.getParameterValueTitle()!=null && item.getParameterValueTitle().trim().length()>0)
        {
            holder.getTitle().setText(item.getParameterValueTitle());
        }
        else
        {
            holder.getTitle().setText("");
        }

        // Creates the list when it is missing, so that the click listener below can call contains,
        // add and remove without a null check.
        if (SearchFragment.searchModel.getFluo() == null) {
            SearchFragment.searchModel.setFluo(new ArrayList<String>());
        }

        // Once the list exists, an empty one draws every row unselected.
        if (SearchFragment.searchModel.getFluo()!=null && SearchFragment.searchModel.getFluo().size()>0)
        {
            SearchModel searchModel = SearchFragment.searchModel;
            searchModel.setFluo(searchModel.getFluo());

            // The match uses the list's contains, which is equals-based, so the stored ids and
            // getParameterValueId must be of the same type to match.
            if (SearchFragment.searchModel.getFluo().contains(item.getParameterValueId())) {
                holder.getTitle().setTextColor(activity.getResources().getColor(R.color.white));
                holder.getTitle().setBackgroundResource(R.drawable.bg_green_corner);
            } else {
                holder.getTitle().setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.getTitle().setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        }
        else
        {
            holder.getTitle().setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.getTitle().setBackgroundResource(R.drawable.bg_lightgray_corner);
        }

        // Tapping a row toggles its id in the shared selection
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchFragment.searchModel.getFluo().contains(item.getParameterValueId())) {
                    SearchFragment.searchModel.getFluo().remove(item.getParameterValueId());
                } else {
                    SearchFragment.searchModel.getFluo().add(item.getParameterValueId());
                }
                // Every row is rebound, not just this one, so each chip's colours follow the
                // shared list after the toggle.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent and not attached, so RecyclerView attaches the row itself later.
        View itemview = LayoutInflater.from(activity).inflate(R.layout.row_search_text, null, false);

        TitleViewHolder holdar = new TitleViewHolder(itemview);

        return holdar;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);

            // Makes the whole row respond to taps, which the adapter's listener on itemView relies
            // on.
            itemView.setClickable(true);
            title = (TextView) itemView.findViewById(R.id.texttitle);
        }

        public TextView getTitle() {
            return title;
        }
    }
}
