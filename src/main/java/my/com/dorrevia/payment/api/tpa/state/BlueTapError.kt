/*
 * Closed set of failure reasons for a tap flow; each reason is a singleton with no data.
 */
package my.com.dorrevia.payment.api.tpa.state

sealed class BlueTapError {
    data object InvalidBizType : BlueTapError()
    data object NfcNotSupported : BlueTapError()
    data object NfcNotEnabled : BlueTapError()

    data object Expired : BlueTapError()
}
