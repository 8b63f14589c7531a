package my.com.dorrevia.ewallet.commonui.photoview;

import android.view.MotionEvent;

/** MotionEvent helpers of the photo view's gesture detectors. */
public final class MotionEventUtils {

    private MotionEventUtils() {
    }

    /** The pointer index an ACTION_POINTER_DOWN/UP action carries. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
