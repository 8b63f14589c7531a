/*
 * Carries the amounts and payment token for createAutoReload, which sets every field except
 * securityId and eventLinkId.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class CreateAutoReloadRequest : MpRequest() {
    var thresholdAmount: String? = null
    var reloadAmount: String? = null
    var tokenId: String? = null
    var tokenSource: String? = null
    var securityId: String? = null
    var eventLinkId: String? = null
    var userId: String? = null
}
