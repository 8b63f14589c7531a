package my.com.dorrevia.common.internal.opmpaasexpress.processor.sensitiveprocessor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType

/**
 * 公钥请求 tokenQuery
 */
class TokenRequest constructor(
        apiType: OpMpNetWorkType,
        apiName: String?,
        requestBody: String?,
        urlType: String?,
        isEncryptSensitive: Boolean,
        securityId: String?,
        eventLinkId: String?) : OpMpRequest(apiName, requestBody, apiType, isEncryptSensitive, urlType, securityId, eventLinkId)
