/*
 * Callback pair for querying the user's language: success takes no value, and failure receives the
 * RPC exception.
 */
package my.com.dorrevia.common.multilingual.listener

import my.com.dorrevia.common.internal.rpccore.RpcApiException

interface QueryLanguageListener {
    /**
     * 查询用户设定语言成功回调
     */
    fun queryLanguageSuccess()

    /**
     * 查询用户设定语言失败回调
     */
    fun queryLanguageFail(cause: RpcApiException)
}
