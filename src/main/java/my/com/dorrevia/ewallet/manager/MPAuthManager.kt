/*
 * Runs a mini-program OAuth authorization against TngAuthRepository and reports every outcome as
 * an OAuthResult through MPAuthCallback. getMPAuthRequest builds the request and records
 * merchantId, after which getAuthInfoWithRequestInfo fetches auth info and either applies for an
 * auth code at once (silent) or takes the non-silent branch. That branch applies directly when
 * locally cached scopes already cover the request, and otherwise returns a pending-agreement
 * result. A successful code application stores the granted scopes in persistent storage as a JSON
 * map whose key combines account, merchant and auth client ID. merchantId and scopeDescription are
 * shared singleton state, so getMPAuthRequest must run first for the cache key to use the right
 * merchant.
 */
package my.com.dorrevia.ewallet.manager

import app.environment.EnvironmentInfoHelper
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.iap.android.wallet.acl.base.ResultError
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.google.gson.reflect.TypeToken
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.alipay.authentication.ScopeItem
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthInfoResponse
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse
import my.com.dorrevia.ewallet.alipay.authentication.TngAuthRepository
import my.com.dorrevia.ewallet.alipay.authentication.toTNGAuthInfoResponse
import my.com.dorrevia.ewallet.alipay.authentication.toTNGAuthResponse
import my.com.dorrevia.ewallet.alipay.authentication.toTngApplyAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.toTngGetAuthRequest
import my.com.dorrevia.ewallet.library.utils.RandomUtil
import my.com.dorrevia.member.ILoginStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MPAuthManager {

    /**
     * Set only by getMPAuthRequest and used as the middle part of the scope cache key; while null,
     * no key can be built, so scopes are neither saved nor read.
     */
    var merchantId: String? = null

    /**
     * Written only when a pending-agreement result is returned, holding the scopes from that auth
     * info response for the caller to present.
     */
    var scopeDescription: List<ScopeItem>? = null
        private set


    /**
     * Entry point of the flow; mRequest should come from getMPAuthRequest, and scopes are the
     * caller's original requested scopes, which are reported back in success and error results.
     */
    fun getAuthInfoWithRequestInfo(mRequest: TNGAuthRequest, scopes: Set<String>?, callback: MPAuthCallback) {
        val tngAuthRepository = TngAuthRepository()
        tngAuthRepository.getAuthInfo(toTngGetAuthRequest(mRequest),
                { response ->
                    if (response.silentAuthorization) {
                        // The silent path skips the local scope cache and goes straight to the
                        // code application.
                        applyAuthCodeWithRequestInfo(mRequest, scopes, callback)
                    } else {
                        nonSilentAuthorisation(mRequest, result = toTNGAuthInfoResponse(response), scopes = scopes, callback = callback)
                    }
                },
                { code, message ->
                    val iapError = IAPError(code, message)
                    // A failed info lookup ends the flow with result code 1002, mapping each
                    // requested scope to the error message.
                    callback.onResult(constructErrorResponse(iapError, scopes))
                })
    }

    private fun applyAuthCodeWithRequestInfo(mRequest: TNGAuthRequest, scopes: Set<String>?, callback: MPAuthCallback) {
        val authRepository = TngAuthRepository()
        authRepository.applyAuthCode(toTngApplyAuthRequest(mRequest),
                { response ->
                    onApplyAuthCodeSuccess(toTNGAuthResponse(response), mRequest, scopes, callback)
                },
                { code, message ->
                    val iapError = IAPError(code, message)
                    val result: OAuthResult = constructErrorResponse(iapError, scopes)
                    callback.onResult(result)
                })
    }

    /**
     * A null response yields the 1000 unknown-error result instead of a code.
     */
    private fun onApplyAuthCodeSuccess(response: TNGAuthResponse?, mRequest: TNGAuthRequest, scopes: Set<String>?, callback: MPAuthCallback) {
        if (response != null) {
            // Saved before the callback fires, so a later non-silent request for the same scopes
            // is served from the cache.
            saveAuthScopes(merchantId, mRequest.clientId, scopes)
            val result = OAuthResult()
            if (scopes != null) {
                result.authSuccessScopes = scopes.toTypedArray()
            }
            result.authCode = response.authCode
            result.authState = response.state
            callback.onResult(result)
            return
        }

        callback.onResult(constructErrorUnknown(scopes))
    }

    private fun nonSilentAuthorisation(mRequest: TNGAuthRequest, result: TNGAuthInfoResponse, scopes: Set<String>?, callback: MPAuthCallback) {
        // A cache hit skips the agreement step, because these scopes were already granted.
        if (hasScopedCached(merchantId, mRequest.clientId, scopes)) {
            applyAuthCodeWithRequestInfo(mRequest, scopes, callback)
            return
        }
        val convertResult = OAuthResult()
        scopeDescription = result.scopes
        // Code 2001 tells the caller that user consent is still needed; scopeDescription is set on
        // the line before so it is ready when the callback runs.
        convertResult.setResultError(ResultError(2001, "Pending Agreement"))
        callback.onResult(convertResult)
    }


    private fun hasScopedCached(tngMerchantId: String?, authClientId: String?, scopes: Set<String>?): Boolean {
        val cacheScope = getCacheScopes(tngMerchantId, authClientId)
        // Example: cached [USER_INFO, BASE_USER_INFO] with requested {USER_INFO} gives true; an
        // empty or null request, or a missing cache entry, gives false.
        if (cacheScope != null && cacheScope.isNotEmpty() && !scopes.isNullOrEmpty()) {
            return cacheScope.asList().containsAll(scopes)
        }
        return false
    }

    /**
     * Merges scopes into the stored list rather than replacing it; the first argument is used as
     * the merchant part of the key.
     */
    fun saveAuthScopes(clientId: String?, authClientId: String?, scopes: Set<String>?) {
        if (!scopes.isNullOrEmpty()) {
            val helper = ClientHelper
            val storage = StorageHelper.getString(helper.client.context, "cache_auth_scopes")
            val listType = object : TypeToken<HashMap<String, List<String>>>() {}.type
            var cacheMap: HashMap<String, List<String>>? =
                    if (storage.isNullOrEmpty()) HashMap() else GsonHelper.fromJson(storage, listType)
            val cacheKey = getAuthScopeCacheKey(clientId, authClientId)
            if (cacheKey != null && cacheMap != null) {
                // Copies into a mutable ArrayList before appending; duplicates are not removed,
                // and this does not affect the containsAll check.
                val value = ArrayList(cacheMap[cacheKey] ?: emptyList())
                value.addAll(scopes)
                cacheMap[cacheKey] = value
                StorageHelper.putString(helper.client.context, "cache_auth_scopes", cacheMap.toJson())
            }
        }
    }

    private fun constructErrorResponse(iapError: IAPError?, scopes: Set<String>?): OAuthResult {
        val result = OAuthResult()
        // Per-scope errors are added only when there is an error and at least one scope, and
        // scopes are left out when the message or the scope name is empty.
        if (iapError != null && !scopes.isNullOrEmpty()) {
            val errorScope = HashMap<String, String>()
            scopes.forEach { i ->
                if (!iapError.errorMessage.isNullOrEmpty() && !i.isNullOrEmpty()) {
                    errorScope[i] = iapError.errorMessage
                }
            }
            result.authErrorScopes = errorScope
        }
        // The code is always 1002; with a null iapError the message is null too.
        result.setResultError(ResultError(1002, iapError?.errorMessage))
        return result
    }

    private fun constructErrorUnknown(scopes: Set<String>?): OAuthResult {
        val result = OAuthResult()
        if (!scopes.isNullOrEmpty()) {
            val errorScope = HashMap<String, String>()
            scopes.forEach { i ->
                errorScope[i] = "Unknown Error"
            }
            result.authErrorScopes = errorScope
        }
        result.setResultError(ResultError(1000, "Unknown Error"))
        return result
    }

    /**
     * Returns null when no key can be built, storage is empty, or the key has no entry.
     */
    fun getCacheScopes(clientId: String?, authClientId: String?): Array<String>? {
        val cacheKey = getAuthScopeCacheKey(clientId, authClientId)
        val storage = StorageHelper.getString(ClientHelper.client.context, "cache_auth_scopes")
        if (cacheKey != null && !storage.isNullOrEmpty()) {
            val listType = object : TypeToken<HashMap<String, List<String>>>() {}.type
            val cacheMap: HashMap<String, List<String>>? = GsonHelper.fromJson(storage, listType)
            val list = cacheMap?.get(cacheKey)
            return list?.toTypedArray()
        }
        return null
    }

    // Key format: accountId_clientId_authClientId
    private fun getAuthScopeCacheKey(tngMerchantId: String?, authClientId: String?): String? {
        val accountId = provider(ILoginStorage::class.java).getAccountId()
        // Example: account "A1", merchant "M1" and auth client "C1" give "A1_M1_C1"; a null ID or
        // an empty account ID gives null, which disables caching.
        if (tngMerchantId != null && authClientId != null && accountId.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append(accountId)
            builder.append("_")
            builder.append(tngMerchantId)
            builder.append("_")
            builder.append(authClientId)
            return builder.toString()
        }
        return null
    }

    /**
     * Example: {"auth_user", "custom"} becomes {"USER_INFO", "custom"}; a null or empty input
     * gives an empty set.
     */
    private fun mapScopes(originScopes: Set<String>?): Set<String> {
        val afterMapScopes = HashSet<String>()
        if (!originScopes.isNullOrEmpty()) {
            originScopes.forEach { originScope ->
                when (originScope) {
                    "auth_user" ->
                        afterMapScopes.add("USER_INFO")
                    "auth_base" ->
                        afterMapScopes.add("BASE_USER_INFO")
                    else ->
                        afterMapScopes.add(originScope)
                }
            }
        }
        return afterMapScopes
    }

    fun getMPAuthRequest(scopes: Set<String>?, appId: String?, extendedInfo: Map<String, String>?): TNGAuthRequest {
        val authRequest = TNGAuthRequest().apply {
            this.scopes = ArrayList(mapScopes(scopes))
            grantType = "AUTHORIZATION_CODE"
        }
        // Side effect: every later cache lookup and save uses this appId until the next call.
        merchantId = appId
        authRequest.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
        // Request ID is a fixed prefix, the current local date as yyyyMMdd, and a random
        // alphanumeric suffix.
        authRequest.extRequestId = "MINIPROGRAM" + SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) + RandomUtil.randomCharAndNumber(15)
        // Without authClientId the clientId stays unset, so no cache key can be built for this
        // request.
        if (extendedInfo != null && extendedInfo.containsKey("authClientId")) {
            authRequest.clientId = extendedInfo["authClientId"]
        }
        return authRequest
    }

    /**
     * Removes the whole cached map, so the entries of every account are cleared.
     */
    fun clearAuthScopes() {
        StorageHelper.putString(ClientHelper.client.context, "cache_auth_scopes", null)
    }

    /**
     * Receives exactly one result for each flow path; error paths report their code through
     * setResultError.
     */
    interface MPAuthCallback {
        fun onResult(result: OAuthResult?)
    }
}
