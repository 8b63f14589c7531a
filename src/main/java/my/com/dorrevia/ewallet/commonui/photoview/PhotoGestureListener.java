/*
 * Turns taps on a photo view into BaseAttacher calls. A double tap steps the zoom to the next of
 * medium, maximum and minimum scale, centred on the tap point. A confirmed single tap notifies
 * photo-tap and then view-tap listeners. The attacher can be swapped with setAttacher; while it is
 * null, neither tap is handled.
 */
package my.com.dorrevia.ewallet.commonui.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    private BaseAttacher attacher;

    public PhotoGestureListener(BaseAttacher attacher) {
        setAttacher(attacher);
    }

    public void setAttacher(BaseAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (attacher == null) {
            return false;
        }

        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // cycle through medium, maximum and minimum scale
            if (scale < attacher.getMediumScale()) {
                // Example with minimum 1, medium 1.75 and maximum 3: scale 1 goes to 1.75, then to
                // 3, and from 3 or above back to 1.
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignore
        }
        // The double tap counts as handled even when the attacher threw the caught exception.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        if (attacher == null) {
            return false;
        }

        attacher.getImageView();
        attacher.notifyPhotoTap();
        attacher.notifyViewTap();
        // Returns false, so the single tap is not reported as consumed.
        return false;
    }

}
