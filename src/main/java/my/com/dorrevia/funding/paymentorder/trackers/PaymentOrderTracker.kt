/*
 * Single entry point for payment order page tracking that fans each call out to SpmTracker,
 * CtTracker or PaymentOrderOldSpmTracker. All three are built once per instance from the same page
 * object. Page start goes to SpmTracker and CtTracker, while page end and destroy go only to
 * SpmTracker. saveClick translates payment method codes first, so both trackers receive the same
 * names.
 */
package my.com.dorrevia.funding.paymentorder.trackers

class PaymentOrderTracker(val page: Any) {
    companion object {
        const val E_WALLET = "eWallet"
        const val GO_CREDIT = "GOkredit"
        const val GO_PLUS = "GO+"
    }

    private val spmOldTracker = PaymentOrderOldSpmTracker(page)
    private val spmTracker = SpmTracker(page)
    private val ctTracker = CtTracker()
    /**
     * Payment method codes mapped to the names sent in analytics; the map is mutable but only read
     * here.
     */
    private val orderMap = mutableMapOf<String, String>(
        "BALANCE" to E_WALLET,
        "GOKREDIT" to GO_CREDIT,
        "MMF_PRINCIPAL" to GO_PLUS
    )

    // Translates payment method codes into their tracking names; unknown codes pass through
    private fun mapToTracker(orders: List<String>): List<String> {
        // For example, ["MMF_PRINCIPAL", "BALANCE", "X"] becomes ["GO+", "eWallet", "X"].
        return orders.map {
            orderMap[it] ?: it
        }
    }


    fun addNewCardClick() {
        spmTracker.addNewCardClick()
        ctTracker.addNewCardClick()
    }

    fun goCreditUpgradeClick() {
        spmTracker.goCreditUpgradeClick()
        ctTracker.goCreditUpgradeClick()
    }

    /**
     * Only the old spm tracker records this click; neither SpmTracker nor CtTracker has a matching
     * event.
     */
    fun goPlusNotUpgradedClick() {
        spmOldTracker.goplusNotUpgradedClick()
    }

    fun invalidCardPopup() {
        spmTracker.invalidCardPopup()
        ctTracker.invalidCardPopup()
    }
    fun invalidCardPopupRemoveClick() {
        spmTracker.invalidCardPopupRemoveClick()
        ctTracker.invalidCardPopupRemoveClick()
    }
    fun leavePopup() {
        spmTracker.leavePopup()
        ctTracker.leavePopup()
    }
    fun leavePopupYesClick() {
        spmTracker.leavePopupYesClick()
        ctTracker.leavePopupYesClick()
    }
    fun onPageDestroy() {
        spmTracker.onPageDestroy()
    }
    fun onPageEnd() {
        spmTracker.onPageEnd()
    }
    fun onPageStart() {
        spmTracker.onPageStart()
        ctTracker.onPageStart()
    }
    fun saveClick(orders: List<String>) {
        // The list is translated once and shared, so both trackers report identical values in the
        // same order.
        val lst = orders.let {
            mapToTracker(it)
        }
        spmTracker.saveClick(lst)
        ctTracker.saveClick(lst)
    }

}
