/*
 * Contract that takes touch events, reports to a listener, and exposes drag and scale state.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    void setListener(OnGestureListener onGestureListener);

    boolean isDragging();

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

}
