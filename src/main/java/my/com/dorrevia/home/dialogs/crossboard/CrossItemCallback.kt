/*
 * The region selection dialog uses this callback to hand over the region the user tapped.
 */
package my.com.dorrevia.home.dialogs.crossboard

import my.com.dorrevia.payment.api.bean.GnRegionResult

interface CrossItemCallback {
    fun onItemChooseCallback(region: GnRegionResult.GnRegionListBean)
}
