/*
 * Fetches the region list by RPC, keeps the entries whose status passes and settles a default
 * region in storage. getRegionListByDefault signals start and runs the query as a task; a
 * successful, non-empty reply goes to regionSuccess, which rebuilds the shared regions list, sets
 * flag icons and filters by status. The default is written under "gn_default_region" only when the
 * caller's defaultRegion is empty or absent from the kept list. The callback ends with
 * gnOnRegionDataArrived or gnRegionDataFailed, and getUsefulRegionList reads the kept list
 * afterwards.
 */
package my.com.dorrevia.ewallet.view.widget.view.gn

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.iap.android.common.task.async.IAPAsyncTask
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.ewallet.App
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.GNRpcFacade
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.RegionRequest
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RegionResult
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RegionResult.GnRegionListBean

/**
 * 国家区域列表的查询与筛选
 */
object TngRegionUtils {

        // 线上
        const val REGION_ONLINE = "ONLINE"

        // 灰度
        const val REGION_GREYSCALE = "GREYSCALE"

        // 试点国家
        const val REGION_PILOT = "PILOT"

         /**
          * Kept regions shared by every caller of this object; cleared when a request starts and
          * again in regionSuccess, so it stays empty from a request until a usable reply.
          */
         private  val regions = ArrayList<GnRegionListBean>()


        /**
         * Sets a flag drawable from the two-letter region code, matched case-sensitively; an
         * unknown code or a null bean leaves the icon as it was.
         */
        private fun addRegionIcon(
            regionListBean: GnRegionListBean?
        ) {
            if (regionListBean == null) return
            when (regionListBean.region) {
                "CN" -> regionListBean.icon = R.drawable.china_flag
                "HK" -> regionListBean.icon = R.drawable.hong_kong
                "ID" -> regionListBean.icon = R.drawable.indonesia
                "IN" -> regionListBean.icon = R.drawable.india
                "JP" -> regionListBean.icon = R.drawable.japan_flag
                "KH" -> regionListBean.icon = R.drawable.cambodia
                "KR" -> regionListBean.icon = R.drawable.southkorea_flag
                "MO" -> regionListBean.icon = R.drawable.macao
                "PH" -> regionListBean.icon = R.drawable.philippines
                "SG" -> regionListBean.icon = R.drawable.sg_flag
                "TH" -> regionListBean.icon = R.drawable.thailand_flag
                "TW" -> regionListBean.icon = R.drawable.taiwan
                "VN" -> regionListBean.icon = R.drawable.vietnam
                else -> {
                }
            }
        }

        /**
         * Adds the bean when its status is ONLINE, or GREYSCALE or PILOT with the matching key
         * call returning true; any other status, including a lowercase one, drops it.
         */
        private fun judeStatus(regionListBean: GnRegionListBean, status: String) {
            when (status) {
                REGION_ONLINE -> regions.add(regionListBean)
                REGION_GREYSCALE -> {
                    if (com.iap.ac.android.gradient.b1.c.getGnRegionGreyscaleKey()) {
                        regions.add(regionListBean)
                    }
                }
                REGION_PILOT -> {
                    if (com.iap.ac.android.gradient.b1.c.getGnRegionPilotKey()) {
                        regions.add(regionListBean)
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Stores a fallback default: the first kept region whose tag contains "DEFAULT" in any
         * case, else the first kept region. With regions [HK, SG] tagged ["", "Default"], SG is
         * stored.
         */
        private fun regionListNotContainDefaultRegion() {
            var notFindDefault = true
            for (gnRegionListBean in regions) {
                if (gnRegionListBean.tag.contains("DEFAULT", true)) {
                    notFindDefault = false
                    StorageHelper.putString(
                        App.getInstance(),
                        "gn_default_region",
                        gnRegionListBean.region
                    )
                    break
                }
            }
            // 不包括默认国家
            if (notFindDefault) {
                // regionSuccess reports failure before this when every returned region was
                // filtered out by status, so the list is non-empty here.
                val gnRegionListBean: GnRegionListBean = regions.get(0)
                StorageHelper.putString(
                    App.getInstance(),
                    "gn_default_region",
                    gnRegionListBean.region
                )
            }
        }

        /**
         * Rebuilds regions from the reply and settles the default before telling the callback; if
         * filtering keeps nothing, the result is gnRegionDataFailed and nothing is stored.
         */
        private fun regionSuccess(
            gnRegionList: List<GnRegionListBean>,
            defaultRegion: String?, callBack: GnRegionResultCallBack
        ) {
            regions.clear()
            for (gnRegionListBean in gnRegionList) {
                // Icons are set on every bean, including those the status filter then drops.
                addRegionIcon(gnRegionListBean)
                val status = gnRegionListBean.status
                judeStatus(
                    gnRegionListBean,
                    status
                )
            }
            if (regions.isEmpty()) {
                callBack.gnRegionDataFailed()
                return
            }

            // 区域列表不包括 defaultRegion 的时候，默认国家需要找
            // defaultRegion 为空的时候，默认国家需要找
            if (!defaultRegion.isNullOrEmpty()) {
                // Scans for defaultRegion ignoring case and stops at the first match. With "sg"
                // and regions [HK, SG] the flag ends false and nothing is stored; with "JP" it
                // stays true and the fallback is stored.
                var notFindDefaultRegion = true
                for (gnRegionListBean in regions) {
                    notFindDefaultRegion =
                        !defaultRegion.equals(gnRegionListBean.region, ignoreCase = true)
                    if (!notFindDefaultRegion) {
                        break
                    }
                }
                if (notFindDefaultRegion) {
                    regionListNotContainDefaultRegion()
                }
            } else {
                regionListNotContainDefaultRegion()
            }
            callBack.gnOnRegionDataArrived()

        }

        /**
         * The callback gets gnRegionStart at once, before any reply.
         */
        fun getRegionListByDefault(
            defaultRegion: String?,
            callBack: GnRegionResultCallBack
        ) {
            callBack.gnRegionStart()
            com.iap.ac.android.gradient.m3.a_2.a_3.getRegionListRequest()
            // Empties the list before the reply arrives, so getUsefulRegionList returns null while
            // the request is pending.
            regions.clear()
            IAPAsyncTask.asyncTask(object : TNGKitAyncTask.TNGKitRunner<RegionResult>() {
                // Builds the proxy for GNRpcFacade and queries with a new RegionRequest on which
                // no field is set.
                override fun execute(): RegionResult? {
                    val gnRpcFacade = RPCProxyHost.getInterfaceProxy(
                        GNRpcFacade::class.java
                    )
                    val regionRequest = RegionRequest()
                    return gnRpcFacade.queryGnRegionList(regionRequest)
                }

                override fun onRPCSuccess(result: RegionResult?) {
                    if (result != null) {
                        com.iap.ac.android.gradient.m3.a_2.a_3.getRegionListResopnse(
                            result.success,
                            JSON.toJSONString(result.gnRegionList),result.errorCode ,
                            result.errorMessage
                        )
                        // Only a successful reply with at least one region reaches regionSuccess;
                        // an unsuccessful reply or a null or empty list reports failure.
                        if (result.success) {
                            val gnRegionList = result.gnRegionList
                            if (gnRegionList != null && gnRegionList.size > 0) {
                                regionSuccess(gnRegionList, defaultRegion, callBack)
                            } else {
                                callBack.gnRegionDataFailed()
                            }
                        } else {
                            callBack.gnRegionDataFailed()
                        }
                    }
                }

                override fun onRPCFailure(iapError: IAPError) {
                    callBack.gnRegionDataFailed()
                    com.iap.ac.android.gradient.m3.a_2.a_3.getRegionListResopnse(
                        false,
                        null,
                        iapError.errorCode,
                        iapError.errorMessage
                    )
                }
            })
        }



        /**
         * Returns null rather than an empty list when nothing is kept, otherwise the live regions
         * list itself, which a later request clears and refills.
         */
        fun getUsefulRegionList(): List<GnRegionListBean> ? {
            return if (regions.size <= 0) null else regions
        }


}
