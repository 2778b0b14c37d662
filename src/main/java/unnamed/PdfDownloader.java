/*
 * Opens a PDF from a URL, first downloading it into a named file under the app's folder in public
 * Downloads when that file is missing or empty. The constructor creates the folder and immediately
 * calls loadFile. loadFile checks the URL and storage permission, then either runs DownloadTask or
 * opens the existing copy. DownloadTask fetches the body with OkHttp on a background thread,
 * writes it to the file and opens it on the UI thread. Failures dismiss the loading dialog and
 * show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zensarix.debeers.R;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PdfDownloader {

    public File file;
    public ProgressDialogHelper loadingDialog;

    public String url;
    public Activity activity;
    public AppUtility utils;

    public PdfDownloader(Activity activity, String url, String subfolderPath) {
        this.activity = activity;
        this.url = url;
        this.utils = new AppUtility();
        loadingDialog = new ProgressDialogHelper(activity);


        // The folder is the app name plus Library under Downloads, and subfolderPath is resolved
        // inside it; mkdirs creates any missing parent folders.
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(),
                activity.getResources().getString(R.string.app_name)+"/Library");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        this.file = new File(myDir, subfolderPath);
        // Loading starts from the constructor, so creating the object is enough to trigger a
        // download or an open.
        loadFile();
    }

    public final void downloadFile() {
        new DownloadTask().execute();
    }

    public final void loadFile() {
        if (!AppUtility.isEmptyValue(url)) {
            showLoading();
            try {
                // Only URLs containing PDF in any letter case are handled; any other URL just
                // dismisses the dialog.
                if (url.toUpperCase().contains("PDF")) {
                    if (utils.checkStoragePermission(this.activity)) {
                        // A missing file also reports length 0, so both a first visit and an
                        // earlier empty download lead to a fresh download.
                        if (file == null || file.length() == 0) {
                            downloadFile();
                        } else {
                            dismissLoading();
                            openPdf();
                        }
                    } else {
                        // Without storage permission, the dialog is dismissed and nothing is
                        // fetched or opened.
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
            }
        } else {
            dismissLoading();
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void showLoading() {
        if (loadingDialog != null) {
            this.loadingDialog.show();
        }
    }

    public class DownloadTask extends AsyncTask<Object, Integer, Object> {

        public void download(String link) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(link);
                Request request = builder.build();
                try (okhttp3.Response response = httpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            // The whole response body is read into memory and written in one call,
                            // replacing any earlier content of the file.
                            fos.write(response.body().bytes());
                        }
                    } else {
                        // This runs on the background thread, which is why showLoadError posts its
                        // work to the UI thread.
                        showLoadError();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
        }

        @Override
        public Object doInBackground(Object... objects) {
            download(url);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // openPdf checks that the file exists and is non-empty, so after a failed download it
            // only dismisses the dialog.
            if (file != null) {
                dismissLoading();
                openPdf();
            } else {
                showLoadError();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

    public final void showLoadError() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                AppUtility.showToast(activity,
                        activity.getResources().getString(R.string.Msg_Pdf_Loading_Problem));
            }
        });

    }

    public final void openPdf() {
        try {
            if (file.exists() && file.length() != 0) {

                // The FileProvider authority is the package name, so a provider with that
                // authority must be declared; otherwise the exception is caught below and only the
                // dialog is dismissed.
                Uri path = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Lets the viewing app read the content URI passed in this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(path, "application/pdf");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    dismissLoading();
                    Toast.makeText(activity, "No Application available to view certificate", Toast.LENGTH_LONG).show();
                }
            } else {
                dismissLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }
}
