/*
 * Hosts a web payment page in a WebView and hands control back to native code when the page's
 * script reports completion. onCreate reads the page address from the "url" extra, creates the
 * loader and binds the views. setupWebView then loads the address, enables JavaScript and
 * registers JsBridge under the name "Android". The WebViewClient keeps every navigation inside
 * this WebView and shows the loader from each page start to its finish. When the script calls
 * redirectTransactionSummary, a transaction summary request is built from its arguments and tagged
 * "payment".
 */
package com.zensarix.debeers.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.ProgressDialogHelper;
import unnamed.TransactionSummaryRequest;

public class PaymentActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressDialogHelper loader;
    /**
     * Set from the "url" intent extra in onCreate; it is null if the extra is absent.
     */
    public String url = "";
    public ImageView backArrow;
    public Toolbar toolbar;

    /**
     * Find views
     */
    public final void bindViews() {
        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupActionBar("Payment");
    }

    /**
     * Sets up action bar
     * @param title
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(this);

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

    /**
     * Called by the payment page's JavaScript when the payment is done
     */
    public class JsBridge {
        public JsBridge(Context context) {
        }

        /**
         * Page script calls this as Android.redirectTransactionSummary(userId, transactionId), and
         * the WebView runs it on a background thread rather than the main thread. Prefixing ""
         * turns a null argument into the string "null".
         */
        @JavascriptInterface
        public void redirectTransactionSummary(String userId, String transactionId) {
            RequestModel request = new RequestModel();
            request.setDeviceType(AppConstants.codeTwoAlt);
            request.setUserId("" + userId);
            request.setTransactionId("" + transactionId);
            request.setToken("" + AppUtility.getAfToken(PaymentActivity.this));
            new TransactionSummaryRequest(PaymentActivity.this, request, "payment");
        }
    }

    /**
     * Setup webview
     */
    public final void setupWebView() {
        try {
            webView.loadUrl(url);
            // JavaScript must be on for the page script to reach the "Android" bridge registered
            // below.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.clearCache(true);
            webView.setScrollContainer(false);
            // Exposes JsBridge's annotated methods to page script as the global object "Android".
            webView.addJavascriptInterface(new JsBridge(this), "Android");

            webView.setPadding(0, 0, 0, 0);

            // You must specify a WebViewClient for web browser behavior.
            // Otherwise a new browser app is launched via an Intent.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The loader is shown at every page start and dismissed at its finish, so each
                    // redirect shows it again.
                    loader.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    loader.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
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
        setContentView(R.layout.activity_payment);

        // Dark status bar icons on a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        AppUtility.logScreenView(this, "PaymentActivity");

        // The loader must exist before setupWebView, because the client's page callbacks use it.
        loader = new ProgressDialogHelper(this);

        bindViews();
        setupWebView();
    }

}
