/*
 * Measures recorded time in nanoseconds with System.nanoTime, leaving out paused spans, and runs
 * two messages on its own HandlerThread: a one-shot that calls onTimeOver once the remaining
 * maximum time in milliseconds has passed, and a log tick repeating every 300 ms. The constructor
 * starts the thread. start records the origin and arms both messages, pause removes them, resume
 * re-arms them with the time left, finish freezes the duration, and stop quits the thread.
 */
package com.alibaba.griver.media.recorder.time;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.griver.base.common.logger.GriverLogger;

import java.lang.ref.WeakReference;

/**
 * 录音时间计算器
 */
public class RecordTimeCalculator implements IRecordTimeCalculator {

    private static final String TAG = "RecordTimeCalculator";

    /**
     * 录音达到最大时长
     */
    private static final int MSG_REFREASH_CAPTURE_TIME = 1;

    /**
     * 更新录音进度
     */
    private static final int MSG_REFREASH_CAPTURE_PROGRESS = 2;

    /**
     * Nanoseconds per millisecond, used to turn nanoTime differences into the millisecond delays
     * Handler expects.
     */
    private static final long UNIT = 1000000;

    private long mStartTime;

    private long mPauseTime;

    private boolean mPaused;

    /**
     * Sum of all finished pauses in ns; a pause still in progress is added only when resume runs.
     */
    private long mPauseTotalDuration = 0;

    private long mDuration;

    private long mMaxDuration;

    private RecordTimeCalculatorListener mListener;

    private Handler mTimerHandler;

    private HandlerThread mTimerHandlerThread;

    public RecordTimeCalculator(long maxDuration) {
        mMaxDuration = maxDuration;
        initThread();
    }

    private void cancelTimer() {
        GriverLogger.d(TAG, "[TimerManager]>>>cancelTimer mTimerHandlerThread == null?>>>>" + (mTimerHandlerThread == null));
        if (mTimerHandlerThread != null) {
            // Clearing messages before quit keeps onTimeOver from firing after stop; nulling the
            // thread makes a repeated stop skip this block.
            mTimerHandler.removeCallbacksAndMessages(null);
            mTimerHandlerThread.quit();
            mTimerHandlerThread = null;
        }
    }

    private void endTimer() {
        // Removes both the max-time and progress messages but keeps the thread alive, so resume
        // can arm them again.
        mTimerHandler.removeCallbacksAndMessages(null);
    }

    private void initThread() {
        GriverLogger.d(TAG, "[TimerManager]>>>initThread mTimerHandlerThread == null?>>>>" + (mTimerHandlerThread == null));
        if (mTimerHandlerThread == null) {
            mTimerHandlerThread = new HandlerThread("record-timer-handler-thread");
            mTimerHandlerThread.start();
            mTimerHandler = new TimerHandler(this, mTimerHandlerThread.getLooper());
        }
    }

    private void startTimer(long maxDuration) {
        // The progress tick starts after 1 ms and then reschedules itself from the handler.
        mTimerHandler.sendEmptyMessageDelayed(MSG_REFREASH_CAPTURE_TIME, maxDuration);
        mTimerHandler.sendEmptyMessageDelayed(MSG_REFREASH_CAPTURE_PROGRESS, 1);
    }

    @Override
    public synchronized long currentDuration() {
        // While paused, the pause instant is used, so the value stops growing. Example: start at 0
        // s, pause at 5 s, resume at 8 s and a query at 10 s give 10 - 0 - 3 = 7 s, expressed in
        // ns.
        long now = mPaused ? mPauseTime : System.nanoTime();
        return now - mStartTime - mPauseTotalDuration;
    }

    @Override
    public synchronized void finish() {
        long now = mPaused ? mPauseTime : System.nanoTime();
        mDuration = now - mStartTime - mPauseTotalDuration;
    }

    @Override
    public synchronized void pause() {
        endTimer();
        mPauseTime = System.nanoTime();
        mPaused = true;
    }

    @Override
    public synchronized long pauseDuration() {
        return mPauseTotalDuration;
    }

    @Override
    public synchronized long recordDuration() {
        return mDuration;
    }

    @Override
    public synchronized void resume() {
        // Example: with a 60000 ms maximum and 20 s recorded outside pauses, the new max-time
        // delay is 60000 - 20000000000 / 1000000 = 40000 ms.
        mPauseTotalDuration += System.nanoTime() - mPauseTime;
        mPaused = false;
        // remaining time in ms: max duration minus recorded time (ns converted to ms)
        startTimer(mMaxDuration - (System.nanoTime() - mPauseTotalDuration - mStartTime) / UNIT);
    }

    @Override
    public void setRecordTimeListener(RecordTimeCalculatorListener listener) {
        // Not synchronized; the listener is read later on the timer thread.
        this.mListener = listener;
    }

    @Override
    public synchronized void start() {
        mStartTime = System.nanoTime();
        startTimer(mMaxDuration);
    }

    @Override
    public synchronized void stop() {
        cancelTimer();
    }

    public static class TimerHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the calculator alive; once it is collected,
         * incoming messages are dropped.
         */
        private WeakReference<RecordTimeCalculator> weakReference;

        public TimerHandler(RecordTimeCalculator calculator, Looper looper) {
            super(looper);
            weakReference = new WeakReference<RecordTimeCalculator>(calculator);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordTimeCalculator calculator = weakReference.get();
            if (calculator == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFREASH_CAPTURE_TIME:
                    if (calculator.mListener != null) {
                        // onTimeOver runs on the timer thread, not the main thread.
                        calculator.mListener.onTimeOver();
                    }
                    break;
                case MSG_REFREASH_CAPTURE_PROGRESS:
                    GriverLogger.d(TAG, "capture audio " + (System.nanoTime() - calculator.mStartTime) / UNIT + "ms");
                    if (calculator.mTimerHandler != null) {
                        calculator.mTimerHandler.sendEmptyMessageDelayed(MSG_REFREASH_CAPTURE_PROGRESS, 300);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
