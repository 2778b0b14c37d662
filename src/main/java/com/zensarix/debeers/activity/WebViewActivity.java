/*
 * Shows a certificate or related document from the launching intent, in a WebView or an image view
 * depending on the "extension" extra, and lets the user download or share it. onCreate inflates
 * the layout, initViews binds the views and installs the toolbar, and initContent reads the extras
 * and builds the action bar through setupActionBar. initContent then loads the link directly,
 * sends it through the Google Docs viewer via loadPdfInViewer, or loads it as an image with Glide.
 * The download and share buttons check storage permissions first, and when a request is needed
 * onRequestPermissionsResult resumes the action by request code. Downloads go through
 * DownloadManager into the COO folder, and downloadCompleteReceiver opens the saved file by
 * rebuilding its name, with contentType choosing between image and PDF.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.zensarix.debeers.R;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppUtility;
import unnamed.FileDownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

/**
 * Activity state lives in public fields set by initViews, setupActionBar and initContent, and the
 * button handlers and the receiver read them later, so those setup calls must run before any user
 * action.
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public Toolbar toolbar;
    /**
     * Decoded from the optional "image" byte extra; it stays null when that extra is missing or
     * empty, and shareCertificateImage then fails inside its try block and only prints the stack
     * trace.
     */
    public Bitmap shareBitmap;
    public String linkUrl, pageTitle, fileExtension, diamondShape, diamondId;
    public ImageView backArrow, shareButton, downloadButton, certificateImage;
    public RelativeLayout webViewLayout, imageViewLayout;
    /**
     * initContent sets this to "pdf" or "image" and leaves it empty for LIBRARY_PDF; the download
     * receiver treats every value other than "image" as a PDF.
     */
    public String contentType = "";
    public ProgressBar pdfProgressBar,imageProgressBar;
    /**
     * Stays empty unless the IS_FROM_JEWELLERY_REVIEW extra is present; the value "VIDEO" hides
     * sharing and switches the WebView to VideoWebViewClient.
     */
    public String fromJewelleryReview = "";
    /**
     * Request code for the share path; the download path uses 73, and onRequestPermissionsResult
     * tells the two paths apart by these values.
     */
    public int storagePermissionRequestCode = 1451;
    /**
     * Injected after the Docs viewer page finishes and removes the first element whose role
     * attribute is toolbar; if there is no such element, the script throws inside the page and the
     * Java side is unaffected.
     */
    public String removeToolbarScript= "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    /**
     * downloadCompleteReceiver registers this for the system download-complete broadcast, so while
     * registered it runs on every completion it receives.
     */
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the name downloadCertificate saved under, from linkUrl: shape "Oval", id
            // "42" and a link ending in ".pdf" give COO/Oval42Certificate.pdf. If the link has no
            // dot, lastIndexOf returns -1 and the whole URL becomes the suffix.
            File file = new File(Environment.getExternalStorageDirectory(), "/COO/"+diamondShape+diamondId+"Certificate."+linkUrl.substring(linkUrl.lastIndexOf(".") + 1));
            Uri path = FileProvider.getUriForFile(WebViewActivity.this, getPackageName(), file);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                if (contentType.equals("image")) {
                    Uri path2;
                    String dataType;
                    // From API 24 a file URI passed to another app is rejected, so a FileProvider
                    // content URI is used; older versions pass the file URI directly with a
                    // wildcard image type.
                    if (Build.VERSION.SDK_INT >= 24) {
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        path2 = FileProvider.getUriForFile(getApplicationContext(), "com.zensarix.debeers", file);
                        dataType = "image/jpg";
                    }
                    else {
                        path2 = Uri.fromFile(file);
                        dataType = "image/*";
                    }
                    pdfIntent.setDataAndType(path2, dataType);
                } else {
                    pdfIntent.setDataAndType(path, "application/pdf");
                }
                startActivity(pdfIntent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(WebViewActivity.this, "No Application available to view certificate", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Writes shareBitmap as a full-quality JPEG to COO/Imageshare.jpg, then shares that file with
     * the link as text. Any exception, including a null bitmap or a folder that cannot be written,
     * is caught and only printed.
     */
    public final void shareCertificateImage() {
        try {
            File filePath1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/COO/");
            if (!filePath1.exists()) {
                filePath1.mkdirs();
            }
            String strFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/COO/Imageshare.jpg";
            File file = new File(strFileName);
            FileOutputStream fout = new FileOutputStream(file);
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();

            if (!filePath1.exists()) {
                filePath1.mkdirs();
            }
            // mFile resolves to the same path as the file just written, so the existence check
            // normally takes the share branch; the download branch only runs if the write left no
            // file.
            String fileName = file.toString();
            String[] fileSplit = fileName.trim().split("/");
            String tempFile_Name = fileSplit[fileSplit.length - 1];
            File mFile = new File(filePath1, tempFile_Name);
            if (!mFile.exists()) {
                if (AppUtility.isNetworkAvailable(this)) {
                    // Hands the fetch to FileDownloadTask, with linkUrl passed as both address
                    // arguments.
                    new FileDownloadTask(this, mFile, linkUrl, linkUrl, "").execute();
                } else {
                    AppUtility.showAlertDialog(this,"Code of Origin", "");
                }
            } else {
                try {
                    Uri uri = Uri.fromFile(mFile);
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Code of Origin");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, linkUrl);
                    // API 24 and above get a FileProvider content URI for the same reason as in
                    // the receiver; older versions use the plain file URI.
                    sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?  FileProvider.getUriForFile(this, this.getPackageName(),mFile) : uri);
                    sendIntent.setType("image/*");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Saves url into the COO folder through DownloadManager, which downloads in the background and
     * shows a notification when it finishes; the receiver registered here then opens the result.
     */
    public void downloadCertificate(String url) {

        File filePath1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/COO/");
        if (!filePath1.exists()) {
            filePath1.mkdirs();
        }

        DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        // Registered before enqueue, so the completion broadcast cannot arrive before there is a
        // receiver for it.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Uses the same suffix rule as the receiver: everything after the last dot of url.
        request.setTitle(diamondShape+diamondId+"Certificate."+url.substring(url.lastIndexOf(".") + 1));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Title and saved name match, for example "Round123Certificate.pdf" in the COO folder,
        // where the receiver opens it.
        request.setDestinationUri(Uri.fromFile(new File(filePath1, diamondShape+diamondId+"Certificate."+url.substring(url.lastIndexOf(".") + 1))));
        downloadmanager.enqueue(request);
    }

    /**
     * Must run after setContentView, because each lookup searches the inflated layout, and before
     * initContent, which uses these views and the support action bar set here.
     */
    public final void initViews() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        pdfProgressBar = (ProgressBar) findViewById(R.id.probr);
        webViewLayout = (RelativeLayout) findViewById(R.id.loutWebView);
        imageViewLayout = (RelativeLayout) findViewById(R.id.loutImageView);
        certificateImage = (ImageView) findViewById(R.id.imgCertificate);
        imageProgressBar = (ProgressBar) findViewById(R.id.progressbar);


        setSupportActionBar(toolbar);
        // The default title and home arrow are turned off because setupActionBar supplies a custom
        // view with its own title and back arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Below API 23 storage permissions are granted at install, so the download starts at once. On
     * newer versions both read and write must be held; otherwise the request is sent and the
     * download resumes in onRequestPermissionsResult under code 73.
     */
    public void checkPermissionAndDownload () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadContactsPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasReadContactsPermission != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 73);
                return;
            }
        }
        downloadCertificate(linkUrl);
    }

    /**
     * Same check as checkPermissionAndDownload, but it resumes with shareCertificateImage under
     * storagePermissionRequestCode.
     */
    public void checkPermissionAndShare () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadContactsPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasReadContactsPermission != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                return;
            }
        }
        shareCertificateImage();
    }

    /**
     * Needs the support action bar that initViews sets; it also assigns the three button fields
     * that initContent then shows or hides.
     */
    public void setupActionBar(String headerTitle) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBarView = inflater.inflate(R.layout.actionbar_sub, null);
        ((TextView) customActionBarView.findViewById(R.id.action_bar_title)).setText(headerTitle);
        backArrow = (ImageView) customActionBarView.findViewById(R.id.imgbackarrow);
        shareButton = (ImageView) customActionBarView.findViewById(R.id.imgshare);
        downloadButton = (ImageView) customActionBarView.findViewById(R.id.imgdownload);
        getSupportActionBar().setCustomView(customActionBarView);
        backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkPermissionAndDownload();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkPermissionAndShare();
            }
        });
    }

    /**
     * Expects the launching intent to carry extras, and each missing string key defaults to empty.
     * With an empty or unrecognised extension the image branch runs and Glide loads linkUrl.
     */
    public final void initContent(){
        linkUrl = getIntent().getExtras().getString("link","");
        pageTitle = getIntent().getExtras().getString("title","");
        diamondShape = getIntent().getExtras().getString("diamondshape","");
        diamondId = getIntent().getExtras().getString("diamondid","");
        fileExtension = getIntent().getExtras().getString("extension","");

        byte[] data = null;
        if (getIntent().hasExtra("image")) {
            data = getIntent().getByteArrayExtra("image");
        }

        if (getIntent().hasExtra("IS_FROM_JEWELLERY_REVIEW")) {
            fromJewelleryReview = getIntent().getStringExtra("IS_FROM_JEWELLERY_REVIEW");
        }

        if (data != null && data.length > 0) {
            shareBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        setupActionBar(pageTitle);

        if (fileExtension.equalsIgnoreCase("PDF")) {

            webViewLayout.setVisibility(View.VISIBLE);
            imageViewLayout.setVisibility(View.GONE);
            contentType = "pdf";
            // A PDF whose title differs from the certificate string opens directly in the WebView
            // with sharing on. A certificate PDF falls through to the end, where loadPdfInViewer
            // opens it, and gets the download button instead.
            if (!pageTitle.equals(getResources().getString(R.string.certificate))) {
                shareButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                // Sharing is hidden for video whether the extra or the page title marks it.
                if (fromJewelleryReview.equals("VIDEO") || pageTitle.equals(getResources().getString(R.string.video))) {
                    shareButton.setVisibility(View.GONE);
                }
                webView.loadUrl(linkUrl);

                try {
                    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true) ;
                    webView.getSettings().setBuiltInZoomControls(true) ;
                    webView.clearCache(true);
                    webView.setScrollContainer(false);
                    webView.setPadding(0, 0, 0, 0);
                    // Shows the spinner when each page starts and hides it when the page finishes;
                    // links stay inside this WebView because the client loads the URL itself and
                    // returns true.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            pdfProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            pdfProgressBar.setVisibility(View.VISIBLE);
                        }


                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // The handler is passed to AppUtility's dialog, which is left to
                            // proceed with or cancel the load.
                            AppUtility.showSslWarningDialog(WebViewActivity.this,handler);
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                    });

                    // Replaces the client installed just above, so for video the spinner and
                    // navigation come from VideoWebViewClient, and media may play without a user
                    // gesture.
                    if (fromJewelleryReview.equals("VIDEO")) {
                        webView.setWebViewClient(new VideoWebViewClient());
                        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
                return;
            }else {
                shareButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
            }

        }
        else if(fileExtension.equalsIgnoreCase("LIBRARY_PDF")){
            webViewLayout.setVisibility(View.VISIBLE);
            imageViewLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }
        else{
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            imageViewLayout.setVisibility(View.VISIBLE);
            contentType = "image";
            // Both listener callbacks only hide the spinner and return false, so Glide still shows
            // the result, or handles the failure, in certificateImage.
            Glide.with(this).load(linkUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageProgressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageProgressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(certificateImage);
            return;
        }
        loadPdfInViewer(linkUrl);
    }

    /**
     * Opens url inside the Google Docs viewer. Uri.encode escapes the document address so its own
     * characters are not read as viewer parameters; for example, '&' becomes %26.
     */
    public final void loadPdfInViewer( final String url) {
        Log.e("Str Pdf Url", url);
        pdfProgressBar.setVisibility(View.VISIBLE);
        webView.invalidate();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

        // Reloads the viewer until a page load has started, then removes the viewer's toolbar.
        webView.setWebViewClient(new WebViewClient() {

            // Starts false in each new client, so every retry from onPageFinished tracks its own
            // load.
            public boolean pageStarted = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageStarted = true;
            }

            public void onPageFinished(WebView view, String pageUrl) {
                if (pageStarted) {
                    webView.loadUrl(removeToolbarScript);
                    pdfProgressBar.setVisibility(View.GONE);
                } else {
                    // url here is the method's parameter, not the finished page's address, so the
                    // retry repeats the original viewer request and installs a fresh client.
                    loadPdfInViewer(url);
                }

            }
        });
    }

    /**
     * Order matters: the layout must exist before initViews binds views, and initViews must finish
     * before initContent uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The light status bar flag, which darkens the status icons, exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(WebViewActivity.this,"WebViewActivity");
        initViews();
        initContent();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both entries are read below, so a shorter array, such as the one returned when the
        // request is interrupted, is ignored.
        if (grantResults.length < 2) {
            return;
        }
        if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)){
            if (requestCode == 73) {
                downloadCertificate(linkUrl);
            } else if (requestCode == storagePermissionRequestCode ) {
                shareCertificateImage();
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            boolean showRationale = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A false result after a denial means the system will not show the prompt again,
                // so the dialog below sends the user to settings instead.
                showRationale = shouldShowRequestPermissionRationale( permissions[0] );
            }
            if (! showRationale) {
                AppUtility.showAlertDialog(this,"Code of Origin", "For download this certificate you must be allow the permission");
                // Relabels and rewires the shared AppUtility.okButton after showAlertDialog has
                // run; the click dismisses AppUtility.alertDialog when it is set and opens this
                // app's details page in system settings.
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AppUtility.alertDialog!=null)
                        {
                            AppUtility.alertDialog.dismiss();
                        }
                        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }});
            } else {
                AppUtility.showAlertDialog(this,"Code of Origin", "permission denied.");
            }
        }
    }
    /**
     * Used only for video pages: it keeps navigation in the WebView, manages the spinner, and
     * sends a press and release after every page finishes.
     */
    public class VideoWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pdfProgressBar.setVisibility(View.GONE);
            // Dispatch a synthetic tap at the centre of the view.
            long eventTime = SystemClock.uptimeMillis();
            // Halves are computed in integer arithmetic before conversion to float: a view at left
            // 0 and top 0, sized 1080 by 1920, gives (540, 960).
            float x = view.getLeft() + (view.getWidth() / 2);
            float y = view.getTop() + (view.getHeight() / 2);

            // Both events share eventTime as their down time, with event times 100 and 102 ms
            // later, so they form one short press-and-release gesture.
            MotionEvent eventDown = MotionEvent.obtain(eventTime,eventTime+100, MotionEvent.ACTION_DOWN, x, y, 0);
            eventDown.setSource(InputDevice.SOURCE_CLASS_POINTER);
            MotionEvent eventUp = MotionEvent.obtain( eventTime,eventTime+102, MotionEvent.ACTION_UP, x, y, 0);
            eventUp.setSource(InputDevice.SOURCE_CLASS_POINTER);
            view.dispatchTouchEvent(eventDown);
            view.dispatchTouchEvent(eventUp);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pdfProgressBar.setVisibility(View.VISIBLE);
        }
    }

}
