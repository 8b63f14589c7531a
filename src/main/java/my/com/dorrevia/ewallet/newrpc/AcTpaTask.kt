/*
 * Declares the HTTP proxy RPC, which takes an AcTpaRequest and returns an AcTpaResult; unlike the
 * mprisk tasks, it extends RpcTask and carries SignCheck.
 */
package my.com.dorrevia.ewallet.newrpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface AcTpaTask : RpcTask {

    @OperationType(value = "com.alipay.ap.lmacis.ac.httpProxy")
    @SignCheck
    fun sdkHttpProxy(request: AcTpaRequest): AcTpaResult
}
