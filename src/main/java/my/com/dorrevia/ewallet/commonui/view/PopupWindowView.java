/*
 * An ImageView that clips its drawable to a speech-bubble shape: a rounded rectangle with a
 * triangular pointer on its bottom edge. initAttributes reads the corner radius, pointer height
 * and pointer position from XML. onDraw draws the image into an offscreen layer and then draws
 * drawMask's bitmap with DST_IN, so only the image pixels inside the bubble remain.
 */
package my.com.dorrevia.ewallet.commonui.view;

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
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import my.com.dorrevia.ewallet.library.ui.R;

public class PopupWindowView extends AppCompatImageView {

    /**
     * 确定尺寸时所需的变量
     */
    private int roundRadius; // 圆角的半径
    /**
     * The distance from the body's bottom edge to the pointer tip; the pointer's base is twice
     * this wide.
     */
    private int angleHeight; // 三角的垂直高度

    /**
     * 绘图所需的变量
     */
    private Paint paint;
    private Xfermode xfermode;
    private Bitmap maskBitmap;
    private float anglePercent = 0.3f;// 这里是靠近视图左侧的尖角的百分比位置


    public PopupWindowView(Context context) {
        this(context, null);
    }

    public PopupWindowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupWindowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    // 绘制遮罩，就是和上面ImageView的要求的大小一致。
    private void drawMask() {
        // The mask is rebuilt only when the measured size changes, so later attribute changes
        // keep the old shape.
        if (maskBitmap != null && maskBitmap.getWidth() == getMeasuredWidth()
                && maskBitmap.getHeight() == getMeasuredHeight()) { // 不需要每次都重绘
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // ARGB_8888 gives the mask the alpha channel that DST_IN reads; the red paint only makes
        // the filled area opaque.
        maskBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Path path = new Path();

        path.moveTo(roundRadius, 0);
        path.lineTo(width - roundRadius, 0);

        // Each corner arc sits in a square 2 × roundRadius wide, and the lower corners are raised
        // by angleHeight to leave room for the pointer.
        path.arcTo(new RectF(width - roundRadius * 2, 0, width, roundRadius * 2), 270, 90);
        path.lineTo(width, height - roundRadius - angleHeight);

        path.arcTo(new RectF(width - roundRadius * 2, height - roundRadius * 2 - angleHeight, width, height - angleHeight), 0, 90);

        // The tip is at width × anglePercent with the base angleHeight either side; for width 200,
        // anglePercent 0.3 and angleHeight 10, the base runs from x 50 to x 70 and the tip is at x
        // 60.
        path.lineTo(width * anglePercent + angleHeight, height - angleHeight);
        path.lineTo(width * anglePercent, height);
        path.lineTo(width * anglePercent - angleHeight, height - angleHeight);
        path.lineTo(roundRadius, height - angleHeight);

        path.arcTo(new RectF(0, height - roundRadius * 2 - angleHeight, roundRadius * 2, height - angleHeight), 90, 90);
        path.lineTo(0, roundRadius);

        path.arcTo(new RectF(0, 0, roundRadius * 2, roundRadius * 2), 180, 90);

        canvas.drawPath(path, paint);

    }

    private void initAttributes(AttributeSet attrs) {

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.PopupWindowView);
        roundRadius = typedArray.getDimensionPixelOffset(
                R.styleable.PopupWindowView_roundRadius, 0);
        angleHeight = typedArray.getDimensionPixelOffset(
                R.styleable.PopupWindowView_angleHeight, 0);
        // When the attribute is absent, the 0.3 initial value is kept.
        anglePercent = typedArray.getFloat(R.styleable.PopupWindowView_anglePercent, anglePercent);
        typedArray.recycle();

        // 设置Xfermode
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 保存图层
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                null, Canvas.ALL_SAVE_FLAG);
        // The drawable goes into the saved layer first, so the mask acts only on the image and not
        // on whatever lies behind the view.
        super.onDraw(canvas);

        if (getDrawable() == null) {
            // The layer is restored before returning; any change here must keep
            // save and restore balanced.
            canvas.restoreToCount(saveCount);
            return;
        }
        drawMask();
        // 放上遮罩后，此处的画板就是ImageView中显示的Drawable
        paint.setXfermode(xfermode);

        // DST_IN keeps layer pixels only where the mask is opaque. The xfermode is cleared
        // afterwards so the shared paint fills normally the next time the mask is built.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(saveCount);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
