/*
 * Shows the detail screen for one jewellery stock item and lets the user toggle its wishlist
 * state, send an enquiry or add it to the cart. onCreate binds the views, parses the stored login,
 * builds the custom action bar, registers the button listeners and calls loadProductDetails, which
 * shows a progress dialog and starts JewelleryDetailLoader with the product id from the "ID"
 * extra. bindProductData takes the resulting ResponseModel, dismisses that dialog and fills every
 * section: header text, metal tiles, price breakup, diamond rows, flags, media pager and seller
 * logo. The wishlist and enquiry flags are "0"/"1" strings shared by the listeners, and
 * onBackPressed returns them with the product id as the activity result.
 */
package com.zensarix.debeers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Media;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.EnquiryPopup;
import unnamed.FavoriteToggleTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.JewelleryDetailLoader;
import unnamed.MediaPagerAdapter;
import unnamed.ProgressDialogHelper;
import unnamed.ResponseListener;
import unnamed.AddToCartRequest;
import unnamed.WishlistRequest;

/**
 * Holds public references to every bound view plus the product's state; views are null until
 * initViews runs, and the title view is null until setupActionBar runs.
 */
public class JewelleryDetailActivity extends AppCompatActivity {


    public Toolbar toolbar;
    public TextView actionBarTitleText, productTitleText, amountText, orderStockText, metalKtText, metalDetailText,
            currencyText, locationText,
            availabilityText, metalWeightText, tradeIdText, collectionText, typeText, sellerCompanyText,
            productCodeText, sellerLocationText, phoneText, contactPersonText, grandTotalText, makingChargesText;
    public Button enquiryButton;
    public LikeButton likeButton;
    public LinearLayout metalInfoLayout, diamondInfoLayout, diamondDataLayout, sellerDetailLayout, priceBreakupLayout;
    public ViewPager viewPager;
    public CircleIndicator circleIndicator;
    public ImageView backArrowIcon, noImageView, sellerImageView, view360Icon, dropDownIcon, addToCartIcon;
    public TextView diamondTitleText;
    public RelativeLayout viewPagerLayout;
    /**
     * Stored login parsed once in onCreate; bindProductData reads its role id to decide which
     * controls to show.
     */
    public ResponseModel responseData;
    /**
     * productId comes from the "ID" intent extra; isWishlist and isEnquiry start as "0" and are
     * overwritten with server values in bindProductData.
     */
    public String productId = "", isWishlist = "0", isEnquiry = "0";
    /**
     * The media lists below are filled only by addAll in bindProductData and are never cleared, so
     * each bind appends to them.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<Media.VideoModel> videos = new ArrayList<>();
    public ArrayList<String> cardUrls = new ArrayList<>();
    public ArrayList<String> inscriptionUrls = new ArrayList<>();
    public ArrayList<String> array360Urls = new ArrayList<>();
    /**
     * Flattened pager items, built in bindProductData from images, videos, cards and inscriptions
     * in that order; 360 links are not included.
     */
    public ArrayList<CategoryModel> mediaItems = new ArrayList<>();
    /**
     * Created in onCreate before loadProductDetails calls show on it.
     */
    public ProgressDialogHelper progressDialog;
    /**
     * Empty until bindProductData copies Style_Inventory_Id; the enquiry button passes whatever
     * value it holds at click time.
     */
    public String styleInventoryId = "";
    public LinearLayout priceBreakupButtonLayout, priceBreakupDetailLayout;

    /**
     * Flips the enquiry flag and the button label together; only "1" counts as enquired, so any
     * other value switches to "1" and the cancel label.
     */
    public void toggleEnquiry() {
        if (isEnquiry.equals("1")) {
            isEnquiry = "0";
            enquiryButton.setText(getResources().getString(R.string.send_enquiry));
        } else {
            isEnquiry = "1";
            enquiryButton.setText("Cancel Enquiry");
        }
    }

    /**
     * Flips the wishlist flag and the heart icon together; only "1" counts as wishlisted, so any
     * other value becomes "1".
     */
    public void toggleWishlist() {
        if (isWishlist.equals("1")) {
            isWishlist = "0";
            likeButton.setLiked(false);
        } else {
            isWishlist = "1";
            likeButton.setLiked(true);
        }
    }


    /**
     * Builds the detail request from the stored login JSON and auth token and starts the load. A
     * login must already be stored, because getUserInfo is called on the parsed result and Gson
     * returns null for a null string.
     */
    public void loadProductDetails() {
        RequestModel request = new RequestModel();
        Gson gson = new Gson();
        ResponseModel response = gson.fromJson(AppUtility.getLogin(JewelleryDetailActivity.this), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(JewelleryDetailActivity.this));
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setStockId(productId);
        // The dialog is shown before the loader starts; bindProductData dismisses it once the data
        // arrives.
        progressDialog.show();
        // The constructor starts the request, and no reference to the loader is kept.
        new JewelleryDetailLoader(JewelleryDetailActivity.this, request);
    }

    /**
     * Looks up every view in the layout set by setContentView, so it must run after that call and
     * before any listener is attached or data is bound.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default up arrow and title and enables the custom view, so only the layout
        // installed by setupActionBar appears in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        productCodeText = findViewById(R.id.txtProductCode);
        productTitleText = findViewById(R.id.txtProductTitle);
        amountText = findViewById(R.id.txtAmount);
        orderStockText = findViewById(R.id.txtOrderStock);
        metalKtText = findViewById(R.id.txtMetalKt);
        currencyText = findViewById(R.id.txtCurrency);
        locationText = findViewById(R.id.txtLocation);
        availabilityText = findViewById(R.id.txtAvailability);
        metalWeightText = findViewById(R.id.txtMetalWeight);
        collectionText = findViewById(R.id.txtCollection);
        typeText = findViewById(R.id.txtType);
        sellerCompanyText = findViewById(R.id.txtSellerCompName);
        tradeIdText = findViewById(R.id.txtTradeId);
        sellerLocationText = findViewById(R.id.txtLocationSeller);
        phoneText = findViewById(R.id.txtPhonenumber);
        contactPersonText = findViewById(R.id.txtContactPerson);
        metalDetailText = findViewById(R.id.txtMetalName);
        likeButton = findViewById(R.id.btn_fvt);
        metalInfoLayout = findViewById(R.id.metalInf);
        diamondInfoLayout = findViewById(R.id.infDiamond);
        viewPager = findViewById(R.id.viewPager);
        view360Icon = findViewById(R.id.btnDegree);
        sellerImageView = findViewById(R.id.img_seller);
        enquiryButton = findViewById(R.id.btnenquiry);
        diamondDataLayout = findViewById(R.id.loutDiamondData);
        sellerDetailLayout = findViewById(R.id.loutSellerDetail);
        diamondTitleText = findViewById(R.id.txtDiamondTitle);
        metalDetailText = findViewById(R.id.txtMetalDetail);
        circleIndicator = findViewById(R.id.circleindicator);
        priceBreakupLayout = findViewById(R.id.infPriceBreakUp);
        noImageView = findViewById(R.id.noImg);
        viewPagerLayout = findViewById(R.id.loutViewPager);
        grandTotalText = findViewById(R.id.txtGrandTotal);
        addToCartIcon = findViewById(R.id.imgAddToCart);
        priceBreakupButtonLayout = findViewById(R.id.loutPriceBreakUp);
        makingChargesText = findViewById(R.id.txtMakingCharges);
        priceBreakupDetailLayout = findViewById(R.id.loutPriceBreakupDetail);
        dropDownIcon = findViewById(R.id.imgDropDown);
    }

    /**
     * Installs a custom toolbar view with the given title and a back arrow. It must run after
     * initViews has set the support action bar and before bindProductData, which overwrites
     * actionBarTitleText.
     */
    public void setupActionBar(String title) {
        LayoutInflater vi = LayoutInflater.from(this);
        // The view is inflated without a parent and is attached only through setCustomView below.
        View mCustomView = vi.inflate(R.layout.actionbar_sub, null);
        actionBarTitleText = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        actionBarTitleText.setText(title);
        backArrowIcon = (ImageView) mCustomView.findViewById(R.id.imgbackarrow);
        getSupportActionBar().setCustomView(mCustomView);
        backArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through onBackPressed so the result extras are set here too.
                onBackPressed();
            }
        });
    }

    /**
     * Inflates one diamond row, fills its seven text fields from the model and appends it to
     * diamondInfoLayout, so rows appear in the order of the calls.
     */
    public void addDiamondRow(CategoryModel mDiamond) {

        View added_diamond_list = getLayoutInflater().inflate(R.layout.diamond_list_raw, null);
        TextView txtShape, txtColor, txtClarity, txtSize, txtWeight, txtmDiamond, txtDpcs;

        txtShape = (TextView) added_diamond_list.findViewById(R.id.txtShape);
        txtColor = (TextView) added_diamond_list.findViewById(R.id.txtColor);
        txtClarity = (TextView) added_diamond_list.findViewById(R.id.txtClarity);
        txtSize = (TextView) added_diamond_list.findViewById(R.id.txtSize);
        txtWeight = (TextView) added_diamond_list.findViewById(R.id.txtWeight);
        txtmDiamond = (TextView) added_diamond_list.findViewById(R.id.txtmDiamond);
        txtDpcs = (TextView) added_diamond_list.findViewById(R.id.txtpcs);
        txtShape.setText(mDiamond.Shape);
        txtColor.setText(mDiamond.Color);
        txtClarity.setText(mDiamond.Clarity);
        txtSize.setText(mDiamond.Size);
        txtWeight.setText(mDiamond.Weight);
        txtmDiamond.setText(mDiamond.FM_Diamond);
        txtDpcs.setText(mDiamond.Pcs);

        diamondInfoLayout.addView(added_diamond_list);
    }

    /**
     * Fills the screen from a loaded product response. Metal_Details, the media lists and the
     * jewellery fields compared with equals must be non-null here; Diamond_Details and the price
     * breakup lists are null-checked.
     */
    public void bindProductData(Activity activity, ResponseModel response) {
        // Dismisses the dialog shown by loadProductDetails, and only if it is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Replaces the fixed title with the stock code; for example Order_Stock "J123" gives "#
        // J123".
        actionBarTitleText.setText("# " + response.ProductData.jewellery.Order_Stock);
        productCodeText.setText(response.ProductData.jewellery.Order_Stock);
        styleInventoryId = response.ProductData.jewellery.Style_Inventory_Id;
        productTitleText.setText(response.ProductData.jewellery.Title);
        // Sale_Amount is passed through AppUtility.formatAmount and prefixed with the fixed label
        // and a dollar sign.
        amountText.setText("EST. PRICE : " + "$" + AppUtility.formatAmount(response.ProductData.jewellery.Sale_Amount));
        orderStockText.setText(response.ProductData.jewellery.Order_Stock);
        metalKtText.setText(response.ProductData.jewellery.Metal_KT);
        locationText.setText(response.ProductData.jewellery.City);
        availabilityText.setText(response.ProductData.jewellery.Availability);
        collectionText.setText(response.ProductData.jewellery.Collection);
        typeText.setText(response.ProductData.jewellery.Type);
        sellerCompanyText.setText(response.ProductData.jewellery.Compnay_Name);
        sellerLocationText.setText("Location: " + response.ProductData.jewellery.City);
        phoneText.setText("Ph: " + response.ProductData.jewellery.Business_Phone);
        contactPersonText.setText("Contact Person: " + response.ProductData.jewellery.Seller_Name);
        metalDetailText.setText(response.ProductData.jewellery.Metal_Color);
        tradeIdText.setText("COO TRADE ID : "+response.ProductData.jewellery.Trade_Id);
        metalWeightText.setText(response.ProductData.jewellery.Metal_Weight);
        currencyText.setText(response.ProductData.jewellery.Category);

        //Metal Details
        for (int i = 0; i < response.ProductData.productMaterial.Metal_Details.size(); i++) {
            // Each entry adds one tile to metalInfoLayout, in list order.
            addMetalView(response.ProductData.productMaterial.Metal_Details.get(i));
        }
        // Is_Price "1" hides the whole breakup section; any other value shows it and builds the
        // rows below.
        if (response.ProductData.jewellery.getIs_Price().equals("1")) {
            priceBreakupButtonLayout.setVisibility(View.GONE);
        } else {
            priceBreakupButtonLayout.setVisibility(View.VISIBLE);
            // An empty grand total is shown as "-"; otherwise it is formatted and prefixed with
            // "$".
            grandTotalText.setText(AppUtility.isEmptyValue(response.ProductData.price_brackup.getGrand_Total()) ? "-" : "$" + AppUtility.formatAmount(response.ProductData.price_brackup.getGrand_Total()));
            CategoryModel priceBreakup = response.ProductData.price_brackup;
            ArrayList<CategoryModel> metalDetails = priceBreakup.Metal;
            ArrayList<CategoryModel> diamondDetails = priceBreakup.Diamond;
            // Each non-empty section gets a header row, one value row per entry and a total row.
            // For example, two metal entries produce four rows: "Metal", two value rows and "Metal
            // Total" with its amount.
            if (metalDetails != null && metalDetails.size() > 0) {
                addPriceRow(null, "Metal", "", true);
                for (int i = 0; i < metalDetails.size(); i++) {
                    addPriceRow(metalDetails.get(i), "", "", false);
                }
                addPriceRow(null, "Metal Total", response.ProductData.price_brackup.getTotal_Metal_Value(), true);
            }
            if (diamondDetails != null && diamondDetails.size() > 0) {
                addPriceRow(null, "Diamond", "", true);
                for (int i = 0; i < diamondDetails.size(); i++) {
                    addPriceRow(diamondDetails.get(i), "", "", false);
                }
                addPriceRow(null, "Diamond Total", response.ProductData.price_brackup.getTotal_Diamond_Value(), true);
            }
            // Shows "-" when the making charges are empty or are "-" after trimming; otherwise the
            // value is formatted to two decimals.
            makingChargesText.setText(AppUtility.isEmptyValue(response.ProductData.price_brackup.getMaking_Charges()) ||
                    response.ProductData.price_brackup.getMaking_Charges().trim().equals("-") ? "-" : AppUtility.formatTwoDecimals(response.ProductData.price_brackup.getMaking_Charges()));
            // The arrow toggles the breakup detail between GONE and VISIBLE and swaps its icon. It
            // is only wired when the breakup is shown.
            dropDownIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (priceBreakupDetailLayout.getVisibility() == View.GONE) {
                        priceBreakupDetailLayout.setVisibility(View.VISIBLE);
                        dropDownIcon.setImageResource(R.drawable.icn_gray_up);
                    } else {
                        priceBreakupDetailLayout.setVisibility(View.GONE);
                        dropDownIcon.setImageResource(R.drawable.icn_gray_down);
                    }
                }
            });
        }
        //Diamond Details
        if (response.ProductData.productMaterial.Diamond_Details != null && response.ProductData.productMaterial.Diamond_Details.size() > 0) {
            // The diamond block and its title appear only when at least one diamond entry exists.
            diamondDataLayout.setVisibility(View.VISIBLE);
            diamondTitleText.setVisibility(View.VISIBLE);
        } else {
            diamondDataLayout.setVisibility(View.GONE);
            diamondTitleText.setVisibility(View.GONE);
        }

        // The null check sits in the loop condition, so a null list adds no rows instead of
        // throwing.
        for (int i = 0; response.ProductData.productMaterial.Diamond_Details != null && i < response.ProductData.productMaterial.Diamond_Details.size(); i++) {
            addDiamondRow(response.ProductData.productMaterial.Diamond_Details.get(i));
        }
        //Wishlist and enquiry
        isWishlist = response.ProductData.jewellery.Is_Wishlist;
        // Server flags replace the defaults; they must be non-null because they are later compared
        // with equals.
        isEnquiry = response.ProductData.jewellery.Is_Enquiry;

        //Add the links
        imageUrls.addAll(response.ProductData.media.image);
        // addAll throws on a null list, so all five media lists must be present in the response.
        videos.addAll(response.ProductData.media.video);
        cardUrls.addAll(response.ProductData.media.cardNo);
        inscriptionUrls.addAll(response.ProductData.media.inscriptionNo);
        array360Urls.addAll(response.ProductData.media.Array_360);

        // Syncs the heart icon with the wishlist flag from the server.
        if (isWishlist.equals("1")) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        //Button visibilty
        if (!AppUtility.isEmptyValue(response.ProductData.jewellery.Is_Send_Enquiry) && response.ProductData.jewellery.Is_Send_Enquiry.equals("1") && !responseData.getUserInfo().getRole_Id().equals("556")) {
            enquiryButton.setVisibility(View.VISIBLE);
            addToCartIcon.setVisibility(View.VISIBLE);

        } else {
            enquiryButton.setVisibility(View.GONE);
            addToCartIcon.setVisibility(View.GONE);
        }
        // The same role id check also hides the seller details block.
        if (!responseData.getUserInfo().getRole_Id().equals("556")) {
            sellerDetailLayout.setVisibility(View.VISIBLE);
        } else {
            sellerDetailLayout.setVisibility(View.GONE);
        }
        // Here the test is on "0", so any value other than "0", including an unexpected one, shows
        // the cancel label.
        if (isEnquiry.equals("0")) {
            enquiryButton.setText(getResources().getString(R.string.send_enquiry));
        } else {
            enquiryButton.setText("Cancel Enquiry");
        }

        // The 360 icon is shown only when at least one 360 link exists. A click opens
        // WebViewActivity with only the first link.
        if (array360Urls != null && array360Urls.size() > 0) {
            view360Icon.setVisibility(View.VISIBLE);
            view360Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    Intent intent = new Intent(JewelleryDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.video));
                    intent.putExtra("image", bs.toByteArray());
                    intent.putExtra("link", array360Urls.get(0));
                    intent.putExtra("extension", "PDF");
                    startActivity(intent);
                }
            });
        } else {
            view360Icon.setVisibility(View.GONE);
        }

        // Pager items are added as images, then videos, cards and inscriptions, each tagged with
        // the stock code and category. For example, two images and one video give pages 0 and 1 as
        // images and page 2 as the video.
        for (int i = 0; i < imageUrls.size(); i++) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setImageUrl(imageUrls.get(i));
            categoryModel.setImage_File_Name(imageUrls.get(i));
            categoryModel.Order_Stock = response.ProductData.jewellery.Order_Stock;
            categoryModel.Category = response.ProductData.jewellery.Category;
            mediaItems.add(categoryModel);
        }

        for (int i = 0; i < videos.size(); i++) {
            CategoryModel categoryModel = new CategoryModel();
            // Video items carry only the video URL, with no image URL or file name.
            categoryModel.setVideoUrl(videos.get(i).url);
            categoryModel.Order_Stock = response.ProductData.jewellery.Order_Stock;
            categoryModel.Category = response.ProductData.jewellery.Category;
            mediaItems.add(categoryModel);
        }
        for (int i = 0; i < cardUrls.size(); i++) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setImageUrl(cardUrls.get(i));
            categoryModel.setImage_File_Name(cardUrls.get(i));
            categoryModel.Order_Stock = response.ProductData.jewellery.Order_Stock;
            categoryModel.Category = response.ProductData.jewellery.Category;
            mediaItems.add(categoryModel);
        }
        for (int i = 0; i < inscriptionUrls.size(); i++) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setImageUrl(inscriptionUrls.get(i));
            categoryModel.setImage_File_Name(inscriptionUrls.get(i));
            categoryModel.Order_Stock = response.ProductData.jewellery.Order_Stock;
            categoryModel.Category = response.ProductData.jewellery.Category;
            mediaItems.add(categoryModel);
        }
        // noImageView is only hidden here; when there is no media the pager block is hidden and
        // noImageView keeps its layout visibility.
        if (mediaItems.size() > 0) {
            noImageView.setVisibility(View.GONE);
            viewPagerLayout.setVisibility(View.VISIBLE);
        } else {
            viewPagerLayout.setVisibility(View.GONE);
        }

        // The adapter is set even for an empty list, so the pager always has an adapter.
        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(JewelleryDetailActivity.this, mediaItems);
        viewPager.setAdapter(mediaPagerAdapter);
        // The dots appear only for two or more pages; for example, a single image hides them.
        if (mediaItems != null && mediaItems.size() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
        // Bound after setAdapter so the indicator can read the pager's adapter.
        circleIndicator.setViewPager(viewPager);

        // Loads the seller logo asynchronously and shows the placeholder drawable until it loads.
        Glide.with(JewelleryDetailActivity.this).load(response.ProductData.jewellery.Company_Image)
                .apply(new RequestOptions().placeholder(
                        R.drawable.ic_no_img_found))
                .into(sellerImageView);

    }

    /**
     * Inflates one metal tile, loads its image and appends it to metalInfoLayout.
     */
    public void addMetalView(CategoryModel mtls) {
        View added_metal = getLayoutInflater().inflate(R.layout.metal_raw,
                null);
        View selectedMetal;
        ImageView mtlImage;
        selectedMetal = added_metal.findViewById(R.id.selectedMetal);
        mtlImage = (ImageView) added_metal.findViewById(R.id.img_metal);
        Glide.with(JewelleryDetailActivity.this).load(mtls.image)
                .apply(new RequestOptions().placeholder(
                        R.drawable.ic_no_img_found)).into(mtlImage);

        selectedMetal
                .setBackgroundResource(mtls.isSelected.equals("1") ? R.drawable.selected_metal : 0);
        metalInfoLayout.addView(added_metal);

    }


    /**
     * Function to build and add a row dynamically to the layout
     */
    public void addPriceRow(CategoryModel categoryModel, String key, String amount, Boolean isTitleShowing) {
        // Title rows show key and amount and hide the value columns; value rows show the model's
        // component, rate, weight and value, so the model must be non-null when isTitleShowing is
        // false. The flag is unboxed, so it must not be null either.
        View added_table = getLayoutInflater().inflate(R.layout.pricebreakup_raw, null);
        LinearLayout loutTitle, loutValue;
        TextView txtKey, txtKeyValue, txtComponent, txtRate, txtWeight, txtValue;
        loutTitle = added_table.findViewById(R.id.loutTitle);
        txtKey = added_table.findViewById(R.id.txtKey);
        txtKeyValue = added_table.findViewById(R.id.txtKeyValue);
        loutValue = added_table.findViewById(R.id.loutValue);
        txtComponent = added_table.findViewById(R.id.txtComponent);
        txtRate = added_table.findViewById(R.id.txtRate);
        txtWeight = added_table.findViewById(R.id.txtWeight);
        txtValue = added_table.findViewById(R.id.txtValue);

        if (isTitleShowing) {
            loutTitle.setVisibility(View.VISIBLE);
            loutValue.setVisibility(View.GONE);
            txtKey.setText(key);
            txtKeyValue.setText(amount);
        } else {
            loutTitle.setVisibility(View.GONE);
            loutValue.setVisibility(View.VISIBLE);
            txtComponent.setText(categoryModel.getComponent());
            txtRate.setText(categoryModel.getRate());
            txtWeight.setText(categoryModel.getWeight());
            txtValue.setText(categoryModel.getValue());
        }

        priceBreakupLayout.addView(added_table);

    }

    /**
     * Returns the product id and the current wishlist and enquiry flags with RESULT_OK, so the
     * calling screen can update its copy of this item. The toolbar arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ID", productId);
        intent.putExtra("Is_Wishlist", isWishlist);
        intent.putExtra("Is_Enquiry", isEnquiry);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Order matters: the layout comes first, then initViews, then the login parse and
     * setupActionBar, and only then the load and the listeners, all of which use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jewellery_detail);
        // The light status bar flag exists only from API 23, and setting it this way replaces any
        // other system UI flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Null when the extra is missing; the null is then sent as the stock id in every request.
        productId = getIntent().getStringExtra("ID");
        progressDialog = new ProgressDialogHelper(this);
        AppUtility.logScreenView(this, "JewelleryDetailActivity");
        initViews();
        Gson gson = new Gson();
        // Kept for bindProductData's role checks; the listeners below parse the login again each
        // time they run.
        responseData = gson.fromJson(AppUtility.getLogin(this), ResponseModel.class);
        setupActionBar("Jewellery Details");
        loadProductDetails();
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The loader is shown before any request starts; the cancel path below dismisses
                // it.
                AppUtility.showLoader(JewelleryDetailActivity.this, JewelleryDetailActivity.this.getString(R.string.waitmsg));
                RequestModel request = new RequestModel();
                Gson gson = new Gson();
                ResponseModel response = gson.fromJson(AppUtility.getLogin(JewelleryDetailActivity.this), ResponseModel.class);
                request.setStockId(productId);
                request.setUserId(response.getUserInfo().getUser_Id());
                request.setToken(AppUtility.getAfToken(JewelleryDetailActivity.this));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setStockType("1");
                if (isWishlist.equals("1")) {
                    // The confirm dialog is opened only when no message dialog is already showing,
                    // but the listeners below are attached to the shared buttons in either case.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(JewelleryDetailActivity.this, "Code of Origin", AppConstants.removeWishlistMessage);
                    }
                    // Confirming sends the wishlist request and closes the dialog unless the
                    // activity is finishing.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new WishlistRequest(JewelleryDetailActivity.this, request, 0, null, "JewelleryDetail", null);
                            if (!isFinishing())
                                AppUtility.confirmDialog.dismiss();
                        }
                    });
                    AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling puts the heart back to liked, dismisses the loader if one
                            // exists and closes the dialog.
                            JewelleryDetailActivity.this.likeButton.setLiked(true);
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            if (!isFinishing())
                                AppUtility.confirmDialog.dismiss();
                        }
                    });

                } else {
                    new FavoriteToggleTask(JewelleryDetailActivity.this, request, 0, null, "JewelleryDetail", "JewelleryDetail", null);
                }
                // Closes any open menu dialog after a request is dispatched.
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                AppUtility.showLoader(JewelleryDetailActivity.this, JewelleryDetailActivity.this.getString(R.string.waitmsg));
                RequestModel request = new RequestModel();
                Gson gson = new Gson();
                ResponseModel response = gson.fromJson(AppUtility.getLogin(JewelleryDetailActivity.this), ResponseModel.class);
                request.setStockId(productId);
                request.setUserId(response.getUserInfo().getUser_Id());
                request.setToken(AppUtility.getAfToken(JewelleryDetailActivity.this));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setStockType("1");

                if (isWishlist.equals("1")) {
                    new WishlistRequest(JewelleryDetailActivity.this, request, 0, null, "JewelleryDetail", null);
                } else {
                    new FavoriteToggleTask(JewelleryDetailActivity.this, request, 0, null, "JewelleryDetail", "JewelleryDetail", null);
                }
                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });
        // Opens the enquiry popup with the style inventory id, the current enquiry flag and a
        // request built from the stored login.
        enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestModel request = new RequestModel();
                Gson gson = new Gson();

                ResponseModel response = gson.fromJson(AppUtility.getLogin(JewelleryDetailActivity.this), ResponseModel.class);
                request.setStockId(productId);
                request.setUserId(response.getUserInfo().getUser_Id());
                request.setToken(AppUtility.getAfToken(JewelleryDetailActivity.this));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setStockType("1");
                new EnquiryPopup(JewelleryDetailActivity.this, styleInventoryId, isEnquiry, request);

                if (AppUtility.menuDialog != null)
                    AppUtility.menuDialog.dismiss();
            }
        });
        // Dismisses any earlier progress helper before showing a new loader, then sends the
        // add-to-cart request with position -1 and a tag for this screen.
        addToCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showLoader(JewelleryDetailActivity.this, getResources().getString(R.string.waitmsg));
                RequestModel request = new RequestModel();
                Gson gson = new Gson();
                ResponseModel response = gson.fromJson(AppUtility.getLogin(JewelleryDetailActivity.this), ResponseModel.class);
                request.setStockId(productId);
                request.setUserId(response.getUserInfo().getUser_Id());
                request.setToken(AppUtility.getAfToken(JewelleryDetailActivity.this));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setStockType("1");

                new AddToCartRequest(JewelleryDetailActivity.this, request, -1, null, "JEWELLERY_DETAIL", null, new ResponseListener() {
                    @Override
                    public void onSuccess(ResponseModel response) {

                    }

                    @Override
                    public void onError(ResponseModel response) {

                    }
                });

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
