/*
 * Turns a string into a sequence of framed Bluetooth packets. A subclass builds its content in
 * init, createCommands AES-encrypts it and slices it into chunks of maxLen bytes kept in
 * byteArray, and the iterator methods then emit each chunk behind a two-byte header. The read
 * cursor index is shared by hasNext, next and checkCommandWrited, so reset must run before sending
 * a fresh set. The target device is read from an in-memory cache.
 */
package my.com.dorrevia.payment.wear.bluetooth

import android.bluetooth.BluetoothDevice
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.math.min
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.encryptByAes

/**
 * 蓝牙命令基类.
 */
abstract class AbsPaymentBlueToothCommand<T>(private val maxLen: Int = 18) :
    IPaymentBluetoothCommand {

    /**
     * Chunks set by init; while empty, hasNext is false.
     */
    protected var byteArray = listOf<ByteArray>()
    /**
     * Position of the next chunk to emit; after next it points one past the packet just sent.
     */
    private var index = 0

    /**
     * 命令初始化.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun init(t: T)

    override fun checkCommandWrited(index: Int): Boolean {
        LogUtils.d("checkCommandWrited index=$index,currentIndex=${this.index}")
        // True only for the packet most recently returned by next: after packet 0 is sent the
        // cursor is 1, so checkCommandWrited(0) holds.
        return this.index - index == 1
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encrypts, then slices; 40 encrypted bytes with maxLen 18 become chunks of 18, 18 and 4.
     * Throws IllegalArgumentException when encryption yields null or nothing.
     */
    fun createCommands(content: String): List<ByteArray> {
        val bytes = encryptByAes(content)
        if (bytes == null || bytes.isEmpty()) {
            throw IllegalArgumentException()
        }
        val buffer = ArrayList<ByteArray>()
        val chunkSize = maxLen
        for (i in bytes.indices step maxLen) {
            buffer.add(bytes.copyOfRange(i, min(chunkSize + i, bytes.size)))
        }
        return buffer
    }

    override fun findDevice(): BluetoothDevice? {
        return TngdMemoryCache.getValue("KEY_BLUETOOTH_DEVICE") as BluetoothDevice?
    }

    override fun reset() {
        index = 0
    }

    override fun hasNext(): Boolean {
        return byteArray.size > index
    }

    override fun next(): ByteArray {
        // Each packet is the chunk plus 2 header bytes, so at most maxLen + 2 bytes. With 3
        // chunks, packets 0 and 1 get type 0x0A and packet 2 gets 0x0F.
        val content = byteArray[index]
        // 包头: 首字节为包类型 (0x0F 最后一包, 0x0A 其余), 次字节为包序号.
        val type = if (index == byteArray.size - 1) {
            0x0F
        } else {
            0x0A
        }
        val result = ByteArray(content.size + 2)
        result[0] = type.toByte()
        // The sequence number is the cursor truncated to one byte.
        result[1] = index.toByte()
        content.copyInto(result, 2)
        index++
        return result
    }
}
