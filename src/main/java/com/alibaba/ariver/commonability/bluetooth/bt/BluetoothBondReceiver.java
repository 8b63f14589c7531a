/*
 * Starts bonding or unbonding through BondUtils and answers each request once. A request stores
 * its listener under the device address, and onReceive removes and answers that listener when
 * ACTION_BOND_STATE_CHANGED reports a settled state. onCreate and registerReceiver must run first,
 * or no broadcast arrives and a pending request is never answered. onDestroy unregisters and drops
 * pending listeners without answering them.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.ariver.commonability.bluetooth.bt.api.OnBondStateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Pairs and unpairs classic devices and answers each request once its bond state settles. */
public class BluetoothBondReceiver extends BroadcastReceiver {
    private Context context;
    private boolean registered;
    private final Map<String, OnBondStateListener> listeners = new ConcurrentHashMap<>();

    public void onCreate(Context context) {
        this.context = context;
    }

    public void registerReceiver() {
        // Guards against registering twice and against a missing context.
        if (!registered && context != null) {
            context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            registered = true;
        }
    }

    public void onDestroy() {
        if (registered) {
            // Only a registered receiver is unregistered, which avoids the platform's exception
            // for unknown receivers.
            context.unregisterReceiver(this);
            registered = false;
        }
        // Pending requests are dropped here and never get an answer.
        listeners.clear();
    }

    /** The pin, when given, is set before bonding starts; type is the page's pairing variant. */
    public void makeBluetoothPair(BluetoothDevice device, byte[] pin, int type, OnBondStateListener listener) {
        // An already bonded device produces no broadcast, so the request is answered at once.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            listener.onBondStateChanged(device.getAddress(), Response.success());
            return;
        }
        // The listener is stored before createBond so that an early broadcast finds it. A second
        // request for the same address replaces the first listener, which then hears nothing.
        listeners.put(device.getAddress(), listener);
        if (pin != null) {
            BondUtils.setPin(device, pin);
        }
        // If the bond cannot be started, no broadcast will come, so the entry is removed and the
        // error is sent now.
        if (!BondUtils.createBond(device)) {
            listeners.remove(device.getAddress());
            listener.onBondStateChanged(device.getAddress(), Response.error(Response.PAIR_EXCEPTION));
        }
    }

    public void cancelBluetoothPair(BluetoothDevice device, OnBondStateListener listener) {
        // Same as pairing: with no bond there is nothing to remove, so success is sent at once.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            listener.onBondStateChanged(device.getAddress(), Response.success());
            return;
        }
        listeners.put(device.getAddress(), listener);
        if (!BondUtils.removeBond(device)) {
            listeners.remove(device.getAddress());
            listener.onBondStateChanged(device.getAddress(), Response.error(Response.CANCEL_PAIR_EXCEPTION));
        }
    }

    @SuppressLint("MissingPermission")
    public List<BluetoothDeviceMirror> getBluetoothPairs() {
        List<BluetoothDeviceMirror> pairs = new ArrayList<>();
        // With no adapter on the device, the list is empty.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                pairs.add(BluetoothDeviceMirror.createMirror(device));
            }
        }
        return pairs;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        // BONDING is an intermediate step; the listener stays until the next state.
        if (state == BluetoothDevice.BOND_BONDING) {
            return;
        }
        // Removing the listener means each one is answered once. Broadcasts for addresses with no
        // pending request are ignored.
        OnBondStateListener listener = listeners.remove(device.getAddress());
        if (listener == null) {
            return;
        }
        int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        // NONE right after BONDING means the pairing did not finish, which is reported as
        // USER_DENIED. Every other settled change is success, including BONDED to NONE after an
        // unpair request.
        if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
            listener.onBondStateChanged(device.getAddress(), Response.error(Response.USER_DENIED));
        } else {
            listener.onBondStateChanged(device.getAddress(), Response.success());
        }
    }
}
