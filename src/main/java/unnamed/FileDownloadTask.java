/*
 * Fetches one url for an Activity on a background thread and then either announces or shares the
 * result, depending on the action string and on whether the url contains PDF. onPreExecute shows a
 * non-cancelable progress dialog. doInBackground either enqueues a DownloadManager request or
 * copies the url into file, setting downloadFailed on any error. onPostExecute dismisses the
 * dialog and reads that flag. A non-PDF "Download" ends in a media scan and a notification that
 * opens file, and any other action ends in a share chooser for file carrying shareText. The
 * activity is used on both the UI and background threads.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.zensarix.debeers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

/**
 * Urls containing "PDF" in any case go through DownloadManager when downloaded. All others, and a
 * PDF to share, are streamed into file.
 * The Bitmap result is always null.
 */
public class FileDownloadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Destination of the streamed copy and the file that is scanned, opened from the notification
     * or shared. It must lie under a path the FileProvider is configured for, because
     * getUriForFile throws otherwise and onPostExecute's catch only prints the exception.
     */
    public final File file;
    public final Activity activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null until the task is
     * executed.
     */
    public ProgressDialog progressDialog;
    public final String url,shareText;
    /**
     * Compared exactly with "Download". Any other value, including a different letter case, takes
     * the share path in onPostExecute. It must be non-null because equals is called on it.
     */
    public String action;
    /**
     * Toasts on the first download-complete broadcast, then unregisters itself. It is registered only in the PDF branch of
     * doInBackground.
     */
    public BroadcastReceiver receiver;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask's threading rules make
     * the write visible there without extra synchronisation.
     */
    private boolean downloadFailed;

    /**
     * Only stores the arguments and builds the receiver. Nothing is registered or started until
     * the task is executed.
     */
    public FileDownloadTask(Activity activity, File file, String url,String shareText,String actionD) {
        this.activity = activity;
        this.file = file;
        this.url = url;
        this.action = actionD;
        this.shareText = shareText;

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppUtility.showToast(activity,"Downloading Complete");
                activity.unregisterReceiver(this);


            }
        };
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Code of Origin");
        progressDialog.setMessage("loading...");
        // Because it is not cancelable, the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);


        // The show is skipped while the activity is finishing, but the dialog was still created,
        // so the dismiss in onPostExecute has a non-null target.
        if (!activity.isFinishing())
            progressDialog.show();

    }

    @Override
    public Bitmap doInBackground(String... strings) {
        // Substring match, so "pdf" anywhere in the url selects this branch for a download.
        // onPostExecute repeats the same test, and both must agree. A PDF to share is streamed
        // into file below, so it exists when onPostExecute shares it.
        if (url.toUpperCase().contains("PDF") && action.equals("Download"))
        {
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(url);
            // Registered before enqueue so the completion broadcast cannot arrive first. The
            // filter does not check the download id, so the first completion broadcast received is
            // the one that toasts and unregisters.
            activity.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // The name suffix is everything after the last dot in the url, so a url ending in
            // "/cert.pdf" gives "Certificate.pdf". With no dot at all, lastIndexOf gives -1 and
            // the whole url is appended.
            request.setTitle("Certificate." + url.substring(url.lastIndexOf(".") + 1));
            String path = "Certificate." + url.substring(url.lastIndexOf(".") + 1);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);

            // Saved in the COO folder of external storage (a public directory that is not one of the
            // standard ones is refused from Android 10 on).
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/COO", path)));
            // enqueue returns at once. The file may not exist yet when onPostExecute runs, and
            // only the broadcast marks completion; a download needs nothing more from it.
            downloadManager.enqueue(request);
        }
        else
        {
            // Any failure is logged and flagged. onPostExecute runs either way and reports it.
            try {
                // A MalformedURLException thrown here reaches the same catch and also sets
                // downloadFailed.
                URL url1 = new URL(url);
                // try-with-resources closes both streams even when a read or write throws.
                // FileOutputStream truncates an existing file first.
                try (InputStream inputStream = url1.openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[2048];
                    int read;
                    // read returns -1 only at end of stream. Writing exactly read bytes keeps a
                    // short final chunk from carrying stale buffer data.
                    while ((read = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, read);
                    }
                }
            } catch (Exception e) {
                downloadFailed = true;
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Dismissed before the early return, so a failed download also clears the dialog.
        progressDialog.dismiss();
        // Only the streamed branch sets this flag, so a DownloadManager failure is not reported
        // here.
        if (downloadFailed) {
            Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // An exception in either the announce or the share path, such as getUriForFile rejecting
        // file, is only printed.
        try {
            if (action.equals("Download"))
            {
                // A PDF download was handed to DownloadManager and is announced by the receiver's
                // toast instead, so nothing happens here for it.
                if (!url.toUpperCase().contains("PDF")) {
                    Toast.makeText(activity, "Download Complete Successfully", Toast.LENGTH_SHORT).show();
                    Log.e("file", file.getAbsolutePath());


                    Intent intent;
                     // From KitKat on, only this file is scanned. Older releases rebroadcast a
                     // media-mounted event for the whole external storage.
                     if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        Uri contentUri = Uri.fromFile(file);
                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        activity.sendBroadcast(intent);


                    }
                    else
                    {
                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" +
                                Environment.getExternalStorageDirectory()));
                        activity.sendBroadcast(intent);
                    }
                    Random r = new Random();

                    //Set the channel, text, title and icon for the notification
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_VIEW);

                    File f = new File(file.getPath());
                    Uri newUri;
                    // The viewer gets a content uri instead of a file uri, and the read grant is
                    // added to the intent below.
                    newUri = FileProvider.getUriForFile(activity, "com.zensarix.debeers", f);
                    in.setDataAndType(newUri, "image/*");

                    // nextInt(10000) gives 0 to 9999, which is formatted to four digits (7 becomes
                    // "0007") and later parsed back to 7. That int serves as both the
                    // PendingIntent request code and the notification id.
                    String id = String.format("%04d", r.nextInt(10000));
                    //random ID used for both the pending intent and the notification

                    PendingIntent resultPendingIntent;
                    in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request
                    // code, so this intent's uri and flags are the ones used.
                    resultPendingIntent = PendingIntent.getActivity(activity, Integer.parseInt(id), in, PendingIntent.FLAG_CANCEL_CURRENT);

                    NotificationCompat.Builder mBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String Key = "COO";
                        // The channel is created only once. Later runs find it and keep its stored
                        // settings, so changing the importance or vibration here does not affect
                        // an existing channel.
                        if (notificationManager.getNotificationChannel(Key) == null) {
                            // The user-visible name of the channel.
                            CharSequence name = "COO";

                            int importance = NotificationManager.IMPORTANCE_HIGH;

                            NotificationChannel mchannel = new NotificationChannel(Key, name, importance);
                            mchannel.enableVibration(true);
                            notificationManager.createNotificationChannel(mchannel);
                        }
                        mBuilder = new NotificationCompat.Builder(activity, Key);

                    }
                    else
                    {
                        // Before O, the channel id given to the builder is not used by the system.
                        mBuilder = new NotificationCompat.Builder(activity, "COO");
                    }
                    showNotification(mBuilder, R.mipmap.ic_launcher, "COO", "Download Complete", resultPendingIntent, id);


                }
            }
            else
            {
                // Both share branches attach file as EXTRA_STREAM with shareText as EXTRA_TEXT.
                // From N on, the file uri is replaced by a FileProvider content uri with a read
                // grant, while before N the file uri is kept.
                if (url.toUpperCase().contains("PDF")) {
                    // doInBackground streamed the PDF into file.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(file);

                    share.putExtra(Intent.EXTRA_SUBJECT, "Code of Origin");

                    share.setType("application/pdf");
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri1 = FileProvider.getUriForFile(activity.getApplicationContext(), "com.zensarix.debeers", file);
                        share.setDataAndType(uri1, "application/pdf");
                        share.putExtra(Intent.EXTRA_STREAM, uri1);
                    } else {
                        share.setType("application/pdf");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    }

                    // Extras keep only the last value per key, so this empty subject replaces the
                    // earlier one.
                    share.putExtra(Intent.EXTRA_SUBJECT, "");
                    share.putExtra(Intent.EXTRA_TEXT,shareText);
                    activity.startActivity(Intent.createChooser(share, "Shareapp"));
                } else {

                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(file);

                    share.putExtra(Intent.EXTRA_SUBJECT, "Code of Origin");

                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri1 = FileProvider.getUriForFile(activity.getApplicationContext(), "com.zensarix.debeers", file);
                        share.setDataAndType(uri1, "image/jpg");
                        share.putExtra(Intent.EXTRA_STREAM, uri1);
                    } else {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    }

                    share.putExtra(Intent.EXTRA_SUBJECT, "");
                    share.putExtra(Intent.EXTRA_TEXT,shareText);
                    activity.startActivity(Intent.createChooser(share, "Shareapp"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds an auto-cancelling notification with title as both ticker and content title. The icon
     * parameter is not read, because the small icon is always the launcher mipmap. id must be a
     * decimal integer string, since it is parsed into the notification id.
     */
    public final void showNotification(NotificationCompat.Builder mBuilder, int icon, String title, String message, PendingIntent pendingIntent, String id) {
        mBuilder.setTicker(title);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(title);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentText(message);
        Notification notification = mBuilder.build();

        NotificationManager NM = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NM.notify(Integer.parseInt(id), notification);
    }
}
