/*
 * Routes link-device deep links by the "screen" parameter to the landing popup, the payment-failed
 * page or the settings page. Without a known screen, it opens the link-device settings page.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity

internal class LinkDeviceMicroApp : BaseMicroAppImp() {

    override fun launch(
        currentActivity: Activity?,
        pathSection: MutableList<String>,
        pathParams: MutableMap<String, String>
    ) {
        // At least two path sections are required; shorter paths are ignored.
        if (pathSection.size < 2) {
            return
        }
        val nCA = currentActivity ?: ClientHelper.client.context
        // Missing or non-"true" values give false, so both flags default to off.
        val hasLinkDevice = pathParams["hasLinkDevice"]?.toBoolean() ?: false
        val currentDeviceLinked = pathParams["currentDeviceLinked"]?.toBoolean() ?: false
        when (pathParams["screen"]) {
            "POPUP" -> {
                UserRouter.navigateToLinkDeviceLandingPage(nCA, hasLinkDevice, currentDeviceLinked)
                return
            }
            "PAYMENT" -> {
                UserRouter.navigateToLinkDevicePaymentFailed(nCA, hasLinkDevice, currentDeviceLinked)
                return
            }
            "SETTING" -> {
                UserRouter.navigateToSettingLinkDevice(nCA, false)
                return
            }
        }
        // skip when the link device page is already on top
        if (TopActivityProvider.getInstance().currentActivity.javaClass != UserLinkDeviceNowActivity::class.java) {
            SecureTapUtil.disableShowHomePageLinkDevice()
            UserRouter.navigateToSettingLinkDevice(nCA, true)
        }
    }
}
