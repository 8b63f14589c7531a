/*
 * A singleton VerifyProcessor for RpcRequest and RpcResult that overrides nothing and so relies
 * entirely on the interface defaults.
 */
package my.com.dorrevia.common.internal.rpccore

internal object EmptyVerifyProcessor : VerifyProcessor<RpcRequest, RpcResult>
