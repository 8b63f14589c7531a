/*
 * Sets the fragment's transfer balance label from incoming data, choosing the text by the data's
 * type.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.widget.TextView
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.storage.TngCache
import my.com.dorrevia.funding.transfers.TransferBalanceHelper

internal class TransferBalanceUpdater(private val f: TransferWalletFragment) {
    fun update(data: Any?) {
        // Any other type, including null, or a missing label leaves the text as it is.
        when (data) {
            is TngAmount -> f.txtTransferToUp?.text =
                TransferBalanceHelper.formatTransferBalance(f, data)
            is TngCache<*> -> f.txtTransferToUp?.text = f.getTransferBalanceCopyWriting(data.value as TngAmount, data.isExist)
        }
    }
}
