/*
 * Draws a dimmed mask around a centred scan rectangle, with thin edges, thicker corner marks, a
 * hint line above it and a torch button below it. The constructor reads the status bar height and
 * screen size, then initFrame sizes a wide default frame through updateFrame, which also places
 * the torch button. onDraw repaints everything from frameRect on each pass. switchScanFrame swaps
 * the frame between wide and tall. getRect hands out the same Rect object that onDraw uses.
 */
package my.com.dorrevia.kit.ocr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import my.com.dorrevia.ewallet.biz.ocr.utils.ScreenUtils;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.zxing.camera.CustomCameraManager;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and
 * partial transparency outside it, as well as a hint text above the frame and a torch button.
 */

public final class ScannerFinderView extends RelativeLayout {
    /**
     * Top edge of the frame, pushed down by statusBarHeight so the frame sits centred below the
     * status bar.
     */
    private int frameTop;
    private Rect frameRect;
    /**
     * Always the same object as frameRect; returned by getRect.
     */
    private Rect scanRect;
    private final Point screenSize;
    /**
     * Lower bound in pixels for the measured status bar height.
     */
    public static final int DEFAULT_STATUSBAR_HEIGHT = 60;
    /**
     * True while the frame is wider than tall; switchScanFrame reads it and then flips it.
     */
    private boolean horizontalFrame = true;
    /**
     * Value passed to setTorch on the next click; starting true makes the first click pass true.
     */
    private boolean torchOn = true;
    /**
     * Resolved once when the view is built, so a later language change does not update it.
     */
    private final String hintText = TNGLanguageStoreManager.Companion
            .getCopyWritingString("reload.orc.label.position", R.string.common_ocr_scan_tip);
    private final Paint paint;
    private final int maskColor;
    private final int frameColor;
    /**
     * Thickness in pixels of the straight edges, thinner than the 8px corner arms.
     */
    private final int cornerSize;
    private final int textColor;
    private final int strokeWidth;
    /**
     * Length in pixels of each corner arm; the edges start and end this far from each corner so
     * the two meet.
     */
    private final int cornerLength;
    private int statusBarHeight;
    private final Context context;
    private ImageView torchButton;

    public ScannerFinderView(Context context) {
        this(context, null);
    }

    public ScannerFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerFinderView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;

        // A reported height below 60 is raised to 60, so a height of 24 becomes 60 and shifts the
        // frame down by 60.
        statusBarHeight = TngDensityUtil.getStatusBarHeight();

        if (statusBarHeight < DEFAULT_STATUSBAR_HEIGHT) {
            statusBarHeight = DEFAULT_STATUSBAR_HEIGHT;
        }

        // All frame geometry uses the screen size rather than the view's measured size.
        screenSize = ScreenUtils.getScreenSize(context);

        // The paint and colours are created once here and reused in onDraw().
        paint = new Paint();
        paint.setAntiAlias(true);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.tngd_000000_80);
        frameColor = resources.getColor(R.color.tngd_0064FF);
        textColor = resources.getColor(R.color.tngd_FFFFFF);

        // These sizes are raw pixels, not dp, so they do not scale with screen density.
        cornerSize = 3;
        strokeWidth = 8;
        cornerLength = 40;

        // Must run last, because updateFrame needs screenSize, statusBarHeight and context.
        initFrame();
    }

    private void addTorchButton(Rect frame) {
        // A new frame replaces the earlier button, so only one torch button is ever shown.
        if (torchButton != null) {
            removeView(torchButton);
        }
        ImageView view = new ImageView(context);
        torchButton = view;
        view.setImageResource(R.drawable.common_torch);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(TngDensityUtil.dp2px(44), TngDensityUtil.dp2px(44));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // Distance from the screen bottom that puts the button 64dp below the frame. With a 2000px
        // screen, a frame bottom of 1300 and 64dp = 192px, the margin is 508px.
        params.bottomMargin = screenSize.y - frame.bottom - TngDensityUtil.dp2px(64);
        addView(view, params);
        // The listener is added here, so the button each updateFrame() call adds is wired.
        view.setOnClickListener(this::onTorchClick);
    }

    /**
     * Each corner is two filled bars, strokeWidth thick and cornerLength long, drawn inside the
     * frame bounds. The paint is shared with the other draw steps, so colour, alpha and style are
     * set again here.
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        int left = frame.left;
        int top = frame.top;
        int right = frame.right;
        int bottom = frame.bottom;

        // Left-Top
        canvas.drawRect(left, top, left + cornerLength, top + strokeWidth, paint);
        canvas.drawRect(left, top, left + strokeWidth, top + cornerLength, paint);

        // Right-Top
        canvas.drawRect(right - cornerLength, top, right, top + strokeWidth, paint);
        canvas.drawRect(right - strokeWidth, top, right, top + cornerLength, paint);

        // Left-Bottom
        canvas.drawRect(left, bottom - cornerLength, left + strokeWidth, bottom, paint);
        canvas.drawRect(left, bottom - strokeWidth, left + cornerLength, bottom, paint);

        // Right-Bottom
        canvas.drawRect(right - cornerLength, bottom - strokeWidth, right, bottom, paint);
        canvas.drawRect(right - strokeWidth, bottom - cornerLength, right, bottom, paint);
    }

    private void drawEdges(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        canvas.drawRect(frame.left + cornerLength, frame.top, frame.right - cornerLength, frame.top + cornerSize, paint);
        canvas.drawRect(frame.left, frame.top + cornerLength, frame.left + cornerSize, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.right - cornerSize, frame.top + cornerLength, frame.right, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.left + cornerLength, frame.bottom - cornerSize, frame.right - cornerLength, frame.bottom, paint);
    }

    private void drawHintText(Canvas canvas, Rect frame) {
        // draw tip text
        paint.setColor(textColor);
        paint.setTextSize(TngDensityUtil.dp2px(13));

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // v is the full line height; v1 shifts the baseline. With top -40 and bottom 10, v is 50
        // and v1 is 15, so the baseline sits 20dp plus 15px above the frame.
        float v = fontMetrics.bottom - fontMetrics.top;
        float v1 = v / 2.0F - fontMetrics.bottom;
        float top = frame.top - TngDensityUtil.dp2px(20) - v1;
        // Centres the text across the screen width, not across the frame.
        float rectCenterX = (screenSize.x - measureTextWidth(paint, hintText)) / 2f;
        canvas.drawText(hintText, rectCenterX, top, paint);
    }

    /**
     * Sums the per-character widths, each rounded up. Widths 10.2 and 7.5 give 11 + 8 = 19. A null
     * or empty string gives 0.
     */
    private int measureTextWidth(Paint paint, String str) {
        float iRet = 0.0F;
        if (str != null && !str.equals("")) {
            int len = str.length();

            float[] widths = new float[len];

            paint.getTextWidths(str, widths);

            for (int j = 0; j < len; ++j) {
                iRet = (float) (iRet + Math.ceil(widths[j]));
            }
        }

        return (int) iRet;
    }

    private void initFrame() {
        // Skips setup in the layout editor preview, where there is no real screen or camera.
        if (isInEditMode()) {
            return;
        }
        // A ViewGroup skips onDraw by default; without this line the mask is never painted.
        setWillNotDraw(false);
        if (frameRect == null) {
            // 80% of the screen width, with height 0.627 of that: a 1080px-wide screen gives 864
            // by 541.
            int width = (int) (screenSize.x * 0.8f);
            int height = (int) (width * 0.627f);
            updateFrame(width, height);
        }
    }

    private void updateFrame(int width, int height) {
        if (context == null) {
            return;
        }
        int left = (screenSize.x - width) / 2;
        // Vertical centring plus the status bar offset: with a screen 2000px high, a height of 541
        // and a 60px bar, (2000 - 541) / 2 + 60 = 789.
        frameTop = (screenSize.y - height) / 2 + statusBarHeight;
        frameRect = new Rect(left, frameTop, left + width, frameTop + height);
        scanRect = frameRect;
        // The torch button is moved to match each new frame.
        addTorchButton(frameRect);
    }

    private void onTorchClick(View view) {
        // Passes the current value, then flips it, so successive clicks alternate true and false.
        CustomCameraManager.get().setTorch(torchOn);
        torchOn = !torchOn;
    }

    public Rect getRect() {
        return scanRect;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        Rect frame = frameRect;
        if (frame == null) {
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        // Four bands cover the area outside the frame: above it, left of it, right of it and below
        // it. The right and lower bands start one pixel past the frame edge, and the interior
        // stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        // Frame lines go on after the mask so they stay opaque; the hint is drawn last because it
        // changes the paint's colour and text size.
        drawEdges(canvas, frame);
        drawCorners(canvas, frame);
        drawHintText(canvas, frame);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void switchScanFrame() {
        // In wide mode the dimensions are passed swapped, giving a tall 541 by 864 frame;
        // otherwise the wide frame is restored.
        if (horizontalFrame) {
            int width = (int) (screenSize.x * 0.8f);
            int height = (int) (width * 0.627f);
            updateFrame(height, width);
        } else {
            int width = (int) (screenSize.x * 0.8f);
            int height = (int) (width * 0.627f);
            updateFrame(width, height);
        }
        horizontalFrame = !horizontalFrame;
        // Needed because updateFrame only replaces the Rect and does not repaint.
        invalidate();
    }
}
