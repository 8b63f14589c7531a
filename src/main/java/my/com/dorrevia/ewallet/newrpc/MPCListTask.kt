/*
 * Declares the SDK proxy RPC, which takes an MPCListRequest and returns an MPCListResult; like
 * AcTpaTask, it extends RpcTask and carries SignCheck, but uses its own operation.
 */
package my.com.dorrevia.ewallet.newrpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MPCListTask : RpcTask {

    @OperationType(value = "com.alipay.ap.serviceproxy.sdkproxy")
    @SignCheck
    fun sdkproxy(request: MPCListRequest): MPCListResult
}
