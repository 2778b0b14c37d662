/*
 * Displays one image from the "link" extra in a zoomable PhotoView and lets the user share it. On
 * create, the intent extras fill link, title, the caption parts and an optional bitmap. loadImage
 * then sets up the toolbar and starts Glide, with a loader shown until Glide reports success or
 * failure. In parallel, ImageDownloader fetches the same URL on a background thread and keeps a
 * copy scaled to fit 720x720. The share icon runs a storage-permission check; a grant, either at
 * once or through onRequestPermissionsResult, leads to saveImage, which prepares a file on
 * external storage and starts FileDownloadTask for the link.
 */
package com.zensarix.debeers.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

import unnamed.AppUtility;
import unnamed.FileDownloadTask;
import unnamed.ProgressDialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

public class PhotoDetailActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ImageView shareIcon, backArrow;
    public PhotoView photoView;
    public ProgressDialogHelper loader;
    /**
     * Decoded from the "image" byte-array extra; stays null when that extra is missing or
     * unreadable.
     */
    public Bitmap imageBitmap;
    /**
     * Set by ImageDownloader once its download finishes; null until then, or if the download
     * fails.
     */
    public Bitmap downloadedBitmap;
    /**
     * title defaults to "Image" but becomes null if extras exist without a "Title" key.
     */
    public String link, title = "Image", imageCode, imageName;

    /**
     * Sets up the toolbar first because setupActionBar needs the support action bar, then loads
     * link into photoView.
     */
    public final void loadImage() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(title);
        photoView = findViewById(R.id.imgview);
        // Skips the load when the activity is already finishing, so Glide isn't started for a
        // closing screen.
        if (!isFinishing()) {
            loader.show();
            Glide.with(PhotoDetailActivity.this)
                    .load(link)
                    .thumbnail(Glide.with(PhotoDetailActivity.this).load(R.drawable.ic_diamond))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loader.dismiss();
                            // Returning false in both callbacks lets Glide still apply the error
                            // or the image to photoView; the callbacks only close the loader.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loader.dismiss();
                            return false;
                        }
                    })
                    .into(photoView);
        }
    }

    public void checkPermissionAndShare() {
        // Runtime permissions exist from API 23; below that, the manifest grants storage access
        // and the image is saved at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED || hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The results come back in this order, write then read, and
                // onRequestPermissionsResult reads the first two without checking request code 77.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 77);
            } else {
                saveImage(downloadedBitmap, imageBitmap);
            }
        } else {
            saveImage(downloadedBitmap, imageBitmap);
        }
    }

    /**
     * Makes sure the COO folder exists on external storage, creates or truncates Imageshare.jpg
     * there, then lets FileDownloadTask fetch link into that file with a caption.
     */
    public void saveImage(Bitmap finalBitmap, Bitmap mainBitmap) {
        try {
            File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/COO/");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String fname = "Imageshare.jpg";
            String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/COO/" + fname;
            File file = new File(file_path);
            // Creates an empty target file; the task below fills and shares it
            FileOutputStream out = new FileOutputStream(file);
            out.flush();
            out.close();
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            // The last path segment is "Imageshare.jpg", so imageFile points at the same file just
            // created.
            String[] strings = file.toString().trim().split("/");
            String imagePath = strings[strings.length - 1];
            File imageFile = new File(myDir, imagePath);
            // The caption is the code and the name joined by a space, each replaced by empty text
            // when isEmptyValue reports it empty: code "A12" with no name gives "A12 ".
            FileDownloadTask downloadTask = new FileDownloadTask(PhotoDetailActivity.this, imageFile, link, (AppUtility.isEmptyValue(imageCode) ? "" : imageCode) + " " + (AppUtility.isEmptyValue(imageName) ? "" : imageName), "");
            downloadTask.execute();
        } catch (Exception e) {
            // Any exception, such as the file not being creatable, is printed and nothing is
            // shared.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtility.logScreenView(PhotoDetailActivity.this, "PhotoDetailActivity");
        loader = new ProgressDialogHelper(PhotoDetailActivity.this);
        if (getIntent().getExtras() != null) {
            // Missing keys become null.
            link = getIntent().getExtras().getString("link", null);
            imageName = getIntent().getExtras().getString("imagename", null);
            imageCode = getIntent().getExtras().getString("imagecode", null);
            title = getIntent().getExtras().getString("Title", null);
            try {
                // A missing "image" extra makes byteArray.length throw; the empty catch leaves
                // imageBitmap null.
                byte[] byteArray = getIntent().getByteArrayExtra("image");
                imageBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } catch (Exception e) {

            }
        }
        loadImage();
        // Started after loadImage, so the on-screen load and the background download of the same
        // link run side by side.
        new ImageDownloader().execute();
    }

    /**
     * Downloads link with HttpURLConnection on a background thread and scales the result on the
     * main thread.
     */
    public class ImageDownloader extends AsyncTask<String, String, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bImg = null;
            HttpURLConnection conn = null;
            try {
                URL urlLink = new URL(link);
                conn = (HttpURLConnection) urlLink.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream input = conn.getInputStream();
                // decodeStream returns null for data that isn't an image, and an IOException also
                // leaves bImg null, so the task can yield null.
                bImg = BitmapFactory.decodeStream(input);
                input.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is closed whether or not decoding succeeded.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bImg;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // A null result leaves downloadedBitmap unchanged.
            if (result != null) {
                int maxWidth = 720;
                int maxHeight = 720;
                // The smaller ratio keeps the aspect ratio and fits both sides within 720:
                // 1440x960 gives min(0.5, 0.75) = 0.5 and becomes 720x480, while 360x240 gives 2
                // and is enlarged to 720x480.
                float scale = Math.min(((float) maxWidth / result.getWidth()), ((float) maxHeight / result.getHeight()));

                int width = Math.round(scale * result.getWidth());
                int height = Math.round(scale * result.getHeight());

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(result, width, height, true);


                downloadedBitmap = scaledBitmap;
            }
        }
    }

    /**
     * Same custom action bar as the other screens, except that the share icon is shown and starts
     * the permission check.
     */
    public void setupActionBar(String title) {
        LayoutInflater mInflater = LayoutInflater.from(PhotoDetailActivity.this);

        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = mCustomView.findViewById(R.id.action_bar_title);

        mTitleTextView.setText(title);
        backArrow = mCustomView.findViewById(R.id.imgbackarrow);
        shareIcon = mCustomView.findViewById(R.id.imgshare);

        getSupportActionBar().setCustomView(mCustomView);
        shareIcon.setVisibility(View.VISIBLE);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissionAndShare();

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // An interrupted request delivers empty results
        if (grantResults.length < 2) {
            return;
        }
        // Both storage permissions are granted, so the image is saved and shared.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            saveImage(downloadedBitmap, imageBitmap);
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            boolean isdenied = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // After a denial, shouldShowRequestPermissionRationale returning false means the
                // system won't prompt again, so the user is sent to the app's settings page
                // instead.
                isdenied = !shouldShowRequestPermissionRationale(permissions[0]);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isdenied) {
                AppUtility.showAlertDialog(PhotoDetailActivity.this, "Code of Origin", "For download this certificate you must be allow the permission");
                // The dialog's shared OK button is relabelled and rewired after showAlertDialog
                // returns.
                AppUtility.okButton.setText("Go To Setting");
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtility.alertDialog != null) {
                            AppUtility.alertDialog.dismiss();
                        }
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this app
                        // opens its own settings page, where storage access can be granted by
                        // hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            } else {

                // When the system can still prompt, only a short denial message is shown, and the
                // next tap on share asks again.
                AppUtility.showAlertDialog(PhotoDetailActivity.this, "Code of Origin", "permission denied.");

            }

        }
    }
}
