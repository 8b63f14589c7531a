/*
 * Keeps the base drag and fling logic on one active pointer during multi-touch. Before handing
 * each event to the base class, it updates the active pointer id, switching fingers when the
 * active one lifts. It then caches that pointer's index for the getX and getY overrides.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

import my.com.dorrevia.ewallet.commonui.photoview.MotionEventUtils;

public class MultiPointerGestureDetector extends BaseGestureDetector {

    /**
     * -1 means no active pointer, from an up or cancel until the next down.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the active pointer goes up, another pointer takes over
                final int pointerIndex = MotionEventUtils.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // If the lifted pointer was at index 0, the finger at index 1 takes over;
                    // otherwise index 0 does.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Restarting from the new finger's position keeps the next move from reporting
                    // a jump between fingers.
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }

        // findPointerIndex returns -1 for an id absent from this event; getX and getY then fall
        // back to the first pointer.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }

    @Override
    float getX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
