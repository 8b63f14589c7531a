package my.com.dorrevia.payment.wear.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * 蓝牙命令.
 */
interface IPaymentBluetoothCommand : Iterator<ByteArray> {

    /**
     * 重置命令.
     */
    fun reset()

    /**
     * 检查指定序号的命令是否已写入.
     */
    fun checkCommandWrited(index: Int): Boolean

    /**
     * 查找蓝牙设备.
     */
    fun findDevice(): BluetoothDevice?
}
