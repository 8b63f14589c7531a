package my.com.dorrevia.common.internal.rpcexpress

/**
 * Receives RPC failures of type E.
 */
interface RpcErrorHandler<E : Exception> {

  /**
   * Handles a failure execution for a RPC.
   *
   * @param error requested expect type.
   */
  fun handleError(error: E)
}
