/*
 * Turns raw touch events into drag and fling callbacks on an OnGestureListener. A down event
 * starts a VelocityTracker and records the start point. Moves become drags once they pass the
 * touch slop, an up after a drag may report a fling, and up or cancel recycles the tracker. The
 * lastX, lastY and dragging fields carry state between events, and coordinates are read through
 * getX and getY so a subclass can choose which pointer to follow.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {

    protected OnGestureListener listener;
    /**
     * Taken from ViewConfiguration, already scaled to the screen: pixels per second for the fling
     * threshold and pixels for the slop.
     */
    final float minFlingVelocity;
    final float touchSlop;
    /**
     * The down point until a drag starts, then the position of the last reported drag step.
     */
    float lastX;
    float lastY;
    private VelocityTracker velocityTracker;
    private boolean dragging;

    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Set gesture listener. Refer to {@link OnGestureListener} for detail.
     *
     * @param listener gesture listener
     */
    @Override
    public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getX(ev);
                lastY = getY(ev);
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = getX(ev);
                float y = getY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;
                // Before a drag starts, lastX and lastY stay at the down point, so dx and dy
                // measure total travel from it. With a slop of 8, a move of 3 and 4 gives 5 and no
                // drag, while a later move of 6 and 8 gives 10 and starts one.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy))
                            >= touchSlop;
                }

                if (dragging) {
                    // The first drag step reports the whole offset from the down point, slop
                    // included; later steps report only the change since the previous step.
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Velocity tracker
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getX(ev);
                        lastY = getY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform
                        // a fling
                        if ((Math.max(Math.abs(vX), Math.abs(vY))
                                >= minFlingVelocity)) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * get currently drag status
     *
     * @return currently action is drag or not
     */
    @Override
    public boolean isDragging() {
        return this.dragging;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    float getX(MotionEvent ev) {
        throw null;
    }

    float getY(MotionEvent ev) {
        throw null;
    }
}
