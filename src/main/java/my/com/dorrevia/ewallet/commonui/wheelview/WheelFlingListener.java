/*
 * Turns a fling gesture into wheel motion: each fling passes only its vertical velocity to the
 * wheel's scrollBy and reports the event as consumed.
 */
package my.com.dorrevia.ewallet.commonui.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @Desc : 存在fling的手势响应
 */
final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 执行滚动动作
        wheelView.scrollBy(velocityY);
        return true;
    }
}
