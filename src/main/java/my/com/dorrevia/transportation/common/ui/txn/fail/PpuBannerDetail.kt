/*
 * Holds the texts and two visibility flags that TxnFailActivity applies to its payment-options
 * banner.
 */
package my.com.dorrevia.transportation.common.ui.txn.fail

data class PpuBannerDetail(
    val title: String,
    val reloadItemTitle: String,
    val goPlusItemTitle: String,
    val quickPaymentItemTitle: String,
    val isGoPlusOptionHidden: Boolean,
    val isGoPlusNoteVisible: Boolean,
)
