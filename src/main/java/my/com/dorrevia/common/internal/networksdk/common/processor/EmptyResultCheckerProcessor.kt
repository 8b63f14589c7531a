/*
 * No-op result checker: a chain result is only logged and never rejected, and every throwable
 * becomes a new default-constructed NetworkException that does not carry the original throwable.
 */
package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.utils.networkSdkLog

object EmptyResultCheckerProcessor : ICheckResultProcessor {

    override fun checkResult(packageData: NetworkChainInfo) {
        networkSdkLog("EmptyResultChecker checkResult")
    }

    override fun checkResult(e: Throwable) = NetworkException()
}
