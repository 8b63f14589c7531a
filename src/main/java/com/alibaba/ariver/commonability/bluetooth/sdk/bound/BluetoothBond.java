/*
 * Bonds with one device at a time and reports SUCCESS, TIME_OUT or FAILED to a listener.
 * createBond registers a receiver for bond-state and pairing-request broadcasts, starts bonding,
 * and posts a timeout on the main-thread handler. Whichever result arrives first goes through a
 * wrapper that unregisters the receiver, clears the timeout and cancels bonding on any non-success
 * code. The receiver, target device and pending timeout are instance state, so a new createBond
 * replaces earlier listening. removeBond and getBondedDevices act at once, without listening.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.bound;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothBond {

  /**
   * May be null. Then no receiver is registered and createBond can only end by FAILED or by
   * timeout.
   */
  private Context context;

  /**
   * Guards unregisterReceiver, which throws if the receiver is not registered.
   */
  private volatile boolean registered;

  /**
   * Bound to the main looper, so the timeout callback runs on the main thread.
   */
  private Handler handler;

  private BroadcastReceiver receiver;

  /**
   * The receiver ignores broadcasts for any device other than this one.
   */
  private BluetoothDevice bondDevice;

  public static final int SUCCESS = 0;
  public static final int TIME_OUT = 1;
  public static final int FAILED = 2;

  public BluetoothBond(Context context) {
    this.context = context;
    handler = new Handler(Looper.getMainLooper());
  }

  private void startBondListening(byte[] pin, OnBondStateListener listener) {
    if (context == null) {
      return;
    }

    // Unregistering first keeps at most one receiver registered.
    stopBondListening();

    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

    receiver = createBondReceiver(pin, listener);
    context.registerReceiver(receiver, filter);

    registered = true;
  }

  private void stopBondListening() {
    if (!registered) {
      return;
    }
    context.unregisterReceiver(receiver);
    registered = false;
  }

  private void handleBondState(BluetoothDevice device, OnBondStateListener listener) {
    // Reads the bond state from the device rather than from the intent extras.
    int bondState = device.getBondState();
    switch (bondState) {
      case BluetoothDevice.BOND_NONE:
        BluetoothLogger.d("BluetoothBond", "device none");
        listener.onBondStateChanged(FAILED);
        break;
      case BluetoothDevice.BOND_BONDED:
        BluetoothLogger.d("BluetoothBond", "device boned");
        listener.onBondStateChanged(SUCCESS);
        break;
      // BONDING is an interim state, so no result is sent and the receiver waits for the next
      // broadcast.
      case BluetoothDevice.BOND_BONDING:
        BluetoothLogger.d("BluetoothBond", "device bonding");
        break;
      default:
        break;
    }
  }

  private BroadcastReceiver createBondReceiver(byte[] pin, OnBondStateListener listener) {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
            || BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
          BluetoothDevice device =
              intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          if (device != null && listener != null && device.equals(bondDevice)) {
            BluetoothLogger.d("BluetoothBond","onReceive:" + action);
            switch (action) {
              case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                handleBondState(device, listener);
                break;
              case BluetoothDevice.ACTION_PAIRING_REQUEST:
                // With a null pin, or a pairing variant other than PIN, the request is left to the
                // system.
                if (pin != null) {
                  int type =
                      intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                  if (type == BluetoothDevice.PAIRING_VARIANT_PIN) {
                    BondUtils.setPin(device, pin);
                  }
                }
                break;
              default:
                break;
            }
          }
        }
      }
    };
  }

  public void createBond(final BluetoothDevice device, byte[] pin, int timeout,
      OnBondStateListener listener) {
    if (device == null || listener == null) {
      return;
    }
    int bondState = device.getBondState();
    // An already bonded device reports SUCCESS at once, without registering a receiver or posting
    // a timeout.
    if (bondState == BluetoothDevice.BOND_BONDED) {
      listener.onBondStateChanged(SUCCESS);
      return;
    }

    // Runs for BOND_NONE and BOND_BONDING alike. A failure here is only logged and does not stop
    // the bond attempt.
    BondUtils.removeBond(device);

    final OnBondStateListener proxy = new OnBondStateListener() {
      @Override
      public void onBondStateChanged(int code) {
        stopBondListening();
        // Posted runnables carry what 0, so this also removes the pending timeout and blocks a
        // second callback after a result.
        handler.removeMessages(0);

        listener.onBondStateChanged(code);

        // TIME_OUT and FAILED both cancel the bonding process on the device.
        if (code != SUCCESS) {
          BondUtils.cancelBondProcess(device);
        }
      }
    };
    // Set before listening starts, because the receiver filters broadcasts against this field.
    bondDevice = device;
    startBondListening(pin, proxy);

    boolean result = BondUtils.createBond(device);
    BluetoothLogger.d("BluetoothBond","createBond:" + result);
    if (!result) {
      // A refused start reports FAILED at once, which also tears down the receiver just
      // registered.
      proxy.onBondStateChanged(FAILED);
    } else {
      handler.removeMessages(0);
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          BluetoothLogger.d("BluetoothBond","bond timeout");
          proxy.onBondStateChanged(TIME_OUT);
        }
      }, timeout);
    }
  }

  public List<BluetoothDevice> getBondedDevices() {
    // getDefaultAdapter returns null on devices without Bluetooth; no devices are bonded then.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      return new ArrayList<>();
    }
    Set<BluetoothDevice> devices = adapter.getBondedDevices();
    if (devices == null || devices.isEmpty()) {
      return new ArrayList<>();
    }
    // Returns a new list copied from the adapter's set, so its order follows that set's iteration.
    return new ArrayList<>(devices);
  }

  public void removeBond(final BluetoothDevice device, OnBondStateListener listener) {
    if (device == null || listener == null) {
      return;
    }

    int bondState = device.getBondState();
    if (bondState == BluetoothDevice.BOND_NONE) {
      listener.onBondStateChanged(SUCCESS);
      return;
    }

    // Reports the return value of the reflective call directly rather than waiting for a
    // bond-state broadcast.
    boolean result = BondUtils.removeBond(device);
    listener.onBondStateChanged(result ? SUCCESS : FAILED);
  }
}
