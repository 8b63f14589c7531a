/*
 * All persisted values go through KeyValueStore under ConstantUtils keys. Only the default-region
 * key is per account: it appends the current account id, so switching accounts reads another
 * entry. The list getters first parse remote-config JSON through parseList and fall back to the
 * built-in PaymentGnRegionUtils lists when that gives null. The detect-push cache is stored as
 * GnRegionCacheData JSON holding a cacheTime and a region list.
 */
package my.com.dorrevia.payment.common

import com.google.gson.reflect.TypeToken
import java.io.IOException
import my.com.dorrevia.common.aliservice.amcs.cscanBRegionCods
import my.com.dorrevia.common.aliservice.amcs.queryCScanBRegionTimeZoneList
import my.com.dorrevia.common.aliservice.amcs.queryCrossBoraderLogoList
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.ConstantUtils
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.payment.api.IPaymentRegionStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.bean.PaymentPayLogoBean
import my.com.dorrevia.payment.api.bean.RegionTimezoneBean
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.payment.bean.GnRegionCacheData

/**
 * The cross-border regions' local data: the GN default region (per account), the cached AC detect
 * push list, the last pushed GN region, and the region/timezone and logo lists (remote config
 * first, the built-in lists when it has none).
 */
class PaymentRegionStorage : IPaymentRegionStorage {

    /**
     * Both values are fetched from their providers on every read, not cached here.
     */
    val accountId: String
        get() = provider(ILoginStorage::class.java).getAccountId()

    val nationality: String
        get() = provider(IPersonalInfoStorage::class.java).getNationality()

    /**
     * For account A1 the key is GN_DEFAULT_REGION followed by A1.
     */
    private fun defaultRegionKey() = ConstantUtils.GN_DEFAULT_REGION + accountId

    fun getGNDefaultRegion(): String = KeyValueStore.getString(defaultRegionKey())

    fun setGNDefaultRegion(region: String?) = KeyValueStore.putString(defaultRegionKey(), region)

    fun getRegionAcDetectPush(): String = KeyValueStore.getString(ConstantUtils.REGION_AC_DETECT_PUSH)

    fun saveRegionAcDetectPush(json: String?) = KeyValueStore.putString(ConstantUtils.REGION_AC_DETECT_PUSH, json)

    /**
     * The cached AC detect push list while it is less than 24 hours old, else an empty list.
     */
    override fun getValidRegionAcDetectPush(): MutableList<GnRegionResult.GnRegionListBean> {
        val cache = getRegionAcDetectPush()
        // Nothing cached means an empty list, with no parsing.
        if (cache.isEmpty()) return mutableListOf()
        return try {
            val data = GsonHelper.fromJson(cache, GnRegionCacheData::class.java)
            val time = TypeConversionUtils.stringToLong(data?.cacheTime)
            // 86400000 ms is 24 hours: data cached at T is returned at T+23h and dropped at T+25h.
            // A cacheTime of zero or below counts as expired.
            if (data != null && time > 0 && time + 86400000L > System.currentTimeMillis()) {
                // A null region list gives an empty list, and the result is a new mutable list.
                data.gnRegionList.orEmpty().toMutableList()
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            // A parse failure is logged and treated as no cache.
            LogUtils.e(e, true)
            mutableListOf()
        }
    }

    /**
     * A fixed key, shared by all accounts, unlike the default region.
     */
    fun saveGnTimeZone(region: String?) = KeyValueStore.putString(ConstantUtils.STORE_GN_TIME_ZONE, region)

    /**
     * The region last saved for the device timezone; [default] when none was saved.
     */
    fun getGnTimeZone(default: String?): String? =
        KeyValueStore.getString(ConstantUtils.STORE_GN_TIME_ZONE).ifEmpty { default }

    /**
     * citylist is split on commas and the id must equal one entry exactly: "Asia/Tokyo" matches
     * "Asia/Seoul,Asia/Tokyo". The first matching region wins, and null comes back when none
     * matches or the list is null.
     */
    override fun getRegionFromFullRegions(id: String): RegionTimezoneBean? =
        PaymentGnRegionUtils.getFullRegions()?.find { it.citylist?.split(",")?.contains(id) == true }

    /**
     * (timezone region, eKYC region) from the full region list.
     */
    fun getTimeZoedAndEkycRegion(timeZoneId: String): Pair<String?, String?> {
        val nationality = nationality
        val fromTimeZone = getRegionFromFullRegions(timeZoneId)?.regionCode
        // The two lookups are independent, so either half of the pair can be null.
        val fromEkyc = PaymentGnRegionUtils.getFullRegions()?.find { it.nationality == nationality }?.regionCode
        return Pair(fromTimeZone, fromEkyc)
    }

    /**
     * An empty full list falls back to the built-in region list.
     */
    fun getRegionTimeZoneList(): List<RegionTimezoneBean> =
        PaymentGnRegionUtils.getFullSimpleRegions().ifEmpty { PaymentGnRegionUtils.defaultRegionList }

    @Throws(IOException::class)
    fun getTimeZoneJson(): String = GsonHelper.toJson(getRegionTimeZoneList())

    fun getScanTimeZoneList(): List<RegionTimezoneBean> =
        parseList<RegionTimezoneBean>(queryCScanBRegionTimeZoneList()) ?: PaymentGnRegionUtils.defaultRegionList

    /**
     * The boolean picks the list: true for the scan logo list, false for the GN list below.
     */
    fun getScanLogoList(): List<PaymentPayLogoBean> =
        parseList<PaymentPayLogoBean>(queryCrossBoraderLogoList(true)) ?: PaymentGnRegionUtils.defaultScanLogoList

    fun getGnLogoList(): List<PaymentPayLogoBean> =
        parseList<PaymentPayLogoBean>(queryCrossBoraderLogoList(false)) ?: PaymentGnRegionUtils.defaultGnLogoList

    /**
     * Blank remote codes fall back to the built-in comma list. Matching is per entry: "MY,SG"
     * contains "SG" but not "S".
     */
    fun isInScanCodeList(regionCode: String): Boolean =
        (cscanBRegionCods?.ifBlank { null } ?: PaymentGnRegionUtils.defaultScanCodeList).split(",").contains(regionCode)

    /**
     * A JSON array from remote config; null when the config is blank, unreadable or empty.
     */
    private inline fun <reified T> parseList(json: String): List<T>? {
        // Blank config returns null before Gson is called.
        if (json.isBlank()) return null
        return try {
            // With T reified, the TypeToken carries the element type, so Gson builds T items.
            val list: List<T>? = GsonHelper.fromJson(json, object : TypeToken<ArrayList<T>>() {}.type)
            // An empty array is treated like missing config, so the caller uses its defaults.
            list?.ifEmpty { null }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }
}
