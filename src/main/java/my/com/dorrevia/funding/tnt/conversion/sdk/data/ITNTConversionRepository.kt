/*
 * Contract for a consultation: callers first build a request from an amount, then pass it to the
 * suspending consult call, which may throw OpMpException.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.data

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

internal interface ITNTConversionRepository {
    fun buildConvertConsultRequest(convertAmount: TngAmount): ConvertConsultRequest

    @Throws(OpMpException::class)
    suspend fun convertConsult(request: ConvertConsultRequest): ConvertConsultResult
}
