package my.com.dorrevia.ewallet.commonui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Lays out an ImageView's drawable through the view's image matrix: by default the drawable is
 * fitted and centred in the view; subclasses (CenterCropAttacher) set their own matrix.
 */
public class BaseAttacher {
    private final WeakReference<ImageView> imageView;

    public BaseAttacher(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The attached view, or null once it is gone. */
    public ImageView getImageView() {
        return imageView.get();
    }

    protected int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    protected int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    protected void setDisplayMatrix(Matrix matrix) {
        ImageView view = getImageView();
        if (view != null) {
            view.setImageMatrix(matrix);
        }
    }

    /** Fits the drawable into the view, keeping its aspect ratio, centred. */
    protected void onSetDrawable(Drawable d) {
        ImageView view = getImageView();
        if (view == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getImageViewWidth(view), getImageViewHeight(view)), Matrix.ScaleToFit.CENTER);
        setDisplayMatrix(matrix);
    }

    /** Lays out the view's current drawable again. */
    public void update() {
        ImageView view = getImageView();
        if (view != null) {
            onSetDrawable(view.getDrawable());
        }
    }
}
