package unnamed;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    /**
     * This field is static, so every SearchFragment instance shares one set of selections, and
     * they outlive a recreated fragment.
     */
    public  static SearchModel searchModel  = new SearchModel();
    public DataLoader dataLoader;
    public LinearLayout brandLayout;
    public TextView fancyText;
    public ArrayList<SearchResponseModel> searchResults;
    public ProgressDialogHelper progressDialog;
    public TextView availabilityText;
    public ArrayList<SearchResponseModel> filteredResults;
    public LinearLayout collectionLayout;
    public LinearLayout designerLayout;
    public LinearLayout manufacturerLayout;
    public LinearLayout categoryLayout2;
    public EditText amountFromInput;
    public LinearLayout advanceLayout;
    public TextView metalTypeText;
    public RelativeLayout headerLayout;
    public TextView headerText;
    public RecyclerView designList;
    public EditText amountToInput;
    public RecyclerView showResultsList;
    public EditText conditionInput;
    public RecyclerView brandList;
    public RecyclerView collectionGrid;
    public LinearLayout clarityLayout;
    public RecyclerView availabilityRecycler;
    public RecyclerView cutList;
    public EditText clarityFromInput;
    public EditText clarityToInput;
    public ImageView imageView;
    public RecyclerView clarityList;
    public RecyclerView collectionRecycler;
    public RecyclerView fancyColorRecycler;
    public RecyclerView categoryList;
    public RecyclerView categoryList2;
    public RecyclerView collectionList;
    public RecyclerView categoryRecycler;
    public RecyclerView ageTextList;
    public RecyclerView categoryRecycler2;
    public EditText collectionInput;
    public TextView designLabel;
    public String qChars = "\"'";
    public ArrayList<SearchResponseModel> allResults = new ArrayList<>();
    public ArrayList<String> idList = new ArrayList<>();
    public ArrayList<SearchResponseModel> selectedResults = new ArrayList<>();
    public ArrayList<SearchResponseModel> categoryItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> colorItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> clarityItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> collectionItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> manufacturerCollectionItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> manufacturerItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> subCategoryItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> resultList;
    public ArrayList<CategoryModel> categories;
    public String pageTitle;
    public SearchModel pendingSearch;
    public String categoryText;
    public String primaryKey;

    /**
     * This shows the progress dialog, then requests data for design id "4" using the stored
     * login's user id and the stored token. A login must already be stored, because getUserInfo()
     * is read from it without a check.
     */
    public void requestSearchData() {
        progressDialog.show();
        Gson gson = new Gson();
        ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setDesignsId("4");
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        new CategoryRequest(getActivity(), requestModel, new ResponseListener() {
            @Override
            public void onSuccess(ResponseModel response) {
                // The success path goes to showResults. The error path only dismisses the dialog
                // returned by getMaterialSelection, and only when it is not null.
                SearchFragment.this.showResults(response);
            }

            @Override
            public void onError(ResponseModel response) {
                if(SearchFragment.getMaterialSelection(SearchFragment.this)!=null) {
                    SearchFragment.getMaterialSelection(SearchFragment.this).dismiss();
                }
            }
        });

    }

    /**
     * This sends the four selections as one JSON string in arraydata. It then rebuilds the
     * designer, year, collection and manufacturer rows from the response and reapplies the given
     * selections.
     */
    public void loadFilteredData(String designId,String designSelection,String collectionSelection,String manufacturerSelection) {
        try {
            JSONObject object = new JSONObject();
            // Values can be null or empty strings. They are sent as given, and matching below uses
            // String.equals on them.
            object.put("Design_Id", designId);
            object.put("SubDesign", designSelection);
            object.put("Collection_Id", collectionSelection);
            object.put("Member_Id",manufacturerSelection);
            String arrayData = object.toString();
            RequestModel model = new RequestModel();
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
                model.setToken(AppUtility.getAfToken(getActivity()));
                model.setDeviceType(AppConstants.codeTwoAlt);
                model.setUserId(responseModel.getUserInfo().getUser_Id());
                model.setArraydata(arrayData);
                new CallbackApiRequest(getActivity(), model, new ResponseListener() {
                    @Override
                    public void onSuccess(ResponseModel response) {
                        // Each design id first clears the designer and year selections it does not
                        // use, so picks made under another design are not sent with this one.
                        if(designId.equals("1")) {
                            searchModel.setJewelleryDesigner(new ArrayList<>());
                            searchModel.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.GONE);
                        }
                        else if(designId.equals("2")) {
                            searchModel.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.VISIBLE);
                            // Designs "2" and "3" share ageTextList and subDesigns. Whichever ran
                            // last decides which adapter and label the row shows.
                            SearchFragment.setSubDesigns(SearchFragment.this, new ArrayList<>());
                            SearchFragment.getSubDesigns(SearchFragment.this).addAll(response.DataObject.SubDesign);
                            ageTextList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            SearchFragment.setDesignerAdapter(SearchFragment.this, new DesignAdapter(getActivity(), SearchFragment.getSubDesigns(SearchFragment.this), SearchFragment.this));
                            ageTextList.setAdapter(SearchFragment.getDesignerAdapter(SearchFragment.this));
                            ageTextList.setFocusable(false);
                            designLabel.setText("DESIGNER");
                        }
                        else if(designId.equals("3")) {
                            searchModel.setJewelleryDesigner(new ArrayList<>());
                            SearchFragment.setSubDesigns(SearchFragment.this, new ArrayList<>());
                            designerLayout.setVisibility(View.VISIBLE);
                            SearchFragment.getSubDesigns(SearchFragment.this).addAll(response.DataObject.SubDesign);
                            ageTextList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            SearchFragment.setYearAdapter(SearchFragment.this, new SubCategoryAdapter2(getActivity(), SearchFragment.getSubDesigns(SearchFragment.this), SearchFragment.this));
                            ageTextList.setAdapter(SearchFragment.getYearAdapter(SearchFragment.this));
                            ageTextList.setFocusable(false);
                            designLabel.setText("YEAR");
                        }
                        else if(designId.equals("4")) {
                            searchModel.setJewelleryDesigner(new ArrayList<>());
                            searchModel.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.GONE);
                            collectionLayout.setVisibility(View.GONE);
                            categoryLayout2.setVisibility(View.VISIBLE);
                        }
                        // This preselects the requested design. setDesign and the refresh run only
                        // on a match, so when nothing matches, searchModel keeps the design it
                        // held before. The list is passed again after each match, so duplicate ids
                        // in allResults give duplicate entries.
                        if (SearchFragment.getFilterAdapter(SearchFragment.this) != null && SearchFragment.getAllResults(SearchFragment.this) != null) {
                            ArrayList<String> designIds = new ArrayList<>();
                            for (int i = 0; i < SearchFragment.getAllResults(SearchFragment.this).size(); i++) {
                                if (((SearchResponseModel) SearchFragment.getAllResults(SearchFragment.this).get(i)).getParameterValueId().equals(designId)) {
                                    designIds.add(((SearchResponseModel) SearchFragment.getAllResults(SearchFragment.this).get(i)).getParameterValueId());
                                    searchModel.setDesign(designIds);
                                    SearchFragment.getFilterAdapter(SearchFragment.this).notifyDataSetChanged();
                                }
                            }
                        }

                        LinearLayout hiddenLayout;
                        // This branch keys on the design stored in the shared searchModel, not on
                        // the designId argument. The two differ when no entry in allResults
                        // matched designId above. get(0) needs getDesign() to hold at least one
                        // entry by this point.
                        if(((String) searchModel.getDesign().get(0)).equals("4")) {
                            // The collection and manufacturer lists and their selections are reset
                            // before being refilled. This stops a second response from appending
                            // to the first.
                            SearchFragment.setCollections(SearchFragment.this, new ArrayList<>());
                            searchModel.setJewelleryCollection(new ArrayList<>());
                            SearchFragment.setManufacturers(SearchFragment.this, new ArrayList<>());
                            searchModel.setJewelleryManufacturer(new ArrayList<>());

                            ArrayList<SubCategoryModel> manufacturers = response.DataObject.Manufacturer;
                            if (manufacturers != null && manufacturers.size() > 0) {
                                manufacturerLayout.setVisibility(View.VISIBLE);
                                SearchFragment.getManufacturers(SearchFragment.this).addAll(response.DataObject.Manufacturer);
                                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                SearchFragment.setManufacturerAdapter(SearchFragment.this, new ManufacturerAdapter(getActivity(), SearchFragment.getManufacturers(SearchFragment.this), SearchFragment.this));
                                categoryRecycler.setAdapter(SearchFragment.getManufacturerAdapter(SearchFragment.this));
                                categoryRecycler.setFocusable(false);

                                // The manufacturer collection list is emptied here and refilled
                                // only if the response has collections.
                                SearchFragment.setManufacturerCollections(SearchFragment.this, new ArrayList<>());
                                searchModel.setJewelleryDesigner(new ArrayList<>());
                                searchModel.setJewelleryYear(new ArrayList<>());
                                searchModel.setJewelleryManufacturerCollection(new ArrayList<>());
                                designerLayout.setVisibility(View.GONE);
                                collectionLayout.setVisibility(View.GONE);
                                categoryLayout2.setVisibility(View.VISIBLE);

                                // The manufacturer is preselected by Member_Id against
                                // manufacturerSelection. The selection is left empty when none
                                // match.
                                if (SearchFragment.getManufacturerAdapter(SearchFragment.this) != null && SearchFragment.getManufacturers(SearchFragment.this) != null) {
                                    ArrayList<String> memberIds = new ArrayList<>();
                                    for (int i = 0; i < SearchFragment.getManufacturers(SearchFragment.this).size(); i++) {
                                        if (((SubCategoryModel) SearchFragment.getManufacturers(SearchFragment.this).get(i)).Member_Id.equals(manufacturerSelection)) {
                                            memberIds.add(((SubCategoryModel) SearchFragment.getManufacturers(SearchFragment.this).get(i)).Member_Id);
                                            searchModel.setJewelleryManufacturer(memberIds);
                                            SearchFragment.getManufacturerAdapter(SearchFragment.this).notifyDataSetChanged();
                                        }
                                    }
                                }

                                ArrayList<SubCategoryModel> collections = response.DataObject.Collection;
                                if (collections != null && collections.size() > 0) {
                                    categoryLayout2.setVisibility(View.VISIBLE);
                                    SearchFragment.getManufacturerCollections(SearchFragment.this).addAll(response.DataObject.Collection);
                                    categoryRecycler2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                    SearchFragment.setManufacturerCollectionAdapter(SearchFragment.this, new CategoryAdapter7(getActivity(), SearchFragment.getManufacturerCollections(SearchFragment.this), SearchFragment.this));
                                    categoryRecycler2.setAdapter(SearchFragment.getManufacturerCollectionAdapter(SearchFragment.this));
                                    categoryRecycler2.setFocusable(false);

                                    if (SearchFragment.getManufacturerCollectionAdapter(SearchFragment.this) != null) {
                                        if (SearchFragment.getManufacturerCollections(SearchFragment.this) != null) {
                                            ArrayList<String> collectionIds = new ArrayList<>();
                                            for (int i = 0; i < SearchFragment.getManufacturerCollections(SearchFragment.this).size(); i++) {
                                                // The collection under a manufacturer is preselected
                                                // by Collection_Id against collectionSelection.
                                                if (((SubCategoryModel) SearchFragment.getManufacturerCollections(SearchFragment.this).get(i)).Collection_Id.equals(collectionSelection)) {
                                                    collectionIds.add(((SubCategoryModel) SearchFragment.getManufacturerCollections(SearchFragment.this).get(i)).Collection_Id);
                                                    searchModel.setJewelleryManufacturerCollection(collectionIds);
                                                    SearchFragment.getManufacturerCollectionAdapter(SearchFragment.this).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        // Returning here skips the hide at the end of the
                                        // callback, so categoryLayout2 stays visible together with
                                        // the manufacturer row.
                                        return;
                                    }
                                }
                                // Manufacturers were found but no collections were, so the
                                // collection row under the manufacturers is hidden instead.
                                hiddenLayout = categoryLayout2;
                            } else {
                                // With no manufacturers on this path, the manufacturer row is
                                // hidden. The collection lists were already reset above, so
                                // nothing stale is shown.
                                hiddenLayout = manufacturerLayout;
                            }
                        }else {
                            SearchFragment.setCollections(SearchFragment.this, new ArrayList<>());
                            searchModel.setJewelleryCollection(new ArrayList<>());
                            ArrayList<SubCategoryModel> collections = response.DataObject.Collection;
                            if (collections != null && collections.size() > 0) {
                                collectionLayout.setVisibility(View.VISIBLE);
                                SearchFragment.getCollections(SearchFragment.this).addAll(response.DataObject.Collection);
                                collectionList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                SearchFragment.setCollectionAdapter(SearchFragment.this, new SearchTextAdapter(getActivity(), SearchFragment.getCollections(SearchFragment.this), SearchFragment.this));
                                collectionList.setAdapter(SearchFragment.getCollectionAdapter(SearchFragment.this));
                                collectionList.setFocusable(false);

                                // Designer or year preselection only happens when the response
                                // carried collections, because it sits inside that branch. Design
                                // "1" never preselects anything.
                                if(!designId.equals("1")) {
                                    if(designId.equals("2")) {
                                        if (SearchFragment.getDesignerAdapter(SearchFragment.this) != null && SearchFragment.getSubDesigns(SearchFragment.this) != null) {
                                            ArrayList<String> designers = new ArrayList<>();
                                            for (int i = 0; i < SearchFragment.getSubDesigns(SearchFragment.this).size(); i++) {
                                                // The designer is matched against categoryText and
                                                // the year against primaryKey, not against the
                                                // designSelection argument. Both fields must be set
                                                // before this call for a preselection to happen.
                                                if (((SubCategoryModel) SearchFragment.getSubDesigns(SearchFragment.this).get(i)).Designer.equals(categoryText)) {
                                                    designers.add(((SubCategoryModel) SearchFragment.getSubDesigns(SearchFragment.this).get(i)).Designer);
                                                    searchModel.setJewelleryDesigner(designers);
                                                    // This static flag is shared by every DesignAdapter.
                                                    // Setting it here affects all instances, not only
                                                    // the one just created.
                                                    DesignAdapter.selectedFlag = true;
                                                    SearchFragment.setHasFilters(SearchFragment.this, true);
                                                    SearchFragment.getDesignerAdapter(SearchFragment.this).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }else if(designId.equals("3") && SearchFragment.getYearAdapter(SearchFragment.this) != null && SearchFragment.getSubDesigns(SearchFragment.this) != null) {
                                        ArrayList<String> years = new ArrayList<>();
                                        for (int i = 0; i < SearchFragment.getSubDesigns(SearchFragment.this).size(); i++) {
                                            if (((SubCategoryModel) SearchFragment.getSubDesigns(SearchFragment.this).get(i)).Year.equals(primaryKey)) {
                                                years.add(((SubCategoryModel) SearchFragment.getSubDesigns(SearchFragment.this).get(i)).Year);
                                                searchModel.setJewelleryYear(years);
                                                // This static flag is shared by every
                                                // SubCategoryAdapter2, as with
                                                // DesignAdapter.selectedFlag.
                                                SubCategoryAdapter2.firstLoad = true;
                                                SearchFragment.setHasFilters(SearchFragment.this, true);
                                                SearchFragment.getYearAdapter(SearchFragment.this).notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else {
                                collectionLayout.setVisibility(View.GONE);
                            }

                            // This runs even when the response had no collections. The freshly
                            // emptied list then gives no match, and the selection stays empty.
                            if (SearchFragment.getCollectionAdapter(SearchFragment.this) != null && SearchFragment.getCollections(SearchFragment.this) != null) {
                                ArrayList<String> collectionIds = new ArrayList<>();
                                for (int i = 0; i < SearchFragment.getCollections(SearchFragment.this).size(); i++) {
                                    if (((SubCategoryModel) SearchFragment.getCollections(SearchFragment.this).get(i)).Collection_Id.equals(collectionSelection)) {
                                        collectionIds.add(((SubCategoryModel) SearchFragment.getCollections(SearchFragment.this).get(i)).Collection_Id);
                                        searchModel.setJewelleryCollection(collectionIds);
                                        SearchFragment.getCollectionAdapter(SearchFragment.this).notifyDataSetChanged();
                                    }
                                }
                            }

                            SearchFragment.setManufacturers(SearchFragment.this, new ArrayList<>());
                            searchModel.setJewelleryManufacturer(new ArrayList<>());
                            ArrayList<SubCategoryModel> manufacturers = response.DataObject.Manufacturer;
                            if (manufacturers != null && manufacturers.size() > 0) {
                                manufacturerLayout.setVisibility(View.VISIBLE);
                                SearchFragment.getManufacturers(SearchFragment.this).addAll(response.DataObject.Manufacturer);
                                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                SearchFragment.setManufacturerAdapter(SearchFragment.this, new ManufacturerAdapter(getActivity(), SearchFragment.getManufacturers(SearchFragment.this), SearchFragment.this));
                                categoryRecycler.setAdapter(SearchFragment.getManufacturerAdapter(SearchFragment.this));
                                categoryRecycler.setFocusable(false);
                                // Returning keeps the manufacturer row visible. Every other path
                                // on this branch falls through to the hide at the end.
                                return;
                            }
                            hiddenLayout = manufacturerLayout;
                        }
                        // Every path that reaches this line has assigned hiddenLayout, and exactly
                        // one layout is hidden per response.
                        hiddenLayout.setVisibility(View.GONE);
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds an id-to-title map of the currently selected values for one filter code. An
     * unrecognised code gives an empty map. Because a HashMap is used, repeated ids collapse to
     * one entry and order is not kept.
     */
    public final HashMap<String, String> buildSelectedMap(String parameterValueId) {
        HashMap<String, String> selectedValues = new HashMap<>();
        // Each branch is a nested loop over the items and the selected ids, costing items ×
        // selections comparisons. For example, 20 items with 3 selections means 60 equals calls.
        if (parameterValueId.equals(AppConstants.ratioCode)) {
            for (int i = 0; i < allResults.size(); i++) {
                for (int j= 0; j < searchModel.getDesign().size(); j++) {
                    if (allResults.get(i).getParameterValueId().equals(searchModel.getDesign().get(j))) {
                        selectedValues.put(allResults.get(i).getParameterValueId(), allResults.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.amountCode)) {
            for (int i = 0; i < manufacturerItems.size(); i++) {
                for (int j= 0; j < searchModel.getJewelleryManufacturer().size(); j++) {
                    if (manufacturerItems.get(i).Member_Id.equals(searchModel.getJewelleryManufacturer().get(j))) {
                        selectedValues.put(manufacturerItems.get(i).Member_Id, manufacturerItems.get(i).Compnay_Name);
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.crownHeightCode)) {
            for (int i = 0; i < categoryItems.size(); i++) {
                for (int j= 0; j < searchModel.getJewelleryCategory().size(); j++) {
                    if (categoryItems.get(i).getParameterValueId().equals(searchModel.getJewelleryCategory().get(j))) {
                        selectedValues.put(categoryItems.get(i).getParameterValueId(), categoryItems.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.lengthCode)) {
            for (int i = 0; i < clarityItems.size(); i++) {
                for (int j= 0; j < searchModel.getJewelleryClarity().size(); j++) {
                    if (clarityItems.get(i).getParameterValueId().equals(searchModel.getJewelleryClarity().get(j))) {
                        selectedValues.put(clarityItems.get(i).getParameterValueId(), clarityItems.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.tableCode)) {
            // Design "4" reads manufacturer collections and any other design reads plain
            // collections. This follows the same split loadFilteredData uses when it fills them.
            // No selection is read when no design is set.
            if (searchModel.getDesign() != null && searchModel.getDesign().size() > 0) {
                if (((String) searchModel.getDesign().get(0)).equals("4")) {
                    for (int i = 0; i < manufacturerCollectionItems.size(); i++) {
                        for (int j= 0; j < searchModel.getJewelleryManufacturerCollection().size(); j++) {
                            if (manufacturerCollectionItems.get(i).Collection_Id.equals(searchModel.getJewelleryManufacturerCollection().get(j))) {
                                selectedValues.put(manufacturerCollectionItems.get(i).Collection_Id, manufacturerCollectionItems.get(i).Collection_Name);
                            }
                        }
                    }
                } else {

                    for (int i = 0; i < collectionItems.size(); i++) {
                        for (int j= 0; j < searchModel.getJewelleryCollection().size(); j++) {
                            if (collectionItems.get(i).Collection_Id.equals(searchModel.getJewelleryCollection().get(j))) {
                                selectedValues.put(collectionItems.get(i).Collection_Id, collectionItems.get(i).Collection_Name);
                            }
                        }
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.pavilionAngleCode)) {
            for (int i = 0; i < colorItems.size(); i++) {
                for (int j= 0; j < searchModel.getJewelleryColor().size(); j++) {
                    if (colorItems.get(i).getParameterValueId().equals(searchModel.getJewelleryColor().get(j))) {
                        selectedValues.put(colorItems.get(i).getParameterValueId(), colorItems.get(i).getParameterValueTitle());
                    }
                }
            }
        }
        return selectedValues;
    }

    /**
     * Only the first model in the list is used, and the rest are ignored. For example, given
     * [{from "2", to "5"}, {from "7", to "9"}] with isFrom true, the result is "2", and with
     * isFrom false it is "5".
     */
    public final String selectSearchValue(List<SearchModel> searchModels, boolean isFrom) {
        if (searchModels != null && searchModels.size() > 0) {
            // This local variable hides the static searchModel field inside this method.
            SearchModel searchModel = searchModels.get(0);
            if (isFrom) {
                return searchModel.getFrom();
            } else {
                return searchModel.getTo();
            }
        }
        // A null or empty list gives "" rather than null, so callers can use the result directly
        // as text.
        return "";
    }

}
