/*
 * Extends IPrototype with region and QR navigation calls; callBack and autoSwipeRegion default to
 * null, and queryScanLogoList may return null.
 */
package my.com.dorrevia.payment.api.viewmodel

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.common.RegionListCallback

interface IPaymentGnRegionViewModel : IPrototype {
    fun detectACCountryPush(isPush: Boolean,callBack : RegionListCallback? = null)
    fun navigateToQrPay(autoSwipeRegion: String? = null)
    fun autoToQrPay()
    fun trackSwipUpToGn()
    fun queryScanLogoList(): List<String>?
}
