/*
 * Drives automatic click and exposure tracking over activity view trees through a lazily created
 * singleton. onActivityStarted registers a global-layout listener and starts a repeating scan on a
 * main-looper handler. Both paths end in trackView, which queues a one-shot idle-time walk of a
 * ViewGroup (trackViewGroup); the walk wraps each visible child's accessibility or touch delegate
 * and attaches a ViewExposure tag. onActivityPaused flushes and clears those tags under the
 * content root, then cancels everything pending on the shared handler, including delayed wraps
 * from scanViewDelayed. Each scan path first checks AutoTracker's auto-click and auto-exposure
 * flags.
 */
package com.alipay.iap.android.aplog.track;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.track.event.GlobalLayoutTracker;
import com.alipay.iap.android.aplog.track.event.TrackAccessibilityDelegate;
import com.alipay.iap.android.aplog.track.event.TrackReflector;
import com.alipay.iap.android.aplog.track.event.TrackTouchDelegate;
import com.alipay.iap.android.aplog.track.event.WindowManagerHook;
import com.alipay.iap.android.aplog.track.exposure.MergeCenter;
import com.alipay.iap.android.aplog.track.exposure.ViewExposure;
import com.alipay.iap.android.aplog.track.interceptor.EventInterceptorManager;
import com.example.autotrack.R;

import java.lang.ref.WeakReference;

public class TrackIntegrator {
    /**
     * Bound to the main looper, so runnables posted here touch views on the UI thread whatever
     * thread created the singleton; the periodic scan and scanViewDelayed share it.
     */
    private Handler handler;
    private EventInterceptorManager interceptorManager;
    private TrackIntegrator() {
        handler = new Handler(Looper.getMainLooper()) ;
        interceptorManager = new EventInterceptorManager();
    }

    private static TrackIntegrator instance;
    /**
     * Delay in milliseconds before the first periodic scan and between later ones; each reschedule
     * reads it again through getInterval.
     */
    private static int scanInterval = 500;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TrackIntegrator getInstance() {
        if (instance == null) {
            instance = new TrackIntegrator();
        }
        return instance;
    }

    //返回event处理器
    public EventInterceptorManager getEventInterceptorManager() {
        return interceptorManager;
    }

    /**
     * 通过观察页面view层次结构变化来扫描view
     *
     * @param activity activity
     */
    private void observeGlobalLayout(Activity activity) {
        // The listener is tied to the first child of android.R.id.content; with no child there is
        // nothing to observe and no listener is added.
        ViewGroup source = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (source.getChildCount() <= 0) {
            return;
        }
        final ViewGroup contentView = (ViewGroup) source.getChildAt(0);
        GlobalLayoutTracker.a().a(contentView);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flags are read again on every layout pass, so turning both features off
                // stops tracking without unregistering the listener.
                if (!AutoTracker.getInstance().isEnableAutoClick() && !AutoTracker.getInstance().isEnableAutoExposure()) {
                    return;
                }
                trackView(contentView);
            }
        };
        GlobalLayoutTracker.a().a(contentView, listener);
    }

    /**
     * 以scanInterval为间隔定时扫描view层次结构
     */
    private void schedulePeriodicScan(final Activity activity) {
        // The activity is held weakly so that the pending runnable does not keep it alive between
        // scans.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AutoTracker.getInstance().isEnableAutoClick() && !AutoTracker.getInstance().isEnableAutoExposure()) {
                    return;
                }
                View[] viewArray = WindowManagerHook.a().e();
                //没有window视图
                if (viewArray == null) {
                    // With no window array, the scan falls back to the activity's own content
                    // root, but only while the activity still exists and is not finishing.
                    final Activity innerActivity = activityRef.get();
                    //内部的activity需要也alive
                    if (innerActivity != null && !(innerActivity.isFinishing())) {
                        scanActivityRoot(innerActivity);
                    }
                }
                else {
                    final int length = viewArray.length;
                    // An empty array ends the loop: the runnable is removed and not posted again.
                    if (length < 1) {
                        handler.removeCallbacks(this);
                        return;
                    }
                    // The last element is treated as the top window. Its content frame is scanned
                    // when present; otherwise the whole decor view is scanned.
                    View decorView = viewArray[length - 1];
                    //scan the content view of the top window
                    View contentRoot = decorView.findViewById(android.R.id.content);
                    if (contentRoot != null) {
                        trackView(contentRoot);
                    }
                    //otherwise scan the root view of the top window
                    else {
                        trackView(decorView);
                    }
                }
                //以scanInterval为间隔重新安排扫描
                handler.removeCallbacks(this);
                // Removing this runnable first keeps at most one queued copy before it is posted
                // again. The early return on disabled flags skips this, so the loop then stops
                // until the next onActivityStarted.
                handler.postDelayed(this, getInterval());
            }
        }, scanInterval);
    }


    /**
     * 扫描视图Activity-{Decor View}-{content root}
     */
    private void scanActivityRoot(Activity activity) {
        // Any exception while resolving the content root is logged instead of escaping into the
        // handler loop.
        try {
            ViewGroup source = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (source == null || source.getChildCount() <= 0) {
                return;
            }
            ViewGroup contentView = (ViewGroup) source.getChildAt(0);
            trackViewOnIdle(contentView);
        } catch (Throwable e) {
            LoggerFactory.getInnerTraceLogger().error("TrackIntegrator",e);
        }
    }

    //添加空闲handler，在线程空闲时进行扫描
    private void trackViewOnIdle(final ViewGroup viewGroup) {
        // Uses the calling thread's queue. Returning false removes the idle handler after one run,
        // so each call scans the group exactly once, when the queue next goes idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                trackViewGroup(viewGroup);
                return false;
            }
        });
    }

    /**
     * 递归遍历ViewGroup中的子view，处理点击和曝光
     *
     * @param parent ViewGroup
     */
    public void trackViewGroup(ViewGroup parent) {
        // An invisible parent cuts off its whole subtree. For example, a GONE container holding
        // ten buttons gets neither click wrapping nor exposure for any of them. Visible children
        // are still checked one by one inside trackViewClick and trackExposure.
        if (parent.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The flags are read for each child, so a toggle during the walk applies to the
            // remaining children.
            if (AutoTracker.getInstance().isEnableAutoClick()) {
                trackViewClick(child);
            }

            if (AutoTracker.getInstance().isEnableAutoExposure()) {
                trackExposure(child);
            }
            if (child instanceof ViewGroup) {
                trackViewGroup((ViewGroup) child);
            }
        }
    }

    /**
     * ViewGroup在空闲时扫描，其他view处理点击
     * @param view View
     */
    private void trackView(View view) {
        // A view that is not a group gets click handling only, and at once rather than at idle
        // time; exposure is attached only during a ViewGroup walk.
        if (view instanceof ViewGroup) {
            trackViewOnIdle((ViewGroup) view);
        } else {
            trackViewClick(view);
        }
    }

    /**
     * 处理view的点击操作
     * @param view View
     */
    private void trackViewClick(View view) {
        //不可见的view不处理
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        //启用了辅助功能时，采用AccessibilityDelegate进行处理
        if (isAccessibilityEnabled()) {
            // The view's current delegate is read through TrackReflector and wrapped, unless it
            // already is a TrackAccessibilityDelegate, so repeated scans do not wrap it twice.
            View.AccessibilityDelegate delegate = TrackReflector.a(view);
            if (!(delegate instanceof TrackAccessibilityDelegate)) {
                view.setAccessibilityDelegate(new TrackAccessibilityDelegate(delegate));
            }
        }
        //未启用辅助功能，进行TouchDelegate处理
        else {
            wrapTouchDelegate(view);
        }
    }

    /**
     * view曝光处理
     * @param view
     */
    private void trackExposure(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The ViewExposure is cached in a view tag so that repeated scans reuse the same object;
        // one is created the first time the view is seen.
        ViewExposure exposure = (ViewExposure) view.getTag(R.id.auto_track_item_view_exposure);
        if (exposure == null) {
            exposure = new ViewExposure(view);
            view.setTag(R.id.auto_track_item_view_exposure, exposure);
        }
        exposure.a();
    }

    /**
     * 记录TouchDelegate
     * @param view
     */
    private void wrapTouchDelegate(View view) {
        TouchDelegate originDelegate = view.getTouchDelegate();
        // Views that are already wrapped are skipped, so rescans never nest delegates.
        if (originDelegate instanceof TrackTouchDelegate) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null || !(parent instanceof View)) {
            return;
        }
        //创建TrackTouchDelegate代理
        AdapterView adapterView = parent instanceof AdapterView ? (AdapterView) view.getParent() : null;
        // The parent is passed along when it is an AdapterView and null otherwise; the view's
        // original delegate is kept inside the wrapper.
        view.setTouchDelegate(new TrackTouchDelegate(adapterView, view, originDelegate));
    }

    //延迟为view包装TouchDelegate
    public void scanViewDelayed(final View view, long delay) {
        // The view is held strongly until the delay elapses; the runnable is dropped if
        // onActivityPaused clears the handler first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wrapTouchDelegate(view);
            }
        }, delay);
    }

    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            return;
        }
        // Exposure tags are flushed first. Then every pending callback on the shared handler is
        // removed, which stops the periodic scan and any delayed wraps. Finally the activity's
        // class name goes to MergeCenter's executor.
        scanActivityChildren(activity);
        TrackAutoHelper.a().b(activity);
        handler.removeCallbacksAndMessages(null);
        MergeCenter.INSTANCE.getTrackerExcutor().a(activity.getClass().getName());
    }

    //强制处理滞留的曝光view，使当前页面的操作得到闭环
    private void scanActivityChildren(Activity activity) {
        // Only the direct children of the first content child are flushed, each of them
        // recursively.
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (parent != null && parent.getChildCount() > 0 && parent.getChildAt(0) instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) parent.getChildAt(0);
            for (int i = 0; i < child.getChildCount(); i++) {
                View viewChild = child.getChildAt(i);
                flushExposure(viewChild);
            }
        }
    }

    //对当前停留在activity中的view完成一次闭环操作，并清除曝光tag
    private void flushExposure(View view) {
        ViewExposure viewExposure = (ViewExposure) view.getTag(R.id.auto_track_item_view_exposure);
        // The flush call runs only when a tag is present and its fields pass these checks,
        // including a difference of more than 500 from System.currentTimeMillis.
        if (viewExposure != null && !viewExposure.b
                && (System.currentTimeMillis() - viewExposure.a > 500)) {
            if (viewExposure.c) {
                viewExposure.b();
            }
        }
        // The tag is cleared whether or not a flush ran, so the next scan creates a fresh
        // ViewExposure.
        view.setTag(R.id.auto_track_item_view_exposure, null);
        if (view instanceof ViewGroup) {
            ViewGroup temp = (ViewGroup) view;
            for (int i = 0; i < temp.getChildCount(); i++) {
                View child = temp.getChildAt(i);
                flushExposure(child);
            }
        }
    }


    //判断是否开启了辅助功能，无法获取服务时视为开启
    private boolean isAccessibilityEnabled() {
        // Starts as true, so an unavailable AccessibilityManager sends views down the
        // accessibility-delegate path.
        boolean ret = true;
        AccessibilityManager am = (AccessibilityManager) LoggerFactory.getLogContext().getApplicationContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null) {
            ret = am.isEnabled();
        }
        return ret;
    }


    void interceptEvent(@NonNull String configInfo){
        // Hands the raw configuration text to the interceptor manager; callers must pass a
        // non-null string.
        interceptorManager.updateConfig(configInfo);
    }


    public void onActivityStarted(Activity activity) {
        // Finishing activities are ignored, so no listener and no scan start for them.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TrackAutoHelper.a().a(activity);
        // Each step has its own try block, so a failure in layout observation still lets the
        // periodic scan start.
        try {
            observeGlobalLayout(activity);
        }catch (Throwable throwable){
            LoggerFactory.getInnerTraceLogger().error("TrackIntegrator",throwable);
        }
        try {
            schedulePeriodicScan(activity);
        }catch (Throwable throwable){
            LoggerFactory.getInnerTraceLogger().error("TrackIntegrator",throwable);
        }

    }

    public void onActivityResumed(Activity activity){
        TrackAutoHelper.a().c(activity);
    }

    /**
     * Each fragment callback ignores a null fragment and otherwise forwards it to TrackAutoHelper.
     */
    public void onFragmentStarted(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        TrackAutoHelper.a().a(fragment);
    }

    public void onFragmentStopped(Fragment fragment){
        if (fragment == null) {
            return;
        }
        TrackAutoHelper.a().c(fragment);
    }

    public void onFragmentPaused(Fragment fragment){
        if (fragment == null) {
            return;
        }
        TrackAutoHelper.a().b(fragment);
    }


    static int getInterval(){
        return scanInterval;
    }

    /**
     * Plain field holder for one event record; sent starts as false.
     */
    static class EventRecord{
        String pageId ;
        String eventType;
        String eventName;
        String controlId;
        long startTime;
        long duration;
        String tag;
        String extra;
        boolean sent=false;
    }

}
