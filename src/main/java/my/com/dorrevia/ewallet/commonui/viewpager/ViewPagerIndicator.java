/*
 * Builds one plain view per page in a centred horizontal row and paints them as oval dots.
 * setViewPager creates the dots, colours the pager's current page at once, then re-colours all
 * dots through a listener it adds to the pager whenever a page is selected.
 */
package my.com.dorrevia.ewallet.commonui.viewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * Row of dots under a ViewPager, one per page (setViewPager(pager, count)); the dot of the page
 * shown is blue, the others grey, and it follows the pager as the user swipes.
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Pixel sizes fixed at construction: 8dp dots with 4dp on each side, so dot centres sit 16dp
     * apart.
     */
    private final int dotSize = TngDensityUtil.dp2px(8);
    private final int dotMargin = TngDensityUtil.dp2px(4);

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Clears earlier dots before adding count new ones, so calling again rebuilds the row; count 0
     * leaves it empty. Each call adds one more listener to the pager.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, params);
        }
        // Needed because the listener only reports later page changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Gives every dot a new oval drawable, blue only where the index equals position; position 2
     * of 4 makes the third dot blue, and a position of count or more leaves all grey.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.tngd_0064FF : R.color.tngd_DDDDDD));
            getChildAt(i).setBackground(dot);
        }
    }
}
