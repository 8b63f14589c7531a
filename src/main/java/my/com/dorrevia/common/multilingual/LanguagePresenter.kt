/*
 * Sends RPC calls to query locale data and to update the user's language, and reports each outcome
 * to the caller's listener. Both methods create a new LanguageService and request, enqueue the
 * call, and handle it in an anonymous RpcListener; each of its hooks calls the super
 * implementation first and then logs. A successful query is processed on the IO dispatcher of the
 * client's default scope before the listener is told. A successful update tells the listener at
 * once and then triggers the tracker upload.
 */
package my.com.dorrevia.common.multilingual

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.multilingual.listener.LanguageSettingListener
import my.com.dorrevia.common.multilingual.listener.QueryLanguageListener
import my.com.dorrevia.common.multilingual.model.LanguageBean
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryRequest
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryResult
import my.com.dorrevia.common.multilingual.rpc.LanguageService
import my.com.dorrevia.common.multilingual.rpc.LanguageUpdateRequest
import my.com.dorrevia.common.multilingual.rpc.LanguageUpdateResult
import my.com.dorrevia.common.util.LogUtils

object LanguagePresenter {
    /**
     * Failures reach queryLanguageFail with the RpcApiException unchanged. Success is reported
     * only after handleQueryLanguageResult returns, so queryLanguageSuccess may run on an IO
     * thread rather than the thread that delivered onSuccess.
     */
    fun queryLanguage(localeId:String,version:String,queryLanguageListener: QueryLanguageListener) {
        val service = LanguageService()
        val request = LanguageQueryRequest()
        request.localeId = localeId
        request.version = version

        service.languageQuery(request).enqueue(object : RpcListener<LanguageQueryResult> {
            override fun onFailure(cause: RpcApiException) {
                super.onFailure(cause)
                LogUtils.i("LanguagePresenter onFailure" + cause.status + cause.message)
                queryLanguageListener.queryLanguageFail(cause)
            }

            override fun onSuccess(result: LanguageQueryResult) {
                super.onSuccess(result)
                LogUtils.i("LanguagePresenter onSuccess")
                // queryLanguageSuccess runs in the same coroutine, after handleQueryLanguageResult
                // for this localeId and version has returned. A listener therefore never hears of
                // success before the result has been processed.
                ClientHelper.getClientScopeDefault().launch(Dispatchers.IO) {
                    service.handleQueryLanguageResult(localeId,version,result)
                    queryLanguageListener.queryLanguageSuccess()
                }
            }

            override fun onFinish() {
                super.onFinish()
                LogUtils.i("LanguagePresenter onFinish")
            }

            override fun onStart() {
                super.onStart()
                LogUtils.i("LanguagePresenter onStart")
            }
        })
    }

    fun updateLanguage(language: LanguageBean, listener: LanguageSettingListener) {
        val service = LanguageService()
        val languageUpdateRequest = LanguageUpdateRequest()
        // The request is built only from the language string held by the bean's languageType. No
        // other field of the bean is sent.
        languageUpdateRequest.initProfileDoc(language.languageType.language)
        service.languageUpdate(languageUpdateRequest).enqueue(object :
            RpcListener<LanguageUpdateResult> {
            override fun onFailure(cause: RpcApiException) {
                super.onFailure(cause)
                LogUtils.i("LanguagePresenter onFailure" + cause.status + cause.message)
                listener.setLanguageFailed(cause)
            }

            override fun onSuccess(result: LanguageUpdateResult) {
                super.onSuccess(result)
                LogUtils.i("LanguagePresenter onSuccess")
                // The listener is notified before uploadLanguageId runs, so the tracker upload
                // happens after the caller's success handling.
                listener.setLanguageSuccessful()
                CleverTapTracker.uploadLanguageId()
            }

            override fun onFinish() {
                super.onFinish()
                LogUtils.i("LanguagePresenter onFinish")
            }

            override fun onStart() {
                super.onStart()
                LogUtils.i("LanguagePresenter onStart")
            }
        })
    }
}
