/*
 * Thin helpers for Bluetooth LE scanning through the system BluetoothManager, by default on the
 * app's context. The scan calls silently do nothing when no adapter or LE scanner is available.
 */
package my.com.dorrevia.common.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper

/**
 * blue tooth-scan
 */

fun createBluetoothFliterBuilder() : ScanFilter.Builder {
    return ScanFilter.Builder()
}

fun createBluetoothSettingBuilder(): ScanSettings.Builder {
    return ScanSettings.Builder()
}

fun queryBlueTootchAdapter(context: Context = ClientHelper.getClient().context): BluetoothAdapter? {
    // Null when the BluetoothManager service or its adapter is absent.
    return ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter
}

@SuppressLint("MissingPermission")
fun startBluetoothScan(fliters: List<ScanFilter>, setting: ScanSettings, callback: ScanCallback) =
    queryBlueTootchAdapter()?.bluetoothLeScanner?.startScan(fliters, setting, callback)

@SuppressLint("MissingPermission")
fun stopBluetoothScan(callback: ScanCallback) = queryBlueTootchAdapter()?.bluetoothLeScanner?.stopScan(callback)
