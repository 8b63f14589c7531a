package my.com.dorrevia.payment.consolidated.data

/**
 * The KTMB terms row of the pay menu: shown when the config switch is on with a terms link, the
 * account number the row names, and whether the user already read the terms.
 */
data class ConsolidatedKtmbTncData(
    val isShowTnc: Boolean = false,
    val tncUrl: String = "",
    val accountNo: String = "",
    val isCheckKtmbTnc: Boolean = false
)
