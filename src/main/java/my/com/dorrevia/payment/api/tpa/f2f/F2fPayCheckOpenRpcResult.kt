package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.internal.rpccore.RpcResult

@StabilityInferred(parameters = 0)
public class F2fPayCheckOpenRpcResult : RpcResult() {
    /**
     remote server return openFlag value
     */
    var openFlag: Boolean = false;

    /**
     remote server return publicKey
     */
    var publicKey: String? = null;
}
