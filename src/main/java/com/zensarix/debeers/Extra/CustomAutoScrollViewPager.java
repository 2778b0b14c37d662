/*
 * A main-thread Handler drives the paging. startAutoScroll posts scrollTask, which advances the
 * page and then reposts itself, so a single task keeps looping until it is removed. A touch down
 * removes the task, and lifting or cancelling posts it again. Detaching from the window removes
 * it. interval and cycle are read each time the task runs, so the setters take effect on the next
 * step.
 */
package com.zensarix.debeers.Extra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval once startAutoScroll is called. With
 * cycle on, the last page is followed by the first; with stopScrollWhenTouch on, a touch pauses
 * the scrolling until the finger is lifted.
 */
public class CustomAutoScrollViewPager extends ViewPager {
    /**
     * Bound to the main looper, so scrollTask calls setCurrentItem on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter the count is zero. With zero or one page nothing moves, but the task
            // still reposts itself.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // With count 3 and current page 2, next is 3, which is not below 3. The pager then
                // jumps to page 0 only if cycle is on; otherwise it stays on the last page and
                // keeps reposting.
                if (next < count) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public CustomAutoScrollViewPager(Context context) {
        super(context);
    }

    public CustomAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first stops repeated calls from stacking several loops, which would
        // page faster than interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until startAutoScroll has been called, touches neither remove nor post the task.
        if (stopScrollWhenTouch && autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                // After the finger lifts, the user gets the full interval before the next page.
                handler.postDelayed(scrollTask, interval);
            }
        }
        // The event still reaches ViewPager, so manual swiping works while auto-scroll is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the self-reposting loop so it stops paging a view that has left the window.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
