/*
 * Floating debug overlay for the map: onCreate inflates the layer and finds the logo view, and
 * both must run before showToggleButton or showWarning do anything, since those check for null
 * views. The logo is styled lazily on first show and made draggable by LogoTouchListener. A
 * release without a drag becomes onClick, which opens an H5MapDebugPanel and reports the click
 * through the controller's map container. showWarning flashes a translucent red tint over the
 * layer and pulses the logo's scale to draw attention.
 */
package com.alibaba.ariver.commonability.map.app.ui.debug;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.core.controller.H5MapDebugToolsController;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.zebra.graphics.drawable.RoundImageDrawable;

public class H5MapDebugLayer {

    protected H5MapDebugToolsController mController;

    protected View mContentView;

    protected ImageView mLogoView;

    /**
     * Guards ensureInitLogoIcon so that the bitmap work and the touch listener setup happen once
     * per layer.
     */
    protected boolean mLogoIconInit;

    /**
     * Builds the logo's look on first use: the logo resource is rasterized into a bitmap, wrapped
     * in a RoundImageDrawable with 16 dp corners, and given a darker pressed variant.
     */
    protected void ensureInitLogoIcon() {
        if (mLogoIconInit || mLogoView == null) {
            return;
        }

        int radius = DimensionUtil.dip2px(mLogoView.getContext(), 16);
        Resources resources = mLogoView.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_map_debug_logo);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The bitmap takes the drawable's intrinsic size, and the bounds set just above make the
        // drawable fill it exactly when drawn onto the canvas.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        RoundImageDrawable roundImage = new RoundImageDrawable(bitmap);
        roundImage.setBorderRadius(radius);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(0x20000000);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed state stacks a rounded 0x20000000 layer, a faint black, over the image. It must
        // be added before the empty state set, because StateListDrawable uses the first matching
        // entry and the empty set matches every state.
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, new LayerDrawable(new Drawable[] {
                roundImage, gradientDrawable
        }));
        stateListDrawable.addState(new int[] {}, roundImage);
        mLogoView.setImageDrawable(stateListDrawable);

        // Installed here rather than in onCreate, so the logo becomes draggable only after it is
        // first shown.
        mLogoView.setOnTouchListener(new LogoTouchListener());

        mLogoIconInit = true;
    }

    public H5MapDebugLayer(H5MapDebugToolsController controller) {
        mController = controller;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Only the logo view reacts. Taps reach this method from LogoTouchListener, because that
     * listener consumes every touch event.
     */
    public void onClick(View v) {
        if (mLogoView == v) {
            showDebugPanel();
            mController.getMapContainer().reportController.reportDebugToolsClick("dotClick");
        }
    }

    public void onCreate(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_map_debug_layer, null);
        mLogoView = (ImageView) mContentView.findViewById(R.id.logo);
    }

    public void showDebugPanel() {
        new H5MapDebugPanel(mController).show();
    }

    /**
     * Styling runs before the visibility change, so the logo never appears unstyled.
     */
    public void showToggleButton(boolean visible) {
        if (mLogoView != null) {
            ensureInitLogoIcon();
            mLogoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tint colour 0x20ff0000 is a faint, mostly transparent red. A runnable handed to runOnMain
     * together with 200 clears it again, and the logo is forced visible even if the toggle had
     * hidden it.
     */
    public void showWarning() {
        if (mContentView != null) {
            ColorDrawable colorDrawable = new ColorDrawable(0x20ff0000);
            mContentView.setBackgroundDrawable(colorDrawable);
            ExecutorUtils.runOnMain(new Runnable() {

                @Override
                public void run() {
                    mContentView.setBackgroundDrawable(null);
                }
            }, 200);

            if (mLogoView != null) {
                ensureInitLogoIcon();
                mLogoView.setVisibility(View.VISIBLE);
                startWarningAnimation(mLogoView, 300, 0.75f, 1.35f);
            }
        }
    }

    /**
     * Both axes share the same keyframes: scale 1, then min at a quarter, max at half, hold max
     * until three quarters, then back to 1. With the call in showWarning (300 ms, 0.75, 1.35), the
     * logo shrinks to 0.75 at 75 ms, grows to 1.35 at 150 ms, holds until 225 ms and settles at 1
     * by 300 ms.
     */
    protected void startWarningAnimation(View view, long duration, float min, float max) {
        if (view == null) {
            return;
        }
        PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(0.25F, min), Keyframe.ofFloat(0.5F, max), Keyframe.ofFloat(0.75F, max),
                Keyframe.ofFloat(1, 1));
        PropertyValuesHolder p2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(0.25F, min), Keyframe.ofFloat(0.5F, max), Keyframe.ofFloat(0.75F, max),
                Keyframe.ofFloat(1, 1));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * Drags the logo by changing its right and top margins within limits computed at ACTION_DOWN,
     * and turns a release without a drag into a click.
     */
    class LogoTouchListener implements View.OnTouchListener {

        /**
         * Null between gestures, so a move that arrives without a preceding down gets a zero
         * offset.
         */
        protected Float mLastX;
        protected Float mLastY;
        protected int mLogoWidth;
        protected int mLogoHeight;
        protected int mMapWidth;
        protected int mMapHeight;
        protected int mMinRight;
        protected int mMaxRight;
        protected int mMinTop;
        protected int mMaxTop;
        protected boolean mMoving;
        protected int mTouchSlop;
        protected MarginLayoutParams mParams;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMoving = false;
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    mMapWidth = mContentView.getWidth();
                    mMapHeight = mContentView.getHeight();

                    mLogoWidth = mLogoView.getWidth();
                    mLogoHeight = mLogoView.getHeight();
                    // Limits let at most half the logo leave the layer sideways, and let the top
                    // margin range over half the layer height either way. For example, a 40 px
                    // logo on a 400×600 layer gives right margins from -20 to 380 and top margins
                    // from -300 to 300.
                    mMinRight = -mLogoWidth / 2;
                    mMaxRight = mMapWidth - mLogoWidth / 2;
                    mMinTop = -mMapHeight / 2;
                    mMaxTop = mMapHeight / 2;

                    mLogoView.setPressed(true);
                    mTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (mLogoView.getLayoutParams() instanceof MarginLayoutParams) {
                        mParams = (MarginLayoutParams) mLogoView.getLayoutParams();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured against the position recorded at ACTION_DOWN, because
                    // mLastX and mLastY are not updated while moving.
                    int offsetX = (int) (mLastX != null ? ev.getX() - mLastX : 0);
                    int offsetY = (int) (mLastY != null ? ev.getY() - mLastY : 0);
                    // Movement within the system touch slop, for example 5 px against a slop of 8,
                    // is ignored, so a shaky tap still counts as a click.
                    if (Math.abs(offsetX) > mTouchSlop
                            || Math.abs(offsetY) > mTouchSlop) {
                        mMoving = true;
                        // Right margin shrinks as the finger moves right, because the logo is
                        // positioned from the right edge. The top margin grows as the finger moves
                        // down.
                        int newRightMargin = mParams.rightMargin - offsetX;
                        int newTopMargin = mParams.topMargin + offsetY;
                        if (newRightMargin < mMinRight) {
                            newRightMargin = mMinRight;
                        } else if (newRightMargin > mMaxRight) {
                            newRightMargin = mMaxRight;
                        }
                        if (newTopMargin < mMinTop) {
                            newTopMargin = mMinTop;
                        } else if (newTopMargin > mMaxTop) {
                            newTopMargin = mMaxTop;
                        }
                        mParams.rightMargin = newRightMargin;
                        mParams.topMargin = newTopMargin;
                        mLogoView.setLayoutParams(mParams);
                        // Clearing the pressed state during a drag drops the dark overlay, so a
                        // drag never ends as a tap.
                        if (mLogoView.isPressed()) {
                            mLogoView.setPressed(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release without movement past the slop counts as a tap. ACTION_CANCEL only
                    // clears the pressed state and does not open the panel.
                    if (!mMoving) {
                        if (ev.getAction() == MotionEvent.ACTION_UP) {
                            onClick(mLogoView);
                        }
                        mLogoView.setPressed(false);
                    }
                    mMoving = false;
                    mLastX = null;
                    mLastY = null;
                    break;
            }
            // Returning true consumes every event, so the view's own click handling never fires
            // and onClick is reached only through the ACTION_UP branch above.
            return true;
        }
    }
}
