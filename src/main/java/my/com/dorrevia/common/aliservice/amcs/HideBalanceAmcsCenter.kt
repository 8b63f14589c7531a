/*
 * Lazily reads hide-balance switches and caches them in nullable fields, where null means not yet
 * read. The CBH source uses its own switch, and every other source uses the general one.
 * logoutReset clears the general and total-balance-fix caches so the next call reads them again.
 * It leaves the CBH cache in place.
 */
package my.com.dorrevia.common.aliservice.amcs

import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.util.LogUtils
import org.jetbrains.annotations.VisibleForTesting

object HideBalanceAmcsCenter {

    private const val HIDE_BALANCE_SWITCH = "hide_balance_switch"

    private const val XB_HIDE_BALANCE_SWITCH = "XB_HIDE_BALANCE"

    @VisibleForTesting
    var isMyHideBalanceEnabled: Boolean? = null

    @VisibleForTesting
    var isXbHideBalanceEnabled: Boolean? = null

    @VisibleForTesting
    var fixTotalBalance: Boolean? = null

    @Synchronized
    private fun isNoCbhEnable(): Boolean {
        if (isMyHideBalanceEnabled == null) {
            isMyHideBalanceEnabled = HIDE_BALANCE_SWITCH.isGrayScaleOpen()
        }
        return isMyHideBalanceEnabled!!
    }

    /**
     * This value is read anew on each access and never cached. -1 is both the default and the
     * result when reading throws.
     */
    val eyeExpiredTime: Int
        get() = try {
            getIntervalConfig("expiration_of_homepage_eye_on", -1)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            -1
        }

    @Synchronized
    fun logoutReset() {
        isMyHideBalanceEnabled = null
        fixTotalBalance = null
    }

    @Synchronized
    fun totalBalanceFixEnable(): Boolean {
        if (fixTotalBalance == null) {
            fixTotalBalance = ("total_balance_fix_switch").isGrayScaleOpen()
        }
        return fixTotalBalance!!
    }

    @JvmOverloads
    fun isEnable(source: Source = Source.OTHER): Boolean {
        // isEnable itself is not synchronized; only the non-CBH path goes through the locked
        // isNoCbhEnable.
        if (source == Source.CBH) {
            if (isXbHideBalanceEnabled != null) {
                return isXbHideBalanceEnabled!!
            }
            isXbHideBalanceEnabled = XB_HIDE_BALANCE_SWITCH.isGrayScaleOpen()
            return isXbHideBalanceEnabled!!
        }

        return isNoCbhEnable()
    }
}
