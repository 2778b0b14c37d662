/*
 * Tracks which finger drives a drag, so that lifting one finger of a multi-touch gesture hands
 * control to another finger instead of ending the gesture. onTouchEvent updates activePointerId
 * and activePointerIndex before it delegates to the base detector. getActiveX and getActiveY read
 * positions at that index.
 */
package unnamed;

import uk.co.senab.photoview.Compat;
import uk.co.senab.photoview.gestures.CupcakeGestureDetector;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * 多点触摸视图触摸位置探测器
 */
@TargetApi(5)
public class PointerDetector extends CupcakeGestureDetector {

    /**
     * -1 means there is no active pointer; it equals MotionEvent.INVALID_POINTER_ID, which
     * ACTION_UP and ACTION_CANCEL set.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public PointerDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = Compat.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // 这次ACTION_POINTER_UP, 选择另外一个还落在touch screen的指针
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // Moving the last touch position to the new pointer keeps its next move from
                    // reading as a jump. For example, with fingers at indices 0 and 1, if index 0
                    // lifts, index 1 becomes active and its coordinates become the last touch
                    // point.
                    mLastTouchX = (event.getX(newPointerIndex));
                    mLastTouchY = (event.getY(newPointerIndex));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // 找到第一个指针做为前缀指针（当第一根指针抬起，第二根指针接任前缀）
        activePointerIndex = event.findPointerIndex(
                activePointerId != -1 ? activePointerId : 0);
        // The index is updated before super.onTouchEvent runs, so any position read through
        // getActiveX or getActiveY during that call uses the new pointer.
        return super.onTouchEvent(event);
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        try {
            // findPointerIndex returns -1 when the id is not in this event; getX then throws, and
            // the primary pointer's X is used instead.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
