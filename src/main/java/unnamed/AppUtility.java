/*
 * Static helpers for an Android app: they build dialogs, store settings and session data, format
 * numbers, and assemble the search-filter lists. Every message dialog inflates notify_msg_dialog,
 * hides the title, and sets its width to 93% of the screen. Some dialogs and their buttons are
 * kept in static fields, so callers can change listeners or visibility after the show call. Most
 * other methods save or read one value in SharedPreferences; the filter builders parse the
 * category JSON that saveJsonResponse and saveLoginParameter stored and return ordered
 * CategoryModel lists. The session-expired flow depends on the saved login, because requestDetail
 * reads the user id from it before saveLogin clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.PopupDetailsModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchResponseModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * All shared state lives in static fields, so a second dialog of the same kind replaces the
 * references to the first, and a listener that reads a field when clicked acts on the newest
 * dialog.
 */
public class AppUtility {
    /**
     * Replaced by each showLoader call and dismissed by the confirm dialog's No button; it stays
     * null until showLoader first runs, which is why readers check it.
     */
    public static ProgressDialogHelper progressHelper;
    /**
     * okButton and cancelButton are reassigned by both showConfirmDialog and showAlertDialog, so
     * they point into whichever of the two ran last; the remaining text views are filled by
     * showMenuDialog so callers can attach menu actions.
     */
    public static TextView okButton, cancelButton, cancelText, clearAllText, wishlistText, addToCartText, enquiryText, emailText, downloadText;
    /**
     * Divider views from the menu layout, set by showMenuDialog so callers can hide them along
     * with their menu entries.
     */
    public static View  wishlistView, addToCartView, enquiryView, emailView;
    /**
     * Set to 1 when the menu or confirm dialog is shown and back to 0 by that dialog's dismiss
     * listener, so callers can tell whether it is currently on screen.
     */
    public static int menuVisible, messageDialogShowing;
    /**
     * A new Dialog is assigned on every call to the matching show method; no older instance is
     * dismissed first.
     */
    public static Dialog menuDialog, alertDialog, confirmDialog;
    /**
     * Holds the last model built by readSavedProfile, and is replaced only after every JSON key
     * has been read.
     */
    public static CategoryModel profileModel;

    /**
     * True only when an active network exists and reports both available and connected; a null
     * activity or a missing ConnectivityManager returns the local flag, which stays false on every
     * path.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        boolean haveConnectedWifi = false;
        if (activity != null) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    return true;
                } else {
                    return haveConnectedWifi;
                }
            } else {
                return haveConnectedWifi;
            }

        } else {
            return haveConnectedWifi;
        }
    }

    /**
     * Shows a non-cancelable dialog with one OK button; on OK it sends a detail request for the
     * current user, opens the splash screen, clears the saved login and closes the task.
     */
    public static void showSessionExpiredDialog(final Activity activity, String title, String description) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            // A window feature must be requested before setContentView, otherwise the framework
            // throws, so this call has to stay ahead of the layout.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background stops the default dialog frame from drawing behind
            // the custom layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.notify_msg_dialog);
            // With cancel disabled, Back and outside taps do nothing, so OK is the only way out
            // and the logout steps always run.
            dialog.setCancelable(false);
            final TextView dialogButton = (TextView) dialog.findViewById(R.id.btnok);
            dialog.findViewById(R.id.btncancel);
            TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView dialogDescription = (TextView) dialog.findViewById(R.id.txtMessage);
            dialog.findViewById(R.id.view);
            dialogButton.setText(activity.getResources().getString(R.string.ok));

            dialogTitle.setText(title);
            dialogDescription.setText(description);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing a dialog whose activity is already finishing is skipped, because
                    // that window is being torn down with the activity.
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // This must come before saveLogin: requestDetail gets the user id through
                    // getLoggedInUserId, which parses the saved login and returns null once it has
                    // been cleared to "".
                    requestDetail(activity);
                    Intent in = new Intent(activity, SplashScreenActivity.class);
                    activity.startActivity(in);
                    saveLogin(activity, "");
                    // finishAffinity finishes this activity and the ones below it with the same
                    // affinity, so Back cannot return to screens that were opened while logged in.
                    activity.finishAffinity();
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            display.getHeight();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the dialog's current attributes keeps its flags and animations, so only
            // width and height change.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // The width is 93% of the screen, truncated to an int; for example, 1080 px gives 1080
            // - 75.6 = 1004.4, which becomes 1004.
            layoutParams.width = (int) (width - (0.07 * width));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);

            // Showing a dialog for a finishing activity can fail with a bad window token, so the
            // dialog is shown only while the activity is alive.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Does nothing when no view has focus; otherwise the soft keyboard is hidden through the
     * focused view's window token, with no flags.
     */
    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Shows a Yes/No dialog: Yes only dismisses it, and No also dismisses the shared loader. While
     * it is visible, messageDialogShowing reads 1.
     */
    public static void showConfirmDialog(Activity activity, String title, String description) {
        if (activity != null) {
            confirmDialog = new Dialog(activity);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.setContentView(R.layout.notify_msg_dialog);
            confirmDialog.setCancelable(false);
            okButton = (TextView) confirmDialog.findViewById(R.id.btnok);
            cancelButton = (TextView) confirmDialog.findViewById(R.id.btncancel);
            TextView dialogTitle = (TextView) confirmDialog.findViewById(R.id.txtTitle);
            TextView dialogDescription = (TextView) confirmDialog.findViewById(R.id.txtMessage);
            View view = confirmDialog.findViewById(R.id.view);
            // The single-button dialogs leave these at their layout state; here the No button and
            // its divider are made visible explicitly.
            cancelButton.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            okButton.setText(activity.getResources().getString(R.string.yes));
            cancelButton.setText(activity.getResources().getString(R.string.no));

            dialogTitle.setText(title);
            dialogDescription.setText(description);

            // setOnClickListener keeps one listener, so a caller wanting a real Yes action
            // replaces this one through the static okButton after this method returns.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        // The listener reads the static confirmDialog when clicked, so if another
                        // confirm dialog was created meanwhile, the newer one is the one
                        // dismissed.
                        confirmDialog.dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // progressHelper is null until showLoader has run at least once, hence the
                    // check.
                    if (progressHelper != null) {
                        progressHelper.dismiss();
                    }
                    if (!activity.isFinishing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
            // The dismiss listener runs however the dialog closes, so the flag resets whether Yes,
            // No or a caller's own dismiss closed it.
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    messageDialogShowing = 0;
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(confirmDialog.getWindow().getAttributes());
            double percent = 0.07;
            layoutParams.width = (int) (width - (percent * width));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            confirmDialog.getWindow().setAttributes(layoutParams);

            // The flag is raised only when the dialog is actually shown, so a finishing activity
            // leaves it unchanged.
            if (!activity.isFinishing()) {
                confirmDialog.show();
                messageDialogShowing = 1;
            }
        }
    }


    /**
     * Mode 0 is MODE_PRIVATE. When no token has been saved, the fixed default literal is returned
     * instead of an empty string.
     */
    public static String getAfToken(Context mContext) {
        SharedPreferences sharedprefs = mContext.getSharedPreferences("AFTOKEN", 0);
        String deviceMethod = sharedprefs.getString("AFTOKEN", "YOUR_API_TOKEN");
        return deviceMethod;
    }

    /**
     * commit writes to disk synchronously and returns a result that is ignored here; the
     * apply-based savers elsewhere write in the background instead.
     */
    public static void saveAfToken(Context mContext, String title) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("AFTOKEN",
                0).edit();
        editor.putString("AFTOKEN", title);
        editor.commit();
    }

    /**
     * Returns "" when no device method has been saved.
     */
    public static String getDeviceMethod(Context mContext) {
        SharedPreferences sharedprefs = mContext.getSharedPreferences("Devicemethod", 0);
        String deviceMethod = sharedprefs.getString("Devicemethod", "");
        return deviceMethod;
    }

    /**
     * Get the saved e-mail
     */
    public static String getEmail(Context context) {
        // Reads from its own "email" preferences file and returns "" when nothing has been saved.
        SharedPreferences sharedprefs = context.getSharedPreferences("email", 0);
        String username = sharedprefs.getString("email", "");
        return username;
    }

    /**
     * Stored with commit, so the value is on disk when this returns.
     */
    public static void saveDeviceMethod(Context mContext, String title) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Devicemethod",
                0).edit();
        editor.putString("Devicemethod", title);
        editor.commit();
    }


    /**
     * Written to the same file and key that getEmail reads.
     */
    public static void saveEmail(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("email", 0)
                .edit();
        editor.putString("email", name);
        editor.commit();
    }

    /**
     * Each call creates a new helper and overwrites the static reference, so an earlier loader
     * still on screen can no longer be reached through progressHelper.
     */
    public static void showLoader(Activity activity, String message) {
        progressHelper = new ProgressDialogHelper(activity);
        progressHelper.show();
    }

    /**
     * The text is passed through Html.fromHtml, so markup in it is interpreted; for example,
     * "Email" renders as Email followed by a red asterisk.
     */
    public static void setRequiredLabel(String text, TextView textview) {
        textview.setText(Html.fromHtml(text + "<font color='#FF0000'>*</font>"));
    }

    /**
     * Null activities and messages that isEmptyValue counts as empty, including the literal
     * "null", produce no toast.
     */
    public static void showToast(Activity activity, String message) {
        if (activity != null && !isEmptyValue(message)) {
            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isEmptyValue(String data) {
        // True for null, for whitespace-only text, and for the exact lowercase string "null"; "  "
        // is empty, while "NULL" and "0" are not.
        if (data == null || data.trim().equals("") || data.isEmpty() || data.equals("null") || data.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidEmail(String email) {
        return email.matches("[a-zA-Z0-9._%+-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}");
    }

    /**
     * The input is trimmed, encrypted with an AesCipher built from two AppConstants values, and
     * hex-encoded; any cipher error becomes an IllegalStateException, and the result is logged at
     * error level.
     */
    public static String encryptString(String string) {
        String encryptedMsg = "";
        AesCipher cipher = new AesCipher(AppConstants.lowerConstantF, AppConstants.lowerConstantG);
        try {
            encryptedMsg = AesCipher.bytesToHex(cipher.encrypt(string.trim()));
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
        Log.e("Utility", "Call=> " + encryptedMsg);
        return encryptedMsg;
    }

    public static String decryptString(String string) {
        String encryptedMsg = "";
        // This cipher uses a different pair of AppConstants fields from encryptString's.
        AesCipher cipher = new AesCipher(AppConstants.lowerConstantH, AppConstants.lowerConstantI);
        try {
            // new String(bytes) decodes with the platform default charset, and both the input and
            // the decoded text are trimmed.
            String decString = new String(cipher.decrypt(string.trim()));
            encryptedMsg = decString;
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }

        return encryptedMsg.trim();
    }

    /**
     * Stored in the default preferences with apply, which returns at once and writes in the
     * background.
     */
    public static void saveRegistrationResponse(Context context, String mdata) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Registration_response", mdata);
        editor.apply();
    }

    /**
     * Returns null, not "", when nothing has been saved.
     */
    public static String getRegistrationResponse(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String jsonResponse = preferences.getString("Registration_response",
                null);
        return jsonResponse;
    }

    /**
     * Same default preferences file as the other response savers, under its own key.
     */
    public static void saveDeviceResponse(Context context, String mdata) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Device_response", mdata);
        editor.apply();
    }

    /**
     * Returns null when no device response has been saved.
     */
    public static String getDeviceResponse(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String jsonResponse = preferences.getString("Device_response", null);
        return jsonResponse;
    }

    /**
     * The JSON saved here is the category-parameter list that findCategoryInJson and the
     * filter-list builders parse as ArrayList of CategoryModel.
     */
    public static void saveJsonResponse(Context context, String mdata) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json_response", mdata);
        editor.apply();
    }

    /**
     * The list saved here is what findLoginParameterCategory parses to find buyer and my-order
     * categories.
     */
    public static void saveLoginParameter(Context context, String mdata) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json_response_login_parameter", mdata);
        editor.apply();
    }

    /**
     * The JSON object saved here is what readSavedProfile parses; it must contain every key that
     * method reads.
     */
    public static void saveNdata(Context context, String mdata) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("NDATA", mdata);
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved; Gson then parses that null to a null list, which
     * the filter builders check for.
     */
    public static String getJsonResponse(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String jsonResponse = preferences.getString("json_response", null);
        return jsonResponse;
    }

    /**
     * Returns null when no login parameters have been saved.
     */
    public static String getLoginParameter(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String jsonResponse = preferences.getString("json_response_login_parameter", null);
        return jsonResponse;
    }

    /**
     * Defaults to false when the flag has never been saved.
     */
    public static boolean isJewellerySearchType(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("SearchType", Activity.MODE_PRIVATE);
        boolean type = preferences.getBoolean("isJewellerySearchType", false);
        return type;
    }

    public static void setJewellerySearchType(Activity activity, boolean mType) {
        // The static AppConstants.loadingFlag is updated first and then written, so the in-memory
        // value and the stored value stay equal.
        AppConstants.loadingFlag = mType;
        SharedPreferences preferences = activity.getSharedPreferences("SearchType", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isJewellerySearchType", AppConstants.loadingFlag);
        editor.apply();
    }

    /**
     * Each of these savers uses a preferences file named after its key and writes with commit.
     */
    public static void saveIsExpired(Context mContext, String text) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Is_Expired", Context.MODE_PRIVATE).edit();
        editor.putString("Is_Expired", text);
        editor.commit();
    }

    public static void saveSubscriptionAlertShown(Context mContext, String text) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Is_Show_Subscription_Alert", Context.MODE_PRIVATE).edit();
        editor.putString("Is_Show_Subscription_Alert", text);
        editor.commit();
    }
    /**
     * The list is serialized to a JSON array with Gson; getPlanInfo returns that raw text for
     * callers to deserialize.
     */
    public static void savePlanInfo(Context mContext, ArrayList<CategoryModel> planLists) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Plan_Info", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String text = gson.toJson(planLists);
        editor.putString("Plan_Info", text);
        editor.commit();
    }
    public static void saveSubscriptionEndAlertTest(Context mContext, String text) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Subscription_End_Alert_Test", Context.MODE_PRIVATE).edit();
        editor.putString("Subscription_End_Alert_Test", text);
        editor.commit();
    }
    /**
     * Returns "" when no plan information has been saved.
     */
    public static String getPlanInfo(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("Plan_Info", 0);
        String is_Expired = prefs.getString("Plan_Info", "");
        return is_Expired;
    }

    public static void saveRemainingDay(Context mContext, String text) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Remaining_Day", Context.MODE_PRIVATE).edit();
        editor.putString("Remaining_Day", text);
        editor.commit();
    }


    /**
     * Stores a plain string under Is_Tab, which getIsTab reads back.
     */
    public static void saveIsTab(Activity mContext, String mCat) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Is_Tab", Context.MODE_PRIVATE).edit();
        editor.putString("Is_Tab", mCat);
        editor.commit();
    }

    /**
     * Holds the login response JSON that getLoggedInUserId and buildUpdateRequest parse as
     * ResponseModel; saving "" is how the session-expired dialog logs out.
     */
    public static void saveLogin(Context mContext, String username) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putString("Login", username);
        editor.commit();
    }

    /**
     * Returns "" when Is_Tab was never saved.
     */
    public static String getIsTab(Activity mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("Is_Tab", 0);
        String username = prefs.getString("Is_Tab", "");
        return username;
    }

    /**
     * Never null from this file's own writes: the default is "".
     */
    public static String getLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Login", 0);

        String username = prefs.getString("Login", "");
        return username;
    }

    /**
     * Stored with commit in its own logintext file.
     */
    public static void saveLogInText(Context mContext, String text) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("logintext", 0).edit();
        editor.putString("logintext", text);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public static String getLogInText(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("logintext", 0);
        String userid = prefs.getString("logintext", "");
        return userid;
    }

    /**
     * Returns null when no login is saved or it is only whitespace; otherwise it parses the saved
     * JSON as ResponseModel and returns the user id from its user info.
     */
    public static String getLoggedInUserId(Context mContext) {
        String userId = null;
        if (getLogin(mContext) != null && getLogin(mContext).trim().length() > 0) {
            ResponseModel responseModel = new Gson().fromJson(getLogin(mContext), ResponseModel.class);
            userId = responseModel.getUserInfo().getUser_Id();

        }
        return userId;
    }

    /**
     * Stored as given, with commit, in its own password file.
     */
    public static void savePassword(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("password",
                Context.MODE_PRIVATE).edit();
        editor.putString("password", name);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public static String getPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("password", 0);
        String password = prefs.getString("password", "");
        return password;
    }

    /**
     * Stored with commit under the pay key.
     */
    public static void savePay(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pay",
                Context.MODE_PRIVATE).edit();
        editor.putString("pay", name);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public static String getPay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pay", 0);
        String pay = prefs.getString("pay", "");
        return pay;
    }

    /**
     * Stored with commit under the Menu key.
     */
    public static void saveMenu(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Menu",
                Context.MODE_PRIVATE).edit();
        editor.putString("Menu", name);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public static String getMenu(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Menu", 0);
        String pay = prefs.getString("Menu", "");
        return pay;
    }

    public static void saveFcmRegId(Context mContext, String mRegId) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("DEVICETOKEN",
                0).edit();
        // A null id is stored as "", so getFcmRegId returns an empty string rather than null after
        // this method runs.
        if (mRegId == null) {
            editor.putString("FCMregId", "");
        } else {
            editor.putString("FCMregId", mRegId);
        }

        editor.apply();
    }

    /**
     * A null context, or no saved id, gives "".
     */
    public static String getFcmRegId(Context mContext) {
        String fcmReg = "";
        if (mContext != null) {
            SharedPreferences sharedPref = mContext.getSharedPreferences(
                    "DEVICETOKEN", Context.MODE_PRIVATE);
            if (sharedPref != null) {
                fcmReg = sharedPref.getString("FCMregId", "");
            }
        }
        return fcmReg;
    }


    /**
     * Kept in the default preferences and written with apply.
     */
    public static void saveIsFrom(Context context, boolean from) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isfrom", from);
        editor.apply();
    }

    /**
     * Returns a boxed Boolean that is false when the flag was never saved.
     */
    public static Boolean isFromSaved(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean jsonResponse = preferences.getBoolean("isfrom", false);
        return jsonResponse;
    }

    public static void saveNotificationSetting(Context context, int name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Notification_setting", 0).edit();
        // The int is stored with commit; getNotificationSetting returns 0 when it was never saved.
        editor.putInt("Notification_setting", name);
        editor.commit();
    }

    public static Integer getNotificationSetting(Context mContext) {
        // 0 - private mode
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("Notification_setting", 0);
        // Unboxing the Integer result is always possible, because getInt returns a primitive with
        // the 0 default.
        Integer imgSetting = sharedPreferences.getInt("Notification_setting", 0);
        return imgSetting;
    }

    /**
     * The list is serialized with Gson; getSliderImages returns the raw JSON text, or "" when
     * nothing was saved.
     */
    public static void saveSliderImages(Context context, ArrayList<CategoryModel> name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LogiSliderImage", 0).edit();
        Gson gson = new Gson();
        String text = gson.toJson(name);
        editor.putString("LogiSliderImage", text);
        editor.commit();
    }

    public static String getSliderImages(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("LogiSliderImage", 0);
        String username = prefs.getString("LogiSliderImage", "");
        return username;
    }

    /**
     * Overwrites the stored count; there is no increment here.
     */
    public static void saveNotificationCount(Context mContext, int name) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("notificationcount", 0).edit();
        editor.putInt("notificationcount", name);
        editor.commit();
    }

    /**
     * Returns 0 when no count has been saved.
     */
    public static Integer getNotificationCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notificationcount", 0);
        int notiCount = prefs.getInt("notificationcount", 0);
        return notiCount;
    }

    // Counts stored notifications whose is_read column holds "2"
    public static Integer countFlaggedNotifications(Activity activity) {
        // The cursor and the helper are closed in finally, so they are released even if reading a
        // row throws; a missing is_read column gives index -1, and getString then fails.
        NotificationDbHelper dbHelper = new NotificationDbHelper(activity);
        Cursor cursor = dbHelper.queryAll();
        int flaggedCount = 0;
        try {
            // An empty result returns 0 without moving the cursor.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String isRead = cursor.getString(cursor.getColumnIndex("is_read"));
                    // The comparison is an exact string match on "2", and null cells are skipped;
                    // for example, rows "2", "1", null, "2" count as 2.
                    if (isRead != null && isRead.equals("2")) {
                        flaggedCount++;
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }
        return flaggedCount;
    }

    /**
     * Returns the first entry in the saved parameter list whose Parameter_Type_Id equals mCatId,
     * or null if none matches; it needs saveJsonResponse to have run, because Gson turns a missing
     * value into a null list and size() then throws.
     */
    public static CategoryModel findCategoryInJson(Activity mActivity, String mCatId) {
        CategoryModel catModel = null;
        String jsonString = AppUtility.getJsonResponse(mActivity);
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        ArrayList<CategoryModel> mParaMeterPTId = new Gson().fromJson(jsonString, type);

        for (int i = 0; i < mParaMeterPTId.size(); i++) {
            // equals is called on each entry's id, so an entry with a null id throws, while a null
            // mCatId simply never matches.
            if (mParaMeterPTId.get(i).getParameter_Type_Id().equals(mCatId)) {
                catModel = mParaMeterPTId.get(i);
                break;
            }
        }
        return catModel;
    }

    /**
     * Written with apply under matchid, in its own file.
     */
    public static void saveMatchId(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("matchid",
                Context.MODE_PRIVATE).edit();
        editor.putString("matchid", name);
        editor.apply();
    }

    /**
     * Parses the object saved by saveNdata; any missing key makes getString throw JSONException,
     * so one absent field returns null instead of a partly filled model.
     */
    public static CategoryModel readSavedProfile(Context context) {
        try {
            // With nothing saved, the default "" is not valid JSON, so construction throws and the
            // method returns null.
            JSONObject jobj = new JSONObject(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("NDATA", ""));

            String member_id = jobj.getString("Member_Id");
            String mobile_number = jobj.getString("Mobile_Number");
            String state = jobj.getString("State");
            String city = jobj.getString("City");
            String lattitude = jobj.getString("Lattitude");
            String longitude = jobj.getString("Longitude");
            String username = jobj.getString("username");
            String user_id = jobj.getString("userid");
            String notification_icon = jobj.getString("Notification_Icon");

            String image = jobj.getString("image");
            String title = jobj.getString("title");
            String screen_no = jobj.getString("screen_no");
            String short_description = jobj.getString("short_description");
            String searchquery = jobj.getString("searchquery");
            String stockId = jobj.getString("stockId");
            String url = jobj.getString("url");
            String video = jobj.getString("video");
            String notificationID = jobj.getString("notificationID");
            String is_save = jobj.getString("is_save");
            String description = jobj.getString("description");
            String is_show_detail = jobj.getString("is_show_detail");
            String isRedirect = jobj.getString("isRedirect");
            String buttonTitle = jobj.getString("buttonTitle");
            String entrydate = jobj.getString("entrydate");
            String entryby = jobj.getString("entryby");
            String stockno = jobj.getString("stockno");
            // The value is discarded, but the read still requires the key to be present.
            jobj.getString("entrybyname");
            String userpush_id = jobj.getString("userpush_id");
            // Like entrybyname, this key must exist even though its value is unused.
            jobj.getString("notification_count");
            String country = jobj.getString("Country");
            String address = jobj.getString("Address");
            String zip_code = jobj.getString("Zip_Code");
            String website = jobj.getString("Website");
            String email = jobj.getString("Email");


            // All reads happen before this assignment, so a failed parse leaves the previous
            // profileModel untouched.
            profileModel = new CategoryModel();
            if (stockno != null) {
                profileModel.setStock_No(stockno);
            } else {
                profileModel.setStock_No("");
            }
            if (notification_icon != null) {
                profileModel.setNotification_Icon(notification_icon);
            } else {
                profileModel.setNotification_Icon("");
            }
            if (userpush_id != null) {
                profileModel.setUser_Push_Id(userpush_id);
            } else {
                profileModel.setUser_Push_Id("");
            }
            if (isRedirect != null) {
                profileModel.setIs_Redirect(isRedirect);
            } else {
                profileModel.setIs_Redirect("");
            }
            if (buttonTitle != null) {
                profileModel.setButton_Title(buttonTitle);
            } else {
                profileModel.setButton_Title("");
            }

            if (entrydate != null) {
                profileModel.setEntryDate(entrydate);
            } else {
                profileModel.setEntryDate("");
            }
            if (entryby != null) {
                profileModel.setEntry_By(entryby);
            } else {
                profileModel.setEntry_By("");
            }


            if (is_save != null) {
                profileModel.setIs_Save(is_save);
            } else {
                profileModel.setIs_Save("");
            }
            if (description != null) {
                profileModel.setDescription(description);
            } else {
                profileModel.setDescription("");
            }


            if (is_show_detail != null) {
                profileModel.setIs_Show_Detail(is_show_detail);
            } else {
                profileModel.setIs_Show_Detail("");
            }


            if (image != null) {
                profileModel.setImage(image);
            } else {
                profileModel.setImage("");
            }

            if (screen_no != null) {
                profileModel.setScreen_No(screen_no);
            } else {
                profileModel.setScreen_No("");
            }
            if (video != null) {
                profileModel.setVideo(video);
            } else {
                profileModel.setVideo("");
            }

            // The JSON key url is stored in the model's link field.
            if (url != null) {
                profileModel.setLink(url);
            } else {
                profileModel.setLink("");
            }


            if (user_id != null) {
                profileModel.setUser_Id(user_id);
            } else {
                profileModel.setUser_Id("");
            }


            if (username != null) {
                profileModel.setUsername(username);
            } else {
                profileModel.setUsername("");
            }


            if (state != null) {
                profileModel.setState(state);
            } else {
                profileModel.setState("");
            }

            if (city != null) {
                profileModel.setCity(city);
            } else {
                profileModel.setCity("");
            }

            if (lattitude != null) {
                profileModel.setLattitude(lattitude);
            } else {
                profileModel.setLattitude("");
            }

            if (longitude != null) {
                profileModel.setLongitude(longitude);
            } else {
                profileModel.setLongitude("");
            }


            if (mobile_number != null) {
                profileModel.setMobile_Number(mobile_number);
            } else {
                profileModel.setMobile_Number("");
            }


            if (member_id != null) {
                profileModel.setMember_Id(member_id);
            } else {
                profileModel.setMember_Id("");
            }

            if (searchquery != null) {
                profileModel.setSearch_Query(searchquery);
            } else {
                profileModel.setSearch_Query("");
            }
            if (stockId != null) {
                profileModel.setStock_Id(stockId);
            } else {
                profileModel.setStock_Id("");
            }


            if (title != null) {
                profileModel.setTitle(title);
            } else {
                profileModel.setTitle("");
            }


            if (short_description != null) {
                profileModel.setShort_Description(short_description);
            } else {
                profileModel.setShort_Description("");
            }

            if (notificationID != null) {
                profileModel.setNotificationID(notificationID);
            } else {
                profileModel.setNotificationID("");
            }

            if (country != null) {
                profileModel.setCountry(country);
            } else {
                profileModel.setCountry("");
            }
            if (address != null) {
                profileModel.setAddress(address);
            } else {
                profileModel.setAddress("");
            }
            if (zip_code != null) {
                profileModel.setZip_Code(zip_code);
            } else {
                profileModel.setZip_Code("");
            }
            if (website != null) {
                profileModel.setWebsite(website);
            } else {
                profileModel.setWebsite("");
            }
            if (email != null) {
                profileModel.setEmail(email);
            } else {
                profileModel.setEmail("");
            }
            return profileModel;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports the screen name for this activity to Firebase Analytics; null keeps the default
     * screen-class value.
     */
    public static void logScreenView(Activity activity, String screenName) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public static void logMessage(Activity activity, String message) {
        // The log tag is the caller's simple class name, so the messages can be filtered per
        // screen.
        Log.i(activity.getClass().getSimpleName(), message);
    }

    /**
     * Null, empty and six spellings of zero return 0.0 without parsing; other text goes to
     * Double.parseDouble, so "1.25" gives 1.25, "0.000" parses to 0.0, and "abc" throws
     * NumberFormatException.
     */
    public static Double parseDoubleOrZero(String totalCtsStrVal) {
        Double value;
        if (!TextUtils.isEmpty(totalCtsStrVal) && !totalCtsStrVal.equals("0") && !totalCtsStrVal.equals("-0") && !totalCtsStrVal.equals("0.0") && !totalCtsStrVal.equals("-0.0") && !totalCtsStrVal.equals("0.00") && !totalCtsStrVal.equals("-0.00")) {
            value = Double.parseDouble(totalCtsStrVal);
        } else {
            value = 0.0;
        }
        return value;
    }

    public static String formatNumberOrDash(String number) {
        double parsedAmount = 0;
        // Empty input gives "-"; any input containing "-" comes back unchanged, so "-5" stays
        // "-5".
        if (isEmptyValue(number) || number.contains("-")) {
            if (isEmptyValue(number)) {
                return "-";
            } else {
                return number;
            }
        } else if (!isEmptyValue(number)) {
            // Non-numeric text throws NumberFormatException here.
            parsedAmount = Double.parseDouble(number);
        }
        // A zero value also shows as "-", and other values come out in double form, so "12"
        // becomes "12.0" and "0.00" becomes "-".
        if (parsedAmount != 0) {
            return String.valueOf(parsedAmount);
        } else {
            return "-";
        }
    }

    /**
     * Uses String.format with the default locale, so "3.456" becomes "3.46", or "3,46" where the
     * locale uses a decimal comma; empty input gives "" and non-numeric input throws.
     */
    public static String formatTwoDecimals(String priceString) {
        double doulePrice;
        if (!TextUtils.isEmpty(priceString)) {
            doulePrice = Double.parseDouble(priceString);
            return String.format("%.2f", doulePrice);
        } else {
            return "";
        }
    }

    /**
     * Empty input and a lone "-" give "-"; otherwise the value is formatted with exactly two
     * decimals and the pattern's grouping, using the default locale's symbols, so "12.5" becomes
     * "12.50".
     */
    public static String formatAmount(String priceString) {
        double doulePrice;
        if (!TextUtils.isEmpty(priceString) && !priceString.trim().equals("-")) {
            doulePrice = Double.parseDouble(priceString);
            DecimalFormat formatter = new DecimalFormat("##,##,##0.00");
            return formatter.format(doulePrice);
        } else {
            return "-";
        }
    }

    /**
     * Parses dd-MM-yyyy in the default time zone, giving that day's local midnight in epoch
     * milliseconds; unparsable input returns 0. The parser is lenient by default, so a day of 32
     * rolls over into the next month.
     */
    public long parseDateToMillis(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        long milliseconds = 0;
        Date d = null;
        try {
            d = formatter.parse(date);
            milliseconds = d.getTime();
            Log.e("Date in milli :: ", milliseconds + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    public static String extractFileName(String mUrl) {
        String catTitle = "";
        // Null, unparsable URLs, and URLs that end right at the host with no path all return "".
        if (mUrl == null) {
            return catTitle;
        }
        //To check forLink is Valid or not
        try {
            // Initialize URL
            URL urls = new URL(mUrl);
            // Get Host value
            String host = urls.getHost();
            // Compare entered URL with Host
            if (host.length() > 0 && mUrl.endsWith(host)) {
                return catTitle;
            }
        } catch (MalformedURLException e) {
            return catTitle;
        }

        // The name runs from just after the last slash to the earlier of the last '?' and the last
        // '#', and a missing marker counts as the string end; a path ending in /docs/b.pdf?x=1#top
        // gives b.pdf.
        int startIndex = mUrl.lastIndexOf('/') + 1;
        int length = mUrl.length();
        int lastQMPos = mUrl.lastIndexOf('?');
        if (lastQMPos == -1) {
            lastQMPos = length;
        }
        int lastHashPos = mUrl.lastIndexOf('#');
        if (lastHashPos == -1) {
            lastHashPos = length;
        }
        int endIndex = Math.min(lastQMPos, lastHashPos);
        return mUrl.substring(startIndex, endIndex);
    }


    /**
     * Compares key with each entry's Parameter_Type_Id and returns the first match, or null; a
     * null list throws at size().
     */
    public static CategoryModel findCategoryByName(List<CategoryModel> categoryLists, String key) {
        CategoryModel categoryModel = null;

        for (int i = 0; i < categoryLists.size(); i++) {

            if (categoryLists.get(i).getParameter_Type_Id().equals(key)) {
                categoryModel = categoryLists.get(i);
                break;
            }
        }

        return categoryModel;

    }

    /**
     * Disables the view at once, and after 1000 ms the Timer thread posts the re-enable to the UI
     * thread, because views may only be changed there; taps within that second produce no click.
     */
    public static void disableViewBriefly(final Activity context, final View view) {
        view.setEnabled(false);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                });
            }
        }, 1000);
    }

    /**
     * OK dismisses the dialog and finishes the activity; the second button only dismisses it, and
     * its visibility stays as the layout defines it.
     */
    public static void showFinishOnOkDialog(final Activity activity, String title, String description) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.notify_msg_dialog);
            dialog.setCancelable(false);
            final TextView dialogButton = (TextView) dialog.findViewById(R.id.btnok);
            TextView dialogButtonAlt = (TextView) dialog.findViewById(R.id.btncancel);
            TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView dialogDescription = (TextView) dialog.findViewById(R.id.txtMessage);
            dialog.findViewById(R.id.view);
            dialogButton.setText(activity.getResources().getString(R.string.ok));
            dialogTitle.setText(title);
            dialogDescription.setText(description);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed before finish, so its window is removed before the
                    // activity goes away.
                    activity.finish();
                }
            });
            dialogButtonAlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            display.getHeight();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = (int) (width - (0.07 * width));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Built and behaves the same as showFinishOnOkDialog; the two are separate copies, so a change
     * to one does not carry over to the other.
     */
    public static void showFinishDialog(final Activity activity, String title, String description) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.notify_msg_dialog);
            dialog.setCancelable(false);
            final TextView dialogButton = (TextView) dialog.findViewById(R.id.btnok);
            TextView dialogButtonAlt = (TextView) dialog.findViewById(R.id.btncancel);
            TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView dialogDescription = (TextView) dialog.findViewById(R.id.txtMessage);
            dialog.findViewById(R.id.view);
            dialogButton.setText(activity.getResources().getString(R.string.ok));
            dialogTitle.setText(title);
            dialogDescription.setText(description);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    activity.finish();
                }
            });
            dialogButtonAlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            display.getHeight();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = (int) (width - (0.07 * width));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Rebuilds the static alertDialog, repoints okButton and cancelButton at it, and sets both to
     * just dismiss; no messageDialogShowing flag is kept here.
     */
    public static void showAlertDialog(Activity activity, String title, String description) {
        if (activity != null) {
            alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.notify_msg_dialog);
            alertDialog.setCancelable(false);
            okButton = (TextView) alertDialog.findViewById(R.id.btnok);
            cancelButton = (TextView) alertDialog.findViewById(R.id.btncancel);
            TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.txtTitle);
            TextView dialogDescription = (TextView) alertDialog.findViewById(R.id.txtMessage);
            alertDialog.findViewById(R.id.view);
            okButton.setText(activity.getResources().getString(R.string.ok));

            dialogTitle.setText(title);
            dialogDescription.setText(description);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        // alertDialog is read when clicked, so a button on an older alert
                        // dismisses whichever alert was created last.
                        alertDialog.dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        alertDialog.dismiss();
                    }
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            double percent = 0.07;
            layoutParams.width = (int) (width - (percent * width));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);

            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Shows a full-width bottom menu and publishes its entries through static fields so callers
     * can set listeners and visibility; the dialog stays cancelable, and the dismiss listener
     * resets menuVisible on every close.
     */
    public static void showMenuDialog(final Activity activity) {
        menuDialog = new Dialog(activity);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.row_dialog_menu);
        menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation is set on the live attributes before they are copied below, so the copy
        // carries it over.
        menuDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        cancelText = (TextView) menuDialog.findViewById(R.id.textcancel);
        clearAllText = (TextView) menuDialog.findViewById(R.id.textclearall);
        enquiryText = (TextView) menuDialog.findViewById(R.id.textenquiry);
        emailText = (TextView) menuDialog.findViewById(R.id.textemail);
        downloadText = (TextView) menuDialog.findViewById(R.id.textdownload);
        wishlistText = (TextView) menuDialog.findViewById(R.id.textwishlist);
        addToCartText = (TextView) menuDialog.findViewById(R.id.txtAddToCart);
        addToCartView = menuDialog.findViewById(R.id.viewAddToCart);
        enquiryView = menuDialog.findViewById(R.id.viewenquiry);
        emailView = menuDialog.findViewById(R.id.viewemail);
        menuDialog.findViewById(R.id.viewdownload);
        wishlistView = menuDialog.findViewById(R.id.viewwishlist);
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuVisible = 0;
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(menuDialog.getWindow().getAttributes());
        // Width fills the parent and height wraps the content; both margins come from the size_5dp
        // dimension resource.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = activity.getResources().getDimension(R.dimen.size_5dp);
        layoutParams.verticalMargin = activity.getResources().getDimension(R.dimen.size_5dp);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        menuDialog.getWindow().setAttributes(layoutParams);

        if (!activity.isFinishing()) {
            menuDialog.show();
            menuVisible = 1;
        }
    }

    /**
     * Returns the id of the first option whose isSelected is exactly "1"; a null or empty list, or
     * no selection, gives "", and an option with null isSelected throws.
     */
    public static String getSelectedId(ArrayList<PopupDetailsModel> pTidList) {
        String selId = "";
        if (pTidList != null && pTidList.size() > 0) {
            for (int i = 0; i < pTidList.size(); i++) {
                if (pTidList.get(i).isSelected.equals("1")) {
                    selId = pTidList.get(i).id;
                    break;
                }
            }
        }
        return selId;
    }

    /**
     * Reads the same id field as getSelectedId, so both methods return the same value for the same
     * list.
     */
    public static String getSelectedKey(ArrayList<PopupDetailsModel> pTidList) {
        String selKey = "";
        if (pTidList != null && pTidList.size() > 0) {
            for (int i = 0; i < pTidList.size(); i++) {
                if (pTidList.get(i).isSelected.equals("1")) {
                    selKey = pTidList.get(i).id;
                    break;
                }
            }
        }
        return selKey;
    }

    /**
     * Returns the text of the first option marked "1", and "Select" when there is none or the list
     * is null or empty.
     */
    public static String getSelectedText(ArrayList<PopupDetailsModel> pTidList) {
        String selText = "Select";
        if (pTidList != null && pTidList.size() > 0) {
            for (int i = 0; i < pTidList.size(); i++) {
                if (pTidList.get(i).isSelected.equals("1")) {
                    selText = pTidList.get(i).text;
                    break;
                }
            }
        }
        return selText;
    }

    /**
     * Builds an update request from the metal rows, the diamond rows, the user id from the saved
     * login, the ids from JewelleryDetail and the given price object. Each array is built in its
     * own try, so an exception leaves that array with the rows added so far, and the request is
     * still built.
     */
    public static RequestModel buildUpdateRequest(Activity mActivity, PopupDetailsModel model, JSONObject priceObject) {
        RequestModel requestModel = null;
        JsonArray arrayMetal = new JsonArray();
        JsonArray arrayDia = new JsonArray();

        try {
            if (model.Material.Metal != null && model.Material.Metal.size() > 0) {
                for (int r = 0; r < model.Material.Metal.size(); r++) {
                    PopupDetailsModel metalModel = model.Material.Metal.get(r);
                    JsonObject metalObject = new JsonObject();
                    // Each selectable field is reduced to its selected option's id through
                    // getSelectedId, which gives "" when nothing is selected.
                    metalObject.addProperty("Metal_Type", AppUtility.getSelectedId(metalModel.Metal_Type));
                    metalObject.addProperty("Metal_Color", AppUtility.getSelectedId(metalModel.Metal_Color));
                    metalObject.addProperty("Metal_KT", AppUtility.getSelectedId(metalModel.Metal_KT));
                    metalObject.addProperty("Metal_Net_Weight", metalModel.Metal_Net_Weight);
                    metalObject.addProperty("Metal_Rate", metalModel.Metal_Rate);
                    metalObject.addProperty("Metal_Amount", metalModel.Metal_Amount);
                    metalObject.addProperty("Labour_Charge", metalModel.Labour_Charge);
                    metalObject.addProperty("Style_Inventory_Material_Id", metalModel.Style_Inventory_Material_Id);
                    arrayMetal.add(metalObject);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (model.Material.Diamond != null && model.Material.Diamond.size() > 0) {
                for (int r = 0; r < model.Material.Diamond.size(); r++) {
                    PopupDetailsModel diamondModel = model.Material.Diamond.get(r);
                    JsonObject diaObject = new JsonObject();
                    diaObject.addProperty("Shape", AppUtility.getSelectedId(diamondModel.Shape));
                    diaObject.addProperty("Color", AppUtility.getSelectedId(diamondModel.Color));
                    diaObject.addProperty("Clarity", AppUtility.getSelectedId(diamondModel.Clarity));
                    diaObject.addProperty("Diamond_Size", diamondModel.Diamond_Size);
                    diaObject.addProperty("Diamond_Pcs", diamondModel.Diamond_Pcs);
                    diaObject.addProperty("Diamond_Carat", diamondModel.Diamond_Carat);
                    diaObject.addProperty("Type", diamondModel.Type);
                    diaObject.addProperty("Diamond_Rate", diamondModel.Diamond_Rate);
                    diaObject.addProperty("Diamond_Amount", diamondModel.Diamond_Amount);
                    diaObject.addProperty("Style_Inventory_Material_Id", diamondModel.Style_Inventory_Material_Id);
                    arrayDia.add(diaObject);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        requestModel = new RequestModel();
        // A saved login is required: Gson turns "" into null, and the user-id lookup two steps
        // later then throws outside any catch.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(mActivity), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(mActivity));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setStockId(model.JewelleryDetail.Style_Inventory_Id);
        requestModel.setMemberId(model.JewelleryDetail.Member_Id);
        // The price object and both arrays are sent as JSON text strings, not as nested objects.
        requestModel.setPriceObject(priceObject.toString());
        requestModel.setArrayMetal(arrayMetal.toString());
        requestModel.setArrayDiam(arrayDia.toString());
        return requestModel;
    }

    /**
     * Both buttons call cancel on the handler, so whichever is pressed, the page load that raised
     * the SSL error is aborted.
     */
    public static void showSslWarningDialog(final Activity activity, final SslErrorHandler handler) {
        if (activity != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Your connection to this site is not secure");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            final Dialog dialog = builder.create();
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Sends a detail request for the saved user, whose id is null when no login is stored. It uses
     * a fixed token literal, not the value from getAfToken, and the DiamondRequestSender
     * constructor does the sending without the object being kept.
     */
    public static void requestDetail(Activity mActivity) {
        RequestModel requestModel = new RequestModel();
        requestModel.setUserId(AppUtility.getLoggedInUserId(mActivity));
        requestModel.setToken("YOUR_API_TOKEN");
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        new DiamondRequestSender(mActivity, requestModel, "detail");
    }

    /**
     * The category's id and title are both the given title; it has two options, "1" Yes and "0"
     * No, and each carries key as its value and code with the option control type.
     */
    public CategoryModel buildYesNoCategory(String title, String key) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(title);
        categoryModel.setParameter_Type_Title(title);
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel yesOption = new SearchResponseModel();
        yesOption.setParameterValueId("1");
        yesOption.setParameterValueTitle("Yes");
        yesOption.setParameterValue(key);
        yesOption.setParameterValueCode(key);
        yesOption.setViewType(AppConstants.optionControlType);
        options.add(yesOption);
        SearchResponseModel noOption = new SearchResponseModel();
        noOption.setParameterValueId("0");
        noOption.setParameterValueTitle("No");
        noOption.setParameterValue(key);
        noOption.setParameterValueCode(key);
        noOption.setViewType(AppConstants.optionControlType);
        options.add(noOption);
        Log.e("Option Model", options.size() + " Yes Option >>> " + options.get(0).getParameterValueTitle());
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * A single-option text category: the option's id, title, value and code are all the
     * order-number key.
     */
    public CategoryModel buildOrderNoCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.orderNoTypeId);
        categoryModel.setParameter_Type_Title("Order No");
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.orderNoKey);
        option.setParameterValueTitle(AppConstants.orderNoKey);
        option.setParameterValue(AppConstants.orderNoKey);
        option.setParameterValueCode(AppConstants.orderNoKey);
        option.setViewType(AppConstants.textControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * A single-option range category built from the price id and key, like buildRangeCategory with
     * a fixed title.
     */
    public CategoryModel buildPriceCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.priceTypeId);
        categoryModel.setParameter_Type_Title("Price");
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.priceKey);
        option.setParameterValueTitle(AppConstants.priceKey);
        option.setParameterValue(AppConstants.priceKey);
        option.setParameterValueCode(AppConstants.priceKey);
        option.setViewType(AppConstants.rangeControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    // Copies a category under a new title, switching all its options to the given control type
    public CategoryModel relabelCategory(CategoryModel source, String title, String controlType) {
        // The options list is the source's own list and its options are changed in place, so the
        // source's options also switch to controlType, and both models share one list; a null
        // source throws here.
        CategoryModel categoryModel = new CategoryModel();
        ArrayList<SearchResponseModel> options = source.getData();
        for (int i = 0; i < options.size(); i++) {
            SearchResponseModel option = options.get(i);
            option.setViewType(controlType);
            options.set(i, option);
        }
        categoryModel.setParameter_Type_Title(title);
        categoryModel.setParameter_Type_Id(source.getParameter_Type_Id());
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * A single-option text category for style numbers; its option's id, title, value and code all
     * use the style key.
     */
    public CategoryModel buildStyleNoCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.styleNoTypeId);
        categoryModel.setParameter_Type_Title("Style No");
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.styleNoKey);
        option.setParameterValueTitle(AppConstants.styleNoKey);
        option.setParameterValue(AppConstants.styleNoKey);
        option.setParameterValueCode(AppConstants.styleNoKey);
        option.setViewType(AppConstants.textControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * From API 23, a granted permission (0 is PERMISSION_GRANTED) returns true; otherwise it asks
     * with request code 2 and returns false, and the answer arrives later in the activity's
     * onRequestPermissionsResult. Below 23, permissions are granted at install, so it returns
     * true.
     */
    public boolean checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                return true;
            }
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return false;
        }
        return true;
    }

    /**
     * A single-option text category for COO numbers, with the key in all four option fields.
     */
    public CategoryModel buildCooNoCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.cooNoTypeId);
        categoryModel.setParameter_Type_Title("COO No");
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.cooNoKey);
        option.setParameterValueTitle(AppConstants.cooNoKey);
        option.setParameterValue(AppConstants.cooNoKey);
        option.setParameterValueCode(AppConstants.cooNoKey);
        option.setViewType(AppConstants.textControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * The list is parsed fresh on each call, so relabelCategory's in-place changes affect only
     * this copy, not the stored JSON; the location parameter must exist, otherwise relabelCategory
     * gets null.
     */
    public CategoryModel getLocationCategory(Activity activity) {
        String jsonString = getJsonResponse(activity);
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        ArrayList<CategoryModel> parameters = new Gson().fromJson(jsonString, type);
        return relabelCategory(findCategoryByName(parameters, AppConstants.locationParamId), "Location", AppConstants.optionControlType);
    }

    /**
     * A single-option date category whose title is supplied by the caller, so the same id serves
     * as Date or Order Date.
     */
    public CategoryModel buildDateCategory(String title) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.dateTypeId);
        categoryModel.setParameter_Type_Title(title);
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.dateKey);
        option.setParameterValueTitle(AppConstants.dateKey);
        option.setParameterValue(AppConstants.dateKey);
        option.setParameterValueCode(AppConstants.dateKey);
        option.setViewType(AppConstants.dateControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * Returns an empty list when no parameter JSON is saved; otherwise the order of the adds is
     * the display order. For ENQUIRY that gives Diamond No, COO No, Date, eight parameters,
     * Location, the non-order parameter, eleven ranges, the option parameter and two yes/no
     * entries: 27 in total.
     */
    public List<CategoryModel> getDiamondFilterList(Activity activity, NavigationType screenType) {
        ArrayList<CategoryModel> filterList = new ArrayList<>();
        String jsonString = getJsonResponse(activity);
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        ArrayList<CategoryModel> parameters = new Gson().fromJson(jsonString, type);
        if (parameters != null) {
            filterList.add(buildDiamondNoCategory());
            filterList.add(buildCooNoCategory());
            if (screenType == NavigationType.MY_ORDERLIST || screenType == NavigationType.SALES_ORDER_LIST
                    || screenType == NavigationType.ENQUIRY || screenType == NavigationType.SALESLEADS) {
                // Only the two order screens get an Order No filter, and only the sales-order list
                // adds the sales-order parameter, switched to option controls.
                if (screenType == NavigationType.MY_ORDERLIST || screenType == NavigationType.SALES_ORDER_LIST) {
                    filterList.add(buildOrderNoCategory());
                }
                if (screenType == NavigationType.SALES_ORDER_LIST) {
                    CategoryModel salesOrderModel = findCategoryByName(parameters, AppConstants.salesOrderParamId);
                    if (salesOrderModel != null) {
                        filterList.add(relabelCategory(salesOrderModel, salesOrderModel.getParameter_Type_Title(), AppConstants.optionControlType));
                    }
                }
                // Titled Order Date on the two order screens and Date on enquiry and sales leads.
                filterList.add(buildDateCategory(screenType != NavigationType.MY_ORDERLIST && screenType != NavigationType.SALES_ORDER_LIST ? "Date" : "Order Date"));
                if (screenType == NavigationType.SALESLEADS) {
                    // The buyer and my-order categories come from the login-parameter JSON, not
                    // the main list, and are skipped when not found.
                    CategoryModel buyerModel = findLoginParameterCategory(activity, AppConstants.buyerParamId);
                    if (buyerModel != null) {
                        filterList.add(buyerModel);
                        Log.e("Buyer Model", " >>> " + buyerModel.getParameter_Type_Title());
                    }
                }
                if (screenType == NavigationType.MY_ORDERLIST) {
                    CategoryModel myOrderModel = findLoginParameterCategory(activity, AppConstants.myOrderParamId);
                    if (myOrderModel != null) {
                        filterList.add(myOrderModel);
                    }
                }
            }
            // These lookups are added even when they return null, so the list can hold null
            // entries if a parameter is missing; seventh is added before sixth on purpose, because
            // the add order sets the display order.
            filterList.add(findCategoryByName(parameters, AppConstants.firstDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.secondDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.thirdDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.fourthDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.fifthDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.seventhDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.sixthDiamondParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.eighthDiamondParamId));
            filterList.add(relabelCategory(findCategoryByName(parameters, AppConstants.locationParamId), "Location", AppConstants.optionControlType));
            // The non-order parameter appears only outside the order and leads screens and must
            // exist when it does, because its title is read directly.
            if (screenType != NavigationType.SALESLEADS && screenType != NavigationType.SALES_ORDER_LIST && screenType != NavigationType.MY_ORDERLIST) {
                CategoryModel nonOrderModel = findCategoryByName(parameters, AppConstants.diamondNonOrderParamId);
                filterList.add(relabelCategory(nonOrderModel, nonOrderModel.getParameter_Type_Title(), AppConstants.optionControlType));
            }
            // Eleven synthetic range filters, each built by buildRangeCategory with its own id and
            // key.
            filterList.add(buildRangeCategory("Price Per CRT.", AppConstants.pricePerCaratTypeId, AppConstants.pricePerCaratKey));
            filterList.add(buildRangeCategory("Total Amount", AppConstants.totalAmountTypeId, AppConstants.totalAmountKey));
            filterList.add(buildRangeCategory("Depth (%)", AppConstants.depthTypeId, AppConstants.depthKey));
            filterList.add(buildRangeCategory("Table (%)", AppConstants.tableTypeId, AppConstants.tableKey));
            filterList.add(buildRangeCategory("Ratio (MM)", AppConstants.ratioTypeId, AppConstants.ratioKey));
            filterList.add(buildRangeCategory("Crown Height (%)", AppConstants.crownHeightTypeId, AppConstants.crownHeightKey));
            filterList.add(buildRangeCategory("Crown Angle (o)", AppConstants.crownAngleTypeId, AppConstants.crownAngleKey));
            filterList.add(buildRangeCategory("Pavilion Height (%)", AppConstants.pavilionHeightTypeId, AppConstants.pavilionHeightKey));
            filterList.add(buildRangeCategory("Pavilion Angle (o)", AppConstants.pavilionAngleTypeId, AppConstants.pavilionAngleKey));
            filterList.add(buildRangeCategory("Length (MM)", AppConstants.lengthTypeId, AppConstants.lengthKey));
            filterList.add(buildRangeCategory("Girdle (%)", AppConstants.girdleTypeId, AppConstants.girdleKey));
            // The option parameter is required on every screen; a missing one throws when its
            // title is read.
            CategoryModel optionModel = findCategoryByName(parameters, AppConstants.diamondOptionParamId);
            filterList.add(relabelCategory(optionModel, optionModel.getParameter_Type_Title(), AppConstants.optionControlType));
            filterList.add(buildYesNoCategory(AppConstants.firstYesNoTitle, AppConstants.firstYesNoKey));
            filterList.add(buildYesNoCategory(AppConstants.secondYesNoTitle, AppConstants.secondYesNoKey));
            Log.e("Diamond FilterData", "" + filterList.size());
        }
        return filterList;
    }

    /**
     * General form of the single-option categories: the key fills the option's id, title, value
     * and code, and the range control type sets how it is shown.
     */
    public CategoryModel buildRangeCategory(String title, String parameterTypeId, String key) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(parameterTypeId);
        categoryModel.setParameter_Type_Title(title);
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(key);
        option.setParameterValueTitle(key);
        option.setParameterValue(key);
        option.setParameterValueCode(key);
        option.setViewType(AppConstants.rangeControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * A single-option text category for diamond numbers, with the key in all four option fields.
     */
    public CategoryModel buildDiamondNoCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setParameter_Type_Id(AppConstants.diamondNoTypeId);
        categoryModel.setParameter_Type_Title("Diamond No");
        ArrayList<SearchResponseModel> options = new ArrayList<>();
        SearchResponseModel option = new SearchResponseModel();
        option.setParameterValueId(AppConstants.diamondNoKey);
        option.setParameterValueTitle(AppConstants.diamondNoKey);
        option.setParameterValue(AppConstants.diamondNoKey);
        option.setParameterValueCode(AppConstants.diamondNoKey);
        option.setViewType(AppConstants.textControlType);
        options.add(option);
        categoryModel.setData(options);
        return categoryModel;
    }

    /**
     * Like getDiamondFilterList, this returns an empty list when nothing is saved. For ENQUIRY it
     * yields 12 entries: Style No, Date, first, Price, fifth, third, fourth, second, seventh,
     * sixth, ninth, eighth. For SALES_ORDER_LIST it yields 9: Style No, Order No, the sales-order
     * parameter, Order Date, first, Price, fifth, fourth, second.
     */
    public List<CategoryModel> getJewelleryFilterList(Activity activity, NavigationType screenType) {
        ArrayList<CategoryModel> filterList = new ArrayList<>();
        String jsonString = getJsonResponse(activity);
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        ArrayList<CategoryModel> parameters = new Gson().fromJson(jsonString, type);
        if (parameters != null) {
            filterList.add(buildStyleNoCategory());
            if (screenType == NavigationType.MY_ORDERLIST || screenType == NavigationType.SALES_ORDER_LIST) {
                filterList.add(buildOrderNoCategory());
                if (screenType == NavigationType.SALES_ORDER_LIST) {
                    // Unlike the diamond list, the sales-order parameter is added as found, with
                    // no relabel and no null check.
                    filterList.add(findCategoryByName(parameters, AppConstants.salesOrderParamId));
                }
            }
            if (screenType == NavigationType.ENQUIRY || screenType == NavigationType.SALESLEADS
                    || screenType == NavigationType.MY_ORDERLIST || screenType == NavigationType.SALES_ORDER_LIST) {
                filterList.add(buildDateCategory(screenType != NavigationType.MY_ORDERLIST && screenType != NavigationType.SALES_ORDER_LIST ? "Date" : "Order Date"));
                if (screenType == NavigationType.MY_ORDERLIST) {
                    CategoryModel myOrderModel = findLoginParameterCategory(activity, AppConstants.myOrderParamId);
                    if (myOrderModel != null) {
                        filterList.add(myOrderModel);
                    }
                }
            }
            filterList.add(findCategoryByName(parameters, AppConstants.firstJewelleryParamId));
            filterList.add(buildPriceCategory());
            filterList.add(findCategoryByName(parameters, AppConstants.fifthJewelleryParamId));
            if (screenType != NavigationType.MY_ORDERLIST && screenType != NavigationType.SALES_ORDER_LIST && screenType != NavigationType.SALESLEADS) {
                // The third parameter switches to the alternate option control except on the order
                // and leads screens, and it must exist because its title is read.
                CategoryModel thirdModel = findCategoryByName(parameters, AppConstants.thirdJewelleryParamId);
                filterList.add(relabelCategory(thirdModel, thirdModel.getParameter_Type_Title(), AppConstants.alternateOptionControlType));
            }
            if (screenType == NavigationType.SALESLEADS) {
                CategoryModel buyerModel = findLoginParameterCategory(activity, AppConstants.buyerParamId);
                if (buyerModel != null) {
                    filterList.add(buyerModel);
                    Log.e("Buyer Model", " >>> " + buyerModel.getParameter_Type_Title());
                }
            }
            filterList.add(findCategoryByName(parameters, AppConstants.fourthJewelleryParamId));
            filterList.add(findCategoryByName(parameters, AppConstants.secondJewelleryParamId));
            // The last four parameters are left out only on the two order screens.
            if (screenType != NavigationType.MY_ORDERLIST && screenType != NavigationType.SALES_ORDER_LIST) {
                filterList.add(findCategoryByName(parameters, AppConstants.seventhJewelleryParamId));
                filterList.add(findCategoryByName(parameters, AppConstants.sixthJewelleryParamId));
                filterList.add(findCategoryByName(parameters, AppConstants.ninthJewelleryParamId));
                filterList.add(findCategoryByName(parameters, AppConstants.eighthJewelleryParamId));
            }
            // The shared static copy is a new list on each call, so later changes to the returned
            // list do not alter it, though both hold the same models.
            AppConstants.jewelleryFilterList = new ArrayList<>();
            AppConstants.jewelleryFilterList.addAll(filterList);
            Log.e("FilterData", "" + filterList.size());
        }
        return filterList;
    }

    /**
     * Parses the JSON saved by saveLoginParameter on each call, after logging it; a missing save
     * yields null rather than an exception, otherwise it returns the first entry whose
     * Parameter_Type_Id matches.
     */
    public CategoryModel findLoginParameterCategory(Activity activity, String parameterTypeId) {
        String loginParameter = getLoginParameter(activity);
        Log.e("On Set  Login ", " Parameter >>> " + loginParameter);
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        ArrayList<CategoryModel> parameters = new Gson().fromJson(loginParameter, type);
        return parameters != null ? findCategoryByName(parameters, parameterTypeId) : null;
    }

}
