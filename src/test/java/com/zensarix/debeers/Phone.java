package com.zensarix.debeers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;
import unnamed.ApiClientProvider;

/**
 * Plays the phone's part around the app in tests and in the start command: it runs the stand-in
 * server, points the base-URL setting at it, starts the activities and services the app asks
 * for, as the system would, and runs the main looper while answers come in.
 */
public class Phone {

    public final StandInServer server;
    public Activity current;
    final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public Phone() throws Exception {
        server = StandInServer.start();
        System.setProperty("debeers.api.url", server.baseUrl());
        // as in a fresh process: the FileProvider's cached roots would point at an earlier test's storage
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; answers arrive on OkHttp's threads. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on screen " + describe());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity as the launcher or the system does, and makes it the current screen. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        current = controller.get();
        return controller.get();
    }

    /** Waits until the app asks for another activity, then starts it. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return launch(type, next[0]);
    }

    /** Creates and starts each service the app (or a stand-in) asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public void runServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Logs in from the launcher as a person does: Splash, Login, email and password, Main, once Main has loaded. */
    public MainActivity logIn(String email, String password) throws ClassNotFoundException {
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        follow();
        type(R.id.editemail, email);
        type(R.id.editpassword, password);
        click(R.id.btnlogin);
        MainActivity main = (MainActivity) follow();
        settle();
        return main;
    }

    /** Types into a field of the current screen. */
    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    /** Taps a view of the current screen and lets the app run. */
    public void click(int id) {
        current.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog on top and lets the app run. */
    public void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view of the dialog on top. */
    public String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen as a person sees it: the activity, then the texts shown, dialog first. */
    public String describe() {
        StringBuilder out = new StringBuilder(current == null ? "(none)" : current.getClass().getSimpleName());
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append(" [dialog:").append(texts(dialog.getWindow().getDecorView())).append("]");
        }
        if (current != null) {
            out.append(texts(current.getWindow().getDecorView()));
        }
        return out.toString();
    }

    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            return text == null || text.length() == 0 ? "" : " | " + text;
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Measures and lays the view out at this size, as a screen would, so a list builds its rows. */
    public static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Waits until the app has settled: no call of its own on its way and no answer left for the main looper. */
    public void settle() {
        waitFor(() -> {
            Dispatcher calls = ApiClientProvider.client == null ? null : ((OkHttpClient) ApiClientProvider.client.callFactory()).dispatcher();
            return (calls == null || calls.runningCallsCount() + calls.queuedCallsCount() == 0) && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Lets the answers still on their way arrive, so none lands in the next test, then stops the server. */
    public void close() {
        settle();
        server.stop();
    }
}
