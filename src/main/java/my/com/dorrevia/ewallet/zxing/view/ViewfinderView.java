/*
 * Draws the scanner overlay on top of the camera preview, around the framing rectangle that
 * CameraManager reports. In scanning mode each onDraw darkens the area outside the frame, paints
 * blue corner brackets, moves a scan-line bitmap one step down, prints a faint hint above the
 * frame, and then schedules a redraw of the frame area 10 ms later, so the animation keeps itself
 * running. drawResultBitmap switches to painting a given bitmap over the frame, which ends that
 * loop; drawViewfinder clears the bitmap and starts the loop again.
 */
package my.com.dorrevia.ewallet.zxing.view;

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

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.zxing.camera.CameraManager;

/**
 * <p>
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation.
 */
public final class ViewfinderView extends View {
    /**
     * 刷新界面的时间
     */
    private static final long REFRESH_DELAY_MS = 10L;
    
    /**
     * Set after setColor(resultColor) so the result bitmap is drawn fully opaque whatever alpha
     * the mask colour carries, since drawBitmap takes its alpha from the paint.
     */
    private static final int OPAQUE_ALPHA = 255;
    
    private Paint paint;
    
    private static final int CORNER_STROKE_WIDTH = 5;
    private static final int MARGIN_UNIT = 6;
    
    private final int maskColor;
    private final int resultColor;
    private final int possibleResultColor;
    
    /**
     * Gathers points added between draws; onDraw hands this set over to lastPossibleResultPoints
     * and puts a fresh empty set in its place.
     */
    private Collection<ResultPoint> possibleResultPoints;

    private Collection<ResultPoint> lastPossibleResultPoints;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        paint = new Paint();
        hintText = MultilingualHelper.multilingualText.getCopyWritingString("scan_hint_barcode",
                ResourceHelper.getString2(R.string.scan_ppu_text));
    }
    
    private static final int SCAN_STEP = 5;
    private static final int LINE_STEP = 5;

    /**
     * Top edge of the scan line: taken from frame.top on the first drawn frame, then moved down by
     * SCAN_STEP on each draw and wrapped back to frame.top once it reaches frame.bottom.
     */
    private int scanLineY;
    private int frameBottom;
    /**
     * Stays false until onDraw first gets a non-null framing rect, so the scan-line start is read
     * from that frame only once.
     */
    boolean isFirst;
    
    // Bitmap drawn over the framing rect instead of the scanner animation
    private Bitmap resultBitmap;
 
    private String hintText;
    private static final int TEXT_OFFSET = 15;
    private static final int TEXT_MARGIN = 30;
    private int cornerLength=  TngDensityUtil.dp2px(15);

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    /**
     * 画页面
     * @param bitmap
     */
    public void drawResultBitmap(Bitmap bitmap) {
        // The next onDraw takes the result branch, which never calls postInvalidateDelayed, so the
        // scan animation stops until drawViewfinder is called.
        resultBitmap = bitmap;
        invalidate();
    }
    
    /**
     * 画页面
     */
    public void drawViewfinder() {
        // With the bitmap cleared, onDraw takes the scanning branch again, and its
        // postInvalidateDelayed call restarts the animation loop.
        resultBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // With no framing rect nothing is drawn and isFirst stays false, so setup waits for the
        // first frame where the camera reports a rect.
        if (frame == null) {
            return;
        }
        if (!isFirst) {
            isFirst = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Points reported since the last draw are kept for one frame only.
        lastPossibleResultPoints = possibleResultPoints;
        possibleResultPoints = new HashSet<ResultPoint>(5);

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom bands start at frame.right + 1 and frame.bottom + 1, which leaves
        // the frame's right and bottom edge lines clear; with a frame spanning y 100 to 400, the
        // bottom band starts at y 401.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(Color.parseColor("#0064FF"));

            // Eight bars, two per corner: a horizontal arm cornerLength long and
            // CORNER_STROKE_WIDTH pixels thick, and a vertical arm with those sizes swapped, all
            // lying inside the frame's edges.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength , frame.top   + CORNER_STROKE_WIDTH, paint);//top left x
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_STROKE_WIDTH, frame.top + cornerLength , paint);
            canvas.drawRect(frame.right - cornerLength , frame.top , frame.right  , frame.top + CORNER_STROKE_WIDTH, paint);//top right X

            canvas.drawRect( frame.right - CORNER_STROKE_WIDTH ,frame.top , frame.right  , frame.top+ cornerLength , paint);
            canvas.drawRect( frame.left , frame.bottom - CORNER_STROKE_WIDTH , frame.left+ cornerLength , frame.bottom, paint);//Left bottom X

            canvas.drawRect(frame.left , frame.bottom - cornerLength , frame.left + CORNER_STROKE_WIDTH  , frame.bottom, paint);
            canvas.drawRect(frame.right - cornerLength ,frame.bottom - CORNER_STROKE_WIDTH  ,frame.right  ,frame.bottom, paint);//right bottom X

            canvas.drawRect( frame.right - CORNER_STROKE_WIDTH , frame.bottom - cornerLength   ,frame.right  ,frame.bottom , paint);

            // With frame.top 100 and frame.bottom 400, the line is drawn at 105, 110 and so on up
            // to 395; the step that would reach 400 resets it to 100.
            scanLineY += SCAN_STEP;
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            Rect lineRect = new Rect();
            lineRect.left = frame.left;
            lineRect.right = frame.right;
            lineRect.top = scanLineY;
            lineRect.bottom = scanLineY + 18;
            canvas.drawBitmap(((BitmapDrawable) (getResources().getDrawable(R.drawable.qr_scan_line))).getBitmap(), null, lineRect, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(TngDensityUtil.sp2px(15));
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            float m_strokewidth = paint.measureText(hintText);
            // The measured text width centres the hint across the whole canvas, and its baseline
            // sits TEXT_MARGIN dp above the frame's top edge.
            canvas.drawText(hintText,
                    (width - m_strokewidth) / 2,
                    frame.top - TngDensityUtil.dp2px(TEXT_MARGIN),
                    paint);

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(REFRESH_DELAY_MS, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

}
