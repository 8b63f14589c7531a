/*
 * Declares the two RPC operations behind LanguageService's executors, the language-pack query and
 * the user-profile update, each bound to an operation type and marked for signature checking.
 */
package my.com.dorrevia.common.multilingual.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface LanguageTask : RpcTask {

    @SignCheck
    @OperationType("ap.msgcenter.languagepack.query")
    fun languageQuery(request: LanguageQueryRequest): LanguageQueryResult


    @SignCheck
    @OperationType("ap.tngdwallet.userprofile.manage")
    fun languageUpdate(request: LanguageUpdateRequest): LanguageUpdateResult
}
