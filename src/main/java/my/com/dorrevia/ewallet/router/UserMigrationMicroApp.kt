/*
 * Opens one of four screens from a route path, the third segment of `list`, and passes the
 * `params` map along as extras on the launch. `launch` picks the target, and the two `navigateTo`
 * overloads start it. If `activity` is null, both overloads start the screen from the client
 * context instead. Only the add-card and new-reload routes turn the value "1" into an int extra.
 * The other routes pass every value as a string.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper as ClientHolder
import my.com.dorrevia.common.internal.Navigator
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity
import my.com.dorrevia.ewallet.ui.card.R2CardAddGuideActivity
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinResetActivity
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinVerificationActivity
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity

class UserMigrationMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: List<String>, params: Map<String, String>) {
        // Fewer than three segments means there is no route name at index 2, so nothing is opened.
        if (list.size < 3) {
            return
        }

        // An unrecognised route name matches no branch and is silently ignored.
        when (list[2]) {
            "toAddCard", "toNewReload" -> navigateTo(activity, params, list[2])
            "toPinReset" -> navigateTo(activity, PinResetActivity::class.java, params)
            "toPinVerify" -> navigateTo(activity, PinVerificationActivity::class.java, params)
        }
    }

    private fun navigateTo(context: Activity?, clazz: Class<out BaseActivity>, data: Map<String, String>) {
        Navigator.navigateTo(context ?: ClientHolder.client.context, clazz) {
            // Every map entry becomes a string extra under the same key.
            for ((key, value) in data) {
                it.putExtra(key, value)
            }
        }
    }

    // A value of "1" is passed on as an int extra, everything else as a string.
    private fun navigateTo(context: Activity?, data: Map<String, String>, pathName: String) {
        // "toAddCard" selects R2CardAddGuideActivity, and any other name selects
        // NewReloadWalletActivity; `launch` only sends "toNewReload" here otherwise.
        Navigator.navigateTo(context ?: ClientHolder.client.context,
                if ("toAddCard" == pathName) R2CardAddGuideActivity::class.java else NewReloadWalletActivity::class.java) {
            for ((key, value) in data) {
                // For example, {"flag":"1","id":"12"} gives an int extra flag=1 and a string extra
                // id="12"; "01" stays a string.
                if ("1" == value) {
                    it.putExtra(key, 1)
                } else {
                    it.putExtra(key, value)
                }
            }
        }
    }
}
