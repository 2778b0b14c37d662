/*
 * Builds ViewPager pages that each show one media item: an image, a video page or a certificate.
 * The first field that is not null decides the kind, checked in that order. Images load with Glide
 * and open a full-screen photo screen when tapped; videos and certificates load in a WebView that
 * opens links within itself and sends SSL errors to a warning dialog. Each page's root view is
 * also its key, and getItemPosition makes every page rebuild when the data changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.PhotoDetailActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

    /**
     * The list is held by reference; after changing it, call notifyDataSetChanged so the page
     * count and pages are refreshed.
     */
    public ArrayList<CategoryModel> items;
    public Activity activity;
    /**
     * Replaced on every instantiateItem call; no other method reads it.
     */
    public LayoutInflater inflater;

    public MediaPagerAdapter(Activity activity, ArrayList<CategoryModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity check
        // matches a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Final so the click listener can read this item after the method returns.
        final CategoryModel item = items.get(position);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached here, because the view is added to the container at the end of the method.
        View viewLayout = inflater.inflate(R.layout.viewpagerraw, container, false);
        final ImageView thumbnailImage = viewLayout.findViewById(R.id.image);
        final WebView webView = viewLayout.findViewById(R.id.webview);

        // The image takes priority. An item that has both an image name and a video URL shows only
        // the image.
        if (items.get(position).getImage_File_Name() != null) {
            webView.setVisibility(View.GONE);
            thumbnailImage.setVisibility(View.VISIBLE);
            // Any exception thrown by the Glide call is only logged, and the image view stays
            // visible.
            try {
                Glide.with(activity).load(items.get(position).getImage_File_Name()).into(thumbnailImage);
            }catch (Exception e){
                e.printStackTrace();
            }
            thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A name made only of whitespace counts as missing. For example, "  " trims to
                    // length 0 and shows the "Image not available" alert.
                    if (items.get(position).getImage_File_Name() != null && item.getImage_File_Name().trim().length() > 0) {
                        Intent imageDetail = new Intent(activity, PhotoDetailActivity.class);
                        // The full-screen screen receives the image link, the item's category, its
                        // order stock and a fixed title.
                        imageDetail.putExtra("link", item.getImage_File_Name());
                        imageDetail.putExtra("imagename", item.Category);
                        imageDetail.putExtra("imagecode", item.Order_Stock);
                        imageDetail.putExtra("Title", "Image");
                        imageDetail.putExtra("image", "");
                        activity.startActivity(imageDetail);
                    } else {
                        AppUtility.showAlertDialog(activity, "Code of Origin", "Image not available");
                    }
                }
            });
            Log.e("Image Url", ">>> " + items.get(position).getImage_File_Name());

        } else if (items.get(position).getVideoUrl() != null) {
            webView.setVisibility(View.VISIBLE);
            thumbnailImage.setVisibility(View.GONE);
            webView.loadUrl(items.get(position).getVideoUrl());
            try {
                // Far zoom, overview mode and a wide viewport together zoom the page out so its
                // full width fits the view.
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setBuiltInZoomControls(true);
                // Passing true also deletes the disk cache files, and the WebView cache is shared
                // by the whole app.
                webView.clearCache(true);
                webView.setScrollContainer(false);
                webView.setPadding(0, 0, 0, 0);
                // The start and finish hooks are empty; only error handling and link loading add
                // behaviour.
                webView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    public void onPageFinished(WebView view, String url) {
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The handler goes to the dialog, which warns the user and stops the page
                        // load.
                        AppUtility.showSslWarningDialog(activity,handler);
                    }

                    // Returning true after loading the URL here keeps every followed link inside
                    // this WebView.
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            } catch (Exception e) {
                e.getMessage();
            }
            Log.e("Video Url", ">>> " + items.get(position).getVideoUrl());
        } else {
            // Reached only when the image name and the video URL are both null. The certificate
            // name must then be non-null, because toUpperCase runs outside any try.
            String certificateUrl = item.getCertificate_File_Name();
            // PDF files are shown through the Google Docs viewer
            if (certificateUrl.toUpperCase().contains("PDF")) {
                certificateUrl = "http://docs.google.com/gview?embedded=true&url=" + certificateUrl;
            }
            // The URL is loaded before the settings below are applied.
            webView.loadUrl(certificateUrl);
            Log.e("Str URl ", ">>> " + certificateUrl);
            webView.setVisibility(View.VISIBLE);
            thumbnailImage.setVisibility(View.GONE);
            try {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.clearCache(true);
                webView.setScrollContainer(false);
                webView.setPadding(0, 0, 0, 0);
                webView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    public void onPageFinished(WebView view, String url) {
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Uses the same SSL warning dialog as the video branch.
                        AppUtility.showSslWarningDialog(activity,handler);
                    }

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }catch (Exception e){
                e.getMessage();
            }
        }
        // The page must be in the container before its view is returned as the key; destroyItem
        // removes it again.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE means notifyDataSetChanged rebuilds every page instead of
        // reusing existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of the page layout to be a RelativeLayout; any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);

    }

}
