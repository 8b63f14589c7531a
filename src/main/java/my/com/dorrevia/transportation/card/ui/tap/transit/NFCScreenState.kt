/*
 * Screen flags for purchase versus pre-check mode and for a completed scan.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

data class NFCScreenState(
    val isProductPurchase: Boolean = false,
    val isScanSuccess: Boolean = false
)
