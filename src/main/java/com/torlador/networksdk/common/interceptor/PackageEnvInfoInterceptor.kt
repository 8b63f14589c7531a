/*
 * Fills in environment info on REST requests. If the raw request is a NetworkRestRequest whose
 * envInfo is still null, envInfo is set from networkChainInfo.mobileInfo.mobileEnvInfo before the
 * chain continues. A missing rawRequest throws NetworkException, so an earlier step must have set
 * rawRequest.
 */
package com.torlador.networksdk.common.interceptor

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.utils.networkSdkLog

/**
 * The net requestDetail/responseDetail 封装数据拦截器
 */
class PackageEnvInfoInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        networkSdkLog(NativeBridge.getString(337))
        var firstArg: Any = getRequestBodyElseGetFirstArg(chain)
        networkSdkLog(NativeBridge.getString(338) + firstArg)
        // 业务层传递的 NetworkRestRequest，则在此封装 envInfo()
        if (firstArg is NetworkRestRequest && firstArg.envInfo == null) {
            firstArg.envInfo = chain.networkChainInfo.mobileInfo.mobileEnvInfo
            chain.networkChainInfo.requestDetail.rawRequest = firstArg
        }
        return chain.next()
    }

    /**
     * 获取请求体
     *
     * 俩种情况
     * 1. 通过@RequestBody初始化好的 rawData 请求体
     * 2. 通过 args[0] 方式读取的请求体 (NetworkRestRequest封装请求体)
     */
    private fun getRequestBodyElseGetFirstArg(chain: NetworkChain): Any {
        return chain.networkChainInfo.requestDetail.rawRequest
            ?: throw NetworkException(NativeBridge.getString(335))
    }

}
