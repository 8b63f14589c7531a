/*
 * Names the three DuitNow transaction types as strings, each paired with a fixed product code
 * constant.
 */
package my.com.dorrevia.funding.transfer.model

object DuitNowTxnType {
    const val CBR_OFF_US = "CBR_OFF_US"
    const val ON_US = "ON_US"
    const val OFF_US = "OFF_US"
    const val DUITNOW_PRODUCT_CODE_CBR_OFF_US = "51054000200000000001"
    const val DUITNOW_PRODUCT_CODE_ON_US = "51052001000000000002"
    const val DUITNOW_PRODUCT_CODE_OFF_US = "51054000100000000001"
}
