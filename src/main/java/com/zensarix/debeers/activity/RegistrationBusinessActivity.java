/*
 * Collects the business half of a registration, validates it and sends it together with personal
 * details saved from the step before. onCreate parses the stored registration response into
 * responseModel, initViews binds the widgets, and setupData attaches every listener and sets the
 * plan label; setupData reads both, so that order matters. Country and business type are picked
 * from bottom dialogs whose SizeAdapter writes countryId and businessTypeId. The plan toggles
 * rewrite planId, planPrice and planType, and an optional logo goes through the image picker and
 * cropper into logoBase64. The Next handler validates the inputs in order and passes a
 * RequestModel built from this shared state to RegistrationRequest.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.RegistrationRequest;
import unnamed.AppUtility;

public class RegistrationBusinessActivity extends AppCompatActivity {


    private TextView planValueView, termsText, companyNameView, businessContactView;
    private TextView businessTypeView, addressView, countryView, stateView, cityView, businessEmailView;
    private TextView monthlyView, yearlyView;

    private EditText countryEdit, companyNameEdit, businessContactEdit, websiteEdit, businessTypeEdit, addressEdit;
    private EditText stateEdit, cityEdit, businessEmailEdit;

    /**
     * Trimmed inputs copied out of the edit texts by the Next handler. countryId and
     * businessTypeId instead hold the ids chosen in the selection dialogs, and these ids are what
     * the request sends for country and business type.
     */
    private String companyName, businessContact, website, businessType, address, country, state, city, countryId, businessTypeId;

    /**
     * Plan sent with the request: planType is "0" for monthly and "1" for yearly. All three stay
     * null until a plan with a non-empty price is applied, except that a toggle tap with no plan
     * info sets planPrice to "0".
     */
    private String planId, planPrice, planType;
    private ResponseModel responseModel;

    private ImageView backArrowView, companyLogoView1;

    /**
     * True while the monthly tab is active; the plan block in setupData reads it and the two tab
     * handlers rewrite it.
     */
    private boolean monthlyPlan = true;

    private LinearLayout businessPrevLayout, businessNextLayout, monthlyLayout, yearlyLayout;

    private CheckBox termsCheckBox;
    private Toolbar toolbar;

    /**
     * Dialog and adapter of the selection list opened last. Each openSelectionDialog call replaces
     * both, and clearSelection and the row taps dismiss whichever dialog is current.
     */
    private Dialog sizeDialog;
    private RelativeLayout selectionLayout;
    private SizeAdapter sizeAdapter;

    /**
     * The first seven hold values from the earlier step's registration data, which are copied back
     * into the request fields they came from. logoBase64 stays empty until a logo is loaded, so
     * without a logo the request sends an empty string.
     */
    private String countryCode, countryName, stateCode, stateName, stateId, cityCode, cityName, email, logoBase64 = "";
    /**
     * Picked image kept while the storage permission is being requested.
     */
    private Uri pendingImageUri;

    /**
     * After setupData this is the last entry of the plan info list, or null when that list is
     * missing or empty; both toggles read its prices.
     */
    private CategoryModel selectedPlan = null;

    private RelativeLayout companyLogoLayout;

    /**
     * Parses the saved registration response before the views are set up, because setupData
     * iterates its data, parameter types and plan info.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_business);
        // The light status bar flag exists only from API 23, so older versions keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        AppUtility.logScreenView(this, "RegistrationBusinessActivity");

        Gson gson = new Gson();
        responseModel = gson.fromJson(AppUtility.getRegistrationResponse(RegistrationBusinessActivity.this), ResponseModel.class);

        initViews();

        setupData();
    }

    /**
     * Binds the widgets used later. setSupportActionBar has to run first so that
     * getSupportActionBar returns the toolbar's action bar for the calls below and for
     * setupActionBar.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupActionBar(getResources().getString(R.string.registerwithus));

        termsText = findViewById(R.id.texttnc);
        planValueView = findViewById(R.id.textplanvalue);
        companyNameView = findViewById(R.id.textcompanyname);

        businessContactView = findViewById(R.id.textbusinesscontact);
        TextView companyLogoView = findViewById(R.id.textcompanylogo);
        TextView websiteView = findViewById(R.id.textweb);
        businessTypeView = findViewById(R.id.textbusinesstype);
        addressView = findViewById(R.id.textaddress);
        countryView = findViewById(R.id.textCountry);
        stateView = findViewById(R.id.textstate);
        cityView = findViewById(R.id.textcity);
        businessEmailView = findViewById(R.id.textbusinessemail);

        monthlyView = findViewById(R.id.textmonthly);
        yearlyView = findViewById(R.id.textyearly);
        monthlyLayout = findViewById(R.id.loutmonthly);

        yearlyLayout = findViewById(R.id.loutyearly);
        businessPrevLayout = findViewById(R.id.businessprev);
        businessNextLayout = findViewById(R.id.businessnext);

        companyNameEdit = findViewById(R.id.etcompanyname);
        businessContactEdit = findViewById(R.id.etbusinesscontact);
        websiteEdit = findViewById(R.id.etwebsite);
        businessTypeEdit = findViewById(R.id.etbussinesstype);

        addressEdit = findViewById(R.id.etaddress);
        countryEdit = findViewById(R.id.etcountry);
        stateEdit = findViewById(R.id.etstate);
        cityEdit = findViewById(R.id.etcity);
        businessEmailEdit = findViewById(R.id.etbusinessemail);
        termsCheckBox = findViewById(R.id.checkboxtnc);
        companyLogoView1 = findViewById(R.id.imgcompanylogo);
        companyLogoLayout = findViewById(R.id.routcompanylogo);
    }

    // Setup actionbar
    public void setupActionBar(String getStrTitle) {
        // Inflates the custom title view without a parent, because the action bar takes it through
        // setCustomView.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View applyFontView = layoutInflater.inflate(R.layout.actionbar_sub, null);
        TextView txtTitle = applyFontView.findViewById(R.id.action_bar_title);
        txtTitle.setText(getStrTitle);
        backArrowView = applyFontView.findViewById(R.id.imgbackarrow);
        getSupportActionBar().setCustomView(applyFontView);

        // The back arrow closes the screen without setting a result, then hides the keyboard.
        backArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AppUtility.hideKeyboard(RegistrationBusinessActivity.this);
            }
        });
    }


    /**
     * Wires every listener and sets the initial plan label. It runs once from onCreate and needs
     * responseModel and all view fields in place.
     */
    private void setupData() {
        // Marks the eight fields the Next handler requires; website and logo get no required
        // marker.
        AppUtility.setRequiredLabel("Company name", companyNameView);
        AppUtility.setRequiredLabel("Business contact no.", businessContactView);
        AppUtility.setRequiredLabel("Business type", businessTypeView);
        AppUtility.setRequiredLabel("Address", addressView);
        AppUtility.setRequiredLabel("Business email", businessEmailView);
        AppUtility.setRequiredLabel("Country", countryView);
        AppUtility.setRequiredLabel("State", stateView);
        AppUtility.setRequiredLabel("City", cityView);

        // Opening the picker requires a network connection; without one, only an alert is shown.
        companyLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.isNetworkAvailable(RegistrationBusinessActivity.this)) {
                    CropImage.startPickImageActivity(RegistrationBusinessActivity.this);
                } else {
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", AppConstants.noInternetMessage);
                }
            }
        });

        // Each entry overwrites the same fields, so only the last entry of getData is kept; with
        // an empty list, the fields stay null.
        for (CategoryModel cModel : responseModel.getData()) {
            countryCode = cModel.getFirst_Name();
            countryName = cModel.getLast_Name();
            stateCode = cModel.getEmail();
            stateId = cModel.getMobile_Number();
            cityCode = cModel.getCountry_Short_Code();
            stateName = cModel.getPassword();
            cityName = cModel.getUser_Type();
        }

        // The spans are laid on a copy of the label's current text, and that copy then replaces
        // the text, so the offsets below refer to the label text as set in the layout.
        SpannableString ss = new SpannableString(termsText.getText().toString());

        Gson gson = new Gson();
        // The device response carries the terms and privacy URLs; it is parsed once here and
        // captured by both spans.
        ResponseModel response = gson.fromJson(AppUtility.getDeviceResponse(RegistrationBusinessActivity.this), ResponseModel.class);

        // Opens the terms page only when a non-blank URL is available; otherwise a tap does
        // nothing. The privacy span below follows the same rule.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (response != null && null != response.getTermsConditions() && response.getTermsConditions().trim().length() > 0) {
                    Intent ihome = new Intent(RegistrationBusinessActivity.this, TermsandPrivacypolicyActivity.class);
                    ihome.putExtra("url", response.getTermsConditions());
                    ihome.putExtra("title", "Terms & Condition");
                    startActivity(ihome);
                }

            }

        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (response != null && null != response.getPrivacyPolicy() && response.getPrivacyPolicy().trim().length() > 0) {
                    Intent ihome = new Intent(RegistrationBusinessActivity.this, TermsandPrivacypolicyActivity.class);
                    ihome.putExtra("url", response.getPrivacyPolicy());
                    ihome.putExtra("title", "Privacy policy");
                    startActivity(ihome);
                }

            }
        };
        // Link spans over the terms and the privacy policy parts of the label
        ss.setSpan(clickableSpan1, 29, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both ranges must lie within the label text, because setSpan throws
        // IndexOutOfBoundsException for offsets past its length.
        ss.setSpan(clickableSpan2, 52, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpans; without it, the spans render but
        // never fire.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        // Attaches a picker to the country and business type fields by matching parameter type
        // titles. If a title appears twice, the later listener replaces the earlier one, and a
        // missing title leaves that field without a picker.
        for (int i = 0; i < responseModel.getParamterType().size(); i++) {
            final CategoryModel model1 = responseModel.getParamterType().get(i);
            if (model1.getParameter_Type_Title().equals("Country")) {
                countryEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSelectionDialog(model1, countryEdit, "Select Country");
                    }
                });
            }

            if (model1.getParameter_Type_Title().equals("Business Type")) {
                businessTypeEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSelectionDialog(model1, businessTypeEdit, "Select Type");
                    }
                });
            }
        }

        // Previous hides the keyboard and closes this screen without sending anything.
        businessPrevLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.hideKeyboard(RegistrationBusinessActivity.this);
                finish();
            }
        });

        // Check plan availabilty
        if (responseModel.getPlanInfo() != null && responseModel.getPlanInfo().size() > 0) {
            // The label ends up showing the last entry. planId, planPrice and planType keep the
            // values of the latest entry whose price for the active period is non-empty.
            for (CategoryModel model1 : responseModel.getPlanInfo()) {
                selectedPlan = model1;
                // Example: a monthly price of "25" shows "$ 25/-Mon" and sets planType "0". A
                // price of "0" shows Free package and sets planPrice "0", while an empty price
                // shows Free package without touching the plan fields.
                if (monthlyPlan) {
                    if (model1.getPrice_Per_Month() != null && model1.getPrice_Per_Month().length() > 0) {
                        planId = model1.getPlan_Id();
                        planPrice = selectedPlan.getPrice_Per_Month();
                        planType = "0";
                        if (!model1.getPrice_Per_Month().equals("0")) {
                            planValueView.setText("$ " + model1.getPrice_Per_Month() + "/-Mon");
                        } else {
                            planValueView.setText("Free package");
                        }
                    } else {
                        planValueView.setText("Free package");
                    }
                } else {
                    if (model1.getPrice_Per_Year() != null && model1.getPrice_Per_Year().length() > 0) {
                        planId = model1.getPlan_Id();
                        planType = "1";
                        planPrice = selectedPlan.getPrice_Per_Year();

                        if (!model1.getPrice_Per_Year().equals("0")) {
                            planValueView.setText("$ " + model1.getPrice_Per_Year() + "/-Year");
                        } else {
                            planValueView.setText("Free package");
                        }
                    } else {
                        planValueView.setText("Free package");
                    }
                }
            }
        } else {
            planValueView.setText("Free Package");
        }

        // Switching to monthly restyles both tabs and reapplies selectedPlan's monthly price. If
        // that price is empty, the plan fields and the label stay as they were.
        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthlyPlan = true;
                monthlyLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                yearlyLayout.setBackgroundResource(0);

                monthlyView.setTextColor(getResources().getColor(R.color.textcolordark));
                yearlyView.setTextColor(getResources().getColor(R.color.white));

                // selectedPlan is non-null whenever the plan info is non-empty, because the
                // setupData loop assigned it. With no plan info, planPrice becomes "0" while
                // planId and planType keep their previous values.
                if (responseModel.getPlanInfo() != null && responseModel.getPlanInfo().size() > 0) {
                    if (selectedPlan.getPrice_Per_Month() != null && selectedPlan.getPrice_Per_Month().length() > 0) {

                        planId = selectedPlan.getPlan_Id();
                        planType = "0";
                        planPrice = selectedPlan.getPrice_Per_Month();

                        if (!selectedPlan.getPrice_Per_Month().equals("0")) {
                            planValueView.setText("$ " + selectedPlan.getPrice_Per_Month() + "/-Mon");
                        } else {
                            planValueView.setText("Free package");
                        }

                    }
                } else {
                    planValueView.setText("Free package");
                    planPrice = "0";
                }
            }
        });

        // Mirrors the monthly handler for the yearly price. Example: "250" shows "$ 250/-Year" and
        // sets planType "1", while a yearly price that is "0" or empty leaves the plan fields and
        // the label unchanged.
        yearlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthlyPlan = false;
                yearlyLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                monthlyLayout.setBackgroundResource(0);
                monthlyView.setTextColor(getResources().getColor(R.color.white));
                yearlyView.setTextColor(getResources().getColor(R.color.textcolordark));

                if (responseModel.getPlanInfo() != null && responseModel.getPlanInfo().size() > 0) {
                    if (selectedPlan.getPrice_Per_Year() != null && selectedPlan.getPrice_Per_Year().length() > 0) {

                        if (!selectedPlan.getPrice_Per_Year().equals("0")) {
                            planId = selectedPlan.getPlan_Id();
                            planType = "1";
                            planPrice = selectedPlan.getPrice_Per_Year();

                            if (!selectedPlan.getPrice_Per_Year().equals("0")) {
                                planValueView.setText("$ " + selectedPlan.getPrice_Per_Year() + "/-Year");
                            } else {
                                planValueView.setText("Free package");
                            }
                        }

                    }
                } else {
                    planValueView.setText("Free package");
                    planPrice = "0";
                }
            }
        });

        // Reads every input fresh on each tap, so edits made after a failed attempt are picked up.
        businessNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                companyName = companyNameEdit.getText().toString().trim();
                businessContact = businessContactEdit.getText().toString().trim();
                website = websiteEdit.getText().toString().trim();
                businessType = businessTypeEdit.getText().toString().trim();
                address = addressEdit.getText().toString().trim();
                country = countryEdit.getText().toString().trim();
                state = stateEdit.getText().toString().trim();
                city = cityEdit.getText().toString().trim();
                email = businessEmailEdit.getText().toString().trim();

                // Checks run in this order and stop at the first failure, each focusing its field
                // where one is named and showing a single alert. Example: a contact of "12345"
                // passes the empty check but fails the length check, since 5 < 6.
                if (companyName.equals("")) {
                    companyNameEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter company name");
                } else if (businessContact.equals("")) {
                    businessContactEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter business contact no.");
                } else if (businessContact.length() < 6) {
                    businessContactEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter valid contact no.");
                } else if (businessType.equals("")) {
                    businessTypeEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter business type");
                } else if (email.equals("")) {
                    businessEmailEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter business email");
                } else if (!AppUtility.isValidEmail(email)) {
                    businessEmailEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter valid business email");
                } else if (address.equals("")) {
                    addressEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter address");
                } else if (country.equals("")) {
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Please select country");
                } else if (state.equals("")) {
                    stateEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter state");
                } else if (city.equals("")) {
                    cityEdit.requestFocus();
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "Enter city");
                } else if (!termsCheckBox.isChecked()) {
                    AppUtility.showAlertDialog(RegistrationBusinessActivity.this, "Code of Origin", "You must be agree with tearms and conditions and privacy policy");
                } else {

                    // Shows the loader, then builds the request from the earlier step's values and
                    // this screen's state.
                    AppUtility.showLoader(RegistrationBusinessActivity.this, getString(R.string.waitmsg));
                    RequestModel requestModel = new RequestModel();

                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    requestModel.setToken(AppUtility.getAfToken(RegistrationBusinessActivity.this));
                    // Each earlier-step value goes back into the request field it was read from in
                    // the getData loop; for example, getFirst_Name reaches setFirstName through
                    // countryCode.
                    requestModel.setFirstName(countryCode);
                    requestModel.setLastName(countryName);
                    requestModel.setEmail(stateCode);
                    requestModel.setCountryCode(cityCode);
                    requestModel.setMobileNo(stateId);
                    requestModel.setPassword(stateName);
                    requestModel.setUserType(cityName);

                    requestModel.setCompanyName(companyName);
                    requestModel.setBusinessContactNo(businessContact);
                    requestModel.setWebsite(website);
                    // Business type and country are sent as the ids set by the picker rows rather
                    // than the visible text; after a Clear, both the text and the id are empty.
                    requestModel.setBusinessTypeId(businessTypeId);
                    requestModel.setAddress(address);
                    requestModel.setCountry(countryId);
                    requestModel.setState(state);
                    requestModel.setCity(city);
                    // planId, planPrice and planType come from the plan block or from the last tab
                    // tap.
                    requestModel.setPlanId(planId);
                    requestModel.setPlanPrice(planPrice);
                    requestModel.setBusinessEmail("" + email);
                    requestModel.setIsMontlyYearly(planType);

                    // ANDROID_ID is sent alongside the messaging registration id from AppUtility.
                    requestModel.setDeviceId(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                    requestModel.setDeviceTokenId(AppUtility.getFcmRegId(RegistrationBusinessActivity.this));
                    requestModel.setCompanyLogo(logoBase64);

                    // The request object is created and not kept in any field.
                    new RegistrationRequest(RegistrationBusinessActivity.this, requestModel);
                }
            }
        });

    }

    /**
     * Builds a fresh bottom dialog listing model's values and stores the dialog and its adapter in
     * the shared fields, so row taps and clearSelection can dismiss it. The dialog is shown only
     * if the activity is not finishing.
     */
    private void openSelectionDialog(CategoryModel model, EditText editText, String title) {
        sizeDialog = new Dialog(RegistrationBusinessActivity.this);
        sizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sizeDialog.setContentView(R.layout.dialog_size_group);
        sizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        sizeDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

        TextView cancelView = sizeDialog.findViewById(R.id.textcancel);
        TextView titleTextView = sizeDialog.findViewById(R.id.txtdialogtitle);
        TextView doneTextView = sizeDialog.findViewById(R.id.textdone);
        selectionLayout = sizeDialog.findViewById(R.id.routtextselect);

        // The done button is relabelled and, like the selection layout, clears the current choice
        // rather than confirming one; only a row tap selects a value.
        doneTextView.setText("Clear");
        titleTextView.setText(title);

        RecyclerView rcList;
        rcList = (RecyclerView) sizeDialog.findViewById(R.id.rcList);
        rcList.setLayoutManager(new LinearLayoutManager(RegistrationBusinessActivity.this, LinearLayoutManager.VERTICAL, false));
        // The parameter type title becomes the adapter's type, which decides whether a row tap
        // sets the country or the business type.
        sizeAdapter = new SizeAdapter(this, model.getData(), model.getParameter_Type_Title(), editText.getHint().toString());
        rcList.setAdapter(sizeAdapter);

        selectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection(editText, model.getParameter_Type_Title());
            }
        });

        doneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection(editText, model.getParameter_Type_Title());
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeDialog != null) {
                    sizeDialog.dismiss();
                }

            }
        });

        // Copies the current window attributes so that only the width, height and margins are
        // overridden; full width with wrapped height makes the list span the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(sizeDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        float dim = getResources().getDimension(R.dimen.size_5dp);
        lp.horizontalMargin = dim;
        lp.verticalMargin = dim;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        sizeDialog.getWindow().setAttributes(lp);

        // Skips show while the activity is finishing, since its window may already be going away.
        if (!isFinishing()) {
            sizeDialog.show();
        }
    }

    /**
     * Empties the field and resets the matching id to an empty string; titles other than the two
     * known ones only clear the text. The adapter refresh drops the row highlight before the
     * dialog closes.
     */
    private void clearSelection(EditText editText, String title) {
        editText.setText("");
        if (title.equals("Country")) {
            countryId = "";
        } else if (title.equals("Business Type")) {
            businessTypeId = "";
        }
        sizeAdapter.notifyDataSetChanged();
        if (sizeDialog != null) {
            sizeDialog.dismiss();
        }
    }

    /**
     * Lists the values of one parameter type and reads and writes the activity's fields directly.
     * Rows matching a stored id are highlighted, and a tap stores the chosen id and text back into
     * the activity.
     */
    public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder> {
        public Activity context;
        public ArrayList<SearchResponseModel> items;
        public String type;

        public SizeAdapter(Activity context, ArrayList<SearchResponseModel> models, String type, String hintText) {
            this.context = context;
            this.items = models;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public SizeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the layout params of the row XML root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.row_home_size_dialog_layout, null, false);
            SizeAdapter.ViewHolder viewHolder = new SizeAdapter.ViewHolder(view);
            return viewHolder;
        }

        /**
         * Rebinds each row from scratch, because a recycled holder may still carry an earlier
         * highlight or listener.
         */
        @Override
        public void onBindViewHolder(SizeAdapter.ViewHolder viewHolder, final int i) {
            final SearchResponseModel singleItem = items.get(i);
            // The checkbox is hidden but keeps its space; selection is shown by background colour
            // instead.
            viewHolder.checkBox.setVisibility(View.INVISIBLE);

            // Text is set only for a non-blank value.
            if (null != singleItem.getParameterValue() && singleItem.getParameterValue().trim().length() > 0) {
                viewHolder.textView.setText(singleItem.getParameterValue());
            }

            // Restoring the background captured in the holder clears any highlight left on a
            // recycled row before the checks below.
            viewHolder.filterLayout.setBackground(viewHolder.defaultBackground);
            // Both ids are compared in every list, so a row is highlighted when its id equals
            // either stored id.
            if (countryId != null && countryId.equals(items.get(i).getParameterValueId())) {
                viewHolder.filterLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.bgcolor)));
            }

            if (businessTypeId != null && businessTypeId.equals(items.get(i).getParameterValueId())) {
                viewHolder.filterLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.bgcolor)));
            }

            // The listener uses the bound position i, and notifyDataSetChanged then rebinds every
            // row so the new choice is highlighted.
            viewHolder.filterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the field matching this adapter's type is updated. Example: in the
                    // country list, tapping a row puts its id into countryId and its value text
                    // into countryEdit.
                    if (type.equals("Country")) {
                        countryId = items.get(i).getParameterValueId();
                        countryEdit.setText(items.get(i).getParameterValue());
                    }

                    if (type.equals("Business Type")) {
                        businessTypeId = items.get(i).getParameterValueId();
                        businessTypeEdit.setText(items.get(i).getParameterValue());
                    }
                    notifyDataSetChanged();
                    if (sizeDialog != null) {
                        sizeDialog.dismiss();
                    }
                }
            });
        }

        /**
         * Caches the row views. defaultBackground is read before any highlight is applied, so it
         * holds the layout's own background.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout filterLayout;
            public CheckBox checkBox;
            public TextView textView;
            public Drawable defaultBackground;

            public ViewHolder(View v) {
                super(v);
                filterLayout = (RelativeLayout) v.findViewById(R.id.routfilter);
                defaultBackground = filterLayout.getBackground();
                checkBox = (CheckBox) v.findViewById(R.id.checkbox);
                textView = (TextView) v.findViewById(R.id.textview);
                // Makes the checkbox non-clickable so that taps do not toggle it directly.
                checkBox.setClickable(false);
            }
        }
    }


    /**
     * Starts the cropper with guidelines shown, an oval overlay and a fixed square 3:3 ratio, with
     * multi-touch off; the crop result comes back through onActivityResult.
     */
    private void startCrop(Uri imageUri) {
        CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.setCropShape(CropImageView.CropShape.OVAL);
        builder.setAspectRatio(3, 3);
        builder.setFixAspectRatio(true);
        builder.setMultiTouchEnabled(false);
        builder.start(RegistrationBusinessActivity.this);
    }

    /**
     * Handles the pick result and the crop result in two independent checks; nothing changes
     * unless the result code is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image picked
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // Resolves the picked image's URI from the returned intent.
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {

                    // Reading this image needs the storage permission
                    pendingImageUri = imageUri;
                    // The crop is not started in this branch; the image waits in pendingImageUri
                    // while the permission is requested.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startCrop(imageUri);
                }

            }
        }
        // Crop finished
        if (requestCode == 203) {
            // On success, the cropped image's URI is loaded as the logo.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                loadLogo(imageUri);
            }
        }
    }

    /**
     * Decodes the cropped image, recompresses it as JPEG at quality 100 and stores it as Base64 in
     * logoBase64 for the request, then previews the same bitmap. Base64.DEFAULT wraps lines, so
     * the string contains line breaks. On an IOException, the previous logo string and preview are
     * kept.
     */
    private void loadLogo(Uri uri) {
        // Try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            logoBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            companyLogoView1.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
