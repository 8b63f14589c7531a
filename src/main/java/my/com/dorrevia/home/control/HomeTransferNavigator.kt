/*
 * Opens the transfer flow from home, either as a drawer shown through the activity's fragment
 * manager or as a deep-link URI, as chosen by isHomeTransferDrawerEnabled.
 */
package my.com.dorrevia.home.control

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.aliservice.amcs.isHomeTransferDrawerEnabled
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.home.control.transfer.HomeTransferDrawer

object HomeTransferNavigator {

    @JvmStatic
    fun navigateToTransfer(activity: FragmentActivity) {
        if (isHomeTransferDrawerEnabled) {
            HomeTransferDrawer().show(activity.supportFragmentManager, null)
        } else {
            // The URI goes to the dispatcher as is; the drawer path does not use it.
            URIDispatcherImp.dispatchURI("tngdwallet://client/dl/transfer/normal")
        }
    }
}
