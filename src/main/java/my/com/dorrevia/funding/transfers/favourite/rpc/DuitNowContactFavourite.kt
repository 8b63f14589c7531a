/*
 * DuitNow favourite contact, used as the payload for adding a favourite and as an element of the
 * favourite and recent result lists.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

/**
 * duitnow 收藏
 */
class DuitNowContactFavourite : ContactFavourite(){
    var proxyType: String? = null
    var proxyValue: String? = null
    var serviceType: String? = null
    var transferType: String? = null
    /**
     * Unlike the other fields, bankName starts as an empty string rather than null.
     */
    var bankName: String? = ""
    var bankCode: String? = null
    var bankAccountNo: String? = null
    var name: String? = null
    var issuingCountry: String? = null
    var encryptedBankAccountNo: String? = null
    var active = true

    /**
     * Passing this picks the DuitNowContactFavourite overload of visit, which returns the DuitNow
     * item layout.
     */
    override fun accept(itemViewLayoutVisitor: ItemViewLayoutVisitor): Int {
        return itemViewLayoutVisitor.visit(this)
    }
}
