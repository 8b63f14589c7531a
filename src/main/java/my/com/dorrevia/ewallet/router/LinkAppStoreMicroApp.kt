/*
 * Opens LinkAppStoreServiceActivity only when LinkAppStoreHelper.canShow() allows it; otherwise
 * the route does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity

class LinkAppStoreMicroApp : BaseMicroApp() {
    override fun launch(activity: Activity?, sections: MutableList<String>, parameters: MutableMap<String, String>) {
        // With no activity, the client's application context is used to start navigation.
        val navCaller = activity ?: ClientHelper.client.context
        if (LinkAppStoreHelper.canShow()) {
            navCaller.navigateTo(LinkAppStoreServiceActivity::class.java)
        }
    }
}
