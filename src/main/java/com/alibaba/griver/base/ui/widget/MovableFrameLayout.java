/*
 * A FrameLayout the user can drag inside its parent by changing its translation, while taps still
 * reach its children. dispatchTouchEvent offers each event to the inner Helper first. The Helper
 * records the raw down point and starts a drag once movement reaches the system touch slop. At
 * that moment it sends a cancel to the children, then moves the view by each later delta. The
 * movable flag gates this whole path, fullScreen adds parent-intercept blocking, and
 * setMovable(false) snaps the view back to its laid-out position.
 */
package com.alibaba.griver.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Real Movable FrameLayout
 */
public class MovableFrameLayout extends FrameLayout {

    /**
     * Scaled pixel distance a finger must move from the down point before a drag starts; read once
     * in init.
     */
    public float touchSlop;
    public Helper touchHelper;
    /**
     * Starts true in init; when false, dispatch skips the helper and onTouchEvent behaves like a
     * plain FrameLayout.
     */
    public boolean movable;
    /**
     * When set, ancestors are barred from intercepting from down until up, cancel or outside,
     * whether or not a drag happens.
     */
    public boolean fullScreen;

    public MovableFrameLayout(Context context) {
        super(context);
        init();
    }

    public MovableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by all three constructors, so the helper, the slop and the movable default exist
     * before any touch arrives.
     */
    public final void init() {
        touchHelper = new Helper();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        movable = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (fullScreen){
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 当手指按下的时候
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // 当手指抬起或者取消滑动的时候
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The helper sees each event before the children; once it returns true for a move,
        // super.dispatchTouchEvent is skipped and children no longer receive the gesture. On down
        // it returns false, so children still see the press.
        if (movable && touchHelper.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the event even when FrameLayout would not, so after a down that no child
        // handled, the layout still receives the moves and the up that drive a drag.
        if (movable) {
            super.onTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Inner helper that drags the enclosing layout; startX and startY hold the last raw point,
     * used as the origin for the next delta.
     */
    public class Helper {

        public boolean dragging;
        public float startX;
        public float startY;

        private Helper() {}

        public boolean onTouchEvent(MotionEvent event) {
            if (!movable) {
                return true;
            }
            final int action = event.getAction();
            // Raw screen coordinates are used because the view itself moves during the drag, so
            // view-relative coordinates would shift under the finger.
            final float x = event.getRawX();
            final float y = event.getRawY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    startX = x;
                    startY = y;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are truncated toward zero; for example, a start of 100.0 and a finger
                    // at 107.6 give 7.
                    final int moveXOffset = (int) (x - startX);
                    final int moveYOffset = (int) (y - startY);
                    if (dragging) {
                        dragBy(x, y, moveXOffset, moveYOffset);
                    } else {
                        // With touchSlop 8, a move of (5, -9) starts a drag because |-9| >= 8,
                        // while (5, 7) keeps waiting.
                        if (Math.abs(moveXOffset) >= touchSlop
                                || Math.abs(moveYOffset) >= touchSlop) {
                            dragging = true;
                            // Children get a cancelled copy of this event, so a pressed child does
                            // not act on release; the copy is recycled after dispatch.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            MovableFrameLayout.super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            dragBy(x, y, moveXOffset, moveYOffset);
                        }
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // A gesture that never crossed the slop is left to the children, so plain taps
                    // keep working.
                    if (!dragging) {
                        return false;
                    }
                    // Resets drag state so the next gesture starts fresh, and lets ancestors
                    // intercept again.
                    startX = startY = 0;
                    dragging = false;
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Reached after a drag ends and for any other action value, such as extra pointers,
            // which are consumed here.
            return true;
        }

        public final void dragBy(float x, float y, int offsetX, int offsetY) {
            // The origin moves to the current point, so the next move yields only the step since
            // this one, while the translation accumulates.
            startX = x;
            startY = y;
            translateView(offsetX, offsetY);
        }

        /**
         * Each axis is checked on its own and keeps its old translation if the move would leave
         * bounds. Left or top must stay at or above 0, and when the parent is a View, right or
         * bottom must stay within its width or height. For example, left 0 with translationX -3
         * and offset -5 gives -8, so X stays at -3.
         */
        public final void translateView(int offsetX, int offsetY) {
            float currentOffsetX = getTranslationX() + offsetX;
            float currentOffsetY = getTranslationY() + offsetY;

            if (getLeft() + currentOffsetX >= 0) {
                // check Parent size change
                if (getParent() instanceof View) {
                    if (getRight() + currentOffsetX <= ((View) getParent()).getWidth()) {
                        setTranslationX(currentOffsetX);
                    }
                } else {
                    setTranslationX(currentOffsetX);
                }
            }
            if (getTop() + currentOffsetY >= 0) {
                // check Parent size change
                if (getParent() instanceof View) {
                    if (getBottom() + currentOffsetY <= ((View) getParent()).getHeight()) {
                        setTranslationY(currentOffsetY);
                    }
                } else {
                    setTranslationY(currentOffsetY);
                }
            }
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Disabling also resets the translation to 0, returning the view to its layout position;
     * enabling keeps the current position.
     */
    public void setMovable(boolean movable) {
        this.movable = movable;
        if (!this.movable) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    /**
     * Children added without params wrap their content instead of FrameLayout's usual match-parent
     * default.
     */
    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
