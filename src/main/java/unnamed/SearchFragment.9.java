package unnamed;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Search filter screen. The static maps and the request model hold confirmed selections and are
 * shared by every instance of this fragment. They outlive the fragment for as long as the process
 * lives.
 */
public class SearchFragment extends Fragment {
    /**
     * Confirmed size ranges, each stored with the same string as key and value.
     */
    public static HashMap<String, String> selectedSizeRanges = new HashMap<>();
    /**
     * Confirmed fancy overtones, keyed by parameter value id with the title as value.
     */
    public static HashMap<String, String> extraSelected = new HashMap<>();
    /**
     * Confirmed fancy colors, keyed by parameter value id with the title as value.
     */
    public static HashMap<String, String> colorFilters = new HashMap<>();
    /**
     * The request model every handler below writes into; it is shared across instances.
     */
    public static SearchModel searchModel = new SearchModel();
    public CollectionAdapter collectionAdapter;
    public ImageView searchIcon;
    public CategoryAdapter categoryAdapter;
    public SubCategoryAdapter subCategoryAdapter;
    public DesignAdapter designAdapter;
    public EditText fmdInput;
    public CutAdapter cutAdapter;
    public PolishAdapter polishAdapter;
    public LinearLayout filterLayout;
    public SearchAdapter dataLoader;
    public LinearLayout colorContainer;
    public SearchResultAdapter sizeAdapter;
    public ConditionFilterAdapter conditionFilter;
    public TitleListAdapter fluorescenceAdapter;
    public LinearLayout footerLayout;
    public ShippingFilterAdapter shippingFilter;
    public SearchResultAdapter fancyOvertoneAdapter;
    public TextAdapter certificateAdapter;
    public SearchResultAdapter fancyColorAdapter;
    public ArrayList<SearchResponseModel> fluorescenceItems;
    public ArrayList<SearchResponseModel> shapeResults;
    public ArrayList<SearchResponseModel> conditionSelection;
    public ProgressDialogHelper progressDialog;
    public ArrayList<SearchResponseModel> polishResults;
    public TextView actionBarTitle;
    public View rootView;
    public ArrayList<SearchResponseModel> shippingSelection;
    public ArrayList<SearchResponseModel> fluorescenceResults;
    public ArrayList<SearchResponseModel> ageItems;
    public ArrayList<SearchResponseModel> colorItems;
    public ArrayList<SearchResponseModel> sizeItems;
    public ScrollView scrollView;
    public EditText productInput;
    public EditText shadeEdit;
    public EditText loopIndexEdit;
    public LinearLayout designerLayout;
    public EditText loopIndexEdit2;
    public LinearLayout categoryLayout;
    public EditText ageTextList;
    public EditText conditionInput;
    public RecyclerView categoryList;
    public RecyclerView brandList;
    public RecyclerView clarityList;
    public RecyclerView cutList;
    public LinearLayout sizeLayout;
    public RecyclerView collectionGrid;
    public LinearLayout manufacturerLayout;
    public RecyclerView designList;
    public EditText clarityFromInput;
    public EditText fancyIntensityEdit;
    public LinearLayout contentLayout;
    public RecyclerView ageList;
    public ImageView clearIcon;
    public RecyclerView collectionSearchList;
    public ImageView resetIcon;
    public ImageView backIcon;
    public ImageView applyButton;
    public RecyclerView fancyClarityList;
    public ImageView closeButton;
    public ImageView closeIconB;
    public ImageView arrowIcon;
    public RecyclerView fancyColorRecycler;
    public ImageView colorPlusButton;
    public RecyclerView collectionRecycler;
    public RelativeLayout bottomBar;
    public FrameLayout dialogContainer;
    public EditText sizeFromInput;
    public AppUtility appUtility;
    public SearchImageAdapter loadingBar;
    public SearchState filterHelper;
    public SearchTextAdapter searchTextAdapter;
    public FilterOptionAdapter filterOptionAdapter;
    public ManufacturerAdapter manufacturerAdapter;
    public SwitchButton customSwitch;
    public AvailabilityAdapter availabilityAdapter;
    public SearchOptionAdapter searchOptionAdapter;
    public EditText genderInput5;
    public TextView actionBarSubtitle;
    public ColorOptionAdapter colorOptionAdapter;
    public EditText depthEdit;
    public TextView colorLabel;
    public String quoteChars = "\"'";
    public ArrayList<SearchResponseModel> categoryItems = new ArrayList<>();
    public ArrayList<SearchResponseModel> extraCategoryItems = new ArrayList<>();
    public ArrayList<CategoryModel> categories;
    public String colorGroupKey;
    public String primaryKey;
    public boolean cutGroupKey;
    public HashMap<String, HashMap<String, String>> attributeMaps;
    public ArrayList<CategoryModel> categoryModels;
    public HashMap<String, HashMap<String, String>> fancyIntensityMap;
    public Element detailData;

    // Binds every loaded filter category to its list or selection dialog
    public final void bindCategories() {
        // Only a non-null category list shows the scroll view and dismisses the progress dialog.
        // The apply, footer and keyboard handlers further down are set either way.
        if (categories != null) {
            scrollView.setVisibility(View.VISIBLE);

            progressDialog.dismiss();

            // The lists are recreated on every bind, so binding again does not append to earlier
            // data.
            fluorescenceItems = new ArrayList<>();
            shapeResults = new ArrayList<>();
            conditionSelection = new ArrayList<>();
            polishResults = new ArrayList<>();
            shippingSelection = new ArrayList<>();
            fluorescenceResults = new ArrayList<>();
            ageItems = new ArrayList<>();
            new ArrayList<>();
            colorItems = new ArrayList<>();
            sizeItems = new ArrayList<>();

            for (int i = 0; i < categories.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Declared final so each click handler below keeps the category of its own
                // iteration.
                final CategoryModel category = categories.get(i);

                // Each type id is tested on its own rather than as else-if, and a category
                // matching no id is skipped. A null type id throws a NullPointerException here.
                if (category.getParameter_Type_Id().equals(AppConstants.codeThreeR)) {
                    brandList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // If two categories share this id, their items are appended to one list and
                    // the adapter is rebuilt over both.
                    shapeResults.addAll(category.getData());
                    filterHelper = new SearchState(getActivity(), shapeResults);
                    brandList.setAdapter(filterHelper);
                    // This keeps the horizontal list from taking focus, so the enclosing
                    // ScrollView is not scrolled to it when it binds.
                    brandList.setFocusable(false);
                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeOneP)) {
                    categoryList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                    fluorescenceItems.addAll(category.getData());
                    loadingBar = new SearchImageAdapter(getActivity(), fluorescenceItems);
                    categoryList.setAdapter(loadingBar);
                    categoryList.setFocusable(false);
                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeFourS)) {
                    clarityList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    conditionSelection.addAll(category.getData());
                    cutAdapter = new CutAdapter(getActivity(), conditionSelection);
                    clarityList.setAdapter(cutAdapter);
                    clarityList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.cooNoCode)) {
                    collectionSearchList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                    colorItems.addAll(category.getData());
                    certificateAdapter = new TextAdapter(getActivity(), colorItems);
                    collectionSearchList.setAdapter(certificateAdapter);
                    collectionSearchList.setFocusable(false);

                }
                if (category.getParameter_Type_Id().equals(AppConstants.codeTwoQ)) {
                    cutList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    polishResults.addAll(category.getData());
                    polishAdapter = new PolishAdapter(getActivity(), polishResults);
                    cutList.setAdapter(polishAdapter);
                    cutList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeEight)) {
                    collectionGrid.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    shippingSelection.addAll(category.getData());
                    dataLoader = new SearchAdapter(getActivity(), shippingSelection);
                    collectionGrid.setAdapter(dataLoader);
                    collectionGrid.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeSeven)) {
                    designList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    fluorescenceResults.addAll(category.getData());
                    conditionFilter = new ConditionFilterAdapter(getActivity(), fluorescenceResults);
                    designList.setAdapter(conditionFilter);
                    designList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.codeSix)) {
                    ageList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    ageItems.addAll(category.getData());
                    fluorescenceAdapter = new TitleListAdapter(getActivity(), ageItems);
                    ageList.setAdapter(fluorescenceAdapter);
                    ageList.setFocusable(false);

                }

                if (category.getParameter_Type_Id().equals(AppConstants.girdleCode)) {
                    // The click handler exists only if a category with this id was loaded. The
                    // call passes the category, the field to fill and the dialog title.
                    loopIndexEdit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Diamond Shade";
                            applyCategory(SearchFragment.this, category, getShadeInput(SearchFragment.this), howto);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.heartArrowCode)) {
                    loopIndexEdit2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Country";
                            applyCategory(SearchFragment.this, category, getStyleInputText(SearchFragment.this), howto);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.eyeCleanCode)) {
                    fmdInput.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String howto = "Select Seller";
                            applyCategory(SearchFragment.this, category, getSellerInput(SearchFragment.this), howto);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.sizeTypeId)) {
                        // sizeItems gets its own list holding the data, while the adapter is
                        // handed the category's list itself.
                        sizeItems.addAll(category.getData());
                        sizeAdapter = new SearchResultAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "size");
                    backIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Dialog dialog = new Dialog(getActivity());
                            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                            // setContentView, or the call throws.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_size_group);
                            // Colour 0 is fully transparent, so only the layout's own background
                            // is drawn.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
                            final TextView textCancel = dialog.findViewById(R.id.textcancel);
                            final TextView txtDone = dialog.findViewById(R.id.textdone);
                            RelativeLayout routtextselect = dialog.findViewById(R.id.routtextselect);
                            routtextselect.setVisibility(View.GONE);
                            RecyclerView rvList = dialog.findViewById(R.id.rcList);
                            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            rvList.setAdapter(getSizeAdapter(SearchFragment.this));
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // This runs on every dismissal, whether from Done, Cancel or a
                                    // back press, so the guard is always released.
                                    setSelectedPosition(SearchFragment.this, 0);
                                }
                            });
                            // Cancel restores the last confirmed selection
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Only a non-empty confirmed set is restored. With none
                                    // confirmed, the working picks stay as the user left them.
                                    if (selectedSizeRanges != null && selectedSizeRanges.size() > 0) {
                                        setSelectedValues(SearchFragment.this, new ArrayList<>());
                                        for (Map.Entry<String, String> entry2 : selectedSizeRanges.entrySet()) {
                                            getSelectedValues(SearchFragment.this).add(entry2.getValue());
                                        }
                                    }
                                }
                            });
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // A fresh map replaces the shared one, so sizes from an
                                    // earlier Done never carry over.
                                    selectedSizeRanges = new HashMap<>();
                                    selectedSizeRanges.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Each size value is both key and value, so a value picked
                                    // twice keeps one entry.
                                    for (int i = 0; i < getSelectedValues(SearchFragment.this).size(); i++) {
                                        selectedSizeRanges.put((String) getSelectedValues(SearchFragment.this).get(i),
                                                (String) getSelectedValues(SearchFragment.this).get(i));
                                    }
                                    // The comma list starts with a leading comma that is stripped
                                    // below. For example, picks A and B give ",A,B" and then
                                    // "A,B". Order follows HashMap iteration, not the order of
                                    // picking.
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : selectedSizeRanges.entrySet()) {
                                        location = location + "," + entry2.getKey();
                                    }
                                    // Size ranges and a from/to range exclude each other. Choosing
                                    // any range wipes from/to, hides the min and max inputs and
                                    // shows the range text instead.
                                    if (getSelectedValues(SearchFragment.this).size() > 0) {
                                        getBaseSearch(SearchFragment.this).setFrom("");
                                        getBaseSearch(SearchFragment.this).setTo("");
                                        getMaxPriceInput(SearchFragment.this).setText("");
                                        getMinPriceInput(SearchFragment.this).setText("");
                                        getMaxPriceInput(SearchFragment.this).setVisibility(View.GONE);
                                        getMinPriceInput(SearchFragment.this).setVisibility(View.GONE);
                                        getPriceInput(SearchFragment.this).setVisibility(View.VISIBLE);
                                        getSizeLayout(SearchFragment.this).setVisibility(View.VISIBLE);
                                    }
                                    // This runs even for an empty pick. Done with nothing selected
                                    // clears the extra list and leaves the from/to inputs as they
                                    // were.
                                    getBaseSearch(SearchFragment.this).setExtra(getSelectedValues(SearchFragment.this));
                                    getPriceInput(SearchFragment.this).setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            // copyFrom keeps the animation style set above. Width -1 is
                            // MATCH_PARENT and height -2 is WRAP_CONTENT.
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = -1;
                            layoutParams.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.height = -2;
                            dialog.getWindow().setAttributes(layoutParams);
                            // The position flag is shared by the size, fancy color and overtone
                            // dialogs. It is set to 1 once one is showing and back to 0 on
                            // dismiss, so repeated taps never stack a second dialog. The finishing
                            // check keeps a dialog from being attached to an activity that is
                            // closing.
                            if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setSelectedPosition(SearchFragment.this, 1);
                            }
                        }
                    });
                }


                if (category.getParameter_Type_Id().equals(AppConstants.fancyIntensityTypeId)) {
                    // Both intensity fields open the same category under the same title. Only the
                    // field that receives the pick differs.
                    ageTextList.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String searchText = "Select Fancy Intensity";
                            applyCategory(SearchFragment.this, category, getSearchInput(SearchFragment.this), searchText);
                        }
                    });
                    conditionInput.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String searchText = "Select Fancy Intensity";
                            applyCategory(SearchFragment.this, category, getConditionInput(SearchFragment.this), searchText);
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.fancyColorTypeId)) {
                    fancyColorAdapter = new SearchResultAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "Select Fancy Color");
                    arrowIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Clear resets every place fancy colors are held: the confirmed map,
                            // the working picks, the request and the text. It then redraws the
                            // list.
                            colorFilters.clear();
                            getSelectedColors(SearchFragment.this).clear();
                            searchModel.setFancyColor( new ArrayList<>());
                            getDialogInput(SearchFragment.this).setText("");
                            getStyleAdapter(SearchFragment.this).notifyDataSetChanged();
                            getFilterIcon(SearchFragment.this).setVisibility(View.GONE);
                        }
                    });
                    colorPlusButton.setOnClickListener(new View.OnClickListener() {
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
                            rvList.setAdapter(getStyleAdapter(SearchFragment.this));
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setSelectedPosition(SearchFragment.this, 0);
                                }
                            });
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Built from the working picks: ids go to the request, and
                                    // titles go to the map and the shown text.
                                    colorFilters = new HashMap<>();
                                    colorFilters.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ArrayList<String> selectSizeValues = new ArrayList<>();
                                    for (int i = 0; i < getSelectedColors(SearchFragment.this).size(); i++) {
                                        selectSizeValues.add(((SearchResponseModel) getSelectedColors(SearchFragment.this).get(i)).getParameterValueId());
                                        colorFilters.put(((SearchResponseModel) getSelectedColors(SearchFragment.this).get(i)).getParameterValueId(),
                                                ((SearchResponseModel) getSelectedColors(SearchFragment.this).get(i)).getParameterValueTitle());
                                    }
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : colorFilters.entrySet()) {
                                        location = location + "," + entry2.getValue();
                                    }
                                    // The clear icon is shown only once at least one color is
                                    // picked.
                                    if (getSelectedColors(SearchFragment.this).size() > 0) {
                                        getFilterIcon(SearchFragment.this).setVisibility(View.VISIBLE);
                                    }
                                    searchModel.setFancyColor(selectSizeValues);
                                    getDialogInput(SearchFragment.this).setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Cancel rebuilds the working picks from the confirmed map,
                                    // and the rebuilt entries carry only id and title. With
                                    // nothing confirmed, the working picks are left as they are.
                                    if (colorFilters != null && colorFilters.size() > 0) {
                                        setSelectedColors(SearchFragment.this, new ArrayList<>());
                                        for (Map.Entry<String, String> entry2 : colorFilters.entrySet()) {
                                            SearchResponseModel searchResponseModel = new SearchResponseModel();
                                            searchResponseModel.setParameterValueId(entry2.getKey());
                                            searchResponseModel.setParameterValueTitle(entry2.getValue());
                                            getSelectedColors(SearchFragment.this).add(searchResponseModel);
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
                            if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setSelectedPosition(SearchFragment.this, 1);
                            }
                        }
                    });
                }

                if (category.getParameter_Type_Id().equals(AppConstants.fancyOvertoneTypeId)) {
                    fancyOvertoneAdapter = new SearchResultAdapter(getActivity(), category.getData(), category.getParameter_Type_Id(), "Select Fancy Overtone");
                    closeIconB.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Clear resets the confirmed overtones, the working picks, the request
                            // and the text, then redraws the list.
                            extraSelected.clear();
                            getSearchResultList2(SearchFragment.this).clear();
                            searchModel.setFancyOvertone( new ArrayList<>());
                            getStyleInput(SearchFragment.this).setText("");
                            getSearchResults(SearchFragment.this).notifyDataSetChanged();
                            getClearMinIcon(SearchFragment.this).setVisibility(View.GONE);
                        }
                    });
                    closeButton.setOnClickListener(new View.OnClickListener() {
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
                            rvList.setAdapter(getSearchResults(SearchFragment.this));
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setSelectedPosition(SearchFragment.this, 0);
                                }
                            });
                            textCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // With nothing confirmed, the working overtone picks are left
                                    // as they are. Otherwise they are rebuilt holding only id and
                                    // title.
                                    if (extraSelected != null && extraSelected.size() > 0) {
                                        setSearchResultList2(SearchFragment.this, new ArrayList<>());
                                        for (Map.Entry<String, String> entry2 : extraSelected.entrySet()) {
                                            SearchResponseModel searchResponseModel = new SearchResponseModel();
                                            searchResponseModel.setParameterValueId(entry2.getKey());
                                            searchResponseModel.setParameterValueTitle(entry2.getValue());
                                            getSearchResultList2(SearchFragment.this).add(searchResponseModel);
                                        }
                                    }
                                }
                            });
                            txtDone.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // A fresh map replaces the shared one. Picks sharing an id
                                    // collapse into one entry.
                                    extraSelected = new HashMap<>();
                                    extraSelected.clear();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ArrayList<String> selectSizeValues = new ArrayList<>();
                                    for (int i = 0; i < getSearchResultList2(SearchFragment.this).size(); i++) {
                                        selectSizeValues.add(((SearchResponseModel) getSearchResultList2(SearchFragment.this).get(i)).getParameterValueId());
                                        extraSelected.put(((SearchResponseModel) getSearchResultList2(SearchFragment.this).get(i)).getParameterValueId(),
                                                ((SearchResponseModel) getSearchResultList2(SearchFragment.this).get(i)).getParameterValueTitle());
                                    }
                                    String location = "";
                                    for (Map.Entry<String, String> entry2 : extraSelected.entrySet()) {
                                        location = location + "," + entry2.getValue();
                                    }
                                    // This is tested on the map rather than the list, so duplicate
                                    // picks with one id count once.
                                    if (extraSelected.size() > 0) {
                                        getClearMinIcon(SearchFragment.this).setVisibility(View.VISIBLE);
                                    }
                                    searchModel.setFancyOvertone(selectSizeValues);
                                    getStyleInput(SearchFragment.this).setText(location.startsWith(",") ? location.substring(1) : location);
                                }
                            });
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = -1;
                            layoutParams.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
                            layoutParams.height = -2;
                            dialog.getWindow().setAttributes(layoutParams);
                            if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()) {
                                dialog.show();
                                setSelectedPosition(SearchFragment.this, 1);
                            }
                        }
                    });
                }
            }

            // Each field opens a picker titled from a string resource and writes into its own
            // input.
            genderInput5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    setSearchText(SearchFragment.this, getSeasonInput(SearchFragment.this), getResources().getString(R.string.heart_amp_arrow));
                }
            });

            depthEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    setSearchText(SearchFragment.this, getEyeCleanInput(SearchFragment.this), getResources().getString(R.string.eye_clean));
                }
            });


            // This switches to regular color. It wipes every fancy color, overtone and intensity
            // choice, confirmed and working, and marks the request with isFancy "0".
            filterLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getSubCategoryLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_green));
                    getCategoryLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_white));
                    getBrandText(SearchFragment.this).setTextColor(getResources().getColor(R.color.textcolordark));
                    getSelectedCountText(SearchFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getBrandLayout(SearchFragment.this).setVisibility(View.GONE);
                    getBrandList(SearchFragment.this).setVisibility(View.VISIBLE);
                    getFilterIcon(SearchFragment.this).setVisibility(View.GONE);
                    getClearMinIcon(SearchFragment.this).setVisibility(View.GONE);
                    AppUtility.hideKeyboard(getActivity());
                    getIntensitySearch(SearchFragment.this).setFrom("");
                    getIntensitySearch(SearchFragment.this).setTo("");
                    searchModel.setFancyOvertone(new ArrayList<>());
                    searchModel.setFancyColor(new ArrayList<>());
                    // The intensity range is sent as a one-element list holding the now-empty
                    // from/to pair.
                    searchModel.setIntensityFromTo(new ArrayList<>(Collections.singleton(getIntensitySearch(SearchFragment.this))));
                    getSelectedColors(SearchFragment.this).clear();
                    getSearchResultList2(SearchFragment.this).clear();
                    extraSelected.clear();
                    colorFilters.clear();

                    getStyleAdapter(SearchFragment.this).notifyDataSetChanged();
                    getSearchResults(SearchFragment.this).notifyDataSetChanged();
                    searchModel.setIsFancy("0");
                    getStyleInput(SearchFragment.this).setText("");
                    getConditionInput(SearchFragment.this).setText("");
                    getSearchInput(SearchFragment.this).setText("");
                    getDialogInput(SearchFragment.this).setText("");
                }
            });

            // This switches to fancy color. It drops the regular color list and sets isFancy "1",
            // but fancy picks already made are kept.
            colorContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getSubCategoryLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_leftcorner_white));
                    getCategoryLayout(SearchFragment.this).setBackground(getResources().getDrawable(R.drawable.bg_rightcorner_green));
                    getSelectedCountText(SearchFragment.this).setTextColor(getResources().getColor(R.color.textcolordark));
                    getBrandText(SearchFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getBrandLayout(SearchFragment.this).setVisibility(View.VISIBLE);
                    getBrandList(SearchFragment.this).setVisibility(View.GONE);
                    searchModel.setColor(new ArrayList<>());
                    searchModel.setIsFancy("1");
                    getResetAdapter(SearchFragment.this).notifyDataSetChanged();
                }
            });
        }
            // This undoes the size Done: it brings back the from/to inputs, hides the range text
            // and clears both confirmed and working size picks. It is registered even when
            // categories is null.
            applyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getMinPriceInput(SearchFragment.this).setVisibility(View.VISIBLE);
                    getMaxPriceInput(SearchFragment.this).setVisibility(View.VISIBLE);
                    getSizeLayout(SearchFragment.this).setVisibility(View.GONE);
                    getPriceInput(SearchFragment.this).setVisibility(View.GONE);
                    selectedSizeRanges.clear();
                    getSelectedValues(SearchFragment.this).clear();
                    getSizeAdapter(SearchFragment.this).notifyDataSetChanged();
                    getBaseSearch(SearchFragment.this).setExtra(new ArrayList<>());
                    getPriceInput(SearchFragment.this).setText("");
                }
            });

        // This toggles the extra filter panel. The arrow sits at 90 degrees when closed and 270
        // when open, and focus moves to the panel when it opens.
        footerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (getFilterAdapter(SearchFragment.this).getVisibility() == View.VISIBLE) {
                    getFilterAdapter(SearchFragment.this).setVisibility(View.GONE);
                    getArrowIconView(SearchFragment.this).setRotation(90.0f);
                } else {
                    getFilterAdapter(SearchFragment.this).setVisibility(View.VISIBLE);
                    getArrowIconView(SearchFragment.this).setRotation(270.0f);
                    getFilterAdapter(SearchFragment.this).requestFocus();
                }
            }
        });
        // The view is looked up from rootView, so rootView must already be set when this method
        // runs.
        setupKeyboardDismiss(rootView.findViewById(R.id.scrollview));
    }

}
