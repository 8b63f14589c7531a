/*
 * Abstract serializable request carrying the API name, body and mutable call options; the defaults
 * give a conventional network type, no sensitive encryption and URL type "0".
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import java.io.Serializable

abstract class OpMpRequest(
    var apiName: String?,
    var requestBody: String?,
    var apiType: OpMpNetWorkType = OpMpNetWorkType.MP_CONVENTIONAL,
    var isEncryptSensitive: Boolean = false,
    var urlType: String? = "0",
    var securityId: String? = "",
    var eventLinkId: String? = "",
    var captchaEnable: String? = null
) : Serializable
