/*
 * Samples FPS, CPU and memory for the app on its own HandlerThread and sends each reading to the
 * reporter, tagged with the active page URI or "". run() collects once and reposts itself every
 * mBeatTime ms while mRunningStatus is true. start creates the thread and posts the first run.
 * stop disables FPS collection, clears the flag, quits the thread and removes pending callbacks.
 * The extension point can disable sampling or lengthen the interval.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.tracedebug.collector.CpuCollector;
import com.alibaba.ariver.tracedebug.collector.FpsCollector;
import com.alibaba.ariver.tracedebug.collector.MemoryCollector;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;

public class TraceDebugNativePerfMonitor implements Runnable{

    private static final String TAG = "AriverTraceDebug:" + TraceDebugNativePerfMonitor.class.getSimpleName();

    private Handler       mHandler;
    private HandlerThread mHandlerThread;
    private App           mApp;
    private TraceDataReporter        mReporter;
    private CpuCollector  mCpuCollector;
    private MemoryCollector mMemoryCollector;
    private FpsCollector  mFpsCollector;
    /**
     * The default interval is 200 ms; the extension point can only raise it. For example, 100
     * keeps 200, while 500 gives 500.
     */
    private long          mBeatTime          = 200;
    private volatile boolean        mRunningStatus;
    /**
     * Stays false unless an extension point exists and does not disable collection, in which case
     * start does nothing.
     */
    private boolean                                                 mEnabled;


    public TraceDebugNativePerfMonitor(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        this.mCpuCollector = new CpuCollector();
        AppContext appContext = mApp.getAppContext();
        // Without an app context now, the memory collector is created later in collectMemory once
        // a context appears.
        mMemoryCollector = appContext != null ? new MemoryCollector(appContext.getContext()) : null;
        this.mFpsCollector = new FpsCollector();
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        if (debugPoint != null){
            mEnabled = !debugPoint.disableNativePerfCollector(app.getAppId());
            long beatTime = debugPoint.getNativePerfCollectorBeatTime();
            if (beatTime > mBeatTime){
                mBeatTime = beatTime;
            }
        }
    }

    private void collectCpu() {
        String cpu = mCpuCollector.getCpuUsage();
        // A null CPU reading skips that report, while FPS is sent on every tick.
        if (cpu == null) {
            return;
        }

        Page topPage = mApp.getActivePage();
        mReporter.sendCpu("", cpu, topPage != null ? topPage.getPageURI() : "");
    }

    private void collectFps() {
        int fps = mFpsCollector.getLiteProcessFps();
        Page topPage = mApp.getActivePage();
        mReporter.sendFPS("", String.valueOf(fps), topPage != null ? topPage.getPageURI() : "");
    }

    private void collectMemory(){
        if (mMemoryCollector == null){
            AppContext appContext = mApp.getAppContext();
            if (appContext != null){
                mMemoryCollector = new MemoryCollector(appContext.getContext());
            }
        }

        if (mMemoryCollector != null){
            String memory = mMemoryCollector.getLiteProcessMemory();
            Page topPage = mApp.getActivePage();
            mReporter.sendMem("", memory, topPage != null ? topPage.getPageURI() : "");
        }
    }

    public boolean isRunning(){
        return mRunningStatus;
    }
    @Override
    public void run() {
        collectFps();
        collectCpu();
        collectMemory();
        // The flag is checked after collecting, so a stop during a tick prevents the next repost.
        if (mRunningStatus) {
            mHandler.postDelayed(this, mBeatTime);
        }
    }

    public void start(){
        if (mEnabled && !mRunningStatus){
            mFpsCollector.enable();
            mHandlerThread = new HandlerThread("TraceDebugNativePerfMonitor");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            mHandler.post(this);
            mRunningStatus = true;
        }
    }

    public void stop(){
        if (mRunningStatus){
            mFpsCollector.disable();
            mRunningStatus = false;
            mHandlerThread.quit();
            mHandler.removeCallbacks(this);
        }
    }
}
