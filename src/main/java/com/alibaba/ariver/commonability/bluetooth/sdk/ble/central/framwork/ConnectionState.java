/*
 * Tracks one device's GATT connection state as an int code and reacts to transitions in update.
 * Entering CONNECTED from any other state stamps the connect time and tells the ConnectionObserver
 * proxy true. Leaving CONNECTED sends a connectionDisconnected monitor event with the connected
 * duration and tells the observer false. The observer is looked up once from SDKContext at
 * construction and may be null, in which case only the monitor event is sent. update stores the
 * new state last, so each check compares against the previous state.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.commonability.bluetooth.sdk.SDKContext;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.ConnectionObserver;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.MonitorService;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:state of bluetoothGatt include:
 * IDLE,
 * CONNECTING,
 * CONNECTED,
 * FAILURE,
 * DISCONNECT
 */
public class ConnectionState {

    public static final int IDLE = 1;
    public static final int CONNECTING = 2;
    public static final int CONNECTED = 3;
    public static final int FAILURE = 4;
    public static final int DISCONNECT = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    private BluetoothDevice device;
    private long    connectTime;
    private ConnectionObserver observer;

    private int state;

    /**
     * Starts in IDLE with no connect time, so a disconnect that arrives before any connection
     * reports nothing.
     */
    public ConnectionState(BluetoothDevice device) {
        this.device = device;
        this.connectTime = 0;
        this.state = IDLE;
        observer = SDKContext.getInstance().getProxy(ConnectionObserver.class);
    }

    /**
     * The observer only learns connected or not: any other code, including DISCONNECT or FAILURE,
     * is sent as false.
     */
    private void notifyStateChanged(int state) {
        if (observer == null) {
            return;
        }
        observer.onConnectionStateChanged(device, state == CONNECTED);
    }

    public int get() {
        return state;
    }

    public void update(int newState, int status) {
        BluetoothLogger.d("ConnectionState", "update connectState" + "#" + "state:"+ state + ",newState:" + newState);

        switch (newState) {
            case DISCONNECT:
                if (this.state == CONNECTED) {
                    reportDisconnection(status);
                    notifyStateChanged(DISCONNECT);
                }
                break;
            case CONNECTED:
                // Repeated CONNECTED updates keep the first timestamp, so the reported duration
                // spans the whole connection.
                if (this.state != CONNECTED) {
                    this.connectTime = System.currentTimeMillis();
                    notifyStateChanged(CONNECTED);
                }
                break;
            default:
                if (this.state == CONNECTED) {
                    reportDisconnection(status);
                    notifyStateChanged(newState);
                }
                connectTime = 0;
                break;
        }

        this.state = newState;
    }

    /**
     * Skipped when connectTime is 0. For example, connected at 1000 ms and dropped at 6000 ms
     * reports a duration of 5000, and the clear that follows blocks a second report.
     */
    private void reportDisconnection(long status) {
        if (connectTime == 0) {
            return;
        }
        JSONObject param = new JSONObject();
        param.put("address", device.getAddress());
        param.put("duration", System.currentTimeMillis() - connectTime);
        param.put("status", status);
        MonitorService.onEvent("connectionDisconnected", param);
        connectTime = 0;
    }

    public void update(int newState) {
        update(newState, -1);
    }

}
