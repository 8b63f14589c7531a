/*
 * Chooses the cross-border payment region for a wallet user and keeps the shared region list in
 * PaymentGnRegionUtils.regions current. Region lists come from the repository's region or country
 * query. judeStatus filters each list by status before a RegionListCallback hears about it, and
 * the country query is also cached in storage with a timestamp so detectACCountryPush can reuse it
 * for 24 hours. Default, auto-swipe and scan regions come from the SIM country ISO and the device
 * time zone, matched against storage tables, with "MY" never picked from them; the
 * isByInAppRegionsBScanCEnable flag switches between two lookups. Any method that reads
 * getUsefulRegionList sees null until a query or the cache has filled the shared list.
 */
package my.com.dorrevia.payment.common

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON

import java.io.IOException
import java.util.TimeZone

import my.com.dorrevia.common.aliservice.amcs.gnRegionGreyscaleKey
import my.com.dorrevia.common.aliservice.amcs.gnRegionPilotKey
import my.com.dorrevia.common.aliservice.amcs.isByInAppRegionsBScanCEnable
import my.com.dorrevia.common.aliservice.amcs.isByInAppRegionsCScanBEnable
import my.com.dorrevia.common.aliservice.amcs.isCorssBorderEnhancementEnable
import my.com.dorrevia.common.aliservice.amcs.isCrossborderACautoSwipe
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.getGNSIMCountryIso
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.bean.RegionTimezoneBean
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.payment.api.common.RegionListCallback
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.bean.GnRegionCacheData
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker

/**
 * Every dependency has a default, so the class can be built with no arguments while tests pass
 * their own; the tracker may be null and is only used through ?.
 */
class PaymentGnRegionViewModel(
    private val repository: GnRpcRepository = GnRpcRepository(),
    private val storage: PaymentRegionStorage = PaymentRegionStorage(),
    private val memberStorage: IMemberInfoStorage = provider(IMemberInfoStorage::class.java),
    private val bscanCcrossBorderRmsTracker: BscanCCrossBorderRmsTracker? = BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_CROSS_BORDER) as BscanCCrossBorderRmsTracker?
) : ViewModel(), IGnRegionApi, IPaymentGnRegionViewModel {

    /**
     * Within this class it is written only by saveShowSelectDialog.
     */
    var showSelectDialog: Boolean = false

    private val malaysiaCountryCode = "MY"
    
    /**
     * True for null, for an incomplete eKYC, or when the region's nationality equals the stored
     * nationality; the null test comes first, so region.nationality is never read on null.
     */
    private fun checkRegionInvalid(region: RegionTimezoneBean?): Boolean {
        return region == null
                || !memberStorage.getMemberCheckAbleFromCache().isEkycCompleted()
                || storage.nationality == region.nationality
    }

    /**
     * Returns the first bean whose region matches; a null list gives null.
     */
    private fun findRegionBeanInList(list : List<GnRegionResult.GnRegionListBean>?,region : String ) : GnRegionResult.GnRegionListBean? {
        return list?.find { it.region == region }
    }

    /**
     * Looks up the device's current time zone id in the storage's full region table.
     */
    private fun getRegionByTimeZoneId(): RegionTimezoneBean? {
        val timeZoneId = getTimeZoneId()
        val region = storage.getRegionFromFullRegions(timeZoneId)
        return region
    }

    /**
     * 查询国家列表出错，无可用国家列表
     */
    private fun onQueryRegionListError(code: String, message: String) {
        // Reports a failed region-list response with an empty list string and the server's code
        // and message.
        GNTPAUserIdTracker.getRegionListResopnse(false, "", code, message)
    }

    /**
     * 通知后台GN地区变更
     */
    private fun requestPush(regionFromTimeZone: String?) {
        // The account id and region go to the backend; a null region passes through toValidString
        // first.
        val request = GnDetectPushRequest()
        request.userId = storage.accountId
        request.region = regionFromTimeZone.toValidString()
        repository.gnDetectPush(request)
    }


    /**
     * Does nothing unless the remote auto-swipe flag is on, and navigates only when a non-blank
     * region is found.
     */
    override fun autoToQrPay() {
        if (isCrossborderACautoSwipe) {
            val availableAutoSwipeRegin = availableAutoSwipeRegin()
            if (!availableAutoSwipeRegin.isNullOrBlank()) {
                navigateToQrPay(availableAutoSwipeRegin)
            }
        }
    }

    /**
     * 自动刷卡地区：在可用地区列表（为空时取AC detect push缓存）中按 MCC/Timezone 选取
     */
    @VisibleForTesting
    fun availableAutoSwipeRegin(): String? {
        // The shared list is tried first and the cached detect-push list only when the shared list
        // is empty. For example, if the SIM and time zone both fail, the non-in-app branch gets ""
        // from getMCCorTimeZone and looks for a bean with region "". Any exception, such as a
        // parse error, is logged and null is returned.
        try {
            var result: String? = null
            var availabelList = getUsefulRegionList()
            if (availabelList == null) {
                val gnRegionCacheData = GsonHelper.fromJson(storage.getRegionAcDetectPush(), GnRegionCacheData::class.java)
                availabelList = gnRegionCacheData?.gnRegionList
            }
            if (isByInAppRegionsBScanCEnable) {
                result = getMCCorTimeZoneByFullRegion("",availabelList)
            } else {
                result = findRegionBeanInList(availabelList, getMCCorTimeZone(""))?.region
            }
            return result
        } catch (exception: Exception) {
            LogUtils.e(exception, true)
        }
        return null
    }


    /**
     *  检查MCC是否可用：非空、不是MY且在列表中
     */
    @VisibleForTesting
    fun checkMCCValid(mcc: String, list: List<GnRegionResult.GnRegionListBean>?): Boolean {
        // For example "SG" in the list gives true, while "MY" gives false even when listed, and ""
        // gives false.
        return mcc.isNotEmpty() && malaysiaCountryCode != mcc && checkRegionInList(mcc, list)
    }

    /**
     * 检查地区码在列表中
     */
    @VisibleForTesting
    fun checkRegionInList(regionCode: String, list: List<GnRegionResult.GnRegionListBean>?): Boolean {
        // A null list gives false.
        return list?.find { regionCode == it.region } != null
    }

    /**
     * 用户选择的地区和 MCC/Timezone是否一致
     * true则一致
     * false则不一致
     */
    fun checkSelectedRegion(region: String?): Boolean {
        // With the enhancement flag off every region counts as not matching. Otherwise the region
        // matches if it equals the SIM ISO or the time zone region, and the comparison is
        // case-sensitive because ignoreCase is false, so "th" does not match "TH". Exceptions give
        // false.
        if (!isCorssBorderEnhancementEnable) {
            return false
        }
        try {
            val timeZoneRegion = if (isByInAppRegionsBScanCEnable) {
                val regionInUsefulList = getValidRegionFromInAppRegionsByTimeZone()
                regionInUsefulList
            } else {
                val regionOfTimeZone = timeZoneMappingToRegionCode()
                regionOfTimeZone
            }
            LogUtils.d("Kestrel checkSelectedRegion selectRegion= ${region} timeZoneRegion= ${timeZoneRegion}")
            return region != null && (region.equals(getGNSIMCountryIso(), false) || region.equals(timeZoneRegion, false))

        } catch (exception: Exception) {
            LogUtils.e(exception, true)
            return false
        }
    }


    /**
     * detect push采集
     */
    override fun detectACCountryPush(isPush: Boolean, callBack: RegionListCallback?) {
        // An empty cache string or a cache older than 24 hours goes to the network. A fresh cache
        // replaces the shared list, but only when it holds a list. The callback then gets the
        // shared list either way, and detectPush runs only when isPush is set.
        val regionAcDetectPush = storage.getRegionAcDetectPush()
        if (regionAcDetectPush.isEmpty()) {
            queryGnCountryListAndDetectAcPush(isPush, callBack)
        } else {
            val gnRegionCacheData = GsonHelper.fromJson(regionAcDetectPush, GnRegionCacheData::class.java)
            val cacheTime = gnRegionCacheData.cacheTime
            if (isNotExpired(cacheTime)) {
                gnRegionCacheData.gnRegionList?.let { list ->
                    PaymentGnRegionUtils.regions.clear()
                    PaymentGnRegionUtils.regions.addAll(list)
                }
                callBack?.gnOnRegionDataArrived(PaymentGnRegionUtils.regions)
                if (isPush) {
                    detectPush()
                }
            } else {
                queryGnCountryListAndDetectAcPush(isPush, callBack)
            }

        }

    }

    @VisibleForTesting
    fun detectPush() {
        // The pair's order is the same in both branches. The in-app branch returns the storage result as is,
        // while the other branch builds (timezone, eKYC). Here first is read as the timezone
        // region and second as the eKYC region.
        val pair = getRegionFromTimeZoneAndEkycRegion()
        val regionFromTimeZone = pair.first
        val regionFromEkyc = pair.second

        // Nothing happens without an eKYC region. If it equals the time zone region it is just
        // saved. Otherwise it is saved and pushed only when it differs from the value stored for
        // the time zone region and appears in the shared list. For example, time zone "TH", eKYC
        // "SG" and stored "TH" leads to saving and pushing "SG" if "SG" is listed. requestPush
        // receives the eKYC region.
        if (null != regionFromEkyc) {
            if (regionFromEkyc == regionFromTimeZone) {
                // 替换sp的值
                storage.saveGnTimeZone(regionFromEkyc)
            } else if (regionFromEkyc != storage.getGnTimeZone(regionFromTimeZone)) {
                //tz 国家码不等于 sp中的值
                //tz 国家码在useful 列表中
                if (checkRegionInList(regionFromEkyc, getUsefulRegionList())) {
                    storage.saveGnTimeZone(regionFromEkyc)
                    requestPush(regionFromEkyc)
                }
            }
        }
    }

    /**
     * Starts from the stored default and, when the enhancement flag is on, replaces it with the
     * SIM or time zone pick. An exception keeps the stored value. A blank result becomes "CN".
     */
    fun getDefaultRegion(): String {
        var defaultRegion = storage.getGNDefaultRegion()
        if (isCorssBorderEnhancementEnable) {
            try {
                val mcc = if (isByInAppRegionsBScanCEnable) {
                    getMCCorTimeZoneByFullRegion(defaultRegion)
                } else {
                    getMCCorTimeZone(defaultRegion)
                }
                defaultRegion = mcc
            } catch (exception: Exception) {
                LogUtils.e(exception, true)
            }
        }
        return defaultRegion.ifBlank { null } ?: "CN"
    }

    /**
     * Falls back to default when the time zone maps to no region or to "MY". The SIM code wins
     * when it is non-empty, not "MY" and found in the time zone JSON; otherwise the time zone
     * region is used. For example, time zone "TH" with SIM "SG" present in the JSON gives "SG",
     * and with SIM "MY" gives "TH".
     */
    @Throws(IOException::class)
    fun getMCCorTimeZone(default: String): String {
        val timeZoneJson = storage.getTimeZoneJson()
        val timeZoneRegion = timeZoneMappingToRegionCode()
        if (null != timeZoneRegion && malaysiaCountryCode != timeZoneRegion) {
            val simRegion = getGNSIMCountryIso()
            //1.仅存在mcc
            //2.存在mcc、mcc在timezone里，使用mcc
            if (simRegion.isNotEmpty() && malaysiaCountryCode != simRegion && timeZoneJson.contains(simRegion)) {
                return simRegion
                //1.仅存在timezone
                //2.存在timezone、mcc不在timezone里
                //3.存在timezone、mcc不存在
            } else if (timeZoneRegion.isNotEmpty()) {
                return timeZoneRegion
            }
        }
        return default
    }

    /**
     * The default list is read from the shared list at call time. A valid SIM code wins even when
     * it differs from the time zone region, because checkMCCValid only checks the list. For
     * example, time zone "JP" with SIM "KR" unlisted and "JP" listed gives "JP". When nothing is
     * picked, default is returned only if it is listed, otherwise null.toValidString().
     */
    @VisibleForTesting
    fun getMCCorTimeZoneByFullRegion(default: String, availableList: List<GnRegionResult.GnRegionListBean>? = getUsefulRegionList()): String {

        val timezoneRegion = getRegionByTimeZoneId()
        if (null != timezoneRegion) {
            val regionCode = timezoneRegion.regionCode.toValidString()
            val selectedRegion = if (malaysiaCountryCode != regionCode) {
                val simRegion = getGNSIMCountryIso()
                //1.仅存在mcc且mcc合法 2.存在mcc、mcc在timezone里，使用mcc
                if (checkMCCValid(simRegion, availableList)) {
                    simRegion
                    //1.仅存在timezone
                    //2.存在timezone、mcc不在timezone里
                    //3.存在timezone、mcc不存在
                } else if (regionCode.isNotEmpty() && checkRegionInList(regionCode, availableList)) {
                    regionCode
                } else {
                    null
                }
            } else {
                null
            }
            if (selectedRegion != null) {
                return selectedRegion.toValidString()
            }
        }
        return if (checkRegionInList(default, availableList)) default else null.toValidString()
    }

    @VisibleForTesting
    fun getRegionFromTimeZoneAndEkycRegion(): Pair<String?, String?> {
        //从ekyc接口中获取的地区
        var regionFromEkyc: String? = null
        //timeZone 映射country 的 regionCode
        var regionFromTimeZone: String? = null
        // With the in-app flag the pair comes straight from storage for the current time zone id,
        // and the two locals stay unused.
        if (isByInAppRegionsBScanCEnable) {
            val timeZoneAndEkycRegion = storage.getTimeZoedAndEkycRegion(getTimeZoneId())
            return timeZoneAndEkycRegion
        } else {
            val regionTimezoneList = storage.getRegionTimeZoneList()
            // The eKYC region is the entry whose nationality equals the stored nationality, and
            // the time zone region is the entry whose citylist holds the current zone id.
            regionFromEkyc = regionTimezoneList.find { it.nationality == storage.nationality }?.regionCode
            regionFromTimeZone = timeZoneMappingtoRegionCode(regionTimezoneList)?.regionCode
            return Pair(regionFromTimeZone, regionFromEkyc)
        }
    }

    override fun getRegionListByDefault(defaultRegion: String?, callBack: RegionListCallback) {
        // The callback hears about the start before tracking, clearing and the RPC.
        callBack.gnRegionStart()
        GNTPAUserIdTracker.regionListRequest()
        PaymentGnRegionUtils.clear()
        val request = GnRegionRequest()
        repository.queryGnRegionList(
            request, { result ->
                GNTPAUserIdTracker.getRegionListResopnse(result.success, GsonHelper.toJson(result.gnRegionList), result.errorCode, result.errorMessage)
                val gnRegionList = result.gnRegionList
                // An empty or null list counts as failure. It is reported to RMS under a custom
                // code, but the callback gets the server's code and message.
                if (gnRegionList.isNullOrEmpty()) {
                    bscanCcrossBorderRmsTracker?.uploadFailedRmsTrackerForQueryRegionList(
                        failedEndpoint = "ap.tngdwallet.gn.regionquery",
                        errorCode = "CUSTOM_REGION_LIST_IS_EMPTY_OR_NULL", reason = "-",
                        traceId = RmsTrackerUploadHelper.getTraceIdFromRpcResult(result)
                    )
                    callBack.gnRegionDataFailed(result.errorCode, result.errorMessage)
                } else {
                    bscanCcrossBorderRmsTracker?.uploadSuccessRmsTrackerForQueryRegionList(
                        regionList = JSON.toJSONString(gnRegionList)
                    )
                    // The shared list is cleared before regionSuccess so entries from an earlier
                    // query don't stay mixed in.
                    PaymentGnRegionUtils.regions.clear()
                    regionSuccess(gnRegionList, defaultRegion, callBack)
                }
            },
            { errorCode, errorMessage, traceId ->
                bscanCcrossBorderRmsTracker?.uploadFailedRmsTrackerForQueryRegionList(
                    failedEndpoint = "ap.tngdwallet.gn.regionquery",
                    errorCode = errorCode,
                    reason = errorMessage,
                    traceId = traceId
                )
                // Only this RPC-failure path also reports through onQueryRegionListError.
                callBack.gnRegionDataFailed(errorCode, errorMessage)
                onQueryRegionListError(errorCode, errorMessage)
            }
        )
    }

    @VisibleForTesting
    fun getTimeZoneId(): String {
        // Takes the JVM default zone id, such as "Asia/Kuala_Lumpur".
        val id = TimeZone.getDefault().id
        return id
    }

    fun getUsefulRegionList(): List<GnRegionResult.GnRegionListBean>? {
        // Returns the live shared list itself, not a copy, or null when it is empty; callers treat
        // null as not loaded.
        return if (PaymentGnRegionUtils.regions.size > 0) PaymentGnRegionUtils.regions else null
    }

    @VisibleForTesting
    fun getValidRegionFromInAppRegionsByTimeZone(): String? {
        // Gives the time zone region only if it is in the shared list, otherwise null.
        val availableList = getUsefulRegionList()
        val regionTimezoneBean = getRegionByTimeZoneId()
        val regionCode = regionTimezoneBean?.regionCode.toValidString()
        val regionInUsefulList = if (checkRegionInList(regionCode, availableList)) regionCode else null
        return regionInUsefulList
    }

    /**
     * 24小时搜索时间，当前时间-24H
     */
    @VisibleForTesting
    fun isNotExpired(cacheTime: String): Boolean {
        // 86400000 ms is 24 hours, and a time of zero or less counts as expired. For example,
        // cached at t, a check at t+23h gives true and one at t+25h gives false.
        val time = TypeConversionUtils.stringToLong(cacheTime)
        return (if (time > 0 && time + 86400000L > System.currentTimeMillis()) {
            time
        } else null) != null
    }

    /**
     * 接口返回国家列表状态:
     * 展示条件： ONLINE， GREYSCALE（灰度开则灰度），PILOT（灰度开则灰度）
     */
    @VisibleForTesting
    fun isUsefulRegion(status: String, greyScaleOnline: Boolean, pilotOnline: Boolean): Boolean {
        // Matching is exact and case-sensitive, and any other status, including "online", hides
        // the region.
        return when (status) {
            "ONLINE" -> {
                true
            }
            "GREYSCALE" -> {
                greyScaleOnline
            }
            "PILOT" -> {
                pilotOnline
            }
            else -> false
        }

    }

    @VisibleForTesting
    fun judeStatus(list: List<GnRegionResult.GnRegionListBean>): List<GnRegionResult.GnRegionListBean> {
        // The two flags are read once per call, so every item is judged with the same values.
        val greyScaleOnline = gnRegionGreyscaleKey
        val pilotOnline = gnRegionPilotKey
        val saveList = ArrayList<GnRegionResult.GnRegionListBean>()
        for (item in list) {
            if (isUsefulRegion(item.status.toValidString(), greyScaleOnline, pilotOnline)) {
                saveList.add(item)
            }

        }
        // The second pass runs only over the kept items, in their original order; the returned
        // list is new and separate from the shared one.
        for (bean in saveList) {
            PaymentGnRegionUtils.addRegionIcon(bean)
            PaymentGnRegionUtils.add(bean)
        }
        return saveList
    }

    override fun navigateToQrPay(autoSwipeRegion: String?) {
        // The region parameter is always the stored default, not autoSwipeRegion. autoSwipeRegion
        // is appended only when non-empty, and neither value is URL-encoded. For example, "SG" and
        // "TH" give "...?region=SG&autoSwipeRegion=TH".
        var url: String = "tngdwallet://client/dl/qrpay?region=${storage.getGNDefaultRegion()}"
        if (!autoSwipeRegion.isNullOrEmpty()) {
            url = "${url}&autoSwipeRegion=${autoSwipeRegion}"
        }
        URIDispatcherImp.dispatchURI(url)
    }

    @VisibleForTesting
    fun queryGnCountryListAndDetectAcPush(isPush: Boolean, callBack: RegionListCallback? = null) {
        val request = GnCountryRequest()
        repository.queryGnCountry(
            request, { result ->
                PaymentGnRegionUtils.regions.clear()
                val gnRegionList = result.gnRegionList
                if (gnRegionList.isNullOrEmpty()) {
                    GNTPAUserIdTracker.getRegionListResopnse(false, "", result.errorCode.toValidString(), result.errorMessage.toValidString())
                    callBack?.gnRegionDataFailed(result.errorCode.toValidString(), result.errorMessage.toValidString())
                } else {
                    // Passing "" makes regionSuccess always pick the default from the list tags
                    // and overwrite the stored default.
                    regionSuccess(gnRegionList, "", callBack)
                    val cacheData = GnRegionCacheData()
                    cacheData.cacheTime = System.currentTimeMillis().toString()
                    // This is the filtered shared list, or null if filtering removed every entry,
                    // and it is serialized at once with the current time.
                    cacheData.gnRegionList = getUsefulRegionList()
                    storage.saveRegionAcDetectPush(GsonHelper.toJson(cacheData))
                    // detectPush runs only after the cache is saved, so it sees the new shared
                    // list.
                    if (isPush) detectPush()
                }
            },
            { errorCode, errorMessage ->
                callBack?.gnRegionDataFailed(errorCode, errorMessage)
                // On RPC failure the shared list is left as it was.
                onQueryRegionListError(errorCode, errorMessage)
            }
        )
    }

    fun queryGnLogoList(mRegion: String): List<String>? {
        // The first logo entry whose region code matches wins; if none matches the result is null.
        val logoBean = storage.getGnLogoList().find { it.regionCode == mRegion }
        return if (logoBean != null) logoBean.logoList else null
    }

    override fun queryScanLogoList(): List<String>? {
        // With the in-app flag the region must also be in the scan code list; without it the scan
        // time zone table is used.
        val scanRegion : RegionTimezoneBean? = if (isByInAppRegionsCScanBEnable) {
            queryScanRegion()
        } else {
            timeZoneMappingtoRegionCode(storage.getScanTimeZoneList())
        }
        if(checkRegionInvalid(scanRegion)) return null
        // The !! relies on checkRegionInvalid returning true for null.
        val region = scanRegion!!.regionCode
        val logoBean = storage.getScanLogoList().find { it.regionCode == region }
        // A valid region with no logo entry falls back to the default scan logos.
        return (logoBean ?: PaymentGnRegionUtils.defaultScanLogoBean).logoList
    }

    @VisibleForTesting
    fun queryScanRegion() : RegionTimezoneBean? {
        val timeZoneRegion = getRegionByTimeZoneId()
        // A null region code counts as not in the scan list.
        val inIf = timeZoneRegion?.regionCode?.let { storage.isInScanCodeList(it) } == true
        return if(inIf) timeZoneRegion else null
    }

    /**
     * 全量列表中无默认地区，则取全量列表的第一个为默认地区并保存
     */
    @VisibleForTesting
    fun regionListNotContainDefaultRegion() {
        // Picks the first entry whose tag contains "DEFAULT" in any case, or else the first entry.
        // For example, tags [null, "HOT", "default"] pick the third. An empty list leaves storage
        // unchanged, but the tracking below still runs with the stored value.
        if (!PaymentGnRegionUtils.regions.isNullOrEmpty()) {
            var defaultRegion: GnRegionResult.GnRegionListBean?
            val regions = PaymentGnRegionUtils.regions
            defaultRegion = regions.find { !it.tag.isNullOrBlank() && it.tag!!.contains("DEFAULT", true) }
            if (defaultRegion == null) defaultRegion = regions[0]
            storage.setGNDefaultRegion(defaultRegion.region)
        }
        if (isCorssBorderEnhancementEnable)
            trackDefaultRegionMatch(false, storage.getGNDefaultRegion())
    }

    @VisibleForTesting
    fun regionSuccess(gnRegionList: List<GnRegionResult.GnRegionListBean>, defaultRegion: String?, callBack: RegionListCallback? = null) {
        // judeStatus fills the shared list that the default lookup reads, so it must run first.
        val list = judeStatus(gnRegionList)
        if (defaultRegion.isNullOrEmpty()) {
            regionListNotContainDefaultRegion()
        } else {
            // The lookup ignores case, so "sg" matches "SG". A match leaves the stored default
            // unchanged and is tracked as matched when the flag is on.
            val defaultRegionBean = PaymentGnRegionUtils.regions.find { it.region.toValidString().equals(defaultRegion, true) }
            if (null == defaultRegionBean) {
                regionListNotContainDefaultRegion()
            } else if (isCorssBorderEnhancementEnable) {
                trackDefaultRegionMatch(true, defaultRegionBean.region)
            }
        }
        // The callback gets the filtered list from judeStatus, not the shared list.
        callBack?.gnOnRegionDataArrived(list)
    }

    /**
     * 保存进存储的选中的地区
     */
    fun saveDefaultRegion(region: String?) {
        // A null region is passed to storage unchanged.
        storage.setGNDefaultRegion(region)
    }

    fun saveShowSelectDialog(selectDialog: String?) {
       // Only "true" in any case gives true; "yes", null and other strings give false.
       showSelectDialog = selectDialog != null && selectDialog.toBoolean()
    }

    fun timeZoneMappingToRegionCode(): String? {
        // Uses the region time zone table, unlike timeZoneMappingtoRegionCode, which takes any
        // list.
        return timeZoneMappingtoRegionCode(storage.getRegionTimeZoneList())?.regionCode
    }

    /**
     * 根据 timeZone 在 list 中找到 citylist 包含该时区的地区
     */
    @VisibleForTesting
    fun timeZoneMappingtoRegionCode(list: List<RegionTimezoneBean>): RegionTimezoneBean? {
        val timeZoneId = getTimeZoneId()
        // A null citylist is skipped, and the first entry holding the zone id wins.
        return list.find { it.citylist?.contains(timeZoneId) == true }
    }

    /**
     * B-scanC 跨境能力增强默认地区匹对曝光
     * @param matched true 表示匹配命中， false 表示未匹配命中
     * @param showedRegion 用户最终选择的地区码
     */
    @VisibleForTesting
    fun trackDefaultRegionMatch(matched: Boolean, showedRegion: String?) {
        try {
            val mccCode = getGNSIMCountryIso()
            val timeZoneID = getTimeZoneId()
            // The exposure code depends only on matched; the SIM code, zone id and shown region go
            // along as parameters.
            val spmClick =
                if (matched) "TNGAPP.PAY.GN_MAIN.RegionMatch" else "TNGAPP.PAY.GN_MAIN.RegionNotMatch"
            val item = EventReportItem(
                null, spmClick, null,
                hashMapOf(
                    "mccCode" to mccCode,
                    "timeZoneID" to timeZoneID,
                    "showedRegion" to showedRegion.toValidString()
                )
            )
            EventTrack.spmExpose(item)
        } catch (exception: Exception) {
            LogUtils.e(exception, true)
        }

    }

    override fun trackSwipUpToGn() {
        // Passes the swipe-up event straight to GNTPAUserIdTracker.
        GNTPAUserIdTracker.swipUpToEnterGn()
    }
}
