/*
 * Groups a bank's code, name and format as nullable, serializable strings.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

data class BankCode(
    var bankCode: String? = null,
    var bankName: String? = null,
    var bankFormat: String? = null
) : Serializable {}
