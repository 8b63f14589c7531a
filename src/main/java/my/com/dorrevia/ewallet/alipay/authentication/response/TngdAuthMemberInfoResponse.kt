/*
 * Holds a member's profile returned over RPC: avatar, nickname, gender and location fields, each
 * nullable and null until set.
 */
package my.com.dorrevia.ewallet.alipay.authentication.response

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

class TngdAuthMemberInfoResponse : RpcResult(), Serializable {
    var avatarUrl: String? = null
    var nickName: String? = null
    var city: String? = null
    var gender: String? = null
    var province: String? = null
    var countryCode: String? = null
}
