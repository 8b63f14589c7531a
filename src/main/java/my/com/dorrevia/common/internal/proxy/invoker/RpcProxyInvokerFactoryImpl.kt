/*
 * Chooses the invoker for a proxied method from the method's declared return type alone.
 */
package my.com.dorrevia.common.internal.proxy.invoker

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import java.lang.reflect.Method

/**
 * @ Description: 构建 IRpcProxyInvoker 的实现类
 */
internal class RpcProxyInvokerFactoryImpl: IRpcProxyInvoker.Factory {

    private val rpcResultClass = RpcResult::class.java
    private val opMpResultClass = OpMpResult::class.java

    override fun get(method: Method): IRpcProxyInvoker<*, *>?{
        val returnType = method.returnType
        // RpcResult subtypes are checked first and win over OpMpResult. A return type that matches
        // neither gives null, which makes RpcTaskProxy throw for that method.
        if (rpcResultClass.isAssignableFrom(returnType))
            return RpcExpress
        else if(opMpResultClass.isAssignableFrom(returnType))
            return OpMpExpress
        return null
    }

}
