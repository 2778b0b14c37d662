package unnamed;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.JewelleryResult;
import com.zensarix.debeers.model.SearchResponseModel;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;

/**
 * Holds the search form's views as public fields. findViews binds them from rootView and wires the
 * reset and jewellery-search buttons.
 */
public class SearchFragment extends Fragment {
    public View rootView;
    public LinearLayout advanceSearchButton, advanceLayout, footerLayout, bottomLayout, jewelleryDataLayout;
    public LinearLayout filterLayout, categoryLayout, colorContainer, resultsLayout, contentLayout;
    public ScrollView scrollView;
    public EditText minCaratInput, fromInput, materialInput;
    public ImageView resetImage, backIcon, closeButton, arrowIcon, colorPlusButton;
    public ImageView colorArrow, colorIcon, closeIconB, clearIcon;
    public ArrayList<SearchResponseModel> searchResults;

    public EditText depthEdit, cutFromInput, cutToInput, clarityFromInput, clarityToInput, colorFromInput, colorToInput, conditionInput, genderInput2, depthFrom, depthTo, crownHeightFrom, crownHeightTo, colorInput, metalWeightTo, loopIndexEdit2, amountFromInput, amountToInput;
    public EditText fancyColor, collectionInput, certNo, lengthFrom, lengthTo, loopIndexEdit, genderInput3, conditionInput3, emailEdit, ageInput;
    public EditText conditionInput5, fancyIntensityEdit, culetFrom, genderInput5, caratFromInput, caratToInput, shadeEdit, amountFrom, amountTo, brandInput, caratFrom, fancyOvertone;
    public TextView whiteText, fancyText, brandText, colorText, colorLabel, metalTypeText, metalKtText, fmmText, typeText, designLabel, availabilityText;
    public EditText fmdInput;
    public RecyclerView shapeList, colorList, clarityList, typeList, cutList, polishList, symmetryList, fluorescenceList;
    public RecyclerView availabilityRecycler, categoryList2, collectionRecycler, categoryRecycler, collectionList, fancyColorRecycler, categoryRecycler2, ageTextList, filterRecycler;
    public LinearLayout collectionLayout, manufacturerLayout, categoryLayout2, designerLayout;
    public LinearLayout leftTab, rightTab;
    public LinearLayout innerLayoutThree, filterLayoutJewellery, filterLayout3, searchJewelleryLayout;
    public RelativeLayout bottomBar;

    public TextView leftTabText;
    public TextView diamondText;
    public ImageView diamondImage;
    public SwitchCompat switchButton;
    public SwitchButton switchButtonNoJewelry;
    public InputFilter filter;

    /**
     * rootView must already be set before this runs. Every lookup below goes through it. Any field
     * read before this call is still null.
     */
    public void findViews() {

        // findViewById returns null when an id is absent from the inflated layout.
        // collectionInput, filterLayout3 and searchJewelleryLayout are dereferenced later in this
        // method, so their ids must exist.
        bottomBar = rootView.findViewById(R.id.loutSwitch);
        resetImage = rootView.findViewById(R.id.imgreset);
        contentLayout = rootView.findViewById(R.id.loutsaveandsearch);
        footerLayout = rootView.findViewById(R.id.loutreset);
        resultsLayout = rootView.findViewById(R.id.loutfancycolor);
        advanceSearchButton = rootView.findViewById(R.id.btnadvancesearch);
        advanceLayout = rootView.findViewById(R.id.loutadvance);
        colorContainer = rootView.findViewById(R.id.loutsearch);
        scrollView = rootView.findViewById(R.id.scrollview);
        bottomLayout = rootView.findViewById(R.id.loutbottom);
        jewelleryDataLayout = rootView.findViewById(R.id.loutJewelleryData);
        shapeList = rootView.findViewById(R.id.rcListshape);
        colorList = rootView.findViewById(R.id.rcListcolor);
        clarityList = rootView.findViewById(R.id.rcListclarity);
        RecyclerView labList = rootView.findViewById(R.id.rcListlab);
        typeList = rootView.findViewById(R.id.rcListType);
        cutList = rootView.findViewById(R.id.rcListcut);
        polishList = rootView.findViewById(R.id.rcListpolish);
        symmetryList = rootView.findViewById(R.id.rcListsymm);
        fluorescenceList = rootView.findViewById(R.id.rcListfluo);


        filterLayout = rootView.findViewById(R.id.loutwhite);
        categoryLayout = rootView.findViewById(R.id.loutfancy);
        whiteText = rootView.findViewById(R.id.textwhite);
        fancyText = rootView.findViewById(R.id.textfancy);

        backIcon = rootView.findViewById(R.id.btnplus);
        closeButton = rootView.findViewById(R.id.btnclose);
        colorArrow = rootView.findViewById(R.id.btnovertoneplus);
        closeIconB = rootView.findViewById(R.id.btnovertoneclose);
        arrowIcon = rootView.findViewById(R.id.btncolorclose);
        colorPlusButton = rootView.findViewById(R.id.btncolorplus);

        minCaratInput = rootView.findViewById(R.id.edittextto);
        fromInput = rootView.findViewById(R.id.edittextfrom);
        materialInput = rootView.findViewById(R.id.edittextsize);

        caratFromInput = rootView.findViewById(R.id.editdiscountfrom);
        caratToInput = rootView.findViewById(R.id.editdiscountto);
        caratFrom = rootView.findViewById(R.id.editpriceprcrtfrom);
        brandInput = rootView.findViewById(R.id.editpriceprcrtto);
        amountFrom = rootView.findViewById(R.id.editamountfrom);
        amountTo = rootView.findViewById(R.id.editamountto);
        shadeEdit = rootView.findViewById(R.id.editextshade);

        ageInput = rootView.findViewById(R.id.edittextcountry);
        fancyIntensityEdit = rootView.findViewById(R.id.etfancyintensityfrom);
        conditionInput = rootView.findViewById(R.id.etfancyintensityto);
        fancyOvertone = rootView.findViewById(R.id.etfancyovertone);
        fancyColor = rootView.findViewById(R.id.etfancycolor);
        collectionInput = rootView.findViewById(R.id.editstoneid);
        certNo = rootView.findViewById(R.id.editcertno);
        clearIcon = rootView.findViewById(R.id.imgdown);

        lengthFrom = rootView.findViewById(R.id.editlengthfrom);
        lengthTo = rootView.findViewById(R.id.editlengthto);
        loopIndexEdit = rootView.findViewById(R.id.editratiofrom);
        genderInput3 = rootView.findViewById(R.id.editratioto);
        conditionInput3 = rootView.findViewById(R.id.edittablefrom);
        emailEdit = rootView.findViewById(R.id.edittableto);

        depthFrom = rootView.findViewById(R.id.editdepthfrom);
        depthTo = rootView.findViewById(R.id.editdepthto);
        crownHeightFrom = rootView.findViewById(R.id.editcrownheightfrom);
        crownHeightTo = rootView.findViewById(R.id.editcrownheightto);
        colorFromInput = rootView.findViewById(R.id.editcrownanglefrom);
        colorToInput = rootView.findViewById(R.id.editcrownangleto);
        clarityFromInput = rootView.findViewById(R.id.editpavillionheightfrom);
        clarityToInput = rootView.findViewById(R.id.editpavillionheightto);
        cutFromInput = rootView.findViewById(R.id.editpavillionanglefrom);
        cutToInput = rootView.findViewById(R.id.editpavillionangleto);
        culetFrom = rootView.findViewById(R.id.editgirdlefrom);
        conditionInput5 = rootView.findViewById(R.id.editgirdleto);
        genderInput5 = rootView.findViewById(R.id.edittextheartnarrow);
        depthEdit = rootView.findViewById(R.id.edittexteyeclean);


        brandText = rootView.findViewById(R.id.txtShapeTitle);
        colorText = rootView.findViewById(R.id.txtSizeTitle);
        colorLabel = rootView.findViewById(R.id.txtColorTitle);
        RadioButton colorCheckBlack = rootView.findViewById(R.id.rbBlackLabel);
        fmdInput = rootView.findViewById(R.id.edtFMD);


        availabilityRecycler = rootView.findViewById(R.id.rcListDesign);
        categoryList2 = rootView.findViewById(R.id.rcListCategory);
        collectionRecycler = rootView.findViewById(R.id.rcListJeweClarityList);
        categoryRecycler = rootView.findViewById(R.id.rcListJeweColorList);

        collectionList = rootView.findViewById(R.id.rcListCollection);
        fancyColorRecycler = rootView.findViewById(R.id.rcListManufacture);
        categoryRecycler2 = rootView.findViewById(R.id.rcListManufactureCollection);
        ageTextList = rootView.findViewById(R.id.rcListDesigner);


        collectionLayout = rootView.findViewById(R.id.loutCollection);
        manufacturerLayout = rootView.findViewById(R.id.loutManufacture);
        categoryLayout2 = rootView.findViewById(R.id.loutManufacturerCollection);
        designerLayout = rootView.findViewById(R.id.loutDesigner);


        designLabel = rootView.findViewById(R.id.txtDesigner);

        availabilityText = rootView.findViewById(R.id.txtSelecteAvailability);
        metalTypeText = rootView.findViewById(R.id.txtSelectMetalType);
        metalKtText = rootView.findViewById(R.id.txtSelecteMetalKT);
        fmmText = rootView.findViewById(R.id.txtSelecteFmm);

        typeText = rootView.findViewById(R.id.txtSelectType);
        TextView genderText = rootView.findViewById(R.id.txtGenderType);


        amountFromInput = rootView.findViewById(R.id.editpriceFromJewellery);
        amountToInput = rootView.findViewById(R.id.editpriceToJewellery);
        colorInput = rootView.findViewById(R.id.editstyleNo);
        genderInput2 = rootView.findViewById(R.id.editMetalWTFromJewellery);
        metalWeightTo = rootView.findViewById(R.id.editMetalWTToJewellery);
        loopIndexEdit2 = rootView.findViewById(R.id.editReportNo);
        filterLayoutJewellery = rootView.findViewById(R.id.loutJewellerySearch);

        innerLayoutThree = rootView.findViewById(R.id.loutJewelleryHome);


        // The array captures whatever filter refers to at this moment. filter must therefore be
        // assigned before findViews runs, because reassigning it afterwards does not reach
        // collectionInput.
        collectionInput.setFilters(new InputFilter[]{filter});


        leftTab = rootView.findViewById(R.id.loutDiamond);
        rightTab = rootView.findViewById(R.id.loutRing);
        leftTabText = rootView.findViewById(R.id.txtRing);
        diamondText = rootView.findViewById(R.id.txtDiamond);
        diamondImage = rootView.findViewById(R.id.imageDiamond);
        colorIcon = rootView.findViewById(R.id.imageRing);

        switchButton = rootView.findViewById(R.id.switchbtn);

        LinearLayout slideOneLayout = rootView.findViewById(R.id.slideOne);
        LinearLayout slideTwoLayout = rootView.findViewById(R.id.slideTwo);

        ImageView slideThreeImage = rootView.findViewById(R.id.loutThree);
        switchButtonNoJewelry = rootView.findViewById(R.id.switchbtnCustom);
        RecyclerView recycleJewellery = rootView.findViewById(R.id.recycleJewellery);
        RelativeLayout loutNoJewellery = rootView.findViewById(R.id.loutNoJewellery);
        LinearLayout innerLayout = rootView.findViewById(R.id.infFilter);

        filterLayout3 = rootView.findViewById(R.id.loutresetJewellery);
        searchJewelleryLayout = rootView.findViewById(R.id.loutsearchJewelley);
        filterRecycler = rootView.findViewById(R.id.rvHomeData);

        // The lambda is evaluated on each click, so resetSearchState sees the fields as they are
        // then, not as they were during binding.
        filterLayout3.setOnClickListener(v -> resetSearchState());
        // Opens the jewellery results with the current filter selection
        searchJewelleryLayout.setOnClickListener(v -> {
            // Every extra is read when the button is tapped, not when the listener is attached.
            // The results screen therefore gets the form contents at tap time.
            Intent i = new Intent(getActivity(), JewelleryResult.class);
            i.putExtra("Searchquery", getSelectedValue(SearchFragment.this));
            // Extras are looked up by key. These literal names must stay spelled the same as
            // wherever they are read.
            i.putExtra("SELECTED_HASH_MAP", getMappedFilters(SearchFragment.this));
            // Price bounds are passed as raw text with no parsing or range check here. An empty
            // field sends an empty string, and a from value above the to value is passed through
            // unchanged.
            i.putExtra("FROM", amountFromInput.getText().toString());
            i.putExtra("TO", amountToInput.getText().toString());
            // The free-text query comes from colorInput, which is bound to the editstyleNo view.
            i.putExtra("FREE_SEARCH", colorInput.getText().toString());
            // Tells the receiving screen which list mode to use. Key and value both come from
            // SearchConstants, so they stay consistent with any other sender using the same
            // constants.
            i.putExtra(AppConstants.navigationTypeKey, AppConstants.jewelleryListKey);
            getActivity().startActivity(i);
        });
        // Called last so that every view field above is already assigned when the listeners set up
        // there run.
        setupListeners();
    }

}
