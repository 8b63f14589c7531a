/*
 * Draws a list of strings as rows stacked around the view's centre, shifted by one shared pixel
 * offset, totalScrollY. Dragging changes the offset directly; lifting the finger or scrollBy hands
 * a target rounded to a whole row to a WheelScrollTask that a timer runs every 10ms. A
 * MSG_SELECTED_ITEM message on the handler then derives the selected index from the offset and
 * tells the listener.
 */
package my.com.dorrevia.ewallet.commonui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical wheel of text items. Dragging scrolls it, a fling runs {@link WheelFlingListener},
 * and every scroll ends settled on one item ({@link WheelScrollTask}), which is then reported to
 * the {@link OnItemSelectedListener}.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String text);
    }

    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SELECTED_ITEM = 3000;
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Bound to the main looper, so a message sent from the timer thread runs invalidate and
     * onSettled on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SELECTED_ITEM) {
                invalidate();
                onSettled();
            }
        }
    };

    /**
     * Item i sits at the centre when this equals i * itemHeight; clampScroll keeps drags and
     * flings within 0 to (size - 1) * itemHeight, and max(0, ...) holds that bound at 0 for an
     * empty list.
     */
    int totalScrollY;

    private Timer timer;
    private TimerTask future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private float lastY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the text size: 48px text gives 96px rows.
        itemHeight = (int) (textSize * 2);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setItems(List<String> items, int selectedIndex) {
        cancelFuture();
        this.items = items == null ? new ArrayList<>() : items;
        // An empty or null list makes min give -1, which max turns into index 0 and scroll 0.
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
        totalScrollY = this.selectedIndex * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public int getSize() {
        return items.size();
    }

    /** Flings by the given velocity and settles on the item it reaches. */
    void scrollBy(float velocityY) {
        // A tenth of the velocity becomes distance: -3000 px/s, an upward fling, adds 300px before
        // clamping and rounding to a row.
        smoothScrollTo(clampScroll(totalScrollY - (int) (velocityY / 10)));
    }

    void cancelFuture() {
        if (future != null) {
            future.cancel();
            future = null;
        }
    }

    private void smoothScrollTo(int scrollY) {
        cancelFuture();
        // With 96px rows, 250 gives 2.6, rounded to 3, target 288; the task receives the distance
        // still to go.
        int target = Math.round((float) scrollY / itemHeight) * itemHeight;
        future = new WheelScrollTask(this, target - totalScrollY);
        // Recreated here because onDetachedFromWindow cancels and clears the timer, and a
        // cancelled Timer takes no new tasks.
        if (timer == null) {
            timer = new Timer(true);
        }
        timer.schedule(future, 0, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A wheel left between rows, for example detached mid-settle, resumes settling when
        // attached again.
        if (totalScrollY % itemHeight != 0) {
            smoothScrollTo(totalScrollY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    private int clampScroll(int scrollY) {
        return Math.max(0, Math.min(scrollY, Math.max(0, items.size() - 1) * itemHeight));
    }

    private void onSettled() {
        if (items.isEmpty()) {
            return;
        }
        // Takes the row nearest the final offset, clamped into the list; the empty check above
        // keeps items.get from failing.
        selectedIndex = Math.max(0, Math.min(Math.round((float) totalScrollY / itemHeight), items.size() - 1));
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the gesture detector reports the event handled, no drag handling runs for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle so the finger takes over.
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger moving up, raw Y falling, raises the offset and brings later items to
                // the centre.
                totalScrollY = clampScroll(totalScrollY + (int) (lastY - event.getRawY()));
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap to the nearest row.
                smoothScrollTo(totalScrollY);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, 480px with 96px rows; an exact spec replaces this and an at-most
        // spec caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - totalScrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Rows within half a row of the centre use the black paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            // Ascent is negative, so subtracting half of descent plus ascent shifts the baseline
            // to centre the text on y.
            canvas.drawText(items.get(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
