/*
 * Implements RpcFactory by asking RPCProxyHost for a proxy of the given interface.
 */
package my.com.dorrevia.common.internal.rpccore

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost

class RpcFactoryImpl : RpcFactory {

    override fun <E : RpcTask> create(_interface: Class<E>): E {
        return RPCProxyHost.getInterfaceProxy(_interface)
    }
}
