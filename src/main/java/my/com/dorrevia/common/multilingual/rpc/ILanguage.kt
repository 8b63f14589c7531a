/*
 * Declares the language service. It queries and updates the user's language through success and
 * error callbacks, reports a language change, and builds RPC executors for the raw query and
 * update requests.
 */
package my.com.dorrevia.common.multilingual.rpc

import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType

interface ILanguage {

    /**
     * 查询用户设定的语言
     */
    fun queryLanguage(request: LanguageQueryRequest,
                      success: (() -> Unit), error: ((errCode: String, errMsg: String) -> Unit))

    /**
     * 设置APP语言
     *
     * @param language 所要设置的语言
     */
    fun updateLanguage(language: TNGLanguageEnumType, success: (() -> Unit)? = null,
                       error: ((errCode: String, errMsg: String) -> Unit)? = null)

    /**
     * 语言发生变化的回调
     */
    fun onLangChanged(language: TNGLanguageEnumType)

    /**
     * Returns an executor for the request rather than running it. The executor ties the request to
     * LanguageQueryResult and LanguageTask.
     */
    fun languageQuery(rpcRequest: LanguageQueryRequest): RpcExecutor<LanguageQueryRequest, LanguageQueryResult, LanguageTask>

    fun languageUpdate(rpcRequest: LanguageUpdateRequest): RpcExecutor<LanguageUpdateRequest, LanguageUpdateResult, LanguageTask>

}
