/*
 * Shows the splash screen and registers the device with the back end when the network is up. If a
 * stored registration id exists, sendDeviceInfo builds a RequestModel from device, login and
 * version data on a worker thread and hands it to DeviceRegistrar. If no id is stored, a Firebase
 * token is requested into AppConstants.emptyText instead. With no network, showDialog opens a
 * non-cancellable dialog whose button repeats the same check and reopens the dialog while still
 * offline. The static instance and requestModel fields link these steps, so sendDeviceInfo needs
 * onCreate to have run first.
 */
package com.zensarix.debeers.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.DeviceRegistrar;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Replaced by a new object on each sendDeviceInfo call and shared statically, so it holds the
     * most recently built request.
     */
    public static RequestModel requestModel;
    /**
     * Set in onCreate; sendDeviceInfo passes it to the device-method preference calls and to
     * DeviceRegistrar rather than using its own context argument.
     */
    public static SplashScreenActivity instance;

    /**
     * Does nothing when actvt is null. The dialog cannot be cancelled by back or an outside tap,
     * so its button is the only way to leave it.
     */
    public static void showDialog(final Activity actvt, String title, String message) {
        if (actvt != null) {
            final Dialog dialog = new Dialog(actvt);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.notify_msg_dialog);
            dialog.setCancelable(false);

            TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
            TextView btncancel = (TextView) dialog.findViewById(R.id.btncancel);
            TextView txttitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView message1 = (TextView) dialog.findViewById(R.id.txtMessage);
            View view = dialog.findViewById(R.id.view);

            btnok.setText(actvt.getResources().getString(R.string.ok));

            txttitle.setText(title);
            // Replaces the text set just above, so the single button is labelled retry.
            btnok.setText(actvt.getResources().getString(R.string.retry));
            message1.setText(message);

            // Retry repeats onCreate's check: dismiss, then register or fetch a token if online,
            // otherwise open a fresh copy of this dialog.
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ((dialog != null) && (!actvt.isFinishing())) {
                        dialog.dismiss();
                    }
                    if (AppUtility.isNetworkAvailable(actvt)) {
                        // Unlike onCreate, this path calls sendDeviceInfo directly on the click
                        // (UI) thread.
                        if (AppUtility.getFcmRegId(actvt).trim().length() > 0) {
                            sendDeviceInfo(actvt);
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The instance id is deleted before asking for a token;
                                        // both calls block, which is why they run on a new thread.
                                        FirebaseInstanceId.getInstance().deleteInstanceId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Checked again inside the thread because the id may have been
                                    // stored while the deletion ran.
                                    if (AppUtility.getFcmRegId(actvt).trim().length() == 0) {
                                        AppConstants.emptyText = FirebaseInstanceId.getInstance().getToken();
                                    }
                                }
                            }).start();
                        }
                    } else {
                        showDialog(actvt, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
                    }
                }
            });

            /* dialog takes 93% of the screen width */
            int dwidth = actvt.getWindowManager().getDefaultDisplay().getWidth();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // Subtracts 7% of the display width, for example 1080 px gives 1080 - 75.6 = 1004.4,
            // truncated to 1004.
            lp.width = (int) (dwidth - (dwidth * 0.07));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            // Showing a dialog on a finishing activity fails, so the show is skipped in that case.
            if (!actvt.isFinishing())
                dialog.show();
        }
    }

    /**
     * Collects the Wi-Fi MAC, ANDROID_ID, model, OS release, user id, registration id and app
     * version into a new RequestModel; email, latitude and longitude are sent as empty strings.
     */
    public static void sendDeviceInfo(Context context) {

        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macAddress = info.getMacAddress();
        requestModel = new RequestModel();

        requestModel.setToken(AppUtility.getAfToken(context));
        requestModel.setDeviceId(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        if (macAddress.trim().length() < 0) {
            requestModel.setDeviceMacId("null");
        } else {
            requestModel.setDeviceMacId(macAddress);
        }
        requestModel.setDeviceName(android.os.Build.MODEL);
        requestModel.setDeviceVersion(android.os.Build.VERSION.RELEASE);
        requestModel.setEmail("");
        // The stored login is ResponseModel JSON; its user info supplies the id, and an absent or
        // empty login sends an empty user id.
        if (AppUtility.getLogin(context) != null && AppUtility.getLogin(context).length() > 0) {
            Gson gson = new Gson();
            ResponseModel response = gson.fromJson(AppUtility.getLogin(context), ResponseModel.class);

            requestModel.setUserId(response.getUserInfo().getUser_Id());
        } else {
            requestModel.setUserId("");
        }

        requestModel.setDeviceTokenId(AppUtility.getFcmRegId(context));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setLatitude("");
        requestModel.setLongitude("");
        // The device method is saved as codeZero and read straight back, so the service parameter
        // is that stored value.
        AppUtility.saveDeviceMethod(instance, AppConstants.codeZero);
        requestModel.setServiceParameter(AppUtility.getDeviceMethod(instance));

        try {
            // The version name comes from this app's own package info; if the lookup throws, the
            // app version stays unset.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                requestModel.setAppVersion(pInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        new DeviceRegistrar(instance, requestModel);
    }

    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, or the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //full screen for status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        //full screen for status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppUtility.logScreenView(this, "SplashScreenActivity");
        // Published before the worker thread below starts, since sendDeviceInfo reads it.
        instance = this;
        AppUtility.menuVisible = 0;

        AppUtility.messageDialogShowing = 0;

        try {
            // A "bundle" extra is saved and marked with isFrom true; any exception while reading
            // it stores isFrom false.
            if (getIntent().getStringExtra("bundle") != null) {
                AppUtility.saveNdata(this, getIntent().getExtras().getString("bundle"));
                AppUtility.saveIsFrom(this, true);
            }

        }catch (Exception e) {
            e.printStackTrace();
            AppUtility.saveIsFrom(this, false);
        }

        if (AppUtility.isNetworkAvailable(this)) {
            if (AppUtility.getFcmRegId(SplashScreenActivity.this).trim().length() > 0) {
                // Registration runs on a worker thread here so the splash screen is not held up by
                // it.
                Runnable task2 = new Runnable() {
                    @Override
                    public void run() {
                        sendDeviceInfo(SplashScreenActivity.this);
                    }
                };
                Thread worker = new Thread(task2);
                worker.start();

            } else {
                if (AppUtility.getFcmRegId(this).trim().length() == 0) {
                    // The token is requested on the UI thread in this branch and stored in
                    // AppConstants.emptyText, not sent to DeviceRegistrar.
                    AppConstants.emptyText = FirebaseInstanceId.getInstance().getToken();
                }
            }
        } else {
            showDialog(this, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }

    }

}
