/*
 * A RecyclerView that takes over diagonal drags. It records the press point on DOWN. On a MOVE
 * where both the horizontal and vertical distance from that point exceed 15 pixels, it stops
 * ancestors from intercepting and claims the gesture itself. UP is never intercepted, and every
 * other event keeps the normal RecyclerView decision.
 */
package my.com.dorrevia.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Press position from the latest ACTION_DOWN; every MOVE distance is measured from it.
     */
    private float downX, downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean ret = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置
                downX = e.getX();
                downY = e.getY();
                return ret;
            case MotionEvent.ACTION_UP:
                // 抬起时不拦截
                return false;
            case MotionEvent.ACTION_MOVE:
                float mx = Math.abs(e.getX() - downX);
                float my = Math.abs(e.getY() - downY);
                // 斜向滑动时禁止父控件拦截，并由自身拦截
                if (my > 15f && mx > 15f) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return ret;
    }
}
