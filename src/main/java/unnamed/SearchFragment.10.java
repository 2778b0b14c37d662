package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends Fragment {

    public static Button notif_count;
    public static SearchModel searchModel = new SearchModel();
    public static SearchModel previousSearchModel = new SearchModel();
    public ImageView clearIcon2;
    public LinearLayout filterLayout;
    public LinearLayout optionsLayout;
    public LinearLayout advancedLayout;
    public ArrayList<SearchResponseModel> ageSelection;
    public TextView titleText;
    public TextView countText;
    public ProgressDialogHelper categoryAdapter;
    public View root;
    public ArrayList<SearchResponseModel> responseList;
    public EditText minValueInput;
    public TextView goldText;
    public TextView stoneText;
    public ImageView stoneImage;
    public ImageView metalImg;
    public ScrollView scrollView;
    public EditText maxValueInput;
    public SwitchCompat sbutton;
    public LinearLayout actionLayout;
    public EditText fromValueInput;
    public LinearLayout dataLayout2;
    public LinearLayout rangeLayout;
    public LinearLayout buttonLayout;
    public TextView resetText;
    public TextView searchText;
    public RecyclerView gridRecycler;
    public EditText toValueInput;
    public EditText keywordInput;
    public EditText styleInput;
    public LinearLayout contentLayout;
    public LinearLayout dataLayout1;
    public LinearLayout dataLayout;
    public ImageView searchImg;
    public RecyclerView filterRecycler;
    public ImageView closeIcon;
    public RecyclerView listRecycler;
    public RelativeLayout bottomBar;
    public FrameLayout notEmptyLayout;
    public EditText noteInput;
    public AppUtility dialog;
    public SearchHelper searchHelper;
    public CategoryDialog categoryDialog;
    public SwitchButton switch_2;
    public TextView actionBarTitle;
    public TextView tv_subtitle;
    public String quoteChars = "\"'";
    public ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
    public ArrayList<CategoryModel> categories;
    public String pageTitle;
    public int dialogShown;
    public ArrayList<SearchResponseModel> listOne;
    public ArrayList<SearchResponseModel> gemResults;
    public ArrayList<SearchResponseModel> designResults;
    public ArrayList<SearchResponseModel> amountResults;
    public ArrayList<SearchResponseModel> categoryItems2;
    public String designId;
    public String collectionId;
    public String categoryText;
    public String primaryKey;
    public String colorGroupKey;
    public ArrayList<CategoryModel> categories2;
    public HashMap<String, HashMap<String, String>> attributeMaps;
    public Element selectedElement;

    @Override public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragement_search, container, false);

        dialog = new AppUtility();

        setupActionBar();
        findViews();
        categoryAdapter = new ProgressDialogHelper(getActivity());
        // Gson returns null for null or empty JSON, so categories can be null. buildCategories
        // checks for that.
        String json1 = AppUtility.getJsonResponse(getActivity());
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson builds CategoryModel objects.
        Type listType = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        Gson gson2 = new Gson();
        categories = gson2.fromJson(json1, listType);

        // Read from the host activity's intent and may be null. "savensearch" selects the
        // saved-search path.
        pageTitle = getActivity().getIntent().getStringExtra("type");
        scrollView.setVisibility(View.GONE);


        // Categories are built only when the list is null or empty, so a second view creation does
        // not append duplicates.
        ArrayList<CategoryModel> categories2 = this.categories2;
        if (categories2 == null || categories2.size() == 0) {
            buildCategories();
        }
        AppConstants.loadingFlag = AppUtility.isJewellerySearchType(getActivity());

        switch_2.setVisibility(View.GONE);
        sbutton.setVisibility(View.VISIBLE);

        // The tab code overrides the flag set just above: codeOne forces false, codeTwo forces
        // true, and codeThree keeps the search-type value while showing the bottom bar.
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeOne)) {
            bottomBar.setVisibility(View.GONE);
            AppConstants.loadingFlag = false;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeTwo)) {
            bottomBar.setVisibility(View.GONE);
            AppConstants.loadingFlag = true;
        } else if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            bottomBar.setVisibility(View.VISIBLE);
        }


        if (AppConstants.loadingFlag) {
            if (!AppConstants.errorFlag) {
                // Posted so it runs after the switch is attached. performClick toggles the switch
                // and fires its listener, then setChecked pins the final state to true whatever it
                // was before.
                sbutton.post(new Runnable() {
                    @Override public void run() {
                        sbutton.performClick();
                        sbutton.setChecked(true);
                    }
                });
            } else {
                // Hides the badge and bottom bar before showJewellerySearch, which consumes
                // errorFlag.
                notEmptyLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                showJewellerySearch();
            }
        } else {
            // Same pattern as above, but the final state is pinned to false.
            sbutton.post(new Runnable() {
                @Override public void run() {
                    sbutton.performClick();
                    sbutton.setChecked(false);
                }
            });
            bindCategories();
            setupListeners2();
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                applySearchQuery();
            } else {
                searchModel.setIsFancy("0");
                resetSearchViews();
            }
        }


        notEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NotificationActivity.class);
                startActivity(i);
            }
        });

        return root;
    }


    public void showSaveSearchDialog(final Activity activity) {

        if (activity != null) {
            final Dialog alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.search_name_dialog);
            alertDialog.setCancelable(false);

            TextView ok = alertDialog.findViewById(R.id.btnok);
            TextView cancel = alertDialog.findViewById(R.id.btncancel);
            final EditText ed = alertDialog.findViewById(R.id.editsavensearch);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    // Whitespace-only names are rejected. The untrimmed text is what gets sent as
                    // "savename".
                    if (ed.getText().toString().trim().length() > 0) {
                        refreshFilters(SearchFragment.this);
                        Intent iSearch = new Intent(activity, DiamondResultActivity.class);
                        iSearch.putExtra(AppConstants.navigationTypeKey,
                                AppConstants.diamondListKey);

                        // Serialised only after refreshFilters has run on this fragment.
                        String json = new Gson().toJson(searchModel);

                        iSearch.putExtra("Searchquery", json);
                        iSearch.putExtra("savename", "" + ed.getText().toString());
                        iSearch.putExtra("SELECTED_HASH_MAP", attributeMaps);
                        iSearch.putExtra("SELECTED_ELEMENT", selectedElement);
                        iSearch.putExtra("FREE_SEARCH", getColorInput(SearchFragment.this).getText().toString());
                        iSearch.putExtra("COO_SEARCH", getSizeInput(SearchFragment.this).getText().toString());

                        activity.startActivity(iSearch);
                        // Dismiss only while the activity is alive, because dismissing after its
                        // window is gone can throw.
                        if (!activity.isFinishing()) {
                            alertDialog.dismiss();
                        }
                        AppUtility.hideKeyboard(activity);
                    } else {
                        Toast.makeText(activity, AppConstants.searchNameRequiredMessage,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismiss path, OK and cancel alike, and resets the selected
                    // position to 0.
                    setSelectedPosition(SearchFragment.this, 0);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        alertDialog.dismiss();
                    }
                    AppUtility.hideKeyboard(activity);
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Starts from the window's existing attributes so only width and height change.
            params.copyFrom(alertDialog.getWindow().getAttributes());

            // Dialog spans 93% of the screen width
            params.width = (int) ((width - (0.07 * width)));
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            alertDialog.getWindow().setAttributes(params);
            // Only one save dialog at a time
            if (dialogShown == 0) {
                if (!activity.isFinishing()) {
                    alertDialog.show();
                    dialogShown = 1;
                }
            }

        }
    }

    @Override public void onResume() {
        super.onResume();

        AppUtility.hideKeyboard(getActivity());
        // A null count or "0" hides the badge. Otherwise the badge shows the count, except on the
        // saved-search page.
        if (AppUtility.getNotificationCount(getActivity()) == null ||
                AppUtility.getNotificationCount(getActivity()).toString().equals("0")) {
            notif_count.setVisibility(View.GONE);
        } else {
            AppUtility.countFlaggedNotifications(getActivity());
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                notif_count.setVisibility(View.GONE);
            } else {
                notif_count.setVisibility(View.VISIBLE);

            }

            notif_count.setText("" + AppUtility.getNotificationCount(getActivity()));
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The static model outlives this fragment, so it is replaced with an empty one on destroy.
        // searchModel is kept.
        SearchFragment.previousSearchModel = new SearchModel();
    }

    /**
     * Recurses through the whole view tree. Every view except an EditText gets a touch listener
     * that hides the keyboard.
     */
    public void setupKeyboardDismiss(View v) {
        if (!(v instanceof EditText)) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    AppUtility.hideKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so normal click and scroll
                    // handling still runs.
                    return false;
                }
            });
        }

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View innerView = ((ViewGroup) v).getChildAt(i);
                setupKeyboardDismiss(innerView);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code resets the search views. Other results are ignored.
        if (requestCode == AppConstants.magicCode) {
            resetSearchViews();
        }
    }

    public void showDiamondSearch() {

        // Setup of the diamond filters runs only while ageSelection is null.
        if (ageSelection == null) {
            bindCategories();
            setupListeners2();
            if (pageTitle != null && pageTitle.equals("savensearch")) {
                applySearchQuery();
            } else {
                searchModel.setIsFancy("0");
                resetSearchViews();
            }
        }
        if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        tv_subtitle.setVisibility(View.GONE);
        stoneText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        goldText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        stoneImage.setImageResource(R.drawable.diamond_s);
        metalImg.setImageResource(R.drawable.wedding_rings);
        scrollView.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        dataLayout2.setVisibility(View.GONE);
        actionBarTitle.setText(getActivity().getResources().getString(R.string.stonesearch));
        clearIcon2.setVisibility(View.GONE);
        notEmptyLayout.setVisibility(View.VISIBLE);
        AppConstants.loadingFlag = false;
        // The static activity instance is dereferenced directly. Only its adapter is null-checked.
        if(MainActivity.instance.categoryAdapter!=null) {
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Diamonds");
        }
    }

    public void showJewellerySearch() {
        AppConstants.loadingFlag = true;
        if(MainActivity.instance.categoryAdapter!=null) {
            MainActivity.instance.categoryAdapter.updateSearchMode("Search Jewellery");
        }
        clearIcon2.setVisibility(View.GONE);
        goldText.setTextColor(getActivity().getResources().getColor(R.color.textcolordark));
        stoneText.setTextColor(getActivity().getResources().getColor(R.color.text969696));
        stoneImage.setImageResource(R.drawable.diamond);
        metalImg.setImageResource(R.drawable.wedding_rings_s);
        dataLayout2.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        // errorFlag is cleared here, so only the first call after it is set takes this branch.
        // Later calls take the else branch.
        if (AppConstants.errorFlag) {
            AppConstants.errorFlag = false;
            bottomBar.setVisibility(View.GONE);
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // Only the presence of DESIGN_ID is checked. Its value is not read and designId is
                // set to "4".
                if (intent.hasExtra("DESIGN_ID")) {
                    designId = "4";
                }
                if (intent.hasExtra("COLLECTION_ID")) {
                    collectionId = intent.getStringExtra("COLLECTION_ID");
                }
                if (intent.hasExtra("DESIGNER_NAME")) {
                    categoryText = intent.getStringExtra("DESIGNER_NAME");
                }
                if (intent.hasExtra("TRENDS_YEAR")) {
                    primaryKey = intent.getStringExtra("TRENDS_YEAR");
                }
                if (intent.hasExtra("MEMBER_ID")) {
                    colorGroupKey = intent.getStringExtra("MEMBER_ID");
                }
            }
            dataLayout1.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            populateCategories();
            loadSelectedType();
        } else {

            dataLayout1.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            if (AppUtility.getIsTab(getActivity()).equals(AppConstants.codeThree)) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }

            // The three-column grid and the data request happen only while categoryDialog is null.
            if (categoryDialog == null) {
                filterRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                requestSearchData();
            }
        }

        actionBarTitle.setText(getActivity().getResources().getString(R.string.jewellerysearch));
    }

    /**
     * Builds categories2 in a fixed order: the "Style No." placeholder first, then matching
     * entries in input order, with the "Amount" placeholder added the first time the list reaches
     * exactly two entries. An entry whose b1() matches several codes is added once per match.
     */
    public void buildCategories() {

        if (categories != null) {

            for (int i = 0; i < categories.size(); i++) {

                LayoutInflater flaInflater = LayoutInflater.from(getActivity());

                CategoryModel scat = categories.get(i);

                // The first entry is always the style number column
                if (categories2.size() == 0) {
                    // This local shadows the field list, so inside this block "categories" is the
                    // new placeholder entry, while categories.get(i) after the block again reads
                    // the field list.
                    CategoryModel categories = new CategoryModel();
                    categories.S2("Style No.");
                    categories.T2("Style No.");
                    ArrayList<SearchResponseModel> ins = new ArrayList<>();
                    SearchResponseModel model = new SearchResponseModel();
                    model.m("Style No.");
                    model.n("Style No.");
                    model.l("Style No.");
                    model.o("Style No.");
                    ins.add(model);
                    categories.v2(ins);
                    categories2.add(categories);
                }

                // b1() must not return null here, because equals is called on its result.
                if (categories.get(i).b1().equals(AppConstants.primaryCategoryCode)) {
                    listOne.addAll(categories.get(i).M());
                    categories2.add(categories.get(i));
                }
                // The amount column follows the first two entries
                if (categories2.size() == 2) {
                    CategoryModel categories = new CategoryModel();
                    categories.S2("Amount");
                    categories.T2("Amount");
                    ArrayList<SearchResponseModel> ins = new ArrayList<>();
                    SearchResponseModel model = new SearchResponseModel();
                    model.m("1");
                    model.n("1");
                    model.l("1");
                    model.o("1");
                    ins.add(model);
                    categories.v2(ins);
                    categories2.add(categories);
                }
                if (categories.get(i).b1().equals(AppConstants.tableCode)) {
                    amountResults.addAll(categories.get(i).M());
                    categories2.add(categories.get(i));
                }
                if (categories.get(i).b1().equals(AppConstants.amountCode)) {
                    gemResults.addAll(categories.get(i).M());
                    categories2.add(categories.get(i));
                }

                if (categories.get(i).b1().equals(AppConstants.depthCode)) {
                    designResults.addAll(categories.get(i).M());
                    categories2.add(categories.get(i));
                }

                if (categories.get(i).b1().equals(AppConstants.priceCode)) {
                    categoryItems2.addAll(categories.get(i).M());
                    categories2.add(categories.get(i));
                }

                // Replaced with a fresh copy on every pass, so the final value is categories2
                // after the last entry. Later changes to categories2 are not reflected. With an
                // empty input list it is left untouched.
                AppConstants.categoryModels = new ArrayList<>();
                AppConstants.categoryModels.addAll(categories2);

            }
        }
    }

    /**
     * The host activity must be an AppCompatActivity, or this cast throws.
     */
    public final void setupActionBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, so the layout's root layout params are ignored.
        View v = inflater.inflate(R.layout.actionbar_home, null);
        actionBarTitle = v.findViewById(R.id.action_bar_title);
        tv_subtitle = v.findViewById(R.id.action_bar_sub_title);
        clearIcon2 = v.findViewById(R.id.btnFilter);

        actionBarTitle.setText(getActivity().getResources().getString(R.string.stonesearch));
        ImageView notification = v.findViewById(R.id.imgnotification);
        notEmptyLayout = v.findViewById(R.id.framenotification);
        searchImg = v.findViewById(R.id.imgsearch);
        notif_count = v.findViewById(R.id.notif_count);

        searchImg.setVisibility(View.GONE);

        clearIcon2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });


        appCompatActivity.getSupportActionBar().setCustomView(v);
    }

}
