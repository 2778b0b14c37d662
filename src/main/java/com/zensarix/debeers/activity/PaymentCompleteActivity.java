/*
 * Confirms a successful payment, shows the transaction id passed in the "Transaction_Id" extra,
 * and sends the user back to login. initViews binds the views, sets the toolbar title, and hides
 * the transaction row when no id was passed. The login button's handler wipes the stored login,
 * plan list and subscription values, then starts LoginActivity and closes the activity stack, so
 * the user has to sign in again.
 */
package com.zensarix.debeers.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;

import java.util.ArrayList;

import unnamed.AppUtility;

public class PaymentCompleteActivity extends AppCompatActivity {

    public ImageView backArrow;
    public Toolbar toolbar;
    public TextView transactionIdText;
    public LinearLayout transactionLayout;
    public Button loginButton;
    public String transactionId;

    /**
     * Find views & set up the toolbar
     */
    private void initViews() {
        loginButton = (Button) findViewById(R.id.btnlogin);
        transactionLayout = (LinearLayout) findViewById(R.id.louttransaction);
        transactionIdText = (TextView) findViewById(R.id.texttransactionid);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(getResources().getString(R.string.payment_success));

        Intent intent = getIntent();
        transactionId = intent.getStringExtra("Transaction_Id");
        // A missing extra hides the whole transaction row rather than showing an empty id.
        if (transactionId != null) {
            transactionIdText.setText(transactionId);
        } else {
            transactionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up action bar
     *
     * @param title
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(title);

        backArrow = (ImageView) mCustomView.findViewById(R.id.imgbackarrow);

        getSupportActionBar().setCustomView(mCustomView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so hiding the keyboard afterwards still runs
                // against this activity.
                finish();
                AppUtility.hideKeyboard(PaymentCompleteActivity.this);
            }
        });
    }

    /**
     * Start login screen
     */
    public final void setupLoginButton() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentCompleteActivity.this, LoginActivity.class);
                // The stored login and subscription values are reset to empty strings and the plan
                // info to an empty list, so the login screen starts with no saved session.
                AppUtility.saveLogin(PaymentCompleteActivity.this, "");
                AppUtility.savePlanInfo(PaymentCompleteActivity.this, new ArrayList<>());
                AppUtility.saveSubscriptionEndAlertTest(PaymentCompleteActivity.this, "");
                AppUtility.saveSubscriptionAlertShown(PaymentCompleteActivity.this, "");
                AppUtility.saveIsExpired(PaymentCompleteActivity.this, "");
                AppUtility.saveRemainingDay(PaymentCompleteActivity.this, "");
                startActivity(intent);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so pressing back from login cannot return here.
                finishAffinity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        // Dark status bar icons on a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(this, "PaymentCompleteActivity");


        // initViews runs before setupLoginButton because the handler is set on the button that
        // initViews binds.
        initViews();
        setupLoginButton();
    }
}
