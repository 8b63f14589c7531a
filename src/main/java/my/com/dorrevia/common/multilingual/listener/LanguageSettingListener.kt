/*
 * Callback pair for a language-setting request: one method for success, one that receives the RPC
 * exception on failure.
 */
package my.com.dorrevia.common.multilingual.listener

import my.com.dorrevia.common.internal.rpccore.RpcApiException

interface LanguageSettingListener {
    /**
     * 语言设置成功回调
     */
    fun setLanguageSuccessful()

    /**
     * 语言设置失败回调
     */
    fun setLanguageFailed(cause: RpcApiException)
}
