package unnamed;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Search screen fragment. Filter selections live partly in static maps and models, shared by every
 * instance and kept after a fragment is destroyed. Per-screen views, adapters and option lists
 * live in instance fields.
 */
public class SearchFragment extends Fragment {
    public static Button notifCountButton;
    /**
     * These static maps are shared across all SearchFragment instances, so a selection made in one
     * instance is visible in the next. Only clear them where every instance should see the reset.
     */
    public static HashMap<String, String> selectedBrands = new HashMap<>();
    public static HashMap<String, String> availabilitySelected = new HashMap<>();
    public static HashMap<String, String> metalTypeDraft = new HashMap<>();
    public static HashMap<String, String> metalKtSelected = new HashMap<>();
    public static HashMap<String, String> materialOptions = new HashMap<>();
    public static HashMap<String, String> ageOptions = new HashMap<>();
    public static HashMap<String, String> genderOptions = new HashMap<>();
    public static HashMap<String, String> extraSelected = new HashMap<>();
    public static HashMap<String, String> selectedCollections = new HashMap<>();
    public static HashMap<String, String> availabilityDraft = new HashMap<>();
    public static HashMap<String, String> colorOptions = new HashMap<>();
    public static HashMap<String, String> conditionOptions = new HashMap<>();
    public static HashMap<String, String> colorFilters = new HashMap<>();
    /**
     * getSelectedOptions reads its selected keys and field names from this static model, not from
     * pendingSearch, baseSearch or priceModel.
     */
    public static SearchModel searchModel = new SearchModel();
    public static SearchModel pendingSearch = new SearchModel();
    public SearchTextAdapter searchTextAdapter;
    public ImageView closeIcon;
    public ImageView closeButton;
    public TitleListAdapter titleListAdapter;
    public ConditionFilterAdapter conditionFilterAdapter;
    public Dialog dialog;
    public ShippingFilterAdapter shippingFilterAdapter;
    public EditText milkyInput;
    public TextAdapter textAdapter;
    public SearchImageAdapter searchImageAdapter;
    public LinearLayout contentLayout;
    public SearchAdapter searchAdapter;
    public LinearLayout buttonLayout;
    public FilterOptionAdapter optionAdapter;
    public FilterListAdapter filterListAdapter;
    public LinearLayout categoryLayout;
    public FilterCheckAdapter primaryAdapter;
    public CertificateAdapter certificateAdapter;
    public LinearLayout filterLayout;
    public FilterOptionAdapter secondOptionAdapter;
    public FluorescenceAdapter fluorescenceAdapter;
    public LinearLayout resultsLayout;
    public FilterOptionAdapter thirdOptionAdapter;
    public SearchResultAdapter searchResultAdapter;
    public TextView typeText;
    public FilterOptionAdapter fourthOptionAdapter;
    /**
     * These option lists have no initializer and the constructor leaves them null. They must be
     * assigned before getSelectedOptions is called with the matching key.
     */
    public ArrayList<SearchResponseModel> ageSelection;
    public TextView colorText;
    public ArrayList<SearchResponseModel> shapeResults;
    public TextView diamondText;
    public ArrayList<SearchResponseModel> conditionSelection;
    public TextView brandText;
    public ProgressDialogHelper loadingDialog;
    public ArrayList<SearchResponseModel> polishResults;
    public TextView designText;
    public View rootView;
    public ArrayList<SearchResponseModel> shippingSelection;
    public EditText caratFromInput;
    public LinearLayout sizeLayout;
    public ArrayList<SearchResponseModel> fluorescenceResults;
    public EditText caratToInput;
    public LinearLayout lengthLayout;
    public ArrayList<SearchResponseModel> fluoResults;
    public EditText colorFromInput;
    public TextView leftTabText;
    public ArrayList<SearchResponseModel> extraResults;
    public EditText colorToInput;
    public TextView fancyText;
    public ArrayList<SearchResponseModel> colorResults;
    public EditText amountFromInput;
    public ImageView searchIcon;
    public EditText amountToInput;
    public ImageView colorArrow;
    public ScrollView scrollView;
    public EditText cutFromInput;
    public SwitchCompat sizeSwitch;
    public LinearLayout advanceLayout;
    public EditText cutToInput;
    public LinearLayout diamondLayout;
    public EditText clarityFromInput;
    public LinearLayout jewelleryLayout;
    public EditText girdleInput;
    public LinearLayout actionLayout;
    public EditText shadeInput;
    public LinearLayout bottomLayout;
    public EditText clarityToInput;
    public LinearLayout footerLayout;
    public EditText depthFromInput;
    public LinearLayout manufacturerLayout;
    public TextView actionBarTitle;
    public RelativeLayout headerLayout;
    public EditText depthToInput;
    public LinearLayout collectionLayout;
    public TextView actionBarSubtitle;
    public RecyclerView typeRecycler;
    public EditText tableFromInput;
    public EditText metalWeightFromInput;
    public TextView brandName;
    public RecyclerView colorRecycler;
    public EditText tableToInput;
    public EditText metalWeightToInput;
    public TextView productName;
    public RecyclerView brandRecycler;
    public EditText crownHeightFromInput;
    public EditText numStonesFromInput;
    public TextView priceText;
    public RecyclerView designRecycler;
    public EditText crownHeightToInput;
    public EditText numStonesToInput;
    public LinearLayout headerContainer;
    public RecyclerView collectionRecycler;
    public EditText crownAngleFromInput;
    public EditText stoneSizeFromInput;
    public LinearLayout searchBarLayout;
    public RecyclerView categoryRecycler;
    public EditText crownAngleToInput;
    public EditText stoneSizeToInput;
    public LinearLayout tabLayout;
    public RecyclerView shapeRecycler;
    public EditText pavilionFromInput;
    public LinearLayout normalFilterLayout;
    public ImageView backIcon;
    public RecyclerView conditionRecycler;
    public EditText pavilionToInput;
    public LinearLayout customFilterLayout;
    public ImageView arrowIcon;
    public RecyclerView polishRecycler;
    public EditText lengthFromInput;
    public RecyclerView currencyRecycler;
    public ImageView clearIcon;
    public RecyclerView shippingRecycler;
    public EditText lengthToInput;
    public ImageView colorIcon;
    public RecyclerView fluorescenceRecycler;
    public EditText widthFromInput;
    public ImageView deleteIcon;
    public RecyclerView fluoColorRecycler;
    public EditText widthToInput;
    public ImageView certificateIcon;
    public RecyclerView ageRecycler;
    public EditText ratioFromInput;
    public ImageView filterIcon;
    public RecyclerView cutRecycler;
    public EditText ratioToInput;
    public ImageView menuIcon;
    public RecyclerView clarityRecycler;
    public EditText certificateInput;
    public RelativeLayout bottomBar;
    public FrameLayout dialogContainer;
    public RecyclerView availabilityRecycler;
    public EditText stockInput;
    public AppUtility appUtility;
    public ResultAdapter resultAdapter;
    public TextView diamondTabText;
    public EditText priceFromInput;
    public CategoryAdapter categoryAdapter;
    public EditText priceToInput;
    public CollectionAdapter collectionAdapter;
    public EditText discountFromInput;
    public SearchState searchState;
    public DesignAdapter designAdapter;
    public EditText discountToInput;
    public SwitchButton customSwitch;
    public PolishAdapter polishAdapter;
    public EditText culetFromInput;
    public AvailabilityAdapter availabilityAdapter;
    public EditText culetToInput;
    public TextView metalTypeText;
    public SubCategoryAdapter subCategoryAdapter;
    public EditText commentInput;
    public TextView metalKtText;
    /**
     * The input filter reads this through SearchFragment.this on every keystroke, so changing the
     * string changes what is dropped from then on.
     */
    public String quoteChars = "\"'";
    /**
     * Unlike the option lists above, these start as empty lists, so callers can iterate them
     * before any data arrives.
     */
    public ArrayList<SearchResponseModel> searchResults = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<SearchResponseModel> designItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> collectionItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> categoryItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> availabilityItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> childSubCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> nestedSubCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> extraSubCategories = new ArrayList<>();
    public ArrayList<SearchResponseModel> filterItems;
    public ArrayList<CategoryModel> categories;
    public String pageTitle;
    public SearchModel baseSearch;
    public SearchModel priceModel;
    public int dialogShown;
    public InputFilter filter;
    public ArrayList<SearchResponseModel> designerItems;
    public ArrayList<SearchResponseModel> amountResults;
    public ArrayList<SearchResponseModel> typeItems;
    public ArrayList<SearchResponseModel> brandItems;
    public ArrayList<SearchResponseModel> sizeItems;
    public String designId;
    public String collectionId;
    public String categoryText;
    public String primaryKey;
    public String colorGroupKey;
    public boolean firstLoad;
    public HashMap<String, HashMap<String, String>> attributeMaps;
    public ArrayList<CategoryModel> categoryOptions;
    public HashMap<String, HashMap<String, String>> fancyIntensityMap;
    public Element selectedElement;

    /**
     * Sets starting values for state that is read before any data loads: empty strings for ids and
     * keys, empty lists and maps, and firstLoad true.
     */
    public SearchFragment() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        filterItems = new ArrayList<>();
        categories = new ArrayList<>();
        pageTitle = "";
        baseSearch = new SearchModel();
        priceModel = new SearchModel();
        dialogShown = 0;
        // Drops quote characters from typed input
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check is a substring test on the whole inserted chunk. A single quote
                // character, or both together in the order held in quoteChars, is dropped. A
                // pasted chunk that mixes quotes with other text does not match and is kept whole.
                if (source != null && SearchFragment.this.quoteChars.contains("" + source)) {
                    // Returning an empty string tells Android to insert nothing in place of the
                    // typed text.
                    return "";
                }
                // Returning null tells Android to accept the insertion unchanged.
                return null;
            }
        };
        designerItems = new ArrayList<>();
        amountResults = new ArrayList<>();
        typeItems = new ArrayList<>();
        brandItems = new ArrayList<>();
        sizeItems = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        designId = "";
        collectionId = "";
        categoryText = "";
        primaryKey = "";
        colorGroupKey = "";
        // Starts true for a new instance. Only setFirstLoad below changes it here.
        firstLoad = true;
        attributeMaps = new HashMap<>();
        new JSONObject();
        categoryOptions = new ArrayList<>();
        fancyIntensityMap = new HashMap<>();
        selectedElement = new Element();
    }

    /**
     * The static get/call helpers below give other classes access to this fragment's fields and
     * private-style methods. Each one reads or calls through the passed fragment and adds no
     * logic.
     */
    public static EditText getDepthToInput(SearchFragment fragment) {
        return fragment.depthToInput;
    }

    public static FilterOptionAdapter getThirdOptionAdapter(SearchFragment fragment) {
        return fragment.thirdOptionAdapter;
    }

    public static ImageView getCertificateIcon(SearchFragment fragment) {
        return fragment.certificateIcon;
    }

    public static EditText getCuletToInput(SearchFragment fragment) {
        return fragment.culetToInput;
    }

    /**
     * Forwards straight to showOptionDialog with the same arguments, so its rules apply unchanged.
     */
    public static void callShowOptionDialog(SearchFragment fragment, EditText text, String key) {
        fragment.showOptionDialog(text, key);
    }

    public static EditText getCommentInput(SearchFragment fragment) {
        return fragment.commentInput;
    }

    public static ProgressDialogHelper getLoadingDialog(SearchFragment fragment) {
        return fragment.loadingDialog;
    }

    public static LinearLayout getContentLayout(SearchFragment fragment) {
        return fragment.contentLayout;
    }

    public static LinearLayout getButtonLayout(SearchFragment fragment) {
        return fragment.buttonLayout;
    }

    public static TextView getColorText(SearchFragment fragment) {
        return fragment.colorText;
    }

    public static TextView getTypeText(SearchFragment fragment) {
        return fragment.typeText;
    }

    public static LinearLayout getCategoryLayout(SearchFragment fragment) {
        return fragment.categoryLayout;
    }

    public static RecyclerView getColorRecycler(SearchFragment fragment) {
        return fragment.colorRecycler;
    }

    public static SearchModel getBaseSearch(SearchFragment fragment) {
        return fragment.baseSearch;
    }

    public static CategoryAdapter getCategoryAdapter(SearchFragment fragment) {
        return fragment.categoryAdapter;
    }

    public static LinearLayout getResultsLayout(SearchFragment fragment) {
        return fragment.resultsLayout;
    }

    public static ImageView getCloseIcon(SearchFragment fragment) {
        return fragment.closeIcon;
    }

    public static FilterCheckAdapter getPrimaryAdapter(SearchFragment fragment) {
        return fragment.primaryAdapter;
    }

    public static Dialog getSearchDialog(SearchFragment fragment) {
        return fragment.dialog;
    }

    /**
     * The static setters return the value just stored, so a caller can assign and use the result
     * in one expression.
     */
    public static FilterCheckAdapter setPrimaryAdapter(SearchFragment fragment, FilterCheckAdapter adapter) {
        fragment.primaryAdapter = adapter;
        return adapter;
    }

    public static void callClearFilter(SearchFragment fragment, EditText text, CategoryModel model) {
        fragment.clearFilter(text, model);
    }

    public static ImageView getBackIcon(SearchFragment fragment) {
        return fragment.backIcon;
    }

    public static void callPrepareSearchRequest(SearchFragment fragment) {
        fragment.prepareSearchRequest();
    }

    public static EditText getTableToInput(SearchFragment fragment) {
        return fragment.tableToInput;
    }

    public static EditText getCrownHeightFromInput(SearchFragment fragment) {
        return fragment.crownHeightFromInput;
    }

    public static int getDialogShown(SearchFragment fragment) {
        return fragment.dialogShown;
    }

    /**
     * dialogShown starts at 0 in the constructor. This setter is the only shown writer.
     */
    public static int setDialogShown(SearchFragment fragment, int value) {
        fragment.dialogShown = value;
        return value;
    }

    /**
     * The list setters replace the field's reference rather than copying elements, so later
     * changes to the passed list show through this fragment.
     */
    public static ArrayList getExtraSubCategories(SearchFragment fragment) {
        return fragment.extraSubCategories;
    }

    public static ArrayList setExtraSubCategories(SearchFragment fragment, ArrayList list) {
        fragment.extraSubCategories = list;
        return list;
    }

    public static ConditionFilterAdapter getConditionFilterAdapter(SearchFragment fragment) {
        return fragment.conditionFilterAdapter;
    }

    public static ConditionFilterAdapter setConditionFilterAdapter(SearchFragment fragment, ConditionFilterAdapter adapter) {
        fragment.conditionFilterAdapter = adapter;
        return adapter;
    }

    public static ShippingFilterAdapter getShippingFilterAdapter(SearchFragment fragment) {
        return fragment.shippingFilterAdapter;
    }

    public static String callBuildFilterJson(SearchFragment fragment) {
        return fragment.buildFilterJson();
    }

    public static ShippingFilterAdapter setShippingFilterAdapter(SearchFragment fragment, ShippingFilterAdapter adapter) {
        fragment.shippingFilterAdapter = adapter;
        return adapter;
    }

    public static HashMap getAttributeMaps(SearchFragment fragment) {
        return fragment.attributeMaps;
    }

    public static CollectionAdapter getCollectionAdapter(SearchFragment fragment) {
        return fragment.collectionAdapter;
    }

    public static FilterOptionAdapter getOptionAdapter(SearchFragment fragment) {
        return fragment.optionAdapter;
    }

    public static ArrayList getSearchResults(SearchFragment fragment) {
        return fragment.searchResults;
    }

    public static ArrayList getSelectedIds(SearchFragment fragment) {
        return fragment.selectedIds;
    }

    public static EditText getGirdleInput(SearchFragment fragment) {
        return fragment.girdleInput;
    }

    public static ArrayList setSelectedIds(SearchFragment fragment, ArrayList ids) {
        fragment.selectedIds = ids;
        return ids;
    }

    public static ArrayList getSubCategories(SearchFragment fragment) {
        return fragment.subCategories;
    }

    public static SearchModel getPriceModel(SearchFragment fragment) {
        return fragment.priceModel;
    }

    public static ArrayList setSubCategories(SearchFragment fragment, ArrayList list) {
        fragment.subCategories = list;
        return list;
    }

    public static EditText getCaratToInput(SearchFragment fragment) {
        return fragment.caratToInput;
    }

    public static ArrayList getNestedSubCategories(SearchFragment fragment) {
        return fragment.nestedSubCategories;
    }

    public static EditText getCaratFromInput(SearchFragment fragment) {
        return fragment.caratFromInput;
    }

    public static ArrayList setNestedSubCategories(SearchFragment fragment, ArrayList list) {
        fragment.nestedSubCategories = list;
        return list;
    }

    public static EditText getClarityFromInput(SearchFragment fragment) {
        return fragment.clarityFromInput;
    }

    public static TitleListAdapter getTitleListAdapter(SearchFragment fragment) {
        return fragment.titleListAdapter;
    }

    public static ImageView getColorIcon(SearchFragment fragment) {
        return fragment.colorIcon;
    }

    public static TitleListAdapter setTitleListAdapter(SearchFragment fragment, TitleListAdapter adapter) {
        fragment.titleListAdapter = adapter;
        return adapter;
    }

    public static EditText getClarityToInput(SearchFragment fragment) {
        return fragment.clarityToInput;
    }

    public static ArrayList getChildSubCategories(SearchFragment fragment) {
        return fragment.childSubCategories;
    }

    public static EditText getDepthFromInput(SearchFragment fragment) {
        return fragment.depthFromInput;
    }

    public static ArrayList setChildSubCategories(SearchFragment fragment, ArrayList list) {
        fragment.childSubCategories = list;
        return list;
    }

    public static ArrayList getFilterItems(SearchFragment fragment) {
        return fragment.filterItems;
    }

    public static SearchTextAdapter getSearchTextAdapter(SearchFragment fragment) {
        return fragment.searchTextAdapter;
    }

    public static ArrayList setFilterItems(SearchFragment fragment, ArrayList list) {
        fragment.filterItems = list;
        return list;
    }

    public static SearchTextAdapter setSearchTextAdapter(SearchFragment fragment, SearchTextAdapter adapter) {
        fragment.searchTextAdapter = adapter;
        return adapter;
    }

    public static AppUtility getAppUtility(SearchFragment fragment) {
        return fragment.appUtility;
    }

    public static SubCategoryAdapter getSubCategoryAdapter(SearchFragment fragment) {
        return fragment.subCategoryAdapter;
    }

    public static EditText getTableFromInput(SearchFragment fragment) {
        return fragment.tableFromInput;
    }

    public static SubCategoryAdapter setSubCategoryAdapter(SearchFragment fragment, SubCategoryAdapter adapter) {
        fragment.subCategoryAdapter = adapter;
        return adapter;
    }

    public static FilterOptionAdapter getFourthOptionAdapter(SearchFragment fragment) {
        return fragment.fourthOptionAdapter;
    }

    public static boolean setFirstLoad(SearchFragment fragment, boolean firstLoad) {
        fragment.firstLoad = firstLoad;
        return firstLoad;
    }

    public static ImageView getFilterIcon(SearchFragment fragment) {
        return fragment.filterIcon;
    }

    public static void callShowSizeDialog(SearchFragment fragment, CategoryModel model, EditText text, String key) {
        fragment.showSizeDialog(model, text, key);
    }

    public static ArrayList getDesignItems(SearchFragment fragment) {
        return fragment.designItems;
    }

    public static EditText getShadeInput(SearchFragment fragment) {
        return fragment.shadeInput;
    }

    public static ArrayList setDesignItems(SearchFragment fragment, ArrayList list) {
        fragment.designItems = list;
        return list;
    }

    public static EditText getMilkyInput(SearchFragment fragment) {
        return fragment.milkyInput;
    }

    // Collects the currently selected options of the given filter as key/value pairs
    public final HashMap<String, String> getSelectedOptions(String key) {
        // A fresh map is built on every call, and an empty map rather than null is returned when
        // nothing matches. Callers may change the result without touching fragment state.
        HashMap<String, String> map = new HashMap<>();
        // key must not be null, because every branch calls equals on it.
        if (key.equals(AppConstants.colorKey)) {
            // Colour is the one branch that matches against this fragment's selectedIds rather
            // than a key list in searchModel.
            for (int i = 0; i < colorResults.size(); i++) {
                for (int j = 0; j < selectedIds.size(); j++) {
                    // Colour matches on the option's value, while the branches below match on the
                    // option's key. Example: with colorResults (k1,v1),(k2,v2) and selectedIds
                    // [v2, v2], the result is {k2=v2}.
                    if (colorResults.get(i).getValue().equals(selectedIds.get(j))) {
                        // A duplicate id only rewrites the same entry, because the map is keyed by
                        // the option key.
                        map.put(colorResults.get(i).getKey(), colorResults.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.heartArrowKey)) {
            // Always yields exactly one entry. Only the string "1" counts as Yes, and any other
            // value gives {0=No}.
            if (searchModel.getHeartArrow().equals("1")) {
                map.put("1", "Yes");
            } else {
                map.put("0", "No");
            }
            return map;
        }
        if (key.equals(AppConstants.eyeCleanKey)) {
            // Same rule as heart-and-arrow: "1" gives {1=Yes}, and anything else gives {0=No}.
            if (searchModel.getEyeClean().equals("1")) {
                map.put("1", "Yes");
            } else {
                map.put("0", "No");
            }
            return map;
        }
        if (key.equals(AppConstants.conditionKey)) {
            // Nested scan costs options × selected keys. Selected keys that match no loaded option
            // are dropped silently.
            for (int i = 0; i < conditionSelection.size(); i++) {
                for (int j = 0; j < searchModel.getConditionKeys().size(); j++) {
                    // Options are matched by key here, so the map holds only options present in
                    // both the loaded list and the model.
                    if (conditionSelection.get(i).getKey().equals(searchModel.getConditionKeys().get(j))) {
                        map.put(conditionSelection.get(i).getKey(), conditionSelection.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.shapeKey)) {
            // Same key-match rule as the condition branch, applied to shapes.
            for (int i = 0; i < shapeResults.size(); i++) {
                for (int j = 0; j < searchModel.getShapeKeys().size(); j++) {
                    if (shapeResults.get(i).getKey().equals(searchModel.getShapeKeys().get(j))) {
                        map.put(shapeResults.get(i).getKey(), shapeResults.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.polishKey)) {
            // Same key-match rule, applied to polish.
            for (int i = 0; i < polishResults.size(); i++) {
                for (int j = 0; j < searchModel.getPolishKeys().size(); j++) {
                    if (polishResults.get(i).getKey().equals(searchModel.getPolishKeys().get(j))) {
                        map.put(polishResults.get(i).getKey(), polishResults.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.shippingKey)) {
            // Same key-match rule, applied to shipping.
            for (int i = 0; i < shippingSelection.size(); i++) {
                for (int j = 0; j < searchModel.getShippingKeys().size(); j++) {
                    if (shippingSelection.get(i).getKey().equals(searchModel.getShippingKeys().get(j))) {
                        map.put(shippingSelection.get(i).getKey(), shippingSelection.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.fluorescenceKey)) {
            // Same key-match rule, applied to fluorescence intensity.
            for (int i = 0; i < fluorescenceResults.size(); i++) {
                for (int j = 0; j < searchModel.getFluorescenceKeys().size(); j++) {
                    if (fluorescenceResults.get(i).getKey().equals(searchModel.getFluorescenceKeys().get(j))) {
                        map.put(fluorescenceResults.get(i).getKey(), fluorescenceResults.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.fluorescenceColorKey)) {
            // Fluorescence colour uses its own list, fluoResults, and its own key list, separate
            // from fluorescence intensity.
            for (int i = 0; i < fluoResults.size(); i++) {
                for (int j = 0; j < searchModel.getFluorescenceColorKeys().size(); j++) {
                    if (fluoResults.get(i).getKey().equals(searchModel.getFluorescenceColorKeys().get(j))) {
                        map.put(fluoResults.get(i).getKey(), fluoResults.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.ageKey)) {
            // Same key-match rule, applied to age.
            for (int i = 0; i < ageSelection.size(); i++) {
                for (int j = 0; j < searchModel.getAgeKeys().size(); j++) {
                    if (ageSelection.get(i).getKey().equals(searchModel.getAgeKeys().get(j))) {
                        map.put(ageSelection.get(i).getKey(), ageSelection.get(i).getValue());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.girdleKey)) {
            // An entry is added only when both the model's field name and the typed text are
            // non-empty under AppUtility.isEmptyValue. The map key is the field name, not the
            // filter key.
            if (!AppUtility.isEmptyValue(searchModel.getGirdleField()) && !AppUtility.isEmptyValue(girdleInput.getText().toString())) {
                map.put(searchModel.getGirdleField(), girdleInput.getText().toString());
            }
            return map;
        }
        if (key.equals(AppConstants.shadeKey)) {
            // Same rule as girdle: field name from searchModel, text from shadeInput, and both
            // must be non-empty.
            if (!AppUtility.isEmptyValue(searchModel.getShadeField()) && !AppUtility.isEmptyValue(shadeInput.getText().toString())) {
                map.put(searchModel.getShadeField(), shadeInput.getText().toString());
            }
            return map;
        }
        // The milky key test and the emptiness checks sit in one condition, so a milky request
        // with empty parts falls through to the shared return below.
        if (key.equals(AppConstants.milkyKey) && !AppUtility.isEmptyValue(searchModel.getMilkyField()) && !AppUtility.isEmptyValue(milkyInput.getText().toString())) {
            map.put(searchModel.getMilkyField(), milkyInput.getText().toString());
        }
        // Also reached for any key that matches no branch, which yields an empty map.
        return map;
    }
}
