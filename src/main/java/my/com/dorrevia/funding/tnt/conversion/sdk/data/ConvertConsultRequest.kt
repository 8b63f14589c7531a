/*
 * Request body for a consult call: the amount in cents as text, plus the account id.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.data

import my.com.dorrevia.common.internal.mpaascore.MpRequest

internal class ConvertConsultRequest(
    val convertAmount: String,
    val userId: String
) : MpRequest()
