/*
 * Fills the fragment's transfer-limit text from observed data: a TngAmount is formatted directly,
 * a TngCache is unwrapped and worded with its existence flag, and other data leaves the text
 * unchanged.
 */
package my.com.dorrevia.funding.transfers.duitnow

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.storage.TngCache
import my.com.dorrevia.funding.transfers.formatTransferBalance

internal class TransferDuitNowGoPlusTextUpdater(
    private val fragment: TransferDuitNowFragment
) {

    fun update(data: Any?) {
        when {
            data is TngAmount -> {
                fragment.txtTransferUpTo.text = fragment.formatTransferBalance(data)
            }
            data is TngCache<*> -> {
                // Precondition: the cache's value must be a TngAmount, or this cast throws.
                val amount = data.value as TngAmount
                fragment.txtTransferUpTo.text = fragment.getTransferBalanceCopyWriting(amount, data.isExist)
            }
        }
    }

}
