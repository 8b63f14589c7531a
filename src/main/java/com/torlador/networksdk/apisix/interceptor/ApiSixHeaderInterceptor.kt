/*
 * Adds authentication headers to outgoing requests for logged-in users, then passes the chain on.
 * intercept reads the chain's mobile info and builds an authorization value from the account,
 * login and session ids. It stores that value, plus the device id, in the request's header map.
 * The chain proceeds via chain.next() on every path.
 */
package com.torlador.networksdk.apisix.interceptor

import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkMobileInfo
import com.torlador.networksdk.common.model.NetworkResponse

import app.malwarescan.aa

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class ApiSixHeaderInterceptor : NetworkInterceptor {

    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun intercept(chain: NetworkChain): NetworkResponse {
        val mobileInfo = chain.networkChainInfo.mobileInfo
        if (mobileInfo.isLogin) {
            val authHeaderStr = buildAuthorizationHeaderStr(mobileInfo)
            // A logged-in user with all three ids blank yields an empty string. No headers are set
            // then, not even the device id.
            if (authHeaderStr.isBlank()) {
                return chain.next()
            }
            // Headers are written into the request detail held by the chain, so interceptors after
            // this one see them.
            val headers = chain.networkChainInfo.requestDetail.headers
            headers[aa.b(274)] = authHeaderStr
            if (mobileInfo.deviceId.isNotEmpty()) {
                headers[aa.b(275)] = mobileInfo.deviceId
            }
        }

        return chain.next()
    }

    /**
     * 构建鉴权头
     */
    private fun buildAuthorizationHeaderStr(mobileInfo: NetworkMobileInfo): String {
        val builder = StringBuilder()
        val accountId = mobileInfo.accountId
        val loginId = mobileInfo.loginId
        val sessionId = mobileInfo.sessionId
        // Each non-blank id is wrapped as its prefix + id + suffix and appended in fixed order:
        // account, then login, then session. Blank ids are skipped; for example, only loginId set
        // gives aa.b(270) + loginId + suffix.
        val suffix = aa.b(268)

        if (accountId.isNotBlank()) {
            builder.append(aa.b(269) + accountId + suffix)
        }

        if (loginId.isNotBlank()) {
            builder.append(aa.b(270) + loginId + suffix)
        }

        if (sessionId.isNotBlank()) {
            builder.append(aa.b(271) + sessionId + suffix)
        }

        return builder.toString()
    }
}
