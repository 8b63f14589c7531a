/*
 * Runs GATT requests for one device strictly one at a time. addNewRequest queues a request with
 * its response wrapped, and a delayed start message pulls the head into currentRequest and calls
 * its onProcess. Each GATT callback is logged and forwarded only to that current request. The
 * wrapped response ends the Tracker entry and cancels the timeout; on success it starts the next
 * queued request, and on failure it drops the whole queue. A main-looper Handler carries the
 * start, timeout and Bluetooth-off messages, and the broadcast receiver registered at construction
 * is released in destroy.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.BluetoothConfig;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.Tracker;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.TimeoutException;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.MonitorService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedList;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RequestDispatcher extends BluetoothGattCallbackProxy implements Handler.Callback {
    /**
     * Pending requests in arrival order; the head is polled only when currentRequest is null.
     */
    private LinkedList<GattRequest> requestQueue = new LinkedList<>();
    /**
     * The one request whose GATT callbacks are forwarded; null means idle.
     */
    private GattRequest currentRequest;
    private BluetoothLeDeviceProxy device;
    private BroadcastReceiver bluetoothReceiver;
    private Context context;
    private int requestCounter = 0;
    /**
     * Static, so it counts dispatchers created in the process and prefixes every Tracker seqId.
     * requestCounter counts requests within this dispatcher.
     */
    private static long dispatcherSeq = 0;
    /**
     * Last successfully negotiated connection parameters, in milliseconds, attached to each later
     * request's Tracker entry.
     */
    private ConnectionParameter connectionParameter;
    /**
     * Bound to the main looper, so start, timeout and stop messages all run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Registers the adapter-state receiver at once and bumps the shared sequence, so each
     * dispatcher needs a matching destroy to unregister it.
     */
    RequestDispatcher(Context context) {
        this.context = context;
        registerBroadcastReceiver(context);
        dispatcherSeq++;
    }

    /**
     * The caller's original response is kept as previous and replaced by a wrapper, so the
     * dispatcher's bookkeeping runs around every result the request delivers.
     */
    private void wrapResponse(final GattRequest request) {
        final GattResponse previous = request.getResponse();
        request.setResponse(new GattResponse() {
            @Override
            public void onSuccess(@Nullable Object data) {
                try {
                    // Cancels the pending timeout first, so a late timeout cannot fail a request
                    // that already succeeded.
                    handler.removeMessages(HANDLER_TIMEOUT);
                    Tracker.get().addParam("success", true);
                    String response;
                    // Characteristic results are logged as a hex string of their value; anything
                    // else goes through String.valueOf, so null logs as null.
                    if (data instanceof BluetoothGattCharacteristic) {
                        response = BluetoothUtils.bytesToHexString(((BluetoothGattCharacteristic) data).getValue());
                    } else {
                        response = String.valueOf(data);
                    }
                    Tracker.get().addParam("response", response);

                    // The caller is notified before onRequestFinished. A request it adds from this
                    // callback is queued behind currentRequest without its own start message, and
                    // dispatchNext then picks it up.
                    if (previous != null) {
                        previous.onSuccess(data);
                    }
                    Tracker.get().end();
                    onRequestFinished(request);
                } catch (Throwable throwable) {
                    reportError("onSuccess", throwable);
                }
            }

            @Override
            public void onFailed(Exception e) {
                try {
                    handler.removeMessages(HANDLER_TIMEOUT);
                    Tracker.get().addParam("success", false);
                    Tracker.get().addParam("response", e.getMessage());
                    if (previous != null) {
                        previous.onFailed(e);
                    }
                    // A failure clears currentRequest and every queued request without notifying
                    // them, and no start message is sent. Work resumes only with the next
                    // addNewRequest.
                    reset();
                    Tracker.get().end();
                } catch (Throwable throwable) {
                    reportError("onFailed", throwable);
                }
            }

        });
    }


    /**
     * Message codes for the handler: START pulls the next request, TIMEOUT fails the current one,
     * and STOP handles the adapter turning off.
     */
    private static final int HANDLER_START    = 18;
    private static final int HANDLER_TIMEOUT  = 19;
    private static final int HANDLER_STOP     = 21;

    /**
     * onConnectionUpdated stores these values already converted to milliseconds.
     */
    public static class ConnectionParameter {
        public int    timeout;
        public double interval;
        public int latency;
    }

    /**
     * Delivering the TimeoutException runs the wrapped onFailed, which also clears the queue.
     */
    private void handleTimeout() {
        if (currentRequest == null) {
            return;
        }
        handler.removeMessages(HANDLER_TIMEOUT);
        currentRequest.onDeliverResponse(new TimeoutException("request timeout"));
    }

    /**
     * Does nothing while a request is running, so at most one request is in flight.
     */
    private void dispatchNext() {
        if (currentRequest != null) {
            return;
        }
        currentRequest = requestQueue.poll();
        if (currentRequest == null || device == null) {
            return;
        }
        // The timeout is armed before onProcess, so it also covers a request that never calls
        // back; a timeout of 0 or less arms none.
        if (currentRequest.getTimeout() > 0) {
            handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT, currentRequest.getTimeout());
        }

        requestCounter++;
        // For example, the third dispatcher created, on its seventh request, uses seqId 3_7.
        String seqId = String.valueOf(dispatcherSeq) + "_" + String.valueOf(requestCounter);
        Tracker.get().begin(seqId, currentRequest.method());
        Tracker.get().addParam("address", device.getRemoteDevice().getAddress());
        if (connectionParameter != null) {
            Tracker.get().addParam("connectionParameter", JSON.toJSONString(connectionParameter));
        }
        // A throw from onProcess is reported and turned into a SystemException failure of this
        // request, which resets the queue.
        try {
            currentRequest.onProcess(context, device);
        } catch (Throwable throwable) {
            reportError("onProcess", throwable);
        }
    }

    /**
     * Clears currentRequest only if it is still this request, so a stale result arriving after a
     * reset or timeout does not drop a newer request.
     */
    private void onRequestFinished(GattRequest request) {
        if (this.currentRequest == request) {
            this.currentRequest = null;
        }
        dispatchNext();
    }

    void addNewRequest(GattRequest request) {
        BluetoothLogger.d("RequestDispatcher", "add request:" + request.toString());
        wrapResponse(request);
        requestQueue.add(request);
        // Only the first request into an idle dispatcher schedules a start after
        // BluetoothConfig.connectionInterval(). Later ones wait for onRequestFinished to pull
        // them.
        if (requestQueue.size() <= 1 && currentRequest == null) {
            handler.sendEmptyMessageDelayed(HANDLER_START, BluetoothConfig.connectionInterval());
        }
    }

    /**
     * Pending messages are removed first, so no start, timeout or stop fires after teardown.
     * unregisterReceiver throws if the receiver is no longer registered, so destroy should run
     * once.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        currentRequest = null;
        this.context.unregisterReceiver(bluetoothReceiver);
        reset();
        removeBluetoothGattCallbacks();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case HANDLER_START:
                dispatchNext();
                break;
            case HANDLER_STOP:
                // The current request is failed with a SystemException before reset clears it and
                // the queue.
                if (currentRequest != null) {
                    currentRequest.onDeliverResponse(new SystemException("bluetooth turn off"));
                }
                reset();
                break;
            case HANDLER_TIMEOUT:
                handleTimeout();
                break;
            default: break;
        }
        // Returns true for every code, so the Handler never passes the message on.
        return true;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BluetoothLogger.d("RequestDispatcher", "onCharacteristicChanged" + "#" + "characteristic:"+ characteristic.getUuid().toString());
        // Each GATT callback below follows this pattern: log, pass to the superclass, then forward
        // only to the current request. Events that arrive with no current request stop here.
        super.onCharacteristicChanged(gatt, characteristic);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        BluetoothLogger.d("RequestDispatcher",
            "onCharacteristicRead" + "#" + "characteristic:" + characteristic.getUuid().toString() + ",status:" + status
                + ",value:" + BluetoothUtils.bytesToHexString(characteristic.getValue()));
        super.onCharacteristicRead(gatt, characteristic, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        BluetoothLogger.d("RequestDispatcher", "onCharacteristicWrite" + "#" + "characteristic:" + characteristic.getUuid().toString()
            + ",status:" + status);
        super.onCharacteristicWrite(gatt, characteristic, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BluetoothLogger.d("RequestDispatcher", "onConnectionStateChange" + "#" + "status:" + status + ",newState:" + newState);
        super.onConnectionStateChange(gatt, status, newState);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        super.onConnectionUpdated(gatt, interval, latency, timeout, status);
        BluetoothLogger.d("RequestDispatcher", "onConnectionUpdated" + "#" + "interval:" + interval + ",latency:" + latency + ",timeout:" + timeout
            + ",status:" + status);

        // Only successful updates are kept, converted from Bluetooth units: interval steps are
        // 1.25 ms and timeout steps are 10 ms. For example, interval 24 and timeout 500 become
        // 30.0 ms and 5000 ms.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connectionParameter = new ConnectionParameter();
            connectionParameter.interval = interval * 1.25;
            connectionParameter.timeout = timeout * 10;
            connectionParameter.latency = latency;
        }

        if (currentRequest == null) {
            return;
        }
        currentRequest.onConnectionUpdated(gatt, interval, latency, timeout, status);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothLogger.d("RequestDispatcher", "onDescriptorRead" + "#" + "descriptor:" + descriptor.getUuid().toString() + ",status:" + status);
        super.onDescriptorRead(gatt, descriptor, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothLogger.d("RequestDispatcher", "onDescriptorWrite" + "#" + "descriptor:"+ descriptor.getUuid().toString() + ",status:" + status);
        super.onDescriptorWrite(gatt, descriptor, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onDescriptorWrite(gatt, descriptor, status);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        BluetoothLogger.d("RequestDispatcher", "onMtuChanged" + "#" + "mtu:"+ mtu + ",status:" + status);
        super.onMtuChanged(gatt, mtu, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onMtuChanged(gatt, mtu, status);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        BluetoothLogger.d("RequestDispatcher", "onPhyRead" + "#" + "txPhy:" + txPhy + ",rxPhy:" + rxPhy + ",status:" + status);
        super.onPhyRead(gatt, txPhy, rxPhy, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onPhyRead(gatt, txPhy, rxPhy, status);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        BluetoothLogger.d("RequestDispatcher", "onPhyUpdate" + "#" + "txPhy" + txPhy + ",rxPhy:" + rxPhy + ",status:"+ status);
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onPhyUpdate(gatt, txPhy, rxPhy, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        BluetoothLogger.d("RequestDispatcher", "onReadRemoteRSSI" + "#" + "rssi:" + rssi + ",status:" + status);
        super.onReadRemoteRssi(gatt, rssi, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        BluetoothLogger.d("RequestDispatcher", "onReliableWriteCompleted" +"#" + "status:" + status);
        super.onReliableWriteCompleted(gatt, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothLogger.d("RequestDispatcher", "onServicesDiscovered"+ "#" + "status:" + status);
        super.onServicesDiscovered(gatt, status);

        if (currentRequest == null) {
            return;
        }
        currentRequest.onServicesDiscovered(gatt, status);
    }

    public void registerBroadcastReceiver(Context context) {

        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the new adapter state. Only STATE_OFF acts, by posting STOP so the failure
                // runs on the main thread.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        BluetoothLogger.d("RequestDispatcher", "bluetooth turn off");
                        handler.sendEmptyMessage(HANDLER_STOP);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BluetoothLogger.d("RequestDispatcher", "bluetooth turn on");
                        break;
                    default:
                        break;
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * Must be set before requests start, because dispatchNext processes nothing while device is
     * null.
     */
    void setBluetoothLeDevice(@NonNull BluetoothLeDeviceProxy device) {
        this.device = device;
    }

    /**
     * Drops queued requests without calling their responses.
     */
    private void reset() {
        currentRequest = null;
        requestQueue.clear();
    }

    /**
     * Builds a message from the throwable's text plus every stack frame and sends an error monitor
     * event with the given label under seeId. It then fails the current request, if any, with that
     * text as a SystemException.
     */
    private void reportError(String seqId, Throwable e) {

        StringBuilder builder = new StringBuilder(String.valueOf(e.getMessage()));

        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            builder.append(traceElement.toString());
        }

        JSONObject param = new JSONObject();
        param.put("errorMessage", e.toString());
        param.put("seeId", seqId);
        if (currentRequest != null) {
            param.put("method", currentRequest.method());
            currentRequest.onDeliverResponse(new SystemException(builder.toString()));
        }
        MonitorService.onEvent("error", param);
    }
}
