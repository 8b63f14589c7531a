/*
 * Risk init-verify request that also carries an optional map of extra parameters.
 */
package my.com.dorrevia.user.rpc

class RiskInitVerifyRequestExtraParams : RiskInitVerifyRequest() {

    var extParams: Map<String, Any>? = null
}
