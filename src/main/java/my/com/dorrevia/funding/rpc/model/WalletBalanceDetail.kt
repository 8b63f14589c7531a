/*
 * Serializable pair of nullable string amounts, T and NT, both null by default.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

class WalletBalanceDetail : Serializable {
    var T: String? = null
    var NT: String? = null
}
