/*
 * Open base for the authorization requests, which the apply and get subclasses extend without
 * adding anything; client, merchant, redirect, scope and state data are all nullable.
 */
package my.com.dorrevia.ewallet.alipay.authentication.request

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class TngAuthRequest : RpcRequest(), Serializable {
    var clientId: String? = null
    var merchantId: String? = null
    var redirectUrl: String? = null
    var grantType: String? = null
    var extRequestId: String? = null
    var scopes: List<String>? = null
    var state: String? = null
    /**
     * Also prints securityId and envInfo, which are not declared here and so come from RpcRequest;
     * a null field prints as the text null, so an unset clientId shows as clientId='null'.
     */
    override fun toString(): String {
        return "TngAuthRequest{" +
                "clientId='" + clientId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", grantType='" + grantType + '\'' +
                ", extRequestId='" + extRequestId + '\'' +
                ", scopes=" + scopes +
                ", state='" + state + '\'' +
                ", securityId='" + securityId + '\'' +
                ", envInfo=" + envInfo +
                '}'
    }
}
