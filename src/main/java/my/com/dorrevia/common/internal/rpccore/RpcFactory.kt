/*
 * Contract for turning an RpcTask interface class into a callable instance.
 */
package my.com.dorrevia.common.internal.rpccore

/**
 * 远程调用接口代理
 */
interface RpcFactory {
    fun <E : RpcTask> create(_interface: Class<E>): E
}
