/*
 * Shows search parameter values as toggleable chips and keeps the user's choice in the polish list
 * of the static SearchFragment.searchModel. Binding reads that list to colour each row: green with
 * white text when the row's value id is selected, light grey with dark text otherwise. A tap adds
 * or removes the id and calls notifyDataSetChanged, so every row re-reads the list. The list is
 * shared static state, so whatever it holds when binding starts decides the first highlights.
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

public class DiamondPolishAdapter extends RecyclerView.Adapter<DiamondPolishAdapter.SearchViewHolder> {
    public Activity activity;
    public ArrayList<SearchResponseModel> results;

    public DiamondPolishAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
        this.activity = activity;
        this.results = items;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        // Rows map one-to-one to positions in results, which is used as given rather than copied
        // here.
        final SearchResponseModel model = results.get(position);

        // A blank title clears whatever text a recycled row last showed.
        if (model.getParameterValueTitle() != null &&
            model.getParameterValueTitle().trim().length() > 0) {

            holder.getTitleView().setText(model.getParameterValueTitle());
        } else {
            holder.getTitleView().setText("");
        }

        // Creates the list on first bind so that the click handler below can call contains, add
        // and remove without a null check.
        if (SearchFragment.searchModel.getPolish() == null) {
            SearchFragment.searchModel.setPolish(new ArrayList<String>());
        }
        // An empty selection gives every row the unselected style without a lookup.
        if (SearchFragment.searchModel.getPolish() != null &&
            SearchFragment.searchModel.getPolish().size() > 0) {
            SearchFragment.searchModel.setPolish(SearchFragment.searchModel.getPolish());

            // Matching is by parameter value id, not by title, so rows that share an id highlight
            // and toggle together.
            if (SearchFragment.searchModel.getPolish().contains(model.getParameterValueId())) {
                holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.white));
                holder.getTitleView().setBackgroundResource(R.drawable.bg_green_corner);
            } else {
                holder.getTitleView().setTextColor(activity.getResources().
                    getColor(R.color.textcolordark));
                holder.getTitleView().setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        } else {
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.getTitleView().setBackgroundResource(R.drawable.bg_lightgray_corner);
        }

        // A new listener is set on each bind, so a recycled row always toggles the model it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An id is added only when absent, so through this path the list holds each id at
                // most once and remove clears it fully.
                if (SearchFragment.searchModel.getPolish().contains(model.getParameterValueId())) {
                    SearchFragment.searchModel.getPolish().remove(model.getParameterValueId());
                } else {
                    SearchFragment.searchModel.getPolish().add(model.getParameterValueId());
                }
                // A full refresh redraws every row from the shared list, not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's layout_ attributes are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(activity).inflate(R.layout.row_search_text, null, false);
        return new SearchViewHolder(v);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            titleView = (TextView) itemView.findViewById(R.id.texttitle);
        }

        public TextView getTitleView() {
            return this.titleView;
        }
    }
}
