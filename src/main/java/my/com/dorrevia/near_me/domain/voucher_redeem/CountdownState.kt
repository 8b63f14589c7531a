/*
 * Models a countdown snapshot as remaining seconds, four digit characters and a finished flag.
 * Equality and hashing are overridden because the default data-class versions would compare the
 * array by reference.
 */
package my.com.dorrevia.near_me.domain.voucher_redeem

import androidx.compose.runtime.Immutable

/**
 * 倒计时状态模型。
 *
 * @param remainingSeconds 剩余秒数
 * @param digits 四格数字字符，每格一个字符
 * @param isFinished 倒计时是否结束
 *
 * CharArray 是引用类型，比较时使用 contentEquals（覆盖 equals）。
 */
@Immutable
data class CountdownState(
    val remainingSeconds: Long = 0L,
    val digits: CharArray = charArrayOf('0', '0', '0', '0'),
    val isFinished: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountdownState) return false
        return remainingSeconds == other.remainingSeconds &&
                digits.contentEquals(other.digits) &&
                isFinished == other.isFinished
    }

    override fun hashCode(): Int {
        var result = remainingSeconds.hashCode()
        // contentHashCode matches the contentEquals check in equals, so equal states always
        // produce equal hashes.
        result = 31 * result + digits.contentHashCode()
        result = 31 * result + isFinished.hashCode()
        return result
    }
}
