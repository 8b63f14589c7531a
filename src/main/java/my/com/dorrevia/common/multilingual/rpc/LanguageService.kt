/*
 * Wraps the two language RPCs and turns their results into app state. queryLanguage sends a
 * language-pack query. On success it moves to an IO coroutine, passes one AppMessages record to
 * TNGLanguageStoreManager, and then calls the caller's success callback. updateLanguage saves the
 * chosen language as a JSON profile document. On success it uploads the language id to CleverTap,
 * switches the current language through onLangChanged and notifies the caller. Both listeners send
 * special statuses down the same path as failures.
 */
package my.com.dorrevia.common.multilingual.rpc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.NetWorkCodeStatus
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.SwitchLanguageEvent
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import org.greenrobot.eventbus.EventBus

internal class LanguageService : ILanguage {
    /**
     * Only the first entry of appMessages is used, and any further entries are ignored. When the
     * list is null or empty, a fresh record is built from the requested locale and version so the
     * store manager still gets one. For example, localeId "ms" and version "3" with an empty list
     * give AppMessages(localeId "ms", version "3").
     */
    suspend fun handleQueryLanguageResult(localId : String, version : String, result: LanguageQueryResult){
        var tmpAppResult = result.resultObject?.appMessages
        var appResult : LanguageQueryResult.AppMessages
        if (tmpAppResult.isNullOrEmpty().not()){
            // The `!!` cannot fail, because a false isNullOrEmpty already rules out null.
            appResult = tmpAppResult!![0]
        }else{
            appResult = LanguageQueryResult.AppMessages()
            appResult.localeId = localId
            appResult.version = version
        }
        TNGLanguageStoreManager.onSuccessResult(appResult)
    }

    /**
     * Only localeId, version and appId are copied from the caller's object into the request that
     * pack builds, so any other field set on rpcRequest is not sent.
     */
    override fun languageQuery(rpcRequest: LanguageQueryRequest): RpcExecutor<LanguageQueryRequest, LanguageQueryResult, LanguageTask> {
        return RpcExpress.pack<LanguageQueryRequest, LanguageQueryResult, LanguageTask> {
            request.localeId = rpcRequest.localeId
            request.version = rpcRequest.version
            request.appId = rpcRequest.appId
        }
    }

    /**
     * Copies the four profile fields, whose defaults come from LanguageUpdateRequest unless the
     * caller changed them.
     */
    override fun languageUpdate(updateRequest: LanguageUpdateRequest): RpcExecutor<LanguageUpdateRequest, LanguageUpdateResult, LanguageTask> {
        return RpcExpress.pack<LanguageUpdateRequest, LanguageUpdateResult, LanguageTask> {
            request.category = updateRequest.category
            request.profileDoc = updateRequest.profileDoc
            request.profileDocClazz = updateRequest.profileDocClazz
            request.profileKey = updateRequest.profileKey
        }
    }

    /**
     * Order matters: the store switches language first, then the shared request-failure message is
     * refreshed, and only then is SwitchLanguageEvent posted. That event makes subscribers such as
     * RpcMultiLangCacheProvider clear their cached text.
     */
    override fun onLangChanged(language: TNGLanguageEnumType) {
        TNGLanguageStoreManager.setCurrentLanguage(language)
        NetWorkCodeStatus.MSG_REQUEST_UNSUCCESSFUL = CommonMultiLangProvider().requestNotSuccess
        EventBus.getDefault().post(SwitchLanguageEvent(language))
    }

    //仅提供接口实现，语言包的获取时机由应用上层管理
    override fun queryLanguage(request: LanguageQueryRequest, success: () -> Unit, error: (String, String) -> Unit) {
        // A query only stores the language pack and never changes the current language.
        languageQuery(request)
            .enqueue(object: RpcListener<LanguageQueryResult> {
                override fun onFinish() {
                    LogUtils.i("LanguageService onQueryFinish")
                }

                override fun onSpecialStatus(cause: RpcApiException) {
                    onFailure(cause)
                }

                override fun onStart() {
                    LogUtils.i("LanguageService onQueryStart")
                }

                override fun onSuccess(result: LanguageQueryResult) {
                    LogUtils.i("LanguageService onQuerySuccess")
                    // handleQueryLanguageResult is a suspend function, so it needs this coroutine.
                    // As a result, success runs on an IO thread, and callers that touch UI must
                    // switch threads themselves.
                    ClientHelper.getClientScopeDefault().launch(Dispatchers.IO) {
                        // The fallback locale and version come from the caller's request, not from
                        // the response.
                        val localeIdTmp = request.localeId.toValidString()
                        val versionTmp = request.version.toValidString()
                        handleQueryLanguageResult(localeIdTmp, versionTmp, result)

                        success.invoke()
                    }

                }
                override fun onFailure(cause: RpcApiException) {
                    LogUtils.i("LanguageService onQueryFailure" + cause.status + cause.message)
                    // A null exception message reaches the callback as an empty string.
                    error.invoke(cause.status, cause.message.orEmpty())
                }
            })
    }

    //同步成功后更新当前语言并通知界面，success和error回调由调用方传入
    override fun updateLanguage(language: TNGLanguageEnumType, success: (() -> Unit)?, error: ((String, String) -> Unit)?) {
        // profileDoc becomes a JSON object with a single "language" field holding
        // language.language.
        val updateRequest = LanguageUpdateRequest().apply {
            initProfileDoc(language.language)
        }
        languageUpdate(updateRequest)
            .enqueue(object: RpcListener<LanguageUpdateResult> {
                override fun onFinish() {
                    logFinish()
                    LogUtils.i("LanguageService onUpdateFinish")
                }

                override fun onSpecialStatus(cause: RpcApiException) {
                    onFailure(cause)
                }

                override fun onStart() {
                    LogUtils.i("LanguageService onUpdateStart")
                }

                override fun onSuccess(result: LanguageUpdateResult) {
                    LogUtils.i("LanguageService onUpdateSuccess")
                    CleverTapTracker.uploadLanguageId()
                    // The language switch happens only after the server accepts the update, so a
                    // failed update leaves the current language unchanged.
                    onLangChanged(language)
                    success?.invoke()

                }

                override fun onFailure(cause: RpcApiException) {
                    LogUtils.i("LanguageService onUpdateFailure" + cause.status + cause.message)
                    // Both callbacks are optional, and a null one is simply skipped.
                    error?.invoke(cause.status, cause.message.orEmpty())
                }
            })
    }

}
