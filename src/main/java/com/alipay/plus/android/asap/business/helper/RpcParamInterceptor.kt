package com.alipay.plus.android.asap.business.helper

import android.text.TextUtils
import androidx.annotation.Keep
import com.alipay.plus.android.asap.base.common.config.Business
import com.alipay.plus.android.asap.base.common.config.Configuration
import com.iap.ac.android.common.rpc.RpcAppInfo
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor

/**
 * Put in place of the default interceptors when a language or header fetcher is configured: each
 * request of the business carries the current language ("Accept-Language") and the fetched
 * headers, both asked for anew on every request.
 */
@Keep
internal class RpcParamInterceptor(
    private val rpcAppInfo: RpcAppInfo,
    private val configuration: Configuration,
    private val business: Business,
) : RpcInterceptor {

    override fun onRequest(rpcAppInfo: RpcAppInfo, operationType: String, headers: MutableMap<String, String>) {
        val language = configuration.fetchLanguage?.fetchLanguageCode()?.trim()
        if (!TextUtils.isEmpty(language)) {
            headers["Accept-Language"] = language!!
        }
        configuration.fetchRpcHeader?.fetchHeaders(business)?.let { headers.putAll(it) }
    }
}
