/*
 * Plays a timed intro animation on a full-screen view, then opens MainActivity with the SEARCH
 * navigation type and the NAV_SLIDER button type. A skip button jumps straight there. onResume
 * sizes the layouts and posts StartRunnable, which slides the shared layout out. When the
 * slide-out ends, ReplayListener posts SlideInRunnable to slide it back and rearrange the weights.
 * When its resize animation ends, scheduleNavigation posts ExitRunnable, which lifts the center
 * block and launches MainActivity. Each step waits initialDelay before starting. The steps share
 * the activity's public view fields and timing fields, and the destroyed flag stops navigation
 * once the activity is torn down.
 */
package com.zensarix.debeers.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensarix.debeers.R;

import unnamed.AppConstants;
import unnamed.AppUtility;
import unnamed.NavigationBtnType;
import unnamed.NavigationType;
import unnamed.ResizeAnimation;
import unnamed.WeightWrapper;

public class AnimationActivity extends AppCompatActivity {
    /**
     * Length in ms of the shared fade animations loaded in onCreate; ShowTextRunnable later
     * overrides the fade-out to 500 ms.
     */
    public int fadeDuration;
    /**
     * Guards StartRunnable so the sequence starts once, even though onResume posts a new
     * StartRunnable on every resume.
     */
    public boolean slideStarted;
    public RelativeLayout sharedElementLayout;
    public LinearLayout expertsLayout;
    public LinearLayout beginnersLayout;
    public TextView expertsText;
    public TextView beginnersText;
    public ImageView slideArrow;
    public ImageView dotImage;
    public LinearLayout centerLayout;
    public int initialDelay; //delay before each animation step in ms
    public int slideDuration; //slide duration in ms
    public int scaleDuration; //duration to scale and move to the center
    public RelativeLayout switchLayoutCenter;
    public LinearLayout switchLayout;
    public LinearLayout finalLayout;
    public TextView beScreenText;
    public TextView skipButton;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    /**
     * Set in onDestroy and checked by ExitListener so a late animation end does not start
     * MainActivity from a dead activity.
     */
    private boolean destroyed;

    /**
     * Timing trace with these values: about 1000 ms after onResume the slide-out runs for 900 ms.
     * After another 1000 ms the slide-in and resize run for 900 ms, then 1000 ms later the 700 ms
     * lift runs, so MainActivity opens about 5500 ms after resume.
     */
    public AnimationActivity(){
        fadeDuration = 100;
        slideStarted = false;
        initialDelay = 1000;
        slideDuration = 900;
        scaleDuration = 700;
        // reading the field makes sure AppConstants is initialised
        Object appInstance = AppConstants.INSTANCE;
    }

    /**
     * Called when the slide-in resize ends; waits initialDelay before the exit step.
     */
    public final void scheduleNavigation() {
        new Handler().postDelayed( new ExitRunnable(this) , initialDelay);
    }

    /**
     * Returns the default display's width in pixels; it is used as the slide distance and to size
     * the shared and final layouts.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    /**
     * Flips the view horizontally by animating scaleX to -1 while keeping scaleY at 1, both over
     * scaleDuration, played together.
     */
    public void mirrorImage(ImageView imageView) {
        ObjectAnimator mirrorXObjectAnimator =
                ObjectAnimator.ofFloat(imageView, "scaleX", -1f);
        ObjectAnimator mirrorYObjectAnimator =
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f);
        mirrorXObjectAnimator.setDuration(scaleDuration);
        mirrorYObjectAnimator.setDuration(scaleDuration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(mirrorXObjectAnimator).with(mirrorYObjectAnimator);
        animatorSet.start();
    }

    public void loadDisplayMetrics(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * With true, slides the shared layout off screen and starts the arrow and dot moving inside
     * the switch center. With false, posts SlideInRunnable after initialDelay; ReplayListener
     * makes that call once the slide-out ends.
     */
    public void startSlideAnimation( boolean init) {
        if ( init == true ) {
            slideOutLayout(sharedElementLayout);
            // Moves the arrow from near the right edge of the switch center back to 0; for
            // example, with the center 300 px wide and the arrow 40 px, it starts at 255. It reads
            // measured widths, so the layout must already be measured, which the delayed post from
            // onResume allows for.
            ObjectAnimator arrowAnimation = ObjectAnimator.ofFloat(slideArrow, "translationX", switchLayoutCenter.getMeasuredWidth()-(slideArrow.getMeasuredWidth() + 5), 0);
            arrowAnimation.setDuration( slideDuration );
            arrowAnimation.start();
            // The dot travels from the center width minus the arrow width to -15, slightly past
            // the left start.
            ObjectAnimator dotAnimation = ObjectAnimator.ofFloat(dotImage, "translationX", switchLayoutCenter.getMeasuredWidth()-slideArrow.getMeasuredWidth(), -15);
            dotAnimation.setDuration( slideDuration );
            dotAnimation.start();
        }else {
            //slide the layout back in after a delay
            Handler handler = new Handler();
            handler.postDelayed(new SlideInRunnable(this), initialDelay);
        }
    }

    public void slideOutLayout(RelativeLayout layout){
        // Moves the layout left by one full screen width over slideDuration; because the layout is
        // twice the screen width, this brings its second half into view.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layout, "translationX", 0, -getScreenWidth() );
        objectAnimator.setDuration( slideDuration );
        objectAnimator.start();
        // The listener is added after start(); it still receives the end callback, which triggers
        // the slide back in.
        objectAnimator.addListener( new ReplayListener(this));
    }

    /**
     * Cancels the shared fade animations before the skip button leaves the screen.
     */
    public void cancelAnimations(){
        fadeInAnimation.cancel();
        fadeOutAnimation.cancel();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        setContentView(R.layout.activity_animation);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        AppUtility.logScreenView( this , "AnimationActivity" );

        try {
            if (getIntent().getStringExtra("MatchId") == null || getIntent().getStringExtra("MatchTime") == null
                    || getIntent().getStringExtra("MatchCurrentTime") == null || getIntent().getStringExtra("Teamname") == null){
            }else {
                String contestId,matchTime,currentTime,Teamname;
                contestId = getIntent().getStringExtra("MatchId");
                matchTime = getIntent().getStringExtra("MatchTime");
                currentTime = getIntent().getStringExtra("MatchCurrentTime");
                Teamname = getIntent().getStringExtra("Teamname");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //Linking/Initializing layout and view elements

        expertsLayout=(LinearLayout) findViewById(R.id.loutExperts);
        beginnersLayout =(LinearLayout) findViewById(R.id.loutBeginners);
        skipButton =(TextView) findViewById(R.id.btnSkip);
        switchLayoutCenter=(RelativeLayout) findViewById(R.id.llSwitchLayoutCenter);
        switchLayout=(LinearLayout) findViewById(R.id.llSwitchLayout);
        beScreenText = (TextView) findViewById(R.id.tvBEScreen);
        finalLayout = (LinearLayout) findViewById(R.id.llfinalLayout);
        //load fade in/out animations
        fadeInAnimation = AnimationUtils.loadAnimation( getApplicationContext() , R.anim.fade_in );
        // The same fade-out Animation object is later reused and re-timed by ShowTextRunnable, so
        // changes to it affect every view using it.
        fadeOutAnimation = AnimationUtils.loadAnimation( getApplicationContext() , R.anim.fade_out );
        fadeOutAnimation.setDuration( fadeDuration );
        fadeInAnimation.setDuration( fadeDuration );
        //set device screen metrics
        loadDisplayMetrics();

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAnimations();
                // Goes straight to MainActivity with the same extras as the normal exit; finish
                // removes this screen from the back stack.
                startActivity( new Intent( AnimationActivity.this, MainActivity.class).putExtra( "NavigationType" , NavigationType.SEARCH).putExtra("NavigationBtnType" , NavigationBtnType.NAV_SLIDER) );

                finish();
            }
        });
    }

    /**
     * Bridges the end of the slide-out to the slide-in step; cancel and repeat are ignored.
     */
    public class ReplayListener implements Animator.AnimatorListener{
        private final AnimationActivity activity;

        public ReplayListener(AnimationActivity animationActivity) {
            this.activity = animationActivity;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.startSlideAnimation( false );
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();
        sharedElementLayout =(RelativeLayout) findViewById(R.id.activity_shared_element);
        // Makes the shared layout two screens wide so that the slide animations can shift it by
        // one screen width.
        sharedElementLayout.setLayoutParams( new FrameLayout.LayoutParams( getScreenWidth() * 2 , FrameLayout.LayoutParams.MATCH_PARENT ) );
        expertsText=(TextView) findViewById(R.id.ivExperts);
        beginnersText=(TextView) findViewById(R.id.ivBeginners);
        slideArrow = (ImageView) findViewById(R.id.ivSlideArrow);
        dotImage = (ImageView) findViewById(R.id.ivDot);
        centerLayout = (LinearLayout) findViewById(R.id.llCenter);
        LinearLayout innerCenterLayout = (LinearLayout) findViewById(R.id.llIconCenter);


        // Sizes the final layout to exactly one screen width inside its relative parent.
        finalLayout.setLayoutParams( new RelativeLayout.LayoutParams( getScreenWidth() , RelativeLayout.LayoutParams.MATCH_PARENT ));

        Handler handler = new Handler();
        // Delays the first step by initialDelay, which also gives the views a layout pass so their
        // measured widths are non-zero.
        handler.postDelayed(new StartRunnable(this), initialDelay);
    }

    /**
     * Slides the shared layout back from minus one screen width to 0 and fades out and hides the
     * arrow. It fades in the dot, shrinks the center block and animates the layout weights. It
     * also replays the arrow and dot moves from startSlideAnimation. Its resize listener then
     * moves the sequence on to the exit step.
     */
    public class SlideInRunnable implements  Runnable{
        private final AnimationActivity activity;

        public SlideInRunnable(AnimationActivity animationActivity) {
            this.activity = animationActivity;
        }

        @Override
        public void run() {
            activity.beginnersText.setTextSize( 12 );
            // Reverse of slideOutLayout: from -screenWidth back to 0 over slideDuration.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.sharedElementLayout, "translationX", -activity.getScreenWidth(), 0);
            objectAnimator.setDuration( activity.slideDuration );
            objectAnimator.start();
            //hide arrow
            Animation fadeOut = new AlphaAnimation(1, 0.2f);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            int fadeOutDuration = 500;
            fadeOut.setDuration(fadeOutDuration);
            // The alpha animation is attached and the arrow is set GONE at once, so the fade plays
            // as the hide transition.
            activity.slideArrow.setAnimation(fadeOut);
            activity.slideArrow.setVisibility( View.GONE );

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            int fadeInDuration = 4500;
            fadeIn.setDuration(fadeInDuration);
            activity.dotImage.setAnimation(fadeIn) ;
            activity.dotImage.setVisibility( View.VISIBLE );

            //scale rectangle to normal
            ResizeAnimation resizeAnimation = new ResizeAnimation( activity.centerLayout ,  activity.getScreenWidth(), activity.centerLayout.getMeasuredWidth() );
            resizeAnimation.setDuration( activity.slideDuration );
            activity.centerLayout.startAnimation(resizeAnimation);

            // Each WeightWrapper lets ObjectAnimator drive a layout weight by its property setter.
            // Each of these four animators moves from the current weight to a fixed target over
            // 700 ms: 0.15 switch, 0.35 beginners, 0.5 experts and 0.20 switch center.
            ObjectAnimator centerLayoutAnimator = ObjectAnimator.ofFloat(new WeightWrapper( activity.switchLayout ), "weight", new WeightWrapper( activity.switchLayout ).getWeight(),.15f);
            centerLayoutAnimator.setDuration(700);
            centerLayoutAnimator.start();

            ObjectAnimator subCategoryLayoutAnimator = ObjectAnimator.ofFloat(new WeightWrapper( activity.beginnersLayout ), "weight", new WeightWrapper( activity.beginnersLayout ).getWeight(),.35f);
            subCategoryLayoutAnimator.setDuration(700);
            subCategoryLayoutAnimator.start();

            ObjectAnimator specializationLayoutAnimator = ObjectAnimator.ofFloat(new WeightWrapper( activity.expertsLayout ), "weight", new WeightWrapper( activity.expertsLayout ).getWeight(),.5f);
            specializationLayoutAnimator.setDuration(700);
            specializationLayoutAnimator.start();

            //change weight

            ObjectAnimator centerInnerLayoutAnimator = ObjectAnimator.ofFloat(new WeightWrapper( activity.switchLayoutCenter ), "weight", new WeightWrapper( activity.switchLayoutCenter ).getWeight(),.20f);
            centerInnerLayoutAnimator.setDuration(700);
            centerInnerLayoutAnimator.start();

            //final animation

            activity.switchLayout.animate()
                    .scaleY(1)
                    .setDuration(500);

            activity.switchLayout.animate()
                    .scaleX(1)
                    .setDuration(500);

            activity.dotImage.animate()
                    .scaleY(1)
                    .setDuration(500);

            activity.dotImage.animate()
                    .scaleX(1)
                    .setDuration(500);

            //set listener to check animation ending
            resizeAnimation.setAnimationListener( new TextAnimationListener(this) );

            //background color animation

            final int colorFrom = Color.parseColor("#00000000");
            // colorFrom and colorTo parse the same string, so every update sets the same
            // background color on the final layout.
            final int colorTo = Color.parseColor("#00000000");

            ValueAnimator animaBG = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            animaBG.setDuration(1000);
            animaBG.addUpdateListener( new BackgroundColorListener(this) );
            animaBG.setRepeatMode( ValueAnimator.RESTART ); //1: RESTART, 2: REVERSE
            // One repeat with RESTART makes the color animator run twice, about 2000 ms in total.
            animaBG.setRepeatCount(1);
            animaBG.start();
            ObjectAnimator arrowAnimation = ObjectAnimator.ofFloat(activity.slideArrow, "translationX", activity.switchLayoutCenter.getMeasuredWidth()-(activity.slideArrow.getMeasuredWidth() + 5), 0);
            arrowAnimation.setDuration( activity.slideDuration );
            arrowAnimation.start();
            ObjectAnimator dotAnimation = ObjectAnimator.ofFloat(activity.dotImage, "translationX", activity.switchLayoutCenter.getMeasuredWidth()-activity.slideArrow.getMeasuredWidth(), -15);
            dotAnimation.setDuration( activity.slideDuration );
            dotAnimation.start();

        }

        /**
         * Writes each animated ARGB value to the final layout's background.
         */
        public class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener{
            private final SlideInRunnable parent;

            public BackgroundColorListener(SlideInRunnable slideInRunnable) {
                this.parent = slideInRunnable;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                parent.activity.finalLayout.setBackgroundColor( (int)animator.getAnimatedValue() );
            }
        }

        /**
         * Enlarges nothing until start: on start it sets the experts text to 12 sp, and on end it
         * hands off to scheduleNavigation.
         */
        public class TextAnimationListener implements Animation.AnimationListener{
            private final SlideInRunnable parent;

            public TextAnimationListener(SlideInRunnable slideInRunnable) {
                this.parent = slideInRunnable;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                parent.activity.expertsText.setTextSize(12);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //move on to the exit animation
                parent.activity.scheduleNavigation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }
    }

    /**
     * Final step: lifts the center layout by the size_210dp dimension over scaleDuration and shows
     * the screen text 500 ms in. It then opens MainActivity when the lift ends.
     */
    public class ExitRunnable implements Runnable{
        private final AnimationActivity activity;

        public ExitRunnable(AnimationActivity animationActivity) {
            this.activity = animationActivity;
        }

        @Override
        public void run() {
            LinearLayout innerCenterLayout = (LinearLayout) activity.findViewById(R.id.llIconCenter);
            // A weight sum of 1.0 makes the inner center children's weights act as fractions of
            // the layout.
            innerCenterLayout.setWeightSum(1.0f);

            // Moving to a negative translationY shifts the block up; with a single value, the
            // animator starts from the current translation.
            ObjectAnimator objectAnimatorCenterMove = ObjectAnimator.ofFloat(activity.centerLayout, "translationY", -(activity.getResources().getDimension(R.dimen.size_210dp)));
            objectAnimatorCenterMove.setDuration( activity.scaleDuration );
            objectAnimatorCenterMove.start();
            objectAnimatorCenterMove.addUpdateListener( new ValueUpdateListener(this) );
            // Runs midway through the 700 ms lift, so the text appears while the block is still
            // moving.
            new Handler().postDelayed(new ShowTextRunnable( this ), 500);
            objectAnimatorCenterMove.addListener( new ExitListener(this) );
        }

        public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener{
            public ValueUpdateListener(AnimationActivity.ExitRunnable exitRunnable) {

            }

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float v = (float) animator.getAnimatedValue();

            }
        }

        public class ShowTextRunnable implements Runnable{
            private final ExitRunnable parent;

            public ShowTextRunnable(ExitRunnable exitRunnable) {
                this.parent = exitRunnable;
            }

            @Override
            public void run() {
                // Re-times the shared fade-out animation from 100 ms to 500 ms before attaching it
                // to the screen text.
                parent.activity.fadeOutAnimation.setDuration(500);
                activity.beScreenText.setAnimation(activity.fadeOutAnimation);
                activity.beScreenText.setVisibility( View.VISIBLE );
            }
        }

        public class ExitListener implements Animator.AnimatorListener{
            private final ExitRunnable parent;

            public ExitListener(ExitRunnable exitRunnable) {
                this.parent = exitRunnable;
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //Move to next activity
                if ( !parent.activity.isFinishing() && !parent.activity.destroyed ) {
                    parent.activity.overridePendingTransition(R.anim.fade_in , R.anim.fade_out );
                    AppUtility.logMessage( parent.activity , "" );
                    parent.activity.startActivity( new Intent(parent.activity, MainActivity.class)
                            .putExtra( "NavigationType" ,NavigationType.SEARCH)
                            .putExtra("NavigationBtnType" ,NavigationBtnType.NAV_SLIDER) );

                    parent.activity.finish();
                    parent.activity.finish();
                    parent.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }
    }

    /**
     * First step, posted from onResume: slides the shared layout out and moves and mirrors the
     * arrow across the switch center.
     */
    public class StartRunnable implements Runnable{
        private final AnimationActivity activity;

        public StartRunnable(AnimationActivity animationActivity) {
            this.activity = animationActivity;
        }

        @Override
        public void run(){
            // Compares this activity's flag; because onResume builds the runnable with this
            // activity, it is the same flag that is set on the next line.
            if ( !AnimationActivity.this.slideStarted ) {
                activity.slideStarted = true;
                activity.startSlideAnimation( true );
                //Slide indicator image
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.slideArrow, "translationX", 0, activity.switchLayoutCenter.getMeasuredWidth()-activity.slideArrow.getMeasuredWidth());
                objectAnimator.setDuration( activity.slideDuration );
                objectAnimator.start();
                activity.mirrorImage(activity.slideArrow);
            }
        }
    }
}
