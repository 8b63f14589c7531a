/*
 * Builds the vehicle rows of a lazy list from the given vehicles, passing the shared coach mark
 * state, screen state, text and event handler into every row.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenState

/** One row per vehicle; each row also triggers its coach mark event. */
fun LazyListScope.vehicleListingItems(
  items: List<LprVehicle>,
  key: (index: Int, vehicle: LprVehicle) -> Any,
  coachMarkState: LprCoachMarkState,
  events: LprEvents,
  vehicleScreenState: LprVehicleScreenState,
    i18n: ILprVehicleListI18n
) {
  // The caller's key, built from each row's index and vehicle, keeps a row's identity and state
  // when items move or change.
  itemsIndexed(items, key = key) { index, vehicle ->
    CoachMarkEventAction(index, coachMarkState, events)
    // The switch state comes from each vehicle, while manage mode is read once from the screen
    // state and is the same for every row.
    VehicleItemContent(
      index,
      vehicle,
      vehicle.switchStatus,
      vehicleScreenState.isManage,
        i18n,
      events
    )
  }
}
