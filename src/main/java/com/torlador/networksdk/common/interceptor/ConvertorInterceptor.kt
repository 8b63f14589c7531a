/*
 * Converts request and response bodies around the rest of the chain using one IConvertor. Before
 * chain.next() it serializes requestDetail.rawRequest into requestDetail.request, and after next()
 * returns it deserializes responseDetail.rawResponseBody into responseDetail.response of
 * requestDetail.responseClassType. The convertor is the argument indexed under the
 * ConvertorProcessor simple name in argAnnotationsIndexMap, or NetworkSdkInit.defaultConvertor
 * when there is none. All state lives in the shared NetworkChainInfo, so serialization has to
 * happen before next() and deserialization after it.
 */
package com.torlador.networksdk.common.interceptor

import app.malwarescan.NativeBridge
import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.common.IConvertor
import com.torlador.networksdk.common.annotation.ConvertorProcessor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.utils.networkSdkLog

/**
 * The net requestDetail/responseDetail 序列化拦截器
 */
class ConvertorInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        networkSdkLog(NativeBridge.getString(780))
        val convertorProcessor = getConvertorProcessor(chain)
        val networkChainInfo = chain.networkChainInfo

        serializeRequestBody(networkChainInfo, convertorProcessor)
        // The value returned by next() is not used. The result is read back from networkChainInfo
        // once deserialization has run.
        chain.next()
        deserializeResponse(networkChainInfo, convertorProcessor)

        // Throws NullPointerException if no response exists by now, for example when
        // deserialization returned early and nothing downstream set responseDetail.response.
        return networkChainInfo.responseDetail.response!!
    }

    private fun serializeRequestBody(
        networkChainInfo: NetworkChainInfo,
        convertorProcessor: IConvertor
    ) {
        networkSdkLog(NativeBridge.getString(777) + networkChainInfo.requestDetail.rawRequest)
        // A null rawRequest skips serialization and leaves any existing requestDetail.request as
        // it is.
        networkChainInfo.requestDetail.rawRequest?.apply {
            networkChainInfo.requestDetail.request = convertorProcessor.serialize(this)
            networkSdkLog(NativeBridge.getString(778) + networkChainInfo.requestDetail.request)
        }
    }

    private fun deserializeResponse(
        networkChainInfo: NetworkChainInfo,
        convertorProcessor: IConvertor
    ) {
        // If either the target class or the raw body is null, the method returns quietly and
        // leaves responseDetail.response untouched.
        val responseClassType: Class<NetworkResponse> =
            networkChainInfo.requestDetail.responseClassType ?: return

        val rawResponseBody: Any = networkChainInfo.responseDetail.rawResponseBody ?: return
        networkSdkLog(NativeBridge.getString(774) + rawResponseBody)
        networkChainInfo.responseDetail.response = convertorProcessor.deserialize(
            target = rawResponseBody,
            clazz = responseClassType
        )
        // Clearing the raw body after conversion makes a repeated call on the same chain info
        // return early at the null check above.
        networkChainInfo.responseDetail.rawResponseBody = null
        networkSdkLog(NativeBridge.getString(775) + networkChainInfo.responseDetail.response)
    }

    // 获取自定义
    private fun getConvertorProcessor(chain: NetworkChain): IConvertor {
        val requestDetail: NetworkRequestDetail = chain.networkChainInfo.requestDetail
        var networkConvertor: IConvertor? = null
        // argAnnotationsIndexMap maps an annotation's simple class name to an argument index and
        // is assumed non-null whenever args is. For example, an entry ConvertorProcessor -> 1
        // selects args[1].
        if (requestDetail.args != null) {
            val convertorAnnotationIndexObj: Any? = requestDetail.argAnnotationsIndexMap!![ConvertorProcessor::class.java.simpleName]
            val convertorAnnotationIndex: Int? = convertorAnnotationIndexObj as Int?
            if (convertorAnnotationIndex != null) {
                val convertor: Any = requestDetail.args!![convertorAnnotationIndex]
                networkSdkLog(NativeBridge.getString(776) + convertor.javaClass.simpleName)
                // A non-IConvertor argument throws ClassCastException here, and an index outside
                // args throws on the array access.
                networkConvertor = convertor as IConvertor
            }
        }
        if (networkConvertor == null) {
            networkConvertor = NetworkSdkInit.defaultConvertor
        }
        return networkConvertor
    }


}
