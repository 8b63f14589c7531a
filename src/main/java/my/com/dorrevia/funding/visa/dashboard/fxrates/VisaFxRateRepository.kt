/*
 * Fetches Visa FX rates, supported currency lists and user favourite rates over RPC on a coroutine
 * dispatcher. It also keeps two values in SharedPreferences: a JSON map of FX rate info keyed by
 * destination currency code, and the user's last selected currency. queryFxRate reads the map
 * first and calls RPC only on a miss or an expired entry, then writes the fresh result back with
 * the current timestamp. Expiry is read from AMCS config on every check and falls back to 3600
 * seconds. Failures in cache reads and writes are logged and treated as a miss, while the RPC
 * calls are not wrapped, so anything they throw reaches the caller.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.CurrencyInfo
import my.com.dorrevia.funding.visa.CurrencyLovRequest
import my.com.dorrevia.funding.visa.CurrencyLovResponse
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.QueryFxRateInfo
import my.com.dorrevia.funding.visa.QueryFxRateRequest
import my.com.dorrevia.funding.visa.QueryUserFavoriteFxRateRequest
import my.com.dorrevia.funding.visa.QueryUserFavoriteFxRateResponse
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateRequest
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateResponse
import my.com.dorrevia.funding.visa.visaSp
import my.com.dorrevia.funding.visa.rpc.VisaFxRateRpcTask

private const val AMCS_CONFIG_KEY_VISA_CARD_ENHANCEMENT_CONFIG = "visa_card_enhancement_config"
private const val AMCS_CONFIG_FX_RATE_CACHE_EXPIRY_SECONDS_KEY = "fXRateCacheExpirySeconds"
private const val SP_KEY_FX_RATE_CACHE_MAP = "VISA_QUERY_FX_RATE_CACHE"
private const val SP_KEY_VISA_USER_LAST_SELECTED_CURRENCY_CODE = "VISA_USER_LAST_SELECTED_CURRENCY"
/**
 * Default cache lifetime of one hour, used when AMCS gives no usable value.
 */
private const val VISA_FX_RATE_CACHE_VALID_INTERVAL_SECONDS = 3600L

@Singleton
class VisaFxRateRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sp: ISharedPreferencesInterface = visaSp,
    mock: Mock? = null,
) : IVisaFxRateRepository {
    /**
     * The mock is only passed to the proxy factory; the injected constructor passes null.
     */
    private val task = RpcTaskProxy.create(VisaFxRateRpcTask::class.java, mock)

    @Inject
    constructor() : this(Dispatchers.IO, visaSp, null)

    // Cached fx rate infos, keyed by destination currency code
    private fun getFxRateCacheMap(): Map<String, QueryFxRateInfoCacheWrapper>? {
        return try {
            // The TypeReference keeps the generic map type, so values deserialize as wrappers
            // rather than plain JSON objects.
            val type = object : TypeReference<Map<String, QueryFxRateInfoCacheWrapper>>() {}.type
            val fxRateCacheMapString = sp.getOriginString(SP_KEY_FX_RATE_CACHE_MAP, null)
            if (fxRateCacheMapString != null) {
                // Any parse failure is caught below, so corrupt stored JSON behaves like an empty
                // cache.
                fromJson(fxRateCacheMapString, type)
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    private fun getFxRateCacheValidDurationFromAmcs(): Long {
        val amcsJson =
            getJSONObjectConfig(AMCS_CONFIG_KEY_VISA_CARD_ENHANCEMENT_CONFIG)
        if (amcsJson != null) {
            try {
                // If the key is missing the result is null and the default is used; a non-numeric
                // value throws, is logged, and also ends with the default.
                val durationSeconds = amcsJson.getLong(AMCS_CONFIG_FX_RATE_CACHE_EXPIRY_SECONDS_KEY)
                if (durationSeconds != null) {
                    return durationSeconds
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
        return VISA_FX_RATE_CACHE_VALID_INTERVAL_SECONDS
    }

    private fun getQueryFxInfoByDestCurrencyCodeNumeric(destCurrencyCode: String): QueryFxRateInfo? {
        try {
            val map = getFxRateCacheMap()
            val queryFxInfo = map?.get(destCurrencyCode)
            if (queryFxInfo != null) {
                // An expired entry stays in the stored map until saveQueryFxInfo overwrites it or
                // the cache is cleared.
                if (isFxRateInfoCacheExpired(queryFxInfo)) {
                    return null
                }
                return queryFxInfo.fxRateInfo
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return null
    }

    private fun isFxRateInfoCacheExpired(cache: QueryFxRateInfoCacheWrapper): Boolean {
        val expiredDurationSeconds = getFxRateCacheValidDurationFromAmcs()
        // A missing timestamp counts as 0, so the difference is the full epoch time and the entry
        // is practically always expired.
        val lastUpdatedTimestamp = cache.lastUpdatedTimestamp ?: 0L
        val now = System.currentTimeMillis()
        val timeDiff = now - lastUpdatedTimestamp
        // For example, an entry saved at 1,000,000 ms with a 3600 s lifetime expires once now
        // reaches 4,600,000 ms; a lifetime of 0 or less expires every entry immediately.
        return timeDiff >= (expiredDurationSeconds * 1000)
    }

    private fun saveQueryFxInfo(destCurrencyCode: String, queryFxRateInfo: QueryFxRateInfo) {
        try {
            val map = getFxRateCacheMap()
            val queryFxInfo = QueryFxRateInfoCacheWrapper()
            queryFxInfo.fxRateInfo = queryFxRateInfo
            queryFxInfo.lastUpdatedTimestamp = System.currentTimeMillis()

            val newMap = mapOf(destCurrencyCode to queryFxInfo)
            // plus replaces any earlier entry for the same currency code and keeps all the others;
            // the whole map is then written back as one JSON string.
            val updatedMap = map?.plus(newMap) ?: newMap
            // commit writes synchronously on the dispatcher thread that called queryFxRate.
            sp.edit().putOriginString(SP_KEY_FX_RATE_CACHE_MAP, toJson(updatedMap)).commit()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun clearAllCache() {
        removeUserLastSelectedCurrencyCodeInfo()
        removeFxRateInfoCache()
    }

    override suspend fun getListOfValueSupportedForCurrency(request: CurrencyLovRequest): CurrencyLovResponse {
        // withContext moves the RPC off the caller's thread, to Dispatchers.IO by default.
        return withContext(dispatcher) {
            task.currencyLov(request)
        }
    }

    override fun getUserLastSelectedCurrencyCodeInfo(): CurrencyInfo? {
        return try {
            val userLastSelectedCurrencyCodeInfoString =
                sp.getOriginString(SP_KEY_VISA_USER_LAST_SELECTED_CURRENCY_CODE, "")
            if (userLastSelectedCurrencyCodeInfoString.isNullOrEmpty()) {
                return null
            }
            // Invalid JSON throws here and is logged, and null is returned.
            JSON.parseObject(userLastSelectedCurrencyCodeInfoString, CurrencyInfo::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    override suspend fun queryFxRate(request: QueryFxRateRequest): QueryFxRateInfo {
        return withContext(dispatcher) {
            val queryFxInfo =
                getQueryFxInfoByDestCurrencyCodeNumeric(request.destCurrencyCode.toValidString())
            if (queryFxInfo != null) {
                return@withContext queryFxInfo
            } else {
                val response = task.queryFxRate(request)
                val fxRateInfo = response.toQueryFxRateInfo()
                // The cached copy is timestamped now, so its lifetime is counted from this
                // response.
                saveQueryFxInfo(request.destCurrencyCode.toValidString(), fxRateInfo)
                return@withContext fxRateInfo
            }
        }
    }

    override suspend fun queryFxRateWithNoCache(request: QueryFxRateRequest): QueryFxRateInfo {
        return withContext(dispatcher) {
            // The call always goes to RPC and neither reads nor updates the cache.
            val response = task.queryFxRate(request)
            response.toQueryFxRateInfo()
        }
    }

    override suspend fun queryUserFavoriteFxRate(request: QueryUserFavoriteFxRateRequest): QueryUserFavoriteFxRateResponse {
        return withContext(dispatcher) {
            task.queryUserFavoriteFxRate(request)
        }
    }

    override fun removeFxRateInfoCache() {
        try {
            // Removes the cached rates for every currency at once.
            sp.edit().removeOrigin(SP_KEY_FX_RATE_CACHE_MAP).commit()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun removeUserLastSelectedCurrencyCodeInfo() {
        try {
            sp.edit().removeOrigin(SP_KEY_VISA_USER_LAST_SELECTED_CURRENCY_CODE).commit()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun setUserLastSelectedCurrencyCodeInfo(selectedCurrencyCode: CurrencyInfo) {
        try {
            sp.edit().putOriginString(SP_KEY_VISA_USER_LAST_SELECTED_CURRENCY_CODE, toJson(selectedCurrencyCode)).commit()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override suspend fun updateUserFavoriteFxRate(request: UpdateUserFavoriteFxRateRequest): UpdateUserFavoriteFxRateResponse {
        return withContext(dispatcher) {
            task.updateUserFavoriteFxRate(request)
        }
    }
}

const val ERROR_CODE_CURRENCY_NOT_SUPPORTED = "ME003010"

val CURRENCY_INFO_USD = CurrencyInfo().apply {
    currencyCode = "USD"
    // The numeric codes here are the ISO 4217 numbers for these currencies.
    currencyCodeNumeric = "840"
    currencyLabel = "U.S. Dollar"
}

val CURRENCY_INFO_MYR = CurrencyInfo().apply {
    currencyCode = "MYR"
    currencyCodeNumeric = "458"
    currencyLabel = "Malaysian Ringgit"
}
