package unnamed;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Search screen: collects the search form into the search model and builds the JSON filter body.
// getSelectedOptions(String) and buildSelectedMap(String) are declared in other parts of this class.
public class SearchFragment extends Fragment {
    /**
     * These are static, so the search form and selections are shared by every SearchFragment
     * instance in the process and outlive any single fragment.
     */
    public static SearchModel searchModel = new SearchModel();
    public static SearchModel pendingSearch = new SearchModel();
    public boolean cutCustomActive;
    public SearchModel priceModel, baseSearch;
    public EditText fromInput, minCaratInput;
    public EditText amountFrom, amountTo, amountFromInput, amountRangeFrom, amountToInput;
    public EditText lengthFrom, lengthTo;
    public EditText caratFrom, loopIndexEdit;
    public EditText caratFromInput, caratToInput, loopIndexEdit2;
    public EditText colorFromInput, colorToInput;
    public EditText clarityFromInput, clarityToInput;
    public EditText cutFromInput, cutToInput;
    public EditText collectionInput, certNo, metalWeightTo;
    public EditText depthFrom, depthTo;
    public EditText crownHeightFrom, crownHeightTo;
    public EditText culetFrom, conditionInput5, genderInput2, genderInput3, colorInput, ratioFromInput, ratioToInput;
    public LinearLayout advanceLayout;
    public TextView fancyText, leftTabText;
    public ProgressDialogHelper categoryAdapter2;
    public CategoryAdapter6 categoryDialog;
    public AppUtility dialogFragment;
    public String primaryKey, colorGroupKey;
    public RelativeLayout bottomBar;
    public RecyclerView filterRecycler;
    public SwitchButton customSwitch;

    public ArrayList<String> selectedIds = new ArrayList<String>();
    public ArrayList<SubCategoryModel> categoryItems = new ArrayList<>();
    public Element selectedElement;
    public HashMap<String, HashMap<String, String>> fancyIntensityMap;
    public static HashMap<String, String> colorOptions = new HashMap<>();
    public static HashMap<String, String> metalKtSelected = new HashMap<>();
    public static HashMap<String, String> availabilitySelected = new HashMap<>();
    public static HashMap<String, String> selectedCollections = new HashMap<>();
    public static HashMap<String, String> genderOptions = new HashMap<>();
    public ArrayList<SearchResponseModel> searchResults;
    public HashMap<String, HashMap<String, String>> attributeMaps;

    /**
     * Copies every range field into searchModel and mirrors the values into selectedElement. Null
     * lists and strings are replaced with empty ones so the request never carries null.
     * priceModel, baseSearch and all bound inputs must be non-null before calling.
     */
    public final void prepareSearchRequest() {
        // attributeMaps and selectedElement are rebuilt on every call, so selections cleared since
        // the last search leave no stale display entries.
        attributeMaps = new HashMap<>();
        selectedElement = new Element();

        // The singleton list holds the priceModel reference, so the setFrom/setTo calls below are
        // still seen through it. The copy on the setSize line gives a mutable ArrayList, because
        // the singleton view cannot be resized.
        List<SearchModel> sizeList = Collections.singletonList(priceModel);
        priceModel.setFrom(fromInput.getText().toString());
        priceModel.setTo(minCaratInput.getText().toString());
        // Guarantees the size entry always carries a non-null extra list.
        if (priceModel.getExtra() == null) {
            priceModel.setExtra(new ArrayList<>());
        }
        searchModel.setSize(new ArrayList<SearchModel>(sizeList));
        if (selectedIds != null && selectedIds.size() > 0) {
            attributeMaps.put(AppConstants.codeTwoQ, getSelectedOptions(AppConstants.codeTwoQ));
        }
        // The size range is recorded on selectedElement only when the from field has a value. The
        // to value is then copied as-is, even if blank.
        if (!AppUtility.isEmptyValue(fromInput.getText().toString())) {
            selectedElement.setFromSize(fromInput.getText().toString());
            selectedElement.setToSize(minCaratInput.getText().toString());
        }

        SearchModel discountModel = new SearchModel();
        List<SearchModel> discountList = Collections.singletonList(discountModel);
        discountModel.setFrom(caratFromInput.getText().toString());
        discountModel.setTo(caratToInput.getText().toString());
        searchModel.setDiscount(new ArrayList<SearchModel>(discountList));

        SearchModel pricePerCarat = new SearchModel();
        List<SearchModel> carat = Collections.singletonList(pricePerCarat);
        pricePerCarat.setFrom(caratFrom.getText().toString());
        pricePerCarat.setTo(amountFrom.getText().toString());
        searchModel.setPricePrCrt(new ArrayList<SearchModel>(carat));
        // The getters read back the text just stored, so selectedElement always matches what goes
        // into the request.
        selectedElement.setFromPricePerCrt(pricePerCarat.getFrom());
        selectedElement.setToPricePerCrt(pricePerCarat.getTo());

        SearchModel amountModel = new SearchModel();
        List<SearchModel> amount = Collections.singletonList(amountModel);
        amountModel.setFrom(amountTo.getText().toString());
        amountModel.setTo(amountFromInput.getText().toString());
        searchModel.setAmount(new ArrayList<SearchModel>(amount));
        searchModel.setStoneNo(collectionInput.getText().toString());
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
        widthModel.setFrom(amountTo.getText().toString());
        widthModel.setTo(amountFromInput.getText().toString());
        searchModel.setWidth(new ArrayList<SearchModel>(width));

        SearchModel ratioModel = new SearchModel();
        List<SearchModel> ratio = Collections.singletonList(ratioModel);
        ratioModel.setFrom(ratioFromInput.getText().toString());
        ratioModel.setTo(ratioToInput.getText().toString());
        searchModel.setRatio(new ArrayList<SearchModel>(ratio));
        selectedElement.setFromRatio(ratioModel.getFrom());
        selectedElement.setToRatio(ratioModel.getTo());

        SearchModel tableModel = new SearchModel();
        List<SearchModel> table = Collections.singletonList(tableModel);
        tableModel.setFrom(loopIndexEdit.getText().toString());
        tableModel.setTo(loopIndexEdit2.getText().toString());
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
        craAngleModel.setFrom(colorFromInput.getText().toString());
        craAngleModel.setTo(colorToInput.getText().toString());
        searchModel.setCrAngle(new ArrayList<SearchModel>(craAngle));
        selectedElement.setFromCrAngle(craAngleModel.getFrom());
        selectedElement.setToCrAngle(craAngleModel.getTo());

        SearchModel pavHeightModel = new SearchModel();
        List<SearchModel> pavHeight = Collections.singletonList(pavHeightModel);
        pavHeightModel.setFrom(clarityFromInput.getText().toString());
        pavHeightModel.setTo(clarityToInput.getText().toString());
        searchModel.setPavHeight(new ArrayList<SearchModel>(pavHeight));
        selectedElement.setFromPvHeight(pavHeightModel.getFrom());
        selectedElement.setToPvHeight(pavHeightModel.getTo());

        SearchModel pavAngleModel = new SearchModel();
        List<SearchModel> pavAngle = Collections.singletonList(pavAngleModel);
        pavAngleModel.setFrom(cutFromInput.getText().toString());
        pavAngleModel.setTo(cutToInput.getText().toString());
        searchModel.setPavAngle(new ArrayList<SearchModel>(pavAngle));
        selectedElement.setFromPvAngle(pavAngleModel.getFrom());
        selectedElement.setToPvAngle(pavAngleModel.getTo());

        SearchModel girdleModel = new SearchModel();
        List<SearchModel> girdle = Collections.singletonList(girdleModel);
        girdleModel.setFrom(culetFrom.getText().toString());
        girdleModel.setTo(conditionInput5.getText().toString());
        searchModel.setGirdle(new ArrayList<SearchModel>(girdle));
        selectedElement.setFromGirdle(girdleModel.getFrom());
        selectedElement.setToGirdle(girdleModel.getTo());

        //For heart array
        if (searchModel.getHeartArrow() == null) {
            // String-valued filters count as selected only when they are non-blank after trim, so
            // whitespace alone adds no display entry.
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
            // List-valued filters count as selected whenever they are non-empty. A null list
            // becomes an empty one and adds no display entry.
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
            // Lab and type are only defaulted to empty lists; they never get an entry in
            // attributeMaps.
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
        // Null bounds become "" before baseSearch is wrapped, so the intensity range is always
        // sent with both fields present.
        if (baseSearch.getFrom() == null) {
            baseSearch.setFrom("");
        }
        if (baseSearch.getTo() == null) {
            baseSearch.setTo("");
        }
        List<SearchModel> intensity = Collections.singletonList(baseSearch);
        searchModel.setIntensityFromTo(new ArrayList<SearchModel>(intensity));
        // Every prepared request is tagged with the save value "Save".
        searchModel.setSave("Save");
    }

    public final String buildFilterJson() {
        // fancyIntensityMap must already be non-null when this runs, because clear() is called
        // before the try. Clearing first keeps display entries from an earlier call from surviving
        // when a selection is now empty.
        fancyIntensityMap.clear();
        try {
            JSONObject bodyObj = new JSONObject();
            // Each selection list that is null or empty is left out of the body entirely. A
            // non-empty one is sent as a JSON array and also gets a display map under the same
            // key.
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
            if (pendingSearch.getDesign() != null && pendingSearch.getDesign().size() > 0) {
                // The cast means every design entry must be a String, or the ClassCastException
                // lands in the catch below and the whole body comes back as "". A first design id
                // of exactly "4" sends the manufacturer collection list under tableCode. Any other
                // first id sends the jewellery collection list under the same key, so only one of
                // the two is ever sent.
                if (((String) pendingSearch.getDesign().get(0)).equals("4")) {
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
            if (colorOptions.size() > 0) {
                JSONArray extraArray = new JSONArray();
                // Only the map keys are sent as the array values; the map values are not part of
                // the request. HashMap iteration order is unspecified, so the array order can
                // differ between runs.
                for (Map.Entry<String, String> stringStringEntry : colorOptions.entrySet()) {
                    extraArray.put(stringStringEntry.getKey());
                }
                bodyObj.put(AppConstants.pavilionHeightCode, extraArray);
                // The static map object itself is stored, not a copy, so later changes to
                // colorOptions also show up in fancyIntensityMap.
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
            metalWeight.put("From", genderInput2.getText().toString());
            metalWeight.put("To", metalWeightTo.getText().toString());
            bodyObj.put("MetalWt", metalWeight);
            // Amount from/to
            JSONObject amount = new JSONObject();
            amount.put("From", amountRangeFrom.getText().toString());
            amount.put("To", amountToInput.getText().toString());
            bodyObj.put("Amount", amount);
            // Free search text
            bodyObj.put("FreeSearch", colorInput.getText().toString());
            return bodyObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Dismisses the progress dialog first, so it closes even when the response or its data is
     * null.
     */
    public void showResults(ResponseModel response){
        categoryAdapter2.dismiss();
        if (response != null){
            // Nested scrolling is turned off so an enclosing scroll container handles the scroll
            // gestures.
            filterRecycler.setNestedScrollingEnabled(false);
            // Results are laid out as a grid of three columns.
            filterRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
            // When the response has no data, no new adapter is set and whatever the list showed
            // before remains.
            if (response.getData() != null){
                categoryDialog = new CategoryAdapter6(getActivity(), response.getData(),"4","");
                filterRecycler.setAdapter(categoryDialog);
            }
        }
    }
}
