/*
 * Shows the full record for one stone, looked up by the stock id passed in the launching intent.
 * onCreate binds the views, reads the navigation type, builds the custom action bar and then calls
 * loadDiamondDetail, which shows a loading state and asks DiamondDetailRequestSender for the
 * record. populateDetails takes a response and fills the text rows, the enquiry button, the media
 * pager and the click handlers. It also stores the record in category and selectedIndex, which the
 * tab, zoom, download, share and menu handlers read later. The three tabs switch between an image
 * view and two web views through updateTabContent. Going back returns the stone's updated wishlist
 * and enquiry flags through setResultData.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.CancelEnquiryRequest;
import unnamed.DiamondDetailRequestSender;
import unnamed.DiamondRequest;
import unnamed.EnquirySubmitter;
import unnamed.FavoriteToggleTask;
import unnamed.FileDownloadTask;
import com.bumptech.glide.Glide;
import unnamed.MediaPagerAdapter;
import unnamed.ProgressDialogHelper;
import unnamed.ResponseListener;
import unnamed.AddToCartRequest;
import unnamed.SendEmailDialog;
import unnamed.WishlistRequest;

public class DiamondDetailActivity extends AppCompatActivity {

    /**
     * Reused by fetchDetail on every call. Each call overwrites its token, device type, user id
     * and stock id, so no value from an earlier lookup survives.
     */
    public RequestModel requestModel = new RequestModel();
    public String stockId;
    /**
     * List position from the "Position" extra, 0 when absent. setResultData only returns it when
     * it is non-zero.
     */
    public int position = 0;
    /**
     * Login data deserialized once in onCreate. populateDetails takes a parameter with the same
     * name, so it reads the role id from here as this.responseModel, and the menu handler reads it
     * from here as well.
     */
    public ResponseModel responseModel;
    public ImageView noDataImage;
    /**
     * Shown by loadDiamondDetail and dismissed by either populateDetails or showNoData. onCreate
     * must create it before loadDiamondDetail runs.
     */
    public ProgressDialogHelper loadingHelper;
    public Toolbar toolbar;
    public ImageView backArrow, menuIcon;
    public TextView stockNoText, gradingNoText, basePriceLabelText, basePriceText, sellerNameText, fancyText, shapeText, typeText, codeText, totalAmountText, locationText, discountText,
            flsText, ctcText, weightText, colorText, clarityText, symmetryText, polishText, cutText, yesNoText, messageText, eyeCleanText, inscriptionText,
            statusText, certNoText, shadeText, dimensionText, labText, totalDepthText, tableText, crownHeightText, crownAngleText, pavilionHeightText, pavilionAngleText, culetText, ratioText,
            starLengthText, girdleText, keyToSymbolText, reportCommentText, supplierCommentText, locationShortText;
    public Button enquiryButton;
    public RelativeLayout mainLayout;
    public LinearLayout noDataLayout, bottomLayout, rowLayout, subLayout, captureLayout, imageLayout, videoLayout, certificateLayout, fancyLayout, sellerLayout;
    /**
     * selectedIndex stays -1 until populateDetails sets it to the index of the entry it handled
     * last. It is passed, together with categories, to the enquiry and wishlist requests.
     * onRequestPermissionsResult compares request codes with photoRequestCode (123) to decide
     * whether to open openPhotoDetail.
     */
    public int selectedIndex = -1, photoRequestCode = 123;
    /**
     * Null until populateDetails runs. The menu handler checks for null first. The tab, zoom,
     * download and share paths read it without a check, so they rely on a loaded record.
     */
    public CategoryModel category;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    /**
     * Set from the "navigationtype" extra and compared with AppConstants.salesLeadKey and
     * enquiryKey. getStringExtra returns null when extras exist but this key does not, which is
     * why every comparison checks for null first.
     */
    public String navigationType = "";
    public ViewPager photoPager;
    public TabLayout tabLayout;
    /**
     * Used for the video tab (position 1). gradingReportWebView serves the certificate tab
     * (position 2), so the two loads never share a client or a page.
     */
    public WebView webView;
    public WebView gradingReportWebView;
    public ImageView diamondImage;
    public ProgressBar progressBar;
    public ImageView zoomButton;
    public ImageView shareButton;
    public ImageView downloadButton;
    /**
     * When loaded as a URL into a page that has already loaded, this javascript: snippet runs
     * inside that page. It removes the first element whose role attribute is "toolbar".
     * loadPdfInWebView loads it after each finished page of the PDF viewer.
     */
    public String hideToolbarScript = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";


    /**
     * Registered in downloadExcel for DownloadManager.ACTION_DOWNLOAD_COMPLETE and unregistered in
     * onDestroy. It shows the same toast for every completion broadcast it receives and does not
     * inspect which download finished.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtility.showToast(DiamondDetailActivity.this, "Downloading Complete");
        }
    };

    /**
     * Builds the detail request from the stored login (user id), the saved token, the device-type
     * constant and stockId. It then constructs DiamondDetailRequestSender with this activity. The
     * sender object is not kept, so any handling of the reply lives in that class. With a null
     * stockId nothing is sent and the loading state stays up.
     */
    public void fetchDetail() {
        if (stockId != null) {
            // This local copy shadows the responseModel field. It is parsed again from the stored
            // login JSON on each call.
            ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);
            requestModel.setToken(AppUtility.getAfToken(this));
            requestModel.setDeviceType(AppConstants.codeTwoAlt);
            requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
            requestModel.setStockId(stockId);
            new DiamondDetailRequestSender(this, requestModel);
        }
    }

    /**
     * Positions follow the order initViews adds the tabs: 0 Image, 1 Video, 2 Certificate. Each
     * branch sets the visibility of both web views, the image view, the progress bar and the zoom,
     * download and share buttons. No state from the previous tab is left on screen.
     */
    public void updateTabContent(int selectedPosition) {
        Log.e("SelectedPosition", "" + selectedPosition);
        if (selectedPosition == 0) {
            webView.setVisibility(View.GONE);
            gradingReportWebView.setVisibility(View.GONE);
            diamondImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // A blank image name shows the built-in placeholder and hides every action button.
            // Otherwise Glide loads the URL into diamondImage and the buttons appear.
            if (AppUtility.isEmptyValue(category.getImage_File_Name())) {
                diamondImage.setImageResource(R.drawable.icn_no_diamond);
                zoomButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            } else {
                zoomButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                Glide.with(this).load(category.getImage_File_Name()).into(diamondImage);
            }
            Log.e("Detail Image URl ", ">>> " + category.getImage_File_Name());
        } else if (selectedPosition == 1) {
            // The web views are made INVISIBLE rather than GONE, so they keep their layout space
            // while loading. The page callbacks make the video view VISIBLE only when loading
            // finishes and tab 1 is still the selected tab.
            webView.setVisibility(View.INVISIBLE);
            gradingReportWebView.setVisibility(View.INVISIBLE);
            diamondImage.setVisibility(View.GONE);


            // downloadImage and shareImage pick the image URL on tab 0 and the certificate URL on
            // every other tab. Hiding both buttons here keeps the video tab from offering either
            // action.
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);


            String strLink = category.getVideo_FIle_Name();
            if (!AppUtility.isEmptyValue(strLink)) {


                zoomButton.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);

                // A final alias is needed because the anonymous WebViewClient below refers to the
                // view from inside its callbacks.
                final WebView wishWebView = webView;


                wishWebView.loadUrl(strLink);

                try {

                    // FAR zoom density together with overview mode and a wide viewport fits the
                    // page to the view's width. Built-in zoom controls are turned off here because
                    // the zoom button opens a full-screen view instead.
                    wishWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    wishWebView.getSettings().setJavaScriptEnabled(true);


                    wishWebView.getSettings().setLoadWithOverviewMode(true);
                    wishWebView.getSettings().setUseWideViewPort(true);
                    wishWebView.getSettings().setBuiltInZoomControls(false);

                    wishWebView.clearCache(true); // clear the cache of this webview
                    wishWebView.setScrollContainer(false);
                    wishWebView.setPadding(0, 0, 0, 0); // to be sure we don't have side padding

                    // Each callback checks that tab 1 is still selected before touching the shared
                    // progress bar or revealing the view. A page that finishes after the user has
                    // switched tabs therefore does not cover the other tab's content.
                    wishWebView.setWebViewClient(new WebViewClient() {
                        public void onPageFinished(WebView view, String url) {
                            if (tabLayout.getSelectedTabPosition() == 1) {
                                progressBar.setVisibility(View.GONE);
                                wishWebView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            if (tabLayout.getSelectedTabPosition() == 1) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            AppUtility.showSslWarningDialog(DiamondDetailActivity.this, handler);
                        }

                        // Returning true after loading the URL in the same view keeps every link
                        // the page navigates to inside this web view instead of handing it to
                        // another app.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                    });
                    // Both the success path and the catch path return here. This skips the
                    // placeholder image at the end of the branch, which is meant only for the case
                    // with no video link.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }


            } else {
                // No video link: the image view comes back with the placeholder, which is set just
                // after this block. The download and share buttons were already hidden above.
                webView.setVisibility(View.GONE);
                gradingReportWebView.setVisibility(View.GONE);
                diamondImage.setVisibility(View.VISIBLE);
                zoomButton.setVisibility(View.GONE);
            }
            diamondImage.setImageResource(R.drawable.icn_no_diamond);
        } else if (selectedPosition == 2) {
            webView.setVisibility(View.INVISIBLE);
            gradingReportWebView.setVisibility(View.INVISIBLE);
            diamondImage.setVisibility(View.GONE);


            String strLink = category.getCertificate_File_Name();
            // With a certificate link all three action buttons are shown. Certificates, unlike
            // videos, can be downloaded and shared.
            if (!AppUtility.isEmptyValue(strLink)) {


                downloadButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                zoomButton.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);

                final WebView wishReportWebView = gradingReportWebView;
                // load pdf
                if (strLink.toUpperCase().contains("PDF")) {
                    loadPdfInWebView(strLink, wishReportWebView, progressBar);
                    return;
                } else {
                    wishReportWebView.loadUrl(strLink);
                    Log.e("Detail Str URL ", ">>> " + strLink);
                    try {
                        wishReportWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        wishReportWebView.getSettings().setJavaScriptEnabled(true);

                        wishReportWebView.getSettings().setLoadWithOverviewMode(true);
                        wishReportWebView.getSettings().setUseWideViewPort(true);
                        wishReportWebView.getSettings().setBuiltInZoomControls(false);

                        wishReportWebView.clearCache(true); // clear the cache of this webview
                        wishReportWebView.setScrollContainer(false);
                        wishReportWebView.setPadding(0, 0, 0, 0); // to be sure we don't have side padding
                        // This client has the same shape as the video tab's client but is tied to
                        // tab 2. A late page finish on this view leaves the progress bar and the
                        // view alone once the user has moved to another tab.
                        wishReportWebView.setWebViewClient(new WebViewClient() {
                            public void onPageFinished(WebView view, String url) {
                                if (tabLayout.getSelectedTabPosition() == 2) {
                                    progressBar.setVisibility(View.GONE);
                                    wishReportWebView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                if (tabLayout.getSelectedTabPosition() == 2) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                super.onReceivedError(view, request, error);
                            }

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                AppUtility.showSslWarningDialog(DiamondDetailActivity.this, handler);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        return;

                    } catch (Exception e) {
                        // Any exception from the settings or client setup ends the method here.
                        // The view then stays INVISIBLE with the progress bar showing.
                        String  ex = e.getMessage();
                        return;
                    }
                }
            } else {
                // No certificate link: every action button and the progress bar are hidden, and
                // the image view shows the placeholder set on the next line.
                webView.setVisibility(View.GONE);
                gradingReportWebView.setVisibility(View.GONE);
                diamondImage.setVisibility(View.VISIBLE);
                zoomButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            diamondImage.setImageResource(R.drawable.icn_no_diamond);
        }
    }

    /**
     * Creates the COO folder under external storage if needed, then creates an empty file named
     * Imageshare.jpg there by opening and closing a stream. It passes that path, the media URL for
     * the current tab and a label made of stock id and shape to FileDownloadTask with an empty
     * mode string. The fixed name means every share reuses the same path.
     */
    public void shareImage() {
        try {
            File file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/COO/");
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = Environment
                    .getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/COO/Imageshare.jpg";
            File imageFile = new File(path);
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.flush();
            fos.close();
            if (!file.exists()) {
                file.mkdirs();
            }

            // The name is the last "/" segment of the path. For a path ending in
            // /COO/Imageshare.jpg, dd ends with "Imageshare.jpg", so DestinationDirectory resolves
            // back to the same file inside the COO folder.
            String[] dd = imageFile.toString().trim().split("/");
            String filename = dd[dd.length - 1];
            File DestinationDirectory = new File(file, filename);

            FileDownloadTask task;
            // On tab 0 the image URL is used; on tabs 1 and 2 the certificate URL is used. The
            // label is the stock id, a space and the shape, for example "A12 Round".
            task = new FileDownloadTask(this, DestinationDirectory, tabLayout.getSelectedTabPosition() == 0 ? category.getImage_File_Name() : category.getCertificate_File_Name(), category.getStock_Id() + " " + category.getShape(), "");
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the response's file URL with the system DownloadManager. The file is saved under the
     * public Downloads folder in "<app name>/Excel/<title>", where the title comes from
     * AppUtility.extractFileName. A null response does nothing.
     */
    public void downloadExcel(ResponseModel responseModel) {
        String url = "";
        if (responseModel != null) {
            url = responseModel.getFileUrl();
            String title = AppUtility.extractFileName(url);


            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            // Registered before the request is queued, so the completion broadcast reaches
            // downloadReceiver. onDestroy unregisters it.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The notification title is the last path segment of the URL. For a URL ending in
            // /files/stock.xlsx it shows "stock.xlsx".
            request.setTitle(new File(url).getName());
            request.allowScanningByMediaScanner();
            // VISIBLE_NOTIFY_COMPLETED keeps the system notification visible while downloading and
            // after the download finishes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The folder is created up front so the public-directory destination set next already
            // exists when DownloadManager writes into it.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), getResources().getString(R.string.app_name) + "/" + "Excel");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + "/" + "Excel" + "/" + title);

            downloadManager.enqueue(request);
        }
    }

    /**
     * Shows the shared loader, then builds a fresh request from stockId, the stored login's user
     * id, the token and the device-type constant. It hands the request to DiamondRequest with the
     * "detail" tag. The open menu dialog is closed afterwards, so the loader is what stays on
     * screen.
     */
    public final void sendExportRequest() {
        AppUtility.showLoader(this, getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(this), ResponseModel.class);
        requestModel.setStockId(stockId);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(this));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        DiamondRequest request = new DiamondRequest(this, requestModel, "detail", null);
        if (AppUtility.menuDialog != null) {
            AppUtility.menuDialog.dismiss();
        }

    }


    /**
     * Takes a snapshot of subLayout through its drawing cache, compresses it to PNG bytes and
     * opens PhotoDetailActivity with those bytes, the shape and the stock id. The "link" extra is
     * added only for a non-blank image name. Catching Throwable also absorbs an OutOfMemoryError
     * from a large bitmap.
     */
    public final void openPhotoDetail() {
        try {

            subLayout.setDrawingCacheEnabled(true);
            Bitmap imgBit = Bitmap.createBitmap(subLayout.getDrawingCache());
            ByteArrayOutputStream b = new ByteArrayOutputStream();

            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
            byte[] data = b.toByteArray();

            Intent i;
            i = new Intent(DiamondDetailActivity.this, PhotoDetailActivity.class);
            if (category.getImage_File_Name() != null && category.getImage_File_Name().trim().length() > 0) {
                i.putExtra("link", category.getImage_File_Name());
            }
            i.putExtra("imagename", category.getShape());
            i.putExtra("imagecode", category.getStock_Id());
            i.putExtra("image", data);
            startActivity(i);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run before setupActionBar, which relies on the support action bar set up here and on
     * sellerLayout being bound. It also defines tab positions 0, 1 and 2 for every other method
     * that checks getSelectedTabPosition.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and home arrow are turned off and the custom view slot is turned on, because
        // setupActionBar later places its own inflated bar there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        noDataImage = findViewById(R.id.imgnodata);
        bottomLayout = findViewById(R.id.loutbottomproductdetail);
        rowLayout = findViewById(R.id.loutrowmain);
        subLayout = findViewById(R.id.loutsubmain);
        captureLayout = findViewById(R.id.loutMainSS);
        imageLayout = findViewById(R.id.loutimage);
        videoLayout = findViewById(R.id.loutvideo);
        certificateLayout = findViewById(R.id.loutcertificate);
        photoPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        webView = findViewById(R.id.webview);
        gradingReportWebView = findViewById(R.id.webview_grading_report);
        diamondImage = findViewById(R.id.diamondImage);
        progressBar = findViewById(R.id.probr);
        zoomButton = findViewById(R.id.imgZoomFullScreen);
        shareButton = findViewById(R.id.imgShare);
        downloadButton = findViewById(R.id.imgDownload);
        ImageView img = findViewById(R.id.img);
        TextView title = findViewById(R.id.texttitle);
        fancyText = findViewById(R.id.textfancy);
        shapeText = findViewById(R.id.textshape);
        typeText = findViewById(R.id.texttype);
        codeText = findViewById(R.id.textcode);
        totalAmountText = findViewById(R.id.texttotalamt);
        locationText = findViewById(R.id.textlocation);
        discountText = findViewById(R.id.textdiscount);
        flsText = findViewById(R.id.textfls);
        ctcText = findViewById(R.id.textctc);
        weightText = findViewById(R.id.textweight);
        colorText = findViewById(R.id.textcolor);
        clarityText = findViewById(R.id.textclarity);
        symmetryText = findViewById(R.id.textsymm);
        polishText = findViewById(R.id.textpolish);
        cutText = findViewById(R.id.textcut);
        yesNoText = findViewById(R.id.textyes);
        inscriptionText = findViewById(R.id.textInscription);
        eyeCleanText = findViewById(R.id.texteyeclean);
        stockNoText = findViewById(R.id.textstockno);
        basePriceText = findViewById(R.id.txtBasePrice);
        basePriceLabelText = findViewById(R.id.txtLabelBasePrice);
        sellerNameText = findViewById(R.id.txtSellerName);
        gradingNoText = findViewById(R.id.textGrading_No);
        statusText = findViewById(R.id.textstatus);
        certNoText = findViewById(R.id.textcertno);
        shadeText = findViewById(R.id.textshade);
        dimensionText = findViewById(R.id.textdimension);
        labText = findViewById(R.id.textlab);
        totalDepthText = findViewById(R.id.texttotaldepth);
        tableText = findViewById(R.id.texttable);
        crownAngleText = findViewById(R.id.textcrownangle);
        crownHeightText = findViewById(R.id.textcrownheight);
        pavilionAngleText = findViewById(R.id.textpavillionangle);
        pavilionHeightText = findViewById(R.id.textpavillionheight);
        culetText = findViewById(R.id.textculet);
        ratioText = findViewById(R.id.textratio);
        locationShortText = findViewById(R.id.textloc);
        starLengthText = findViewById(R.id.textstarlength);
        girdleText = findViewById(R.id.textgirdle);
        keyToSymbolText = findViewById(R.id.textkeytosymbol);
        reportCommentText = findViewById(R.id.textReportcomment);
        supplierCommentText = findViewById(R.id.textsupcomment);
        mainLayout = findViewById(R.id.routmain);
        noDataLayout = findViewById(R.id.loutnodata);
        fancyLayout = findViewById(R.id.loutFancy);
        sellerLayout = findViewById(R.id.loutSeller);
        messageText = findViewById(R.id.textmessage);
        enquiryButton = findViewById(R.id.btnenquiry);

        // The order of these calls fixes the positions: Image 0, Video 1, Certificate 2.
        // updateTabContent, the zoom listener, downloadImage and shareDiamondImage all assume this
        // order.
        tabLayout.addTab(tabLayout.newTab().setText("Image"));
        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        tabLayout.addTab(tabLayout.newTab().setText("Certificate"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab's default view is replaced with the custom_tab_text layout. The loop runs
            // once per added tab, three times here.
            View tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
            tabLayout.getTabAt(i).setCustomView(tab);
        }

        // Only onTabSelected reacts, and it re-reads the selected position from the layout.
        // Tapping the current tab again does not reload its content. The listener is added after
        // the first tab is already selected, so populateDetails draws the initial image tab
        // itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabContent(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        // Chooses the full-screen viewer by the current tab. Tab 0 opens PhotoDetailActivity
        // titled "Image". Tab 2 opens WebViewActivity for PDF links and PhotoDetailActivity titled
        // "Grading report" for others. Tab 1 opens WebViewActivity with the video title. Each
        // branch first snapshots captureLayout into PNG bytes for the "image" extra. A blank link
        // shows an alert instead.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (category.getImage_File_Name() != null && category.getImage_File_Name().trim().length() > 0) {
                        captureLayout.setDrawingCacheEnabled(true);
                        Bitmap imgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
                        ByteArrayOutputStream b = new ByteArrayOutputStream();
                        imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
                        byte[] data = b.toByteArray();
                        intent = new Intent(DiamondDetailActivity.this, PhotoDetailActivity.class);

                        intent.putExtra("link", category.getImage_File_Name());
                        intent.putExtra("imagename", category.getShape());
                        intent.putExtra("imagecode", category.getStock_Id());
                        intent.putExtra("Title", "Image");
                        intent.putExtra("image", data);
                        startActivity(intent);
                    } else {
                        AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", "Image not available");
                    }

                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (category.getCertificate_File_Name() != null && category.getCertificate_File_Name().trim().length() > 0) {
                        String strLink = category.getCertificate_File_Name();

                        captureLayout.setDrawingCacheEnabled(true);
                        Bitmap imgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
                        ByteArrayOutputStream b = new ByteArrayOutputStream();
                        imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
                        byte[] data = b.toByteArray();
                        // use pdf or image
                        if (strLink.toUpperCase().contains("PDF")) {
                            intent = new Intent(DiamondDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.certificate));
                            intent.putExtra("image", data);
                            intent.putExtra("link", "" + category.getCertificate_File_Name());
                            intent.putExtra("extension", "PDF");
                        } else {
                            intent = new Intent(DiamondDetailActivity.this, PhotoDetailActivity.class);
                            intent.putExtra("link", category.getCertificate_File_Name());
                            intent.putExtra("imagename", category.getShape());
                            intent.putExtra("imagecode", category.getStock_Id());
                            intent.putExtra("Title", "Grading report");

                            intent.putExtra("image", data);
                        }
                        startActivity(intent);
                    } else {
                        AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", "Image not available");
                    }

                } else {
                    if (category.getVideo_FIle_Name() != null && category.getVideo_FIle_Name().trim().length() > 0) {
                        captureLayout.setDrawingCacheEnabled(true);
                        Bitmap imgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
                        ByteArrayOutputStream b = new ByteArrayOutputStream();
                        imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
                        byte[] data = b.toByteArray();
                        intent = new Intent(DiamondDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.video));
                        intent.putExtra("image", data);
                        intent.putExtra("link", "" + category.getVideo_FIle_Name());
                        // The video page is sent with the same "PDF" extension string used for
                        // certificates, so WebViewActivity receives identical extras apart from
                        // the title and link.
                        intent.putExtra("extension", "PDF");
                        startActivity(intent);
                    } else {
                        AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", "Video not available");
                    }
                }
            }
        });

        // Exceptions from downloadImage, such as a null category before the record has loaded, are
        // printed and dropped here, so the tap does nothing visible.
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    downloadImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDiamondImage();
            }
        });
    }

    /**
     * Swaps the hidden main layout for the no-data container with its message and image, and
     * removes the loader that loadDiamondDetail showed.
     */
    public void showNoData() {
        mainLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        loadingHelper.dismiss();
    }


    /**
     * Puts only non-blank values into the result. With stockId "A12", wishlist "1", an empty
     * enquiry flag and position 0, only "stockid" and "iswishlist" are set. The result code is
     * always 14. Both back paths call this before finishing, so the caller sees flags changed on
     * this screen.
     */
    public final void setResultData() {
        Intent i = new Intent();
        if (stockId != null && stockId.trim().length() > 0) {
            i.putExtra("stockid", stockId);
        }
        if (category != null && category.getIs_Wishlist() != null && category.getIs_Wishlist().trim().length() > 0) {
            i.putExtra("iswishlist", category.getIs_Wishlist());
        }

        if (category != null && category.getIs_Enqurylist() != null && category.getIs_Enqurylist().trim().length() > 0) {
            i.putExtra("isenquiry", category.getIs_Enqurylist());
        }
        // Position 0 is never sent, so the caller cannot tell the first row apart from a missing
        // position.
        if (position != 0) {
            i.putExtra("position", position);
        }
        setResult(14, i);
    }

    /**
     * Sets up the loading state: main and bottom layouts hidden, the no-data container shown with
     * its message and image hidden, so only the loader is visible. It then reads the "Stockid" and
     * "Position" extras (capitalised differently from the result keys), starts the lookup and
     * binds the enquiry button.
     */
    public final void loadDiamondDetail() {
        bottomLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        loadingHelper.show();

        // View.setElevation exists only from API 21, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            rowLayout.setElevation(10);
        }
        stockId = getIntent().getStringExtra("Stockid");
        position = getIntent().getIntExtra("Position", 0);
        fetchDetail();
        enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown before the confirm dialog can appear. The cancel handler
                // below therefore dismisses progressHelper as well as the dialog.
                AppUtility.showLoader(DiamondDetailActivity.this, getString(R.string.waitmsg));
                RequestModel requestModel = new RequestModel();
                ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(DiamondDetailActivity.this), ResponseModel.class);
                requestModel.setStockId(stockId);
                requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
                requestModel.setToken(AppUtility.getAfToken(DiamondDetailActivity.this));
                requestModel.setDeviceType(AppConstants.codeTwoAlt);
                // An enquiry flag of "1" means the stone is already in the enquiry list, so the
                // button cancels it after confirmation. Any other value, null included, submits a
                // new enquiry straight away.
                if ("1".equals(category.getIs_Enqurylist())) {
                    // messageDialogShowing keeps a second confirm dialog from opening over one
                    // that is already showing. The listeners below are still rebound to the shared
                    // buttons in both cases.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(DiamondDetailActivity.this, "Code of Origin", AppConstants.removeDiamondsMessage);
                    }
                    // okButton and cancelButton are static members of AppUtility. Setting
                    // listeners here replaces whatever any earlier screen or menu action bound to
                    // them.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CancelEnquiryRequest request = new CancelEnquiryRequest(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "detail", null);
                            // The dialog is dismissed only while this activity is not finishing,
                            // so it is not torn down from a window that is already closing.
                            if (!DiamondDetailActivity.this.isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });

                    AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            if (!DiamondDetailActivity.this.isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });

                } else {
                    EnquirySubmitter submitter = new EnquirySubmitter(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "detail", null);

                }
                // Sets the global AppConstants.cell1Enabled flag only when this screen was opened
                // with the enquiry navigation type.
                if (AppConstants.enquiryKey.equals(navigationType)) {
                    AppConstants.cell1Enabled = true;
                }
            }
        });
    }

    /**
     * Order matters here. loadingHelper and the login data must exist before loadDiamondDetail.
     * initViews must run before the enquiry button is styled. navigationType must be read before
     * setupActionBar uses it for the menu icon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_detail);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and draws dark status bar icons over
        // a light background.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        loadingHelper = new ProgressDialogHelper(this);
        responseModel = new Gson().fromJson(AppUtility.getLogin(this),
                ResponseModel.class);
        AppUtility.logScreenView(this, "DiamondDetailActivity");
        initViews();
        if (getIntent().getExtras() != null) {

            navigationType = getIntent().getStringExtra("navigationtype");
            // Sales-lead navigation gets the red background and any other type gets green. In both
            // cases the button is hidden just after, and only populateDetails decides whether it
            // is shown.
            if (navigationType != null && navigationType.trim().length() > 0 && navigationType.equals(AppConstants.salesLeadKey)) {
                enquiryButton.setVisibility(View.GONE);
                enquiryButton.setBackgroundResource(R.drawable.shape_topcorner_red_round);
            } else {
                enquiryButton.setBackgroundResource(R.drawable.shape_topcorner_green_round);
            }

            enquiryButton.setVisibility(View.GONE);
        }
        setupActionBar(getResources().getString(R.string.stonedetails));
        loadDiamondDetail();
    }

    /**
     * Inflates the custom bar into the slot enabled in initViews and binds the back arrow and menu
     * icon. Back sets the result before finish, just as onBackPressed does.
     */
    public void setupActionBar(String text) {
        View actionbarView = LayoutInflater.from(this).inflate(R.layout.actionbar_sub, null);
        TextView txtTitle = actionbarView.findViewById(R.id.action_bar_title);
        txtTitle.setText(text);
        backArrow = actionbarView.findViewById(R.id.imgbackarrow);
        menuIcon = actionbarView.findViewById(R.id.imgmenu);
        getSupportActionBar().setCustomView(actionbarView);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResultData();
                finish();

            }
        });

        // The menu icon is hidden only for sales-lead navigation. navigationType must already be
        // read from the intent when this runs.
        if (navigationType != null && navigationType.trim().length() > 0 && navigationType.equals(AppConstants.salesLeadKey)) {
            menuIcon.setVisibility(View.GONE);
        } else {
            menuIcon.setVisibility(View.VISIBLE);
        }

        // Hidden here, and nothing in this class makes it visible again. populateDetails only
        // fills or hides it.
        sellerLayout.setVisibility(View.GONE);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before populateDetails has stored a record there is nothing to act on, so the
                // tap is ignored.
                if (category == null) {
                    return;
                }
                // menuVisible guards against opening a second menu dialog. The shared menu views
                // below are configured on every tap either way.
                if (AppUtility.menuVisible == 0) {
                    AppUtility.showMenuDialog(DiamondDetailActivity.this);
                    Log.e("In Menu Count", "" + AppUtility.menuVisible);
                }
                // Only an explicit "0" hides the enquiry and email entries. null or any other
                // value shows them. The enquiry separator view is hidden in both branches.
                if (category.getIs_Send_Enquiry() != null && category.getIs_Send_Enquiry().equals("0")) {
                    AppUtility.enquiryText.setVisibility(View.GONE);
                    AppUtility.enquiryView.setVisibility(View.GONE);
                    AppUtility.emailView.setVisibility(View.GONE);
                } else {
                    AppUtility.enquiryText.setVisibility(View.VISIBLE);
                    AppUtility.enquiryView.setVisibility(View.GONE);
                    AppUtility.emailView.setVisibility(View.VISIBLE);
                }
                // Labels follow the record's current flags, for example Is_Wishlist "1" gives the
                // remove-from-wishlist text. The handlers below check the same flags when tapped.
                if ("1".equals(category.getIs_Enqurylist())) {
                    AppUtility.enquiryText.setText(getString(R.string.cancel_enquiry));
                } else {
                    AppUtility.enquiryText.setText(getString(R.string.send_enquiry));
                }
                if ("1".equals(category.getIs_Wishlist())) {
                    AppUtility.wishlistText.setText(getString(R.string.remove_from_wishlist));
                } else {
                    AppUtility.wishlistText.setText(getString(R.string.add_to_wishlist));
                }

                // hide clear all from this page
                AppUtility.clearAllText.setVisibility(View.GONE);
                // The handlers are rebound every time the menu opens. They capture this activity
                // and read the current category at tap time.
                AppUtility.cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtility.menuDialog != null) {
                            AppUtility.menuDialog.dismiss();
                        }
                    }
                });
                AppUtility.downloadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The export goes through the permission check first. It runs now only if
                        // read and write storage access are already granted, or later from
                        // onRequestPermissionsResult.
                        checkExportPermission();
                    }
                });

                AppUtility.emailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Creating the dialog object with the stock id and the "detail" tag is the
                        // whole action. The object is not kept.
                        SendEmailDialog emailDialog = new SendEmailDialog(DiamondDetailActivity.this, stockId, "detail");
                    }
                });

                // Works like the enquiry button in loadDiamondDetail, but takes the stock id from
                // the loaded record rather than from the intent extra. It also closes the menu
                // after starting.
                AppUtility.enquiryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtility.showLoader(DiamondDetailActivity.this, getString(R.string.waitmsg));
                        RequestModel requestModel = new RequestModel();
                        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(DiamondDetailActivity.this), ResponseModel.class);

                        requestModel.setStockId(category.getStock_Id());
                        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
                        requestModel.setToken(AppUtility.getAfToken(DiamondDetailActivity.this));
                        requestModel.setDeviceType(AppConstants.codeTwoAlt);
                        if ("1".equals(category.getIs_Enqurylist())) {
                            if (AppUtility.messageDialogShowing == 0) {
                                AppUtility.showConfirmDialog(DiamondDetailActivity.this, "Code of Origin", AppConstants.removeDiamondsMessage);
                            }
                            AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CancelEnquiryRequest request = new CancelEnquiryRequest(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "detail", null);
                                    if (!DiamondDetailActivity.this.isFinishing()) {
                                        AppUtility.confirmDialog.dismiss();
                                    }
                                }
                            });

                            AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (AppUtility.progressHelper != null)
                                        AppUtility.progressHelper.dismiss();
                                    if (!DiamondDetailActivity.this.isFinishing()) {
                                        AppUtility.confirmDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            EnquirySubmitter submitter = new EnquirySubmitter(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "detail", null);
                        }
                        if (AppUtility.menuDialog != null) {
                            AppUtility.menuDialog.dismiss();
                        }
                    }
                });
                AppUtility.wishlistText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any loader still showing is dismissed first, so showLoader does not
                        // stack a second one. Stock type "2" goes on the request for both add and
                        // remove.
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        AppUtility.showLoader(DiamondDetailActivity.this, getString(R.string.waitmsg));
                        RequestModel requestModel = new RequestModel();
                        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(DiamondDetailActivity.this), ResponseModel.class);
                        requestModel.setStockId(category.getStock_Id());
                        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
                        requestModel.setToken(AppUtility.getAfToken(DiamondDetailActivity.this));
                        requestModel.setDeviceType(AppConstants.codeTwoAlt);
                        requestModel.setStockType("2");
                        // Removing needs confirmation and is sent through WishlistRequest with the
                        // "search" tag. Adding goes straight to FavoriteToggleTask with the
                        // "detail" tags.
                        if ("1".equals(category.getIs_Wishlist())) {
                            if (AppUtility.messageDialogShowing == 0) {
                                AppUtility.showConfirmDialog(DiamondDetailActivity.this, "Code of Origin", AppConstants.removeDiamondsMessage);
                            }
                            AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    WishlistRequest request = new WishlistRequest(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "search", null);
                                    if (!DiamondDetailActivity.this.isFinishing()) {
                                        AppUtility.confirmDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            FavoriteToggleTask task = new FavoriteToggleTask(DiamondDetailActivity.this, requestModel, selectedIndex, categories, "detail", "detail", null);
                        }
                        if (AppUtility.menuDialog != null) {
                            AppUtility.menuDialog.dismiss();
                        }
                    }
                });
                // The flag is false when the login's role id is "556". Add to cart is shown only
                // when navigation is not sales-lead, the role id is not "556" and Is_Send_Enquiry
                // is exactly "1". Role "12" with flag "1" shows it; flag "0" or null hides it.
                boolean isNotSalesLead = !responseModel.getUserInfo().getRole_Id().equals("556");
                if ((navigationType != null &&
                        navigationType.trim().length() > 0 &&
                        navigationType.equals(AppConstants.salesLeadKey)) || !isNotSalesLead || AppUtility.isEmptyValue(category.getIs_Send_Enquiry()) || !(category.getIs_Send_Enquiry().equals("1"))) {
                    AppUtility.addToCartText.setVisibility(View.GONE);
                    AppUtility.addToCartView.setVisibility(View.GONE);
                } else {
                    AppUtility.addToCartText.setVisibility(View.VISIBLE);
                    AppUtility.addToCartView.setVisibility(View.VISIBLE);
                }
                // The label is reset right before the click is bound. The comparison below takes
                // the add branch unless other code changes the shared label in between.
                AppUtility.addToCartText.setText(getResources().getString(R.string.add_to_cart));
                AppUtility.addToCartText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request carries this diamond's stock id; without one, only the alert
                        // is shown.
                        if (!AppUtility.isEmptyValue(category.getStock_Id())) {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showLoader(DiamondDetailActivity.this, getString(R.string.waitmsg));
                            RequestModel requestModel = new RequestModel();
                            ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(DiamondDetailActivity.this), ResponseModel.class);
                            requestModel.setStockId(category.getStock_Id());
                            requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
                            requestModel.setToken(AppUtility.getAfToken(DiamondDetailActivity.this));
                            requestModel.setDeviceType(AppConstants.codeTwoAlt);
                            requestModel.setStockType("2");
                            if (AppUtility.addToCartText.getText().equals(getResources().getString(R.string.add_to_cart))) {
                                // Index -1 and a null list are passed with the "multiple" tag.
                                // Both listener callbacks are empty, so this screen does not react
                                // to the outcome.
                                AddToCartRequest task = new AddToCartRequest(DiamondDetailActivity.this, requestModel, -1, null, "multiple", null, new ResponseListener() {
                                    @Override
                                    public void onSuccess(ResponseModel responseModelNew) {
                                    }

                                    @Override
                                    public void onFailure(ResponseModel responseModelNew) {
                                    }
                                });
                            } else {
                                if (AppUtility.messageDialogShowing == 0) {
                                    AppUtility.showConfirmDialog(DiamondDetailActivity.this, "Code of Origin", getResources().getString(R.string.removeWishList));
                                }
                                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        WishlistRequest request = new WishlistRequest(DiamondDetailActivity.this, requestModel, -1, null, "multiple", null);
                                        if (!DiamondDetailActivity.this.isFinishing()) {
                                            AppUtility.confirmDialog.dismiss();
                                        }
                                    }
                                });

                                AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (AppUtility.progressHelper != null)
                                            AppUtility.progressHelper.dismiss();
                                        if (!DiamondDetailActivity.this.isFinishing()) {
                                            AppUtility.confirmDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        } else {
                            AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", AppConstants.selectDiamondMessage);
                        }
                        if (AppUtility.menuDialog != null) {
                            AppUtility.menuDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * A null response shows the no-data state. Otherwise the loop stores each entry of the data
     * list in category and selectedIndex and redraws every row and handler. With several entries
     * the last one wins. An empty list leaves category null and shows an empty main layout.
     */
    public void populateDetails(Activity activity, ResponseModel responseModel) {
        // The whole response is logged as JSON at verbose level.
        Log.v("AAAAA", "" + new Gson().toJson(responseModel));
        if (responseModel != null) {
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            categories = responseModel.getData();
            for (int i = 0; i < responseModel.getData().size(); i++) {
                category = responseModel.getData().get(i);
                selectedIndex = i;
                // Reads the role from the login data stored in onCreate, not from the detail
                // response that was passed in.
                boolean isNotSalesLead = !this.responseModel.getUserInfo().getRole_Id().equals("556");

                // Same visibility rule as the add-to-cart menu entry: hidden for sales-lead
                // navigation, role id "556", or any Is_Send_Enquiry other than "1".
                if ((navigationType != null && navigationType.trim().length() > 0 && navigationType.equals(AppConstants.salesLeadKey)) || !isNotSalesLead || AppUtility.isEmptyValue(category.getIs_Send_Enquiry()) || !(category.getIs_Send_Enquiry().equals("1"))) {
                    enquiryButton.setVisibility(View.GONE);
                } else {
                    enquiryButton.setVisibility(View.VISIBLE);
                    enquiryButton.setText(getString(R.string.send_enquiry));
                    enquiryButton.setBackgroundResource(R.drawable.shape_topcorner_green_round);
                }

                // Applied after the visibility rule, so a stone already in the enquiry list gets
                // the cancel text and red background even when the button stays hidden.
                if (category.getIs_Enqurylist() != null && category.getIs_Enqurylist().equals("1")) {
                    enquiryButton.setText(getString(R.string.cancel_enquiry));
                    enquiryButton.setBackgroundResource(R.drawable.shape_topcorner_red_round);
                }

                if (AppUtility.isEmptyValue(category.getInscription_No())) {
                    inscriptionText.setText("-");
                } else {
                    inscriptionText.setText(category.getInscription_No());
                }

                if (AppUtility.isEmptyValue(category.getGrading_No())) {
                    gradingNoText.setText("-");
                } else {
                    gradingNoText.setText(category.getGrading_No());
                }

                // Empty or "0" shows "No" and "1" shows "Yes". Any other value leaves the previous
                // text in place. The eye-clean row below uses the same rule.
                String isHearAndArrows = category.getHeart_And_Arrow();
                if ((AppUtility.isEmptyValue(isHearAndArrows)) || (isHearAndArrows.equals("0"))) {
                    yesNoText.setText("No");
                } else if (isHearAndArrows.equals("1")) {
                    yesNoText.setText("Yes");
                }
                String isEyeClean = category.getEye_Clean();
                if ((AppUtility.isEmptyValue(isEyeClean)) || (isEyeClean.equals("0"))) {
                    eyeCleanText.setText("No");
                } else if (isEyeClean.equals("1")) {
                    eyeCleanText.setText("Yes");
                }
                // The long location row shows an empty string when there is no location, while the
                // short row shows "-".
                if (category.getDiamond_Location() != null && category.getDiamond_Location().trim().length() > 0) {
                    locationText.setText(category.getDiamond_Location());
                    locationShortText.setText(category.getDiamond_Location());
                } else {
                    locationText.setText("");
                    locationShortText.setText("-");
                }

                if (category.getPrice_Per_Carat() != null && category.getPrice_Per_Carat().trim().length() > 0) {
                    ctcText.setText(category.getPrice_Per_Carat());
                } else {
                    ctcText.setText("-");
                }

                if (category.getFinal_Amount() != null && category.getFinal_Amount().trim().length() > 0) {
                    totalAmountText.setText(category.getFinal_Amount());
                } else {
                    totalAmountText.setText("-");
                }
                // The stock number gets a "#" prefix, for example "A12" becomes "#A12". The code
                // row below does the same with the stock id.
                if (category.getStock_No() != null && category.getStock_No().trim().length() > 0) {
                    stockNoText.setText("#" + category.getStock_No());
                } else {
                    stockNoText.setText("-");
                }

                // base price label
                if (category.getBase_Price() != null && category.getBase_Price().trim().length() > 0) {
                    basePriceText.setText(category.getBase_Price());
                    // Color.parseColor throws on any value it cannot parse, such as an empty label
                    // color. Such a value leaves the default text colors in place.
                    try {
                        basePriceText.setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The server label is followed by " ($) :", so a label "Base" reads "Base ($)
                    // :". It uses the same colour value as the price.
                    basePriceLabelText.setText(category.getBase_Price_LBL() + " ($) :");
                    try {
                        basePriceLabelText.setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    basePriceText.setText("-");
                }

                // seller name
                if (category.getUsername() != null && category.getUsername().trim().length() > 0) {
                    sellerNameText.setText(category.getUsername());
                } else {
                    sellerLayout.setVisibility(View.GONE);
                }

                // With no label, the label view is hidden but keeps its space. The price is
                // rewritten with a "$ :" prefix, so "500" shows as "$ :500", replacing the text
                // set above.
                if (category.getBase_Price_LBL() == null) {
                    basePriceLabelText.setVisibility(View.INVISIBLE);
                    basePriceText.setText("$ :" + category.getBase_Price());
                }

                if (category.getDiscount() != null && category.getDiscount().trim().length() > 0) {
                    // Parsed as a double and shown with two decimals, so "12.5" becomes "12.50%".
                    // String.format uses the default locale, which may print "12,50%". A
                    // non-numeric value throws NumberFormatException out of this method.
                    Double dd = Double.parseDouble(category.getDiscount());
                    String str = String.format("%.2f", dd);
                    discountText.setText(str + "%");
                } else {
                    discountText.setText("-");
                }
                if (category.getShape() != null && category.getShape().trim().length() > 0) {
                    shapeText.setText(category.getShape());
                } else {
                    shapeText.setText("-");
                }
                if (category.getType() != null && category.getType().trim().length() > 0) {
                    typeText.setText(category.getType());
                } else {
                    typeText.setText("-");
                }
                if (category.getColor() != null && category.getColor().trim().length() > 0) {
                    colorText.setText(category.getColor());
                } else {
                    colorText.setText("-");
                }
                if (category.getClarity() != null && category.getClarity().trim().length() > 0) {
                    clarityText.setText(category.getClarity());
                } else {
                    clarityText.setText("-");
                }
                if (category.getWeight() != null && category.getWeight().trim().length() > 0) {
                    weightText.setText(category.getWeight());
                } else {
                    weightText.setText("-");
                }
                if (category.getFluorescence() != null && category.getFluorescence().trim().length() > 0) {
                    flsText.setText(category.getFluorescence());
                } else {
                    flsText.setText("-");
                }
                if (category.getCut() != null && category.getCut().trim().length() > 0) {
                    cutText.setText(category.getCut());
                } else {
                    cutText.setText("-");
                }
                if (category.getPolish() != null && category.getPolish().trim().length() > 0) {
                    polishText.setText(category.getPolish());
                } else {
                    polishText.setText("-");
                }
                if (category.getSymmetry() != null && category.getSymmetry().trim().length() > 0) {
                    symmetryText.setText(category.getSymmetry());
                } else {
                    symmetryText.setText("-");
                }
                if (category.getStock_Id() != null && category.getStock_Id().trim().length() > 0) {
                    codeText.setText("#" + category.getStock_Id());
                } else {
                    codeText.setText("-");
                }
                if (category.getAvailability() != null && category.getAvailability().trim().length() > 0) {
                    statusText.setText(category.getAvailability());
                } else {
                    statusText.setText("-");
                }
                if (category.getShade() != null && category.getShade().trim().length() > 0) {
                    shadeText.setText(category.getShade());
                } else {
                    shadeText.setText("-");
                }
                if (category.getCertificate_Number() != null && category.getCertificate_Number().trim().length() > 0) {
                    certNoText.setText(category.getCertificate_Number());
                } else {
                    certNoText.setText("-");
                }
                if (category.getLab() != null && category.getLab().trim().length() > 0) {
                    labText.setText(category.getLab());
                } else {
                    labText.setText("-");
                }
                if (category.getMeasurement() != null && category.getMeasurement().trim().length() > 0) {
                    dimensionText.setText(category.getMeasurement());
                } else {
                    dimensionText.setText("-");
                }
                // Depth, table and girdle get "%", angles get a degree sign and heights get " (mm)
                // ". For example, a crown angle of "34.5" shows as "34.5°".
                if (category.getDepth_Percentage() != null && category.getDepth_Percentage().trim().length() > 0) {
                    totalDepthText.setText(category.getDepth_Percentage() + "%");
                } else {
                    totalDepthText.setText("-");
                }
                if (category.getTable_Percentage() != null && category.getTable_Percentage().trim().length() > 0) {
                    tableText.setText(category.getTable_Percentage() + "%");
                } else {
                    tableText.setText("-");
                }
                if (category.getCrown_Angle() != null && category.getCrown_Angle().trim().length() > 0) {
                    crownAngleText.setText(category.getCrown_Angle() + "\u00B0");
                } else {
                    crownAngleText.setText("-");
                }

                if (category.getCrown_Height() != null && category.getCrown_Height().trim().length() > 0) {
                    crownHeightText.setText(category.getCrown_Height() + " (mm) ");
                } else {
                    crownHeightText.setText("-");
                }

                if (category.getPavillion_Height() != null && category.getPavillion_Height().trim().length() > 0) {
                    pavilionHeightText.setText(category.getPavillion_Height() + " (mm) ");
                } else {
                    pavilionHeightText.setText("-");
                }

                if (category.getPavillion_Angle() != null && category.getPavillion_Angle().trim().length() > 0) {
                    pavilionAngleText.setText(category.getPavillion_Angle() + "\u00B0");
                } else {
                    pavilionAngleText.setText("-");
                }
                if (category.getCulet() != null && category.getCulet().trim().length() > 0) {
                    culetText.setText(category.getCulet());
                } else {
                    culetText.setText("-");
                }
                if (category.getRatio() != null && category.getRatio().trim().length() > 0) {
                    ratioText.setText(category.getRatio());
                } else {
                    ratioText.setText("-");
                }
                if (category.getStar_Length() != null && category.getStar_Length().trim().length() > 0) {
                    starLengthText.setText(category.getStar_Length());
                } else {
                    starLengthText.setText("-");
                }

                if (category.getGirdle_Percentage() != null && category.getGirdle_Percentage().trim().length() > 0) {
                    girdleText.setText(category.getGirdle_Percentage() + "\u0025");
                } else {
                    girdleText.setText("-");
                }

                if (category.getKey_To_Symbol() != null && category.getKey_To_Symbol().trim().length() > 0) {
                    keyToSymbolText.setText(category.getKey_To_Symbol());
                } else {
                    keyToSymbolText.setText("-");
                }

                if (category.getSupplier_Comment() != null && category.getSupplier_Comment().trim().length() > 0) {
                    supplierCommentText.setText(category.getSupplier_Comment());
                } else {
                    supplierCommentText.setText("-");
                }

                if (category.getReport_Comment() != null && category.getReport_Comment().trim().length() > 0) {
                    reportCommentText.setText(category.getReport_Comment());
                } else {
                    reportCommentText.setText("-");
                }
                // The fancy row appears only when Is_Fancy is exactly "1". It joins intensity,
                // overtone and colour with single spaces. Otherwise the row is hidden, and nothing
                // here shows it again.
                if ((category.getIs_Fancy() != null && category.getIs_Fancy().trim().length() > 0) && category.getIs_Fancy().equals("1")) {
                    fancyText.setText(category.getFancy_Intensity() + " " + category.getFancy_Overtone() + " " + category.getFancy_Color());
                } else {
                    fancyLayout.setVisibility(View.GONE);
                }

                // Draws the image tab directly. The first tab was selected when it was added in
                // initViews, before the selection listener existed, so no callback fires for it.
                updateTabContent(0);

                // The click handlers read the category field at tap time rather than a copy. After
                // a reload they act on the newest record.
                certificateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (category.getCertificate_File_Name() != null && category.getCertificate_File_Name().trim().length() > 0) {
                            Intent intent = new Intent(DiamondDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.certificate));
                            intent.putExtra("diamondshape", category.getShape());
                            intent.putExtra("diamondid", category.getStock_Id());
                            intent.putExtra("link", category.getCertificate_File_Name());
                            // Unlike the zoom path, this passes the record's own certificate
                            // extension along with the shape and id, and sends no snapshot bytes.
                            intent.putExtra("extension", category.getCertificate_Extension());
                            startActivity(intent);
                        } else {
                            AppUtility.showAlertDialog(activity, "Code of Origin", "Certificate not available");
                        }
                    }
                });

                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (category.getVideo_FIle_Name() != null && category.getVideo_FIle_Name().trim().length() > 0) {
                            captureLayout.setDrawingCacheEnabled(true);
                            Bitmap imgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
                            ByteArrayOutputStream b = new ByteArrayOutputStream();
                            imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
                            byte[] data = b.toByteArray();
                            Intent intent = new Intent(DiamondDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.video));
                            intent.putExtra("image", data);
                            intent.putExtra("link", "" + category.getVideo_FIle_Name());
                            intent.putExtra("extension", "PDF");
                            startActivity(intent);
                        } else {
                            AppUtility.showAlertDialog(activity, "Code of Origin", "Video not available");
                        }
                    }
                });


                // Adds one entry per non-blank media link, in the order image, video, certificate.
                // Pager pages line up with tab positions only when all three exist. Without a
                // video the list is [image, certificate].
                ArrayList<CategoryModel> mediaModelList = new ArrayList<>();
                // add image
                if (category.getImage_File_Name() != null && category.getImage_File_Name().trim().length() > 0) {
                    CategoryModel model = new CategoryModel();
                    model.setImage_File_Name(category.getImage_File_Name());
                    mediaModelList.add(model);
                }
                // add video
                if (category.getVideo_FIle_Name() != null && category.getVideo_FIle_Name().trim().length() > 0) {
                    CategoryModel model = new CategoryModel();
                    model.setVideoUrl(category.getVideo_FIle_Name());
                    mediaModelList.add(model);
                }
                // add grading report
                if (category.getCertificate_File_Name() != null && category.getCertificate_File_Name().trim().length() > 0) {
                    CategoryModel model = new CategoryModel();
                    model.setCertificate_File_Name(category.getCertificate_File_Name());
                    mediaModelList.add(model);
                }

                MediaPagerAdapter adapter = new MediaPagerAdapter(this, mediaModelList);
                photoPager.setAdapter(adapter);


                imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (category.getImage_File_Name() != null && category.getImage_File_Name().trim().length() > 0) {
                            captureLayout.setDrawingCacheEnabled(true);
                            Bitmap imgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
                            ByteArrayOutputStream b = new ByteArrayOutputStream();
                            imgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
                            byte[] data = b.toByteArray();
                            Intent intent = new Intent(DiamondDetailActivity.this, PhotoDetailActivity.class);
                            intent.putExtra("link", category.getImage_File_Name());
                            intent.putExtra("imagename", category.getShape());
                            intent.putExtra("imagecode", category.getStock_Id());
                            intent.putExtra("image", data);
                            startActivity(intent);
                        } else {
                            AppUtility.showAlertDialog(activity, "Code of Origin", "Image not available");
                        }

                    }
                });
            }
            // Dismissed once after the loop, which also covers an empty data list.
            loadingHelper.dismiss();
        } else {
            showNoData();
        }
    }


    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultData();
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when downloadReceiver was never
        // registered, which is the case unless downloadExcel ran. The empty catch absorbs that
        // case.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Runtime permission checks apply from API 23. Both storage permissions must be granted before
     * the export runs. Otherwise code 73 is requested and onRequestPermissionsResult resumes the
     * export once both are granted. Below API 23 the export runs directly.
     */
    public void checkExportPermission() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 73);
            } else {
                sendExportRequest();
            }

        } else {
            sendExportRequest();
        }
    }

    /**
     * On API 23 and above it needs both storage permissions. Without them it requests code 8520,
     * and the result handler does nothing further for that code, so the download runs on the next
     * tap once access is granted. The pre-23 branch repeats the same file steps without a check.
     */
    public void downloadImage() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 8520);
            } else {

                File DestinationDirectory;
                FileDownloadTask task;
                File file = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/COO/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".jpg", so each download
                // gets its own file in the COO folder, unlike the fixed share file name.
                String path = Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/COO/"
                        + String.valueOf(new Date().getTime()) + ".jpg";
                File imagefile = new File(path);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imagefile);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!imagefile.exists()) {
                    imagefile.mkdirs();
                }

                // As in shareImage, the last path segment is taken and joined back onto the COO
                // folder, giving the same path as imagefile.
                String[] dd = imagefile.toString().trim().split("/");
                String filename = dd[dd.length - 1];
                DestinationDirectory = new File(file, filename);
                // The media URL is chosen by tab exactly as in shareImage, but the mode string
                // here is "Download" instead of empty.
                task = new FileDownloadTask(this, DestinationDirectory, tabLayout.getSelectedTabPosition() == 0 ? category.getImage_File_Name() : category.getCertificate_File_Name(), category.getStock_Id() + " " + category.getShape(),
                        "Download");
                task.execute();

            }

        } else {
            File DestinationDirectory;
            FileDownloadTask task;
            File file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/COO/");
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = Environment
                    .getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/COO/"
                    + String.valueOf(new Date().getTime()) + ".jpg";
            File imagefile = new File(path);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imagefile);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!imagefile.exists()) {
                imagefile.mkdirs();
            }
            String[] dd = imagefile.toString().trim().split("/");
            String filename = dd[dd.length - 1];
            DestinationDirectory = new File(file, filename);
            task = new FileDownloadTask(this, DestinationDirectory, tabLayout.getSelectedTabPosition() == 0 ? category.getImage_File_Name() : category.getCertificate_File_Name(), category.getStock_Id() + " " + category.getShape(),
                    "Download");

            task.execute();

        }

    }

    public void shareDiamondImage() {
        Bitmap sharImgBit;
        ByteArrayOutputStream b;

        // The certificate tab captures captureLayout; every other tab captures the diamond image
        // view.
        if (tabLayout.getSelectedTabPosition() == 2) {
            captureLayout.setDrawingCacheEnabled(true);
            sharImgBit = Bitmap.createBitmap(captureLayout.getDrawingCache());
            b = new ByteArrayOutputStream();
        } else {
            diamondImage.setDrawingCacheEnabled(true);
            sharImgBit = Bitmap.createBitmap(diamondImage.getDrawingCache());
            b = new ByteArrayOutputStream();
        }
        sharImgBit.compress(Bitmap.CompressFormat.PNG, 100, b);
        // Uses the same request code 8520 as downloadImage. shareImage runs only when read and
        // write storage access are already granted, or on a later tap.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 8520);
            } else {
                shareImage();
            }

        } else {
            shareImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 8520 (download and share) is ignored. Every other code, 73 for export and
        // photoRequestCode for the photo view, goes to the default branch.
        switch (requestCode) {
            case 8520:
                break;
            default:
                // Both results must be granted. Code 123 opens the photo view and any other code
                // runs the export. A grant of only the first permission leads to neither action
                // nor an alert.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == photoRequestCode) {
                        openPhotoDetail();
                    } else {
                        sendExportRequest();
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {


                    // The version check comes first so that shouldShowRequestPermissionRationale,
                    // which exists from API 23, is not called on older devices. When no rationale
                    // can be shown after a denial, the request is not offered again, so the alert
                    // points to the app's settings page.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permissions[0])) {
                        AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", "For download this certificate you must be allow the permission");
                        // The shared okButton gets new text and a new listener right after the
                        // alert opens. Its click closes the alert and opens this app's details
                        // screen.
                        AppUtility.okButton.setText("Go To Setting");
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //Go to app settings to allow permission
                                if (AppUtility.alertDialog != null) {
                                    AppUtility.alertDialog.dismiss();
                                }
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // This builds a "package:<this app's package name>" URI, which the
                                // settings action uses to open this app's own page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                    } else {
                        AppUtility.showAlertDialog(DiamondDetailActivity.this, "Code of Origin", "permission denied.");
                    }
                }
                return;
        }
    }

    /**
     * Shows a PDF through an online document viewer by encoding the PDF link into the viewer's
     * URL. The progress bar shown first is the activity's field, while the callbacks use the
     * parameter; updateTabContent passes the same bar. JavaScript is turned on so the viewer can
     * render.
     */
    public final void loadPdfInWebView(final String pdfLink, final WebView pdfWebView, final ProgressBar progressBar) {

        Log.e("Str Pdf Url", pdfLink);
        this.progressBar.setVisibility(View.VISIBLE);
        pdfWebView.invalidate();
        pdfWebView.getSettings().setJavaScriptEnabled(true);
        pdfWebView.getSettings().setSupportZoom(true);
        String webUrl = "https://docs.google.com/gview?embedded=true&url=";
        // Uri.encode escapes every reserved character, so the PDF URL travels as a single query
        // value. For example, "reports/x 1.pdf" becomes "reports%2Fx%201.pdf".
        pdfWebView.loadUrl(webUrl + Uri.encode(pdfLink));
        pdfWebView.setWebViewClient(new WebViewClient() {
            // Belongs to this client instance only and is set once a page actually starts loading.
            boolean pageLoadStarted = false;

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoadStarted = true;
                if (tabLayout.getSelectedTabPosition() == 2) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // A finish without a prior start makes the method call itself again. That call builds
            // a new client whose flag starts false and reloads the viewer from the beginning.
            public void onPageFinished(WebView view, String url) {
                if (pageLoadStarted) {
                    // remove the viewer's toolbar (share, open in, page number)
                    pdfWebView.loadUrl(hideToolbarScript);
                    // The progress bar and the view are changed only while tab 2 is selected, so a
                    // late finish does not cover the tab the user moved to.
                    if (tabLayout.getSelectedTabPosition() == 2) {
                        progressBar.setVisibility(View.GONE);
                        pdfWebView.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadPdfInWebView(pdfLink, pdfWebView, progressBar);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppUtility.showSslWarningDialog(DiamondDetailActivity.this, handler);
            }

        });
    }
}
