/*
 * Serializable risk challenge data: result, security id and verification method, all nullable.
 */
package my.com.dorrevia.funding.model

import java.io.Serializable

/**
 * risk challenge info
 */
class RiskChallengeView: Serializable {
    var result: String? = null

    var securityId: String? = null

    var verificationMethod: String? = null

}
