package my.com.dorrevia.common.push.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.push.bind.PushBindRequest
import my.com.dorrevia.common.push.report.PushReportRequest

/**
 * 绑定和上报 token
 */
interface PushTask : RpcTask {

    /**
     * 绑定 Token
     */
    @OperationType("alipay.client.yunpushcore.bind")
    @SignCheck
    fun bindToken(request: PushBindRequest): RpcResult

    /**
     * 上报 Token
     */
    @OperationType("alipay.client.yunpushcore.device.report")
    @SignCheck
    fun reportToken(request: PushReportRequest): RpcResult
}
