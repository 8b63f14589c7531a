package my.com.dorrevia.home.dialogs.crossboard

import my.com.dorrevia.common.R
import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * This is the fallback region, Malaysia, with the common flag drawable.
 */
public fun buildDefaultRegion(): GnRegionResult.GnRegionListBean {
    return GnRegionResult.GnRegionListBean().apply {
        region = "MY"
        displayName = "Malaysia"
        icon = R.drawable.flag_malaysia
    }
}
