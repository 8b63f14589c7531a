/*
 * Watches the ACL connect and disconnect broadcasts and passes each device address to the listener
 * with true or false. It runs only after onCreate and registerReceiver. onDestroy unregisters it
 * and clears the listener, so later broadcasts are not passed on.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.ariver.commonability.bluetooth.bt.api.BluetoothSocketCallback;

/** Tells the service when the link to a classic device comes up or drops. */
public class BluetoothConnectionReceiver extends BroadcastReceiver {
    private Context context;
    private BluetoothSocketCallback listener;
    private boolean registered;

    public void onCreate(Context context) {
        this.context = context;
    }

    public void setOnDeviceConnectionListener(BluetoothSocketCallback listener) {
        this.listener = listener;
    }

    public void registerReceiver() {
        // A second call while registered, or a call before onCreate, does nothing.
        if (!registered && context != null) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    public void onDestroy() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
        // Cleared so that the callback is no longer held after destruction.
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null && listener != null) {
            // True only for ACTION_ACL_CONNECTED. The one other action in the filter,
            // disconnected, gives false.
            listener.onConnectionChanged(device.getAddress(), BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()));
        }
    }
}
