/*
 * Runs a two-mode search screen, one form for diamonds and one for jewellery, with a switch and
 * two tabs choosing between them. Category definitions come from JSON stored through AppUtility.
 * bindCategories wires the diamond lists and dialogs, and populateCategories wires the jewellery
 * ones. Diamond choices collect in the static searchModel and jewellery choices in the static
 * pendingSearch plus static id-to-title maps. prepareSearchRequest and buildFilterJson turn these
 * into extras for the result screens, while loadFilteredData and the bind methods rebuild the
 * collection, designer and manufacturer rows from server replies. The dialogShown gate lets only
 * one dialog show at a time, and setupActionBar and findViews must run before anything that
 * touches views.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import java.util.List;
import org.json.JSONException;
import android.content.Intent;
import android.widget.RadioButton;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.JewelleryResult;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import androidx.recyclerview.widget.GridLayoutManager;
import org.json.JSONArray;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import java.util.Iterator;
import android.widget.CompoundButton;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.zensarix.debeers.activity.DiamondResultActivity;
import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationActivity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import android.widget.CheckBox;

public class SearchFragment extends Fragment {
    /**
     * Static, so onResume can reach the badge view created by setupActionBar. Each new fragment's
     * setupActionBar overwrites it with its own action bar's badge, so the field points at the
     * most recently built one.
     */
    public static Button notifCountButton;
    public static HashMap<String, String> selectedBrands = new HashMap<>();
    /**
     * Applied availability choices, id to title. The availability dialog's Done button commits
     * them and buildFilterJson sends the keys under depthCode. Being static, a selection survives
     * into a new fragment instance until resetSearchState clears it.
     */
    public static HashMap<String, String> availabilitySelected = new HashMap<>();
    /**
     * Working copy for the metal type dialog. It is refilled from colorOptions each time the
     * dialog opens, edited by FilterCheckAdapter rows of type MetalType, and copied into
     * colorOptions only when Done is tapped.
     */
    public static HashMap<String, String> metalTypeDraft = new HashMap<>();
    /**
     * Applied MetalKT selection, id to title. The MetalKT dialog's Done button writes it and
     * buildFilterJson sends its keys under crownAngleCode.
     */
    public static HashMap<String, String> metalKtSelected = new HashMap<>();
    /**
     * Working copy for the MetalKT dialog. It is loaded from metalKtSelected when the dialog opens
     * and copied back only on Done, so Cancel leaves metalKtSelected untouched.
     */
    public static HashMap<String, String> materialOptions = new HashMap<>();
    /**
     * Working copy for the Seller dialog, loaded from selectedCollections when the dialog opens.
     * FilterCheckAdapter rows of type Seller add and remove entries here.
     */
    public static HashMap<String, String> ageOptions = new HashMap<>();
    /**
     * Applied selection of the Type dialog that is bound to the priceCode category.
     * buildFilterJson sends its keys under priceCode and resetSearchState clears it.
     */
    public static HashMap<String, String> genderOptions = new HashMap<>();
    /**
     * Applied fancy overtone selection, id to title. The overtone dialog's checkboxes read this
     * map while its row clicks edit filterItems, so the boxes show the last confirmed state until
     * Done copies filterItems in here.
     */
    public static HashMap<String, String> extraSelected = new HashMap<>();
    /**
     * Applied Seller selection, shown in fmmText. buildFilterJson writes its keys under
     * amountCode, the same key the manufacturer section uses.
     */
    public static HashMap<String, String> selectedCollections = new HashMap<>();
    /**
     * Working copy for the availability dialog. FilterCheckAdapter rows of type Availibility edit
     * it, and Done copies it into availabilitySelected.
     */
    public static HashMap<String, String> availabilityDraft = new HashMap<>();
    /**
     * Applied metal type selection, id to title, shown in metalTypeText and sent by
     * buildFilterJson under pavilionHeightCode.
     */
    public static HashMap<String, String> colorOptions = new HashMap<>();
    /**
     * Working copy for the Type dialog. It is loaded from genderOptions when the dialog opens and
     * copied back into genderOptions on Done.
     */
    public static HashMap<String, String> conditionOptions = new HashMap<>();
    /**
     * Applied fancy colour selection, id to title. As with extraSelected, this map drives the
     * checkboxes of the fancy colour dialog while the row clicks edit searchResults.
     */
    public static HashMap<String, String> colorFilters = new HashMap<>();
    /**
     * Diamond search state, shared by every instance through the static field. List adapters and
     * dialogs write selections into it, prepareSearchRequest adds ranges and defaults, and Gson
     * turns it into the Searchquery extra. resetSearchViews swaps in a new instance rather than
     * clearing this one.
     */
    public static SearchModel searchModel = new SearchModel();
    /**
     * Jewellery selection state: lists of design, category, colour, clarity, collection, designer,
     * year and manufacturer ids. buildFilterJson and buildSelectedMap read it, and the bind
     * methods reset any list that a new reply replaces.
     */
    public static SearchModel pendingSearch = new SearchModel();
    public SearchTextAdapter searchTextAdapter;
    public ImageView closeIcon;
    public ImageView sizeGroupClearButton;
    public TitleListAdapter titleListAdapter;
    public ConditionFilterAdapter conditionFilterAdapter;
    /**
     * Shared by showSizeDialog and showOptionDialog. FilterOptionAdapter's single-select rows
     * close whatever this field holds through getSearchDialog, so it must refer to the dialog
     * whose list was tapped.
     */
    public Dialog dialog;
    public ShippingFilterAdapter shippingFilterAdapter;
    public EditText milkyInput;
    public LinearLayout saveAndSearchLayout;
    public LinearLayout buttonLayout;
    public FilterOptionAdapter optionAdapter;
    public FilterOptionAdapter filterListAdapter;
    public LinearLayout fancyLayout;
    public FilterCheckAdapter primaryAdapter;
    public TextAdapter typeAdapter;
    public LinearLayout whiteLayout;
    public FilterOptionAdapter secondOptionAdapter;
    public TitleListAdapter fluorescenceAdapter;
    public LinearLayout fancyColorLayout;
    public FilterOptionAdapter thirdOptionAdapter;
    public FilterOptionAdapter searchResultAdapter;
    public TextView typeText;
    public FilterOptionAdapter fourthOptionAdapter;
    public TextView sizeTitleText;
    /**
     * Colour options from the codeThreeR category, refilled by bindCategories. getSelectedOptions
     * looks selected colour ids up here to find their titles, and the clarity, cut, polish and
     * symmetry lists below serve their categories the same way.
     */
    public ArrayList<SearchResponseModel> colorValues;
    public TextView diamondText;
    public ArrayList<SearchResponseModel> clarityValues;
    public TextView shapeTitleText;
    public ProgressDialogHelper loadingDialog;
    public ArrayList<SearchResponseModel> cutValues;
    public TextView designText;
    public View rootView;
    public ArrayList<SearchResponseModel> polishValues;
    public EditText discountFrom;
    public LinearLayout sizeLayout;
    public ArrayList<SearchResponseModel> symmetryValues;
    public EditText discountTo;
    public LinearLayout lengthLayout;
    public EditText crownAngleFrom;
    public TextView ringText;
    public ArrayList<SearchResponseModel> extraResults;
    public EditText crownAngleTo;
    public TextView fancyText;
    public EditText amountFromInput;
    public ImageView searchIcon;
    public EditText amountToInput;
    public ImageView overtoneAddButton;
    public ScrollView scrollView;
    public EditText pavilionAngleFrom;
    public LinearLayout advanceLayout;
    public EditText pavilionAngleTo;
    public EditText pavilionHeightFrom;
    public LinearLayout jewelleryLayout;
    public EditText girdleInput;
    public EditText shadeInput;
    public LinearLayout bottomLayout;
    public EditText pavilionHeightTo;
    public LinearLayout resetLayout;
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
    public RecyclerView jewelleryClarityList;
    public EditText crownAngleFromInput;
    public EditText stoneSizeFromInput;
    public LinearLayout searchBarLayout;
    public RecyclerView jewelleryColorList;
    public EditText crownAngleToInput;
    public EditText stoneSizeToInput;
    public LinearLayout tabLayout;
    public RecyclerView shapeRecycler;
    public LinearLayout normalFilterLayout;
    public ImageView sizeGroupAddButton;
    public RecyclerView conditionRecycler;
    public LinearLayout customFilterLayout;
    public ImageView fancyColorClearButton;
    public RecyclerView polishRecycler;
    public RecyclerView currencyRecycler;
    public ImageView advanceSearchArrow;
    public RecyclerView shippingRecycler;
    public ImageView ringImage;
    public RecyclerView fluorescenceRecycler;
    public ImageView deleteIcon;
    public RecyclerView fluoColorRecycler;
    public ImageView certificateIcon;
    public RecyclerView ageRecycler;
    public EditText ratioFromInput;
    public ImageView filterIcon;
    public RecyclerView cutRecycler;
    public EditText ratioToInput;
    public ImageView menuIcon;
    public RecyclerView clarityRecycler;
    public EditText certificateInput;
    public RelativeLayout switchLayout;
    public FrameLayout dialogContainer;
    public RecyclerView designList;
    public EditText stockInput;
    public AppUtility appUtility;
    public TextView diamondTabText;
    public ManufacturerCollectionAdapter manufacturerCollectionAdapter;
    public JewelleryClarityAdapter jewelleryClarityAdapter;
    public DiamondColorAdapter searchState;
    public JewelleryDesignerAdapter designAdapter;
    public SwitchButton customSwitch;
    public DiamondCutAdapter cutAdapter;
    public EditText culetFromInput;
    public AvailabilityAdapter availabilityAdapter;
    public EditText culetToInput;
    public TextView metalTypeText;
    public JewelleryYearAdapter subCategoryAdapter;
    public EditText commentInput;
    public TextView metalKtText;
    /**
     * Characters the stone id filter rejects. The filter asks whether this string contains the
     * whole inserted chunk, so it acts on a single quote or double quote typed on its own.
     */
    public String quoteChars = "\"'";
    /**
     * Working list for the fancy colour dialog. FilterOptionAdapter rows add and remove entries,
     * Done turns it into colorFilters and the model's fancy colour ids, and Cancel rebuilds it
     * from colorFilters.
     */
    public ArrayList<SearchResponseModel> searchResults = new ArrayList<>();
    /**
     * Titles of the checked size groups. Size dialog rows toggle titles here, and Done copies them
     * into selectedSizeRanges and sets priceModel's extra to this same list object.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * SubDesign entries from the last filter reply. The designer adapter (design "2") and the year
     * adapter (design "3") share this list, and whichever was bound last owns it.
     */
    public ArrayList<SubCategoryModel> designItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> jewelleryClarityValues = new ArrayList<>();
    /**
     * Collection entries for the manufacturer-collection row, used when the first selected design
     * is "4". buildSelectedMap reads their names from here for the tableCode summary in that case.
     */
    public ArrayList<SubCategoryModel> manufacturerCollectionItems = new ArrayList<>();
    /**
     * Design options from the ratioCode category, bound to availabilityAdapter. loadFilteredData
     * looks the requested design id up in this list to preselect it.
     */
    public ArrayList<SearchResponseModel> designValues = new ArrayList<>();
    public ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> childSubCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> nestedSubCategories = new ArrayList<>();
    public ArrayList<SubCategoryModel> extraSubCategories = new ArrayList<>();
    /**
     * Working list for the fancy overtone dialog, mirroring searchResults for colours. The
     * overtone Done button turns it into extraSelected and into the model's overtone ids.
     */
    public ArrayList<SearchResponseModel> filterItems;
    /**
     * Category definitions parsed in onCreateView from the JSON that AppUtility.getJsonResponse
     * returns. bindCategories, populateCategories, applySearchQuery and buildCategories all walk
     * this list.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Value of the activity intent's "type" extra. The value "savensearch" makes the diamond form
     * restore a saved query, and onResume then keeps the notification badge hidden.
     */
    public String pageTitle;
    /**
     * Holds the fancy intensity from and to ids. The model's intensity list is always rebuilt as a
     * one-element list around this same object, so later setFrom and setTo calls show through it.
     */
    public SearchModel baseSearch;
    /**
     * Size entry sent in the model. From and to come from the carat inputs, and extra holds the
     * chosen size group titles.
     */
    public SearchModel priceModel;
    /**
     * Gate shared by every dialog in this class. A dialog is shown only while the value is 0,
     * showing one sets it to 1, and each dismiss listener sets it back to 0. A second tap while a
     * dialog is open therefore builds a dialog that never appears.
     */
    public int dialogShown;
    /**
     * Assigned in the constructor and attached to stoneIdInput by findViews.
     */
    public InputFilter filter;
    public ArrayList<SearchResponseModel> designerItems;
    public ArrayList<SearchResponseModel> amountResults;
    public ArrayList<SearchResponseModel> typeItems;
    public ArrayList<SearchResponseModel> brandItems;
    public ArrayList<SearchResponseModel> sizeItems;
    /**
     * Design type to open with, read from the DESIGN_ID extra in showJewellerySearch.
     * loadSelectedType acts only on "1" to "4", so the default "" sends nothing.
     */
    public String designId;
    /**
     * Collection id from the COLLECTION_ID extra. It is passed to loadFilteredData and matched
     * against loaded collections for preselection.
     */
    public String collectionId;
    /**
     * Designer name from the DESIGNER_NAME extra, compared with each SubDesign entry's Designer
     * field when design "2" results arrive.
     */
    public String categoryText;
    /**
     * Year from the TRENDS_YEAR extra, compared with each SubDesign entry's Year field when design
     * "3" results arrive.
     */
    public String primaryKey;
    /**
     * Member id from the MEMBER_ID extra, passed as the manufacturer selection when the design is
     * "4".
     */
    public String colorGroupKey;
    public boolean firstLoad;
    /**
     * Summary of the diamond selection: a map from parameter key to an id-to-title map.
     * prepareSearchRequest rebuilds it and the search buttons send it as SELECTED_HASH_MAP.
     */
    public HashMap<String, HashMap<String, String>> attributeMaps;
    public ArrayList<CategoryModel> categoryOptions;
    /**
     * Summary of the jewellery selection: a map from section key to an id-to-title map. Every
     * buildFilterJson call clears and refills it, and the jewellery search button sends it as
     * SELECTED_HASH_MAP.
     */
    public HashMap<String, HashMap<String, String>> fancyIntensityMap;
    /**
     * Range values of the diamond form, collected by prepareSearchRequest and passed to the result
     * screen as SELECTED_ELEMENT.
     */
    public Element selectedElement;
    public DiamondPolishAdapter polishAdapter;
    public LinearLayout brandLayout;
    public TextView availabilityText;
    public ArrayList<SearchResponseModel> filteredResults;
    public LinearLayout designerLayout;
    public LinearLayout manufacturerCollectionLayout;
    public TextView headerText;
    public RecyclerView showResultsList;
    public EditText fancyIntensityTo;
    public LinearLayout clarityLayout;
    public RecyclerView cutList;
    public ImageView imageView;
    public RecyclerView clarityList;
    public RecyclerView manufacturerList;
    public RecyclerView jewelleryCategoryList;
    public RecyclerView collectionList;
    public RecyclerView designerList;
    public RecyclerView manufacturerCollectionList;
    public EditText stoneIdInput;
    public TextView designLabel;
    public String qChars = "\"'";
    public ArrayList<String> idList = new ArrayList<>();
    public ArrayList<SearchResponseModel> selectedResults = new ArrayList<>();
    public ArrayList<SearchResponseModel> typeValues = new ArrayList<>();
    public ArrayList<SubCategoryModel> manufacturerItems = new ArrayList<>();
    public ArrayList<SubCategoryModel> subCategoryItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> resultList;
    public LinearLayout advanceSearchButton, jewelleryDataLayout;
    public LinearLayout searchLayout;
    public EditText caratToInput, caratFromInput, sizeGroupInput;
    public ImageView resetImage, fancyColorAddButton;
    public ImageView overtoneClearButton;

    public EditText eyeCleanInput, metalWeightFrom, depthFrom, depthTo, crownHeightFrom, crownHeightTo, styleNoInput, metalWeightTo, reportNoInput;
    public EditText fancyColor, certNo, lengthFrom, lengthTo, ratioFrom, ratioTo, tableFrom, tableTo, countryInput;
    public EditText girdleTo, fancyIntensityFrom, girdleFrom, heartArrowInput, amountFrom, amountTo, pricePerCaratTo, pricePerCaratFrom, fancyOvertone;
    public TextView whiteText, colorLabel, fmmText;
    public EditText fmdInput;
    public RecyclerView shapeList, colorList, typeList, polishList, symmetryList, fluorescenceList;
    public RecyclerView filterRecycler;
    public LinearLayout leftTab, rightTab;
    public LinearLayout jewelleryHomeLayout, filterLayoutJewellery, jewelleryResetLayout, searchJewelleryLayout;
    public ImageView diamondImage;
    public SwitchCompat switchButton;
    public SwitchButton switchButtonNoJewelry;

    public boolean inclusionFilterApplied;
    public ArrayList<SubCategoryModel> blackInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> whiteInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> openInclusions = new ArrayList<>();
    public ArrayList<SubCategoryModel> naturals = new ArrayList<>();



    public JewelleryColorAdapter jewelleryColorAdapter;
    public boolean cutCustomActive;
    public ProgressDialogHelper searchDataLoader;
    public CollectionCardAdapter categoryDialog;
    public AppUtility dialogFragment;
    public EditText toInput;
    public EditText searchInput;
    public JewelleryColorAdapter applyButton;
    public JewelleryCategoryAdapter jewelleryCategoryAdapter;
    public ArrayList<SearchResponseModel> jewelleryCategoryValues= new ArrayList<>();
    public ArrayList<SearchResponseModel> jewelleryColorValues= new ArrayList<>();
    public ManufacturerAdapter manufacturerListAdapter;
    public JewelleryYearAdapter yearAdapter;
    public JewelleryDesignerAdapter designerAdapter;
    public ArrayList<SubCategoryModel> collectionItems2 = new ArrayList<>();
    public DiamondColorAdapter colorAdapter;
    /**
     * When true, the next bindResults call preselects every loaded collection whose id equals
     * collectionId and then sets the flag back to false.
     */
    public boolean cutGroupKey;
    public LinearLayout designThemeLayout;
    public ImageView advanceArrow;
    public ArrayList<SearchResponseModel> sizeResults;
    /**
     * Confirmed size groups, title to title. Being static, it survives across fragment instances.
     * applySearchQuery clears it before restoring, and the size dialog's Cancel rebuilds
     * selectedIds from it.
     */
    public static HashMap<String, String> selectedSizeRanges = new HashMap<>();
    public DiamondClarityAdapter clarityAdapter;
    public FilterOptionAdapter sizeAdapter;
    public ConditionFilterAdapter symmetryAdapter;
    public ShippingFilterAdapter shippingFilter;
    public FilterOptionAdapter fancyOvertoneAdapter;
    public FilterOptionAdapter fancyColorAdapter;
    public ArrayList<SearchResponseModel> shapeValues;
    public ArrayList<SearchResponseModel> fluorescenceValues;
    public EditText productInput;
    public ImageView resetIcon;
    public RecyclerView fancyClarityList;
    public EditText sizeFromInput;
    public SearchImageAdapter shapeAdapter;
    public FilterOptionAdapter filterOptionAdapter;
    public ManufacturerAdapter manufacturerAdapter;
    public FilterOptionAdapter searchOptionAdapter;
    public FilterCheckAdapter colorOptionAdapter;
    public ArrayList<SearchResponseModel> extraCategoryItems = new ArrayList<>();
    public ArrayList<CategoryModel> categoryModels;
    public Element detailData;

    /**
     * Static model that onDestroy replaces with a fresh instance.
     */
    public static SearchModel previousSearchModel = new SearchModel();
    public ImageView clearIcon2;
    public LinearLayout optionsLayout;
    public TextView titleText;
    public TextView countText;
    public ArrayList<SearchResponseModel> responseList;
    public EditText minValueInput;
    public EditText maxValueInput;
    public EditText fromValueInput;
    public LinearLayout rangeLayout;
    public TextView resetText;
    public TextView searchText;
    public RecyclerView gridRecycler;
    public EditText toValueInput;
    public EditText keywordInput;
    public EditText styleInput;
    public ImageView searchImg;
    public RecyclerView listRecycler;
    public FrameLayout notEmptyLayout;
    public EditText noteInput;
    public AppUtility searchHelper;
    public TextView tv_subtitle;
    /**
     * Options of the primaryCategoryCode category, collected by buildCategories.
     */
    public ArrayList<SearchResponseModel> listOne = new ArrayList<>();
    public ArrayList<SearchResponseModel> gemResults = new ArrayList<>();
    public ArrayList<SearchResponseModel> designResults = new ArrayList<>();
    public ArrayList<SearchResponseModel> categoryItems2 = new ArrayList<>();
    /**
     * Column list that buildCategories builds once per instance: two placeholder entries plus the
     * matching server categories. A copy is published in AppConstants.categoryModels.
     */
    public ArrayList<CategoryModel> categories2 = new ArrayList<>();

    /**
     * Sets non-view defaults only. Every view field stays null until onCreateView runs
     * setupActionBar and findViews.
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
        // Starts at 0 so the first dialog request is allowed to show.
        dialogShown = 0;
        // Drops quote characters from typed input
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" rejects the inserted text and returning null keeps it. The test
                // asks whether quoteChars contains the inserted chunk as a substring, so a typed '
                // or " is dropped. A paste such as a'b is kept whole, because a'b is not a
                // substring of quoteChars.
                if (source != null && SearchFragment.this.quoteChars.contains("" + source)) {
                    return "";
                }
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
        // loadFilteredData sets this to true again whenever it preselects a designer or a year.
        firstLoad = true;
        attributeMaps = new HashMap<>();
        new JSONObject();
        categoryOptions = new ArrayList<>();
        fancyIntensityMap = new HashMap<>();
        // prepareSearchRequest replaces this with a new Element on every call.
        selectedElement = new Element();
    }

    /**
     * Static getters and setters that take the fragment as an argument. The inner adapters and the
     * anonymous listeners reach fields through them. Each setter returns the value it stores, so a
     * call can be used as an expression.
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
     * Forwards to showOptionDialog. Clicks on heartArrowInput and eyeCleanInput use it.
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

    public static LinearLayout getSaveAndSearchLayout(SearchFragment fragment) {
        return fragment.saveAndSearchLayout;
    }

    public static LinearLayout getButtonLayout(SearchFragment fragment) {
        return fragment.buttonLayout;
    }

    public static TextView getSizeTitleText(SearchFragment fragment) {
        return fragment.sizeTitleText;
    }

    public static TextView getTypeText(SearchFragment fragment) {
        return fragment.typeText;
    }

    public static LinearLayout getFancyLayout(SearchFragment fragment) {
        return fragment.fancyLayout;
    }

    public static RecyclerView getColorRecycler(SearchFragment fragment) {
        return fragment.colorRecycler;
    }

    public static SearchModel getBaseSearch(SearchFragment fragment) {
        return fragment.baseSearch;
    }

    public static ManufacturerCollectionAdapter getManufacturerCollectionAdapter(SearchFragment fragment) {
        return fragment.manufacturerCollectionAdapter;
    }

    public static LinearLayout getFancyColorLayout(SearchFragment fragment) {
        return fragment.fancyColorLayout;
    }

    public static ImageView getCloseIcon(SearchFragment fragment) {
        return fragment.closeIcon;
    }

    public static FilterCheckAdapter getPrimaryAdapter(SearchFragment fragment) {
        return fragment.primaryAdapter;
    }

    /**
     * Returns the shared dialog field. It is null until showSizeDialog or showOptionDialog first
     * runs, which is why every caller checks for null before dismissing.
     */
    public static Dialog getSearchDialog(SearchFragment fragment) {
        return fragment.dialog;
    }

    public static FilterCheckAdapter setPrimaryAdapter(SearchFragment fragment, FilterCheckAdapter adapter) {
        fragment.primaryAdapter = adapter;
        return adapter;
    }

    public static void callClearFilter(SearchFragment fragment, EditText text, CategoryModel model) {
        fragment.clearFilter(text, model);
    }

    public static ImageView getSizeGroupAddButton(SearchFragment fragment) {
        return fragment.sizeGroupAddButton;
    }

    /**
     * Forwards to prepareSearchRequest. The search and save buttons call it right before
     * serialising searchModel.
     */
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
     * Every dismiss listener calls this with 0 to reopen the gate, and a shown dialog calls it
     * with 1.
     */
    public static int setDialogShown(SearchFragment fragment, int value) {
        fragment.dialogShown = value;
        return value;
    }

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

    /**
     * Forwards to buildFilterJson, whose result becomes the jewellery Searchquery extra.
     */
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

    public static JewelleryClarityAdapter getJewelleryClarityAdapter(SearchFragment fragment) {
        return fragment.jewelleryClarityAdapter;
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

    /**
     * Replaces the list object rather than its contents. The size dialog's Cancel uses it to
     * rebuild the selection from selectedSizeRanges.
     */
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

    public static EditText getDiscountTo(SearchFragment fragment) {
        return fragment.discountTo;
    }

    public static ArrayList getNestedSubCategories(SearchFragment fragment) {
        return fragment.nestedSubCategories;
    }

    public static EditText getDiscountFrom(SearchFragment fragment) {
        return fragment.discountFrom;
    }

    public static ArrayList setNestedSubCategories(SearchFragment fragment, ArrayList list) {
        fragment.nestedSubCategories = list;
        return list;
    }

    public static EditText getPavilionHeightFrom(SearchFragment fragment) {
        return fragment.pavilionHeightFrom;
    }

    public static TitleListAdapter getTitleListAdapter(SearchFragment fragment) {
        return fragment.titleListAdapter;
    }

    public static ImageView getRingImage(SearchFragment fragment) {
        return fragment.ringImage;
    }

    public static TitleListAdapter setTitleListAdapter(SearchFragment fragment, TitleListAdapter adapter) {
        fragment.titleListAdapter = adapter;
        return adapter;
    }

    public static EditText getPavilionHeightTo(SearchFragment fragment) {
        return fragment.pavilionHeightTo;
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

    /**
     * The overtone Cancel button uses this to start a fresh working list before refilling it from
     * extraSelected.
     */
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

    public static JewelleryYearAdapter getSubCategoryAdapter(SearchFragment fragment) {
        return fragment.subCategoryAdapter;
    }

    public static EditText getTableFromInput(SearchFragment fragment) {
        return fragment.tableFromInput;
    }

    public static JewelleryYearAdapter setSubCategoryAdapter(SearchFragment fragment, JewelleryYearAdapter adapter) {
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

    /**
     * Forwards to showSizeDialog with the category whose options fill the list.
     */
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
        HashMap<String, String> map = new HashMap<>();
        // A key without a branch here gets an empty map. All results are HashMaps, so their order
        // follows hashing, not the option order.
        if (key.equals(AppConstants.codeTwoQ)) {
            // Size is the one branch that matches against this fragment's selectedIds rather
            // than a key list in searchModel.
            for (int i = 0; i < sizeItems.size(); i++) {
                for (int j = 0; j < selectedIds.size(); j++) {
                    // Size matches on the option's title, while the branches below match on the
                    // option's key. Example: with sizeItems (k1,v1),(k2,v2) and selectedIds
                    // [v2, v2], the result is {k2=v2}.
                    if (sizeItems.get(i).getParameterValueTitle().equals(selectedIds.get(j))) {
                        map.put(sizeItems.get(i).getParameterValueId(), sizeItems.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        // Any stored value other than "1", including "", maps to {0=No}. getHeartArrow() must not
        // be null here. prepareSearchRequest calls this only when the value is non-blank.
        if (key.equals(AppConstants.heartArrowKey)) {
            if (searchModel.getHeartArrow().equals("1")) {
                map.put("1", "Yes");
            } else {
                map.put("0", "No");
            }
            return map;
        }
        // Same rule for eye clean: "1" gives {1=Yes} and any other value gives {0=No}.
        if (key.equals(AppConstants.eyeCleanKey)) {
            if (searchModel.getEyeClean().equals("1")) {
                map.put("1", "Yes");
            } else {
                map.put("0", "No");
            }
            return map;
        }
        // Keeps each clarity option whose id appears in the model's clarity list, keyed by id so
        // repeated ids collapse. Example: options (a,T1),(b,T2) with selected ids [b, x] give
        // {b=T2}. The unknown id x is dropped.
        if (key.equals(AppConstants.codeFourS)) {
            for (int i = 0; i < clarityValues.size(); i++) {
                for (int j = 0; j < searchModel.getClarity().size(); j++) {
                    if (clarityValues.get(i).getParameterValueId().equals(searchModel.getClarity().get(j))) {
                        map.put(clarityValues.get(i).getParameterValueId(), clarityValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.codeThreeR)) {
            // Same key-match rule as the clarity branch, applied to colours.
            for (int i = 0; i < colorValues.size(); i++) {
                for (int j = 0; j < searchModel.getColor().size(); j++) {
                    if (colorValues.get(i).getParameterValueId().equals(searchModel.getColor().get(j))) {
                        map.put(colorValues.get(i).getParameterValueId(), colorValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.codeSix)) {
            // Same key-match rule, applied to cut.
            for (int i = 0; i < cutValues.size(); i++) {
                for (int j = 0; j < searchModel.getCut().size(); j++) {
                    if (cutValues.get(i).getParameterValueId().equals(searchModel.getCut().get(j))) {
                        map.put(cutValues.get(i).getParameterValueId(), cutValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        // Same key-match rule as the clarity branch, applied to polish.
        if (key.equals(AppConstants.codeEight)) {
            for (int i = 0; i < polishValues.size(); i++) {
                for (int j = 0; j < searchModel.getPolish().size(); j++) {
                    if (polishValues.get(i).getParameterValueId().equals(searchModel.getPolish().get(j))) {
                        map.put(polishValues.get(i).getParameterValueId(), polishValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.codeSeven)) {
            // Same key-match rule, applied to symmetry.
            for (int i = 0; i < symmetryValues.size(); i++) {
                for (int j = 0; j < searchModel.getSymmetry().size(); j++) {
                    if (symmetryValues.get(i).getParameterValueId().equals(searchModel.getSymmetry().get(j))) {
                        map.put(symmetryValues.get(i).getParameterValueId(), symmetryValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.codeNine)) {
            // Same key-match rule, applied to fluorescence.
            for (int i = 0; i < fluorescenceValues.size(); i++) {
                for (int j = 0; j < searchModel.getFluo().size(); j++) {
                    if (fluorescenceValues.get(i).getParameterValueId().equals(searchModel.getFluo().get(j))) {
                        map.put(fluorescenceValues.get(i).getParameterValueId(), fluorescenceValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        if (key.equals(AppConstants.codeOneP)) {
            // Same key-match rule, applied to shape.
            for (int i = 0; i < shapeValues.size(); i++) {
                for (int j = 0; j < searchModel.getShape().size(); j++) {
                    if (shapeValues.get(i).getParameterValueId().equals(searchModel.getShape().get(j))) {
                        map.put(shapeValues.get(i).getParameterValueId(), shapeValues.get(i).getParameterValueTitle());
                    }
                }
            }
            return map;
        }
        // Shade pairs the stored shade id with whatever shadeInput currently shows, so both must
        // be non-empty for an entry. Example: shade id "7" with shadeInput showing "Light" gives
        // {7=Light}, while empty text gives {}.
        if (key.equals(AppConstants.girdleCode)) {
            if (!AppUtility.isEmptyValue(searchModel.getShade()) && !AppUtility.isEmptyValue(shadeInput.getText().toString())) {
                map.put(searchModel.getShade(), shadeInput.getText().toString());
            }
            return map;
        }
        // Country follows the shade pattern, pairing the stored id with countryInput's text.
        if (key.equals(AppConstants.heartArrowCode)) {
            if (!AppUtility.isEmptyValue(searchModel.getCountry()) && !AppUtility.isEmptyValue(countryInput.getText().toString())) {
                map.put(searchModel.getCountry(), countryInput.getText().toString());
            }
            return map;
        }
        // FMD follows the same pattern with fmdInput. This branch falls through to the shared
        // return, so an unmatched key also ends with an empty map.
        if (key.equals(AppConstants.eyeCleanCode) && !AppUtility.isEmptyValue(searchModel.getFmd()) && !AppUtility.isEmptyValue(fmdInput.getText().toString())) {
            map.put(searchModel.getFmd(), fmdInput.getText().toString());
        }
        return map;
    }

    /**
     * Fetches the jewellery home grid. The loader shows first and is dismissed either by
     * showResults on success or by onError. onCreateView sets searchDataLoader before this can
     * run.
     */
    public void requestSearchData() {
        searchDataLoader.show();
        Gson gson = new Gson();
        // The stored login string is parsed back into a ResponseModel, and its user info supplies
        // the user id. A missing or unparsable login therefore fails at getUserInfo().
        ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // Asks for design id "4", the same value that the filter code routes to the manufacturer
        // rows.
        requestModel.setDesignsId("4");
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        // CategoryRequest delivers its result later through the listener. Nothing after this call
        // waits for it.
        new CategoryRequest(getActivity(), requestModel, new ResponseListener() {
            @Override
            public void onSuccess(ResponseModel response) {
                // The success path goes to showResults. The error path only dismisses the dialog
                // held in searchDataLoader, and only when it is not null.
                SearchFragment.this.showResults(response);
            }

            @Override
            public void onError(ResponseModel response) {
                if(searchDataLoader!=null) {
                    searchDataLoader.dismiss();
                }
            }
        });

    }

    /**
     * Requests the collection, manufacturer and sub-design lists for one design and rebuilds the
     * matching rows when the reply arrives. collectionSelection and manufacturerSelection also
     * serve as the values to preselect once the lists load. loadSelectedType is the caller and
     * always passes "" as designSelection.
     */
    public void loadFilteredData(String designId,String designSelection,String collectionSelection,String manufacturerSelection) {
        try {
            // The body uses fixed key names and travels as its string form in arrayData.
            JSONObject object = new JSONObject();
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
                model.setArrayData(arrayData);
                // Everything in onSuccess below runs when CallbackApiRequest reports success,
                // after this method has already returned.
                new CallbackApiRequest(getActivity(), model, new ResponseListener() {
                    @Override
                    public void onSuccess(ResponseModel response) {
                        // Design "1" has no designer row, so both the designer and the year
                        // selections are cleared.
                        if(designId.equals("1")) {
                            pendingSearch.setJewelleryDesigner(new ArrayList<>());
                            pendingSearch.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.GONE);
                        }
                        else if(designId.equals("2")) {
                            // Design "2" keeps any designer picks but clears year picks.
                            pendingSearch.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.VISIBLE);
                            // Designs "2" and "3" share designerList and subDesigns. Whichever ran
                            // last decides which adapter and label the row shows.
                            designItems = new ArrayList<>();
                            designItems.addAll(response.DataObject.SubDesign);
                            designerList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            designerAdapter = new JewelleryDesignerAdapter(getActivity(), designItems, SearchFragment.this);
                            designerList.setAdapter(designerAdapter);
                            designerList.setFocusable(false);
                            designLabel.setText("DESIGNER");
                        }
                        else if(designId.equals("3")) {
                            // Design "3" clears designer picks and keeps year picks, the mirror of
                            // "2".
                            pendingSearch.setJewelleryDesigner(new ArrayList<>());
                            designItems = new ArrayList<>();
                            designerLayout.setVisibility(View.VISIBLE);
                            designItems.addAll(response.DataObject.SubDesign);
                            designerList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            yearAdapter = new JewelleryYearAdapter(getActivity(), designItems, SearchFragment.this);
                            designerList.setAdapter(yearAdapter);
                            designerList.setFocusable(false);
                            designLabel.setText("YEAR");
                        }
                        else if(designId.equals("4")) {
                            // Design "4" hides the designer and collection rows and shows the
                            // manufacturer-collection row.
                            pendingSearch.setJewelleryDesigner(new ArrayList<>());
                            pendingSearch.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.GONE);
                            collectionLayout.setVisibility(View.GONE);
                            manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                        }
                        // This preselects the requested design. setDesign and the refresh run only
                        // on a match, so when nothing matches, searchModel keeps the design it
                        // held before. The list is passed again after each match, so duplicate ids
                        // in designValues give duplicate entries.
                        if (availabilityAdapter != null && designValues != null) {
                            ArrayList<String> designIds = new ArrayList<>();
                            for (int i = 0; i < designValues.size(); i++) {
                                if (designValues.get(i).getParameterValueId().equals(designId)) {
                                    designIds.add(designValues.get(i).getParameterValueId());
                                    pendingSearch.setDesign(designIds);
                                    availabilityAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Holds the one row to hide at the end of the callback. Branches that keep
                        // every row visible return early instead.
                        LinearLayout hiddenLayout;
                        // This branch keys on the design stored in the shared searchModel, not on
                        // the designId argument. The two differ when no entry in designValues
                        // matched designId above. get(0) needs getDesign() to hold at least one
                        // entry by this point.
                        if(pendingSearch.getDesign().get(0).equals("4")) {
                            // Manufacturer path: both the collection and the manufacturer
                            // selections start empty before the new lists are bound.
                            collectionItems2 = new ArrayList<>();
                            pendingSearch.setJewelleryCollection(new ArrayList<>());
                            manufacturerItems = new ArrayList<>();
                            pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                            ArrayList<SubCategoryModel> manufacturers = response.DataObject.Manufacturer;
                            // Without manufacturers this path hides manufacturerLayout and never
                            // binds the collection list.
                            if (manufacturers != null && manufacturers.size() > 0) {
                                manufacturerLayout.setVisibility(View.VISIBLE);
                                manufacturerItems.addAll(response.DataObject.Manufacturer);
                                manufacturerList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, SearchFragment.this);
                                manufacturerList.setAdapter(manufacturerListAdapter);
                                manufacturerList.setFocusable(false);

                                manufacturerCollectionItems = new ArrayList<>();
                                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                                pendingSearch.setJewelleryYear(new ArrayList<>());
                                pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                                designerLayout.setVisibility(View.GONE);
                                collectionLayout.setVisibility(View.GONE);
                                manufacturerCollectionLayout.setVisibility(View.VISIBLE);

                                // Preselects every manufacturer whose Member_Id equals
                                // manufacturerSelection, and Member_Id must be non-null on each
                                // entry. Example: selection "12" with entries 5 and 12 leaves
                                // ["12"] as the manufacturer selection.
                                if (manufacturerListAdapter != null && manufacturerItems != null) {
                                    ArrayList<String> memberIds = new ArrayList<>();
                                    for (int i = 0; i < manufacturerItems.size(); i++) {
                                        if (manufacturerItems.get(i).Member_Id.equals(manufacturerSelection)) {
                                            memberIds.add(manufacturerItems.get(i).Member_Id);
                                            pendingSearch.setJewelleryManufacturer(memberIds);
                                            manufacturerListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                // For design "4" the collections fill the manufacturer-collection
                                // row rather than collectionList.
                                ArrayList<SubCategoryModel> collections = response.DataObject.Collection;
                                if (collections != null && collections.size() > 0) {
                                    manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                                    manufacturerCollectionItems.addAll(response.DataObject.Collection);
                                    manufacturerCollectionList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                    manufacturerCollectionAdapter = new ManufacturerCollectionAdapter(getActivity(), manufacturerCollectionItems, SearchFragment.this);
                                    manufacturerCollectionList.setAdapter(manufacturerCollectionAdapter);
                                    manufacturerCollectionList.setFocusable(false);

                                    if (manufacturerCollectionAdapter != null) {
                                        if (manufacturerCollectionItems != null) {
                                            ArrayList<String> collectionIds = new ArrayList<>();
                                            for (int i = 0; i < manufacturerCollectionItems.size(); i++) {
                                                if (manufacturerCollectionItems.get(i).Collection_Id.equals(collectionSelection)) {
                                                    collectionIds.add(manufacturerCollectionItems.get(i).Collection_Id);
                                                    pendingSearch.setJewelleryManufacturerCollection(collectionIds);
                                                    manufacturerCollectionAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        // Returning here skips the hide at the end of the
                                        // callback, so manufacturerCollectionLayout stays
                                        // visible together with the manufacturer row.
                                        return;
                                    }
                                }
                                // Reached when manufacturers exist but no collections came back.
                                // The manufacturer row stays visible and the
                                // manufacturer-collection row is hidden.
                                hiddenLayout = manufacturerCollectionLayout;
                            } else {
                                // No manufacturers: this hides manufacturerLayout, while
                                // manufacturerCollectionLayout keeps the VISIBLE state the "4"
                                // branch gave it.
                                hiddenLayout = manufacturerLayout;
                            }
                        }else {
                            // Any other first design: collections go to collectionList, then the
                            // designer or year preselection runs, then the manufacturer row is
                            // rebuilt.
                            collectionItems2 = new ArrayList<>();
                            pendingSearch.setJewelleryCollection(new ArrayList<>());
                            ArrayList<SubCategoryModel> collections = response.DataObject.Collection;
                            if (collections != null && collections.size() > 0) {
                                collectionLayout.setVisibility(View.VISIBLE);
                                collectionItems2.addAll(response.DataObject.Collection);
                                collectionList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                searchTextAdapter = new SearchTextAdapter(getActivity(), collectionItems2, SearchFragment.this);
                                collectionList.setAdapter(searchTextAdapter);
                                collectionList.setFocusable(false);

                                // Designer and year preselection sit inside the collections
                                // branch, so they run only when collections were returned.
                                if(!designId.equals("1")) {
                                    if(designId.equals("2")) {
                                        if (designerAdapter != null && designItems != null) {
                                            ArrayList<String> designers = new ArrayList<>();
                                            for (int i = 0; i < designItems.size(); i++) {
                                                // Designer names are compared exactly with
                                                // categoryText, and Designer must be non-null on
                                                // every entry.
                                                if (designItems.get(i).Designer.equals(categoryText)) {
                                                    designers.add(designItems.get(i).Designer);
                                                    pendingSearch.setJewelleryDesigner(designers);
                                                    // This static flag is shared by every JewelleryDesignerAdapter.
                                                    // Setting it here affects all instances, not only
                                                    // the one just created.
                                                    JewelleryDesignerAdapter.selectedFlag = true;
                                                    firstLoad = true;
                                                    designerAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }else if(designId.equals("3") && yearAdapter != null && designItems != null) {
                                        ArrayList<String> years = new ArrayList<>();
                                        for (int i = 0; i < designItems.size(); i++) {
                                            // Years are compared as strings with primaryKey, so
                                            // values that differ only in spacing or case do not
                                            // match.
                                            if (designItems.get(i).Year.equals(primaryKey)) {
                                                years.add(designItems.get(i).Year);
                                                pendingSearch.setJewelleryYear(years);
                                                // This static flag is shared by every
                                                // JewelleryYearAdapter, as with
                                                // JewelleryDesignerAdapter.selectedFlag.
                                                JewelleryYearAdapter.firstLoad = true;
                                                firstLoad = true;
                                                yearAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else {
                                collectionLayout.setVisibility(View.GONE);
                            }

                            // Runs even when collectionLayout was hidden. collectionItems2 is then
                            // empty, so nothing gets preselected.
                            if (searchTextAdapter != null && collectionItems2 != null) {
                                ArrayList<String> collectionIds = new ArrayList<>();
                                for (int i = 0; i < collectionItems2.size(); i++) {
                                    if (collectionItems2.get(i).Collection_Id.equals(collectionSelection)) {
                                        collectionIds.add(collectionItems2.get(i).Collection_Id);
                                        pendingSearch.setJewelleryCollection(collectionIds);
                                        searchTextAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // On this path the manufacturer list and selection are always reset,
                            // and no manufacturer is preselected.
                            manufacturerItems = new ArrayList<>();
                            pendingSearch.setJewelleryManufacturer(new ArrayList<>());
                            ArrayList<SubCategoryModel> manufacturers = response.DataObject.Manufacturer;
                            if (manufacturers != null && manufacturers.size() > 0) {
                                manufacturerLayout.setVisibility(View.VISIBLE);
                                manufacturerItems.addAll(response.DataObject.Manufacturer);
                                manufacturerList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, SearchFragment.this);
                                manufacturerList.setAdapter(manufacturerListAdapter);
                                manufacturerList.setFocusable(false);
                                // Returning keeps manufacturerLayout visible, while falling
                                // through hides it.
                                return;
                            }
                            hiddenLayout = manufacturerLayout;
                        }
                        hiddenLayout.setVisibility(View.GONE);
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the jewellery selection for one section key into an id-to-title map. It scans the
     * loaded option list and keeps entries whose id is selected. buildFilterJson stores the result
     * in fancyIntensityMap, and an unknown key returns an empty map.
     */
    public final HashMap<String, String> buildSelectedMap(String parameterValueId) {
        HashMap<String, String> selectedValues = new HashMap<>();
        // Design section: ids come from the model's design list and titles from designValues.
        if (parameterValueId.equals(AppConstants.ratioCode)) {
            for (int i = 0; i < designValues.size(); i++) {
                for (int j= 0; j < pendingSearch.getDesign().size(); j++) {
                    if (designValues.get(i).getParameterValueId().equals(pendingSearch.getDesign().get(j))) {
                        selectedValues.put(designValues.get(i).getParameterValueId(), designValues.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.amountCode)) {
            for (int i = 0; i < manufacturerItems.size(); i++) {
                for (int j= 0; j < pendingSearch.getJewelleryManufacturer().size(); j++) {
                    if (manufacturerItems.get(i).Member_Id.equals(pendingSearch.getJewelleryManufacturer().get(j))) {
                        selectedValues.put(manufacturerItems.get(i).Member_Id, manufacturerItems.get(i).Compnay_Name);
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.crownHeightCode)) {
            for (int i = 0; i < jewelleryCategoryValues.size(); i++) {
                for (int j= 0; j < pendingSearch.getJewelleryCategory().size(); j++) {
                    if (jewelleryCategoryValues.get(i).getParameterValueId().equals(pendingSearch.getJewelleryCategory().get(j))) {
                        selectedValues.put(jewelleryCategoryValues.get(i).getParameterValueId(), jewelleryCategoryValues.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.lengthCode)) {
            for (int i = 0; i < jewelleryClarityValues.size(); i++) {
                for (int j= 0; j < pendingSearch.getJewelleryClarity().size(); j++) {
                    if (jewelleryClarityValues.get(i).getParameterValueId().equals(pendingSearch.getJewelleryClarity().get(j))) {
                        selectedValues.put(jewelleryClarityValues.get(i).getParameterValueId(), jewelleryClarityValues.get(i).getParameterValueTitle());
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.tableCode)) {
            if (pendingSearch.getDesign() != null && pendingSearch.getDesign().size() > 0) {
                if (pendingSearch.getDesign().get(0).equals("4")) {
                    for (int i = 0; i < manufacturerCollectionItems.size(); i++) {
                        for (int j= 0; j < pendingSearch.getJewelleryManufacturerCollection().size(); j++) {
                            if (manufacturerCollectionItems.get(i).Collection_Id.equals(pendingSearch.getJewelleryManufacturerCollection().get(j))) {
                                selectedValues.put(manufacturerCollectionItems.get(i).Collection_Id, manufacturerCollectionItems.get(i).Collection_Name);
                            }
                        }
                    }
                } else {

                    for (int i = 0; i < collectionItems2.size(); i++) {
                        for (int j= 0; j < pendingSearch.getJewelleryCollection().size(); j++) {
                            if (collectionItems2.get(i).Collection_Id.equals(pendingSearch.getJewelleryCollection().get(j))) {
                                selectedValues.put(collectionItems2.get(i).Collection_Id, collectionItems2.get(i).Collection_Name);
                            }
                        }
                    }
                }
            }
        } else if (parameterValueId.equals(AppConstants.pavilionAngleCode)) {
            for (int i = 0; i < jewelleryColorValues.size(); i++) {
                for (int j= 0; j < pendingSearch.getJewelleryColor().size(); j++) {
                    if (jewelleryColorValues.get(i).getParameterValueId().equals(pendingSearch.getJewelleryColor().get(j))) {
                        selectedValues.put(jewelleryColorValues.get(i).getParameterValueId(), jewelleryColorValues.get(i).getParameterValueTitle());
                    }
                }
            }
        }
        return selectedValues;
    }

    /**
     * Reads one bound of a range stored as a list of models, and only the first entry counts. Null
     * or empty input gives "", so a missing range clears the field it fills. Example: [{from "1",
     * to "2"}] gives "1" for true and "2" for false.
     */
    public final String selectSearchValue(List<SearchModel> searchModels, boolean isFrom) {
        if (searchModels != null && searchModels.size() > 0) {
            SearchModel searchModel = searchModels.get(0);
            if (isFrom) {
                return searchModel.getFrom();
            } else {
                return searchModel.getTo();
            }
        }
        return "";
    }

    public void findViews() {

        // findViewById returns null when an id is absent from the inflated layout.
        // stoneIdInput, jewelleryResetLayout and searchJewelleryLayout are dereferenced later in this
        // method, so their ids must exist.
        switchLayout = rootView.findViewById(R.id.loutSwitch);
        // Bottom bar buttons and section containers of the diamond form. setupListeners2 later
        // attaches the reset, search and save listeners to these.
        resetImage = rootView.findViewById(R.id.imgreset);
        saveAndSearchLayout = rootView.findViewById(R.id.loutsaveandsearch);
        resetLayout = rootView.findViewById(R.id.loutreset);
        fancyColorLayout = rootView.findViewById(R.id.loutfancycolor);
        advanceSearchButton = rootView.findViewById(R.id.btnadvancesearch);
        advanceLayout = rootView.findViewById(R.id.loutadvance);
        searchLayout = rootView.findViewById(R.id.loutsearch);
        scrollView = rootView.findViewById(R.id.scrollview);
        bottomLayout = rootView.findViewById(R.id.loutbottom);
        jewelleryDataLayout = rootView.findViewById(R.id.loutJewelleryData);
        // Horizontal option lists for each diamond category. bindCategories gives them adapters.
        shapeList = rootView.findViewById(R.id.rcListshape);
        colorList = rootView.findViewById(R.id.rcListcolor);
        clarityList = rootView.findViewById(R.id.rcListclarity);
        RecyclerView labList = rootView.findViewById(R.id.rcListlab);
        typeList = rootView.findViewById(R.id.rcListType);
        cutList = rootView.findViewById(R.id.rcListcut);
        polishList = rootView.findViewById(R.id.rcListpolish);
        symmetryList = rootView.findViewById(R.id.rcListsymm);
        fluorescenceList = rootView.findViewById(R.id.rcListfluo);


        // White and fancy colour tabs. bindCategories sets their click listeners, and
        // resetSearchViews restores the white look.
        whiteLayout = rootView.findViewById(R.id.loutwhite);
        fancyLayout = rootView.findViewById(R.id.loutfancy);
        whiteText = rootView.findViewById(R.id.textwhite);
        fancyText = rootView.findViewById(R.id.textfancy);

        // Add and clear buttons for size groups, fancy overtone and fancy colour. Their listeners
        // are set in bindCategories.
        sizeGroupAddButton = rootView.findViewById(R.id.btnplus);
        sizeGroupClearButton = rootView.findViewById(R.id.btnclose);
        overtoneAddButton = rootView.findViewById(R.id.btnovertoneplus);
        overtoneClearButton = rootView.findViewById(R.id.btnovertoneclose);
        fancyColorClearButton = rootView.findViewById(R.id.btncolorclose);
        fancyColorAddButton = rootView.findViewById(R.id.btncolorplus);

        // Carat range inputs. They are hidden while size groups are chosen, and sizeGroupInput
        // shows the chosen groups instead.
        caratToInput = rootView.findViewById(R.id.edittextto);
        caratFromInput = rootView.findViewById(R.id.edittextfrom);
        sizeGroupInput = rootView.findViewById(R.id.edittextsize);

        // prepareSearchRequest reads these into the discount, price-per-carat and amount ranges.
        discountFrom = rootView.findViewById(R.id.editdiscountfrom);
        discountTo = rootView.findViewById(R.id.editdiscountto);
        pricePerCaratFrom = rootView.findViewById(R.id.editpriceprcrtfrom);
        pricePerCaratTo = rootView.findViewById(R.id.editpriceprcrtto);
        amountFrom = rootView.findViewById(R.id.editamountfrom);
        amountTo = rootView.findViewById(R.id.editamountto);
        shadeInput = rootView.findViewById(R.id.editextshade);

        // Click-only fields that open selection dialogs, plus the stone and certificate number
        // inputs.
        countryInput = rootView.findViewById(R.id.edittextcountry);
        fancyIntensityFrom = rootView.findViewById(R.id.etfancyintensityfrom);
        fancyIntensityTo = rootView.findViewById(R.id.etfancyintensityto);
        fancyOvertone = rootView.findViewById(R.id.etfancyovertone);
        fancyColor = rootView.findViewById(R.id.etfancycolor);
        stoneIdInput = rootView.findViewById(R.id.editstoneid);
        certNo = rootView.findViewById(R.id.editcertno);
        advanceSearchArrow = rootView.findViewById(R.id.imgdown);

        // Measurement range inputs. prepareSearchRequest reads each pair into a one-element range
        // list.
        lengthFrom = rootView.findViewById(R.id.editlengthfrom);
        lengthTo = rootView.findViewById(R.id.editlengthto);
        ratioFrom = rootView.findViewById(R.id.editratiofrom);
        ratioTo = rootView.findViewById(R.id.editratioto);
        tableFrom = rootView.findViewById(R.id.edittablefrom);
        tableTo = rootView.findViewById(R.id.edittableto);

        depthFrom = rootView.findViewById(R.id.editdepthfrom);
        depthTo = rootView.findViewById(R.id.editdepthto);
        crownHeightFrom = rootView.findViewById(R.id.editcrownheightfrom);
        crownHeightTo = rootView.findViewById(R.id.editcrownheightto);
        crownAngleFrom = rootView.findViewById(R.id.editcrownanglefrom);
        crownAngleTo = rootView.findViewById(R.id.editcrownangleto);
        pavilionHeightFrom = rootView.findViewById(R.id.editpavillionheightfrom);
        pavilionHeightTo = rootView.findViewById(R.id.editpavillionheightto);
        pavilionAngleFrom = rootView.findViewById(R.id.editpavillionanglefrom);
        pavilionAngleTo = rootView.findViewById(R.id.editpavillionangleto);
        girdleFrom = rootView.findViewById(R.id.editgirdlefrom);
        girdleTo = rootView.findViewById(R.id.editgirdleto);
        heartArrowInput = rootView.findViewById(R.id.edittextheartnarrow);
        eyeCleanInput = rootView.findViewById(R.id.edittexteyeclean);


        // Section titles, set by setupListeners2.
        shapeTitleText = rootView.findViewById(R.id.txtShapeTitle);
        sizeTitleText = rootView.findViewById(R.id.txtSizeTitle);
        colorLabel = rootView.findViewById(R.id.txtColorTitle);
        RadioButton colorCheckBlack = rootView.findViewById(R.id.rbBlackLabel);
        fmdInput = rootView.findViewById(R.id.edtFMD);


        // Jewellery option lists, filled by populateCategories and by the bind methods.
        designList = rootView.findViewById(R.id.rcListDesign);
        jewelleryCategoryList = rootView.findViewById(R.id.rcListCategory);
        jewelleryClarityList = rootView.findViewById(R.id.rcListJeweClarityList);
        jewelleryColorList = rootView.findViewById(R.id.rcListJeweColorList);

        collectionList = rootView.findViewById(R.id.rcListCollection);
        manufacturerList = rootView.findViewById(R.id.rcListManufacture);
        manufacturerCollectionList = rootView.findViewById(R.id.rcListManufactureCollection);
        designerList = rootView.findViewById(R.id.rcListDesigner);


        // Rows whose visibility the jewellery bind methods toggle.
        collectionLayout = rootView.findViewById(R.id.loutCollection);
        manufacturerLayout = rootView.findViewById(R.id.loutManufacture);
        manufacturerCollectionLayout = rootView.findViewById(R.id.loutManufacturerCollection);
        designerLayout = rootView.findViewById(R.id.loutDesigner);


        designLabel = rootView.findViewById(R.id.txtDesigner);

        // TextViews that open multi-select dialogs and then show the chosen titles joined by
        // commas.
        availabilityText = rootView.findViewById(R.id.txtSelecteAvailability);
        metalTypeText = rootView.findViewById(R.id.txtSelectMetalType);
        metalKtText = rootView.findViewById(R.id.txtSelecteMetalKT);
        fmmText = rootView.findViewById(R.id.txtSelecteFmm);

        typeText = rootView.findViewById(R.id.txtSelectType);
        TextView genderText = rootView.findViewById(R.id.txtGenderType);


        // Jewellery inputs read by buildFilterJson: the amount range, free text and metal weight
        // range. reportNoInput is only ever cleared.
        amountFromInput = rootView.findViewById(R.id.editpriceFromJewellery);
        amountToInput = rootView.findViewById(R.id.editpriceToJewellery);
        styleNoInput = rootView.findViewById(R.id.editstyleNo);
        metalWeightFrom = rootView.findViewById(R.id.editMetalWTFromJewellery);
        metalWeightTo = rootView.findViewById(R.id.editMetalWTToJewellery);
        reportNoInput = rootView.findViewById(R.id.editReportNo);
        filterLayoutJewellery = rootView.findViewById(R.id.loutJewellerySearch);

        jewelleryHomeLayout = rootView.findViewById(R.id.loutJewelleryHome);


        // The array captures whatever filter refers to at this moment. filter must therefore be
        // assigned before findViews runs, because reassigning it afterwards does not reach
        // stoneIdInput.
        stoneIdInput.setFilters(new InputFilter[]{filter});


        // Tabs that flip switchButton. setupListeners wires them.
        leftTab = rootView.findViewById(R.id.loutDiamond);
        rightTab = rootView.findViewById(R.id.loutRing);
        ringText = rootView.findViewById(R.id.txtRing);
        diamondText = rootView.findViewById(R.id.txtDiamond);
        diamondImage = rootView.findViewById(R.id.imageDiamond);
        ringImage = rootView.findViewById(R.id.imageRing);

        switchButton = rootView.findViewById(R.id.switchbtn);

        LinearLayout slideOneLayout = rootView.findViewById(R.id.slideOne);
        LinearLayout slideTwoLayout = rootView.findViewById(R.id.slideTwo);

        ImageView slideThreeImage = rootView.findViewById(R.id.loutThree);
        switchButtonNoJewelry = rootView.findViewById(R.id.switchbtnCustom);
        RecyclerView recycleJewellery = rootView.findViewById(R.id.recycleJewellery);
        RelativeLayout loutNoJewellery = rootView.findViewById(R.id.loutNoJewellery);
        LinearLayout innerLayout = rootView.findViewById(R.id.infFilter);

        jewelleryResetLayout = rootView.findViewById(R.id.loutresetJewellery);
        searchJewelleryLayout = rootView.findViewById(R.id.loutsearchJewelley);
        filterRecycler = rootView.findViewById(R.id.rvHomeData);

        // Resets only jewellery state. The diamond form has its own reset in setupListeners2.
        jewelleryResetLayout.setOnClickListener(v -> resetSearchState());
        // Opens the jewellery results with the current filter selection
        searchJewelleryLayout.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), JewelleryResult.class);
            // The query is built at tap time, so it reflects selections made after findViews ran.
            i.putExtra("Searchquery", callBuildFilterJson(SearchFragment.this));
            // Because the argument on the line above is evaluated first, fancyIntensityMap has
            // just been cleared and refilled by buildFilterJson when it is put here.
            i.putExtra("SELECTED_HASH_MAP", fancyIntensityMap);
            i.putExtra("FROM", amountFromInput.getText().toString());
            i.putExtra("TO", amountToInput.getText().toString());
            // The free-text query comes from styleNoInput, which is bound to the editstyleNo view.
            i.putExtra("FREE_SEARCH", styleNoInput.getText().toString());
            // Tells the receiving screen which list mode to use. Key and value both come from
            // AppConstants, so they stay consistent with any other sender using the same
            // constants.
            i.putExtra(AppConstants.navigationTypeKey, AppConstants.jewelleryListKey);
            getActivity().startActivity(i);
        });
        // Must come after the switch and tab lookups above, because setupListeners dereferences
        // them.
        setupListeners();
    }


    /**
     * Clears every jewellery selection: model lists, static applied maps, text fields and row
     * visibility. Draft maps are left alone, since each dialog refills its draft when it opens.
     */
    public void resetSearchState() {
        inclusionFilterApplied = false;
        blackInclusions = new ArrayList<>();
        naturals = new ArrayList<>();
        openInclusions = new ArrayList<>();
        whiteInclusions = new ArrayList<>();
        // Each list is replaced with a new empty list rather than cleared, so a list handed out
        // earlier keeps its contents.
        pendingSearch.setDesign(new ArrayList<>());
        pendingSearch.setJewelleryCategory(new ArrayList<>());
        pendingSearch.setJewelleryColor(new ArrayList<>());
        pendingSearch.setJewelleryClarity(new ArrayList<>());
        pendingSearch.setJewelleryCollection(new ArrayList<>());
        pendingSearch.setJewelleryDesigner(new ArrayList<>());
        pendingSearch.setJewelleryYear(new ArrayList<>());
        pendingSearch.setJewelleryManufacturer(new ArrayList<>());
        pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
        pendingSearch.setJewelleryYear(new ArrayList<>());
        // All four dependent rows are hidden. They reappear only when a new reply is bound.
        designerLayout.setVisibility(View.GONE);
        collectionLayout.setVisibility(View.GONE);
        manufacturerLayout.setVisibility(View.GONE);
        manufacturerCollectionLayout.setVisibility(View.GONE);
        // These four adapters are dereferenced without a null check. This needs populateCategories
        // to have bound the ratioCode, pavilionAngleCode, lengthCode and crownHeightCode
        // categories first.
        availabilityAdapter.notifyDataSetChanged();
        jewelleryColorAdapter.notifyDataSetChanged();
        jewelleryClarityAdapter.notifyDataSetChanged();
        jewelleryCategoryAdapter.notifyDataSetChanged();
        amountFromInput.setText("");
        amountToInput.setText("");
        styleNoInput.setText("");
        metalWeightFrom.setText("");
        metalWeightTo.setText("");
        reportNoInput.setText("");
        // These static maps are cleared in place. A map that buildFilterJson already put into
        // fancyIntensityMap is the same object, so it empties too.
        availabilitySelected.clear();
        colorOptions.clear();
        metalKtSelected.clear();
        selectedCollections.clear();
        genderOptions.clear();
        new ArrayList<>();
        // Blank texts match the empty maps, so the next dialog opens with nothing checked.
        availabilityText.setText("");
        metalTypeText.setText("");
        metalKtText.setText("");
        fmmText.setText("");
        typeText.setText("");
        if (null != searchTextAdapter) {
            searchTextAdapter.notifyDataSetChanged();
        } 
        if (null != searchTextAdapter) {
            searchTextAdapter.notifyDataSetChanged();
        } 
        if (null != manufacturerCollectionAdapter) {
            manufacturerCollectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores the diamond form to its defaults: a fresh static searchModel, empty size, colour
     * and overtone selections, empty inputs, the white colour tab and a collapsed advanced
     * section. Adapters are null-checked here, but the text fields are not, so findViews must have
     * run.
     */
    public void resetSearchViews() {
        // A new object replaces the static model, so a reference taken earlier, such as one
        // already serialised into an intent, is unaffected.
        SearchFragment.searchModel=new SearchModel();
        baseSearch.setFrom("");
        baseSearch.setTo("");
        // selectedIds is cleared in place. If priceModel's extra refers to the same list, it
        // empties too.
        selectedIds.clear();
        searchResults.clear();
        filterItems.clear();
        selectedSizeRanges.clear();
        colorFilters.clear();
        extraSelected.clear();
        // Marks the fresh model as not fancy, matching the white tab restored below.
        SearchFragment.searchModel.setIsFancy("0");
        if (null != clarityAdapter) {
            clarityAdapter.notifyDataSetChanged();
        } 
        if (null != cutAdapter) {
            cutAdapter.notifyDataSetChanged();
        } 
        if (null != shapeAdapter) {
            shapeAdapter.notifyDataSetChanged();
        } 
        if (null != polishAdapter) {
            polishAdapter.notifyDataSetChanged();
        } 
        if (null != fluorescenceAdapter) {
            fluorescenceAdapter.notifyDataSetChanged();
        } 
        if (null != symmetryAdapter) {
            symmetryAdapter.notifyDataSetChanged();
        } 
        if (null != shippingFilterAdapter) {
            shippingFilterAdapter.notifyDataSetChanged();
        } 
        if (null != typeAdapter) {
            typeAdapter.notifyDataSetChanged();
        } 
        if (null != colorAdapter) {
            colorAdapter.notifyDataSetChanged();
        } 
        if (null != sizeAdapter) {
            sizeAdapter.notifyDataSetChanged();
        } 
        if (null != fancyColorAdapter) {
            fancyColorAdapter.notifyDataSetChanged();
        }
        if (null != fancyOvertoneAdapter) {
            fancyOvertoneAdapter.notifyDataSetChanged();
        }
        caratFromInput.setText("");
        caratToInput.setText("");
        sizeGroupInput.setText("");
        fancyIntensityFrom.setText("");
        fancyIntensityTo.setText("");
        fancyColor.setText("");
        fancyOvertone.setText("");
        pricePerCaratFrom.setText("");
        pricePerCaratTo.setText("");
        shadeInput.setText("");
        discountFrom.setText("");
        discountTo.setText("");
        amountFrom.setText("");
        amountTo.setText("");
        stoneIdInput.setText("");
        certNo.setText("");
        countryInput.setText("");
        fmdInput.setText("");
        depthFrom.setText("");
        depthTo.setText("");
        tableFrom.setText("");
        tableTo.setText("");
        lengthFrom.setText("");
        lengthTo.setText("");
        girdleFrom.setText("");
        girdleTo.setText("");
        crownHeightFrom.setText("");
        crownHeightTo.setText("");
        ratioFrom.setText("");
        ratioTo.setText("");
        crownAngleFrom.setText("");
        crownAngleTo.setText("");
        pavilionAngleFrom.setText("");
        pavilionAngleTo.setText("");
        pavilionHeightFrom.setText("");
        pavilionHeightTo.setText("");
        heartArrowInput.setText("");
        eyeCleanInput.setText("");
        // The carat inputs come back and the size group display goes away, the reverse of what the
        // size dialog's Done does.
        caratToInput.setVisibility(View.VISIBLE);
        caratFromInput.setVisibility(View.VISIBLE);
        sizeGroupClearButton.setVisibility(View.GONE);
        sizeGroupInput.setVisibility(View.GONE);
        // Gives the white tab the selected background and text colour, and the fancy tab the
        // unselected ones.
        whiteLayout.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
        fancyLayout.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
        fancyText.setTextColor(getResources().getColor(R.color.textcolordark));
        whiteText.setTextColor(getResources().getColor(R.color.white));
        fancyColorLayout.setVisibility(View.GONE);
        whiteLayout.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.VISIBLE);
        fancyColorClearButton.setVisibility(View.GONE);
        overtoneClearButton.setVisibility(View.GONE);
        // Collapsing the advanced section also resets the button's margins. The 90-degree arrow
        // matches the collapsed state set by the toggle in bindCategories.
        if (advanceLayout.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins((int) getResources().getDimension(R.dimen.size_75dp), (int) getResources().getDimension(R.dimen.size_10dp),
                    (int) getResources().getDimension(R.dimen.size_75dp), (int) getResources().getDimension(R.dimen.size_40dp));
            advanceSearchButton.setLayoutParams(param);
            advanceLayout.setVisibility(View.GONE);
            advanceSearchArrow.setRotation(90f);
        }
    }

    /**
     * Restores a saved diamond search into the form. It parses the searchquery extra, writes
     * dialog-backed text fields by matching ids in categories, picks the white or fancy tab,
     * copies fields into the static model and fills the range inputs. The adapters it notifies
     * must already exist, so bindCategories has to run first.
     */
    public final void applySearchQuery() {
        // Retrieving search query
        Intent i = Objects.requireNonNull(getActivity()).getIntent();
        // The extra key here is the lower-case "searchquery", and it must hold SearchModel JSON.
        String sSearchQuery = i.getStringExtra("searchquery");
        Gson gSon = new Gson();
        // This local shadows the static field. Every write to fragment state below names
        // SearchFragment.searchModel explicitly.
        final SearchModel searchModel = gSon.fromJson(sSearchQuery, SearchModel.class);
        for (int j = 0; j < categories.size(); j++) {
            // Country, FMD and shade fields show a title, so each saved id is looked up among the
            // category's options to find that title.
            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.heartArrowCode)) {
                for (SearchResponseModel mHead : categories.get(j).getData()) {
                    if (searchModel.getCountry() != null && mHead.getParameterValueId().equals(searchModel.getCountry())) {
                        countryInput.setText(mHead.getParameterValueTitle());
                    }
                }
            }
            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.eyeCleanCode)) {
                for (SearchResponseModel mHead : categories.get(j).getData()) {
                    if (searchModel.getFmd() != null && mHead.getParameterValueId().equals(searchModel.getFmd())) {
                        fmdInput.setText(mHead.getParameterValueTitle());
                    }
                }
            }
            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.girdleCode)) {
                for (SearchResponseModel mHead : categories.get(j).getData()) {
                    if (searchModel.getShade() != null && mHead.getParameterValueId().equals(searchModel.getShade())) {
                        shadeInput.setText(mHead.getParameterValueTitle());
                    }
                }
            }
            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.codeTen)) {
                String sCutText = "";
                for (SearchResponseModel mHead : categories.get(j).getData()) {
                    if (searchModel.getFancyColor() != null && searchModel.getFancyColor().size() > 0) {
                        for (int i1=0;i1<searchModel.getFancyColor().size();i1++) {
                            SearchResponseModel m = new SearchResponseModel();
                            m.setParameterValueId(searchModel.getFancyColor().get(i1));
                            // Each saved id is put with an empty title, so after a restore
                            // colorFilters holds ids only. searchResults gets a titled entry for
                            // each id matched in the category.
                            colorFilters.put(searchModel.getFancyColor().get(i1), "");
                            if (mHead.getParameterValueId().equals(searchModel.getFancyColor().get(i1))) {
                                sCutText += "," + mHead.getParameterValueTitle();
                                m.setParameterValueTitle(mHead.getParameterValueTitle());
                                searchResults.add(m);
                            }
                            // Set on every inner pass with the leading comma dropped. Example:
                            // saved [b] with options (a,Red),(b,Blue) ends as "Blue".
                            fancyColor.setText(!sCutText.startsWith(",") ? sCutText : sCutText.substring(1));
                        }
                        fancyColorClearButton.setVisibility(View.VISIBLE);
                    }else{
                        fancyColorClearButton.setVisibility(View.GONE);
                    }
                }
            }
            // Overtone restore works like the colour restore above. filterItems is replaced first,
            // so entries from an earlier restore do not pile up.
            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.codeEleven)) {
                filterItems = new ArrayList<>();
                String sPolishText = "";
                for (SearchResponseModel mHead3 : categories.get(j).getData()) {
                    if (searchModel.getFancyOvertone() != null && searchModel.getFancyOvertone().size() > 0) {
                        for (int i2 = 0; i2 < searchModel.getFancyOvertone().size(); i2++) {
                            SearchResponseModel m3 = new SearchResponseModel();
                            m3.setParameterValueId(searchModel.getFancyOvertone().get(i2));
                            extraSelected.put(searchModel.getFancyOvertone().get(i2), "");
                            if (mHead3.getParameterValueId().equals(searchModel.getFancyOvertone().get(i2))) {
                                sPolishText += "," + mHead3.getParameterValueTitle();
                                m3.setParameterValueTitle(mHead3.getParameterValueTitle());
                                filterItems.add(m3);
                            }
                            fancyOvertone.setText(!sPolishText.startsWith(",") ? sPolishText : sPolishText.substring(1));
                        }
                        overtoneClearButton.setVisibility(View.VISIBLE);
                    }else{
                        overtoneClearButton.setVisibility(View.GONE);
                    }
                }
            }


            if (categories.get(j).getParameter_Type_Id().equals(AppConstants.codeTwelve)) {
                for (SearchResponseModel mHead : categories.get(j).getData()) {
                    // get(0) needs the saved intensity list, when present, to hold at least one
                    // entry.
                    if (searchModel.getIntensityFromTo() != null && searchModel.getIntensityFromTo().get(0).getFrom() != null && mHead.getParameterValueId().equals(searchModel.getIntensityFromTo().get(0).getFrom())) {
                        fancyIntensityFrom.setText(mHead.getParameterValueTitle());
                    }
                    if (searchModel.getIntensityFromTo() != null && searchModel.getIntensityFromTo().get(0).getTo() != null && mHead.getParameterValueId().equals(searchModel.getIntensityFromTo().get(0).getTo())) {
                        fancyIntensityTo.setText(mHead.getParameterValueTitle());
                    }
                }
                // The list holds baseSearch itself, so the from and to values assigned further
                // down show up in it.
                SearchFragment.searchModel.setIntensityFromTo(new ArrayList<>(Collections.singletonList(baseSearch)));
            }

        }
        String sCodeTwelveText = "";
        if (null!=searchModel.getIsFancy()&&searchModel.getIsFancy().trim().length()>0&&searchModel.getIsFancy().equals("1")){
            // The fancy look is chosen when the saved model is fancy and carries any fancy field.
            // The colour list is emptied because the two tabs exclude each other.
            if (searchModel.getIntensityFromTo() != null || searchModel.getFancyOvertone() != null || searchModel.getFancyColor() != null
                    || (searchModel.getIntensityFromTo() != null && searchModel.getIntensityFromTo().size()>0)) {
                /* code 12 search */
                whiteLayout.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_white));
                fancyLayout.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_green));
                whiteText.setTextColor(getResources().getColor(R.color.textcolordark));
                fancyText.setTextColor(getResources().getColor(R.color.white));
                fancyColorLayout.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.GONE);
                SearchFragment.searchModel.setColor(new ArrayList<>());
                // colorAdapter must already exist.
                colorAdapter.notifyDataSetChanged();
            }
        }else if (null != searchModel.getColor() && searchModel.getColor().size() > 0) {
            /* attribute category search */
            whiteLayout.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
            fancyLayout.setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
            fancyText.setTextColor(getResources().getColor(R.color.textcolordark));
            whiteText.setTextColor(getResources().getColor(R.color.white));
            fancyColorLayout.setVisibility(View.GONE);
            colorList.setVisibility(View.VISIBLE);
            AppUtility.hideKeyboard(getActivity());

            baseSearch.setFrom("");
            baseSearch.setTo("");
            SearchFragment.searchModel.setFancyColor(new ArrayList<>());
            SearchFragment.searchModel.setFancyOvertone(new ArrayList<>());
            SearchFragment.searchModel.setIntensityFromTo(new ArrayList<SearchModel>(Collections.singleton(baseSearch)));
            searchResults.clear();
            filterItems.clear();
            extraSelected.clear();
            colorFilters.clear();
            // Both fancy adapters must exist, which needs the fancy colour and overtone categories
            // to be present in categories.
            fancyOvertoneAdapter.notifyDataSetChanged();
            fancyColorAdapter.notifyDataSetChanged();
            fancyOvertone.setText("");
            fancyIntensityTo.setText("");
            fancyIntensityFrom.setText("");
            fancyColor.setText("");
        }
        // A blank isFancy leaves the current flag as it is.
        if (searchModel.getIsFancy() != null && searchModel.getIsFancy().trim().length() > 0) {
            SearchFragment.searchModel.setIsFancy(searchModel.getIsFancy());
        }
        // These copies run after the branch above. So setColor here replaces the empty colour list
        // set in the fancy branch with whatever the saved model holds.
        SearchFragment.searchModel.setShape(searchModel.getShape());
        SearchFragment.searchModel.setColor(searchModel.getColor());
        SearchFragment.searchModel.setSymmetry(searchModel.getSymmetry());
        SearchFragment.searchModel.setLab(searchModel.getLab());
        SearchFragment.searchModel.setType(searchModel.getType());
        SearchFragment.searchModel.setClarity(searchModel.getClarity());
        SearchFragment.searchModel.setPolish(searchModel.getPolish());
        SearchFragment.searchModel.setShade(searchModel.getShade());
        SearchFragment.searchModel.setFluo(searchModel.getFluo());
        SearchFragment.searchModel.setSize(searchModel.getSize());
        SearchFragment.searchModel.setPricePrCrt(searchModel.getPricePrCrt());
        SearchFragment.searchModel.setGirdle(searchModel.getGirdle());
        SearchFragment.searchModel.setDiscount(searchModel.getDiscount());
        SearchFragment.searchModel.setAmount(searchModel.getAmount());
        SearchFragment.searchModel.setStoneNo(searchModel.getStoneNo());
        SearchFragment.searchModel.setCut(searchModel.getCut());
        SearchFragment.searchModel.setCOONo(searchModel.getCOONo());
        SearchFragment.searchModel.setHeartArrow(searchModel.getHeartArrow());
        SearchFragment.searchModel.setEyeClean(searchModel.getEyeClean());
        SearchFragment.searchModel.setDepth(searchModel.getDepth());
        SearchFragment.searchModel.setTable(searchModel.getTable());
        SearchFragment.searchModel.setLength(searchModel.getLength());
        SearchFragment.searchModel.setGirdle(searchModel.getGirdle());
        SearchFragment.searchModel.setCrHeight(searchModel.getCrHeight());
        SearchFragment.searchModel.setRatio(searchModel.getRatio());
        SearchFragment.searchModel.setPavAngle(searchModel.getPavAngle());
        SearchFragment.searchModel.setCrAngle(searchModel.getCrAngle());
        SearchFragment.searchModel.setPavHeight(searchModel.getPavHeight());
        SearchFragment.searchModel.setEyeClean(searchModel.getEyeClean());
        SearchFragment.searchModel.setHeartArrow(searchModel.getHeartArrow());
        SearchFragment.searchModel.setFancyColor(searchModel.getFancyColor());
        SearchFragment.searchModel.setFancyOvertone(searchModel.getFancyOvertone());
        // Replaces the copied intensity list with the one wrapping baseSearch, whose bounds are
        // set below.
        SearchFragment.searchModel.setIntensityFromTo(new ArrayList<SearchModel>(Collections.singleton(baseSearch)));

        // A saved size list must hold at least one entry. Its extra list holds the size group
        // titles.
        if (searchModel.getSize() != null) {
            priceModel.setExtra(searchModel.getSize().get(0).getExtra());
            priceModel.setTo(searchModel.getSize().get(0).getTo());
            priceModel.setFrom(searchModel.getSize().get(0).getFrom());
          if(searchModel.getSize().get(0).getExtra()!=null&&searchModel.getSize().get(0).getExtra().size()>0){
              sizeGroupInput.setVisibility(View.VISIBLE);
              sizeGroupClearButton.setVisibility(View.VISIBLE);
              caratToInput.setVisibility(View.GONE);
              caratFromInput.setVisibility(View.GONE);
          }else{
              sizeGroupClearButton.setVisibility(View.GONE);
              sizeGroupInput.setVisibility(View.GONE);
              caratToInput.setVisibility(View.VISIBLE);
              caratFromInput.setVisibility(View.VISIBLE);
          }
            // selectedIds now refers to the saved list itself, and priceModel's extra below refers
            // to the same list, so later edits through either show in both.
            selectedIds = searchModel.getSize().get(0).getExtra();
            // selectedSizeRanges is static, so it is cleared here before the restored groups are
            // added and only they appear in the text built below.
            selectedSizeRanges.clear();
            for (int index = 0;index<selectedIds.size();index++){
                // Groups become map keys, so repeated titles collapse and the text lists each one
                // once in HashMap order. Example: extra [g1, g2, g1] gives "g1,g2" or "g2,g1".
                selectedSizeRanges.put(selectedIds.get(index),selectedIds.get(index));
            }
            for (Map.Entry<String, String> entry : selectedSizeRanges.entrySet()) {
                sCodeTwelveText += "," + entry.getKey();
            }
            priceModel.setExtra(selectedIds);
            sizeGroupInput.setText(!sCodeTwelveText.startsWith(",") ? sCodeTwelveText : sCodeTwelveText.substring(1));
            // The top-level extra list is copied separately from the extra inside the size entry.
            SearchFragment.searchModel.setExtra(searchModel.getExtra());
        }

        // true gives the lower bound of a range, false the upper one
        baseSearch.setFrom(selectSearchValue(searchModel.getIntensityFromTo(), true));
        baseSearch.setTo(selectSearchValue(searchModel.getIntensityFromTo(), false));
        // The carat range comes from the first size entry. With groups selected these inputs are
        // hidden but still filled.
        caratFromInput.setText(selectSearchValue(searchModel.getSize(), true));
        caratToInput.setText(selectSearchValue(searchModel.getSize(), false));
        pricePerCaratFrom.setText(selectSearchValue(searchModel.getPricePrCrt(), true));
        pricePerCaratTo.setText(selectSearchValue(searchModel.getPricePrCrt(), false));
        discountFrom.setText(selectSearchValue(searchModel.getDiscount(), true));
        discountTo.setText(selectSearchValue(searchModel.getDiscount(), false));
        amountFrom.setText(selectSearchValue(searchModel.getAmount(), true));
        amountTo.setText(selectSearchValue(searchModel.getAmount(), false));
        // Stone and certificate numbers are plain strings, not ranges.
        stoneIdInput.setText(searchModel.getStoneNo());
        certNo.setText(searchModel.getCOONo());
        depthFrom.setText(selectSearchValue(searchModel.getDepth(), true));
        depthTo.setText(selectSearchValue(searchModel.getDepth(), false));
        tableFrom.setText(selectSearchValue(searchModel.getTable(), true));
        tableTo.setText(selectSearchValue(searchModel.getTable(), false));
        lengthFrom.setText(selectSearchValue(searchModel.getLength(), true));
        lengthTo.setText(selectSearchValue(searchModel.getLength(), false));
        girdleFrom.setText(selectSearchValue(searchModel.getGirdle(), true));
        girdleTo.setText(selectSearchValue(searchModel.getGirdle(), false));
        crownHeightFrom.setText(selectSearchValue(searchModel.getCrHeight(), true));
        crownHeightTo.setText(selectSearchValue(searchModel.getCrHeight(), false));
        ratioFrom.setText(selectSearchValue(searchModel.getRatio(), true));
        ratioTo.setText(selectSearchValue(searchModel.getRatio(), false));
        crownAngleFrom.setText(selectSearchValue(searchModel.getCrAngle(), true));
        crownAngleTo.setText(selectSearchValue(searchModel.getCrAngle(), false));
        pavilionAngleFrom.setText(selectSearchValue(searchModel.getPavAngle(), true));
        pavilionAngleTo.setText(selectSearchValue(searchModel.getPavAngle(), false));
        if (searchModel.getPavHeight() != null) {
            pavilionHeightFrom.setText(selectSearchValue(searchModel.getPavHeight(), true));
            pavilionHeightTo.setText(selectSearchValue(searchModel.getPavHeight(), false));
        }
        // Any value other than "1" or "0" leaves the text as it was.
        if (searchModel.getHeartArrow() != null && searchModel.getHeartArrow().equals("1")) {
            heartArrowInput.setText("Yes");
        } else if (searchModel.getHeartArrow() != null && searchModel.getHeartArrow().equals("0")) {
            heartArrowInput.setText("No");
        }
        if (searchModel.getEyeClean() != null && searchModel.getEyeClean().equals("1")) {
            eyeCleanInput.setText("Yes");
        } else if (searchModel.getEyeClean() != null && searchModel.getEyeClean().equals("0")) {
            eyeCleanInput.setText("No");
        }
        // Each adapter is notified without a null check, so all eight must exist.
        clarityAdapter.notifyDataSetChanged();
        cutAdapter.notifyDataSetChanged();
        shapeAdapter.notifyDataSetChanged();
        polishAdapter.notifyDataSetChanged();
        fluorescenceAdapter.notifyDataSetChanged();
        symmetryAdapter.notifyDataSetChanged();
        colorAdapter.notifyDataSetChanged();
        sizeAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the diamond form's inputs into the static searchModel as one-element range lists and
     * records the same bounds in selectedElement. It fills attributeMaps with titles of the
     * selected options and replaces null fields with empty defaults. Both the search and the
     * save-and-search buttons call it just before serialising the model.
     */
    public final void prepareSearchRequest() {
        // Both summaries start fresh, so nothing from a previous search carries over.
        attributeMaps = new HashMap<>();
        selectedElement = new Element();

        // singletonList cannot change size, so it is copied into an ArrayList before being stored.
        // The copy still holds priceModel itself, so the setFrom and setTo below show through.
        List<SearchModel> sizeList = Collections.singletonList(priceModel);
        priceModel.setFrom(caratFromInput.getText().toString());
        priceModel.setTo(caratToInput.getText().toString());
        // Gives the size entry an empty group list instead of null.
        if (priceModel.getExtra() == null) {
            priceModel.setExtra(new ArrayList<>());
        }
        searchModel.setSize(new ArrayList<SearchModel>(sizeList));
        // Size group titles are summarised only when some are chosen.
        if (selectedIds != null && selectedIds.size() > 0) {
            attributeMaps.put(AppConstants.codeTwoQ, getSelectedOptions(AppConstants.codeTwoQ));
        }
        // Size bounds are recorded only when the from field is filled, and the to value is copied
        // as it is. Example: from "0.3" with to "" gives fromSize "0.3" and toSize "".
        if (!AppUtility.isEmptyValue(caratFromInput.getText().toString())) {
            selectedElement.setFromSize(caratFromInput.getText().toString());
            selectedElement.setToSize(caratToInput.getText().toString());
        }

        // Discount goes into the model but is not recorded in selectedElement.
        SearchModel discountModel = new SearchModel();
        List<SearchModel> discountList = Collections.singletonList(discountModel);
        discountModel.setFrom(discountFrom.getText().toString());
        discountModel.setTo(discountTo.getText().toString());
        searchModel.setDiscount(new ArrayList<SearchModel>(discountList));

        // Price per carat and the ranges after it are recorded in both the model and
        // selectedElement, even when empty.
        SearchModel pricePerCarat = new SearchModel();
        List<SearchModel> carat = Collections.singletonList(pricePerCarat);
        pricePerCarat.setFrom(pricePerCaratFrom.getText().toString());
        pricePerCarat.setTo(pricePerCaratTo.getText().toString());
        searchModel.setPricePrCrt(new ArrayList<SearchModel>(carat));
        selectedElement.setFromPricePerCrt(pricePerCarat.getFrom());
        selectedElement.setToPricePerCrt(pricePerCarat.getTo());

        SearchModel amountModel = new SearchModel();
        List<SearchModel> amount = Collections.singletonList(amountModel);
        amountModel.setFrom(amountFrom.getText().toString());
        amountModel.setTo(amountTo.getText().toString());
        searchModel.setAmount(new ArrayList<SearchModel>(amount));
        searchModel.setStoneNo(stoneIdInput.getText().toString());
        searchModel.setCOONo(certNo.getText().toString());
        selectedElement.setFromTotalAmount(amountModel.getFrom());
        selectedElement.setToTotalAmount(amountModel.getTo());

        SearchModel lengthModel = new SearchModel();
        List<SearchModel> length = Collections.singletonList(lengthModel);
        lengthModel.setFrom(lengthFrom.getText().toString());
        lengthModel.setTo(lengthTo.getText().toString());
        searchModel.setLength(new ArrayList<SearchModel>(length));
        selectedElement.setFromLength(lengthModel.getFrom());
        selectedElement.setToLength(lengthModel.getTo());

        SearchModel widthModel = new SearchModel();
        List<SearchModel> width = Collections.singletonList(widthModel);
        // The form has no width inputs, so the width range goes out empty.
        widthModel.setFrom("");
        widthModel.setTo("");
        searchModel.setWidth(new ArrayList<SearchModel>(width));

        SearchModel ratioModel = new SearchModel();
        List<SearchModel> ratio = Collections.singletonList(ratioModel);
        ratioModel.setFrom(ratioFrom.getText().toString());
        ratioModel.setTo(ratioTo.getText().toString());
        searchModel.setRatio(new ArrayList<SearchModel>(ratio));
        selectedElement.setFromRatio(ratioModel.getFrom());
        selectedElement.setToRatio(ratioModel.getTo());

        SearchModel tableModel = new SearchModel();
        List<SearchModel> table = Collections.singletonList(tableModel);
        tableModel.setFrom(tableFrom.getText().toString());
        tableModel.setTo(tableTo.getText().toString());
        searchModel.setTable(new ArrayList<SearchModel>(table));
        selectedElement.setFromTablePer(tableModel.getFrom());
        selectedElement.setToTablePer(tableModel.getTo());

        SearchModel depthModel = new SearchModel();
        List<SearchModel> depth = Collections.singletonList(depthModel);
        depthModel.setFrom(depthFrom.getText().toString());
        depthModel.setTo(depthTo.getText().toString());
        searchModel.setDepth(new ArrayList<SearchModel>(depth));
        selectedElement.setFromDepthPer(depthModel.getFrom());
        selectedElement.setToDepthPer(depthModel.getTo());

        SearchModel craHeightModel = new SearchModel();
        List<SearchModel> craHeight = Collections.singletonList(craHeightModel);
        craHeightModel.setFrom(crownHeightFrom.getText().toString());
        craHeightModel.setTo(crownHeightTo.getText().toString());
        searchModel.setCrHeight(new ArrayList<SearchModel>(craHeight));
        selectedElement.setFromCrHeight(craHeightModel.getFrom());
        selectedElement.setToCrHeight(craHeightModel.getTo());

        SearchModel craAngleModel = new SearchModel();
        List<SearchModel> craAngle = Collections.singletonList(craAngleModel);
        craAngleModel.setFrom(crownAngleFrom.getText().toString());
        craAngleModel.setTo(crownAngleTo.getText().toString());
        searchModel.setCrAngle(new ArrayList<SearchModel>(craAngle));
        selectedElement.setFromCrAngle(craAngleModel.getFrom());
        selectedElement.setToCrAngle(craAngleModel.getTo());

        SearchModel pavHeightModel = new SearchModel();
        List<SearchModel> pavHeight = Collections.singletonList(pavHeightModel);
        pavHeightModel.setFrom(pavilionHeightFrom.getText().toString());
        pavHeightModel.setTo(pavilionHeightTo.getText().toString());
        searchModel.setPavHeight(new ArrayList<SearchModel>(pavHeight));
        selectedElement.setFromPvHeight(pavHeightModel.getFrom());
        selectedElement.setToPvHeight(pavHeightModel.getTo());

        SearchModel pavAngleModel = new SearchModel();
        List<SearchModel> pavAngle = Collections.singletonList(pavAngleModel);
        pavAngleModel.setFrom(pavilionAngleFrom.getText().toString());
        pavAngleModel.setTo(pavilionAngleTo.getText().toString());
        searchModel.setPavAngle(new ArrayList<SearchModel>(pavAngle));
        selectedElement.setFromPvAngle(pavAngleModel.getFrom());
        selectedElement.setToPvAngle(pavAngleModel.getTo());

        SearchModel girdleModel = new SearchModel();
        List<SearchModel> girdle = Collections.singletonList(girdleModel);
        girdleModel.setFrom(girdleFrom.getText().toString());
        girdleModel.setTo(girdleTo.getText().toString());
        searchModel.setGirdle(new ArrayList<SearchModel>(girdle));
        selectedElement.setFromGirdle(girdleModel.getFrom());
        selectedElement.setToGirdle(girdleModel.getTo());

        //For heart array
        if (searchModel.getHeartArrow() == null) {
            searchModel.setHeartArrow("");
        } else if (searchModel.getHeartArrow().trim().length() > 0) {
            attributeMaps.put(AppConstants.heartArrowKey, getSelectedOptions(AppConstants.heartArrowKey));
        }
        //For eye clean array
        if (searchModel.getEyeClean() == null) {
            searchModel.setEyeClean("");
        } else if (searchModel.getEyeClean().trim().length() > 0) {
            attributeMaps.put(AppConstants.eyeCleanKey, getSelectedOptions(AppConstants.eyeCleanKey));
        }
        //For clarity array
        if (searchModel.getClarity() == null) {
            searchModel.setClarity(new ArrayList<>());
        } else if (searchModel.getClarity().size() > 0) {
            attributeMaps.put(AppConstants.codeFourS, getSelectedOptions(AppConstants.codeFourS));
        }
        //For color array
        if (searchModel.getColor() == null) {
            searchModel.setColor(new ArrayList<>());
        } else if (searchModel.getColor().size() > 0) {
            attributeMaps.put(AppConstants.codeThreeR, getSelectedOptions(AppConstants.codeThreeR));
        }
        //For cut array
        if (searchModel.getCut() == null) {
            searchModel.setCut(new ArrayList<>());
        } else if (searchModel.getCut().size() > 0) {
            attributeMaps.put(AppConstants.codeSix, getSelectedOptions(AppConstants.codeSix));
        }
        //For fluo array
        if (searchModel.getFluo() == null) {
            searchModel.setFluo(new ArrayList<>());
        } else if (searchModel.getFluo().size() > 0) {
            attributeMaps.put(AppConstants.codeNine, getSelectedOptions(AppConstants.codeNine));
        }
        //For lab array
        if (searchModel.getLab() == null) {
            searchModel.setLab(new ArrayList<>());
        }
        if (searchModel.getType() == null) {
            searchModel.setType(new ArrayList<>());
        }
        //For symmetry array
        if (searchModel.getSymmetry() == null) {
            searchModel.setSymmetry(new ArrayList<>());
        } else if (searchModel.getSymmetry().size() > 0) {
            attributeMaps.put(AppConstants.codeSeven, getSelectedOptions(AppConstants.codeSeven));
        }
        //For polish array
        if (searchModel.getPolish() == null) {
            searchModel.setPolish(new ArrayList<>());
        } else if (searchModel.getPolish().size() > 0) {
            attributeMaps.put(AppConstants.codeEight, getSelectedOptions(AppConstants.codeEight));
        }
        // Fancy colour and overtone get defaults only and add no summary.
        if (searchModel.getFancyColor() == null) {
            searchModel.setFancyColor(new ArrayList<>());
        }
        if (searchModel.getFancyOvertone() == null) {
            searchModel.setFancyOvertone(new ArrayList<>());
        }
        //For shade array
        if (searchModel.getShade() == null) {
            searchModel.setShade("");
        } else if (searchModel.getShade().trim().length() > 0) {
            attributeMaps.put(AppConstants.girdleCode, getSelectedOptions(AppConstants.girdleCode));
        }
        //For shape array
        if (searchModel.getShape() == null) {
            searchModel.setShape(new ArrayList<>());
        } else if (searchModel.getShape().size() > 0) {
            attributeMaps.put(AppConstants.codeOneP, getSelectedOptions(AppConstants.codeOneP));
        }
        //For country array
        if (searchModel.getCountry() == null) {
            searchModel.setCountry("");
        } else if (searchModel.getCountry().trim().length() > 0) {
            attributeMaps.put(AppConstants.heartArrowCode, getSelectedOptions(AppConstants.heartArrowCode));
        }
        //For fmd array
        if (searchModel.getFmd() == null) {
            searchModel.setFmd("");
        } else if (searchModel.getFmd().trim().length() > 0) {
            attributeMaps.put(AppConstants.eyeCleanCode, getSelectedOptions(AppConstants.eyeCleanCode));
        }
        // Same null-to-empty rule for the intensity bounds before they are wrapped below.
        if (baseSearch.getFrom() == null) {
            baseSearch.setFrom("");
        }
        if (baseSearch.getTo() == null) {
            baseSearch.setTo("");
        }
        List<SearchModel> intensity = Collections.singletonList(baseSearch);
        searchModel.setIntensityFromTo(new ArrayList<SearchModel>(intensity));
        // Marks the model with the literal "Save".
        searchModel.setSave("Save");
    }

    /**
     * Builds the jewellery query as a JSON object string and, alongside it, the display map
     * fancyIntensityMap. Each non-empty selection adds an array of ids under its section key plus
     * an id-to-title entry, while metal weight, amount and free text are always added. Any
     * exception yields "".
     */
    public final String buildFilterJson() {
        // Cleared first, so a section that has become empty since the last call drops out of the
        // map.
        fancyIntensityMap.clear();
        try {
            JSONObject bodyObj = new JSONObject();
            // Sections are written in this order. Any later section that reuses a key replaces the
            // earlier value, because JSONObject.put and HashMap.put both overwrite.
            if (pendingSearch.getDesign() != null && pendingSearch.getDesign().size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (int i = 0; i < pendingSearch.getDesign().size(); i++) {
                    extraArray.put(pendingSearch.getDesign().get(i));
                }
                bodyObj.put(AppConstants.ratioCode, extraArray);
                fancyIntensityMap.put(AppConstants.ratioCode, buildSelectedMap(AppConstants.ratioCode));

            }
            if (pendingSearch.getJewelleryManufacturer() != null && pendingSearch.getJewelleryManufacturer().size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (int i = 0; i < pendingSearch.getJewelleryManufacturer().size(); i++) {
                    extraArray.put(pendingSearch.getJewelleryManufacturer().get(i));
                }
                bodyObj.put(AppConstants.amountCode, extraArray);
                fancyIntensityMap.put(AppConstants.amountCode, buildSelectedMap(AppConstants.amountCode));
            }
            if (pendingSearch.getJewelleryCategory() != null && pendingSearch.getJewelleryCategory().size() > 0) {
                JSONArray extraArray1 = new JSONArray();
                for (int i = 0; i < pendingSearch.getJewelleryCategory().size(); i++) {
                    extraArray1.put(pendingSearch.getJewelleryCategory().get(i));
                }
                bodyObj.put(AppConstants.crownHeightCode, extraArray1);
                fancyIntensityMap.put(AppConstants.crownHeightCode, buildSelectedMap(AppConstants.crownHeightCode));
            }
            // Collection ids always go under tableCode, and the source list depends on whether the
            // first design is "4". With no design selected no collection section is written.
            if (pendingSearch.getDesign() != null && pendingSearch.getDesign().size() > 0) {
                if (pendingSearch.getDesign().get(0).equals("4")) {
                    if (pendingSearch.getJewelleryManufacturerCollection() != null && pendingSearch.getJewelleryManufacturerCollection().size() > 0) {
                        JSONArray extraArray2 = new JSONArray();
                        for (int i = 0; i < pendingSearch.getJewelleryManufacturerCollection().size(); i++) {
                            extraArray2.put(pendingSearch.getJewelleryManufacturerCollection().get(i));
                        }
                        bodyObj.put(AppConstants.tableCode, extraArray2);
                        fancyIntensityMap.put(AppConstants.tableCode, buildSelectedMap(AppConstants.tableCode));
                    }
                } else {
                    if (pendingSearch.getJewelleryCollection() != null && pendingSearch.getJewelleryCollection().size() > 0) {
                        JSONArray extraArray2 = new JSONArray();
                        for (int i = 0; i < pendingSearch.getJewelleryCollection().size(); i++) {
                            extraArray2.put(pendingSearch.getJewelleryCollection().get(i));
                        }
                        bodyObj.put(AppConstants.tableCode, extraArray2);
                        fancyIntensityMap.put(AppConstants.tableCode, buildSelectedMap(AppConstants.tableCode));
                    }
                }
            }
            //Start clarity selected
            if (pendingSearch.getJewelleryClarity() != null && pendingSearch.getJewelleryClarity().size() > 0) {
                JSONArray extraArray3 = new JSONArray();
                for (int i = 0; i < pendingSearch.getJewelleryClarity().size(); i++) {
                    extraArray3.put(pendingSearch.getJewelleryClarity().get(i));
                }
                bodyObj.put(AppConstants.lengthCode, extraArray3);
                fancyIntensityMap.put(AppConstants.lengthCode, buildSelectedMap(AppConstants.lengthCode));
            }
            //Start color selected
            if (pendingSearch.getJewelleryColor() != null && pendingSearch.getJewelleryColor().size() > 0) {
                JSONArray extraArray4 = new JSONArray();
                for (int i = 0; i < pendingSearch.getJewelleryColor().size(); i++) {
                    extraArray4.put(pendingSearch.getJewelleryColor().get(i));
                }
                bodyObj.put(AppConstants.pavilionAngleCode, extraArray4);
                fancyIntensityMap.put(AppConstants.pavilionAngleCode, buildSelectedMap(AppConstants.pavilionAngleCode));
            }
            // The static maps are stored in fancyIntensityMap as they are, not copied.
            if (colorOptions.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : colorOptions.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.pavilionHeightCode, extraArray);
                fancyIntensityMap.put(AppConstants.pavilionHeightCode, colorOptions);
            }
            if (metalKtSelected.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : metalKtSelected.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.crownAngleCode, extraArray);
                fancyIntensityMap.put(AppConstants.crownAngleCode, metalKtSelected);
            }
            if (availabilitySelected.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : availabilitySelected.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.depthCode, extraArray);
                fancyIntensityMap.put(AppConstants.depthCode, availabilitySelected);
            }
            if (metalKtSelected.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : metalKtSelected.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.crownAngleCode, extraArray);
                fancyIntensityMap.put(AppConstants.crownAngleCode, metalKtSelected);
            }
            // Seller ids go under amountCode, the key the manufacturer section above also uses.
            // When both are chosen, the Seller ids replace the manufacturer ids in both the JSON
            // and the map.
            if (selectedCollections.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : selectedCollections.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.amountCode, extraArray);
                fancyIntensityMap.put(AppConstants.amountCode, selectedCollections);
            }
            if (genderOptions.size() > 0) {
                JSONArray extraArray = new JSONArray();
                for (Map.Entry<String, String> stringStringEntry : genderOptions.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.priceCode, extraArray);
                fancyIntensityMap.put(AppConstants.priceCode, genderOptions);
            }
            // Metal weight from/to
            JSONObject metalWeight = new JSONObject();
            metalWeight.put("From", metalWeightFrom.getText().toString());
            metalWeight.put("To", metalWeightTo.getText().toString());
            bodyObj.put("MetalWt", metalWeight);
            // Amount from/to
            JSONObject amount = new JSONObject();
            amount.put("From", amountFromInput.getText().toString());
            amount.put("To", amountToInput.getText().toString());
            bodyObj.put("Amount", amount);
            // Free search text
            bodyObj.put("FreeSearch", styleNoInput.getText().toString());
            return bodyObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Success handler of requestSearchData. It closes the loader, then shows the returned items in
     * a three-column grid through CollectionCardAdapter. A null response or null data leaves the
     * grid unchanged.
     */
    public void showResults(ResponseModel response){
        searchDataLoader.dismiss();
        if (response != null){
            filterRecycler.setNestedScrollingEnabled(false);
            filterRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
            if (response.getData() != null){
                // Once categoryDialog is non-null, showJewellerySearch stops requesting the grid
                // again.
                categoryDialog = new CollectionCardAdapter(getActivity(), response.getData(),"4","");
                filterRecycler.setAdapter(categoryDialog);
            }
        }
    }

    /**
     * Binds the jewellery filter rows and the dialog launchers from categories.
     * showJewellerySearch calls it before loadSelectedType, so availabilityAdapter and
     * designValues exist when the filter reply looks for them.
     */
    public void populateCategories() {

        // Closes the loading dialog held in searchDataLoader before the controls are built, so it
        // does not stay over the filled-in screen.
        if (searchDataLoader != null && searchDataLoader.isShowing()){
            searchDataLoader.dismiss();
        }

        // The checks below are separate ifs, not else-ifs, so one category can match several
        // branches. A depthCode category matches both availabilityText branches. If two
        // categories share an id, the later one wins, because each branch replaces the adapter or
        // listener.
        for (int i=0; i<categories.size(); i++){
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            final CategoryModel category = categories.get(i);

            // ratioCode drives the design row. designValues and availabilityAdapter are replaced
            // here, and loadFilteredData preselects against this list.
            if (category.getParameter_Type_Id().equals(AppConstants.ratioCode)){
                designList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                designValues= new ArrayList<>();
                designValues.addAll(category.getData());
                availabilityAdapter= new AvailabilityAdapter(getActivity(),designValues,this);
                designList.setAdapter(availabilityAdapter);
                designList.setFocusable(false);
            }

            // Category row. Like the colour and clarity rows below, it uses an adapter that takes
            // no fragment reference.
            if (category.getParameter_Type_Id().equals(AppConstants.crownHeightCode)){
                jewelleryCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.jewelleryCategoryValues= new ArrayList<>();
                jewelleryCategoryValues.addAll(category.getData());
                jewelleryCategoryAdapter=new JewelleryCategoryAdapter(getActivity(),jewelleryCategoryValues);
                jewelleryCategoryList.setAdapter(jewelleryCategoryAdapter);
                jewelleryCategoryList.setFocusable(false);
            }

            if (category.getParameter_Type_Id().equals(AppConstants.pavilionAngleCode)){
                jewelleryColorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.jewelleryColorValues= new ArrayList<>();
                jewelleryColorValues.addAll(category.getData());
                jewelleryColorAdapter=new JewelleryColorAdapter(getActivity(),jewelleryColorValues);
                jewelleryColorList.setAdapter(jewelleryColorAdapter);
                jewelleryColorList.setFocusable(false);
            }

            if (category.getParameter_Type_Id().equals(AppConstants.lengthCode)){
                jewelleryClarityList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                this.jewelleryClarityValues= new ArrayList<>();
                jewelleryClarityValues.addAll(category.getData());
                jewelleryClarityAdapter=new JewelleryClarityAdapter(getActivity(),jewelleryClarityValues);
                jewelleryClarityList.setAdapter(jewelleryClarityAdapter);
                jewelleryClarityList.setFocusable(false);
            }

            // setOnClickListener keeps only one listener, so the second depthCode branch below
            // replaces this one with the same behaviour.
            if (category.getParameter_Type_Id().equals(AppConstants.depthCode)){
                availabilityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The draft starts as a copy of the applied choices, so the dialog opens
                        // with them checked.
                        availabilityDraft.clear();
                        availabilityDraft.putAll(availabilitySelected);
                        // The type string must match the spelling FilterCheckAdapter tests for,
                        // "Availibility"; with any other spelling the rows get no click handling.
                        setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Availibility"));
                        // A dialog local to this tap, not the shared dialog field, so
                        // FilterOptionAdapter's dismissals do not touch it.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        // Hides the header row that showSizeDialog uses as a clear action.
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Availability");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Reopens the dialog gate on every way of closing, including Back.
                                setDialogShown(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                // Cancel drops the draft, and the applied map stays untouched.
                                availabilityDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                availabilitySelected=new HashMap<>();
                                availabilitySelected.clear();
                                availabilitySelected.putAll(availabilityDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                String text_parameter2 = "";

                                // Titles are joined with a leading comma that is stripped below.
                                // Example: {a=X, b=Y} builds ",X,Y", shown as "X,Y" in HashMap
                                // order.
                                Iterator it = availabilitySelected.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                // substring(1) runs only when something is selected, so the string
                                // always has at least a leading comma here.
                                if(availabilitySelected.size()>0) {
                                    availabilityText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    availabilityText.setText("");
                                }

                            }
                        });
                        // Full width, wrapped height and 5dp margins, applied on top of the
                        // window's current attributes.
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        // If another dialog is open, this one is built but not shown, and the
                        // draft copy already made stays as it is.
                        if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setDialogShown(SearchFragment.this,1);
                        }
                    }
                });
            }

            // Matches the same depthCode as the branch above and replaces its listener on
            // availabilityText with the same flow.
            if (category.getParameter_Type_Id().equals(AppConstants.depthCode)){
                availabilityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        availabilityDraft.clear();
                        availabilityDraft.putAll(availabilitySelected);
                        setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Availibility"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Availability");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDialogShown(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                availabilityDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                availabilitySelected=new HashMap<>();
                                availabilitySelected.clear();
                                availabilitySelected.putAll(availabilityDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                String text_parameter2 = "";

                                Iterator it = availabilitySelected.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                if(availabilitySelected.size()>0) {
                                    availabilityText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    availabilityText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setDialogShown(SearchFragment.this,1);
                        }
                    }
                });
            }
            if (category.getParameter_Type_Id().equals(AppConstants.pavilionHeightCode)){

                // Metal type dialog, the same flow as availability, with metalTypeDraft as the
                // draft and colorOptions as the applied map.
                metalTypeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        metalTypeDraft.clear();
                        metalTypeDraft.putAll(colorOptions);
                        setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"MetalType"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Metal Type");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDialogShown(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                metalTypeDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                colorOptions=new HashMap<>();
                                colorOptions.clear();
                                colorOptions.putAll(metalTypeDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                String text_parameter2 = "";

                                Iterator it = colorOptions.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                if(colorOptions.size()>0) {
                                    metalTypeText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    metalTypeText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setDialogShown(SearchFragment.this,1);
                        }
                    }
                });
            }
                if (category.getParameter_Type_Id().equals(AppConstants.crownAngleCode)){

                    // MetalKT dialog on crownAngleCode, with materialOptions as the draft and
                    // metalKtSelected as the applied map.
                    metalKtText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialOptions.clear();
                            materialOptions.putAll(metalKtSelected);
                            setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"MetalKT"));
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                            TextView textd = dialog.findViewById(R.id.textcancel);
                            TextView textdd = dialog.findViewById(R.id.textdone);
                            RecyclerView rcList=dialog.findViewById(R.id.rcList);
                            RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                            rout.setVisibility(View.GONE);
                            TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                            dialogtext.setText("Select MetalKT");
                            rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setDialogShown(SearchFragment.this,0);

                                }
                            });

                            textd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {               //Cancel Button
                                    if(dialog!=null) {
                                        dialog.dismiss();
                                    }
                                    materialOptions=new HashMap<>();
                                }
                            });

                            textdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apply Button
                                    metalKtSelected=new HashMap<>();
                                    metalKtSelected.clear();
                                    metalKtSelected.putAll(materialOptions);

                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }

                                    String text_parameter2 = "";

                                    Iterator it = metalKtSelected.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry val = (Map.Entry)it.next();
                                        text_parameter2 = text_parameter2+","+val.getValue();
                                    }


                                    if(metalKtSelected.size()>0) {
                                        metalKtText.setText(text_parameter2.substring(1));
                                    }
                                    else {
                                        metalKtText.setText("");
                                    }

                                }
                            });
                            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);

                            if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                                dialog.show();
                                setDialogShown(SearchFragment.this,1);
                            }
                        }
                    });
                }
                if (category.getParameter_Type_Id().equals(AppConstants.amountCode)){

                    // Seller dialog on amountCode, shown in fmmText, with ageOptions as the draft
                    // and selectedCollections as the applied map.
                    fmmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ageOptions.clear();
                            ageOptions.putAll(selectedCollections);
                            setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Seller"));
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                            TextView textd = dialog.findViewById(R.id.textcancel);
                            TextView textdd = dialog.findViewById(R.id.textdone);
                            RecyclerView rcList=dialog.findViewById(R.id.rcList);
                            RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                            rout.setVisibility(View.GONE);
                            TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                            dialogtext.setText("Select Seller");
                            rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setDialogShown(SearchFragment.this,0);

                                }
                            });

                            textd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {               //Cancel Button
                                    if(dialog!=null) {
                                        dialog.dismiss();
                                    }
                                    ageOptions=new HashMap<>();
                                }
                            });

                            textdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apply Button
                                    selectedCollections=new HashMap<>();
                                    selectedCollections.clear();
                                    selectedCollections.putAll(ageOptions);

                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }

                                    String text_parameter2 = "";

                                    Iterator it = selectedCollections.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry val = (Map.Entry)it.next();
                                        text_parameter2 = text_parameter2+","+val.getValue();
                                    }


                                    if(selectedCollections.size()>0) {
                                        fmmText.setText(text_parameter2.substring(1));
                                    }
                                    else {
                                        fmmText.setText("");
                                    }

                                }
                            });
                            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);

                            if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                                dialog.show();
                                setDialogShown(SearchFragment.this,1);
                            }
                        }
                    });
                }

            // Type filter on typeText, driven by the priceCode category. conditionOptions is the
            // draft and genderOptions holds the applied selection.
            if (category.getParameter_Type_Id().equals(AppConstants.priceCode)){
                typeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The draft starts as a copy of genderOptions, so the dialog opens with
                        // the applied types checked.
                        conditionOptions.clear();
                        conditionOptions.putAll(genderOptions);
                        setPrimaryAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Type"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Type");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getPrimaryAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDialogShown(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                conditionOptions=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                genderOptions=new HashMap<>();
                                genderOptions.clear();
                                genderOptions.putAll(conditionOptions);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                String text_parameter2 = "";

                                Iterator it = genderOptions.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                if(genderOptions.size()>0) {
                                    typeText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    typeText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setDialogShown(SearchFragment.this,1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts the filter request for the design given in the intent extras. Designs "1" to "3" send
     * no manufacturer and "4" sends colorGroupKey. Any other designId, including the default "",
     * sends nothing.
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
                // colorGroupKey holds the MEMBER_ID extra, so that manufacturer is preselected
                // when the reply arrives.
                loadFilteredData("4", "", collectionId, colorGroupKey);

                break;

        }


    }
    /**
     * Rebuilds the collection, manufacturer, manufacturer-collection and designer rows from a
     * reply. departmentValue selects the collection-and-manufacturer path, sizeValue the
     * manufacturer and manufacturer-collection path, and neither flag the designer-or-year path. A
     * null reply empties the lists and hides rows, and afterwards cutGroupKey can trigger a
     * collection preselection.
     */
    public void bindResults(ResponseModel responseModel, boolean departmentValue, boolean sizeValue) {

        // Null reply: lists and selections are reset, and manufacturerCollectionLayout keeps its
        // current state.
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
            // getDesign() must not be null here. With no design selected, the collections go
            // straight to collectionList.
            if (pendingSearch.getDesign().size() > 0) {
                // For type "4" the response's Collection list fills the category row
                // (manufacturerCollectionItems), not collectionItems2, and the collection section stays hidden.
                // collectionItems2 stays empty, so the preselection below finds nothing.
                if (pendingSearch.getDesign().get(0).equals("4")) {
                    manufacturerCollectionItems = new ArrayList<>();
                    pendingSearch.setJewelleryDesigner(new ArrayList<>());
                    pendingSearch.setJewelleryYear(new ArrayList<>());

                    pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                    designerLayout.setVisibility(View.GONE);


                    collectionLayout.setVisibility(View.GONE);
                    manufacturerCollectionLayout.setVisibility(View.VISIBLE);

                    if(responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0){
                        manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                        manufacturerCollectionItems.addAll(responseModel.DataObject.Collection);
                        manufacturerCollectionList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        manufacturerCollectionAdapter = new ManufacturerCollectionAdapter(getActivity(), manufacturerCollectionItems, this);
                        manufacturerCollectionList.setAdapter(manufacturerCollectionAdapter);
                        manufacturerCollectionList.setFocusable(false);
                    }else{
                        manufacturerCollectionLayout.setVisibility(View.GONE);

                    }


                } else {

                    // Any design other than "4": collections fill collectionList and the
                    // manufacturer-collection row is hidden.
                    if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {

                        collectionLayout.setVisibility(View.VISIBLE);
                        manufacturerCollectionLayout.setVisibility(View.GONE);
                        collectionItems2.addAll(responseModel.DataObject.Collection);
                        collectionList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        searchTextAdapter = new SearchTextAdapter(getActivity(), collectionItems2, this);
                        collectionList.setAdapter(searchTextAdapter);
                        collectionList.setFocusable(false);
                    } else {
                        manufacturerCollectionLayout.setVisibility(View.GONE);
                        collectionLayout.setVisibility(View.GONE);
                    }
                }
            } else {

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

            // On the department path manufacturers are rebuilt whatever the design.
            manufacturerItems = new ArrayList<>();
            pendingSearch.setJewelleryManufacturer(new ArrayList<>());

            if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                manufacturerLayout.setVisibility(View.VISIBLE);
                manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                manufacturerList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                manufacturerList.setAdapter(manufacturerListAdapter);
                manufacturerList.setFocusable(false);
            } else {
                manufacturerLayout.setVisibility(View.GONE);
            }

        }

        // ---------------- CATEGORY ----------------
        else if (sizeValue) {

            // Category path: the collection row is hidden and the manufacturer-collection row is
            // shown until the reply decides otherwise.
            collectionLayout.setVisibility(View.GONE);
            manufacturerCollectionLayout.setVisibility(View.VISIBLE);

            if (responseModel == null) {

                collectionItems2 = new ArrayList<>();
                manufacturerItems = new ArrayList<>();
                designItems = new ArrayList<>();
                pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                manufacturerLayout.setVisibility(View.GONE);
                manufacturerCollectionLayout.setVisibility(View.GONE);


            } else {

                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);


                    manufacturerItems = new ArrayList<>();
                    pendingSearch.setJewelleryManufacturer(new ArrayList<>());

                    if (responseModel.DataObject.Manufacturer != null && responseModel.DataObject.Manufacturer.size() > 0) {
                        manufacturerLayout.setVisibility(View.VISIBLE);
                        manufacturerItems.addAll(responseModel.DataObject.Manufacturer);
                        manufacturerList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                        manufacturerList.setAdapter(manufacturerListAdapter);
                        manufacturerList.setFocusable(false);
                    } else {
                        manufacturerLayout.setVisibility(View.GONE);
                    }


                // Every designer, year and manufacturer-collection selection is cleared before the
                // new collections are bound.
                manufacturerCollectionItems = new ArrayList<>();
                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                pendingSearch.setJewelleryYear(new ArrayList<>());
                pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);
                manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {
                    manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                    manufacturerCollectionItems.addAll(responseModel.DataObject.Collection);
                    manufacturerCollectionList.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    manufacturerCollectionAdapter = new ManufacturerCollectionAdapter(getActivity(), manufacturerCollectionItems, this);
                    manufacturerCollectionList.setAdapter(manufacturerCollectionAdapter);
                    manufacturerCollectionList.setFocusable(false);
                } else {
                    manufacturerCollectionLayout.setVisibility(View.GONE);

                }

            }

        } else {

                // Designer-or-year path: the manufacturer-collection row is hidden and collection
                // picks are cleared first.
                manufacturerCollectionLayout.setVisibility(View.GONE);
                pendingSearch.setJewelleryCollection(new ArrayList<>());
                if (pendingSearch.getDesign().size()>0){
                    // Design "1" has no designer row.
                    if (pendingSearch.getDesign().get(0).equals("1")){
                        pendingSearch.setJewelleryDesigner(new ArrayList<>());
                        pendingSearch.setJewelleryYear(new ArrayList<>());

                        designerLayout.setVisibility(View.GONE);
                    }else {
                        // Types "2" and "3" share designItems and designerList. "2" binds
                        // JewelleryDesignerAdapter under the label DESIGNER and clears the year selection.
                        // "3" binds JewelleryYearAdapter under YEAR and clears the designer
                        // selection. So only one of the two selections survives a bind.
                        if (pendingSearch.getDesign().get(0).equals("2")) {
                            pendingSearch.setJewelleryYear(new ArrayList<>());
                            designerLayout.setVisibility(View.VISIBLE);
                            designItems = new ArrayList<>();
                            designItems.addAll(responseModel.DataObject.SubDesign);
                            designerList.setLayoutManager(
                                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            designerAdapter = new JewelleryDesignerAdapter(getActivity(), designItems, this);
                            designerList.setAdapter(designerAdapter);
                            designerList.setFocusable(false);
                            designLabel.setText("DESIGNER");

                        } else if (pendingSearch.getDesign().get(0).equals("3")) {
                            pendingSearch.setJewelleryDesigner(new ArrayList<>());
                            designItems = new ArrayList<>();
                            designerLayout.setVisibility(View.VISIBLE);
                            designItems.addAll(responseModel.DataObject.SubDesign);
                            designerList.setLayoutManager(
                                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            yearAdapter = new JewelleryYearAdapter(getActivity(), designItems, this);
                            designerList.setAdapter(yearAdapter);
                            designerList.setFocusable(false);
                            designLabel.setText("YEAR");
                        }else{
                            // Design "4" clears designer and year picks and switches to the
                            // manufacturer-collection row, which stays as it is because the
                            // collection and manufacturer rebuild below skips "4".
                            if (pendingSearch.getDesign().get(0).equals("4")) {
                                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                                pendingSearch.setJewelleryYear(new ArrayList<>());
                                designerLayout.setVisibility(View.GONE);


                                collectionLayout.setVisibility(View.GONE);
                                manufacturerCollectionLayout.setVisibility(View.VISIBLE);

                            }

                        }
                    }



                 // get(0) here sits outside the size check above, so this path needs at least one
                 // design selected.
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
                        manufacturerList.setLayoutManager(
                                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                        manufacturerList.setAdapter(manufacturerListAdapter);
                        manufacturerList.setFocusable(false);

                    } else {
                        manufacturerLayout.setVisibility(View.GONE);
                    }

                }
                }

        }

        // preselect every loaded collection that matches the requested collection id
        if (cutGroupKey){
            // Cleared before the loop, so the preselection runs once each time the flag is set.
            cutGroupKey = false;
            if (searchTextAdapter != null){
                if (collectionItems2 != null){
                    ArrayList<String> cutLst=new ArrayList<>();
                    for (int i = 0; i < collectionItems2.size(); i++) {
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
     * Narrower rebind after a second-level pick. departmentValue refreshes only the
     * manufacturer-collection row, and otherwise only the manufacturer row is refreshed.
     */
    public void bindSubResults(ResponseModel responseModel, boolean departmentValue, boolean sizeValue) {
        if (departmentValue) {
            // A null response keeps the current manufacturerCollectionItems and only sets the row's visibility
            // from whether any entries remain.
            if (responseModel == null) {
                // The row's visibility follows whether any entries remain.
                if (manufacturerCollectionItems.size() > 0) {
                    manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                } else {
                    manufacturerCollectionLayout.setVisibility(View.GONE);
                }

            } else {

                // The designer, year and manufacturer-collection selections are cleared before the
                // new collections are bound.
                manufacturerCollectionItems = new ArrayList<>();
                pendingSearch.setJewelleryDesigner(new ArrayList<>());
                pendingSearch.setJewelleryYear(new ArrayList<>());
                pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
                designerLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.GONE);
                manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                if (responseModel.DataObject.Collection != null && responseModel.DataObject.Collection.size() > 0) {
                    manufacturerCollectionLayout.setVisibility(View.VISIBLE);
                    manufacturerCollectionItems.addAll(responseModel.DataObject.Collection);
                    manufacturerCollectionList.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    manufacturerCollectionAdapter = new ManufacturerCollectionAdapter(getActivity(), manufacturerCollectionItems, this);
                    manufacturerCollectionList.setAdapter(manufacturerCollectionAdapter);
                    manufacturerCollectionList.setFocusable(false);
                } else {
                    manufacturerCollectionLayout.setVisibility(View.GONE);

                }

            }

        } else {
            if (responseModel == null) {

                // Null reply on the manufacturer path: the lists and the manufacturer selection
                // are reset and the manufacturer row is hidden.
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
                    manufacturerList.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    manufacturerListAdapter = new ManufacturerAdapter(getActivity(), manufacturerItems, this);
                    manufacturerList.setAdapter(manufacturerListAdapter);
                } else {
                    manufacturerList.setFocusable(false);
                    manufacturerLayout.setVisibility(View.GONE);
                }
                // Visibility is recomputed from the list, which repeats the outcome of the branch
                // above.
                if (manufacturerItems != null && manufacturerItems.size() > 0) {
                    manufacturerLayout.setVisibility(View.VISIBLE);

                } else {
                    manufacturerLayout.setVisibility(View.GONE);

                }
            }


        }
    }
    /**
     * Wires the diamond/jewellery switch and the two tabs that drive it. findViews calls it once,
     * after binding those views.
     */
    public void setupListeners() {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means jewellery search and unchecked means diamond search. The choice is
                // saved through AppUtility with the activity before the matching form is shown.
                if (b) {
                    SearchFragment.getAppUtility(SearchFragment.this);
                    AppUtility.setJewellerySearchType(SearchFragment.this.getActivity(), true);
                    SearchFragment.this.showJewellerySearch();

                } else {
                    SearchFragment.getAppUtility(SearchFragment.this);
                    AppUtility.setJewellerySearchType(SearchFragment.this.getActivity(), false);
                    SearchFragment.this.showDiamondSearch();
                }
            }
        });
        // setChecked notifies the listener only when the state changes, so tapping the diamond tab
        // while the switch is already off does nothing.
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchButton.setChecked(false);
            }
        });
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchButton.setChecked(true);
            }
        });

    }

    /**
     * Wires the diamond form's reset, save-and-search and search buttons, attaches input watchers
     * and sets section titles. onCreateView and showDiamondSearch call it together with
     * bindCategories, and the shapeValues check keeps showDiamondSearch from repeating the pair.
     */
    public final void setupListeners2() {
        String userId = AppUtility.getLogin(getActivity());
        ResponseModel loginResData = new Gson().fromJson(userId, ResponseModel.class);
        // Reset also spins the reset icon with the rotate animation resource.
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearchViews();
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                resetImage.startAnimation(animation);
            }
        });

        saveAndSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveSearchDialog(getActivity());
            }
        });

        // prepareSearchRequest must run before toJson, because it fills the defaults and the
        // attributeMaps and selectedElement extras read on the next lines.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPrepareSearchRequest(SearchFragment.this);
                Intent intent = new Intent(getActivity(), DiamondResultActivity.class);
                intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                intent.putExtra("Searchquery", new Gson().toJson(searchModel));
                intent.putExtra("SELECTED_HASH_MAP", attributeMaps);
                intent.putExtra("SELECTED_ELEMENT", selectedElement);
                // Free text and certificate text go as separate extras alongside the serialised
                // model.
                intent.putExtra("FREE_SEARCH", styleNoInput.getText().toString());
                intent.putExtra("COO_SEARCH", certNo.getText().toString());
                startActivity(intent);
            }
        });
        // Carat and discount use DecimalInputWatcher, and every other range input uses
        // LengthInputWatcher with a length argument.
        caratFromInput.addTextChangedListener(new DecimalInputWatcher(caratFromInput, getActivity()));
        caratToInput.addTextChangedListener(new DecimalInputWatcher(caratToInput, getActivity()));
        // The third argument differs by field: 11 for pricePerCaratFrom, minPriceInput, amountFrom and
        // amountTo, and 5 for the others below.
        pricePerCaratFrom.addTextChangedListener(new LengthInputWatcher(pricePerCaratFrom, getActivity(), 11));
        pricePerCaratTo.addTextChangedListener(new LengthInputWatcher(pricePerCaratTo, getActivity(), 11));
        amountFrom.addTextChangedListener(new LengthInputWatcher(amountFrom, getActivity(), 11));
        amountTo.addTextChangedListener(new LengthInputWatcher(amountTo, getActivity(), 11));
        lengthFrom.addTextChangedListener(new LengthInputWatcher(lengthFrom, getActivity(), 5));
        lengthTo.addTextChangedListener(new LengthInputWatcher(lengthTo, getActivity(), 5));
        ratioFrom.addTextChangedListener(new LengthInputWatcher(ratioFrom, getActivity(), 5));
        ratioTo.addTextChangedListener(new LengthInputWatcher(ratioTo, getActivity(), 5));
        tableFrom.addTextChangedListener(new LengthInputWatcher(tableFrom, getActivity(), 5));
        tableTo.addTextChangedListener(new LengthInputWatcher(tableTo, getActivity(), 5));
        depthFrom.addTextChangedListener(new LengthInputWatcher(depthFrom, getActivity(), 5));
        depthTo.addTextChangedListener(new LengthInputWatcher(depthTo, getActivity(), 5));
        crownHeightFrom.addTextChangedListener(new LengthInputWatcher(crownHeightFrom, getActivity(), 5));
        crownHeightTo.addTextChangedListener(new LengthInputWatcher(crownHeightTo, getActivity(), 5));
        crownAngleFrom.addTextChangedListener(new LengthInputWatcher(crownAngleFrom, getActivity(), 5));
        crownAngleTo.addTextChangedListener(new LengthInputWatcher(crownAngleTo, getActivity(), 5));
        pavilionAngleFrom.addTextChangedListener(new LengthInputWatcher(pavilionAngleFrom, getActivity(), 5));
        pavilionAngleTo.addTextChangedListener(new LengthInputWatcher(pavilionAngleTo, getActivity(), 5));
        pavilionHeightFrom.addTextChangedListener(new LengthInputWatcher(pavilionHeightFrom, getActivity(), 5));
        pavilionHeightTo.addTextChangedListener(new LengthInputWatcher(pavilionHeightTo, getActivity(), 5));
        girdleFrom.addTextChangedListener(new LengthInputWatcher(girdleFrom, getActivity(), 5));
        girdleTo.addTextChangedListener(new LengthInputWatcher(girdleTo, getActivity(), 5));
        discountFrom.addTextChangedListener(new DecimalInputWatcher(discountFrom, getActivity()));
        discountTo.addTextChangedListener(new DecimalInputWatcher(discountTo, getActivity()));
        shapeTitleText.setText("Shape");
        sizeTitleText.setText("Size");
        colorLabel.setText("Color");
    }
    /**
     * Opens the single-select list for one category and ties it to editText. The adapter's type is
     * editText's hint, not the hint argument, which only sets the title, so the intensity fields
     * rely on their hints reading "Fancy Intensity From" and "Fancy Intensity To". Tapping a row
     * sets the value and closes the dialog, while the header and the relabelled done button clear
     * it.
     */
    public final void showSizeDialog(CategoryModel categoryModel, EditText editText, String hint) {
        // Stored in the shared field before the gate check, so FilterOptionAdapter's row clicks
        // dismiss this dialog.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_size_group);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        TextView textCancel = (TextView) dialog.findViewById(R.id.textcancel);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtdialogtitle);
        TextView textDone = (TextView) dialog.findViewById(R.id.textdone);
        headerLayout = (RelativeLayout) dialog.findViewById(R.id.routtextselect);
        // The done button becomes a Clear action here.
        textDone.setText("Clear");
        txtDialogTitle.setText(hint);

        //setting lay out manager
        RecyclerView rcList = (RecyclerView) dialog.findViewById(R.id.rcList);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // editText.getHint() must be non-null.
        optionAdapter = new FilterOptionAdapter(getActivity(), categoryModel.getData(), categoryModel.getParameter_Type_Id(), editText.getHint().toString());
        rcList.setAdapter(optionAdapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDialogShown(SearchFragment.this, 0);
            }
        });
        // Tapping the header and tapping Clear both go to clearFilter.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callClearFilter(SearchFragment.this, editText, categoryModel);
            }
        });

        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callClearFilter(SearchFragment.this, editText, categoryModel);
            }
        });

        // Cancel closes the dialog without changing the model or the text.
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSearchDialog(SearchFragment.this) != null) {
                    getSearchDialog(SearchFragment.this).dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // show only once until the flag is reset on dismiss
        if (dialogShown == 0 && !getActivity().isFinishing()) {
            dialog.show();
            dialogShown = 1;
        }
    }

    /**
     * Undoes one single-select field. It dismisses the shared dialog, empties the text and clears
     * the model field that matches the category id. For intensity the hint picks which bound to
     * clear, and the model's intensity list is rebuilt around baseSearch.
     */
    public final void clearFilter(EditText editText, CategoryModel categoryModel) {
        if (dialog != null) {
            dialog.dismiss();
        }
        editText.setText("");
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.codeTen)) {
            searchModel.setFancyColor(new ArrayList<>());
        }
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.girdleCode)) {
            searchModel.setShade("");
        }
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.codeEleven)) {
            searchModel.setFancyOvertone(new ArrayList<>());
        }
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.heartArrowCode)) {
            searchModel.setCountry("");
        }
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.eyeCleanCode)) {
            searchModel.setFmd("");
        }
        // Example: the hint "Fancy Intensity To" clears only the upper bound and keeps the lower
        // one.
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.codeTwelve)) {
            if (editText.getHint().equals("Fancy Intensity From")) {
                baseSearch.setFrom("");
            }
            if (editText.getHint().equals("Fancy Intensity To")) {
                baseSearch.setTo("");
            }
            ArrayList<SearchModel> searchModelList = new ArrayList<>(Collections.singletonList(baseSearch));
            searchModel.setIntensityFromTo(searchModelList);
        }

    }

    /**
     * Yes/No picker for heart-and-arrow and eye clean. The hint is compared with string resources
     * to pick the field. Yes writes "1", No writes "0", and the done button writes "" and empties
     * the text.
     */
    public final void showOptionDialog(EditText editText, String hint) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_option_group);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        TextView textCancel = (TextView) dialog.findViewById(R.id.textcancel);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtdialogtitle);
        TextView textDone = (TextView) dialog.findViewById(R.id.textdone);
        TextView textYes = (TextView) dialog.findViewById(R.id.textyes);
        TextView textNo = (TextView) dialog.findViewById(R.id.textno);
        // headerLayout is reassigned here but gets no listener in this dialog.
        headerLayout = (RelativeLayout) dialog.findViewById(R.id.routtextselect);
        txtDialogTitle.setText(hint);
        String selection = "";
        // Only a stored "1" or "0" highlights a choice. An empty or null value leaves both options
        // plain.
        if (hint.equals(getResources().getString(R.string.heart_amp_arrow))) {

            if (searchModel.getHeartArrow() != null && searchModel.getHeartArrow().equals("1")) {
                selection = "Yes";

            } else {
                if (searchModel.getHeartArrow() != null && searchModel.getHeartArrow().equals("0")) {
                    selection = "No";
                }
            }
            if (selection.equals("Yes")) {
                textYes.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            }
            if (selection.equals("No")) {
                textNo.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            }

        }
        if (hint.equals(getResources().getString(R.string.eye_clean))) {
            if (searchModel.getEyeClean() != null && searchModel.getEyeClean().equals("1")) {
                selection = "Yes";

            } else {
                if (searchModel.getEyeClean() != null && searchModel.getEyeClean().equals("0")) {
                    selection = "No";
                }
            }
            if (selection.equals("Yes")) {
                textYes.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            }
            if (selection.equals("No")) {
                textNo.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            }

        }
        textDone .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hint.equals(getResources().getString(R.string.heart_amp_arrow))) {
                    searchModel.setHeartArrow("");
                    editText.setText("");
                }
                if (hint.equals(getResources().getString(R.string.eye_clean))) {
                    searchModel.setEyeClean("");
                    editText.setText("");
                }
                if (getSearchDialog(SearchFragment.this) != null) {
                    getSearchDialog(SearchFragment.this).dismiss();
                }
                // The text is cleared even when the hint matches neither field.
                editText.setText("");

            }
        });
        // Yes always shows "Yes", but writes the model only when the hint matches a field.
        textYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hint.equals(getResources().getString(R.string.heart_amp_arrow))) {
                    searchModel.setHeartArrow("1");

                }
                if (hint.equals(getResources().getString(R.string.eye_clean))) {
                    searchModel.setEyeClean("1");

                }
                editText.setText("Yes");
                if (getSearchDialog(SearchFragment.this) != null) {
                    getSearchDialog(SearchFragment.this).dismiss();
                }
            }
        });

        textNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hint.equals(getResources().getString(R.string.heart_amp_arrow))) {
                    searchModel.setHeartArrow("0");

                }
                if (hint.equals(getResources().getString(R.string.eye_clean))) {
                    searchModel.setEyeClean("0");

                }
                editText.setText("No");
                if (getSearchDialog(SearchFragment.this) != null) {
                    getSearchDialog(SearchFragment.this).dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDialogShown(SearchFragment.this, 0);
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSearchDialog(SearchFragment.this) != null) {
                    getSearchDialog(SearchFragment.this).dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (dialogShown == 0 && !getActivity().isFinishing()) {
            dialog.show();
            dialogShown = 1;
        }
    }

    // Binds every loaded filter category to its list or selection dialog
    public final void bindCategories() {
        // Null categories leave the scroll area hidden and skip this block. The size group clear
        // button and the advanced toggle further down are still wired.
        if (categories != null) {
            scrollView.setVisibility(View.VISIBLE);

            // searchDataLoader must be set, which onCreateView does before any call.
            searchDataLoader.dismiss();

            // All option lists start empty and each matching category appends. Two categories with
            // the same id would both append to the same list.
            shapeValues = new ArrayList<>();
            colorValues = new ArrayList<>();
            clarityValues = new ArrayList<>();
            cutValues = new ArrayList<>();
            polishValues = new ArrayList<>();
            symmetryValues = new ArrayList<>();
            fluorescenceValues = new ArrayList<>();
            new ArrayList<>();
            typeValues = new ArrayList<>();
            sizeItems = new ArrayList<>();

            for (int i = 0; i < categories.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                final CategoryModel category = categories.get(i);

                if (category.getParameter_Type_Id().equals(AppConstants.codeThreeR)) {
                    colorList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    colorValues.addAll(category.getData());
                    colorAdapter = new DiamondColorAdapter(getActivity(), colorValues);
                    colorList.setAdapter(colorAdapter);
                    colorList.setFocusable(false);
                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeOneP)) {
                    shapeList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                    shapeValues.addAll(category.getData());
                    shapeAdapter = new SearchImageAdapter(getActivity(), shapeValues);
                    shapeList.setAdapter(shapeAdapter);
                    shapeList.setFocusable(false);
                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeFourS)) {
                    clarityList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    clarityValues.addAll(category.getData());
                    clarityAdapter = new DiamondClarityAdapter(getActivity(), clarityValues);
                    clarityList.setAdapter(clarityAdapter);
                    clarityList.setFocusable(false);

                }

                // The cooNoCode category fills the type row.
                if (category.getParameter_Type_Id().equals(AppConstants.cooNoCode)) {
                    typeList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                    typeValues.addAll(category.getData());
                    typeAdapter = new TextAdapter(getActivity(), typeValues);
                    typeList.setAdapter(typeAdapter);
                    typeList.setFocusable(false);

                }
                if (category.getParameter_Type_Id().equals(AppConstants.codeSix)) {
                    cutList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    cutValues.addAll(category.getData());
                    cutAdapter = new DiamondCutAdapter(getActivity(), cutValues);
                    cutList.setAdapter(cutAdapter);
                    cutList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeEight)) {
                    polishList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    polishValues.addAll(category.getData());
                    polishAdapter = new DiamondPolishAdapter(getActivity(), polishValues);
                    polishList.setAdapter(polishAdapter);
                    polishList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeSeven)) {
                    symmetryList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    symmetryValues.addAll(category.getData());
                    symmetryAdapter = new ConditionFilterAdapter(getActivity(), symmetryValues);
                    symmetryList.setAdapter(symmetryAdapter);
                    symmetryList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeNine)) {
                    fluorescenceList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    fluorescenceValues.addAll(category.getData());
                    fluorescenceAdapter = new TitleListAdapter(getActivity(), fluorescenceValues);
                    fluorescenceList.setAdapter(fluorescenceAdapter);
                    fluorescenceList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.girdleCode)) {
                    shadeInput.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Diamond Shade";
                            callShowSizeDialog(SearchFragment.this, category, getShadeInput(SearchFragment.this), howto);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.heartArrowCode)) {
                    countryInput.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Country";
                            callShowSizeDialog(SearchFragment.this, category, countryInput, howto);
                        }
                    });
                }

                // The FMD field's dialog is titled "Select Seller".
                if (category.getParameter_Type_Id().equals(AppConstants.eyeCleanCode)) {
                    fmdInput.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Seller";
                            callShowSizeDialog(SearchFragment.this, category, fmdInput, howto);
                        }
                    });
                }

                // Size groups: sizeItems feeds getSelectedOptions, and sizeAdapter is kept so
                // resetSearchViews and the clear button can refresh it. The "size" type makes rows
                // toggle titles in selectedIds.
                if (category.getParameter_Type_Id().equals(AppConstants.sizeTypeId)) {
                        sizeItems.addAll(category.getData());
                        sizeAdapter = new FilterOptionAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "size");
                    sizeGroupAddButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Dialog dialog = new Dialog(getActivity());
                            // 1 is Window.FEATURE_NO_TITLE and ColorDrawable(0) is transparent.
                            // The -1 and -2 below are MATCH_PARENT and WRAP_CONTENT, the same
                            // settings the other dialogs here use by name.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
                            final TextView textCancel = dialog.findViewById(R.id.textcancel);
                            final TextView txtDone = dialog.findViewById(R.id.textdone);
                            RelativeLayout routtextselect = dialog.findViewById(R.id.routtextselect);
                            routtextselect.setVisibility(View.GONE);
                            RecyclerView rvList = dialog.findViewById(R.id.rcList);
                            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            rvList.setAdapter(sizeAdapter);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setDialogShown(SearchFragment.this, 0);
                                }
                            });
                            // Cancel restores the last confirmed selection
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Restores only when a confirmed selection exists. If none was
                                    // ever confirmed, taps made in the dialog stay in selectedIds.
                                    // Example: with {g1} confirmed, adding g2 and then cancelling
                                    // leaves selectedIds as [g1].
                                    if (selectedSizeRanges != null && selectedSizeRanges.size() > 0) {
                                        setSelectedIds(SearchFragment.this, new ArrayList<>());
                                        for (Map.Entry<String, String> entry2 : selectedSizeRanges.entrySet()) {
                                            getSelectedIds(SearchFragment.this).add(entry2.getValue());
                                        }
                                    }
                                }
                            });
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Done rebuilds the confirmed map from selectedIds, dropping
                                    // repeats, and builds the text from its keys.
                                    selectedSizeRanges = new HashMap<>();
                                    selectedSizeRanges.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    for (int i = 0; i < getSelectedIds(SearchFragment.this).size(); i++) {
                                        selectedSizeRanges.put((String) getSelectedIds(SearchFragment.this).get(i),
                                                (String) getSelectedIds(SearchFragment.this).get(i));
                                    }
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : selectedSizeRanges.entrySet()) {
                                        location = location + "," + entry2.getKey();
                                    }
                                    // Choosing groups clears and hides the carat range, because
                                    // the two are alternatives. Choosing none leaves the carat
                                    // inputs as they were.
                                    if (getSelectedIds(SearchFragment.this).size() > 0) {
                                        getPriceModel(SearchFragment.this).setFrom("");
                                        getPriceModel(SearchFragment.this).setTo("");
                                        caratToInput.setText("");
                                        caratFromInput.setText("");
                                        caratToInput.setVisibility(View.GONE);
                                        caratFromInput.setVisibility(View.GONE);
                                        sizeGroupInput.setVisibility(View.VISIBLE);
                                        sizeGroupClearButton.setVisibility(View.VISIBLE);
                                    }
                                    // After this, priceModel's extra and selectedIds are the same
                                    // list object.
                                    getPriceModel(SearchFragment.this).setExtra(getSelectedIds(SearchFragment.this));
                                    sizeGroupInput.setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = -1;
                            layoutParams.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.height = -2;
                            dialog.getWindow().setAttributes(layoutParams);
                            if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setDialogShown(SearchFragment.this, 1);
                            }
                        }
                    });
                }


                // Both intensity fields open the same list. Which bound gets written is decided
                // inside the adapter by each field's hint.
                if (category.getParameter_Type_Id().equals(AppConstants.fancyIntensityTypeId)) {
                    fancyIntensityFrom.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String searchText = "Select Fancy Intensity";
                            callShowSizeDialog(SearchFragment.this, category, fancyIntensityFrom, searchText);
                        }
                    });
                    fancyIntensityTo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String searchText = "Select Fancy Intensity";
                            callShowSizeDialog(SearchFragment.this, category, fancyIntensityTo, searchText);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.fancyColorTypeId)) {
                    // Built once per bind, so its checkboxes follow colorFilters across openings.
                    fancyColorAdapter = new FilterOptionAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "Select Fancy Color");
                    // Clear empties both the applied and the working colour state as well as the
                    // model's list.
                    fancyColorClearButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            colorFilters.clear();
                            searchResults.clear();
                            searchModel.setFancyColor( new ArrayList<>());
                            fancyColor.setText("");
                            fancyColorAdapter.notifyDataSetChanged();
                            fancyColorClearButton.setVisibility(View.GONE);
                        }
                    });
                    fancyColorAddButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
                            final TextView textCancel = dialog.findViewById(R.id.textcancel);
                            final TextView txtDone = dialog.findViewById(R.id.textdone);
                            TextView textDialogTitle = dialog.findViewById(R.id.txtdialogtitle);
                            textDialogTitle.setText("Select Fancy Color");
                            RelativeLayout routtextselect = dialog.findViewById(R.id.routtextselect);
                            routtextselect.setVisibility(View.GONE);
                            RecyclerView rvList = dialog.findViewById(R.id.rcList);
                            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            rvList.setAdapter(fancyColorAdapter);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setDialogShown(SearchFragment.this, 0);
                                }
                            });
                            // Done turns the working list into the applied map and the model's
                            // ids. Example: searchResults [(b,Blue)] gives colorFilters {b=Blue},
                            // model ids [b] and the text "Blue".
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    colorFilters = new HashMap<>();
                                    colorFilters.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ArrayList<String> selectSizeValues = new ArrayList<>();
                                    for (int i = 0; i < searchResults.size(); i++) {
                                        selectSizeValues.add(searchResults.get(i).getParameterValueId());
                                        colorFilters.put(searchResults.get(i).getParameterValueId(),
                                                searchResults.get(i).getParameterValueTitle());
                                    }
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : colorFilters.entrySet()) {
                                        location = location + "," + entry2.getValue();
                                    }
                                    // The clear button is only ever shown here. An empty selection
                                    // leaves it as it was.
                                    if (searchResults.size() > 0) {
                                        fancyColorClearButton.setVisibility(View.VISIBLE);
                                    }
                                    searchModel.setFancyColor(selectSizeValues);
                                    fancyColor.setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            // Cancel rebuilds the working list from the confirmed map. With
                            // nothing confirmed, the working list keeps the taps made in the
                            // dialog.
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (colorFilters != null && colorFilters.size() > 0) {
                                        searchResults = new ArrayList<>();
                                        for (Map.Entry<String, String> entry2 : colorFilters.entrySet()) {
                                            SearchResponseModel searchResponseModel = new SearchResponseModel();
                                            searchResponseModel.setParameterValueId(entry2.getKey());
                                            searchResponseModel.setParameterValueTitle(entry2.getValue());
                                            searchResults.add(searchResponseModel);
                                        }
                                    }
                                }
                            });
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = -1;
                            layoutParams.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.height = -2;
                            dialog.getWindow().setAttributes(layoutParams);
                            if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setDialogShown(SearchFragment.this, 1);
                            }
                        }
                    });
                }

                // Overtone setup mirrors the fancy colour setup, with extraSelected as the applied
                // map and filterItems as the working list.
                if (category.getParameter_Type_Id().equals(AppConstants.fancyOvertoneTypeId)) {
                    fancyOvertoneAdapter = new FilterOptionAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "Select Fancy Overtone");
                    overtoneClearButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            extraSelected.clear();
                            getFilterItems(SearchFragment.this).clear();
                            searchModel.setFancyOvertone( new ArrayList<>());
                            fancyOvertone.setText("");
                            fancyOvertoneAdapter.notifyDataSetChanged();
                            overtoneClearButton.setVisibility(View.GONE);
                        }
                    });
                    overtoneAddButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
                            final TextView textCancel = dialog.findViewById(R.id.textcancel);
                            TextView textDialogTitle = dialog.findViewById(R.id.txtdialogtitle);
                            textDialogTitle.setText("Select Fancy Overtone");
                            final TextView txtDone = dialog.findViewById(R.id.textdone);
                            RelativeLayout routtextselect = dialog.findViewById(R.id.routtextselect);
                            routtextselect.setVisibility(View.GONE);
                            RecyclerView rvList = dialog.findViewById(R.id.rcList);
                            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            rvList.setAdapter(fancyOvertoneAdapter);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setDialogShown(SearchFragment.this, 0);
                                }
                            });
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (extraSelected != null && extraSelected.size() > 0) {
                                        setFilterItems(SearchFragment.this, new ArrayList<>());
                                        for (Map.Entry<String, String> entry2 : extraSelected.entrySet()) {
                                            SearchResponseModel searchResponseModel = new SearchResponseModel();
                                            searchResponseModel.setParameterValueId(entry2.getKey());
                                            searchResponseModel.setParameterValueTitle(entry2.getValue());
                                            getFilterItems(SearchFragment.this).add(searchResponseModel);
                                        }
                                    }
                                }
                            });
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    extraSelected = new HashMap<>();
                                    extraSelected.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ArrayList<String> selectSizeValues = new ArrayList<>();
                                    for (int i = 0; i < getFilterItems(SearchFragment.this).size(); i++) {
                                        selectSizeValues.add(((SearchResponseModel) getFilterItems(SearchFragment.this).get(i)).getParameterValueId());
                                        extraSelected.put(((SearchResponseModel) getFilterItems(SearchFragment.this).get(i)).getParameterValueId(),
                                                ((SearchResponseModel) getFilterItems(SearchFragment.this).get(i)).getParameterValueTitle());
                                    }
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : extraSelected.entrySet()) {
                                        location = location + "," + entry2.getValue();
                                    }
                                    if (extraSelected.size() > 0) {
                                        overtoneClearButton.setVisibility(View.VISIBLE);
                                    }
                                    searchModel.setFancyOvertone(selectSizeValues);
                                    fancyOvertone.setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = -1;
                            layoutParams.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.height = -2;
                            dialog.getWindow().setAttributes(layoutParams);
                            if (getDialogShown(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setDialogShown(SearchFragment.this, 1);
                            }
                        }
                    });
                }
            }

            // Both Yes/No fields go through showOptionDialog, whose hint comes from the same
            // string resource it compares against.
            heartArrowInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    callShowOptionDialog(SearchFragment.this, heartArrowInput, getResources().getString(R.string.heart_amp_arrow));
                }
            });

            eyeCleanInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    callShowOptionDialog(SearchFragment.this, eyeCleanInput, getResources().getString(R.string.eye_clean));
                }
            });


            // White tab: clears fancy colour, overtone and intensity state and sets isFancy to
            // "0". Both fancy adapters are dereferenced without checks, so their categories must
            // have been bound.
            whiteLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    whiteLayout.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
                    getFancyLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
                    fancyText.setTextColor(getResources().getColor(R.color.textcolordark));
                    whiteText.setTextColor(getResources().getColor(R.color.white));
                    fancyColorLayout.setVisibility(View.GONE);
                    colorList.setVisibility(View.VISIBLE);
                    fancyColorClearButton.setVisibility(View.GONE);
                    overtoneClearButton.setVisibility(View.GONE);
                    AppUtility.hideKeyboard(getActivity());
                    getBaseSearch(SearchFragment.this).setFrom("");
                    getBaseSearch(SearchFragment.this).setTo("");
                    searchModel.setFancyOvertone(new ArrayList<>());
                    searchModel.setFancyColor(new ArrayList<>());
                    searchModel.setIntensityFromTo(new ArrayList<>(Collections.singleton(getBaseSearch(SearchFragment.this))));
                    searchResults.clear();
                    getFilterItems(SearchFragment.this).clear();
                    extraSelected.clear();
                    colorFilters.clear();

                    fancyColorAdapter.notifyDataSetChanged();
                    fancyOvertoneAdapter.notifyDataSetChanged();
                    searchModel.setIsFancy("0");
                    fancyOvertone.setText("");
                    fancyIntensityTo.setText("");
                    fancyIntensityFrom.setText("");
                    fancyColor.setText("");
                }
            });

            // Fancy tab: hides the colour list, empties the colour selection and sets isFancy to
            // "1". The fancy fields themselves are left as they are.
            fancyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    whiteLayout.setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_white));
                    getFancyLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_green));
                    whiteText.setTextColor(getResources().getColor(R.color.textcolordark));
                    fancyText.setTextColor(getResources().getColor(R.color.white));
                    fancyColorLayout.setVisibility(View.VISIBLE);
                    colorList.setVisibility(View.GONE);
                    searchModel.setColor(new ArrayList<>());
                    searchModel.setIsFancy("1");
                    colorAdapter.notifyDataSetChanged();
                }
            });
        }
            // Outside the null check, so sizeGroupClearButton always gets this listener.
            // sizeAdapter must exist by the time it is tapped.
            sizeGroupClearButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    caratFromInput.setVisibility(View.VISIBLE);
                    caratToInput.setVisibility(View.VISIBLE);
                    sizeGroupClearButton.setVisibility(View.GONE);
                    sizeGroupInput.setVisibility(View.GONE);
                    selectedSizeRanges.clear();
                    getSelectedIds(SearchFragment.this).clear();
                    sizeAdapter.notifyDataSetChanged();
                    getPriceModel(SearchFragment.this).setExtra(new ArrayList<>());
                    sizeGroupInput.setText("");
                }
            });

        // Toggles the advanced section. 270 degrees marks it expanded and 90 collapsed, matching
        // resetSearchViews.
        advanceSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (advanceLayout.getVisibility() == View.VISIBLE) {
                    advanceLayout.setVisibility(View.GONE);
                    advanceSearchArrow.setRotation(90.0f);
                } else {
                    advanceLayout.setVisibility(View.VISIBLE);
                    advanceSearchArrow.setRotation(270.0f);
                    advanceLayout.requestFocus();
                }
            }
        });
        // Attaches the keyboard-hiding touch listener to the scroll view and all of its
        // descendants.
        setupKeyboardDismiss(rootView.findViewById(R.id.scrollview));
    }

    /**
     * Builds the screen in a fixed order: action bar views, layout views, the loader, parsed
     * categories, the jewellery column list, the mode decision and the first bind. setupActionBar
     * must come first, because the mode methods set actionBarTitle and hide clearIcon2.
     */
    @Override public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragement_search, container, false);

        appUtility = new AppUtility();

        setupActionBar();
        findViews();
        searchDataLoader = new ProgressDialogHelper(getActivity());
        String json1 = AppUtility.getJsonResponse(getActivity());
        // TypeToken keeps the generic element type, so Gson builds CategoryModel objects rather
        // than plain maps.
        Type listType = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        Gson gson2 = new Gson();
        categories = gson2.fromJson(json1, listType);

        pageTitle = getActivity().getIntent().getStringExtra("type");
        // Hidden until bindCategories shows it.
        scrollView.setVisibility(View.GONE);


        // categories2 starts empty in every new instance, so the column list is built once per
        // fragment.
        ArrayList<CategoryModel> categories2 = this.categories2;
        if (categories2 == null || categories2.size() == 0) {
            buildCategories();
        }
        // The stored mode preference comes first, then getIsTab can force a mode. codeOne forces
        // diamond and codeTwo forces jewellery, both with the switch hidden, while codeThree shows
        // the switch and keeps the stored choice.
        AppConstants.loadingFlag = AppUtility.isJewellerySearchType(getActivity());

        switchButtonNoJewelry.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);

        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            switchLayout.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        }


        if (AppConstants.loadingFlag) {
            if (!AppConstants.errorFlag) {
                // Posted so it runs once the switch is laid out. performClick toggles the switch
                // and fires the listener, then setChecked(true) ensures it ends checked. Example:
                // from unchecked, the click alone checks it and opens jewellery. From checked, the
                // click briefly opens diamond before setChecked(true) returns to jewellery.
                switchButton.post(new Runnable() {
                    @Override public void run() {
                        switchButton.performClick();
                        switchButton.setChecked(true);
                    }
                });
            } else {
                // With errorFlag set, jewellery opens straight into the filter view with the
                // switch hidden, and showJewellerySearch reads the intent extras on this path.
                notEmptyLayout.setVisibility(View.GONE);
                switchLayout.setVisibility(View.GONE);
                showJewellerySearch();
            }
        } else {
            // Same toggle trick for diamond: the click flips the switch, then setChecked(false)
            // leaves it unchecked. By the time it runs, bindCategories below has set shapeValues,
            // so showDiamondSearch does not bind again.
            switchButton.post(new Runnable() {
                @Override public void run() {
                    switchButton.performClick();
                    switchButton.setChecked(false);
                }
            });
            bindCategories();
            setupListeners2();
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                applySearchQuery();
            } else {
                searchModel.setIsFancy("0");
                resetSearchViews();
            }
        }


        // The badge frame in the action bar opens NotificationActivity.
        notEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NotificationActivity.class);
                startActivity(i);
            }
        });

        return rootView;
    }


    /**
     * Asks for a name, then sends the same request as the search button plus a savename extra. The
     * dialog cannot be cancelled, so only its buttons close it, and a blank name shows a toast and
     * keeps it open.
     */
    public void showSaveSearchDialog(final Activity activity) {

        if (activity != null) {
            final Dialog alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.search_name_dialog);
            alertDialog.setCancelable(false);

            TextView ok = alertDialog.findViewById(R.id.btnok);
            TextView cancel = alertDialog.findViewById(R.id.btncancel);
            final EditText ed = alertDialog.findViewById(R.id.editsavensearch);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    // The trimmed name must be non-empty, but the name is sent untrimmed.
                    if (ed.getText().toString().trim().length() > 0) {
                        callPrepareSearchRequest(SearchFragment.this);
                        Intent iSearch = new Intent(activity, DiamondResultActivity.class);
                        iSearch.putExtra(AppConstants.navigationTypeKey,
                                AppConstants.diamondListKey);

                        String json = new Gson().toJson(searchModel);

                        iSearch.putExtra("Searchquery", json);
                        iSearch.putExtra("savename", "" + ed.getText().toString());
                        iSearch.putExtra("SELECTED_HASH_MAP", attributeMaps);
                        iSearch.putExtra("SELECTED_ELEMENT", selectedElement);
                        iSearch.putExtra("FREE_SEARCH", styleNoInput.getText().toString());
                        iSearch.putExtra("COO_SEARCH", certNo.getText().toString());

                        // The results screen is started first, and the dialog is dismissed
                        // afterwards only while the activity is still running.
                        activity.startActivity(iSearch);
                        if (!activity.isFinishing()) {
                            alertDialog.dismiss();
                        }
                        AppUtility.hideKeyboard(activity);
                    } else {
                        Toast.makeText(activity, AppConstants.searchNameRequiredMessage,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    setDialogShown(SearchFragment.this, 0);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        alertDialog.dismiss();
                    }
                    AppUtility.hideKeyboard(activity);
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            // Example: a display 1080 pixels wide gives 1080 - 75.6 = 1004.4, which the cast
            // truncates to 1004.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(alertDialog.getWindow().getAttributes());

            // Dialog spans 93% of the screen width
            params.width = (int) ((width - (0.07 * width)));
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            alertDialog.getWindow().setAttributes(params);
            // Only one save dialog at a time
            if (dialogShown == 0) {
                if (!activity.isFinishing()) {
                    alertDialog.show();
                    dialogShown = 1;
                }
            }

        }
    }

    /**
     * Refreshes the notification badge each time the fragment resumes.
     */
    @Override public void onResume() {
        super.onResume();

        AppUtility.hideKeyboard(getActivity());
        // A null count or a count whose string is "0" hides the badge.
        if (AppUtility.getNotificationCount(getActivity()) == null ||
                AppUtility.getNotificationCount(getActivity()).toString().equals("0")) {
            notifCountButton.setVisibility(View.GONE);
        } else {
            // The count refresh runs only when a non-zero count is already stored. The text below
            // shows the stored value read again after it.
            AppUtility.countFlaggedNotifications(getActivity());
            // A restored saved search keeps the badge hidden even with a count, but its text is
            // still set.
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                notifCountButton.setVisibility(View.GONE);
            } else {
                notifCountButton.setVisibility(View.VISIBLE);

            }

            notifCountButton.setText("" + AppUtility.getNotificationCount(getActivity()));
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Only previousSearchModel is reset. The static searchModel and the selection maps survive
        // into the next instance.
        SearchFragment.previousSearchModel = new SearchModel();
    }

    /**
     * Walks the view tree recursively. Every non-EditText view, containers included, gets a touch
     * listener that hides the keyboard and returns false, so the touch still reaches the view's
     * usual handling and scrolling and clicks keep working. Any touch listener those views already
     * had is replaced.
     */
    public void setupKeyboardDismiss(View v) {
        if (!(v instanceof EditText)) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    AppUtility.hideKeyboard(getActivity());
                    return false;
                }
            });
        }

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View innerView = ((ViewGroup) v).getChildAt(i);
                setupKeyboardDismiss(innerView);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying magicCode resets the diamond form.
        if (requestCode == AppConstants.magicCode) {
            resetSearchViews();
        }
    }

    /**
     * Switches the screen to diamond mode: a one-time bind, switch visibility by device type, tab
     * colours and icons, the scroll area and bottom bar shown, jewellery hidden, then the title
     * and menu mode updated.
     */
    public void showDiamondSearch() {

        // Setup of the diamond filters runs only while shapeValues is null.
        if (shapeValues == null) {
            bindCategories();
            setupListeners2();
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                applySearchQuery();
            } else {
                searchModel.setIsFancy("0");
                resetSearchViews();
            }
        }
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            switchLayout.setVisibility(View.VISIBLE);
        } else {
            switchLayout.setVisibility(View.GONE);
        }

        tv_subtitle.setVisibility(View.GONE);
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        ringText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond_s);
        ringImage.setImageResource(R.drawable.wedding_rings);
        scrollView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        jewelleryDataLayout.setVisibility(View.GONE);
        actionBarTitle.setText(getActivity().getResources().getString(R.string.stonesearch));
        clearIcon2.setVisibility(View.GONE);
        notEmptyLayout.setVisibility(View.VISIBLE);
        // Clears the static flag so other code reading it sees diamond mode.
        AppConstants.loadingFlag = false;
        // MainActivity.instance must be non-null. Only its categoryAdapter is checked.
        if(MainActivity.instance.categoryAdapter!=null) {
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Diamonds");
        }
    }

    /**
     * Switches to jewellery mode. The first call after errorFlag was set opens the filter view
     * from intent extras and loads that design. Other calls show the home grid and request it
     * while none is bound.
     */
    public void showJewellerySearch() {
        AppConstants.loadingFlag = true;
        if(MainActivity.instance.categoryAdapter!=null) {
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Jewellery");
        }
        clearIcon2.setVisibility(View.GONE);
        ringText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        diamondText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        diamondImage.setImageResource(R.drawable.diamond);
        ringImage.setImageResource(R.drawable.wedding_rings_s);
        jewelleryDataLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (AppConstants.errorFlag) {
            // Reset at once, so later calls take the home-grid path.
            AppConstants.errorFlag = false;
            switchLayout.setVisibility(View.GONE);
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // The DESIGN_ID value selects which design type is loaded.
                if (intent.hasExtra("DESIGN_ID")) {
                    designId = intent.getStringExtra("DESIGN_ID");
                }
                if (intent.hasExtra("COLLECTION_ID")) {
                    collectionId = intent.getStringExtra("COLLECTION_ID");
                }
                if (intent.hasExtra("DESIGNER_NAME")) {
                    categoryText = intent.getStringExtra("DESIGNER_NAME");
                }
                if (intent.hasExtra("TRENDS_YEAR")) {
                    primaryKey = intent.getStringExtra("TRENDS_YEAR");
                }
                if (intent.hasExtra("MEMBER_ID")) {
                    colorGroupKey = intent.getStringExtra("MEMBER_ID");
                }
            }
            filterLayoutJewellery.setVisibility(View.VISIBLE);
            jewelleryHomeLayout.setVisibility(View.GONE);
            // populateCategories runs before loadSelectedType, so the design adapter exists when
            // loadFilteredData's reply looks for it.
            populateCategories();
            loadSelectedType();
        } else {

            filterLayoutJewellery.setVisibility(View.GONE);
            jewelleryHomeLayout.setVisibility(View.VISIBLE);
            if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
                switchLayout.setVisibility(View.VISIBLE);
            } else {
                switchLayout.setVisibility(View.GONE);
            }

            // categoryDialog stays null until showResults binds a reply, so each call before then
            // sends another request.
            if (categoryDialog == null) {
                filterRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                requestSearchData();
            }
        }

        actionBarTitle.setText(getActivity().getResources().getString(R.string.jewellerysearch));
    }

    /**
     * Builds categories2 and publishes a copy as AppConstants.categoryModels. The order is a
     * "Style No." placeholder, the primaryCategoryCode categories, an "Amount" placeholder once
     * the list holds two entries, then the tableCode, amountCode, depthCode and priceCode
     * categories as they appear.
     */
    public void buildCategories() {

        if (categories != null) {

            for (int i = 0; i < categories.size(); i++) {

                LayoutInflater flaInflater = LayoutInflater.from(getActivity());

                CategoryModel scat = categories.get(i);

                // The first entry is always the style number column
                if (categories2.size() == 0) {
                    // This local named categories shadows the field inside this block only.
                    CategoryModel categories = new CategoryModel();
                    categories.setParameter_Type_Id("Style No.");
                    categories.setParameter_Type_Title("Style No.");
                    ArrayList<SearchResponseModel> ins = new ArrayList<>();
                    SearchResponseModel model = new SearchResponseModel();
                    model.setParameterValueId("Style No.");
                    model.setParameterValueTitle("Style No.");
                    model.setParameterImageLink("Style No.");
                    model.setSequenceNo("Style No.");
                    ins.add(model);
                    categories.setData(ins);
                    categories2.add(categories);
                }

                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.primaryCategoryCode)) {
                    listOne.addAll(categories.get(i).getData());
                    categories2.add(categories.get(i));
                }
                // The amount column follows the first two entries
                if (categories2.size() == 2) {
                    CategoryModel categories = new CategoryModel();
                    categories.setParameter_Type_Id("Amount");
                    categories.setParameter_Type_Title("Amount");
                    ArrayList<SearchResponseModel> ins = new ArrayList<>();
                    SearchResponseModel model = new SearchResponseModel();
                    model.setParameterValueId("1");
                    model.setParameterValueTitle("1");
                    model.setParameterImageLink("1");
                    model.setSequenceNo("1");
                    ins.add(model);
                    categories.setData(ins);
                    categories2.add(categories);
                }
                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.tableCode)) {
                    amountResults.addAll(categories.get(i).getData());
                    categories2.add(categories.get(i));
                }
                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.amountCode)) {
                    gemResults.addAll(categories.get(i).getData());
                    categories2.add(categories.get(i));
                }

                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.depthCode)) {
                    designResults.addAll(categories.get(i).getData());
                    categories2.add(categories.get(i));
                }

                if (categories.get(i).getParameter_Type_Id().equals(AppConstants.priceCode)) {
                    categoryItems2.addAll(categories.get(i).getData());
                    categories2.add(categories.get(i));
                }

                // Republished on every pass, so the copy after the last pass holds the full list.
                // An empty categories list publishes nothing.
                AppConstants.categoryModels = new ArrayList<>();
                AppConstants.categoryModels.addAll(categories2);

            }
        }
    }

    /**
     * Installs the custom action bar view and stores its parts: title, subtitle, filter icon,
     * badge frame and count. The activity must be an AppCompatActivity with a support action bar.
     */
    public final void setupActionBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.actionbar_home, null);
        actionBarTitle = v.findViewById(R.id.action_bar_title);
        tv_subtitle = v.findViewById(R.id.action_bar_sub_title);
        clearIcon2 = v.findViewById(R.id.btnFilter);

        actionBarTitle.setText(getActivity().getResources().getString(R.string.stonesearch));
        ImageView notification = v.findViewById(R.id.imgnotification);
        notEmptyLayout = v.findViewById(R.id.framenotification);
        searchImg = v.findViewById(R.id.imgsearch);
        // Static field, read by onResume to show or hide the count.
        notifCountButton = v.findViewById(R.id.notif_count);

        // The search icon stays hidden on this screen.
        searchImg.setVisibility(View.GONE);

        clearIcon2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });


        appCompatActivity.getSupportActionBar().setCustomView(v);
    }



  // Dialog list adapter: "size", fancy overtone and fancy color rows are multi-select,
  // any other list picks a single value and closes the dialog.
  public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.FilterOptionHolder> {
    public Activity acti2;
    public ArrayList<SearchResponseModel> itemList2;
    public String key, type;

    /**
     * idk is the category's parameter type id and picks which model field single-select rows
     * write. selectionType picks the row mode and, for intensity, which bound is written.
     */
    public FilterOptionAdapter(Activity acti, ArrayList<SearchResponseModel> list, String idk,
        String selectionType) {
      this.acti2 = acti;
      this.itemList2 = list;
      this.key = idk;
      this.type = selectionType;
    }

    public static String getKey(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.key;
    }

    public static ArrayList getItems(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.itemList2;
    }

    public static String getType(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.type;
    }

    @Override
    public FilterOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FilterOptionHolder(
          LayoutInflater.from(acti2).inflate(R.layout.row_home_size_dialog_layout, null, false));
    }

    @Override
    public void onBindViewHolder(final FilterOptionHolder holder, int position) {
      SearchResponseModel item = itemList2.get(position);
      // Size rows match by title, so two options with the same title toggle together.
      if (type.equals("size")) {
        if (getSelectedIds(SearchFragment.this).contains(item.getParameterValueTitle())) {
          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        }else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              // remove(Object) takes out only the first equal title.
              getSelectedIds(SearchFragment.this).remove(item.getParameterValueTitle());
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              getSelectedIds(SearchFragment.this).add(item.getParameterValueTitle());
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }else if (type.equals("Select Fancy Overtone")) {
        // The checked state reads the confirmed map while clicks edit the working list
        // filterItems, so the dialog opens showing what Done last confirmed.
        if (extraSelected.containsKey(item.getParameterValueId())) {


          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        } else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              int i = 0;
              while (i < getFilterItems(SearchFragment.this).size()) {
                if (((SearchResponseModel) getFilterItems(SearchFragment.this).get(i)).getParameterValueId().equals(item.getParameterValueId())) {
                  getFilterItems(SearchFragment.this).remove(i);
                }
                i++;
              }
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              SearchResponseModel model = new SearchResponseModel();
              model.setParameterValueId(item.getParameterValueId());
              model.setParameterValueTitle(item.getParameterValueTitle());
              getFilterItems(SearchFragment.this).add(model);
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }
      else if (type.equals("Select Fancy Color")) {
        // Same split for colours: colorFilters sets the boxes and clicks edit searchResults.
        if (colorFilters.containsKey(item.getParameterValueId())) {
          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        } else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              int i = 0;
              while (i < getSearchResults(SearchFragment.this).size()) {
                if (((SearchResponseModel) getSearchResults(SearchFragment.this).get(i)).getParameterValueId().equals(item.getParameterValueId())) {
                  getSearchResults(SearchFragment.this).remove(i);
                }
                i++;
              }
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              SearchResponseModel model = new SearchResponseModel();
              model.setParameterValueId(item.getParameterValueId());
              model.setParameterValueTitle(item.getParameterValueTitle());
              getSearchResults(SearchFragment.this).add(model);
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }
      else {
        // Single-select rows hide the checkbox and mark the current choice with a background
        // colour.
        FilterOptionHolder.getCheckBox(holder).setVisibility(View.INVISIBLE);
        if (key.equals(AppConstants.codeTen)) {
          if (searchModel.getFancyColor() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getFancyColor())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              fancyColor.setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }
        if (key.equals(AppConstants.girdleCode)) {
          if (searchModel.getShade() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getShade())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              shadeInput.setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }

        if (key.equals(AppConstants.heartArrowCode)) {
          if (searchModel.getCountry() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getCountry())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              countryInput.setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }

        // FMD rows colour the current choice with dialogSelectionColor and every other row white,
        // unlike the other single-select keys, which only colour the match.
        if (key.equals(AppConstants.eyeCleanCode)) {
          if (searchModel.getFmd() != null
              && itemList2.get(position).getParameterValueId().equals(searchModel.getFmd())) {
            FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.dialogSelectionColor));
            fmdInput.setText(itemList2.get(position).getParameterValueTitle());
          } else {
            FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.white));
          }
        }

        // Binding an intensity row also rewraps baseSearch into the model's intensity list, so
        // this runs each time such a row binds.
        if (key.equals(AppConstants.codeTwelve)) {
          if (type.equals("Fancy Intensity From")) {
            if (getBaseSearch(SearchFragment.this).getFrom() != null) {
              if (itemList2.get(position).getParameterValueId().equals(getBaseSearch(SearchFragment.this).getFrom())) {
                FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fancyIntensityFrom.setText(itemList2.get(position).getParameterValueTitle());
              }
            }
          }

          if (type.equals("Fancy Intensity To")) {
            if (getBaseSearch(SearchFragment.this).getTo() != null) {
              if (itemList2.get(position).getParameterValueId().equals(getBaseSearch(SearchFragment.this).getTo())) {
                FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fancyIntensityTo.setText(itemList2.get(position).getParameterValueTitle());
              }
            }
          }

          searchModel.setIntensityFromTo(new ArrayList<>(Collections.singletonList(getBaseSearch(SearchFragment.this))));
        }

        // Tapping a row writes its id to the model field for the key and its title to the matching
        // input, rebinds the list and closes the shared dialog.
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (key.equals(AppConstants.girdleCode)) {
              searchModel.setShade("");
              searchModel.setShade(itemList2.get(position).getParameterValueId());
              shadeInput.setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.heartArrowCode)) {
              searchModel.setCountry("");
              searchModel.setCountry(itemList2.get(position).getParameterValueId());
              countryInput.setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.eyeCleanCode)) {
              searchModel.setFmd("");
              searchModel.setFmd(itemList2.get(position).getParameterValueId());
              fmdInput.setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.codeTwelve)) {
              if (type.equals("Fancy Intensity From")) {
                getBaseSearch(SearchFragment.this).setFrom(itemList2.get(position).getParameterValueId());
                fancyIntensityFrom.setText(itemList2.get(position).getParameterValueTitle());
              }

              if (type.equals("Fancy Intensity To")) {
                getBaseSearch(SearchFragment.this).setTo(itemList2.get(position).getParameterValueId());
                fancyIntensityTo.setText(itemList2.get(position).getParameterValueTitle());
              }
              searchModel.setIntensityFromTo(new ArrayList<>(Collections.singletonList(getBaseSearch(SearchFragment.this))));
            }

            notifyDataSetChanged();
            if (getSearchDialog(SearchFragment.this) != null) {
              getSearchDialog(SearchFragment.this).dismiss();
            }
          }
        });
      }
      if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
        FilterOptionHolder.getLabel(holder).setText(item.getParameterValueTitle());
      }
    }

    @Override
    public int getItemCount() {
      return this.itemList2.size();
    }

    /**
     * Row views found by id in row_home_size_dialog_layout.
     */
    public class FilterOptionHolder extends RecyclerView.ViewHolder {
      public RelativeLayout rowLayout;
      public CheckBox checkBox;
      public TextView label;

      public FilterOptionHolder(View view) {
        super(view);
        rowLayout = view.findViewById(R.id.routfilter);
        checkBox = view.findViewById(R.id.checkbox);
        label = view.findViewById(R.id.textview);
        // The checkbox ignores taps, so only the row listener changes a selection.
        this.checkBox.setClickable(false);
      }

      public static RelativeLayout getRowLayout(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.rowLayout;
      }

      public static CheckBox getCheckBox(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.checkBox;
      }

      public static TextView getLabel(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.label;
      }
    }
  }

  // Multi-select adapter whose checked rows are kept in the static filter maps.
  public class FilterCheckAdapter extends RecyclerView.Adapter<FilterCheckAdapter.FilterCheckHolder> {
    public Activity acti2;
    public ArrayList<SearchResponseModel> itemList2;
    public String type;

    /**
     * selectionType picks which static draft map the rows edit: Availibility, MetalType, MetalKT,
     * Seller or Type. Any other value shows labels without click handling.
     */
    public FilterCheckAdapter(Activity acti, ArrayList<SearchResponseModel> list, String idk, String selectionType) {
      this.acti2 = acti;
      this.itemList2 = list;
      this.type = selectionType;
    }

    @Override
    public FilterCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FilterCheckHolder(
          LayoutInflater.from(acti2).inflate(R.layout.row_home_size_dialog_layout, null, false));
    }

    @Override
    public void onBindViewHolder(final FilterCheckHolder holder, int position) {
        // Each branch reads its draft map through the static field at bind time. So both a Cancel,
        // which swaps in a new empty draft, and the next open, which clears and refills it, are
        // seen.
        SearchResponseModel item = itemList2.get(position);
        if (type.equals("Availibility")) {
          // An empty draft leaves every box unchecked.
          if (availabilityDraft.size() > 0) {
            if (availabilityDraft.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }
          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);
          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A row click edits only the draft. The applied map changes when the dialog's Done
              // copies the draft over.
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                availabilityDraft.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                availabilityDraft.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if (type.equals("MetalType")) {
          if (metalTypeDraft.size() > 0) {
            if (metalTypeDraft.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }
          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);
          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                metalTypeDraft.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                metalTypeDraft.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if(type.equals("MetalKT")) {
          if (materialOptions.size() > 0) {
            if (materialOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                materialOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                materialOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }
        else if(type.equals("Seller")) {
          if (ageOptions.size() > 0) {
            if (ageOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                ageOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                ageOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if(type.equals("Type")) {
          if (conditionOptions.size() > 0) {
            if (conditionOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                conditionOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                conditionOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }



      if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
        FilterCheckHolder.getLabel(holder).setText(item.getParameterValueTitle());
      }
    }

    @Override
    public int getItemCount() {
      return this.itemList2.size();
    }

    /**
     * Same row views as FilterOptionHolder, found by id in the same layout.
     */
    public class FilterCheckHolder extends RecyclerView.ViewHolder {
      public RelativeLayout rowLayout;
      public CheckBox checkBox;
      public TextView label;

      public FilterCheckHolder(View view) {
        super(view);
        rowLayout = view.findViewById(R.id.routfilter);
        checkBox = view.findViewById(R.id.checkbox);
        label = view.findViewById(R.id.textview);
        // The checkbox ignores taps, so its state changes only through the row listener.
        this.checkBox.setClickable(false);
      }

      public static RelativeLayout getRowLayout(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.rowLayout;
      }

      public static CheckBox getCheckBox(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.checkBox;
      }

      public static TextView getLabel(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.label;
      }
    }
  }
}
