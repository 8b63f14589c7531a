package my.com.dorrevia.common.internal.rpccore

/**
 * 当RPC返回结果[RpcResult.success]为false时触发
 */
class RpcUnSuccessException(status: String,
                            message: String,
                            cause: Throwable? = null,
                            title: String? = null,
                            /** The server's message when an error suggestion is shown in its place */
                            val originalMessage: String? = null,
                            /**使用者可根据业务需求自行设置是否需要返回result */
                            val result: RpcResult? = null,
                            defaultMessage: String? = null) : RpcApiException(status, message, cause, title, defaultMessage)
