/*
 * Callbacks to start a rate flow for a trade number, fail or cancel it.
 */
package my.com.dorrevia.payment.api.common

interface IAcProcessRateFlow {
    fun gotoAcProcessRateFlow(tradeNo: String?)
    fun rateInfoFailed()
    fun cancelAcProcessRateFlow()
}
