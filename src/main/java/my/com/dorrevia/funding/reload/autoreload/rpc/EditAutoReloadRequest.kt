/*
 * Has the same fields as CreateAutoReloadRequest. editAutoReload sets all of them except
 * securityId and eventLinkId, which stay null.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class EditAutoReloadRequest : MpRequest() {
    var thresholdAmount: String? = null
    var reloadAmount: String? = null
    var tokenId: String? = null
    var tokenSource: String? = null
    var securityId: String? = null
    var eventLinkId: String? = null
    var userId: String? = null
}
