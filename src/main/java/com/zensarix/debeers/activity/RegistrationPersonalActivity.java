/*
 * Collects personal details for a new account and sends them for registration. onCreate calls
 * initViews, which binds the views, builds the custom action bar and links the mobile field to the
 * country code picker, and then setupListeners, which marks the labels as required and wires the
 * buyer/seller toggle and the Next button. The picker's validity callback keeps phoneValid up to
 * date as the user types, and the toggle keeps isBuyer. The Next handler reads both flags, checks
 * the fields in a fixed order and shows only the first failure; when every check passes it fills a
 * RequestModel and passes it to BusinessRegistrationRequest. Static accessors at the end read and
 * set fields and flags on a given instance.
 */
package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.hbb20.CountryCodePicker;

import unnamed.AppConstants;
import unnamed.BusinessRegistrationRequest;
import unnamed.AppUtility;

public class RegistrationPersonalActivity extends AppCompatActivity {
    //initialize variable...
    public Toolbar toolbar;
    public ImageView backArrow;
    public TextView buyerText, sellerText, firstNameLabel, lastNameLabel, emailLabel, mobileLabel, passwordLabel, confirmPasswordLabel;
    public LinearLayout buyerLayout, sellerLayout, nextLayout;
    public EditText firstNameField, lastNameField, emailField, passwordField, confirmPasswordField, mobileField;
    /**
     * isBuyer starts true, so the buyer option is selected by default. phoneValid stays false
     * until the picker reports a valid number, so an untouched mobile field fails the phone check.
     */
    public boolean isBuyer = true, phoneValid = false;
    public String firstName, lastName, email, password, confirmPassword, mobileNo, userType, countryCode;
    public CountryCodePicker countryCodePicker;

    /**
     * setupActionBar runs only after setSupportActionBar because it needs the action bar.
     * setupPhoneValidation runs last because it needs countryCodePicker and mobileField to be
     * bound already.
     */
    private void initViews() {
        //initialize toolbar
        toolbar = findViewById(R.id.toolbar);

        //setup toolbar as top bar of this activity
        setSupportActionBar(toolbar);

        //action bar display options
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //set default page titlw
        setupActionBar(getResources().getString(R.string.registerwithus));

        //initialize textview, linearlayout, edittext
        buyerText = findViewById(R.id.textbuyer);
        sellerText = findViewById(R.id.textseller);
        firstNameLabel = findViewById(R.id.textfirstname);
        lastNameLabel = findViewById(R.id.textlastname);
        emailLabel = findViewById(R.id.textemail);
        mobileLabel = findViewById(R.id.textmobile);
        passwordLabel = findViewById(R.id.textpassword);
        confirmPasswordLabel = findViewById(R.id.textconfirmpassword);
        nextLayout = findViewById(R.id.personalnext);
        firstNameField = findViewById(R.id.etfirstname);
        lastNameField = findViewById(R.id.etlastname);
        emailField = findViewById(R.id.etemail);
        passwordField = findViewById(R.id.etpassword);
        confirmPasswordField = findViewById(R.id.etconfirmpassword);
        mobileField = findViewById(R.id.etmobileno);
        buyerLayout = findViewById(R.id.loutbuyer);
        sellerLayout = findViewById(R.id.loutseller);
        countryCodePicker = findViewById(R.id.countrymobilecode);

        //setup mobile no to country code picker
        setupPhoneValidation();

    }

    public void setupActionBar(String actionTitle) {

        //action bar title

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.actionbar_sub, null);

        TextView title = (TextView) v.findViewById(R.id.action_bar_title);
        title.setText(actionTitle);

        backArrow = (ImageView) v.findViewById(R.id.imgbackarrow);

        getSupportActionBar().setCustomView(v);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationPersonalActivity.this.finish();
            }
        });
    }

    public final void setupPhoneValidation() {
        // Registering the edit text lets the picker check the number typed in mobileField against
        // the country currently selected.
        countryCodePicker.registerCarrierNumberEditText(mobileField);
        // The callback fires when validity changes, and the flag keeps the latest result. The Next
        // handler reads the flag instead of checking the number again.
        countryCodePicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                //get value for valid mobile no
                if (isValidNumber)
                    phoneValid = true;
                else
                    phoneValid = false;
            }
        });
    }

    /**
     * Must run after initViews because every listener and label here uses views that initViews
     * binds.
     */
    public final void setupListeners() {
        //set First name label
        AppUtility.setRequiredLabel("First name", firstNameLabel);
        //set last name label
        AppUtility.setRequiredLabel("Last name", lastNameLabel);
        //sent email label
        AppUtility.setRequiredLabel("Email", emailLabel);
        //set mobile label
        AppUtility.setRequiredLabel("Mobile No", mobileLabel);
        //set password label
        AppUtility.setRequiredLabel("Password", passwordLabel);
        //set confirm password label
        AppUtility.setRequiredLabel("Confirm password", confirmPasswordLabel);

        // Buyer and seller work as a two-way toggle. The chosen side gets the white rounded
        // background and dark text. The other side has its background cleared with
        // setBackgroundResource(0) and gets white text.
        buyerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyer = true;
                buyerLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                sellerLayout.setBackgroundResource(0);
                buyerText.setTextColor(getResources().getColor(R.color.textcolordark));
                sellerText.setTextColor(getResources().getColor(R.color.white));
            }
        });

        sellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyer = false;
                sellerLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_round_white));
                buyerLayout.setBackgroundResource(0);
                buyerText.setTextColor(getResources().getColor(R.color.white));
                sellerText.setTextColor(getResources().getColor(R.color.textcolordark));
            }
        });

        // On each tap, userType is set from the toggle ("4" for buyer, "2" for seller), and every
        // field is read and trimmed again before validation.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check user type and assigned
                if (isBuyer)
                    userType = "4";
                else
                    userType = "2";

                //get data from edittext
                firstName = firstNameField.getText().toString().trim();
                lastName = lastNameField.getText().toString().trim();
                email = emailField.getText().toString().trim();
                confirmPassword = confirmPasswordField.getText().toString().trim();
                password = passwordField.getText().toString().trim();
                mobileNo = mobileField.getText().toString().trim();

                // The dialing code of the selected country is sent separately from the typed
                // mobile number.
                countryCode = countryCodePicker.getSelectedCountryCode();

                //check empty field or match with condition for create
                if (firstName.equals("")) {
                    //show alert msg and request focus to that editext
                    firstNameField.requestFocus();
                    // Checks run top to bottom, and each tap reports only the first failure. The
                    // six emptiness checks come first, then email format, phone validity, password
                    // length and password match. For example, with an empty last name and a
                    // malformed email, only "Enter last name" is shown.
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter first name");
                } else if (lastName.equals("")) {
                    //show alert msg and request focus to that editext
                    lastNameField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter last name");
                } else if (email.equals("")) {
                    //show alert msg and request focus to that editext
                    emailField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter email address");
                } else if (mobileNo.equals("")) {
                    //show alert msg and request focus to that editext
                    mobileField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter mobile no");
                } else if (password.equals("")) {
                    //show alert msg and request focus to that editext
                    passwordField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter password");
                } else if (confirmPassword.equals("")) {
                    //show alert msg and request focus to that editext
                    confirmPasswordField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Re-Enter password");
                } else if (!AppUtility.isValidEmail(email)) {
                    //alert msg and focus to edittext
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter email address correctly");
                    // The email format is checked only once every field is non-empty.
                    emailField.requestFocus();
                } else if (!phoneValid) {
                    //alert msg and focus to editext
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Enter valid mobile no");
                    // This relies on the flag set by the picker callback, not on the trimmed
                    // mobileNo text.
                    mobileField.requestFocus();
                } else if (!password.matches("^.{6,}$")) {
                    //alert msg and focus to edittext
                    password = "";
                    // The pattern needs at least six characters after trimming, so "abc12" fails
                    // and "abc123" passes. " abc12 " also fails because the spaces are removed
                    // first. Only the password variable is cleared; the edit text keeps what the
                    // user typed.
                    passwordField.requestFocus();
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Password must min 6 character");
                } else if (!password.equals(confirmPassword)) {
                    //alert msg and focus to edittext
                    AppUtility.showAlertDialog(RegistrationPersonalActivity.this, "Code of Origin", "Password not matched");
                    // The comparison is exact and case-sensitive, and it uses the trimmed values
                    // of both fields.
                    confirmPasswordField.requestFocus();
                } else {

                    //show loader
                    AppUtility.showLoader(RegistrationPersonalActivity.this, getString(R.string.waitmsg));

                    //create requestmodel class object and set values to it
                    RequestModel requestModel = new RequestModel();
                    // The model carries the shared device-type constant, the token from
                    // AppUtility.getAfToken, the trimmed fields, the country code and the userType
                    // chosen above.
                    requestModel.setDeviceType(AppConstants.codeTwoAlt);
                    requestModel.setToken(AppUtility.getAfToken(RegistrationPersonalActivity.this));
                    requestModel.setFirstName(firstName);
                    requestModel.setLastName(lastName);
                    requestModel.setEmail(email);
                    requestModel.setCountryCode(countryCode);
                    requestModel.setMobileNo(mobileNo);
                    requestModel.setPassword(password);
                    requestModel.setUserType(userType);

                    //request for registration
                    new BusinessRegistrationRequest(RegistrationPersonalActivity.this, requestModel);
                }
            }
        });
    }

    /**
     * Each static accessor takes the activity instance explicitly and only reads or writes the
     * named field.
     */
    public static boolean isBuyer(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.isBuyer;
    }

    public static EditText getPasswordField(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.passwordField;
    }

    public static EditText getMobileField(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.mobileField;
    }

    public static CountryCodePicker getCountryCodePicker(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.countryCodePicker;
    }

    public static LinearLayout getBuyerLayout(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.buyerLayout;
    }

    public static LinearLayout getSellerLayout(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.sellerLayout;
    }

    public static TextView getBuyerText(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.buyerText;
    }

    public static TextView getSellerText(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.sellerText;
    }

    public static EditText getFirstNameField(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.firstNameField;
    }

    public static EditText getLastNameField(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.lastNameField;
    }

    public static EditText getEmailField(RegistrationPersonalActivity requestListingActivity) {
        return requestListingActivity.emailField;
    }

    public static EditText getConfirmPasswordField(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.confirmPasswordField;
    }

    /**
     * Returns the value it assigned, so a caller can use the call as an expression.
     */
    public static boolean setBuyer(RegistrationPersonalActivity registrationPersonalActivity, boolean b) {
        registrationPersonalActivity.isBuyer = b;
        return b;
    }

    /**
     * Same pattern as setBuyer, for the flag that the picker callback normally sets.
     */
    public static boolean setPhoneValid(RegistrationPersonalActivity registrationPersonalActivity, boolean b) {
        registrationPersonalActivity.phoneValid = b;
        return b;
    }

    public static boolean isPhoneValid(RegistrationPersonalActivity registrationPersonalActivity) {
        return registrationPersonalActivity.phoneValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound by initViews before setupListeners attaches anything to them.
        setContentView(R.layout.activity_registration_personal);

        //light status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag is only available from API 23 (M).
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //log screen view
        AppUtility.logScreenView(RegistrationPersonalActivity.this, "RegistrationPersonalActivity");

        //initalize views
        initViews();

        //setup listeners
        setupListeners();

    }
}
