/*
 * Signs every request and adds the signature as a header before continuing the chain.
 * generateSignature gathers the request body, timestamp, session, account and login ids, request
 * path and NetworkSdkInit.buildEnvironment into an ApiSixHashingInfo and passes it to
 * ApiSixSign.sign. insertIntoHeader stores the result in the request's header map. Signing runs
 * whether or not the user is logged in, with a log line before and after.
 */
package com.torlador.networksdk.apisix.interceptor

import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.apisix.model.ApiSixHashingInfo
import com.torlador.networksdk.apisix.model.ApiSixSign
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.utils.networkSdkLog

import app.malwarescan.aa

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class ApiSixSigningInterceptor : NetworkInterceptor {

    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun intercept(chain: NetworkChain): NetworkResponse {
        networkSdkLog(aa.b(294))

        // Generate the signature
        val chainInfo = chain.networkChainInfo
        val signature = generateSignature(chainInfo)

        // Put the signature into the request headers
        insertIntoHeader(chainInfo, signature)

        networkSdkLog(aa.b(295))

        return chain.next()
    }

    private fun generateSignature(chainInfo: NetworkChainInfo): String {
        // Requires the request to be a String; any other type makes this cast throw
        // ClassCastException and stops the chain here.
        val request = chainInfo.requestDetail.request as String
        val timestamp = chainInfo.requestDetail.timestamp
        val sessionId = chainInfo.mobileInfo.sessionId
        val loginId = chainInfo.mobileInfo.loginId
        val accountId = chainInfo.mobileInfo.accountId
        val apiPath = chainInfo.requestDetail.requestPath
        val appDevKey = NetworkSdkInit.buildEnvironment

        // Arguments are positional, so this order (timestamp, session, account, login, path, body,
        // environment) must match ApiSixHashingInfo's constructor.
        val hashingInfo = ApiSixHashingInfo(
            timestamp,
            sessionId,
            accountId,
            loginId,
            apiPath,
            request,
            appDevKey
        )
        val signature = ApiSixSign.sign(hashingInfo)

        return signature
    }

    private fun insertIntoHeader(chainInfo: NetworkChainInfo, signature: String) {
        // Assignment replaces any value already stored under this key.
        chainInfo.requestDetail.headers[aa.b(292)] = signature
    }
}
