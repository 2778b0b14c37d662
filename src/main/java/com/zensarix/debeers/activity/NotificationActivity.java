/*
 * Shows the signed-in user's notifications in a pull-to-refresh RecyclerView, with a settings
 * dialog for the push toggle and a clear-all action. onCreate builds the views and sends a page-1
 * list request through refreshNotifications. onNotificationsLoaded then either fills the items
 * list and a new adapter, or calls showEmptyState to swap in the no-data layout. Every request
 * reuses the single request field, filling in the token, the user id from the stored login JSON
 * and the device type, plus fields specific to each call. The settings and clear-all handlers are
 * attached only after a successful load, and removeItem edits the same items list the adapter was
 * built from.
 */
package com.zensarix.debeers.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.NotificationAdapter;
import unnamed.NotificationActionRequest;
import unnamed.NotificationListRequest;
import unnamed.NotificationRequest;
import unnamed.ProgressDialogHelper;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Both loaders are created in onCreate before any request is sent, so the dismiss calls below
     * find them set.
     */
    public ProgressDialogHelper loader, secondaryLoader;
    public RecyclerView notificationList;
    /**
     * Backing list for the adapter; replaced with a new list on each successful load.
     */
    public ArrayList<CategoryModel> items = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public Toolbar toolbar;
    public LinearLayout noDataLayout, mainLayout;
    public TextView messageText, clearAllText, settingsText;
    public LinearLayoutManager layoutManager;
    public Dialog settingsDialog;

    public NotificationAdapter adapter;
    /**
     * offset is sent as the current-visible value and reset to 0 on page-1 loads. page is reused
     * by the settings switch as the push flag, 1 for on and 0 for off, and is not treated as a
     * list page.
     */
    public int offset = 0, page = 1;

    /**
     * One request object is shared by every call, so a field set by an earlier call, such as the
     * page number, stays on it for later calls unless overwritten.
     */
    public RequestModel request = new RequestModel();
    public ImageView menuIcon, backArrow, noDataImage;

    /**
     * Binds & set the toolbar items
     */
    public final void bindViews() {
        mainLayout = (LinearLayout) findViewById(R.id.loutmain);
        noDataLayout = (LinearLayout) findViewById(R.id.loutnodata);
        messageText = (TextView) findViewById(R.id.textmessage);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        noDataImage = (ImageView) findViewById(R.id.imgnodata);
        clearAllText = (TextView) findViewById(R.id.textclearall);
        settingsText = (TextView) findViewById(R.id.textnotificationsetting);

        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // used below and in setupActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupActionBar(getResources().getString(R.string.notification));

        notificationList = (RecyclerView) findViewById(R.id.rcListnotification);

        // Setup refresh listener which triggers new data loading
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.black));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load the most recent data
                getSwipeRefresh().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshNotifications(1);
                    }
                });
            }
        });
    }

    /**
     * Show error ui when request is failed
     */
    public void showEmptyState() {
        // Shows the no-data message and image and hides the list, then stops the pull spinner and
        // both loaders so no progress UI stays over the empty state.
        messageText.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(false);
        loader.dismiss();
        if (secondaryLoader != null) {
            secondaryLoader.dismiss();
        }
    }

    /**
     * Sets up action bar
     *
     * @param title
     */
    public void setupActionBar(String title) {
        // Inflated with a null parent because the view is handed to the action bar as its custom
        // view.
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(title);

        backArrow = (ImageView) mCustomView.findViewById(R.id.imgbackarrow);
        menuIcon = (ImageView) mCustomView.findViewById(R.id.imgmenu);

        getSupportActionBar().setCustomView(mCustomView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The menu icon from the shared action bar layout is hidden on this screen.
        menuIcon.setVisibility(View.GONE);
    }

    /**
     * Set adapter to recyclerview
     *
     * @param activity
     * @param response
     */
    public void onNotificationsLoaded(Activity activity, ResponseModel response) {
        // Status "1" counts as success; a null response or any other status goes to
        // showEmptyState. getStatus must not return null, or equals throws.
        if (response != null && response.getStatus().equals("1")) {
            swipeRefresh.setRefreshing(false);
            mainLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);

            // The server's notification setting is stored locally as an int, and the settings
            // dialog later reads it to set the switch. The value must be numeric, or parseInt
            // throws NumberFormatException.
            AppUtility.saveNotificationSetting(NotificationActivity.this, Integer.parseInt(response.getNotificationSetting()));

            Integer.parseInt(response.getCurrentPage());
            Integer.parseInt(response.getTotalRecord());

            // A fresh list and adapter are made on each successful load, so the results replace
            // what was shown rather than being appended.
            items = new ArrayList<>();
            items.addAll(response.getData());

            adapter = new NotificationAdapter(NotificationActivity.this, items);

            notificationList.setAdapter(adapter);

            secondaryLoader.dismiss();

            // Handlers are attached here rather than in bindViews, so the settings and clear-all
            // texts do nothing until a load succeeds; each later success attaches them again.
            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap, and settingsDialog points to the latest
                    // one, which the cancel handler dismisses.
                    settingsDialog = new Dialog(NotificationActivity.this);
                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    settingsDialog.setContentView(R.layout.notification_msg_dialog);

                    final Switch notificationSwitch = (Switch) settingsDialog.findViewById(R.id.switchButton);
                    TextView cancelButton = (TextView) settingsDialog.findViewById(R.id.btncancel);

                    // A stored "0" means off; any other stored value shows the switch as on.
                    if (AppUtility.getNotificationSetting(NotificationActivity.this).toString().equals("0")) {
                        notificationSwitch.setChecked(false);
                    } else {
                        notificationSwitch.setChecked(true);
                    }

                    notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Each flip saves the new setting locally, sets page to 1 or 0 as the
                            // push flag, and calls loadCurrentPage to send it. For example,
                            // turning the switch off sends isPushSend "0".
                            if (isChecked) {
                                AppUtility.saveNotificationSetting(NotificationActivity.this, 1);
                            } else {
                                AppUtility.saveNotificationSetting(NotificationActivity.this, 0);
                            }

                            if (isChecked) {
                                page = 1;
                                notificationSwitch.setChecked(true);
                            } else {
                                page = 0;
                                notificationSwitch.setChecked(false);
                            }

                            loadCurrentPage();
                        }
                    });


                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skips the dismiss while the activity is finishing.
                            if (!isFinishing()) {
                                settingsDialog.dismiss();
                            }
                        }
                    });

                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    int height = WindowManager.LayoutParams.WRAP_CONTENT;

                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // copyFrom keeps the window's existing attributes, so only the width and
                    // height change.
                    layoutParams.copyFrom(settingsDialog.getWindow().getAttributes());
                    // The dialog is 93% of the screen width: on a 1080 px display, 1080 - 75.6 =
                    // 1004.4, which the cast turns into 1004.
                    layoutParams.width = (int) (width - (width * 0.07));
                    layoutParams.height = height;
                    settingsDialog.getWindow().setAttributes(layoutParams);

                    // Not shown when the activity is finishing, since its window is going away.
                    if (!NotificationActivity.this.isFinishing()) {
                        settingsDialog.show();
                    }
                }
            });

            clearAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog opens only when AppUtility reports none showing, so
                    // repeated taps do not stack dialogs.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(NotificationActivity.this, "Code of Origin", AppConstants.clearNotificationMessage);
                    }
                    // The OK listener is set on AppUtility's static okButton, which belongs to
                    // whichever confirm dialog AppUtility last built.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtility.showLoader(NotificationActivity.this, AppConstants.preparingDeleteMessage);

                            // The user id comes from the stored login JSON, so a stored login must
                            // be present for this handler to work.
                            ResponseModel resp = new Gson().fromJson(AppUtility.getLogin(NotificationActivity.this), ResponseModel.class);
                            request.setToken(AppUtility.getAfToken(NotificationActivity.this));
                            request.setCurrentVisible(""+offset);
                            request.setUserId(resp.getUserInfo().getUser_Id());
                            // The -1 push id, and the -1 index passed below, go with the
                            // "clearall" action in place of one notification's values; items is
                            // passed along with them.
                            request.setUserPushId("-1");
                            request.setIsReadRemove("0");
                            request.setDeviceType(AppConstants.codeTwoAlt);
                            new NotificationActionRequest(NotificationActivity.this, request, items, -1, "clearall");

                            if (!isFinishing()) {
                                AppUtility.confirmDialog.dismiss();
                            }
                        }
                    });
                }
            });
            // The main loader is dismissed last, after the list and handlers are in place.
            loader.dismiss();
        } else {
            showEmptyState();
        }
    }

    /**
     * Remove card from adapter
     *
     * @param ev
     * @param remIndex
     */
    public void removeItem(ResponseModel ev,int remIndex) {
        // ev must carry numeric total-page and total-record strings, or parseInt throws before any
        // item is removed.
        Integer.parseInt(ev.getTotalPage());
        Integer.parseInt(ev.getTotalRecord());

        // remIndex must be within 0 to size-1, or ArrayList.remove throws
        // IndexOutOfBoundsException.
        items.remove(remIndex);

        // Removing the last item switches to the empty state; the adapter is still notified
        // afterwards.
        if(items.size() == 0){
            showEmptyState();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Call service
     */
    public final void loadCurrentPage() {
        // Sends the push preference held in page. The progress shown here comes from AppUtility,
        // not from this class's loader fields.
        AppUtility.showLoader(NotificationActivity.this, getString(R.string.waitmsg));

        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(NotificationActivity.this), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(this));
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setIsPushSend("" + page);
        request.setDeviceType(AppConstants.codeTwoAlt);
        new NotificationRequest(NotificationActivity.this, request);
    }

    /**
     * Setup list
     */
    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notificationList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list does not run its own nested scrolling inside
        // the parent layout.
        notificationList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Dark status bar icons on a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        AppUtility.logScreenView(this, "NotificationActivity");

        // The loaders are created before bindViews and refreshNotifications, because the page-1
        // path calls loader.show.
        loader = new ProgressDialogHelper(this);
        secondaryLoader = new ProgressDialogHelper(this);

        bindViews();

        offset = 0;
        items = new ArrayList<>();
        // setupRecyclerView runs right after this call; it only needs to come before the adapter
        // is attached in onNotificationsLoaded.
        refreshNotifications(1);
        setupRecyclerView();
    }

    /**
     * Notify adapter when activity open again
     */
    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until the first successful load, so the resume refresh is skipped
        // before that.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Return swipe view
     * @return
     */
    private SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * Call service according page number
     * @param pp page number
     */
    public final void refreshNotifications(int pp) {
        // Page 1 starts over: offset goes back to 0, the list is hidden, the no-data container is
        // shown with its message hidden, and the blocking loader is shown. Other page numbers skip
        // this and send the current offset.
        if (pp == 1) {
            offset = 0;
            mainLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);

            loader.show();
        }

        ResponseModel response = new Gson().fromJson(AppUtility.getLogin(NotificationActivity.this), ResponseModel.class);
        request.setToken(AppUtility.getAfToken(NotificationActivity.this));
        // For example, refreshNotifications(1) sends pageNo "1" and currentVisible "0".
        request.setPageNo("" + pp);
        request.setCurrentVisible("" + offset);
        request.setUserId(response.getUserInfo().getUser_Id());
        request.setDeviceType(AppConstants.codeTwoAlt);
        new NotificationListRequest(NotificationActivity.this, request);
    }
}
