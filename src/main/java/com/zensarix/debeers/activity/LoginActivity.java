package com.zensarix.debeers.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.ProgressDialogHelper;
import unnamed.LoginRequest;

public class LoginActivity extends AppCompatActivity implements
    ViewPager.OnPageChangeListener {
  public EditText emailField;
  /**
   * Stays empty until the login button is pressed; saveCredentials stores whatever the last click
   * captured here and in password.
   */
  public String email = "";
  public EditText passwordField;
  public String password = "";
  public Button loginButton;

  /**
   * One instance is reused across clicks, and each valid click overwrites its four fields before
   * passing it on.
   */
  public RequestModel request = new RequestModel();

  /**
   * Number of entries in dots that onPageSelected resets, so it must not exceed dots.length.
   */
  public int dotCount;
  public ImageView[] dots;

  public TextView copyrightView;
  public TextView forgotPasswordView;
  public TextView signUpView;
  public TextView loginTextView;
  public CheckBox rememberMeCheckBox;
  public ProgressDialog progressDialog;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // 8192: light status bar
    getWindow().getDecorView().setSystemUiVisibility(8192);
    setContentView(R.layout.activity_login);
    AppUtility.logScreenView(this, "LoginActivity");

    // setupUi dereferences the view fields that initViews assigns, so swapping these calls would
    // throw NullPointerException.
    initViews();
    setupUi();

    // The TypeToken keeps the generic element type that erasure drops, so Gson builds
    // CategoryModel elements rather than generic maps.
    Type listType = new TypeToken<ArrayList<CategoryModel>>(){}.getType();
    ArrayList<CategoryModel> categoryList = new Gson().fromJson(AppUtility.getSliderImages(this), listType);

  }

  /**
   * When unchecked, both stored values become empty strings, so setupUi's non-blank check stops
   * pre-filling on the next launch.
   */
  public void saveCredentials() {
    String password2;
    if (this.rememberMeCheckBox.isChecked()) {
      AppUtility.saveEmail(this, this.email);
      password2 =  this.password;
    } else {
      password2 = "";
      AppUtility.saveEmail(this, "");
    }
    AppUtility.savePassword(this, password2);
  }

  public final void initViews() {
    this.loginButton = (Button)findViewById(R.id.btnlogin);
    this.emailField = (EditText)findViewById(R.id.editemail);
    this.passwordField = (EditText)findViewById(R.id.editpassword);
    this.copyrightView = (TextView)findViewById(R.id.textcopyright);
    this.signUpView = (TextView)findViewById(R.id.txtSignUp);
    this.loginTextView = (TextView)findViewById(R.id.textlogin);
    this.rememberMeCheckBox = (CheckBox)findViewById(R.id.checkboxrememberme);

    LinearLayout linearLayoutOut = (LinearLayout)findViewById(R.id.loutmain);
    this.forgotPasswordView = (TextView)findViewById(R.id.txtForgotPassword);

    this.progressDialog = new ProgressDialog(this);
  }

  public final void setupUi() {
    String mainWhiteText = "";

    Gson gson = new Gson();
    // Gson returns null for a null or empty stored string, which the check below handles.
    ResponseModel responseModel = gson.fromJson(AppUtility.getDeviceResponse(this), ResponseModel.class);

    if (responseModel != null && responseModel.getCopyrightText() != null && responseModel.getCopyrightText().trim().length() > 0) {
      this.copyrightView.setText(responseModel.getCopyrightText());
    } else {
      this.copyrightView.setText(mainWhiteText);
    }

    if (AppUtility.getLogInText(this) != null && AppUtility.getLogInText(this).trim().length() > 0) {
      this.loginTextView.setText(AppUtility.getLogInText(this));
    } else {
      this.loginTextView.setText(mainWhiteText);
    }

    // The password is set unconditionally, but email and the remember-me tick follow only when
    // both stored values are non-blank; for example, a stored password with a blank email leaves
    // the email field empty and the box unchecked.
    this.passwordField.setText(AppUtility.getPassword(this));

    if (AppUtility.getEmail(this) != null && AppUtility.getEmail(this).trim().length() > 0 && AppUtility.getPassword(this) != null && AppUtility.getPassword(this).trim().length() > 0) {
      this.emailField.setText(AppUtility.getEmail(this));
      this.passwordField.setText(AppUtility.getPassword(this));
      this.rememberMeCheckBox.setChecked(true);
    }

    this.forgotPasswordView.setOnClickListener((View view) -> {
      LoginActivity.this.startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    });

    this.signUpView.setOnClickListener((View view) -> {
      LoginActivity.this.startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    });

    this.loginButton.setOnClickListener((View v) -> {
      // The loader shows before validation, so each failing branch dismisses
      // AppUtility.progressHelper itself, while the valid branch leaves it showing for
      // LoginRequest.
      AppUtility.showLoader(LoginActivity.this, LoginActivity.this.getString(R.string.waitmsg));
      // Email is trimmed but password is not, so a password of "  " passes the length check below.
      this.email = this.emailField.getText().toString().trim();
      this.password = this.passwordField.getText().toString();

      if (this.email == null || this.email.length() <= 0 || this.password == null || this.password.length() <= 0) {
        ProgressDialogHelper loadingDialog = AppUtility.progressHelper;
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        AppUtility.showAlertDialog(LoginActivity.this, "Code of Origin", AppConstants.emailPasswordRequiredMessage);
      } else if (AppUtility.isValidEmail(this.email)) {
        this.request.setUserEmail(this.email);
        this.request.setPassword(this.password);
        this.request.setDeviceType(AppConstants.codeTwoAlt);
        this.request.setDeviceTokenId(AppUtility.getFcmRegId(this));
        new LoginRequest(LoginActivity.this, this.request);
      } else {
        ProgressDialogHelper loadingDialog2 = AppUtility.progressHelper;
        if (loadingDialog2 != null) {
          loadingDialog2.dismiss();
        }
        AppUtility.showAlertDialog(LoginActivity.this, "Code of Origin", AppConstants.invalidEmailMessage);
      }
    });
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onResume() {
    super.onResume();
    ProgressDialog progressDialog2 = this.progressDialog;
    if (progressDialog2 != null) {
      progressDialog2.dismiss();
    }
  }

  @Override
  public void onPageSelected(int position) {
    // Every dot is reset first so that only the one at position ends up selected; position must be
    // below dots.length.
    for (int i = 0; i < this.dotCount; i++) {
      this.dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_dot));
    }
    this.dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot));

  }
}
