/*
 * Fetches full details for a chosen location through the data source on the IO dispatcher. It
 * reports back through an optional callback: true with the detailed LocationInfo on success, or
 * false with null on failure.
 */
package my.com.dorrevia.near_me.ui.search_location

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource

class LocationDetailService @Inject constructor(
    private val locationSearchDataSource: ILocationSearchDataSource,
) {

    fun requestLocationDetail(
        coroutineScope: CoroutineScope,
        selectedLocation: LocationInfo,
        searchSessionId: String,
        callback: ((Boolean, LocationInfo?) -> Unit)? = null,
    ) {
        // The callback runs on this IO coroutine, so a caller that updates UI state must switch
        // threads itself.
        coroutineScope.launch(Dispatchers.IO) {
            // A null placeId is sent as an empty string rather than skipping the request.
            when (val detailedLocationInfo = locationSearchDataSource.getLocationDetail(selectedLocation.placeId ?: "", searchSessionId)) {
                is CommonNetworkResultState.Success -> {
                    callback?.invoke(true, detailedLocationInfo.data)
                }

                is CommonNetworkResultState.Failure -> {
                    callback?.invoke(false, null)
                }
            }
        }
    }
}
