/*
 * Holds the payload for an authorization-code request sent through RpcRequest; every field is
 * nullable and stays null until the caller sets it.
 */
package my.com.dorrevia.ewallet.alipay.authentication.request

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class AcApplyAuthCodeRequest : RpcRequest(), Serializable {
    var authClientId: String? = null
    var referenceClientId: String? = null
    var referenceAgreementId: String? = null
    var grantType: String? = null
    var redirectUri: String? = null
    var scopes: List<String>? = null
    var state: String? = null
    var extendInfo: Map<String, String>? = null
}
