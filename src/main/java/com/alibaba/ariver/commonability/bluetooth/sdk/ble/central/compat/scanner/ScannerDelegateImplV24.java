/*
 * Slows down BLE scan stops on Android 7.0 and above so that the system scanner's stopScan calls
 * are at least about 6050 ms apart. stopScan removes the client's wrapper from the inherited
 * client map and, on the main-thread handler, either stops the scan at once or queues a
 * ScannerTask. handleMessage drains that queue one task at a time. Message 1 takes the head task
 * and schedules message 2 for when the interval since lastStopTime runs out, and message 2 stops
 * the scan, records the time and sends message 1 again. The fields currentTask, pendingTasks and
 * lastStopTime are read and written only on the main looper after construction.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * for Android N and above(API LEVEL 24)
 * <p>
 * 限制停止回调的频率
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class ScannerDelegateImplV24 extends ScannerDelegateImplV23 implements Handler.Callback {

    private static final String TAG = "ScannerDelegateImplV24";

    /**
     * The task whose delayed stop (message 2) is pending. Null means nothing is scheduled, so the
     * next message 1 may start a queued task.
     */
    private ScannerTask currentTask;
    //task队列
    private Queue<ScannerTask> pendingTasks;
    /**
     * Bound to the main looper with this class as its callback, so handleMessage and the runnable
     * posted by stopScan run one after another on the main thread.
     */
    private Handler handler;
    /**
     * Wall-clock time in milliseconds of the latest stop. It starts at 0, so the first stop after
     * construction is always immediate.
     */
    private long lastStopTime;

    ScannerDelegateImplV24(BluetoothAdapter adapter) {
        super(adapter);
        handler = new Handler(Looper.getMainLooper(), this);
        pendingTasks = new LinkedList<>();
    }

    /**
     * 立即停止广播
     */
    private void stopScanNow(ScanCallback callback) {
        // With no scanner, a disabled adapter or a state other than STATE_ON, nothing is stopped.
        // The handler still counts the task as done.
        if (!isScanAvailable()) {
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
        bluetoothLeScanner.stopScan(callback);
    }

    @Override
    protected ScanCallback createScanCallbackWrapper(List<ScannerFilter> filters, BluetoothLeScanCallback callback) {
        return new ScanCallbackWrapper(filters, callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // At most one delayed stop is in flight. While currentTask is set, extra message-1
                // requests do nothing, and the queue resumes when message 2 sends message 1 again.
                if (currentTask == null && !pendingTasks.isEmpty()) {
                    // 取出头部任务
                    currentTask = pendingTasks.remove();
                    // Time left until 6050 ms after the last stop. For example, a last stop at
                    // 10000 handled at 12000 gives 10000+6050-12000 = 4050 ms. A negative result
                    // is treated by Handler as no delay.
                    long duration = lastStopTime + 6050 - System.currentTimeMillis();
                    BluetoothLogger.d(TAG, " stopScan " + currentTask.toString() + " in " + duration + " later");
                    handler.sendEmptyMessageDelayed(2, duration);
                }
                break;
            case 2:
                if (currentTask != null) {
                    stopScanNow(currentTask.getCallback());
                    currentTask = null;
                    lastStopTime = System.currentTimeMillis();
                    // Pulls the next queued task. Without this, the remaining tasks would wait
                    // until another stopScan request arrives.
                    handler.sendEmptyMessage(1);
                }
                break;
            default:
                break;
        }
        // Returning true marks every message as handled by this callback.
        return true;
    }

    @Override
    public void stopScan(@NonNull BluetoothLeScanCallback callback) {
        if (getBluetoothAdapter() != null && null != callback) {
            // 移除该客户
            if (getLeScanClients().containsKey(callback)) {
                // The client is removed before any stop work, so a second stopScan with the same
                // callback goes to the unknown-callback branch.
                ScanCallback cacheCallback = getLeScanClients().remove(callback);
                if (cacheCallback == null) {
                    return;
                }
                if (!isScanAvailable()) {
                    // The entry is already gone, so the client is dropped and no system stop is
                    // attempted or queued.
                    callback.onScanFailed(5);
                    return;
                }
                // Only wrappers made by createScanCallbackWrapper go through the timed stop. Any
                // other stored ScanCallback is only removed from the map.
                if (cacheCallback instanceof ScanCallbackWrapper) {
                    // stop 在主线程
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Building the task clears the wrapper's client callback, so no
                            // results or failures reach the client while the system stop waits in
                            // the queue.
                            ScannerTask scannerTask = new ScannerTask((ScanCallbackWrapper) cacheCallback);
                            // 超过限制频率
                            if (System.currentTimeMillis() - lastStopTime > 6050) {
                                lastStopTime = System.currentTimeMillis();
                                stopScanNow(scannerTask.getCallback());
                                BluetoothLogger.d(TAG, " stopScan " + scannerTask.toString() + " immediately");
                            } else {
                                // 添加task 到队列
                                pendingTasks.add(scannerTask);
                                // 开始task任务队列
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            } else {
                BluetoothLogger.d(TAG, " unknown callback " + callback.toString());
            }
        } else {
            BluetoothLogger.d(TAG, " unknown callback " + callback.toString());
        }
    }

    /**
     * 广播时蓝牙是否可用
     */
    private boolean isScanAvailable() {
        // All three checks must pass before a scan can be stopped.
        if (getBluetoothAdapter().getBluetoothLeScanner() == null) {
            return false;
        }
        if (!getBluetoothAdapter().isEnabled()) {
            return false;
        }
        return getBluetoothAdapter().getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * Pairs a wrapper with how long it had been scanning. The duration is used only in toString
     * for logs.
     */
    private static class ScannerTask {

        private ScanCallbackWrapper callbackWrapper;
        private long duration;

        private ScanCallback getCallback() {
            return callbackWrapper;
        }

        @NonNull
        @Override
        public String toString() {
            return "ScannerTask [" + "Callback=" + callbackWrapper.toString() + ", duration=" + duration + "]";
        }

        private ScannerTask(ScanCallbackWrapper callbackWrapper) {
            callbackWrapper.clearCallback();
            this.callbackWrapper = callbackWrapper;
            // Milliseconds from wrapper creation to the stop request. For example, created at 5000
            // and stopped at 9000 gives 4000.
            duration = System.currentTimeMillis() - this.callbackWrapper.getCreateTime();
        }
    }

    /**
     * System scan callback that forwards failures and results to one client callback until
     * clearCallback sets it to null.
     */
    static class ScanCallbackWrapper extends ScanCallback {

        /**
         * Volatile so the null written by clearCallback on the main thread is seen by the thread
         * that delivers scan results.
         */
        private volatile BluetoothLeScanCallback callback;
        private List<ScannerFilter> filters;
        private long createTime;
        private String tag;
        /**
         * Read once at construction. When true, every result bypasses the app-side filters.
         */
        private boolean useNewImpl;

        private void clearCallback() {
            callback = null;
        }

        private long getCreateTime() {
            return createTime;
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // After the task has cleared the client, failures are dropped without logging.
            if (callback == null) {
                return;
            }
            callback.onScanFailed(errorCode);
            BluetoothLogger.d(TAG, "onScanFailed#errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results without a device are dropped. scanRecord stays null when the result has no
            // record or no record bytes.
            if (callback != null && result.getDevice() != null) {
                byte[] scanRecord = null;
                if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null) {
                    scanRecord = result.getScanRecord().getBytes();
                }
                // 线上开关
                if (useNewImpl) {
                    // 移除应用层的filter
                    callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                    return;
                }
                // A null or empty filter list lets every result through.
                if (filters == null || filters.isEmpty()) {
                    callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                } else {
                    // One result is delivered once when any filter matches it.
                    for (ScannerFilter filter : filters) {
                        boolean matched = filter.matches(result.getDevice());
                        if (matched) {
                            callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            return tag;
        }

        private ScanCallbackWrapper(List<ScannerFilter> filters, BluetoothLeScanCallback callback) {
            this.callback = callback;
            this.filters = filters;
            createTime = System.currentTimeMillis();
            // Log label from the client's hash. For example, hash 255 gives "@ff".
            tag = "@" + Integer.toHexString(callback.hashCode());
            // 线上配置
            useNewImpl = "yes".equals(ConfigService.getStringWithoutAppId("enable_ble_new_impl_short_code", ""));
            BluetoothLogger.d(TAG, "enable_ble_new_impl_short_code:" + useNewImpl);
        }
    }

}
