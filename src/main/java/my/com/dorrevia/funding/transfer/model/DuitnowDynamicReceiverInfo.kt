/*
 * Serializable holder for a seed, an amount and a nickname, all nullable strings.
 */
package my.com.dorrevia.funding.transfer.model

import java.io.Serializable

class DuitnowDynamicReceiverInfo : Serializable {
    var seed: String? = null
    var amount: String? = null
    var nickName: String? = null
}
