/*
 * Image view that reads circle, square, corner-radius and border settings from XML, then reshapes
 * bitmap drawables as they are set. With a radius set, corners are rounded; otherwise circle mode
 * crops a centred square and makes it round. Circle and square views are measured square, and
 * circle views draw a border ring over the image. Every drawable set also goes to a lazily created
 * CenterCropAttacher, which crops tall images from the top and otherwise just updates. The
 * constructor reads attributes before building the paint and loading the src image, since both
 * depend on those values.
 */
package my.com.dorrevia.ewallet.commonui.photoview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class PreViewImageView extends AppCompatImageView {
    private int srcResId;
    private int cornerRadius = 0;
    private boolean circle = false;
    private boolean square = false;
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;
    private Paint circlePaint;
    private CenterCropAttacher attacher = null;

    public PreViewImageView(Context context) {
        this(context, null);
    }

    public PreViewImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreViewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
        applySrcResource();
    }

    private void initPaint() {
        // The paint copies the border colour and width once, and this class has no setters for
        // them, so the XML values stay in force.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(borderColor);
        circlePaint.setStrokeWidth(borderWidth);
    }

    private void parseAttribute(int attr, TypedArray a) {
        // attr is a position in the PreViewImageView styleable array, matched against its index
        // constants; each branch uses the field's current value as the fallback.
        if (attr == R.styleable.PreViewImageView_android_src) {
            srcResId = a.getResourceId(attr, 0);
        } else if (attr == R.styleable.PreViewImageView_bga_iv_circle) {
            circle = a.getBoolean(attr, circle);
        } else if (attr == R.styleable.PreViewImageView_bga_iv_cornerRadius) {
            cornerRadius = a.getDimensionPixelSize(attr, cornerRadius);
        } else if (attr == R.styleable.PreViewImageView_bga_iv_square) {
            square = a.getBoolean(attr, square);
        } else if (attr == R.styleable.PreViewImageView_bga_iv_borderWidth) {
            borderWidth = a.getDimensionPixelSize(attr, borderWidth);
        } else if (attr == R.styleable.PreViewImageView_bga_iv_borderColor) {
            borderColor = a.getColor(attr, borderColor);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreViewImageView);
        int indexCount = a.getIndexCount();
        // getIndexCount covers only the attributes actually given, so absent ones keep their field
        // defaults; the array is recycled once read.
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            parseAttribute(attr, a);
        }
        a.recycle();
    }

    /**
     * Checks the drawable as passed in, before any rounding. Example on a 2340-pixel-high screen:
     * a 1000x3000 image is portrait and taller than the screen, so it is cropped; a 1000x2000
     * image only triggers update.
     */
    private void updateAttacher(Drawable drawable) {
        if (attacher == null) {
            attacher = new CenterCropAttacher(this);
        }
        // tall images that exceed the screen height are shown center-cropped from the top
        if (drawable != null
                && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()
                && drawable.getIntrinsicHeight() > getScreenHeight()) {
            attacher.setCenterCrop(true);
            attacher.applyCurrentDrawable();
        } else {
            attacher.update();
        }
    }

    private void applySrcResource() {
        // Resource id 0 means no src was given, so nothing is loaded.
        if (srcResId != 0) {
            setImageResource(srcResId);
        }
    }

    public static RoundedBitmapDrawable getCircleDrawable(Context context, Bitmap bitmap) {
        // Crops the centred square whose side is the shorter edge. Example 400x300: the x offset
        // is 200 - 150 = 50, giving a 300x300 square starting at (50, 0).
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                    0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                    bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true);
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }

    public static RoundedBitmapDrawable getRoundedDrawable(Context context, Bitmap bitmap, float cornerRadius) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        return roundedBitmapDrawable;
    }

    private int getScreenHeight() {
        // Uses the system display metrics, so this is the full display height in pixels,
        // independent of this view's own context.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the ring sits on top. The stroke is centred on the path, so the
        // radius is reduced by half the border: width 100 and border 4 give radius 48 and a ring
        // from 46 to 50.
        if (circle && borderWidth > 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 2.0f - borderWidth * 1.0f / 2, circlePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent allows and forces both specs to exactly that size, so circle
        // and square views come out square; onDraw relies on this by using the width as the
        // diameter.
        if (circle || square) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int childWidthSize = getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only affects drawables set afterwards; the current image is not reshaped with the new
     * radius.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // A corner radius wins over circle mode when both are set; non-bitmap drawables, and
        // bitmap drawables without a bitmap, are set unchanged.
        if (drawable instanceof BitmapDrawable && cornerRadius > 0) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                super.setImageDrawable(getRoundedDrawable(getContext(), bitmap, cornerRadius));
            } else {
                super.setImageDrawable(drawable);
            }
        } else if (drawable instanceof BitmapDrawable && circle) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                super.setImageDrawable(getCircleDrawable(getContext(), bitmap));
            } else {
                super.setImageDrawable(drawable);
            }
        } else {
            super.setImageDrawable(drawable);
        }

        // The attacher is updated for every drawable, including null.
        updateAttacher(drawable);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Going through setImageDrawable applies the rounding and attacher logic to resources too;
        // id 0 clears the image.
        Drawable drawable = resId == 0 ? null : getResources().getDrawable(resId);
        setImageDrawable(drawable);
    }
}
