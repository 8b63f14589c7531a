/*
 * Implements the peripheral factory by wrapping each GATT characteristic, descriptor, service and
 * server in its matching proxy class. Advertising start and stop calls are forwarded to one
 * advertiser created with this object. When the caller passes no permissions, characteristic
 * creation derives read and write permissions from the properties.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.advertise.BluetoothAdvertiser;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.advertise.BluetoothAdvertiserImpl;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api.BluetoothLeGattCharacteristic;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api.BluetoothLeGattServer;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api.BluetoothLeGattService;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api.BluetoothLePeripheral;

import java.util.UUID;

@RequiresApi(api = 21)
public class BluetoothLePeripheralImpl extends BluetoothLePeripheral {

  /**
   * Created once per peripheral instance, so the start and stop calls below both reach the same
   * advertiser.
   */
  private BluetoothAdvertiser advertiser = new BluetoothAdvertiserImpl();

  @Override
  protected BluetoothLeGattCharacteristic createGattCharacteristic(
      UUID uuid, int properties, int permissions) {

    // A nonzero permissions value is used exactly as given, even if it does not match the
    // properties.
    if (permissions != 0)
      return new BluetoothGattCharacteristicProxy(uuid, properties, permissions);

    // No explicit permissions: derive them from the characteristic's properties
    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
        || (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
      // Either write property grants write permission. For example, PROPERTY_READ|PROPERTY_WRITE
      // with permissions 0 ends as PERMISSION_READ|PERMISSION_WRITE.
      permissions |= BluetoothGattCharacteristic.PERMISSION_WRITE;
    }

    if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
      permissions |= BluetoothGattCharacteristic.PERMISSION_READ;
    }

    // If the properties carry neither read nor write bits, as with a notify-only characteristic,
    // permissions stay 0 here.
    return new BluetoothGattCharacteristicProxy(uuid, properties, permissions);
  }

  @Override
  protected BluetoothGattDescriptorProxy createGattDescriptor(UUID uuid, int permissions) {
    return new BluetoothGattDescriptorProxy(uuid, permissions);
  }

  @Override
  public BluetoothLeGattServer createGattServer(Context context) {
    return new BluetoothGattServerProxy(context);
  }

  @Override
  protected BluetoothLeGattService createGattService(UUID uuid, int type) {
    return new BluetoothGattServiceProxy(uuid, type);
  }

  @Override
  public void startBLEAdvertising(
      AdvertiseSettings settings, AdvertiseData advertiseData, AdvertiseCallback advertiseCallback) {
    advertiser.startBLEAdvertising(settings, advertiseData, advertiseCallback);
  }

  @Override
  public void stopBLEAdvertising() {
    advertiser.stopBLEAdvertising();
  }
}
