package unnamed;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchFragment extends Fragment{
    /**
     * Static, so every instance of this fragment reads and writes the same filter state, and it
     * outlives any single fragment.
     */
    public static SearchModel searchModel = new SearchModel();
    public Dialog dialog;
    /**
     * Both dialog builders show only while this is 0 and then set it to 1, so a second call before
     * it returns to 0 builds a dialog that never appears.
     */
    public int dialogShown = 0;
    public TextView brandText, colorLabel, colorText;
    public ArrayList<SearchResponseModel> availabilityItems = new ArrayList<>();
    public LinearLayout footerLayout, collectionLayout, designThemeLayout, colorContainer, closeButton, bottomLayout,jewelleryDataLayout;
    public LinearLayout contentLayout;
    public ImageView clearIcon, advanceArrow;
    public ScrollView scrollView;
    public SearchResultAdapter optionAdapter;
    public RelativeLayout headerLayout;
    public RecyclerView designList, collectionList;
    public EditText brandInput, minCaratInput, minPriceInput, amountFrom, amountTo;
    public EditText genderInput3, conditionInput3, conditionInput5;
    public EditText emailEdit, loopIndexEdit;
    public EditText fromInput, caratFromInput, caratToInput, lengthFrom, lengthTo, culetFrom, caratFrom,clarityFromInput,clarityToInput;
    public EditText depthFrom, depthTo, crownHeightFrom, crownHeightTo, colorFromInput, colorToInput, cutFromInput, cutToInput;
    public ArrayList<SearchResponseModel> shapeResults, sizeResults, colorResults;
    public Element selectedElement;
    public HashMap<String, HashMap<String, String>> attributeMaps;
    public SearchState filterHelper;
    public SearchModel baseSearch;

    /**
     * Every view field used here must already be bound. addTextChangedListener appends, so calling
     * this again stacks a second watcher on each field.
     */
    public final void setupListeners2() {
        String userId = AppUtility.getLogin(getActivity());
        ResponseModel loginResData = new Gson().fromJson(userId, ResponseModel.class);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearchViews();
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                getClearIcon(SearchFragment.this).startAnimation(animation);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveSearchDialog(getActivity());
            }
        });

        colorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the Gson snapshot below, so anything it changes in the shared state
                // is included in the request.
                refreshFilters(SearchFragment.this);
                Intent intent = new Intent(getActivity(), DiamondResultActivity.class);
                intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                // Serialized at click time. The launched activity gets this string, so later edits
                // to searchModel do not reach it.
                intent.putExtra("Searchquery", new Gson().toJson(searchModel));
                // putExtra needs a Serializable or Parcelable value; HashMap is Serializable and
                // selectedElement must be one of the two for this to compile.
                intent.putExtra("SELECTED_HASH_MAP", attributeMaps);
                intent.putExtra("SELECTED_ELEMENT", selectedElement);
                intent.putExtra("FREE_SEARCH", getColorInput(SearchFragment.this).getText().toString());
                intent.putExtra("COO_SEARCH", getSizeInput(SearchFragment.this).getText().toString());
                startActivity(intent);
            }
        });
        fromInput.addTextChangedListener(new DecimalInputWatcher(fromInput, getActivity()));
        minCaratInput.addTextChangedListener(new DecimalInputWatcher(minCaratInput, getActivity()));
        // The third argument differs by field: 11 for caratFrom, minPriceInput, amountFrom and
        // amountTo, and 5 for the others below.
        caratFrom.addTextChangedListener(new LengthInputWatcher(caratFrom, getActivity(), 11));
        minPriceInput.addTextChangedListener(new LengthInputWatcher(minPriceInput, getActivity(), 11));
        amountFrom.addTextChangedListener(new LengthInputWatcher(amountFrom, getActivity(), 11));
        amountTo.addTextChangedListener(new LengthInputWatcher(amountTo, getActivity(), 11));
        lengthFrom.addTextChangedListener(new LengthInputWatcher(lengthFrom, getActivity(), 5));
        lengthTo.addTextChangedListener(new LengthInputWatcher(lengthTo, getActivity(), 5));
        loopIndexEdit.addTextChangedListener(new LengthInputWatcher(loopIndexEdit, getActivity(), 5));
        genderInput3.addTextChangedListener(new LengthInputWatcher(genderInput3, getActivity(), 5));
        conditionInput3.addTextChangedListener(new LengthInputWatcher(conditionInput3, getActivity(), 5));
        emailEdit.addTextChangedListener(new LengthInputWatcher(emailEdit, getActivity(), 5));
        depthFrom.addTextChangedListener(new LengthInputWatcher(depthFrom, getActivity(), 5));
        depthTo.addTextChangedListener(new LengthInputWatcher(depthTo, getActivity(), 5));
        crownHeightFrom.addTextChangedListener(new LengthInputWatcher(crownHeightFrom, getActivity(), 5));
        crownHeightTo.addTextChangedListener(new LengthInputWatcher(crownHeightTo, getActivity(), 5));
        colorFromInput.addTextChangedListener(new LengthInputWatcher(colorFromInput, getActivity(), 5));
        colorToInput.addTextChangedListener(new LengthInputWatcher(colorToInput, getActivity(), 5));
        cutFromInput.addTextChangedListener(new LengthInputWatcher(cutFromInput, getActivity(), 5));
        cutToInput.addTextChangedListener(new LengthInputWatcher(cutToInput, getActivity(), 5));
        clarityFromInput.addTextChangedListener(new LengthInputWatcher(clarityFromInput, getActivity(), 5));
        clarityToInput.addTextChangedListener(new LengthInputWatcher(clarityToInput, getActivity(), 5));
        culetFrom.addTextChangedListener(new LengthInputWatcher(culetFrom, getActivity(), 5));
        conditionInput5.addTextChangedListener(new LengthInputWatcher(conditionInput5, getActivity(), 5));
        caratFromInput.addTextChangedListener(new DecimalInputWatcher(caratFromInput, getActivity()));
        caratToInput.addTextChangedListener(new DecimalInputWatcher(caratToInput, getActivity()));
        // Set in code, so these labels replace whatever the layout declares.
        brandText.setText("Shape");
        colorText.setText("Size");
        colorLabel.setText("Color");
    }
    /**
     * A new Dialog is built and assigned to the field on every call, even when the flag stops it
     * from showing. The field therefore points at the latest dialog built, not necessarily the one
     * on screen.
     */
    public final void showSizeDialog(CategoryModel categoryModel, EditText editText, String hint) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_size_group);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        TextView textCancel = (TextView) dialog.findViewById(R.id.textcancel);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtdialogtitle);
        TextView textDone = (TextView) dialog.findViewById(R.id.textdone);
        // The shared headerLayout field is rebound to this dialog's header view each time.
        headerLayout = (RelativeLayout) dialog.findViewById(R.id.routtextselect);
        // The button's label is replaced with "Clear"; its handler below is the same as the
        // header's.
        textDone.setText("Clear");
        txtDialogTitle.setText(hint);

        //setting lay out manager
        RecyclerView rcList = (RecyclerView) dialog.findViewById(R.id.rcList);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // editText must have a hint, because getHint() returning null would throw on toString().
        // categoryModel must also be non-null.
        optionAdapter = new SearchResultAdapter(getActivity(), categoryModel.getData(), categoryModel.getParameter_Type_Id(), editText.getHint().toString());
        rcList.setAdapter(optionAdapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSelectedPosition(SearchFragment.this, 0);
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryText(SearchFragment.this, editText, categoryModel);
            }
        });

        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryText(SearchFragment.this, editText, categoryModel);
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoadingDialog(SearchFragment.this) != null) {
                    getLoadingDialog(SearchFragment.this).dismiss();
                }
            }
        });
        // The current attributes are copied first so the window animation set above is kept; only
        // the size and margins are overridden.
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
     * Dismisses the current dialog before clearing. Each parameter type id resets its matching
     * field in the shared model, lists to a new empty list and strings to "". An id that matches
     * none only clears the text.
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
        if (categoryModel.getParameter_Type_Id().equals(AppConstants.codeTwelve)) {
            // This matches only when the hint is exactly this text. With any other hint, both
            // bounds keep their values and baseSearch is just wrapped again.
            if (editText.getHint().equals("Fancy Intensity From")) {
                baseSearch.setFrom("");
            }
            if (editText.getHint().equals("Fancy Intensity To")) {
                baseSearch.setTo("");
            }
            // baseSearch must be non-null here. The list holds the same object, so later changes
            // to baseSearch also show through searchModel.
            ArrayList<SearchModel> searchModelList = new ArrayList<>(Collections.singletonList(baseSearch));
            searchModel.setIntensityFromTo(searchModelList);
        }

    }

    /**
     * The hint is both the title and the key that chooses which model field the buttons write. A
     * hint that matches neither resource string gives buttons that change only the text.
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
        headerLayout = (RelativeLayout) dialog.findViewById(R.id.routtextselect);
        txtDialogTitle.setText(hint);
        // "1" maps to Yes and "0" to No. A null or any other stored value leaves both buttons
        // unhighlighted.
        String selection = "";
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
        // Clears the stored value for the matching field. The text is cleared at the end for any
        // hint.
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
                if (getLoadingDialog(SearchFragment.this) != null) {
                    getLoadingDialog(SearchFragment.this).dismiss();
                }
                editText.setText("");

            }
        });
        // Stores "1", the same code read above to preselect Yes, and then shows "Yes" in the
        // field.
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
                if (getLoadingDialog(SearchFragment.this) != null) {
                    getLoadingDialog(SearchFragment.this).dismiss();
                }
            }
        });

        // Stores "0", the code read above to preselect No.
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
                if (getLoadingDialog(SearchFragment.this) != null) {
                    getLoadingDialog(SearchFragment.this).dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSelectedPosition(SearchFragment.this, 0);
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoadingDialog(SearchFragment.this) != null) {
                    getLoadingDialog(SearchFragment.this).dismiss();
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
}
