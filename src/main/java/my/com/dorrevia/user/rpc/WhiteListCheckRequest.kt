/*
 * Whitelist check request that names a module and a login id, both null at first.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class WhiteListCheckRequest : MpRequest() {
    var moduleName: String? = null
    var loginId: String? = null
}
