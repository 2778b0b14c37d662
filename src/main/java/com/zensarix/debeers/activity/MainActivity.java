/*
 * Hosts the main screen: a drawer shell whose content frame is filled by FragmentNavigator
 * according to the NavigationType and NavigationBtnType extras of the launching Intent. onCreate
 * reads those extras, may replay a saved CategoryModel through openCategory, sets the toolbar up
 * for slider, back or blank mode, and then navigates to the requested screen. In slider mode the
 * drawer gets a category list built from the stored menu JSON and a header filled from the stored
 * login JSON. openCategory turns a CategoryModel into an Intent, and many of those Intents start
 * this same activity again with different extras. The static instance, expandableListView and
 * expandedGroup fields are shared by all instances, and the latest one to set them wins.
 */
package com.zensarix.debeers.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.font.BlackTextView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import androidx.appcompat.app.ActionBarDrawerToggle;
import unnamed.FragmentNavigator;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import unnamed.AppConstants;
import unnamed.NavigationAdapter;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import com.bumptech.glide.request.RequestListener;
import unnamed.ResultCodes;
import unnamed.AppUtility;
import com.bumptech.glide.load.DataSource;
import unnamed.SearchFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * onCreate uses this to show the screen named by navigationType, and onBackPressed uses it to
     * return to NavigationType.SEARCH.
     */
    public FragmentNavigator navigationHelper = new FragmentNavigator();
    /**
     * Read from the "NavigationType" extra in onCreate; it picks the first screen handed to
     * navigationHelper.
     */
    public NavigationType navigationType;
    /**
     * Read from the "NavigationBtnType" extra; it decides how the toolbar and drawer are set up
     * and which of the two back-press paths runs.
     */
    public NavigationBtnType navigationBtnType;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public CircleImageView userImage;
    public BlackTextView usernameText;
    public TextView emailText;
    public ProgressBar progressBar;
    /**
     * Static, so it refers to the list of whichever MainActivity last ran initViews or onResume;
     * setupExpandableList builds on it.
     */
    public static ExpandableListView expandableListView;
    public NavigationAdapter categoryAdapter;
    /**
     * -1 until a group is expanded; after that it holds the position of the group expanded most
     * recently, in any instance.
     */
    public static int expandedGroup = -1;
    /**
     * Set to true on the first back press while SearchFragment is shown and reset 1000 ms later; a
     * second press inside that window exits.
     */
    public boolean backPressedOnce;
    /**
     * Assigned in onCreate before openCategory can run, because the logout click handler uses it
     * as the context for the splash screen Intent.
     */
    public static MainActivity instance;

    /**
     * Makes the toolbar the support action bar; the NAV_BACK and NAV_BLANK branches of onCreate
     * then configure it through getSupportActionBar, so this has to run first.
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
    /**
     * Only a model with Type "0", Is_Redirect "1" and a non-blank Screen_No leads anywhere in the
     * redirect branch, where Screen_No is matched against the ResultCodes constants. A branch
     * either starts its activity itself and returns, or leaves intent set and falls through to the
     * shared try block. A Type that is null or anything other than "0" opens
     * NotificationDetailActivity instead.
     */
    public final void openCategory(CategoryModel model) {
        Intent intent = null;
        // A null Type makes the whole condition false, so such a model goes to the notification
        // branch in the same way as Type "1" does.
        if (model.getType() != null && model.getType().trim().length() > 0 && model.getType().equals("0")) {
            // A Type "0" model whose Is_Redirect is not "1", or whose Screen_No is blank, skips
            // this block and reaches the return below, so nothing opens.
            if (model.getIs_Redirect() != null && model.getIs_Redirect().trim().length() > 0 && model.getIs_Redirect().equals("1") && model.getScreen_No() != null && model.getScreen_No().trim().length() > 0) {
                if (model.getScreen_No().equals(ResultCodes.CODE_0)) {
                    // The counter stops a second dialog from being shown on top of the first; the
                    // listener below is attached either way, to whatever button
                    // AppUtility.okButton holds at that moment.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(MainActivity.this, "Code of Origin", "Do you want to logout ?");
                    }
                    // The method returns straight after attaching this listener, so logout happens
                    // only when the user confirms: the saved login is cleared, the dialog is
                    // dismissed and the splash screen starts.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtility.saveLogin(MainActivity.this, "");
                            finish();
                            if (AppUtility.confirmDialog != null) {
                                AppUtility.confirmDialog.dismiss();
                            }
                            // NEW_TASK together with CLEAR_TASK empties the current task, so back
                            // cannot return from the splash screen to a logged-in screen.
                            startActivity(new Intent(MainActivity.instance, SplashScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    });
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_1)) {
                    // LoginActivity is started before the saved login is cleared, and
                    // finishAffinity then closes this activity and the ones below it that share
                    // its affinity.
                    intent=new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppUtility.saveLogin(MainActivity.this, "");
                    finishAffinity();
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_2)) {
                    // Screens that belong to MainActivity itself are opened as a new instance; its
                    // onCreate reads these two extras to choose the fragment and the toolbar mode.
                    intent = (new Intent(MainActivity.this, MainActivity.class)).putExtra("NavigationType", NavigationType.SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_3)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    // The query is added only when it is non-blank. This branch does not start
                    // anything itself; the Intent is started by the try block after the chain.
                    if (model.getSearch_Query() != null && model.getSearch_Query().trim().length() > 0) {
                        intent.putExtra("Searchquery", model.getSearch_Query());
                    }
                    intent.putExtra("NavigationType", NavigationType.SEARCH);
                    intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                } else if (model.getScreen_No().equals(ResultCodes.CODE_4)) {
                    // Without a non-blank query there is nothing to show, so the method returns.
                    // Codes 5, 14, 16 and 17 follow the same pattern with their own required
                    // fields.
                    if (model.getSearch_Query() != null && model.getSearch_Query().trim().length() > 0) {
                        intent = new Intent(MainActivity.this, DiamondResultActivity.class);
                        intent.putExtra("Searchquery", model.getSearch_Query());
                        intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_5)) {
                    if(model.getStock_Id()!=null&&model.getStock_Id().trim().length()>0){
                        intent = new Intent(MainActivity.this, DiamondDetailActivity.class);
                        intent.putExtra("Stockid",model.getStock_Id());
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_6)) {
                    intent = (new Intent(MainActivity.this, MainActivity.class)).putExtra("NavigationType", NavigationType.ENQUIRY).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_7)) {
                    intent= new Intent(MainActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.WISHLIST).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_9)) {
                    intent = new Intent(MainActivity.this, NotificationActivity.class);
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_10)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("NavigationType", NavigationType.SAVEANDSEARCH);
                    intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    // The only request code sent from here; the result comes back through
                    // onActivityResult, which passes it to the fragment in R.id.loutFrame.
                    startActivityForResult(intent, AppConstants.magicCode);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_11)) {
                    startActivity((new Intent(MainActivity.this, MainActivity.class)).putExtra("NavigationType", NavigationType.MY_PROFILE).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER));
                    // This instance finishes after the profile instance starts, so back from the
                    // profile does not land on this one; code 12 does the same.
                    finish();
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_12)) {
                    // Both Member_Id and User_Id must be non-blank; if either is missing the
                    // method returns and opens nothing.
                    if (model.getMember_Id() != null && model.getMember_Id().trim().length() > 0) {
                        if (model.getUser_Id() != null && model.getUser_Id().trim().length() > 0) {
                            intent = new Intent(MainActivity.this, MainActivity.class);
                            intent.putExtra("Userid", model.getUser_Id());
                            intent.putExtra("Memberid", model.getMember_Id());
                            intent.putExtra("NavigationType", NavigationType.MY_PROFILE);
                            intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                            startActivity(intent);
                            finish();
                            return;
                        } else { return; }
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_13)) {
                    intent = new Intent(MainActivity.this, ContactDetailActivity.class);
                    // Contact fields default to empty strings, except longitude, which defaults to
                    // "0" when the model has none.
                    String address = "";
                    String mobileNo = "";
                    String emailid = "";
                    String longitude = "0";
                    String latitude = "";
                    String website = "";
                    // Non-blank parts are joined with ", " and the zip code gets a trailing ".".
                    // With a blank address, City "Paris" and Country "France" the result is ",
                    // Paris, France", and the strip below turns it into " Paris, France".
                    if (model.getAddress() != null && model.getAddress().trim().length() > 0) {
                        address += model.getAddress();
                    }
                    if (model.getCity() != null && model.getCity().trim().length() > 0) {
                        address += ", " + model.getCity();
                    }
                    if (model.getState() != null && model.getState().trim().length() > 0) {
                        address += ", " + model.getState();
                    }
                    if (model.getCountry() != null && model.getCountry().trim().length() > 0) {
                        address += ", " + model.getCountry();
                    }
                    if (model.getZip_Code() != null && model.getZip_Code().trim().length() > 0) {
                        address += ", " + model.getZip_Code() + ".";
                    }
                    if (model.getEmail() != null && model.getEmail().trim().length() > 0) {
                        emailid = model.getEmail();
                    }
                    if (model.getMobile_Number() != null && model.getMobile_Number().trim().length() > 0) {
                        mobileNo = model.getMobile_Number();
                    }
                    if (model.getLongitude() != null && model.getLongitude().trim().length() > 0) {
                        longitude = model.getLongitude();
                    }
                    if (model.getLattitude() != null && model.getLattitude().trim().length() > 0) {
                        latitude = model.getLattitude();
                    }
                    if (model.getWebsite() != null && model.getWebsite().trim().length() > 0) {
                        website = model.getWebsite();
                    }
                    // Removes only the first character, which is a comma when the street address
                    // was blank and a later part was present.
                    if (address.startsWith(",")) {
                        address = address.substring(1);
                    }
                    // The receiving activity has to read these exact key strings, including
                    // "logitute" and "latitute".
                    intent.putExtra("address", address);
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("email", emailid);
                    intent.putExtra("logitute", longitude);
                    intent.putExtra("latitute", latitude);
                    intent.putExtra("website", website);
                } else if (model.getScreen_No().equals(ResultCodes.CODE_14)) {
                    if(model.getAbout_Company()!=null&&model.getAbout_Company().trim().length()>0){
                        intent = new Intent(MainActivity.this, AboutusActivity.class);
                        intent.putExtra("aboutcompany",model.getAbout_Company());
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_15)) {
                    intent = new Intent(MainActivity.this, ExecutivesActivity.class);
                    // An empty MemberId is sent on this path.
                    intent.putExtra("MemberId", "");
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_16)) {
                    if (model.getLink() != null && model.getLink().trim().length() > 0) {
                        // The link goes to whichever app handles ACTION_VIEW for it; if there is
                        // none, the ActivityNotFoundException is caught by the try block below and
                        // only logged.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink()));
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_17)) {
                    if (model.getLink() != null && model.getLink().trim().length() > 0) {
                        if (model.getTitle() != null && model.getTitle().trim().length() > 0) {
                            // Both link and title are required; the page is shown inside
                            // RedirectBrowserActivity rather than in an outside app.
                            intent = new Intent(MainActivity.this, RedirectBrowserActivity.class);
                            intent.putExtra("title", model.getTitle());
                            intent.putExtra("url", model.getLink());
                        } else { return; }
                    } else { return; }
                } else if (model.getScreen_No().equals(ResultCodes.CODE_18)) {
                    // Clears the saved login before the registration screen opens, then closes
                    // this task's activities of the same affinity.
                    AppUtility.saveLogin(this, "");
                    startActivity(new Intent(this, RegistrationPersonalActivity.class));
                    finishAffinity();
                    return;
                }else if (model.getScreen_No().equals(ResultCodes.CODE_19)) {
                    intent = (new Intent(MainActivity.this, MainActivity.class)).putExtra("NavigationType", NavigationType.SALESLEADS).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                } else if (model.getScreen_No().equals(ResultCodes.CODE_99)) {
                    intent = new Intent(MainActivity.this, PaymentRenewActivity.class);
                    startActivity(intent);
                    return;
                }else if (model.getScreen_No().equals(ResultCodes.CODE_23)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("NavigationType",NavigationType.MY_CART);
                    intent.putExtra("NavigationBtnType",NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                }else if (model.getScreen_No().equals(ResultCodes.CODE_24)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("NavigationType",NavigationType.MY_ORDERLIST);
                    intent.putExtra("NavigationBtnType",NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                }else if (model.getScreen_No().equals(ResultCodes.CODE_25)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("NavigationType",NavigationType.SALES_ORDER_LIST);
                    intent.putExtra("NavigationBtnType",NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                }else if (model.getScreen_No().equals(ResultCodes.CODE_26)) {
                    intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("NavigationType",NavigationType.MY_RECENT_SEARCH);
                    intent.putExtra("NavigationBtnType",NavigationBtnType.NAV_SLIDER);
                    startActivity(intent);
                    return;
                }else {
                    // A Screen_No that matches none of the codes opens nothing.
                    return;
                }
                // Only codes 3, 4, 5, 13, 14, 16 and 17 reach this point with intent set; every
                // other branch has already started its screen or returned.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return;
        }else{
            //INFO
            intent = new Intent(MainActivity.this, NotificationDetailActivity.class);
            // String concatenation turns a null title into the text "null" instead of passing
            // null.
            intent.putExtra("title", ""+model.getTitle());
            intent.putExtra("model",model);
        }
        // Reached only from the notification branch, because the redirect branch always returns by
        // the return above.
        startActivity(intent);
    }
    /**
     * Must run after setContentView. It also refreshes the static list reference, which onResume
     * updates again.
     */
    public final void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.loader);
        userImage = findViewById(R.id.userimgview);
        usernameText = findViewById(R.id.textusername);
        emailText = findViewById(R.id.textemail);
        expandableListView = findViewById(R.id.Expandablelistview);
        TextView txtno = findViewById(R.id.text);
    }
    /**
     * Parses the stored menu JSON into CategoryModel items and attaches a NavigationAdapter. When
     * the string is null or the array is empty, categoryAdapter stays null and no listener is set,
     * which lets onResume try again in NAV_BACK mode.
     */
    public final void setupExpandableList() {
        ArrayList<CategoryModel> mainCategories = new ArrayList<>();
        String arry = AppUtility.getMenu(this);
        // The TypeToken keeps the generic element type, so Gson builds CategoryModel objects
        // rather than plain maps.
        Type type = new TypeToken<ArrayList<CategoryModel>>() {}.getType();
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(this),ResponseModel.class);
        mainCategories = new Gson().fromJson(arry, type);
        if (mainCategories != null && mainCategories.size() > 0) {
            final ExpandableListView list = expandableListView;
            // keep only one group expanded at a time
            list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // This list's other open groups close. expandedGroup is static and records
                    // the group opened last, in whichever MainActivity opened it.
                    for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
                        if (i != groupPosition && list.isGroupExpanded(i)) {
                            list.collapseGroup(i);
                        }
                    }
                    expandedGroup = groupPosition;
                }
            });
            // The adapter receives this activity along with the parsed categories.
            categoryAdapter = new NavigationAdapter(this, mainCategories);
            expandableListView.setAdapter(categoryAdapter);
        }
    }
    /**
     * Fills the drawer header from the stored login JSON. A non-blank image URL is loaded with
     * Glide, with ic_user as a thumbnail, and the progress bar is hidden on success or failure;
     * otherwise the placeholder is shown at once. Nothing changes when no login is stored.
     */
    public final void loadUserProfile() {
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(this),ResponseModel.class);
        if (responseModel != null) {
            // Image loading is skipped while the activity is finishing, but the name and email
            // below are still set.
            if (!this.isFinishing()) {
                {
                    if(responseModel.getUserInfo().getUser_Image()!=null&&responseModel.getUserInfo().getUser_Image().trim().length()>0){
                       Glide.with(this)
                                .load(responseModel.getUserInfo().getUser_Image())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        getProgressBar(MainActivity.this).setVisibility(View.GONE);
                                        // Returning false lets Glide go on with its own failure
                                        // handling after the progress bar has been hidden.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        getProgressBar(MainActivity.this).setVisibility(View.GONE);

                                        // Returning false lets Glide place the drawable into
                                        // userImage itself.
                                        return false;
                                    }
                                }).thumbnail(Glide.with(this).load(R.drawable.ic_user)).into(userImage);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Glide.with(this).load(this.getResources().getDrawable(R.drawable.ic_user)).into(userImage);
                    }
                }
            }

            // These run outside the finishing check, so the text fields are filled whenever a
            // login response exists.
            usernameText.setText(responseModel.getUserInfo().getUser_Name());
            emailText.setText(responseModel.getUserInfo().getEmail());
        }
    }
    /**
     * Static accessor used by the Glide listener to reach this activity's progress bar.
     */
    public static ProgressBar getProgressBar(MainActivity activity) {
        return activity.progressBar;
    }
    /**
     * Passes every result on to the fragment currently in R.id.loutFrame, including the one
     * requested by code 10 in openCategory.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.loutFrame);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // In slider mode, back first closes an open drawer. On SearchFragment it needs two presses
        // to exit, and on any other fragment it goes back to SEARCH instead of leaving. Other
        // modes clear the stored device response and the notification count, then do the default
        // back.
        if (navigationBtnType == NavigationBtnType.NAV_SLIDER) {
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else {
                if (getSupportFragmentManager().findFragmentById(R.id.loutFrame) instanceof SearchFragment) {
                    if (backPressedOnce) {
                        finishAffinity();
                        return;
                    }
                    this.backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    // The Handler opens a one-second window. Presses at 0 ms and 600 ms exit;
                    // presses at 0 ms and 1200 ms show the toast twice, because the flag has
                    // already been reset.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBackPressedOnce(MainActivity.this, false);
                        }
                    }, 1000);
                } else {
                    navigationHelper.navigate(this, NavigationType.SEARCH);
                }
            }
        } else {
            // These are cleared before the default back handling closes this screen.
            AppUtility.saveDeviceResponse(MainActivity.this,null);
            AppUtility.saveNotificationCount(this, 0);
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The light status bar flag requires API 23, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = MainActivity.this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Assigned before openCategory may run below, because its logout listener uses instance.
        instance = this;
        initToolbar();
        initViews();
        try {
            // A missing extra leaves the field null; any exception is logged and the fields stay
            // unchanged.
            navigationType = (NavigationType) getIntent().getSerializableExtra("NavigationType");
            navigationBtnType = (NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // The flag is cleared before the saved model is read, so the saved screen is replayed
            // only once and not again on later creations.
            if(AppUtility.isFromSaved(this)){
                AppUtility.saveIsFrom(this,false);
                CategoryModel categoryModel = AppUtility.readSavedProfile(this);
                if(categoryModel!=null){
                    openCategory(categoryModel);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Slider mode wires up the drawer and its header. NAV_BACK and NAV_BLANK lock the drawer
        // closed and enable an up button, which onOptionsItemSelected routes to onBackPressed.
        switch (navigationBtnType) {
            case NAV_SLIDER:
                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                // With the toggle's own indicator turned off, the ic_menu icon set below is shown,
                // and the click listener further down opens the drawer.
                drawerToggle.setDrawerIndicatorEnabled(false);
                drawerLayout.addDrawerListener(drawerToggle);
                toolbar.setNavigationIcon(R.drawable.ic_menu);
                drawerToggle.syncState();
                setupExpandableList();
                loadUserProfile();
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                });
                break;
            case NAV_BACK:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Only NAV_BACK sets a custom back icon and shows the home button; NAV_BLANK
                // leaves it hidden.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
                break;
            case NAV_BLANK:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                break;
        }
        // Runs after the toolbar mode has been set, and also after any saved-profile replay above
        // has started its own screen.
        navigationHelper.navigate(this, navigationType);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the (empty) options menu be displayed.
        return true;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button set in NAV_BACK and NAV_BLANK mode behaves exactly like the system back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        expandableListView = findViewById(R.id.Expandablelistview);
        if (navigationBtnType == NavigationBtnType.NAV_BACK) {
            if (categoryAdapter == null) {
                setupExpandableList();
            }
        }
    }
    /**
     * Static setter called from the delayed Runnable; it returns the value it assigned.
     */
    public static boolean setBackPressedOnce(MainActivity activity, boolean backPressed) {
        return activity.backPressedOnce = backPressed;
    }
}
