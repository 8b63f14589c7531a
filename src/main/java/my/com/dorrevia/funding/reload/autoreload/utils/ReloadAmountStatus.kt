/*
 * Maps a reload amount to a status by testing the per-reload maximum first, then wallet headroom,
 * then the threshold.
 */
package my.com.dorrevia.funding.reload.autoreload.utils

enum class ReloadAmountStatus {
    EXCEED_WALLET_LIMIT,
    EXCEED_MAX_AMOUNT,
    LESS_THAN_THRESHOLD,
    AVAILABLE;
    companion object {
        fun match(reloadAmount: Int, maxReloadAmount: Int, walletLimit: Int, threshold: Int):
                ReloadAmountStatus {
            val maxAmount = walletLimit - threshold
            // Only a positive maximum below walletLimit minus threshold counts. With limit 5000,
            // threshold 100 and maximum 1000, an amount of 1500 gives EXCEED_MAX_AMOUNT; with
            // maximum 0 it gives AVAILABLE.
            val exceedAmount = maxReloadAmount in 1 until maxAmount && reloadAmount > maxReloadAmount
            return when {
                exceedAmount -> EXCEED_MAX_AMOUNT
                reloadAmount > maxAmount -> EXCEED_WALLET_LIMIT
                reloadAmount < threshold -> LESS_THAN_THRESHOLD
                else -> AVAILABLE
            }
        }
    }
}
