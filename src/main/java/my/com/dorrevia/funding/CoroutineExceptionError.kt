package my.com.dorrevia.funding

import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException

/**
 * eWallet common exception handle
 */
fun Throwable.getCoroutineError(): ErrorResult = when (this) {
    // handle rpc biz exception
    is RpcApiException -> ErrorResult(status, getDefaultMsg(), BizError.create<Nothing>(this))
    // handle mini app exception
    is OpMpException -> ErrorResult(status, defaultMsg)
    else -> ErrorResult("", message)
}
