package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.transportation.parking.IParkingNavigator
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorEntryPoint
import org.jetbrains.annotations.VisibleForTesting
import my.com.dorrevia.transportation.parking.CddCheckHelper

/**
 * LPR/car park related deeplink
 * Route from 3rdParty handle class
 *
 * if want to add new sub modules, please update method checkSubModule
 * @see checkSubModule
 */
class LprMicroApp: BaseMicroApp() {

  /**
   * jump according with sub modules
   * when add new sub modules of deeplink
   * please update this method
   */
  @VisibleForTesting
  private fun checkSubModule(navigator: IParkingNavigator, pathFrom3rdParty: String?, queryParam: Map<String, String>, activity: Activity) {
    if ("addvehicle" == pathFrom3rdParty) {
      navigator.navigateToLprAddVehicleByDeeplink(activity)
    } else {
      // Every path other than "addvehicle", including null, goes through the CDD check first.
      CddCheckHelper.navigateWithCddCheck(navigator, activity)
    }
  }

  /**
   * The index is 1-based. With index 3 and path ["a","b","addvehicle"], the size 3 passes the
   * check and it returns pathList[2]. A shorter list gives null.
   */
  private fun getPathFromList(pathList: List<String>, index: Int): String? {
    return if (pathList.size >= index) {
      pathList[index -1]
    } else null
  }

  override fun launch(activity: Activity?, pathList: List<String>, map: Map<String, String>) {

    // With an empty path there is no sub module to route to.
    if (pathList.isEmpty()) {
      return
    }

    var currentActivity = activity
    // A missing, finishing or destroyed activity can't start screens, so the current top activity
    // is used instead.
    if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
      currentActivity = TopActivityProvider.get().topActivity
    }

    // The third path segment selects the sub module. A null segment falls through to the
    // CDD-checked default.
    val pathFromList = getPathFromList(pathList, 3)
    val context = currentActivity!!
    checkSubModule(navigator = EntryPointAccessors.fromApplication(context, ParkingNavigatorEntryPoint::class.java).parkingNavigator(),
      pathFrom3rdParty  = pathFromList, queryParam = map, activity = context
    )

  }
}
