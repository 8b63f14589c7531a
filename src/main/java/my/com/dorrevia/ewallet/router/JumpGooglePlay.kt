/*
 * Sends the user to the app-store page for the package "my.com.dorrevia.ewallet", using the store
 * package from StorePackageNameUtil.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.navigateToLaunchAppStore
import my.com.dorrevia.common.version.updatereminder.StorePackageNameUtil

internal class JumpGooglePlay : BaseMicroApp() {

    override fun launch(
        currentActivity: Activity?,
        pathSection: MutableList<String>,
        pathParams: MutableMap<String, String>
    ) {
        // Path and params are ignored; a null activity falls back to the current top activity.
        navigateToLaunchAppStore(currentActivity ?: TopActivityProvider.getInstance().currentActivity, "my.com.dorrevia.ewallet", StorePackageNameUtil.storePackageName)
    }
}
