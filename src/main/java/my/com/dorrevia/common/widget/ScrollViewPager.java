/*
 * ViewPager with three switches, read from XML attributes; two of them can also be set in code.
 * With scrolling disabled it neither intercepts nor handles touches, so swiping does not change
 * pages. With intercept enabled, each touch event it receives asks the parent not to intercept the
 * rest of the gesture. The horizontal switch only changes what canScrollHorizontally reports.
 */
package my.com.dorrevia.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import my.com.dorrevia.common.R;

public class ScrollViewPager extends ViewPager {
    private boolean horizontalScrollEnabled = true;
    private boolean interceptEnabled = false;
    private boolean scrollEnabled = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When false, reports no horizontal scroll in either direction to any caller, whatever the
        // current page.
        return this.horizontalScrollEnabled && super.canScrollHorizontally(direction);
    }

    public boolean isInterceptEnabled() {
        return this.interceptEnabled;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Short-circuits, so with scrolling off the superclass never sees the event and cannot
        // start a drag.
        if (!this.scrollEnabled || !super.onInterceptTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Runs before the scroll check, so the parent is blocked even when scrolling is off.
        if (this.interceptEnabled) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (!this.scrollEnabled || !super.onTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public ScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The one-argument constructor skips this and keeps the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScrollViewPager);
        this.scrollEnabled = typedArray.getBoolean(R.styleable.ScrollViewPager_enable_scroll, true);
        this.interceptEnabled = typedArray.getBoolean(R.styleable.ScrollViewPager_enable_intercept, false);
        this.horizontalScrollEnabled = typedArray.getBoolean(R.styleable.ScrollViewPager_enable_horizontal_scroll, true);
        typedArray.recycle();
    }
}
