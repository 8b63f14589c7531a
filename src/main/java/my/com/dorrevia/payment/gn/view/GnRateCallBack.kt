/*
 * Rate lookup callback: start, nullable result string, or failure.
 */
package my.com.dorrevia.payment.gn.view

/**
 * 汇率变化回调
 */
interface GnRateCallBack {

    fun gnRateStart()

    fun gnRateArrived(rateResult: String?)

    fun gnRateFailed()
}
