package my.com.dorrevia.funding

/**
 * Per-user funding preferences (share-receipt cache, claim banner close count, scratch card),
 * implemented by [FundDomainSp] and bound by [FundDomainSpModule].
 */
interface IFundDomainSp {

    fun shareReceiptFileExit(referenceId: String): Boolean

    fun saveShareReceiptName(referenceId: String, value: String?)

    fun getShareReceiptFileName(referenceId: String): String

    fun getShareReceiptId(): String

    fun saveShareReceiptTime(referenceId: String)

    fun isShareReceiptExpired(referenceId: String): Boolean

    fun isShowBanner(): Boolean

    fun saveButtonCloseCount()

    fun saveScratch(card: String)

    fun hasScratch(card: String): Boolean
}
