/*
 * Login request for switchAutoReload, which overwrites the default userId. securityId and
 * eventLinkId stay null.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class GetSwitchAutoReloadRequest : MpLoginRequest() {
    var securityId: String? = null
    var eventLinkId: String? = null
    var userId = "10101010"
}
