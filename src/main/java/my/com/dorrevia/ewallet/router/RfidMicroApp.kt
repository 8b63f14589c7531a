/*
 * Routes RFID deep links to RFID navigator screens, chosen by the third path segment, with the
 * fourth and fifth segments refining the fuelling case. The navigator comes from a Hilt entry
 * point resolved through the given activity or the top activity. Any route that is unmatched or
 * switched off falls back to the RFID home page.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Context
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.amcs.isTransportationRfidDisableOrderTagEnabled
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.transportation.rfid.IRfidNavigator
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormActivity

class RfidMicroApp : BaseMicroApp() {

    companion object {
        const val RFID_MGM = "RFID_Member_Get_Member"
        private const val ORDER = "order"
        private const val PARAM_REFERRAL_CODE = "referralCode"
        private const val ACTIVATION = "activation"
        private const val FUELLING = "fuelling"
        private const val SHELL = "shell"
    }

    /**
     * The index is 1-based: for a list of size 4, index 4 returns pathList[3] and index 5 returns
     * null.
     */
    private fun getPathFromList(pathList: MutableList<String>, index: Int): String? {
        return if (pathList.size >= index) pathList[index - 1] else null
    }

    override fun launch(
        activity: Activity?,
        pathList: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        // Routes with fewer than two segments open nothing.
        if (pathList.size < 2) {
            return
        }
        // Navigation uses this context, which falls back to the client context. The entry point
        // lookup below falls back to the top activity instead.
        val context = activity ?: ClientHelper.getClient().context
        val level3 = getPathFromList(pathList, 3)
        val level4 = getPathFromList(pathList, 4)
        val level5 = getPathFromList(pathList, 5)
        val application = activity ?: AppEntryPoint.getInstance().getTopActivity()
        val rfidFragmentProvider =
            EntryPointAccessors.fromApplication(application!!, RfidNavigatorEntryPoint::class.java)
                .rfidNavigator()

        when (level3) {
            FUELLING -> {
                // Fuelling opens the fuel flow only for the shell sub-route, and only when
                // shellBeanModuleEmergency() returns true. navigateTo carries the activation form
                // class name only when the fifth segment is "activation"; otherwise it is null.
                if (level4 == SHELL && provider(IHomeNavigator::class.java).shellBeanModuleEmergency()) {
                    rfidFragmentProvider.navigateToFuel(
                        context,
                        navigateTo = level5.takeIf { it == ACTIVATION }
                            ?.let { RfidUserActivationFormActivity::class.java.simpleName }
                    )
                } else {
                    rfidFragmentProvider.goRfidHome(context)
                }
            }
            ORDER -> {
                // When the remote order-tag switch is on, order links land on the home page
                // instead, and the referralCode query value is dropped.
                if (!isTransportationRfidDisableOrderTagEnabled) {
                    rfidFragmentProvider.navigateToOrder(context, map.get(PARAM_REFERRAL_CODE))
                } else {
                    rfidFragmentProvider.goRfidHome(context)
                }
            }
            ACTIVATION -> {
                rfidFragmentProvider.navigateToTagActivation(context)
            }
            else -> rfidFragmentProvider.goRfidHome(context)
        }
    }

    /**
     * Every fallback route opens the RFID home page (IRfidNavigator.navigateToHome has no flag to
     * clear the back stack).
     */
    private fun IRfidNavigator.goRfidHome(context: Context) {
        this.navigateToHome(context)
    }
}
