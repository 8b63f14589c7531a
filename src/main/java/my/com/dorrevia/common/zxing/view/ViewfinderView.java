/*
 * Draws the scanner overlay: a square fitted inside the camera's framing rectangle, the area
 * around it dimmed, and either a captured result bitmap or blue corner marks, a moving scan line
 * and a hint text. drawResultBitmap and drawViewfinder switch between the two modes by setting or
 * clearing resultBitmap and invalidating. While no result is shown, each draw moves the scan line
 * and asks for a repaint of the square about 10 ms later, which drives the animation.
 */
package my.com.dorrevia.common.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.zxing.camera.CustomCameraManager;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * 二维码扫描画框
 */
public final class ViewfinderView extends View {
    /**
     * Key for the localized hint text, with the common_scan_text string as fallback.
     */
    public static final String SCAN_HINT_BARCODE = "scan_hint_barcode";
    private final int cornerLength = TngDensityUtil.dp2px(15);
    private final Paint paint;
    private final int maskColor;
    private final int resultColor;
    /**
     * Filled by addPossibleResultPoint; being a set, equal points are kept once.
     */
    private final Collection<ResultPoint> possibleResultPoints;
    private String hintText;
    private Bitmap resultBitmap;
    /**
     * Top of the scan line in view pixels, moved 5 px per draw and wrapped back to the square's
     * top.
     */
    private int scanLineTop;
    /**
     * Set on the first draw so scanLineTop is placed at the square's top only once.
     */
    boolean isFirst;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.tngd_000000_60);
        resultColor = resources.getColor(R.color.tngd_000000_B0);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        hintText = TNGLanguageStoreManager.Companion.getCopyWritingString(SCAN_HINT_BARCODE, ResourceHelper.getString2(R.string.common_scan_text));

    }

    /**
     * 添加possible点操作
     *
     * @param point 点对象
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);

    }

    public void drawResultBitmap(Bitmap barcode) {
        // Replaces the animation with the given image on the next draw.
        resultBitmap = barcode;
        invalidate();
    }

    public void drawViewfinder() {
        // Clearing the result returns onDraw to the animated overlay, which keeps scheduling its
        // own repaints.
        resultBitmap = null;
        invalidate();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onDraw(Canvas canvas) {
        Rect frame = CustomCameraManager.get().getFramingRect();
        // With no framing rectangle nothing is drawn, and no further repaint is scheduled from
        // here.
        if (frame == null) {
            return;
        }
        int frameWidth = frame.width();
        int frameHeight = frame.height();
        // Shrinks the frame to a centered square of the shorter side, e.g. a 600x400 frame at left
        // 100 becomes 400x400 with left moved by (600 - 400) / 2 to 200.
        int side = Math.min(frameWidth, frameHeight);
        int top = frame.top, left = frame.left;
        if (frameHeight > frameWidth) {
            top = top + (frameHeight - frameWidth) / 2;
        } else if (frameWidth > frameHeight) {
            left = left + (frameWidth - frameHeight) / 2;
        }
        frame = new Rect(left, top, left + side, top + side);
        if (!isFirst) {
            isFirst = true;
            scanLineTop = frame.top;
        }
        int width = getWidth();
        int height = getHeight();
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands dim everything outside the square: above it, left of it, right of it from
        // frame.right + 1, and below it from frame.bottom + 1.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 绘制四个角

            paint.setColor(Color.parseColor("#0064FF"));


            // 横划线
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 5, paint);
            // 上部竖划线
            canvas.drawRect(frame.left, frame.top, frame.left + 5, frame.top + cornerLength, paint);
            // 横划线
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 5, paint);
            // 竖划线
            canvas.drawRect(frame.right - 5, frame.top, frame.right, frame.top + cornerLength, paint);
            // 下部横划线
            canvas.drawRect(frame.left, frame.bottom - 5, frame.left + cornerLength, frame.bottom, paint);
            // 下部竖划线
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 5, frame.bottom, paint);
            // 横划线
            canvas.drawRect(frame.right - cornerLength, frame.bottom - 5, frame.right, frame.bottom, paint);
            // 竖划线
            canvas.drawRect(frame.right - 5, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

            scanLineTop += 5;

            if (scanLineTop >= frame.bottom) {
                scanLineTop = frame.top;
            }
            Rect scanLineRect = new Rect();
            scanLineRect.left = frame.left;
            scanLineRect.right = frame.right;
            scanLineRect.top = scanLineTop;
            // The scan-line bitmap is stretched to the square's width and 18 px tall.
            scanLineRect.bottom = scanLineTop + 18;
            BitmapDrawable b = (BitmapDrawable) getResources().getDrawable(R.drawable.common_qr_scan_line);
            final Bitmap bitmap = b.getBitmap();
            canvas.drawBitmap(bitmap, null, scanLineRect, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(TngDensityUtil.sp2px(15));
            // setAlpha must follow setColor, since setColor replaces the alpha too; 0x40 of 255
            // leaves the text about 25% opaque.
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));


            float measureText = paint.measureText(hintText);
            // Centers the text across the whole view width, 30 dp above the square.
            float startX = (width - measureText) / 2;

            canvas.drawText(hintText, startX, frame.top - TngDensityUtil.dp2px(30), paint);

            // Request another update, repainting only the area inside the frame.
            postInvalidateDelayed(10, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

}
