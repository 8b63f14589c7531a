/*
 * Declares a check that turns a token and terminal type into a packed RPC executor, which may be
 * null.
 */
package my.com.dorrevia.common.jailbrkendetect

import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor

interface IJailBrokenDetect {
    fun check(token: String?, type: String?): RpcExecutor<JailBrokenRequest, JailBrokenResult, JailBrokenTask>?
}
