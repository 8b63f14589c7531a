/*
 * Lets a BaseAttacher optionally make the drawable fill the image view. When the crop flag is on,
 * each drawable set is scaled uniformly by the larger of the width and height ratios and anchored
 * at the top-left, so any excess is cut off at the right or bottom. When the flag is off, the base
 * handling applies. applyCurrentDrawable re-runs this for the drawable the view already shows, so
 * a changed flag can take effect without setting a new drawable.
 */
package my.com.dorrevia.ewallet.commonui.photoview;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class CenterCropAttacher extends BaseAttacher {
    private boolean centerCrop = false;

    public CenterCropAttacher(ImageView imageView) {
        super(imageView);
    }

    private void applyCenterCrop(Drawable d) {
        final ImageView imageView = getImageView();
        if (imageView == null) return;

        if (d == null) return;

        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);

        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();

        // Example: a 1080x1920 view with a 1000x4000 drawable gives ratios 1.08 and 0.48, so the
        // scale is 1.08; the width fits exactly and the 4320-pixel height overflows below.
        Matrix matrix = new Matrix();
        float scaleX = viewWidth / drawableWidth;
        float scaleY = viewHeight / drawableHeight;
        float scale = Math.max(scaleX, scaleY);
        matrix.postScale(scale, scale);
        matrix.postTranslate(0, 0);
        setDisplayMatrix(matrix);
    }

    @Override
    protected void onSetDrawable(Drawable d) {
        if (centerCrop) {
            applyCenterCrop(d);
        } else {
            super.onSetDrawable(d);
        }
    }

    /**
     * If {@link #centerCrop} is true, the content is aligned top and left
     * and center-cropped when a drawable is set.
     * @param centerCrop true to enable
     */
    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /**
     * Re-applies the current drawable of the image view.
     */
    public void applyCurrentDrawable() {
        final ImageView imageView = getImageView();
        if (imageView == null) return;

        Drawable d = imageView.getDrawable();
        onSetDrawable(d);
    }
}
