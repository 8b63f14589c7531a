package my.com.dorrevia.payment.api.common

import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * Hears the Global Network region list, or why it could not be had.
 */
interface RegionListCallback {
    /**
     * Called when a region list query starts; callers that show no progress leave it empty.
     */
    fun gnRegionStart() {}

    fun gnOnRegionDataArrived(list: List<GnRegionResult.GnRegionListBean>)

    fun gnRegionDataFailed(errorCode: String?, errorMessage: String?)
}
