/*
 * Serializable holder of a single nullable string field, SUB_FP, which is null by default.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

class PartnerCreditBalanceDetail : Serializable {
    var SUB_FP: String? = null
}
