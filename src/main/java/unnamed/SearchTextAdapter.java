/*
 * Shows sub-category collections as selectable text rows and, on each click, rebuilds and submits
 * a search for the current selection. Selection state lives in the static
 * SearchFragment.pendingSearch. Binding styles a row by whether its Collection_Id is in the
 * jewellery collection list. A click toggles that id, calls sendSearchRequest, then rebinds all
 * rows, so the request already sees the updated selection. sendSearchRequest reads the first
 * design id and the designer, year and collection lists, joins each list into a comma-separated
 * string, and passes the JSON string with the login user id and token to SubmitRequestLoader.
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

public class SearchTextAdapter extends RecyclerView.Adapter<SearchTextAdapter.TextViewHolder> {

    public Activity activity;
    public SearchFragment listener;
    public ArrayList<SubCategoryModel> subCategories;

    public SearchTextAdapter(Activity activity, ArrayList<SubCategoryModel> subCategories, SearchFragment listener) {
        this.activity = activity;
        this.subCategories = subCategories;
        this.listener = listener;
    }

    /**
     * Preconditions: the design list of pendingSearch must have at least one element, because
     * get(0) is read first, and the collection list must be non-null. The first design id picks
     * the branch. "1" sends the joined collection ids. "2" adds the joined designer ids as
     * SubDesign. "3" adds the joined year ids as SubDesign. Any other value sends the collection
     * ids as Member_Id. Every branch writes all four keys, using an empty string where a value is
     * absent.
     */
    public void sendSearchRequest() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Design_Id", SearchFragment.pendingSearch.getDesign().get(0));
        if(SearchFragment.pendingSearch.getDesign().get(0).equals("1")) {
            String subDesign= "";
            jsonObject.put("SubDesign", subDesign);
            if(SearchFragment.pendingSearch.getJewelleryCollection().size()<=0){
                String collection="";
                jsonObject.put("Collection_Id",collection);
            }else{
                // Each id is appended with a leading comma, and substring(1) drops the first one.
                // For example ["4","9"] builds ",4,9" and yields "4,9". This path runs only for a
                // non-empty list, so there is always a comma to drop.
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryCollection().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryCollection().get(i));
                }
                String collection=stringBuffer.substring(1).toString();
                jsonObject.put("Collection_Id",collection);
            }
            String member="";
            jsonObject.put("Member_Id",member);
        }else if(SearchFragment.pendingSearch.getDesign().get(0).equals("2")) {
            // An empty designer list sends SubDesign as an empty string rather than omitting the
            // key.
            if(SearchFragment.pendingSearch.getJewelleryDesigner().size()>0){
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryDesigner().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryDesigner().get(i));
                }
                String subDesign=stringBuffer.substring(1).toString();
                jsonObject.put("SubDesign",subDesign);
            }else{
                String subDesign="";
                jsonObject.put("SubDesign", subDesign);
            }

            if(SearchFragment.pendingSearch.getJewelleryCollection().size()<=0){
                String collection="";
                jsonObject.put("Collection_Id",collection);

            }else{
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryCollection().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryCollection().get(i));
                }
                String collection=stringBuffer.substring(1).toString();
                jsonObject.put("Collection_Id",collection);
            }
            String member="";
            jsonObject.put("Member_Id",member);
        }
        else if(SearchFragment.pendingSearch.getDesign().get(0).equals("3")) {
            // Year ids are joined the same way and sent as SubDesign. No year selected means an
            // empty SubDesign.
            if(SearchFragment.pendingSearch.getJewelleryYear().size()>0){
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryYear().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryYear().get(i));
                }
                String subDesign=stringBuffer.substring(1).toString();
                jsonObject.put("SubDesign",subDesign);
            }
            else{
                String subDesign="";
                jsonObject.put("SubDesign",subDesign);
            }
            if(SearchFragment.pendingSearch.getJewelleryCollection().size()<=0){
                String collection="";
                jsonObject.put("Collection_Id",collection);
            }
            else{
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryCollection().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryCollection().get(i));
                }
                String collection=stringBuffer.substring(1).toString();
                jsonObject.put("Collection_Id",collection);
            }
            String member="";
            jsonObject.put("Member_Id",member);

        }
        else{
            String subDesign= "";
            jsonObject.put("SubDesign", subDesign);
            // In this fallback branch the selected collection ids travel under Member_Id, while
            // Collection_Id is always sent empty.
            if(SearchFragment.pendingSearch.getJewelleryCollection().size()>0){
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i < SearchFragment.pendingSearch.getJewelleryCollection().size(); i++) {
                    stringBuffer.append(","+SearchFragment.pendingSearch.getJewelleryCollection().get(i));
                }
                String member=stringBuffer.substring(1).toString();
                jsonObject.put("Member_Id",member);
            }
            else
            {
                String member="";
                jsonObject.put("Member_Id",member);
            }
            String collection="";
            jsonObject.put("Collection_Id",collection);
        }

        String jsonStr = jsonObject.toString();
        RequestModel requestModel = new RequestModel();
        // The user id comes from the stored login JSON parsed into a ResponseModel. The click
        // handler catches only JSONException, so any other failure here propagates.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(activity));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setArrayData(jsonStr);
        // The final flag is true only when at least one collection id is selected, counted after
        // the click's toggle.
        new SubmitRequestLoader(activity, requestModel, listener, false,SearchFragment.pendingSearch.getJewelleryCollection().size()>0);
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        final SubCategoryModel subCategoryModel = subCategories.get(position);
        // Text is set only for a non-blank Collection_Id. Otherwise the recycled view is cleared.
        if(subCategoryModel.Collection_Id!=null && subCategoryModel.Collection_Id.trim().length() >0){
            TextViewHolder.getTitleView(holder).setText(subCategoryModel.Collection_Name);

        } else {
            TextViewHolder.getTitleView(holder).setText("");
        }

        // A null list is replaced with an empty one so the click handler's contains, add and
        // remove calls have a list to use.
        if (SearchFragment.pendingSearch.getJewelleryCollection() == null)
            SearchFragment.pendingSearch.setJewelleryCollection(new ArrayList<>());
        // Selected rows get white text on a green background. All others get dark text on light
        // gray, and an empty list leaves every row unselected.
        if (SearchFragment.pendingSearch.getJewelleryCollection() != null && SearchFragment.pendingSearch.getJewelleryCollection().size() > 0) {
            SearchFragment.pendingSearch.setJewelleryCollection(SearchFragment.pendingSearch.getJewelleryCollection());
            if (SearchFragment.pendingSearch.getJewelleryCollection().contains(subCategoryModel.Collection_Id)) {
                TextViewHolder.getTitleView(holder).setTextColor(activity.getResources().getColor(R.color.white));
                TextViewHolder.getTitleView(holder).setBackgroundResource(R.drawable.bg_green_corner);
            } else {
                TextViewHolder.getTitleView(holder).setTextColor(activity.getResources().getColor(R.color.textcolordark));
                TextViewHolder.getTitleView(holder).setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        } else {
            TextViewHolder.getTitleView(holder).setTextColor(activity.getResources().getColor(R.color.textcolordark));
            TextViewHolder.getTitleView(holder).setBackgroundResource(R.drawable.bg_lightgray_corner);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collection_Id is a String, so remove takes it as an object and deletes it by
                // value. A row with a blank id still toggles that blank value.
                if (SearchFragment.pendingSearch.getJewelleryCollection().contains(subCategoryModel.Collection_Id)) {
                    SearchFragment.pendingSearch.getJewelleryCollection().remove(subCategoryModel.Collection_Id);
                } else {
                    SearchFragment.pendingSearch.getJewelleryCollection().add(subCategoryModel.Collection_Id);
                }
                // The request is sent before the redraw. A JSONException is only logged, and the
                // rows are still rebound.
                try {
                    sendSearchRequest();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_jewellery_search_text, null, false);

        return new TextViewHolder(view);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextViewHolder(View view) {
            super(view);
            // The row root is made clickable so that the item listener set during binding receives
            // taps.
            view.setClickable(true);
            titleView = view.findViewById(R.id.texttitle);
        }

        public static TextView getTitleView(TextViewHolder holder) {
            return holder.titleView;
        }
    }
}
