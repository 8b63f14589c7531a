/*
 * Pairs a limit type with its optional transferable amount, null by default.
 */
package my.com.dorrevia.funding.model

import java.io.Serializable

data class UserLimitInfo (
    val limitType: String,
    val transferableAmount: TransferableAmount? = null
): Serializable
