/*
 * Login request built by getAutoReloadData, which sets userId from its argument.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class GetAutoReloadRequest : MpLoginRequest() {
    var userId = ""
}
