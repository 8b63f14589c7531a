/*
 * Runs a prepared OkHttp request synchronously and records the outcome in the shared
 * NetworkChainInfo. The elapsed time goes into logInfo, and the status code, headers and body text
 * go into responseDetail. execute only forwards to executeApiCall, which relies on the inherited
 * status check to reject non-200 replies.
 */
package com.torlador.networksdk.common.okhttp

import android.os.SystemClock

import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.exception.NoResponseFoundException
import com.torlador.networksdk.common.utils.networkSdkLog

import app.malwarescan.NativeBridge

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * description: Default network request implementor backed by OkHttp3.
 */
class DefaultOkHttp3NetworkImpl : OkHttp3Implementor() {
    private fun executeApiCall(
        networkChainInfo: NetworkChainInfo,
        client: OkHttpClient,
        request: Request
    ) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the duration. The end
        // time is taken as soon as execute() returns, so reading the body is not included.
        val restExecutionStartTime = SystemClock.elapsedRealtime()
        client.newCall(request).execute().use { response ->
            val restExecutionEndTime = SystemClock.elapsedRealtime()
            val consumedTime = (restExecutionEndTime - restExecutionStartTime).toString()
            networkSdkLog(NativeBridge.lookup(168) + response)
            networkChainInfo.logInfo[NativeBridge.lookup(169)] = consumedTime
            // The status code is stored before the check, so it is still recorded when
            // verifyHttpStatusSuccessElseThrow throws a NetworkException.
            networkChainInfo.responseDetail.httpResponseStatusCode = response.code
            verifyHttpStatusSuccessElseThrow(response)
            networkChainInfo.responseDetail.headers = response.headers.toMultimap()
            // string() reads the whole body into memory. A null body raises
            // NoResponseFoundException, and use closes the response on both paths.
            networkChainInfo.responseDetail.rawResponseBody =
                response.body?.string() ?: throw NoResponseFoundException()
        }
    }

    @Throws(IOException::class)
    override fun execute(
        networkChainInfo: NetworkChainInfo,
        request: Request,
        client: OkHttpClient
    ) {
        executeApiCall(networkChainInfo, client, request)
    }
}
