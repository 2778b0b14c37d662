/*
 * Shows manufacturer logos in a RecyclerView and lets the user toggle each one in the manufacturer
 * list of the static SearchFragment.pendingSearch, which the search screen shares. Binding
 * highlights the logos whose Member_Id is in that list, and a tap adds or removes the id and then
 * rebinds every row. When the first design id is "4", each tap also builds a JSON filter from the
 * selection and the stored login. That filter is handed to SubmitRequestLoader together with the
 * SearchFragment as callback.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ManufacturerAdapter extends RecyclerView.Adapter<ManufacturerAdapter.ManufacturerHolder> {
    /**
     * Backing rows, read by position; the adapter never modifies this list.
     */
    public ArrayList<SubCategoryModel> manufacturers;
    public Activity activity;
    public SearchFragment callback;

    public ManufacturerAdapter(Activity context, ArrayList<SubCategoryModel> userModels, SearchFragment searchFragment) {
        this.activity = context;
        this.manufacturers = userModels;
        this.callback = searchFragment;
    }

    @Override

    public void onBindViewHolder(@NonNull ManufacturerHolder holder, int position) {
        final SubCategoryModel subCategory = manufacturers.get(position);
        // Loads the logo as a bitmap and shows the no-image drawable if loading fails.
        Glide.with(activity).asBitmap().load(subCategory.Company_Image)
                .apply(new RequestOptions().error(R.drawable.ic_no_img_found)).into(holder.imageView);

        // Creating the list here lets the click handler below call contains, add and remove on it
        // without a null check. The handler is only attached after this line has run.
        if (SearchFragment.pendingSearch.getJewelleryManufacturer() == null) {
            SearchFragment.pendingSearch.setJewelleryManufacturer(new ArrayList<>());
        }
        // Only an id that is in a non-empty selection gets the selected background. An empty
        // selection and an id that is not in the list both get the plain gray one.
        if (SearchFragment.pendingSearch.getJewelleryManufacturer() != null && SearchFragment.pendingSearch.getJewelleryManufacturer().size() > 0) {
            SearchFragment.pendingSearch.setJewelleryManufacturer(SearchFragment.pendingSearch.getJewelleryManufacturer());
            if (SearchFragment.pendingSearch.getJewelleryManufacturer().contains(subCategory.Member_Id)) {
                holder.imageView.setBackgroundResource(R.drawable.bg_selected_manufacture);
            } else {
                holder.imageView.setBackgroundResource(R.drawable.bg_white_corner_gray);
            }
        } else {
            holder.imageView.setBackgroundResource(R.drawable.bg_white_corner_gray);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a second tap on the same logo removes the id again. Because add runs
                // only when the id is absent, this path never stores one id twice.
                if (SearchFragment.pendingSearch.getJewelleryManufacturer().contains(subCategory.Member_Id))
                    SearchFragment.pendingSearch.getJewelleryManufacturer().remove(subCategory.Member_Id);
                else
                    SearchFragment.pendingSearch.getJewelleryManufacturer().add(subCategory.Member_Id);

                // Only design "4" submits on every tap; for other designs the change just waits in
                // pendingSearch. getDesign must hold at least one entry here, or get(0) throws
                // outside the JSONException catch.
                if (SearchFragment.pendingSearch.getDesign().get(0).equals("4")) {
                    try {
                        submitSearch();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Rebinds every row, because the highlight is drawn only in onBindViewHolder.
                ManufacturerAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends Member_Id as one comma-separated string. For ids 12 and 30 the loop builds ",12,30",
     * and substring(1) drops the leading comma to give "12,30". An empty selection sends an empty
     * string.
     */
    public void submitSearch() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Design_Id", SearchFragment.pendingSearch.getDesign().get(0));
        object.put("SubDesign", "");

        if (SearchFragment.pendingSearch.getJewelleryManufacturer().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < SearchFragment.pendingSearch.getJewelleryManufacturer().size(); i++) {
                stringBuffer.append("," + SearchFragment.pendingSearch.getJewelleryManufacturer().get(i));
            }

            object.put("Member_Id", stringBuffer.substring(1).toString());
        } else {
            object.put("Member_Id", "");
        }
        object.put("Collection_Id", "");
        String input = object.toString();
        RequestModel requestModel = new RequestModel();
        // The user id is read from the stored login JSON, so a login must be saved before a tap
        // reaches this point.
        ResponseModel modelNew = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(activity));
        requestModel.setDeviceType(AppConstants.codeTwo);
        requestModel.setUserId(modelNew.getUserInfo().getUser_Id());
        requestModel.setArrayData(input);

        // Constructing SubmitRequestLoader is the only step that uses the built model. Its last
        // argument is true when at least one manufacturer is selected.
        if (SearchFragment.pendingSearch.getDesign().get(0).equals("4")) {
            SubmitRequestLoader submitRequestLoader = new SubmitRequestLoader(activity,
                    requestModel, callback, true, SearchFragment.pendingSearch.getJewelleryManufacturer().size() > 0);
        }
    }

    @Override
    public int getItemCount() {
        return manufacturers.size();
    }

    @NonNull
    @Override
    public ManufacturerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_search_manufacturer_adapter, parent, false);
        return new ManufacturerHolder(view);
    }

    public class ManufacturerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ManufacturerHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            LinearLayout loutMain = (LinearLayout) itemView.findViewById(R.id.loutMain);
            imageView = (ImageView) itemView.findViewById(R.id.imgManufacturer);
        }
    }
}
