/*
 * Shows one selectable chip per jewellery year and keeps the chosen years in the shared
 * SearchFragment.pendingSearch list. Binding colours each row from that list, and tapping a row
 * adds or removes its year, sends a new sub-design request through ApiRequestTask and rebinds
 * every row. The request pairs the first selected design id with the comma-joined years. The
 * static firstLoad flag lets the first bind of an already-selected year send that request once, so
 * an existing selection is loaded without a tap.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JewelleryYearAdapter extends RecyclerView.Adapter<JewelleryYearAdapter.SubCategoryViewHolder> {
    public Activity activity;
    public ArrayList<SubCategoryModel> subCategories;
    public SearchFragment searchState;
    /**
     * Static and shared by every instance; this class only ever sets it to false.
     */
    public static boolean firstLoad = true;

    public JewelleryYearAdapter(Activity activity, ArrayList<SubCategoryModel> subCategories, SearchFragment searchFragment) {
        this.activity = activity;
        this.subCategories = subCategories;
        this.searchState = searchFragment;
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            label = itemView.findViewById(R.id.texttitle);
        }
    }

    @Override
    public int getItemCount() {
        // subCategories must not be null.
        return (subCategories.size());

    }

    @Override
    public void onBindViewHolder(final SubCategoryViewHolder holder, final int pos) {
        final SubCategoryModel subCategory = subCategories.get(pos);

        // A null or blank year shows an empty label.
        if (subCategory.Year != null && subCategory.Year.trim().length() > 0)
            holder.label.setText(subCategory.Year);
        else
            holder.label.setText("");

        // Creating the list here lets the click handler and requestSubDesigns call methods on it
        // without a null check.
        if (SearchFragment.pendingSearch.getJewelleryYear() == null)
            SearchFragment.pendingSearch.setJewelleryYear(new ArrayList<String>());

        if (SearchFragment.pendingSearch.getJewelleryYear() != null && SearchFragment.pendingSearch.getJewelleryYear().size() > 0) {
            SearchFragment.pendingSearch.setJewelleryYear(SearchFragment.pendingSearch.getJewelleryYear());

            // Selected years get white text on the green background; all other rows get dark text
            // on light gray.
            if (SearchFragment.pendingSearch.getJewelleryYear().contains(subCategory.Year)) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.white));
                holder.label.setBackgroundResource(R.drawable.bg_green_corner);

                // Fires on the first selected row bound, not once per row, so several preselected
                // years still produce one request.
                if (firstLoad) {
                    firstLoad = false;
                    try {
                        requestSubDesigns();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                holder.label.setTextColor(activity.getResources().getColor(R.color.textcolordark));
                holder.label.setBackgroundResource(R.drawable.bg_lightgray_corner);
            }

        } else {
            holder.label.setTextColor(activity.getResources().getColor(R.color.textcolordark));
            holder.label.setBackgroundResource(R.drawable.bg_lightgray_corner);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping toggles membership: with [2019], a tap on 2020 gives [2019, 2020], and a
                // second tap on 2020 removes it again.
                if (SearchFragment.pendingSearch.getJewelleryYear().contains(subCategory.Year)) {
                    SearchFragment.pendingSearch.getJewelleryYear().remove(subCategory.Year);
                } else {
                    SearchFragment.pendingSearch.getJewelleryYear().add(subCategory.Year);
                }

                try {
                    requestSubDesigns();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Rebinding every row recolours all chips from the updated list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same text layout; viewType is ignored.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_jewellery_search_text, null, false);
        return new SubCategoryViewHolder(itemView);
    }


    public void requestSubDesigns() throws JSONException {
        String params = "";

        // Example: years [2019, 2020] build ",2019,2020", and substring(1) drops the leading comma
        // so "2019,2020" is sent.
        if (SearchFragment.pendingSearch.getJewelleryYear().size() > 0) {
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < SearchFragment.pendingSearch.getJewelleryYear().size(); i++) {
                sb.append("," + SearchFragment.pendingSearch.getJewelleryYear().get(i));
            }

            JSONObject obj = new JSONObject();
            // The design list must hold at least one id, or get(0) throws; only the first id is
            // sent.
            obj.put("Design_Id", SearchFragment.pendingSearch.getDesign().get(0));
            obj.put("SubDesign", sb.substring(1).toString());
            params = obj.toString();
        } else {
            // With no years selected, only Design_Id is sent.
            JSONObject obj = new JSONObject();
            obj.put("Design_Id", SearchFragment.pendingSearch.getDesign().get(0));
            params = obj.toString();
        }

        RequestModel requestModel = new RequestModel();
        // The user id comes from the stored login JSON, which must parse to a model that has user
        // info.
        ResponseModel loginModel = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(activity));
        requestModel.setDeviceType(AppConstants.deviceType);
        requestModel.setUserId(loginModel.getUserInfo().getUser_Id());
        requestModel.setArrayData(params);
        // The third argument is true only when at least one year is selected; the created task
        // instance is not kept.
        new ApiRequestTask(activity, requestModel, searchState, SearchFragment.pendingSearch.getJewelleryYear().size() > 0, false);
    }

}
