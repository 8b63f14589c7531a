/*
 * Carries the fields of a login-options request, and each field except sceneType is a nullable
 * string.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LoginOptionsRequest : RpcRequest() {
    var callingCode // 国家码
            : String? = null
    var mobileNo // 手机号
            : String? = null
    var accessCode // 渠道码
            : String? = null
    var metaInfo // 环境信息
            : String? = null
    /**
     * Defaults to LOGIN_OPTION, so callers need not set it.
     */
    var sceneType: String = "LOGIN_OPTION"
}
