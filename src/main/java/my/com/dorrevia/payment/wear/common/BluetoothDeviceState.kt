package my.com.dorrevia.payment.wear.common

/**
 * Pairing state of the scanned watch as seen by the phone's Bluetooth stack.
 */
enum class BluetoothDeviceState {
    DEVICE_NOT_FOUND, // 未找到
    DEVICE_PAIRED, // 已配对
    DEVICE_NOT_PAIRED // 未配对
}
