/*
 * Opens the retrieve-account mobile page for any path of two or more segments. It passes the given
 * activity, or the client's context when the activity is null.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.user.router.UserRouter

class RetrieveAccountMicroApp : BaseMicroApp() {
    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        if (list.size < 2) {
            return
        }
        UserRouter.navigateToRetrieveAccountMobile(if (activity == null) ClientHelper.getClient().context else activity)
    }
}
