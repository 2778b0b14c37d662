package unnamed;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SubCategoryModel;
import java.util.ArrayList;

/**
 * Search form with a diamond mode and a jewellery mode, switched by sizeSwitch. The jewellery
 * filter rows (collection, category, manufacturer, designer or year) are filled from ResponseModel
 * results.
 */
public class SearchFragment extends Fragment {

    public EditText fromInput;
    public EditText depthEdit;
    public EditText minCaratInput;
    public EditText clarityFromInput;
    public EditText loopIndexEdit;
    /**
     * Static, so every SearchFragment instance shares one pending search and it outlives any one
     * view. The bind methods below clear a selection whenever they replace the list it was picked
     * from.
     */
    public static SearchModel pendingSearch=new SearchModel();
    public EditText emailEdit;
    public SwitchCompat sizeSwitch;
    public LinearLayout diamondLayout;
    public LinearLayout filterLayout2;
    public LinearLayout categoryLayout2;
    public RecyclerView categoryRecycler2;
    public LinearLayout collectionLayout;
    public LinearLayout manufacturerLayout;
    public TextView colorText;
    public TextView metalTypeText;
    public TextView availabilityText;
    public TextView colorLabel;
    public TextView designLabel;
    public CategoryAdapter7 categoryAdapter;
    public ManufacturerAdapter brandAdapter;
    public SubCategoryAdapter2 colorAdapter;
    public DesignAdapter clarityAdapter;
    public RecyclerView collectionList;
    public RecyclerView ageTextList;
    public RecyclerView fancyColorRecycler;
    public LinearLayout designerLayout;
    public SearchTextAdapter searchTextAdapter;
    public ArrayList<SubCategoryModel> collectionItems2 = new ArrayList<>();
    public ArrayList<SubCategoryModel> categoryItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> manufacturerItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> designItems = new ArrayList<>();
    public SearchState filterHelper;
    public String collectionId,colorGroupKey;
    public boolean cutGroupKey;

    public String designId;

    /**
     * Only "1" to "4" start a load and any other value does nothing. A null designId throws
     * NullPointerException, because a String switch calls hashCode on it. Only type "4" passes
     * colorGroupKey; the others pass an empty string in that slot.
     */
    public final void loadSelectedType(){
        switch(designId) {
            case "1":
                loadFilteredData(designId, "", collectionId, "");

                break;
            case "2":
                loadFilteredData(designId, "", collectionId, "");

                break;
            case "3":
                loadFilteredData(designId, "", collectionId, "");

                break;
            case "4":
                loadFilteredData("4", "", collectionId, colorGroupKey);

                break;

        }


    }
    /**
     * Rebuilds the filter rows from a response. departmentValue is checked before sizeValue, so
     * when both are true only the department branch runs. The first entry of
     * pendingSearch.getDesign() picks which rows are shown, and its size is checked before get(0)
     * is read.
     */
    public void bindResults(ResponseModel responseModel, boolean departmentValue, boolean sizeValue) {

        // A null response empties the lists, clears the matching selections and hides the
        // designer, collection and manufacturer sections. It returns before the preselection at
        // the end, so a set cutGroupKey stays set for the next call.
        if (responseModel == null) {

            collectionItems2 = new ArrayList<>();
            manufacturerItems = new ArrayList<>();
            designItems = new ArrayList<>();
            pendingSearch.setJewelleryManufacturer(new ArrayList<>());
            pendingSearch.setJewelleryCollection(new ArrayList<>());

                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                pendingSearch.setJewelleryYear(new ArrayList<>());
                designerLayout.setVisibility(View.GONE);


            collectionLayout.setVisibility(View.GONE);
            manufacturerLayout.setVisibility(View.GONE);

            return;
        }


        // ---------------- DEPARTMENT ----------------
        if (departmentValue) {

            collectionItems2 = new ArrayList<>();
            pendingSearch.setJewelleryCollection(new ArrayList<>());
            if (pendingSearch.getDesign().size() > 0) {
                // For type "4" the response's Collection list fills the category row
                // (categoryItems), not collectionItems2, and the collection section stays hidden.
                // collectionItems2 stays empty, so the preselection below finds nothing.
                if (pendingSearch.getDesign().get(0).equals("4")) {
                    categoryItems = new ArrayList<>();
                    pendingSearch.setJewelleryDesigner(new ArrayList<>());
                    pendingSearch.setJewelleryYear(new ArrayList<>());

                    pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                    designerLayout.setVisibility(View.GONE);


                    collectionLayout.setVisibility(View.GONE);
                    categoryLayout2.setVisibility(View.VISIBLE);

                    if(responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0){
                        categoryLayout2.setVisibility(View.GONE);
                        categoryItems.addAll(responseModel.DataObject.Collection);
                        categoryRecycler2.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        categoryAdapter = new CategoryAdapter7(getActivity(), categoryItems, this);
                        categoryRecycler2.setAdapter(categoryAdapter);
                        categoryRecycler2.setFocusable(false);
                    }else{
                        categoryLayout2.setVisibility(View.GONE);

                    }


                } else {

                    if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {

                        collectionLayout.setVisibility(View.VISIBLE);
                        categoryLayout2.setVisibility(View.GONE);
                        collectionItems2.addAll(responseModel.DataObject.Collection);
                        collectionList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        searchTextAdapter = new SearchTextAdapter(getActivity(), collectionItems2, this);
                        collectionList.setAdapter(searchTextAdapter);
                        collectionList.setFocusable(false);
                    } else {
                        categoryLayout2.setVisibility(View.GONE);
                        collectionLayout.setVisibility(View.GONE);
                    }
                }
            } else {

                // With no design type chosen, collections are shown the same way as for types
                // other than "4".
                if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {

                    collectionLayout.setVisibility(View.VISIBLE);
                    collectionItems2.addAll(responseModel.DataObject.Collection);
                    collectionList.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    searchTextAdapter = new SearchTextAdapter(getActivity(), collectionItems2, this);
                    collectionList.setAdapter(searchTextAdapter);
                    collectionList.setFocusable(false);
                } else {
                    collectionLayout.setVisibility(View.GONE);
                }
            }

            // In this branch the manufacturer list is rebuilt for every design type, and the
            // manufacturer selection is cleared with it.
            manufacturerItems = new ArrayList<>();
            pendingSearch.setJewelleryManufacturer(new ArrayList<>());

            if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                manufacturerLayout.setVisibility(View.VISIBLE);
                manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                fancyColorRecycler.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                brandAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                fancyColorRecycler.setAdapter(brandAdapter);
                fancyColorRecycler.setFocusable(false);
            } else {
                manufacturerLayout.setVisibility(View.GONE);
            }

        }

        // ---------------- CATEGORY ----------------
        else if (sizeValue) {

            // In the size branch, manufacturers and the category row are rebuilt whatever the
            // design type, and the collection and designer sections are always hidden.
            collectionLayout.setVisibility(View.GONE);
            categoryLayout2.setVisibility(View.VISIBLE);

            if (responseModel == null) {

                collectionItems2 = new ArrayList<>();
                manufacturerItems = new ArrayList<>();
                designItems = new ArrayList<>();
                pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                manufacturerLayout.setVisibility(View.GONE);
                categoryLayout2.setVisibility(View.GONE);


            } else {

                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);


                    manufacturerItems = new ArrayList<>();
                    pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                    if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                        manufacturerLayout.setVisibility(View.VISIBLE);
                        manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                        fancyColorRecycler.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        brandAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                        fancyColorRecycler.setAdapter(brandAdapter);
                        fancyColorRecycler.setFocusable(false);
                    } else {
                        manufacturerLayout.setVisibility(View.GONE);
                    }


                categoryItems = new ArrayList<>();
                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                pendingSearch.setJewelleryYear(new ArrayList<>());
                pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);
                categoryLayout2.setVisibility(View.VISIBLE);
                if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {
                    categoryLayout2.setVisibility(View.VISIBLE);
                    categoryItems.addAll(responseModel.DataObject.Collection);
                    categoryRecycler2.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    categoryAdapter = new CategoryAdapter7(getActivity(), categoryItems, this);
                    categoryRecycler2.setAdapter(categoryAdapter);
                    categoryRecycler2.setFocusable(false);
                } else {
                    categoryLayout2.setVisibility(View.GONE);

                }

            }

        } else {

                // When neither flag is set, the category row is hidden and the collection
                // selection is cleared. Everything else depends on the design type, and with an
                // empty design list nothing else changes.
                categoryLayout2.setVisibility(View.GONE);
                pendingSearch.setJewelleryCollection(new ArrayList<>());
                if (pendingSearch.getDesign().size()>0){
                    if (pendingSearch.getDesign().get(0).equals("1")){
                        pendingSearch.setJewelleryDesigner(new ArrayList<>());
                        pendingSearch.setJewelleryYear(new ArrayList<>());

                        designerLayout.setVisibility(View.GONE);
                    }else {
                        // Types "2" and "3" share designItems and ageTextList. "2" binds
                        // DesignAdapter under the label DESIGNER and clears the year selection.
                        // "3" binds SubCategoryAdapter2 under YEAR and clears the designer
                        // selection. So only one of the two selections survives a bind.
                        if (pendingSearch.getDesign().get(0).equals("2")) {
                            pendingSearch.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.VISIBLE);
                            designItems = new ArrayList<>();
                            designItems.addAll(responseModel.DataObject.SubDesign);
                            ageTextList.setLayoutManager(
                                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            clarityAdapter = new DesignAdapter(getActivity(), designItems, this);
                            ageTextList.setAdapter(clarityAdapter);
                            ageTextList.setFocusable(false);
                            designLabel.setText("DESIGNER");

                        } else if (pendingSearch.getDesign().get(0).equals("3")) {
                            pendingSearch.setJewelleryDesigner(new ArrayList<>());
                            designItems = new ArrayList<>();
                            designerLayout.setVisibility(View.VISIBLE);
                            designItems.addAll(responseModel.DataObject.SubDesign);
                            ageTextList.setLayoutManager(
                                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            colorAdapter = new SubCategoryAdapter2(getActivity(), designItems, this);
                            ageTextList.setAdapter(colorAdapter);
                            ageTextList.setFocusable(false);
                            designLabel.setText("YEAR");
                        }else{
                            if (pendingSearch.getDesign().get(0).equals("4")) {
                                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                                pendingSearch.setJewelleryYear(new ArrayList<>());
                                designerLayout.setVisibility(View.GONE);


                                collectionLayout.setVisibility(View.GONE);
                                categoryLayout2.setVisibility(View.VISIBLE);

                            }

                        }
                    }



                 // Every type except "4" also gets fresh collection and manufacturer lists. For
                 // "4" the manufacturer section and its selection keep whatever the previous bind
                 // left.
                 if (!pendingSearch.getDesign().get(0).equals("4")) {
                    collectionItems2 = new ArrayList<>();
                    pendingSearch.setJewelleryCollection(new ArrayList<>());
                    if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {

                        collectionLayout.setVisibility(View.VISIBLE);
                        collectionItems2.addAll(responseModel.DataObject.Collection);
                        collectionList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        searchTextAdapter = new SearchTextAdapter(getActivity(), collectionItems2, this);
                        collectionList.setAdapter(searchTextAdapter);
                        collectionList.setFocusable(false);
                    } else {
                        collectionLayout.setVisibility(View.GONE);
                    }

                    manufacturerItems = new ArrayList<>();
                    pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                    if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                        manufacturerLayout.setVisibility(View.VISIBLE);
                        manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                        fancyColorRecycler.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        brandAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                        fancyColorRecycler.setAdapter(brandAdapter);
                        fancyColorRecycler.setFocusable(false);

                    } else {
                        manufacturerLayout.setVisibility(View.GONE);
                    }

                }
                }

        }

        // preselect every loaded collection that matches the requested collection id
        if (cutGroupKey){
            // The flag is cleared before matching, so only one bind with data ever tries to
            // preselect. This holds even when no item matches or the adapter is still null.
            cutGroupKey = false;
            // searchTextAdapter may have been created by an earlier bind, but the match runs over
            // the current collectionItems2.
            if (searchTextAdapter != null){
                if (collectionItems2 != null){
                    ArrayList<String> cutLst=new ArrayList<>();
                    for (int i = 0; i < collectionItems2.size(); i++) {
                        // All matching items go into one list, which is passed on again at each
                        // match. Example: collectionId "12" with items "7", "12", "12" gives the
                        // selection ["12", "12"]. Each item's Collection_Id must be non-null,
                        // since equals is called on it.
                        if (collectionItems2.get(i).Collection_Id.equals(collectionId)) {
                            cutLst.add(collectionItems2.get(i).Collection_Id);
                            pendingSearch.setJewelleryCollection(cutLst);
                            searchTextAdapter.notifyDataSetChanged();
                        }


                    }

                }
            }
        }
    }


    /**
     * Refreshes one section after a sub-selection: the category row when departmentValue is true,
     * otherwise the manufacturer list.
     */
    public void bindSubResults(ResponseModel responseModel, boolean departmentValue, boolean sizeValue) {
        if (departmentValue) {
            // A null response keeps the current categoryItems and only sets the row's visibility
            // from whether any entries remain.
            if (responseModel == null) {
                if (categoryItems.size() > 0) {
                    categoryLayout2.setVisibility(View.VISIBLE);
                } else {
                    categoryLayout2.setVisibility(View.GONE);
                }

            } else {

                // Rebuilding the category row clears the designer, year and
                // manufacturer-collection selections at the same time.
                categoryItems = new ArrayList<>();
                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                pendingSearch.setJewelleryYear(new ArrayList<>());
                pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);
                categoryLayout2.setVisibility(View.VISIBLE);
                if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {
                    categoryLayout2.setVisibility(View.VISIBLE);
                    categoryItems.addAll(responseModel.DataObject.Collection);
                    categoryRecycler2.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    categoryAdapter = new CategoryAdapter7(getActivity(), categoryItems, this);
                    categoryRecycler2.setAdapter(categoryAdapter);
                    categoryRecycler2.setFocusable(false);
                } else {
                    categoryLayout2.setVisibility(View.GONE);

                }

            }

        } else {
            // A null response empties the collection, manufacturer and design lists but clears
            // only the manufacturer selection. Only the manufacturer section is hidden.
            if (responseModel == null) {

                collectionItems2 = new ArrayList<>();
                manufacturerItems = new ArrayList<>();
                designItems = new ArrayList<>();
                pendingSearch.setJewelleryManufacturer(new ArrayList<>());
                manufacturerLayout.setVisibility(View.GONE);

            } else {
                manufacturerItems = new ArrayList<>();
                pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                    manufacturerLayout.setVisibility(View.VISIBLE);
                    manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                    fancyColorRecycler.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    brandAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                    fancyColorRecycler.setAdapter(brandAdapter);
                } else {
                    fancyColorRecycler.setFocusable(false);
                    manufacturerLayout.setVisibility(View.GONE);
                }
                // From here, manufacturer visibility follows whether manufacturerItems holds any
                // entries.
                if (manufacturerItems != null && manufacturerItems.size() > 0) {
                    manufacturerLayout.setVisibility(View.VISIBLE);

                } else {
                    manufacturerLayout.setVisibility(View.GONE);

                }
            }


        }
    }
    public void setupListeners() {
        sizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means jewellery search and unchecked means diamond search. The choice is
                // saved through AppUtility with the activity before the matching form is shown.
                if (b) {
                    SearchFragment.getSearchPanel(SearchFragment.this);
                    AppUtility.setJewellerySearchType(SearchFragment.this.getActivity(), true);
                    SearchFragment.this.showJewellerySearch();

                } else {
                    SearchFragment.getSearchPanel(SearchFragment.this);
                    AppUtility.setJewellerySearchType(SearchFragment.this.getActivity(), false);
                    SearchFragment.this.showDiamondSearch();
                }
            }
        });
        diamondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tabs only move the switch, and its listener does the actual switching.
                // setChecked fires the listener only when the state changes, so tapping the tab
                // that is already selected does nothing.
                sizeSwitch.setChecked(false);
            }
        });
        filterLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeSwitch.setChecked(true);
            }
        });

    }
}
