/*
 * Lists search parameter values as text chips and toggles their ids in the type list of the static
 * SearchFragment.searchModel. Binding sets each title and colours a chip green when its id is
 * selected and light gray otherwise. A tap adds or removes the id and then rebinds every row, so
 * the colours always follow the shared selection.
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

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {
    public ArrayList<SearchResponseModel> searchResults;
    public Activity activity;

    public TextAdapter(Activity activity, ArrayList<SearchResponseModel> results) {
        this.activity = activity;
        this.searchResults = results;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int position) {
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.row_search_text, null, false);
        TextHolder holder = new TextHolder(layoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TextHolder holder, int position) {
        final SearchResponseModel item = searchResults.get(position);
        // Only a non-blank title is set; otherwise the view is cleared.
        if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
            holder.getTitleView().setText(item.getParameterValueTitle());
        } else {
            holder.getTitleView().setText("");
        }

        // Creating the list here lets the click handler call contains, add and remove without a
        // null check. The handler is only set after at least one bind has run.
        if (SearchFragment.searchModel.getType() == null) {
            SearchFragment.searchModel.setType(new ArrayList<>());
        }

        // Only an id that is in a non-empty selection gets white text on green. An empty selection
        // and an unselected id both get dark text on light gray.
        if (SearchFragment.searchModel.getType() != null && SearchFragment.searchModel.getType().size() > 0) {
            SearchFragment.searchModel.setType(SearchFragment.searchModel.getType());
            if (SearchFragment.searchModel.getType().contains(item.getParameterValueId())) {
                holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.white));
                holder.getTitleView().setBackgroundResource(R.drawable.bg_green_corner);
            } else {
                holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.getTitleView().setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        } else {
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.getTitleView().setBackgroundResource(R.drawable.bg_lightgray_corner);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because contains is checked before add, a repeated tap removes the id instead of
                // adding it twice.
                if (SearchFragment.searchModel.getType().contains(item.getParameterValueId()))
                    SearchFragment.searchModel.getType().remove(item.getParameterValueId());
                else
                    SearchFragment.searchModel.getType().add(item.getParameterValueId());

                // Refreshes every chip, since the selection colours are applied only during
                // binding.
                TextAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            titleView = (TextView) itemView.findViewById(R.id.texttitle);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
