package my.com.dorrevia.payment.common

import my.com.dorrevia.payment.api.common.RegionListCallback

/**
 * The GN region list query: the regions offered for cross-border pay, with the default region.
 */
interface IGnRegionApi {
    fun getRegionListByDefault(defaultRegion: String?, callBack: RegionListCallback)
}
