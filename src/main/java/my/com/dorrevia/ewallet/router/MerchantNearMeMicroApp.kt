/*
 * Routes near-me deeplinks to near-me screens by their third path segment. Each supported route
 * calls startNearMeV2, which uses the injected INMNavigation when the version switch is on and an
 * activity stack exists, and otherwise falls back to startNearMe. The navigator is fetched from
 * the Hilt singleton component when the instance is created, so construction needs the client
 * context to be available.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.nearMe2VersionSwitch
import my.com.dorrevia.common.aliservice.amcs.isMerchantNearMeEnable
import my.com.dorrevia.home.ui.startNearMe
import my.com.dorrevia.near_me.api.INMNavigation

class MerchantNearMeMicroApp : BaseMicroApp() {

    /**
     * A Hilt entry point that exposes the near-me navigator from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NMNavigationEntryPoint {
        fun getNMNavigator(): INMNavigation
    }

    val entryPoint: NMNavigationEntryPoint = EntryPointAccessors.fromApplication(
        ClientHelper.getClient().context, NMNavigationEntryPoint::class.java
    )

    val nmNavigation: INMNavigation = entryPoint.getNMNavigator()

    /**
     * Compatible with previous version
     */
    @VisibleForTesting
    fun startNearMeV2(context: Context, route: String, bundle: Bundle? = null) {
        if (nearMe2VersionSwitch && ActivityStackManager.getInstance().hasStack()) {
            // The new navigator gets a bundle holding the route under page and the caller's bundle
            // under bundle.
            nmNavigation.navigateToNearMe(
                context,
                Bundle().apply {
                    putString("page", route)
                    putBundle("bundle", bundle)
                }
            )
            return
        }
        startNearMe(context, route)
    }

    override fun launch(activity: Activity?, pathList: List<String>, map: Map<String, String>) {


        // At least three segments are needed, for example [x, y, explore], where the route is
        // index 2, and the feature flag must be on.
        if (pathList.size < 3 || !isMerchantNearMeEnable) {
            return
        }
        val route = pathList[2]
        // With no activity given, the top activity is used; the !! calls below throw if that is
        // null too.
        val targetActivity = activity ?: TopActivityProvider.get().topActivity

        when (route) {
            "explore" -> {
                startNearMeV2(context = targetActivity!!, route = "explore")
            }

            "shops" -> {
                startNearMeV2(context = targetActivity!!, route = "shops")
            }

            "deeplink" -> {
                // For deeplink, the fourth segment becomes the route and every query pair is
                // copied into the bundle; a missing fourth segment ends the launch.
                val storeId = pathList.getOrNull(3) ?: return
                val args = Bundle().apply {
                    map.forEach {
                        putString(it.key, it.value)
                    }
                }
                startNearMeV2(context = targetActivity!!, route = storeId, bundle = args)
            }
            "myreviews" -> {
                startNearMeV2(context = targetActivity!!, route = "myreviews")
            }
            else -> return
        }
    }
}
