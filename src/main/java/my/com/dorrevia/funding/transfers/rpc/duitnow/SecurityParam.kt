/*
 * Carries the state of the security challenge sent with a transfer submission, and metaInfo
 * defaults to null when left out.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

class SecurityParam(
    var finishedRiskChallenge: Boolean,
    var securityId: String?,
    var verifyId: String?,
    var bizId: String?,
    var metaInfo:String? = null
) {

}
