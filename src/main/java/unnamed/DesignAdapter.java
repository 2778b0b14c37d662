package unnamed;

import android.app.Activity;
import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.SubCategoryModel;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Designer chips of design "2" (rcListDesigner): toggles the Designer in
 * SearchFragment.pendingSearch's designer list and asks the server for the collections and
 * manufacturers of the chosen designers, as SearchTextAdapter does for collections.
 */
public class DesignAdapter extends SearchTextAdapter {
    /**
     * Set where a designer was preselected from outside; the first selected row bound then sends
     * the request once. Static, so shared by every instance.
     */
    public static boolean selectedFlag;

    public DesignAdapter(Activity activity, ArrayList<SubCategoryModel> designers, SearchFragment listener) {
        super(activity, designers, listener);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        final SubCategoryModel designer = subCategories.get(position);
        holder.titleView.setText(designer.Designer);
        if (SearchFragment.pendingSearch.getJewelleryDesigner() == null) {
            SearchFragment.pendingSearch.setJewelleryDesigner(new ArrayList<>());
        }
        boolean selected = SearchFragment.pendingSearch.getJewelleryDesigner().contains(designer.Designer);
        holder.titleView.setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.textcolordark));
        holder.titleView.setBackgroundResource(selected ? R.drawable.bg_green_corner : R.drawable.bg_lightgray_corner);
        if (selected && selectedFlag) {
            selectedFlag = false;
            send();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SearchFragment.pendingSearch.getJewelleryDesigner().remove(designer.Designer)) {
                    SearchFragment.pendingSearch.getJewelleryDesigner().add(designer.Designer);
                }
                send();
                notifyDataSetChanged();
            }
        });
    }

    public void send() {
        try {
            sendSearchRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
