/*
 * Holds the result of an authorization consult. authRequired flags whether authorization is
 * needed, and prepareData carries client, agreement, scope, redirect and state values matching the
 * fields of AcApplyAuthCodeRequest. authPageInfo holds the texts and links for an authorization
 * page. Each nested bean is Serializable so the whole result can be serialized with its parent.
 */
package my.com.dorrevia.ewallet.alipay.authentication.response

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

class AcConsultAuthInfoResult : RpcResult(), Serializable {
    var authRequired = false
    var prepareData: PrepareDataBean? = null
    var authPageInfo: AuthPageInfoBean? = null

    class PrepareDataBean : Serializable {
        var referenceAgreementId: String? = null
        var referenceClientId: String? = null
        var referenceClientName: String? = null
        var referenceClientDisplayName: String? = null
        var authClientId: String? = null
        var scopes: List<String>? = null

        /**
         * The Gson name equals the property name, so this only pins the JSON key to extendInfo if
         * the property is ever renamed.
         */
        @SerializedName("extendInfo")
        var extendInfo: ExtendInfoBean? = null
        var redirectUri: String? = null
        var state: String? = null

        class ExtendInfoBean : Serializable {
            var authClientName: String? = null

            /**
             * fastjson maps this property to the key AC_INFO; Gson has no annotation here and uses
             * the field name aC_INFO instead.
             */
            @JSONField(name = "AC_INFO")
            var aC_INFO: String? = null
            var referenceAgreementId: String? = null
        }
    }

    class AuthPageInfoBean : Serializable {
        var agreementUrl: String? = null
        var description: String? = null
        var merchantLogoUrl: String? = null
        var notification: String? = null
        var scopeInfo: String? = null
    }
}
