/*
 * Wraps an API name and a JSON request body as an OpMpRequest, built either from raw strings or
 * from an OperationType and an MpRequest that is turned into JSON.
 */
package my.com.dorrevia.common.internal.mpaascore

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.util.toJson

open class MpRequestInfo(
    apiName: String?, requestBody: String?, isEncryptSensitive: Boolean = false
) : OpMpRequest(apiName, requestBody, isEncryptSensitive = isEncryptSensitive) {
    /**
     * Assigns requestBody again after the superclass constructor has run, so the field holds
     * exactly the value passed in.
     */
    init {
        this.requestBody = requestBody
    }

    /**
     * add opmpaas API
     *
     * @param operationType Alipay defines the request type, and the IDE can reference OperationType
     * @param request
     */
    constructor(
        operationType: OperationType, request: MpRequest, isEncryptSensitive: Boolean = false
    ) : this(operationType.value, request.toJson(), isEncryptSensitive)

    /**
     * Prints urlType from the superclass alongside the request fields, body included.
     */
    override fun toString(): String {
        return "MpRequestInfo(apiName=$apiName, requestBody=$requestBody, urlType=$urlType, isEncryptSensitive=$isEncryptSensitive)"
    }
}
