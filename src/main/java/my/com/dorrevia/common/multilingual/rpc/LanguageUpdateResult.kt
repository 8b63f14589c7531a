/*
 * Update response whose nullable success flag other classes can only read.
 */
package my.com.dorrevia.common.multilingual.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class LanguageUpdateResult : RpcResult() {
    var success: Boolean? = null
        private set
}
