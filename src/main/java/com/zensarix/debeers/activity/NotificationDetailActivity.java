/*
 * Shows one notification's details (a header image or video, title, date, short description and
 * HTML body) and turns its action button into navigation to another screen. onCreate reads a title
 * string and a serialized CategoryModel from the launching Intent. bindViews then wires the views
 * and a custom action bar, and setupContent fills, shows or hides each view from the model's
 * fields. In setupContent an image is loaded with Glide, and setupPlayButton adds tap-to-play
 * video when a video path exists. The go button's click handler picks which activity to start, and
 * with which extras, from the model's redirect flag and screen number.
 */
package com.zensarix.debeers.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import unnamed.ResultCodes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

/**
 * Every field is public and is written during onCreate. Listeners created later read these same
 * fields when they fire, so the views must be bound before any content or listener is set up.
 */
public class NotificationDetailActivity extends AppCompatActivity {

    public CollapsingToolbarLayout collapsingToolbar;
    public TextView titleText,goButton,timeText,shortTitleText;
    public WebView webView;
    public ImageView mainImageView,playButton,imageButton;
    public ProgressBar progressBar;
    public VideoView videoView;
    /**
     * Header text for the custom action bar, taken from the "title" extra before bindViews runs.
     */
    public String title = "";
    /**
     * Replaced in onCreate by the Intent's "model" extra. The empty instance exists only until
     * then, and every later read goes to the replaced object.
     */
    public CategoryModel categoryModel = new CategoryModel();
    public Toolbar toolbar;
    public ImageView backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // The light-status-bar flag, which draws the status icons dark, exists only from API 23
        // (M), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); }
        AppUtility.logScreenView(NotificationDetailActivity.this, "NotificationDetailActivity");
        // Both extras are read before bindViews and setupContent. The first call passes title to
        // the action bar and the second reads categoryModel throughout, so reversing the order
        // would build the header and content from the empty defaults.
        title = getIntent().getStringExtra("title");
        categoryModel = (CategoryModel) getIntent().getSerializableExtra("model");
        bindViews();
        setupContent();
    }


    /**
     * Looks up by id every view used later. It must run after setContentView, because findViewById
     * searches the inflated layout, and before setupContent, which dereferences these fields.
     */
    public final void bindViews() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        titleText = (TextView)findViewById(R.id.texttitle);
        timeText = (TextView)findViewById(R.id.texttime);
        shortTitleText = (TextView)findViewById(R.id.textshorttitle);
        goButton = (TextView)findViewById(R.id.btngo);
        mainImageView = (ImageView)findViewById(R.id.imageview);
        playButton = (ImageView)findViewById(R.id.playbutton);
        videoView = (VideoView)findViewById(R.id.videoview);
        webView = (WebView)findViewById(R.id.webview);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        imageButton = (ImageView)findViewById(R.id.imagebutton);

        // The Toolbar becomes the support action bar, so the getSupportActionBar calls below act
        // on it. The up arrow and default title are turned off and custom view display is turned
        // on, leaving setupActionBar's inflated layout as the only header content.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupActionBar(title);
    }

    /**
     * Inflates the action-bar layout without a parent, sets its title text and installs it as the
     * custom view. The back arrow inside it finishes this activity rather than navigating up, so
     * the user returns to whatever screen launched it.
     */
    public void setupActionBar(String customHeaderTitle)
    {
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.actionbar_sub, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.action_bar_title);
        mTitleTextView.setText(customHeaderTitle);
        backArrow=(ImageView)mCustomView
                .findViewById(R.id.imgbackarrow);
        getSupportActionBar().setCustomView(mCustomView);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Prepares tap-to-play video for the model's video path. type tells the completion listener
     * what to show afterwards: "Image" returns to the still image, while "Video" only brings the
     * play button back. When there is no non-blank video path, the progress bar, the play button
     * and the whole collapsing header are hidden instead.
     */
    public final void setupPlayButton(final String type)
    {
        // A path made only of spaces counts as absent, because the length is taken after trim().
        if (categoryModel.getVideo() != null && categoryModel.getVideo().trim().length() > 0)
        {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            collapsingToolbar.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Playback is set up lazily on tap. The spinner shows while the video
                    // prepares, and the play button and image give way to the VideoView.
                    progressBar.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);

                    // video image closed
                    mainImageView.setVisibility(View.GONE);

                    videoView.setVisibility(View.VISIBLE);
                    // The VideoView's RelativeLayout params get the display's full pixel size with
                    // no left margin; on a 1080 by 2280 screen the view becomes 1080 by 2280. The
                    // cast requires the VideoView's parent to be a RelativeLayout.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    params.width =  metrics.widthPixels;
                    params.height = metrics.heightPixels;
                    params.leftMargin = 0;
                    videoView.setLayoutParams(params);

                    // Sets the path of the video to play
                    videoView.setVideoPath(categoryModel.getVideo());

                    // Creates a media controller
                    MediaController mediaController = new MediaController(NotificationDetailActivity.this);
                    // The controller is anchored on the VideoView for positioning and set as its
                    // controller, so touching the video brings up the transport controls.
                    mediaController.setAnchorView(videoView);

                    // Lets the controller drive the videoView
                    mediaController.setMediaPlayer(videoView);

                    // Sets the MediaController for the videoView
                    videoView.setMediaController(mediaController);

                    // start() is deferred until the media is prepared, and at that point the
                    // spinner is hidden.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            progressBar.setVisibility(View.GONE);
                            playButton.setVisibility(View.GONE);
                            videoView.start();
                        }
                    });

                    // After playback ends the play button comes back in both cases, so another tap
                    // reruns the whole click handler and prepares the path again. Only for "Image"
                    // is the VideoView hidden and the image restored.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (type.equals("Video")) {
                                playButton.setVisibility(View.VISIBLE);
                            } else {
                                playButton.setVisibility(View.VISIBLE);
                                videoView.setVisibility(View.GONE);
                                mainImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            collapsingToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from categoryModel. It attaches the header scroll listener, chooses image
     * or video for the header, fills or hides each text view, loads the HTML body, and sets the go
     * button's visibility and click routing.
     */
    public final void setupContent()
    {
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept inside the listener across offset callbacks. collapsed remembers whether
            // the button was last hidden, so while the bar is expanded the callback returns
            // without touching the button.
            public boolean collapsed = false;
            public int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(final AppBarLayout layout, final int verticalOffset) {

                // The total scroll range is captured once, on the first callback, while it still
                // holds -1.
                if (totalScrollRange == -1) {

                    totalScrollRange = layout.getTotalScrollRange();
                }

                // Hides or shows the image button as the collapsed state changes
                if (verticalOffset < -353) {
                    collapsed = true;
                } else if (collapsed) {
                    collapsed = false;
                }
                else
                {
                    return;
                }
                imageButton.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            }
        });

        // A non-blank image takes the header: the VideoView and play button are hidden and the
        // image loads through Glide. Play-button setup then runs only if a video path also exists,
        // and it passes "Image" so that playback returns to this image.
        if (categoryModel.getImage() != null && categoryModel.getImage().trim().length() > 0)
        {
            videoView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            collapsingToolbar.setVisibility(View.VISIBLE);
            // Skips starting a Glide load tied to an activity that is already finishing.
            if (!isFinishing()) {
                // bg_login is loaded as a thumbnail request that shows while the main image
                // arrives. Both listener methods hide the spinner and return false, which lets
                // Glide go on to set the image or error result on the target itself.
                Glide.with(this)
                        .load(categoryModel.getImage())
                        .thumbnail(Glide.with(this).load(R.drawable.bg_login))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                        })
                        .into(mainImageView);
            }
            if (categoryModel.getVideo() != null && categoryModel.getVideo().trim().length() > 0)
            {
                setupPlayButton("Image");
            }
        }
        else
        {
            // Without an image the VideoView takes the header and setupPlayButton decides the
            // rest. If the video path is blank too, it hides the whole collapsing header.
            mainImageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            setupPlayButton("Video");
        }
        // Title, date and short description each show only when non-blank; otherwise they are set
        // to GONE, so empty fields take no space.
        if (categoryModel.getTitle() != null && categoryModel.getTitle().trim().length() > 0)
        {
            titleText.setText(categoryModel.getTitle());
        }
        else
        {
            titleText.setVisibility(View.GONE);
        }

        // The button label falls back to "Go" when Button_Title is null or blank.
        goButton.setText(categoryModel.getButton_Title() != null && categoryModel.getButton_Title().trim().length() > 0 ? categoryModel.getButton_Title() : "Go");

        if (categoryModel.getEntryDate() != null && categoryModel.getEntryDate().trim().length() > 0)
        {
            timeText.setText(categoryModel.getEntryDate());
        }
        else
        {
            timeText.setVisibility(View.GONE);
        }

        if (categoryModel.getShort_Description() != null && categoryModel.getShort_Description().trim().length() > 0)
        {
            shortTitleText.setText(categoryModel.getShort_Description());
        }
        else
        {
            shortTitleText.setVisibility(View.GONE);
        }
        // html stays empty when there is no description, and the WebView is then hidden. The load
        // below still runs in either case with whatever this string holds.
        String html = "";
        if (categoryModel.getDescription() != null && categoryModel.getDescription().trim().length() > 0)
        {
            webView.setVisibility(View.VISIBLE);
            html = categoryModel.getDescription();
        }
        else
        {
            webView.setVisibility(View.GONE);
        }
        // JavaScript and overview mode are switched on, so wide content is zoomed out to fit. The
        // description is then loaded as UTF-8 HTML with an empty base URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

        // Only the exact string "0" hides the button. Null and every other value leave it visible,
        // though the click handler below acts only on "1".
        if (categoryModel.getIs_Redirect() != null && categoryModel.getIs_Redirect().equals("0"))
        {
            goButton.setVisibility(View.GONE);
        }
        else
        {
            goButton.setVisibility(View.VISIBLE);
        }

        // Routes by screen number when the redirect flag is "1". Each branch compares
        // getScreen_No() with one ResultCodes constant in turn, and a number that matches none of
        // them does nothing. Apart from the logout branch, every branch that starts a screen
        // leaves this activity running, so back returns here.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryModel.getIs_Redirect() != null && categoryModel.getIs_Redirect().equals("1")) {
                    // Logout path. The confirm dialog is requested only when
                    // AppUtility.messageDialogShowing is 0, but the OK listener is attached to
                    // AppUtility.okButton either way, so it binds to whichever button that shared
                    // static field holds at this moment.
                    if (categoryModel.getScreen_No().equals(ResultCodes.CODE_0)) {
                        if(AppUtility.messageDialogShowing==0)
                        {
                            AppUtility.showConfirmDialog(NotificationDetailActivity.this, "Code of Origin", "Do you want to logout ?");
                        }
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppUtility.confirmDialog != null) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                                // OK dismisses the dialog if there is one, then starts
                                // SplashScreenActivity in a new task and finishes this activity.
                                // CLEAR_TASK removes every activity of the existing task.
                                startActivity(new Intent(NotificationDetailActivity.this, SplashScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                        });
                    }
                    else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_1)) {
                        startActivity(new Intent(NotificationDetailActivity.this, LoginActivity.class));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_2)) {
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_3)) {
                        // MainActivity opens on SEARCH with a blank nav button. The "Searchquery"
                        // extra is added only when the query is non-blank, so the receiver can get
                        // the intent without it. The next branch passes the same optional extra to
                        // DiamondResultActivity, together with the diamond-list navigation key.
                        Intent intent = new Intent(NotificationDetailActivity.this, MainActivity.class);
                        if (categoryModel.getSearch_Query() != null && categoryModel.getSearch_Query().trim().length() > 0) {
                            intent.putExtra("Searchquery", categoryModel.getSearch_Query());
                        }
                        intent.putExtra("NavigationType", NavigationType.SEARCH);
                        intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_BLANK);
                        startActivity(intent);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_4)) {
                        Intent intent = new Intent(NotificationDetailActivity.this, DiamondResultActivity.class);
                        if (categoryModel.getSearch_Query() != null && categoryModel.getSearch_Query().trim().length() > 0) {
                            intent.putExtra("Searchquery", categoryModel.getSearch_Query());
                        }
                        intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                        startActivity(intent);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_5)) {
                        // The stock detail screen opens only for a non-blank stock id, which is
                        // passed as "Stockid".
                        if (categoryModel.getStock_Id() != null && categoryModel.getStock_Id().trim().length() > 0) {
                            Intent intent = new Intent(NotificationDetailActivity.this, DiamondDetailActivity.class);
                            if (categoryModel.getStock_Id() != null && categoryModel.getStock_Id().trim().length() > 0) {
                                intent.putExtra("Stockid", categoryModel.getStock_Id());
                            }
                            startActivity(intent);
                        }
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_6)) {
                        // These branches reuse MainActivity, choosing the section with the
                        // NavigationType extra and asking for a back button with NAV_BACK.
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.ENQUIRY).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_7)) {
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.WISHLIST).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_9)) {
                        Intent intent = new Intent(NotificationDetailActivity.this, NotificationActivity.class);
                        startActivity(intent);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_10)) {
                        Intent intent = new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.SAVEANDSEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                        // Launched for a result under request code AppConstants.magicCode, so the
                        // outcome is delivered back to this activity's onActivityResult.
                        startActivityForResult(intent, AppConstants.magicCode);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_11)) {
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.MY_PROFILE).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_12)) {
                        // The profile opens for a specific user only when both member id and user
                        // id are non-blank; otherwise the tap does nothing.
                        if (categoryModel.getMember_Id() != null && categoryModel.getMember_Id().trim().length() > 0 && categoryModel.getUser_Id() != null && categoryModel.getUser_Id().trim().length() > 0) {
                            startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.MY_PROFILE).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                                    .putExtra("Userid", categoryModel.getUser_Id()).putExtra("Memberid", categoryModel.getMember_Id()));
                        }
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_13)) {
                        Intent intent = new Intent(NotificationDetailActivity.this, ContactDetailActivity.class);
                        // Contact details are assembled into plain strings. Every field that is
                        // not supplied stays empty, except longitude, which defaults to "0".
                        String address = "";
                        String emailid = "";
                        String mobileno = "";
                        String website = "";
                        String latitute = "";
                        String logitute = "";
                        // The address joins its non-blank parts with ", " and ends the zip with a
                        // period. For example, address "12 Main St", city "Springfield" and zip
                        // "12345" give "12 Main St, Springfield, 12345.".
                        if (categoryModel.getAddress() != null && categoryModel.getAddress().trim().length() > 0) {
                            address += categoryModel.getAddress();
                        }
                        if (categoryModel.getCity() != null && categoryModel.getCity().trim().length() > 0) {
                            address += ", " + categoryModel.getCity();
                        }
                        if (categoryModel.getState() != null && categoryModel.getState().trim().length() > 0) {
                            address += ", " + categoryModel.getState();
                        }
                        if (categoryModel.getCountry() != null && categoryModel.getCountry().trim().length() > 0) {
                            address += ", " + categoryModel.getCountry();
                        }
                        if (categoryModel.getZip_Code() != null && categoryModel.getZip_Code().trim().length() > 0) {
                            address += ", " + categoryModel.getZip_Code() + ".";
                        }
                        if (categoryModel.getEmail() != null && categoryModel.getEmail().trim().length() > 0) {
                            emailid = categoryModel.getEmail();
                        }
                        if (categoryModel.getMobile_Number() != null && categoryModel.getMobile_Number().trim().length() > 0) {
                            mobileno = categoryModel.getMobile_Number();
                        }
                        if (categoryModel.getLongitude() != null && categoryModel.getLongitude().trim().length() > 0) {
                            logitute = categoryModel.getLongitude();
                        }else
                        {
                            logitute = "0";
                        }
                        if (categoryModel.getLattitude() != null && categoryModel.getLattitude().trim().length() > 0) {
                            latitute = categoryModel.getLattitude();
                        }
                        if (categoryModel.getWebsite() != null && categoryModel.getWebsite().trim().length() > 0) {
                            website = categoryModel.getWebsite();
                        }
                        // When the street part is blank the string begins with a separator, as in
                        // ", Springfield". Removing the first character leaves " Springfield" with
                        // its leading space.
                        if (address.startsWith(","))
                        {
                            address = address.substring(1);
                        }
                        intent.putExtra("address", address);
                        intent.putExtra("mobileno", mobileno);
                        intent.putExtra("email", emailid);
                        intent.putExtra("logitute", logitute);
                        intent.putExtra("latitute", latitute);
                        intent.putExtra("website", website);
                        startActivity(intent);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_14)) {
                        // The about screen opens only when the company text is non-blank.
                        if (categoryModel.getAbout_Company() != null && categoryModel.getAbout_Company().trim().length() > 0) {
                            Intent intent = new Intent(NotificationDetailActivity.this, AboutusActivity.class);
                            intent.putExtra("aboutcompany", categoryModel.getAbout_Company());
                            startActivity(intent);
                        }
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_15)) {
                        Intent intent = new Intent(NotificationDetailActivity.this, ExecutivesActivity.class);
                        // ExecutivesActivity always receives an empty MemberId from this branch.
                        intent.putExtra("MemberId", "");
                        startActivity(intent);
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_16)) {
                        // The link goes through Uri.parse into an ACTION_VIEW intent, so the
                        // system picks the app that handles it. A blank link does nothing.
                        if (categoryModel.getLink() != null && categoryModel.getLink().trim().length() > 0) {
                            Intent browserintent = new Intent("android.intent.action.VIEW", Uri.parse(categoryModel.getLink()));
                            startActivity(browserintent);
                        }
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_17)) {
                        // In-app browsing needs both a non-blank title and a non-blank link, which
                        // are passed as "title" and "url".
                        if (categoryModel.getTitle() != null && categoryModel.getTitle().trim().length() > 0 && categoryModel.getLink() != null && categoryModel.getLink().trim().length() > 0) {
                            Intent intent = new Intent(NotificationDetailActivity.this, RedirectBrowserActivity.class);
                            intent.putExtra("title", categoryModel.getTitle());
                            intent.putExtra("url", categoryModel.getLink());
                            startActivity(intent);
                        }
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_18)) {
                            // This branch only calls AppUtility.saveLogin with an empty string and
                            // starts no screen.
                            AppUtility.saveLogin(NotificationDetailActivity.this, "");
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_19)) {
                        // Sales leads
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.SALESLEADS).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_99)) {
                        //Go to payment
                        startActivity(new Intent(NotificationDetailActivity.this, PaymentRenewActivity.class));

                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_23)) {
                        // Cart, order list, sales orders and recent searches all reuse
                        // MainActivity with NAV_BACK and differ only in NavigationType.
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.MY_CART).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_24)) {
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.MY_ORDERLIST).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_25)) {
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.SALES_ORDER_LIST).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    } else if (categoryModel.getScreen_No().equals(ResultCodes.CODE_26)) {
                        startActivity(new Intent(NotificationDetailActivity.this, MainActivity.class).putExtra("NavigationType", NavigationType.MY_RECENT_SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                    }
                }
            }
        });
    }
}
