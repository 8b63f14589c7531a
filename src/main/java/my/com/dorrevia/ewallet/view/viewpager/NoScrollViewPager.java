/*
 * A ViewPager whose swiping can be switched off. Because scrollEnabled starts false, swipes are
 * ignored until setScroll(true) is called.
 */
package my.com.dorrevia.ewallet.view.viewpager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context,
                             @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);//正常执行
    }

    ///是否让ViewPager拦截触摸事件
    ///返回true则拦截不向下级传递
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the short-circuit skips super, so the pager never starts a drag and
        // touches go to the children.
        return scrollEnabled
                && super.onInterceptTouchEvent(ev);
    }

    ///是否处理触摸事件
    ///返回true则拦截并处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here without calling super means the pager consumes no touch events
        // while disabled.
        return scrollEnabled
                && super.onTouchEvent(ev);
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
