/*
 * Samples Java and native heap usage in kilobytes on a background executor and reports summary
 * statistics. Lifecycle callbacks and track() call requestTrackMemory, which schedules a sampling
 * task unless one is already pending. A task checks mTrackMemoryToken so that a reset makes older
 * tasks skip sampling, and checks mPageActiveToken so that a report never crosses into a new page
 * activation. Samples build up in mMemoryList, and reportMemory folds them into a MemoryStats for
 * the report controller. Every public entry point does nothing unless
 * configController.isTrackMemory() is true.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.format.Formatter;
import android.util.Pair;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MemoryTrackController extends H5MapController {

    // start memory track
    protected AtomicLong mTrackMemoryToken;
    /**
     * True from scheduling until the sampling task's finally block. While it is set, further
     * requests can only raise the report flag.
     */
    protected AtomicBoolean mTrackingMemory;
    /**
     * Incremented on onCreate and onResume. A task captures its value when scheduled and reports
     * only if the value is unchanged.
     */
    protected AtomicLong mPageActiveToken;
    /**
     * A pending request to report with the next sample. The task consumes it with getAndSet, so it
     * triggers at most one report.
     */
    protected AtomicBoolean mReportingMemory;

    /**
     * Pairs of (Java, native) usage in kilobytes. Because it is copy-on-write,
     * convertToMemoryStats iterates a snapshot while the executor appends.
     */
    protected List<Pair<Long, Long>> mMemoryList = new CopyOnWriteArrayList();
    /**
     * Cleared once more than 1000 samples exist or on destroy, and restored by reset(). While it
     * is false, requestTrackMemory returns immediately.
     */
    protected boolean mTrackEnabled;

    public MemoryTrackController(H5MapContainer mapContainer) {
        super(mapContainer);
        mTrackEnabled = true;

        mTrackMemoryToken = new AtomicLong();
        mTrackingMemory = new AtomicBoolean();

        mReportingMemory = new AtomicBoolean();

        mPageActiveToken = new AtomicLong();
    }

    /**
     * Replays every sample in order into a fresh MemoryStats, so cost grows with the list.
     * doTrackMemory pays this cost on each debug sample.
     */
    protected MemoryStats convertToMemoryStats(List<Pair<Long, Long>> memoryDataList) {
        MemoryStats memoryStat = new MemoryStats();
        for (Pair<Long, Long> pair : memoryDataList) {
            memoryStat.onMemoryUpdate(pair.first, pair.second);
        }
        return memoryStat;
    }

    protected void doTrackMemory() {
        long javaMemory;
        long nativeMemory;

        // On API 23 and later, the summary heap stats are read as kilobyte strings, and a missing
        // or non-numeric value becomes 0. Older versions divide byte counts by 1024 to get the
        // same unit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            Debug.getMemoryInfo(info);

            javaMemory = parseMemoryStat(info.getMemoryStat("summary" + ".java-heap"));
            nativeMemory = parseMemoryStat(info.getMemoryStat("summary" + ".native-heap"));
        } else {
            ///< Java heap allocated memory: used java heap memory
            javaMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024;
            nativeMemory = Debug.getNativeHeapAllocatedSize() / 1024;  ///< Heap allocated memory
        }

        mMemoryList.add(new Pair(javaMemory, nativeMemory));
        if (mMapContainer.debuggable) {
            RVLogger.d("RVMap:MemoryTrackController", "doTrackMemory: " + formatTackedMemory(convertToMemoryStats(mMemoryList)));
        }
    }

    /**
     * Formatter expects bytes, so the kilobyte value is scaled first. For example, 2048 becomes
     * 2,097,152 bytes before formatting.
     */
    protected String formatKiloBytes(Context context, long kiloBytes) {
        return Formatter.formatFileSize(context, kiloBytes * 1024);
    }

    /**
     * Scales a ratio to percent with two decimals. For example, 0.1234 becomes "12.34%". The
     * decimal separator follows the default locale.
     */
    protected String formatPercentage(double percentage) {
        String result = String.format("%.2f", (percentage * 100));
        result += "%";
        return result;
    }

    /**
     * Returns null without a Context or stats. Min, Max, Avg and MaxChange appear only once a
     * sample exists, and Avg uses integer division. For example, 3000 KB over 3 samples gives 1000
     * KB.
     */
    protected String formatTackedMemory(MemoryStats trackedMemory) {
        Context context = mMapContainer.getContext();
        if (context == null || trackedMemory == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[Java:");
        stringBuilder.append(" Initial=");
        stringBuilder.append(formatKiloBytes(context, trackedMemory.initialJavaMemory));
        if (trackedMemory.trackedAllCount > 0) {
            stringBuilder.append(" Min=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.minJavaMemory));
            stringBuilder.append(" Max=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.maxJavaMemory));
            stringBuilder.append(" Avg=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.trackedAllJavaMemory / trackedMemory.trackedAllCount));
            stringBuilder.append(" MaxChange=");
            stringBuilder.append(formatPercentage(trackedMemory.maxJavaChangeRate));
        }
        stringBuilder.append("] ");

        stringBuilder.append("[Native: ");
        stringBuilder.append(" Initial=");
        stringBuilder.append(formatKiloBytes(context, trackedMemory.initialNativeMemory));
        if (trackedMemory.trackedAllCount > 0) {
            stringBuilder.append(" Min=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.minNativeMemory));
            stringBuilder.append(" Max=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.maxNativeMemory));
            stringBuilder.append(" Avg=");
            stringBuilder.append(formatKiloBytes(context, trackedMemory.trackedAllNativeMemory / trackedMemory.trackedAllCount));
            stringBuilder.append(" MaxChange=");
            stringBuilder.append(formatPercentage(trackedMemory.maxNativeChangeRate));
        }

        stringBuilder.append("]");

        return stringBuilder.toString();
    }

    /**
     * Bumps the page token before the first sample so that tasks from an earlier activation cannot
     * report.
     */
    public void onCreate() {
        if (mMapContainer.configController.isTrackMemory()) {
            mPageActiveToken.incrementAndGet();
            requestTrackMemory();
            if (mMapContainer.debuggable) {
                RVLogger.d("RVMap:MemoryTrackController", "onCreate: " + mMemoryList.size());
            }
        }
    }

    /**
     * The final sample with a report is requested before tracking is disabled. Otherwise the early
     * return in requestTrackMemory would drop it. A task that is already scheduled still runs,
     * because it checks tokens and not mTrackEnabled.
     */
    public void onDestroy() {
        if (mMapContainer.configController.isTrackMemory()) {
            if (mMapContainer.renderController.isShowing()) {
                requestTrackMemory(true);
            }
            mTrackEnabled = false;
            if (mMapContainer.debuggable) {
                RVLogger.d("RVMap:MemoryTrackController", "onDestroy: " + mMemoryList.size());
            }
        }
    }

    /**
     * Requests a sample plus a report but leaves tracking enabled.
     */
    public void onPause() {
        if (mMapContainer.configController.isTrackMemory()) {
            requestTrackMemory(true);
            if (mMapContainer.debuggable) {
                RVLogger.d("RVMap:MemoryTrackController", "onPause: " + mMemoryList.size());
            }
        }
    }

    /**
     * The new page token makes any report still pending from before the pause skip. reset() then
     * discards old samples and re-enables tracking before a fresh first sample.
     */
    public void onResume() {
        if (mMapContainer.configController.isTrackMemory()) {
            mPageActiveToken.incrementAndGet();
            reset();
            requestTrackMemory();
            if (mMapContainer.debuggable) {
                RVLogger.d("RVMap:MemoryTrackController", "onResume: " + mMemoryList.size());
            }
        }
    }

    /**
     * Any parse failure, including a null stat, yields 0. MemoryStats treats 0 as "no value yet".
     */
    protected long parseMemoryStat(String stat) {
        try {
            return Long.parseLong(stat);
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Reports only when more than one sample exists, since change rates need at least two samples.
     */
    protected void reportMemory() {
        MemoryStats memoryStats = convertToMemoryStats(mMemoryList);
        if (memoryStats != null && memoryStats.trackedAllCount > 1) {
            mMapContainer.reportController.reportMemory(memoryStats);
        }
        if (mMapContainer.debuggable) {
            RVLogger.d("RVMap:MemoryTrackController", "reportMemory: " + mMemoryList.size());
        }
    }

    protected void requestTrackMemory() {
        requestTrackMemory(false);
    }

    /**
     * Replaces the busy flag instead of clearing it, so a new task can be scheduled at once after
     * a reset.
     */
    protected void reset() {
        mMemoryList.clear();
        mTrackEnabled = true;
        mTrackingMemory = new AtomicBoolean();
        // invalidates tracking tasks that are still pending
        mTrackMemoryToken.incrementAndGet();
    }

    /**
     * Past 1000 samples, it requests one last sample with a report and then stops. Later calls are
     * ignored until onResume resets the state.
     */
    public void track() {
        if (mMapContainer.configController.isTrackMemory() && mTrackEnabled) {
            if (mMemoryList.size() > 1000) {
                requestTrackMemory(true);
                mTrackEnabled = false;
            } else {
                requestTrackMemory();
                if (mMapContainer.debuggable) {
                    RVLogger.d("RVMap:MemoryTrackController", "track: " + mMemoryList.size());
                }
            }
        }
    }

    /**
     * Returns without touching the report flag when tracking is disabled. If a task is already
     * pending, setting the flag makes that task report.
     */
    protected void requestTrackMemory(final boolean report) {
        if (!mTrackEnabled) {
            return;
        }
        // The report flag is cleared by the next sampling task, which reports once if the page
        // token still matches.
        if (report) {
            mReportingMemory.set(true);
        }
        if (!mTrackingMemory.get()) {
            mTrackingMemory.set(true);
            final long trackToken = mTrackMemoryToken.incrementAndGet();
            final long pageToken = mPageActiveToken.get();
            ExecutorUtils.runNotOnMain(ExecutorType.URGENT, new Runnable() {
                @Override
                public void run() {
                    try {
                        long startTime = 0;
                        if (mMapContainer.debuggable) {
                            startTime = System.currentTimeMillis();
                        }
                        long stopTime = 0;
                        // A mismatch means reset() ran after this task was scheduled, so the stale
                        // task skips sampling.
                        if (trackToken == mTrackMemoryToken.get()) {
                            doTrackMemory();
                            // The flag is cleared even when the page token no longer matches, so a
                            // report requested for an earlier activation is dropped, not deferred.
                            if (mReportingMemory.getAndSet(false) && pageToken == mPageActiveToken.get()) {
                                reportMemory();
                            }
                        } else {
                            RVLogger.w("RVMap:MemoryTrackController", "doTrackMemory token error");
                        }
                        if (mMapContainer.debuggable) {
                            stopTime = System.currentTimeMillis();
                        }
                        if (mMapContainer.debuggable) {
                            RVLogger.d("RVMap:MemoryTrackController", "doTrackMemory: " + (stopTime - startTime) + "ms");
                        }
                    } catch (Throwable throwable) {
                        RVLogger.e("RVMap:MemoryTrackController", throwable);
                    } finally {
                        // Runs on success and on failure alike, so one failed sample cannot block
                        // all later requests.
                        mTrackingMemory.set(false);
                    }
                }
            });
        }
    }

    /**
     * Running aggregates over samples in kilobytes, where a zero field means "not yet seen".
     */
    public static class MemoryStats {

        public long        initialJavaMemory;
        public long        initialNativeMemory;
        public long        minJavaMemory;
        public long        maxJavaMemory;
        public long        minNativeMemory;
        public long        maxNativeMemory;

        public long        trackedAllCount;
        protected long     trackedAllJavaMemory;
        protected long     trackedAllNativeMemory;

        protected long     lastJavaMemory;
        protected long     lastNativeMemory;
        public double      maxJavaChangeRate;
        protected double   trackedAllJavaChangeRate;
        public double      maxNativeChangeRate;
        protected double   trackedAllNativeChangeRate;

        public void onMemoryUpdate(long java, long nativ) {
            // A sample is treated as the initial one while initialJavaMemory is still 0, which
            // seeds min and max. A first sample with a Java value of 0 makes the next sample count
            // as initial again.
            if (initialJavaMemory == 0) {
                initialJavaMemory = java;
                initialNativeMemory = nativ;

                minJavaMemory = java;
                maxJavaMemory = java;
                minNativeMemory = nativ;
                maxNativeMemory = nativ;
            } else {
                if (minJavaMemory > java) {
                    minJavaMemory = java;
                }
                if (maxJavaMemory < java) {
                    maxJavaMemory = java;
                }
                if (minNativeMemory > nativ) {
                    minNativeMemory = nativ;
                }
                if (maxNativeMemory < nativ) {
                    maxNativeMemory = nativ;
                }
                // The change rate is relative to the previous sample. For example, going from 1000
                // to 1100 gives 0.1. Drops give negative rates, which never raise the max because
                // it starts at 0. A previous value of 0 is skipped to avoid division by zero.
                double changeRate = 0;

                if (lastJavaMemory != 0) {
                    changeRate = java - lastJavaMemory;
                    if (changeRate != 0L) {
                        changeRate /= lastJavaMemory;
                        if (maxJavaChangeRate < changeRate) {
                            maxJavaChangeRate = changeRate;
                        }
                        trackedAllJavaChangeRate += changeRate;
                    }
                }
                if (lastNativeMemory != 0) {
                    changeRate = nativ - lastNativeMemory;
                    if (changeRate != 0L) {
                        changeRate /= lastNativeMemory;
                        if (maxNativeChangeRate < changeRate) {
                            maxNativeChangeRate = changeRate;
                        }
                        trackedAllNativeChangeRate += changeRate;
                    }
                }
            }
            // The count and totals include the initial sample, which keeps the averages computed
            // in formatTackedMemory consistent.
            trackedAllCount++;

            trackedAllJavaMemory += java;
            trackedAllNativeMemory += nativ;

            lastJavaMemory = java;
            lastNativeMemory = nativ;
        }
    }
}
