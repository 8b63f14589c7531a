package my.com.dorrevia.ewallet.commonui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows an ImageView's drawable through a matrix: fitted and centred in the view's content area,
 * then scaled about a focal point between the minimum, medium and maximum scale. The layout is
 * redone whenever the view's size changes, so a drawable set before layout still ends up fitted.
 */
public class BaseAttacher implements View.OnLayoutChangeListener {
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    // Places the drawable in the view; suppMatrix holds the user's scale on top of it.
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    public BaseAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.addOnLayoutChangeListener(this);
    }

    public ImageView getImageView() {
        return imageView;
    }

    protected int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    protected int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Fits the drawable inside the view, centred, at scale 1. Nothing is placed while the view or
     * the drawable has no size; the next layout pass places it.
     */
    protected void onSetDrawable(Drawable d) {
        if (d == null) return;
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return;

        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        setDisplayMatrix(matrix);
    }

    /**
     * Uses the given matrix as the drawable's placement and drops any scale the user applied.
     */
    protected void setDisplayMatrix(Matrix matrix) {
        baseMatrix.set(matrix);
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * Places the view's current drawable again, e.g. after it changed.
     */
    public void update() {
        onSetDrawable(imageView.getDrawable());
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public float getMinimumScale() {
        return DEFAULT_MIN_SCALE;
    }

    public float getMediumScale() {
        return DEFAULT_MID_SCALE;
    }

    public float getMaximumScale() {
        return DEFAULT_MAX_SCALE;
    }

    /**
     * Scales about the focal point (view coordinates), kept between the minimum and maximum
     * scale. The change is applied at once; animate is accepted for callers that ask for it.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float target = Math.max(getMinimumScale(), Math.min(getMaximumScale(), scale));
        suppMatrix.setScale(target, target, focalX, focalY);
        applyMatrix();
    }

    /**
     * No photo-tap listener can be set on this attacher, so a tap on the photo has no one to tell.
     */
    public void notifyPhotoTap() {
    }

    /**
     * A tap on the view reaches the view's own click listener.
     */
    public void notifyViewTap() {
        imageView.performClick();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
