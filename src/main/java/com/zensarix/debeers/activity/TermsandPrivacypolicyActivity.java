/*
 * Shows a web page named by the "url" and "title" intent extras under a custom action bar whose
 * back arrow closes the screen. onCreate reads both extras first, because initViews passes the
 * title into the action bar and loadPage loads the url. The WebViewClient keeps followed links
 * inside this WebView and shows the progress bar while each page loads.
 */
package com.zensarix.debeers.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;

import unnamed.AppUtility;

public class TermsandPrivacypolicyActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;
    /**
     * Starts empty, but onCreate overwrites it with the "url" extra, which is null when the extra
     * is missing.
     */
    public String url = "";
    public String title;
    public ImageView backArrow;
    public ProgressBar progressBar;

    /**
     * Find the Views in the layout and set up the action bar.
     */

    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.probr);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Uses the title field, so onCreate must have set it before calling initViews.
        setupActionBar(title);
    }

    /**
     * Inflates actionbar_sub and installs it as the action bar's custom view; of its views only
     * the title text and the back arrow are wired up, the arrow finishing the activity.
     */
    public void setupActionBar(String title) {
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar_sub, null);

        final TextView tv_tilte = (TextView) v.findViewById(R.id.action_bar_title);
        tv_tilte.setText(title);

        backArrow = (ImageView) v.findViewById(R.id.imgbackarrow);
        ImageView editIcon = (ImageView) v.findViewById(R.id.imgedit);

        ImageView imgSearch = (ImageView) v.findViewById(R.id.imgsearch);
        final ImageView imgMenu = (ImageView) v.findViewById(R.id.imgmenu);

        ImageView imgShare = (ImageView) v.findViewById(R.id.imgshare);
        ImageView imgdowload = (ImageView) v.findViewById(R.id.imgdownload);

        // The custom view is displayed only once custom display is enabled on the next line.
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Loads url, then enables JavaScript and DOM storage, fits the page to the screen width with
     * zoom controls, and clears the cache.
     */
    public final void loadPage() {
        try {
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.clearCache(true);

            webView.setScrollContainer(false);
            webView.setPadding(0, 0, 0, 0);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String request) {
                    view.loadUrl(request);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                    // Page loading started
                    getProgressBar(TermsandPrivacypolicyActivity.this).setVisibility(View.VISIBLE);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hidden when each page finishes and shown again when the next starts, so
                    // redirects make it flicker on and off.
                    getProgressBar(TermsandPrivacypolicyActivity.this).setVisibility(View.GONE);


                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Errors get only the default handling; the progress bar is hidden solely
                    // through onPageFinished.
                    super.onReceivedError(view, request, error);

                }

            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsand_privacypolicy);
        // The light status bar flag needs API 23, and it gives dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        AppUtility.logScreenView(this, "TermsandPrivacypolicyActivity");
        initViews();
        loadPage();
    }

    /**
     * Static accessor the WebViewClient callbacks use to reach this activity's progress bar.
     */
    public static ProgressBar getProgressBar(TermsandPrivacypolicyActivity activity) {
        return activity.progressBar;
    }

}
