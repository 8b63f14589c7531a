/*
 * A Scroller that forces one configurable duration on every ViewPager page scroll. attachTo swaps
 * it into the pager by reflection, after which each page change uses this.duration.
 */
package my.com.dorrevia.ewallet.view.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    // 可设置滑动时间
    private int duration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator,
                             boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // 设置滑动时间
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void attachTo(ViewPager vp) {
        Field field = null;
        try {
            // Exceptions are swallowed, so if the field cannot be found or set, the pager silently
            // keeps its own scroller.
            field = ViewPager.class.getDeclaredField("mScroller"); // ViewPager 的 Scroller 字段
            field.setAccessible(true);
            field.set(vp, this);
        } catch (Exception e) {
        }
    }
}
