/*
 * Singleton contract that stores the card status, the auto-billing and international flags, and
 * the click-to-pay switch, and can refresh them by querying card details. Flags are saved as
 * nullable strings, and matchCardStatus turns a raw status string into a VisaCardStatus.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.component.ISingleton

interface IVisaCardStatusStorage : ISingleton {

    fun getAutoBillingEnabledStatus(): String

    fun getInternationalStatus(): String

    fun getVisaCardStatus(): VisaCardStatus

    fun saveVisaClickToPayStatus(switchStatus: Boolean)

    /**
     * The nullable return lets callers tell "no value stored" apart from an explicit false.
     */
    fun getVisaClickToPayStatus(): Boolean?


    fun clearVisaClickToPayStatus()

    fun matchCardStatus(
        cardStatus: String?
    ): VisaCardStatus

    fun saveVisaCardStatus(cardStatus: String?)

    fun saveAutoBillingEnabledStatus(
        autoBillEnable: String?
    )

    fun saveInternationalStatus(
        internationalEnable: String?
    )

    fun needActive(): Boolean

    fun clearVisaCardInfo()

    /**
     * Results come back through optional callbacks: success receives the details and fail receives
     * two strings. Either callback may be left null.
     */
    fun queryCardInfo(
        source: String,
        success: ((VisaCardDetailsResult) -> Unit)? = null,
        fail: ((String, String) -> Unit)? = null
    )

    fun queryCardStatusByHome()

}
