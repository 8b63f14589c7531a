/*
 * Opens the family wallet page in a web view when at least two list entries arrive and the family
 * wallet dashboard switch is on. Otherwise it does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.aliservice.amcs.familyWalletDashboardSwitch
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.AppUrls

class FamilyWalletMicroApp : BaseMicroApp() {
    override fun launch(act: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        if (list.size < 2 || !familyWalletDashboardSwitch) return

        WebViewMicroApp.start(act, AppUrls.FAMILY_WALLET_URL)
    }
}
