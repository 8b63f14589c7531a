package my.com.dorrevia.common.push.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.push.bind.PushBindRequest

/**
 * 解绑 token
 */
interface PushUnbindTask : RpcTask {
    // 解绑 Token
    @OperationType("alipay.client.yunpushcore.unbind")
    @SignCheck
    fun unBindToken(request: PushBindRequest): RpcResult
}
