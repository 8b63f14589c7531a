/*
 * Runs requests through a captcha flow when the current handler asks for it. For such requests it
 * injects captcha info and sends the request. If the response calls for verification, it shows the
 * captcha; on success it re-injects info and sends the request a second time. A failure becomes a
 * CancelException or CaptchaException. The handler is fetched from the provider on each call, so a
 * swapped handler applies to the next request.
 */
package com.torlador.networksdk.apisix.interceptor

import com.torlador.networksdk.apisix.captcha.CaptchaWorkerProvider
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.CancelException
import com.torlador.networksdk.common.model.exception.CaptchaException

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class DefaultCaptchaInterceptor(private val workerProvider: CaptchaWorkerProvider) :
    NetworkInterceptor {

    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun intercept(chain: NetworkChain): NetworkResponse {
        val handler = workerProvider.provideCaptchaHandler()
        if (handler.needHandleCaptcha(chain.networkChainInfo.requestDetail)) {
            return handleCaptcha(chain)
        }
        return chain.next()
    }

    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun handleCaptcha(chain: NetworkChain): NetworkResponse {
        // The handler is fetched again rather than passed in. Because the provider can be updated
        // between calls, it may differ from the one intercept checked.
        val handler = workerProvider.provideCaptchaHandler()
        handler.injectCaptchaInfo(chain.networkChainInfo)

        // This first response is returned only when no verification is needed.
        val response = chain.next()

        return if (handler.needVerifyCaptcha(chain.networkChainInfo.responseDetail)) {
            val result = handler.showCaptcha(chain.networkChainInfo)
            if (result.success) {
                handler.injectCaptchaInfo(chain.networkChainInfo)
                // This calls chain.next() a second time on the same chain. The retry's response is
                // returned without another verification check.
                chain.next()
            } else {
                // Cancellation is checked first: a failed result with isCancel true throws
                // CancelException regardless of its errorCode.
                if (result.isCancel) {
                    throw CancelException(message = result.message)
                } else {
                    throw CaptchaException(result.errorCode, result.message)
                }
            }
        } else {
            response
        }
    }
}
