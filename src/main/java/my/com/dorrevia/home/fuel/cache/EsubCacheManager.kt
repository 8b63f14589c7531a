/*
 * Turns fuel eligibility and pricing API responses into serializable cache objects, stores each
 * one as JSON in shared preferences under its own key, and reads both back together. Each save
 * method converts the response on the Default dispatcher, wraps it with a time-to-live taken from
 * EsubAmcsCenter, serializes it with fastjson and writes it on the IO dispatcher. getEsubCache
 * parses both keys, expecting lastUpdate, timeToLive and data fields. Read errors are logged and
 * produce null entries. Save errors after conversion are logged, and the converted object is still
 * returned.
 */
package my.com.dorrevia.home.fuel.cache

import android.content.Context

import com.alibaba.fastjson.JSON

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.fuel.amcs.EsubAmcsCenter
import my.com.dorrevia.home.fuel.api.FuelEligibilityResponse
import my.com.dorrevia.home.fuel.api.FuelPricing
import my.com.dorrevia.home.fuel.api.FuelPricingResponse
import my.com.dorrevia.home.fuel.repository.isEligible

@Singleton
class EsubCacheManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * These keys name the preference entries and are also passed to EsubAmcsCenter.getCacheTtl.
     * The readers depend on the stored CacheEntry JSON using these field names.
     */
    companion object {
        const val AMCS_KEY_ELIGIBILITY = "cdb_fuel_subsidy_check"

        const val AMCS_KEY_PRICING = "cdb_fuel_price_query"

        const val JSON_FIELD_LAST_UPDATE_DATE_TIME = "lastUpdate"

        const val JSON_FIELD_TIME_TO_LIVE = "timeToLive"

        const val JSON_FIELD_DATA = "data"
    }

    /**
     * Either entry is null when its key is absent or empty, when its JSON cannot be parsed, or
     * when lastUpdate is missing.
     */
    data class EsubCache(
        val eligibility: CacheEntry<EligibilityCache>? = null,
        val pricing: CacheEntry<PricingCache>? = null
    )

    /**
     * Returns null if nothing is stored or if lastUpdate or data is missing. A missing timeToLive
     * defaults to "0".
     */
    private fun getEligibilityCache(): CacheEntry<EligibilityCache>? {
        try {
            val json =
                PreferencesTngdCacheSimpleData.getSharedPreferences(context).getString(
                    AMCS_KEY_ELIGIBILITY,
                    ""
                ) ?: ""
            if (json.isNotEmpty()) {
                val jsonObject = JSON.parseObject(json)
                val timestamp = jsonObject.getString(JSON_FIELD_LAST_UPDATE_DATE_TIME) ?: return null
                val timeToLive = jsonObject.getString(JSON_FIELD_TIME_TO_LIVE) ?: "0"
                val dataObject = jsonObject.getJSONObject(JSON_FIELD_DATA) ?: return null
                // The nested object is serialized again and then parsed so that it binds to the
                // typed EligibilityCache class.
                val data = JSON.parseObject(dataObject.toJSONString(), EligibilityCache::class.java)
                return CacheEntry(timestamp, timeToLive, data)
            }
            return null
        } catch (e: Exception) {
            // Malformed JSON or a failed binding is logged and treated as if no cache exists.
            LogUtils.e(e, true)
            return null
        }
    }

    private fun getPricingCache(): CacheEntry<PricingCache>? {
        try {
            val json =
                PreferencesTngdCacheSimpleData.getSharedPreferences(context).getString(
                    AMCS_KEY_PRICING,
                    ""
                ) ?: ""
            if (json.isNotEmpty()) {
                val jsonObject = JSON.parseObject(json)
                val timestamp = jsonObject.getString(JSON_FIELD_LAST_UPDATE_DATE_TIME) ?: return null
                val timeToLive = jsonObject.getString(JSON_FIELD_TIME_TO_LIVE) ?: "0"
                // Unlike eligibility, a pricing entry is kept even when its data is missing
                val dataObject = jsonObject.getJSONObject(JSON_FIELD_DATA)
                val data = dataObject?.let { JSON.parseObject(it.toJSONString(), PricingCache::class.java) }
                // data may be null here, and the unchecked cast returns that entry under a
                // non-null type argument. Callers must therefore still expect a null data value.
                return CacheEntry(timestamp, timeToLive, data) as CacheEntry<PricingCache>
            }
            return null
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return null
        }
    }

    /**
     * Null quotas or quotaUnits lists stay null and do not become empty. Every expiredTime is
     * passed through CacheDateConverter.
     */
    suspend fun convertToEligibilityCache(response: FuelEligibilityResponse): EligibilityCache = withContext(Dispatchers.Default) {
        EligibilityCache().apply {
            isEligible = response.isEligible
            quotas = response.quotas?.map { quota ->
                QuotaCache().apply {
                    skuCode = quota.skuCode
                    expiredTime = CacheDateConverter.convertExpiredTime(quota.expiredTime)
                    quotaUnits = quota.quotaUnits?.map { unit ->
                        QuotaUnitCache().apply {
                            this.unit = unit.unit
                            quotaEntitled = unit.quotaEntitled
                            quotaAvailable = unit.quotaAvailable
                            quotaLocked = unit.quotaLocked
                            quotaUsed = unit.quotaUsed
                        }
                    }
                }
            }
        }
    }

    /**
     * A null pricing input gives a null result instead of an empty PricingCache.
     */
    suspend fun convertToPricingCache(pricing: FuelPricing?): PricingCache? = withContext(Dispatchers.Default) {
        pricing?.let {
            PricingCache().apply {
                skuCode = it.skuCode
                marketPrice = it.marketPrice
                subsidyPrice = it.subsidyPrice
                effectiveDate = CacheDateConverter.convertEffectiveDate(it.effectiveDate)
            }
        }
    }


    /**
     * Always returns an EsubCache object. Only its two entries can be null.
     */
    suspend fun getEsubCache(): EsubCache? {
        return withContext(Dispatchers.IO) {
            EsubCache(getEligibilityCache(), getPricingCache())
        }
    }

    /**
     * Conversion runs outside the try block, so its exceptions reach the caller. Failures in the
     * TTL lookup, serialization or storage are only logged, and the converted cache is returned
     * anyway.
     */
    suspend fun saveEligibilityCache(data: FuelEligibilityResponse): EligibilityCache {
        return withContext(Dispatchers.IO) {
            val cache = convertToEligibilityCache(data)
            try {
                // The TTL depends on both the key and whether the response is eligible.
                val timeToLive =
                    EsubAmcsCenter.getCacheTtl(
                        AMCS_KEY_ELIGIBILITY,
                        data.isEligible
                    )
                val cacheEntry = CacheEntry.create(cache, timeToLive)
                val jsonString = JSON.toJSONString(cacheEntry)
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                PreferencesTngdCacheSimpleData.getSharedPreferences(context).edit().putString(AMCS_KEY_ELIGIBILITY, jsonString).apply()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            cache
        }
    }

    /**
     * Only the first element of fuelPricingList is cached. A null or empty list still writes an
     * entry whose data is null, and getPricingCache accepts that entry.
     */
    suspend fun savePricingCache(data: FuelPricingResponse): PricingCache? {
        return withContext(Dispatchers.IO) {
            val pricing = data.fuelPricingList?.firstOrNull()
            val cache = convertToPricingCache(pricing)
            try {
                val jsonData =
                    EsubAmcsCenter.getCacheTtl(
                        AMCS_KEY_PRICING
                    )
                val cacheEntry = CacheEntry.create(cache, jsonData)
                val jsonString = JSON.toJSONString(cacheEntry)
                PreferencesTngdCacheSimpleData.getSharedPreferences(context).edit().putString(AMCS_KEY_PRICING, jsonString).apply()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            cache
        }
    }
}
