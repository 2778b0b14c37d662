/*
 * Turns an incoming Firebase data message into a system notification that opens the splash screen
 * with the message attached. onMessageReceived hands the data map to handleMessageData. That
 * method renames each field, fills in a default for any that are missing, builds a flat JSON
 * payload, stores it through AppUtility, and then uses Type_Id to decide whether to call
 * processPayload. processPayload parses that JSON string again and sets the instance fields
 * notificationId, contentIntent, description, imageUrl and contentText. It then either builds a
 * text notification with showNotification or passes the values to an ImageNotificationTask.
 * showNotification reads those fields, so processPayload must set them first, and each new message
 * overwrites them.
 */
package com.zensarix.debeers.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtility;
import unnamed.ImageNotificationTask;
import unnamed.NotificationDbHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * These hold the most recent message's values; processPayload writes them and showNotification
     * reads them when building the expanded text and body.
     */
    public String description;
    /**
     * Rebuilt by handleMessageData for each message; its string form is what AppUtility stores and
     * what processPayload parses.
     */
    public JSONObject payloadJson;
    public String imageUrl;


    public PendingIntent contentIntent = null;
    public String contentText = "";
    /**
     * Serves both as the PendingIntent request code and as the id passed to notify, so a message
     * that reuses an id replaces the earlier notification and its pending intent.
     */
    public int notificationId = 0;
    public Notification notification = null;

    /**
     * Builds the tap intent, picks the notification id and then either shows a text-only
     * notification or hands off to ImageNotificationTask. The payload is the string produced by
     * handleMessageData, which always contains notificationID, image, description, is_save and
     * title. A missing key would throw JSONException, which is only printed here. Each getString
     * call parses the whole string again. A blank notificationID gives a random id in 0..499, and
     * "42" gives id 42. A non-numeric id throws NumberFormatException, which this method does not
     * catch, so it reaches the catch in handleMessageData.
     */
    public final void processPayload(Context context, String payload) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra("bundle", payload);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TASK makes the
        // splash screen the only activity in that task, and the payload travels in the "bundle"
        // extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);


        try {
            if (new JSONObject(payload).getString("notificationID") == null ||
                    new JSONObject(payload).getString("notificationID").trim().length() <= 0) {
                Random generator = new Random();
                notificationId = generator.nextInt(500);
            } else {
                notificationId = Integer.parseInt(new JSONObject(payload).getString("notificationID"));
            }
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so
            // the newest payload extra is the one delivered on tap.
            contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // Trimmed, so a URL padded with spaces still compares correctly against "0" and ""
            // below.
            imageUrl = new JSONObject(payload).getString("image").trim();
            description = new JSONObject(payload).getString("description");
            new JSONObject(payload).getString("is_save");
            String message = new JSONObject(payload).getString("title");

            // A whitespace-only title falls back to a fixed label, but only the image path uses
            // this value; the text path reads the raw title again.
            if (message.trim().length() == 0) {
                message = "Code of Origin";
            }
            // An image value of "0" or "" means no picture: the description becomes the collapsed
            // body and showNotification posts the notification immediately.
            if (imageUrl.equalsIgnoreCase("0") || imageUrl.equalsIgnoreCase("")) {
                contentText = description;
                try {
                    showNotification(context, new JSONObject(payload).getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Receives the fallback-adjusted title, the description, the trimmed URL and the
                // full payload. No notify call happens in this method for the image path.
                new ImageNotificationTask(context, message, description, imageUrl, payload).execute();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the known data keys into a JSONObject under the names the rest of the app reads, with
     * a fixed default for each absent key, saves it, and then routes it by Type_Id. Each of the
     * three stages has its own catch. If the saving stage fails partway, routing still runs on
     * whatever payloadJson holds at that point.
     */
    public final void handleMessageData(Map<String, String> payloadMap) {
        String notificationID;
        String screenNo;
        String description;
        String url;
        String title;
        String imageUrl;
        String userImage;
        String entrydate;
        String entrybyname;
        String userpushId;
        String userId;
        String stockNo;
        String entryby;
        String isRedirect;
        String buttonTitle;
        String shortDescription;
        String isShowDetail;
        String videoUrl;
        String searchquery;
        String stockId;
        String Notification_Count;
        String Is_Save;
        String Lattitude;
        String Longitude;
        String Country;
        String State;
        String City;
        String Address;
        String Mobile_Number;
        String Website;
        String Email;
        String username;
        String Member_Id;
        String zip_code;
        String Type_Id;

        try {

            screenNo = payloadMap.get("Screen_No");
            description = payloadMap.get("Description");
            url = payloadMap.get("Link");
            title = payloadMap.get("Title");
            imageUrl = payloadMap.get("Image");
            userImage = payloadMap.get("Notification_Icon");
            entrydate = payloadMap.get("EntryDate");
            entrybyname = payloadMap.get("EntryByName");
            userpushId = payloadMap.get("User_Push_Id");
            userId = payloadMap.get("User_Id");
            stockNo = payloadMap.get("Stock_No");
            entryby = payloadMap.get("EntryBy");
            isRedirect = payloadMap.get("Is_Redirect");
            buttonTitle = payloadMap.get("Button_Title");
            shortDescription = payloadMap.get("Short_Description");
            isShowDetail = payloadMap.get("Is_Show_Detail");
            videoUrl = payloadMap.get("Video");
            searchquery = payloadMap.get("Search_Query");
            stockId = payloadMap.get("Stock_Id");
            Notification_Count = payloadMap.get("Notification_Count");
            Is_Save = payloadMap.get("Is_Save");

            Lattitude = payloadMap.get("Lattitude");
            Longitude = payloadMap.get("Longitude");
            Country = payloadMap.get("Country");
            State = payloadMap.get("State");
            City = payloadMap.get("City");
            Address = payloadMap.get("Address");
            Mobile_Number = payloadMap.get("Mobile_Number");
            Website = payloadMap.get("Website");
            Email = payloadMap.get("Email");
            username = payloadMap.get("Username");
            Member_Id = payloadMap.get("Member_Id");
            notificationID = payloadMap.get("notificationID");
            zip_code = payloadMap.get("Zip_Code");
            Type_Id = payloadMap.get("Type_Id");


            new NotificationDbHelper(this);

            if (Is_Save != null && Is_Save.equals("1")) {
            }
        } catch (Exception ex) {

            ex.printStackTrace();
            // Only a null map can make the gets above fail. The return also lets the compiler
            // treat every local as assigned in the stages below.
            return;
        }

        try {

            // Created fresh on each call, so no key from a previous message carries over.
            payloadJson = new JSONObject();
            if (notificationID != null) {
                payloadJson.put("notificationID", notificationID);
            } else {
                payloadJson.put("notificationID", "");
            }

            if (zip_code != null) {
                payloadJson.put("Zip_Code", zip_code);
            } else {
                payloadJson.put("Zip_Code", "");
            }

            if (Address != null) {
                payloadJson.put("Address", Address);
            } else {
                payloadJson.put("Address", "");
            }
            if (Country != null) {
                payloadJson.put("Country", Country);
            } else {
                payloadJson.put("Country", "");
            }

            if (State != null) {
                payloadJson.put("State", State);
            } else {
                payloadJson.put("State", "");
            }

            if (City != null) {
                payloadJson.put("City", City);
            } else {
                payloadJson.put("City", "");
            }


            if (Mobile_Number != null) {
                payloadJson.put("Mobile_Number", Mobile_Number);
            } else {
                payloadJson.put("Mobile_Number", "");
            }


            if (Longitude != null) {
                payloadJson.put("Longitude", Longitude);
            } else {
                payloadJson.put("Longitude", "");
            }

            if (Lattitude != null) {
                payloadJson.put("Lattitude", Lattitude);
            } else {
                payloadJson.put("Lattitude", "");
            }


            if (Website != null) {
                payloadJson.put("Website", Website);
            } else {
                payloadJson.put("Website", "");
            }

            if (Email != null) {
                payloadJson.put("Email", Email);
            } else {
                payloadJson.put("Email", "");
            }

            if (Member_Id != null) {
                payloadJson.put("Member_Id", Member_Id);
            } else {
                payloadJson.put("Member_Id", "");
            }

            if (username != null) {
                payloadJson.put("username", username);
            } else {
                payloadJson.put("username", "");
            }

            if (userImage != null) {
                payloadJson.put("Notification_Icon", userImage);
            } else {
                payloadJson.put("Notification_Icon", "");
            }

            if (entrydate != null) {
                payloadJson.put("entrydate", entrydate);
            } else {
                payloadJson.put("entrydate", "");
            }

            if (entrybyname != null) {
                payloadJson.put("entrybyname", entrybyname);
            } else {
                payloadJson.put("entrybyname", "");
            }
            // Seven keys default to "0" when absent: this one plus userid, stockno, isRedirect,
            // is_show_detail, screen_no and notification_count. Every other key defaults to an
            // empty string.
            if (userpushId != null) {
                payloadJson.put("userpush_id", userpushId);
            } else {
                payloadJson.put("userpush_id", "0");
            }
            if (userId != null) {
                payloadJson.put("userid", userId);
            } else {
                payloadJson.put("userid", "0");
            }
            if (stockNo != null) {
                payloadJson.put("stockno", stockNo);
            } else {
                payloadJson.put("stockno", "0");
            }
            if (entryby != null) {
                payloadJson.put("entryby", entryby);
            } else {
                payloadJson.put("entryby", "");
            }
            if (isRedirect != null) {
                payloadJson.put("isRedirect", isRedirect);
            } else {
                payloadJson.put("isRedirect", "0");
            }

            if (buttonTitle != null) {
                payloadJson.put("buttonTitle", buttonTitle);
            } else {
                payloadJson.put("buttonTitle", "");
            }
            if (description != null) {
                payloadJson.put("description", description);
            } else {
                payloadJson.put("description", "");
            }

            if (shortDescription != null) {
                payloadJson.put("short_description", shortDescription);
            } else {
                payloadJson.put("short_description", "");
            }

            if (isShowDetail != null) {
                payloadJson.put("is_show_detail", isShowDetail);
            } else {
                payloadJson.put("is_show_detail", "0");
            }

            if (screenNo != null) {
                payloadJson.put("screen_no", screenNo);
            } else {
                payloadJson.put("screen_no", "0");
            }

            if (Is_Save != null) {
                payloadJson.put("is_save", Is_Save);
            } else {
                payloadJson.put("is_save", "");
            }

            if (imageUrl != null) {
                payloadJson.put("image", imageUrl);
            } else {
                payloadJson.put("image", "");
            }
            if (videoUrl != null) {
                payloadJson.put("video", videoUrl);
            } else {
                payloadJson.put("video", "");
            }

            if (url != null) {
                payloadJson.put("url", url);
            } else {
                payloadJson.put("url", "");
            }
            if (title != null) {
                payloadJson.put("title", title);
            } else {
                payloadJson.put("title", "");
            }
            if (searchquery != null) {
                payloadJson.put("searchquery", searchquery);
            } else {
                payloadJson.put("searchquery", "");
            }
            if (Notification_Count != null) {
                // A non-numeric count such as "5a" throws NumberFormatException here. The catch
                // below then skips the stockId and Type_Id keys and the saveNdata call, while
                // routing still runs with the partly filled payload.
                AppUtility.saveNotificationCount(MyFirebaseMessagingService.this, Integer.parseInt(Notification_Count));
                payloadJson.put("notification_count", Notification_Count);
            } else {
                payloadJson.put("notification_count", "0");
            }
            if (stockId != null) {
                payloadJson.put("stockId", stockId);
            } else {
                payloadJson.put("stockId", "");
            }
            if (Type_Id != null) {
                payloadJson.put("Type_Id", Type_Id);
            } else {
                payloadJson.put("Type_Id", "");
            }

            // Runs in the same stage as the count parsing, so the payload is stored only when
            // every step above succeeded.
            AppUtility.saveNdata(getBaseContext(), payloadJson.toString());
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        try {

            // With Type_Id "1" and Notification_Count "3", the count 3 is saved a second time and
            // the notification is shown. With Type_Id "2", a null User_Id or one different from
            // the logged-in id means nothing is shown, although the payload was already stored by
            // saveNdata.
            if (Type_Id!=null && Type_Id.equals("1")){

                if (Notification_Count!=null){
                    AppUtility.saveNotificationCount(MyFirebaseMessagingService.this,Integer.parseInt(Notification_Count));
                }

                processPayload(getBaseContext(),payloadJson.toString());
            }else if (Type_Id!=null && Type_Id.equals("2")){

                // only shown to the user this notification is addressed to
                if (userId!=null && userId.equals(AppUtility.getLoggedInUserId(getBaseContext()))){
                    if (Notification_Count!=null){
                        AppUtility.saveNotificationCount(MyFirebaseMessagingService.this,Integer.parseInt(Notification_Count));
                    }

                    processPayload(getBaseContext(),payloadJson.toString());
                }
            }else{
                // Any other Type_Id, including a missing one, is shown with no user check and no
                // second count save.
                processPayload(getBaseContext(),payloadJson.toString());
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }


    }

    /**
     * Builds and posts a notification from the fields processPayload set. contentText is the
     * collapsed body, description is the BigTextStyle text, contentIntent is the tap action and
     * notificationId is the id. The message argument becomes the title.
     */
    public void showNotification(Context context, String message) {


        String channelId = "channel_01";
        String channel2 = "Playback Notification";

        // The app logo also serves as the large icon and is decoded again on every call.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_applogo);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API level O onward, the channel's settings, including its silenced sound,
            // govern the notification in place of the builder's priority and sound. Re-creating a
            // channel with an existing id keeps the existing channel rather than adding another.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channel2,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);

            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.icon_applogo)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(icon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setChannelId(channelId)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


            notification = builder.setStyle(new Notification.BigTextStyle()
                    .bigText(description))
                    .setContentTitle(message)
                    .build();

        } else {

            // Before API level O there are no channels, so the priority and default notification
            // sound set on the builder apply directly.
            builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.icon_applogo)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(icon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notification = builder.setStyle(new Notification.BigTextStyle()
                    .bigText(description))
                    .setContentTitle(message)
                    .build();

        }

        // getSystemService may return null, in which case posting is skipped rather than throwing.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A message with an empty data map is ignored; only the data map drives what gets shown.
        if (message == null) {
            return;
        }
        if (message.getData().size() > 0) {
            handleMessageData(message.getData());
            Log.e("NotificationPayLoad", message.getData() + " ----- ");
        }
    }

}
