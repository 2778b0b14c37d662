/*
 * Shows a transaction detail screen whose only wired behaviour is a custom action-bar title and a
 * back arrow that finishes the activity. onCreate sets the layout, switches the status bar to dark
 * icons on API 23 and up, and logs the screen view. It then calls initViews, which installs the
 * toolbar before setupActionBar inflates the custom title view.
 */
package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;

import unnamed.AppUtility;

public class OrderDetailActivity extends AppCompatActivity {

    public ImageView backArrow;
    public Toolbar toolbar;

    /**
     * Set up the toolbar
     */
    private void initViews() {
        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is called
        // below and in setupActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar("Transaction Deatil");
    }

    /**
     * Sets up action bar
     *
     * @param title
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(this);

        // Inflated without a parent because the action bar takes it as its custom view.
        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(title);

        backArrow = (ImageView) mCustomView.findViewById(R.id.imgbackarrow);

        getSupportActionBar().setCustomView(mCustomView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // Dark status bar icons on a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        AppUtility.logScreenView(this, "OrderDetailActivity");

        // Runs after setContentView so findViewById can find the toolbar.
        initViews();
    }

}
