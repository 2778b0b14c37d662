/*
 * Hosts a screen chosen by the NavigationType intent extra and styles the action bar by the
 * NavigationBtnType extra. onCreate installs the toolbar first, because setupNavigation calls
 * getSupportActionBar. It then reads both extras before setupNavigation uses them. setupNavigation
 * finishes by handing the navigation type to FragmentNavigator. The Up button goes through
 * onBackPressed.
 */
package com.zensarix.debeers.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.Extra.SwipeBackPressActivity;
import com.zensarix.debeers.R;

import unnamed.FragmentNavigator;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;

public class JewellerySearchActivity extends SwipeBackPressActivity {

    public Toolbar toolbar;
    public FragmentNavigator navigator = new FragmentNavigator();
    public NavigationType navigationType;
    public NavigationBtnType navigationBtnType;

    /**
     * Needs a NavigationBtnType, because switching on a null enum throws NullPointerException.
     */
    private void setupNavigation() {
        switch (navigationBtnType) {
            // Back mode shows the custom view and the back icon as the Up button, with the title
            // hidden.
            case NAV_BACK:
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
                break;
            // Blank mode shows the custom view with no title and no Up button.
            case NAV_BLANK:
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;

            // Any other value leaves the action bar as the toolbar set it.
            default:
                break;
        }
        // Runs after the bar is set up, for every button type.
        navigator.navigate(this, navigationType);
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public final void setupViews() {


    }

    public final void readIntentExtras() {
        // A failed extra read is logged and leaves the matching field null.
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("NavigationType")) {
                    navigationType = (NavigationType) getIntent().getSerializableExtra("NavigationType");
                }
                if (getIntent().hasExtra("NavigationBtnType")) {
                    navigationBtnType = (NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewellery_search);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initToolbar();
        readIntentExtras();
        setupViews();
        setupNavigation();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
