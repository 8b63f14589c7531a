package my.com.dorrevia.common.internal.rpccore

/**
 * RPC 标签
 */
interface RpcTask
