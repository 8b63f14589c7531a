/*
 * registerReceiver resets the found list and the pending batch, then listens for ACTION_FOUND.
 * onReceive keeps the newest mirror for each address in the order devices were first found, which
 * getDeviceMirrors returns as a copy. New reports are collected in pending and sent to the
 * listener as one batch when the time gate allows it.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothSocketCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the classic devices a discovery finds. A device is reported again only with
 * withDuplicates, and reports are held back until `duration` ms passed since the last one.
 */
public class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    private Context context;
    private BluetoothSocketCallback listener;
    private final Map<String, BluetoothDeviceMirror> devices = new LinkedHashMap<>();
    private final List<BluetoothDeviceMirror> pending = new ArrayList<>();
    private boolean registered;
    private boolean withDuplicates;
    private int duration;
    private long lastReport;

    public void onCreate(Context context) {
        this.context = context;
    }

    public void setOnDeviceFoundListener(BluetoothSocketCallback listener) {
        this.listener = listener;
    }

    /**
     * Every call starts a new discovery session from empty state, even when the receiver is
     * already registered.
     */
    public void registerReceiver(boolean withDuplicates, int duration) {
        this.withDuplicates = withDuplicates;
        this.duration = duration;
        devices.clear();
        pending.clear();
        // Zero makes the first find in a session pass the time gate at once.
        lastReport = 0;
        if (!registered && context != null) {
            context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            registered = true;
        }
    }

    public void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    public Collection<BluetoothDeviceMirror> getDeviceMirrors() {
        return new ArrayList<>(devices.values());
    }

    public void onDestroy() {
        unregisterReceiver();
        devices.clear();
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        BluetoothDeviceMirror mirror = BluetoothDeviceMirror.createMirror(device);
        // A missing RSSI extra reads as Short.MIN_VALUE, which is -32768.
        mirror.RSSI = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
        // The newer mirror, with the latest RSSI, replaces the old one, and the device keeps its
        // original position in the LinkedHashMap.
        boolean known = devices.put(mirror.deviceId, mirror) != null;
        if (known && !withDuplicates) {
            return;
        }
        pending.add(mirror);
        long now = SystemClock.elapsedRealtime();
        // Example with duration 1000: the first find is reported at once. A find 400 ms later
        // waits in pending and goes out with the first find at least 1000 ms after the last
        // report. With duration 0 every find is reported. With no listener, finds keep collecting
        // in pending.
        if (listener != null && now - lastReport >= duration) {
            lastReport = now;
            // The batch is copied because pending is cleared right after.
            listener.onDeviceFound(new ArrayList<>(pending));
            pending.clear();
        }
    }
}
