/*
 * Decides whether trace debugging runs for an app and drives the trace-debug engine through the
 * app and page lifecycle. The engine is installed at most once while installed: when loading
 * starts, or in xriver mode when the load result arrives. Install happens only if the start
 * parameters select a debug mode and the trace-debug point reports support for the app id. The
 * first page entry after install runs engine init on the urgent executor. Later page loads are
 * forwarded to the point, and app exit uninstalls the engine and clears both state flags.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.view.TinyAppLifecyclePoint;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

public class TraceDebugEngineExtension implements
        AppExitPoint,
        AppLoadPoint,
        AppOnLoadResultPoint,
        PageEnterPoint,
        PageExitPoint,
        TinyAppLifecyclePoint,
        NativeCallResultPoint,
        NodeAware<App> {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugEngineExtension.class.getSimpleName();

    private App mApp;

    /**
     * Set when engine init is scheduled for a page, and cleared when that init throws or the app
     * exits.
     */
    private boolean mIsRunning;

    /**
     * True from a successful install until app exit, and guards against installing twice.
     */
    private boolean mIsInstalled;

    /**
     * The support answer is cached, so the point is asked at most once per extension instance. If
     * no point exists, support stays false.
     */
    private boolean mHaveCheckSupport;

    private boolean mIsSupport;

    private void initTraceDebugEngine(String appId, Bundle startParams) {
        TraceDebugMode traceDebugMode = parserDebugMode(startParams);
        RVLogger.d(TAG, "traceDebugMode: " + traceDebugMode);
        // Both a debug mode and app support are needed. The mode is checked first, so support is
        // asked for only when a mode is set.
        if (traceDebugMode == null || !isSupportTraceDebug(appId)) {
            RVLogger.d(TAG, "skip initTraceDebugEngine");
            return;
        }
        RVLogger.d(TAG, "initTraceDebugEngine...");
        RVProxy.get(TraceDebugEngine.class).install(mApp, startParams, traceDebugMode);
        mIsInstalled = true;
    }

    private boolean isSupportTraceDebug(String appId) {
        if (!mHaveCheckSupport) {
            TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
            if (traceDebugPoint != null) {
                mIsSupport = traceDebugPoint.supportTraceDebug(appId);
            }
            mHaveCheckSupport = true;
        }
        return mIsSupport;
    }

    @Override
    public void loadApp(String appId, Bundle startParams, Bundle launchOptions, LoadResultCallback callback) {
        // Xriver-mode launches are installed from onLoadResult instead, so only one of the two
        // paths attempts the install for a given launch.
        if (mIsInstalled || isXriverMode(startParams)) {
            return;
        }
        RVLogger.d(TAG, "call loadApp");
        initTraceDebugEngine(appId, startParams);
    }

    private boolean isXriverMode(Bundle startParams) {
        String xriverMode = BundleUtils.getString(startParams, "xriver", null);
        // The match ignores case, so "yes" also counts. A missing key gives null, which yields
        // false.
        boolean isXriverMode = "YES".equalsIgnoreCase(xriverMode);
        if (isXriverMode) {
            RVLogger.d(TAG, "on xriver mode");
        }
        return isXriverMode;
    }

    @Override
    public void onLoadResult(App app, AppLoadResult appLoadResult) {
        if (mIsInstalled || !isXriverMode(app.getStartParams())) {
            return;
        }
        RVLogger.d(TAG, "call onLoadResult");
        initTraceDebugEngine(app.getAppId(), app.getStartParams());
    }

    @Override
    public void onPageEnter(Page page) {
        // Init runs on the executor, and mIsRunning is set before it is scheduled and cleared if
        // init fails. A failed init therefore lets the next page entry try again.
        if (!mIsInstalled || mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageEnter");
        mIsRunning = true;
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as onAppExit, so an exit cannot uninstall the engine
                // mid-init. The installed flag is rechecked because an exit may have run between
                // scheduling and execution.
                synchronized (TraceDebugEngineExtension.this) {
                    if (!mIsInstalled) {
                        return;
                    }
                    try {
                        RVProxy.get(TraceDebugEngine.class).init(page);
                    } catch (Exception e) {
                        mIsRunning = false;
                        RVLogger.e(TAG, "TraceDebugEngine init error: " + e);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onAppExit(App mApp) {
        if (!mIsRunning && !mIsInstalled) {
            return;
        }
        RVLogger.d(TAG, "call onAppExit");
        RVProxy.get(TraceDebugEngine.class).uninstall(mApp);
        mIsRunning = false;
        mIsInstalled = false;
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void setNode(WeakReference<App> app) {
        mApp = app.get();
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onPageExit(Page page) {
        // Only logs; no engine call is made on page exit.
        if (!mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageExit");
    }

    @Override
    public void onPageLoaded(Page page) {
        // Requires both flags, so loads are forwarded only after init has been scheduled. The
        // point is resolved on the executor, and any exception it raises is logged.
        if (!mIsInstalled || !mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageLoaded");
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {
                    ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create().onTinyPageLoaded(page);
                } catch (Exception e) {
                    RVLogger.e(TAG, "TraceDebugPoint onTinyPageLoaded error: " + e);
                }
            }
        });
    }

    private TraceDebugMode parserDebugMode(Bundle startParams) {
        // Flags are checked in priority order, so with isTraceDebug and isNetDebug both true,
        // TRACE_DEBUG is chosen. If none is set, the method returns null and the install is
        // skipped.
        if (BundleUtils.getBoolean(startParams, "isTraceDebug", false)) {
            return TraceDebugMode.TRACE_DEBUG;
        }
        if (BundleUtils.getBoolean(startParams, "isNetDebug", false)) {
            return TraceDebugMode.NET_DEBUG;
        }
        if (BundleUtils.getBoolean(startParams, "isExperienceDebug", false)) {
            return TraceDebugMode.EXPERIENCE_DEBUG;
        }
        return null;
    }

    @Override
    public void onSendBack(NativeCallContext nativeCallContext, JSONObject jsonObject) {

    }
}
