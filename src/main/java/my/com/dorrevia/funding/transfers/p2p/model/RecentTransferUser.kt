/*
 * Serializable record of a recently paid user, with lastTransferTime defaulting to the creation
 * time in milliseconds.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import java.io.Serializable

data class RecentTransferUser(
    val loginId: String,
    val name: String?,
    val mobileNumber: String?,
    val accountNumber: String?,
    val countryCode: String?,
    val lastTransferTime: Long = System.currentTimeMillis()
): Serializable
