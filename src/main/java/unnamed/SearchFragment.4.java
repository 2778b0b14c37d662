package unnamed;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Search filter screen. The selection maps and both query models are static, so every instance of
 * this fragment shares them, and their contents outlive any single view.
 */
public class SearchFragment extends Fragment {
    public TextView blackInclusionText;
    public TextView whiteInclusionText;
    public TextView openInclusionText;
    public TextView naturalText;
    public TextView extraFacetText;
    public ImageView sizeGroupIcon;
    public ImageView polishIcon;
    public ImageView cutIcon;
    public AppUtility appUtility;

    public SearchImageAdapter searchImageAdapter;

    public boolean inclusionFilterApplied;
    public SearchState stateAdapter;
    public ArrayList<String> sizeGroups = new ArrayList<>();
    public ArrayList<SearchResponseModel> polishSelections = new ArrayList<>();
    public ArrayList<SubCategoryModel> blackInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> whiteInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> openInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> naturals = new ArrayList<>();
    public ArrayList<SearchResponseModel> cutSelections;
    public ArrayList<CategoryModel> categories;
    public SearchModel codeTwelveRange;
    public SearchModel caratRange;
    public SearchAdapter2 searchAdapter2;
    public LinearLayout basicTab;
    public LinearLayout advancedTab;
    public LinearLayout advancedLayout;
    public LinearLayout moreFiltersHeader;
    public LinearLayout moreFiltersLayout;
    public LinearLayout whiteInclusionLayout;
    public LinearLayout blackInclusionLayout;
    public LinearLayout naturalLayout;
    public LinearLayout openInclusionLayout;
    public RecyclerView categoryList;
    public EditText caratToInput;
    public EditText caratFromInput;
    public EditText priceFromInput;
    public EditText priceToInput;
    public EditText discountFromInput;
    public EditText discountToInput;
    public EditText amountFromInput;
    public EditText amountToInput;
    public EditText sizeGroupInput;
    public EditText girdleInput;
    public EditText heartArrowInput;
    public EditText codeTwelveFromInput;
    public EditText codeTwelveToInput;
    public EditText polishInput;
    public EditText cutInput;
    public EditText stoneIdInput;
    public EditText reportNumberInput;
    public EditText depthFromInput;
    public EditText depthToInput;
    public EditText tableFromInput;
    public EditText tableToInput;
    public EditText lengthFromInput;
    public EditText lengthToInput;
    public EditText widthFromInput;
    public EditText widthToInput;
    public EditText heightFromInput;
    public EditText heightToInput;
    public EditText ratioFromInput;
    public EditText ratioToInput;
    public EditText pavilionFromInput;
    public EditText pavilionToInput;
    public EditText crownFromInput;
    public EditText crownToInput;
    public EditText girdlePercentFromInput;
    public EditText girdlePercentToInput;

    public EditText milkyInput;

    public EditText bgmInput;
    public TextView advancedTabText;
    public TextView basicTabText;

    public EditText blackInclusionInput;
    public EditText whiteInclusionInput;
    public EditText openInclusionInput;

    public EditText naturalInput;
    public EditText extraFacetInput;
    public EditText chipInput;
    /**
     * Keys are selected ids. Values are the id again for size groups and empty strings for cuts
     * and polishes, so only the key set carries meaning.
     */
    public static HashMap<String, String> selectedSizeGroups = new HashMap<>();
    public static HashMap<String, String> blackInclusionSelection = new HashMap<>();
    public static HashMap<String, String> whiteInclusionSelection = new HashMap<>();
    public static HashMap<String, String> openInclusionSelection = new HashMap<>();
    public static HashMap<String, String> naturalSelection = new HashMap<>();
    public static HashMap<String, String> extraFacetSelection = new HashMap<>();
    public static HashMap<String, String> selectedPolishes = new HashMap<>();
    public static HashMap<String, String> selectedCuts = new HashMap<>();
    public static SearchModel searchQuery = new SearchModel();
    public static SearchModel inclusionQuery = new SearchModel();
    public ImageView expandArrow;
    public EditText eyeCleanInput;
    public SearchResultAdapter sizeGroupAdapter;
    public SearchResultAdapter cutSelectionAdapter;
    public SearchResultAdapter polishSelectionAdapter;
    public ResultAdapter resultAdapter;
    public CategoryAdapter categoryAdapter;
    public SearchAdapter3 searchAdapter3;
    public PolishAdapter polishAdapter;
    public SearchAdapter searchAdapter;
    public ConditionFilterAdapter conditionFilterAdapter;
    public TitleListAdapter titleListAdapter;
    public ShippingFilterAdapter shippingFilterAdapter;
    public TextAdapter textAdapter;
    public AvailabilityAdapter availabilityAdapter;
    public CategoryAdapter5 categoryAdapter5;
    public CollectionAdapter collectionAdapter;
    public SearchTextAdapter searchTextAdapter;


    /**
     * Clears only the inclusion filters: inclusionQuery, the inclusion lists, inputs and labels.
     * searchQuery is left untouched. The four adapters notified first are not null-checked, so
     * they must exist before this is called.
     */
    public void resetSearchState() {
        inclusionFilterApplied = false;
        // The lists are replaced with new objects rather than cleared. The static selection maps
        // further down are cleared in place.
        blackInclusions = new ArrayList<>();
        naturals = new ArrayList<>();
        openInclusions = new ArrayList<>();
        whiteInclusions = new ArrayList<>();
        inclusionQuery.setInclusionTypes(new ArrayList<>());
        inclusionQuery.setBlackInclusions(new ArrayList<>());
        inclusionQuery.setWhiteInclusions(new ArrayList<>());
        inclusionQuery.setOpenInclusions(new ArrayList<>());
        inclusionQuery.setExtraFacets(new ArrayList<>());
        inclusionQuery.setNaturals(new ArrayList<>());
        inclusionQuery.setIndentedNaturals(new ArrayList<>());
        inclusionQuery.setCavities(new ArrayList<>());
        inclusionQuery.setChips(new ArrayList<>());
        inclusionQuery.setIndentedNaturals(new ArrayList<>());
        // Hiding the inclusion sections matches the empty selections set above.
        blackInclusionLayout.setVisibility(View.GONE);
        whiteInclusionLayout.setVisibility(View.GONE);
        openInclusionLayout.setVisibility(View.GONE);
        naturalLayout.setVisibility(View.GONE);
        availabilityAdapter.notifyDataSetChanged();
        categoryAdapter5.notifyDataSetChanged();
        collectionAdapter.notifyDataSetChanged();
        searchAdapter2.notifyDataSetChanged();
        blackInclusionInput.setText("");
        whiteInclusionInput.setText("");
        openInclusionInput.setText("");
        naturalInput.setText("");
        extraFacetInput.setText("");
        chipInput.setText("");
        openInclusionSelection.clear();
        whiteInclusionSelection.clear();
        blackInclusionSelection.clear();
        naturalSelection.clear();
        extraFacetSelection.clear();
        new ArrayList<>();
        blackInclusionText.setText("");
        openInclusionText.setText("");
        whiteInclusionText.setText("");
        naturalText.setText("");
        extraFacetText.setText("");
        if (null != searchTextAdapter) {
            searchTextAdapter.notifyDataSetChanged();
        } 
        if (null != resultAdapter) {
            resultAdapter.notifyDataSetChanged();
        } 
        if (null != categoryAdapter) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the screen to an empty basic search. searchQuery is replaced with a new instance, so
     * any code still holding the previous instance keeps its old values. codeTwelveRange and
     * cutSelections must be non-null before this runs.
     */
    public void resetSearchViews() {
        searchQuery=new SearchModel();
        codeTwelveRange.setFrom("");
        codeTwelveRange.setTo("");
        sizeGroups.clear();
        cutSelections.clear();
        polishSelections.clear();
        selectedSizeGroups.clear();
        selectedCuts.clear();
        selectedPolishes.clear();
        // Type "0" goes with the basic tab styling applied further down. Type "1" is treated as
        // the advanced search when a query is applied.
        searchQuery.setSearchType("0");
        if (null != searchAdapter3) {
            searchAdapter3.notifyDataSetChanged();
        } 
        if (null != polishAdapter) {
            polishAdapter.notifyDataSetChanged();
        } 
        if (null != searchImageAdapter) {
            searchImageAdapter.notifyDataSetChanged();
        } 
        if (null != searchAdapter) {
            searchAdapter.notifyDataSetChanged();
        } 
        if (null != titleListAdapter) {
            titleListAdapter.notifyDataSetChanged();
        } 
        if (null != conditionFilterAdapter) {
            conditionFilterAdapter.notifyDataSetChanged();
        } 
        if (null != shippingFilterAdapter) {
            shippingFilterAdapter.notifyDataSetChanged();
        } 
        if (null != textAdapter) {
            textAdapter.notifyDataSetChanged();
        } 
        if (null != stateAdapter) {
            stateAdapter.notifyDataSetChanged();
        } 
        if (null != sizeGroupAdapter) {
            sizeGroupAdapter.notifyDataSetChanged();
        } 
        if (null != cutSelectionAdapter) {
            cutSelectionAdapter.notifyDataSetChanged();
        }
        if (null != polishSelectionAdapter) {
            polishSelectionAdapter.notifyDataSetChanged();
        }
        caratFromInput.setText("");
        caratToInput.setText("");
        sizeGroupInput.setText("");
        codeTwelveFromInput.setText("");
        codeTwelveToInput.setText("");
        cutInput.setText("");
        polishInput.setText("");
        priceFromInput.setText("");
        priceToInput.setText("");
        girdleInput.setText("");
        discountFromInput.setText("");
        discountToInput.setText("");
        amountFromInput.setText("");
        amountToInput.setText("");
        stoneIdInput.setText("");
        reportNumberInput.setText("");
        heartArrowInput.setText("");
        eyeCleanInput.setText("");
        depthFromInput.setText("");
        depthToInput.setText("");
        tableFromInput.setText("");
        tableToInput.setText("");
        lengthFromInput.setText("");
        lengthToInput.setText("");
        widthFromInput.setText("");
        widthToInput.setText("");
        heightFromInput.setText("");
        heightToInput.setText("");
        ratioFromInput.setText("");
        ratioToInput.setText("");
        crownFromInput.setText("");
        crownToInput.setText("");
        pavilionFromInput.setText("");
        pavilionToInput.setText("");
        girdlePercentFromInput.setText("");
        girdlePercentToInput.setText("");
        bgmInput.setText("");
        milkyInput.setText("");
        // Without size groups, carat is entered as a from and to pair, so the pair is shown and
        // the size group picker is hidden.
        caratToInput.setVisibility(View.VISIBLE);
        caratFromInput.setVisibility(View.VISIBLE);
        sizeGroupIcon.setVisibility(View.GONE);
        sizeGroupInput.setVisibility(View.GONE);
        // In these tabs a green background with white text marks the active tab, and a white
        // background with dark text marks the inactive one.
        basicTab.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
        advancedTab.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
        advancedTabText.setTextColor(getResources().getColor(R.color.textcolordark));
        basicTabText.setTextColor(getResources().getColor(R.color.white));
        advancedLayout.setVisibility(View.GONE);
        basicTab.setVisibility(View.VISIBLE);
        categoryList.setVisibility(View.VISIBLE);
        cutIcon.setVisibility(View.GONE);
        polishIcon.setVisibility(View.GONE);
        // The more filters section is collapsed only when it is open. The header margins are 75dp
        // on the left and right, 10dp on top and 40dp below, and the arrow is set to 90 degrees to
        // match the collapsed state.
        if (moreFiltersLayout.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins((int) getResources().getDimension(R.dimen.size_75dp), (int) getResources().getDimension(R.dimen.size_10dp),
                    (int) getResources().getDimension(R.dimen.size_75dp), (int) getResources().getDimension(R.dimen.size_40dp));
            moreFiltersHeader.setLayoutParams(param);
            moreFiltersLayout.setVisibility(View.GONE);
            expandArrow.setRotation(90f);
        }
    }

    /**
     * Restores a saved search from the activity intent into both the inputs and the static
     * searchQuery.
     */
    public final void applySearchQuery() {
        // Retrieving search query
        Intent i = Objects.requireNonNull(getActivity()).getIntent();
        String sSearchQuery = i.getStringExtra("searchquery");
        Gson gSon = new Gson();
        final SearchModel searchModel = gSon.fromJson(sSearchQuery, SearchModel.class);
        // The categories list must already be loaded. Only categories whose code matches one of
        // the constants below affect the inputs.
        for (int j = 0; j < categories.size(); j++) {
            if (categories.get(j).getCode().equals(AppConstants.heartArrowCode)) {
                for (SearchResponseModel mHead : categories.get(j).getItems()) {
                    if (searchModel.getHeartArrow() != null && mHead.getId().equals(searchModel.getHeartArrow())) {
                        heartArrowInput.setText(mHead.getName());
                    }
                }
            }
            if (categories.get(j).getCode().equals(AppConstants.eyeCleanCode)) {
                for (SearchResponseModel mHead : categories.get(j).getItems()) {
                    if (searchModel.getEyeClean() != null && mHead.getId().equals(searchModel.getEyeClean())) {
                        eyeCleanInput.setText(mHead.getName());
                    }
                }
            }
            if (categories.get(j).getCode().equals(AppConstants.girdleCode)) {
                for (SearchResponseModel mHead : categories.get(j).getItems()) {
                    if (searchModel.getGirdle() != null && mHead.getId().equals(searchModel.getGirdle())) {
                        girdleInput.setText(mHead.getName());
                    }
                }
            }
            if (categories.get(j).getCode().equals(AppConstants.codeTen)) {
                String sCutText = "";
                // For every category item, each cut id is recorded in the static selectedCuts map.
                // The map keys absorb the repeats, so each id appears once. A selection entry and
                // a name are added only where the item id matches. cutSelections is appended to
                // here, while polishSelections is replaced before its own loop.
                for (SearchResponseModel mHead : categories.get(j).getItems()) {
                    if (searchModel.getCutIds() != null && searchModel.getCutIds().size() > 0) {
                        for (int i1=0;i1<searchModel.getCutIds().size();i1++) {
                            SearchResponseModel m = new SearchResponseModel();
                            m.setId(searchModel.getCutIds().get(i1));
                            selectedCuts.put(searchModel.getCutIds().get(i1), "");
                            if (mHead.getId().equals(searchModel.getCutIds().get(i1))) {
                                sCutText += "," + mHead.getName();
                                m.setName(mHead.getName());
                                cutSelections.add(m);
                            }
                            // Each name is added with a leading comma, and the first comma is
                            // stripped before display. For example, "EX" and "VG" build ",EX,VG"
                            // and show as "EX,VG".
                            cutInput.setText(!sCutText.startsWith(",") ? sCutText : sCutText.substring(1));
                        }
                        // The icon shows only when the model has at least one cut id. It is set
                        // once per category item, but the result is the same every time.
                        cutIcon.setVisibility(View.VISIBLE);
                    }else{
                        cutIcon.setVisibility(View.GONE);
                    }
                }
            }
            if (categories.get(j).getCode().equals(AppConstants.codeEleven)) {
                // A new list is assigned, so any polish selections from earlier calls are dropped
                // before matching starts.
                polishSelections = new ArrayList<>();
                String sPolishText = "";
                for (SearchResponseModel mHead3 : categories.get(j).getItems()) {
                    if (searchModel.getPolishIds() != null && searchModel.getPolishIds().size() > 0) {
                        for (int i2 = 0; i2 < searchModel.getPolishIds().size(); i2++) {
                            SearchResponseModel m3 = new SearchResponseModel();
                            m3.setId(searchModel.getPolishIds().get(i2));
                            selectedPolishes.put(searchModel.getPolishIds().get(i2), "");
                            if (mHead3.getId().equals(searchModel.getPolishIds().get(i2))) {
                                sPolishText += "," + mHead3.getName();
                                m3.setName(mHead3.getName());
                                polishSelections.add(m3);
                            }
                            polishInput.setText(!sPolishText.startsWith(",") ? sPolishText : sPolishText.substring(1));
                        }
                        polishIcon.setVisibility(View.VISIBLE);
                    }else{
                        polishIcon.setVisibility(View.GONE);
                    }
                }
            }


            if (categories.get(j).getCode().equals(AppConstants.codeTwelve)) {
                for (SearchResponseModel mHead : categories.get(j).getItems()) {
                    // Only the first code twelve range is read. A non-null but empty range list
                    // would fail on get(0).
                    if (searchModel.getCodeTwelveRanges() != null && searchModel.getCodeTwelveRanges().get(0).getFrom() != null && mHead.getId().equals(searchModel.getCodeTwelveRanges().get(0).getFrom())) {
                        codeTwelveFromInput.setText(mHead.getName());
                    }
                    if (searchModel.getCodeTwelveRanges() != null && searchModel.getCodeTwelveRanges().get(0).getTo() != null && mHead.getId().equals(searchModel.getCodeTwelveRanges().get(0).getTo())) {
                        codeTwelveToInput.setText(mHead.getName());
                    }
                }
                // The list holds the shared codeTwelveRange object itself, so the setFrom and
                // setTo calls further down change the range that searchQuery refers to.
                searchQuery.setCodeTwelveRanges(new ArrayList<>(Collections.singletonList(codeTwelveRange)));
            }

        }
        String sCodeTwelveText = "";
        // Search type "1" switches the screen to the advanced tab, but only when the parsed model
        // carries a code twelve range list, polish ids or cut ids; with none of them the tab
        // styling is left as it was.
        if (null!=searchModel.getSearchType()&&searchModel.getSearchType().trim().length()>0&&searchModel.getSearchType().equals("1")){
            if (searchModel.getCodeTwelveRanges() != null || searchModel.getPolishIds() != null || searchModel.getCutIds() != null
                    || (searchModel.getCodeTwelveRanges() != null && searchModel.getCodeTwelveRanges().size()>0)) {
                /* code 12 search */
                basicTab.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_white));
                advancedTab.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_green));
                basicTabText.setTextColor(getResources().getColor(R.color.textcolordark));
                advancedTabText.setTextColor(getResources().getColor(R.color.white));
                advancedLayout.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.GONE);
                // Clearing the category ids here keeps the advanced search from also filtering by
                // category.
                searchQuery.setCategoryIds(new ArrayList<>());
                stateAdapter.notifyDataSetChanged();
            }
        }else if (null != searchModel.getCategoryIds() && searchModel.getCategoryIds().size() > 0) {
            /* attribute category search */
            basicTab.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
            advancedTab.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
            advancedTabText.setTextColor(getResources().getColor(R.color.textcolordark));
            basicTabText.setTextColor(getResources().getColor(R.color.white));
            advancedLayout.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
            AppUtility.hideKeyboard(getActivity());

            codeTwelveRange.setFrom("");
            codeTwelveRange.setTo("");
            searchQuery.setCutIds(new ArrayList<>());
            searchQuery.setPolishIds(new ArrayList<>());
            searchQuery.setCodeTwelveRanges(new ArrayList<SearchModel>(Collections.singleton(codeTwelveRange)));
            cutSelections.clear();
            polishSelections.clear();
            selectedPolishes.clear();
            selectedCuts.clear();
            polishSelectionAdapter.notifyDataSetChanged();
            cutSelectionAdapter.notifyDataSetChanged();
            polishInput.setText("");
            codeTwelveToInput.setText("");
            codeTwelveFromInput.setText("");
            cutInput.setText("");
        }
        // A blank or missing search type keeps whatever type searchQuery already had.
        if (searchModel.getSearchType() != null && searchModel.getSearchType().trim().length() > 0) {
            searchQuery.setSearchType(searchModel.getSearchType());
        }
        searchQuery.setShapes(searchModel.getShapes());
        searchQuery.setCategoryIds(searchModel.getCategoryIds());
        searchQuery.setSymmetries(searchModel.getSymmetries());
        searchQuery.setLabs(searchModel.getLabs());
        searchQuery.setTinges(searchModel.getTinges());
        searchQuery.setClarities(searchModel.getClarities());
        searchQuery.setLocations(searchModel.getLocations());
        searchQuery.setShades(searchModel.getShades());
        searchQuery.setFluorescences(searchModel.getFluorescences());
        searchQuery.setCaratRanges(searchModel.getCaratRanges());
        searchQuery.setPriceRanges(searchModel.getPriceRanges());
        searchQuery.setGirdle(searchModel.getGirdle());
        searchQuery.setDiscountRanges(searchModel.getDiscountRanges());
        searchQuery.setAmountRanges(searchModel.getAmountRanges());
        searchQuery.setStoneId(searchModel.getStoneId());
        searchQuery.setColors(searchModel.getColors());
        searchQuery.setReportNumber(searchModel.getReportNumber());
        searchQuery.setHeartArrow(searchModel.getHeartArrow());
        searchQuery.setEyeClean(searchModel.getEyeClean());
        searchQuery.setDepthRanges(searchModel.getDepthRanges());
        searchQuery.setTableRanges(searchModel.getTableRanges());
        searchQuery.setLengthRanges(searchModel.getLengthRanges());
        searchQuery.setWidthRanges(searchModel.getWidthRanges());
        searchQuery.setHeightRanges(searchModel.getHeightRanges());
        searchQuery.setRatioRanges(searchModel.getRatioRanges());
        searchQuery.setPavilionRanges(searchModel.getPavilionRanges());
        searchQuery.setCrownRanges(searchModel.getCrownRanges());
        searchQuery.setGirdlePercentRanges(searchModel.getGirdlePercentRanges());
        searchQuery.setMilkyFlag(searchModel.getMilkyFlag());
        searchQuery.setBgmFlag(searchModel.getBgmFlag());
        searchQuery.setCutIds(searchModel.getCutIds());
        searchQuery.setPolishIds(searchModel.getPolishIds());
        // The code twelve range list is rebuilt around the shared codeTwelveRange object,
        // replacing any list set earlier in this method.
        searchQuery.setCodeTwelveRanges(new ArrayList<SearchModel>(Collections.singleton(codeTwelveRange)));

        // Only the first carat range is used. When it has size groups, the size group picker
        // replaces the carat from and to inputs.
        if (searchModel.getCaratRanges() != null) {
            caratRange.setSizeGroups(searchModel.getCaratRanges().get(0).getSizeGroups());
            caratRange.setTo(searchModel.getCaratRanges().get(0).getTo());
            caratRange.setFrom(searchModel.getCaratRanges().get(0).getFrom());
          if(searchModel.getCaratRanges().get(0).getSizeGroups()!=null&&searchModel.getCaratRanges().get(0).getSizeGroups().size()>0){
              sizeGroupInput.setVisibility(View.VISIBLE);
              sizeGroupIcon.setVisibility(View.VISIBLE);
              caratToInput.setVisibility(View.GONE);
              caratFromInput.setVisibility(View.GONE);
          }else{
              sizeGroupIcon.setVisibility(View.GONE);
              sizeGroupInput.setVisibility(View.GONE);
              caratToInput.setVisibility(View.VISIBLE);
              caratFromInput.setVisibility(View.VISIBLE);
          }
            // Assumes the first carat range carries a size group list whenever carat ranges are
            // present, because size() is called on it directly.
            sizeGroups = searchModel.getCaratRanges().get(0).getSizeGroups();
            // selectedSizeGroups is static and is not cleared here, so groups left from an earlier
            // search stay selected and also appear in the text built below.
            for (int index = 0;index<sizeGroups.size();index++){
                selectedSizeGroups.put(sizeGroups.get(index),sizeGroups.get(index));
            }
            // HashMap iteration order is unspecified, so the joined text may not follow the order
            // of the size group list. For example, groups "1" and "2" give ",1,2" or ",2,1", and
            // the leading comma is dropped below.
            for (Map.Entry<String, String> entry : selectedSizeGroups.entrySet()) {
                sCodeTwelveText += "," + entry.getKey();
            }
            caratRange.setSizeGroups(sizeGroups);
            sizeGroupInput.setText(!sCodeTwelveText.startsWith(",") ? sCodeTwelveText : sCodeTwelveText.substring(1));
            searchQuery.setCaratGroups(searchModel.getCaratGroups());
        }

        // true gives the lower bound of a range, false the upper one
        codeTwelveRange.setFrom(selectSearchValue(searchModel.getCodeTwelveRanges(), true));
        codeTwelveRange.setTo(selectSearchValue(searchModel.getCodeTwelveRanges(), false));
        caratFromInput.setText(selectSearchValue(searchModel.getCaratRanges(), true));
        caratToInput.setText(selectSearchValue(searchModel.getCaratRanges(), false));
        priceFromInput.setText(selectSearchValue(searchModel.getPriceRanges(), true));
        priceToInput.setText(selectSearchValue(searchModel.getPriceRanges(), false));
        discountFromInput.setText(selectSearchValue(searchModel.getDiscountRanges(), true));
        discountToInput.setText(selectSearchValue(searchModel.getDiscountRanges(), false));
        amountFromInput.setText(selectSearchValue(searchModel.getAmountRanges(), true));
        amountToInput.setText(selectSearchValue(searchModel.getAmountRanges(), false));
        stoneIdInput.setText(searchModel.getStoneId());
        reportNumberInput.setText(searchModel.getReportNumber());
        depthFromInput.setText(selectSearchValue(searchModel.getDepthRanges(), true));
        depthToInput.setText(selectSearchValue(searchModel.getDepthRanges(), false));
        tableFromInput.setText(selectSearchValue(searchModel.getTableRanges(), true));
        tableToInput.setText(selectSearchValue(searchModel.getTableRanges(), false));
        lengthFromInput.setText(selectSearchValue(searchModel.getLengthRanges(), true));
        lengthToInput.setText(selectSearchValue(searchModel.getLengthRanges(), false));
        widthFromInput.setText(selectSearchValue(searchModel.getWidthRanges(), true));
        widthToInput.setText(selectSearchValue(searchModel.getWidthRanges(), false));
        heightFromInput.setText(selectSearchValue(searchModel.getHeightRanges(), true));
        heightToInput.setText(selectSearchValue(searchModel.getHeightRanges(), false));
        ratioFromInput.setText(selectSearchValue(searchModel.getRatioRanges(), true));
        ratioToInput.setText(selectSearchValue(searchModel.getRatioRanges(), false));
        crownFromInput.setText(selectSearchValue(searchModel.getCrownRanges(), true));
        crownToInput.setText(selectSearchValue(searchModel.getCrownRanges(), false));
        pavilionFromInput.setText(selectSearchValue(searchModel.getPavilionRanges(), true));
        pavilionToInput.setText(selectSearchValue(searchModel.getPavilionRanges(), false));
        // The girdle percent inputs are set only when the model has girdle percent ranges;
        // otherwise their current text is left in place.
        if (searchModel.getGirdlePercentRanges() != null) {
            girdlePercentFromInput.setText(selectSearchValue(searchModel.getGirdlePercentRanges(), true));
            girdlePercentToInput.setText(selectSearchValue(searchModel.getGirdlePercentRanges(), false));
        }
        // Flag "1" shows Yes and "0" shows No. Any other value, including null, leaves the
        // previous text unchanged.
        if (searchModel.getBgmFlag() != null && searchModel.getBgmFlag().equals("1")) {
            bgmInput.setText("Yes");
        } else if (searchModel.getBgmFlag() != null && searchModel.getBgmFlag().equals("0")) {
            bgmInput.setText("No");
        }
        if (searchModel.getMilkyFlag() != null && searchModel.getMilkyFlag().equals("1")) {
            milkyInput.setText("Yes");
        } else if (searchModel.getMilkyFlag() != null && searchModel.getMilkyFlag().equals("0")) {
            milkyInput.setText("No");
        }
        // These adapters are not null-checked here, so all of them must be created before this
        // method runs.
        searchAdapter3.notifyDataSetChanged();
        polishAdapter.notifyDataSetChanged();
        searchImageAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        titleListAdapter.notifyDataSetChanged();
        conditionFilterAdapter.notifyDataSetChanged();
        stateAdapter.notifyDataSetChanged();
        sizeGroupAdapter.notifyDataSetChanged();
    }

}
