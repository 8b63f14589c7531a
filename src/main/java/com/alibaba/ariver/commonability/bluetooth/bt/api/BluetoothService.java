/*
 * Holds the state shared by Bluetooth socket tasks (socket id, device id, socket parameters,
 * callback and a running flag) and runs subclass work on the IO executor obtained from RVProxy. A
 * subclass needs setParam and setCallback to have been called before it runs work that reads them.
 * destroy clears the running flag before calling the subclass's onDestroy, so a read loop that
 * fails on the closed socket can tell a deliberate shutdown from an interruption.
 */
package com.alibaba.ariver.commonability.bluetooth.bt.api;

import com.alibaba.ariver.commonability.bluetooth.bt.SocketParam;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public abstract class BluetoothService {
    public static final String TAG = "CommonAbility#Task";
    private String socketId;
    private String deviceId;
    private BluetoothSocketCallback callback;
    private SocketParam socketParam;
    /**
     * Volatile because destroy writes it on the caller's thread while tasks on executor threads
     * read it.
     */
    private volatile boolean running;
    private RVExecutorService executor = RVProxy.get(RVExecutorService.class);

    public BluetoothService(String socketId) {
        this.socketId = socketId;
        this.running = true;
    }

    public void setCallback(BluetoothSocketCallback callback) {
        this.callback = callback;
    }

    public void setParam(String deviceId, SocketParam socketParam) {
        this.deviceId = deviceId;
        this.socketParam = socketParam;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String socketId() {
        return socketId;
    }

    public void destroy() {
        running = false;
        onDestroy();
    }

    protected abstract void onDestroy();

    protected BluetoothSocketCallback getCallback() {
        return callback;
    }

    public String getDeviceId() {
        return this.deviceId;
    }


    public SocketParam getSocketParam() {
        return this.socketParam;
    }

    protected boolean isRunning() {
        return running;
    }

    /**
     * When no executor service could be obtained, the work is dropped with only a debug log.
     * Exceptions thrown by the work are logged and not propagated to the pool.
     */
    protected void execute(final Runnable runnable) {
        if (executor == null) {
            RVLogger.d(TAG, "ExecutorService is empty");
            return;
        }
        executor.getExecutor(ExecutorType.IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    RVLogger.e(TAG, "execute", e);
                }
            }
        });
    }
}
