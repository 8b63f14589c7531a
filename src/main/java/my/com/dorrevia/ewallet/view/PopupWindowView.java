/*
 * Draws the image view's content clipped to a speech-bubble shape: a rounded rectangle with a
 * triangular arrow pointing down from its bottom edge. onDraw renders the image into an offscreen
 * layer and then composites a cached mask bitmap over it with DST_IN, so only pixels under the
 * mask's opaque shape remain. createMask rebuilds the mask whenever the measured size changes.
 * Corner radius, arrow height and arrow position come from XML attributes.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import my.com.dorrevia.ewallet.R;

public class PopupWindowView extends AppCompatImageView {
    private Paint maskPaint;
    private Path path;
    /**
     * Fraction of the width at which the arrow tip sits; it stays 0.3 unless the attribute
     * overrides it.
     */
    private float arrowRatio = 0.3f;
    private Bitmap maskBitmap;
    private Xfermode xfermode;
    private int cornerRadius, arrowHeight;

    public PopupWindowView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public PopupWindowView(Context context) {
        this(context, null);
    }

    public PopupWindowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        maskPaint = new Paint();
        // Under DST_IN only the paint's alpha matters, so the red color never appears in the
        // output.
        maskPaint.setColor(Color.RED);
        maskPaint.setAntiAlias(true);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable
                .PopupWindowView);
        // Attributes are read by index into the R.styleable.PopupWindowView array, so these
        // indices follow that array's order. Missing values keep 0 or the default ratio.
        cornerRadius = ta.getDimensionPixelOffset(2, 0);
        arrowHeight = ta.getDimensionPixelOffset(0, 0);
        arrowRatio = ta.getFloat(1, arrowRatio);
        ta.recycle();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer limits the DST_IN blend to this view's own pixels rather than
        // everything already drawn beneath it.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (getDrawable() != null) {
            createMask();
            maskPaint.setXfermode(xfermode);
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            maskPaint.setXfermode(null);
        }
        // The layer is restored whether or not a drawable exists.
        canvas.restoreToCount(sc);

    }

    /**
     * The path runs clockwise from the top-left corner. The body's bottom edge sits at height
     * minus arrowHeight, and the arrow spans arrowHeight on each side of its tip. For example,
     * width 300, ratio 0.3 and arrowHeight 20 put the tip at (90, height) with its base running
     * from x 70 to x 110.
     */
    private void createMask() {
        // The mask is rebuilt whenever the measured size differs from the current mask's size.
        if (maskBitmap == null || maskBitmap.getWidth() != getMeasuredWidth()
                || maskBitmap.getHeight() != getMeasuredHeight()) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(maskBitmap);
            path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(width - cornerRadius, 0);
            path.arcTo(new RectF(width - 2 * cornerRadius, 0, width, 2 * cornerRadius),
                    270, 90);
            path.lineTo(width, height - cornerRadius - arrowHeight);
            path.arcTo(new RectF(width - 2 * cornerRadius, height - 2 * cornerRadius -
                    arrowHeight, width, height - arrowHeight), 0, 90);
            path.lineTo(width * arrowRatio + arrowHeight, height - arrowHeight);
            path.lineTo(width * arrowRatio, height);
            path.lineTo(width * arrowRatio - arrowHeight, height - arrowHeight);
            path.lineTo(cornerRadius, height - arrowHeight);
            path.arcTo(new RectF(0, height - 2 * cornerRadius - arrowHeight, 2 *
                    cornerRadius, height - arrowHeight), 90, 90);
            path.lineTo(0, cornerRadius);
            path.arcTo(new RectF(0, 0, 2 * cornerRadius, 2 * cornerRadius), 180, 90);
            bitmapCanvas.drawPath(path, maskPaint);
        }
    }
}
