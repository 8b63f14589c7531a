/*
 * Callbacks the conversion flow uses to report the drawer, a failed consult or a confirmed amount.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk

import my.com.dorrevia.common.fund.TngAmount

interface TNTConversionListener {
    fun onConversionDrawerShow()
    fun onConvertConsultFailed(errorCode: String)
    fun onConversionConfirmed(amount: TngAmount)
}
