/*
 * Shows a web page inside the app, with a title bar and a back arrow. onCreate reads the "title"
 * and "url" strings from the launching intent, then calls initViews, setupActionBar and
 * setupWebView in that order. initViews must come first because the other two use the support
 * action bar and the fields it binds. A custom WebViewClient keeps link navigation inside the same
 * web view and shows the progress bar from the start to the end of each page load.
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

public class RedirectBrowserActivity extends AppCompatActivity {
    //initialize variable...
    public Toolbar toolbar;
    public WebView webView;
    /**
     * Both are read from intent extras in onCreate; either is null when the caller did not supply
     * that extra.
     */
    public String title, url;
    public ImageView backArrow;
    public ProgressBar progressBar;

    /**
     * getSupportActionBar() returns the toolbar only after setSupportActionBar has run, so the
     * display-option calls must follow it.
     */
    public final void initViews() {
        //initialize toolbar and Webview + progressbar
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.probr);

        //setup toolbar as top bar of this activity
        setSupportActionBar(toolbar);

        //action bar display options
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The custom view is turned on and the built-in title is turned off, so only the layout
        // inflated in setupActionBar shows the page title.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setupActionBar(String actionTitle) {

        //action bar title

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because it is handed to the action bar as its custom view.
        View v = inflater.inflate(R.layout.actionbar_sub, null);

        TextView title = (TextView) v.findViewById(R.id.action_bar_title);
        title.setText(actionTitle);

        backArrow = (ImageView) v.findViewById(R.id.imgbackarrow);

        getSupportActionBar().setCustomView(v);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow closes this screen and returns to the one that started it.
                RedirectBrowserActivity.this.finish();
            }
        });

    }

    public final void setupWebView() {
        try {
            //Set url in webview
            webView.loadUrl(url);

            //webview settings
            webView.getSettings().setJavaScriptEnabled(true);
            // Wide viewport together with overview mode lets pages laid out for wide screens open
            // scaled to fit the screen width.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Passing true also removes cached files on disk, so each opening fetches the page
            // again.
            webView.clearCache(true); // for fresh load
            webView.setScrollContainer(false);
            webView.setPadding(0, 0, 0, 0);

            //overriding webviewclient
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the progress bar shown by onPageStarted, so it is visible only while a
                    // page is loading.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //override default url loading
                    view.loadUrl(url);
                    // Loading the URL in this same view and returning true keeps every followed
                    // link inside this screen instead of passing it to another app.
                    return true;
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect_browser);

        //light status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag only exists from API 23 (M), hence the version check; it
            // switches the status bar icons to a dark colour.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //log screen view
        AppUtility.logScreenView(RedirectBrowserActivity.this, "RedirectBrowserActivity");

        //get data from intent for title and url to set in webview
        title = getIntent().getStringExtra("title");
        // Read before the setup calls below, which use title and url.
        url = getIntent().getStringExtra("url");

        //initialize views
        initViews();

        //setup default actionbar setting
        setupActionBar(title);

        //setup webview with intent values
        setupWebView();
    }


}
