/*
 * Extends the platform GATT server callback so that writes to the Client Characteristic
 * Configuration descriptor become onCharacteristicNotifyRequest calls with an enable flag.
 * Subclasses can override that hook instead of parsing descriptor writes. Any other descriptor
 * write is dropped here, and the connection-update callback does nothing.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.Arrays;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BluetoothLeGattServerCallback extends BluetoothGattServerCallback {

  public void onCharacteristicNotifyRequest(
      BluetoothDevice device,
      int requestId,
      boolean enable,
      boolean confirm,
      BluetoothGattCharacteristic characteristic,
      int offset,
      byte[] value) {}
  ;

  /**
   * Nothing in this class calls this hook, because onDescriptorWriteRequest also sends indication
   * enables to the notify hook.
   */
  public void onCharacteristicIndicateRequest(
      BluetoothDevice device,
      int requestId,
      boolean enable,
      boolean confirm,
      BluetoothGattCharacteristic characteristic,
      int offset,
      byte[] value) {}
  ;

  @Override
  public void onConnectionUpdated(
      BluetoothDevice device, int interval, int latency, int timeout, int status) {}

  /**
   * Does not call super and sends no response itself. The hook receives requestId, and
   * responseNeeded as its confirm argument, so it can answer the client.
   */
  @Override
  public void onDescriptorWriteRequest(
      BluetoothDevice device,
      int requestId,
      BluetoothGattDescriptor descriptor,
      boolean preparedWrite,
      boolean responseNeeded,
      int offset,
      byte[] value) {

    // UUID.toString yields lowercase hex, which matches the lowercase literal compared below.
    String unifiedUUID = descriptor.getUuid().toString();

    // Writes to the Client Characteristic Configuration descriptor toggle notifications
    if (TextUtils.equals(unifiedUUID, "00002902-0000-1000-8000-00805f9b34fb")
        && (Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            || Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE))) {
      // Both the enable-notification and the enable-indication values map to enable=true.
      onCharacteristicNotifyRequest(
          device, requestId, true, responseNeeded, descriptor.getCharacteristic(), offset, value);
    } else if (TextUtils.equals(unifiedUUID, "00002902-0000-1000-8000-00805f9b34fb")
        && Arrays.equals(value, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
      onCharacteristicNotifyRequest(
          device, requestId, false, responseNeeded, descriptor.getCharacteristic(), offset, value);
    }
  }
}
