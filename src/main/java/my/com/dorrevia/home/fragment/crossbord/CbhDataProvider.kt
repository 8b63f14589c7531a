/*
 * Builds the service lists and loads the remote content shown on the cross-border home screen.
 * Fixed lists (float view, the Saudi list, default plan-trip services) are looked up in
 * HomeMappingTable and have their names localized. Remote lists are fetched through
 * CdpContentLoader; each success callback parses the JSON `data` of the content entries into
 * CdpDataInfo or ServiceBean objects and passes them to the matching Cbh*Callback.
 * convertToServices both reads and writes HomeServicesHelper.allHomeServicesByModuleIdMap, so
 * module ids it registers on one call are found on later calls. Fields are set directly on the
 * beans returned by the mapping table and that map, not on new objects.
 */
package my.com.dorrevia.home.fragment.crossbord

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.CbhCdpService
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.utils.HomeMappingTable
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.AIA_Insurance_Bean
import my.com.dorrevia.home.utils.AplusRewardBean
import my.com.dorrevia.home.utils.KLIAEkspresBean
import my.com.dorrevia.home.bean.ServiceBean

/**
 * A data provider for Cross Border Home related data.
 */
class CbhDataProvider @Inject constructor() {

    /**
     * Tags of each service to show in Float View.
     */
    private val mFloatViewNameTagList =
        arrayOf("SCAN", "PAY", "TRANSFER", "VISACARD")

    /**
     * whether need animation for each service in Float View.
     *
     * THe value here is follow [mFloatViewNameTagList].
     */
    private val mFloatViewAnimated =
        booleanArrayOf(false, false, false, false, false)

    /**
     * The animation images for each service in Float View if need.
     *
     * THe value here is follow [mFloatViewAnimated].
     */
    private val mFloatViewImageAssets =
        arrayOf(null, null, "TransfericonCNY/images", null, null)

    /**
     * The animation (json) for each service in Float View if need.
     *
     * THe value here is follow [mFloatViewAnimated].
     */
    private val mFloatViewAnimationAssets =
        arrayOf(
            null,
            null,
            "TransfericonCNY/transfer.json",
            null,
            null
        )

    /**
     * Create a service for [moduleId] and register it in [HomeServicesHelper] by its module id.
     */
    private fun createCdpService(moduleId: String): ServiceBean {
        // The module id fills two constructor positions and the partners placeholder icon is used,
        // so a module with no local definition can still be shown. convertToServices then fills in
        // its name, icon and link from CDP.
        return ServiceBean("", moduleId, moduleId, false, false, R.drawable.ic_partners_placeholder, "")
            .apply {
                // Both checks must pass. When isShow is false, convertToServices skips the bean,
                // but the bean is still registered and still reported as newly created.
                isShow = TNGHomePageModuleEmergencyHandler.isShowToUser(this) &&
                        MysHomeUtils.isServiceShowToUser(moduleId)
                // Registering the bean here means a later convertToServices call for the same
                // module id finds it in the map. That call neither creates it again nor lists it
                // as newly created.
                HomeServicesHelper.allHomeServicesByModuleIdMap[moduleId] = this
            }
    }

    /**
     * Order is Converter, then VISACARD and TRANSFER if the mapping table has them, then Travel
     * eSIM, giving two to four entries. Unlike the default float-view path, no names are localized
     * and no animation fields are set here.
     */
    private fun provideSaudiBig4List(): ArrayList<ServiceBean> {
        val visa = HomeMappingTable.getHomeServiceBeanByTagOrID("VISACARD")
        val i2m = HomeMappingTable.getHomeServiceBeanByTagOrID("TRANSFER")
        return arrayListOf(
            ServiceBean(
                "Converter",
                "Converter",
                "CONVERTER",
                false,
                true,
                R.drawable.home_icon_converter,
                "homepage.service.visacard.rate"
            )
        ).apply {
            // A tag missing from the mapping table is left out rather than added as null.
            if (visa != null) {
                add(visa)
            }
            if (i2m != null) {
                add(i2m)
            }

            add(
                ServiceBean(
                    "Travel eSIM",
                    "TravelESIM",
                    "ESIM",
                    false,
                    true,
                    R.drawable.home_icon_esim,
                    "homepage.service.esim"
                )
            )
        }
    }

    /**
     * Trim a string of CBH CDP info. This method directly change the parmeter [cdpDataInfo].
     */
    @Suppress("WeakerAccess")
    fun trimCdpDataInfo(cdpDataInfo: CdpDataInfo): CdpDataInfo {
        // Trimming removes surrounding whitespace from the image URL and link, and a null stays
        // null. The same object is returned so callers can wrap fromJson directly.
        cdpDataInfo.imgUrl = cdpDataInfo.imgUrl?.trim()
        cdpDataInfo.href = cdpDataInfo.href?.trim()
        return cdpDataInfo
    }

    /**
     * Convert the data of a [CdpContentInfo] to services.
     *
     * @return the services to show, and the services newly created for unknown module ids.
     */
    @Suppress("WeakerAccess")
    @VisibleForTesting
    fun convertToServices(cdpContentInfo: String?): Pair<List<ServiceBean>, List<ServiceBean>> {
        // A null or empty string gives two empty lists. Otherwise whatever was collected before
        // any failure is returned.
        cdpContentInfo?.let {
            if (it.isEmpty()) {
                return Pair(listOf(), listOf())
            } else {
                val cbhList = ArrayList<ServiceBean>()
                val addonList = ArrayList<ServiceBean>()
                // Parsing runs before the loop, so a parse failure yields two empty lists. A
                // failure inside the loop keeps the services already appended to both lists.
                try {
                    // A null result from fromJson or a null `text` skips everything and returns
                    // two empty lists.
                    fromJson(it, CdpDataInfo::class.java)?.let { cdpDataInfo ->

                        /**
                         * cdpDataInfo.text holds a JSON array of services.
                         */
                        cdpDataInfo.text?.let { serviceId ->

                            /**
                             * Fill in the missing fields of each service from its CDP info.
                             */
                            val cbhServiceList: List<CbhCdpService> =
                                JSON.parseArray(serviceId, CbhCdpService::class.java)
                            // For entries with module ids A (already in the map) and B (not in
                            // it), B is created and goes into addonList. If both are shown,
                            // cbhList holds A then B, in array order. A module id repeated in the
                            // array adds the same bean twice.
                            cbhServiceList.forEach { cbhCdpService ->
                                val serviceBean = HomeServicesHelper.allHomeServicesByModuleIdMap.get(cbhCdpService.moduleId) ?:
                                createCdpService(cbhCdpService.moduleId).apply {
                                    // The new bean is added here before its isShow check, so the
                                    // second list can contain services absent from the first.
                                    addonList.add(this)
                                }
                                // A hidden service gets none of the CDP fields below and is left
                                // out of the returned list.
                                if (!serviceBean.isShow) {
                                    return@forEach
                                }

                                // Service Id.
                                if (serviceBean.mpId.isNullOrEmpty()) {
                                    // Local values win for id, name and icon; CDP only fills
                                    // fields that are null or empty.
                                    serviceBean.mpId = cbhCdpService.mpId
                                }

                                // Service display name.
                                if (serviceBean.mpcName.isNullOrEmpty()) {
                                    serviceBean.mpcName = cbhCdpService.cdpName
                                }

                                // Service Icon link.
                                if (serviceBean.mpIconUrl.isNullOrEmpty()) {
                                    serviceBean.mpIconUrl = cbhCdpService.mpIconUrl?.trim()
                                }

                                // CDP link of the service.
                                serviceBean.cdpLink = cbhCdpService.cdpLink?.trim()

                                // The CDP link is the one field always overwritten, even with
                                // null, so an entry without a link clears a link set earlier.
                                cbhList.add(serviceBean)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }

                return Pair(cbhList, addonList)
            }
        }

        return Pair(listOf(), listOf())
    }

    /**
     * Default services for plan trips.
     */
    @Suppress("WeakerAccess")
    @VisibleForTesting
    fun getDefaultCBHServiceBeans(): ArrayList<ServiceBean> {
        // Only the moduleId of these three beans matters to providerPlanTripsData, which looks
        // each one up again in HomeMappingTable.
        return ArrayList<ServiceBean>().apply {
            add(AIA_Insurance_Bean)
            add(AplusRewardBean)
            add(KLIAEkspresBean)
        }
    }

    /**
     * Built Float View service list.
     */
    fun provideFlotData(region: String): ArrayList<ServiceBean> {
        // An exact, case-sensitive match: "SA" takes the Saudi list, and any other value,
        // including an empty one, takes the tag list.
        if(region== "SA"){
            return provideSaudiBig4List()
        }
        val floatViewDataList = ArrayList<ServiceBean>()
        // The index picks the matching entry in the animation arrays. For example, TRANSFER at
        // index 2 gets "TransfericonCNY/images" and "TransfericonCNY/transfer.json", with
        // isAnimating false.
        mFloatViewNameTagList.forEachIndexed { index, tag ->
            val serviceBean = HomeMappingTable.getHomeServiceBeanByTagOrID(tag)
            serviceBean?.let {
                // The name is looked up by multilingualismId with the bean's current name as the
                // second argument. It is written back on every call.
                it.name = TNGLanguageStoreManager.getCopyWritingString(it.multilingualismId, it.name)
                it.isAnimating = mFloatViewAnimated[index]
                it.animationImageAssets = mFloatViewImageAssets[index]
                it.animationAssets = mFloatViewAnimationAssets[index]
                floatViewDataList.add(it)
            }
        }

        // Tags the mapping table doesn't know are skipped, so the list can hold fewer than four
        // services.
        return floatViewDataList
    }

    /**
     * Build plan trip services.
     */
    fun providerPlanTripsData(services: ArrayList<ServiceBean> = getDefaultCBHServiceBeans()): ArrayList<ServiceBean> {
        val planTripsDataList = ArrayList<ServiceBean>()
        // Each input bean only supplies a module id; the bean added is the one from
        // HomeMappingTable, and ids with no match are dropped.
        services.forEach {
            val serviceBean = HomeMappingTable.getHomeServiceBeanByTagOrID(it.moduleId)
            serviceBean?.let { bean ->
                bean.name = TNGLanguageStoreManager.getCopyWritingString(bean.multilingualismId, bean.name)
                planTripsDataList.add(bean)
            }
        }

        return planTripsDataList
    }

    /**
     * Request plan trips services.
     */
    fun requestPlanTripsData(activity: FragmentActivity, region: String, serviceCallback: CbhServiceCallback) {
        CdpContentLoader.loadPlanTripsDynamicUrl(activity, region, object : CdpContentLoader.ContentListCallback {
            // The IAPError is not passed on; the callback only learns that the request failed.
            override fun onFail(error: IAPError?) {
                serviceCallback.onFailServiceData()
            }

            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                LogUtils.i("requestServiceData success cdpContentInfo $cdpContentInfo")
                // Only the first content entry is read; an empty success list gives no services
                // and falls back to the defaults below.
                val servicePair = convertToServices(cdpContentInfo.getOrNull(0)?.data)
                val serverList = servicePair.first
                // An empty first list, whether from no content, a parse failure or all services
                // hidden, switches to the default plan-trip services.
                if (serverList.isNotEmpty()) {
                    serviceCallback.onSuccessServiceData(serverList, servicePair.second)
                } else {
                    // If no services come from CDP, fall back to the default services.
                    val tripsList = providerPlanTripsData()
                    // An empty second list is sent here, even if convertToServices registered
                    // placeholder beans in the map during this call.
                    serviceCallback.onSuccessServiceData(tripsList, listOf())
                }
            }

        })
    }

    /**
     * Request services data.
     */
    fun requestServicesData(activity: FragmentActivity, region: String, servicesCallback: CbhServiceCallback) {
        CdpContentLoader.loadServices(activity, region, object : CdpContentLoader.ContentListCallback {
            override fun onFail(error: IAPError?) {
                servicesCallback.onFailServiceData()
            }

            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                LogUtils.i("requestServicesData success cdpContentInfo $cdpContentInfo")
                // Unlike plan trips, there is no fallback: empty lists are passed to the success
                // callback as they are.
                convertToServices(cdpContentInfo.getOrNull(0)?.data).let { list ->
                    servicesCallback.onSuccessServiceData(list.first, list.second)
                }
            }

        })
    }

    /**
     * Request slideshow data for banner.
     */
    fun requestSlideshowData(activity: FragmentActivity, region: String, serviceCallback: CbhSlideshowCallback) {
        CdpContentLoader.loadCarouselBanners(activity, region, object : CdpContentLoader.ContentListCallback {
            override fun onFail(error: IAPError?) {
                serviceCallback.onFailSlideshowData()
            }

            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                // Any exception while parsing drops the whole batch and reports failure instead of
                // a partial list.
                try {
                    LogUtils.i("requestSlideshowData success cdpContentInfo $cdpContentInfo")
                    val cdpDataInfos = mutableListOf<CdpDataInfo>()

                    /**
                     * To avoid more images than expected, limit count here.
                     */
                    val maxImageCount = if (cdpContentInfo.size > 5) 5 else cdpContentInfo.size
                    // With eight entries, maxImageCount is 5 and indices 0 to 4 are read; with
                    // three entries, all three are read.
                    for (index in 0 until maxImageCount) {
                        val cdpContent = cdpContentInfo[index]
                        cdpContent.data.let { contentData ->
                            cdpDataInfos.add(trimCdpDataInfo(fromJson(contentData, CdpDataInfo::class.java)))
                        }
                    }

                    LogUtils.i("requestSlideshowData cdpDataInfos ${cdpDataInfos.size}")
                    // The banners keep the loader's order.
                    serviceCallback.onSuccessSlideshowData(cdpDataInfos)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                    serviceCallback.onFailSlideshowData()
                }
            }
        })
    }

    /**
     * Request tips data for cross border home.
     */
    fun requestTipsData(activity: FragmentActivity, region: String, tipsCallback: CbhTipsCallback) {
        CdpContentLoader.loadTips(activity, region, object : CdpContentLoader.ContentListCallback {
            override fun onFail(error: IAPError?) {
                tipsCallback.onFailTipsData()
            }

            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                // One entry that fails to parse makes the callback report failure for all tips,
                // even the ones already parsed.
                try {
                    LogUtils.i("requestTipsData success cdpContentInfo $cdpContentInfo")
                    val cdpDataInfos = mutableListOf<CdpDataInfo>()

                    cdpContentInfo.let {
                        // Use at most 6 tips.
                        it.take(6).forEach {cdpContent ->
                            cdpContent.data.let { contentData ->
                                cdpDataInfos.add(trimCdpDataInfo(fromJson(contentData, CdpDataInfo::class.java)))
                            }
                        }

                    }

                    LogUtils.i("@@@ requestTipsData cdpDataInfos $cdpDataInfos")
                    // With three entries from the loader, take(6) keeps all three.
                    tipsCallback.onSuccessTipsData(cdpDataInfos)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                    tipsCallback.onFailTipsData()
                }
            }
        })
    }

    /**
     * Request voucher data for cross border home.
     */
    fun requestVoucherData(activity: FragmentActivity, region: String, serviceCallback: CbhVoucherCallback){
        CdpContentLoader.loadVoucherBanners(activity, region, object : CdpContentLoader.ContentListCallback{
            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                try {
                    LogUtils.i("requestVoucherData success cdpContentInfo $cdpContentInfo")

                    // An empty list counts as failure here, whereas the services request reports
                    // empty lists as success.
                    if(cdpContentInfo.isNotEmpty()){
                        val cdpContentInfoData=cdpContentInfo[0]
                        val cdpDataInfo=fromJson(cdpContentInfoData.data, CdpDataInfo::class.java)
                        // extInfo is taken from the content wrapper, replacing whatever fromJson
                        // put there, before the URLs are trimmed.
                        cdpDataInfo.extInfo=cdpContentInfoData.extInfo
                        serviceCallback.onSuccessVoucherData(trimCdpDataInfo(cdpDataInfo))
                    }else{
                        serviceCallback.onFailVoucherData()
                    }
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                    serviceCallback.onFailVoucherData()
                    }
            }

            override fun onFail(error: IAPError?) {
                serviceCallback.onFailVoucherData()
            }
        })
    }
}

/**
 * Check whether a module is not disabled by its emergency mode.
 */
fun phase2ModuleEnable(moduleId: String, tagId: String): Boolean {
    // Returns true unless the emergency mode for this module and tag reports isDisable.
    return !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(moduleId, tagId).isDisable()
}
