/*
 * Forwards each GATT event from one BluetoothGattCallback to every registered listener in the
 * order they were added. Each listener call is wrapped so a thrown Throwable is logged and the
 * remaining listeners still run. The list is a CopyOnWriteArrayList, so listeners can be added or
 * cleared during a dispatch without breaking the loop in progress. onConnectionUpdated reaches
 * listeners through a reflective call instead of a direct one.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothGattCallbackProxy extends BluetoothGattCallback {

    private final String tag = "BluetoothGattCallback";
    private List<BluetoothGattCallback> callbacks;
    /**
     * Looked up on the first connection update and reused for all listeners afterwards.
     */
    private Method connectionUpdatedMethod;

    public BluetoothGattCallbackProxy() {
        callbacks = new CopyOnWriteArrayList<BluetoothGattCallback>();
    }

    // slaveLatency 从机延迟
    // supervision是发送包丢失时相邻发送包之间最大时间间隔，主机将认为连接已断开，超时时间 timeout = supervision_timeout * 10ms
    private void invokeConnectionUpdated(BluetoothGattCallback callback, BluetoothGatt gatt, int interval, int slaveLatency, int supervision, int status) {
        try {
            // If the lookup throws, the field stays null and the lookup is tried again on the next
            // update.
            if (connectionUpdatedMethod == null) {
                connectionUpdatedMethod = BluetoothGattCallback.class.getDeclaredMethod("onConnectionUpdated",
                        new Class[]{BluetoothGatt.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                connectionUpdatedMethod.setAccessible(true);
            }
            // Method.invoke on an instance method dispatches to the listener's own override. Any
            // error, including one thrown by the listener, is swallowed by the empty catch below.
            connectionUpdatedMethod.invoke(callback, new Object[]{gatt, interval, slaveLatency, supervision, status});
        } catch (Throwable e) {
        }
    }

    public void addBluetoothGattCallback(BluetoothGattCallback callback) {
        // Null and equal listeners are ignored, so each listener receives every event at most
        // once.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        // A listener that throws is logged by name of event, and the loop moves on to the next
        // listener.
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onCharacteristicChanged(gatt, characteristic);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onCharacteristicChanged", e);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onCharacteristicRead(gatt, characteristic, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onCharacteristicRead", e);
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onCharacteristicWrite(gatt, characteristic, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onCharacteristicWrite", e);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                        int newState) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onConnectionStateChange(gatt, status, newState);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onConnectionStateChange", e);
            }
        }
    }

    /**
     * onConnectionUpdated
     *
     * @param interval 连接间隔 one unit is 1.25 ms
     * @param latency  从机延迟
     * @param timeout  supervision_timeout Defines connection timeout = supervision_timeout * 10ms
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        // Interval 24 means 30 ms, and timeout 500 means 5000 ms. Listener errors are caught
        // inside invokeConnectionUpdated, so this catch does not log them.
        for (BluetoothGattCallback item : callbacks) {
            try {
                invokeConnectionUpdated(item, gatt, interval, latency, timeout, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onConnectionUpdated", e);
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt,
                                 BluetoothGattDescriptor descriptor, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onDescriptorRead(gatt, descriptor, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onDescriptorRead", e);
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
                                  BluetoothGattDescriptor descriptor, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onDescriptorWrite(gatt, descriptor, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onDescriptorWrite", e);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                // Every listener receives the same mtu and status values in turn.
                item.onMtuChanged(gatt, mtu, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onMtuChanged", e);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onPhyRead(gatt, txPhy, rxPhy, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onPhyRead", e);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onPhyUpdate(gatt, txPhy, rxPhy, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onPhyUpdate", e);
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onReadRemoteRssi(gatt, rssi, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onReadRemoteRssi", e);
            }
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                item.onReliableWriteCompleted(gatt, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onReliableWriteCompleted", e);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        for (BluetoothGattCallback item : callbacks) {
            try {
                // Listeners see the discovery result in registration order. A GATT profile refresh
                // done by one listener is not guaranteed before later listeners run.
                item.onServicesDiscovered(gatt, status);
            } catch (Throwable e) {
                BluetoothLogger.e(tag, "onServicesDiscovered", e);
            }
        }
    }

    /**
     * Removes all listeners. A dispatch already iterating keeps its snapshot and finishes
     * delivering the current event.
     */
    public void removeBluetoothGattCallbacks() {
        callbacks.clear();
    }
}
