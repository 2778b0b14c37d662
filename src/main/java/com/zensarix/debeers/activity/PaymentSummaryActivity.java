/*
 * Shows the result of a payment: it parses the stored pay response, takes its transaction info and
 * writes the number, date, plan title, amount, duration and status into text views, revealing the
 * content after a fixed three-second loader. The "From" intent extra decides what going back does.
 * For "payment" it opens MainActivity on the search screen when a login is stored; otherwise it
 * clears the stored session data and restarts at LoginActivity. Any other value simply closes the
 * screen, and the back arrow and the system back key follow the same rule.
 */
package com.zensarix.debeers.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppUtility;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import unnamed.ProgressDialogHelper;

public class PaymentSummaryActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView payableText,titleText,durationText,amountText,transNoText,transDateText,statusText;
    public ImageView shareIcon, backArrow;
    public ProgressDialogHelper loader;
    public LinearLayout mainLayout;
    public CategoryModel summary;
    /**
     * Null when the extra is absent, which selects the plain close behaviour.
     */
    public String source;

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar("Payment Summary");
        durationText = findViewById(R.id.textduration);
        amountText = findViewById(R.id.textamount);
        transNoText = findViewById(R.id.texttransno);
        transDateText = findViewById(R.id.texttransdate);
        titleText = findViewById(R.id.texttitle);
        payableText = findViewById(R.id.textpayable);
        statusText = findViewById(R.id.textpaymentstatus);
        mainLayout = findViewById(R.id.loutmain);
    }

    /**
     * Inflates the custom action bar, hides the share icon and attaches one of two back-arrow
     * listeners, chosen by source.
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(PaymentSummaryActivity.this);

        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = mCustomView.findViewById(R.id.action_bar_title);

        mTitleTextView.setText(title);
        backArrow = mCustomView.findViewById(R.id.imgbackarrow);
        shareIcon = mCustomView.findViewById(R.id.imgshare);

        getSupportActionBar().setCustomView(mCustomView);
        shareIcon.setVisibility(View.GONE);
        if (source!=null&&source.trim().length()>0&&source.equals("payment")){
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored login that is non-null and not blank counts as signed in.
                    if (AppUtility.getLogin(PaymentSummaryActivity.this)!=null&&AppUtility.getLogin(PaymentSummaryActivity.this).trim().length()>0) {
                        startActivity(new Intent(PaymentSummaryActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));

                    }
                    else {
                        Intent intent = new Intent(PaymentSummaryActivity.this, LoginActivity.class);
                        // Clears the stored login, plan list, subscription alert flags, expiry
                        // flag and remaining days before opening the login screen.
                        AppUtility.saveLogin(PaymentSummaryActivity.this,"");
                        AppUtility.savePlanInfo(PaymentSummaryActivity.this,new ArrayList<>());
                        AppUtility.saveSubscriptionEndAlertTest(PaymentSummaryActivity.this,"");
                        AppUtility.saveSubscriptionAlertShown(PaymentSummaryActivity.this,"");
                        AppUtility.saveIsExpired(PaymentSummaryActivity.this,"");
                        AppUtility.saveRemainingDay(PaymentSummaryActivity.this,"");
                        startActivity(intent);
                        // finishAffinity closes every activity of this task, so pressing back on
                        // the login screen can't return to the payment flow.
                        finishAffinity();
                    }
                }
            });

        }
        else {
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }



    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the branches below then start the next
        // screen from the finishing activity.
        super.onBackPressed();
        if (source!=null&&source.trim().length()>0&&source.equals("payment")){
            if (AppUtility.getLogin(PaymentSummaryActivity.this)!=null&&AppUtility.getLogin(PaymentSummaryActivity.this).trim().length()>0) {
                startActivity(new Intent(PaymentSummaryActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));

            }
            else {
                Intent intent = new Intent(PaymentSummaryActivity.this, LoginActivity.class);
                AppUtility.saveLogin(PaymentSummaryActivity.this,"");
                AppUtility.savePlanInfo(PaymentSummaryActivity.this,new ArrayList<>());
                AppUtility.saveSubscriptionEndAlertTest(PaymentSummaryActivity.this,"");
                AppUtility.saveSubscriptionAlertShown(PaymentSummaryActivity.this,"");
                AppUtility.saveIsExpired(PaymentSummaryActivity.this,"");
                AppUtility.saveRemainingDay(PaymentSummaryActivity.this,"");
                startActivity(intent);
                finishAffinity();
            }
        }
        else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_summary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(PaymentSummaryActivity.this, "PaymentSummaryActivity");
        // Read before initViews so that setupActionBar sees it when choosing the back-arrow
        // listener.
        source = getIntent().getStringExtra("From");
        loader = new ProgressDialogHelper(PaymentSummaryActivity.this);
        // The loader stays up for a fixed 3000 ms on the main thread's Handler; after that,
        // mainLayout is made visible whether or not the fields below were filled.
        loader.show();
        initViews();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.dismiss();
                mainLayout.setVisibility(View.VISIBLE);
            }
        },3000);
        // The stored pay response must parse to a non-null object with transaction info, since
        // both are used without checks.
        ResponseModel loginData = new Gson().fromJson(AppUtility.getPay(PaymentSummaryActivity.this), ResponseModel.class);
        summary = loginData.getTransactionInfo();
        // Each field is written only when non-blank, so empty values keep the layout's default
        // text.
        if (summary.getTransaction_No()!=null&&summary.getTransaction_No().trim().length()>0){
            transNoText.setText(summary.getTransaction_No());
        }
        if (summary.getEntry_Date()!=null&&summary.getEntry_Date().trim().length()>0){
            transDateText.setText(summary.getEntry_Date());
        }
        if (summary.getPlan_Title()!=null&&summary.getPlan_Title().trim().length()>0){
            titleText.setText(summary.getPlan_Title());
        }
        if (summary.getAmount()!=null&&summary.getAmount().trim().length()>0){
            // An amount of "49" shows as "$49" in both the amount and payable views.
            amountText.setText("$"+summary.getAmount());
            payableText.setText("$"+summary.getAmount());
        }
        if (summary.getPlan_Type()!=null&&summary.getPlan_Type().trim().length()>0){
            // A plan type of "3" shows as "Duration :3Month", with no space before the unit.
            durationText.setText("Duration :"+summary.getPlan_Type()+"Month");
        }
        if (summary.getPayment_Status()!=null&&summary.getPayment_Status().trim().length()>0){
            statusText.setText(summary.getPayment_Status());
        }

    }
}
