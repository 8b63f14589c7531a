/*
 * When a logout deeplink arrives, a logged-in user whose server is not under maintenance is sent
 * to the suspended-login screen with a generic error message; otherwise nothing happens.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.common.aliservice.amcs.isStartupMaintenanceImproveContingency
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.maintenance.MaintenanceUtil
import my.com.dorrevia.common.maintenance.OldMaintenanceUtil
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.member.ILoginStorage

class LogoutMicroApp : BaseMicroAppImp() {

    /**
     * The path list and the query map are not read.
     */
    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        val storage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
        if (storage.isLogin()) {
            // A config flag picks which maintenance check runs; comparing with true means a null
            // result counts as not under maintenance.
            val maintenance: Boolean = if (isStartupMaintenanceImproveContingency) {
                true == OldMaintenanceUtil.isServerUnderMaintenance()
            } else {
                true == MaintenanceUtil.isServerUnderMaintenance()
            }
            if (!maintenance) {
                // The shared router flag is reset before navigating away.
                RouterParams.blockDeepLinkAfterLogin = false
                val multiLangProvider = CommonMultiLangProvider()
                DeepLinkHelper.navigateToLoginSuspend(activity, multiLangProvider.loginOtherErrorMsg)
            }
        }
    }
}
