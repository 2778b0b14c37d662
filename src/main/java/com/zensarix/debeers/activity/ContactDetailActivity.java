/*
 * Shows a contact's address, email, mobile number and website, taken from Intent extras, under a
 * custom action bar with a back arrow. Each row whose value is missing or blank is hidden.
 * onCreate sets the layout and calls setupToolbar, which binds the views and sets a first title.
 * It then replaces the title with the contact-details string and finally calls loadContactDetails,
 * which needs the views bound earlier.
 */
package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;

import unnamed.AppUtility;

public class ContactDetailActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView addressText,emailText,mobileText,websiteText;
    public LinearLayout mobileLayout,emailLayout,websiteLayout,locationLayout;
    public ImageView backArrow;
    public String address,email,mobileNo,website;

    /**
     * Binds the text views and their row layouts for loadContactDetails; the my_account title set
     * here is replaced in onCreate.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setActionBarTitle(getResources().getString(R.string.my_account));
        addressText = findViewById(R.id.textaddress);
        emailText = findViewById(R.id.textemail);
        mobileText = findViewById(R.id.textmobileno);
        websiteText = findViewById(R.id.txtWebsite);
        locationLayout = findViewById(R.id.loutlocation);
        emailLayout = findViewById(R.id.loutemail);
        mobileLayout = findViewById(R.id.loutmobileno);
        websiteLayout = findViewById(R.id.loutweb);
    }

    /**
     * Each call inflates a fresh actionbar_sub view and installs it as the custom view, so the
     * last call decides the visible title; the back arrow finishes the activity.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        View v = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        TextView titleTxt = v.findViewById(R.id.action_bar_title);
        titleTxt.setText(title);
        backArrow = v.findViewById(R.id.imgbackarrow);
        actionBar.setCustomView(v);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fills each text view from its extra, or hides the row when the extra is absent (null) or
     * blank.
     */
    public final void loadContactDetails(){
        address = getIntent().getStringExtra("address");
        email = getIntent().getStringExtra("email");
        mobileNo = getIntent().getStringExtra("mobileno");
        String lat = getIntent().getStringExtra("latitute");
        String lng = getIntent().getStringExtra("logitute");
        website = getIntent().getStringExtra("website");
        // Whitespace counts as empty: an address of "  " hides the whole location row instead of
        // showing a blank line.
        if( address != null && address.trim().length() > 0 ){
            addressText.setText(address);
        }else{
            // The address text sits in the location row, so the entire row is hidden rather than
            // just the text.
            locationLayout.setVisibility(View.GONE);
        }
        if( email != null && email.trim().length() > 0 ){
            emailText.setText( email );
        }else{
            emailLayout.setVisibility(View.GONE);
        }
        if( mobileNo != null && mobileNo.trim().length() > 0 ){
            mobileText.setText( mobileNo );
        }else{
            mobileLayout.setVisibility(View.GONE);
        }
        if( website != null && website.trim().length() > 0 ){
            websiteText.setText( website );
        }else{
            websiteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setupToolbar();
        AppUtility.logScreenView( this , "ContactDetailActivity" );
        // Replaces the my_account title installed by setupToolbar with the contact-details title.
        setActionBarTitle( getResources().getString( R.string.contact_details ) );
        // Must follow setupToolbar, because it writes to the text views and row layouts that
        // setupToolbar looks up.
        loadContactDetails();

    }
}
