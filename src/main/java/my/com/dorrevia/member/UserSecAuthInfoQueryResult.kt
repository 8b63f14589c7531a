package my.com.dorrevia.member

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * 安全认证信息查询结果
 */
class UserSecAuthInfoQueryResult : RpcResult() {
    
    /**
     * Null when the server sends no scene methods, so callers must check it before iterating; each
     * entry covers one auth group.
     */
    var secAuthSceneMethods: List<AuthGroupInfo>? = null
    
    /**
     * 认证组信息
     */
    class AuthGroupInfo : Serializable {
        var authGroup: String = ""  // "PAYMENTS", "LOGIN", "APP_LAUNCH", "OTHERS"
        var authMethods: List<AuthMethodInfo> = emptyList()
        
        class AuthMethodInfo : Serializable {
            // Values are expected to match the AUTH_METHOD_* constants; status fields stay null
            // when the server omits them.
            var authMethod: String? = null  // "passkey", "pin", "remoteFace", "deviceBio", "none"
            var enableStatus: String? = null  // "ENABLED"
            var enrollStatus: String? = null  // "ENROLLED", "NOT_ENROLLED"
        }
    }
}
