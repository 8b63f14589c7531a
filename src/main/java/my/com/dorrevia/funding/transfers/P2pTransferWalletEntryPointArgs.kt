/*
 * Parcelable arguments for entering the P2P wallet transfer; @JvmOverloads gives Java callers
 * constructors that omit trailing defaults, and both flags stay mutable.
 */
package my.com.dorrevia.funding.transfers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.funding.transfer.model.ReceiverInfo

@Parcelize
class P2pTransferWalletEntryPointArgs @JvmOverloads constructor(
    val from: Int,
    val receiverInfo: ReceiverInfo,
    val defaultRemark: String? = null,
    var isP2pTrader: Boolean = false,
    var fromDuitnowOnUs: Boolean = false
) : Parcelable
