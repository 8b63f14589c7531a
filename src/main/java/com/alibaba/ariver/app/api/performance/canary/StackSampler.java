/*
 * Samples the call stack of one target thread on a background looper thread, keeps the samples in
 * memory, and turns them into collapsed flame-graph text for logging. start() schedules the first
 * sample after a configured delay, plus a timeout that ends sampling 5000 ms later. While mRunning
 * holds, each sample run reposts itself every mSampleInterval ms. stop() cancels both posts and
 * clears the samples, so uploadAndStop renders the text before it calls stop(). The handler is
 * static, so every instance shares the one "tiny-thread-stack" thread.
 */
package com.alibaba.ariver.app.api.performance.canary;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch;
import com.alibaba.ariver.kernel.api.invoke.ExtensionMonitor;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class StackSampler {

    private static final String TAG = StackSampler.class.getSimpleName();

    /**
     * Created by the first constructor and then shared by all instances. Each instance tells its
     * own posts apart by its own runnable and by using itself as the message token.
     */
    private static Handler sMonitorHandler;
    private Thread mTargetThread;
    private int mSampleInterval;
    private int mMaxCacheCount;

    /**
     * Set once a sample runs more than four intervals after the previous one. Nothing in this
     * class sets it back to false.
     */
    private boolean isFreeze = false;
    private long startTime;
    /**
     * Volatile because the handler thread reads it in the sample loop while start, stop and the
     * timeout runnable write it.
     */
    private volatile boolean mRunning = false;
    private long postTime;
    private long stopTime;

    private final int DEFAULT_MAX_SAMPLING_TOTAL_MILL_TIME = 5000;

    private Runnable mMonitorRunnable;

    /**
     * The handler thread writes samples here and the IO thread in uploadAndStop reads them, so a
     * concurrent list is used.
     */
    private final CopyOnWriteArrayList<StackTraceInfo> stackTraceInfoList = new CopyOnWriteArrayList<>();

    /**
     * Order matters: the shared handler and this instance's runnable are built first, then init
     * validates the arguments and derives the cache cap. A null thread or a non-positive interval
     * throws RuntimeException.
     */
    public StackSampler(Thread targetThread, int sampleInterval) {
        mTargetThread = targetThread;
        initMonitorHandler();
        initMonitorRunnable();
        init(targetThread, sampleInterval, DEFAULT_MAX_SAMPLING_TOTAL_MILL_TIME);
    }

    private void checkInterval(int interval) {
        if (interval <= 0) {
            throw new RuntimeException("interval value must >0");
        }
    }

    private void checkThread(Object target) {
        if (target == null) {
            throw new RuntimeException("targetThread can't be null");
        }
    }

    /**
     * The cap is the 5000 ms window divided by the interval using integer division. A 100 ms
     * interval gives 50, and any interval above 5000 gives 0.
     */
    private void init(Thread targetThread, int sampleInterval, int maxSamplingTotalMillTime) {
        checkThread(targetThread);
        checkInterval(sampleInterval);
        mTargetThread = targetThread;
        mSampleInterval = sampleInterval;
        mMaxCacheCount = maxSamplingTotalMillTime / sampleInterval;
    }

    private void initMonitorHandler() {
        if (sMonitorHandler == null) {
            HandlerThread handlerThread = new HandlerThread("tiny-thread-stack");
            handlerThread.start();
            sMonitorHandler = new Handler(handlerThread.getLooper());
        }
    }

    private void initMonitorRunnable() {
        mMonitorRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    // Everything, including the repost, sits inside the try, so any exception
                    // silently ends the loop for this start() without rescheduling.
                    try {
                        isFreeze(postTime);
                        long currentTimeMillis = System.currentTimeMillis();
                        // getStackTrace on another thread returns a snapshot of that thread's
                        // frames at this moment.
                        StackTraceElement[] stackTrace = mTargetThread.getStackTrace();
                        StackTraceInfo threadInfo = new StackTraceInfo(currentTimeMillis, stackTrace);
                        // With a cap of 50, once the list holds 51 entries the entry at the end is
                        // removed before the new one is appended, so the size stays at 51.
                        if (stackTraceInfoList.size() > mMaxCacheCount) {
                            stackTraceInfoList.remove(stackTraceInfoList.size() - 1);
                        }
                        stackTraceInfoList.add(threadInfo);
                        // Taken after the sample is stored; the next run compares against it to
                        // decide whether it ran late.
                        postTime = System.currentTimeMillis();
                        sMonitorHandler.postDelayed(this, mSampleInterval);
                    } catch (Exception e) {
                    }
                }
            }
        };
    }

    /**
     * Measures the time since the previous sample finished. With a 50 ms interval, a gap over 200
     * ms marks a freeze.
     */
    private void isFreeze(long postTime) {
        if (!isFreeze) {
            long currentTimeMill = System.currentTimeMillis();
            long gapMillTime = currentTimeMill - postTime;
            if (gapMillTime > mSampleInterval * 4) {
                isFreeze = true;
            }
        }
    }

    private long sampleInterval() {
        return Long.valueOf(RuntimeOptimizeSwitch.stackSampleInterval());
    }

    private long stackDelayMillis() {
        return Long.valueOf(RuntimeOptimizeSwitch.stackDelayMillis());
    }

    private long stackUploadThreshold() {
        return Long.valueOf(RuntimeOptimizeSwitch.stackUploadThreshold());
    }


    /**
     * Builds one flame-graph line root-first by walking the frames backwards and keeping only each
     * frame's text before "(". For example, ["a.B.c(B.java:5)", "a.D.main(D.java:1)"] gives
     * "a.D.main;a.B.c". Null or empty input gives "".
     */
    private String toFlameGraphLine(StackTraceElement[] stackTraceElements) {
        if (stackTraceElements == null || stackTraceElements.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = stackTraceElements.length - 1; i >= 0; i--) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String split = stackTraceElement.toString().split("\\(")[0];
            sb.append(split);
            sb.append(";");
        }
        // Removes the trailing ";" left by the loop.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    @Keep
    public int getInterval() {
        return mSampleInterval;
    }

    @Keep
    public synchronized void start() {
        // A second call while running returns here, so each instance has at most one sample loop
        // and one timeout pending.
        if (mRunning) {
            return;
        }
        if (RuntimeOptimizeSwitch.openStackTraceSample()) {
            return;
        }
        startTime = System.currentTimeMillis();
        mRunning = true;
        // The first sample waits stackDelayMillis; the second post ends sampling after the fixed
        // 5000 ms window even if stop() is never called, keeping the samples for uploadAndStop.
        sMonitorHandler.postDelayed(mMonitorRunnable, stackDelayMillis());
        // Posted with this instance as the token so stop() can remove it with
        // removeCallbacksAndMessages without touching other instances' posts on the shared
        // handler.
        sMonitorHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    mRunning = false;
                    sMonitorHandler.removeCallbacks(mMonitorRunnable);
                }
            }
        }, this, SystemClock.uptimeMillis() + DEFAULT_MAX_SAMPLING_TOTAL_MILL_TIME);
    }


    @Keep
    public synchronized void stop() {
        // Cancels the pending sample and the timeout, then discards every sample. The logged cost
        // is the wall time since the last start().
        stopTime = System.currentTimeMillis();
        mRunning = false;
        sMonitorHandler.removeCallbacks(mMonitorRunnable);
        sMonitorHandler.removeCallbacksAndMessages(this);
        stackTraceInfoList.clear();
        RVLogger.d(TAG, "cost:" + (stopTime - startTime));
    }

    /**
     * Merges adjacent identical lines into "line count" entries separated by newlines. X, X, Y
     * gives "X 2\nY 1", while X, Y, X stays as three entries. With needTime, every entry is
     * prefixed by the first sample's time. An empty list gives "".
     */
    public String toFlameGraphText(List<StackTraceInfo> stackTraceInfoList, boolean needTime) {
        if (stackTraceInfoList.size() == 0) {
            return "";
        }
        int callCount = 1;
        StackTraceInfo firsTraceInfo = stackTraceInfoList.get(0);
        String lastTraceLine = toFlameGraphLine(firsTraceInfo.getStackTraceElements());
        firsTraceInfo.getTime();
        StringBuilder sb = new StringBuilder();
        if (stackTraceInfoList.size() == 1) {
            if (needTime) {
                sb.append(firsTraceInfo.getTime());
                sb.append(" ");
            }
            return sb.append(lastTraceLine).append(" ").append(callCount).toString();
        }
        // Index 0 already seeded lastTraceLine. The last run is written after the loop, with no
        // trailing newline.
        for (int i = 1; i < stackTraceInfoList.size(); i++) {
            StackTraceInfo stackTraceInfo = stackTraceInfoList.get(i);
            StackTraceElement[] stackTraceElements = stackTraceInfo.getStackTraceElements();
            String currentTraceLine = toFlameGraphLine(stackTraceElements);
            if (currentTraceLine.equals(lastTraceLine)) {
                callCount++;
            } else {
                if (needTime) {
                    sb.append(firsTraceInfo.getTime());
                    sb.append(" ");
                }
                sb.append(lastTraceLine).append(" ").append(callCount).append("\n");
                lastTraceLine = currentTraceLine;
                callCount = 1;
            }
        }
        if (needTime) {
            sb.append(firsTraceInfo.getTime());
            sb.append(" ");
        }
        return sb.append(lastTraceLine).append(" ").append(callCount).toString();
    }

    @Keep
    public void uploadAndStop(Node app) {
        stopTime = System.currentTimeMillis();
        long stayTime = stopTime - startTime;
        if (stayTime < stackUploadThreshold()) {
            stop();
            return;
        }
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    // Must run before stop(), which clears the list this text is built from.
                    String textInfo = toFlameGraphText(stackTraceInfoList, false);
                    stop();
                    // The same timestamp goes into the technical log and onto the app node as an
                    // attribute, which links the two records.
                    long flag = System.currentTimeMillis();
                    HashMap infos = new HashMap<>(2);
                    infos.put("flag", flag);
                    infos.put("info", textInfo);
                    ExtensionMonitor.logNebulaTech(infos, "H5_OPT_LJ_STACK");
                    RVLogger.d(TAG, "flag:" + flag + ";info:" + textInfo);
                    RVProxy.get(EventTracker.class).addAttr(app, "H5_OPT_LJ_STACK", flag + "");
                } catch (Throwable throwable) {
                    RVLogger.e(TAG, "uploadAndStop error", throwable);
                }
            }
        });
    }

}
