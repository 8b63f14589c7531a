/*
 * Consult reply: the admin fee and the converted amount are Longs that default to 0, and the fee
 * rate text may be null.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.data

import my.com.dorrevia.common.internal.mpaascore.MpResult

internal class ConvertConsultResult : MpResult() {
    var adminFee: Long = 0

    var adminFeeRate: String? = null

    var convertAmount: Long = 0
}
