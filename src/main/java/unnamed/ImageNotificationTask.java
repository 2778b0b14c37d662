/*
 * Downloads an image on a background thread and then posts it as a big-picture notification.
 * doInBackground fetches imageUrl over HttpURLConnection and decodes it to a Bitmap, or yields
 * null on failure. onPostExecute builds a notification whose tap opens SplashScreenActivity with
 * the extras string attached, takes an id from that JSON or picks one at random, and posts it.
 * extras must be JSON object text with a notificationID key, or nothing is posted.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.SplashScreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

public class ImageNotificationTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Holds the last notification built by onPostExecute, and stays null until then.
     */
    public Notification notification = null;
    public String title;
    public String message;
    public String imageUrl;
    public final String extras;
    public Context context;

    public ImageNotificationTask(Context context, String title, String message, String imageUrl, String extras) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.extras = extras;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        // The varargs params are never read; the address comes from imageUrl, which the
        // constructor sets.
        URL url;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            url = new URL(this.imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // 5 * 60 * 1000 = 300000 ms gives a five-minute connect timeout. No read timeout is
            // set here.
            connection.setConnectTimeout(5 * 60 * 1000);
            connection.connect();
            input = connection.getInputStream();

            // decodeStream returns null when the bytes are not a decodable image, so null can come
            // back even without an exception.
            return BitmapFactory.decodeStream(input);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return above, closing the stream and
            // disconnecting before the Bitmap reaches onPostExecute.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only after a caught URL or I/O error. The notification is still built, with a
        // null big picture.
        return null;
    }

    @TargetApi(16)
    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);

        try {
            Bitmap bitmapLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_applogo);
            long when = System.currentTimeMillis();
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.putExtra("bundle", extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            int notificationID = 0;
            // getString throws when notificationID is absent, which skips posting entirely. A
            // blank value falls through to a random id. A value like "42" yields id 42, and a
            // non-numeric value makes parseInt throw, so nothing is posted.
            if (new JSONObject(extras).getString("notificationID") != null && new JSONObject(extras).getString("notificationID").trim().length() > 0) {
                notificationID = Integer.parseInt(new JSONObject(extras).getString("notificationID"));
            } else {
                Random numberGen = new Random();
                // nextInt(500) gives an id from 0 to 499. Posting with an id already in use
                // replaces that notification.
                notificationID = numberGen.nextInt(500);
            }
            // The id is also the PendingIntent request code, so each id gets its own intent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with that code.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level

                // channel_01 is created on every post, with the current title as its name.
                // setSound(null, null) leaves the channel without a sound.
                NotificationChannel channel = new NotificationChannel("channel_01", title, importance);

                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);

                notification = new Notification.Builder(context)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.icon_applogo)
                        .setContentIntent(contentIntent)
                        .setLargeIcon(bitmapLogo)
                        .setAutoCancel(true)
                        .setChannelId("channel_01")
                        .setStyle(new Notification.BigPictureStyle()
                                .bigPicture(result)
                                .setSummaryText(message)
                        ).build();
            } else {
                // Below Android O no content text is set, so the message appears only as the
                // big-picture summary.
                notification = new Notification.Builder(context)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.icon_applogo)
                        .setContentIntent(contentIntent)
                        .setLargeIcon(bitmapLogo)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle()
                                .bigPicture(result)
                                .setSummaryText(message)
                        ).build();
            }
            // Sound and vibrate defaults are OR-ed into the built notification just before it is
            // posted.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            notificationManager.notify(notificationID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
