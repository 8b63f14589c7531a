/*
 * A NestedScrollView that, after setCanMyScroll(true), takes every nested pre-scroll so its nested
 * child does not scroll.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class LimitedNestedScrollView extends NestedScrollView {

    private boolean canScroll;

    public LimitedNestedScrollView(Context context) {
        super(context);
    }

    public LimitedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        if (canScroll) {
            // Scrolls by what the superclass left and reports all of it consumed; for example,
            // with dy 30 of which 10 is consumed, it scrolls 20 and reports 30.
            scrollBy(0, dy - consumed[1]);
            consumed[0] = dx;
            consumed[1] = dy;
        }
    }

    public void setCanMyScroll(boolean flag) {
        canScroll = flag;
    }
}
