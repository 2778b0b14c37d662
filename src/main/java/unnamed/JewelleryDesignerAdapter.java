/*
 * Shows designer chips whose selection lives in the static SearchFragment.pendingSearch designer
 * list, matched by the Designer string. Binding colours each row by membership in that list. A tap
 * toggles membership, calls send and rebinds every row. send builds a JSON object from the first
 * design id and the joined designers and starts an ApiRequestTask with listener as the receiver of
 * the reply.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Designer chips of design "2" (rcListDesigner): toggles the Designer in
 * SearchFragment.pendingSearch's designer list and asks the server for the collections and
 * manufacturers of the chosen designers, as JewelleryYearAdapter does for years.
 */
public class JewelleryDesignerAdapter extends SearchTextAdapter {
    /**
     * Set where a designer was preselected from outside; the first selected row bound then sends
     * the request once. Static, so shared by every instance.
     */
    public static boolean selectedFlag;

    public JewelleryDesignerAdapter(Activity activity, ArrayList<SubCategoryModel> designers, SearchFragment listener) {
        super(activity, designers, listener);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        final SubCategoryModel designer = subCategories.get(position);
        holder.titleView.setText(designer.Designer);
        // Creating the list here lets the click handler and send use it without a null check.
        if (SearchFragment.pendingSearch.getJewelleryDesigner() == null) {
            SearchFragment.pendingSearch.setJewelleryDesigner(new ArrayList<>());
        }
        boolean selected = SearchFragment.pendingSearch.getJewelleryDesigner().contains(designer.Designer);
        holder.titleView.setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.textcolordark));
        holder.titleView.setBackgroundResource(selected ? R.drawable.bg_green_corner : R.drawable.bg_lightgray_corner);
        // The static flag is cleared before send, so a restored selection sends one request
        // however many selected rows are bound.
        if (selected && selectedFlag) {
            selectedFlag = false;
            send();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove returns false when the designer was absent, so this one call either
                // removes a present name or leads to adding it, and a name is never added twice.
                if (!SearchFragment.pendingSearch.getJewelleryDesigner().remove(designer.Designer)) {
                    SearchFragment.pendingSearch.getJewelleryDesigner().add(designer.Designer);
                }
                send();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Design_Id is the first entry of getDesign(), so that list must not be empty. With designers
     * ["A", "B"], SubDesign is "A,B". With none, SubDesign is left out and the fourth
     * ApiRequestTask argument is false. The stored login must parse to a model with user info.
     */
    public void send() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Design_Id", SearchFragment.pendingSearch.getDesign().get(0));
            if (SearchFragment.pendingSearch.getJewelleryDesigner().size() > 0) {
                obj.put("SubDesign", TextUtils.join(",", SearchFragment.pendingSearch.getJewelleryDesigner()));
            }
            RequestModel requestModel = new RequestModel();
            ResponseModel loginModel = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
            requestModel.setToken(AppUtility.getAfToken(activity));
            requestModel.setDeviceType(AppConstants.deviceType);
            requestModel.setUserId(loginModel.getUserInfo().getUser_Id());
            requestModel.setArrayData(obj.toString());
            new ApiRequestTask(activity, requestModel, listener, SearchFragment.pendingSearch.getJewelleryDesigner().size() > 0, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
