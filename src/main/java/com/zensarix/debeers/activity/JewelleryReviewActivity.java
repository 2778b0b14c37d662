/*
 * Builds a review page at runtime from one server response. onCreate reads the search values from
 * the launching intent and sets up a custom action bar. It then requests the review using the
 * stored login and token. On success, renderReview inflates an optional header and one row per
 * detail cell, chosen by cell name, into contentLayout, loading images through Glide and adjusting
 * overlay margins once image heights are measured. Most taps open the search screen with the
 * values held in fields, and the video cell swaps its thumbnail for an embedded YouTube player.
 * The loading dialog stays up from the request until rendering ends or the request fails.
 */
package com.zensarix.debeers.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.zensarix.debeers.Extra.SwipeBackPressActivity;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import unnamed.AppConstants;
import unnamed.AppUtility;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import unnamed.ProgressDialogHelper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ResponseListener;
import unnamed.ReviewSubmitRequest;
import com.bumptech.glide.request.target.Target;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * <code>JewelleryReviewActivity</code> shows a jewellery review page built from a header and
 * typed cells returned by the server.
 **/
public class JewelleryReviewActivity extends SwipeBackPressActivity {

    /**
     * Container that renderReview appends the header, the cells and the closing bottom view to, in
     * response order. It is looked up in initViews, so that call must run before any response is
     * rendered.
     */
    public LinearLayout contentLayout;

    /**
     * Values copied from the intent by readIntentExtras; each keeps its blank default when its
     * extra is absent. collectionId and designId go into the review request, and all but title are
     * forwarded unchanged to the search screen.
     */
    public String title = "", designId = "", collectionId = "", designerName = "", trendsYear = "", memberId = "";

    /**
     * Text view inside the custom action bar. It is set once from title in setupToolbar, so
     * readIntentExtras must run before that call.
     */
    public TextView titleView;
    /**
     * Shown at the start of loadReview and dismissed either in the failure callback or at the end
     * of renderReview.
     */
    public ProgressDialogHelper loadingDialog;
    public AppUtility utils;

    /**
     * Holds the player most recently reported ready by any video cell. Each cell's onReady
     * overwrites it, so it does not belong to one cell.
     */
    public YouTubePlayer youTubePlayer;

    /**
     * Shared by the whole activity. It is set false on the first playVideo call that finds a video
     * id. Each player view gets its listener once, marked by that view's tag.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewellery_review);
        /** status bar code **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag, which gives dark status bar icons, exists only from API
            // 23, so older devices skip this call. setSystemUiVisibility replaces the whole flag
            // set with this single flag.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The dialog and helper are created before startLoad, because loadReview shows the dialog
        // at once.
        loadingDialog = new ProgressDialogHelper(this);
        utils = new AppUtility();
        // The order matters. readIntentExtras fills title and the ids before setupToolbar shows
        // the title and before loadReview puts collectionId and designId into the request.
        // initViews must also find contentLayout before the response is rendered.
        readIntentExtras();
        setupToolbar();
        initViews();
        startLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Replaces the default action bar title with an inflated custom view holding the title text
     * and a back arrow. The up button is disabled, so the arrow is the only on-screen way back.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with no parent, so the root's layout attributes from the XML are not turned
        // into layout params. The action bar supplies them through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        titleView = view.findViewById(R.id.action_bar_title);
        titleView.setText(title);

        ImageView backArrow = view.findViewById(R.id.imgbackarrow);
        getSupportActionBar().setCustomView(view);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns no result to the caller.
                finish();
            }
        });
    }

    public final void initViews() {
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        // Only contentLayout is kept. The scroll view is looked up but not stored, and every
        // rendered view goes into contentLayout.
        contentLayout = findViewById(R.id.loutInflater);
    }

    private void startLoad() {
        // Sends the single review request; startLoad adds nothing else before it.
        loadReview();
    }

    /**
     * Reads the page title and search values from the launching intent
     **/
    public final void readIntentExtras() {
        // Each extra replaces its field only when the key is present. If a key is present with a
        // null value, the field becomes null and is passed on as null to the request and to the
        // search intents.
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("TITLE")) {
                    title = getIntent().getStringExtra("TITLE");
                }
                if (getIntent().hasExtra("DESIGN_ID")) {
                    designId = getIntent().getStringExtra("DESIGN_ID");
                }
                if (getIntent().hasExtra("COLLECTION_ID")) {
                    collectionId = getIntent().getStringExtra("COLLECTION_ID");
                }
                if (getIntent().hasExtra("DESIGNER_NAME")) {
                    designerName = getIntent().getStringExtra("DESIGNER_NAME");
                }
                if (getIntent().hasExtra("TRENDS_YEAR")) {
                    trendsYear = getIntent().getStringExtra("TRENDS_YEAR");
                }
                if (getIntent().hasExtra("MEMBER_ID")) {
                    memberId = getIntent().getStringExtra("MEMBER_ID");
                }
            }
        } catch (Exception exception) {
            // Any exception is only logged. Fields not yet read keep their defaults, and loading
            // still continues.
            exception.printStackTrace();
        }
    }

    /*//////////// Image loader with progress bar //////////*/
    public final void loadImage(String url, ProgressBar progressBar, ImageView imageView, String cellType) {
        // Glide loads url into imageView. Both listener callbacks hide the progress bar and return
        // false, so Glide still sets the loaded image or the error drawable on the view. Cells of
        // type 5 get the collection error drawable and all others get the generic one. The
        // placeholder shows while loading. cellType must not be null, because equals is called on
        // it.
        Glide.with(this)
                .load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE); // Hide progressBar when loading has failed
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE); // Hide progressBar when loading has finished
                        }
                        return false;
                    }
                })
                .apply(new RequestOptions().error(!cellType.equals(AppConstants.cell5Text) ? R.drawable.ic_no_img_found : R.drawable.icn_no_img_fmm_collection).placeholder(R.drawable.icn_image_placeholder))
                .into(imageView);

    }

    /*//////////// Request the review content //////////*/
    public void loadReview() {
        // The dialog covers the whole wait for the response. renderReview closes it on success,
        // and onFailure closes it otherwise.
        loadingDialog.show();
        Gson gson = new Gson();
        // The stored login JSON is parsed on every call, and the user id is taken from its user
        // info. This requires a saved login, since the parsed model and its user info are used
        // without checks.
        ResponseModel responseModel = gson.fromJson(AppUtility.getLogin(this), ResponseModel.class);

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(this));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setCollectionId(collectionId);
        requestModel.setDesignsId(designId);

        // On success, the whole response goes to renderReview. On failure, only the dialog is
        // closed, so the content area stays empty and nothing is retried.
        new ReviewSubmitRequest(this, requestModel, new ResponseListener() {
            @Override
            public void onSuccess(ResponseModel response) {
                renderReview(response);
            }

            @Override
            public void onFailure(ResponseModel response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /*//////////// Render Review in Dynamic layout //////////*/
    public final void renderReview(ResponseModel responseModel) {
        // Adds the header first when the master exists, then one view per detail in list order,
        // and finally a bottom view after the last detail. A null response skips straight to
        // dismissing the dialog.
        final LayoutInflater inflater = LayoutInflater.from(this);

        if (responseModel != null) {
            /*-- Set the header --*/
            CategoryModel.Master master = responseModel.getData1().getMaster();
            // getData1 must be non-null whenever the response is, because both the master and the
            // detail list are read from it without a check.
            List<CategoryModel.Detail> details = responseModel.getData1().getDetail();

            if (master != null) {
                // Inflated with a null parent, so the header's root layout attributes are not
                // applied. contentLayout gives it default params when the view is added.
                View viewHeader = inflater.inflate(R.layout.raw_jewellery_review_header, null);
                ImageView imageView = viewHeader.findViewById(R.id.imgHeader);
                LinearLayout textLayout = viewHeader.findViewById(R.id.loutText);
                RelativeLayout relImage = viewHeader.findViewById(R.id.loutImage);
                ProgressBar progressBar = viewHeader.findViewById(R.id.progressBar);
                TextView txtTitle = viewHeader.findViewById(R.id.txtTitle);
                TextView txtDescription = viewHeader.findViewById(R.id.txtDescription);
                RelativeLayout loutButton = viewHeader.findViewById(R.id.loutHeaderButton);
                TextView txtButton = viewHeader.findViewById(R.id.txtHeaderButton);

                String imageUrl = master.getMain_Image();
                // With a main image, a pre-draw listener places the text block 100 px above the
                // image's measured bottom so it overlaps the picture. Without one, the image area
                // is hidden and the text block sits at the top with 1dp side margins and no
                // background.
                if (!AppUtility.isEmptyValue(imageUrl)) {
                    progressBar.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(imageUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE); // Hide progressBar when loading has failed
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE); // Hide progressBar when loading has finished
                                    }
                                    return false;
                                }
                            })
                            .apply(new RequestOptions().error(R.drawable.icn_no_img_fmm_collection).placeholder(R.drawable.icn_image_placeholder))
                            .into(imageView);

                    // Set ViewTreeObserver to update layout parameters after imageView dimensions are available
                    imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener is never removed, so this runs before every draw while
                            // the view is attached. For example, a measured height of 600 px gives
                            // a top margin of 500 px. Before the image has been measured, the
                            // height is 0 and the margin is -100.
                            int height = imageView.getMeasuredHeight();
                            int dp = height - 100;

                            // getDimension already returns pixels, so no further scaling is
                            // applied. A 3dp resource on a 2.0 density screen becomes 6 px.
                            int side = (int) getResources().getDimension(R.dimen.size_3dp);

                            // These fresh params replace textLayout's params from the XML, so any
                            // RelativeLayout rules declared there are dropped and only width,
                            // height and margins remain.
                            RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            relParam.setMargins(side, dp, side, 0);
                            // Set only on a change: new params ask for another layout pass, and
                            // so another pre-draw, without end.
                            if (((ViewGroup.MarginLayoutParams) textLayout.getLayoutParams()).topMargin != dp) {
                                textLayout.setLayoutParams(relParam);
                            }
                            // Returning true lets the current frame draw; the new margin shows on
                            // the following layout pass.
                            return true;
                        }
                    });
                } else {
                    relImage.setVisibility(View.GONE);

                    // getDimension returns pixels, so this is 1dp already scaled for the screen
                    // density.
                    int side = (int) getResources().getDimension(R.dimen.size_1dp);

                    RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    relParam.setMargins(side, 0, side, 0);
                    textLayout.setLayoutParams(relParam);
                    // Resource id 0 removes the background, so the text no longer looks like an
                    // overlay card once there is no image behind it.
                    textLayout.setBackgroundResource(0);
                }

                // The title and the description each hide only their own view when empty. The
                // whole block is hidden further down only when both are empty.
                if (!AppUtility.isEmptyValue(master.getTitle())) {
                    txtTitle.setText(master.getTitle());
                } else {
                    txtTitle.setVisibility(View.GONE);
                }

                if (!AppUtility.isEmptyValue(master.getDescription())) {
                    // The two-argument fromHtml with compact mode exists from API 24; older
                    // devices use the one-argument form. Compact mode separates block elements
                    // with a single line break.
                    CharSequence htmlFormattedText = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                            ? Html.fromHtml(master.getDescription(),
                            Html.FROM_HTML_MODE_COMPACT)
                            : Html.fromHtml(master.getDescription());
                    txtDescription.setText(htmlFormattedText);
                } else {
                    txtDescription.setVisibility(View.GONE);
                }

                if (AppUtility.isEmptyValue(master.getTitle()) && AppUtility.isEmptyValue(master.getDescription())) {
                    textLayout.setVisibility(View.GONE);
                }

                // The button row is shown only when a button name exists. The click listener below
                // is set either way, but a gone view cannot receive taps.
                if (!AppUtility.isEmptyValue(master.getButton_Name())) {
                    loutButton.setVisibility(View.VISIBLE);
                    txtButton.setText(master.getButton_Name());
                } else {
                    loutButton.setVisibility(View.GONE);
                }

                // The header button opens search with the screen's own intent values rather than
                // anything taken from the master.
                txtButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSearch();
                    }
                });

                // The header is added before the detail loop, so when it exists it is always the
                // first child.
                contentLayout.addView(viewHeader);
            }

            /*-- Set the details --*/
            if (details != null) {
                // Details whose cell name matches none of the known constants add no view. The
                // bottom view check below still runs for them, so a last unknown cell still
                // produces the bottom view.
                for (int i = 0; i < details.size(); i++) {
                    CategoryModel.Detail detail = details.get(i);

                    // getCell_Name must be non-null because equals is called on it. Types 1, 6 and
                    // 7 share one layout; type 6 then hides everything except the main image.
                    if (detail.getCell_Name().equals(AppConstants.cell1Text) || detail.getCell_Name().equals(AppConstants.cell6Text) || detail.getCell_Name().equals(AppConstants.cell7Text)) {
                        View view = inflater.inflate(R.layout.raw_jewellery_review_cell_type_1, null);
                        RelativeLayout relOuterLayout = view.findViewById(R.id.loutMain);
                        ImageView imageView = view.findViewById(R.id.imgMain);
                        RelativeLayout textLayout = view.findViewById(R.id.loutText);
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        TextView txtDescription = view.findViewById(R.id.txtDescription);
                        ImageView imgProduct = view.findViewById(R.id.imgProduct);
                        TextView txtButton = view.findViewById(R.id.txtViewCollection);

                        String imageUrl = detail.getMobile_Image();
                        String product_img = detail.getProduct_Image();
                        // Set the image using the placeholder and load it into the imageView

                        if (!AppUtility.isEmptyValue(imageUrl)) {
                            loadImage(imageUrl, progressBar, imageView, detail.getCell_Name());
                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                        // The product image has no placeholder or progress bar, only an error
                        // drawable. An empty URL hides the view.
                        if (!AppUtility.isEmptyValue(product_img)) {
                            Glide.with(this)
                                    .load(product_img)
                                    .apply(new RequestOptions().error(R.drawable.ic_no_img_found))
                                    .into(imgProduct);
                        } else {
                            imgProduct.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getTitle())) {
                            txtTitle.setText(detail.getTitle());
                        } else {
                            txtTitle.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getDescription())) {
                            txtDescription.setText(detail.getDescription());
                        } else {
                            txtDescription.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getButton_Name())) {
                            txtButton.setText(detail.getButton_Name());
                        } else {
                            txtButton.setVisibility(View.GONE);
                        }

                        // This runs after the per-field checks, so for type 6 the text, product
                        // image and button are hidden even when the detail has values for them.
                        if (detail.getCell_Name().equals(AppConstants.cell6Text)) {
                            textLayout.setVisibility(View.GONE);
                            imgProduct.setVisibility(View.GONE);
                            txtButton.setVisibility(View.GONE);
                        }

                        // A tap anywhere on the cell opens search with the screen's own ids, not
                        // with values from this detail.
                        relOuterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSearch();
                            }
                        });

                        // Add the view to contentLayout
                        contentLayout.addView(view);

                    } else if (detail.getCell_Name().equals(AppConstants.cell2Text)) {
                        // Type 2 shows one image plus a single text block placed on the left or
                        // the right side.
                        View view = inflater.inflate(R.layout.raw_jewellery_review_cell_type_2, null);
                        LinearLayout relOuterLayout = view.findViewById(R.id.loutMain);
                        LinearLayout textLeft = view.findViewById(R.id.loutLeftText);
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        TextView txtLeftTitle = view.findViewById(R.id.txtLeftTitle);
                        TextView txtLeftDescription = view.findViewById(R.id.txtLeftDescription);
                        LinearLayout textRight = view.findViewById(R.id.loutRightText);
                        TextView txtRightTitle = view.findViewById(R.id.txtRightTitle);
                        TextView txtRightDescription = view.findViewById(R.id.txtRightDescription);
                        RelativeLayout loutImage = view.findViewById(R.id.loutImage);
                        ImageView imageView = view.findViewById(R.id.imgMain);

                        // This local title shadows the activity's title field within this branch
                        // only.
                        String align = detail.getAlign();
                        String title = detail.getTitle();
                        String description = detail.getDescription();
                        String imageUrl = detail.getMobile_Image();

                        if (!AppUtility.isEmptyValue(imageUrl)) {
                            loadImage(imageUrl, progressBar, imageView, detail.getCell_Name());
                        } else {
                            loutImage.setVisibility(View.GONE);
                        }

                        // align must be non-null. Only the exact string "1" puts the text on the
                        // right; any other value, including an empty one, uses the left block.
                        if (align.equals("1")) {
                            textLeft.setVisibility(View.GONE);
                            textRight.setVisibility(View.VISIBLE);
                            if (!AppUtility.isEmptyValue(title)) {
                                txtRightTitle.setText(title);
                            } else {
                                txtRightTitle.setVisibility(View.GONE);
                            }

                            if (!AppUtility.isEmptyValue(description)) {
                                txtRightDescription.setText(description);
                            } else {
                                txtRightDescription.setVisibility(View.GONE);
                            }
                        } else {
                            textLeft.setVisibility(View.VISIBLE);
                            textRight.setVisibility(View.GONE);
                            if (!AppUtility.isEmptyValue(title)) {
                                txtLeftTitle.setText(title);
                            } else {
                                txtLeftTitle.setVisibility(View.GONE);
                            }

                            if (!AppUtility.isEmptyValue(description)) {
                                txtLeftDescription.setText(description);
                            } else {
                                txtLeftDescription.setVisibility(View.GONE);
                            }
                        }


                        // The whole row opens search with the screen-level values, as in the other
                        // static cells.
                        relOuterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSearch();
                            }
                        });

                        // Add the view to contentLayout
                        contentLayout.addView(view);

                    } else if (detail.getCell_Name().equals(AppConstants.cell3Text)) {
                        // Type 3 has an image, a title and a button label, but no description or
                        // product image.
                        View view = inflater.inflate(R.layout.raw_jewellery_review_cell_type_3, null);
                        RelativeLayout relOuterLayout = view.findViewById(R.id.loutMain);
                        ImageView imageView = view.findViewById(R.id.imgMain);
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        TextView txtViewCollection = view.findViewById(R.id.txtViewCollection);

                        if (!AppUtility.isEmptyValue(detail.getMobile_Image())) {
                            loadImage(detail.getMobile_Image(), progressBar, imageView, detail.getCell_Name());
                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getTitle())) {
                            txtTitle.setText(detail.getTitle());
                        } else {
                            txtTitle.setVisibility(View.GONE);
                        }

                        // The button label is only text here. Taps reach openSearch through the
                        // outer layout listener below.
                        if (!AppUtility.isEmptyValue(detail.getButton_Name())) {
                            txtViewCollection.setText(detail.getButton_Name());
                        } else {
                            txtViewCollection.setVisibility(View.GONE);
                        }

                        relOuterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openSearch();
                            }
                        });

                        // Add the view to contentLayout
                        contentLayout.addView(view);

                    } else if (detail.getCell_Name().equals(AppConstants.cell4Text)) {
                        // Type 4 shows a thumbnail block with its title and description. Tapping
                        // the block replaces it with the embedded player in the same row.
                        View view = inflater.inflate(R.layout.raw_jewellery_review_cell_type_4, null);
                        RelativeLayout relOuterLayout = view.findViewById(R.id.loutThumb);
                        RelativeLayout loutYoutubeView = view.findViewById(R.id.loutYoutubeView);
                        ImageView imageView = view.findViewById(R.id.imgMain);
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        TextView txtDescription = view.findViewById(R.id.txtDescription);
                        YouTubePlayerView youTubePlayerView = view.findViewById(R.id.youtubePlayerView);

                        // For this cell, mobile_Image carries the video link handed to playVideo,
                        // while the thumbnail comes from Video_Thumb.
                        String mobile_Image = detail.getMobile_Image();

                        if (!AppUtility.isEmptyValue(detail.getVideo_Thumb())) {
                            loadImage(detail.getVideo_Thumb(), progressBar, imageView, detail.getCell_Name());
                            // Set ViewTreeObserver to update layout parameters after imageView dimensions are available
                            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Check if the loutThumb is visible
                                    if (relOuterLayout.getVisibility() == View.VISIBLE) {
                                        // The loutThumb is visible, continue updating the layout
                                        int dp = imageView.getMeasuredHeight();

                                        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, dp
                                        );

                                        // Makes the player exactly as tall as the thumbnail, for
                                        // example 480 px for a 480 px image, so the swap does not
                                        // shift the rows below. The resize happens only while the
                                        // thumbnail block is visible, so a playing video keeps its
                                        // height. The height is compared first so a matching value
                                        // causes no extra layout.
                                        if (youTubePlayerView.getLayoutParams().height != dp) {
                                            youTubePlayerView.setLayoutParams(relParam);
                                        }
                                    }
                                    return true;
                                }
                            });
                        } else {
                            // Without a thumbnail, only the image is hidden; the block with its
                            // text can still be tapped to start the video.
                            imageView.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getTitle())) {
                            txtTitle.setText(detail.getTitle());
                        } else {
                            txtTitle.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getDescription())) {
                            txtDescription.setText(detail.getDescription());
                        } else {
                            txtDescription.setVisibility(View.GONE);
                        }

                        // The whole thumbnail block is the play button. mobile_Image is captured
                        // per cell, so each row plays its own link.
                        relOuterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playVideo(relOuterLayout, loutYoutubeView, youTubePlayerView, mobile_Image);
                            }
                        });

                        // Add the view to contentLayout
                        contentLayout.addView(view);

                    } else if (detail.getCell_Name().equals(AppConstants.cell5Text)) {

                        // Type 5 shows a collection image with a product image overlaid, titled by
                        // the collection name. A tap searches that detail's collection.
                        View view = inflater.inflate(R.layout.raw_jewellery_review_cell_type_5, null);
                        RelativeLayout relOuterLayout = view.findViewById(R.id.loutMain);
                        ImageView imageView = view.findViewById(R.id.imgMain);
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        LinearLayout linText = view.findViewById(R.id.loutText);
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        TextView txtDescription = view.findViewById(R.id.txtDescription);

                        RelativeLayout loutProduct = view.findViewById(R.id.loutProduct);
                        ImageView imgProduct = view.findViewById(R.id.imgProduct);

                        String imageUrl = detail.getMobile_Image();
                        String product_img = detail.getProduct_Image();

                        // Unlike the other cells, cell 5 loads both images without an empty check.
                        // loadImage gives cell 5 a different drawable in error.
                        loadImage(imageUrl, progressBar, imageView, detail.getCell_Name());
                        Glide.with(this).load(product_img).
                                apply(new RequestOptions().error(R.drawable.ic_no_img_found))
                                .into(imgProduct);

                        // Set ViewTreeObserver to update layout parameters
                        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The imageView dimensions are now available
                                int height = imageView.getMeasuredHeight();
                                // Uses the same rule as the header: a measured height of 400 px
                                // places the product block at a top margin of 300 px. Here the
                                // sides use 2dp and the width wraps its content.
                                int dp = height - 100;

                                int side = (int) getResources().getDimension(R.dimen.size_2dp);

                                RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);

                                relParam.setMargins(side, dp, side, 0);
                                // Checking against the current margin stops a new layout from
                                // being requested when nothing has changed.
                                if (((ViewGroup.MarginLayoutParams) loutProduct.getLayoutParams()).topMargin != dp) {
                                    loutProduct.setLayoutParams(relParam);
                                }
                                return true;
                            }
                        });

                        // This cell's title comes from the collection name, not from the detail
                        // title.
                        if (!AppUtility.isEmptyValue(detail.getCollection_Name())) {
                            txtTitle.setText(detail.getCollection_Name());
                        } else {
                            txtTitle.setVisibility(View.GONE);
                        }

                        if (!AppUtility.isEmptyValue(detail.getDescription())) {
                            txtDescription.setText(detail.getDescription());
                        } else {
                            // INVISIBLE keeps the description's space, unlike the GONE used
                            // everywhere else, so the cell height stays the same when the
                            // description is empty.
                            txtDescription.setVisibility(View.INVISIBLE);
                        }

                        relOuterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sets the shared static flag before leaving, the same way
                                // openSearch does.
                                AppConstants.errorFlag = true;
                                // Uses the same extras as openSearch, except that COLLECTION_ID
                                // comes from this detail instead of the screen's own collectionId.
                                startActivity(new Intent(JewelleryReviewActivity.this, JewellerySearchActivity.class).putExtra("NavigationType", NavigationType.SEARCH)
                                        .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK).
                                        putExtra("DESIGN_ID", designId).putExtra("DESIGNER_NAME", designerName).
                                        putExtra("COLLECTION_ID", detail.getCollection_Id()).putExtra("TRENDS_YEAR", trendsYear).putExtra("MEMBER_ID", memberId));
                            }
                        });

                        contentLayout.addView(view);
                    }

                    // The bottom view follows the last detail whatever its type. An empty list
                    // adds no bottom view and no cells.
                    if (i == details.size() - 1) {
                        View viewBottom = inflater.inflate(R.layout.raw_jewellery_review_cell_type_bottomview, null);
                        contentLayout.addView(viewBottom);
                    }

                }
            }
        }

        // This runs even for a null response, so the dialog closes whether or not anything was
        // drawn.
        loadingDialog.dismiss();
    }


    public final void openSearch() {
        // The shared static flag is set before every navigation to the search screen from this
        // page.
        AppConstants.errorFlag = true;
        // The search screen is opened on top of this one, so going back returns here with the
        // rendered content still in place. Each search value is passed under the same key it was
        // read with.
        startActivity(new Intent(this, JewellerySearchActivity.class).putExtra("NavigationType", NavigationType.SEARCH)
                .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK).
                putExtra("DESIGN_ID", designId).putExtra("DESIGNER_NAME", designerName).
                putExtra("COLLECTION_ID", collectionId).putExtra("TRENDS_YEAR", trendsYear).putExtra("MEMBER_ID", memberId));
    }

    public final int dpToPx(float dp) {
        // Converts using the display density, for example 16dp at density 2.0 gives 32 px. The int
        // cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Swaps the thumbnail block for the player and plays the id taken from mobile_Image. The
     * listener is attached once per player view, marked by the view's tag, which later holds that
     * view's ready player. Later calls for the same cell reuse it and do nothing until it is ready.
     */
    public final void playVideo(RelativeLayout relOuterLayout, RelativeLayout loutYoutubeView, YouTubePlayerView youTubePlayerView, String mobile_Image) {
        if (youTubePlayerView != null){
            // If no id can be found in the link, nothing changes and the thumbnail stays visible.
            String videoId = extractVideoId(mobile_Image);

            if (!AppUtility.isEmptyValue(videoId)) {
                relOuterLayout.setVisibility(View.GONE);
                loutYoutubeView.setVisibility(View.VISIBLE);

                // Registers the player view with the activity lifecycle so it follows the
                // activity's lifecycle events. This call runs on every tap that finds an id.
                getLifecycle().addObserver(youTubePlayerView);

                // A null tag means no listener has been attached yet. Setting Boolean.TRUE right
                // away makes repeat taps before onReady take the else branch, where the instanceof
                // check fails.
                if (youTubePlayerView.getTag() == null){
                    youTubePlayerView.setTag(Boolean.TRUE);
                    firstLoad = false;
                    youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {
                            super.onReady(youTubePlayer);
                            // The ready player is stored both activity-wide and on this view's
                            // tag. The video then starts at 0 seconds.
                            JewelleryReviewActivity.this.youTubePlayer = youTubePlayer;
                            youTubePlayerView.setTag(youTubePlayer);
                            youTubePlayer.loadVideo(videoId, 0);
                        }

                        @Override
                        public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
                            // When playback ends, the thumbnail block returns and the player is
                            // hidden. Another tap reloads the same id from the start through the
                            // tagged player.
                            if (PlayerState.ENDED == state) {
                                relOuterLayout.setVisibility(View.VISIBLE);
                                loutYoutubeView.setVisibility(View.GONE);
                            }
                        }
                    });
                }else{
                    // Only a ready player can reload. While the tag is still Boolean.TRUE, the tap
                    // just leaves the player area visible.
                    if (youTubePlayerView.getTag() instanceof YouTubePlayer){
                        ((YouTubePlayer) youTubePlayerView.getTag()).loadVideo(videoId, 0);
                    }
                }
            }
        }
    }

    /**
     * Returns the text after "watch?v=", "/videos/" or "embed/", up to the first "#", "&" or "?".
     * For example, "watch?v=abc123&t=5" gives "abc123". The lookbehind keeps the marker out of the
     * match, so group() is the id alone. When no marker is found it returns "", and playVideo then
     * does nothing. A null videoUrl is treated as empty.
     */
    public final String extractVideoId(String videoUrl) {
        // The pattern is compiled on each call, and the character class stops the id at the first
        // "#", "&" or "?".
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(videoUrl == null ? "" : videoUrl);
        // find returns only the first marker that matches. For example, "embed/xyz?rel=0" gives
        // "xyz", and a link without any of the three markers gives "".
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }


}
