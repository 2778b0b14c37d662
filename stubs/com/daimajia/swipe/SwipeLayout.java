// Stand-in for com.daimajia.swipe.SwipeLayout (daimajia AndroidSwipeLayout, not served): a
// FrameLayout whose last child is the surface and whose other children are bottom views, one per
// drag edge. Opening slides the surface aside to show the bottom view of the current edge (by a
// horizontal swipe, when enabled, or by open()); closing slides it back and hides that view.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * The library's DragEdge also has Top and Bottom. This stub only slides sideways.
     */
    public enum DragEdge { Left, Right }

    /**
     * The library's SwipeListener also declares onStartClose, onUpdate and onHandRelease.
     * Listeners here are told only of start-open, open and close.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }

    private final Map<DragEdge, View> bottomViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> layoutListeners = new ArrayList<>();
    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private boolean open;
    private boolean swipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children other than the surface take the edge their layout_gravity names (right if none).
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            addDrag((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? DragEdge.Left : DragEdge.Right, child);
        }
    }

    public void addDrag(DragEdge edge, View bottomView) {
        bottomViews.values().remove(bottomView);
        bottomViews.put(edge, bottomView);
        showBottomView();
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        layoutListeners.add(listener);
    }

    public void open(boolean smooth, boolean notify) {
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
        }
        open = true;
        moveSurface(smooth);
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
        }
    }

    public void close(boolean smooth, boolean notify) {
        boolean wasOpen = open;
        open = false;
        moveSurface(smooth);
        if (notify && wasOpen) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
        }
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close() {
        close(true, true);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void showBottomView() {
        for (Map.Entry<DragEdge, View> e : bottomViews.entrySet()) {
            e.getValue().setVisibility(open && e.getKey() == dragEdge ? VISIBLE : INVISIBLE);
        }
    }

    private void moveSurface(boolean smooth) {
        showBottomView();
        View surface = getSurfaceView();
        View bottom = bottomViews.get(dragEdge);
        if (surface == null) return;
        float x = !open || bottom == null ? 0 : dragEdge == DragEdge.Left ? bottom.getWidth() : -bottom.getWidth();
        surface.animate().cancel();
        if (smooth) surface.animate().translationX(x);
        else surface.setTranslationX(x);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each bottom view sits against its own edge, under the surface.
        for (Map.Entry<DragEdge, View> e : bottomViews.entrySet()) {
            View v = e.getValue();
            int x = e.getKey() == DragEdge.Left ? 0 : right - left - v.getMeasuredWidth();
            v.layout(x, v.getTop(), x + v.getMeasuredWidth(), v.getBottom());
        }
        moveSurface(false);
        for (OnLayout l : new ArrayList<>(layoutListeners)) l.onLayout(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    /**
     * The library drags the surface along with the finger through a ViewDragHelper. This stub
     * moves it only when the finger lifts past the touch slop, and then animates it straight to
     * open or closed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop) {
            // A swipe towards the right shows the left bottom view, and the other way round.
            DragEdge edge = ev.getX() > downX ? DragEdge.Left : DragEdge.Right;
            if (open) {
                if (edge != dragEdge) close(true, true);
            } else if (bottomViews.containsKey(edge) && (edge == DragEdge.Left || rightSwipeEnabled)) {
                dragEdge = edge;
                open(true, true);
            }
        }
        return true;
    }
}
