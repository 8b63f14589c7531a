/*
 * RecyclerView that overrides touch interception so a diagonal drag is taken by this list instead
 * of being passed to its children. The down position saved in onInterceptTouchEvent is the
 * reference for each later move check. touchSlop follows the slop mode chosen through
 * setScrollingTouchSlop.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 说明：RecyclerView增加对横向滑动的支持
 */
public class BetterRecyclerView extends RecyclerView {

    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    private int activePointerId = INVALID_ID;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private static final int INVALID_ID = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(e.getX() - lastTouchX);
                float dy = Math.abs(e.getY() - lastTouchY);
                // Intercepts only when both axes have moved more than 15 px since the down event;
                // for example, dx 20 with dy 10 falls back to the base class decision. On
                // intercepting, it also asks ancestors not to intercept the rest of the gesture.
                if (dy > 15.0F && dx > 15.0F) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {//否则内部消化
                    return intercept;
                }
            }
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                return intercept;
            }
            // An up event always returns false, discarding the base class result.
            case MotionEvent.ACTION_UP:
                return false;
        }
        return intercept;
    }

    @Override
    public void setScrollingTouchSlop(@TouchSlopState int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other slop constant leaves touchSlop at its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING://传入1时，横向分页滑动有效
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }
}
