/*
 * Runs a Bluetooth LE scan for a wearable whose service data matches a shortened form of its
 * gadget id, and reports whether it was found and bonded. `scan` runs `doScan` and tries once more
 * if nothing was found. `doScan` resets the shared `scanning` and `deviceState` fields and starts
 * the scan. It then polls until `onScanResult` clears `scanning`, or until `retryCount` polls
 * pass. `onScanResult` decides the state, renames `deviceInfo` and caches the device before
 * releasing the polling loop.
 */
package my.com.dorrevia.payment.wear.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.isSkipWearBondVerifyContingency
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.createBluetoothFliterBuilder
import my.com.dorrevia.common.internal.createBluetoothSettingBuilder
import my.com.dorrevia.common.internal.startBluetoothScan
import my.com.dorrevia.common.internal.stopBluetoothScan
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.payment.wear.common.BluetoothDeviceState

/**
 * description：蓝牙搜索类
 */
@SuppressLint("MissingPermission")
class PaymentWearScanner(
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO,
    private val delayTime: Long = 100
): ScanCallback() {
    var deviceInfo: PaymentWearDeviceInfo? = null

    @VisibleForTesting
    var scanning = false

    @VisibleForTesting
    var deviceState = BluetoothDeviceState.DEVICE_NOT_FOUND

    /**
     * The second attempt's result is returned as it is, even when it is again not found.
     */
    suspend fun scan(wearDeviceInfo: PaymentWearDeviceInfo) = run {
        val state = doScan(wearDeviceInfo)
        if (state == BluetoothDeviceState.DEVICE_NOT_FOUND) {
            doScan(wearDeviceInfo)
        } else {
            state
        }
    }

    private suspend fun doScan(
        wearDeviceInfo: PaymentWearDeviceInfo
    ) = withContext(dispatcher) {
        scanning = true
        deviceState = BluetoothDeviceState.DEVICE_NOT_FOUND
        // With the default 100 ms delay, `retryCount` is 50, so each attempt waits about 5
        // seconds.
        var waitRetry = retryCount
        // The flags are reset before the scan starts so that an early callback's result is not
        // overwritten.
        startScan("0000e2cb-0000-1000-8000-00805f9b34fb", wearDeviceInfo)
        while (scanning) {
            delay(delayTime)
            waitRetry -= 1
            if (waitRetry <= 0) {
                scanning = false
                stopScan()
            }
        }
        deviceState
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        LogUtils.d("onScanResult $result")
        stopScan()
        val bluetoothDevice = result.device
        var deviceState: BluetoothDeviceState
        val isSport = ("sport" == deviceInfo?.gadgetModel)
        // The device is reported as unpaired only when the contingency flag is on, the model is
        // not "sport" and the device is not bonded. In every other case it is treated as paired
        // and cached.
        deviceState = if (
            isSkipWearBondVerifyContingency
            && !isSport
            && BluetoothDevice.BOND_BONDED != bluetoothDevice.bondState
        ) {
            BluetoothDeviceState.DEVICE_NOT_PAIRED
        } else {
            changeModel(bluetoothDevice, isSport)
            TngdMemoryCache.setValue("KEY_BLUETOOTH_DEVICE", bluetoothDevice)
            BluetoothDeviceState.DEVICE_PAIRED
        }
        // Writing the field before clearing `scanning` lets the polling loop return this state.
        this.deviceState = deviceState
        scanning = false
    }

    private fun changeModel(bluetoothDevice: BluetoothDevice, isSport: Boolean) {
        var name = bluetoothDevice.name.toValidString()
        // The fallback name applies only to the sport model. A blank name on any other model
        // leaves `deviceInfo` unchanged.
        if (name.isBlank() && isSport) {
            name = "HUAWEI WATCH"
        }
        if (name.isNotBlank()) {
            deviceInfo?.apply {
                gadgetName = name
                gadgetModel = name
            }
        }
    }

    /**
     * This is 5000 divided by `delayTime`, so a delay above 5000 gives 0 and the loop stops after
     * one poll. A delay of 0 throws `ArithmeticException`.
     */
    @VisibleForTesting
    val retryCount: Int
        get() = (5000L / delayTime).toInt()

    @VisibleForTesting
    fun startScan(serviceId: String, wearDeviceInfo: PaymentWearDeviceInfo) {
        // This is stored before scanning because `onScanResult` reads its model.
        deviceInfo = wearDeviceInfo
        val serviceData = getServiceData(wearDeviceInfo.gadgetId)
        val filter = createBluetoothFliterBuilder()
            .setServiceData(ParcelUuid.fromString(serviceId), serviceData)
            .build()
        val settings = createBluetoothSettingBuilder().build()
        val filters = listOf(filter)
        startBluetoothScan(filters, settings, this)
    }

    fun stopScan() {
        stopBluetoothScan(this)
    }

    /**
     * Keeps the first three and last three characters, so "ABC1234XYZ" becomes the bytes of
     * "ABCXYZ". An id shorter than five characters makes the range end fall before its start, and
     * `replaceRange` throws.
     */
    @VisibleForTesting
    fun getServiceData(deviceId: String) =
        deviceId.replaceRange(3, deviceId.length - 3, "").apply {
                LogUtils.d("serviceData deviceId=$deviceId")
        }.toByteArray()
}
