/*
 * Decides from repeated checkExposure calls whether a view has covered at least half of its
 * measured area on screen for more than 500 ms. It does this by moving between init, visible and
 * invisible states. When a visible stretch ends after more than 500 ms, it sends an
 * "auto_exposure" event through the TrackIntegrator's interceptor manager and sets exposed. The
 * caller must keep calling checkExposure, because a stretch is only timed when a later check sees
 * the view fall below the threshold.
 */
package com.alipay.iap.android.aplog.track.exposure;

import android.graphics.Rect;
import android.view.View;

import com.alipay.iap.android.aplog.track.TrackIntegrator;

/**
 * 视图曝光封装，封装了具体曝光的逻辑、状态
 * <p>
 * 曝光状态变更流程：
 * 1. visible -> visible，即当前已可见，继续检测，当某个标准不满足时，状态变更为not visible
 * 2. not visible -> visible 即当前不可见，检测时如果某个标准满足，则变更为visible
 * <p>
 * 具体规则是：view visible比例 >= 0.5；由可见变为不可见时，若可见时长超过500ms，则执行曝光并进行标识。
 */
public class ViewExposure {
    private static final int STATE_INIT = 1; // 初始化
    private static final int STATE_VISIBLE = 2; // 可见
    private static final int STATE_INVISIBLE = 3; // 不可见

    private static final int EXPOSE_DELAY_TIME = 500; // 曝光延时，如果可见时间不超过500ms，则不做曝光

    private View view; // 当前视图
    private int state; // 当前的状态

    public boolean exposed; // 是否曝光完成
    /**
     * Becomes true the first time any check reaches the threshold and is never reset, unlike
     * state.
     */
    public boolean visible; // 是否曾经可见

    /**
     * Set on each move into the visible state; the length of a stretch is measured from this
     * value.
     */
    public long visibleStartTime = 0L;
    private long lastCheckTime = 0L;

    public ViewExposure(View view) {
        state = STATE_INIT;
        this.view = view;
        this.exposed = false;
        this.visible = false;  // 初始化为不可见
    }

    /**
     * 检测可见状态，并在需要时执行曝光
     */
    public void checkExposure() {
        float ratio = getVisibleRatio(view);
        // The ratio compares visible area with measured area, so 0.5 counts: a 100x100 view
        // showing 100x50 pixels gives 5000 / 10000 = 0.5, which is visible.
        boolean current = ratio >= 0.5;
        // 记录是否曾经可见
        if (!visible && current) {
            visible = true;
        }
        // Init and invisible behave alike: both move to visible and restart the timer once the
        // threshold is met.
        switch (state) {
            case STATE_INIT:
                if (current) {
                    state = STATE_VISIBLE;
                    visibleStartTime = System.currentTimeMillis();
                }
                break;
            case STATE_INVISIBLE:
                if (current) {
                    state = STATE_VISIBLE;
                    visibleStartTime = System.currentTimeMillis();
                }
                break;
            case STATE_VISIBLE:
                // Reporting happens only on the visible-to-invisible transition, so a view that
                // stays visible reports nothing from here. The exposed flag is not read here, so
                // each qualifying stretch reports again.
                if (!current) {
                    state = STATE_INVISIBLE;
                    // 不可见时需要记录时间
                    lastCheckTime = System.currentTimeMillis();
                    // The comparison is strict: visible at 1000 and first seen invisible at 1600
                    // gives 600 and reports, while a gap of exactly 500 does not.
                    if ((lastCheckTime - visibleStartTime) > EXPOSE_DELAY_TIME) {
                        reportExposure();
                    }
                } else {
                    // 可见时实时更新本次可见时间
                    lastCheckTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * 最终执行曝光逻辑处
     */
    public void reportExposure() {
        // The page id is the class name of the view's context object, which can be a context
        // wrapper rather than the Activity itself.
        String pageId = view.getContext().getClass().getName();
        TrackIntegrator.getInstance().getEventInterceptorManager().trackEvent(view, pageId, "auto_exposure");
        exposed = true;
    }

    /**
     * 获取View可见比例
     *
     * @return float 取值范围0f-1f
     */
    private float getVisibleRatio(View view) {
        Rect rect = new Rect();
        // A view with no on-screen part makes getGlobalVisibleRect return false, so the ratio is
        // 0.
        if (view.getGlobalVisibleRect(rect)) {
            int width = rect.width();
            int height = rect.height();
            long visibleSquare = width * height;
            long totalSquare = view.getMeasuredWidth() * view.getMeasuredHeight();
            // An unmeasured view with zero width or height also yields 0, which avoids dividing by
            // zero.
            if (totalSquare != 0) {
                float ratio = (float) visibleSquare / totalSquare;
                return ratio;
            }
        }
        return 0f;
    }
}
