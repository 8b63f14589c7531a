/*
 * Tracks whether a rendered view is on screen and reports an exposure to the monitor service once
 * it has been visible enough for long enough. Each tracked view gets one instance, stored in a
 * static map keyed by the view's hash code, that listens for global layout, scroll and window
 * focus changes. Each event re-runs the same check: the view and every ancestor View must be
 * VISIBLE, and the locally visible area must reach a configured fraction of the view's area.
 * Becoming visible reports at once or after a configured delay on the main thread; leaving the
 * visible state cancels any pending report.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.WidgetRender;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.BaseUiCreator;

import java.util.Objects;

import java.util.HashMap;
import java.util.Map;

public class GlobalLayoutProvider implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    private final View mView;
    /**
     * Stays true until the first exposure is actually reported and is passed to the monitor, which
     * lets it tell a first exposure from repeats.
     */
    private boolean isFirstExpo;
    private final Handler handler;
    /**
     * Non-null only between scheduling and either running or cancelling, so at most one delayed
     * report is queued at a time.
     */
    private Runnable exposureRunnable;
    /**
     * Holds whether the view currently meets the conditions; reports fire only on a change from
     * false to true, not on every event.
     */
    private boolean isVisibleState = false;
    /**
     * Lets removeOnGlobalLayoutListener find the instance for a view. Registering the same view
     * again replaces its entry.
     */
    private static final Map<Integer, GlobalLayoutProvider> mGlobalLayoutProviders = new HashMap<>();
    private ViewTreeObserver.OnWindowFocusChangeListener mOnWindowFocusChangeListener;

    public GlobalLayoutProvider(View view) {
        this.mView = view;
        isFirstExpo = true;
        // Bound to the main looper, so the delayed report runs on the UI thread whichever thread
        // built this object.
        handler = new Handler(Looper.getMainLooper());
    }

    private void addDelayedRunnable() {
        if (exposureRunnable == null) {
            exposureRunnable = new Runnable() {
                @Override
                public void run() {
                    onVisible();
                    // Clearing the reference after reporting lets a later visibility change
                    // schedule a new report.
                    exposureRunnable = null;
                }
            };
            handler.postDelayed(exposureRunnable, WidgetRender.getDurationForTriggerExpo());
        }
    }

    /**
     * Only attaches listeners and runs no check, so the first check happens on the next layout,
     * scroll or focus event.
     */
    public static void addOnGlobalLayoutListener(View view) {
        int viewHashCode = view.hashCode();
        GlobalLayoutProvider listener = new GlobalLayoutProvider(view);
        mGlobalLayoutProviders.put(viewHashCode, listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        view.getViewTreeObserver().addOnScrollChangedListener(listener);
        listener.addOnWindowFocusChangeListener();
    }

    private void addOnWindowFocusChangeListener() {
        mOnWindowFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Gaining focus re-runs the full check. Losing focus resets the state and cancels
                // a pending report, so regaining focus can report again.
                if (hasFocus) {
                    checkViewVisibility();
                    return;
                }
                //不显示时立即取消检测
                if (isVisibleState) {
                    isVisibleState = false;
                    removeDelayedRunnable();
                }

            }
        };
        mView.getViewTreeObserver().addOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
    }

    /**
     * 检查根、派生视图的visibility
     */
    private boolean checkSystemVisibilityState(View view) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.getVisibility() != View.VISIBLE) {
                return false;
            }
            parent = parentView.getParent();
        }
        return true;
    }

    @Override
    public void onGlobalLayout() {
        checkViewVisibility();
    }


    @Override
    public void onScrollChanged() {
        checkViewVisibility();
    }

    /**
     * 曝光条件判断
     */
    private void checkViewVisibility() {
        try {
            if (!checkSystemVisibilityState(mView)) {
                isVisibleState = false;
                removeDelayedRunnable();
                return;
            }

            // getLocalVisibleRect returns false when no part of the view is visible; only in that
            // case is the area test skipped.
            Rect tempRect = new Rect();
            boolean visibility;
            if ((visibility = mView.getLocalVisibleRect(tempRect))) {
                // Check View可见面积是否满足条件
                visibility = isViewDisplayedAtLeastSpecifiedPercent(tempRect);
            }
            // 满足条件并持续指定时长后算作有效曝光
            if (visibility && !isVisibleState) {
                isVisibleState = true;
                // A zero delay reports synchronously inside the current layout, scroll or focus
                // callback.
                if (WidgetRender.getDurationForTriggerExpo() == 0) {
                    onVisible();
                } else {
                    addDelayedRunnable();
                }
            } else if (!visibility && isVisibleState) {
                isVisibleState = false;
                removeDelayedRunnable();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
        }
    }

    /**
     * 检查视图可见面积是否达到指定比例
     */
    private boolean isViewDisplayedAtLeastSpecifiedPercent(Rect tempRect) {
        final int left = tempRect.left;
        final int top = tempRect.top;
        final int right = tempRect.right;
        final int bottom = tempRect.bottom;
        final long visibleViewArea = Math.max(0, (right - left)) * Math.max(0, (bottom - top));
        final long totalViewArea = mView.getHeight() * mView.getWidth();
        if (visibleViewArea >= totalViewArea * WidgetRender.getAreaPercentForTriggerExpo()) {
            return true;
        }
        return false;
    }


    /**
     * Views without the spm tag report nothing, and isFirstExpo stays true for them. The index tag
     * is appended to the spm id, extInfo defaults to an empty object, and the monitor service is
     * looked up by the view's instance name. Any exception, such as malformed tag JSON, is
     * swallowed and leaves isFirstExpo unchanged.
     */
    private void onVisible() {
        final int hashCode = mView.hashCode();
        //曝光
        try {
            String renderSpmJson = (String) mView.getTag(R.id.render_spm);
            if (!TextUtils.isEmpty(renderSpmJson)) {

                JSONObject renderSpmTag = JSON.parseObject(renderSpmJson);
                String spmId = renderSpmTag.getString("spmId");
                final String renderSpmIndex = (String) mView.getTag(R.id.spm_index);
                spmId = BaseUiCreator.addIndexToSpmId(spmId, renderSpmIndex);
                JSONObject paramsObj = renderSpmTag.getJSONObject("extInfo");
                if (paramsObj == null) {
                    paramsObj = new JSONObject();
                }
                final String instanceName = ViewUtil.getInstanceName(mView);
                FoundationProvider.getInstance(instanceName).getMonitorService().expo(isFirstExpo, spmId, paramsObj);
                isFirstExpo = false;
            }
        } catch (Exception e) {
        }
    }

    private void removeDelayedRunnable() {
        if (handler != null && exposureRunnable != null) {
            handler.removeCallbacks(exposureRunnable);
            exposureRunnable = null;
        }
    }

    /**
     * Looks up the instance by the view's hash code and ignores views that were never registered.
     * It detaches all three listeners, cancels a pending report and drops the registry entry.
     */
    public static void removeOnGlobalLayoutListener(View view) {
        final int viewHashCode = view.hashCode();
        GlobalLayoutProvider listener = mGlobalLayoutProviders.get(viewHashCode);
        if (listener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            view.getViewTreeObserver().removeOnScrollChangedListener(listener);
            listener.removeOnWindowFocusChangeListener();
            listener.removeDelayedRunnable();
            mGlobalLayoutProviders.remove(viewHashCode);
        }
    }

    public void removeOnWindowFocusChangeListener() {
        if (mOnWindowFocusChangeListener != null) {
            mView.getViewTreeObserver().removeOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
        }
    }
}
