/*
 * Holds the result of an authorization call: the issued auth code, its expiry, the redirect URL,
 * extRequestId and state.
 */
package my.com.dorrevia.ewallet.alipay.authentication.response

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

class TngAuthResponse : RpcResult(), Serializable {
    var authCode: String? = null
    var redirectUrl: String? = null
    /**
     * The expiry is kept as text, unlike the Long in AcApplyAuthCodeResponse, so any parsing is
     * left to the caller.
     */
    var authCodeExpiryTime: String? = null
    var extRequestId: String? = null
    var state: String? = null
    /**
     * Prints all five own fields, then securityId and the result fields, which are not declared
     * here and come from RpcResult, under the label TNGAuthResponse.
     */
    override fun toString(): String {
        return "TNGAuthResponse{" +
                "authCode='" + authCode + '\'' +
                ", authCodeExpiryTime='" + authCodeExpiryTime + '\'' +
                ", extRequestId='" + extRequestId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", state='" + state + '\'' +
                ", securityId='" + securityId + '\'' +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", interaction='" + interaction + '\'' +
                ", traceId='" + traceId + '\'' +
                ", extendInfo=" + extendInfo +
                ", errorActions=" + errorActions +
                '}'
    }
}
