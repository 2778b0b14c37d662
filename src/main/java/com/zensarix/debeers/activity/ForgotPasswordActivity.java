package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.SimpleApiRequest;

public class ForgotPasswordActivity extends AppCompatActivity {
    public Button sendButton,backToLoginButton;
    public EditText emailInput;
    /**
     * Reused on every send tap; token, email and device type are overwritten each time.
     */
    public RequestModel request = new RequestModel();
    public TextView copyrightText;
    public String email;

    public final void initViews() {
        sendButton = findViewById(R.id.btnsendemail);
        emailInput = findViewById(R.id.editemail);
        copyrightText = findViewById(R.id.textcopyright);
        backToLoginButton = findViewById(R.id.btnBackToLogin);
    }

    public final void setupActions() {
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getDeviceResponse(this), ResponseModel.class);

        backToLoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (responseModel != null) {
            if(responseModel.getCopyrightText() != null && responseModel.getCopyrightText().trim().length() > 0){
                copyrightText.setText(responseModel.getCopyrightText());
            }
            else{
                copyrightText.setText("");
            }
        } else {
            copyrightText.setText("");
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = emailInput.getText().toString();

                // A send needs non-empty text that passes AppUtility.isValidEmail; empty or
                // invalid input shows the invalid-email alert and sends nothing.
                if (email != null && email.length() > 0 && AppUtility.isValidEmail(email)) {
                    AppUtility.showLoader(ForgotPasswordActivity.this, getString(R.string.waitmsg));
                    request.setToken(AppUtility.getAfToken(ForgotPasswordActivity.this));
                    request.setEmail(email);
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    new SimpleApiRequest(ForgotPasswordActivity.this, request);
                } else {
                    AppUtility.showAlertDialog(ForgotPasswordActivity.this, "Code of Origin", AppConstants.invalidEmailMessage);
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(this, "ForgotPasswordActivity");
        initViews();
        setupActions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // progressHelper is a static shared loader, so a loader still showing when this screen
        // comes back is closed here.
        if(AppUtility.progressHelper != null){
            AppUtility.progressHelper.dismiss();
        }
    }

    /**
     * Static accessors give outside code this screen's email field and request.
     */
    public static EditText getEmailInput(ForgotPasswordActivity activity) {
        return activity.emailInput;
    }

    public static RequestModel getRequest(ForgotPasswordActivity activity) {
        return activity.request;
    }
}
