/*
 * Drives a two-step registration screen: the user fills in personal and business fields, picks a
 * country from a dialog list and attaches up to 10 documents. On the sign-up tap, the fields are
 * checked in a fixed order. When all pass, every selected file is Base64-encoded and sent through
 * UploadDocumentTask. submitSignUp then takes a response carrying document ids and sends the full
 * form, with those ids, through SignUpTask. The mutable fields `country`, `selectedFiles` and
 * `documentIds` are shared between the listeners, the picker result, the inner country adapter and
 * the two request builders. showMessageDialog ends the flow by sending the user to LoginActivity.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientProvider;
import unnamed.AppConstants;
import unnamed.AppUtility;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import unnamed.SelectedDocumentAdapter;
import unnamed.SignUpTask;
import unnamed.UploadDocumentTask;

/**
 * Activity that holds every view reference and all in-progress form state as public fields, so the
 * inner adapter and other callers can read and change them directly.
 */
public class SignUpActivity extends AppCompatActivity {
    public AppUtility appUtility;
    public Toolbar toolbar;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText companyNameInput;
    public EditText businessEmailInput;
    public EditText businessPhoneInput;
    public EditText addressInput;
    public EditText countryInput;
    public EditText stateInput;
    public EditText cityInput;
    public EditText zipCodeInput;
    public EditText documentInput;
    public TextView browseView;
    /**
     * Documents the user has accepted so far; the same list is handed to the document adapter and
     * is the list that gets uploaded.
     */
    public ArrayList<MediaFile> selectedFiles = new ArrayList<>();
    /**
     * Comma-joined names of the uploaded files, built in uploadDocuments and shown in the document
     * field.
     */
    public String fileNames = "";
    /**
     * Id of the selected country, not its title; validation checks this value, so typed text in
     * countryInput alone never satisfies the country rule.
     */
    public String country = "";
    /**
     * Ids returned for uploaded documents, sent as the Document field of the sign-up request;
     * empty until a response supplies them.
     */
    public String documentIds = "";
    public RecyclerView documentList;
    public SelectedDocumentAdapter documentAdapter;
    public Button signUpButton;
    public CheckBox termsCheckBox;
    public TextView termsView;
    /**
     * Scratch list used only to count existing plus newly picked files before accepting a picker
     * result.
     */
    public ArrayList<MediaFile> combinedFiles = new ArrayList<>();
    /**
     * Request code passed to the file picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int CHOOSE_FILE_RESULT_CODE = 111;
    public RelativeLayout selectAllLayout;
    /**
     * Current country dialog; replaced on each showCountryDialog call and dismissed from the
     * adapter's row click.
     */
    public Dialog countryDialog;
    public CountryAdapter countryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        appUtility = new AppUtility();

        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // used on the next lines, otherwise those calls have no bar to act on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getResources().getString(R.string.Sign_Up));
        // Views are bound before listeners are attached, because setupClickListeners uses the
        // fields that bindViews fills.
        bindViews();
        setupClickListeners();
    }

    public final void bindViews() {
        firstNameInput = (EditText) findViewById(R.id.editFirstName);
        lastNameInput = (EditText) findViewById(R.id.editLastName);
        mobileInput = (EditText) findViewById(R.id.editMobileNo);
        emailInput = (EditText) findViewById(R.id.editemail);
        passwordInput = (EditText) findViewById(R.id.editpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.editConfirmpassword);
        companyNameInput = (EditText) findViewById(R.id.editCompanyName);
        businessEmailInput = (EditText) findViewById(R.id.editBusinessEmail);
        businessPhoneInput = (EditText) findViewById(R.id.editBusinessPhone);
        addressInput = (EditText) findViewById(R.id.editAddress);
        countryInput = (EditText) findViewById(R.id.editCountry);
        stateInput = (EditText) findViewById(R.id.editState);
        cityInput = (EditText) findViewById(R.id.editCity);
        zipCodeInput = (EditText) findViewById(R.id.editZipCode);
        documentInput = (EditText) findViewById(R.id.editdocument);
        browseView = (TextView) findViewById(R.id.btnBrowse);
        signUpButton = (Button) findViewById(R.id.btnSignUp);

        termsView = (TextView) findViewById(R.id.txtTerms);
        // Adds the underline flag to the existing paint flags with a bitwise OR, so other flags
        // already set on the text stay unchanged.
        termsView.setPaintFlags(termsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsCheckBox = (CheckBox) findViewById(R.id.checkboxTerms);

        // Both lists are recreated here, before the adapter is built, so the adapter is
        // constructed with the same selectedFiles instance that onActivityResult later appends to.
        combinedFiles = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        documentList = findViewById(R.id.listDocument);

        documentList.setLayoutManager(new LinearLayoutManager(SignUpActivity.this,
                LinearLayoutManager.VERTICAL, false));
        // The adapter is given selectedFiles; onActivityResult adds to that list and calls
        // notifyDataSetChanged to refresh the rows.
        documentAdapter = new SelectedDocumentAdapter(this, selectedFiles);
        documentList.setAdapter(documentAdapter);

        termsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this, RedirectBrowserActivity.class);
                intent.putExtra("title", "Terms and Condition");
                intent.putExtra("url", ApiClientProvider.termsUrl);
                startActivity(intent);
            }
        });
    }

    private void setupClickListeners() {

        documentInput.setText("");
        // Location data is fetched once, when the listeners are set up, and captured by the
        // country listener; if it is null, tapping the country field opens nothing.
        CategoryModel locationFilter = appUtility.getLocationCategory(this);

        countryInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtility.disableViewBriefly(SignUpActivity.this, countryInput);
                if (locationFilter != null)
                    showCountryDialog(locationFilter);
            }
        });

        browseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtility.disableViewBriefly(SignUpActivity.this, browseView);
                // The permission request runs asynchronously, and the picker starts right after it
                // without waiting; the picker configuration below also sets its own permission
                // check.
                requestStoragePermission(SignUpActivity.this);
                Intent intent = new Intent(SignUpActivity.this, FilePickerActivity.class);

                Configurations.Builder configBuilder = new Configurations.Builder();
                configBuilder.setCheckPermission(true);
                // The picker caps a single pick at 10 files; onActivityResult separately enforces
                // the same cap across repeated picks.
                configBuilder.setMaxSelection(10);
                configBuilder.setShowImages(true);
                configBuilder.setShowAudios(false);
                configBuilder.setShowVideos(false);
                configBuilder.setShowFiles(true);
                configBuilder.setSuffixes("pdf", "doc", "docx", "xls", "xlsx", "png", "jpg", "jpeg", "bmp");
                // Zero-byte files are excluded, so every accepted file has content to encode.
                configBuilder.setSkipZeroSizeFiles(true);

                intent.putExtra("CONFIGS", configBuilder.build());
                startActivityForResult(intent, CHOOSE_FILE_RESULT_CODE);
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtility.disableViewBriefly(SignUpActivity.this, signUpButton);
                // Holds the first field that fails; the chain stops at the first failure, so only
                // one error is shown per tap.
                View focusView = null;

                if (AppUtility.isEmptyValue(firstNameInput.getText().toString())) {
                    firstNameInput.setError(getResources().getString(R.string.enterfirstname));
                    focusView = firstNameInput;
                } else if (AppUtility.isEmptyValue(lastNameInput.getText().toString())) {
                    lastNameInput.setError(getResources().getString(R.string.enterlastname));
                    focusView = lastNameInput;
                } else if (AppUtility.isEmptyValue(mobileInput.getText().toString())) {
                    mobileInput.setError(getResources().getString(R.string.entermobileno));
                    focusView = mobileInput;
                } else if (!(mobileInput.getText().toString().trim().length() <= 15 && mobileInput.getText().toString().trim().length() >= 10)) {
                    mobileInput.setError(getResources().getString(R.string.entervalidno));
                    focusView = mobileInput;
                } else if (AppUtility.isEmptyValue(emailInput.getText().toString())) {
                    emailInput.setError(getResources().getString(R.string.enteremailmsg));
                    focusView = emailInput;
                } else if (!AppUtility.isValidEmail(emailInput.getText().toString().trim())) {
                    emailInput.setError(getResources().getString(R.string.entervalidemailmsg));
                    focusView = emailInput;
                } else if (AppUtility.isEmptyValue(passwordInput.getText().toString())) {
                    passwordInput.setError(getResources().getString(R.string.enterpasswordmsg));
                    focusView = passwordInput;
                } else if (AppUtility.isEmptyValue(confirmPasswordInput.getText().toString())) {
                    confirmPasswordInput.setError(getResources().getString(R.string.enterconfirmpasswordmsg));
                    focusView = confirmPasswordInput;
                } else if (!confirmPasswordInput.getText().toString().trim().equals(passwordInput.getText().toString().trim())) {
                    confirmPasswordInput.setError(getResources().getString(R.string.entermatchpasswordmsg));
                    focusView = confirmPasswordInput;
                } else if (AppUtility.isEmptyValue(companyNameInput.getText().toString())) {
                    companyNameInput.setError(getResources().getString(R.string.entercompanyname));
                    focusView = companyNameInput;
                } else if (AppUtility.isEmptyValue(businessPhoneInput.getText().toString())) {
                    businessPhoneInput.setError(getResources().getString(R.string.enterbusinessicontno));
                    focusView = businessPhoneInput;
                } else if (AppUtility.isEmptyValue(businessEmailInput.getText().toString())) {
                    businessEmailInput.setError(getResources().getString(R.string.enterbusinessemailmsg));
                    focusView = businessEmailInput;
                } else if (!AppUtility.isValidEmail(businessEmailInput.getText().toString().trim())) {
                    businessEmailInput.setError(getResources().getString(R.string.entervalidemailmsg));
                    focusView = businessEmailInput;
                } else if (!(businessPhoneInput.getText().toString().trim().length() <= 15 && businessPhoneInput.getText().toString().trim().length() >= 10)) {
                    businessPhoneInput.setError(getResources().getString(R.string.entervalidno));
                    focusView = businessPhoneInput;
                } else if (AppUtility.isEmptyValue(addressInput.getText().toString())) {
                    addressInput.setError(getResources().getString(R.string.enteraddressMsg));
                    focusView = addressInput;
                } else if (AppUtility.isEmptyValue(country)) {
                    countryInput.setError(getResources().getString(R.string.entercountry));
                    focusView = countryInput;
                } else if (AppUtility.isEmptyValue(stateInput.getText().toString())) {
                    stateInput.setError(getResources().getString(R.string.enterstate));
                    focusView = stateInput;
                } else if (AppUtility.isEmptyValue(cityInput.getText().toString())) {
                    cityInput.setError(getResources().getString(R.string.entercity));
                    focusView = cityInput;
                } else if (AppUtility.isEmptyValue(zipCodeInput.getText().toString())) {
                    zipCodeInput.setError(getResources().getString(R.string.enterzipcode));
                    focusView = zipCodeInput;
                } else if (selectedFiles == null || selectedFiles.size() == 0) {
                    documentInput.setError(getResources().getString(R.string.uploaddocumentMsg));
                    return;
                } else if (!termsCheckBox.isChecked()) {
                    AppUtility.showToast(SignUpActivity.this, "Please accept Terms and Condition");
                    return;
                } else {
                    // Only a fully valid form reaches the upload; the sign-up request itself is
                    // sent later, from submitSignUp.
                    uploadDocuments(selectedFiles);
                    return;
                }

                // Every branch that falls through to here has set focusView, so it is non-null at
                // this point.
                focusView.requestFocus();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_FILE_RESULT_CODE && resultCode == RESULT_OK && data != null) {
            // combinedFiles is rebuilt on each result from the current selection, so counts from
            // earlier picks do not pile up.
            combinedFiles.clear();
            combinedFiles.addAll(selectedFiles);

            ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
            if (files != null && files.size() > 0) {
                combinedFiles.addAll(files);
                // The whole new pick is rejected if the total would exceed 10; for example, 8
                // selected plus 4 picked gives 12, so the toast shows and none of the 4 are added.
                if (combinedFiles.size() > 10) {
                    AppUtility.showToast(SignUpActivity.this, "You can not upload more than 10 documents");
                } else {
                    selectedFiles.addAll(files);
                    // Clears the "upload document" error that validation may have set earlier, now
                    // that files exist.
                    documentInput.setError(null);
                    documentAdapter.notifyDataSetChanged();
                }
            }
        }
        // The superclass is called for every result, including ones this method did not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a JSON array with one object per file, holding its Base64 content and extension, plus
     * a comma-joined name list. It sends the array through UploadDocumentTask and shows a loader
     * first. An empty or null list sends nothing and clears the document state instead.
     */
    public void uploadDocuments(ArrayList<MediaFile> fileList) {
        try {
            JSONArray imagesList = new JSONArray();
            StringBuilder stringBuilder = new StringBuilder();
            if (fileList != null && fileList.size() > 0) {
                for (int i = 0; i < fileList.size(); i++) {
                    // Returns an empty string if the file cannot be opened or read, and that empty
                    // value is still put in the array.
                    String imageBase64 = encodeFileToBase64(fileList.get(i).getUri());

                    JSONObject documents = new JSONObject();
                    documents.put("Files", imageBase64);
                    // Extension is the text after the last dot: "report.final.pdf" gives "pdf". A
                    // name with no dot gives -1 + 1 = 0, so the whole name is used.
                    documents.put("Extension", fileList.get(i).getName().substring(fileList.get(i).getName().lastIndexOf(".") + 1));
                    imagesList.put(documents);
                    // The first name starts the builder and later names are prefixed with a comma,
                    // so ["a.pdf","b.png"] becomes "a.pdf,b.png" with no leading or trailing
                    // comma.
                    if (i == 0) {
                        stringBuilder = new StringBuilder(fileList.get(i).getName());
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(fileList.get(i).getName());
                    }
                }
                fileNames = stringBuilder.toString();
                documentInput.setText(fileNames);

                RequestModel requestModel = new RequestModel();
                // The upload request uses user id "0", while the sign-up request in submitSignUp
                // uses an empty string.
                requestModel.setUserId("0");
                requestModel.setToken(AppUtility.getAfToken(SignUpActivity.this));
                requestModel.setDeviceType(AppConstants.codeTwoAlt);
                // The JSON array is serialised to a single string and sent as the Document field.
                requestModel.setDocument(imagesList.toString());
                AppUtility.showLoader(SignUpActivity.this, getString(R.string.waitmsg));

                new UploadDocumentTask(SignUpActivity.this, requestModel);
            } else {
                documentIds = "";
                documentInput.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Method to encode file to Base64
    public final String encodeFileToBase64(Uri fileUri) {
        String base64String = "";
        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
            byte[] bytes = readAllBytes(inputStream);
            base64String = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64String;
    }

    public static void requestStoragePermission(Activity context) {
        // Only the write permission is checked; if it is missing, read and write are requested
        // together under request code 100.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(context, PERMISSIONS, 100);
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, writing only the
     * bytes actually read on each pass. The stream is not closed here; the caller owns it.
     */
    public byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Expects a response holding document ids. If the ids are non-empty, it builds the full
     * sign-up request from the current field values, the selected country id and device
     * identifiers, shows a loader and sends it through SignUpTask. Empty ids send nothing and mark
     * the document field with an error.
     */
    public void submitSignUp(ResponseModel responseModel) {
        documentIds = responseModel.getDocumentsIds();
        if (!AppUtility.isEmptyValue(documentIds)) {
            RequestModel requestModel = new RequestModel();
            requestModel.setToken(AppUtility.getAfToken(SignUpActivity.this));
            requestModel.setDeviceType(AppConstants.codeTwoAlt);
            requestModel.setFirstName(firstNameInput.getText().toString());
            requestModel.setLastName(lastNameInput.getText().toString());
            requestModel.setMobileNo(mobileInput.getText().toString());
            requestModel.setEmail(emailInput.getText().toString());
            requestModel.setPassword(passwordInput.getText().toString());
            requestModel.setCompanyName(companyNameInput.getText().toString());
            requestModel.setBusinessEmail(businessEmailInput.getText().toString());
            requestModel.setBusinessContactNo(businessPhoneInput.getText().toString());
            requestModel.setAddress(addressInput.getText().toString());
            // Sends the stored country id rather than the visible country title.
            requestModel.setCountryCode(country);
            requestModel.setState(stateInput.getText().toString());
            requestModel.setCity(cityInput.getText().toString());
            requestModel.setZipCode(zipCodeInput.getText().toString());
            requestModel.setDocument(documentIds);
            requestModel.setUserId("");
            // The device token comes from AppUtility.getFcmRegId, and the device id is the
            // platform's ANDROID_ID secure setting.
            requestModel.setDeviceTokenId(AppUtility.getFcmRegId(SignUpActivity.this));
            requestModel.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            AppUtility.showLoader(SignUpActivity.this, getString(R.string.waitmsg));
            new SignUpTask(SignUpActivity.this, requestModel);
        } else {
            documentInput.setError(getResources().getString(R.string.uploaddocumentMsg));
        }
    }

    /**
     * Resets the shown document names and the uploaded ids but leaves selectedFiles untouched, so
     * the picked files remain in the list.
     */
    public void clearDocuments() {
        documentInput.setText("");
        documentIds = "";
    }

    /**
     * Shows a non-cancelable message dialog titled "Code of Origin". OK opens LoginActivity and
     * finishes this screen; cancel only dismisses the dialog.
     */
    public void showMessageDialog(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.notify_msg_dialog);
        // Back presses and outside taps cannot close it, so only the two buttons end the dialog.
        dialog.setCancelable(false);

        TextView ok_button = (TextView) dialog.findViewById(R.id.btnok);
        TextView cancel_button = (TextView) dialog.findViewById(R.id.btncancel);
        TextView title = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView message = (TextView) dialog.findViewById(R.id.txtMessage);
        View view = dialog.findViewById(R.id.view);

        ok_button.setText(getResources().getString(R.string.ok));
        title.setText("Code of Origin");
        message.setText(msg);

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                // The dialog is dismissed before finish() so it does not outlive the activity.
                if (!SignUpActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SignUpActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        // Dialog width is the display width minus 7%: for 1080 px, 1080 × 0.07 = 75.6, and 1080 −
        // 75.6 = 1004.4, cast to 1004. Height wraps the content.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // set dialog width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so only width and height change and the
        // other settings set above are kept.
        lp.copyFrom(window.getAttributes());
        double reduce = (double) width * (0.07);
        lp.width = (int) ((double) width - reduce);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The dialog is shown only while the activity is not finishing, since a finishing
        // activity's window cannot host it.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Inflates a custom action-bar view with the given title, hiding its subtitle and filter icon.
     * Its back arrow runs the back action and then finishes the activity.
     */
    public void setActionBarTitle(String titletext) {
        //--- ActionBar ----------
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, because the view is attached by setCustomView below rather than
        // by the inflater.
        View actionBarView = inflater.inflate(R.layout.actionbar_sub, null);
        TextView title = (TextView) actionBarView.findViewById(R.id.action_bar_title);
        TextView subtitle = (TextView) actionBarView.findViewById(R.id.action_bar_sub_title);

        title.setText(titletext);
        subtitle.setVisibility(View.GONE);

        ImageView imgbackarrow = (ImageView) actionBarView.findViewById(R.id.imgbackarrow);
        ImageView imgfilter = (ImageView) actionBarView.findViewById(R.id.btnFilter);

        imgfilter.setVisibility(View.GONE);

        getSupportActionBar().setCustomView(actionBarView);

        imgbackarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Inner, non-static adapter for the country list; it reads and writes the activity's country,
     * countryInput and countryDialog fields directly. Each row shows one SearchResponseModel, and
     * tapping a row stores its id as the selection and closes the dialog.
     */
    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
        public Activity context;
        public ArrayList<SearchResponseModel> countries;

        public CountryAdapter(Activity context, ArrayList<SearchResponseModel> countries) {
            this.context = context;
            this.countries = countries;
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse a layout that contains a checkbox; onBindViewHolder hides the checkbox,
            // so rows act as plain tap targets.
            View view = LayoutInflater.from(context).inflate(R.layout.row_home_size_dialog_layout, null, false);
            return new CountryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
            SearchResponseModel data = countries.get(position);
            holder.checkBox.setVisibility(View.INVISIBLE);

            // The title is set only when it is non-blank after trimming.
            if (data.getParameterValueTitle() != null && data.getParameterValueTitle().trim().length() > 0)
                holder.titleView.setText(data.getParameterValueTitle());

            // A row is highlighted only when the selected id equals this row's id.
            if (country != null && country.equals(countries.get(position).getParameterValueId())) {
                // The selected row gets the bgcolor drawable, and every other row gets back the
                // background saved when its holder was created, so recycled rows do not keep an
                // old highlight.
                holder.filterLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.bgcolor)));
            } else {
                holder.filterLayout.setBackground(holder.defaultBackground);
            }

            /***  ------------------ onclick select item---------------------- */
            holder.filterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countryInput.setError(null);
                    country = countries.get(position).getParameterValueId();
                    countryInput.setText(countries.get(position).getParameterValueTitle());
                    // Rebinds all rows so the highlight moves to the new selection before the
                    // dialog is dismissed.
                    notifyDataSetChanged();

                    if (null != countryDialog)
                        countryDialog.dismiss();
                }
            });
        }

        /**
         * Holds one row's views; the checkbox is made non-clickable so taps go to the row layout's
         * listener.
         */
        public class CountryViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout filterLayout;
            public CheckBox checkBox;
            public TextView titleView;
            public android.graphics.drawable.Drawable defaultBackground;

            public CountryViewHolder(@NonNull View itemView) {
                super(itemView);
                filterLayout = (RelativeLayout) itemView.findViewById(R.id.routfilter);
                // Saves the layout's original background before any highlight is applied, so
                // onBindViewHolder can restore it for unselected rows.
                defaultBackground = filterLayout.getBackground();
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                titleView = (TextView) itemView.findViewById(R.id.textview);

                checkBox.setClickable(false);
            }
        }
    }

    /**
     * Builds a new bottom-animated dialog on each call, replacing countryDialog, and lists the
     * countries from the given CategoryModel in a vertical RecyclerView. Both the select-all area
     * and the relabelled "Clear" button clear the selection and close the dialog. Cancel closes it
     * and keeps the current choice.
     */
    public final void showCountryDialog(CategoryModel responseModel) {
        countryDialog = new Dialog(SignUpActivity.this);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_size_group);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation style is set directly on the window's existing attributes object before
        // the later copy, so the copyFrom below carries it into the new layout params.
        countryDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        TextView cancel_button = (TextView) countryDialog.findViewById(R.id.textcancel);
        TextView title = (TextView) countryDialog.findViewById(R.id.txtdialogtitle);
        TextView done_button = (TextView) countryDialog.findViewById(R.id.textdone);
        selectAllLayout = (RelativeLayout) countryDialog.findViewById(R.id.routtextselect);
        // The "done" button is relabelled "Clear", and its listener below clears the selection
        // instead of confirming it.
        done_button.setText("Clear");
        title.setText("Country List");
        RecyclerView countryRecycler = (RecyclerView) countryDialog.findViewById(R.id.rcList);
        countryRecycler.setLayoutManager(new LinearLayoutManager(SignUpActivity.this, LinearLayoutManager.VERTICAL, false));

        countryAdapter = new CountryAdapter(this, responseModel.getData());
        countryRecycler.setAdapter(countryAdapter);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryInput.setText("");
                // Clearing resets both the visible text and the stored id, so validation fails
                // again until a new country is picked.
                country = "";
                countryAdapter.notifyDataSetChanged();
                if (countryDialog != null)
                    countryDialog.dismiss();
            }
        });

        done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryInput.setText("");
                country = "";
                countryAdapter.notifyDataSetChanged();
                if (countryDialog != null)
                    countryDialog.dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countryDialog != null)
                    countryDialog.dismiss();
            }
        });

        //--- set dialog width ----
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = countryDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The dialog spans the full width, and its height wraps the list; the 5dp dimension is
        // applied as the horizontal and vertical margin values.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.verticalMargin = getResources().getDimension(R.dimen.size_5dp);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // As with the message dialog, the country dialog is shown only while the activity is not
        // finishing.
        if (!this.isFinishing()) {
            countryDialog.show();
        }
    }
}
