/*
 * Measures the main thread's frame rate with a Choreographer frame callback that re-posts itself
 * on every frame and counts frames. Each time a window of just over 200 ms ends, it stores the
 * frames per second in mCurrentFps. enable and disable add and remove the callback on the main
 * thread, and getLiteProcessFps returns the latest value to any thread.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.view.Choreographer;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.TimeUnit;

public class FpsCollector {
    private static final String TAG = "AriverTraceDebug:" + FpsCollector.class.getSimpleName();
    /**
     * Zero means no frame has been seen since start or disable; the next frame only sets the
     * window start.
     */
    private long mFrameStartTime = 0;
    private int mFramesRendered = 0;
    /**
     * Volatile so readers on other threads see the main thread's latest write; reports 60 until
     * the first window completes.
     */
    private volatile int mCurrentFps = 60;
    private int mInterval = 200;

    /**
     * Post the following task to Main thread to monitor the Choreographer run
     */
    Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            //转化为毫秒
            long currentFrameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            if (mFrameStartTime > 0) {
                long timeSpan = currentFrameTimeMillis - mFrameStartTime;
                mFramesRendered++;
                // 固定间隔内计算一次
                if (timeSpan > mInterval) {
                    // For 13 frames over 216 ms this gives 1000 * 13 / 216 ≈ 60.2, truncated to
                    // 60; the window then restarts at this frame.
                    double fps = ((1000 * mFramesRendered) / (double) timeSpan);
                    mCurrentFps = (int) fps;
                    mFrameStartTime = currentFrameTimeMillis;
                    mFramesRendered = 0;
                }
            } else {
                mFrameStartTime = currentFrameTimeMillis;
            }
            // A posted frame callback runs only once, so re-posting keeps sampling every frame
            // until disable removes the pending callback.
            try {
                // 二次注册回调
                Choreographer.getInstance().postFrameCallback(this);
            } catch (Throwable e) {
                RVLogger.e(TAG, e.toString());
            }
        }
    };

    /**
     * Stop frame monitoring and reset the frame counters.
     */
    public void disable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Clearing the counters makes the next enable start a fresh window instead of
                // counting across the pause.
                mFrameStartTime = 0;
                mFramesRendered = 0;
                try {
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                } catch (Throwable t) {
                    RVLogger.e(TAG, t);
                }
            }
        });
    }

    /**
     * Start frame monitoring on the main thread.
     */
    public void enable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                } catch (Throwable e) {
                    RVLogger.e(TAG, e.toString());
                }
            }
        });
    }

    public int getLiteProcessFps() {
        return mCurrentFps;
    }
}
