/*
 * Splits a second count into minutes and seconds capped at 99:59, and asDigitChars gives the four
 * zero-padded digits for display.
 */
package my.com.dorrevia.near_me.ui.widge.countdown

/** 把秒数格式化成 4 位 "mm:ss"（**不含冒号**），不足补零。 */
object CountdownFormatter {

    /** 拆分后的 mm/ss 两组两位数 */
    data class MmSs(val mm: Int, val ss: Int) {
        /** 4 位数字字符数组（**不含冒号**）。 */
        fun asDigitChars(): CharArray {
            val mmStr = "%02d".format(mm)
            val ssStr = "%02d".format(ss)
            return charArrayOf(mmStr[0], mmStr[1], ssStr[0], ssStr[1])
        }
    }

    fun toMmSs(totalSeconds: Long): MmSs {
        // The cap is 5999 seconds, so 7200 becomes 99 minutes and 59 seconds.
        val safeTotal = totalSeconds.coerceAtMost(99L * 60 + 59)
        val mm = (safeTotal / 60).toInt()
        val ss = (safeTotal % 60).toInt()
        return MmSs(mm, ss)
    }
}
