package my.com.dorrevia.payment.wear.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import java.util.UUID
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.wear.common.FLAG_NOTIFY_RESPONSE_SUCCESS
import my.com.dorrevia.payment.wear.common.PaymentWearConnectionState
import my.com.dorrevia.payment.wear.common.UUID_DESCRIPTOR_CHARACTERISTIC
import my.com.dorrevia.payment.wear.common.UUID_NOTIFY_CHARACTERISTIC
import my.com.dorrevia.payment.wear.common.UUID_SERVICE
import my.com.dorrevia.payment.wear.common.UUID_WRITE_CHARACTERISTIC

/**
 * The GATT session with the watch (PaymentWearBluetoothConnectFlow): once connected it discovers
 * the wear service, turns on notifications of the notify characteristic, then writes the command
 * one chunk per writeCommand() call; after the last chunk it waits for the watch's reply, where
 * "a000" is success. Each step is reported to the listener as a PaymentWearConnectionState.
 */
@SuppressLint("MissingPermission")
class PaymentWearBluetoothExecutor(
    private val command: IPaymentBluetoothCommand,
    private val listener: (PaymentWearConnectionState, String?) -> Unit
) : BluetoothGattCallback() {

    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /** Index of the chunk last written, checked against the command when the write is confirmed. */
    private var writeIndex = -1
    /** Set when the descriptor write gives no callback: the chunk writes then go on without it. */
    private var blockWriteCallback = false

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        this.gatt = gatt
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            listener(PaymentWearConnectionState.DISCOVER_SERVICE, null)
            if (!gatt.discoverServices()) {
                listener(PaymentWearConnectionState.FOUND_SERVICE_FAIL, "discoverServices false")
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            listener(PaymentWearConnectionState.CONNECT_FAIL, "status=$status")
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val service = gatt.getService(UUID.fromString(UUID_SERVICE))
        val write = service?.getCharacteristic(UUID.fromString(UUID_WRITE_CHARACTERISTIC))
        val notify = service?.getCharacteristic(UUID.fromString(UUID_NOTIFY_CHARACTERISTIC))
        if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
            listener(PaymentWearConnectionState.FOUND_SERVICE_FAIL, "status=$status")
            return
        }
        writeCharacteristic = write
        listener(PaymentWearConnectionState.ENABLE_NOTIFY, null)
        val descriptor = notify.getDescriptor(UUID.fromString(UUID_DESCRIPTOR_CHARACTERISTIC))
        if (!gatt.setCharacteristicNotification(notify, true) || descriptor == null) {
            listener(PaymentWearConnectionState.ENABLE_NOTIFY_FAIL, "setCharacteristicNotification")
            return
        }
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        if (!gatt.writeDescriptor(descriptor)) {
            listener(PaymentWearConnectionState.ENABLE_NOTIFY_FAIL, "writeDescriptor false")
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            listener(PaymentWearConnectionState.ENABLE_NOTIFY_SUCCESS, null)
        } else {
            listener(PaymentWearConnectionState.ENABLE_NOTIFY_FAIL, "status=$status")
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Once the writes go on without callbacks, a late callback must not advance them twice.
        if (blockWriteCallback) return
        if (status != BluetoothGatt.GATT_SUCCESS || !command.checkCommandWrited(writeIndex)) {
            listener(PaymentWearConnectionState.WRITE_FAIL, "status=$status,index=$writeIndex")
            return
        }
        onChunkWritten()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val response = characteristic.value?.let { String(it, Charsets.UTF_8) }.orEmpty()
        LogUtils.d("wear response=$response")
        if (response.startsWith(FLAG_NOTIFY_RESPONSE_SUCCESS)) {
            listener(PaymentWearConnectionState.RESPONSE_SUCCESS, response)
        } else {
            listener(PaymentWearConnectionState.RESPONSE_FAIL, response)
        }
    }

    /** Lets the chunk writes go on without waiting for write callbacks the device does not send. */
    fun enableBlockWriteCallback() {
        blockWriteCallback = true
    }

    /** Writes the next chunk of the command; with no chunk left it waits for the reply. */
    fun writeCommand() {
        val gatt = gatt
        val characteristic = writeCharacteristic
        if (gatt == null || characteristic == null) {
            listener(PaymentWearConnectionState.WRITE_FAIL, "not connected")
            return
        }
        if (!command.hasNext()) {
            listener(PaymentWearConnectionState.WAIT_RESPOSE, null)
            return
        }
        listener(PaymentWearConnectionState.WRITE_COMMAND, null)
        writeIndex++
        characteristic.value = command.next()
        if (!gatt.writeCharacteristic(characteristic)) {
            listener(PaymentWearConnectionState.WRITE_FAIL, "writeCharacteristic false")
        } else if (blockWriteCallback) {
            onChunkWritten()
        }
    }

    private fun onChunkWritten() {
        if (command.hasNext()) {
            listener(PaymentWearConnectionState.WRITE_SUCCESS, null)
        } else {
            listener(PaymentWearConnectionState.WAIT_RESPOSE, null)
        }
    }

    fun close() {
        gatt?.apply {
            disconnect()
            close()
        }
        gatt = null
    }
}
