/*
 * Shows a company description, passed in by the launching Intent, under a custom action bar whose
 * back arrow closes the screen. When the text is missing or blank, a no-data layout is shown in
 * its place. onCreate sets the layout, logs the screen view, reads the "aboutcompany" extra into
 * aboutCompany and only then calls setupToolbar. That order matters because setupToolbar both
 * looks up views and tests the field.
 */
package com.zensarix.debeers.activity;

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

public class AboutusActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LinearLayout noDataLayout;
    public ImageView backArrow;
    /**
     * Starts empty but is overwritten in onCreate; getStringExtra returns null when the extra is
     * absent, so the field can be null by the time setupToolbar reads it.
     */
    public String aboutCompany = "";
    public TextView companyText;
    /**
     * Turns off the default title and home-up arrow so only the inflated custom view is shown,
     * then picks the visible view from aboutCompany.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setActionBarTitle(getResources().getString(R.string.about_company));
        companyText = findViewById(R.id.textaboutcompany);
        noDataLayout=findViewById(R.id.loutnodata);
        // Null and whitespace-only text both count as empty, so an extra of "   " shows the
        // no-data layout rather than a blank text view.
        if( aboutCompany != null && aboutCompany.trim().length() > 0 ){
            noDataLayout.setVisibility( View.GONE );
            companyText.setVisibility( View.VISIBLE );
            companyText.setText(aboutCompany);
        }else{
            noDataLayout.setVisibility( View.VISIBLE );
            companyText.setVisibility( View.GONE );
        }
    }

    /**
     * Inflates actionbar_sub with no parent and sets the given title, then installs it as the
     * custom view, replacing any earlier one; its back arrow finishes the activity.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        AppUtility.logScreenView( this , "AboutusActivity");
        // Must run before setupToolbar, which decides visibility from this value.
        aboutCompany = getIntent().getStringExtra("aboutcompany");
        setupToolbar();
    }
}
